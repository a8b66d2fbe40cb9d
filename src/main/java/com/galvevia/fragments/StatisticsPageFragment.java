/*
 * Shows a dashboard for one student: counters for circulars, homework, innovations, notices and
 * fees, an attendance pie chart, and tiles that open other screens. onCreateView binds the views,
 * reads the student id and name from the arguments, starts fade-in animations, requests the
 * counters and attaches click listeners. The request runs asynchronously. Its callback fills the
 * text views and stores the present, absent and leave counts in fields, which setChartData and
 * setDataTochart then turn into pie slices. Most tiles pass the student id, and for detail pages
 * also the name, as intent extras. The exam-result tile passes them through shared preferences
 * instead.
 */
package com.galvevia.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvevia.AttendanceGraph;
import com.galvevia.DetailsPageActivity;
import com.galvevia.DocumentListActivity;
import com.galvevia.HCSActivity;
import com.galvevia.PathDarshiniDashboard;
import com.galvevia.PreferenceHelper;
import com.galvevia.R;
import com.galvevia.TransportDetailsViewPage;
import com.galvevia.responsemodels.DashboardApiResponseObj;
import com.galvevia.util.ApiClient;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;
import com.fujiyuu75.sequent.Animation;
import com.fujiyuu75.sequent.Sequent;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatisticsPageFragment extends Fragment {

    /**
     * Fields marked with Bind are filled by the generated binder when ButterKnife.bind runs in
     * onCreateView. They are null before then.
     */
    @Bind(R.id.innovationsRl)
    RelativeLayout innovationsRl;
    @Bind(R.id.feesRL)
    RelativeLayout feesRL;
    @Bind(R.id.attendanceRL)
    RelativeLayout attendanceRL;
    @Bind(R.id.homeworkRL)
    RelativeLayout homeworkRL;
    @Bind(R.id.noticeRL)
    RelativeLayout noticeRL;
    @Bind(R.id.circularsRL)
    RelativeLayout circularsRL;
    @Bind(R.id.feesdueTv)
    TextView feesdueTv;
    @Bind(R.id.attendanceTv)
    TextView attendanceTv;
    @Bind(R.id.homeworkTv)
    TextView homeworkTv;
    @Bind(R.id.noticeTv)
    TextView noticeTv;
    @Bind(R.id.circularsTv)
    TextView circularsTv;
    @Bind(R.id.innovationsTv)
    TextView innovationsTv;
    /**
     * Bound from the chart1 id. It gets its settings and data only in setChartData, after an
     * attendance entry arrives.
     */
    @Bind(R.id.chart1)
    PieChart mChart;
    @Bind(R.id.feesLinear)
    LinearLayout feesLinear;
    @Bind(R.id.homeworkLinear)
    LinearLayout homeworkLinear;
    @Bind(R.id.noticeLinear)
    LinearLayout noticeLinear;
    @Bind(R.id.circularLinear)
    LinearLayout circularLinear;
    @Bind(R.id.innovationLinear)
    LinearLayout innovationLinear;

    /**
     * Attendance counts parsed from the counter response. They start at 0, and a count of 0 leaves
     * its slice out of the pie.
     */
    public int attendanceAInt;
    public int attendancePInt;
    public int attendanceLInt;
    /**
     * Argument keys written by newInstance and read back in onCreateView. The same literal text is
     * used as the extra name in the intents below.
     */
    public static final String STUDENT_ID = "STUDENT_ID";
    public static final String STUDENT_NAME = "STUDENT_NAME";
    /**
     * These four are found with findViewById rather than Bind, so the binder's unbind does not
     * clear them.
     */
    public LinearLayout attendanceLinear;
    public LinearLayout transportLinear;
    public LinearLayout hcsLinear;
    public LinearLayout lnExamResult;
    /**
     * Set up in onCreateView. It is used again by the exam-result click to hand the student over
     * to the next screen.
     */
    private PreferenceHelper sharedpreference;
    private String loggedInUsertype = "";
    private String loggedinUserId = "";
    private String curruntUserType = "";
    private FirebaseAnalytics mFirebaseAnalytics;
    @Bind(R.id.pathdarshiniLinear)
    LinearLayout pathdarshiniLinear;
    /**
     * Both start as empty strings and keep that value when the fragment has no arguments. In that
     * case the counter request sends an empty StudentId.
     */
    String studentId = "";
    String studentNAME = "";
    public String url;
    /**
     * Set to the host activity in onCreateView. It is used for the progress dialog, the toasts and
     * the exam-result intent, so getCOunterDetails must not run before it is assigned.
     */
    private Context context;

    /**
     * Puts the id and name into the argument bundle. This way onCreateView can read them back,
     * including when the fragment is recreated from its saved arguments.
     */
    public static StatisticsPageFragment newInstance(String studentId, String studentNAME) {
        StatisticsPageFragment fragment = new StatisticsPageFragment();
        Bundle args = new Bundle();
        args.putString(STUDENT_ID, studentId);
        args.putString(STUDENT_NAME, studentNAME);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so no container is used to resolve the root's layout
        // parameters.
        View rootView = inflater.inflate(R.layout.statistics_page, null);
        // This must run before any Bind field is used below. It fills those fields through the
        // generated binder.
        ButterKnife.bind(this, rootView);

        context = getActivity();
        // initPref is called before the loads below, just as the exam-result click calls it again
        // before saving.
        sharedpreference = new PreferenceHelper(getActivity(), "VidyaMandirSP");
        sharedpreference.initPref();


        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);


        attendanceLinear = (LinearLayout) rootView.findViewById(R.id.attendanceLinear);
        transportLinear = (LinearLayout) rootView.findViewById(R.id.transportLinear);
        hcsLinear = (LinearLayout) rootView.findViewById(R.id.hcsLinear);
        lnExamResult = (LinearLayout) rootView.findViewById(R.id.lnExamResult);

        loggedInUsertype = sharedpreference.LoadStringPref("LOGGEDIN_USERTYPE", "LOGGEDIN_USERTYPE");
        loggedinUserId = sharedpreference.LoadStringPref("LOGGEDIN_USERID", "LOGGEDIN_USERID");
        curruntUserType = sharedpreference.LoadStringPref("CURRENT_USERTYPE",
                "CURRENT_USERTYPE");

        // Without arguments, studentId and studentNAME keep their empty defaults.
        if (getArguments() != null) {
            studentId = getArguments().getString(STUDENT_ID);
            studentNAME = getArguments().getString(STUDENT_NAME);
        }

        getActivity().getIntent().getExtras().getString(
                "StudentFullName");
        getActivity().getIntent().getExtras().getString("FMobNo");

        // One try block covers everything from the animations to the last listener. An exception
        // stops the rest of the setup, so tiles after the failing step get no listener, but
        // rootView is still returned.
        try {

            // Each of the six cards gets the same fade-in-up animation with duration 400 and delay
            // 300.
            Sequent.origin(innovationsRl).duration(400).delay(300).anim(context,
                    Animation.FADE_IN_UP).start();
            Sequent.origin(feesRL).duration(400).delay(300).anim(context,
                    Animation.FADE_IN_UP).start();
            Sequent.origin(attendanceRL).duration(400).delay(300).anim(context,
                    Animation.FADE_IN_UP).start();
            Sequent.origin(homeworkRL).duration(400).delay(300).anim(context,
                    Animation.FADE_IN_UP).start();
            Sequent.origin(noticeRL).duration(400).delay(300).anim(context,
                    Animation.FADE_IN_UP).start();
            Sequent.origin(circularsRL).duration(400).delay(300).anim(context,
                    Animation.FADE_IN_UP).start();

            // Returns as soon as the request is queued. The counters and chart fill in later from
            // the callback, so the listeners below are attached while the request is still
            // pending.
            getCOunterDetails(studentId);


            // The listeners below, except exam results, send these copies taken at setup time
            // rather than reading the fields when clicked.
            final String finalStudentId = studentId;
            final String finalStudentNAME = studentNAME;
            // The homework, notice, circular and innovation tiles all open DetailsPageActivity.
            // They differ only in the ModuleName extra.
            homeworkLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), DetailsPageActivity.class);
                    i.putExtra("ModuleName", "Homework");
                    i.putExtra("STUDENT_NAME", finalStudentNAME);
                    i.putExtra("STUDENT_ID", finalStudentId);
                    startActivity(i);
                }
            });


            // The HCS, attendance and transport screens each receive only the student id.
            hcsLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), HCSActivity.class);
                    i.putExtra("STUDENT_ID", finalStudentId);
                    startActivity(i);
                }
            });


            attendanceLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(getActivity(), AttendanceGraph.class);
                    i.putExtra("STUDENT_ID", finalStudentId);
                    startActivity(i);
                }
            });


            transportLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), TransportDetailsViewPage.class);
                    i.putExtra("STUDENT_ID", finalStudentId);
                    startActivity(i);
                }
            });

            noticeLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Logs a select-content analytics event before opening the page, using the
                    // layout's resource id as the item id. The Path Darshini and circular tiles
                    // follow the same pattern with their own item names.
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(noticeLinear.getId()));
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Notice");
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "LinearLayout");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                    Log.d("tag",
                            "StatisticsPageFragment: mFirebaseAnalytics Notice id is ----->>>>>>>> " + String.valueOf(noticeLinear.getId()));

                    Intent i = new Intent(getActivity(), DetailsPageActivity.class);
                    i.putExtra("ModuleName", "Notice");
                    i.putExtra("STUDENT_NAME", finalStudentNAME);
                    i.putExtra("STUDENT_ID", finalStudentId);
                    startActivity(i);
                }
            });

            pathdarshiniLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(pathdarshiniLinear.getId()));
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Path Darshini");
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "LinearLayout");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                    Log.d("tag",
                            "StatisticsPageFragment: mFirebaseAnalytics Path Darshini id is ----->>>>>>>> " + String.valueOf(pathdarshiniLinear.getId()));

                    Intent i = new Intent(getActivity(), PathDarshiniDashboard.class);
                    i.putExtra("STUDENT_ID", finalStudentId);
                    startActivity(i);
                }
            });

            circularLinear.setOnClickListener(v -> {

                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(circularLinear.getId()));
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Circulars");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "LinearLayout");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                Log.d("tag", "StatisticsPageFragment: mFirebaseAnalytics Circulars id is ----->>>>>>>> " + String.valueOf(circularLinear.getId()));

                Intent i = new Intent(getActivity(), DetailsPageActivity.class);
                i.putExtra("ModuleName", "Circular");
                i.putExtra("STUDENT_NAME", finalStudentNAME);
                i.putExtra("STUDENT_ID", finalStudentId);
                startActivity(i);
            });

            innovationLinear.setOnClickListener(v -> {

                Intent i = new Intent(getActivity(), DetailsPageActivity.class);
                i.putExtra("ModuleName", "Innovations");
                i.putExtra("STUDENT_NAME", finalStudentNAME);
                i.putExtra("STUDENT_ID", finalStudentId);
                startActivity(i);
            });

            // Reads the studentNAME and studentId fields at click time. It saves them to
            // preferences under StudentName and StudentId, and calls ApplyPref before starting
            // DocumentListActivity, which gets only the IsFromDashboard extra.
            lnExamResult.setOnClickListener(v -> {
                sharedpreference.initPref();
                sharedpreference.SaveStringPref("StudentName", studentNAME);
                sharedpreference.SaveStringPref("StudentId", studentId);
                sharedpreference.ApplyPref();

                Intent resultIntent = new Intent(context, DocumentListActivity.class);
                resultIntent.putExtra("IsFromDashboard", "Yes");
                startActivity(resultIntent);
            });

        } catch (Exception x) {
            x.printStackTrace();
        }

        return rootView;
    }

    /**
     * Sets the pie chart's look and touch behaviour, then rebuilds its data from the three
     * attendance counters. The callback calls it after every attendance entry, so the chart shows
     * the counts parsed up to that point.
     */
    private void setChartData() {

        // With percent values on, each slice shows its share of the total. For example, counts 45,
        // 3 and 2 show as 90%, 6% and 4%.
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setCenterTextTypeface(Typeface.SANS_SERIF);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        // Both radii are given as percentages of the chart's radius.
        mChart.setHoleRadius(30f);
        mChart.setTransparentCircleRadius(120f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);


        // The slices come from attendancePInt, attendanceAInt and attendanceLInt, not from these
        // arguments.
        setDataTochart(4, 100);

    }


    /**
     * Shows a blocking progress dialog and posts the student id to the counter endpoint. The
     * callback then writes each returned count into its text view or attendance field. The dialog
     * is dismissed on every response, on failure, and when building or queueing the call throws.
     */
    private void getCOunterDetails(String studentid) {
        ProgressDialog progress = null;
        try {
            // Because the dialog cannot be cancelled, it stays on screen until onResponse,
            // onFailure or the catch block dismisses it.
            progress = new ProgressDialog(context);
            progress.setMessage("Getting Counters...");
            progress.setCancelable(false);
            progress.show();


            FileUploadService service =
                    ApiClient.getClient().create(FileUploadService.class);

            // The id is sent as a multipart text part keyed StudentId, and the separate part
            // argument is passed as null.
            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("StudentId",
                    NetworkUtils.createPartFromString(studentid));

            okhttp3.MultipartBody.Part esid = null;

            final ProgressDialog finalProgress = progress;
            Call<DashboardApiResponseObj> call = service.getCounterdetailsAPI(params, esid);
            call.enqueue(new Callback<DashboardApiResponseObj>() {
                @Override
                public void onResponse(Call<DashboardApiResponseObj> call,
                                       Response<DashboardApiResponseObj> response) {

                    // Only status 200 is parsed. Any other status just dismisses the dialog and
                    // leaves the views as they were.
                    if (response.code() == 200) {
                        DashboardApiResponseObj dashboardApiResponseObj = response.body();
                        if (dashboardApiResponseObj.getResult().size() > 0) {
                            // Beans are matched by their text, ignoring case. A bean matching none
                            // of the names is skipped, and a later bean with the same text
                            // overwrites the earlier value.
                            for (DashboardApiResponseObj.ResultBean resultBean : dashboardApiResponseObj.getResult()) {

                                //Circular,Homework,Innovations,Notice,Fees

                                if (resultBean.getText().equalsIgnoreCase("Circular")) {
                                    // Removing ".0000" turns a count such as "12.0000" into "12".
                                    // replace removes every occurrence, not only a trailing one.
                                    circularsTv.setText(resultBean.getCount().replace(".0000", ""));
                                }

                                if (resultBean.getText().equalsIgnoreCase("Homework")) {
                                    homeworkTv.setText(resultBean.getCount().replace(".0000", ""));
                                }
                                if (resultBean.getText().equalsIgnoreCase("Innovations")) {
                                    innovationsTv.setText(resultBean.getCount().replace(".0000", ""));
                                }
                                if (resultBean.getText().equalsIgnoreCase("Notice")) {
                                    noticeTv.setText(resultBean.getCount().replace(".0000", ""));
                                }
                                if (resultBean.getText().equalsIgnoreCase("Fees")) {
                                    feesdueTv.setText(resultBean.getCount().replace(".0000", ""));
                                }
                                if (resultBean.getText().equalsIgnoreCase("Attendance")) {

                                    // The types text picks the counter, checked in the order
                                    // Present, Absent, OnLeave. For a count of "45.0000/50.0000",
                                    // the replace gives "45/50", the split takes "45", and 45 is
                                    // stored. The part before the slash must parse as an int.
                                    if (resultBean.getTypes().contains("Present")) {
                                        String attendencePercentage = resultBean.getCount().replace(".0000", "");
                                        String[] parts = attendencePercentage.split("/");
                                        String part1 = parts[0].trim();
                                        attendancePInt = Integer.parseInt(part1);
                                        String.valueOf(attendancePInt);
                                        // Only the present entry updates the visible text, and it
                                        // shows the whole stripped count, such as "45/50".
                                        attendanceTv.setText(resultBean.getCount().replace(".0000", ""));
                                    } else if (resultBean.getTypes().contains("Absent")) {
                                        String attendenceAbsentPercentage = resultBean.getCount().replace(".0000", "");
                                        String[] parts = attendenceAbsentPercentage.split("/");
                                        attendenceAbsentPercentage = parts[0].trim();
                                        attendanceAInt = Integer.parseInt(attendenceAbsentPercentage);
                                    } else if (resultBean.getTypes().contains("OnLeave")) {
                                        String attendenceLeavePercentage = resultBean.getCount().replace(".0000", "");
                                        String[] parts = attendenceLeavePercentage.split("/");
                                        attendenceLeavePercentage = parts[0].trim();
                                        attendanceLInt = Integer.parseInt(attendenceLeavePercentage);
                                    }
                                    // This runs for every attendance bean, even one whose types
                                    // match none of the three. Each time it rebuilds the chart
                                    // from the counters set so far.
                                    setChartData();
                                }

                            }
                        }
                    }
                    // Runs for every response, whatever its status.
                    finalProgress.dismiss();

                }

                @Override
                public void onFailure(Call<DashboardApiResponseObj> call, Throwable t) {

                    // Failures are told apart only by the exception message. String.valueOf turns
                    // a null message into "null", which falls through to the generic toast.
                    finalProgress.dismiss();
                    // A body that fails to parse with this message is reported to the user as
                    // having no records.
                    if (String.valueOf(t.getMessage()).contains(
                            "java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                    } else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception x) {
            // Catches only errors raised while building or queueing the request. Exceptions thrown
            // inside the callbacks do not reach this block.
            x.printStackTrace();
            progress.dismiss();
        }
    }

    /**
     * Adds one slice for each non-zero counter, in the order Present, Absent, On Leave. If all
     * three counters are 0, the data set has no entries.
     */
    private void setDataTochart(int count, float range) {

        ArrayList<PieEntry> entries = new ArrayList<>();


        // Each int passes through its decimal text to a float: 45 becomes "45" and then 45.0f.
        float fisrt = Float.parseFloat(Integer.toString(attendancePInt));
        float secondt = Float.parseFloat(Integer.toString(attendanceAInt));
        float thirdt = Float.parseFloat(Integer.toString(attendanceLInt));

        if (fisrt != 0)
            entries.add(new PieEntry(fisrt, "Present"));
        if (secondt != 0)
            entries.add(new PieEntry(secondt, "Absent"));
        if (thirdt != 0)
            entries.add(new PieEntry(thirdt, "ON Leave"));



        ArrayList<Integer> colors = new ArrayList<>();
        // One colour per added slice, in list order: green Present, red Absent, blue On Leave.
        if (fisrt != 0)
            colors.add(Color.rgb(0, 153, 0));
        // The colour list is built under the same conditions as the entries, so colour i always
        // belongs to slice i.
        if (secondt != 0)
            colors.add(Color.rgb(252, 3, 22));
        if (thirdt != 0)
            colors.add(Color.rgb(5, 6, 250));

        // The data set label is left empty.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);

        dataSet.setColors(colors);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        // A tapped slice moves outward by 5 dp. Tapping works because setChartData turns on
        // highlight per tap.
        dataSet.setSelectionShift(5f);

        // PercentFormatter adds the percent sign to the share values that setUsePercentValues
        // produces.
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);
        data.setValueTypeface(Typeface.SANS_SERIF);
        // Setting new data replaces the previous slices. highlightValues(null) clears any
        // selection left from them, and invalidate redraws the chart.
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        mChart.invalidate();

    }


    /**
     * Only calls the superclass; it adds no behaviour of its own.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
