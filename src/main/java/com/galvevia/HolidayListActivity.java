/*
 * Fetches the holiday list, shows it in a vertical RecyclerView and smoothly scrolls to a relevant
 * entry. onCreate sets up the layout manager and calls getHolidayApi, which checks connectivity,
 * shows a progress dialog and enqueues the request. On HTTP 200 each returned holiday is appended
 * to list_data and a new adapter is attached. Today's date is then compared with every holiday
 * date, normalised by getConvertedDate, to set the available flag. A second pass uses that flag to
 * pick today's entry or else the first entry in the current month, compared through
 * getConvertedMont. Both converters accept the two date shapes the API can return.
 */
package com.galvevia;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.galvevia.adapters.HolidayAdapter;
import com.galvevia.responsemodels.HolidayObject;
import com.galvevia.responsemodels.HolidayResponse;
import com.galvevia.util.ApiClient;
import com.galvevia.util.FileUploadService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HolidayListActivity extends AppCompatActivity {
    public Context context;
    RecyclerView recyclerView;
    ProgressDialog progress;
    /**
     * Kept as a field because the smooth scroll is started through it after the data arrives.
     */
    private LinearLayoutManager layoutManager;
    HolidayAdapter holidayAdapter;
    /**
     * Backing list passed to the adapter; entries are only appended to it.
     */
    List<HolidayObject> list_data = new ArrayList<>();

    /**
     * Becomes true once any holiday's normalised date equals today's; getHolidayApi never resets
     * it, and a new activity instance starts at false.
     */
    boolean available = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_list);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Holiday List");
        context = this;
        recyclerView = findViewById(R.id.recycler_holiday);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        getHolidayApi();
    }

    private void getHolidayApi() {
        // With no connection a long toast is shown and no request or dialog is created.
        if (new ConnectionDetector(context).isConnectingToInternet()) {
            progress = new ProgressDialog(HolidayListActivity.this);
            progress.setMessage("Getting Holiday");
            progress.setCancelable(false);
            progress.show();
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            Call<HolidayResponse> call = service.getHolidayList();
            call.enqueue(new Callback<HolidayResponse>() {
                @Override
                public void onResponse(Call<HolidayResponse> call, Response<HolidayResponse> response) {
                    if (response.code() == 200) {
                        HolidayResponse holidayResponse = response.body();
                        List<HolidayObject> list_myResult = holidayResponse.getResult();
                        for (HolidayObject holiday : list_myResult) {
                            String date = holiday.getHolidayDate();
                            String remarks = holiday.getRemarks();
                            Log.d("tag", "Holiday Object -> " + holiday);
                            list_data.add(holiday);
                            Log.d("tag", "Holiday ListData -> " + list_data.size());
                        }
                        // The adapter is built only after the loop, so it receives the fully
                        // filled list.
                        holidayAdapter = new HolidayAdapter(HolidayListActivity.this, list_data);
                        recyclerView.setAdapter(holidayAdapter);
                        holidayAdapter.notifyDataSetChanged();

                        // Today is formatted with the same dd-MMM-yyyy pattern and default locale
                        // as getConvertedDate's output, so plain string equality compares calendar
                        // days.
                        Date date = Calendar.getInstance().getTime();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                        String strDate = sdf.format(date);
                        // Date months are zero-based, so +1 gives 1 to 12 without padding,
                        // matching the "M" pattern of getConvertedMont; March gives "3" on both
                        // sides, whereas "03" would never match.
                        String monthNumber = String.valueOf(date.getMonth()+1);
                        Log.d("tag1","present Month is "+monthNumber);

                        Log.d("tag1","date is "+strDate);
                        // This first pass only decides whether today is listed; it keeps scanning
                        // after a match and chooses no scroll target.
                        for (int i = 0; i < list_myResult.size(); i++) {
                            String dateCheck = getConvertedDate(list_myResult.get(i).getHolidayDate());
                            if (dateCheck.equals(strDate)) {
                                available = true;
                                Log.d("tag1","available value is "+available);
                            }
                        }
                        // Scroll to today's holiday if listed, otherwise to the first holiday of the current month
                        for (int i = 0; i < list_myResult.size(); i++) {
                            String presentDate = getConvertedDate(list_myResult.get(i).getHolidayDate());
                            String presentMonth =  getConvertedMont(list_myResult.get(i).getHolidayDate());
                            Log.d("tag1","present Month in API List " + presentMonth);
                            // The month fallback ignores the year, so the first entry from the
                            // same month of any year is chosen; when no entry falls in the current
                            // month, no scroll starts.
                            if (available) {
                                Log.d("tag1","today dat available");

                                if (presentDate.equals(strDate)) {
                                    // Overriding the snap preference aligns the target row with
                                    // the top of the list rather than the nearest edge.
                                    LinearSmoothScroller smoothScroller = new LinearSmoothScroller(context) {
                                        @Override
                                        protected int getVerticalSnapPreference() {
                                            return LinearSmoothScroller.SNAP_TO_START;
                                        }
                                    };
                                    smoothScroller.setTargetPosition(i);
                                    layoutManager.startSmoothScroll(smoothScroller);
                                    // Breaking at the first match means repeated entries for today
                                    // scroll to the earliest index.
                                    break;
                                }
                            } else if (!available){
                                Log.d("tag1","today dat not available");

                                if (monthNumber.equals(presentMonth)) {
                                    LinearSmoothScroller smoothScroller = new LinearSmoothScroller(context) {
                                        @Override
                                        protected int getVerticalSnapPreference() {
                                            return LinearSmoothScroller.SNAP_TO_START;
                                        }
                                    };
                                    smoothScroller.setTargetPosition(i);
                                    layoutManager.startSmoothScroll(smoothScroller);
                                    break;
                                }
                            }
                        }

                        progress.dismiss();
                    }
                    // A non-200 response only closes the dialog, with no toast and an empty list.
                    progress.dismiss();
                }

                @Override
                public void onFailure(Call<HolidayResponse> call, Throwable t) {
                    progress.dismiss();
                    // String.valueOf turns a null message into "null" so contains cannot throw;
                    // only connect failures get the retry text, while a body-shape mismatch or an
                    // unknown error both show "No record found."
                    if (String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                    } else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            Toast.makeText(context, "Check Internet Connection.", Toast.LENGTH_LONG).show();
        }
    }

    @SuppressLint("SimpleDateFormat")
    private String getConvertedDate(String dateFromApi) {
        SimpleDateFormat simpleDateFormat;
        if ((dateFromApi.contains("/"))) {
            simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
        } else {
            simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
        }
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateFromApi);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat simpl = new SimpleDateFormat("dd-MMM-yyyy");
        return simpl.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    private String getConvertedMont(String inputDate) {
        SimpleDateFormat simpleDateFormat;
        if ((inputDate.contains("/"))) {
            simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
        } else {
            simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
        }
        Date date = null;
        try {
            date = simpleDateFormat.parse(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat simplemonth = new SimpleDateFormat("M");
        return simplemonth.format(date);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow goes back, and the call still falls through to the superclass handler.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
