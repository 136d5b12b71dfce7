/*
 * Wires a HomeActivity to its views by id. The pull-to-refresh list is required and is cast to its
 * field. The search category row, the grid and the search icon are optional lookups, so a layout
 * lacking them leaves those fields null instead of failing. unbind nulls all four fields.
 */
package com.evvoza.chinesemooc.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evvoza.chinesemooc.R;

public class HomeActivity$$ViewBinder<T extends com.evvoza.chinesemooc.activity.HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_page_prl, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, R.id.home_page_prl, "field 'mPullToRefreshListView'");
    // Optional lookups pass no description, because a missing view is allowed here.
    view = finder.findOptionalView(source, R.id.search_category_rl, null);
    target.search_category_rl = view;
    view = finder.findOptionalView(source, R.id.search_category_gv, null);
    target.search_category_gv = finder.castView(view, R.id.search_category_gv, "field 'search_category_gv'");
    view = finder.findOptionalView(source, R.id.search_iv, null);
    target.search_iv = finder.castView(view, R.id.search_iv, "field 'search_iv'");
  }

  @Override public void unbind(T target) {
    target.mPullToRefreshListView = null;
    target.search_category_rl = null;
    target.search_category_gv = null;
    target.search_iv = null;
  }
}
