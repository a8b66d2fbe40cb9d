/*
 * An activity for a student's leave application. It loads the leave types and the student's name
 * from the server, lets the user pick a date range and a leave type, counts the leave days and
 * posts the form. onCreate binds the views, seeds both dates with today, runs getLeaveTypeList and
 * then getStudentsDetails, and attaches the listeners. Each date click sets the shared
 * DATE_TIME_TAG before opening the picker, so that onDateSet knows which field to fill, and every
 * handled date recomputes totalDays through setDaysDifference. The id of the chosen leave type is
 * kept in selectedLeaveTypeId, and submitLeaveApplicationForm sends it with the field texts.
 */
package com.galvevia;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvevia.responsemodels.SampleSearchModel;
import com.galvevia.responsemodels.StudentDetailsApiResponseObj;
import com.galvevia.responsemodels.TextsListApiResponseObj;
import com.galvevia.util.ApiClient;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveForm extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Static, so it is shared by every instance of this activity. The click listeners set it to
     * "fromDate" or "toDate", and onDateSet compares it case-insensitively to pick the field to
     * update.
     */
    private static String DATE_TIME_TAG = "";

    /**
     * These fields are assigned by ButterKnife.bind in onCreate through the generated binder, so
     * they must stay non-private and must not be used before that call.
     */
    @Bind(R.id.studentNameEt)
    EditText studentNameEt;

    @Bind(R.id.fromDate)
    EditText fromDate;

    @Bind(R.id.toDate)
    EditText toDate;

    @Bind(R.id.totalDays)
    EditText totalDays;

    @Bind(R.id.leaveTypeSpinner)
    EditText leaveTypeSpinner;

    @Bind(R.id.remarksET)
    EditText remarksET;

    @Bind(R.id.leaveAppSubmit)
    Button leaveAppSubmit;

    @Bind(R.id.leaveAppCancel)
    Button leaveAppCancel;

    private Context context;
    private PreferenceHelper sharedpreference;
    /**
     * Each holds the last date accepted for its field, in dd-MMM-yyyy form; onDateSet sets them
     * only when the range check passes.
     */
    private String todateStrin, fromdateStrin;

    /**
     * Shows how many characters the remarks hold, out of 500.
     */
    public TextView fLengthCounter;

    /**
     * Filled from the same server response in the same order, so entry n of each list describes
     * one leave type. The searchable list feeds the dialog, and its size decides whether the
     * dialog opens.
     */
    private ArrayList<SampleSearchModel> leaveTypeSearchableList;
    private ArrayList<String> leavetypeMainList;
    private ArrayList<String> leavetypeIdList;

    /**
     * Stays empty until a leave type is picked in the dialog. It is sent as LeaveTypeTextListId,
     * so submitting without a pick sends an empty string.
     */
    private String selectedLeaveTypeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaveform);
        getSupportActionBar().setTitle("Leave Application");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        context = this;

        leaveTypeSearchableList = new ArrayList<>();
        leavetypeMainList = new ArrayList<>();
        leavetypeIdList = new ArrayList<>();

        fLengthCounter = (TextView) findViewById(R.id.fLengthCounter);
        // The activity needs a StudentId extra. If it is started with no extras at all, getExtras
        // returns null and onCreate throws here.
        final String stdId = getIntent().getExtras().getString("StudentId");
        String insName = getIntent().getExtras().getString("InstituteName");

        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        Date date = c.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        // Both fields start on today, so setDaysDifference runs its loop zero times and shows 1.
        fromDate.setText(sdf.format(new Date()));
        toDate.setText(sdf.format(new Date()));
        setDaysDifference();

        fromDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0);
        toDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0);
        leaveTypeSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);

        // The student details are requested only after the leave type call ends. getLeaveTypeList
        // calls success() on both response and failure, so a failed leave type load does not block
        // the name lookup.
        getLeaveTypeList("DemoDesignation", new NetworkCallbackM() {
            @Override
            public void success() {
                getStudentsDetails(stdId, new NetworkCallbackM() {
                    @Override
                    public void success() {
                    }
                });
            }
        });
        remarksET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit; a 12-character remark shows "12/500".
                fLengthCounter.setText(String.valueOf(s.length()) + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        leaveTypeSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list means the leave types did not load or the server returned none, so
                // a toast appears instead of an empty dialog.
                if (leaveTypeSearchableList.size() > 0) {
                    openSearchableDialogforSpinner(leaveTypeSearchableList, "Leave Type", leaveTypeSpinner);
                } else {
                    CommonUses.showToastwithDuration(3000, "No Leave types are available.", context);
                }

            }
        });

        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag has to be set before the picker opens, because onDateSet reads it only
                // when a date comes back.
                DATE_TIME_TAG = "fromDate";
                showDatePicker("From Date");
            }
        });

        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DATE_TIME_TAG = "toDate";
                showDatePicker("To Date");
            }
        });

        leaveAppCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        leaveAppSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkvalidation returns true, so any tap made with a connection submits; without
                // one, only a snackbar is shown.
                try {
                    ConnectionDetector cd = new ConnectionDetector(context);
                    if (cd.isConnectingToInternet()) {
                        if (checkvalidation()) {
                            submitLeaveApplicationForm();
                        }
                    } else {
                        CommonUses.showMessageSnackbarForError(context, leaveAppSubmit, "No internet connection. Please check your internet connection.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The picker opens on today, with min date today and all Sundays from getDisableDays disabled,
     * so a past date or a Sunday cannot be chosen. The activity is the listener, so the picked
     * date arrives in onDateSet.
     */
    private void showDatePicker(String title) {
        Calendar now = Calendar.getInstance();
        now.add(Calendar.YEAR, 0);
        DatePickerDialog dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dpd.setThemeDark(true);
        dpd.vibrate(false);
        dpd.dismissOnPause(true);
        dpd.showYearPickerFirst(false);
        dpd.setAccentColor(Color.parseColor("#4585E9"));
        dpd.setTitle(title);
        dpd.setDisabledDays(getDisableDays());
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.add(Calendar.DATE, 0);
        dpd.setMinDate(minCalendar);
        dpd.setOnDateSetListener(this);
        dpd.show(this.getFragmentManager(), "Datepickerdialog");
    }




    /**
     * monthOfYear is zero-based, so it is shifted by one and both parts are zero-padded: month
     * index 2 and day 5 give "05/03/" followed by the year. This dd/MM/yyyy text is then converted
     * to the dd-MMM-yyyy form the fields use.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String mm = monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : String.valueOf(monthOfYear + 1);
        String dd = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
        String dateStr = dd + "/" + mm + "/" + year;
        // Matches the tag "fromDate" because the comparison ignores case.
        if (DATE_TIME_TAG.equalsIgnoreCase("fromdate")) {
            String sTime = CommonUses.convertDateFormat(dateStr, "dd/MM/yyyy", "dd-MMM-yyyy");
            fromDate.setText(sTime);

            if (!toDate.getText().toString().trim().isEmpty()) {
                boolean fdt = false;
                // The same text in both fields is a one-day leave, accepted without calling
                // datecomparision.
                if (fromDate.getText().toString().trim().equalsIgnoreCase(toDate.getText().toString().trim())) {
                    fromdateStrin = sTime;
                    fromDate.setError(null);
                    toDate.setError(null);
                } else {
                    // A false result is treated as the from date not falling before the to date,
                    // and an error is shown on the field. setDaysDifference runs after either
                    // branch.
                    fdt = CommonUses.datecomparision(fromDate.getText().toString(), toDate.getText().toString().trim(), "dd-MMM-yyyy");
                    if (!fdt) {
                        fromDate.setError("From date should be less than To date");
                        fromDate.requestFocus();
                        CommonUses.showToast(LeaveForm.this, "From date should be less than To date");
                    } else {
                        fromdateStrin = sTime;
                        fromDate.setError(null);
                        toDate.setError(null);
                    }
                }
                setDaysDifference();
            }
        }
        // Mirrors the from-date block, with the error shown on the to date instead.
        if (DATE_TIME_TAG.equalsIgnoreCase("todate")) {
            String eTime = CommonUses.convertDateFormat(dateStr, "dd/MM/yyyy", "dd-MMM-yyyy");
            toDate.setText(eTime);
            if (!fromDate.getText().toString().trim().isEmpty()) {
                boolean tdt = false;
                if (fromDate.getText().toString().trim().equalsIgnoreCase(toDate.getText().toString().trim())) {
                    todateStrin = eTime;
                    toDate.setError(null);
                    fromDate.setError(null);
                } else {
                    tdt = CommonUses.datecomparision(fromDate.getText().toString(), toDate.getText().toString().trim(), "dd-MMM-yyyy");
                    if (!tdt) {
                        toDate.setError("To date should be greater than From date");
                        toDate.requestFocus();
                        CommonUses.showToast(LeaveForm.this, "To date should be greater than From date");
                    } else {
                        todateStrin = eTime;
                        toDate.setError(null);
                        fromDate.setError(null);
                    }
                }
                setDaysDifference();
            }
        }
    }


    // Disabling the Sundays from the calender date selection
    @NonNull
    private Calendar[] getDisableDays() {
        // Each pass builds a fresh calendar for today and moves it forward to a Sunday.
        ArrayList<Calendar> days = new ArrayList<>();

        //This loop allows the future selected date till 9 years
        for (int i = 0; i < 3500; i = i + 7) {
            Calendar sunday = Calendar.getInstance();
            // SUNDAY is 1, so for a Wednesday (4) the offset is 1 - 4 + 7 = 4 days, the next
            // Sunday. On a Sunday the offset is 7, so today itself is never disabled. Adding i
            // steps one week per pass; i runs 0, 7, ..., 3493, which gives 500 Sundays.
            sunday.add(Calendar.DAY_OF_YEAR, (Calendar.SUNDAY - sunday.get(Calendar.DAY_OF_WEEK) + 7 + i));
            days.add(sunday);
        }
        int length = days.size();
        Calendar[] daysCal = days.toArray(new Calendar[length]);
        return daysCal;
    }

    /**
     * Both fields are parsed with dd-MMM-yyyy. The loop walks from the from date up to, but not
     * including, the to date and counts each day that is not a Sunday, and one is then added for
     * the end day. From a Friday to the next Monday counts Friday and Saturday, skips Sunday, and
     * shows 2 + 1 = 3. If a parse fails, the exception is caught and totalDays keeps its old text.
     */
    private void setDaysDifference() {
        try {
            // Counts the days between the two dates, leaving out Sundays
            SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
            String d1 = fromDate.getText().toString();
            String d2 = toDate.getText().toString();
            Date date1 = format.parse(d1);
            Date date2 = format.parse(d2);
            Date date1_ = format.parse(d1);
            Date date2_ = format.parse(d2);

            Calendar calendar1 = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();

            // Parsed dates fall at midnight, so adding one day at a time lands on each calendar
            // day in turn.
            calendar1.setTime(date1_);
            calendar2.setTime(date2_);


            int numWeekDays = 0;

            // before is strict, so equal dates, or a from date after the to date, skip the loop
            // and give 1.
            while (calendar1.before(calendar2)) {
                if (Calendar.SUNDAY != calendar1.get(Calendar.DAY_OF_WEEK)) {
                    numWeekDays++;
                }

                calendar1.add(Calendar.DAY_OF_MONTH, 1);
            }


            System.out.println(numWeekDays);
            // The end day is added without a Sunday check; the picker already disables Sundays.
            totalDays.setText((String.valueOf(numWeekDays + 1)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Hides the keyboard, then shows a searchable list of items. Picking one writes its title into
     * the given EditText and closes the dialog, and the item's id is kept only when the dialog
     * title is "Leave Type".
     */
    private void openSearchableDialogforSpinner(ArrayList<SampleSearchModel> items, final String dialogTitle, final EditText spinnerEdittext) {
        hidekeyboardmethod();
        new SimpleSearchDialogCompat<>(LeaveForm.this, dialogTitle,
                "Search for " + dialogTitle + "...", null, items,
                new SearchResultListener<SampleSearchModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog,
                                           SampleSearchModel item, int position) {

                        spinnerEdittext.setText(item.getTitle());
                        dialog.dismiss();
                        String selectedItem = item.getTitle();
                        String selectedItemId = item.getmId();

                        // Must match exactly the title passed in by the leave type click listener.
                        if (dialogTitle.equals("Leave Type")) {
                            selectedLeaveTypeId = selectedItemId;
                        }
                    }
                }).show();
    }


    /**
     * Returns true for any form state.
     */
    private boolean checkvalidation() {
        return true;
    }

    /**
     * Does nothing when no view has focus, since there is then no window token to hide the
     * keyboard from.
     */
    private void hidekeyboardmethod() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Shows a progress dialog that cannot be cancelled, builds the form as multipart text parts
     * and posts it asynchronously. On HTTP 200 the JSON message is shown for four seconds whether
     * its status is "200" or not, and the activity closes. Any other HTTP code leaves the form
     * open, and a network failure shows a toast.
     */
    private void submitLeaveApplicationForm() {
        ProgressDialog progressDialog = null;
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Submit Details...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            FileUploadService retrofitImp = ApiClient.getClient().create(FileUploadService.class);

            // Reads the same StudentId extra as onCreate.
            String studId = getIntent().getExtras().getString("StudentId");

            Map<String, RequestBody> map = new HashMap<>();
            map.put("StudentId", NetworkUtils.createPartFromString(studId));
            map.put("FromDt", NetworkUtils.createPartFromString(fromDate.getText().toString().trim()));
            map.put("ToDt", NetworkUtils.createPartFromString(toDate.getText().toString().trim()));
            // Sends the count that setDaysDifference last wrote, not a fresh calculation.
            map.put("TotalDays", NetworkUtils.createPartFromString(totalDays.getText().toString().trim()));
            map.put("LeaveTypeTextListId", NetworkUtils.createPartFromString(selectedLeaveTypeId));
            map.put("Remarks", NetworkUtils.createPartFromString(remarksET.getText().toString().trim()));

            final ProgressDialog finalProgressDialog = progressDialog;
            Call<ResponseBody> allStudiesCall = retrofitImp.submitLEAVEForm(map, null);
            allStudiesCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    String resultPdfRes;
                    if (response.code() == 200) {
                        ResponseBody body = response.body();
                        try {
                            // A response body can be read only once, so its text is taken here and
                            // parsed from this string.
                            resultPdfRes = response.body().string();
                            JSONObject jsonObject = new JSONObject(resultPdfRes);
                            if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                                // u0027 and u0026 are the Unicode code points of the apostrophe
                                // and the ampersand; these replacements turn such sequences in the
                                // message back into the characters.
                                CommonUses.showToastwithDuration(4000, jsonObject.getString("message").replace("u0027", "'").replace("u0026", "&"), context);
                            } else {
                                CommonUses.showToastwithDuration(4000, jsonObject.getString("message").replace("u0027", "'").replace("u0026", "&"), context);
                            }
                            // If reading or parsing the body throws, this line is skipped and the
                            // activity stays open.
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs for every HTTP code, so the dialog closes even when nothing was shown.
                    finalProgressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    finalProgressDialog.dismiss();
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow enabled in onCreate acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Posts Type "Leave Type" to the texts list API and fills the three leave type lists from the
     * reply. enqueue is asynchronous, so the flag is returned before the callback sets it;
     * completion is reported through networkCallbackM instead, which is called on both response
     * and failure.
     */
    private boolean getLeaveTypeList(String address, final NetworkCallbackM networkCallbackM) {
        final boolean[] returnFlag = {false};
        try {

            Map<String, RequestBody> map = new HashMap<>();
            map.put("Type", NetworkUtils.createPartFromString("Leave Type"));
            FileUploadService retrofitImp = ApiClient.getClient().create(FileUploadService.class);
            Call<TextsListApiResponseObj> allStudiesCall = retrofitImp.getTextsListAPI(map, null);
            allStudiesCall.enqueue(new Callback<TextsListApiResponseObj>() {
                @Override
                public void onResponse(Call<TextsListApiResponseObj> call, Response<TextsListApiResponseObj> response) {

                    TextsListApiResponseObj apiResult = response.body();
                    if (apiResult != null && apiResult.getResult().size() > 0) {
                        // The lists are replaced rather than added to, so a repeated load leaves
                        // no duplicates.
                        leaveTypeSearchableList.clear();
                        leaveTypeSearchableList = new ArrayList<>();
                        leavetypeMainList = new ArrayList<>();
                        leavetypeIdList = new ArrayList<>();

                        for (TextsListApiResponseObj.ResultBean resultBean : apiResult.getResult()) {
                            leavetypeMainList.add(resultBean.getText());
                            leavetypeIdList.add(resultBean.getTextListId());
                            leaveTypeSearchableList.add(new SampleSearchModel(resultBean.getText(), resultBean.getTextListId()));
                        }
                    }
                    // Reached even when the body is null or the result is empty; the lists then
                    // keep their previous contents.
                    returnFlag[0] = true;
                    networkCallbackM.success();

                }

                @Override
                public void onFailure(Call<TextsListApiResponseObj> call, Throwable t) {
                    returnFlag[0] = true;
                    networkCallbackM.success();
                    // String.valueOf turns a null message into "null", so these contains checks
                    // cannot throw. Expected BEGIN_ARRAY is the Gson message for a reply whose
                    // JSON shape differs from the model.
                    if (String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(context, "No record of leave type.", Toast.LENGTH_SHORT).show();
                    } else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "No record of leave type.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnFlag[0];
    }


    /**
     * Shows a progress dialog, posts the student id, and on HTTP 200 writes the first result's
     * full name into the name field. The dialog is dismissed and networkCallbackM is called on
     * both response and failure; the returned flag is read before the callback runs.
     */
    private boolean getStudentsDetails(String studentId, final NetworkCallbackM networkCallbackM) {
        final boolean[] returnFlag = {false};
        ProgressDialog progressDialog = null;
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Getting Student Details...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            FileUploadService retrofitImp = ApiClient.getClient().create(FileUploadService.class);

            Map<String, RequestBody> map = new HashMap<>();
            map.put("StudentId", NetworkUtils.createPartFromString(studentId));

            final ProgressDialog finalProgressDialog = progressDialog;
            Call<StudentDetailsApiResponseObj> allStudiesCall = retrofitImp.getstudentDetailsAPI(map, null);
            allStudiesCall.enqueue(new Callback<StudentDetailsApiResponseObj>() {
                @Override
                public void onResponse(Call<StudentDetailsApiResponseObj> call, Response<StudentDetailsApiResponseObj> response) {
                    if (response.code() == 200) {
                        StudentDetailsApiResponseObj apiResult = response.body();
                        // Only the first entry is used; an empty result leaves the name field
                        // blank.
                        if (apiResult.getResult().size() > 0) {
                            studentNameEt.setText(apiResult.getResult().get(0).getStudentFullName());
                        }
                    }
                    finalProgressDialog.dismiss();
                    returnFlag[0] = true;
                    networkCallbackM.success();
                }

                @Override
                public void onFailure(Call<StudentDetailsApiResponseObj> call, Throwable t) {
                    finalProgressDialog.dismiss();
                    returnFlag[0] = true;
                    networkCallbackM.success();
                    if (String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(context, "No record found for student list.", Toast.LENGTH_SHORT).show();
                    } else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "No record found for number of student.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
        return returnFlag[0];
    }
}
