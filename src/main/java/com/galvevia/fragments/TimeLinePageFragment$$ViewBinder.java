/*
 * Connects TimeLinePageFragment's nine view fields to views in its inflated layout, and later
 * clears them. bind looks up each view by resource id in the source and casts it to the field's
 * declared type: TextView for the six counts and LinearLayout for the three rows. unbind sets the
 * same nine fields back to null so the fragment no longer holds those views.
 */
package com.galvevia.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvevia.R;

public class TimeLinePageFragment$$ViewBinder<T extends TimeLinePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error, so a layout missing any of these ids fails here at bind time rather
    // than later with a null field.
    view = finder.findRequiredView(source, R.id.todayHwCount, "field 'todayHwCount'");
    target.todayHwCount = finder.castView(view, R.id.todayHwCount, "field 'todayHwCount'");
    view = finder.findRequiredView(source, R.id.totalHwCount, "field 'totalHwCount'");
    target.totalHwCount = finder.castView(view, R.id.totalHwCount, "field 'totalHwCount'");
    view = finder.findRequiredView(source, R.id.todayNoticeCount, "field 'todayNoticeCount'");
    target.todayNoticeCount = finder.castView(view, R.id.todayNoticeCount, "field 'todayNoticeCount'");
    view = finder.findRequiredView(source, R.id.totalNoticeCOunt, "field 'totalNoticeCOunt'");
    target.totalNoticeCOunt = finder.castView(view, R.id.totalNoticeCOunt, "field 'totalNoticeCOunt'");
    view = finder.findRequiredView(source, R.id.todayCircularCount, "field 'todayCircularCount'");
    target.todayCircularCount = finder.castView(view, R.id.todayCircularCount, "field 'todayCircularCount'");
    view = finder.findRequiredView(source, R.id.totalCircularCount, "field 'totalCircularCount'");
    target.totalCircularCount = finder.castView(view, R.id.totalCircularCount, "field 'totalCircularCount'");
    view = finder.findRequiredView(source, R.id.circularcountLn, "field 'circularcountLn'");
    target.circularcountLn = finder.castView(view, R.id.circularcountLn, "field 'circularcountLn'");
    view = finder.findRequiredView(source, R.id.noticecountLn, "field 'noticecountLn'");
    target.noticecountLn = finder.castView(view, R.id.noticecountLn, "field 'noticecountLn'");
    view = finder.findRequiredView(source, R.id.hwcountLn, "field 'hwcountLn'");
    target.hwcountLn = finder.castView(view, R.id.hwcountLn, "field 'hwcountLn'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field added to bind but not here keeps its
   * view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.todayHwCount = null;
    target.totalHwCount = null;
    target.todayNoticeCount = null;
    target.totalNoticeCOunt = null;
    target.todayCircularCount = null;
    target.totalCircularCount = null;
    target.circularcountLn = null;
    target.noticecountLn = null;
    target.hwcountLn = null;
  }
}
