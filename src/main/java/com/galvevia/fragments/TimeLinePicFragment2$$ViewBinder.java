/*
 * ButterKnife binder that finds the addAppointmentFAB view in the inflated layout, casts it and
 * stores it on the fragment; unbind clears that field again.
 */
package com.galvevia.fragments;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.ButterKnife;

import com.galvevia.R;

public class TimeLinePicFragment2$$ViewBinder<T extends TimeLinePicFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the layout lacks this id, and the
    // quoted field name appears in that error.
    view = finder.findRequiredView(source, R.id.addAppointmentFAB, "field 'addAppointmentFAB'");
    target.addAppointmentFAB = finder.castView(view, R.id.addAppointmentFAB, "field 'addAppointmentFAB'");
  }

  @Override
  public void unbind(T target) {
    target.addAppointmentFAB = null;
  }
}
