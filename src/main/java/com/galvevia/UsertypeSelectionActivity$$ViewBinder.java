/*
 * Binds the activity's viewPager field to the required view R.id.viewpager1 on bind and clears it
 * on unbind.
 */
package com.galvevia;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

public class UsertypeSelectionActivity$$ViewBinder<T extends UsertypeSelectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id; the string names the field
    // in that failure message.
    view = finder.findRequiredView(source, R.id.viewpager1, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager1, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    // Dropping the reference on unbind lets the view be released with the activity.
    target.viewPager = null;
  }
}
