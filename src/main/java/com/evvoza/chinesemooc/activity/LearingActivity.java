/*
 * Shows either a login/register prompt or, for a logged-in user, two tabbed fragment pages. initUI
 * chooses between the two using Utils.isLogin. When logged in, it builds the fragment and title
 * lists that MyPagerAdapter reads by position, then links the tab strip to the pager. The buttons
 * open the register or login screens. onActivityResult reruns initUI whenever one of the three
 * login/register request codes returns, so the screen switches after sign-in.
 */
package com.evvoza.chinesemooc.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.fragment.LearningBeginsFragment;
import com.evvoza.chinesemooc.fragment.LearningProgressFragment;
import com.evvoza.chinesemooc.utils.ActivityUtils;
import com.evvoza.chinesemooc.utils.Trace;
import com.evvoza.chinesemooc.utils.Utils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import java.util.ArrayList;

public class LearingActivity extends FragmentActivity {
	@Bind(R.id.login_register_v)
	View login_register_v;
	@Bind(R.id.learning_layout_v)
	View learning_layout_v;

	private Context context;
	private Resources resources;

	private ArrayList<String> fragmentsNameList = new ArrayList<String>();
	private ArrayList<Fragment> fragmentsList;
	SmartTabLayout viewPagerTab;
	ViewPager viewPager;
	FragmentPagerItemAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_layout);
		context = this;
		ButterKnife.bind(this);
		initUI();
	}

	private void initUI() {
		if (Utils.isLogin(context)) {
			login_register_v.setVisibility(View.GONE);
			learning_layout_v.setVisibility(View.VISIBLE);
			// Each call creates new fragment instances and a new pager adapter, so a rerun
			// replaces the pages instead of adding to them.
			fragmentsList = new ArrayList<Fragment>();
			fragmentsList.add(LearningProgressFragment.newInstance());
			fragmentsList.add(LearningBeginsFragment.newInstance());
			// Clearing first keeps the titles at two when initUI runs again. getCount reads this
			// list, so it must stay the same size as fragmentsList.
			fragmentsNameList.clear();
			fragmentsNameList.add(Utils.getResouseString(this,
					R.string.learing_course));
			fragmentsNameList.add(Utils.getResouseString(this,
					R.string.begining));
			viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
			viewPager = (ViewPager) findViewById(R.id.viewpager);
			// With two pages, a limit of 3 keeps both fragments in memory.
			viewPager.setOffscreenPageLimit(3);
			viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
			// The tab strip takes its titles from the pager's adapter, so the adapter must be set
			// first.
			viewPagerTab.setViewPager(viewPager);
		} else {
			login_register_v.setVisibility(View.VISIBLE);
			learning_layout_v.setVisibility(View.GONE);
		}

	}

	public class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles and fragments share indexes: position 0 is the progress fragment with the
			// first title.
			return fragmentsNameList.get(position);
		}

		@Override
		public int getCount() {
			// The count comes from the title list, so a mismatch with fragmentsList would make
			// getItem index out of range.
			return fragmentsNameList.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentsList.get(position);
		}
	}

	@OnClick({ R.id.register_bt, R.id.login_bt })
	public void oneClick(View v) {
		switch (v.getId()) {

		case R.id.register_bt:
			ActivityUtils.registerActiviy(this);
			break;
		case R.id.login_bt:
			ActivityUtils.loginActiviy(this);

			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Trace.i("onActivityResult learning " + requestCode);
		// resultCode is not checked, so initUI reruns even after a cancelled login; isLogin then
		// decides which view is shown.
		if (ActivityUtils.LOGIN_REGISTER_REQUEST_CODE == requestCode || ActivityUtils.LOGIN_REQUEST_CODE == requestCode || ActivityUtils.REGISTER_REQUEST_CODE == requestCode)
			initUI();
	}

}
