/*
 * Shows a month calendar with a blue dot on each day that has a day-special entry, and lists a
 * tapped day's entries as cards in a dialog. Two kinds of request send the same Date, Type and
 * FMobNo form fields. getDaySpecialAPI and getDaySpecialAPIForMonthScroll draw the calendar dots,
 * while getDaySpecialAPI3 and getDaySpecialAPI5 save the raw entry list under the "monthList"
 * preference. A day tap stores the day in the date field, and getDaySpecialAPI4 reads "monthList"
 * and builds a card for each entry on that day. onCreateView must set context, sharedpreference
 * and the calendar view before the first requests run, because the requests read them.
 */
package com.galvevia.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvevia.AddTeachersAppointment;
import com.galvevia.AppointmentActivity;
import com.galvevia.ConnectionDetector;
import com.galvevia.DaySpecialActivity;
import com.galvevia.HolidayListActivity;
import com.galvevia.PreferenceHelper;
import com.galvevia.R;
import com.galvevia.database.CalenderDbHelper;
import com.galvevia.database.DatabaseHelper;
import com.galvevia.responsemodels.DaySpecialObject;
import com.galvevia.responsemodels.DaySpecialResponse;
import com.galvevia.util.ApiClient;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.material_design_iconic_typeface_library.MaterialDesignIconic;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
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

public class MonthlyListFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public MaterialStyledDialog.Builder dialogHeader_1;
    public TextView tv_toolbar;
    /**
     * Shared by the calendar requests; the month-list failure handlers also dismiss whichever
     * dialog it holds at that moment.
     */
    public ProgressDialog progress;
    public String calendar_dates;
    public View view1, v1;
    public String str_month;
    /**
     * The day last tapped, parsed from the tap; getDaySpecialAPI4 and getCalenderOfflineList
     * compare entries against it, and it stays null until the first successful parse.
     */
    public Date date = null;
    /**
     * Toolbar title format, e.g. June 2018 shown as "June-2018"; month names follow the device
     * locale.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("MMMM-yyyy", Locale.getDefault());
    /**
     * Read by the floating button handler to choose the menu labels.
     */
    boolean showShivamFormOption = true;
    @Bind(R.id.addAppointmentFAB)
    FloatingActionButton addAppointmentFAB;
    /**
     * Entries used by getCalenderOfflineList; it starts null, so it must be assigned before that
     * method runs.
     */
    public List<CalenderDbHelper> list_calender = null;
    private Context context;
    private String mParam1;
    private String mParam2;
    public AlertDialog alert;
    public CompactCalendarView compactCalendarView;
    public AlertDialog.Builder builder;
    public DatabaseHelper databaseHelper;
    /**
     * Day-only format, used both to compare an entry's day with the tapped day and to turn an
     * entry into a midnight timestamp for its calendar dot.
     */
    private SimpleDateFormat sdf_date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    private PreferenceHelper sharedpreference;
    /**
     * Receives one card per matching entry and is emptied before a new day's cards are added.
     */
    public LinearLayout dayCardsLinear;
    public ImageView daySpecialcal;
    /**
     * Zoom-out animation played on the dialog's calendar icon one second after the day dialog
     * opens.
     */
    private Animation rotate_backward;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no root, so the root element's layout params are not applied here; the
        // fragment container attaches the returned view.
        View monthlylist = inflater.inflate(R.layout.fragment_monthly_list, null);
        // Must run first: it sets context and binds addAppointmentFAB, and both are used below.
        init(monthlylist);
        tv_toolbar = (TextView)monthlylist.findViewById(R.id.tv_month);
        compactCalendarView = (CompactCalendarView) monthlylist.findViewById(R.id.compactcalendar_view);
        // Hidden until a calendar request succeeds; getDaySpecialAPI makes it visible only on an
        // HTTP 200 reply.
        compactCalendarView.setVisibility(View.INVISIBLE);
        // The preference helper must exist before the requests below, which read the stored
        // USER_MOBILENO for the FMobNo field.
        sharedpreference = new PreferenceHelper(context, "VidyaMandirSP");
        sharedpreference.initPref();
        rotate_backward = AnimationUtils.loadAnimation(getActivity(), R.anim.md_styled_zoom_out);

        // The two requests run in parallel with no order between their replies; getDaySpecialAPI
        // starts first, so progress is assigned before getDaySpecialAPI3's failure handler can
        // dismiss it.
        getDaySpecialAPI(); //for calender date ...
        getDaySpecialAPI3(); //fetches the month list and stores it in preferences.

        databaseHelper = new DatabaseHelper(getActivity());
        databaseHelper.getWritableDatabase();
        // Inflated once and reused for every day tap; dayCardsLinear inside it is cleared and refilled
        // each time.
        view1 = LayoutInflater.from(context).inflate(R.layout.listofdayspecial_forhome, null, false);
        // Finds the card container and icon inside view1 so the day handlers can fill and animate
        // them.
        InitDialog1(view1);
        Date currentTime = Calendar.getInstance().getTime();
        // The title starts at the current month, e.g. "June-2018"; onMonthScroll keeps it in step
        // after that.
        tv_toolbar.setText(sdf.format(currentTime));
        // A styled dialog around the same view1; its Cancel clears the cards and detaches view1,
        // because a view can have only one parent and must be removed before another dialog
        // attaches it.
        dialogHeader_1 = new MaterialStyledDialog.Builder(context)
                .setIcon(new IconicsDrawable(context).icon(MaterialDesignIconic.Icon.gmi_calendar).color(Color.WHITE))
                .withDialogAnimation(true)
                .setHeaderColor(R.color.colorAccent)
                .setCustomView(view1)
                .setScrollable(true)
                .setNegativeText("Cancel")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dayCardsLinear.removeAllViews();
                        if (view1.getParent() != null) {
                            ((ViewGroup) view1.getParent()).removeView(view1);
                        }
                    }
                });

        // The plain dialog that the day handlers show, also hosting view1.
        builder = new AlertDialog.Builder(context);
        builder.setView(view1)
                .setCancelable(true)
                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        alert.dismiss();
                    }
                });
        alert = builder.create();
        // Outside taps do not close it; the button and the back key still do, since the builder
        // made it cancelable.
        alert.setCanceledOnTouchOutside(false);
        // Opens a menu of other screens; the menu dialog is built anew on each tap.
        addAppointmentFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence arr[];
                // Both branches give the same five labels; the handler below matches on label text
                // rather than position, so reordering the labels keeps each action.
                if (showShivamFormOption == true) {
                    arr = new CharSequence[]{"Holiday List", "Day Special", "Appointment List", "Add Appointment", "Cancel"};
                } else {
                    arr = new CharSequence[]{"Holiday List", "Day Special", "Appointment List", "Add Appointment", "Cancel"};
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Menu");
                final CharSequence[] finalItems = arr;
                builder.setCancelable(false);
                builder.setItems(arr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // Dispatch is by label text, and a label not listed here does nothing;
                        // tapping any item in a list dialog also closes it.
                        if (finalItems[item].equals("Holiday List")) {
                            startActivity(new Intent(context, HolidayListActivity.class));
                        } else if (finalItems[item].equals("Appointment List")) {

                            startActivity(new Intent(context, AppointmentActivity.class));
                        } else if (finalItems[item].equals("Day Special")) {
                            startActivity(new Intent(context, DaySpecialActivity.class));
                        } else if (finalItems[item].equals("Cancel")) {
                            dialog.dismiss();

                        } else if (finalItems[item].equals("Add Appointment")) {

                            startActivity(new Intent(context, AddTeachersAppointment.class));
                        }
                    }

                });
                // Overrides the earlier false before show, so the menu closes on back.
                builder.setCancelable(true);
                builder.show();

            }
        });
        // Set an Event Listener for changes
        compactCalendarView.setUseThreeLetterAbbreviation(true);
        // Day taps and month swipes both arrive through this listener.
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onDayClick(Date dateClicked) {
                // Without a connection the tap is ignored: no cards, no dialog and no saved date.
                ConnectionDetector cd = new ConnectionDetector(context);
                if (cd.isConnectingToInternet()) {
                    // Parses Date.toString() output, which uses English day and month names, hence
                    // the fixed English locale.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
                    try {
                        // Round-trips through Date.toString() text, dropping milliseconds.
                        // getDaySpecialAPI4 matches entries by calendar day, so an entry at any
                        // time on this day is shown.
                        date = simpleDateFormat.parse(String.valueOf(dateClicked));  // selected date
                        Log.d("tag", "date from selected button >> " + date);
                        // Cards from the previous tap are cleared before the new day's cards are
                        // added.
                        dayCardsLinear.removeAllViews();
                        getDaySpecialAPI4();
                    } catch (Exception e) {
                        Log.d("tag2", "exeption in calender ciew is " + e.getMessage());
                    }
                    // If parsing failed, date keeps the previous tap's day, or is null on the
                    // first tap; in that case format throws below, the catch swallows it, and no
                    // dialog opens.
                    try {
                        Log.d("tag1", "date of clickable point " + date);
                        sharedpreference.initPref();
                        // Saved in the same Date.toString-like pattern that was used for parsing.
                        sharedpreference.SaveStringPref("CALENDAR", simpleDateFormat.format(date));
                        sharedpreference.ApplyPref();

                        // The window animation style must be set before show to apply to this
                        // opening.
                        alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                        alert.show();
                        // The icon animation starts one second after show, so it plays once the
                        // dialog is on screen.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                daySpecialcal.startAnimation(rotate_backward);
                            }
                        }, 1000);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");  //can get selected date format in string like "30-05-2018"
                        calendar_dates = dateFormat.format(date);
                        sharedpreference.initPref();
                        sharedpreference.SaveStringPref("CAL_DATE", calendar_dates);
                        sharedpreference.ApplyPref();
                        Log.d("tag", " Calendar Date -> " + calendar_dates);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // The title follows the new month, e.g. "July-2018", and str_month keeps the same
                // text.
                tv_toolbar.setText(sdf.format(firstDayOfNewMonth));
                str_month = sdf.format(firstDayOfNewMonth);
                // Both requests get the converted first day of the new month. The first redraws
                // the dots, and the second replaces the saved "monthList" so later day taps match
                // against this month.
                getDaySpecialAPIForMonthScroll(getConvertedDate1(String.valueOf(firstDayOfNewMonth)));
                getDaySpecialAPI5(getConvertedDate1(String.valueOf(firstDayOfNewMonth)));
            }
        });
        return monthlylist;
    }
    /**
     * Reloads the calendar dots for the month in values, a string built by getConvertedDate1. The
     * calendar is hidden and cleared first, and a non-cancelable progress dialog blocks input
     * until a reply arrives; every reply path shows the calendar again and dismisses the dialog.
     * Offline, nothing happens and the old dots stay.
     */
    private void getDaySpecialAPIForMonthScroll(final String values) {
        ConnectionDetector cd = new ConnectionDetector(context);
        if (cd.isConnectingToInternet()) {
            compactCalendarView.setVisibility(View.INVISIBLE);
            compactCalendarView.removeAllEvents();
            progress = new ProgressDialog(context);
            progress.setMessage("Getting Details");
            progress.setCancelable(false);
            progress.show();
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();
            // Form fields: Date, Type fixed to Month, and FMobNo from the stored USER_MOBILENO
            // with an empty default.
            map.put("Date", NetworkUtils.createPartFromString(values));
            map.put("Type", NetworkUtils.createPartFromString("Month"));
            map.put("FMobNo", NetworkUtils.createPartFromString(sharedpreference.LoadStringPref("USER_MOBILENO", "")));


            // finally, execute the request
            Call<DaySpecialResponse> call = service.getDaySpecialApi(map);
            call.enqueue(new Callback<DaySpecialResponse>() {
                @Override
                public void onResponse(Call<DaySpecialResponse> call, Response<DaySpecialResponse> response) {
                    if (response.code() == 200) {
                        List<DaySpecialObject> result = response.body().getResult();
                        // An empty result leaves the calendar with no dots.
                        for (DaySpecialObject daySpecialObject : result) {
                            String date = daySpecialObject.getDate();
                            SimpleDateFormat formatter;
                            Date convertedDate = null;
                            // Entry dates come in two shapes: with a slash they are month/day/year
                            // with AM/PM, e.g. "06/15/2018 10:30:00 AM", otherwise day-month-year,
                            // e.g. "15-06-2018 10:30:00".
                            if (date.contains("/") == true) {
                                formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
                            } else {
                                formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
                            }
                            // A failed parse here is only printed; the entry still reaches the
                            // second parse below and gets no dot there.
                            try {
                                convertedDate = formatter.parse(date);
                                SimpleDateFormat dtfmt = new SimpleDateFormat("dd-MMM-yyyy");
                                String strDate = dtfmt.format(convertedDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            try {
                                SimpleDateFormat formatter1;
                                Date convertedDate1 = null;
                                if (date.contains("/") == true) {
                                    formatter1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
                                } else {
                                    formatter1 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
                                }
                                try {
                                    convertedDate1 = formatter1.parse(date);
                                    // Formatting to dd-MM-yyyy and parsing back with sdf_date
                                    // drops the time, so the dot sits at midnight of that day in
                                    // the device zone: "06/15/2018 10:30:00 AM" becomes
                                    // "15-06-2018", then 15 June 00:00.
                                    SimpleDateFormat dtfmt = new SimpleDateFormat("dd-MM-yyyy");
                                    String strDate1 = dtfmt.format(convertedDate1);

                                    Event ev1 = new Event(Color.BLUE, sdf_date.parse(strDate1).getTime());
                                    compactCalendarView.addEvent(ev1, false);
                                    Log.d("tag", "String Date -> " + date);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        progress.dismiss();
                        compactCalendarView.setVisibility(View.VISIBLE);
                    } else {
                        // On a non-200 reply the dots stay cleared, but the calendar is shown
                        // again.
                        compactCalendarView.setVisibility(View.VISIBLE);
                        progress.dismiss();
                    }
                    progress.dismiss();
                }

                @Override
                public void onFailure(Call<DaySpecialResponse> call, Throwable t) {
                    compactCalendarView.setVisibility(View.VISIBLE);
                    progress.dismiss();
                    String ss = t.getMessage();
                    // Only connection failures get a message; other failures just close the
                    // dialog.
                    if (ss.contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
    //init all variables
    private void init(View view) {
        // context comes from the host activity, so this must run while the fragment is attached.
        context = getActivity();
        // Binds addAppointmentFAB through the binder, which throws if the layout lacks that view.
        ButterKnife.bind(this, view);
    }
    /**
     * Loads the dots for the current month at start-up, sending today's date as e.g.
     * "15-Jun-2018", with the month name in the device locale. Unlike the month-scroll version, it
     * does not hide the calendar first; it relies on onCreateView having hidden it. The calendar
     * becomes visible only on an HTTP 200 reply, so after a non-200 reply or a failure it stays
     * hidden. Offline, a toast is shown instead.
     */
    private void getDaySpecialAPI() {
        ConnectionDetector cd = new ConnectionDetector(context);
        if (cd.isConnectingToInternet()) {
            // Clears existing dots so a reload does not duplicate them.
            compactCalendarView.removeAllEvents();
            Date date = Calendar.getInstance().getTime();
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
            String values = formatter.format(date);
            progress = new ProgressDialog(context);
            progress.setMessage("Getting Details");
            progress.setCancelable(false);
            progress.show();
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("Date", NetworkUtils.createPartFromString(values));
            map.put("Type", NetworkUtils.createPartFromString("Month"));
            map.put("FMobNo", NetworkUtils.createPartFromString(sharedpreference.LoadStringPref("USER_MOBILENO", "")));

            // finally, execute the request
            Call<DaySpecialResponse> call = service.getDaySpecialApi(map);
            call.enqueue(new Callback<DaySpecialResponse>() {
                @Override
                public void onResponse(Call<DaySpecialResponse> call, Response<DaySpecialResponse> response) {
                    // The dot-building loop matches getDaySpecialAPIForMonthScroll: each entry's
                    // date is parsed according to its shape and reduced to midnight of its day.
                    if (response.code() == 200) {
                        List<DaySpecialObject> result = response.body().getResult();
                        for (DaySpecialObject daySpecialObject : result) {
                            String date = daySpecialObject.getDate();
                            SimpleDateFormat formatter;
                            Date convertedDate = null;
                            if (date.contains("/") == true) {
                                formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
                            } else {
                                formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
                            }
                            try {
                                convertedDate = formatter.parse(date);
                                SimpleDateFormat dtfmt = new SimpleDateFormat("dd-MMM-yyyy");
                                String strDate = dtfmt.format(convertedDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            try {
                                SimpleDateFormat formatter1;
                                Date convertedDate1 = null;
                                if (date.contains("/") == true) {
                                    formatter1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
                                } else {
                                    formatter1 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
                                }
                                try {
                                    convertedDate1 = formatter1.parse(date);
                                    SimpleDateFormat dtfmt = new SimpleDateFormat("dd-MM-yyyy");
                                    String strDate1 = dtfmt.format(convertedDate1);

                                    Event ev1 = new Event(Color.BLUE, sdf_date.parse(strDate1).getTime());
                                    compactCalendarView.addEvent(ev1, false);
                                    Log.d("tag", "String Date -> " + date);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        progress.dismiss();
                        compactCalendarView.setVisibility(View.VISIBLE);
                    } else {
                        progress.dismiss();
                    }
                    progress.dismiss();
                }

                // Failures close the dialog with no message.
                @Override
                public void onFailure(Call<DaySpecialResponse> call, Throwable t) {
                    progress.dismiss();
                }
            });
        } else {
            Toast.makeText(context, "No internet connection. Please check your internet connection.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Fetches the current month's entry list as raw JSON and saves its result array as text under
     * "monthList", which getDaySpecialAPI4 parses on each day tap. It shows no progress dialog of
     * its own. A non-200 HTTP reply is ignored, and a status field other than "200" shows the
     * server's message instead.
     */
    private void getDaySpecialAPI3() {
        ConnectionDetector cd = new ConnectionDetector(context);
        if (cd.isConnectingToInternet()) {
            Date date = Calendar.getInstance().getTime();
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
            String values = formatter.format(date);
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("Date", NetworkUtils.createPartFromString(values));
            map.put("Type", NetworkUtils.createPartFromString("Month"));
            map.put("FMobNo", NetworkUtils.createPartFromString(sharedpreference.LoadStringPref("USER_MOBILENO", "")));
            Call<ResponseBody> call = service.getDaySpecialApi2(map);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        try {
                            String jsonData = response.body().string();
                            JSONObject json = new JSONObject(jsonData);
                            if (json.getString("status").equals("200")) {
                                // optString accepts result either as an array or as text holding
                                // one; a missing key gives an empty string, which fails to parse
                                // and is caught below.
                                JSONArray Result = new JSONArray(json.optString("result"));
                                sharedpreference.initPref();
                                // Stored as JSON text in a string preference and parsed again when
                                // a day is tapped.
                                sharedpreference.SaveStringPref("monthList", String.valueOf(Result));
                                sharedpreference.ApplyPref();
                                Log.d("tag1", "month list is " + Result);
                            } else {
                                Toast.makeText(context, json.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Dismisses the dialog left in progress by getDaySpecialAPI, which
                    // onCreateView starts first. A message containing the quoted text gets "No
                    // record found.", a connection failure gets a retry hint, and other failures
                    // show nothing.
                    progress.dismiss();
                    String ss = t.getMessage();
                    if (ss.contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                    } else if (ss.contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            Toast.makeText(context, "No internet connection. Please check your internet connection.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Both views live inside view1; this must run before any day tap or dialog cancel uses them.
     */
    private void InitDialog1(View view) {
        dayCardsLinear = (LinearLayout) view.findViewById(R.id.asd);
        daySpecialcal = (ImageView) view.findViewById(R.id.daySpecialcal);
    }
    @SuppressLint("SimpleDateFormat")
    private void getDaySpecialAPI4() throws JSONException {
        try {
            String strjson = sharedpreference.LoadStringPref("monthList", "monthList");
            JSONArray Result = new JSONArray(strjson);
            for (int i = 0; i < Result.length(); i++) {
                JSONObject resultSingleObj = Result.optJSONObject(i);

                //for getting date from api for matching it with calender data .

                String date = resultSingleObj.optString("Date");
                SimpleDateFormat formatters;
                Date apidate = null;
                if (date.contains("/") == true) {
                    formatters = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
                } else {
                    formatters = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
                }
                try {
                    // On a parse failure apidate stays null and the check below is false, so that
                    // entry is skipped.
                    apidate = formatters.parse(date);
                    Log.d("tag", "date from api " + apidate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Matched by calendar day only. A null this.date throws here and ends the whole
                // loop through the outer catch.
                if (apidate != null && sdf_date.format(this.date).equals(sdf_date.format(apidate))) {
                    LayoutInflater v2;
                    v2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Each card is inflated fresh, and v1 ends up holding the last one.
                    v1 = v2.inflate(R.layout.day_special_cardview, null);
                    TextView date1 = (TextView) v1.findViewById(R.id.tv_monthlydate);
                    TextView remarks = (TextView) v1.findViewById(R.id.tv_monthlydesc);
                    TextView title = (TextView) v1.findViewById(R.id.tv_monthlytitle);
                    ImageView photosPath = (ImageView) v1.findViewById(R.id.img_monthlyphoto);
                    CardView cardView_monthlyphoto = (CardView) v1.findViewById(R.id.card_view);
                    TextView readmoretv = (TextView) v1.findViewById(R.id.readmoreTV);
                    RelativeLayout splashrelative = (RelativeLayout) v1.findViewById(R.id.splashrelative);

                    String date1Val = resultSingleObj.optString("Date");
                    SimpleDateFormat formatter;
                    Date convertedDate = null;
                    if (date1Val.contains("/") == true) {
                        formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
                    } else {
                        formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
                    }
                    try {
                        // Shown as day, short month and year, e.g. "15-Jun-2018"; a failed parse
                        // leaves the date text as the layout set it.
                        convertedDate = formatter.parse(date1Val);
                        SimpleDateFormat dtfmt = new SimpleDateFormat("dd-MMM-yyyy");
                        String strDate = dtfmt.format(convertedDate);
                        date1.setText(strDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    title.setText(resultSingleObj.optString("Title"));
                    remarks.setText(resultSingleObj.optString("Remarks"));
                    // Color is outside the inner try: an empty or invalid value makes parseColor
                    // throw, the outer catch ends the loop, and no cards are added for later
                    // entries.
                    cardView_monthlyphoto.setCardBackgroundColor(Color.parseColor(resultSingleObj.optString("Color")));
                    // Without a PhotoPath the image keeps its layout default; otherwise Picasso
                    // loads the path with a placeholder, scaled to fit the view.
                    if (!resultSingleObj.optString("PhotoPath").isEmpty()) {
                        Picasso.with(context)
                                .load(resultSingleObj.optString("PhotoPath"))
                                .placeholder(R.drawable.photos)
                                .fit()
                                .into(photosPath);
                    }
                    try {
                        if (resultSingleObj.optString("FilePath") != null) {
                            if (!resultSingleObj.optString("FilePath").isEmpty()) {
                                String[] mediaArray = null;
                                // The listed substrings and single quotes are removed, and the
                                // rest is split on commas; e.g. 'a.pdf','b.pdf' gives [a.pdf,
                                // b.pdf].
                                mediaArray = (resultSingleObj.optString("FilePath")).replace("u0027", "").replace("'", "").split(",");
                                final String[] mediaFiles = mediaArray;
                                // The read-more link shows only when the entry has a file;
                                // otherwise the splash area is hidden.
                                readmoretv.setVisibility(View.VISIBLE);
                                readmoretv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            Uri uri;
                                            // The first file of the cleaned, split list is opened.
                                            uri = Uri.parse(mediaFiles[0].trim());
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            // NO_HISTORY keeps the viewer out of the back stack
                                            // once the user leaves it.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            Toast.makeText(context, "File Path Is Invalid", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                            } else {
                                splashrelative.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            splashrelative.setVisibility(View.INVISIBLE);
                        }
                        // Added only after the file setup succeeds; an exception in that part
                        // skips this card but not later ones.
                        dayCardsLinear.addView(v1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


            }
        } catch (Exception e) {
            Log.d("tag1", "Exeption is " + e.getMessage());
        }
    }
    /**
     * Offline counterpart of getDaySpecialAPI4: it builds cards from list_calender for the tapped
     * day, then shows the dialog and schedules the icon animation itself. list_calender must be
     * assigned and date set by a tap before the call, and it adds to dayCardsLinear without
     * clearing it. Nothing wraps the loop, so an invalid Color throws out of the method before the
     * dialog is shown.
     */
    public void getCalenderOfflineList(){
        for (int i = 0; i < list_calender.size(); i++) {
            String date = list_calender.get(i).getDate();
            SimpleDateFormat formatters;
            Date apidate = null;
            if (date.contains("/") == true) {
                formatters = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
            } else {
                formatters = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
            }
            try {
                apidate = formatters.parse(date);
                Log.d("tag", "date from api " + apidate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Matched by calendar day only, the same rule as the online path.
            if (apidate != null && sdf_date.format(this.date).equals(sdf_date.format(apidate))) {
                LayoutInflater v2;
                v2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v1 = v2.inflate(R.layout.day_special_cardview, null);
                TextView date1 = (TextView) v1.findViewById(R.id.tv_monthlydate);
                TextView remarks = (TextView) v1.findViewById(R.id.tv_monthlydesc);
                TextView title = (TextView) v1.findViewById(R.id.tv_monthlytitle);
                ImageView photosPath = (ImageView) v1.findViewById(R.id.img_monthlyphoto);
                RelativeLayout splashrelative = (RelativeLayout) v1.findViewById(R.id.splashrelative);
                CardView cardView_monthlyphoto = (CardView) v1.findViewById(R.id.card_view);
                TextView readmoretv = (TextView) v1.findViewById(R.id.readmoreTV);

                String date1Val = list_calender.get(i).getDate();
                SimpleDateFormat formatter;
                Date convertedDate = null;
                if (date1Val.contains("/") == true) {
                    formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
                } else {
                    formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
                }
                try {
                    convertedDate = formatter.parse(date1Val);
                    SimpleDateFormat dtfmt = new SimpleDateFormat("dd-MMM-yyyy");
                    String strDate = dtfmt.format(convertedDate);
                    date1.setText(strDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                title.setText(list_calender.get(i).getTitle());
                remarks.setText(list_calender.get(i).getRemarks());
                cardView_monthlyphoto.setCardBackgroundColor(Color.parseColor(list_calender.get(i).getColor()));
                // No placeholder is set here, unlike on the online cards.
                if (!list_calender.get(i).getPhotoPath().isEmpty()) {
                    Picasso.with(context)
                            .load(list_calender.get(i).getPhotoPath())
                            .fit()
                            .into(photosPath);
                }
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
                    if (list_calender.get(i).getFilePath() != null) {
                        if (!list_calender.get(i).getFilePath().isEmpty()) {
                            String[] mediaArray = null;
                            mediaArray = (list_calender.get(i).getFilePath()).replace("u0027", "").replace("'", "").split(",");
                            // Copied to an effectively final local so the click listener opens
                            // this entry's first cleaned file, not the loop's last one.
                            final String[] mediaFiles = mediaArray;
                            readmoretv.setVisibility(View.VISIBLE);
                            readmoretv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Uri uri;
                                        uri = Uri.parse(mediaFiles[0].trim());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        Toast.makeText(context, "File Path Is Invalid", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        } else {
                            splashrelative.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        splashrelative.setVisibility(View.INVISIBLE);
                    }
                    dayCardsLinear.addView(v1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
        // The dialog opens even when no entry matched, showing an empty list.
        alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        alert.show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                daySpecialcal.startAnimation(rotate_backward);
            }
        }, 1000);
    }
    @SuppressLint("SimpleDateFormat")
    private String getConvertedDate1(String date) {
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
        Date date1 = null;
        try {
            date1 = simpleDateFormat1.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh-MMM-yyyy");
        return simpleDateFormat.format(date1);
    }
    /**
     * Fetches the scrolled month's entry list and overwrites "monthList", so day taps after a
     * scroll match against that month. Unlike getDaySpecialAPI3, it saves the result without
     * checking the status field. It does nothing offline and ignores non-200 replies.
     */
    private void getDaySpecialAPI5(final String values) {
        ConnectionDetector cd = new ConnectionDetector(context);
        if (cd.isConnectingToInternet()) {
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("Date", NetworkUtils.createPartFromString(values));
            map.put("Type", NetworkUtils.createPartFromString("Month"));
            map.put("FMobNo", NetworkUtils.createPartFromString(sharedpreference.LoadStringPref("USER_MOBILENO", "")));
            Call<ResponseBody> call = service.getDaySpecialApi2(map);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        try {
                            String jsonData = response.body().string();
                            JSONObject json = new JSONObject(jsonData);
                            JSONArray Result = new JSONArray(json.optString("result"));
                            sharedpreference.initPref();
                            sharedpreference.SaveStringPref("monthList", String.valueOf(Result));
                            sharedpreference.ApplyPref();
                            Log.d("tag1", "month list is " + Result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Dismisses the shared progress dialog, normally the one
                    // getDaySpecialAPIForMonthScroll opened for the same scroll, and shows the
                    // connection message for every failure.
                    progress.dismiss();
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
