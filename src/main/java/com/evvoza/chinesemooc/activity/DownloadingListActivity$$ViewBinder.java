/*
 * Wires DownloadingListActivity to its layout by finding five views by id, casting each to its
 * field's type and assigning it to the activity. The all-download title view gets a click listener
 * that forwards to target.onClick. unbind nulls the five view fields, but the click listener stays
 * attached to its view.
 */
package com.evvoza.chinesemooc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvoza.chinesemooc.R;

public class DownloadingListActivity$$ViewBinder<T extends DownloadingListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.downloading_pb, "field 'downloading_pb'");
    target.downloading_pb = finder.castView(view, R.id.downloading_pb, "field 'downloading_pb'");
    view = finder.findRequiredView(source, R.id.downloaded_courses_tittle_tv, "field 'downloaded_courses_tittle_tv'");
    target.downloaded_courses_tittle_tv = finder.castView(view, R.id.downloaded_courses_tittle_tv, "field 'downloaded_courses_tittle_tv'");
    view = finder.findRequiredView(source, R.id.downloading_courses_lv, "field 'downloading_courses_lv'");
    target.downloading_courses_lv = finder.castView(view, R.id.downloading_courses_lv, "field 'downloading_courses_lv'");
    view = finder.findRequiredView(source, R.id.downloaded_courses_icon_iv, "field 'downloaded_courses_icon_iv'");
    target.downloaded_courses_icon_iv = finder.castView(view, R.id.downloaded_courses_icon_iv, "field 'downloaded_courses_icon_iv'");
    view = finder.findRequiredView(source, R.id.download_space_tv, "field 'download_space_tv'");
    target.download_space_tv = finder.castView(view, R.id.download_space_tv, "field 'download_space_tv'");
    // This view is looked up only for its listener, so no field receives it.
    view = finder.findRequiredView(source, R.id.downloaded_courses_tittle_v, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that arrive before its reset runs on the next
    // main-loop pass, so a fast double tap toggles all downloads only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // p0 is the clicked view; onClick switches on its id.
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.downloading_pb = null;
    target.downloaded_courses_tittle_tv = null;
    target.downloading_courses_lv = null;
    target.downloaded_courses_icon_iv = null;
    target.download_space_tv = null;
  }
}
