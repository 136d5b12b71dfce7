/*
 * Attaches a LearingActivity to its layout. The login prompt and the learning content views are
 * required and stored as plain Views. The register and login buttons both get debounced click
 * listeners that call the same oneClick, which tells them apart by id. unbind clears only the two
 * stored fields, since the buttons are not kept in fields.
 */
package com.evvoza.chinesemooc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvoza.chinesemooc.R;

public class LearingActivity$$ViewBinder<T extends com.evvoza.chinesemooc.activity.LearingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, because initUI toggles their visibility without null checks.
    view = finder.findRequiredView(source, R.id.login_register_v, "field 'login_register_v'");
    target.login_register_v = view;
    view = finder.findRequiredView(source, R.id.learning_layout_v, "field 'learning_layout_v'");
    target.learning_layout_v = view;
    // The listener receives the clicked view, which oneClick needs in order to switch on its id.
    view = finder.findRequiredView(source, R.id.register_bt, "method 'oneClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.oneClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_bt, "method 'oneClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.oneClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.login_register_v = null;
    target.learning_layout_v = null;
  }
}
