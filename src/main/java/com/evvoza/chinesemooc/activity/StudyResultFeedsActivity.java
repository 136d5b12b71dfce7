/*
 * Shows a pull-to-refresh list with a search-category header above its rows. onCreate sets the
 * layout, binds the list field and only then builds the list. Both HTTP callbacks pass their
 * arguments straight to the base class unchanged.
 */
package com.evvoza.chinesemooc.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvoza.chinesemooc.BaseActivity;
import com.evvoza.chinesemooc.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cz.msebera.android.httpclient.Header;

/**
 * 学习反馈表界面
 */
public class StudyResultFeedsActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    private Context context;
    private ListView mListView;

    @Bind(R.id.study_result_feeds_prl)
    PullToRefreshListView mPullToRefreshListView ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.study_result_feeds_layout);
        // Has to run after setContentView, since binding looks views up in that layout; initUI
        // below dereferences the field it fills.
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI(){
        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setOnItemClickListener(this);
        View vHeaderSearchCategory = LayoutInflater.from(context).inflate(R.layout.search_category_layout,null);
        // The header takes list position 0, so positions passed to onItemClick are one higher than
        // the row's index in any adapter data.
        mListView.addHeaderView(vHeaderSearchCategory);
    }



    @Override
    public void onHttpConnectionComplete(int statusCode, Header[] headers, String[] result) {
        super.onHttpConnectionComplete(statusCode, headers, result);
    }

    @Override
    public void onHttpConnectionFailed(int statusCode, Header[] headers, String[] result, Throwable throwable) {
        super.onHttpConnectionFailed(statusCode, headers, result, throwable);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
