/*
 * Lists the sections of one course video, selected by the kvideoid intent extra, and lets the user
 * queue a section for download by tapping it. onCreate reads the extras, loads the sections from
 * DbService and shows SD card usage. It then builds an adapter whose rows show a downloaded icon,
 * a downloading icon or a hidden one. The activity binds to DownloadService. Taps are ignored
 * until onServiceConnected sets downloadService. A tap on a section with no saved record stores a
 * waiting SectionDownload, then asks the service to take more work and start downloads. The
 * service is unbound in onDestroy.
 */
package com.evvoza.chinesemooc.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvoza.chinesemooc.BaseActivity;
import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.db.CoursePlayDetail;
import com.evvoza.chinesemooc.db.CourseSection;
import com.evvoza.chinesemooc.db.SectionDownload;
import com.evvoza.chinesemooc.service.DbService;
import com.evvoza.chinesemooc.service.DownloadService;
import com.evvoza.chinesemooc.utils.Constants;
import com.evvoza.chinesemooc.utils.Trace;
import com.evvoza.chinesemooc.utils.Utils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class DownloadListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * These bindings are optional, so each field may be null when the layout lacks the id.
     */
    @Nullable
    @Bind(R.id.download_list_lv)
    ListView download_list_lv;
    @Nullable
    @Bind(R.id.downloading_pb)
    ProgressBar downloading_pb;
    @Nullable
    @Bind(R.id.download_space_tv)
    TextView download_space_tv;
    private Context context;

    Intent data;
    Bundle bundle;
    private String courseId;
    private String kvideoid;

    /**
     * Starts empty and is replaced by the DbService lookup in onCreate. The adapter is built on
     * this list and onItemClick indexes it by row position, so row order and list order must
     * match.
     */
    private List<CourseSection> courseSections = new ArrayList<CourseSection>();
    private QuickAdapter<CourseSection> sectionAdapter = null;
    /**
     * Set from the COURSE extra. It supplies the picture and subject copied into each new download
     * record.
     */
    private CoursePlayDetail coursePlayDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_list_layout);

        setActionBar(getActionBar(), R.string.select_section_to_download);
        context = this;
        setActionBar(getActionBar(), R.string.download);
        ButterKnife.bind(this);

        // List setup happens only when an intent is present, but the service is bound in either
        // case.
        data = getIntent();
        if (data != null) {
            courseId = data.getStringExtra("classid");
            kvideoid = data.getStringExtra("kvideoid");
            coursePlayDetail = (CoursePlayDetail) data.getSerializableExtra("COURSE");
            // Must run before initData, because the adapter is created around this list object.
            courseSections = DbService.getCourseSectionsByKvideoid(kvideoid);
            initUI();
            initData();
        }

        // BIND_AUTO_CREATE creates the service if needed. downloadService stays null until
        // onServiceConnected is called back later.
        Intent intent = new Intent(this, DownloadService.class);
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Fills the storage text and bar from Utils figures for the SD card: one value is the bar's
     * maximum and the used figure is its progress.
     */
    private void initUI() {
        download_list_lv.setOnItemClickListener(this);
        download_space_tv.setText(Utils.getSdcardSpaceDesciption(context));
        downloading_pb.setMax(Utils.getSdcardSpacePBInt(context));
        downloading_pb.setProgress(Utils.getSdcardSpaceUsedPBInt(context));
    }


    private void initData() {
        // Each row's icon is chosen from the database every time the row is bound. A finished
        // download takes precedence over one in progress. A section in neither state gets an
        // INVISIBLE icon that still keeps its space. Because convert queries DbService,
        // notifyDataSetChanged is enough to refresh icons after a record is saved.
        sectionAdapter = new QuickAdapter<CourseSection>(context, R.layout.course_section_download_list_item, courseSections) {
            @Override
            protected void convert(BaseAdapterHelper helper, CourseSection item) {
                helper.setText(R.id.course_section_download_list_item_tittle_tv, item.getCourse_name());
                TextView tv = helper.getView(R.id.course_section_download_list_item_tittle_tv);
                ImageView iv = helper.getView(R.id.course_play_section_list_item_download_iv);
                if (DbService.isSectionDownloadFinished(item.getCourse_id())) {
                    iv.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.downloaded);
                    Trace.i("isSectionDownloadSaved ");
                } else {
                    if (DbService.isSectionDownloading(item.getCourse_id())) {
                        iv.setVisibility(View.VISIBLE);
                        iv.setImageResource(R.drawable.downloading);
                        Trace.i("isSectionDownloading ");
                    } else {
                        Trace.i("isSectionDownloaxxxx ");
                        iv.setVisibility(View.INVISIBLE);

                    }
                }
            }
        };
        download_list_lv.setAdapter(sectionAdapter);
    }

    /**
     * Plays the pop_down exit animation after finishing, with no enter animation for the screen
     * underneath.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.pop_down);
    }


    /**
     * Without a bound service nothing happens, so taps made before the connection completes are
     * dropped.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (downloadService == null) {
            return;
        }
        // A new record is considered only when Utils allows downloading. startDownloads below
        // still runs for every tap once the service is bound, including taps on already saved
        // sections or taps where the check fails.
        if (Utils.checkDownloadStatus(context)) {
            CourseSection courseSection = courseSections.get(position);
            // A section that already has a saved record is not queued again, so repeated taps
            // create no duplicate record.
            if (!DbService.isSectionDownloadSaved(courseSection.getCourse_id())) {
                DbService.saveSectionsDownload(sectionToSectiondownload(courseSection));
                // Rebinds the rows so the tapped section's icon reflects its new record.
                sectionAdapter.notifyDataSetChanged();
                Utils.toastShow(context, resources.getString(R.string.start_download));
                downloadService.addMoreDownlaod();
            }
        }
        downloadService.startDownloads();
    }

    /**
     * Copies the ids, name and mp4 URL from the section, adds the picture and subject from
     * coursePlayDetail, and sets the status to waiting. It needs the COURSE extra to have been
     * supplied, because coursePlayDetail is dereferenced here.
     */
    private SectionDownload sectionToSectiondownload(CourseSection courseSection) {
        SectionDownload sectionDownload = new SectionDownload();
        sectionDownload.setChapter_id(courseSection.getChapter_id());
        sectionDownload.setCourse_id(courseSection.getCourse_id());
        sectionDownload.setCourse_name(courseSection.getCourse_name());
        sectionDownload.setKvideoid(courseSection.getKvideoid());
        sectionDownload.setMp4_url(courseSection.getMp4_url());
        sectionDownload.setCourse_pic(coursePlayDetail.getPic());
        Trace.i("sectionToSectiondownload " + coursePlayDetail.getPic());
        sectionDownload.setSubject(coursePlayDetail.getSubject());
        sectionDownload.setDownload_status(Constants.DOWNLOAD_STATUS_WAITING);
        return sectionDownload;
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
     * Unbinds before the superclass teardown. conn is bound in onCreate whether or not an intent
     * was present.
     */
    @Override
    protected void onDestroy() {
        unbindService(conn);
        super.onDestroy();
    }
}
