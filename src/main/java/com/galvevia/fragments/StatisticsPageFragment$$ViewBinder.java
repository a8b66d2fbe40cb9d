/*
 * Copies views from an inflated layout into the fields of a StatisticsPageFragment, and clears
 * them again. ButterKnife calls bind with a Finder and the source view. Each field is found by its
 * resource id and cast to the field's declared type. unbind sets the same nineteen fields back to
 * null, so the fragment holds none of these views after release.
 */
package com.galvevia.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvevia.R;
import com.github.mikephil.charting.charts.PieChart;

/**
 * The generic bound lets one binder fill any subclass of StatisticsPageFragment, because it only
 * writes fields declared on that class.
 */
public class StatisticsPageFragment$$ViewBinder<T extends StatisticsPageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view that must exist and then casts it. The quoted description
   * names the field in the error ButterKnife raises when the id is absent or the view has another
   * type. The first missing or mistyped view stops binding at that field, so the fields after it
   * stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.innovationsRl, "field 'innovationsRl'");
    target.innovationsRl = (RelativeLayout) finder.castView(view, R.id.innovationsRl, "field 'innovationsRl'");
    view = finder.findRequiredView(source, R.id.feesRL, "field 'feesRL'");
    target.feesRL = (RelativeLayout) finder.castView(view, R.id.feesRL, "field 'feesRL'");
    view = finder.findRequiredView(source, R.id.attendanceRL, "field 'attendanceRL'");
    target.attendanceRL = (RelativeLayout) finder.castView(view, R.id.attendanceRL, "field 'attendanceRL'");
    view = finder.findRequiredView(source, R.id.homeworkRL, "field 'homeworkRL'");
    target.homeworkRL = (RelativeLayout) finder.castView(view, R.id.homeworkRL, "field 'homeworkRL'");
    view = finder.findRequiredView(source, R.id.noticeRL, "field 'noticeRL'");
    target.noticeRL = (RelativeLayout) finder.castView(view, R.id.noticeRL, "field 'noticeRL'");
    view = finder.findRequiredView(source, R.id.circularsRL, "field 'circularsRL'");
    target.circularsRL = (RelativeLayout) finder.castView(view, R.id.circularsRL, "field 'circularsRL'");
    view = finder.findRequiredView(source, R.id.feesdueTv, "field 'feesdueTv'");
    target.feesdueTv = (TextView) finder.castView(view, R.id.feesdueTv, "field 'feesdueTv'");
    view = finder.findRequiredView(source, R.id.attendanceTv, "field 'attendanceTv'");
    target.attendanceTv = (TextView) finder.castView(view, R.id.attendanceTv, "field 'attendanceTv'");
    view = finder.findRequiredView(source, R.id.homeworkTv, "field 'homeworkTv'");
    target.homeworkTv = (TextView) finder.castView(view, R.id.homeworkTv, "field 'homeworkTv'");
    view = finder.findRequiredView(source, R.id.noticeTv, "field 'noticeTv'");
    target.noticeTv = (TextView) finder.castView(view, R.id.noticeTv, "field 'noticeTv'");
    view = finder.findRequiredView(source, R.id.circularsTv, "field 'circularsTv'");
    target.circularsTv = (TextView) finder.castView(view, R.id.circularsTv, "field 'circularsTv'");
    view = finder.findRequiredView(source, R.id.innovationsTv, "field 'innovationsTv'");
    target.innovationsTv = (TextView) finder.castView(view, R.id.innovationsTv, "field 'innovationsTv'");
    // The field name differs from the id here: mChart is filled from chart1, and the error
    // description uses the field name.
    view = finder.findRequiredView(source, R.id.chart1, "field 'mChart'");
    target.mChart = (PieChart) finder.castView(view, R.id.chart1, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.feesLinear, "field 'feesLinear'");
    target.feesLinear = (LinearLayout) finder.castView(view, R.id.feesLinear, "field 'feesLinear'");
    view = finder.findRequiredView(source, R.id.homeworkLinear, "field 'homeworkLinear'");
    target.homeworkLinear = (LinearLayout) finder.castView(view, R.id.homeworkLinear, "field 'homeworkLinear'");
    view = finder.findRequiredView(source, R.id.noticeLinear, "field 'noticeLinear'");
    target.noticeLinear = (LinearLayout) finder.castView(view, R.id.noticeLinear, "field 'noticeLinear'");
    view = finder.findRequiredView(source, R.id.circularLinear, "field 'circularLinear'");
    target.circularLinear = (LinearLayout) finder.castView(view, R.id.circularLinear, "field 'circularLinear'");
    view = finder.findRequiredView(source, R.id.innovationLinear, "field 'innovationLinear'");
    target.innovationLinear = (LinearLayout) finder.castView(view, R.id.innovationLinear, "field 'innovationLinear'");
    // The order of binding does not change the result. It only decides which missing view is
    // reported first.
    view = finder.findRequiredView(source, R.id.pathdarshiniLinear, "field 'pathdarshiniLinear'");
    target.pathdarshiniLinear = (LinearLayout) finder.castView(view, R.id.pathdarshiniLinear, "field 'pathdarshiniLinear'");
  }

  /**
   * Nulls exactly the nineteen fields set in bind, in the same order. The four layouts the
   * fragment finds itself with findViewById are not touched.
   */
  @Override public void unbind(T target) {
    target.innovationsRl = null;
    target.feesRL = null;
    target.attendanceRL = null;
    target.homeworkRL = null;
    target.noticeRL = null;
    target.circularsRL = null;
    target.feesdueTv = null;
    target.attendanceTv = null;
    target.homeworkTv = null;
    target.noticeTv = null;
    target.circularsTv = null;
    target.innovationsTv = null;
    target.mChart = null;
    target.feesLinear = null;
    target.homeworkLinear = null;
    target.noticeLinear = null;
    target.circularLinear = null;
    target.innovationLinear = null;
    target.pathdarshiniLinear = null;
  }
}
