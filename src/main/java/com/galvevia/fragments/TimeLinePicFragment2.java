/*
 * Shows a searchable list of timeline photographs for one activity, and lets the user open a photo
 * screen from the floating button. onCreateView calls init first, which sets context and binds the
 * views. It then creates the preference helper, because getTimeLinePics needs both the context and
 * that helper. The fetch is asynchronous through Retrofit, and its callback installs a new adapter
 * in the shared adapter field that the search box filters through. Storage read and write
 * permissions are checked on every view creation and requested with code 200, which
 * onRequestPermissionsResult matches.
 */
package com.galvevia.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvevia.PreferenceHelper;
import com.galvevia.R;
import com.galvevia.VMTDriveMenuActivity;
import com.galvevia.adapters.TimeLinePhotographListAdapter;
import com.galvevia.responsemodels.TimeLinePhotographApiResponse;
import com.galvevia.responsemodels.TimeLinePhotographObject;
import com.galvevia.util.ApiClient;
import com.galvevia.util.ApiInterface;

import dmax.dialog.SpotsDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class TimeLinePicFragment2 extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.timelinedetails_fragment, null);
        init(view);
        setHasOptionsMenu(true);
        // This is a static AppCompat setting, so it takes effect for the whole process and not
        // just this fragment's views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);


        // The caller must supply arguments with an "activityID" entry; the value is passed
        // unchanged as the activity parameter of the timeline request.
        String activityId = getArguments().getString("activityID");


        sharedpreferencess = new PreferenceHelper(context, "VidyaMandirSP");


        // Each tap opens a fresh ActivityPhotoFragment in the host's R.id.container, with
        // "fromTimeline" set to "true". The transaction goes on the back stack so Back returns to
        // this list.
        addAppointmentFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Fragment gotoFragment = new ActivityPhotoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("fromTimeline", "true");
                gotoFragment.setArguments(bundle);

                // The cast requires the host activity to be an AppCompatActivity; context was set
                // to getActivity() in init.
                FragmentTransaction transaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, gotoFragment).addToBackStack("");
                transaction.commit();


            }
        });


        // This runs on every onCreateView, so coming back from the back stack fetches the list
        // again and replaces the adapter.
        getTimeLinePics(activityId);

        // Nothing waits for the permission answer; the list loads whatever the user decides.
        if (!checkPermission()) {
            requestPermission();
        }


        return view;

    }

    /**
     * The field is package-private rather than private so the generated binder in this package can
     * assign it.
     */
    @Bind(R.id.addAppointmentFAB)
    FloatingActionButton addAppointmentFAB;

    private Context context;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private SearchView edittextsearch;
    private TextView siteName, lastupdatedTv;
    public String examinationId, subjectId, studentId;
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor sharededitor;
    /**
     * Created in onCreateView after init; getTimeLinePics reads the student and subject ids
     * through it, so it must be set before that call.
     */
    private PreferenceHelper sharedpreferencess;
    public TimeLinePhotographListAdapter timeLinePhotographListAdapter;


    private void init(View view) {

        context = getActivity();
        // Must run after inflation and before addAppointmentFAB is used in onCreateView, because
        // binding is what fills that field.
        ButterKnife.bind(TimeLinePicFragment2.this, view);


        sharedpreferences = context.getSharedPreferences("MyPref", context.MODE_PRIVATE);
        sharededitor = sharedpreferences.edit();


        mRecyclerView = (RecyclerView) view.findViewById(R.id.timelineDetailsRecycler);
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);

        edittextsearch = (SearchView) view.findViewById(R.id.edittextsearch1);

        edittextsearch.setQueryHint("Search Here.");
        edittextsearch.setIconified(true);
        edittextsearch.setIconifiedByDefault(false);

        // Filtering goes through whichever adapter the latest fetch installed. Text typed before
        // data arrives is skipped by the null check and is not reapplied when the adapter is
        // created later.
        edittextsearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (timeLinePhotographListAdapter != null) {
                    timeLinePhotographListAdapter.getFilter().filter(newText);
                }
                return true;
            }
        });




    }


    private void getTimeLinePics(String activityId) {

        try {

            // Both ids come from the PreferenceHelper store, not from the preferences opened in
            // init. These locals hide the public fields of the same names.
            String studentId = sharedpreferencess.LoadStringPref("StudentId", "StudentId");
            String subjectId = sharedpreferencess.LoadStringPref("SubjectId", "SubjectId");

            // The dialog is cancelled in both onResponse and onFailure, so it closes whatever the
            // outcome.
            final android.app.AlertDialog dialog = new SpotsDialog(context, "Getting Data...", R.style.Custom);
            dialog.show();

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

            Call<TimeLinePhotographApiResponse> API = apiInterface.timelinePicsAPI(studentId, subjectId, activityId);

            API.enqueue(new Callback<TimeLinePhotographApiResponse>() {
                @Override
                public void onResponse(Call<TimeLinePhotographApiResponse> call, Response<TimeLinePhotographApiResponse> response) {
                    // Only HTTP 200 fills the list. Any other status just closes the dialog,
                    // leaving the list unchanged and showing no message.
                    if (response.code() == 200

                            ) {

                        List<TimeLinePhotographObject> timeLinePhotographObjectArrayList = response.body().getResult();


                        setAdapterandLIst(timeLinePhotographObjectArrayList);
                    }
                    dialog.cancel();
                }

                @Override
                public void onFailure(Call<TimeLinePhotographApiResponse> call, Throwable t) {

                    dialog.cancel();

                    // Failures are sorted by message text. A Gson "Expected BEGIN_ARRAY" error and
                    // any unrecognised error both show "No record found.", and only messages
                    // containing "Failed to connect" get the server-connection text.
                    if (t.getMessage() != null && t.getMessage().contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {

                        Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                    } else if (t.getMessage() != null && t.getMessage().contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();

                    }
                }
            });


        } catch (Exception e) {
            // This only catches errors while the call is built and enqueued; exceptions thrown
            // later inside the callbacks do not reach this block.
            e.printStackTrace();
        }


    }

    private void setAdapterandLIst(List<TimeLinePhotographObject> timeLinePhotographObjectArrayList) {

        // A new adapter is built for every result list, so filter text already in the search box
        // is not applied to it.
        timeLinePhotographListAdapter = new TimeLinePhotographListAdapter(context, timeLinePhotographObjectArrayList);
        mRecyclerView.setAdapter(timeLinePhotographListAdapter);

        timeLinePhotographListAdapter.notifyDataSetChanged();


    }


    /**
     * On every resume this sets the action bar title and shows the zoom hint toast; the cast
     * requires the host to be VMTDriveMenuActivity.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((VMTDriveMenuActivity) context).getSupportActionBar().setTitle(context.getResources().getString(R.string.sitePhotographs));
        Toast.makeText(context, "Double tap or Pinch Zoom on Image to Zoom Image", Toast.LENGTH_LONG).show();

    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Expects the host's menu to contain action_notification, because findItem returns null
        // when it does not.
        MenuItem item = menu.findItem(R.id.action_notification);
        item.setVisible(false);

        super.onPrepareOptionsMenu(menu);
    }


    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getActivity(), READ_EXTERNAL_STORAGE);

        // True only when both storage permissions are granted; one missing is enough to trigger a
        // request.
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // Code 200 is the value onRequestPermissionsResult switches on, so the two must change
        // together; it is unrelated to the HTTP 200 check in getTimeLinePics.
        requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, 200);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 200:
                // An empty result array means the request was interrupted, and then no message is
                // shown.
                if (grantResults.length > 0) {
                    // Index 0 holds the WRITE_EXTERNAL_STORAGE result and index 1 the
                    // READ_EXTERNAL_STORAGE result, following the order of the request array.
                    boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean cameraAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (locationAccepted && cameraAccepted)
                        Toast.makeText(getActivity(), "Permission Granted", Toast.LENGTH_SHORT).show();
                    else {

                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The explanation dialog appears only when the system says a rationale
                            // is due for write access. After the user picks "don't ask again" this
                            // returns false, and only the denial toast is shown.
                            if (shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
                                showMessageOKCancel("You need to allow access to the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                                                            200);
                                                }
                                            }
                                        });
                                // Returning here has the same effect as the break, because nothing
                                // follows the switch.
                                return;
                            }
                        }

                    }
                }


                break;
        }
    }

    /**
     * Cancel has no listener, so it only dismisses the dialog and no further request is made.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }


}
