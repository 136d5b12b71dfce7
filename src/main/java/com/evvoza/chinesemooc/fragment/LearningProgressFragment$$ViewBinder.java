/*
 * Connects a LearningProgressFragment to its layout when ButterKnife.bind is called: bind looks up
 * three views and the check-course button, stores the views in the fragment's fields and routes
 * button clicks to the fragment's onClick; unbind clears those fields.
 */
package com.evvoza.chinesemooc.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvoza.chinesemooc.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class LearningProgressFragment$$ViewBinder<T extends LearningProgressFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and names the field in its
    // message.
    view = finder.findRequiredView(source, R.id.learning_progress_prl, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, R.id.learning_progress_prl, "field 'mPullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.not_signup_v, "field 'not_signup_v'");
    target.not_signup_v = view;
    view = finder.findRequiredView(source, R.id.learning_progress_v, "field 'learning_progress_v'");
    target.learning_progress_v = view;
    view = finder.findRequiredView(source, R.id.learing_check_course_bt, "method 'onClick'");
    // The debouncing listener drops repeated clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared; the button keeps its click listener.
   */
  @Override public void unbind(T target) {
    target.mPullToRefreshListView = null;
    target.not_signup_v = null;
    target.learning_progress_v = null;
  }
}
