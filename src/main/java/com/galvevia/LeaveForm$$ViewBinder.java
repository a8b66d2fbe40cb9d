/*
 * Wires the eight annotated fields of the leave form to views found in the given source, and
 * clears them again on unbind. bind looks each id up with findRequiredView and then casts the
 * result, so a missing view or a view of the wrong type fails with a message naming the field.
 * unbind sets every field back to null so the target no longer keeps the views.
 */
package com.galvevia;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

public class LeaveForm$$ViewBinder<T extends com.galvevia.LeaveForm> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: a required lookup by id, then a cast to the field's declared type.
   * A failing lookup or cast reports the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.studentNameEt, "field 'studentNameEt'");
    target.studentNameEt = (EditText) finder.castView(view, R.id.studentNameEt, "field 'studentNameEt'");
    view = finder.findRequiredView(source, R.id.fromDate, "field 'fromDate'");
    target.fromDate = (EditText) finder.castView(view, R.id.fromDate, "field 'fromDate'");
    view = finder.findRequiredView(source, R.id.toDate, "field 'toDate'");
    target.toDate = (EditText) finder.castView(view, R.id.toDate, "field 'toDate'");
    view = finder.findRequiredView(source, R.id.totalDays, "field 'totalDays'");
    target.totalDays = (EditText) finder.castView(view, R.id.totalDays, "field 'totalDays'");
    view = finder.findRequiredView(source, R.id.leaveTypeSpinner, "field 'leaveTypeSpinner'");
    // The leave type field is cast to EditText, matching its declaration in LeaveForm, even though
    // its id says spinner.
    target.leaveTypeSpinner = (EditText) finder.castView(view, R.id.leaveTypeSpinner, "field 'leaveTypeSpinner'");
    view = finder.findRequiredView(source, R.id.remarksET, "field 'remarksET'");
    target.remarksET = (EditText) finder.castView(view, R.id.remarksET, "field 'remarksET'");
    view = finder.findRequiredView(source, R.id.leaveAppSubmit, "field 'leaveAppSubmit'");
    target.leaveAppSubmit = (Button) finder.castView(view, R.id.leaveAppSubmit, "field 'leaveAppSubmit'");
    view = finder.findRequiredView(source, R.id.leaveAppCancel, "field 'leaveAppCancel'");
    target.leaveAppCancel = (Button) finder.castView(view, R.id.leaveAppCancel, "field 'leaveAppCancel'");
  }

  /**
   * Nulls exactly the fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.studentNameEt = null;
    target.fromDate = null;
    target.toDate = null;
    target.totalDays = null;
    target.leaveTypeSpinner = null;
    target.remarksET = null;
    target.leaveAppSubmit = null;
    target.leaveAppCancel = null;
  }
}
