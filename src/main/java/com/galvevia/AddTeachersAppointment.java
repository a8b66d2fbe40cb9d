/*
 * Lets a parent, guardian or employee book an appointment by choosing a child, a subject, a
 * person, a date and a time, and then posting the booking. onCreate reads the logged-in and
 * current user types from preferences. It uses them to decide whether the child picker is shown,
 * and fills the child list from the stored USERTOKEN JSON or from a student-list request. For
 * employees it loads the person list and then the subject list, and choosing a child reloads both
 * lists for that child. Submitting runs a connectivity check, field validation, an availability
 * request and then the insert request, and both requests read the date and time fields written by
 * the picker callbacks.
 */
package com.galvevia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvevia.responsemodels.SampleSearchModel;
import com.galvevia.responsemodels.StudentlistApiResponseObj;
import com.galvevia.responsemodels.TextListApiResponseObj;
import com.galvevia.responsemodels.UsersListApiResponseObj;
import com.galvevia.util.ApiClient;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;
import com.galvevia.util.ProgressRequestBody;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity itself receives the date and time picker results and the upload progress callbacks,
 * so picker results arrive in onDateSet and onTimeSet below.
 */
public class AddTeachersAppointment extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, ProgressRequestBody.UploadCallbacks, TimePickerDialog.OnTimeSetListener {
    @Bind(R.id.appointmentFor)
    EditText appointmentFor;
    @Bind(R.id.appointmentWith)
    EditText appointmentWith;
    @Bind(R.id.comment)
    EditText comment;
    @Bind(R.id.appointmentDate)
    EditText appointmentDate;
    @Bind(R.id.noOfChild)
    EditText noOfChild;
    @Bind(R.id.appointmentTime)
    EditText appointmentTime;
    @Bind(R.id.appointmentSubmit)
    Button appointmentSubmit;
    @Bind(R.id.selectChildLinear)
    LinearLayout selectChildLinear;
    /**
     * Parsed USERTOKEN preference array. Each entry is read for UserType, StudentId and
     * StudentFullName.
     */
    JSONArray loginstudentsList;
    /**
     * Progress dialog that onProgressUpdate updates, but only while it exists and is showing.
     */
    ProgressDialog progressBar;
    private ViewPager viewPager;
    private PreferenceHelper sharedpreference;
    private Context context;
    public Date currentTime;
    /**
     * Backs the "Subject" search dialog. getSubjectList replaces it with a new list on each
     * successful load.
     */
    private ArrayList<SampleSearchModel> subjectSearchableList;
    /**
     * Backs the "Appointment With" search dialog. getUsersList clears and refills it in place.
     */
    private ArrayList<SampleSearchModel> apponitmentWithSearchableList;
    /**
     * Backs the "Select your Child" dialog. Items come from USERTOKEN entries or from the
     * student-list response, and their ids are StudentId values.
     */
    private ArrayList<SampleSearchModel> noofChildList;
    /**
     * Filled in the same order as subjectIdList, so index i of one matches index i of the other.
     */
    private ArrayList<String> subjectMainList;
    private ArrayList<String> subjectIdList;
    /**
     * Set just before a picker opens. onDateSet and onTimeSet compare it case-insensitively to
     * decide which field gets the value. It is static, so every instance of the activity shares
     * it.
     */
    private static String DATE_TIME_TAG = "";
    private List<UsersListApiResponseObj.ResultBean> usersList;
    /**
     * Picked time as produced by the "K:mm a" formatter in onTimeSet, for example "2:30 PM".
     */
    private String appointmentTimeString = "";
    /**
     * Normalised in onCreate to "Parent", "Guardian" or "Employee", then sent as UserType or Type
     * in the requests.
     */
    private String loggedInUsertype = "";
    /**
     * Starts as the stored user id. Picking a child overwrites it with that child's StudentId,
     * after which it is sent as the subject-list Id and as AppointmentByUserId.
     */
    private String loggedinUserId = "";
    /**
     * Id of the chosen subject, sent as AppointmentForId on submit.
     */
    private String selectedSubjectID = "";
    /**
     * Id of the chosen person. Used both by the availability check and by the insert request.
     */
    private String selectedAppointmentwithId = "";
    private String selectNoOfStudent = "";
    /**
     * Written by onDateSet as "dd/MM/yyyy". Both requests convert it to their own date format.
     */
    String currentSelectedDate = "";
    /**
     * Zero-padded 24-hour "HH:mm" written by onTimeSet, such as "09:00".
     */
    String currentSelectedTime = "";
    /**
     * Current user type from preferences. It is sent as SubType and decides, together with
     * loggedInUsertype, whether a child must be chosen.
     */
    private String curruntUserType = "";
    /**
     * Stored mobile number, sent as GContactNo when the student list is fetched.
     */
    private String FMobNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_teachers_appointment);
        // Must run right after setContentView. Every @Bind field used below is null until this
        // call.
        ButterKnife.bind(this);
        // Nothing may be focused this early, in which case the call does nothing.
        hidekeyboardmethod();
        getSupportActionBar().setTitle("Add Appointment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        this.context = this;
        sharedpreference = new PreferenceHelper(this, "VidyaMandirSP");
        // Initialises the preference store before the LoadStringPref calls that follow.
        sharedpreference.initPref();
        loggedInUsertype = sharedpreference.LoadStringPref("LOGGEDIN_USERTYPE", "LOGGEDIN_USERTYPE");
        loggedinUserId = sharedpreference.LoadStringPref("LOGGEDIN_USERID", "LOGGEDIN_USERID");
        curruntUserType = sharedpreference.LoadStringPref("CURRENT_USERTYPE", "CURRENT_USERTYPE");
        FMobNo = sharedpreference.LoadStringPref("USER_MOBILENO", "USER_MOBILENO");
        // Right-side icons: an arrow marks the three search-dialog fields, and a calendar and a
        // clock mark the date and time fields.
        appointmentFor.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);
        noOfChild.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);
        appointmentWith.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);
        appointmentDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0);
        appointmentTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clock, 0);
        subjectSearchableList = new ArrayList<>();
        subjectMainList = new ArrayList<>();
        subjectIdList = new ArrayList<>();
        noofChildList = new ArrayList<>();
        currentTime = Calendar.getInstance().getTime();
        // Once tapped, the comment field becomes focusable in touch mode so it can take typing.
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment.setFocusableInTouchMode(true);
            }
        });
        // Parents pick from their own stored entries. Only USERTOKEN items whose UserType is
        // exactly "Parent" become choices, so an array of two Parent items and one Employee item
        // gives two children.
        if (loggedInUsertype.equalsIgnoreCase("Parent")) {
            loggedInUsertype = "Parent";
            selectChildLinear.setVisibility(View.VISIBLE);
            try {
                loginstudentsList = new JSONArray(sharedpreference.LoadStringPref("USERTOKEN", "USERTOKEN"));
                JSONArray studentParentJSON = new JSONArray();
                // The first pass collects matching entries as strings, and the second pass parses
                // each one back and builds a search model from it.
                for (int i = 0; i < loginstudentsList.length(); i++) {
                    if (loginstudentsList.getJSONObject(i).getString("UserType").equals("Parent")) {
                        studentParentJSON.put(loginstudentsList.get(i).toString());
                    }
                }
                for (int i = 0; i < studentParentJSON.length(); i++) {
                    JSONObject ParentObj = new JSONObject(studentParentJSON.get(i).toString());
                    String UserName = ParentObj.optString("StudentId");
                    // The literal text "u0027" and "u0026" in names is replaced with an apostrophe
                    // and an ampersand. The StudentId becomes the model's id.
                    noofChildList.add(new SampleSearchModel(ParentObj.optString("StudentFullName").replace("u0027", "'").replace("u0026", "&"), ParentObj.optString("StudentId")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // For a guardian, the current type chooses the source: PARENT reads stored Parent entries,
        // EMP hides the picker, and Guardian fetches students from the server.
        if (loggedInUsertype.equalsIgnoreCase("Guardian")) {
            loggedInUsertype = "Guardian";
            if (curruntUserType.equalsIgnoreCase("PARENT")) {
                selectChildLinear.setVisibility(View.VISIBLE);
                try {
                    loginstudentsList = new JSONArray(sharedpreference.LoadStringPref("USERTOKEN", "USERTOKEN"));
                    JSONArray studentParentJSON = new JSONArray();
                    for (int i = 0; i < loginstudentsList.length(); i++) {
                        if (loginstudentsList.getJSONObject(i).getString("UserType").equals("Parent")) {
                            studentParentJSON.put(loginstudentsList.get(i).toString());
                        }
                    }
                    for (int i = 0; i < studentParentJSON.length(); i++) {
                        JSONObject ParentObj = new JSONObject(studentParentJSON.get(i).toString());
                        String UserName = ParentObj.optString("StudentId");
                        noofChildList.add(new SampleSearchModel(ParentObj.optString("StudentFullName").replace("u0027", "'").replace("u0026", "&"), ParentObj.optString("StudentId")));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (curruntUserType.equalsIgnoreCase("EMP")) {
                selectChildLinear.setVisibility(View.GONE);

            }
            if (curruntUserType.equalsIgnoreCase("Guardian")) {
                selectChildLinear.setVisibility(View.VISIBLE);
                // Asynchronous: the child list stays empty until the student-list response
                // arrives.
                getStudentsListAPI();
            }
        }
        // EMPONLY is renamed "Employee" and never shows the child picker.
        if (loggedInUsertype.equalsIgnoreCase("EMPONLY")) {
            loggedInUsertype = "Employee";
            noOfChild.setText("");
            selectChildLinear.setVisibility(View.GONE);
        }
        // EMP is renamed "Employee". A child must be picked only when the current type is Parent;
        // otherwise the picker is hidden and its text cleared.
        if (loggedInUsertype.equalsIgnoreCase("EMP")) {
            loggedInUsertype = "Employee";
            if (curruntUserType.equalsIgnoreCase("Parent")) {
                selectChildLinear.setVisibility(View.VISIBLE);
                try {
                    loginstudentsList = new JSONArray(sharedpreference.LoadStringPref("USERTOKEN", "USERTOKEN"));
                    JSONArray studentParentJSON = new JSONArray();
                    for (int i = 0; i < loginstudentsList.length(); i++) {
                        if (loginstudentsList.getJSONObject(i).getString("UserType").equals("Parent")) {
                            studentParentJSON.put(loginstudentsList.get(i).toString());
                        }
                    }
                    for (int i = 0; i < studentParentJSON.length(); i++) {
                        JSONObject ParentObj = new JSONObject(studentParentJSON.get(i).toString());
                        String UserName = ParentObj.optString("StudentId");
                        noofChildList.add(new SampleSearchModel(ParentObj.optString("StudentFullName").replace("u0027", "'").replace("u0026", "&"), ParentObj.optString("StudentId")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                selectChildLinear.setVisibility(View.GONE);
                noOfChild.setText("");

            }
        }
        apponitmentWithSearchableList = new ArrayList<>();
        usersList = new ArrayList<>();
        // The title passed here is also the key openSearchableDialogforSpinner uses to decide
        // which id to store, so the three titles must stay identical there.
        noOfChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchableDialogforSpinner(noofChildList, "Select your Child", noOfChild);
            }
        });
        appointmentWith.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchableDialogforSpinner(apponitmentWithSearchableList, "Appointment With", appointmentWith);
            }
        });
        appointmentFor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so the new list that getSubjectList assigns is
                // the one shown.
                openSearchableDialogforSpinner(subjectSearchableList, "Subject", appointmentFor);
            }
        });
        comment.setError(null);
        appointmentTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set before the picker opens so that onTimeSet writes into the time
                // field.
                DATE_TIME_TAG = "Appointment Time";
                showToTimePicker("Appointment Time");
                appointmentTime.setError(null);
            }
        });
        appointmentDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lower-case "date" still matches onDateSet, because that check ignores case.
                DATE_TIME_TAG = "Appointment date";
                showDatePicker("Appointment Date");
                appointmentDate.setError(null);
            }
        });
        // Order on submit: connectivity, then field validation, then the server availability
        // check, and only on its success the insert request.
        appointmentSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ConnectionDetector cd = new ConnectionDetector(context);
                    if (cd.isConnectingToInternet()) {
                        if (checkvalidation()) {
                            // submitAppointmentForms runs only from success, so a booked or
                            // rejected slot never reaches the insert request.
                            checkforAvailableTime(new NetworkCallbackN() {
                                @Override
                                public void success() {
                                    submitAppointmentForms();
                                }

                                @Override
                                public void failure() {
                                    CommonUses.showToastwithDuration(3500, "Please change the time, this time is either already fixed with someone else or not possible for teachers.", context);

                                }
                            });
                        }
                    } else {
                        CommonUses.showMessageSnackbarForError(context, appointmentSubmit, "No internet connection. Please check your internet connection.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Employees load people using the StudentId of the last USERTOKEN entry whose UserType is
        // "Employee". If there is no such entry, null is passed as the UserId.
        if (curruntUserType.equalsIgnoreCase("EMP") || curruntUserType.equalsIgnoreCase("Employee")) {
            String studentId=null;
            try {
                JSONArray loginstudentsList = new JSONArray(sharedpreference.LoadStringPref("USERTOKEN", "USERTOKEN"));
                for (int k = 0; k < loginstudentsList.length(); k++) {
                    JSONObject UserObj = loginstudentsList.getJSONObject(k);
                    if (UserObj.getString("UserType").equals("Employee")) {
                        studentId = UserObj.getString("StudentId");

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The subject list is requested only after the users request finishes, so the two
            // progress dialogs appear one after the other.
            getUsersList(loggedInUsertype, studentId, new NetworkCallbackM() {
                @Override
                public void success() {
                    getSubjectList(new NetworkCallbackM() {
                        @Override
                        public void success() {

                        }
                    });
                }
            });
        }

    }

    /**
     * Posts UserType, UserId and SubType as multipart parts to the users-list service. Both the
     * response and the failure paths call callbackManager.success, so a chained subject load runs
     * even when this request fails.
     */
    private boolean getUsersList(String loggedInUsertype, String userId, final NetworkCallbackM callbackManager) {
        final boolean[] flagReturn = {false};
        ProgressDialog pd = null;
        try {
            pd = new ProgressDialog(this);
            pd.setMessage("Getting Users List..");
            // Not cancelable, so the screen is blocked until a callback dismisses the dialog.
            pd.setCancelable(false);
            pd.show();

            final ProgressDialog finalPd = pd;
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> fields = new HashMap<>();
            fields.put("UserType", NetworkUtils.createPartFromString(loggedInUsertype));
            fields.put("UserId", NetworkUtils.createPartFromString(userId));
            fields.put("SubType", NetworkUtils.createPartFromString(curruntUserType));
            Call<UsersListApiResponseObj> call = service.getUsersListAPI(fields, null);
            call.enqueue(new Callback<UsersListApiResponseObj>() {
                @Override
                public void onResponse(Call<UsersListApiResponseObj> call, Response<UsersListApiResponseObj> response) {
                    int statusCode = response.code();
                    if (statusCode == 200) {
                        UsersListApiResponseObj usersListObj = response.body();
                        // A non-200 code or an empty result leaves the previous person list
                        // unchanged.
                        if (usersListObj.getResult().size() > 0) {
                            usersList = usersListObj.getResult();
                            // Cleared before refilling so that people loaded for an earlier child
                            // do not remain.
                            apponitmentWithSearchableList.clear();
                            for (UsersListApiResponseObj.ResultBean resultBean : usersList) {
                                apponitmentWithSearchableList.add(new SampleSearchModel(resultBean.getUserName().replace("u0027", "'").replace("u0026", "&"), resultBean.getUserId()));
                            }
                        }
                    }
                    finalPd.dismiss();
                    flagReturn[0] = true;
                    // Reached for every HTTP status, not only 200.
                    callbackManager.success();
                }

                @Override
                public void onFailure(Call<UsersListApiResponseObj> call, Throwable t) {
                    finalPd.dismiss();
                    flagReturn[0] = true;
                    callbackManager.success();
                    // String.valueOf turns a null message into "null", so the contains checks
                    // never throw. Only a "Failed to connect" message gets the connection toast.
                    if (String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                    } else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            // Closes the dialog if building or sending the request threw.
            pd.dismiss();
        }
        return flagReturn[0];
    }

    /**
     * Requests a text list with Type "Projects" and Id loggedinUserId, which after a child is
     * picked is that child's id. On a nonempty 200 response it rebuilds the three subject lists in
     * the same order.
     */
    private boolean getSubjectList(final NetworkCallbackM callbackManager) {
        final boolean[] flagReturn = {false};
        ProgressDialog pd = null;
        try {
            pd = new ProgressDialog(this);
            pd.setMessage("Getting Subjects ...");
            pd.setCancelable(false);
            pd.show();
            final ProgressDialog finalPd = pd;
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> fields = new HashMap<>();
            fields.put("Type", NetworkUtils.createPartFromString("Projects"));
            fields.put("Id", NetworkUtils.createPartFromString(loggedinUserId));
            Call<TextListApiResponseObj> call = service.gettextListWRAPI(fields, null);
            call.enqueue(new Callback<TextListApiResponseObj>() {
                @Override
                public void onResponse(Call<TextListApiResponseObj> call, Response<TextListApiResponseObj> response) {
                    int statusCode = response.code();
                    if (statusCode == 200) {
                        TextListApiResponseObj textListApiResponseObj = response.body();
                        if (textListApiResponseObj.getResult().size() > 0) {
                            subjectSearchableList.clear();
                            // A fresh list is assigned. The click listener reads the field when
                            // tapped, so it sees this new list.
                            subjectSearchableList = new ArrayList<>();
                            subjectMainList = new ArrayList<String>();
                            subjectIdList = new ArrayList<String>();
                            for (TextListApiResponseObj.ResultBean resultBean : textListApiResponseObj.getResult()) {
                                subjectMainList.add(resultBean.getText().replace("u0027", "'").replace("u0026", "&"));
                                subjectIdList.add(resultBean.getTextListId());
                                subjectSearchableList.add(new SampleSearchModel(resultBean.getText().replace("u0027", "'").replace("u0026", "&"), resultBean.getTextListId()));
                            }
                        }
                    }
                    finalPd.dismiss();
                    flagReturn[0] = true;
                    // Like getUsersList, the callback runs on every response and on failure.
                    callbackManager.success();
                }

                @Override
                public void onFailure(Call<TextListApiResponseObj> call, Throwable t) {
                    finalPd.dismiss();
                    flagReturn[0] = true;
                    callbackManager.success();
                    if (String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                    } else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            pd.dismiss();
        }
        return flagReturn[0];
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Home is the action-bar up arrow enabled in onCreate, so it behaves like the back
            // button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens a 12-hour time picker that starts at the current time. Its result reaches onTimeSet.
     */
    private void showToTimePicker(String dialogTitle) {
        final Calendar calendar = Calendar.getInstance();
        TimePickerDialog tpd = TimePickerDialog.newInstance(
                this,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                false
        );
        tpd.setThemeDark(true);
        tpd.vibrate(false);
        tpd.dismissOnPause(true);
        tpd.enableSeconds(false);
        tpd.enableMinutes(true);
        // Hour step 1, minute step 30, so only times on the hour or half hour, such as 10:00 or
        // 10:30, can be chosen.
        tpd.setTimeInterval(1, 30);
        tpd.setAccentColor(Color.parseColor("#4585E9"));
        tpd.setTitle(dialogTitle);
        tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });
        tpd.setOnTimeSetListener(this);
        String currentDateIs = appointmentDate.getText().toString();
        String currentDate = "";

        // Uses the same "dd-MMM-yyyy" format that onDateSet writes into the date field, so the
        // string comparison below detects that today is chosen.
        currentDate = CommonUses.getCurrentTimestamp("dd-MMM-yyyy");
        // for today's date, times before now cannot be picked
        if (!currentDateIs.isEmpty()) {
            if (currentDateIs.equalsIgnoreCase(currentDate)) {


                tpd.setMinTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 0);
            }
        }
        tpd.show(getFragmentManager(), "Timepickerdialog");
    }

    /**
     * Opens a date picker that starts at today, refuses earlier dates and greys out the Sundays
     * from getDisableDays. Its result reaches onDateSet.
     */
    private void showDatePicker(String dialogName) {
        try {
            Calendar now = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, 0);

            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    AddTeachersAppointment.this,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            );
            dpd.setThemeDark(true);
            dpd.vibrate(false);
            dpd.dismissOnPause(true);
            dpd.showYearPickerFirst(false);
            dpd.setAccentColor(Color.parseColor("#4585E9"));
            dpd.setTitle(dialogName);
            Calendar calendarMin = Calendar.getInstance();
            calendarMin.add(Calendar.DATE, 0);
            dpd.setMinDate(calendarMin);
            dpd.setDisabledDays(getDisableDays());
            dpd.setOnDateSetListener(this);
            dpd.show(getFragmentManager(), "Datepickerdialog");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns 500 Sundays, one for each i from 0 to 3493 in steps of 7, starting with the next
     * Sunday after today.
     */
    @NonNull
    private Calendar[] getDisableDays() {
        List<Calendar> dates = new ArrayList<Calendar>();

        for (int i = 0; i < 3500; i += 7) {
            // the upcoming Sunday, moved i days ahead
            Calendar calendar = Calendar.getInstance();
            // Calendar.SUNDAY is 1. On a Wednesday (DAY_OF_WEEK 4) delta is -3, and adding 7 moves
            // 4 days to the coming Sunday. On a Sunday delta is 0, so the first disabled day is a
            // week later and today stays selectable.
            int delta = -calendar.get(Calendar.DAY_OF_WEEK) + Calendar.SUNDAY;
            calendar.add(Calendar.DAY_OF_YEAR, delta + 7 + i);

            dates.add(calendar);

        }

        Calendar[] disabledDays = dates.toArray(new Calendar[dates.size()]);
        return disabledDays;
    }


    @Override
    public void onError() {

    }

    /**
     * Only updates the dialog while it exists and is showing, so calls before it is created are
     * ignored.
     */
    @Override
    public void onProgressUpdate(int progress) {
        if (progressBar != null) {
            if (progressBar.isShowing()) {
                progressBar.setProgress(progress);
            }
        }
    }

    @Override
    public void onFinish() {

    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String monthofyear = "";
        // The picker counts months from zero, so one is added. dayOfMonth 5 with monthOfYear 2
        // gives "05/03/" followed by the year.
        monthOfYear = monthOfYear + 1;
        String dayofmonth = "";
        if (monthOfYear < 10) {
            monthofyear = "0" + String.valueOf(monthOfYear);
        } else {
            monthofyear = String.valueOf(monthOfYear);
        }
        if (dayOfMonth < 10) {
            dayofmonth = "0" + String.valueOf(dayOfMonth);
        } else {
            dayofmonth = String.valueOf(dayOfMonth);
        }
        // Stored whatever the tag, because the availability and insert requests read it later.
        currentSelectedDate = dayofmonth + "/" + monthofyear + "/" + year;
        if (DATE_TIME_TAG.equalsIgnoreCase("Appointment date")) {

            // The field shows "dd-MMM-yyyy", the same text showToTimePicker compares with today's
            // date.
            appointmentDate.setText(CommonUses.convertDateFormat(currentSelectedDate, "dd/MM/yyyy", "dd-MMM-yyyy"));
        }
    }

    /**
     * Builds "HH:mm" by zero-padding, so 9 and 0 give "09:00". It also formats a 12-hour string,
     * so 14:30 gives "2:30 PM".
     */
    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        currentSelectedTime = (hourOfDay < 10 ? "" + "0" + hourOfDay : "" + hourOfDay) + ":" + (minute < 10 ? "" + "0" + minute : "" + minute);
        // "H:mm" parses the 24-hour text, and "K:mm a" formats the hour as 0 to 11 with an AM/PM
        // marker.
        SimpleDateFormat time1224 = new SimpleDateFormat("H:mm");
        SimpleDateFormat time12 = new SimpleDateFormat("K:mm a");
        String overallTime = "";
        try {
            Date date = time1224.parse(currentSelectedTime);
            System.out.println(date);
            System.out.println(time12.format(date));
            overallTime = time12.format(date);
            Calendar calendar = Calendar.getInstance();
            Calendar now = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
        } catch (final ParseException e) {
            e.printStackTrace();
        }
        try {
            if (DATE_TIME_TAG.equalsIgnoreCase("Appointment Time")) {
                // Displayed as "h:mm a". currentSelectedTime keeps the 24-hour form that the
                // requests use.
                appointmentTime.setText(CommonUses.convertTimeFormat(currentSelectedTime, "HH:mm", "h:mm a"));
                appointmentTimeString = overallTime;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hides the keyboard, then shows a searchable list. On a pick it writes the title into the
     * given field and stores the id according to dialogTitle.
     */
    private void openSearchableDialogforSpinner(final ArrayList<SampleSearchModel> mySearchableList, final String dialogTitle, final EditText spinnerEdittext) {
        hidekeyboardmethod();
        new SimpleSearchDialogCompat<>(AddTeachersAppointment.this, dialogTitle, "Search for " + dialogTitle + "...", null, mySearchableList,
                new SearchResultListener<SampleSearchModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog,
                                           SampleSearchModel item, int position) {
                        spinnerEdittext.setText(item.getTitle());
                        dialog.dismiss();
                        String selectedTitle = item.getTitle();
                        String selectedId = item.getmId();
                        if (dialogTitle.equals("Appointment With")) {
                            selectedAppointmentwithId = selectedId;
                            appointmentWith.setError(null);
                        }
                        // Picking a child stores its id and also overwrites loggedinUserId, so the
                        // subject request and the submission use the child's id. It then reloads
                        // people and subjects and clears both texts so validation forces new
                        // choices for this child.
                        if (dialogTitle.equals("Select your Child")) {
                            selectNoOfStudent = selectedId;
                            loggedinUserId = selectNoOfStudent;
                            getUsersList(loggedInUsertype, selectNoOfStudent, new NetworkCallbackM() {
                                @Override
                                public void success() {
                                    getSubjectList(new NetworkCallbackM() {
                                        @Override
                                        public void success() {

                                        }
                                    });
                                }
                            });
                            noOfChild.setError(null);
                            appointmentFor.setText("");
                            appointmentWith.setText("");
                        }
                        // A new subject clears the person text, so a person must be chosen again
                        // before validation passes.
                        if (dialogTitle.equals("Subject")) {
                            selectedSubjectID = selectedId;
                            appointmentFor.setError(null);
                            appointmentWith.setText("");
                        }
                    }
                }).show();
    }

    /**
     * Checks run in screen order and stop at the first empty field, setting its error, focusing it
     * and showing a toast. It returns true only when every required field has text.
     */
    private boolean checkvalidation() {

        if (loggedInUsertype.equalsIgnoreCase("Parent")) {
            loggedInUsertype = "Parent";
            if (noOfChild.getText().toString().isEmpty()) {
                noOfChild.setError("Please Select Student");
                noOfChild.requestFocus();
                CommonUses.showToast(this, "Please Select Child");
                return false;
            }
        }
        // Requires a child for an EMP login whose current type is Parent.
        if (loggedInUsertype.equalsIgnoreCase("EMP")) {
            loggedInUsertype = "Employee";
            if (curruntUserType.equalsIgnoreCase("Parent")) {
                if (noOfChild.getText().toString().isEmpty()) {
                    noOfChild.setError("Please Select Student");
                    noOfChild.requestFocus();
                    CommonUses.showToast(this, "Please Select Child");
                    return false;
                }
            }
        }

        if (appointmentFor.getText().toString().isEmpty()) {
            appointmentFor.setError("Please Select Appointment For");
            appointmentFor.requestFocus();
            CommonUses.showToast(this, "Please Select Appointment For");
            return false;
        }
        if (appointmentWith.getText().toString().isEmpty()) {
            appointmentWith.setError("Please Select Appointment With");
            appointmentWith.requestFocus();
            CommonUses.showToast(this, "Please Select Appointment With");
            return false;
        }
        if (appointmentDate.getText().toString().isEmpty()) {
            appointmentDate.setError("Please Select Appointment Date");
            appointmentDate.requestFocus();
            CommonUses.showToast(this, "Please Select Appointment Date");
            return false;
        }
        if (appointmentTime.getText().toString().isEmpty()) {
            appointmentTime.setError("Please Select Appointment Time");
            appointmentTime.requestFocus();
            CommonUses.showToast(this, "Please Select Appointment Time");
            return false;
        }
        if (comment.getText().toString().isEmpty()) {
            comment.setError("Please enter Comment");
            comment.requestFocus();
            CommonUses.showToast(this, "Please enter Comment");
            return false;
        }
        return true;
    }

    /**
     * Combines the date and time into "yyyy-MM-dd HH:mm:00.000". For example, "05/03/" plus the
     * year with "10:30" becomes the year, "-03-05 10:30:00.000". It posts this with the chosen
     * person's id and calls success only when an AppointmentCount of "0" comes back.
     */
    private boolean checkforAvailableTime(final NetworkCallbackN callbackManager) {
        final boolean[] flagReturn = {false};
        String selectedDate = CommonUses.convertDateFormat(currentSelectedDate, "dd/MM/yyyy", "yyyy-MM-dd");
        String selectedTime = currentSelectedTime + ":00.000";
        String timeFormated = selectedDate + " " + selectedTime;
        final ProgressDialog[] pd = {null};
        try {
            pd[0] = new ProgressDialog(context);
            pd[0].setMessage("Checking Available Timings...");
            pd[0].setCancelable(false);
            pd[0].show();
            final ProgressDialog finalPd = pd[0];
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> fields = new HashMap<>();
            fields.put("UserId", NetworkUtils.createPartFromString(selectedAppointmentwithId));
            fields.put("AppointmentDateTime", NetworkUtils.createPartFromString(timeFormated));
            Call<ResponseBody> call = service.checkappointment(fields, null);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    int statusCode = response.code();
                    // Dismissed first, so the dialog closes on every HTTP status before the body
                    // is parsed.
                    finalPd.dismiss();
                    if (statusCode == 200) {
                        ResponseBody body = response.body();

                        try {
                            // The body can be read only once, so it is kept as a string and then
                            // parsed.
                            String body1 = response.body().string();
                            JSONObject responseObjege = new JSONObject(body1);
                            if (responseObjege.getString("status").equalsIgnoreCase("200")) {
                                // The result value is read as a string and parsed as a JSON array.
                                // Each entry with a nonempty AppointmentCount calls success on "0"
                                // and failure otherwise, so several entries mean several
                                // callbacks.
                                JSONArray resultValue = new JSONArray(responseObjege.optString("result"));
                                for (int k = 0; k < resultValue.length(); k++) {
                                    JSONObject resultObj = resultValue.optJSONObject(k);
                                    String appointmentCount = resultObj.optString("AppointmentCount");
                                    if (!appointmentCount.isEmpty()) {
                                        if (appointmentCount.equalsIgnoreCase("0")) {
                                            flagReturn[0] = true;
                                            callbackManager.success();
                                        } else {
                                            flagReturn[0] = false;
                                            callbackManager.failure();
                                        }
                                    }
                                }
                            } else {
                                // A status other than "200" shows the server message and calls
                                // neither success nor failure, so nothing is submitted.
                                Toast.makeText(AddTeachersAppointment.this, responseObjege.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Toast.makeText(context, "Unable to check available timings. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    finalPd.dismiss();
                    // A transport failure goes to failure, so the user sees the change-time toast
                    // as well as the connection toast.
                    flagReturn[0] = false;
                    callbackManager.failure();
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            // If the request could not be built or sent, the dialog closes and failure is
            // reported.
            ex.printStackTrace();
            pd[0].dismiss();
            flagReturn[0] = false;
            callbackManager.failure();
        }
        return flagReturn[0];
    }

    /**
     * Sends the booking with the date as "dd-MMM-yyyy" plus the 24-hour time, such as "05-Mar-"
     * plus the year and " 10:30". The availability check instead uses "yyyy-MM-dd".
     */
    private void submitAppointmentForms() {
        String selectedDate = CommonUses.convertDateFormat(currentSelectedDate, "dd/MM/yyyy", "dd-MMM-yyyy");
        String timeFormated = selectedDate + " " + currentSelectedTime;
        final ProgressDialog[] pd = {null};
        try {
            pd[0] = new ProgressDialog(context);
            pd[0].setMessage("Submit Details...");
            pd[0].setCancelable(false);
            pd[0].show();
            final ProgressDialog finalPd = pd[0];
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> fields = new HashMap<>();
            fields.put("AppointmentForId", NetworkUtils.createPartFromString(selectedSubjectID));
            fields.put("Comment", NetworkUtils.createPartFromString(comment.getText().toString().trim()));
            fields.put("AppointmentDatetime", NetworkUtils.createPartFromString(timeFormated));
            fields.put("AppointmentWithUserId", NetworkUtils.createPartFromString(selectedAppointmentwithId));
            // After a child is picked this is the child's StudentId, not the logged-in id.
            fields.put("AppointmentByUserId", NetworkUtils.createPartFromString(loggedinUserId));
            fields.put("Type", NetworkUtils.createPartFromString(loggedInUsertype));
            fields.put("SubType", NetworkUtils.createPartFromString(curruntUserType));


            Call<ResponseBody> call = service.insertAppointmentAPI(fields, null);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    int statusCode = response.code();
                    if (statusCode == 200) {
                        ResponseBody body = response.body();

                        try {
                            String body1 = response.body().string();
                            JSONObject responseObjege = new JSONObject(body1);
                            // On a status field of "200" the message is shown and finish closes
                            // the screen. Any other status shows the message and keeps the form
                            // open for changes.
                            if (responseObjege.getString("status").equalsIgnoreCase("200")) {
                                CommonUses.showToastwithDuration(4000, responseObjege.getString("message").replace("u0027", "'").replace("u0026", "&"), context);
                                finish();
                            } else {
                                CommonUses.showToastwithDuration(4000, responseObjege.getString("message").replace("u0027", "'").replace("u0026", "&"), context);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // Dismissed after handling on any HTTP status. The failure path dismisses it
                    // separately.
                    finalPd.dismiss();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    finalPd.dismiss();
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            pd[0].dismiss();
        }
    }

    /**
     * Used for guardians acting as guardians. It sends five stored ids, the user type and the
     * mobile number, then keeps only student entries from the response as child choices.
     */
    private void getStudentsListAPI() {

        String mediumId = sharedpreference.LoadStringPref("MediumId", "MediumId");
        String istituteId = sharedpreference.LoadStringPref("InstituteId", "InstituteId");
        String courseId = sharedpreference.LoadStringPref("CourseId", "CourseId");
        String courseLnId = sharedpreference.LoadStringPref("CourseLnId", "CourseLnId");
        String divisionId = sharedpreference.LoadStringPref("DivisionId", "DivisionId");
        final ProgressDialog[] pd = {null};
        try {
            pd[0] = new ProgressDialog(context);
            pd[0].setMessage("Getting Students List..");
            pd[0].setCancelable(false);
            pd[0].show();
            final ProgressDialog finalPd = pd[0];
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> fields = new HashMap<>();
            fields.put("MediumId", NetworkUtils.createPartFromString(mediumId));
            fields.put("InstituteId", NetworkUtils.createPartFromString(istituteId));
            fields.put("CourseId", NetworkUtils.createPartFromString(courseId));
            fields.put("CourseLnId", NetworkUtils.createPartFromString(courseLnId));
            fields.put("DivisionId", NetworkUtils.createPartFromString(divisionId));
            fields.put("Type", NetworkUtils.createPartFromString(loggedInUsertype));
            fields.put("GContactNo", NetworkUtils.createPartFromString(FMobNo));
            Call<StudentlistApiResponseObj> call = service.getStudentsList(fields, null);
            call.enqueue(new Callback<StudentlistApiResponseObj>() {
                @Override
                public void onResponse(Call<StudentlistApiResponseObj> call, Response<StudentlistApiResponseObj> response) {
                    int statusCode = response.code();
                    if (statusCode == 200) {
                        StudentlistApiResponseObj studentlistApiResponseObj = response.body();
                        if (studentlistApiResponseObj.getResult().size() > 0) {
                            List<StudentlistApiResponseObj.ResultBean> studentListBean = studentlistApiResponseObj.getResult();
                            Gson gson = new Gson();
                            // The response beans are turned into JSON with Gson so they can be
                            // filtered as a JSONArray by their UserType.
                            String studentListBeanJ = gson.toJson(studentListBean);
                            JSONArray studentListJ = null;
                            try {
                                studentListJ = new JSONArray(studentListBeanJ);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // drop employee and guardian entries, keeping only students
                            for (int i = 0; i < studentListJ.length(); i++) {
                                JSONObject studentListJo_inside = null;
                                try {
                                    studentListJo_inside = studentListJ.getJSONObject(i);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String UserTypeI = null;
                                try {
                                    UserTypeI = studentListJo_inside.getString("UserType");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Removal only happens on API 19 or higher, where JSONArray.remove
                                // exists; on older releases these entries stay. i-- makes the loop
                                // look again at the index just removed: for [Employee, Student],
                                // index 0 is removed, i goes back to 0, and Student is checked
                                // there.
                                if (UserTypeI.equals("Employee")) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        studentListJ.remove(i);
                                        i--;
                                    }
                                } else if (UserTypeI.equals("Guardian")) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        studentListJ.remove(i);
                                        i--;
                                    }
                                }
                            }
                            // Appends to noofChildList without clearing it first.
                            for (int i = 0; i < studentListJ.length(); i++) {
                                JSONObject studentObj = null;
                                try {
                                    studentObj = new JSONObject(studentListJ.get(i).toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String UserName = studentObj.optString("StudentId");
                                // Shown names get the same "u0027" and "u0026" replacement as the
                                // other lists.
                                noofChildList.add(new SampleSearchModel(studentObj.optString("StudentFullName").replace("u0027", "'").replace("u0026", "&"), studentObj.optString("StudentId")));
                            }
                        }
                    }
                    finalPd.dismiss();
                }

                @Override
                public void onFailure(Call<StudentlistApiResponseObj> call, Throwable t) {
                    finalPd.dismiss();
                    if (String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(context, "No record found of student list.", Toast.LENGTH_SHORT).show();
                    } else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            pd[0].dismiss();
        }
    }

    /**
     * Hides the soft keyboard for the focused view. If nothing has focus it does nothing.
     */
    private void hidekeyboardmethod() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
