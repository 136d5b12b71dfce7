/*
 * Shows a three-page swipeable introduction and opens the main screen when its start button is
 * tapped. onCreate binds the views, then initUI inflates one page layout three times, each with
 * its own image. It hands that list to a pager adapter that adds and removes those same View
 * objects. setPrimaryItem shows the start button only while the last page is current. The back
 * key's first press is consumed, so the start button is the intended way out.
 */
package com.evvoza.chinesemooc.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {
	@Bind(R.id.guide_bf)
	Button guide_bf;

	@Bind(R.id.guide_viewpager)
	ViewPager guide_viewpager;
	private PagerAdapter mPagerAdapter;
	private List<View> mListViews = new ArrayList<View>();
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because requesting a window feature after the
		// content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		setContentView(R.layout.guide_layout);
		// Binding must happen before initUI, which uses guide_viewpager.
		ButterKnife.bind(this);
		initUI();
	}

	private void initUI() {
		LayoutInflater mInflater = getLayoutInflater();
		View item1 = mInflater.inflate(R.layout.guide_item_layout, null);
		ImageView store_action_iv = (ImageView) item1
				.findViewById(R.id.guide_item_iv);
		store_action_iv.setImageResource(R.drawable.guide_01);

		View item2 = mInflater.inflate(R.layout.guide_item_layout, null);
		ImageView store_action_iv2 = (ImageView) item2
				.findViewById(R.id.guide_item_iv);
		store_action_iv2.setImageResource(R.drawable.guide_02);

		View item3 = mInflater.inflate(R.layout.guide_item_layout, null);
		ImageView store_action_iv3 = (ImageView) item3
				.findViewById(R.id.guide_item_iv);
		store_action_iv3.setImageResource(R.drawable.guide_03);

		mListViews.add(item1);
		mListViews.add(item2);
		mListViews.add(item3);
		mPagerAdapter = new PagerAdapter(mListViews);
		// With three pages, a limit of 3 keeps every page attached at once.
		guide_viewpager.setOffscreenPageLimit(3);
		guide_viewpager.setAdapter(mPagerAdapter);

	}

	private class PagerAdapter extends android.support.v4.view.PagerAdapter {
		private List<View> mViews;

		public PagerAdapter(List<View> views) {
			mViews = views;
		};

		@Override
		public int getCount() {
			return mViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page View itself as its key, so identity comparison is
			// enough.
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mViews.get(position));

		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mViews.get(position), 0);
			// The same View instance is returned for a position every time; the list owns the
			// pages.
			return mViews.get(position);
		}

		@Override
		public void setPrimaryItem(View container, int position, Object object) {
			// The start button is shown only on the last guide page
			if (mViews.size() - 1 == position) {
				// With three pages, only position 2 reaches this branch.
				guide_bf.setVisibility(View.VISIBLE);
			} else {
				guide_bf.setVisibility(View.GONE);
			}
			super.setPrimaryItem(container, position, object);
		}
	}

	@OnClick(R.id.guide_bf)
	public void onClick() {
		// finish removes the guide, so backing out of the main screen does not return here.
		ActivityUtils.mainTableActivty(context);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the first back press; repeated key events fall through to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
