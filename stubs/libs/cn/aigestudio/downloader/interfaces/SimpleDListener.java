// Stand-in for the aigestudio downloader's SimpleDListener: download callbacks with empty bodies,
// called by the stand-in DLManager on the main thread.
package cn.aigestudio.downloader.interfaces;

import java.io.File;

public class SimpleDListener {

    public void onPrepare() {
    }

    public void onStart(String fileName, String realUrl, int fileLength) {
    }

    public void onProgress(int progress) {
    }

    public void onProgress(int progress, String realUrl) {
    }

    public void onStop(int progress) {
    }

    public void onFinish(File file) {
    }

    public void onError(int status, String error) {
    }
}
