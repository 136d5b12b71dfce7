/*
 * Binds and releases the three list-screen views of DownloadListActivity. bind looks up each id in
 * the source and casts it into the matching target field, and unbind clears the same fields. Every
 * lookup is optional, so a layout without one of these ids leaves that field null instead of
 * failing the bind.
 */
package com.evvoza.chinesemooc.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvoza.chinesemooc.R;

public class DownloadListActivity$$ViewBinder<T extends com.evvoza.chinesemooc.activity.DownloadListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.download_list_lv, null);
    target.download_list_lv = finder.castView(view, R.id.download_list_lv, "field 'download_list_lv'");
    view = finder.findOptionalView(source, R.id.downloading_pb, null);
    target.downloading_pb = finder.castView(view, R.id.downloading_pb, "field 'downloading_pb'");
    view = finder.findOptionalView(source, R.id.download_space_tv, null);
    target.download_space_tv = finder.castView(view, R.id.download_space_tv, "field 'download_space_tv'");
  }

  /**
   * Drops the activity's references to the three views so none are held after unbinding.
   */
  @Override public void unbind(T target) {
    target.download_list_lv = null;
    target.downloading_pb = null;
    target.download_space_tv = null;
  }
}
