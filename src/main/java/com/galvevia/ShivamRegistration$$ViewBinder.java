/*
 * Connects the registration screen's annotated fields to their views. bind looks up each id in the
 * given source, casts the view to the field's type and stores it on the target. unbind sets the
 * same sixteen fields back to null. ButterKnife.bind on the activity reaches bind, so it must run
 * after the layout is set, or the lookups find nothing.
 */
package com.galvevia;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * The type bound T is the activity class, so the target's package-visible fields can be assigned
 * directly. Any subclass of it shares the same binder.
 */
public class ShivamRegistration$$ViewBinder<T extends ShivamRegistration> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused for every lookup. Each id is found with findRequiredView, which
    // fails with the quoted field description when the layout lacks that id. castView then adapts
    // the view to the field's declared type.
    View view;
    // The names ending in Spinner are bound as whatever the target declares, because castView
    // takes its type from the assignment; in the activity that type is EditText.
    view = finder.findRequiredView(source, R.id.instituteSpinner, "field 'instituteSpinner'");
    target.instituteSpinner = finder.castView(view, R.id.instituteSpinner, "field 'instituteSpinner'");
    view = finder.findRequiredView(source, R.id.studentNameEt, "field 'studentNameEt'");
    target.studentNameEt = finder.castView(view, R.id.studentNameEt, "field 'studentNameEt'");
    view = finder.findRequiredView(source, R.id.parentNameSpinner, "field 'parentNameSpinner'");
    target.parentNameSpinner = finder.castView(view, R.id.parentNameSpinner, "field 'parentNameSpinner'");
    view = finder.findRequiredView(source, R.id.relationWithChildEt, "field 'relationWithChildEt'");
    target.relationWithChildEt = finder.castView(view, R.id.relationWithChildEt, "field 'relationWithChildEt'");
    view = finder.findRequiredView(source, R.id.stdEt, "field 'stdEt'");
    target.stdEt = finder.castView(view, R.id.stdEt, "field 'stdEt'");
    view = finder.findRequiredView(source, R.id.divEt, "field 'divEt'");
    target.divEt = finder.castView(view, R.id.divEt, "field 'divEt'");
    view = finder.findRequiredView(source, R.id.rollNoEt, "field 'rollNoEt'");
    target.rollNoEt = finder.castView(view, R.id.rollNoEt, "field 'rollNoEt'");
    view = finder.findRequiredView(source, R.id.grNoEt, "field 'grNoEt'");
    target.grNoEt = finder.castView(view, R.id.grNoEt, "field 'grNoEt'");
    view = finder.findRequiredView(source, R.id.occupationEt, "field 'occupationEt'");
    target.occupationEt = finder.castView(view, R.id.occupationEt, "field 'occupationEt'");
    view = finder.findRequiredView(source, R.id.parentMobileNoEt, "field 'parentMobileNoEt'");
    target.parentMobileNoEt = finder.castView(view, R.id.parentMobileNoEt, "field 'parentMobileNoEt'");
    view = finder.findRequiredView(source, R.id.shivamDesignationSpinner, "field 'shivamDesignationSpinner'");
    target.shivamDesignationSpinner = finder.castView(view, R.id.shivamDesignationSpinner, "field 'shivamDesignationSpinner'");
    view = finder.findRequiredView(source, R.id.shivamSubmit, "field 'shivamSubmit'");
    target.shivamSubmit = finder.castView(view, R.id.shivamSubmit, "field 'shivamSubmit'");
    view = finder.findRequiredView(source, R.id.shivamCancel, "field 'shivamCancel'");
    target.shivamCancel = finder.castView(view, R.id.shivamCancel, "field 'shivamCancel'");
    // The field scrollView is bound to the id scrollViewShivamReg. The description names the
    // field, not the id, so error text points at the Java member.
    view = finder.findRequiredView(source, R.id.scrollViewShivamReg, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollViewShivamReg, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.linearNotEligible, "field 'linearNotEligible'");
    target.linearNotEligible = finder.castView(view, R.id.linearNotEligible, "field 'linearNotEligible'");
    view = finder.findRequiredView(source, R.id.lblNotApplyable, "field 'lblNotApplyable'");
    target.lblNotApplyable = finder.castView(view, R.id.lblNotApplyable, "field 'lblNotApplyable'");
  }

  /**
   * Clearing every bound field drops the target's references to the views, so it no longer holds
   * the view tree after unbinding. Later access to these fields gives null.
   */
  @Override
  public void unbind(T target) {
    target.instituteSpinner = null;
    target.studentNameEt = null;
    target.parentNameSpinner = null;
    target.relationWithChildEt = null;
    target.stdEt = null;
    target.divEt = null;
    target.rollNoEt = null;
    target.grNoEt = null;
    target.occupationEt = null;
    target.parentMobileNoEt = null;
    target.shivamDesignationSpinner = null;
    target.shivamSubmit = null;
    target.shivamCancel = null;
    target.scrollView = null;
    target.linearNotEligible = null;
    target.lblNotApplyable = null;
  }
}
