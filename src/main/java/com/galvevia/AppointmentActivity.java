/*
 * Shows one day's appointments in a WeekView calendar for one selected person (a child or a team
 * member), chosen according to the login roles stored in preferences. onCreate reads the roles and
 * fills a selection list, either from the locally stored USERTOKEN profiles or from a users or
 * students API call, and preselects the first entry. callAPITogetData then posts the selected user
 * id, the login type and the date field's text, and rebuilds the events list and the allEvents map
 * from the reply. The calendar pulls that list through onMonthChange, and tapping an event opens a
 * detail dialog read from allEvents. The date picker and the selection dialog change
 * currentSelectedDate or currentselectedUserId and reload the list.
 */
package com.galvevia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvevia.EventCallback.EmployeeEvent;
import com.galvevia.responsemodels.SampleSearchModel;
import com.galvevia.responsemodels.StudentlistApiResponseObj;
import com.galvevia.responsemodels.UsersListApiResponseObj;
import com.galvevia.util.ApiClient;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;
import com.alamkanak.weekview.DateTimeInterpreter;
import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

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
import java.util.Locale;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity registers itself in onCreate as the WeekView's click, month-loader and long-press
 * listener, and passes itself to the date picker, so all calendar and picker callbacks come back
 * to this instance on the UI thread.
 */
public class AppointmentActivity extends AppCompatActivity implements WeekView.EventClickListener, MonthLoader.MonthChangeListener, WeekView.EventLongPressListener, WeekView.EmptyViewLongPressListener, DatePickerDialog.OnDateSetListener {

    /**
     * appointmentFor shows the selected person's name, and appointmentDate holds the date as
     * dd-MMM-yyyy; callAPITogetData sends appointmentDate's text as the appointment date, not its
     * argument.
     */
    public EditText appointmentFor,appointmentDate;
    public TextInputLayout appointmentForInputLayout;
    private WeekView mWeekView;
    public FloatingActionButton addAppointmentFAB;
    /**
     * Selectable children, as name and StudentId pairs, filled by getStudentsList or
     * getStudentsListAPI; it is appended to and never cleared here.
     */
    private ArrayList<SampleSearchModel> appointmentUserssearchbaleList;
    /**
     * Title and id pairs for the calendar layouts; the "DayView" branch of
     * openSearchableDialogforSpinner matches these titles.
     */
    private ArrayList<SampleSearchModel> daysViewtypeList;
    /**
     * Selectable team members, rebuilt from scratch on each successful getUsersList reply.
     */
    private ArrayList<SampleSearchModel> apponitmentWithSearchableList;
    /**
     * Latest users reply; its first entry supplies the default name and id when nothing is
     * selected yet.
     */
    private List<UsersListApiResponseObj.ResultBean> usersList;
    private static final int TYPE_DAY_VIEW = 1;
    private static final int TYPE_THREE_DAY_VIEW = 2;
    /**
     * The calendar starts in the three-day layout, so choosing "3 Day View" first does not
     * re-apply its sizes.
     */
    private int mWeekViewType = TYPE_THREE_DAY_VIEW;
    /**
     * Static, so the value is shared by every instance of this activity; onDateSet only acts on a
     * picked date when it reads "sDate".
     */
    private static String DATE_TIME_TAG = "";
    private Context context;
    private PreferenceHelper sharedpreference;
    private static final int TYPE_WEEK_VIEW = 1;
    /**
     * WeekViewEvents handed to the calendar by onMonthChange; cleared and refilled on each
     * successful appointments reply.
     */
    private List<WeekViewEvent> events = new ArrayList<>();
    private List<EmployeeEvent> empEventsList = new ArrayList<>();
    /**
     * Appointment details keyed by appointmentId, which onEventClick looks up; entries are added
     * or replaced on each reply but never removed.
     */
    private HashMap<String, EmployeeEvent> allEvents = new HashMap<>();
    /**
     * Current profile type from preferences, for example PARENT, EMP or Guardian; it picks the
     * hint, the selection list and the dialog fields.
     */
    private String curruntUserType = "";
    /**
     * Empty until a list load or a selection sets it; sent as UserId with each appointments
     * request.
     */
    private String currentselectedUserId = "";
    /**
     * The stored mobile number, sent as GContactNo when a guardian's students are requested.
     */
    private String FMobNo = "";
    private String selectedDayViewId ="";
    private String loggedInUsertype="";
    private String loggedinUserId="";
    boolean showShivamFormOption = true;
    /**
     * Always kept as dd-MMM-yyyy in the normal flow, because onMonthChange, onEventClick and
     * callAPITogetData parse it with that pattern.
     */
    String currentSelectedDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, otherwise they return null.
        setContentView(R.layout.activity_appointment2);
        getSupportActionBar().setTitle("Appointment List");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        context = this;
        mWeekView = findViewById(R.id.weekView);
        // Listeners are attached before any data loads, so the first onMonthChange call already
        // reaches this activity.
        mWeekView.setOnEventClickListener(this);
        mWeekView.setMonthChangeListener(this);
        mWeekView.setEventLongPressListener(this);
        mWeekView.setEmptyViewLongPressListener(this);
        // false asks for full short weekday names in the column headers rather than single
        // letters.
        setupDateTimeInterpreter(false);

        appointmentFor = (EditText)findViewById(R.id.appointmentFor);
        appointmentDate = (EditText)findViewById(R.id.appointmentDate);
        addAppointmentFAB = (FloatingActionButton) findViewById(R.id.addAppointmentFAB);
        appointmentForInputLayout = (TextInputLayout)findViewById(R.id.appointmentForInputLayout);
        appointmentUserssearchbaleList = new ArrayList<>();
        daysViewtypeList = new ArrayList<>();
        apponitmentWithSearchableList = new ArrayList<>();
        usersList = new ArrayList<>();

        appointmentFor.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow,0);
        appointmentFor.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_calender,0);

        // Each entry pairs a visible title with an id; only the titles are compared when one is
        // picked.
        daysViewtypeList.add(new SampleSearchModel("Today", "todayview"));
        daysViewtypeList.add(new SampleSearchModel("Single Day View", "singledayview"));
        daysViewtypeList.add(new SampleSearchModel("3 Day View", "threeday"));
        daysViewtypeList.add(new SampleSearchModel("Week View", "weekview"));

        // Scroll the day view to 10 AM
        mWeekView.goToHour(10);

        // The dialog offers two items; choosing "Add Appointment" opens AddTeachersAppointment,
        // and onResume reloads the list when the user comes back.
        addAppointmentFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CharSequence[] items;
                if (showShivamFormOption){
                    items = new CharSequence[] {"Add Appointment", "Cancel"};
                }else {
                    items = new CharSequence[] {"Add Appointment", "Cancel"};
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Apply");
                builder.setCancelable(false);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (items[item].equals("Add Appointment")) {
                            startActivity(new Intent(context,AddTeachersAppointment.class));
                        } else if (items[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                // This second call replaces the earlier setCancelable(false), so the dialog can
                // still be dismissed with back or an outside tap.
                builder.setCancelable(true);
                builder.show();
            }
        });

        appointmentDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is set before the picker opens so onDateSet knows the picked date
                // belongs to appointmentDate.
                DATE_TIME_TAG = "sDate";
                showDatePicker("Date");
            }
        });

        appointmentFor.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow,0);
        appointmentDate.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_calender,0);

        // Today's date goes into both the field and currentSelectedDate, so the first load and
        // onMonthChange use the same day.
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String currentdate = dateFormat.format(currentTime);
        currentSelectedDate = currentdate;
        appointmentDate.setText(currentdate);

        // Roles, ids and the mobile number come from this preferences file, so all of them must be
        // stored before this screen opens.
        sharedpreference = new PreferenceHelper(context, "VidyaMandirSP");
        sharedpreference.initPref();
        loggedInUsertype = sharedpreference.LoadStringPref("LOGGEDIN_USERTYPE","LOGGEDIN_USERTYPE");
        loggedinUserId = sharedpreference.LoadStringPref("LOGGEDIN_USERID","LOGGEDIN_USERID");
        curruntUserType = sharedpreference.LoadStringPref("CURRENT_USERTYPE","CURRENT_USERTYPE");
        FMobNo = sharedpreference.LoadStringPref("USER_MOBILENO","USER_MOBILENO");

        // Employee Only Login
        if (loggedInUsertype.equalsIgnoreCase("EMPONLY")){
            // The stored type is swapped for "Employee", the value the users endpoint receives,
            // and the logged-in id is sent directly.
            loggedInUsertype = "Employee";
            appointmentForInputLayout.setHint("Team Member");
            String loggedInUserId = loggedinUserId;
            getUsersList(loggedInUsertype, loggedInUserId, new NetworkCallbackM() {
                @Override
                public void success() {
                }
            });
        }

        // Employee with multirole login
        // Parent profile --- children list
        // Employee profile --- team members
        if (loggedInUsertype.equalsIgnoreCase("EMP")) {
            // After this rewrite the PARENT and Guardian checks further down no longer match, so
            // only one branch of this method runs for an EMP login.
            loggedInUsertype = "Employee";
            if (curruntUserType.equalsIgnoreCase("PARENT")){
                appointmentForInputLayout.setHint("Your child");
                // getStudentsList runs synchronously and sets currentselectedUserId to the first
                // child before the users reply arrives, so that reply keeps the child selected.
                getStudentsList();
                String loggedInUserId = loggedinUserId;
                getUsersList(loggedInUsertype, loggedInUserId, new NetworkCallbackM() {
                    @Override
                    public void success() {
                    }
                });
            }else {
                appointmentForInputLayout.setHint("Team Member");
                // USERTOKEN holds a JSON array of profiles; the StudentId of the last one whose
                // UserType is "Employee" becomes the user id, and it stays null when none matches
                // or parsing fails.
                String loggedInUserId = null;
                JSONArray eventsArray = null;
                try {
                    eventsArray = new JSONArray(sharedpreference.LoadStringPref("USERTOKEN", "USERTOKEN"));
                    for (int i = 0; i < eventsArray.length(); i++) {
                        JSONObject jsonObject;
                        jsonObject = eventsArray.getJSONObject(i);
                        String userType = jsonObject.getString("UserType");
                        if (userType.equals("Employee")){
                            loggedInUserId = jsonObject.getString("StudentId");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The request still goes out when no employee profile was found, with a null
                // UserId part.
                getUsersList(loggedInUsertype, loggedInUserId, new NetworkCallbackM() {
                    @Override
                    public void success() {
                    }
                });
            }
        }

        // Parent login
        // Show children in spinner
        if (loggedInUsertype.equalsIgnoreCase("PARENT")){
            // A plain parent login only needs the children stored locally, so no network call is
            // made here.
            appointmentForInputLayout.setHint("Your child");
            getStudentsList();
        }

        // Guardian based login
        if (loggedInUsertype.equalsIgnoreCase("Guardian")){
            // Inside a guardian login the current profile type decides the list: PARENT reads
            // local children, EMP loads team members, and Guardian asks the server for students.
            loggedInUsertype = "Guardian";
            if (curruntUserType.equalsIgnoreCase("PARENT")){
                appointmentForInputLayout.setHint("Your child");
                getStudentsList();
            }
            if (curruntUserType.equalsIgnoreCase("EMP")){
                // Here the type stays "EMP" and not "Employee", and getUsersList receives it as
                // is.
                loggedInUsertype = "EMP";
                appointmentForInputLayout.setHint("Team Member");
                String loggedInUserId = null;
                JSONArray eventsArray = null;
                try {
                    eventsArray = new JSONArray(sharedpreference.LoadStringPref("USERTOKEN", "USERTOKEN"));
                    for (int i = 0; i < eventsArray.length(); i++) {
                        JSONObject jsonObject;
                        jsonObject = eventsArray.getJSONObject(i);
                        String userType = jsonObject.getString("UserType");
                        if (userType.equals("Employee")){
                            loggedInUserId = jsonObject.getString("StudentId");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                getUsersList(loggedInUsertype, loggedInUserId, new NetworkCallbackM() {
                    @Override
                    public void success() {
                    }
                });
            }
            if (curruntUserType.equalsIgnoreCase("Guardian")){
                // getStudentsListAPI sends loggedInUsertype as Type, which is "Guardian" at this
                // point.
                appointmentForInputLayout.setHint("Select Child");
                getStudentsListAPI();
            }
        }
        // The first load can run before the asynchronous list loads have picked a user, in which
        // case it is sent with an empty UserId.
        callAPITogetData(appointmentDate.getText().toString().trim());
        appointmentFor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field was rewritten in onCreate, so the raw stored type is read again before
                // the branches below compare it.
                loggedInUsertype = sharedpreference.LoadStringPref("LOGGEDIN_USERTYPE","LOGGEDIN_USERTYPE");
                if (loggedInUsertype.equalsIgnoreCase("PARENT")){
                    loggedInUsertype = "Parent";
                    // PARENT logins choose from the children list; EMP with a non-parent profile
                    // and EMPONLY choose from the team list.
                    openSearchableDialogforSpinner(appointmentUserssearchbaleList, "Select", appointmentFor);
                }
                if (loggedInUsertype.equalsIgnoreCase("Guardian")){
                    loggedInUsertype = "Guardian";
                    if (curruntUserType.equalsIgnoreCase("PARENT")){
                        openSearchableDialogforSpinner(appointmentUserssearchbaleList, "Select", appointmentFor);
                    }
                    if (curruntUserType.equalsIgnoreCase("EMP")){
                        openSearchableDialogforSpinner(apponitmentWithSearchableList, "Select", appointmentFor);
                    }
                    if (curruntUserType.equalsIgnoreCase("Guardian")){
                        openSearchableDialogforSpinner(appointmentUserssearchbaleList, "Select", appointmentFor);
                    }
                }
                if (loggedInUsertype.equalsIgnoreCase("EMPONLY")){
                    loggedInUsertype = "Employee";
                    openSearchableDialogforSpinner(apponitmentWithSearchableList, "Select", appointmentFor);
                }
                if (loggedInUsertype.equalsIgnoreCase("EMP")){
                    loggedInUsertype = "Employee";
                    if (curruntUserType.equalsIgnoreCase("PARENT")){
                        openSearchableDialogforSpinner(appointmentUserssearchbaleList, "Select", appointmentFor);
                    }
                    else {
                        openSearchableDialogforSpinner(apponitmentWithSearchableList, "Select", appointmentFor);
                    }
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the list is requested twice on first launch
        // and again each time the user returns from another screen.
        callAPITogetData(appointmentDate.getText().toString().trim());
    }

    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        // Returns events only for the month of currentSelectedDate and an empty list for every
        // other month the calendar asks about, so each appointment is drawn once; if parsing fails
        // the calendar keeps today's month.
        getWeekView().notifyDatasetChanged();
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("dd-MMM-yyyy").parse(currentSelectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int currentYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to compare with the 1-based newMonth; for
        // example March gives 2 + 1 = 3.
        int currentMonth = c.get(Calendar.MONTH) + 1;
        if (newYear == currentYear && newMonth == currentMonth){
            return events;
        }
        return new ArrayList<WeekViewEvent>();
    }

    @Override
    public void onEmptyViewLongPress(Calendar time) {
        // Shows the pressed slot's time without creating anything.
        Toast.makeText(context, "Empty view long pressed: " + getEventTitle(time), Toast.LENGTH_SHORT).show();
    }

    protected String getEventTitle(Calendar time) {
        // For example 9:05 on 5 March gives "Event of 09:05 3/5"; the %s conversion also accepts
        // the int month.
        return String.format("Event of %02d:%02d %s/%d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.MONTH)+1, time.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onEventClick(final WeekViewEvent event, RectF eventRect) {
        Toast.makeText(context, "Clicked " + event.getName(), Toast.LENGTH_SHORT).show();
        // The map is keyed by appointmentId but looked up by the clicked event's location, so the
        // two must carry the same value for the details to be found.
        final EmployeeEvent singleEvent = allEvents.get(event.getLocation());
        Log.d("ASd","asd");
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dailogView = inflater.inflate(R.layout.mapmarker_dialog, null);
        TextView dateTv = dailogView.findViewById(R.id.date);
        TextView subjectTv = dailogView.findViewById(R.id.subjectTv);
        TextView studentNameTv = dailogView.findViewById(R.id.studentName);
        TextView parentMobileTv = dailogView.findViewById(R.id.parentMobileNoTv);
        TextView startTimeTv = dailogView.findViewById(R.id.starttimeTv);
        TextView endTimeTv = dailogView.findViewById(R.id.endTimeTv);
        TextView commentsTv = dailogView.findViewById(R.id.commentsTV);
        TextView appointmentTv = dailogView.findViewById(R.id.appointmentTV);
        AppCompatButton studentProfileBtn = dailogView.findViewById(R.id.studentProfileBtn);
        AppCompatButton cancelBtn = dailogView.findViewById(R.id.cancelBtn);
        // The day comes from the event and the month and year from the selected date; a day of 5
        // with a March selection starts with "5-Mar".
        String sMonth = CommonUses.convertDateFormat(currentSelectedDate, "dd-MMM-yyyy", "MMM-yyyy");
        dateTv.setText(String.valueOf(singleEvent.getDayOfMonth())+"-"+sMonth);
        subjectTv.setText(singleEvent.getSubjectName());
        String name = null;
        String mobileNo = null;
        try {
            // The first stored profile's name and number are shown to employees instead of the
            // student fields of the event.
            JSONArray eventsArray = new JSONArray(sharedpreference.LoadStringPref("USERTOKEN", "USERTOKEN"));
            name = eventsArray.getJSONObject(0).getString("UserName");
            mobileNo = eventsArray.getJSONObject(0).getString("FMobNo");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parent and guardian profiles see the student named in the appointment; an employee
        // profile sees its own name and number.
        if (curruntUserType.equalsIgnoreCase("PARENT")) {
            studentNameTv.setText(singleEvent.getStudentName());
            parentMobileTv.setText(singleEvent.getStudentParentMobileNumber());
        }
        if (curruntUserType.equalsIgnoreCase("EMP") || curruntUserType.equalsIgnoreCase("EMPLOYEE")) {
            studentNameTv.setText(name);
            parentMobileTv.setText(mobileNo);
        }
        if (curruntUserType.equalsIgnoreCase("Guardian")) {
            studentNameTv.setText(singleEvent.getStudentName());
            parentMobileTv.setText(singleEvent.getStudentParentMobileNumber());
        }
        startTimeTv.setText(singleEvent.getStartTime());
        endTimeTv.setText(singleEvent.getEndTime());
        appointmentTv.setText(singleEvent.getmeetingwith());
        commentsTv.setText(singleEvent.getComment());
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dailogView);
        // The dialog is built with the inflated view, so the button listeners set after show()
        // still act on the displayed buttons.
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(true);
        studentProfileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The student profile screen gets the event's StudentId and parent number; the
                // photo and gender extras are sent empty.
                Intent intent = new Intent(context,UserDashboardActivity.class);
                intent.putExtra("StudentId",singleEvent.getStudentId());
                intent.putExtra("FatherPhoto","");
                intent.putExtra("MotherPhoto","");
                intent.putExtra("StudentPhoto","");
                intent.putExtra("Gender","");
                intent.putExtra("FMobNo",singleEvent.getStudentParentMobileNumber());
                startActivity(intent);
                alertDialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void onEventLongPress(WeekViewEvent event, RectF eventRect) {
        Toast.makeText(context, "Long pressed event: " + event.getName(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        // The picker gives a month counted from 0, so 1 is added, and both parts are zero-padded;
        // month index 2 and day 5 become "03" and "05".
        monthOfYear = monthOfYear+1;
        String sMonth = "";
        if (monthOfYear<10){
            sMonth = "0"+String.valueOf(monthOfYear);
        }else {
            sMonth = String.valueOf(monthOfYear);
        }
        String sDayofMonth = "";
        if (dayOfMonth<10){
            sDayofMonth = "0"+String.valueOf(dayOfMonth);
        }else {
            sDayofMonth = String.valueOf(dayOfMonth);
        }
        String date =  sDayofMonth+"/"+sMonth+"/"+year;
        currentSelectedDate = date;
        // Only a pick started from appointmentDate is converted to dd-MMM-yyyy, shown, and used to
        // move the calendar and reload.
        if (DATE_TIME_TAG.equalsIgnoreCase("sDate")) {
            appointmentDate.setText(CommonUses.convertDateFormat(date, "dd/MM/yyyy", "dd-MMM-yyyy"));
            currentSelectedDate = CommonUses.convertDateFormat(date, "dd/MM/yyyy", "dd-MMM-yyyy");
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            try {
                Calendar cal = Calendar.getInstance();
                cal.setTime(sdf.parse(currentSelectedDate));
                // The calendar scrolls to the picked day before the request is sent, and
                // onMonthChange then serves the refreshed events for that month.
                mWeekView.goToDate(cal);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            callAPITogetData(appointmentDate.getText().toString().trim());
        }
    }


    public WeekView getWeekView() {
        return mWeekView;
    }

    /**
     * Set up a date time interpreter which shows only the first letter of the weekday name
     * when short dates are requested and the full short weekday name otherwise.
     * @param shortDate True if the date values should be short.
     */
    private void setupDateTimeInterpreter(final boolean shortDate) {
        mWeekView.setDateTimeInterpreter(new DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar date) {
                // The weekday comes from a separate "EEE" format so it can be shortened to its
                // first letter when shortDate is true.
                SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("EEE", Locale.getDefault());
                String weekday = weekdayNameFormat.format(date.getTime());
                SimpleDateFormat format = new SimpleDateFormat(" d MMMM", Locale.getDefault());

                // Not every API level offers a one-letter weekday name, so take the first char.
                if (shortDate)
                    weekday = String.valueOf(weekday.charAt(0));
                // Only the weekday is upper-cased; with shortDate false a Monday the 5th of March
                // reads "MON 5 March".
                return weekday.toUpperCase() + format.format(date.getTime());
            }

            @Override
            public String interpretTime(int hour) {
                // Converts a 0–23 hour to a 12-hour label: 0 gives "12 AM", 9 gives "9 AM", 12
                // gives "12 PM" and 13 gives "1 PM".
                return hour > 12 ? (hour - 12) + " PM" : (hour == 12 ? "12 PM" : (hour == 0 ? "12 AM" : hour + " AM"));
            }
        });
    }

    /**
     * Posts UserType and UserId as multipart parts and rebuilds the team list from the reply; the
     * caller's callback runs after both a reply and a failure.
     */
    private boolean getUsersList(final String userType, final String userId, final NetworkCallbackM callback){
        final boolean[] returnFlag = {false};
        ProgressDialog pd = null;
        try {
            pd = new ProgressDialog(context);
            pd.setMessage("Getting Users List..");
            // The progress dialog cannot be dismissed by the user; only the reply, the failure or
            // the catch block closes it.
            pd.setCancelable(false);
            pd.show();
            final FileUploadService api = ApiClient.getClient().create(FileUploadService.class);

            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("UserType", NetworkUtils.createPartFromString(userType));
            map.put("UserId", NetworkUtils.createPartFromString(userId));

            final ProgressDialog finalPd = pd;
            api.getUsersListAPI(map, null).enqueue(new Callback<UsersListApiResponseObj>() {
                @Override
                public void onResponse(Call<UsersListApiResponseObj> call, Response<UsersListApiResponseObj> response) {
                    // Only an HTTP 200 reply with at least one user changes the list; other codes
                    // leave the previous list and selection in place.
                    if (response.code() == 200) {
                        UsersListApiResponseObj obj = response.body();
                        if (obj.getResult().size() > 0) {
                            usersList = obj.getResult();
                            apponitmentWithSearchableList.clear();
                            for (UsersListApiResponseObj.ResultBean singleObj : usersList) {
                                // The literal sequences "u0027" and "u0026" in names are turned
                                // into an apostrophe and an ampersand before display; the id is
                                // kept as sent.
                                apponitmentWithSearchableList.add(new SampleSearchModel(singleObj.getUserName().replace("u0027", "'").replace("u0026", "&"), singleObj.getUserId()));
                            }
                            // The first user is shown and selected when none is yet, so a
                            // child already chosen stays.
                            if (currentselectedUserId.isEmpty()) {
                                appointmentFor.setText(usersList.get(0).getUserName());
                                currentselectedUserId = usersList.get(0).getUserId();
                            }
                        }
                    }
                    // The dialog is dismissed and the callback runs whatever the status code was.
                    finalPd.dismiss();
                    returnFlag[0] = true;
                    callback.success();
                }

                @Override
                public void onFailure(Call<UsersListApiResponseObj> call, Throwable t) {
                    finalPd.dismiss();
                    returnFlag[0] = true;
                    callback.success();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // If the request could not even be built, the progress dialog that was already shown
            // is closed here.
            pd.dismiss();
        }
        return returnFlag[0];
    }

    private void getStudentsListAPI() {
        // The five ids identify the class being listed; they come straight from preferences and
        // are sent without checks.
        String MediumId = sharedpreference.LoadStringPref("MediumId", "MediumId");
        String InstituteId = sharedpreference.LoadStringPref("InstituteId", "InstituteId");
        String CourseId = sharedpreference.LoadStringPref("CourseId", "CourseId");
        String CourseLnId = sharedpreference.LoadStringPref("CourseLnId", "CourseLnId");
        String DivisionId = sharedpreference.LoadStringPref("DivisionId", "DivisionId");

        ProgressDialog pd = null;
        try {
            pd = new ProgressDialog(context);
            pd.setMessage("Getting Students List..");
            pd.setCancelable(false);
            pd.show();
            final FileUploadService api = ApiClient.getClient().create(FileUploadService.class);

            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("MediumId", NetworkUtils.createPartFromString(MediumId));
            map.put("InstituteId", NetworkUtils.createPartFromString(InstituteId));
            map.put("CourseId", NetworkUtils.createPartFromString(CourseId));
            map.put("CourseLnId", NetworkUtils.createPartFromString(CourseLnId));
            map.put("DivisionId", NetworkUtils.createPartFromString(DivisionId));
            map.put("Type", NetworkUtils.createPartFromString(loggedInUsertype));
            // The stored mobile number selects the guardian's students on the server side.
            map.put("GContactNo", NetworkUtils.createPartFromString(FMobNo));

            final ProgressDialog finalPd = pd;
            api.getStudentsList(map, null).enqueue(new Callback<StudentlistApiResponseObj>() {
                // JSONArray.remove exists only from API level 19 (KitKat), which this callback
                // needs for filtering.
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onResponse(Call<StudentlistApiResponseObj> call, Response<StudentlistApiResponseObj> response) {
                    if (response.code() == 200) {
                        StudentlistApiResponseObj obj = response.body();
                        if (obj.getResult().size() > 0) {
                            List<StudentlistApiResponseObj.ResultBean> usersList = obj.getResult();
                            // The typed result is serialized back to JSON with Gson so entries can
                            // be filtered and read by their field names.
                            String resultRESPONSE = new Gson().toJson(usersList);
                            JSONArray studentArray = null;
                            try {
                                studentArray = new JSONArray(resultRESPONSE);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Drop employee and guardian entries, keeping only students
                            for (int i = 0; i < studentArray.length(); i++) {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = studentArray.getJSONObject(i);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String uType = null;
                                try {
                                    uType = jsonObject.getString("UserType");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // After a removal the next entry shifts into index i, so i is
                                // stepped back to examine it; for example with Student, Employee,
                                // Student the loop removes index 1 and rechecks index 1.
                                if (uType.equals("Employee")) {
                                    studentArray.remove(i);
                                    i--;
                                }
                                if (uType.equals("Guardian")) {
                                    studentArray.remove(i);
                                    i--;
                                }
                            }
                            // The surviving entries are appended to the children list; the first
                            // one is shown and becomes the selected user, replacing any earlier
                            // selection.
                            for (int i = 0; i < studentArray.length(); i++) {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(studentArray.get(i).toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String eventType = jsonObject.optString("StudentId");
                                appointmentUserssearchbaleList.add(new SampleSearchModel(jsonObject.optString("StudentFullName").replace("u0027", "'").replace("u0026", "&"), jsonObject.optString("StudentId")));
                                if (i == 0){
                                    appointmentFor.setText(jsonObject.optString("StudentFullName"));
                                    currentselectedUserId = jsonObject.optString("StudentId");
                                }
                            }
                        }
                    }
                    finalPd.dismiss();
                }

                @Override
                public void onFailure(Call<StudentlistApiResponseObj> call, Throwable t) {
                    finalPd.dismiss();
                    // The failure message is matched as text; an error that the reply was not an
                    // array is shown as an empty student list, and a connection error asks the
                    // user to retry.
                    if (String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(context, "No record found of student list.", Toast.LENGTH_SHORT).show();
                    } else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "No record found of student list.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            pd.dismiss();
        }
    }

    /**
     * The keyboard is hidden first so it does not cover the search dialog.
     */
    private void openSearchableDialogforSpinner(final ArrayList<SampleSearchModel> temp_searchbaleList, final String dialogTitle, final EditText spinnerEdittext) {
        hidekeyboardmethod();
        new SimpleSearchDialogCompat<>(context, dialogTitle, "Search for " + dialogTitle + "...",
                null, temp_searchbaleList,
                new SearchResultListener<SampleSearchModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog,
                                           SampleSearchModel item, int position) {
                        // The chosen title is written into the given field before the dialog
                        // closes.
                        spinnerEdittext.setText(item.getTitle());
                        dialog.dismiss();
                        String title = item.getTitle();
                        String selId = item.getmId();
                        // "Select" is the title used for person lists; picking one stores its id
                        // and reloads appointments for the selected date.
                        if (dialogTitle.equals("Select")) {
                            currentselectedUserId = selId;
                            callAPITogetData(currentSelectedDate);
                        }
                        // The "DayView" branch maps the layout titles to a visible day count, and
                        // each layout only re-applies its sizes when it is not already the current
                        // type.
                        if (dialogTitle.equals("DayView")) {
                            if (title.equalsIgnoreCase("Today")) {
                                mWeekView.goToToday();
                            }
                            if (title.equalsIgnoreCase("Single Day View")) {
                                if (mWeekViewType != TYPE_DAY_VIEW) {
                                    mWeekViewType = TYPE_DAY_VIEW;
                                    // One and three visible days use an 8dp column gap and 12sp
                                    // text; these are converted to pixels and truncated to int.
                                    mWeekView.setNumberOfVisibleDays(1);
                                    // Lets change some dimensions to best fit the view.
                                    mWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
                                    mWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                                    mWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                                }
                            }
                            if (title.equalsIgnoreCase("3 Day View")) {
                                if (mWeekViewType !=TYPE_THREE_DAY_VIEW) {
                                    mWeekViewType = TYPE_THREE_DAY_VIEW;
                                    mWeekView.setNumberOfVisibleDays(3);
                                    // Lets change some dimensions to best fit the view.
                                    mWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
                                    mWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                                    mWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                                }
                            }
                            if (title.equalsIgnoreCase("Week View")) {
                                if (mWeekViewType !=TYPE_WEEK_VIEW) {
                                    mWeekViewType = TYPE_WEEK_VIEW;
                                    // Seven columns get a 2dp gap and 10sp text so the week fits
                                    // on one screen.
                                    mWeekView.setNumberOfVisibleDays(7);
                                    // Lets change some dimensions to best fit the view.
                                    mWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
                                    mWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
                                    mWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
                                }
                            }
                        }
                    }
                }).show();
    }

    /**
     * Posts UserId, UserType and AppointmentDateTime and replaces the calendar's events with the
     * reply's "result" array.
     */
    private void callAPITogetData(String selectedDate) {
        try {
            // The raw stored login type is sent, not the value rewritten in onCreate.
            loggedInUsertype = sharedpreference.LoadStringPref("LOGGEDIN_USERTYPE","LOGGEDIN_USERTYPE");
            final FileUploadService api = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("UserId",NetworkUtils.createPartFromString(currentselectedUserId));
            map.put("UserType",NetworkUtils.createPartFromString(loggedInUsertype));
            map.put("AppointmentDateTime",NetworkUtils.createPartFromString(appointmentDate.getText().toString().trim()));

            api.getAppointmentsList(map,null)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // Non-200 HTTP replies are ignored and leave the current events on
                            // screen; a 200 reply must also carry "status" equal to the string
                            // "200".
                            if (response.code() == 200) {
                                try {
                                    String resultRESPONSE = response.body().string();
                                    JSONObject resObj = new JSONObject(resultRESPONSE);
                                    if (resObj.getString("status").equals("200")){
                                        // "result" is read as a string and parsed as an array, so
                                        // a missing or non-array value throws and ends in the
                                        // catch below.
                                        JSONArray eventsArray = new JSONArray(resObj.optString("result"));
                                        // Both lists are emptied before refilling so a date or
                                        // user change replaces events instead of adding to them;
                                        // allEvents is not cleared.
                                        events.clear();
                                        empEventsList.clear();
                                        for (int i = 0; i < eventsArray.length(); i++) {
                                            JSONObject jsonObject = eventsArray.optJSONObject(i);

                                            EmployeeEvent singleEvent = new EmployeeEvent();
                                            singleEvent.setAppointmentId(jsonObject.optString("appointmentId"));
                                            singleEvent.setEventName(jsonObject.optString("eventName"));
                                            // DayOfMonth arrives as text and must be a whole
                                            // number; a missing or blank value throws here and the
                                            // catch below clears the calendar.
                                            singleEvent.setDayOfMonth(Integer.parseInt(jsonObject.optString("DayOfMonth")));
                                            singleEvent.setStartTime(jsonObject.optString("startTime"));
                                            singleEvent.setEndTime(jsonObject.optString("EndTime"));
                                            singleEvent.setStudentId(jsonObject.optString("studentId"));
                                            singleEvent.setColor(jsonObject.optString("color"));
                                            singleEvent.setStudentName(jsonObject.optString("studentName"));
                                            singleEvent.setStudentParentMobileNumber(jsonObject.optString("studentParentMobileNumber"));
                                            singleEvent.setSubjectName(jsonObject.optString("subjectName"));
                                            singleEvent.setComment(jsonObject.optString("comment"));
                                            singleEvent.setmeetingwith(jsonObject.optString("meetingwith"));
                                            singleEvent.setMeetingOf(jsonObject.optString("MeetingOf"));

                                            // Each event takes its month and year from the
                                            // selected date, since the reply only gives a day of
                                            // month.
                                            singleEvent.setMonth(new SimpleDateFormat("dd-MMM-yyyy").parse(currentSelectedDate));
                                            events.add(singleEvent.toWeekViewEvent());
                                            empEventsList.add(singleEvent);
                                            // Storing the event under its appointmentId lets
                                            // onEventClick find the full details, and a repeated
                                            // id replaces the older entry.
                                            allEvents.put(jsonObject.optString("appointmentId"),singleEvent);
                                            Log.d("as","sda");
                                            Calendar cal = Calendar.getInstance();
                                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                                            try {
                                                cal.setTime(sdf.parse(currentSelectedDate));
                                                // The calendar is scrolled to the selected date once
                                                // per event, so an empty result leaves the scroll
                                                // position unchanged.
                                                mWeekView.goToDate(cal);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // The refresh makes WeekView call onMonthChange again and
                                        // draw the new events list.
                                        getWeekView().notifyDatasetChanged();
                                    }else {
                                        // A reply whose status is not "200" shows the server's
                                        // message and keeps the previous events.
                                        Toast.makeText(AppointmentActivity.this, resObj.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                }catch (Exception e){
                                    // Any parse or read error empties the calendar and scrolls to
                                    // the selected date, so stale appointments from another day or
                                    // user are not shown.
                                    e.printStackTrace();
                                    events.clear();
                                    getWeekView().notifyDatasetChanged();
                                    Calendar cal = Calendar.getInstance();
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                                    try {
                                        cal.setTime(sdf.parse(currentSelectedDate));
                                        mWeekView.goToDate(cal);
                                    } catch (ParseException pe) {
                                        pe.printStackTrace();
                                    }
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // The failure message is matched as text to pick the toast; both the
                            // non-array case and unknown errors are reported as no schedule found.
                            if (String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")){
                                Toast.makeText(context, "No appointment schedule found.", Toast.LENGTH_SHORT).show();
                            }else if (String.valueOf(t.getMessage()).contains("Failed to connect")){
                                Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(context, "No appointment schedule found.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void hidekeyboardmethod() {
        // With nothing focused there is no window token to pass, so nothing is hidden.
        View view = AppointmentActivity.this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) AppointmentActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void getStudentsList() {
        try{
            // Reads the locally stored profiles and keeps those whose UserType is exactly
            // "Parent", each of which describes one child.
            JSONArray eventsArray = new JSONArray(sharedpreference.LoadStringPref("USERTOKEN","USERTOKEN"));
            JSONArray jarrr = new JSONArray();
            for (int i = 0 ; i< eventsArray.length();i++){
                JSONObject jo = eventsArray.getJSONObject(i);
                String usertype = jo.getString("UserType");
                if (usertype.equals("Parent")){
                    // Entries are stored as strings and parsed again below, so each must be a JSON
                    // object.
                    jarrr.put(eventsArray.get(i).toString());
                }
            }
            for (int i = 0; i < jarrr.length(); i++) {
                JSONObject jsonObject = new JSONObject(jarrr.get(i).toString());
                String eventType = jsonObject.optString("StudentId");
                // The children are appended to the list, and the first one is shown and becomes
                // the selected user; a parse error stops the loop wherever it is.
                appointmentUserssearchbaleList.add(new SampleSearchModel(jsonObject.optString("StudentFullName").replace("u0027", "'").replace("u0026", "&"), jsonObject.optString("StudentId")));
                if (i == 0){
                    appointmentFor.setText(jsonObject.optString("StudentFullName"));
                    currentselectedUserId = jsonObject.optString("StudentId");
                }
            }
        }catch (JSONException e1){
            e1.printStackTrace();
        }
    }

    private void showDatePicker(String title){
        try{
            // The picker opens on today's date, uses a dark theme with a custom accent, and blocks
            // the days returned by getDisableDays.
            Calendar now = Calendar.getInstance();
            final Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE,0);
            com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog = com.wdullaer.materialdatetimepicker.date.DatePickerDialog
                    .newInstance(this, calendar.get(calendar.YEAR),calendar.get(calendar.MONTH),calendar.get(calendar.DAY_OF_MONTH));
            datePickerDialog.setThemeDark(true);
            datePickerDialog.vibrate(false);
            datePickerDialog.dismissOnPause(true);
            datePickerDialog.showYearPickerFirst(false);
            datePickerDialog.setAccentColor(Color.parseColor("#4585E9")); // custom accent color
            datePickerDialog.setTitle(title);
            Calendar today = Calendar.getInstance();
            today.add(Calendar.DATE, 0);
            datePickerDialog.setDisabledDays(getDisableDays());
            // The listener is also passed to newInstance; both point to this activity, whose
            // onDateSet handles the pick.
            datePickerDialog.setOnDateSetListener(this);
            datePickerDialog.show(getFragmentManager(), "Datepickerdialog"); //show dialog
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    private Calendar[] getDisableDays() {
        List<Calendar> days = new ArrayList<>();
        // Calendar counts Sunday as 1 through Saturday as 7, so 1 - weekday + 7 is the number of
        // days to the next Sunday.
        int today = 7;
        // Disable every upcoming Sunday for the next 500 weeks
        for(int i = 0; i < 3500; i += 7) {
            final Calendar fridays = Calendar.getInstance();
            // For a Wednesday (weekday 4) the offset is 1 - 4 + 7 = 4 days; on a Sunday it is 7,
            // so the current Sunday stays selectable; i then adds 7 days for each of the 500
            // steps.
            fridays.add(Calendar.DAY_OF_YEAR, 1 + (-fridays.get(Calendar.DAY_OF_WEEK)+today) + i);
            days.add(fridays);
        }
        return days.toArray(new Calendar[days.size() ]);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key; the switch has only this case, so
        // falling through to super has no further effect here.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
