/*
 * Binds the category list. bind finds R.id.category_prl, casts it and stores it in
 * mPullToRefreshListView. unbind sets that field back to null so the view is no longer held.
 */
package com.evvoza.chinesemooc.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evvoza.chinesemooc.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CategoryActivity$$ViewBinder<T extends CategoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.category_prl, "field 'mPullToRefreshListView'");
        target.mPullToRefreshListView = finder.castView(view, R.id.category_prl, "field 'mPullToRefreshListView'");
    }

    @Override public void unbind(T target) {
        target.mPullToRefreshListView = null;
    }
}
