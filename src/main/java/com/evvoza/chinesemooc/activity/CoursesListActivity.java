/*
 * Activity whose creation only runs the base setup and then binds annotated views; it sets no
 * layout of its own.
 */
package com.evvoza.chinesemooc.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.evvoza.chinesemooc.BaseActivity;

public class CoursesListActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
