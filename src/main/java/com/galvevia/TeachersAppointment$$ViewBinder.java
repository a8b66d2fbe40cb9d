/*
 * Binds the five views of the appointment screen into the matching fields of a
 * TeachersAppointment, and clears them again. bind looks up each view by its resource id in the
 * source and casts it to the field's type; unbind sets every field back to null so the target no
 * longer holds the views.
 */
package com.galvevia;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

public class TeachersAppointment$$ViewBinder<T extends TeachersAppointment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the source; the
    // quoted description names the field in that failure message.
    view = finder.findRequiredView(source, R.id.appointmentFor, "field 'appointmentFor'");
    target.appointmentFor = finder.castView(view, R.id.appointmentFor, "field 'appointmentFor'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.appointmentDate, "field 'appointmentDate'");
    target.appointmentDate = finder.castView(view, R.id.appointmentDate, "field 'appointmentDate'");
    view = finder.findRequiredView(source, R.id.appointmentTime, "field 'appointmentTime'");
    target.appointmentTime = finder.castView(view, R.id.appointmentTime, "field 'appointmentTime'");
    view = finder.findRequiredView(source, R.id.appointmentSubmit, "field 'appointmentSubmit'");
    target.appointmentSubmit = finder.castView(view, R.id.appointmentSubmit, "field 'appointmentSubmit'");
  }

  @Override public void unbind(T target) {
    target.appointmentFor = null;
    target.comment = null;
    target.appointmentDate = null;
    target.appointmentTime = null;
    target.appointmentSubmit = null;
  }
}
