/*
 * Binds the collection screen. bind stores the pull-to-refresh list found at
 * R.id.course_collection_prl and copies the score, total_score and pass_score strings from the
 * resources of the source's context. unbind clears only the list field; the three strings keep
 * their values.
 */
package com.evvoza.chinesemooc.activity;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.evvoza.chinesemooc.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CourseCollectionActivity$$ViewBinder<T extends CourseCollectionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.course_collection_prl, "field 'mPullToRefreshListView'");
        target.mPullToRefreshListView = finder.castView(view, R.id.course_collection_prl, "field 'mPullToRefreshListView'");
        // The strings are read once at bind time, from whatever configuration the context has at
        // that moment.
        Resources res = finder.getContext(source).getResources();
        target.score = res.getString(R.string.score);
        target.total_score = res.getString(R.string.total_score);
        target.pass_score = res.getString(R.string.pass_score);
    }

    @Override
    public void unbind(T target) {
        target.mPullToRefreshListView = null;
    }
}
