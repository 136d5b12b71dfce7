/*
 * Connects the activity's pull-to-refresh list field to the view in its inflated layout. bind
 * looks the view up by id and casts it, and unbind sets the field back to null so the activity
 * drops the reference.
 */
package com.evvoza.chinesemooc.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evvoza.chinesemooc.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class StudyResultFeedsActivity$$ViewBinder<T extends StudyResultFeedsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.study_result_feeds_prl, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = (PullToRefreshListView) finder.castView(view, R.id.study_result_feeds_prl, "field 'mPullToRefreshListView'");
  }

  @Override public void unbind(T target) {
    target.mPullToRefreshListView = null;
  }
}
