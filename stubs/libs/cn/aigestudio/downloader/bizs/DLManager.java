// Stand-in for the aigestudio downloader's DLManager: downloads over HttpURLConnection on worker
// threads, at most maxTask at once while the others wait in order; listeners are called on the
// main thread.
package cn.aigestudio.downloader.bizs;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import cn.aigestudio.downloader.interfaces.SimpleDListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DLManager {

    private static final int PREPARE = 0, START = 1, PROGRESS = 2, STOP = 3, FINISH = 4, ERROR = 5;
    private static final long PROGRESS_INTERVAL = 100;

    private static DLManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();
    // Tasks by URL, from dlStart until they finish or are cancelled; all state below is touched on
    // the main thread only.
    private final Map<String, Task> tasks = new HashMap<String, Task>();
    private final LinkedList<Task> waiting = new LinkedList<Task>();
    private int maxTask = 1;
    private int running;

    private DLManager(Context context) {
        this.context = context;
    }

    public static synchronized DLManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DLManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setMaxTask(int maxTask) {
        this.maxTask = maxTask;
    }

    /**
     * Downloads url into dirPath under the URL's file name, going on from a partial file when the
     * server honours the range. A URL already waiting or running keeps its place and reports to
     * the new listener.
     */
    public void dlStart(String url, String dirPath, SimpleDListener listener) {
        Task task = tasks.get(url);
        if (task != null && !task.stopped) {
            task.listener = listener;
            return;
        }
        task = new Task(url, new File(dirPath, Uri.parse(url).getLastPathSegment()), listener);
        tasks.put(url, task);
        waiting.add(task);
        startWaiting();
    }

    public void dlStop(String url) {
        Task task = tasks.get(url);
        if (task == null || task.stopped) return;
        task.stopped = true;
        if (waiting.remove(task)) post(task, STOP, 0, null);
    }

    /** Stops the download without further callbacks and deletes its file. */
    public void dlCancel(String url) {
        Task task = tasks.remove(url);
        if (task == null) return;
        task.stopped = true;
        task.cancelled = true;
        waiting.remove(task);
        task.file.delete();
    }

    private void startWaiting() {
        while (running < maxTask && !waiting.isEmpty()) {
            Task task = waiting.removeFirst();
            task.started = true;
            running++;
            executor.execute(task);
        }
    }

    private void post(final Task task, final int what, final int value, final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (what >= STOP) {
                    if (task.started) running--;
                    task.stopped = true;
                    if (what == FINISH && tasks.get(task.url) == task) tasks.remove(task.url);
                    if (task.cancelled) task.file.delete();
                    startWaiting();
                }
                if (task.cancelled) return;
                SimpleDListener listener = task.listener;
                switch (what) {
                case PREPARE:
                    listener.onPrepare();
                    break;
                case START:
                    listener.onStart(task.file.getName(), task.realUrl, value);
                    break;
                case PROGRESS:
                    listener.onProgress(value);
                    listener.onProgress(value, task.realUrl);
                    break;
                case STOP:
                    listener.onStop(value);
                    break;
                case FINISH:
                    listener.onFinish(task.file);
                    break;
                default:
                    listener.onError(value, text);
                }
            }
        });
    }

    private class Task implements Runnable {

        final String url;
        final File file;
        SimpleDListener listener;
        boolean started;
        volatile boolean stopped, cancelled;
        volatile String realUrl;

        Task(String url, File file, SimpleDListener listener) {
            this.url = url;
            this.file = file;
            this.listener = listener;
        }

        @Override
        public void run() {
            post(this, PREPARE, 0, null);
            int done = 0, n = 0;
            try {
                // This stub fetches each file over a single connection and resumes only from the
                // length of the local file, whereas the library's DLManager splits a download
                // among several threads and keeps its progress in a database.
                int have = (int) file.length();
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                if (have > 0) conn.setRequestProperty("Range", "bytes=" + have + "-");
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    post(this, ERROR, code, conn.getResponseMessage());
                    conn.disconnect();
                    return;
                }
                if (code == HttpURLConnection.HTTP_PARTIAL) done = have;
                realUrl = conn.getURL().toString();
                post(this, START, done + conn.getContentLength(), null);
                file.getParentFile().mkdirs();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, done > 0)) {
                    byte[] buffer = new byte[8192];
                    long reported = 0;
                    while (!stopped && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (System.currentTimeMillis() - reported >= PROGRESS_INTERVAL) {
                            reported = System.currentTimeMillis();
                            post(this, PROGRESS, done, null);
                        }
                    }
                }
                conn.disconnect();
            } catch (IOException e) {
                post(this, ERROR, -1, e.toString());
                return;
            }
            // n is -1 only when the whole body was read.
            if (n == -1) post(this, PROGRESS, done, null);
            post(this, n == -1 ? FINISH : STOP, done, null);
        }
    }
}
