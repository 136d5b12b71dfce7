/*
 * Wires the views of CoursePlayActivity to its fields and to its click handler. bind looks up each
 * view by resource id in the given source, casts it to the field's type and stores it on the
 * target. Five of the views also get a click listener that forwards to target.onClick, so all the
 * buttons share one dispatch method. unbind clears the stored references afterwards, and bind must
 * run before any of these fields are read.
 */
package com.evvoza.chinesemooc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.view.MyListView;

import io.vov.vitamio.widget.VideoView;

/**
 * The generic bound lets this binder serve CoursePlayActivity or any subclass of it.
 */
public class CoursePlayActivity$$ViewBinder<T extends CoursePlayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from source, and the quoted text names the field
   * or method in that failure message, so a layout that lacks one of these ids stops binding at
   * that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.course_play_download_iv, "field 'course_play_download_iv' and method 'onClick'");
    target.course_play_download_iv = finder.castView(view, R.id.course_play_download_iv, "field 'course_play_download_iv'");
    // The debouncing listener drops a second click that arrives while the first is still pending,
    // so one quick double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.course_play_current_time_tv, "field 'course_play_current_time_tv'");
    target.course_play_current_time_tv = finder.castView(view, R.id.course_play_current_time_tv, "field 'course_play_current_time_tv'");
    view = finder.findRequiredView(source, R.id.course_play_sb, "field 'course_play_sb'");
    target.course_play_sb = finder.castView(view, R.id.course_play_sb, "field 'course_play_sb'");
    view = finder.findRequiredView(source, R.id.course_play_fullscreen_iv, "field 'course_play_fullscreen_iv' and method 'onClick'");
    target.course_play_fullscreen_iv = finder.castView(view, R.id.course_play_fullscreen_iv, "field 'course_play_fullscreen_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.course_play_pb, "field 'course_play_pb'");
    target.course_play_pb = finder.castView(view, R.id.course_play_pb, "field 'course_play_pb'");
    view = finder.findRequiredView(source, R.id.course_play_share_iv, "field 'course_play_share_iv' and method 'onClick'");
    target.course_play_share_iv = finder.castView(view, R.id.course_play_share_iv, "field 'course_play_share_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.course_play_play_iv, "field 'course_play_play_iv' and method 'onClick'");
    target.course_play_play_iv = finder.castView(view, R.id.course_play_play_iv, "field 'course_play_play_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.course_play_tittle_tv, "field 'course_play_tittle_tv'");
    target.course_play_tittle_tv = finder.castView(view, R.id.course_play_tittle_tv, "field 'course_play_tittle_tv'");
    view = finder.findRequiredView(source, R.id.course_play_chapter_lv, "field 'course_play_chapter_lv'");
    target.course_play_chapter_lv = finder.castView(view, R.id.course_play_chapter_lv, "field 'course_play_chapter_lv'");
    view = finder.findRequiredView(source, R.id.course_play_total_time_tv, "field 'course_play_total_time_tv'");
    target.course_play_total_time_tv = finder.castView(view, R.id.course_play_total_time_tv, "field 'course_play_total_time_tv'");
    view = finder.findRequiredView(source, R.id.videoview, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.videoview, "field 'mVideoView'");
    // The back button is bound only for clicks and has no field on the activity, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.course_play_back_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the eleven view fields so the target no longer holds its views; the click listeners set
   * in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.course_play_download_iv = null;
    target.course_play_current_time_tv = null;
    target.course_play_sb = null;
    target.course_play_fullscreen_iv = null;
    target.course_play_pb = null;
    target.course_play_share_iv = null;
    target.course_play_play_iv = null;
    target.course_play_tittle_tv = null;
    target.course_play_chapter_lv = null;
    target.course_play_total_time_tv = null;
    target.mVideoView = null;
  }
}
