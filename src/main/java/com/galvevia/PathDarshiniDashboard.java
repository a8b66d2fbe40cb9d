/*
 * Saves the student id from the launching intent to the "VidyaMandirSP" preferences, then asks the
 * server for per-subject task counts if the device is online. A progress dialog that cannot be
 * cancelled covers the screen until the Retrofit callback returns on the main thread. A reply
 * whose HTTP code and body status are both "200" is split into four parallel lists. Those lists
 * and the fixed colour list feed the grid adapter; every other outcome ends in a toast. The
 * preference is written before the request, so it is in place whatever the network result.
 */
package com.galvevia;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.Toast;

import com.galvevia.adapters.GridViewForPathDarshini;
import com.galvevia.responsemodels.PathDarshiniCountApiResponse;
import com.galvevia.responsemodels.PathDarshiniCounterObject;
import com.galvevia.util.ApiClient;
import com.galvevia.util.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pathdarshini subjects of one student (extra STUDENT_ID) as a grid of done/total task counts. A
 * tile opens ShowTaskListActivity, which reads the student id from the "VidyaMandirSP"
 * preferences, so it is saved there first.
 */
public class PathDarshiniDashboard extends AppCompatActivity {

    /**
     * Holds this activity so the anonymous Retrofit callback can use it for toasts and the
     * adapter.
     */
    private Context context;
    GridView gridView;
    private PreferenceHelper sharedpreference;

    /**
     * The adapter's row colours; it needs 16 entries.
     */
    private List<String> color = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_path_darshini_dashboard);
        getSupportActionBar().setTitle("Pathdarshini");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = this;
        gridView = (GridView) findViewById(R.id.pathdarshiniGridView);

        // Added in onCreate onto a fresh instance field, so a recreated activity again holds
        // exactly these sixteen entries.
        color.add("#F44336");
        color.add("#E91E63");
        color.add("#9C27B0");
        color.add("#673AB7");
        color.add("#3F51B5");
        color.add("#2196F3");
        color.add("#03A9F4");
        color.add("#00BCD4");
        color.add("#009688");
        color.add("#4CAF50");
        color.add("#8BC34A");
        color.add("#CDDC39");
        color.add("#FFEB3B");
        color.add("#FFC107");
        color.add("#FF9800");
        color.add("#FF5722");

        // getExtras() is null when the intent carries no extras; a missing STUDENT_ID key gives
        // null, which is then stored and sent as is.
        String studentId = getIntent().getExtras().getString("STUDENT_ID");

        sharedpreference = new PreferenceHelper(context, "VidyaMandirSP");
        // initPref, SaveStringPref and ApplyPref must run in this order; apply updates the
        // in-memory preferences at once, so the next screen reads the id even before the disk
        // write ends.
        sharedpreference.initPref();
        sharedpreference.SaveStringPref("StudentId", studentId);
        sharedpreference.ApplyPref();

        // Connectivity is checked once here; when offline, the screen stays empty and nothing
        // retries.
        if (new ConnectionDetector(context).isConnectingToInternet()) {
            getSubjectCounts(studentId);
        } else {
            Toast.makeText(context, "No internet connection. Please check your internet connection.", Toast.LENGTH_SHORT).show();
        }
    }

    private void getSubjectCounts(String studentId) {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Getting Subjects...");
        progress.setCancelable(false);
        // Not cancellable, so the user cannot touch the grid until one of the callbacks dismisses
        // it.
        progress.show();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<PathDarshiniCountApiResponse> call = apiInterface.pathdarshinicounterAPI(studentId);
        call.enqueue(new Callback<PathDarshiniCountApiResponse>() {
            @Override
            public void onResponse(Call<PathDarshiniCountApiResponse> call, Response<PathDarshiniCountApiResponse> response) {
                // Dismissed first in both callbacks, so the dialog never outlives the call.
                progress.dismiss();
                // The HTTP code and the body's own status string are separate checks; a 200
                // response with another status shows the server's message instead.
                if (response.code() == 200) {
                    PathDarshiniCountApiResponse countResponse = response.body();
                    if ("200".equals(countResponse.getStatus())) {
                        // Parallel lists, one entry per subject, as the adapter reads them.
                        ArrayList<String> subjectName = new ArrayList<>();
                        ArrayList<String> totalTask = new ArrayList<>();
                        ArrayList<String> doneTask = new ArrayList<>();
                        ArrayList<String> asAB = new ArrayList<>();
                        // Each counter adds to the same index of all four lists, so the third
                        // subject's total is totalTask.get(2) and its AB count is asAB.get(2).
                        for (PathDarshiniCounterObject counter : countResponse.getResult()) {
                            subjectName.add(counter.getSubject());
                            totalTask.add(counter.getTotal());
                            doneTask.add(counter.getDone());
                            asAB.add(counter.getAb());
                        }
                        // The colour list is passed whole and is the same for every subject; the
                        // other four lists are per subject.
                        gridView.setAdapter(new GridViewForPathDarshini(context, subjectName, totalTask, color, doneTask, asAB));
                    } else {
                        Toast.makeText(context, countResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PathDarshiniCountApiResponse> call, Throwable t) {
                progress.dismiss();
                // Guards against a null message so the contains checks below cannot throw.
                String message = t.getMessage() == null ? "" : t.getMessage();
                // A reply without a result list fails to parse as "Expected BEGIN_ARRAY".
                if (message.contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                    Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                } else if (message.contains("Failed to connect")) {
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            // Finishes this screen the same way as the hardware back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
