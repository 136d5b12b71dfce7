/*
 * Connects the nine annotated views of DownloadedCoursesActivity. bind looks up each id as
 * required, casts it into the matching field, and wires clicks on the title view to the activity's
 * onClick. unbind clears every field. Because the lookups are required, a layout missing any of
 * these ids fails during binding instead of leaving a null field.
 */
package com.evvoza.chinesemooc.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvoza.chinesemooc.R;

public class DownloadedCoursesActivity$$ViewBinder<T extends com.evvoza.chinesemooc.activity.DownloadedCoursesActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.downloading_item_pb, "field 'downloading_item_pb'");
    target.downloading_item_pb = finder.castView(view, R.id.downloading_item_pb, "field 'downloading_item_pb'");
    view = finder.findRequiredView(source, R.id.downloaded_courses_tittle_tv, "field 'downloaded_courses_tittle_tv'");
    target.downloaded_courses_tittle_tv = finder.castView(view, R.id.downloaded_courses_tittle_tv, "field 'downloaded_courses_tittle_tv'");
    // This view is stored as a plain View without a cast. Its description names both the field and
    // the click method because the view serves both.
    view = finder.findRequiredView(source, R.id.downloaded_courses_tittle_v, "field 'downloaded_courses_tittle_v' and method 'onClick'");
    target.downloaded_courses_tittle_v = view;
    // DebouncingOnClickListener filters rapid repeat clicks, then passes each accepted click to
    // target.onClick with the clicked view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.download_space_tv, "field 'download_space_tv'");
    target.download_space_tv = finder.castView(view, R.id.download_space_tv, "field 'download_space_tv'");
    view = finder.findRequiredView(source, R.id.downloaded_courses_lv, "field 'downloaded_courses_lv'");
    target.downloaded_courses_lv = finder.castView(view, R.id.downloaded_courses_lv, "field 'downloaded_courses_lv'");
    view = finder.findRequiredView(source, R.id.downloading_section_speed_tv, "field 'downloading_section_speed_tv'");
    target.downloading_section_speed_tv = finder.castView(view, R.id.downloading_section_speed_tv, "field 'downloading_section_speed_tv'");
    view = finder.findRequiredView(source, R.id.downloaded_courses_item_tittle_tv, "field 'downloaded_courses_item_tittle_tv'");
    target.downloaded_courses_item_tittle_tv = finder.castView(view, R.id.downloaded_courses_item_tittle_tv, "field 'downloaded_courses_item_tittle_tv'");
    view = finder.findRequiredView(source, R.id.downloading_pb, "field 'downloading_pb'");
    target.downloading_pb = finder.castView(view, R.id.downloading_pb, "field 'downloading_pb'");
    view = finder.findRequiredView(source, R.id.downloading_course_size_tv, "field 'downloading_course_size_tv'");
    target.downloading_course_size_tv = finder.castView(view, R.id.downloading_course_size_tv, "field 'downloading_course_size_tv'");
  }

  /**
   * Drops the activity's references to all nine bound views.
   */
  @Override public void unbind(T target) {
    target.downloading_item_pb = null;
    target.downloaded_courses_tittle_tv = null;
    target.downloaded_courses_tittle_v = null;
    target.download_space_tv = null;
    target.downloaded_courses_lv = null;
    target.downloading_section_speed_tv = null;
    target.downloaded_courses_item_tittle_tv = null;
    target.downloading_pb = null;
    target.downloading_course_size_tv = null;
  }
}
