/*
 * Lists the sections that are still downloading and shows how much storage is used. The user can
 * pause or resume one section by tapping it, all sections with the header button, or delete one
 * with a long press. onCreate binds to DownloadService asynchronously, and taps that need the
 * service do nothing until onServiceConnected stores it. Each row is drawn from a SectionDownload
 * object in sectionDownloads. A runnable on the main-thread handler repeats every two seconds,
 * dropping finished rows and redrawing, until onDestroy sets uiThreadPause.
 */
package com.evvoza.chinesemooc.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aigestudio.downloader.bizs.DLManager;

import com.evvoza.chinesemooc.BaseActivity;
import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.db.SectionDownload;
import com.evvoza.chinesemooc.service.DbService;
import com.evvoza.chinesemooc.service.DownloadService;
import com.evvoza.chinesemooc.utils.Constants;
import com.evvoza.chinesemooc.utils.FileUtil;
import com.evvoza.chinesemooc.utils.Trace;
import com.evvoza.chinesemooc.utils.Utils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownloadingListActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {


    private Context context;

    @Bind(R.id.downloading_courses_lv)
    ListView downloading_courses_lv;
    @Bind(R.id.downloading_pb)
    ProgressBar downloading_pb;
    @Bind(R.id.downloaded_courses_tittle_tv)
    TextView downloaded_courses_tittle_tv;
    @Bind(R.id.downloaded_courses_icon_iv)
    ImageView downloaded_courses_icon_iv;
    @Bind(R.id.download_space_tv)
    TextView download_space_tv;
    private DLManager dlManager;

    private QuickAdapter<SectionDownload> adapter = null;
    private List<SectionDownload> sectionDownloads = new ArrayList<>();
    private boolean isAllDownload = false;
    /**
     * The what code that UiHander reacts to; a message with this code must carry a SectionDownload
     * in obj.
     */
    private final int MESSAGE_DOWNLOAD_FINISHED = 1;
    private UiHander uiHander = new UiHander();
    /**
     * Set in onDestroy; once it is true, myRunnable stops rescheduling itself.
     */
    private boolean uiThreadPause = false;
    /**
     * True means the header offers "pause all". It is written by isDownloading() and by header
     * clicks, and read by updateAllDownloadUI.
     */
    private boolean downloading = false;
    private Thread uiUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloading_course_layout);
        ButterKnife.bind(this);
        setActionBar(getActionBar(), R.string.downloading);
        context = this;
        Intent intent = new Intent(this, DownloadService.class);
        // Binding completes later through conn.onServiceConnected, so downloadService is still
        // null for the rest of onCreate; BIND_AUTO_CREATE creates the service if it isn't running.
        bindService(intent, conn, this.BIND_AUTO_CREATE);

        // initData must run before initUI, because initUI posts myRunnable (which calls
        // adapter.notifyDataSetChanged) and isDownloading() reads sectionDownloads.
        initData();

        Utils.createDownloadFolder();
        DLManager.getInstance(this);
        initUI();
    }

    @OnClick({R.id.downloaded_courses_tittle_v})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.downloaded_courses_tittle_v:
                // A click before the service connects is ignored, and both the state and the
                // header stay unchanged.
                if(downloadService != null){
                    if(downloading){
                        // Calls the service's stopDonwloads, not this activity's private method of
                        // the same name.
                        downloadService.stopDonwloads();
                        downloading = false;
                        updateAllDownloadUI();
                    }else{
                        downloadService.startDownloads();
                        downloading = true;
                        updateAllDownloadUI();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The header shows the action the next click performs: start-all when downloading is false,
     * pause-all when it is true.
     */
    private void updateAllDownloadUI(){
        if (!downloading) {
            downloaded_courses_icon_iv.setImageResource(R.drawable.download_all);
            downloaded_courses_tittle_tv.setText(R.string.all_download);
        } else {
            downloaded_courses_icon_iv.setImageResource(R.drawable.download_pause_all);
            downloaded_courses_tittle_tv.setText(R.string.all_pause);
        }
    }

    private boolean isDownloading(){
        // As a side effect this sets the downloading field that updateAllDownloadUI draws. With an
        // empty list the loop never runs, so the result is false and downloading keeps its
        // previous value.
        boolean result = false;
        // Only the first section decides the overall download state
        for (SectionDownload sectionDownload : sectionDownloads) {
            Trace.i("isDownloading !!!!!!!!!!" + sectionDownload.getDownload_status());
            if(sectionDownload.getDownload_status().intValue() == Constants.DOWNLOAD_STATUS_DOWNLOADING){
                downloading = true;
                result = downloading;
            }else{
                downloading = false;
                result = downloading;
            }
            break;
        }
        return result;
    }

    private void initUI() {
        // The bar's max is the total-space value from Utils and its progress is the used-space
        // value, both as ints on the same scale.
        download_space_tv.setText(Utils.getSdcardSpaceDesciption(context));
        downloading_pb.setMax(Utils.getSdcardSpacePBInt(context));
        downloading_pb.setProgress(Utils.getSdcardSpaceUsedPBInt(context));
        downloading_courses_lv.setOnItemClickListener(this);
        downloading_courses_lv.setOnItemLongClickListener(this);
        // Every run, the first included, comes through handler on the main thread.
        handler.post(myRunnable);
        // The return value is ignored; the call matters only for its effect on downloading, which
        // the next line draws.
        isDownloading();
        updateAllDownloadUI();
    }

    private void initData() {
        sectionDownloads = DbService.getDownloadingSections();
        // convert runs for each visible row on every notifyDataSetChanged. Changes to the status
        // or progress fields of these objects therefore show at the next two-second tick.
        adapter = new QuickAdapter<SectionDownload>(context, R.layout.downloading_section_list_item, sectionDownloads) {
            @Override
            protected void convert(BaseAdapterHelper helper, SectionDownload item) {
                helper.setText(R.id.downloading_course_tittle_tv, item.getCourse_name());
                final ProgressBar progressBar = helper.getView(R.id.downloading_pb);
                Trace.i("max progress " + item.getMax_progress() + " progress " + item.getCurrent_progress() +
                        " status " + item.getDownload_status() + " pic " + item.getCourse_pic());
                helper.setImageUrlLoader(R.id.download_course_cover_iv, item.getCourse_pic());
                View view = helper.getView(R.id.download_course_cover_ll);
                // Both values must be non-null. For example, current 512000 and max 1024000 give a
                // half-filled bar and a size text made of bytes2kb of each value joined by "/".
                if (item.getCurrent_progress() != null && item.getMax_progress() != null) {
                    progressBar.setMax(item.getMax_progress());
                    progressBar.setProgress(item.getCurrent_progress());
                    String value = Utils.bytes2kb(item.getCurrent_progress()) + "/" + Utils.bytes2kb(item.getMax_progress());
                    helper.setText(R.id.downloading_section_size_tv, value);
                }
                // Downloading and waiting rows hide the cover overlay; any other status, null
                // included, shows "paused" and makes the overlay visible.
                if (isDownloading(item)) {
                    helper.setText(R.id.downloading_course_description_tv, resources.getString(R.string.downloading));
                    view.setVisibility(View.GONE);
                } else if(isWaitingDownload(item)){
                    helper.setText(R.id.downloading_course_description_tv, resources.getString(R.string.download_waiting));
                    view.setVisibility(View.GONE);
                }else{
                    helper.setText(R.id.downloading_course_description_tv, resources.getString(R.string.download_pause));
                    view.setVisibility(View.VISIBLE);
                }
            }
        };
        downloading_courses_lv.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggles one section: a downloading row is stopped, and any other status (waiting,
        // stopped, null) starts a download thread. Nothing happens before the service connects,
        // and the new status is drawn at a later tick.
        Trace.i("sectionDownloadsssss" + sectionDownloads.size() + " == " + position);
        SectionDownload sectionDownload = sectionDownloads.get(position);
        if (isDownloading(sectionDownload)) {
            if(downloadService != null){
                downloadService.stopDownload(sectionDownload);
            }
        } else {
            if(downloadService != null){
                downloadService.startDownloadThread(sectionDownload);
            }
        }
    }

    private void isDownlaodFinished(){
        for (SectionDownload sectionDownload : sectionDownloads) {
            if (sectionDownload.getDownload_status().intValue() == Constants.DOWNLOAD_STATUS_FINISHED) {
                removeDownloadSection(sectionDownload);
            }
        }
    }

    private boolean isDownloading(SectionDownload sectionDownload) {
        Trace.i("isDownloading  " + sectionDownload +
                " sectionDownload " + sectionDownload.getDownload_status());
        // A null status counts as not downloading.
        return (sectionDownload.getDownload_status() != null &&
                sectionDownload.getDownload_status().intValue() == Constants.DOWNLOAD_STATUS_DOWNLOADING);
    }

    private boolean isWaitingDownload(SectionDownload sectionDownload) {
        return (sectionDownload.getDownload_status() != null &&
                sectionDownload.getDownload_status().intValue() == Constants.DOWNLOAD_STATUS_WAITING);
    }

    private void setDownloadStop(SectionDownload sectionDownload) {
        setDownloadStatus(sectionDownload, Constants.DOWNLOAD_STATUS_STOP);
    }

    private void setDownloading(SectionDownload sectionDownload) {
        setDownloadStatus(sectionDownload, Constants.DOWNLOAD_STATUS_DOWNLOADING);
    }

    /**
     * Marks every list entry with the passed course id as finished, saves the passed object
     * through DbService, then removes the matching rows from the list and adapter.
     */
    private void downloadFinished(SectionDownload sectionDownload){
        setDownloadFinshed(sectionDownload);
        DbService.updateSectionDownload(sectionDownload);
        removeDownloadSection(sectionDownload);
    }

    private void setDownloadFinshed(SectionDownload sectionDownload) {
        setDownloadStatus(sectionDownload, Constants.DOWNLOAD_STATUS_FINISHED);
    }

    private void setDownloadCancel(SectionDownload sectionDownload) {
        setDownloadStatus(sectionDownload, Constants.DOWNLOAD_STATUS_CANCEL);
    }

    /**
     * Matches by course id rather than by reference, so every entry with that id gets the status,
     * not just the object passed in.
     */
    private void setDownloadStatus(SectionDownload sectionDownload, int status) {
        for (int i = 0; i < sectionDownloads.size(); i++) {
            if (sectionDownloads.get(i).getCourse_id().equals(sectionDownload.getCourse_id())) {
                sectionDownloads.get(i).setDownload_status(status);
            }
        }
    }

    private class UiHander extends Handler {
        public UiHander() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_DOWNLOAD_FINISHED:
                    // The cast depends on whoever sends MESSAGE_DOWNLOAD_FINISHED putting a
                    // SectionDownload in obj.
                    downloadFinished((SectionDownload) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Trace.i("onServiceDisconnected");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Trace.i("onServiceConnected");
            // getService hands over the DownloadService instance that the click and long-click
            // handlers use from now on.
            DownloadService.DownloadServiceBinder downloadServiceBinder = (DownloadService.DownloadServiceBinder) service;
            downloadService = downloadServiceBinder.getService();
        }
    };

    private DownloadService downloadService;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An already posted myRunnable still runs once, sees the flag, and returns without posting
        // itself again.
        unbindService(conn);
        uiThreadPause = true;
    }

    private void stopDonwloads(){
        for (int i = 0; i < sectionDownloads.size(); i++) {
            stopDownload(sectionDownloads.get(i));
        }
    }

    private void stopDownload(SectionDownload sectionDownload) {
        // DLManager identifies a download by its mp4 URL.
        DLManager.getInstance(this).dlStop(sectionDownload.getMp4_url());
    }

    /**
     * Stops and cancels the download in DLManager, then marks the entry cancelled and removes it
     * from the list and adapter, the database and the local file, in that order.
     */
    private void cancelDownload(SectionDownload sectionDownload) {
        DLManager.getInstance(this).dlCancel(sectionDownload.getMp4_url());
        setDownloadCancel(sectionDownload);
        removeDownloadSection(sectionDownload);
        DbService.removeSectionsDownload(sectionDownload);
        FileUtil.deleteFile(sectionDownload.getLogcal_path());
    }

    private void removeDownloadSection(SectionDownload sectionDownload) {
        int i = 0;
        for (Iterator<SectionDownload> it = sectionDownloads.iterator(); it.hasNext();) {
            SectionDownload item = it.next();
            i++;
            // i counts the entries visited, so i-1 is the current entry's position in the list as
            // already shortened.
            if (item.getCourse_id().equals(sectionDownload.getCourse_id())) {
                it.remove();
                adapter.remove(i-1);
                // Undoes the count for the removed entry so later matches get the right adapter
                // index. For [A,B,C] with B removed: at B, i is 2, adapter index 1 goes, and i
                // drops back to 1, so C would map to index 1.
                i--;
            }
        }
    }

    private void removeDownloadSection() {
        // Iterate over a copy, the list is modified while removing
        for (SectionDownload sectionDownload : new ArrayList<>(sectionDownloads)) {
            // Every finished entry is removed, and because removal matches by course id, entries
            // that share its id go with it.
            if (sectionDownload.getDownload_status().intValue() == Constants.DOWNLOAD_STATUS_FINISHED) {
                removeDownloadSection(sectionDownload);
            }
        }
    }

    private Handler handler = new Handler();
    private Runnable myRunnable = new Runnable() {

        @Override
        public void run() {
            Trace.i("myRunnable ");
            if(!uiThreadPause){
                removeDownloadSection();
                // The next run is scheduled before the redraw, so a tick happens every 2000 ms
                // while uiThreadPause is false.
                handler.postDelayed(this, 2*1000);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // Asks for confirmation; on "sure" the service cancels the download and the row leaves the
        // list and adapter. Returning true consumes the press, so onItemClick does not also fire.
        final SectionDownload item = sectionDownloads.get(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.delete_download_course)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadService.cancelDownload(item);
                        removeDownloadSection(item);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
        return true;
    }
}
