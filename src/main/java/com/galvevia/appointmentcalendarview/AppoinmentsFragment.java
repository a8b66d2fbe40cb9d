/*
 * Shows a person's appointments on a scrollable calendar and lets the user change whose
 * appointments and which date are loaded. onCreateView binds the views and reads the stored login
 * and current user types from preferences. It fills the list of selectable people either from the
 * stored user token or from the users and students API calls, then loads appointments for the date
 * in the date field. callAPITogetData turns the reply into calendar events kept in events and
 * allEvents; the calendar pulls them through onMonthChange, and onEventClick looks a tapped event
 * up in allEvents to show its details. Picking a person in the search dialog or a date in the
 * picker updates currentselectedUserId or currentSelectedDate and loads again; those two fields
 * and loggedInUsertype are the state every request reads.
 */
package com.galvevia.appointmentcalendarview;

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
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvevia.CommonUses;
import com.galvevia.DaySpecialActivity;
import com.galvevia.EventCallback.EmployeeEvent;
import com.galvevia.HolidayListActivity;
import com.galvevia.MonthlyListActivity;
import com.galvevia.NetworkCallbackM;
import com.galvevia.PreferenceHelper;
import com.galvevia.R;
import com.galvevia.UserDashboardActivity;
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

import java.text.DateFormat;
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
 * Registered with the calendar for taps, long presses and month loading, and with the date picker
 * as its result listener. onCreateView must have run before any of these callbacks, because they
 * use the bound views, the preferences and the calendar it sets up.
 */
public class AppoinmentsFragment extends Fragment implements WeekView.EventClickListener, MonthLoader.MonthChangeListener, WeekView.EventLongPressListener, WeekView.EmptyViewLongPressListener,DatePickerDialog.OnDateSetListener {

    @Bind(R.id.addAppointmentFAB)
     FloatingActionButton addAppointmentFAB;
    @Bind(R.id.appointmentFor)
     EditText appointmentFor;
    @Bind(R.id.appointmentDate)
     EditText appointmentDate;

    /**
     * Static, so it is shared by all instances. The date field's click sets it to sDate before
     * opening the picker, and onDateSet applies a picked date to the field only when it holds that
     * value.
     */
    private static String  DATE_TIME_TAG="";
    private Context context;
    private WeekView mWeekView;
    private PreferenceHelper sharedpreference;
    /**
     * Records which layout the calendar has, so the search dialog skips a layout switch when the
     * chosen layout is already active. It starts as the three-day layout.
     */
    private int mWeekViewType = TYPE_THREE_DAY_VIEW;
    private static final int TYPE_DAY_VIEW = 1;
    private static final int TYPE_THREE_DAY_VIEW = 2;
    private static final int TYPE_WEEK_VIEW = 1;
    private ArrayList<SampleSearchModel> appointmentUserssearchbaleList;
    private ArrayList<SampleSearchModel> apponitmentWithSearchableList;
    private List<UsersListApiResponseObj.ResultBean> usersList;
    private ArrayList<SampleSearchModel> daysViewtypeList;
    /**
     * events feeds the calendar and empEventsList keeps the matching records. Both are emptied at
     * the start of each successful load.
     */
    private List<WeekViewEvent> events = new ArrayList<>();
    private List<EmployeeEvent> empEventsList = new ArrayList<>();

    /**
     * Keyed by appointmentId and read by onEventClick. Loads never clear it, so ids from earlier
     * dates stay and a repeated id replaces its older record.
     */
    private HashMap<String, EmployeeEvent> allEvents = new HashMap<String, EmployeeEvent>();

    /**
     * curruntUserType and loggedInUsertype come from preferences in onCreateView, which then
     * rewrites loggedInUsertype: EMPONLY and EMP become Employee, and a Guardian acting as EMP
     * becomes EMP. callAPITogetData and the people field's click reload it from preferences before
     * using it.
     */
    private String curruntUserType = "";
    /**
     * Id of the person whose appointments load, sent as UserId. It stays empty until a child list
     * or a users reply picks one.
     */
    private String currentselectedUserId = "";
    private String FMobNo = "";
    private String selectedDayViewId = "";
    private String loggedInUsertype = "";
    private String loggedinUserId = "";
    @Bind(R.id.appointmentForInputLayout)
     TextInputLayout appointmentForInputLayout;
    boolean showShivamFormOption = true;
    /**
     * Normally dd-MMM-yyyy, the form that onMonthChange, onEventClick and callAPITogetData parse.
     * onDateSet first stores dd/MM/yyyy here and converts it only when the picker was opened from
     * the date field.
     */
    String currentSelectedDate = "";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.activity_appointment, null);
            // init has to come before any use of the annotated fields, because it binds them.
            init(view);

            mWeekView = (WeekView) view.findViewById(R.id.weekView);
            mWeekView.setOnEventClickListener(this);
            mWeekView.setMonthChangeListener(this);
            mWeekView.setEventLongPressListener(this);
            mWeekView.setEmptyViewLongPressListener(this);
            // Installs the header and hour-label formats, using the full weekday abbreviation
            // rather than the one-letter form.
            setupDateTimeInterpreter(false);

            appointmentUserssearchbaleList = new ArrayList<>();
            daysViewtypeList = new ArrayList<>();
            apponitmentWithSearchableList = new ArrayList<>();
            usersList = new ArrayList<>();
            appointmentFor.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);
            appointmentFor.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0);
            // These titles must match the ones the search dialog compares when it is opened with
            // the DayView title. The second value is the item's id.
            daysViewtypeList.add(new SampleSearchModel("Today", "todayview"));
            daysViewtypeList.add(new SampleSearchModel("Single Day View", "singledayview"));
            daysViewtypeList.add(new SampleSearchModel("3 Day View", "threeday"));
            daysViewtypeList.add(new SampleSearchModel("Week View", "weekview"));

            // Scrolls the calendar so that hour 10 is at the top of the first view.
            mWeekView.goToHour(10);
            // Opens a menu whose choices start the holiday, monthly or day-special screens by
            // matching the chosen label. Cancel only closes the menu.
            addAppointmentFAB.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View view) {
                    CharSequence items[] = null;
                    if (showShivamFormOption) {
                        items = new CharSequence[]{"Holiday List", "Monthly List", "Day Special", "Cancel"};
                    } else {
                        items = new CharSequence[]{"Holiday List", "Monthly List", "Day Special", "Cancel"};
                    }
                    final CharSequence mitems[] = items;
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Apply");
                    builder.setCancelable(false);
                    // which is an index into mitems, the final copy of the labels that the
                    // listener can capture.
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The 'which' argument contains the index position
                            // of the selected item
                            if (mitems[which].equals("Holiday List")) {
                                startActivity(new Intent(context, HolidayListActivity.class));
                            } else if (mitems[which].equals("Monthly List")) {
                                startActivity(new Intent(context, MonthlyListActivity.class));
                            } else if (mitems[which].equals("Day Special")) {
                                startActivity(new Intent(context, DaySpecialActivity.class));
                            } else if (mitems[which].equals("Cancel")) {
                                dialog.dismiss();
                            }
                        }
                    });

                    // This later call is the one the dialog gets, so tapping outside closes the
                    // menu.
                    builder.setCancelable(true);
                    builder.show();
                }
            });
            appointmentDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DATE_TIME_TAG = "sDate";
                    showDatePicker("Date");
                }
            });
            // Sets the right-hand icons after the earlier calls, so the people field ends with the
            // arrow and the date field with the calendar icon.
            appointmentFor.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);
            appointmentDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0);
            // Starts the date field on today in dd-MMM-yyyy; for example, in an English locale day
            // 5 of March shows 05-Mar followed by the year. currentSelectedDate gets the same
            // text.
            Date c = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
            currentSelectedDate = df.format(c);
            appointmentDate.setText(currentSelectedDate);

       // Loads the login type, current user type and mobile number that the branches below and
       // getStudentsListAPI use.
       sharedpreference= new PreferenceHelper(getActivity(),"VidyaMandirSP");
       sharedpreference.initPref();
       loggedInUsertype = sharedpreference.LoadStringPref("LOGGEDIN_USERTYPE", "LOGGEDIN_USERTYPE");
       loggedinUserId = sharedpreference.LoadStringPref("LOGGEDIN_USERID", "LOGGEDIN_USERID");
       curruntUserType = sharedpreference.LoadStringPref("CURRENT_USERTYPE", "CURRENT_USERTYPE");
       FMobNo = sharedpreference.LoadStringPref("USER_MOBILENO", "USER_MOBILENO");
       // The type checks run one after another on the possibly rewritten loggedInUsertype, so an
       // EMPONLY login, once turned into Employee, no longer matches the EMP check below. Such
       // employees get a Team Member hint and the users list for their own id.
       if (loggedInUsertype.equalsIgnoreCase("EMPONLY")) {
           loggedInUsertype = "Employee";
           appointmentForInputLayout.setHint("Team Member");
           getUsersList(loggedInUsertype, loggedinUserId,new NetworkCallbackM(){
               @Override
               public void success() {

               }
           });
       }
             if (loggedInUsertype.equalsIgnoreCase("EMP")) {
                 loggedInUsertype = "Employee";
                 // An employee acting as a parent gets the stored children, selected
                 // synchronously, and also the users list. getUsersList then keeps that child,
                 // because the selection is no longer empty.
                 if (curruntUserType.equalsIgnoreCase("PARENT")) {
                     appointmentForInputLayout.setHint("Your child");
                     getStudentsList();
                     getUsersList(loggedInUsertype, loggedinUserId,new NetworkCallbackM(){
                         @Override
                         public void success() {

                         }
                     });
                 } else {
                     appointmentForInputLayout.setHint("Team Member");
                     // Takes the StudentId of the last token entry whose UserType is Employee,
                     // because later matches overwrite earlier ones. When there is no match or the
                     // JSON does not parse, str stays null.
                     String str = null;
                     try {
                         JSONArray jsonarg = new JSONArray(sharedpreference.LoadStringPref("USERTOKEN", "USERTOKEN"));
                         for (int t = 0; t < jsonarg.length(); t++) {
                             JSONObject tempJsonObj = jsonarg.getJSONObject(t);
                             if (tempJsonObj.getString("UserType").equals("Employee")) {
                                 str = tempJsonObj.getString("StudentId");
                             }
                         }
                     } catch (JSONException e) {
                         e.printStackTrace();
                     }
                     getUsersList(loggedInUsertype, str,new NetworkCallbackM(){
                         @Override
                         public void success() {

                         }
                     });
                 }
             }
             // Only a login stored as PARENT reaches this, because an EMP login was already
             // rewritten to Employee above.
             if (loggedInUsertype.equalsIgnoreCase("PARENT")) {
                 appointmentForInputLayout.setHint("Your child");
                 getStudentsList();
             }
             // A Guardian login branches on the current user type. As PARENT it uses the stored
             // children; as EMP it requests users for the Employee token id with the type sent as
             // EMP; as Guardian it asks the students API for children.
             if (loggedInUsertype.equalsIgnoreCase("Guardian")) {
                 loggedInUsertype = "Guardian";
                 if (curruntUserType.equalsIgnoreCase("PARENT")) {
                     appointmentForInputLayout.setHint("Your child");
                     getStudentsList();
                 }
                 if (curruntUserType.equalsIgnoreCase("EMP")) {
                     loggedInUsertype = "EMP";
                     appointmentForInputLayout.setHint("Team Member");
                     String GuardId = null;
                     try {
                         JSONArray jsonarg = new JSONArray(sharedpreference.LoadStringPref("USERTOKEN", "USERTOKEN"));
                         for (int t = 0; t < jsonarg.length(); t++) {
                             JSONObject tempJsonObj = jsonarg.getJSONObject(t);
                             if (tempJsonObj.getString("UserType").equals("Employee")) {
                                 GuardId = tempJsonObj.getString("StudentId");
                             }
                         }
                     } catch (JSONException e) {
                         e.printStackTrace();
                     }
                     getUsersList(loggedInUsertype, GuardId,new NetworkCallbackM(){
                         @Override
                         public void success() {

                         }
                     });
                 }
                 if (curruntUserType.equalsIgnoreCase("Guardian")) {
                     appointmentForInputLayout.setHint("Select Child");
                     getStudentsListAPI();
                 }
             }
             // Runs once all the branches have started. Only getStudentsList has set
             // currentselectedUserId by now; the users and students API calls set it later, when
             // their replies arrive, and neither of them reloads appointments when it does so.
             callAPITogetData(appointmentDate.getText().toString().trim());
               appointmentFor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reloads the stored type because onCreateView rewrote the field. The dialog
                    // then lists children (appointmentUserssearchbaleList) or users
                    // (apponitmentWithSearchableList), following the same login and current-type
                    // rules used at creation.
                    loggedInUsertype = sharedpreference.LoadStringPref("LOGGEDIN_USERTYPE", "LOGGEDIN_USERTYPE");
                    if(loggedInUsertype.equalsIgnoreCase("PARENT")){
                        loggedInUsertype="Parent";
                        openSearchableDialogforSpinner(appointmentUserssearchbaleList,"Select",appointmentFor);
                    }
                    if (loggedInUsertype.equalsIgnoreCase("Guardian")) {
                        loggedInUsertype = "Guardian";
                        if (curruntUserType.equalsIgnoreCase("PARENT")) {
                            openSearchableDialogforSpinner(appointmentUserssearchbaleList, "Select", appointmentFor);
                        }
                        if (curruntUserType.equalsIgnoreCase("EMP")) {
                            openSearchableDialogforSpinner(apponitmentWithSearchableList,"Select",appointmentFor);
                        }
                        if (curruntUserType.equalsIgnoreCase("Guardian")) {
                            openSearchableDialogforSpinner(appointmentUserssearchbaleList,"Select",appointmentFor);
                        }
                    }
                    if (loggedInUsertype.equalsIgnoreCase("EMPONLY")) {
                        loggedInUsertype = "Employee";
                        openSearchableDialogforSpinner(apponitmentWithSearchableList,"Select",appointmentFor);
                    }
                    if (loggedInUsertype.equalsIgnoreCase("EMP")) {
                        loggedInUsertype = "Employee";
                        if (curruntUserType.equalsIgnoreCase("PARENT")) {
                            openSearchableDialogforSpinner(appointmentUserssearchbaleList, "Select", appointmentFor);
                        } else {
                            openSearchableDialogforSpinner(apponitmentWithSearchableList, "Select", appointmentFor);
                        }
                    }
                }
            });
            return view;
        }

    /**
     * Builds the children list from the stored user token, without a network call. Entries with
     * UserType Parent are kept, each copied as text and parsed again, and the first one is shown
     * in the field and becomes currentselectedUserId. Items are appended to the list rather than
     * replacing earlier ones, and a JSON error stops the loop at the failing entry.
     */
    private void getStudentsList() {
        try {
            JSONArray jsonarg = new JSONArray(sharedpreference.LoadStringPref("USERTOKEN", "USERTOKEN"));
            JSONArray jsonarg1 = new JSONArray();

            for (int t = 0; t < jsonarg.length(); t++) {
                JSONObject tempJsonObj = jsonarg.getJSONObject(t);
                if (tempJsonObj.getString("UserType").equals("Parent")) {
                    jsonarg1.put(jsonarg.get(t).toString());
                }
            }
            for (int t = 0; t < jsonarg1.length(); t++) {
                JSONObject tempJsonObj = new JSONObject(jsonarg1.get(t).toString());
                String StudentId = tempJsonObj.optString("StudentId");
                appointmentUserssearchbaleList.add(new SampleSearchModel(tempJsonObj.optString("StudentFullName"), tempJsonObj.optString("StudentId")));
                if (t == 0) {
                    appointmentFor.setText(tempJsonObj.optString("StudentFullName"));
                    currentselectedUserId = tempJsonObj.optString("StudentId");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


     /**
      * Must run before the bound fields are touched. context is the host activity and is used for
      * dialogs, intents and toasts.
      */
     private void init(View view) {
         context = getActivity();
      ButterKnife.bind(this, view);
     }
    /**
     * Does nothing when no view in the activity has focus.
     */
    private void hidekeyboardmethod() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When shortDate is true, the weekday is cut to its first letter. The calendar calls these
     * methods for every header and hour label.
     */
    private void setupDateTimeInterpreter(final boolean shortDate) {
        mWeekView.setDateTimeInterpreter(new DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar date) {
                SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("EEE", Locale.getDefault());
                String weekday = weekdayNameFormat.format(date.getTime());
                SimpleDateFormat format = new SimpleDateFormat(" d MMMM", Locale.getDefault());

                // For short dates only the first char of the week day name is shown.
                if (shortDate)
                    weekday = String.valueOf(weekday.charAt(0));
                // For example, a Monday the 5th of March gives MON 5 March, or M 5 March in the
                // short form; the names follow the device locale.
                return weekday.toUpperCase() + format.format(date.getTime());
            }

            @Override
            public String interpretTime(int hour) {
                // Twelve-hour labels: 13 gives 1 PM, 12 gives 12 PM, 0 gives 12 AM and 9 gives 9
                // AM.
                return hour > 12 ? (hour - 12) + " PM" : (hour == 12 ? "12 PM" : (hour == 0 ? "12 AM" : hour + " AM"));
            }
        });
    }

    /**
     * Used only for the empty-slot toast. For example, 9:05 on the 7th of March gives Event of
     * 09:05 3/7, with the month made 1-based.
     */
    protected String getEventTitle(Calendar time) {
        return String.format("Event of %02d:%02d %s/%d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH));
    }
    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
    // allEvents is keyed by appointmentId, so this finds a record only when the tapped event's
    // location holds that id. The whole dialog is filled from that record.
    final EmployeeEvent singleEvent=allEvents.get(event.getLocation());
        Log.d("ASd","asd");
        LayoutInflater li = LayoutInflater.from(getActivity());
        View promptView = li.inflate(R.layout.mapmarker_dialog, null);
        TextView dateTv = (TextView) promptView.findViewById(R.id.date);
        TextView subjectTV = (TextView) promptView.findViewById(R.id.subjectTv);
        TextView studentNameTv = (TextView) promptView.findViewById(R.id.studentName);
        TextView parentMobileNoTv = (TextView) promptView.findViewById(R.id.parentMobileNoTv);
        TextView starttimeTv = (TextView) promptView.findViewById(R.id.starttimeTv);
        TextView endTimetv = (TextView) promptView.findViewById(R.id.endTimeTv);
        TextView commentsTv = (TextView) promptView.findViewById(R.id.commentsTV);
        TextView appoinmentTV = (TextView) promptView.findViewById(R.id.appointmentTV);
        AppCompatButton studentProfilebtn = (AppCompatButton) promptView.findViewById(R.id.studentProfileBtn);
        AppCompatButton cancelbtn = (AppCompatButton) promptView.findViewById(R.id.cancelBtn);
        // Builds the shown date from the event's day of month plus the month and year of
        // currentSelectedDate. For example, day 7 with a selected date in March shows 7-Mar and
        // the year. This relies on currentSelectedDate being in dd-MMM-yyyy.
        String formateDate=CommonUses.convertDateFormat(currentSelectedDate,"dd-MMM-yyyy","MMM-yyyy");
        dateTv.setText(String.valueOf(singleEvent.getDayOfMonth())+"-"+formateDate);
        subjectTV.setText(singleEvent.getSubjectName());
        String tempSname=null,tempFmobNo=null;
        // The first entry of the stored user token supplies the name and mobile number shown for
        // employees. A parse error leaves both null.
        try {
            JSONArray userTokenDetailsArray = new JSONArray(sharedpreference.LoadStringPref("USERTOKEN", "USERTOKEN"));
            tempSname=userTokenDetailsArray.getJSONObject(0).getString("UserName");
             tempFmobNo=userTokenDetailsArray.getJSONObject(0).getString("FMobNo");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Parent and Guardian views show the appointment's student and parent number, while
        // employee views show the logged-in user from the token. Any other type leaves these two
        // fields as laid out.
        if(curruntUserType.equalsIgnoreCase("PARENT")) {
        studentNameTv.setText(singleEvent.getStudentName());
        parentMobileNoTv.setText(singleEvent.getStudentParentMobileNumber());
    }
        if(curruntUserType.equalsIgnoreCase("EMP")||curruntUserType.equalsIgnoreCase("EMPLOYEE")) {
        studentNameTv.setText(tempSname);
        parentMobileNoTv.setText(tempFmobNo);
    }
        if(curruntUserType.equalsIgnoreCase("Guardian")) {
        studentNameTv.setText(singleEvent.getStudentName());
            parentMobileNoTv.setText(singleEvent.getStudentParentMobileNumber());
    }
        starttimeTv.setText(singleEvent.getStartTime());
        endTimetv.setText(singleEvent.getEndTime());
        appoinmentTV.setText(singleEvent.getmeetingwith());
        commentsTv.setText(singleEvent.getComment());
    AlertDialog.Builder alertD = new AlertDialog.Builder(getActivity());
    alertD.setView(promptView);
        final AlertDialog  alertDialog = alertD.create();
        alertDialog.show();
        alertDialog.setCancelable(true);
    // Opens the student's dashboard with the appointment's student id and parent mobile number.
    // The photo and gender extras are sent empty.
    studentProfilebtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), UserDashboardActivity.class);
            intent.putExtra("StudentId", singleEvent.getStudentId());
            intent.putExtra("FatherPhoto", "");
            intent.putExtra("MotherPhoto", "");
            intent.putExtra("StudentPhoto", "");
            intent.putExtra("Gender", "");
            intent.putExtra("FMobNo", singleEvent.getStudentParentMobileNumber());
            getActivity().startActivity(intent);
            alertDialog.dismiss();
        }
    });
         cancelbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void onEventLongPress(WeekViewEvent event, RectF eventRect) {
        Toast.makeText(getActivity(), "Long pressed event: " + event.getName(), Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onEmptyViewLongPress(Calendar time) {
        Toast.makeText(getActivity(), "Empty view long pressed: " + getEventTitle(time), Toast.LENGTH_SHORT).show();
    }
    /**
     * The calendar asks for each month it needs. The list returned is the shared events list
     * itself, so a later load that clears and refills it changes what is drawn after
     * notifyDatasetChanged.
     */
    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        getWeekView().notifyDatasetChanged();

        // Loaded events are only shown for the month of the selected date, the month they were
        // loaded for.
        Calendar cal = Calendar.getInstance();
        // If currentSelectedDate does not parse, cal keeps the current time and today's month is
        // used instead.
        try {
            cal.setTime(new SimpleDateFormat("dd-MMM-yyyy").parse(currentSelectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int currentYear = cal.get(Calendar.YEAR);
        // Calendar months are zero-based, so a March date gives 2, and the +1 makes it 3 to
        // compare with newMonth.
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        if(newYear == currentYear && newMonth == currentMonth){
            return events;
        }else {
            return new ArrayList<>();
        }
    }

    /**
     * Posts the stored login type, currentselectedUserId and the date field's text as multipart
     * values, then rebuilds the events from the reply. The reply arrives in the callback, so
     * callers cannot read new events right after this method returns.
     */
    private void callAPITogetData(String date) {
        try {
            loggedInUsertype = sharedpreference.LoadStringPref("LOGGEDIN_USERTYPE", "LOGGEDIN_USERTYPE");
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("UserId",NetworkUtils.createPartFromString(currentselectedUserId));
             map.put("UserType",NetworkUtils.createPartFromString(loggedInUsertype));
             map.put("AppointmentDateTime", NetworkUtils.createPartFromString(appointmentDate.getText().toString().trim()));
                ApiClient.getClient().create(FileUploadService.class).getAppointmentsList(map, null).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Only a 200 reply changes anything; other codes leave the previous events
                        // showing.
                        if(response.code()==200){
                            String jsonResp = "";
                            JSONArray resultArray;
                            JSONObject masterObj;
                            try {
                                jsonResp = response.body().string();
                                masterObj = new JSONObject(jsonResp);
                                // result comes as a field whose string form is parsed again as an
                                // array.
                                resultArray = new JSONArray(masterObj.optString("result"));
                                // Both lists are emptied before the loop, so a reload replaces the
                                // shown events instead of adding to them.
                                events.clear();
                                empEventsList.clear();
                                for (int i=0; i<resultArray.length(); i++){
                                    JSONObject temp = resultArray.optJSONObject(i);
                                    EmployeeEvent single = new EmployeeEvent();
                                    single.setAppointmentId(temp.optString("appointmentId"));
                                    single.setEventName(temp.optString("eventName"));
                                    // A missing or non-numeric DayOfMonth throws here. The catch
                                    // below then clears events, dropping any already added in this
                                    // load.
                                    single.setDayOfMonth(Integer.parseInt(temp.optString("DayOfMonth")));
                                    single.setStartTime(temp.optString("startTime"));
                                    single.setEndTime(temp.optString("EndTime"));
                                    single.setStudentId(temp.optString("studentId"));
                                    single.setColor(temp.optString("color"));
                                    single.setStudentName(temp.optString("studentName"));
                                    single.setStudentParentMobileNumber(temp.optString("studentParentMobileNumber"));
                                    single.setSubjectName(temp.optString("subjectName"));
                                    single.setComment(temp.optString("comment"));
                                    single.setmeetingwith(temp.optString("meetingwith"));
                                    single.setMeetingOf(temp.optString("MeetingOf"));
                                    // Every event takes its month and year from
                                    // currentSelectedDate, so one load holds events for that
                                    // single month, which onMonthChange relies on.
                                    single.setMonth(new SimpleDateFormat("dd-MMM-yyyy").parse(currentSelectedDate));
                                    events.add(single.toWeekViewEvent());
                                    empEventsList.add(single);
                                    allEvents.put(temp.optString("appointmentId"), single);
                                    Log.d("as","sda");
                                    // Moves the calendar to the selected date once per returned
                                    // event, so an empty result leaves the calendar where it is.
                                    Calendar calendar = Calendar.getInstance();
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                                    try {
                                        calendar.setTime(sdf.parse(currentSelectedDate));
                                        mWeekView.goToDate(calendar);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    } }
                                // Makes the calendar call onMonthChange again and draw the new
                                // list.
                                getWeekView().notifyDatasetChanged();
                            } catch (Exception e) {
                                // On any parse failure the calendar is cleared and still moved to
                                // the selected date.
                                e.printStackTrace();
                                events.clear();
                                getWeekView().notifyDatasetChanged();
                                Calendar calendar = Calendar.getInstance();
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                                try {
                                    calendar.setTime(sdf.parse(currentSelectedDate));
                                    mWeekView.goToDate(calendar);
                                } catch (ParseException p) {
                                    p.printStackTrace();
                                }
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public WeekView getWeekView() {
        return mWeekView;
    }
    /**
     * The dialog shows the given list object itself, and dialogTitle routes the choice. Select
     * puts the item's title in the field, stores its id as currentselectedUserId and reloads;
     * DayView changes the calendar layout according to the item's title.
     */
    private void openSearchableDialogforSpinner(final ArrayList<SampleSearchModel> arraylist, final String dialogTitle, final EditText spinneredittext) {
        hidekeyboardmethod();
        ArrayList<SampleSearchModel> items = arraylist;
        SimpleSearchDialogCompat<SampleSearchModel> typeDialog =
                new SimpleSearchDialogCompat<>(getActivity(), dialogTitle,
                        "Search for " + dialogTitle+ "...", null, items,
                        new SearchResultListener<SampleSearchModel>() {
                            @Override
                            public void onSelected(BaseSearchDialogCompat dialog,
                                                   SampleSearchModel item, int position) {
                                spinneredittext.setText(item.getTitle());
                                dialog.dismiss();
                                String title = "", Id = "";
                                title = item.getTitle();
                                Id = item.getmId();
                                if (dialogTitle.equals("Select")) {
                                    // The id becomes the UserId of the next request, which is made
                                    // right away.
                                    currentselectedUserId = Id;
                                    callAPITogetData(currentSelectedDate);

                                }
                                if (dialogTitle.equals("DayView")) {
                                    // Today only scrolls the calendar and keeps the current
                                    // layout.
                                    if (title.equalsIgnoreCase("Today")) {
                                        mWeekView.goToToday();
                                    }
                                    if (title.equalsIgnoreCase("Single Day View")) {
                                        // Each layout change is skipped when mWeekViewType already
                                        // names that layout. Otherwise it sets the visible days,
                                        // column gap and text sizes together.
                                        if (mWeekViewType != TYPE_DAY_VIEW) {
                                            mWeekViewType = TYPE_DAY_VIEW;
                                            mWeekView.setNumberOfVisibleDays(1);
                                            // applyDimension turns density-independent units into
                                            // pixels for this screen; for example, 8 dp at density
                                            // 2.0 gives 16 px, and the int cast drops any
                                            // fraction.
                                            int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
                                            mWeekView.setColumnGap(gap);
                                            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
                                            mWeekView.setTextSize(size);
                                            int esize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
                                            mWeekView.setEventTextSize(esize);
                                        }
                                    }
                                    if (title.equalsIgnoreCase("3 Day View")) {
                                        if (mWeekViewType != TYPE_THREE_DAY_VIEW) {
                                            mWeekViewType = TYPE_THREE_DAY_VIEW;
                                            mWeekView.setNumberOfVisibleDays(3);
                                            int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
                                            mWeekView.setColumnGap(gap);
                                            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
                                            mWeekView.setTextSize(size);
                                            int esize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
                                            mWeekView.setEventTextSize(esize);
                                        }
                                    }
                                    if (title.equalsIgnoreCase("Week View")) {
                                        if (mWeekViewType != TYPE_WEEK_VIEW) {
                                            mWeekViewType = TYPE_WEEK_VIEW;
                                            mWeekView.setNumberOfVisibleDays(7);
                                            // The seven-day layout uses a narrower gap and smaller
                                            // text than the one-day and three-day layouts.
                                            int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
                                            mWeekView.setColumnGap(gap);
                                            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
                                            mWeekView.setTextSize(size);
                                            int esize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
                                            mWeekView.setEventTextSize(esize);
                                        }
                                    }
                                }
                            }
                        });
        typeDialog.show();
    }
    /**
     * monthOfYear arrives zero-based. Day and month are zero-padded into dd/MM/yyyy, so day 5 of
     * month index 2 gives 05/03 followed by the year.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        monthOfYear = monthOfYear + 1;
        String day = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth)
                : String.valueOf(dayOfMonth);
        String month = monthOfYear < 10 ? "0" + String.valueOf(monthOfYear)
                : String.valueOf(monthOfYear);
        // currentSelectedDate holds this dd/MM/yyyy form until the block below converts it. When
        // the picker was not opened from the date field, it stays in this form.
        String selectedDate = day + "/" + month + "/" + year;
        currentSelectedDate=selectedDate;
        if (DATE_TIME_TAG.equalsIgnoreCase("sDate")) {
            // Converts the date to dd-MMM-yyyy for the field and currentSelectedDate, moves the
            // calendar there, and reloads using the new field text.
            appointmentDate.setText(CommonUses.convertDateFormat(selectedDate,"dd/MM/yyyy","dd-MMM-yyyy"));
            selectedDate=CommonUses.convertDateFormat(selectedDate,"dd/MM/yyyy","dd-MMM-yyyy");
            currentSelectedDate=selectedDate;
            DateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(sdf.parse(currentSelectedDate));
                mWeekView.goToDate(calendar);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            callAPITogetData(appointmentDate.getText().toString().trim());
        }
    }
    /**
     * Opens the picker on today with the dark theme, no vibration and the accent colour, and
     * closes it when the fragment pauses; ALERT is the title shown. It is shown through the
     * activity's platform fragment manager, and any failure is only printed.
     */
    private void showDatePicker(String ALERT) {
        try {
            Calendar now = Calendar.getInstance();
            Calendar mNow = Calendar.getInstance();
            mNow.add(Calendar.DATE, 0);

            DatePickerDialog dpd = DatePickerDialog.newInstance(this, mNow.get(Calendar.YEAR), mNow.get(Calendar.MONTH), mNow.get(Calendar.DAY_OF_MONTH));
            dpd.setThemeDark(true);
            dpd.vibrate(false);
            dpd.dismissOnPause(true);
            dpd.showYearPickerFirst(false);
            dpd.setAccentColor(Color.parseColor("#4585E9"));
            dpd.setTitle(ALERT);
      Calendar[] calendarArray =null;
            Calendar calendarTodate = Calendar.getInstance();
            calendarTodate.add(Calendar.DAY_OF_MONTH, 0);
            // getDisableDays never returns null, so the disabled Sundays are always set.
            calendarArray = getDisableDays();
            if (calendarArray != null)
                dpd.setDisabledDays(calendarArray);
            dpd.setOnDateSetListener(this);
            dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The coming Sundays, one per week, which cannot be picked.
    @NonNull
    private Calendar[] getDisableDays() {
        List<Calendar> dates = new ArrayList<>();
        // i steps by 7 from 0 to 3493, giving 500 entries.
        int count = 7 * 500;
        for (int i = 0; i < count; i = i + 7) {
            Calendar sunday = Calendar.getInstance();
            // Calendar.SUNDAY is 1, so on a Wednesday (DAY_OF_WEEK 4) the offset is 1 - 4 + 7 = 4
            // days ahead. On a Sunday it is 7, so today itself is never disabled, and each pass
            // adds 7 more days.
            sunday.add(Calendar.DAY_OF_YEAR, Calendar.SUNDAY - sunday.get(Calendar.DAY_OF_WEEK) + 7 + i);
            dates.add(sunday);
        }
        Calendar[] calendarArray = new Calendar[dates.size()];
        dates.toArray(calendarArray);
        return calendarArray;
    }
    /**
     * Requests users for type str1 and id str2 while a non-cancelable progress dialog blocks the
     * screen; a 200 reply with at least one user replaces apponitmentWithSearchableList. On every
     * reply and on failure, the dialog is dismissed and the callback's success runs, so callers
     * learn of completion through success, because the boolean is set only inside those
     * asynchronous callbacks.
     */
    private boolean getUsersList(String str1, String str2, final NetworkCallbackM NetworkCallbackM) {
        final boolean[] isGetuser = {false};
        ProgressDialog progress = null;
        try {
            progress = new ProgressDialog(getActivity());
            progress.setMessage("Getting Users List..");
            progress.setCancelable(false);
            progress.show();
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("UserType", NetworkUtils.createPartFromString(str1));
            map.put("UserId", NetworkUtils.createPartFromString(str2));
           final ProgressDialog finalProgress = progress;
            service.getUsersListAPI(map, null).enqueue(new Callback<UsersListApiResponseObj>() {
                @Override
                public void onResponse(Call<UsersListApiResponseObj> call, Response<UsersListApiResponseObj> response) {
           // Any other code still reaches the dismissal and the success call below.
           if(response.code()==200){
               UsersListApiResponseObj usersListApiResponseObj = response.body();
               if (usersListApiResponseObj.getResult().size() > 0) {
                   usersList = usersListApiResponseObj.getResult();
                   apponitmentWithSearchableList.clear();
                   for (UsersListApiResponseObj.ResultBean result : usersList) {
                       apponitmentWithSearchableList.add(new SampleSearchModel(result.getUserName(), result.getUserId()));
                   }
                   // The first user returned becomes the selection when none is made yet, so a
                   // child already chosen stays. An empty result leaves both the list and the
                   // selection unchanged.
                   if (currentselectedUserId.isEmpty()) {
                       currentselectedUserId = usersList.get(0).getUserId();
                   }
               }
           }
                    finalProgress.dismiss();
                    isGetuser[0] = true;
                    NetworkCallbackM.success();
                }
                @Override
                public void onFailure(Call<UsersListApiResponseObj> call, Throwable t) {
                    // A network failure shows a not-found toast, then finishes the same way as a
                    // reply.
                    Toast.makeText(context,"No Record Found.",Toast.LENGTH_LONG).show();
                    finalProgress.dismiss();
                    isGetuser[0] = true;
                    NetworkCallbackM.success();
                }
            });
        } catch (Exception e) {
            // If building or sending the request throws, only the progress dialog is closed and
            // success is never called.
            e.printStackTrace();
            progress.dismiss();
        }
        return isGetuser[0];
    }
    /**
     * Asks for the children tied to the stored medium, institute, course, course line and division
     * ids, the current login type and the stored mobile number. Matching children are appended to
     * appointmentUserssearchbaleList, and the first one is shown and selected, replacing any
     * earlier selection.
     */
    private void getStudentsListAPI() {
        String MediumId = sharedpreference.LoadStringPref("MediumId", "MediumId");
        String InstituteId = sharedpreference.LoadStringPref("InstituteId", "InstituteId");
        String CourseId = sharedpreference.LoadStringPref("CourseId", "CourseId");
        String CourseLnId = sharedpreference.LoadStringPref("CourseLnId", "CourseLnId");
        String DivisionId = sharedpreference.LoadStringPref("DivisionId", "DivisionId");
        ProgressDialog progress = null;
        try {
            progress = new ProgressDialog(getActivity());
            progress.setMessage("Getting Students List..");
            progress.setCancelable(false);
            progress.show();
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("MediumId", NetworkUtils.createPartFromString(MediumId));
            map.put("InstituteId", NetworkUtils.createPartFromString(InstituteId));
            map.put("CourseId", NetworkUtils.createPartFromString(CourseId));
            map.put("CourseLnId", NetworkUtils.createPartFromString(CourseLnId));
            map.put("DivisionId", NetworkUtils.createPartFromString(DivisionId));
            map.put("Type", NetworkUtils.createPartFromString(loggedInUsertype));
            map.put("GContactNo", NetworkUtils.createPartFromString(FMobNo));
            final ProgressDialog finalProgress = progress;
            service.getStudentsList(map, null).enqueue(new Callback<StudentlistApiResponseObj>() {
                // JSONArray.remove needs API 19, hence the annotation on the reply handler.
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onResponse(Call<StudentlistApiResponseObj> call, Response<StudentlistApiResponseObj> response) {
        if(response.code()==200){
            StudentlistApiResponseObj studentlistApiResponseObj = response.body();
            if (studentlistApiResponseObj.getResult().size() > 0) {
                List<StudentlistApiResponseObj.ResultBean> result = studentlistApiResponseObj.getResult();
                // Gson writes the response beans back to JSON, so the entries can be filtered by
                // field name as JSONObjects.
                String resultstr = new Gson().toJson(result);
                JSONArray resultArray = null;
                try {
                    resultArray = new JSONArray(resultstr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject o = null;
                    try {
                        o = resultArray.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String  o1 = null;
                    try {
                        o1 = o.getString("UserType");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(o1.equals("Employee")||o1.equals("Guardian")){
                        // Removing an entry shifts the later ones down, so i-- makes the loop
                        // check the same index again. For example, Employee, Student, Guardian
                        // ends with just Student.
                        resultArray.remove(i);
                        i--;
                    }
                }
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject tempJsonObj = null;
                    try {
                        tempJsonObj = new JSONObject(resultArray.get(i).toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String StudentId = tempJsonObj.optString("StudentId");
                    appointmentUserssearchbaleList.add(new SampleSearchModel(tempJsonObj.optString("StudentFullName"), tempJsonObj.optString("StudentId")));
                    // The first remaining entry becomes the shown child and currentselectedUserId,
                    // without reloading appointments.
                    if (i == 0) {
                        appointmentFor.setText(tempJsonObj.optString("StudentFullName"));
                        currentselectedUserId = tempJsonObj.optString("StudentId");
                    }
                }
            }
        }
                    // The dialog closes after every reply, including non-200 codes and empty
                    // results.
                    finalProgress.dismiss();
                }
                @Override
                public void onFailure(Call<StudentlistApiResponseObj> call, Throwable t) {
                    Toast.makeText(context,"No Record Found.",Toast.LENGTH_LONG).show();
                    finalProgress.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progress.dismiss();
        }
    }
}
