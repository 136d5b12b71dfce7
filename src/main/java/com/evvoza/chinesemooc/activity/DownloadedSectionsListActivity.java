/*
 * Shows the downloaded sections of one video group, chosen by the "kvideoid" extra, and opens
 * playback for a tapped row. onCreate binds views, reads the extra and registers the click
 * handlers, then loads rows from DbService. It attaches an adapter over that same list, which
 * onItemClick indexes by position. A private removal path matches sections by course id and drops
 * them from the list, the adapter, the database and local storage.
 */
package com.evvoza.chinesemooc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvoza.chinesemooc.BaseActivity;
import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.db.SectionDownload;
import com.evvoza.chinesemooc.service.DbService;
import com.evvoza.chinesemooc.utils.ActivityUtils;
import com.evvoza.chinesemooc.utils.FileUtil;
import com.evvoza.chinesemooc.utils.Trace;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownloadedSectionsListActivity extends BaseActivity implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener {


    private Context context;

    @Bind(R.id.downloaded_sections_list_lv)
    ListView downloaded_sections_list_lv;
    /**
     * Replaced by the intent extra in onCreate; getStringExtra yields null when the extra is
     * absent, and that null is passed on to the DbService query.
     */
    private String kvideoid = "";

    Intent data;

    List<SectionDownload> sectionDownloads = new ArrayList<>();
    private QuickAdapter<SectionDownload> adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloaded_sections_list_layout);
        setActionBar(getActionBar(), R.string.downloaded);
        context = this;
        // Views must be bound before initUI and initData touch downloaded_sections_list_lv.
        ButterKnife.bind(this);
        data = getIntent();
        if (data != null) {
            kvideoid = data.getStringExtra("kvideoid");
        }
        initUI();
        initData();
    }

    private void initUI() {
        downloaded_sections_list_lv.setOnItemClickListener(this);
        downloaded_sections_list_lv.setOnItemLongClickListener(this);
    }

    private void initData() {
        // The query result replaces the initial empty list, so the adapter built next and
        // onItemClick share this one reference.
        sectionDownloads = DbService.getDownloadedSectionsByKvideoid(kvideoid);
        initAdpter();
    }

    private void initAdpter() {
        adapter = new QuickAdapter<SectionDownload>(context, R.layout.downloaded_sections_list_item, sectionDownloads) {
            @Override
            protected void convert(BaseAdapterHelper helper, SectionDownload item) {
                helper.setText(R.id.downloaded_section_tittle_tv, item.getCourse_name());
                helper.setImageUrlLoader(R.id.downloaded_section_cover_iv,item.getCourse_pic());
            }
        };
        downloaded_sections_list_lv.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position maps straight into sectionDownloads because the adapter was built over that
        // list.
        SectionDownload sectionDownload = sectionDownloads.get(position);
        ActivityUtils.coursePlayActivity(context, sectionDownload);
    }

    private void removeSection(int position){
        // Steps run in this order: remove the rows from the list and adapter, delete the database
        // row, delete the file at the stored local path, then log the video URL.
        SectionDownload sectionDownload = sectionDownloads.get(position);
        removeDownloadSection(sectionDownload);
        DbService.removeSectionsDownload(sectionDownload);
        FileUtil.deleteFile(sectionDownload.getLogcal_path());
        Trace.i("removeSection " + sectionDownload.getMp4_url());
    }

    private void removeDownloadSection(SectionDownload sectionDownload) {
        int i = 0;
        for (Iterator<SectionDownload> it = sectionDownloads.iterator(); it.hasNext();) {
            SectionDownload item = it.next();
            i++;
            // Matches by course id, so every entry sharing the tapped entry's course id is
            // removed. i is incremented before the check, so i-1 is the index at which item was
            // reached.
            if (item.getCourse_id().equals(sectionDownload.getCourse_id())) {
                it.remove();
                adapter.remove(i-1);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long press unconsumed, so no long-press action happens on
        // this screen.
        return false;
    }
}
