/*
 * Binds the eight annotated view fields of the appointment activity to views found by resource id,
 * and clears the same eight fields again on unbind.
 */
package com.galvevia;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class AddTeachersAppointment$$ViewBinder<T extends AddTeachersAppointment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.appointmentFor, "field 'appointmentFor'");
    target.appointmentFor = finder.castView(view, R.id.appointmentFor, "field 'appointmentFor'");
    view = finder.findRequiredView(source, R.id.appointmentWith, "field 'appointmentWith'");
    target.appointmentWith = finder.castView(view, R.id.appointmentWith, "field 'appointmentWith'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.appointmentDate, "field 'appointmentDate'");
    target.appointmentDate = finder.castView(view, R.id.appointmentDate, "field 'appointmentDate'");
    view = finder.findRequiredView(source, R.id.noOfChild, "field 'noOfChild'");
    target.noOfChild = finder.castView(view, R.id.noOfChild, "field 'noOfChild'");
    view = finder.findRequiredView(source, R.id.appointmentTime, "field 'appointmentTime'");
    target.appointmentTime = finder.castView(view, R.id.appointmentTime, "field 'appointmentTime'");
    view = finder.findRequiredView(source, R.id.appointmentSubmit, "field 'appointmentSubmit'");
    target.appointmentSubmit = finder.castView(view, R.id.appointmentSubmit, "field 'appointmentSubmit'");
    view = finder.findRequiredView(source, R.id.selectChildLinear, "field 'selectChildLinear'");
    target.selectChildLinear = finder.castView(view, R.id.selectChildLinear, "field 'selectChildLinear'");
  }

  @Override
  public void unbind(T target) {
    target.appointmentFor = null;
    target.appointmentWith = null;
    target.comment = null;
    target.appointmentDate = null;
    target.noOfChild = null;
    target.appointmentTime = null;
    target.appointmentSubmit = null;
    target.selectChildLinear = null;
  }
}
