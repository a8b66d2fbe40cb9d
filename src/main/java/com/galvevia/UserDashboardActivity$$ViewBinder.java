/*
 * Wires the views of the dashboard layout into the fields of a UserDashboardActivity when
 * ButterKnife.bind runs, and clears them again on unbind. bind looks up each view by resource id
 * on the given source, casts it to the field's declared type and stores it on the target. unbind
 * sets the same eleven fields back to null. Both methods must stay in step with the @Bind fields
 * in the activity.
 */
package com.galvevia;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UserDashboardActivity$$ViewBinder<T extends UserDashboardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from the source, and castView fails when the view
   * has another type; the quoted field description goes into that failure message. Each lookup and
   * assignment pair is independent, so their order does not matter.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stdTv, "field 'stdTv'");
    target.stdTv = (TextView) finder.castView(view, R.id.stdTv, "field 'stdTv'");
    view = finder.findRequiredView(source, R.id.grNoTv, "field 'grNoTv'");
    target.grNoTv = (TextView) finder.castView(view, R.id.grNoTv, "field 'grNoTv'");
    view = finder.findRequiredView(source, R.id.rollNoTv, "field 'rollNoTv'");
    target.rollNoTv = (TextView) finder.castView(view, R.id.rollNoTv, "field 'rollNoTv'");
    view = finder.findRequiredView(source, R.id.userNameTv, "field 'userNameTv'");
    target.userNameTv = (TextView) finder.castView(view, R.id.userNameTv, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.instituteName, "field 'instituteName'");
    target.instituteName = (TextView) finder.castView(view, R.id.instituteName, "field 'instituteName'");
    view = finder.findRequiredView(source, R.id.stdLinear, "field 'stdLinear'");
    target.stdLinear = (LinearLayout) finder.castView(view, R.id.stdLinear, "field 'stdLinear'");
    view = finder.findRequiredView(source, R.id.grnoLinear, "field 'grnoLinear'");
    target.grnoLinear = (LinearLayout) finder.castView(view, R.id.grnoLinear, "field 'grnoLinear'");
    view = finder.findRequiredView(source, R.id.rollNoLinear, "field 'rollNoLinear'");
    target.rollNoLinear = (LinearLayout) finder.castView(view, R.id.rollNoLinear, "field 'rollNoLinear'");
    // The layout id userNameLn feeds the field userNameLinear, so the description names the field
    // rather than the id.
    view = finder.findRequiredView(source, R.id.userNameLn, "field 'userNameLinear'");
    target.userNameLinear = (LinearLayout) finder.castView(view, R.id.userNameLn, "field 'userNameLinear'");
    view = finder.findRequiredView(source, R.id.instituteNameLn, "field 'instituteNameLn'");
    target.instituteNameLn = (LinearLayout) finder.castView(view, R.id.instituteNameLn, "field 'instituteNameLn'");
    view = finder.findRequiredView(source, R.id.addFloatingButton, "field 'addFloatingButton'");
    target.addFloatingButton = (FloatingActionButton) finder.castView(view, R.id.addFloatingButton, "field 'addFloatingButton'");
  }

  /**
   * Nulls every field that bind set, so the target no longer holds the views.
   */
  @Override
  public void unbind(final T target) {
    target.stdTv = null;
    target.grNoTv = null;
    target.rollNoTv = null;
    target.userNameTv = null;
    target.instituteName = null;
    target.stdLinear = null;
    target.grnoLinear = null;
    target.rollNoLinear = null;
    target.userNameLinear = null;
    target.instituteNameLn = null;
    target.addFloatingButton = null;
  }
}
