/*
 * Wires ProfileActivity's five view fields to the inflated layout by id, casting the two TextViews
 * and the avatar to their declared types. Only the logout row gets a listener, which forwards
 * clicks to target.onClick. unbind nulls all five fields. A missing id or a wrong view class makes
 * bind fail at once.
 */
package com.evvoza.chinesemooc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvoza.chinesemooc.R;

public class ProfileActivity$$ViewBinder<T extends com.evvoza.chinesemooc.activity.ProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_mail_tv, "field 'profile_mail_tv'");
    target.profile_mail_tv = finder.castView(view, R.id.profile_mail_tv, "field 'profile_mail_tv'");
    view = finder.findRequiredView(source, R.id.profile_avatar_iv, "field 'profile_avatar_iv'");
    target.profile_avatar_iv = finder.castView(view, R.id.profile_avatar_iv, "field 'profile_avatar_iv'");
    // The avatar row is stored as a field only; no click handler is attached, so tapping it does
    // nothing.
    view = finder.findRequiredView(source, R.id.profile_avatar_rl, "field 'profile_avatar_rl'");
    target.profile_avatar_rl = view;
    view = finder.findRequiredView(source, R.id.profile_logout_rl, "field 'profile_logout_rl' and method 'onClick'");
    target.profile_logout_rl = view;
    // The debouncing listener ignores a second tap while the first is still being handled, so one
    // tap starts one clear-data task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_realname_tv, "field 'profile_realname_tv'");
    target.profile_realname_tv = finder.castView(view, R.id.profile_realname_tv, "field 'profile_realname_tv'");
  }

  /**
   * The views are released, but the listener stays attached to the logout row.
   */
  @Override public void unbind(T target) {
    target.profile_mail_tv = null;
    target.profile_avatar_iv = null;
    target.profile_avatar_rl = null;
    target.profile_logout_rl = null;
    target.profile_realname_tv = null;
  }
}
