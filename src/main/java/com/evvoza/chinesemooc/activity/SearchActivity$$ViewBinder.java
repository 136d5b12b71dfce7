/*
 * Looks up the suggestion list view by id when a SearchActivity is bound and casts it into the
 * activity's field. unbind sets that field back to null.
 */
package com.evvoza.chinesemooc.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.evvoza.chinesemooc.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.search_associative_lv, "field 'search_associative_lv'");
    target.search_associative_lv = finder.castView(view, R.id.search_associative_lv, "field 'search_associative_lv'");
  }

  @Override public void unbind(T target) {
    target.search_associative_lv = null;
  }
}
