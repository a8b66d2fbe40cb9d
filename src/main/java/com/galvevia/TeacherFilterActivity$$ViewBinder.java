/*
 * Generated binding for TeacherFilterActivity. bind looks up the five picker fields and the submit
 * button in source by their ids and assigns each one to the matching field on the target. unbind
 * sets the same six fields back to null. The activity reaches bind through ButterKnife.bind(this),
 * so every id below must exist in its layout.
 */
package com.galvevia;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

public class TeacherFilterActivity$$ViewBinder<T extends TeacherFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing instead of returning null, and the quoted text
    // names the field in that error. castView then converts the found View to the type of the
    // field it is assigned to.
    view = finder.findRequiredView(source, R.id.mediumSpinnerEt, "field 'mediumSpinnerEt'");
    target.mediumSpinnerEt = finder.castView(view, R.id.mediumSpinnerEt, "field 'mediumSpinnerEt'");
    view = finder.findRequiredView(source, R.id.instituteSpinnerEt, "field 'instituteSpinnerEt'");
    target.instituteSpinnerEt = finder.castView(view, R.id.instituteSpinnerEt, "field 'instituteSpinnerEt'");
    view = finder.findRequiredView(source, R.id.courseSpinnerEt, "field 'courseSpinnerEt'");
    target.courseSpinnerEt = finder.castView(view, R.id.courseSpinnerEt, "field 'courseSpinnerEt'");
    view = finder.findRequiredView(source, R.id.stdSpinnerEt, "field 'stdSpinnerEt'");
    target.stdSpinnerEt = finder.castView(view, R.id.stdSpinnerEt, "field 'stdSpinnerEt'");
    view = finder.findRequiredView(source, R.id.divSpinnerEt, "field 'divSpinnerEt'");
    target.divSpinnerEt = finder.castView(view, R.id.divSpinnerEt, "field 'divSpinnerEt'");
    view = finder.findRequiredView(source, R.id.teacherFilterSubmit, "field 'teacherFilterSubmit'");
    target.teacherFilterSubmit = finder.castView(view, R.id.teacherFilterSubmit, "field 'teacherFilterSubmit'");
  }

  @Override public void unbind(T target) {
    target.mediumSpinnerEt = null;
    target.instituteSpinnerEt = null;
    target.courseSpinnerEt = null;
    target.stdSpinnerEt = null;
    target.divSpinnerEt = null;
    target.teacherFilterSubmit = null;
  }
}
