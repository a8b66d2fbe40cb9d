/*
 * Activity that lets a user mark each listed student's attendance for one day and send it to a
 * server. On start it asks for the holiday list, which disables those days in the date picker and,
 * if today is one of them, swaps the form for a holiday panel. It then loads the students for
 * today's date. Picking another date reloads the list, and each load builds a new adapter whose
 * static selection lists feed the submit step. On submit, each marked row is stored through the
 * ORMLite helper and added to a flat string list, which is posted as one JSON array. The helper is
 * obtained in onCreate and released in onDestroy.
 */
package com.galvevia;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galvevia.adapters.AttendanceListAdapter;
import com.galvevia.database.DatabaseHelper;
import com.galvevia.database.StudentAttendanceDbHelper;
import com.galvevia.responsemodels.HolidayObject;
import com.galvevia.responsemodels.HolidayResponse;
import com.galvevia.responsemodels.StudentlistApiResponseObj;
import com.galvevia.util.ApiClient;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * Implements OnDateSetListener so the picker opened by showDatePicker reports the chosen day back
 * to onDateSet.
 */
public class FillAttendance extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    public Context context;
    public Button AttendanceAppSubmit;
    private static final String SHOWCASE_ID = "simple example";
    public EditText fromdate;
    public RelativeLayout fillAtendanceRL,holidayRL;
    public JSONArray jsonArray;

    public static ArrayList<String> combineArray;
    public static ArrayList<String> finalResultArray;
    public int listSize;
    /**
     * Static list of flat "Key:value" strings, three per submitted student in the order StudentId,
     * Attendance, Date. It is cleared at the start of every submit, so entries from an earlier
     * press are not sent again.
     */
    public static ArrayList<String> list_student = new ArrayList<>();

    /**
     * Selected day in dd-MMM-yyyy form. It is sent as the DT part of the student list request,
     * stored with each attendance row, and parsed back by showDatePicker to preselect the day.
     */
    private String fromdateStrin;
    private PreferenceHelper sharedpreference;
    private String curruntUserType = "";

    public AttendanceListAdapter attendanceListAdapter;
    private DatabaseHelper databaseHelper = null;
    /**
     * Rebuilt from disabledaysList each time the picker opens, so holidays that arrive later still
     * reach the next picker.
     */
    Calendar[] days;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_attendance);
        context = this;
        getSupportActionBar().setTitle("Fill Attendance");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        // Must run before getStudentsListAPI and DeleteStudentTables below, since both use
        // databaseHelper and would fail on null.
        createdbhelper();
        layoutManager = new LinearLayoutManager(this);
        // Asynchronous: disabledaysList is filled only when the response arrives. A picker opened
        // before then disables fewer days.
        getHolidayApi();
        sharedpreference = new PreferenceHelper(context, "VidyaMandirSP");
        sharedpreference.initPref();
        curruntUserType = sharedpreference.LoadStringPref("CURRENT_USERTYPE", "CURRENT_USERTYPE");
        FMobNo = sharedpreference.LoadStringPref("USER_MOBILENO", "USER_MOBILENO");

        combineArray = new ArrayList<>();
        AttendanceAppSubmit = findViewById(R.id.AttendanceAppSubmit);
        mRecyclerView = findViewById(R.id.attendanceRecyclerView);
        fillAtendanceRL = findViewById(R.id.fillAtendanceRL);
        holidayRL = findViewById(R.id.holidayRL);
        mRecyclerView.setLayoutManager(layoutManager);
        fromdate = findViewById(R.id.attenancefromdate);
        fromdate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0);

        // Formats with the device's default locale, so the month abbreviation follows that locale.
        final Date date1 = Calendar.getInstance().getTime();
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
        String fDate = sdf1.format(date1);
        fromdate.setText(fDate);
        fromdateStrin = fDate;
        // Loads today's students right away. The same call runs again from onDateSet whenever
        // another day is picked.
        getStudentsListAPI(fromdateStrin);

        fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Static tag read by onDateSet to decide which field the picked date belongs to.
                DATE_TIME_TAG = "fromDate";
                showDatePicker("From Date");
            }
        });

        databaseHelper.DeleteStudentTables(context, databaseHelper);

        AttendanceAppSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = "";
                String StudentId = "";
                list_student.clear();

                // Both static adapter lists are read with the same index, so they must hold the
                // same number of entries in matching order.
                for (int i = 0; i < AttendanceListAdapter.selectedAnswers.size(); i++) {
                    message = AttendanceListAdapter.selectedAnswers.get(i);
                    StudentId = AttendanceListAdapter.selectedStudentID.get(i);
                    // Rows still marked "Not Attempted" are skipped with a toast but do not stop
                    // the submit. The remaining rows are still stored and posted.
                    if(!AttendanceListAdapter.selectedAnswers.get(i).equalsIgnoreCase("Not Attempted")) {
                        InsertStudentAttendance(StudentId, message, fromdateStrin);
                        Log.d("tag", "Student Id -> " + StudentId);
                        Log.d("tag", "Message -> " + message);
                        Log.d("tag", "FromDate -> " + fromdateStrin);

                        StudentId = "";
                        message = "";
                    }else {
                        Toast.makeText(getApplicationContext(), "sorry u miss fill attendance of student" + AttendanceListAdapter.selectedAnswers.get(i), Toast.LENGTH_LONG).show();
                    }
                }
                Log.d("tag", "Json List -> " + list_student.toString());
                // JSONArray built from a collection of strings gives an array of strings, e.g.
                // ["StudentId:12","Attendance:…","Date:…"], not an array of objects.
                jsonArray = new JSONArray(list_student);
                Log.d("tag", "Json Array -> " + jsonArray);

                submitStudentAttendance();
            }
        });

        // On newer devices the submit button is unlocked by scrolling. The else branch enables it
        // at once because no scroll listener is attached there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            mRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int x, int y, int oldx, int oldy) {
                    Log.d("tag1", "oldScrollY is " + oldy);
                    Log.d("tag1", "oldScrollX is " + oldx);
                    Log.d("tag1", "scrollY is " + y);
                    Log.d("tag1", "scrollX is " + x);
                    // The bottom check runs first, so the submit button is enabled whenever the
                    // list cannot scroll further down.
                    if (!mRecyclerView.canScrollVertically(1)) {
                        onScrolledToBottom();
                    } else if (!mRecyclerView.canScrollVertically(-1)) {
                        onScrolledToTop();
                    }
                    if (y < 0) {
                        onScrolledUp(y);
                    } else if (y > 0) {
                        onScrolledDown(y);
                    }
                }

                public void onScrolledUp(int scroll) {
                    onScrolledUp();
                }

                public void onScrolledDown(int scroll) {
                    onScrolledDown();
                }

                // Same look and state as the older-device branch below: white text on green,
                // enabled.
                public void onScrolledToBottom() {
                    AttendanceAppSubmit.setTextColor(Color.parseColor("#FFFFFFFF"));
                    AttendanceAppSubmit.setEnabled(true);
                    AttendanceAppSubmit.setBackgroundColor(Color.parseColor("#59cf39"));
                }

                public void onScrolledToTop() {
                }

                public void onScrolledDown() {

                }

                public void onScrolledUp() {
                }


            });
        } else {
            AttendanceAppSubmit.setTextColor(Color.parseColor("#FFFFFFFF"));
            AttendanceAppSubmit.setEnabled(true);
            AttendanceAppSubmit.setBackgroundColor(Color.parseColor("#59cf39"));
        }

        // singleUse with SHOWCASE_ID makes the library show this hint on the submit button only
        // once for that id.
        MaterialShowcaseView.Builder material = new MaterialShowcaseView.Builder(this)
                .setTarget(AttendanceAppSubmit)
                .withRectangleShape()
                .setDismissText("GOT IT")
                .setContentText("You Need to check Attendance Status of All student.Than You Can Submit.")
                .singleUse(SHOWCASE_ID);
        material.show();
    }

    /**
     * Fills an ORMLite entity with the three values and also appends them to list_student. The
     * strings are added before the insert, so they are still posted if the insert throws and the
     * SQLException is only logged.
     */
    private void InsertStudentAttendance(String StudentId, String Attendance, String FromDate) {
        StudentAttendanceDbHelper studentAttendanceDbHelper = new StudentAttendanceDbHelper();
        studentAttendanceDbHelper.studentId = StudentId;
        studentAttendanceDbHelper.attendance = Attendance;
        studentAttendanceDbHelper.fromDate = FromDate;

        list_student.add("StudentId" + ":" + StudentId);
        list_student.add("Attendance" + ":" + Attendance);
        list_student.add("Date" + ":" + FromDate);
        try {
            //This is the way to insert data into a database table
            databaseHelper.getStudentAttendanceDao().create(studentAttendanceDbHelper);
            Log.d("tag", "Row Inserted...");

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Clears the local student tables, reads five ids from preferences, and sends them with the
     * selected date as multipart parts. The progress dialog cannot be cancelled, so it blocks the
     * screen until onResponse or onFailure dismisses it.
     */
    private void getStudentsListAPI(String dataString) {
        databaseHelper.DeleteStudentTables(context, databaseHelper);
        ProgressDialog progress = null;
        String MediumId = sharedpreference.LoadStringPref("MediumId", "MediumId");
        String InstituteId = sharedpreference.LoadStringPref("InstituteId", "InstituteId");
        String CourseId = sharedpreference.LoadStringPref("CourseId", "CourseId");
        String CourseLnId = sharedpreference.LoadStringPref("CourseLnId", "CourseLnId");
        String DivisionId = sharedpreference.LoadStringPref("DivisionId", "DivisionId");
        try {
            progress = new ProgressDialog(context);
            progress.setMessage("Getting Students List..");
            progress.setCancelable(false);
            progress.show();
            FileUploadService service =
                    ApiClient.getClient().create(FileUploadService.class);

            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("MediumId", NetworkUtils.createPartFromString(MediumId));
            map.put("InstituteId", NetworkUtils.createPartFromString(InstituteId));
            map.put("CourseId", NetworkUtils.createPartFromString(CourseId));
            map.put("CourseLnId", NetworkUtils.createPartFromString(CourseLnId));
            map.put("DivisionId", NetworkUtils.createPartFromString(DivisionId));
            // The date part comes from the fromdateStrin field.
            map.put("DT", NetworkUtils.createPartFromString(fromdateStrin));

            final ProgressDialog finalProgress = progress;
            final ProgressDialog finalProgress1 = progress;
            service.getAtendanceStudentsList(map, null).enqueue(new Callback<StudentlistApiResponseObj>() {
                @Override
                public void onResponse(Call<StudentlistApiResponseObj> call, Response<StudentlistApiResponseObj> response) {
                    if (response.code() == 200) {
                        StudentlistApiResponseObj studentlistApiResponseObj = response.body();
                        sharedpreference.initPref();
                        sharedpreference.LoadStringPref("ATTENDANCE_LIST", String.valueOf(studentlistApiResponseObj.getResult()));
                        sharedpreference.ApplyPref();

                        // Stores how many students were returned.
                        listSize = studentlistApiResponseObj.getResult().size();

                        // The button is disabled and greyed after every successful load. On newer
                        // devices it is enabled again only by scrolling to the bottom of the list.
                        AttendanceAppSubmit.setTextColor(Color.parseColor("#ff000000"));
                        AttendanceAppSubmit.setEnabled(false);
                        AttendanceAppSubmit.setBackgroundColor(Color.parseColor("#bfbfbf"));

                        if (studentlistApiResponseObj.getResult().size() > 0) {
                            List<StudentlistApiResponseObj.ResultBean> studentlistArr = studentlistApiResponseObj.getResult();
                            setAttendanceListAdapter(studentlistArr);
                        } else {
                            setAttendanceListAdapter(studentlistApiResponseObj.getResult());
                        }
                    }
                    // Dismissed for every response code. A non-200 reply leaves the previous list
                    // in place with no message.
                    finalProgress.dismiss();
                }

                @Override
                public void onFailure(Call<StudentlistApiResponseObj> call, Throwable t) {
                    finalProgress1.dismiss();
                    // A Gson error for a non-array body is treated as "no records". A connection
                    // failure gets its own message, and any other error also shows "No record
                    // found."
                    if (String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                    } else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progress.dismiss();
        }
    }

    /**
     * Takes a reference-counted ORMLite helper only once per activity instance. It is paired with
     * releaseHelper in onDestroy.
     */
    private void createdbhelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check and reset keep releaseHelper from running twice for the one reference
        // taken in createdbhelper.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        super.onDestroy();
    }

    /**
     * Clears the adapter's static selection lists before building a new adapter, so answers from a
     * previously loaded day are not submitted with the new list.
     */
    private void setAttendanceListAdapter(List<StudentlistApiResponseObj.ResultBean> studentlistArr) {
        AttendanceListAdapter.selectedStudentID.clear();
        AttendanceListAdapter.selectedAnswers.clear();

        attendanceListAdapter = new AttendanceListAdapter(context, studentlistArr, databaseHelper);
        mRecyclerView.setAdapter(attendanceListAdapter);
        attendanceListAdapter.notifyDataSetChanged();
    }

    private static String DATE_TIME_TAG = "";

    /**
     * monthOfYear is zero-based, so 1 is added. For example, monthOfYear 2 and dayOfMonth 7 give
     * "07/03/<year>", which is then converted from dd/MM/yyyy into the dd-MMM-yyyy form kept in
     * fromdateStrin.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        int mnt = monthOfYear + 1;
        String month = mnt < 10 ? "0" + String.valueOf(mnt) : String.valueOf(mnt);
        String day = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
        String dateSet = day + "/" + month + "/" + String.valueOf(year);

        if (DATE_TIME_TAG.equalsIgnoreCase("fromDate")) {
            fromdateStrin = CommonUses.convertDateFormat(dateSet, "dd/MM/yyyy", "dd-MMM-yyyy");
            fromdate.setText(fromdateStrin);
            // Every accepted pick reloads the student list for that day. This also resets the
            // submit button and the selections.
            getStudentsListAPI(fromdateStrin);
        }
    }

    public String FMobNo;

    /**
     * Builds a dark picker with today as its latest selectable day and holidays disabled. It
     * preselects the current fromdateStrin, keeping today if that string cannot be parsed.
     */
    private void showDatePicker(String title) {
        final Calendar cur_calender = Calendar.getInstance();
        cur_calender.add(Calendar.DATE, 0);
        DatePickerDialog datePickerDialog =
                DatePickerDialog.newInstance(
                        FillAttendance.this,
                        cur_calender.get(Calendar.YEAR),
                        cur_calender.get(Calendar.MONTH),
                        cur_calender.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setThemeDark(true);

        // Converts the holiday list to the array form the picker expects. An empty list disables
        // no days.
        days = disabledaysList.toArray(new Calendar[disabledaysList.size()]);
        datePickerDialog.setDisabledDays(days);

        datePickerDialog.vibrate(false);
        datePickerDialog.dismissOnPause(true);
        datePickerDialog.showYearPickerFirst(false);
        datePickerDialog.setOnDateSetListener(this);

        datePickerDialog.setAccentColor(Color.parseColor("#4585E9"));
        datePickerDialog.setTitle(title);
        // Sets today as the latest day, so future days cannot be chosen.
        datePickerDialog.setMaxDate(cur_calender);

        if (title.equalsIgnoreCase("From Date")) {
            try {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                // Parsed with Locale.ENGLISH to read the dd-MMM-yyyy string. On a ParseException
                // the catch below keeps today from newInstance as the selection.
                calendar.setTime(dateFormat.parse(fromdateStrin));
                datePickerDialog.initialize(FillAttendance.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        datePickerDialog.setOnDateSetListener(this);
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Posts the whole jsonArray as one multipart part named AttendanceData. Success needs HTTP 200
     * and a body whose "status" reads "200", after which the activity closes.
     */
    private void submitStudentAttendance() {
        String Attendancedata = String.valueOf(jsonArray);
        ProgressDialog progress = null;

        try {
            progress = new ProgressDialog(context);
            progress.setMessage("Getting Data..");
            progress.setCancelable(false);
            progress.show();
            FileUploadService service =
                    ApiClient.getClient().create(FileUploadService.class);

            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("AttendanceData", NetworkUtils.createPartFromString(Attendancedata));

            final ProgressDialog finalProgress = progress;
            final ProgressDialog finalProgress1 = progress;
            service.getSubmitAtendanceStudentsList(map, null).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        try {
                            String resp = response.body().string();
                            JSONObject obj = new JSONObject(resp);

                            // optString returns the value as text, so a numeric 200 in the JSON
                            // also matches this string comparison.
                            if (obj.optString("status").equals("200")) {
                                Toast.makeText(context, "Your Class Attendance Has been saved.", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                // Any other status shows the server's "message" text and keeps the
                                // screen open so the user can retry.
                                Toast.makeText(FillAttendance.this, obj.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // A non-200 HTTP code dismisses the dialog without any message.
                    finalProgress.dismiss();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    finalProgress1.dismiss();
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progress.dismiss();
        }
    }

    /**
     * Holiday days as Calendars. The list is cleared at the start of getHolidayApi and filled by
     * its callback.
     */
    List<Calendar> disabledaysList = new ArrayList<>();

    /**
     * Runs only when ConnectionDetector reports a connection. Each holiday date is normalised to
     * dd-MMM-yyyy, parsed into a Calendar for the picker, and compared as text with today's
     * string.
     */
    private void getHolidayApi() {
        disabledaysList.clear();
        final Date date1 = Calendar.getInstance().getTime();
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
        // Today's string, captured once for the comparison inside the callback.
        final String s = sdf1.format(date1);

        if (new ConnectionDetector(context).isConnectingToInternet()) {

            FileUploadService service =
                    ApiClient.getClient().create(FileUploadService.class);
            service.getAllHolidayList().enqueue(new Callback<HolidayResponse>() {

                @Override
                public void onResponse(Call<HolidayResponse> call, Response<HolidayResponse> response) {
                    if (response.code() == 200) {
                        HolidayResponse holidayResponse = response.body();
                        List<HolidayObject> holidayObjectList = holidayResponse.getResult();
                        for (HolidayObject holidayObject : holidayObjectList) {
                            String str_date = holidayObject.getHolidayDate();
                            str_date = getConvertedDate(str_date);

                            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
                            try {
                                // Parsed with the same pattern and default locale used to format
                                // it in getConvertedDate.
                                Date date = formatter.parse(str_date);
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(date);
                                disabledaysList.add(calendar);
                                // Both sides use the same dd-MMM-yyyy pattern, so plain string
                                // equality matches the same calendar day. A match hides the form
                                // and shows the holiday panel.
                                if (str_date.equals(s)) {
                                    fillAtendanceRL.setVisibility(View.GONE);
                                    holidayRL.setVisibility(View.VISIBLE);
                                }
                            } catch (ParseException e) {
                                Log.v("Exception", e.getLocalizedMessage());
                            }
                            Log.d("tag", "List is " + disabledaysList.get(0));
                        }
                    }
                }

                @Override
                public void onFailure(Call<HolidayResponse> call, Throwable t) {

                    if (String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                    } else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else {
            Toast.makeText(context, "Check Internet Connection.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Accepts two server formats. A string with "/" is read as "MM/dd/yyyy hh:mm:ss a" in English,
     * otherwise as "dd-MM-yyyy hh:mm:ss". The result is always written as dd-MMM-yyyy, e.g.
     * "03/07/<year> 12:00:00 AM" becomes day 7 of March in that form.
     */
    @SuppressLint("SimpleDateFormat")
    private String getConvertedDate(String str_date) {
        SimpleDateFormat sd2;
        // The slash test alone picks the pattern. Any input that is neither of the two shapes
        // fails to parse.
        if (str_date.contains("/")) {
            sd2 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
        } else {
            sd2 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
        }
        Date date = null;
        try {
            date = sd2.parse(str_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Formats with the default locale, matching the format used for today's string in
        // getHolidayApi.
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
        return sdf1.format(date);
    }
}
