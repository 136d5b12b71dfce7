/*
 * Binds the study_result_prl pull-to-refresh list into StudyResultActivity and reads its three
 * score label strings from the resources of the source's context. unbind clears only the list view
 * field, so the strings stay set.
 */
package com.evvoza.chinesemooc.activity;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.evvoza.chinesemooc.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class StudyResultActivity$$ViewBinder<T extends StudyResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.study_result_prl, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.<PullToRefreshListView>castView(view, R.id.study_result_prl, "field 'mPullToRefreshListView'");
    // The resources come from the context the finder derives from the source, here the activity
    // itself.
    Resources res = finder.getContext(source).getResources();
    target.pass_score = res.getString(R.string.pass_score);
    target.total_score = res.getString(R.string.total_score);
    target.score = res.getString(R.string.score);
  }

  @Override public void unbind(T target) {
    target.mPullToRefreshListView = null;
  }
}
