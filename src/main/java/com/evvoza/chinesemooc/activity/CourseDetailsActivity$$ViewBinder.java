/*
 * Wires the course detail layout's views into CourseDetailsActivity's fields and sends three of
 * them to its onClick. bind repeats two steps for each view. findRequiredView looks the view up by
 * id in source, and the quoted text names the field in the error raised when that id is absent.
 * castView then converts the view to the field's declared type. unbind clears the eleven fields
 * set by bind and leaves the click listeners on the views.
 */
package com.evvoza.chinesemooc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.view.MyGridView;

public class CourseDetailsActivity$$ViewBinder<T extends com.evvoza.chinesemooc.activity.CourseDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled in this order, so a required id missing from the layout stops binding at
   * that view and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.course_detail_colleciton_iv, "field 'course_detail_colleciton_iv' and method 'onClick'");
    target.course_detail_colleciton_iv = finder.castView(view, R.id.course_detail_colleciton_iv, "field 'course_detail_colleciton_iv'");
    // DebouncingOnClickListener ignores clicks that come in quick succession after one it has just
    // handled. It passes the view to the shared onClick, which tells the icon, term selector and
    // next button apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.course_detail_tittle_tv, "field 'course_detail_tittle_tv'");
    target.course_detail_tittle_tv = finder.castView(view, R.id.course_detail_tittle_tv, "field 'course_detail_tittle_tv'");
    view = finder.findRequiredView(source, R.id.course_detail_description_tv, "field 'course_detail_description_tv'");
    target.course_detail_description_tv = finder.castView(view, R.id.course_detail_description_tv, "field 'course_detail_description_tv'");
    view = finder.findRequiredView(source, R.id.course_detail_class_name_tv, "field 'course_detail_class_name_tv'");
    target.course_detail_class_name_tv = finder.castView(view, R.id.course_detail_class_name_tv, "field 'course_detail_class_name_tv'");
    view = finder.findRequiredView(source, R.id.course_semester_text_tv, "field 'course_semester_text_tv'");
    target.course_semester_text_tv = finder.castView(view, R.id.course_semester_text_tv, "field 'course_semester_text_tv'");
    view = finder.findRequiredView(source, R.id.course_detail_semester_v, "field 'course_detail_semester_v' and method 'onClick'");
    // The field is declared as a plain View, so the view is assigned without castView.
    target.course_detail_semester_v = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.course_detail_teacher_gv, "field 'course_detail_teacher_gv'");
    target.course_detail_teacher_gv = finder.castView(view, R.id.course_detail_teacher_gv, "field 'course_detail_teacher_gv'");
    view = finder.findRequiredView(source, R.id.course_detail_next_bt, "field 'course_detail_next_bt' and method 'onClick'");
    target.course_detail_next_bt = finder.castView(view, R.id.course_detail_next_bt, "field 'course_detail_next_bt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.course_detail_signup_num_tv, "field 'course_detail_signup_num_tv'");
    target.course_detail_signup_num_tv = finder.castView(view, R.id.course_detail_signup_num_tv, "field 'course_detail_signup_num_tv'");
    view = finder.findRequiredView(source, R.id.course_detail_lessons_tv, "field 'course_detail_lessons_tv'");
    target.course_detail_lessons_tv = finder.castView(view, R.id.course_detail_lessons_tv, "field 'course_detail_lessons_tv'");
    view = finder.findRequiredView(source, R.id.course_detail_cover_iv, "field 'course_detail_cover_iv'");
    target.course_detail_cover_iv = finder.castView(view, R.id.course_detail_cover_iv, "field 'course_detail_cover_iv'");
  }

  /**
   * After this runs, every bound view field of the activity is null, so the activity must not read
   * them afterwards.
   */
  @Override public void unbind(T target) {
    target.course_detail_colleciton_iv = null;
    target.course_detail_tittle_tv = null;
    target.course_detail_description_tv = null;
    target.course_detail_class_name_tv = null;
    target.course_semester_text_tv = null;
    target.course_detail_semester_v = null;
    target.course_detail_teacher_gv = null;
    target.course_detail_next_bt = null;
    target.course_detail_signup_num_tv = null;
    target.course_detail_lessons_tv = null;
    target.course_detail_cover_iv = null;
  }
}
