/*
 * Lists the courses that have downloaded sections. It adds a header for sections still downloading
 * and a live panel for the current download. onCreate binds to DownloadService, fills the storage
 * info and the header, and builds one DownloadCourse per downloaded kvideoid. It then starts a
 * Handler loop that re-reads the downloading section from DbService every Constants.UPDATE_TIME to
 * show progress, size and speed. Tapping a course opens its section list; a confirmed long press
 * deletes that course's records and files. onResume refreshes the storage figures and the header,
 * and onDestroy stops the loop and unbinds.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvoza.chinesemooc.BaseActivity;
import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.db.SectionDownload;
import com.evvoza.chinesemooc.model.DownloadCourse;
import com.evvoza.chinesemooc.service.DbService;
import com.evvoza.chinesemooc.service.DownloadService;
import com.evvoza.chinesemooc.utils.ActivityUtils;
import com.evvoza.chinesemooc.utils.Constants;
import com.evvoza.chinesemooc.utils.FileUtil;
import com.evvoza.chinesemooc.utils.Trace;
import com.evvoza.chinesemooc.utils.Utils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownloadedCoursesActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    @Bind(R.id.downloaded_courses_item_tittle_tv)
    TextView downloaded_courses_item_tittle_tv;
    @Bind(R.id.downloading_item_pb)
    ProgressBar downloading_item_pb;
    @Bind(R.id.downloading_section_speed_tv)
    TextView downloading_section_speed_tv;
    @Bind(R.id.downloaded_courses_tittle_tv)
    TextView downloaded_courses_tittle_tv;
    @Bind(R.id.downloaded_courses_tittle_v)
    View downloaded_courses_tittle_v;
    @Bind(R.id.download_space_tv)
    TextView download_space_tv;
    @Bind(R.id.downloaded_courses_lv)
    ListView downloaded_courses_lv;
    @Bind(R.id.downloading_pb)
    ProgressBar downloading_pb;
    @Bind(R.id.downloading_course_size_tv)
    TextView downloading_course_size_tv;

    private List<SectionDownload> sectionDownloads = new ArrayList<SectionDownload>();
    /**
     * Backing list for downloadAdapter, indexed by row position. removeDownloadSection removes
     * entries from both this list and the adapter so positions keep matching.
     */
    private List<DownloadCourse> downloadCourses = new ArrayList<DownloadCourse>();
    private QuickAdapter<DownloadCourse> downloadAdapter = null;

    private Context context;
    /**
     * Previous progress reading. It is paired with currentSize to compute the speed shown on each
     * tick.
     */
    private long tmpSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_courses_layout);
        context = this;
        ButterKnife.bind(this);
        Intent intent = new Intent(this, DownloadService.class);
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
        initUI();
        initData();
        initDownloadData();
        handler.post(myRunnable);
    }

    /**
     * Progress value at the last tick. It starts at 0, so the first speed figure spans from zero
     * to the first reading.
     */
    private long currentSize;

    /**
     * Runs on every Handler tick. It clears the title, then, if DbService reports a downloading
     * section, shows its name. When both progress values exist it also sets the item bar, the
     * current/max size text and a speed. With nothing downloading the title stays empty and the
     * other views keep their last values.
     */
    private void updateDownloadingProgress() {
        downloaded_courses_item_tittle_tv.setText("");
        SectionDownload sectionDownload = DbService.getDownloadingSection();
        if (sectionDownload != null) {
            downloaded_courses_item_tittle_tv.setText(sectionDownload.getCourse_name());
            if (sectionDownload.getCurrent_progress() != null && sectionDownload.getMax_progress() != null) {
                downloading_item_pb.setMax(sectionDownload.getMax_progress());
                downloading_item_pb.setProgress(sectionDownload.getCurrent_progress().intValue());
                Trace.i("getCourse_name() " + sectionDownload.getCourse_name());
                String sizeDesc = Utils.bytes2kb(sectionDownload.getCurrent_progress().intValue()) + "/" + Utils.bytes2kb(sectionDownload.getMax_progress().intValue());
                // Shifts the readings: the old current value becomes the previous one before the
                // new value is stored, so getSpeed gets the change over one tick. For example,
                // readings of 200000 and then 350000 give tmpSize 200000 and currentSize 350000.
                tmpSize = currentSize;
                currentSize = sectionDownload.getCurrent_progress().intValue();
                Trace.i("speed " + sizeDesc + " tmpSize " + tmpSize + " currentSize " + currentSize + " ");
                downloading_course_size_tv.setText(sizeDesc);
                downloading_section_speed_tv.setText(Utils.getSpeed(tmpSize, currentSize));
            }
        }
    }

    private void initUI() {
        download_space_tv.setText(Utils.getSdcardSpaceDesciption(context));
        downloading_pb.setMax(Utils.getSdcardSpacePBInt(context));
        downloading_pb.setProgress(Utils.getSdcardSpaceUsedPBInt(context));
    }

    /**
     * Shows the header only when at least one section is downloading, with the count formatted
     * into the downloading_no string; GONE removes the header from the layout. It also registers
     * both list listeners, and it runs again on every resume.
     */
    private void initData() {
        int downloadingNo = DbService.getDownloadingSectionsSize();
        if (downloadingNo > 0) {
            String courseTittle = resources.getString(R.string.downloading_no);
            String tittle = String.format(courseTittle, downloadingNo);
            downloaded_courses_tittle_tv.setText(tittle);
            downloaded_courses_tittle_v.setVisibility(View.VISIBLE);
        } else {
            downloaded_courses_tittle_v.setVisibility(View.GONE);
        }
        downloaded_courses_lv.setOnItemClickListener(this);
        downloaded_courses_lv.setOnItemLongClickListener(this);
    }

    /**
     * Refreshes only the storage figures; the course list is not rebuilt.
     */
    private void updateUI() {
        initUI();
    }

    /**
     * Builds one DownloadCourse per kvideoid returned by DbService, taking its name, picture and
     * section counts from DbService queries. Both counts come from
     * getDownloadedSectionsSizeByKvideoid. This runs only from onCreate.
     */
    private void initDownloadData() {
        ArrayList<String> courseList = DbService.getDownloadedKvideoids();
        for (String kvideoid : courseList) {
            DownloadCourse downloadCourse = new DownloadCourse();
            downloadCourse.setCourseName(DbService.getDownloadedSectionsNameByKvideoid(kvideoid));
            downloadCourse.setCoursePic(DbService.getDownloadedSectionsPicByKvideoid(kvideoid));
            downloadCourse.setSectionNo(DbService.getDownloadedSectionsSizeByKvideoid(kvideoid));
            downloadCourse.setSectionNoDownloaded(DbService.getDownloadedSectionsSizeByKvideoid(kvideoid));
            downloadCourse.setKvideoid(kvideoid);
            downloadCourses.add(downloadCourse);
        }
        initAdapter();
    }


    /**
     * The adapter is created around downloadCourses. Each row's description formats the section
     * count (empty text when the count is null) and the summed file size into
     * downloaded_course_description.
     */
    private void initAdapter() {
        downloadAdapter = new QuickAdapter<DownloadCourse>(context, R.layout.download_course_list_item, downloadCourses) {
            @Override
            protected void convert(BaseAdapterHelper helper, DownloadCourse item) {
                helper.setText(R.id.download_course_tittle_tv, item.getCourseName());
                helper.setText(R.id.download_course_cover_section_tv, item.getSectionNoDownloaded());
                helper.setImageUrlLoader(R.id.download_course_cover_iv, item.getCoursePic());
                String strFormate = resources.getString(R.string.downloaded_course_description);
                // Recomputed from the file system every time a row is bound.
                String size = getCourseDownloadSize(item);
                String description = String.format(strFormate, item.getSectionNo() != null ? item.getSectionNo() : "", size);
                helper.setText(R.id.download_course_description_tv, description);
            }
        };
        downloaded_courses_lv.setAdapter(downloadAdapter);
    }

    /**
     * Sums FileUtil.getFilesSize over each downloaded section's logcal_path and formats the
     * running total. A path whose size lookup throws is logged and skipped. It returns an empty
     * string when the course has no downloaded sections. For example, files of 1000 and 2500 give
     * FormetFileSize(3500).
     */
    private String getCourseDownloadSize(DownloadCourse downloadCourse) {
        List<SectionDownload> downloads = DbService.getDownloadedSectionsByKvideoid(downloadCourse.getKvideoid());
        String size = "";
        Trace.i("downloadsxxx " + downloads.size());
        long totalSize = 0;
        for (int i = 0; i < downloads.size(); i++) {
            Trace.i("downloadspath " + downloads.get(i).getLogcal_path());
            String path = downloads.get(i).getLogcal_path();
            try {
                long tmp = FileUtil.getFilesSize(path);
                totalSize = totalSize+tmp;
                Trace.i("totalSize "+totalSize);
                size = FileUtil.FormetFileSize(totalSize);
                Trace.i("sizesizesize "+size);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    /**
     * The only view wired to this handler is the downloading header, which opens the downloading
     * list.
     */
    @OnClick(R.id.downloaded_courses_tittle_v)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.downloaded_courses_tittle_v:
                ActivityUtils.downloadingListActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * Position indexes downloadCourses directly, which matches the adapter while both are kept in
     * step.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DownloadCourse downloadCourse = downloadCourses.get(position);
        ActivityUtils.downloadedSectionListActivity(this, downloadCourse.getKvideoid());
    }

    /**
     * Removes the course from the list and the adapter first. It then deletes each downloaded
     * section's database record and its file on disk.
     */
    private void deleteCourse(int position) {
        DownloadCourse downloadCourse = downloadCourses.get(position);
        removeDownloadSection(downloadCourse);
        List<SectionDownload> sectionDownloads = DbService.getDownloadedSectionsByKvideoid(downloadCourse.getKvideoid());
        deleteSections(sectionDownloads);
    }

    private void deleteSections(List<SectionDownload> sectionDownloads) {
        for (SectionDownload item : sectionDownloads) {
            DbService.removeSectionsDownload(item);
            FileUtil.deleteFile(item.getLogcal_path());
        }
    }

    /**
     * Walks downloadCourses with an iterator so matching entries can be removed during the loop.
     * It also removes the adapter item at the same index. i counts visited entries, so i - 1 is
     * the entry's index in the list as it stood before the loop. For example, a match at the third
     * entry gives i = 3, and adapter item 2 is removed.
     */
    private void removeDownloadSection(DownloadCourse downloadCourse) {
        int i = 0;
        for (Iterator<DownloadCourse> it = downloadCourses.iterator(); it.hasNext(); ) {
            DownloadCourse item = it.next();
            i++;
            if (item.getKvideoid().equals(downloadCourse.getKvideoid())) {
                it.remove();
                if (downloadAdapter.getCount() > 0) {
                    downloadAdapter.remove(i - 1);
                }
            }
        }
    }

    /**
     * Returning true consumes the long press. Deletion waits for the positive button, and the
     * cancel button only closes the dialog.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        new AlertDialog.Builder(context).setTitle(R.string.delete_download_course).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                deleteCourse(position);
                // Refreshes the storage display after the files are deleted.
                updateUI();
                dialog.dismiss();
            }
        }).setNegativeButton(R.string.cancel, null).show();
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Trace.i("onActivityResult " + requestCode);
        switch (requestCode) {
            // Only DOWNLOADED_COURSE_LIST_REQUEST_CODE refreshes the storage display.
            case ActivityUtils.DOWNLOADED_COURSE_LIST_REQUEST_CODE:
                updateUI();
                break;
        }
    }

    private DownloadService downloadService;
    /**
     * On connect, takes the service object from the binder. The disconnect callback only logs, so
     * downloadService keeps its last reference.
     */
    ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) { // 服务异常断开时调用
            Trace.i("onServiceDisconnected");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) { // 服务连接成功后调用
            Trace.i("onServiceConnected");
            downloadService = ((DownloadService.DownloadServiceBinder) service).getService();
        }
    };

    /**
     * Created on the main thread, so the posted runnable runs there and may update views.
     */
    private Handler handler = new Handler();
    /**
     * Reposts itself after each update. This gives a loop at Constants.UPDATE_TIME intervals that
     * lasts until onDestroy removes the callbacks.
     */
    private Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            Trace.i("myRunnable ");
            updateDownloadingProgress();
            handler.postDelayed(this, Constants.UPDATE_TIME);
        }
    };
    private Thread uiUpdate;

    /**
     * Removing the callbacks first stops queued ticks from updating views during teardown.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(myRunnable);
        unbindService(conn);
        super.onDestroy();
    }

    /**
     * Refreshes the storage figures and the downloading header each time the screen returns to the
     * front. initData sets the same list listeners again, which replaces them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateUI();
        initData();
    }
}
