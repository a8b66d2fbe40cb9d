/*
 * Connects AppoinmentsFragment's four annotated widget fields to views in an inflated layout, and
 * clears them again. bind must run before the fragment touches those fields. unbind drops the
 * references the fragment holds.
 */
package com.galvevia.appointmentcalendarview;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.galvevia.R;

public class AppoinmentsFragment$$ViewBinder<T extends AppoinmentsFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is looked up by its resource id as a required view, so a layout that lacks any of
     * the four ids fails here instead of leaving a null field. The quoted text names the field in
     * that error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.addAppointmentFAB, "field 'addAppointmentFAB'");
        target.addAppointmentFAB = finder.castView(view, R.id.addAppointmentFAB, "field 'addAppointmentFAB'");
        view = finder.findRequiredView(source, R.id.appointmentFor, "field 'appointmentFor'");
        target.appointmentFor = finder.castView(view, R.id.appointmentFor, "field 'appointmentFor'");
        view = finder.findRequiredView(source, R.id.appointmentDate, "field 'appointmentDate'");
        target.appointmentDate = finder.castView(view, R.id.appointmentDate, "field 'appointmentDate'");
        view = finder.findRequiredView(source, R.id.appointmentForInputLayout, "field 'appointmentForInputLayout'");
        target.appointmentForInputLayout = finder.castView(view, R.id.appointmentForInputLayout, "field 'appointmentForInputLayout'");
    }

    /**
     * Sets every bound field back to null, so the fragment must not use them until bind runs
     * again.
     */
    @Override public void unbind(T target) {
        target.addAppointmentFAB = null;
        target.appointmentFor = null;
        target.appointmentDate = null;
        target.appointmentForInputLayout = null;
    }
}
