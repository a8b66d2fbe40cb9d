/*
 * Activity where a user fills in an appointment request: who it is for, a comment, a date and a
 * time. Clicks on the date and time fields open Material picker dialogs whose callbacks return to
 * this activity, and the static DATE_TIME_TAG, set just before a picker opens, tells onDateSet and
 * onTimeSet which field to fill. The "appointment for" field opens a searchable list dialog that
 * writes the chosen title back into it. getAPIFor_TeachersAppointment sends the four field texts
 * as multipart parts and closes the screen once an HTTP 200 reply is parsed; checkvalidation
 * reports the first empty field.
 */
package com.galvevia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvevia.responsemodels.SampleSearchModel;
import com.galvevia.util.ApiClient;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;
import com.galvevia.util.ProgressRequestBody;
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

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the picker and upload callback interfaces so the activity itself receives dates,
 * times and progress.
 */
public class TeachersAppointment extends AppCompatActivity implements
        DatePickerDialog.OnDateSetListener,
        ProgressRequestBody.UploadCallbacks,
        TimePickerDialog.OnTimeSetListener {


    /**
     * Filled by ButterKnife.bind in onCreate through the generated ViewBinder, so these fields are
     * null before that call.
     */
    @Bind(R.id.appointmentFor)
    EditText appointmentFor;
    @Bind(R.id.comment)
    EditText comment;
    @Bind(R.id.appointmentDate)
    EditText appointmentDate;
    @Bind(R.id.appointmentTime)
    EditText appointmentTime;
    @Bind(R.id.appointmentSubmit)
    Button appointmentSubmit;
    /**
     * Entries shown by the searchable "Appointment For" dialog; created empty in onCreate.
     */
    private ArrayList<SampleSearchModel> appointmentSearchableList;
    private Context context;
    private PreferenceHelper sharedpreference;
    /**
     * Static, so it is shared by every instance; the date and time callbacks compare it
     * case-insensitively with the tag set in the click listeners.
     */
    private static String DATE_TIME_TAG = "";

    /**
     * Only read in onProgressUpdate, which does nothing while this is null or not showing.
     */
    ProgressDialog progressBar;
    /**
     * Holds the 12-hour text built in onTimeSet, e.g. "2:05 PM" for 14:05.
     */
    private String appointmentTimeString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teachers_appointment);
        getSupportActionBar().setTitle("Teacher's Appointment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        // Must run after setContentView so the views exist, and before the listeners below, which
        // dereference the bound fields.
        ButterKnife.bind(this);
        context = this;
        appointmentSearchableList = new ArrayList<>();
        appointmentFor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchableDialogforSpinner(appointmentSearchableList,"Appointment For",appointmentFor);
            }
        });
        appointmentTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set before the picker opens so that onTimeSet knows the result
                // belongs to this field.
                DATE_TIME_TAG= "Appointment Time";
                showToTimePicker(DATE_TIME_TAG);
            }
        });
        appointmentDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tag differs in case from the picker title, which is harmless because
                // onDateSet matches it with equalsIgnoreCase.
                DATE_TIME_TAG= "Appointment date";
                showDatePicker("Appointment Date");
            }
        });
        appointmentSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFinish() {

    }

    /**
     * Opens at the current hour and minute in 12-hour mode without seconds; the chosen time comes
     * back through onTimeSet because this activity is the listener, and timetag is used only as
     * the dialog title.
     */
    private void showToTimePicker(String timetag) {
        Calendar calendar = Calendar.getInstance();
        TimePickerDialog tpd = TimePickerDialog.newInstance(
                this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        tpd.setThemeDark(true);
        tpd.vibrate(false);
        tpd.dismissOnPause(true);
        tpd.enableSeconds(false);
        tpd.enableMinutes(true);
        tpd.setAccentColor(Color.parseColor("#49a487"));
        tpd.setTitle(timetag);
        tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        tpd.setOnTimeSetListener(this);
        tpd.show(getFragmentManager(), "Timepickerdialog");
    }
    // **************** Timepicker ends here ****************

    private void showDatePicker(String DateTag) {
        try {
            Calendar now = Calendar.getInstance();
            // Adding zero days leaves today, so the dialog opens on today's date; no minimum or
            // maximum is set on the dialog.
            Calendar maxDate = Calendar.getInstance();
            maxDate.add(Calendar.DATE, 0);

            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    this, maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH));

            dpd.setThemeDark(true);
            dpd.vibrate(false);
            dpd.dismissOnPause(true);
            dpd.showYearPickerFirst(false);
            dpd.setAccentColor(Color.parseColor("#49a487"));
            dpd.setTitle(DateTag);
            dpd.setOnDateSetListener(TeachersAppointment.this);
            dpd.show(getFragmentManager(), "Datepickerdialog");
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only printed, so the user sees
            // no picker and no message.
            e.printStackTrace();
        }
    }

    // *****************  Datepicker ends here ******************************************************

    @Override
    public void onError() {

    }

    @Override
    public void onProgressUpdate(int percentage) {
        // Updates only a dialog that exists and is visible, so progress reported after dismissal
        // is dropped.
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.setProgress(percentage);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String month = "";
        String day = "";
        // The picker's month is zero-based, hence the +1; e.g. month index 2 and day 5 give
        // "05/03/" plus the year before conversion.
        int monthplus = monthOfYear;
        monthplus = monthplus + 1;
        if (monthplus < 10) {
            month = "0" + String.valueOf(monthplus);
        } else {
            month = String.valueOf(monthplus);
        }
        if (dayOfMonth < 10) {
            day = "0" + String.valueOf(dayOfMonth);
        } else {
            day = String.valueOf(dayOfMonth);
        }
        String date = day + "/" + month + "/" + year;
        String targetftrDate = "dd-MMM-yyyy";
        String orgdate = "dd/MM/yyyy";
        // Writes only when the date picker set the tag, then reformats from dd/MM/yyyy to
        // dd-MMM-yyyy through CommonUses.
        if (DATE_TIME_TAG.equalsIgnoreCase("Appointment date")) {
            appointmentDate.setText(CommonUses.convertDateFormat(date, orgdate, targetftrDate));
        }
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        // Zero-padding yields an "HH:mm" string such as "14:05", which the H:mm parse below and
        // the later HH:mm conversion both accept.
        String hourString = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
        String minuteString = minute < 10 ? "0" + minute : "" + minute;
        String time = hourString + ":" + minuteString;
        String amOrPM = "";
        String format = "";
        try {
            format = "H:mm";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date dt;
            try {
                dt = sdf.parse(time);
                System.out.println(dt);
                // Pattern K counts hours 0 to 11, so 14:05 becomes "2:05 PM" but 00:05 becomes
                // "0:05 AM"; the displayed text uses h:mm a instead and shows "12:05 AM". On a
                // parse failure amOrPM stays empty.
                SimpleDateFormat sdfs = new SimpleDateFormat("K:mm a");
                System.out.println(sdfs.format(dt));
                amOrPM = sdfs.format(dt);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

           // Both the visible text and appointmentTimeString change only when the time picker set
           // the tag.
           if (DATE_TIME_TAG.equalsIgnoreCase("Appointment Time")) {
                appointmentTime.setText(CommonUses.convertTimeFormat(time, "HH:mm", "h:mm a"));
                appointmentTimeString = amOrPM;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Hides the soft keyboard first, then shows a search dialog over tempList; selecting an item
     * writes its title into the given EditText and dismisses the dialog.
     */
    private void openSearchableDialogforSpinner(ArrayList<SampleSearchModel> tempList, final String dialogTitle, final EditText spinnerEdittext) {
        hidekeyboardmethod();

        SimpleSearchDialogCompat<SampleSearchModel> simpleSearchDialogCompatforDrawingPart = new SimpleSearchDialogCompat<>(TeachersAppointment.this,
                dialogTitle, "Search for " + dialogTitle + "...", null, tempList, new SearchResultListener<SampleSearchModel>() {
            @Override
            public void onSelected(BaseSearchDialogCompat dialog,
                                   SampleSearchModel item, int position) {
                spinnerEdittext.setText(item.getTitle());
                dialog.dismiss();

                String selecteditemvalue = item.getTitle();
                String selectedIdvalue = item.getmId();

                if (dialogTitle.equals("Institute")) {
                }
                if (dialogTitle.equals("Parent")) {
                }

            }
        });
        simpleSearchDialogCompatforDrawingPart.show();
    }

    private void hidekeyboardmethod() {
        // The keyboard can only be hidden through the window token of a focused view, so nothing
        // happens when no view has focus.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * Sends the current field texts as typed; it performs no emptiness check itself, which
     * checkvalidation provides separately.
     */
    private void getAPIFor_TeachersAppointment() {

        String appointmentForStr = appointmentFor.getText().toString();
        String commentStr = comment.getText().toString();
        String appointmentDateStr = appointmentDate.getText().toString();
        String appointmentTimeStr = appointmentTime.getText().toString();

        // The dialog is not cancelable, so it blocks input until onResponse or onFailure cancels
        // it.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();


        FileUploadService service = ApiClient.getClient().create(FileUploadService.class);

        // Map keys are the multipart part names the server receives, each value built from plain
        // text by NetworkUtils.createPartFromString.
        HashMap<String, RequestBody> bodyMap = new HashMap<>();

        bodyMap.put("AppointmentFor", NetworkUtils.createPartFromString(appointmentForStr));
        bodyMap.put("Comment", NetworkUtils.createPartFromString(commentStr));
        bodyMap.put("AppointmentDate", NetworkUtils.createPartFromString(appointmentDateStr));
        bodyMap.put("AppointmentTime", NetworkUtils.createPartFromString(appointmentTimeStr));
        Call<ResponseBody> call = null;

        call = service.getOTPApi(bodyMap, null);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.cancel();
                // Any HTTP code other than 200 only closes the progress dialog: no toast is shown
                // and the screen stays open.
                if (response.code() == 200) {
                    ResponseBody listResponse = response.body();
                    String listJsonStr = null;
                    try {
                        listJsonStr = response.body().string();
                        JSONObject listObject = new JSONObject(listJsonStr);
                        String status = listObject.getString("status");
                        // Beyond the HTTP code, the JSON body's own "status" decides which toast
                        // appears; finish runs in both cases but is skipped if reading or parsing
                        // throws.
                        if (status.equalsIgnoreCase("200")) {
                            CommonUses.showToastwithDuration(4000, "Sample Form Submitted Successfully.", context);
                        } else {
                            CommonUses.showToastwithDuration(4000, "Sample Form Submit Fail.", context);
                        }
                        finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUses.showToastwithDuration(4000, "Sample Form Submit Fail.", context);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion errors land here, close the blocking dialog and show a
                // short toast.
                progressDialog.cancel();
                Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks the four fields in screen order and stops at the first empty one, marking it with an
     * error, focusing it and showing a toast; returns true only when all four hold text, and
     * whitespace alone counts as text.
     */
    private boolean checkvalidation() {

        if (appointmentFor.getText().toString().isEmpty()) {
            appointmentFor.setError("Please Select Appointment For");
            appointmentFor.requestFocus();
            CommonUses.showToast(TeachersAppointment.this, "Please Select Appointment For");
            return false;
        }
        if (comment.getText().toString().isEmpty()) {
            comment.setError("Please Enter Comment");
            comment.requestFocus();
            CommonUses.showToast(TeachersAppointment.this, "Please Enter Comment");
            return false;
        }
        if (appointmentDate.getText().toString().isEmpty()) {
            appointmentDate.setError("Please Select Appointment Date");
            appointmentDate.requestFocus();
            CommonUses.showToast(TeachersAppointment.this, "Please Select Appointment Date");
            return false;
        }
        if (appointmentTime.getText().toString().isEmpty()) {
            appointmentTime.setError("Please Select Appointment Time");
            appointmentTime.requestFocus();
            CommonUses.showToast(TeachersAppointment.this, "Please Select Appointment Time");
            return false;
        }
        return true;
    }
}
