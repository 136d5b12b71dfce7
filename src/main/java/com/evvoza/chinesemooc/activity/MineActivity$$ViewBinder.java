/*
 * Wires MineActivity's ten view fields and its click handling to the inflated layout. bind looks
 * up each view by id in source, stores it in the matching field of target, and casts it where the
 * field is narrower than View. For eight rows it also attaches a listener that forwards each click
 * to target.onClick, which picks the action by view id. unbind nulls the same ten fields.
 * ButterKnife.bind(this) in onCreate runs bind, so the fields are null until setContentView and
 * that call have run.
 */
package com.evvoza.chinesemooc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvoza.chinesemooc.R;

public class MineActivity$$ViewBinder<T extends com.evvoza.chinesemooc.activity.MineActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id; the quoted text names the
    // field, and any method, in that error message.
    view = finder.findRequiredView(source, R.id.profile_avatar_iv, "field 'profile_avatar_iv'");
    // castView casts to the field's declared type, here CircleImageView, and fails with the same
    // description if the layout view is of another class.
    target.profile_avatar_iv = finder.castView(view, R.id.profile_avatar_iv, "field 'profile_avatar_iv'");
    view = finder.findRequiredView(source, R.id.mine_study_result_rl, "field 'mine_study_result_rl' and method 'onClick'");
    // The row fields are plain View, so no cast is needed before storing them.
    target.mine_study_result_rl = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a quick double tap on a row opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.course_collection_rl, "field 'course_collection_rl' and method 'onClick'");
    target.course_collection_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_about_rl, "field 'mine_about_rl' and method 'onClick'");
    target.mine_about_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_setting_rl, "field 'mine_setting_rl' and method 'onClick'");
    target.mine_setting_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The username TextView is bound as a field only and gets no click listener.
    view = finder.findRequiredView(source, R.id.profile_username_tv, "field 'profile_username_tv'");
    target.profile_username_tv = finder.castView(view, R.id.profile_username_tv, "field 'profile_username_tv'");
    view = finder.findRequiredView(source, R.id.mine_unlogin_rl, "field 'mine_unlogin_rl' and method 'onClick'");
    target.mine_unlogin_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_login_rl, "field 'mine_login_rl' and method 'onClick'");
    target.mine_login_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_feedback_rl, "field 'mine_feedback_rl' and method 'onClick'");
    target.mine_feedback_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_recently_play_rl, "field 'mine_recently_play_rl' and method 'onClick'");
    target.mine_recently_play_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.profile_avatar_iv = null;
    target.mine_study_result_rl = null;
    target.course_collection_rl = null;
    target.mine_about_rl = null;
    target.mine_setting_rl = null;
    target.profile_username_tv = null;
    target.mine_unlogin_rl = null;
    target.mine_login_rl = null;
    target.mine_feedback_rl = null;
    target.mine_recently_play_rl = null;
  }
}
