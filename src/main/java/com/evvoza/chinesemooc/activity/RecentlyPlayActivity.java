/*
 * Shows the recently played screen: onCreate inflates its layout and sets the action bar title,
 * with no data loading in this class.
 */
package com.evvoza.chinesemooc.activity;

import android.os.Bundle;

import com.evvoza.chinesemooc.BaseActivity;
import com.evvoza.chinesemooc.R;

public class RecentlyPlayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.recently_play_activity);
        setActionBar(getActionBar(), R.string.recently_play);
    }
}
