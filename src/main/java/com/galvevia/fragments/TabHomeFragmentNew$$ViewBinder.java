/*
 * ButterKnife binder for TabHomeFragmentNew. bind looks up the required R.id.addFiltrartion view
 * in the source, casts it and stores it in the fragment's addFiltrartion field, and unbind clears
 * that field again.
 */
package com.galvevia.fragments;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.ButterKnife;

import com.galvevia.R;

public class TabHomeFragmentNew$$ViewBinder<T extends TabHomeFragmentNew> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addFiltrartion, "field 'addFiltrartion'");
    target.addFiltrartion = finder.castView(view, R.id.addFiltrartion, "field 'addFiltrartion'");
  }

  @Override public void unbind(T target) {
    target.addFiltrartion = null;
  }
}
