/*
 * Bound Android service that downloads course section videos one at a time. onCreate loads every
 * unfinished row from DbService into sectionDownloads and caps DLManager at one task;
 * startDownloads then marks each entry as waiting and hands its mp4 URL to DLManager. Listener
 * callbacks find the matching in-memory entries by course_id, update status and progress, and save
 * the section through DbService. On finish the section is saved as finished and dropped from the
 * list, and startDownloads runs again over what remains. Callers get the running instance through
 * the binder returned by onBind.
 */
package com.evvoza.chinesemooc.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import cn.aigestudio.downloader.bizs.DLManager;
import cn.aigestudio.downloader.interfaces.SimpleDListener;

import com.evvoza.chinesemooc.db.SectionDownload;
import com.evvoza.chinesemooc.utils.Constants;
import com.evvoza.chinesemooc.utils.FileUtil;
import com.evvoza.chinesemooc.utils.Trace;
import com.evvoza.chinesemooc.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownloadService extends Service {

	private DLManager dlManager;
	/**
	 * In-memory queue of unfinished sections; initData replaces it wholesale, so references to
	 * entries held elsewhere may no longer be in it.
	 */
	private List<SectionDownload> sectionDownloads = new ArrayList<SectionDownload>();
	private Context context;

	@Override
	public void onCreate() {
		Trace.i("DownloadService onCreate");
		context = this;
		// Must run before initData, which calls DbService static methods that need the DAOs
		// getInstance sets up.
		DbService.getInstance(this);
		dlManager = DLManager.getInstance(this);
		// With one task at a time, the other URLs wait inside DLManager until the running one
		// ends.
		dlManager.setMaxTask(1);
		initData();
		super.onCreate();
	}

	private void initData() {
		sectionDownloads = DbService.getDownloadingSections();
		Trace.i("sectionDownloads size  " + sectionDownloads.size());
	}

	/**
	 * The waiting status is set only in memory here; it reaches the database when a later callback
	 * saves the section.
	 */
	public void startDownloads() {
		for (int i = 0; i < sectionDownloads.size(); i++) {
			sectionDownloads.get(i).setDownload_status(Constants.DOWNLOAD_STATUS_WAITING);
			Trace.i("startDownloads " + sectionDownloads.get(i).getDownload_status());
			startDownload(sectionDownloads.get(i));
		}
	}

	/**
	 * Reloads the queue from the database so rows saved since onCreate are picked up, then
	 * restarts every entry.
	 */
	public void addMoreDownlaod() {
		initData();
		startDownloads();
	}

	public void startDownloadThread(SectionDownload sectionDownload) {
		startDownload(sectionDownload);
	}

	private class DownloadThread implements Runnable {

		private SectionDownload sectionDownload;

		public DownloadThread(SectionDownload sectionDownload) {
			this.sectionDownload = sectionDownload;
		}

		@Override
		public void run() {
			startDownload(sectionDownload);
		}
	}

	/**
	 * The listener captures sectionDownload, so every callback updates and saves that object,
	 * while list entries are matched only by course_id.
	 */
	private void startDownload(final SectionDownload sectionDownload) {
		Trace.i("startDownload!!!! " + sectionDownload.getCourse_name());
		dlManager.dlStart(sectionDownload.getMp4_url(), Utils.getDownloadFolderDir(), new SimpleDListener() {

			@Override
			public void onPrepare() {
				super.onPrepare();
				Trace.i("onPrepare");
			}

			@Override
			public void onStart(String fileName, String realUrl, int fileLength) {
				super.onStart(fileName, realUrl, fileLength);
				Trace.i("fileName" + fileName + " \n realUrl " + realUrl + "\n fileLength " + fileLength);
				for (int i = 0; i < sectionDownloads.size(); i++) {
					if (sectionDownloads.get(i).getCourse_id().equals(sectionDownload.getCourse_id())) {
						sectionDownloads.get(i).setMax_progress(fileLength);
						// The local path is the download folder plus the file name the manager
						// reports; cancelDownload later deletes the file at this path.
						sectionDownload.setLogcal_path(Utils.getDownloadFolderDir() + fileName);
						Trace.i("Util.getDownloadFolderDir()+fileName " + Utils.getDownloadFolderDir() + fileName);
						DbService.updateSectionDownload(sectionDownload);
						setDownloading(sectionDownload);
					}
				}
			}

			@Override
			public void onProgress(int progress) {
				super.onProgress(progress);
				setDownloading(sectionDownload);
				// Downloads only continue over Wi-Fi
				if (!Utils.isWifi(context)) {
					stopDonwloads();
				}
				Trace.i(progress + "");
			}

			@Override
			public void onProgress(int progress, String realURL) {
				super.onProgress(progress, realURL);
				// Progress is copied to each list entry with this course_id, and the section is
				// then saved, so the database follows every progress tick.
				for (int i = 0; i < sectionDownloads.size(); i++) {
					if (sectionDownloads.get(i).getCourse_id().equals(sectionDownload.getCourse_id())) {
						sectionDownloads.get(i).setCurrent_progress(progress);
					}
				}
				DbService.updateSectionDownload(sectionDownload);
			}

			@Override
			public void onStop(int progress) {
				super.onStop(progress);
				Trace.i("onStop" + progress);

				setDownloadStop(sectionDownload);
				DbService.updateSectionDownload(sectionDownload);
			}

			@Override
			public void onFinish(File file) {
				super.onFinish(file);
				// Finish handling comes before startDownloads, so the finished entry is already
				// out of the list and is not queued again.
				downloadFinished(sectionDownload);

				startDownloads();
				Trace.i("onFinish" + file.getAbsolutePath());
			}

			@Override
			public void onError(int status, String error) {
				super.onError(status, error);
				Trace.i("onFinish status " + status + "\n error" + error);
				// An error reported after finishing does not turn a finished row back to stopped.
				if (sectionDownload.getDownload_status() != Constants.DOWNLOAD_STATUS_FINISHED) {
					setDownloadStop(sectionDownload);
					DbService.updateSectionDownload(sectionDownload);
				}
			}
		});
	}

	private void setDownloadStop(SectionDownload sectionDownload) {
		setDownloadStatus(sectionDownload, Constants.DOWNLOAD_STATUS_STOP);
	}

	private void setDownloading(SectionDownload sectionDownload) {
		setDownloadStatus(sectionDownload, Constants.DOWNLOAD_STATUS_DOWNLOADING);
	}

	/**
	 * Status 2 goes on the list entries and on sectionDownload itself, which the save after it
	 * writes even when the list was reloaded meanwhile. Removal comes last.
	 */
	private void downloadFinished(SectionDownload sectionDownload) {
		setDownloadFinshed(sectionDownload);
		DbService.updateSectionDownload(sectionDownload);
		removeDownloadSection(sectionDownload);
	}

	private void setDownloadFinshed(SectionDownload sectionDownload) {
		sectionDownload.setDownload_status(Constants.DOWNLOAD_STATUS_FINISHED);
		setDownloadStatus(sectionDownload, Constants.DOWNLOAD_STATUS_FINISHED);
	}

	private void setDownloadCancel(SectionDownload sectionDownload) {
		setDownloadStatus(sectionDownload, Constants.DOWNLOAD_STATUS_CANCEL);
	}

	// Status codes: 1 downloading, 2 finished, 3 stopped, 4 cancelled, 5 waiting
	private void setDownloadStatus(SectionDownload sectionDownload, int status) {
		// Changes only in-memory entries, every one that shares the course_id; callers save to the
		// database themselves where needed.
		for (int i = 0; i < sectionDownloads.size(); i++) {
			if (sectionDownloads.get(i).getCourse_id().equals(sectionDownload.getCourse_id())) {
				sectionDownloads.get(i).setDownload_status(status);
			}
		}
	}

	private void removeDownloadSection(SectionDownload sectionDownload) {
		Iterator<SectionDownload> iterator = sectionDownloads.iterator();
		// Iterator.remove drops entries during the scan without a ConcurrentModificationException;
		// every entry with a matching course_id is removed.
		while (iterator.hasNext()) {
			SectionDownload section = iterator.next();
			if (section.getCourse_id().equals(sectionDownload.getCourse_id())) {
				iterator.remove();
			}
		}

	}

	/**
	 * Only asks DLManager to stop each queued URL; the stopped status and the save follow from the
	 * onStop callback.
	 */
	public void stopDonwloads() {
		for (int i = 0; i < sectionDownloads.size(); i++) {
			stopDownload(sectionDownloads.get(i));
		}
	}

	/**
	 * Order: cancel the transfer, mark and drop the in-memory entry, delete the database row, then
	 * remove the file at the stored local path.
	 */
	public void cancelDownload(SectionDownload sectionDownload) {

		dlManager.dlCancel(sectionDownload.getMp4_url());
		setDownloadCancel(sectionDownload);
		removeDownloadSection(sectionDownload);
		DbService.removeSectionsDownload(sectionDownload);
		FileUtil.deleteFile(sectionDownload.getLogcal_path());
	}

	public void stopDownload(SectionDownload sectionDownload) {
		Trace.i("stopDownload-------- " + sectionDownload.getCourse_name());
		if (sectionDownload != null) {
			dlManager.dlStop(sectionDownload.getMp4_url());
		}
	}

	@Override
	public void onDestroy() {
		Trace.i("DownloadService onDestroy");
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Trace.i("DownloadService onUnbind");
		return super.onUnbind(intent);
	}

	@Override
	public void onRebind(Intent intent) {
		Trace.i("DownloadService onRebind");
		super.onRebind(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Trace.i("DownloadService onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		Trace.i("DownloadService onBind");
		return new DownloadServiceBinder();
	}

	public class DownloadServiceBinder extends Binder {
		public DownloadService getService() {
			Trace.i("getService");
			return DownloadService.this;
		}
	}
}
