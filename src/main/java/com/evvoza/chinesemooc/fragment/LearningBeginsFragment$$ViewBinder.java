/*
 * Connects LearningBeginsFragment's layout to its fields. bind looks up three required views by
 * id, casts the list view to PullToRefreshListView, and sends taps on the check-course button to
 * target.onClick. Those taps pass through Butter Knife's DebouncingOnClickListener, which drops
 * rapid repeat taps. unbind nulls the three fields; the button keeps its listener.
 */
package com.evvoza.chinesemooc.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvoza.chinesemooc.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class LearningBeginsFragment$$ViewBinder<T extends LearningBeginsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View temp;
    // findRequiredView throws when the id is absent, naming the quoted field in the message.
    temp = (View) finder.findRequiredView(source, R.id.not_signup_v, "field 'not_signup_v'");
    target.not_signup_v = temp;
    temp = (View) finder.findRequiredView(source, R.id.learning_begin_prl, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(temp, R.id.learning_begin_prl, "field 'mPullToRefreshListView'");
    temp = (View) finder.findRequiredView(source, R.id.learning_begin_v, "field 'learning_begin_v'");
    target.learning_begin_v = temp;
    temp = (View) finder.findRequiredView(source, R.id.learing_check_course_bt, "method 'onClick'");
    ((View) temp).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
  @Override
  public void unbind(T target) {
    target.not_signup_v = null;
    target.mPullToRefreshListView = null;
    target.learning_begin_v = null;
  }
}
