/*
 * Shows a month calendar of day specials for the user stored under USER_MOBILENO, and lists the
 * specials of any day the user taps. On create, one request fetches every entry for that number
 * and puts a blue dot on each entry's day; the calendar stays hidden until that request succeeds.
 * Tapping a day saves it to preferences, shows one reused dialog, and sends the same request
 * again. Cards are added to the dialog's body only for entries whose calendar day matches the
 * tapped day. The cards usually arrive after the dialog is already on screen.
 */
package com.galvevia;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MonthlyListActivity extends AppCompatActivity {
    public Context context;
    Toolbar toolbar;
    TextView tv_toolbar;
    CompactCalendarView compactCalendarView;
    private PreferenceHelper sharedpreference;
    ProgressDialog progress;
    AlertDialog dialog;
    AlertDialog.Builder builder;


    /**
     * calendar_dates holds the last tapped day as dd-MM-yyyy, the same value that is saved under
     * CAL_DATE.
     */
    String dates, calendar_dates, date1, get_date, output_date;
    String str_month;
    public String todayDateFromAPI;
    MaterialStyledDialog.Builder styledDialog;
    DatabaseHelper databaseHelper;
    TextView tv_date, tv_desc, tv_title;
    ImageView imageView;
    public LinearLayout attachmentsLinear, dayCardsLinear;
    public MaterialStyledDialog.Builder dialogHeader_1;
    public View view, v1, view1;
    /**
     * Month label pattern: the full month name, a dash, then the four-digit year. onDayClick
     * declares its own local sdf, which hides this field inside that listener.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("MMMM-yyyy", Locale.getDefault());
    List<String> list = new ArrayList<>();
    /**
     * Last tapped day, set in onDayClick. getDaySpecialAPI2's callback reads it only when the
     * response arrives, so a newer tap before then changes which cards are shown.
     */
    public Date date = null;
    /**
     * Day key shared by the dot code and the day filter. Formatting and then reparsing with it
     * drops the time of day, so two instants on the same calendar day give equal strings and equal
     * event times.
     */
    private SimpleDateFormat sdf_date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_list);
        context = this;
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("School Portal Calendar");

        tv_toolbar = findViewById(R.id.tv_month);
        compactCalendarView = (CompactCalendarView) findViewById(R.id.compactcalendar_view);
        // Hidden until getDaySpecialAPI gets a 200 response, so the calendar never shows without
        // its dots. A failed or non-200 request leaves it hidden.
        compactCalendarView.setVisibility(View.INVISIBLE);
        sharedpreference = new PreferenceHelper(this, "VidyaMandirSP");
        sharedpreference.initPref();

        // The request is asynchronous, so the listener and dialog set up below are ready long
        // before the dots arrive.
        getDaySpecialAPI();

        // One dialog body is inflated once and reused for every day click; the cards are appended
        // to dayCardsLinear inside it.
        view1 = LayoutInflater.from(context).inflate(R.layout.listofdayspecial, null, false);
        // dayCardsLinear must be bound here, before any tap, because the listener and
        // getDaySpecialAPI2 add views to it and clear it.
        InitDialog1(view1);

        dialogHeader_1 = new MaterialStyledDialog.Builder(context)
                .setIcon(new IconicsDrawable(context)
                        .icon(MaterialDesignIconic.Icon.gmi_calendar)
                        .color(Color.WHITE)).withDialogAnimation(true)
                .setHeaderColor(R.color.colorAccent)
                .setCustomView(view1).setScrollable(true)
                .setNegativeText("Cancel")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Clears the cards and detaches view1 from the closed dialog. Android
                        // refuses to add a view that already has a parent, so the next show could
                        // not attach it otherwise.
                        dayCardsLinear.removeAllViews();
                        if(view1.getParent() !=null)
                        {
                            ((ViewGroup)view1.getParent()).removeView(view1);
                        }

                    }
                });

        compactCalendarView.setUseThreeLetterAbbreviation(true);
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onDayClick(Date dateClicked) {
                // Clears the previous day's cards and detaches view1 however the last dialog was
                // closed, so the show below can attach it again.
                dayCardsLinear.removeAllViews();
                if (view1.getParent() != null) {
                    ((ViewGroup) view1.getParent()).removeView(view1);
                }
                SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
                try {
                    date = sdf.parse(String.valueOf(dateClicked));
                    Log.d("tag", "date from selected button >> " + date);
                    // Starts the card request before the dialog is shown. If the parse throws, no
                    // request is sent and date keeps the previous tap, or null on the first tap.
                    getDaySpecialAPI2();
                } catch (Exception ex) {
                    Log.d("tag2", "exeption in calender ciew is " + ex.getMessage());
                }

                try {
                    Log.d("tag1", "date of clickable point " + date);
                    sharedpreference.initPref();
                    sharedpreference.SaveStringPref("CALENDAR", sdf.format(date));
                    sharedpreference.ApplyPref();

                    // Shown at once with an empty body. getDaySpecialAPI2's callback later adds
                    // the cards to dayCardsLinear, which lives inside this dialog's view.
                    dialogHeader_1.show();
                    SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
                    calendar_dates = sdf1.format(date);

                    sharedpreference.initPref();
                    sharedpreference.SaveStringPref("CAL_DATE", calendar_dates);
                    sharedpreference.ApplyPref();

                    Log.d("tag", " Calendar Date -> " + calendar_dates);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Keeps the header and str_month on the month now shown, for example the full
                // month name followed by a dash and the year.
                tv_toolbar.setText(sdf.format(firstDayOfNewMonth));
                str_month = sdf.format(firstDayOfNewMonth);
            }
        });

    }

    private void InitDialog1(View view) {
        // Binds the container inside the inflated dialog body that receives one card per matching
        // entry.
        dayCardsLinear = view.findViewById(R.id.asd);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the label from the calendar's current month, so it is filled before the first
        // scroll and is restored on return to the activity.
        tv_toolbar.setText(sdf.format(compactCalendarView.getFirstDayOfCurrentMonth()));
    }


    private void getDaySpecialAPI() {
        // Without a connection, only a toast is shown and the calendar stays invisible.
        if (new ConnectionDetector(context).isConnectingToInternet()) {
            progress = new ProgressDialog(MonthlyListActivity.this);
            progress.setMessage("Getting Details");
            progress.setCancelable(false);
            progress.show();
            final FileUploadService service =
                    ApiClient.getClient().create(FileUploadService.class);

            HashMap<String, RequestBody> map = new HashMap<>();

            // The only form part is the stored mobile number. If none is stored, the default
            // string is sent.
            map.put("FMobNo", NetworkUtils.createPartFromString(sharedpreference.LoadStringPref("USER_MOBILENO", "")));

            service.getDaySpecialApi3(map).enqueue(new Callback<DaySpecialResponse>() {
                @Override
                public void onResponse(Call<DaySpecialResponse> call, Response<DaySpecialResponse> response) {
                    if (response.code() == 200) {
                        for (DaySpecialObject headerObject : response.body().getResult()) {
                            String str_date = headerObject.getDate();
                            SimpleDateFormat date1format = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
                            try {
                                Date d = date1format.parse(str_date);
                                SimpleDateFormat date2format = new SimpleDateFormat("dd-MMM-yyyy");
                                String test = date2format.format(d);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            try {
                                // Here the API date is read as "MM/dd/yyyy hh:mm:ss a" when it has a "/", else
                                // day-first ("dd-MM-yyyy hh:mm:ss"); an entry that fails to parse gets no dot.
                                SimpleDateFormat dateformat = new SimpleDateFormat(str_date.contains("/") ? "MM/dd/yyyy hh:mm:ss a" : "dd-MM-yyyy hh:mm:ss", Locale.ENGLISH);
                                // The parsed date is written as dd-MM-yyyy and read back with
                                // sdf_date. This puts the event at the start of that local day, so
                                // the dot lands on the day cell whatever the entry's time.
                                try {
                                    Date datess = dateformat.parse(str_date);
                                    SimpleDateFormat dateformat1 = new SimpleDateFormat("dd-MM-yyyy");
                                    String date_str = dateformat1.format(datess);

                                    Event ev2 = new Event(Color.BLUE, sdf_date.parse(date_str).getTime());
                                    // One event is added per entry, so two entries on one day give
                                    // two equal events for that day.
                                    compactCalendarView.addEvent(ev2, false);

                                    Log.d("tag", "String Date -> " + str_date);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // The dialog is dismissed and the calendar revealed only after every entry
                        // has been tried. An entry that fails to parse is logged and skipped.
                        progress.dismiss();
                        compactCalendarView.setVisibility(View.VISIBLE);

                    } else {
                        progress.dismiss();
                    }
                    progress.dismiss();
                }

                @Override
                public void onFailure(Call<DaySpecialResponse> call, Throwable t) {
                    progress.dismiss();
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(
                    context,
                    "No internet connection. Please check your internet connection.",
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    /**
     * Same request as getDaySpecialAPI, but with no connection check and no progress dialog. It
     * reads every date month-first with dashes ("MM-dd-yyyy hh:mm:ss") and has no branch for the
     * "/" form.
     */
    private void getDaySpecialAPI3() {

        final FileUploadService service =
                ApiClient.getClient().create(FileUploadService.class);
        HashMap<String, RequestBody> map = new HashMap<>();

        map.put("FMobNo", NetworkUtils.createPartFromString(sharedpreference.LoadStringPref("USER_MOBILENO", "")));

        service.getDaySpecialApi3(map).enqueue(new Callback<DaySpecialResponse>() {
            @Override
            public void onResponse(Call<DaySpecialResponse> call, Response<DaySpecialResponse> response) {
                if (response.code() == 200) {
                    for (DaySpecialObject headerObject : response.body().getResult()) {
                        String str_date = headerObject.getDate();
                        SimpleDateFormat date1format = new SimpleDateFormat("MM-dd-yyyy hh:mm:ss");
                        try {
                            Date d = date1format.parse(str_date);
                            SimpleDateFormat date2format = new SimpleDateFormat("dd-MMM-yyyy");
                            String test = date2format.format(d);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        try {
                            // The format uses no Locale and is parsed with this pattern only. Each
                            // parsed entry gets a blue dot in the same way as in getDaySpecialAPI.
                            SimpleDateFormat dateformat = new SimpleDateFormat("MM-dd-yyyy hh:mm:ss");
                            try {
                                Date datess = dateformat.parse(str_date);

                                SimpleDateFormat dateformat1 = new SimpleDateFormat("dd-MM-yyyy");
                                String date_str = dateformat1.format(datess);

                                Event ev2 = new Event(Color.BLUE, sdf_date.parse(date_str).getTime());
                                compactCalendarView.addEvent(ev2, false);

                                Log.d("tag", "String Date -> " + str_date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DaySpecialResponse> call, Throwable t) {
                Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    // Fills the dialog with a card for every day special on the selected date
    private void getDaySpecialAPI2() {

        // Not cancelable, so the user cannot tap another day while this request is pending. It is
        // dismissed in both callbacks.
        progress = new ProgressDialog(this);
        progress.setMessage("Getting Details");
        progress.setCancelable(false);
        progress.show();
        final FileUploadService service =
                ApiClient.getClient().create(FileUploadService.class);
        HashMap<String, RequestBody> map = new HashMap<>();

        map.put("FMobNo", NetworkUtils.createPartFromString(sharedpreference.LoadStringPref("USER_MOBILENO", "")));

        service.getDaySpecialApi3(map).enqueue(new Callback<DaySpecialResponse>() {
            @Override
            public void onResponse(Call<DaySpecialResponse> call, Response<DaySpecialResponse> response) {
                if (response.code() == 200) {
                    for (DaySpecialObject headerObject : response.body().getResult()) {
                        String str_date = headerObject.getDate();
                        // Read as the dots read it, e.g. "15-08-2019 10:30:00" is 15 August.
                        SimpleDateFormat date1format = new SimpleDateFormat(str_date.contains("/") ? "MM/dd/yyyy hh:mm:ss a" : "dd-MM-yyyy hh:mm:ss", Locale.ENGLISH);
                        Date d = null;
                        try {
                            d = date1format.parse(str_date);
                            Log.d("tag", "date from api " + d);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Compared by calendar day, time of day ignored, as the dots are placed.
                        // An entry that failed to parse leaves d null and is skipped.
                        if (d != null && sdf_date.format(date).equals(sdf_date.format(d))) {
                            LayoutInflater inflater = (LayoutInflater) context
                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // A new card view is inflated per matching entry. v1 is reassigned
                            // each time and only the latest is kept in the field.
                            v1 = inflater.inflate(R.layout.day_special_cardview, null);
                            TextView tv_dates = v1.findViewById(R.id.tv_monthlydate);
                            TextView tv_desc = v1.findViewById(R.id.tv_monthlydesc);
                            TextView tv_title = v1.findViewById(R.id.tv_monthlytitle);
                            ImageView img_photolist = v1.findViewById(R.id.img_monthlyphoto);
                            CardView card_view = v1.findViewById(R.id.card_view);

                            String photo_date = headerObject.getDate();
                            SimpleDateFormat date2format = new SimpleDateFormat(str_date.contains("/") ? "MM/dd/yyyy hh:mm:ss a" : "dd-MM-yyyy hh:mm:ss", Locale.ENGLISH);
                            try {
                                Date dated = date2format.parse(photo_date);
                                SimpleDateFormat date3format = new SimpleDateFormat("dd-MMM-yyyy");
                                tv_dates.setText(date3format.format(dated));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            tv_title.setText(headerObject.getTitle());
                            tv_desc.setText(headerObject.getRemarks());
                            // The card's background comes from the entry's color string, and
                            // Color.parseColor accepts forms such as #RRGGBB.
                            card_view.setCardBackgroundColor(Color.parseColor(headerObject.getColor()));
                            // fit() scales the photo to the ImageView's measured size, so loading
                            // waits until the card has been laid out.
                            Picasso.with(MonthlyListActivity.this).load(headerObject.getPhotoPath()).fit().into(img_photolist);

                            try {
                                SimpleDateFormat dateformat = new SimpleDateFormat(str_date.contains("/") ? "MM/dd/yyyy hh:mm:ss a" : "dd-MM-yyyy hh:mm:ss", Locale.ENGLISH);
                                try {
                                    Date datess = dateformat.parse(str_date);
                                    SimpleDateFormat dateformat1 = new SimpleDateFormat("dd-MM-yyyy");
                                    String date_str = dateformat1.format(datess);

                                    Event ev2 = new Event(Color.BLUE, sdf_date.parse(date_str).getTime());
                                    // Removing an equal event before adding it keeps one event per
                                    // entry. Repeated taps on the same day then do not stack extra
                                    // dots on top of the ones added in getDaySpecialAPI.
                                    compactCalendarView.removeEvent(ev2, false);
                                    compactCalendarView.addEvent(ev2, false);

                                    Log.d("tag", "String Date -> " + str_date);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // Reached even when the inner parse fails, so the card is still
                                // listed. The card only needs the outer block not to throw.
                                dayCardsLinear.addView(v1);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                    progress.dismiss();
                } else {
                    progress.dismiss();
                }
                progress.dismiss();
            }

            @Override
            public void onFailure(Call<DaySpecialResponse> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() already finishes by default. finish() makes sure this activity
        // closes.
        this.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
