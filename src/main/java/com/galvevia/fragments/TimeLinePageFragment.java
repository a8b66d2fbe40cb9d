/*
 * Shows a dashboard of homework, notice and circular counts, both for today and in total, for one
 * student. newInstance stores the student id in the fragment arguments. onCreateView binds the
 * views, animates the three count rows, resets all six counts to 0 and starts the request.
 * getCOunterDetails posts the id as a multipart field, shows a blocking progress dialog and fills
 * the counts from the asynchronous reply, while onDestroyView dismisses that dialog if the view
 * goes away first.
 */
package com.galvevia.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvevia.R;
import com.galvevia.responsemodels.DashboardApiResponseObj;
import com.galvevia.util.ApiClient;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;
import com.fujiyuu75.sequent.Animation;
import com.fujiyuu75.sequent.Sequent;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimeLinePageFragment extends Fragment {

    @Bind(R.id.todayHwCount)
    TextView todayHwCount;
    @Bind(R.id.totalHwCount)
    TextView totalHwCount;
    @Bind(R.id.todayNoticeCount)
    TextView todayNoticeCount;
    @Bind(R.id.totalNoticeCOunt)
    TextView totalNoticeCOunt;
    @Bind(R.id.todayCircularCount)
    TextView todayCircularCount;
    @Bind(R.id.totalCircularCount)
    TextView totalCircularCount;
    @Bind(R.id.circularcountLn)
    LinearLayout circularcountLn;
    @Bind(R.id.noticecountLn)
    LinearLayout noticecountLn;
    @Bind(R.id.hwcountLn)
    LinearLayout hwcountLn;
    /**
     * Holds the dialog of the latest request so onDestroyView can dismiss it; the callbacks
     * dismiss their own captured copy.
     */
    private Context context;
    private ProgressDialog counterProgress;
    /**
     * Argument keys written by newInstance and read back in onCreateView.
     */
    public static final String STUDENT_ID = "STUDENT_ID";
    public static final String STUDENT_NAME = "STUDENT_NAME";

    public TimeLinePageFragment() {
        // Required empty public constructor
    }

    public static TimeLinePageFragment newInstance(String studentId, String studentname) {

        TimeLinePageFragment fragment = new TimeLinePageFragment();
        Bundle args = new Bundle();
        args.putString(STUDENT_ID, studentId);
        args.putString(STUDENT_NAME, studentname);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied;
        // ButterKnife.bind must run before any @Bind field is used, since every field below is
        // null until then.
        View view = inflater.inflate(R.layout.timelinefragment, null);
        ButterKnife.bind(this, view);
        context = getActivity();
        // Stays empty when the fragment was created without arguments, and that empty id is still
        // sent to the server.
        String studentId = "";
        if (getArguments() != null) {
            studentId = getArguments().getString(STUDENT_ID);
            String studentName = getArguments().getString(STUDENT_NAME);
        }
        try {

            // Each of the three rows gets the same FADE_IN_UP animation with a 400 ms duration and
            // a 300 ms delay.
            Sequent.origin(circularcountLn)
                    .duration(400)
                    .delay(300)
                    .anim(context, Animation.FADE_IN_UP)
                    .start();

            Sequent.origin(noticecountLn)
                    .duration(400)
                    .delay(300)
                    .anim(context, Animation.FADE_IN_UP)
                    .start();

            Sequent.origin(hwcountLn)
                    .duration(400)
                    .delay(300)
                    .anim(context, Animation.FADE_IN_UP)
                    .start();

            // Counts show 0 until the reply arrives, and they stay 0 if the request fails or
            // returns a non-200 status.
            totalCircularCount.setText("0");
            totalHwCount.setText("0");
            totalNoticeCOunt.setText("0");
            todayCircularCount.setText("0");
            todayHwCount.setText("0");
            todayNoticeCount.setText("0");

            getCOunterDetails(studentId);
        } catch (Exception ex) {
            // Any exception thrown above is only printed, and the view is still returned, possibly
            // with counts unset or animations not started.
            ex.printStackTrace();
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        if (counterProgress != null && counterProgress.isShowing()) {
            counterProgress.dismiss();
        }
        super.onDestroyView();
    }

    private void getCOunterDetails(String studentId) {
        android.app.ProgressDialog progressDoalog = null;
        try {
            // The dialog is non-cancelable, so it stays on screen until one of the callbacks, the
            // catch below or onDestroyView dismisses it.
            progressDoalog = new android.app.ProgressDialog(context);
            progressDoalog.setMessage("Getting Counters...");
            progressDoalog.setCancelable(false);
            progressDoalog.show();
            counterProgress = progressDoalog;


            FileUploadService service =
                    ApiClient.getClient().create(FileUploadService.class);

            HashMap<String, RequestBody> requestBodyMap = new HashMap<>();

            // The single form part StudentId carries the id; the second argument of
            // getCounterdetailsAPI is passed as null.
            requestBodyMap.put("StudentId", NetworkUtils.createPartFromString(studentId));

            final android.app.ProgressDialog finalProgress = progressDoalog;
            Call<DashboardApiResponseObj> call = service.getCounterdetailsAPI(requestBodyMap, null);
            // enqueue returns at once; the callbacks run after the request completes and write to
            // the count views directly.
            call.enqueue(new Callback<DashboardApiResponseObj>() {
                @Override
                public void onResponse(Call<DashboardApiResponseObj> call, Response<DashboardApiResponseObj> response) {
                    int statusCode = response.code();
                    if (statusCode == 200) {

                        DashboardApiResponseObj responseObj = response.body();
                        // Only a 200 response with a non-empty result list changes the counts; any
                        // other status leaves the values already shown.
                        if (responseObj.getResult().size() > 0) {
                            List<DashboardApiResponseObj.ResultBean> msgs = responseObj.getResult();

                            // Resetting before the loop means a category or type missing from the
                            // reply shows 0 rather than an older value.
                            totalCircularCount.setText("0");
                            totalHwCount.setText("0");
                            totalNoticeCOunt.setText("0");
                            todayCircularCount.setText("0");
                            todayHwCount.setText("0");
                            todayNoticeCount.setText("0");

                            // Each entry is matched on text and type ignoring case, so Homework
                            // with TODAY sets todayHwCount; if two entries share a pair the later
                            // one wins, and entries that match none of the six pairs are ignored.
                            for (DashboardApiResponseObj.ResultBean msg : msgs) {

                                if (msg.getText().equalsIgnoreCase("Circular") && msg.getTypes().equalsIgnoreCase("Total")) {

                                    // Count arrives as a decimal string, and replace strips the
                                    // .0000 suffix, so 12.0000 shows as 12, while any other format
                                    // such as 12.5 is shown unchanged.
                                    totalCircularCount.setText(msg.getCount().replace(".0000", ""));
                                }

                                if (msg.getText().equalsIgnoreCase("Homework") && msg.getTypes().equalsIgnoreCase("Total")) {

                                    totalHwCount.setText(msg.getCount().replace(".0000", ""));
                                }

                                if (msg.getText().equalsIgnoreCase("Notice") && msg.getTypes().equalsIgnoreCase("Total")) {

                                    totalNoticeCOunt.setText(msg.getCount().replace(".0000", ""));
                                }

                                if (msg.getText().equalsIgnoreCase("Circular") && msg.getTypes().equalsIgnoreCase("Today")) {

                                    todayCircularCount.setText(msg.getCount().replace(".0000", ""));
                                }

                                if (msg.getText().equalsIgnoreCase("Homework") && msg.getTypes().equalsIgnoreCase("Today")) {

                                    todayHwCount.setText(msg.getCount().replace(".0000", ""));
                                }

                                if (msg.getText().equalsIgnoreCase("Notice") && msg.getTypes().equalsIgnoreCase("Today")) {

                                    todayNoticeCount.setText(msg.getCount().replace(".0000", ""));
                                }
                            }
                        }
                    }
                    // Dismissed for every response, including non-200 ones.
                    finalProgress.dismiss();
                }

                @Override
                public void onFailure(Call<DashboardApiResponseObj> call, Throwable t) {
                    finalProgress.dismiss();

                    // Only failures whose message contains Failed to connect produce a toast;
                    // other failures just close the dialog.
                    if (t.getMessage() != null && t.getMessage().contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progressDoalog.dismiss();
        }
    }
}
