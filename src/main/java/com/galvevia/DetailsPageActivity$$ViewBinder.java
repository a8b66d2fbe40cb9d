/*
 * Connects the view fields of DetailsPageActivity to views in a layout and later lets them go.
 * bind fills seven fields from resource ids, and unbind sets those same seven fields back to null.
 * So bind must run before any of these fields is read, and after unbind none of them can be used.
 */
package com.galvevia;

import android.view.View;

public class DetailsPageActivity$$ViewBinder<T extends com.galvevia.DetailsPageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a missing id fails here with the quoted field name in the
     * message instead of leaving a null field; castView then converts the found view to the
     * field's declared type.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fromdate, "field 'fromdate'");
        target.fromdate = finder.castView(view, R.id.fromdate, "field 'fromdate'");
        view = finder.findRequiredView(source, R.id.toDate, "field 'toDate'");
        target.toDate = finder.castView(view, R.id.toDate, "field 'toDate'");
        view = finder.findRequiredView(source, R.id.detailsSubjectSpinner, "field 'detailsSubjectSpinner'");
        target.detailsSubjectSpinner = finder.castView(view, R.id.detailsSubjectSpinner, "field 'detailsSubjectSpinner'");
        // The id and the field name differ here: the layout id swipeRefreshLayout fills the field
        // swipeRefreshLayoutln.
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayoutln'");
        target.swipeRefreshLayoutln = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayoutln'");
        view = finder.findRequiredView(source, R.id.recycleList, "field 'recycleList'");
        target.recycleList = finder.castView(view, R.id.recycleList, "field 'recycleList'");
        view = finder.findRequiredView(source, R.id.timelimitLn, "field 'timelimitLn'");
        target.timelimitLn = finder.castView(view, R.id.timelimitLn, "field 'timelimitLn'");
        view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
        target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    }

    @Override public void unbind(T target) {
        target.fromdate = null;
        target.toDate = null;
        target.detailsSubjectSpinner = null;
        target.swipeRefreshLayoutln = null;
        target.recycleList = null;
        target.timelimitLn = null;
        target.spinner = null;
    }
}
