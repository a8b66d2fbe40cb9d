/*
 * Shows a student's attendance on a month calendar, with the date, status and remarks of one day
 * at a time. Two requests with the same StudentId are sent. getAttendacneList1 runs once from
 * onCreate and turns each record into a coloured calendar event. getAttendacneList runs on every
 * onResume and refills the shared list, which the day-click and month-scroll listeners search.
 * Each record's date comes in a dash form or a slash form with AM/PM, and each method picks its
 * parser by whether the string holds '/'. onDestroy cancels both calls and dismisses their
 * progress dialogs.
 */
package com.galvevia;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvevia.Pojo.InOut;
import com.galvevia.util.ApiClient;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;
import com.galvevia.util.Utils;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class AttendanceGraph extends AppCompatActivity {

    /**
     * Month-and-year label for the toolbar after a month scroll, e.g. the first of March 2024
     * gives "March-2024" in an English locale.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("MMMM-yyyy", Locale.getDefault());
    public TextView tv_toolbar, aDate, aStatus, aRemarks;
    public CompactCalendarView compactCalendarView;
    public Context context;
    /**
     * Turns a day string such as "15-03-2024" back into a Date, whose millisecond value becomes
     * the time of a calendar event.
     */
    private SimpleDateFormat sdf_date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    private String monthName = "";
    private String studentID = "";
    /**
     * Records from the latest getAttendacneList response, kept in server order. The listeners only
     * read it, and Retrofit delivers its callbacks on Android's main thread, so one thread touches
     * it. It stays empty until that first response arrives.
     */
    ArrayList<InOut> list = new ArrayList<>();
    /**
     * progress1 belongs to getAttendacneList and progress to getAttendacneList1. When both
     * requests are running, both dialogs can show at once.
     */
    ProgressDialog progress1 = null, progress = null;
    /**
     * Kept so onDestroy can cancel requests that are still in flight.
     */
    private Call<okhttp3.ResponseBody> attendanceCall, eventsCall;
    private Date currentDate;
    private SimpleDateFormat sdf1, sdf2, sdfTime;
    public MaterialStyledDialog.Builder dialogHeader_1;
    public String str_month;
    public View view1, v1;
    public LinearLayout dayCardsLinear;

    LayoutInflater layoutInflater;
    LayoutAnimationController controller;
    String todaysDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_graph);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Attendance Details");
        getSupportActionBar().setElevation(1f);

        context = this;
        tv_toolbar = (TextView) findViewById(R.id.tv_month);
        compactCalendarView = (CompactCalendarView) findViewById(R.id.compactcalendar_view);

        aDate = (TextView) findViewById(R.id.aDate);
        aStatus = (TextView) findViewById(R.id.aStatus);
        aRemarks = (TextView) findViewById(R.id.aRemarks);

        // sdf1 and sdf2 build the clicked day in the dash and unpadded slash forms, so it can be
        // prefix-matched against the server strings.
        sdf1 = new SimpleDateFormat("dd-MM-yyyy");
        sdf2 = new SimpleDateFormat("M/d/yyyy");
        sdfTime = new SimpleDateFormat("hh:mm");

        // getExtras() must hold a "STUDENT_ID" entry before both requests below are built, because
        // each sends this value.
        studentID = getIntent().getExtras().getString("STUDENT_ID");

        // Started before the listener is set. The calendar stays invisible until this response is
        // handled.
        getAttendacneList1();

        Calendar c = Calendar.getInstance();
        int date = c.get(Calendar.DAY_OF_MONTH);
        int currentYear = c.get(Calendar.YEAR);
        int currentMonth = c.get(Calendar.MONTH);
        currentDate = c.getTime();
        Log.d("tag", "date is " + currentDate);

        // Date.toString() is reparsed into the "dd-MM-yyyy" form, e.g. "15-03-2024".
        // getAttendacneList compares each record's day against this value. onCreate always runs
        // before onResume, so it is set before that request starts.
        todaysDate = getConvertedDate1(String.valueOf(currentDate));

        // Calendar.MONTH counts from 0, so March gives 2 and "3" is passed on.
        monthName = Utils.getMonthName(String.valueOf(currentMonth + 1)) + "-" + String.valueOf(currentYear);
        tv_toolbar.setText(monthName);

        compactCalendarView.setUseThreeLetterAbbreviation(true);

        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onDayClick(Date dateClicked) {

                // When this check fails, only a toast is shown, and the labels and highlight keep
                // their previous values.
                if (new ConnectionDetector(context).isConnectingToInternet()) {

                    // The neutral highlight is set first. A day with no record, or with a status
                    // other than P, A or L, then does not keep the colour of the previously
                    // selected day.
                    compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#f23bec"));

                    // Each non-matching entry writes dashes, and the first match breaks out of the
                    // loop. The labels end up showing the first matching record, or dashes if none
                    // matches. When list is empty, nothing is written.
                    for (int i = 0; i < list.size(); i++) {

                        String clickedDayDate = "";
                        // The server sends dates either as "dd-MM-yyyy hh:mm:ss" or as "MM/dd/yyyy
                        // hh:mm:ss a". The clicked day is formatted in whichever form this entry
                        // uses, so startsWith compares like with like. In the slash form, sdf2
                        // leaves out leading zeros, so the padded form is tried when it does not
                        // match.
                        if (list.get(i).getDt().contains("/")) {
                            // For 5 March 2024, sdf2 gives "3/5/2024". If the entry reads
                            // "03/05/2024 …", the retry gives "03/05/2024". The format is chosen
                            // per entry, so a list mixing both forms is still matched.
                            clickedDayDate = sdf2.format(dateClicked);
                            if (!list.get(i).getDt().startsWith(clickedDayDate)) {
                                clickedDayDate = new SimpleDateFormat("MM/dd/yyyy").format(dateClicked);
                            }
                        } else {
                            clickedDayDate = sdf1.format(dateClicked);
                        }

                        // A prefix match ignores the time part of the server string.
                        if (list.get(i).getDt().startsWith(clickedDayDate)) {
                            aDate.setText(getConvertedDate(list.get(i).getDt()));
                            // Only the codes P, A and L are mapped. Any other code leaves the
                            // status text as it was.
                            if (list.get(i).getStatus().equals("P")) {
                                aStatus.setText("Present");
                                compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.GREEN);
                            } else if (list.get(i).getStatus().equals("A")) {
                                aStatus.setText("Absent");

                                compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.RED);
                            } else if (list.get(i).getStatus().equals("L")) {
                                aStatus.setText("Leave");

                                compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.BLUE);
                            }
                            // An empty remark is shown as a dash.
                            if (!list.get(i).getRemarks().equals("")) {
                                aRemarks.setText(list.get(i).getRemarks());
                            } else {
                                aRemarks.setText("  -");
                            }
                            break;
                        } else {
                            aDate.setText("-");
                            aStatus.setText("-");
                            aRemarks.setText("   -");
                        }
                    }

                } else {
                    Toast.makeText(context, "Please check Your Internet Connection.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {

                // str_month gets the same "MMMM-yyyy" text as the toolbar.
                tv_toolbar.setText(sdf.format(firstDayOfNewMonth));
                str_month = sdf.format(firstDayOfNewMonth);

                compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#f23bec"));

                // The dash form and both slash forms are tried here.
                String clickedDayDate = sdf1.format(firstDayOfNewMonth);
                String slashDate = sdf2.format(firstDayOfNewMonth);
                String paddedSlashDate = new SimpleDateFormat("MM/dd/yyyy").format(firstDayOfNewMonth);

                // Each entry is checked against all three forms of the new month's first day. That
                // day's record is shown if it exists, with the same first-match and dash rules as
                // onDayClick.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getDt().startsWith(clickedDayDate) || list.get(i).getDt().startsWith(slashDate)
                            || list.get(i).getDt().startsWith(paddedSlashDate)) {
                        aDate.setText(getConvertedDate(list.get(i).getDt()));

                        if (!list.get(i).getRemarks().equals("")) {
                            aRemarks.setText(list.get(i).getRemarks());
                        } else {
                            aRemarks.setText("  -");
                        }

                        if (list.get(i).getStatus().equals("P")) {
                            aStatus.setText("Present");
                            compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.GREEN);
                        } else if (list.get(i).getStatus().equals("A")) {
                            aStatus.setText("Absent");

                            compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.RED);
                        } else if (list.get(i).getStatus().equals("L")) {
                            aStatus.setText("Leave");
                            compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.BLUE);
                        }

                        break;
                    } else {
                        aDate.setText("-");
                        aStatus.setText("-");
                        aRemarks.setText("   -");
                    }
                }

            }

        });

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first one right after onCreate. The list and the
        // today view are therefore refreshed each time the screen returns.
        getAttendacneList();
    }

    private void getAttendacneList() {

        /*Loads the attendance records of the selected student, fills the list
        and shows today's record, if any, while a ProgressDialog is displayed*/
        try {

            progress1 = new ProgressDialog(this);
            progress1.setMessage("Getting Details..");
            progress1.setCancelable(false);
            progress1.show();

            FileUploadService service =
                    ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("StudentId", NetworkUtils.createPartFromString(studentID));

            // The request is identical to the one in getAttendacneList1, but its response is used
            // to fill list and not the calendar events.
            Call<okhttp3.ResponseBody> call = service.getAttendanceDetails(map);
            attendanceCall = call;

            call.enqueue(new retrofit2.Callback<okhttp3.ResponseBody>() {
                @SuppressLint("SimpleDateFormat")
                @Override
                public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {

                    // Only HTTP 200 is parsed. Any other code just closes the dialog, and list
                    // keeps its previous contents.
                    if (response.code() == 200) {
                        try {

                            String res = response.body().string();

                            JSONObject jsonObject = new JSONObject(res);
                            // optString returns "result" as text whether the server sends an array
                            // or a string holding one. If the key is missing, the text is "", new
                            // JSONArray throws, and the catch below closes the dialog.
                            JSONArray jsonArray = new JSONArray(jsonObject.optString("result"));

                            // The "status" in the body is a separate check from the HTTP code.
                            // optString returns a numeric 200 as "200" too.
                            String message = jsonObject.optString("status");
                            if (message.equals("200")) {

                                // This runs only after the body has parsed and its status is
                                // "200", so a failed refresh keeps the old list.
                                list.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject object = jsonArray.optJSONObject(i);

                                    // getString throws when a key is missing. The outer catch then
                                    // stops the loop, and list keeps only the records read before
                                    // that one.
                                    String date = object.getString("AttendanceDt");
                                    String status = object.getString("AttendanceStatus");
                                    String remarks = object.getString("Remarks");

                                    // This scan compares against records appended earlier in
                                    // this call, using the full server string including the time.
                                    // For the first record list is empty, so this scan sets nothing.
                                    for (int j = 0; j < list.size(); j++) {

                                        if (list.get(j).getDt().startsWith(date)) {
                                            aDate.setText(getConvertedDate(list.get(j).getDt()));
                                            if (list.get(j).getStatus().equals("P")) {
                                                aStatus.setText("Present");
                                                compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.GREEN);
                                            } else if (list.get(j).getStatus().equals("A")) {
                                                aStatus.setText("Absent");

                                                compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.RED);
                                            } else if (list.get(j).getStatus().equals("L")) {
                                                aStatus.setText("Leave");

                                                compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.BLUE);
                                            }
                                            if (!list.get(j).getRemarks().equals("")) {
                                                aRemarks.setText(list.get(j).getRemarks());
                                            } else {
                                                aRemarks.setText("  -");
                                            }

                                            break;
                                        } else {
                                            aDate.setText("-");
                                            aStatus.setText("-");
                                            aRemarks.setText("  -");
                                        }
                                    }

                                    // Example: "15-03-2024 10:30:00" uses the dash parser, and
                                    // "03/15/2024 10:30:00 AM" uses the slash parser with English
                                    // AM/PM. Both reduce to "15-03-2024".
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
                                    if (date.contains("/")) {
                                        sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
                                    }

                                    // A date that fails to parse throws ParseException here. This
                                    // aborts the remaining records in the same way as a missing
                                    // key.
                                    Date dt = sdf.parse(date);

                                    SimpleDateFormat sdfWithoutTime = new SimpleDateFormat("dd-MM-yyyy");
                                    String finalDate = sdfWithoutTime.format(dt);

                                    // When today's record is found, it overwrites whatever the
                                    // scan above left in the labels. Its status picks the
                                    // highlight colour with the same P/A/L mapping.
                                    if (finalDate.equals(todaysDate)) {
                                        aDate.setText(finalDate);
                                        if (status.equals("P")) {
                                            aStatus.setText("Present");
                                            compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.GREEN);
                                        } else if (status.equals("A")) {
                                            aStatus.setText("Absent");

                                            compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.RED);
                                        } else if (status.equals("L")) {
                                            aStatus.setText("Leave");

                                            compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.BLUE);
                                        }

                                        if (!remarks.equals("")) {
                                            aRemarks.setText(remarks);
                                        } else {
                                            aRemarks.setText("  -");
                                        }
                                    }

                                    // Records are appended after they are displayed. list is
                                    // cleared before the loop, so each resume replaces the
                                    // previous result.
                                    InOut in = new InOut(date, status, remarks);
                                    list.add(in);
                                }


                                // The dialog closes only after every record has been read and
                                // appended.
                                progress1.dismiss();
                            } else {
                                progress1.dismiss();
                                // When the body's status is not "200", the server's "message" text
                                // is shown.
                                Toast.makeText(AttendanceGraph.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            progress1.dismiss();
                        }
                    } else {
                        progress1.dismiss();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                    // onDestroy cancels the call. Returning early keeps a late callback from
                    // touching the dialog or showing a toast for a closed screen.
                    if (call.isCanceled()) {
                        return;
                    }
                    progress1.dismiss();

                    // The calendar may still be hidden by getAttendacneList1, so this failure path
                    // shows it as well.
                    compactCalendarView.setVisibility(View.VISIBLE);
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progress1.dismiss();
        }
    }

    //Formats the date as day, month in words and year
    @SuppressLint("SimpleDateFormat")
    private String getConvertedDate(String anotherDate) {
        // Turns a server date string into day, short month name and year. For example, "15-03-2024
        // 10:30:00" gives "15-Mar-2024", and "03/15/2024 10:30:00 AM" gives the same result. The
        // parser is chosen by '/' in the same way as elsewhere.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
        Date date1 = null;

        if (anotherDate.contains("/")) {
            sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);

        }
        try {
            date1 = sdf.parse(anotherDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // "MMM" uses the default locale's short month name.
        sdf = new SimpleDateFormat("dd-MMM-yyyy");
        return sdf.format(date1);
    }

    @Override
    protected void onDestroy() {
        // Cancelling makes each onFailure see isCanceled() and return early.
        if (attendanceCall != null) {
            attendanceCall.cancel();
        }
        if (eventsCall != null) {
            eventsCall.cancel();
        }
        // A dialog still showing when the activity is destroyed is closed here, before
        // super.onDestroy().
        if (progress1 != null && progress1.isShowing()) {
            progress1.dismiss();
        }
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate acts like the back button. The call then still falls
        // through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the same attendance records as getAttendacneList and adds one coloured event per
     * record to the calendar: green for P, red for A, blue for L. It does not touch list. The
     * calendar is hidden while the request runs and shown again on each completed response and on
     * an uncancelled failure.
     */
    private void getAttendacneList1() {

        try {
            compactCalendarView.setVisibility(View.INVISIBLE);

            progress = new ProgressDialog(this);
            progress.setMessage("Getting Details..");
            progress.setCancelable(false);
            progress.show();

            FileUploadService service =
                    ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("StudentId", NetworkUtils.createPartFromString(studentID));
            Call<okhttp3.ResponseBody> call = service.getAttendanceDetails(map);
            eventsCall = call;

            call.enqueue(new retrofit2.Callback<okhttp3.ResponseBody>() {
                @Override
                public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {

                    if (response.code() == 200) {
                        try {

                            String res = response.body().string();

                            JSONObject jsonObject = new JSONObject(res);
                            JSONArray jsonArray = new JSONArray(jsonObject.optString("result"));

                            String message = jsonObject.optString("status");
                            if (message.equals("200")) {

                                // Unlike getAttendacneList, this loop does not clear anything
                                // first. Each call adds its events on top of the calendar's
                                // existing ones, and it is called only from onCreate.
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject object = jsonArray.optJSONObject(i);

                                    String date = object.getString("AttendanceDt");
                                    String status = object.getString("AttendanceStatus");
                                    String remarks = object.getString("Remarks");


                                    // Each record has its own try, so a record with an unparsable
                                    // date is skipped and the loop goes on with the next one.
                                    try {

                                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
                                        if (date.contains("/")) {
                                            sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);

                                        }

                                        Date dt = sdf.parse(date);

                                        SimpleDateFormat sdfWithoutTime = new SimpleDateFormat("dd-MM-yyyy");
                                        String finalDate = sdfWithoutTime.format(dt);

                                        Event ev1 = null;

                                        if (status.equals("P")) {
                                            // The record's day is reduced to "dd-MM-yyyy" and
                                            // parsed again, so the event time is midnight of that
                                            // day in the device time zone. For example,
                                            // "15-03-2024 10:30:00" becomes 15 March 2024, 00:00.
                                            ev1 = new Event(Color.GREEN, sdf_date.parse(finalDate).getTime());

                                        } else if (status.equals("A")) {
                                            ev1 = new Event(Color.RED, sdf_date.parse(finalDate).getTime());

                                        } else if (status.equals("L")) {
                                            ev1 = new Event(Color.BLUE, sdf_date.parse(finalDate).getTime());

                                        }

                                        compactCalendarView.addEvent(ev1, false);
                                        Log.d("tag", "String Date -> " + AttendanceGraph.this.sdf);

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                // The calendar is shown again only after all events have been
                                // added.
                                compactCalendarView.setVisibility(View.VISIBLE);
                                progress.dismiss();
                            } else {
                                compactCalendarView.setVisibility(View.VISIBLE);
                                progress.dismiss();
                                Toast.makeText(AttendanceGraph.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {

                            compactCalendarView.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                            progress.dismiss();
                        }
                    } else {
                        compactCalendarView.setVisibility(View.VISIBLE);
                        progress.dismiss();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                    // Returns early for the same reason as in getAttendacneList, so a call
                    // cancelled in onDestroy does not touch the UI.
                    if (call.isCanceled()) {
                        return;
                    }
                    progress.dismiss();
                    compactCalendarView.setVisibility(View.VISIBLE);
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            progress.dismiss();
        }
    }

    @SuppressLint("SimpleDateFormat")
    private String getConvertedDate1(String anotherDate) {

        //anotherDate is in the Date.toString() form, which always uses English names
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);

        Date date1 = null;

        try {
            // Example: "Fri Mar 15 10:30:00 UTC 2024" parses to that instant.
            date1 = sdf.parse(anotherDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The result is in the same "dd-MM-yyyy" form that getAttendacneList builds for each
        // record, so the two can be compared with equals.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

        String sDate = dateFormat.format(date1);

        return sDate;
    }


}
