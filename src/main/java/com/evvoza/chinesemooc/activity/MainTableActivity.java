/*
 * Hosts four tab activities in a TabHost, using each tab's label string as both its tag and its
 * indicator. It registers with the default EventBus in onCreate and unregisters in onDestroy.
 * While registered, any posted CheckCourseEvent switches to the first tab.
 */
package com.evvoza.chinesemooc.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.eventbus.CheckCourseEvent;
import com.evvoza.chinesemooc.utils.ActivityStackControlUtil;

import de.greenrobot.event.EventBus;

/**
 * The main screen: four tabs (home, learning, download, mine). It closes the splash screen and
 * shows the home tab when a learning list asks to check courses.
 */
public class MainTableActivity extends TabActivity {

    private TabHost tabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_table);
        ActivityStackControlUtil.finishMain();
        EventBus.getDefault().register(this);
        tabHost = getTabHost();
        addTab(R.string.tab_home, HomeActivity.class);
        addTab(R.string.tab_learning, LearingActivity.class);
        addTab(R.string.download, DownloadedCoursesActivity.class);
        addTab(R.string.tab_mine, MineActivity.class);
    }

    private void addTab(int label, Class<?> cls) {
        String tag = getString(label);
        // Each tab runs its own activity, built from an explicit Intent for the given class.
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(tag).setContent(new Intent(this, cls)));
    }

    public void onEvent(CheckCourseEvent event) {
        // Index 0 is the home tab only because it is added first. Reordering the addTab calls
        // changes which tab this selects.
        tabHost.setCurrentTab(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding this destroyed activity and delivering events
        // to its tabHost.
        EventBus.getDefault().unregister(this);
    }
}
