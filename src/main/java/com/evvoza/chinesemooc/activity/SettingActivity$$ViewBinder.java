/*
 * Fills SettingActivity's version text, its two switches and the upgrade row from the layout when
 * bound, and sets all four fields to null on unbind. Every view is required, so findRequiredView
 * fails with the quoted field description if an id is missing from the layout.
 */
package com.evvoza.chinesemooc.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvoza.chinesemooc.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setting_version_tv, "field 'setting_version_tv'");
    target.setting_version_tv = finder.<TextView>castView(view, R.id.setting_version_tv, "field 'setting_version_tv'");
    view = finder.findRequiredView(source, R.id.setting_wifi_switch, "field 'setting_wifi_switch'");
    target.setting_wifi_switch = finder.<Switch>castView(view, R.id.setting_wifi_switch, "field 'setting_wifi_switch'");
    view = finder.findRequiredView(source, R.id.setting_upgrade_new_rl, "field 'setting_upgrade_new_rl'");
    // The upgrade row is stored as a plain View, so no cast is needed.
    target.setting_upgrade_new_rl = view;
    view = finder.findRequiredView(source, R.id.setting_play_auto_switch, "field 'setting_play_auto_switch'");
    target.setting_play_auto_switch = finder.<Switch>castView(view, R.id.setting_play_auto_switch, "field 'setting_play_auto_switch'");
  }

  @Override public void unbind(T target) {
    target.setting_version_tv = null;
    target.setting_wifi_switch = null;
    target.setting_upgrade_new_rl = null;
    target.setting_play_auto_switch = null;
  }
}
