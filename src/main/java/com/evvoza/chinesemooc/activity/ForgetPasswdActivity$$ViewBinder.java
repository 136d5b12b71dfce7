/*
 * Binds ForgetPasswdActivity: the button field gets its view and a click listener that forwards to
 * target.onClick, and the edit field gets its view. Two error strings are read from resources into
 * the target. unbind clears only the two view fields; the strings and the listener stay in place.
 */
package com.evvoza.chinesemooc.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvoza.chinesemooc.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ForgetPasswdActivity$$ViewBinder<T extends ForgetPasswdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forget_passwd_bt, "field 'forget_passwd_bt' and method 'onClick'");
    target.forget_passwd_bt = finder.castView(view, R.id.forget_passwd_bt, "field 'forget_passwd_bt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_passwd_et, "field 'forget_passwd_et'");
    target.forget_passwd_et = finder.<MaterialEditText>castView(view, R.id.forget_passwd_et, "field 'forget_passwd_et'");
    // The strings come from the source's context resources, so they match the locale in effect
    // when bind runs.
    Resources res = finder.getContext(source).getResources();
    target.email_not_correct = res.getString(R.string.email_not_correct);
    target.email_cannot_empty = res.getString(R.string.email_cannot_empty);
  }

  @Override public void unbind(T target) {
    target.forget_passwd_bt = null;
    target.forget_passwd_et = null;
  }
}
