/*
 * Shows the logged-in user's notifications in a RecyclerView and switches between a general list
 * and a leave-request list through two clickable tab labels. onCreateView wires the views in init,
 * asks for storage permissions when they are missing and, if a connection is detected, loads the
 * general list. Each tab click restyles both labels and fetches its own list. Both fetches read
 * the user from shared preferences, post multipart fields through Retrofit, parse the JSON body by
 * hand, and then either rebuild the shared recycler's adapter or show the server's message in
 * responcemsg. An ORMLite database helper created in onCreate is handed to every adapter built
 * here.
 */
package com.galvevia.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.galvevia.ConnectionDetector;
import com.galvevia.Pojo.NotificationLeaveList_res;
import com.galvevia.Pojo.NotificationList_res;
import com.galvevia.PreferenceHelper;
import com.galvevia.R;
import com.galvevia.adapters.NotificationsLeaveListAdapters;
import com.galvevia.adapters.NotificationsListAdapters;
import com.galvevia.database.DatabaseHelper;
import com.galvevia.database.NotificationDbHelper;
import com.galvevia.util.ApiClient;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class TabNotificationsFragment extends Fragment {
    /**
     * Request code passed with the storage permission request; onRequestPermissionsResult only
     * reacts to results carrying this value.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    private Context context;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private DatabaseHelper databaseHelper = null;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    /**
     * Backing list for the general-tab adapter. It is cleared after every HTTP 200 response and
     * refilled row by row, and the adapter receives this same list instance.
     */
    private List<NotificationList_res> listNotification = new ArrayList<>();
    /**
     * Backing list for the leave-tab adapter, cleared and refilled the same way by
     * getAllNotificationLeaveAPI.
     */
    private List<NotificationLeaveList_res> listNotificationLeave = new ArrayList<>();
    private PreferenceHelper sharedpreference;
    private Button saveButtonBt;
    public TextView responcemsg,generalTab,leaveTab;
    public View generalview,leaveview;
    private boolean _hasLoadedOnce = false;
    boolean geralNotification = true;
    boolean leaveNotification = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params come from the layout file
        // alone. init must run before anything below, because the fetch callbacks write to the
        // views it looks up.
        View cview = inflater.inflate(R.layout.tabnotifications_fragment, null);
        init(cview);

        // Only asks when at least one of the two storage permissions is missing. The network load
        // below runs whether or not the request is granted.
        if (!checkPermission()) {
            requestPermission();
        }
        // Startup shows the general list, matching the general tab styling applied in init. With
        // no connection, the toast is the only feedback and the recycler stays empty.
        ConnectionDetector cd = new ConnectionDetector(context);
        Boolean isInternetPresent = cd.isConnectingToInternet();

        if (isInternetPresent) {
            getAllNotificationAPI();
        } else {
            Toast.makeText(context, "No internet connection. Please check your internet connection.", Toast.LENGTH_SHORT).show();
        }
        return cview;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the helper already exists when init calls
        // createdbhelper, and that null check does not replace it.
        databaseHelper = new DatabaseHelper(getActivity());
    }

    //permissions methods start
    private boolean checkPermission() {
        // Both external-storage permissions must be granted for this to return true. One missing
        // permission is enough to trigger requestPermission.
        int result = ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getActivity(), READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(getActivity(), new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    // Results arrive in request order, so index 0 is the write-storage result and
                    // index 1 is the read-storage result, despite the local names.
                    boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean locationPhoneStatus = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (locationAccepted && locationPhoneStatus) {
                        Toast.makeText(getActivity(), "Permission Granted", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                        // The rationale check only exists from API 23 (M). Below that, a denial
                        // just shows the toast.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // When Android reports that a rationale should be shown, the user gets
                            // an OK/Cancel dialog. OK repeats the request, and Cancel closes the
                            // dialog and does nothing else.
                            if (shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
                                showMessageOKCancel("You need to allow access to the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    // This uses the fragment's own requestPermissions
                                                    // with the same request code, so a repeated result
                                                    // comes back through this method again.
                                                    requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                                                            PERMISSION_REQUEST_CODE);
                                                }
                                            }
                                        });
                                // Leaves right after the dialog is shown. The retry happens later,
                                // only when the user presses OK.
                                return;
                            }
                        }
                    }


                }


                break;
        }
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        // Plain two-button dialog. Only the OK button has an action; Cancel passes a null
        // listener, which just dismisses the dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }
    //permissions methods end

    private void getNotificationsFromDB() {
        try {
            // Runs the descending-by-id query from getNotification against the notification DAO
            // and passes the rows to setAdapterList. Any exception, including SQLException, is
            // printed and swallowed, so a failed read leaves the current list untouched.
            final List<NotificationDbHelper> mNotificationList = databaseHelper.getNotificationDao().query(getNotification());
            setAdapterList(mNotificationList);
            Log.d("DS", "DS");

        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    public PreparedQuery<NotificationDbHelper> getNotification() throws SQLException {
        QueryBuilder<NotificationDbHelper, Integer> notificationQb = databaseHelper.getNotificationDao().queryBuilder();
        // The false flag sorts ids in descending order, so rows with the higher ids come first.
        // The builder is then turned into a reusable PreparedQuery.
        notificationQb.orderBy("id", false).query();
        return notificationQb.prepare();
    }

    private void init(View cview) {
        // Caches the host activity as the context used later by toasts, adapters and
        // ConnectionDetector inside the async callbacks.
        context = getActivity();
        // Opens the preference store that both fetch methods later read for LASTLOGIN_USER and
        // CURRENT_USERTYPE. initPref is called before any load.
        sharedpreference = new PreferenceHelper(getActivity(), "VidyaMandirSP");
        sharedpreference.initPref();

        mRecyclerView = (RecyclerView) cview.findViewById(R.id.recyclerView);
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        generalTab =(TextView)cview.findViewById(R.id.generalTab);
        leaveTab =(TextView)cview.findViewById(R.id.leaveTab);
        responcemsg =(TextView)cview.findViewById(R.id.responcemsg);
        generalview =cview.findViewById(R.id.generalview);
        leaveview =cview.findViewById(R.id.leaveview);
        // Initial selected-tab look: the general tab gets a red indicator and 25sp text, and the
        // leave tab gets 18sp gray text, matching the general list that onCreateView loads.
        generalview.setBackgroundColor(getResources().getColor(R.color.redpure));
        generalTab.setTextSize(25);
        leaveTab.setTextSize(18);
        leaveTab.setTextColor(getResources().getColor(R.color.gray));

        // Selecting the general tab swaps the highlight (red indicator, 25sp white text) onto it,
        // turns the leave label gray at 18sp, and reloads the general list from the server on
        // every click.
        generalTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generalview.setBackgroundColor(getResources().getColor(R.color.redpure));
                generalTab.setTextSize(25);
                leaveTab.setTextSize(18);
                leaveTab.setTextColor(getResources().getColor(R.color.gray));
                generalTab.setTextColor(getResources().getColor(R.color.white));
                leaveview.setBackgroundColor(Color.TRANSPARENT);

                // Connectivity is checked again on each click, so a tab can be retried after the
                // connection comes back.
                ConnectionDetector cd = new ConnectionDetector(context);
                Boolean isInternetPresent = cd.isConnectingToInternet();

                if (isInternetPresent) {
                    getAllNotificationAPI();
                } else {
                    Toast.makeText(getActivity(), "No internet connection. Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Mirror of the general tab handler: moves the highlight onto the leave label and fetches
        // the leave list instead. Both handlers draw into the same recycler and message view, so
        // whichever response arrives last decides what is shown.
        leaveTab.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                leaveview.setBackgroundColor(getResources().getColor(R.color.redpure));
                generalview.setBackgroundColor(Color.TRANSPARENT);
                generalTab.setTextSize(18);
                leaveTab.setTextSize(25);
                leaveTab.setTextColor(getResources().getColor(R.color.white));
                generalTab.setTextColor(getResources().getColor(R.color.gray));

                ConnectionDetector cd = new ConnectionDetector(context);
                Boolean isInternetPresent = cd.isConnectingToInternet();

                if (isInternetPresent) {
                    getAllNotificationLeaveAPI();
                } else {
                    Toast.makeText(getActivity(), "No internet connection. Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Only obtains a helper from OpenHelperManager when onCreate has not already set one.
        createdbhelper();
    }

    private void hidekeyboardmethod() {
        // Uses the activity's focused view for its window token. With no focused view there is no
        // keyboard to hide, and the method returns without doing anything.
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

    private void createdbhelper() {
        // Guarded by the null check, so at most one helper is created per fragment instance.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class);
        }
    }

    public void getAllNotificationAPI() {
        try {
            // The stored login value is sent to the server as the FMobNo field.
            String UserId = sharedpreference.LoadStringPref("LASTLOGIN_USER", "LASTLOGIN_USER");
            // A non-cancelable progress dialog blocks the screen until a callback dismisses it.
            // Each path through onResponse and onFailure ends in dismiss.
            final ProgressDialog finalProgress = new ProgressDialog(getActivity());
            finalProgress.setMessage("Loading...");
            finalProgress.setCancelable(false);
            finalProgress.show();
            //Defining retrofit api service
            FileUploadService apiService = ApiClient.getClient().create(FileUploadService.class);

            //creating a call for the notification list
            HashMap<String, okhttp3.RequestBody> params = new HashMap<>();
            // Each value is wrapped as a multipart RequestBody by NetworkUtils and keyed by its
            // form-field name.
            params.put("FMobNo", NetworkUtils.createPartFromString(UserId));
            Call<ResponseBody> call = apiService.getAllNotification(params);

            //finally performing the call
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // Only HTTP 200 bodies are parsed. Any other code shows a toast such as
                        // "Status code is 500" and keeps whatever adapter and list were on screen
                        // before.
                        if (response.code() == 200) {
                            String s = response.body().string();
                            JSONObject obj = new JSONObject(s);
                            // The old adapter is detached and the list cleared before the status
                            // check, so an error status ends with an empty recycler plus the
                            // server message.
                            mRecyclerView.setAdapter(null);
                            listNotification.clear();
                            // The JSON "status" field is a separate application-level code,
                            // compared as a string ignoring case. Any value other than "200" shows
                            // the body's "message" instead of a list.
                            if (obj.getString("status").equalsIgnoreCase("200")) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                responcemsg.setVisibility(View.GONE);
                                JSONArray resultArr = obj.getJSONArray("result");

                                // Each result object must hold all sixteen keys: getString throws
                                // JSONException for a missing one. That jumps to the catch, which
                                // dismisses the dialog and logs, and leaves the recycler with no
                                // adapter.
                                for (int i = 0; i < resultArr.length(); i++) {
                                    JSONObject jsonObj = resultArr.getJSONObject(i);

                                    String sendToAllId = jsonObj.getString("SendToAllId");
                                    String insertedOn = jsonObj.getString("Insertedon");
                                    String types = jsonObj.getString("Types");
                                    String studentFullName = jsonObj.getString("StudentFullName");
                                    String RollNo = jsonObj.getString("RollNo");
                                    String grNo = jsonObj.getString("GRNo");
                                    String instituteName = jsonObj.getString("InstituteName");
                                    String CourseName = jsonObj.getString("CourseName");
                                    String Standard = jsonObj.getString("Standard");
                                    String Division = jsonObj.getString("Division");
                                    String titleForMsg = jsonObj.getString("TitleForMsg");
                                    String Remarks = jsonObj.getString("Remarks");
                                    String isActive = jsonObj.getString("IsActive");
                                    String studentId = jsonObj.getString("StudentID");
                                    String InsertedByName = jsonObj.getString("InsertedByName");
                                    String SubjectName = jsonObj.getString("SubjectName");
                                    NotificationList_res n = new NotificationList_res(sendToAllId, insertedOn, types,
                                            studentFullName, RollNo, grNo, instituteName, CourseName, Standard, Division
                                            , titleForMsg, Remarks, isActive, studentId, InsertedByName, SubjectName);
                                    listNotification.add(n);

                                }
                                // A new adapter is built over the refilled list after every
                                // successful response, and the database helper is passed along
                                // with it.
                                NotificationsListAdapters adapter = new NotificationsListAdapters(context, listNotification, databaseHelper);
                                mRecyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();

                            } else {
                                // Hides the list and shows the server's explanation in its place.
                                mRecyclerView.setVisibility(View.GONE);
                                responcemsg.setVisibility(View.VISIBLE);
                                responcemsg.setText(obj.getString("message"));
                            }
                        } else {
                            Toast.makeText(context, "Status code is " + response.code(), Toast.LENGTH_SHORT).show();
                        }
                        // Dismissal runs after both the 200 and non-200 branches; the catch below
                        // covers the exception path.
                        finalProgress.dismiss();
                    } catch (Exception e) {
                        String s1 = e.getMessage();
                        finalProgress.dismiss();
                        Log.d("tag_tabNotification", "Exeption is " + e.getMessage());
                    }
                }

                // Network or conversion failure: the list is hidden and a fixed retry message is
                // shown, but the previous list contents are not cleared here.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    try {
                        finalProgress.dismiss();
                        mRecyclerView.setVisibility(View.GONE);
                        responcemsg.setVisibility(View.VISIBLE);
                        responcemsg.setText("Unable to connect server. Please try again.");

                    } catch (Exception e) {
                        finalProgress.dismiss();
                        Log.d("tag_tabNotification", "Exeption is " + e.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            String s = e.getMessage();
            Log.d("tag_tabNotification", "Exeption is " + e.getMessage());
        }
    }

    public void getAllNotificationLeaveAPI() {
        try {
            // Same user value as the general fetch, plus the stored user type, which decides the
            // Type field sent with the request.
            String UserId = sharedpreference.LoadStringPref("LASTLOGIN_USER", "LASTLOGIN_USER");
            String UserType = sharedpreference.LoadStringPref("CURRENT_USERTYPE", "CURRENT_USERTYPE");
            String usertype = "Parent";

            // Maps the stored type to "Teacher" or "Parent". Example: "EMPNO" ends with "NO", so
            // it becomes Teacher; "EMP" and "Employee" match exactly; something like "Guardian"
            // stays Parent. A null stored type throws here and is handled by the outer catch.
            if (UserType.endsWith("NO") || UserType.equals("EMPLOYEE") || UserType.equals("Employee")
                    || UserType.equals("GuardianOrEmployee") || UserType.equals("EMP") ) {
                usertype = "Teacher";
            }
            // Same blocking progress dialog pattern as the general fetch, created only after the
            // user type is resolved.
            final ProgressDialog finalProgress = new ProgressDialog(getActivity());
            finalProgress.setMessage("Loading...");
            finalProgress.setCancelable(false);
            finalProgress.show();
            //Defining retrofit api service
            FileUploadService apiService = ApiClient.getClient().create(FileUploadService.class);

            //creating a call for the leave notification list
            HashMap<String, okhttp3.RequestBody> params = new HashMap<>();
            params.put("FMobNo", NetworkUtils.createPartFromString(UserId));
            // The resolved "Teacher" or "Parent" string is posted as the Type part next to FMobNo.
            params.put("Type", NetworkUtils.createPartFromString(usertype));
            Call<ResponseBody> call = apiService.getAllNotificationLeave(params);

            //finally performing the call
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // Same HTTP-code and JSON-status handling as the general list, but for the
                        // leave list.
                        if (response.code() == 200) {
                            String s = response.body().string();
                            JSONObject obj = new JSONObject(s);
                            // Detaching the adapter and clearing the leave list before the status
                            // check means an error status shows only the message.
                            mRecyclerView.setAdapter(null);
                            listNotificationLeave.clear();
                            if (obj.getString("status").equalsIgnoreCase("200")) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                responcemsg.setVisibility(View.GONE);
                                JSONArray resultArr = obj.getJSONArray("result");

                                for (int i = 0; i < resultArr.length(); i++) {
                                    JSONObject jsonObj = resultArr.getJSONObject(i);

                                    // The local names do not match the JSON keys. The constructor
                                    // receives, in order: StudentId, LeaveType, StudentFullName,
                                    // FromDt, ToDt, Remarks, TotalDays, Type, LeaveStatus,
                                    // ApprovedDisapproved, InsertedOn, LeaveRequestId. Any of
                                    // these twelve keys missing aborts parsing through the catch.
                                    String sendToAllId = jsonObj.getString("StudentId");
                                    String insertedOn = jsonObj.getString("LeaveType");
                                    String types = jsonObj.getString("StudentFullName");
                                    String Remarks = jsonObj.getString("FromDt");
                                    String RollNo = jsonObj.getString("ToDt");
                                    String grNo = jsonObj.getString("Remarks");
                                    String instituteName = jsonObj.getString("TotalDays");
                                    String CourseName = jsonObj.getString("Type");
                                    String Standard = jsonObj.getString("LeaveStatus");
                                    String Division = jsonObj.getString("ApprovedDisapproved");
                                    String titleForMsg = jsonObj.getString("InsertedOn");
                                    String studentFullName = jsonObj.getString("LeaveRequestId");

                                    NotificationLeaveList_res n = new NotificationLeaveList_res(sendToAllId, insertedOn, types,
                                            Remarks, RollNo, grNo, instituteName, CourseName, Standard, Division
                                            , titleForMsg, studentFullName);
                                    listNotificationLeave.add(n);

                                }
                                // A fresh leave adapter is built over the shared leave list and
                                // replaces whatever adapter the recycler held.
                                NotificationsLeaveListAdapters adapter = new NotificationsLeaveListAdapters(context, listNotificationLeave, databaseHelper);
                                mRecyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();

                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                responcemsg.setVisibility(View.VISIBLE);
                                responcemsg.setText(obj.getString("message"));
                            }
                        } else {
                            // Non-200 HTTP codes only toast; the recycler keeps its previous
                            // adapter, which may still be the general list.
                            Toast.makeText(context, "Status code is " + response.code(), Toast.LENGTH_SHORT).show();
                        }
                        finalProgress.dismiss();
                    } catch (Exception e) {
                        String s1 = e.getMessage();
                        finalProgress.dismiss();
                        Log.d("tag_tabNotification", "Exeption is " + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    try {
                        finalProgress.dismiss();
                        mRecyclerView.setVisibility(View.GONE);
                        responcemsg.setVisibility(View.VISIBLE);
                        responcemsg.setText("Unable to connect server. Please try again.");
                        // Unlike the general fetch, a failure here shows both the inline message
                        // and a toast.
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        finalProgress.dismiss();
                        Log.d("tag_tabNotification", "Exeption is " + e.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            String s = e.getMessage();
            // Reached when building or sending the request throws, for example on a null stored
            // user type. The inline error replaces the list, while the progress dialog is not
            // dismissed on this path.
            mRecyclerView.setVisibility(View.GONE);
            responcemsg.setVisibility(View.VISIBLE);
            responcemsg.setText("Unable to connect server. Please try again.");
            Log.d("tag_tabNotification", "Exeption is " + e.getMessage());
        }
    }


    private void setAdapterList(final List<NotificationDbHelper> mNotificationList) {
    }


}
