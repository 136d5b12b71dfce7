/*
 * Connects a GuideActivity to its inflated layout. bind looks up the start button and the view
 * pager by id and stores them in the activity's fields. It also sends clicks on the button to the
 * activity's onClick. unbind clears both fields, so the views are no longer referenced through
 * them.
 */
package com.evvoza.chinesemooc.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvoza.chinesemooc.R;

public class GuideActivity$$ViewBinder<T extends com.evvoza.chinesemooc.activity.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so guide_layout must contain this button.
    view = finder.findRequiredView(source, R.id.guide_bf, "field 'guide_bf' and method 'onClick'");
    target.guide_bf = finder.castView(view, R.id.guide_bf, "field 'guide_bf'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // The debouncing listener filters rapid repeated taps before they reach onClick.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.guide_viewpager, "field 'guide_viewpager'");
    target.guide_viewpager = finder.castView(view, R.id.guide_viewpager, "field 'guide_viewpager'");
  }

  @Override public void unbind(T target) {
    target.guide_bf = null;
    target.guide_viewpager = null;
  }
}
