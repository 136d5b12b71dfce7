/*
 * Wires RegisterActivity's two input fields and its register button to the layout by id, casting
 * each to its declared type. The button also gets a listener that forwards clicks to
 * target.onClick. The two validation messages are read from string resources during bind. unbind
 * clears only the three view fields.
 */
package com.evvoza.chinesemooc.activity;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvoza.chinesemooc.R;

public class RegisterActivity$$ViewBinder<T extends com.evvoza.chinesemooc.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_password_et, "field 'register_password_et'");
    target.register_password_et = finder.castView(view, R.id.register_password_et, "field 'register_password_et'");
    view = finder.findRequiredView(source, R.id.register_bt, "field 'register_bt' and method 'onClick'");
    // The button is cast to Button for the field, while the listener is set on the same looked-up
    // view.
    target.register_bt = finder.castView(view, R.id.register_bt, "field 'register_bt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.register_username_et, "field 'register_username_et'");
    target.register_username_et = finder.castView(view, R.id.register_username_et, "field 'register_username_et'");
    // Both messages are read once here through the source's context, so they are set before any
    // click can run validation.
    Resources res = finder.getContext(source).getResources();
    target.passwd_cannot_empty = res.getString(R.string.passwd_cannot_empty);
    target.user_cannot_empty = res.getString(R.string.user_cannot_empty);
  }

  /**
   * The two strings are not views and are left in place.
   */
  @Override public void unbind(T target) {
    target.register_password_et = null;
    target.register_bt = null;
    target.register_username_et = null;
  }
}
