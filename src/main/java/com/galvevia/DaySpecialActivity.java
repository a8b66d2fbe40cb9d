/*
 * Lists day-special entries fetched from the server for the stored mobile number, lets the search
 * box filter them, and scrolls to the most relevant entry. onCreate opens preferences, wires the
 * views and starts the request. The Retrofit callback then builds the adapter. A first pass over
 * the results decides whether any entry falls on today, and a second pass scrolls either to
 * today's entry or to the first entry of the current month. Entry dates are normalised by
 * getConvertedDate and getConvertedMont, which accept two input patterns, and a non-cancelable
 * progress dialog covers the screen while the request runs.
 */
package com.galvevia;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;
import android.widget.Toast;

import com.galvevia.adapters.DaySpecialAdapter;
import com.galvevia.responsemodels.DaySpecialObject;
import com.galvevia.responsemodels.DaySpecialResponse;
import com.galvevia.util.ApiClient;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DaySpecialActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    public DaySpecialAdapter daySpecialAdapter;
    public Context context;
    public ProgressDialog progress;
    public int resId;
    /**
     * Set true by the first pass over the results when any entry's date equals today, and read by
     * the second pass to choose between scrolling to today and scrolling to the current month.
     */
    boolean available = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_special);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("Day Special");

        context = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Opened before getDaySpecialAPI runs, because the request reads USER_MOBILENO from it.
        sharedpreference = new PreferenceHelper(context, CommonUses.SHAREDPREFERENCE_STRING);
        sharedpreference.initPref();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_daySpecial);
        edittextsearch = (SearchView) findViewById(R.id.edittextsearch1);
        edittextsearch.setQueryHint("Search Event Here.");
        // The request starts before layoutManager is assigned below; this holds up because
        // Retrofit delivers the enqueue callback on the main thread after onCreate has returned.
        getDaySpecialAPI();

        edittextsearch.setIconified(true);
        edittextsearch.setIconifiedByDefault(false);
        edittextsearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // The adapter exists only after a successful response, so typing before then
                // filters nothing.
                if (daySpecialAdapter != null) {
                    daySpecialAdapter.getFilter().filter(newText);
                }

                return true;
            }
        });

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

    }

    /**
     * Same dd-MMM-yyyy pattern as getConvertedDate's output, so the two strings can be compared as
     * text.
     */
    public String getCurrentDate() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String curDate = simpleDateFormat.format(date);
        return curDate;
    }

    private LinearLayoutManager layoutManager;
    private LayoutAnimationController animation;
    RecyclerView recyclerView;
    private SearchView edittextsearch;
    private PreferenceHelper sharedpreference;

    /**
     * Sends the stored mobile number (an empty string when none is saved) as the FMobNo multipart
     * part. Without a connection only a toast is shown and no dialog opens.
     */
    private void getDaySpecialAPI() {
        if (new ConnectionDetector(context).isConnectingToInternet()) {
            progress = new ProgressDialog(this);
            progress.setMessage("Getting Details");
            progress.setCancelable(false);
            progress.show();

            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> hashMap = new HashMap<>();
            hashMap.put("FMobNo", NetworkUtils.createPartFromString(sharedpreference.LoadStringPref(CommonUses.USER_MOBILENO, "")));
             Call<DaySpecialResponse> call = service.getDaySpecialApi3(hashMap);
            call.enqueue(new Callback<DaySpecialResponse>() {
                             @Override
                             public void onResponse(Call<DaySpecialResponse> call, Response<DaySpecialResponse> response) {
                                 // Only a 200 response fills the list; other codes fall through to
                                 // dismissing the dialog.
                                 if (response.code() == 200) {
                                     List<DaySpecialObject> daySpecialList = response.body().getResult();

                                     daySpecialAdapter = new DaySpecialAdapter(context, daySpecialList);
                                     recyclerView.setAdapter(daySpecialAdapter);
                                     daySpecialAdapter.notifyDataSetChanged();

                                     // Today is formatted like getConvertedDate's output, so text
                                     // equality means the same calendar day, whether an entry was
                                     // written with '/' or with '-'.
                                     Date date = Calendar.getInstance().getTime();
                                     SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                                     String curDate = simpleDateFormat.format(date);
                                     Log.d("tag1", "date is " + curDate);
                                     // Date.getMonth is zero-based, so +1 gives an unpadded 1 to
                                     // 12, matching getConvertedMont's "M" output; March is "3" on
                                     // both sides.
                                     String currentMonth = String.valueOf(date.getMonth() + 1);
                                     for (int i = 0; i < daySpecialList.size(); i++) {
                                         String dates = getConvertedDate(daySpecialList.get(i).getDate());
                                         if (dates.equals(curDate)) {
                                             available = true;
                                         }
                                     }
                                     // Scroll to today's entry, or to the first entry of the current month
                                     for (int i = 0; i < daySpecialList.size(); i++) {
                                         String dates = getConvertedDate(daySpecialList.get(i).getDate());
                                         String months = getConvertedMont(daySpecialList.get(i).getDate());
                                         // When today is present, only an exact date match
                                         // scrolls. Otherwise the first entry whose month number
                                         // equals the current month is chosen, in any year. The
                                         // break keeps the earliest match in list order.
                                         if (available) {
                                             Log.d("tag1", "today dat available");
                                             if (dates.equals(curDate)) {

                                                 // SNAP_TO_START brings the target item to the top of
                                                 // the list rather than just into view.
                                                 RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {

                                                     @Override
                                                     protected int getVerticalSnapPreference() {
                                                         return LinearSmoothScroller.SNAP_TO_START;
                                                     }

                                                 };
                                                 smoothScroller.setTargetPosition(i);
                                                 layoutManager.startSmoothScroll(smoothScroller);
                                                 break;

                                             }

                                         } else {
                                             if (!available) {
                                                 Log.d("tag1", "today dat not available");
                                                 if (currentMonth.equals(months)) {

                                                     RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {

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
                                     }
                                 }

                                 // Dismissed after any response, including non-200 codes.
                                 progress.dismiss();
                             }

                             @Override
                             public void onFailure(Call<DaySpecialResponse> call, Throwable t) {
                                 progress.dismiss();
                                 // Gson's message for a body that is not an array is read as an
                                 // empty result, and connection failures ask for a retry.
                                 // String.valueOf turns a null message into "null", which falls to
                                 // the last branch like any other failure.
                                 if (String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                                     Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                                 } else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                                     Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                                 } else {
                                     Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                                 }


                             }
                         }
            );
        } else {
            Toast.makeText(context, "Check Internet Connection.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Picks the input pattern by the presence of '/': "MM/dd/yyyy hh:mm:ss a" with English AM/PM,
     * otherwise "dd-MM-yyyy hh:mm:ss". Text that fails to parse returns an empty string, which
     * never equals today's formatted date.
     */
    @SuppressLint("SimpleDateFormat")
    private String getConvertedDate(String documentDate) {
        SimpleDateFormat inputDateFormat;
        if (documentDate.contains("/"))
            inputDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
        else
            inputDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        Date inputDate = null;
        try {
            inputDate = inputDateFormat.parse(documentDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        final String formattedDate = outputDateFormat.format(inputDate);
        return formattedDate;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow acts as back; the call then still reaches super.onOptionsItemSelected.
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (daySpecialAdapter != null) {
            daySpecialAdapter.getFilter().filter(newText);
        }
        return true;
    }

    /**
     * Takes input the same way as getConvertedDate but returns only the unpadded month number, so
     * input month 09 yields "9"; a parse failure returns an empty string, which matches no month.
     */
    @SuppressLint("SimpleDateFormat")
    private String getConvertedMont(String documentDate) {
        SimpleDateFormat inputDateFormat;
        if (documentDate.contains("/"))
            inputDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
        else
            inputDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("M");
        Date inputDate = null;
        try {
            inputDate = inputDateFormat.parse(documentDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        final String formattedDate = outputDateFormat.format(inputDate);
        return formattedDate;
    }

    /**
     * Hides the soft keyboard for the focused view; does nothing when no view has focus.
     */
    private void hidekeyboardmethod() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
