/*
 * Binds the two annotated views of a LoginActivity from the given source hierarchy, failing if
 * either is absent, and clears both references on unbind. bind must run before the activity reads
 * either field.
 */
package com.galvevia;

import android.view.View;

import butterknife.ButterKnife;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.alreadyHaveOTPRl, "field 'alreadyHaveOTPRl'");
    target.alreadyHaveOTPRl = finder.castView(view, R.id.alreadyHaveOTPRl, "field 'alreadyHaveOTPRl'");
    view = finder.findRequiredView(source, R.id.clickhere, "field 'clickhere'");
    target.clickhere = finder.castView(view, R.id.clickhere, "field 'clickhere'");
  }

  @Override
  public void unbind(T target) {
    target.alreadyHaveOTPRl = null;
    target.clickhere = null;
  }
}
