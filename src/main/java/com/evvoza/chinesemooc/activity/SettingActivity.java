/*
 * Shows the settings screen. Two switches mirror stored preferences read through Utils, and each
 * toggle writes its new state straight back. A text view shows the version label followed by the
 * value from Utils.getSystemVersion.
 */
package com.evvoza.chinesemooc.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvoza.chinesemooc.BaseActivity;
import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.utils.Trace;
import com.evvoza.chinesemooc.utils.Utils;

public class SettingActivity extends BaseActivity {
	@Bind(R.id.setting_version_tv)
	TextView setting_version_tv;
	@Bind(R.id.setting_wifi_switch)
	Switch setting_wifi_switch;
	@Bind(R.id.setting_play_auto_switch)
	Switch setting_play_auto_switch;
	@Bind(R.id.setting_upgrade_new_rl)
	View setting_upgrade_new_rl;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout);
		setActionBar(getActionBar(), R.string.setting);
		ButterKnife.bind(this);
		context = this;
		initUI();
	}

	private void initUI() {
		// Each switch is set from the stored value before its listener is attached, so this first
		// setChecked does not write the value back.
		setting_wifi_switch.setChecked(Utils.getCellPlay(context));
		setting_wifi_switch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Trace.d("setting_wifi_switch " + isChecked);
				Utils.setCellPlay(context, isChecked);
			}
		});
		setting_play_auto_switch.setChecked(Utils.getPlayAuto(context));
		setting_play_auto_switch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Trace.d("setting_play_auto_switch " + isChecked);
				Utils.setPlayAuto(context, isChecked);
			}
		});
		// The version_num label and the version value are joined with a single space.
		setting_version_tv.setText(resources
				.getString(R.string.version_num)
				+ " "
				+ Utils.getSystemVersion(context));
	}

}
