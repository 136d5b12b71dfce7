/*
 * Runs the section download flow: choosing sections, DownloadService fetching their videos into
 * the download folder, the downloading and downloaded screens, and the size, speed and storage
 * helpers. Before each test a user is logged in, storage is mounted with fixed StatFs figures and
 * the network is wifi. A DownloadService instance is also registered so every bindService from the
 * screens reaches it. A process-wide ResponseCache ties video bodies to the gate semaphore, so a
 * test can drain its permits to hold a download part-way and release some or all of them to let it
 * go on. Progress is judged by the stored status, by running on DbService's downloading list, and
 * by the files on disk.
 */
package com.evvoza.chinesemooc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvoza.chinesemooc.activity.CoursePlayActivity;
import com.evvoza.chinesemooc.activity.DownloadListActivity;
import com.evvoza.chinesemooc.activity.DownloadedCoursesActivity;
import com.evvoza.chinesemooc.activity.DownloadedSectionsListActivity;
import com.evvoza.chinesemooc.activity.DownloadingListActivity;
import com.evvoza.chinesemooc.activity.MainTableActivity;
import com.evvoza.chinesemooc.db.SectionDownload;
import com.evvoza.chinesemooc.http.HttpConnection;
import com.evvoza.chinesemooc.service.DbService;
import com.evvoza.chinesemooc.service.DownloadService;
import com.evvoza.chinesemooc.utils.Constants;
import com.evvoza.chinesemooc.utils.Utils;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

public class DownloadTest extends AppTestBase {

    private Context app = RuntimeEnvironment.getApplication();
    /**
     * The single service every screen binds to in these tests; serviceErrorStopsTheSection also
     * calls it directly.
     */
    private DownloadService service;
    /** Each body read of a video download takes a permit, so a test can hold a download mid-way. */
    private final Semaphore gate = new Semaphore(1 << 20);

    @Before
    public void device() throws Exception {
        logIn();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 500000 free blocks of StatFs's 4096-byte default come to 2048000000 bytes, about 1.91
        // GiB, the free figure job8 reads on screen.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 500000, 500000);
        wifi(ConnectivityManager.TYPE_WIFI);
        // get always misses, so every request goes out. put returns a cache body only for paths
        // under /video/, so only video bodies pass through the gate.
        ResponseCache.setDefault(new ResponseCache() {
            public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
                return null;
            }

            public CacheRequest put(URI uri, URLConnection conn) {
                return !uri.getPath().startsWith("/video/") ? null : new CacheRequest() {
                    public OutputStream getBody() {
                        return new OutputStream() {
                            public void write(int b) {
                                // Blocks until a permit is free, so a drained gate stalls the
                                // download thread inside its read.
                                gate.acquireUninterruptibly();
                            }

                            public void write(byte[] b, int off, int len) {
                                gate.acquireUninterruptibly();
                            }
                        };
                    }

                    public void abort() {
                    }
                };
            }
        });
        Intent intent = new Intent(app, DownloadService.class);
        // The service is created, and the binder from onBind is registered for this intent, so
        // bindService from any screen connects to this same instance.
        service = Robolectric.buildService(DownloadService.class, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(app, DownloadService.class), service.onBind(intent));
    }

    @After
    public void openGate() {
        ResponseCache.setDefault(null);
        // Frees any download thread still waiting on a drained gate, so it can finish instead of
        // hanging after the test.
        gate.release(1 << 20);
    }

    private void wifi(int type) {
        // Sets a connected active network of the given type; switching to TYPE_MOBILE is what
        // stops downloads in serviceStatusesAndStopOffWifi.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static Integer status(String courseId) {
        try (Cursor c = MyApplication.getDaoSession(RuntimeEnvironment.getApplication()).getDatabase().rawQuery(
                "SELECT DOWNLOAD_STATUS FROM SECTION_DOWNLOAD WHERE COURSE_ID = ?", new String[] {courseId})) {
            // Null means no record, which is how a deleted or never-saved section shows up; the
            // cursor is closed by try-with-resources.
            return c.moveToFirst() ? c.getInt(0) : null;
        }
    }

    /** The service marks a started section 1 in memory; the record keeps it from the first progress on. */
    private static boolean running(String courseId) {
        // A section missing from the downloading list, such as a finished one, counts as not
        // running.
        for (SectionDownload d : DbService.getDownloadingSections()) {
            if (d.getCourse_id().equals(courseId)) {
                return d.getDownload_status() == 1;
            }
        }
        return false;
    }

    private static File file(String courseId) {
        // e.g. section 10111 is written to 10111.mp4 in the download folder.
        return new File(Utils.getDownloadFolderDir(), courseId + ".mp4");
    }

    /** Course 101 opened in the player, then its download button. */
    private DownloadListActivity chooser() {
        return chooser("101", "1011", 3);
    }

    private DownloadListActivity chooser(String kvideoid, String classesid, int sections) {
        Intent intent = new Intent(app, CoursePlayActivity.class)
                .putExtra(Constants.KVIDEOID, kvideoid).putExtra(Constants.CLASSESID, classesid);
        CoursePlayActivity play = Robolectric.buildActivity(CoursePlayActivity.class, intent).setup().get();
        // Waits until the player has stored all the course's sections before the download button
        // is clicked.
        waitFor(() -> DbService.getCourseSectionsByKvideoid(kvideoid).size() == sections);
        click(play.findViewById(R.id.course_play_download_iv));
        return next(play, DownloadListActivity.class);
    }

    private static View row(ListView lv, int position) {
        // Builds a fresh row from the adapter instead of reading an on-screen child, so it shows
        // current data even if the list has not been laid out again.
        return lv.getAdapter().getView(position, null, lv);
    }

    private static void tap(ListView lv, int position) {
        lv.performItemClick(row(lv, position), position, position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int icon(ListView lv, int position) {
        ImageView iv = row(lv, position).findViewById(R.id.course_play_section_list_item_download_iv);
        // Gives 0 when the icon is hidden, else the drawable resource it was made from, so
        // downloading and downloaded rows can be told apart.
        return iv.getVisibility() != View.VISIBLE ? 0 : shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    private void downloadTwo() {
        // Rows 0 and 1 of course 101 are 10111 and 10112; both must reach status 2 before the
        // caller goes on.
        ListView lv = chooser().findViewById(R.id.download_list_lv);
        tap(lv, 0);
        tap(lv, 1);
        waitFor(() -> Integer.valueOf(2).equals(status("10111")) && Integer.valueOf(2).equals(status("10112")));
    }

    @Test
    public void job8_chooseSectionsDownloadsTheFile() {
        DownloadListActivity list = chooser();
        // A second chooser that is only created, not started, ignores a tap: no record is saved.
        DownloadListActivity early = Robolectric.buildActivity(DownloadListActivity.class, list.getIntent()).create().get();
        tap(early.findViewById(R.id.download_list_lv), 0);
        assertNull(status("10111"));
        ListView lv = list.findViewById(R.id.download_list_lv);
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals(Arrays.asList("计算机的诞生"), texts(row(lv, 0)));
        // Nothing is stored yet, hence 0.00G used; the free figure is 500000 blocks of 4096 bytes,
        // about 1.91 GiB.
        assertEquals("视频已占用0.00G，剩余可用1.91G", text(list.getWindow().getDecorView(), R.id.download_space_tv));
        ProgressBar bar = list.findViewById(R.id.downloading_pb);
        // 381 matches the total of 1000000 blocks of 4096 bytes, about 3.81 GiB, counted in
        // hundredths.
        assertEquals(381, bar.getMax());
        assertEquals(0, icon(lv, 0));
        tap(lv, 0);
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        // The icon turns to downloading at once and to downloaded when the record reaches status
        // 2.
        assertEquals(R.drawable.downloading, icon(lv, 0));
        waitFor(() -> Integer.valueOf(2).equals(status("10111")));
        // 32768 bytes is the same figure job9 shows as 32.0KB.
        assertEquals(32768, file("10111").length());
        assertEquals(R.drawable.downloaded, icon(lv, 0));
        assertEquals(0, icon(lv, 1));
        // Tapping a finished section again starts nothing.
        tap(lv, 0);
        assertEquals(1, DbService.getDownloadedSectionsByKvideoid("101").size());
        assertEquals(0, DbService.getDownloadingSectionsSize());
    }

    @Test
    public void job9_downloadingListPausesStartsAndCancels() {
        // With no permits the first video read blocks, so 10111 stays running and the other two
        // stay waiting.
        gate.drainPermits();
        ListView chooserLv = chooser().findViewById(R.id.download_list_lv);
        for (int i = 0; i < 3; i++) {
            tap(chooserLv, i);
        }
        waitFor(() -> running("10111"));
        DownloadingListActivity screen = Robolectric.buildActivity(DownloadingListActivity.class,
                new Intent(app, DownloadingListActivity.class)).setup().get();
        ListView lv = screen.findViewById(R.id.downloading_courses_lv);
        View toggle = screen.findViewById(R.id.downloaded_courses_tittle_v);
        assertEquals(Arrays.asList("计算机的诞生", "正在下载"), texts(row(lv, 0)));
        assertEquals("等待下载", text(row(lv, 2), R.id.downloading_course_description_tv));
        assertEquals("全部暂停", text(toggle, R.id.downloaded_courses_tittle_tv));

        click(toggle);
        assertEquals("全部开始", text(toggle, R.id.downloaded_courses_tittle_tv));
        // A hundred permits let the stalled thread read a little more and notice the pause, while
        // leaving the file partial; the gate is drained again at once.
        gate.release(100);
        waitFor(() -> status("10111") == 3 && status("10112") == 3 && status("10121") == 3);
        gate.drainPermits();
        View first = row(lv, 0);
        assertEquals("已暂停", text(first, R.id.downloading_course_description_tv));
        assertTrue(text(first, R.id.downloading_section_size_tv).endsWith("/32.0KB"));
        ProgressBar bar = first.findViewById(R.id.downloading_pb);
        assertEquals(32768, bar.getMax());
        assertTrue(bar.getProgress() > 0 && bar.getProgress() < 32768);

        // Tapping a paused row resumes only that section, and tapping it again pauses it.
        tap(lv, 1);
        waitFor(() -> running("10112"));
        assertEquals("正在下载", text(row(lv, 1), R.id.downloading_course_description_tv));
        tap(lv, 1);
        gate.release(100);
        waitFor(() -> status("10112") == 3);
        gate.drainPermits();
        assertTrue(file("10112").exists());
        // Deleting a paused section removes both its record and its partial file.
        longPressAndConfirm(lv, 1);
        assertEquals(2, lv.getAdapter().getCount());
        assertNull(status("10112"));
        assertFalse(file("10112").exists());

        click(toggle);
        assertEquals("全部暂停", text(toggle, R.id.downloaded_courses_tittle_tv));
        gate.release(1 << 20);
        // Start-all resumes the two that are left; with the gate open they finish at full size,
        // 32768 and 49152 bytes.
        waitFor(() -> status("10111") == 2 && status("10121") == 2);
        assertEquals(32768, file("10111").length());
        assertEquals(49152, file("10121").length());
        // Two seconds of looper time let the screen refresh, which drops the finished sections.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, lv.getAdapter().getCount());
    }

    @Test
    public void job10_downloadTabListsCoursesAndDeletesThem() {
        // Course 501 (term 5011, two sections) gets its first section 50111 downloaded before
        // 101's two.
        tap(chooser("501", "5011", 2).findViewById(R.id.download_list_lv), 0);
        waitFor(() -> Integer.valueOf(2).equals(status("50111")));
        downloadTwo();
        ActivityController<MainTableActivity> controller = Robolectric.buildActivity(MainTableActivity.class).setup();
        MainTableActivity table = controller.get();
        table.getTabHost().setCurrentTab(2);
        DownloadedCoursesActivity tab = (DownloadedCoursesActivity) table.getCurrentActivity();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = tab.getWindow().getDecorView();
        ListView lv = tab.findViewById(R.id.downloaded_courses_lv);
        assertEquals(View.GONE, tab.findViewById(R.id.downloaded_courses_tittle_v).getVisibility());
        assertEquals(2, lv.getAdapter().getCount());
        // Row order follows getDownloadedKvideoids, so the row for course 501 is looked up, not
        // assumed.
        int tang = "501".equals(DbService.getDownloadedKvideoids().get(0)) ? 0 : 1;
        assertEquals(Arrays.asList("1", "唐诗鉴赏", "1 节 · 28.00KB"), texts(row(lv, tang)));
        // 72.00KB is 101's two files: 32768 + 40960 = 73728 bytes.
        assertEquals(Arrays.asList("2", "计算机基础", "2 节 · 72.00KB"), texts(row(lv, 1 - tang)));

        // A running record, 16384 of 49152 bytes, written straight to the database, so the header
        // has data without a live download.
        SectionDownload running = new SectionDownload();
        running.setCourse_id("10121");
        running.setCourse_name("二进制");
        running.setKvideoid("101");
        running.setDownload_status(1);
        running.setMax_progress(49152);
        running.setCurrent_progress(16384);
        DbService.updateSectionDownload(running);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.downloaded_courses_tittle_v).getVisibility());
        // 16.0KB/48.0KB is 16384 of 49152 bytes; the speed comes from the progress gained since
        // the last refresh.
        assertEquals(Arrays.asList("正在下载（1）", "二进制", "16.0KB/48.0KB", "5.34KB"),
                texts(tab.findViewById(R.id.downloaded_courses_tittle_v)));

        running.setCurrent_progress(25600);
        DbService.updateSectionDownload(running);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Progress goes from 16384 to 25600, a gain of 9216 bytes. Over three seconds that is 3072
        // bytes, shown as 3.0KB.
        assertEquals("25.0KB/48.0KB", text(screen, R.id.downloading_course_size_tv));
        assertEquals("3.0KB", text(screen, R.id.downloading_section_speed_tv));

        click(tab.findViewById(R.id.downloaded_courses_tittle_v));
        assertEquals(DownloadingListActivity.class.getName(),
                shadowOf((Activity) table).getNextStartedActivity().getComponent().getClassName());
        tap(lv, 1 - tang);
        Intent sections = shadowOf((Activity) table).getNextStartedActivity();
        assertEquals(DownloadedSectionsListActivity.class.getName(), sections.getComponent().getClassName());
        assertEquals("101", sections.getStringExtra(Constants.KVIDEOID));

        // Deleting course 101 removes its finished records and files but leaves the running 10121
        // record at status 1.
        longPressAndConfirm(lv, 1 - tang);
        assertEquals(Arrays.asList("1", "唐诗鉴赏", "1 节 · 28.00KB"), texts(row(lv, 0)));
        assertNull(status("10111"));
        assertNull(status("10112"));
        assertFalse(file("10111").exists() || file("10112").exists());
        assertEquals(Integer.valueOf(1), status("10121"));

        Handler handler = ReflectionHelpers.getField(tab, "handler");
        Runnable progress = ReflectionHelpers.getField(tab, "myRunnable");
        // The refresh runnable stays posted while the tab lives; destroy must remove it and unbind
        // the tab's service connection.
        assertTrue(handler.hasCallbacks(progress));
        controller.destroy();
        assertFalse(handler.hasCallbacks(progress));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections()
                .contains(ReflectionHelpers.getField(tab, "conn")));
    }

    @Test
    public void job11_downloadedSectionPlaysItsFile() {
        downloadTwo();
        Intent intent = new Intent(app, DownloadedSectionsListActivity.class).putExtra(Constants.KVIDEOID, "101");
        DownloadedSectionsListActivity screen = Robolectric.buildActivity(DownloadedSectionsListActivity.class, intent)
                .setup().get();
        ListView lv = screen.findViewById(R.id.downloaded_sections_list_lv);
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals(Arrays.asList("计算机的组成"), texts(row(lv, 1)));
        tap(lv, 1);
        CoursePlayActivity play = next(screen, CoursePlayActivity.class);
        // The player gets the whole record as a serializable extra, with the local path it then
        // plays.
        SectionDownload section = (SectionDownload) play.getIntent().getSerializableExtra(Constants.SECTION_DOWNLOAD);
        assertEquals("10112", section.getCourse_id());
        assertEquals(file("10112").getPath(), section.getLogcal_path());
        android.widget.VideoView video = play.findViewById(R.id.videoview);
        assertEquals(file("10112").getPath(), shadowOf(video).getVideoPath());
    }

    @Test
    public void serviceStatusesAndStopOffWifi() {
        gate.drainPermits();
        ListView lv = chooser().findViewById(R.id.download_list_lv);
        tap(lv, 0);
        // A tapped section is stored at status 5 before the service starts it, and the second tap
        // also waits at 5.
        assertEquals(Integer.valueOf(5), status("10111"));
        tap(lv, 1);
        waitFor(() -> running("10111"));
        assertEquals(Integer.valueOf(5), status("10112"));

        // Off wifi, both sections end at status 3, and the running one stops short of 32768 bytes;
        // permits are released so the stalled thread can get that far.
        wifi(ConnectivityManager.TYPE_MOBILE);
        gate.release(1);
        waitFor(() -> status("10112") == 3);
        gate.release(100);
        waitFor(() -> status("10111") == 3);
        assertTrue(file("10111").length() < 32768);

        wifi(ConnectivityManager.TYPE_WIFI);
        gate.release(1 << 20);
        // Back on wifi with the gate open, one tap on row 0 is enough for both sections to finish.
        tap(lv, 0);
        waitFor(() -> status("10111") == 2 && status("10112") == 2);
        SectionDownload done = DbService.getDownloadedSectionsByKvideoid("101").get(0);
        assertEquals(file("10111").getPath(), done.getLogcal_path());
        assertEquals(Integer.valueOf(32768), done.getMax_progress());
        assertEquals(32768, file("10111").length());
        assertEquals(40960, file("10112").length());
    }

    @Test
    public void serviceErrorStopsTheSection() {
        SectionDownload missing = new SectionDownload();
        missing.setCourse_id("99999");
        missing.setMp4_url(HttpConnection.BASE_URL + "video/99999.mp4");
        missing.setDownload_status(5);
        DbService.saveSectionsDownload(missing);
        service.addMoreDownlaod();
        // The wait reads the saved object itself, so it passes only if the service sets status 3
        // on that instance. The record stays counted as downloading, and no file is left.
        waitFor(() -> missing.getDownload_status() == 3);
        assertEquals(1, DbService.getDownloadingSectionsSize());
        assertFalse(file("99999").exists());
    }

    @Test
    public void utilsSizesSpeedAndStorageCheck() {
        // MB is used only above 1048576 bytes: 1572864 bytes is 1.5MB, 1048576 stays 1024.0KB, and
        // 1000 bytes is 0.98KB.
        assertEquals("1.5MB", Utils.bytes2kb(1572864));
        assertEquals("0.98KB", Utils.bytes2kb(1000));
        assertEquals("1024.0KB", Utils.bytes2kb(1048576));
        // Speed is the gain over three seconds: 3145728 / 3 = 1048576 bytes, shown as 1024.0KB. No
        // gain or a drop gives 0KB.
        assertEquals("1024.0KB", Utils.getSpeed(0, 3145728));
        assertEquals("0KB", Utils.getSpeed(500, 500));
        assertEquals("0KB", Utils.getSpeed(500, 100));

        assertTrue(Utils.checkDownloadStatus(app));
        // 76800 blocks of 4096 bytes, 314572800 bytes, still pass; one block fewer fails with a
        // low-space toast.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 76800, 76800);
        assertTrue(Utils.checkDownloadStatus(app));
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 76799, 76799);
        assertFalse(Utils.checkDownloadStatus(app));
        assertEquals("SD卡空间不足", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // An unmounted card fails with a toast asking for the card.
        assertFalse(Utils.checkDownloadStatus(app));
        assertEquals("请插入SD卡", ShadowToast.getTextOfLatestToast());
    }
}
