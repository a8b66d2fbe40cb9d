/*
 * Binds the fragment's addAppointmentFAB field to the required view with id addAppointmentFAB,
 * failing if that view is absent or of another type, and clears the field on unbind.
 */
package com.galvevia.fragments;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.ButterKnife;

import com.galvevia.R;

public class MonthlyListFragment$$ViewBinder<T extends MonthlyListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.addAppointmentFAB, "field 'addAppointmentFAB'");
        target.addAppointmentFAB = (FloatingActionButton) finder.castView(view, R.id.addAppointmentFAB, "field 'addAppointmentFAB'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the reference lets the old view hierarchy be released after the fragment's view
        // is gone.
        target.addAppointmentFAB = null;
    }
}
