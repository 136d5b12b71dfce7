/*
 * Looks up the required list view for DownloadedSectionsListActivity and assigns it to the
 * activity's field; unbind clears that field so the activity stops referencing the view.
 */
package com.evvoza.chinesemooc.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.evvoza.chinesemooc.R;

public class DownloadedSectionsListActivity$$ViewBinder<T extends DownloadedSectionsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.downloaded_sections_list_lv, "field 'downloaded_sections_list_lv'");
    target.downloaded_sections_list_lv = finder.castView(view, R.id.downloaded_sections_list_lv, "field 'downloaded_sections_list_lv'");
  }

  @Override public void unbind(T target) {
    target.downloaded_sections_list_lv = null;
  }
}
