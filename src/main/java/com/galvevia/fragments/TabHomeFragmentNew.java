/*
 * Home tab fragment that shows a two-column grid of students chosen by the user's stored role.
 * Role strings read from preferences pick the path. The EMP, Guardian and EMPLOYEE roles fetch a
 * list from the server with getStudentsListAPI and show it through EmpStudentsListAdapter. The
 * PARENT role builds a StudentsListAdapter from the JSON kept under USERTOKEN. The same strings
 * decide whether the action button and search box are shown and what the button's menu offers. A
 * swipe refresh runs api_RefreshHome, which logs in again, rewrites the role preferences from the
 * reply and repeats the load and visibility steps of onCreateView.
 */
package com.galvevia.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvevia.CommonUses;
import com.galvevia.ConnectionDetector;
import com.galvevia.FillAttendance;
import com.galvevia.PreferenceHelper;
import com.galvevia.R;
import com.galvevia.ScanAadharcardActivity;
import com.galvevia.TaskDetailsActivity;
import com.galvevia.TeacherFilterActivity;
import com.galvevia.adapters.EmpStudentsListAdapter;
import com.galvevia.adapters.StudentsListAdapter;
import com.galvevia.database.DatabaseHelper;
import com.galvevia.responsemodels.StudentlistApiResponseObj;
import com.galvevia.util.ApiClient;
import com.galvevia.util.AppUtils;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;
import com.galvevia.util.PrefManager;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.google.firebase.iid.FirebaseInstanceId;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both the search text listener and the swipe refresh listener itself, so the search
 * box and the SwipeRefreshLayout call back into onQueryTextChange and onRefresh on this same
 * instance.
 */
public class TabHomeFragmentNew extends Fragment implements SearchView.OnQueryTextListener,SwipeRefreshLayout.OnRefreshListener{
    /**
     * Activity captured in init and used for toasts, dialogs, adapters and connectivity checks; it
     * is null if the fragment was not attached when the view was created.
     */
    private Context context;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Preference store opened in init; it must exist before onCreateView reads the role keys,
     * which is why init runs first.
     */
    private PreferenceHelper sharedpreference;
    public ProgressDialog progress;
    /**
     * ORMLite helper handed to both adapters; taken once in createdbhelper and given back in
     * onDestroyView.
     */
    private DatabaseHelper databaseHelper = null;
    public ArrayList studentList;
    /**
     * Injected by ButterKnife.bind in onCreateView and null until that call, so every use of it
     * comes after the bind.
     */
    @Bind(R.id.addFiltrartion)
    FloatingActionButton addFiltrartion;
    /**
     * Value of CURRENT_USERTYPE. EMP, Guardian and EMPLOYEE load the list from the server, and
     * PARENT loads it from stored JSON. Other stored values such as "NO", "GuardianOrParent" or
     * "GuardianOrEmployee" load nothing in this class.
     */
    private String curruntUserType = "";
    /**
     * Value of LOGGEDIN_USERTYPE, rewritten in place to "Parent", "Employee" or "Guardian" by the
     * visibility checks; the action button menu tests that rewritten form.
     */
    private String loggedInUsertype = "";
    private String loggedinUserId = "";
    private SearchView edittextsearch;
    public RelativeLayout serchEdittext;
    public LinearLayout dayCardsLinear;
    /**
     * Set only by setEMPStudentListAdapter, so search filtering does nothing until a server list
     * has arrived.
     */
    public EmpStudentsListAdapter notficationsAdapters;
    /**
     * Found in onCreateView before any refresh can start; api_RefreshHome uses it to show and stop
     * the spinner.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private Animation fab_open, fab_close, rotate_forward, rotate_backward;
    /**
     * Tells animateFAB which rotation to play next; it starts false, so the first call rotates
     * forward.
     */
    private Boolean isFabOpen = false;
    /**
     * Today's date as month/day/year with two-digit month and day, set when the view is created.
     */
    public String date = null;
    /**
     * Stays null when onCreateView runs without an attached activity; api_RefreshHome reads the
     * login values from it.
     */
    private PrefManager prefManager;
    public View view1;
    public MaterialStyledDialog.Builder dialogHeader_1;
    public View v1;
    /**
     * Contact number from USER_MOBILENO, sent as GContactNo by getStudentsListAPI and replaced
     * from the login reply on refresh.
     */
    public String FMobNo;

    /**
     * Builds the view and decides what it shows from the stored role strings. The steps run in a
     * fixed order: init opens preferences and finds the grid and search box, ButterKnife injects
     * the action button, the role keys are read, and only then come the list load and the
     * visibility rules. Reading a key before init, or touching addFiltrartion before the bind,
     * would hit a null reference.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's parameters are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.tabhome_fragment2, null);
        init(view);
        // Must follow inflation because it looks up addFiltrartion inside this view.
        ButterKnife.bind(this, view);
        // Logs the current Firebase registration token, which can be null if none has been issued
        // yet.
        Log.d("TAG", "Refreshed Token: " + FirebaseInstanceId.getInstance().getToken());
        curruntUserType = sharedpreference.LoadStringPref("CURRENT_USERTYPE", "CURRENT_USERTYPE");
        loggedInUsertype = sharedpreference.LoadStringPref("LOGGEDIN_USERTYPE", "LOGGEDIN_USERTYPE");
        loggedinUserId = sharedpreference.LoadStringPref("LOGGEDIN_USERID", "LOGGEDIN_USERID");
        FMobNo = sharedpreference.LoadStringPref("USER_MOBILENO", "USER_MOBILENO");
        // Without an attached activity prefManager stays null, and a later refresh cannot read its
        // login values.
        if (getActivity() != null) {
            prefManager = new PrefManager(getActivity());
        }

        date = new SimpleDateFormat("MM/dd/yyyy").format(Calendar.getInstance().getTime());

        // Pull-to-refresh does nothing until this listener is set, so api_RefreshHome can only run
        // once onCreateView has got this far.
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);

        // The three server-backed roles are tested separately, but each test compares the same
        // string exactly (ignoring case), so at most one request starts. For example, "EMPLOYEE"
        // fails the first two tests and fetches in the third.
        if (curruntUserType.equalsIgnoreCase("EMP")) {
            // With no connection the request is not sent, and the grid keeps its current adapter,
            // or none on first creation.
            if (new ConnectionDetector(context).isConnectingToInternet()) {
                getStudentsListAPI();
            } else {
                Toast.makeText(context, "No internet connection. Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        }
        if (curruntUserType.equalsIgnoreCase("Guardian")) {
            if (new ConnectionDetector(context).isConnectingToInternet()) {
                getStudentsListAPI();
            } else {
                Toast.makeText(context, "No internet connection. Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        }
        if (curruntUserType.equalsIgnoreCase("EMPLOYEE")) {
            if (new ConnectionDetector(context).isConnectingToInternet()) {
                getStudentsListAPI();
            } else {
                Toast.makeText(context, "No internet connection. Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        }
        // Reads the account array stored under USERTOKEN and keeps only entries whose UserType is
        // exactly "Parent", case-sensitive unlike the role checks. Each kept entry is added as its
        // JSON text, not as an object. For example, entries typed Parent, Employee, Parent give a
        // two-item array of strings. Malformed JSON or an entry without UserType throws
        // JSONException, which is logged and leaves the grid without a new adapter.
        if (curruntUserType.equalsIgnoreCase("PARENT")) {
            try {
                JSONArray jsonArray = new JSONArray(sharedpreference.LoadStringPref("USERTOKEN", "USERTOKEN"));
                JSONArray jsonArray1 = new JSONArray();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String type = jsonArray.getJSONObject(i).getString("UserType");
                    if (type.equals("Parent")) {
                        jsonArray1.put(jsonArray.get(i).toString());
                    }
                }
                Log.d("tag", "list" + jsonArray.length());
                setAdapterList(jsonArray1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Same filtering keyed on LOGGEDIN_USERTYPE. When both role strings are PARENT, the grid
        // gets a second adapter built from the same data, and the second replaces the first.
        if (loggedInUsertype.equalsIgnoreCase("PARENT")) {
            try {
                JSONArray jsonArray = new JSONArray(sharedpreference.LoadStringPref("USERTOKEN", "USERTOKEN"));
                JSONArray jsonArray1 = new JSONArray();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String type = jsonArray.getJSONObject(i).getString("UserType");
                    if (type.equals("Parent")) {
                        jsonArray1.put(jsonArray.get(i).toString());
                    }
                }
                Log.d("tag", "list" + jsonArray.length());
                setAdapterList(jsonArray1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Visibility rules run after the loads and rewrite loggedInUsertype to one spelling. Order
        // matters here: once "PARENT" becomes "Parent", or "EMPONLY" or "EMP" becomes "Employee",
        // none of the later tests match again. For example, "EMPONLY" becomes "Employee" with
        // button and search shown, and the button's menu then offers the four employee actions.
        if (loggedInUsertype.equalsIgnoreCase("PARENT")) {
            loggedInUsertype = "Parent";
            addFiltrartion.setVisibility(View.GONE);
            edittextsearch.setVisibility(View.GONE);
        }
        if (loggedInUsertype.equalsIgnoreCase("EMPONLY")) {
            loggedInUsertype = "Employee";
            addFiltrartion.setVisibility(View.VISIBLE);
            edittextsearch.setVisibility(View.VISIBLE);
        }

        // A Guardian login shows both controls unless the current role is PARENT, in which case
        // both are hidden. The assignment keeps the word and only fixes its letter case.
        if (loggedInUsertype.equalsIgnoreCase("Guardian")) {
            loggedInUsertype = "Guardian";
            edittextsearch.setVisibility(View.VISIBLE);
            addFiltrartion.setVisibility(View.VISIBLE);

            if (curruntUserType.equalsIgnoreCase("PARENT")) {
                addFiltrartion.setVisibility(View.GONE);
                edittextsearch.setVisibility(View.GONE);
            } else {
                addFiltrartion.setVisibility(View.VISIBLE);
                edittextsearch.setVisibility(View.VISIBLE);
            }
        }
        // "EMP" is what the employee-and-parent login stores. It becomes "Employee", and the
        // controls follow the current role as in the Guardian case. If none of these blocks match,
        // the controls keep their layout defaults.
        if (loggedInUsertype.equalsIgnoreCase("EMP")) {
            loggedInUsertype = "Employee";
            if (curruntUserType.equalsIgnoreCase("PARENT")) {
                addFiltrartion.setVisibility(View.GONE);
                edittextsearch.setVisibility(View.GONE);
            } else {
                addFiltrartion.setVisibility(View.VISIBLE);
                edittextsearch.setVisibility(View.VISIBLE);
            }
        }
        // The text listener is attached up front, so typing filters the list straight away. Each
        // click installs a fresh listener in place of the previous one.
        edittextsearch.setOnQueryTextListener(this);
        edittextsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expands the search view so a tap anywhere on it opens it for input, not only a
                // tap on the icon.
                edittextsearch.setIconified(false);
                edittextsearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        if (notficationsAdapters != null) {
                            notficationsAdapters.getFilter().filter(newText);
                        }
                        return true;
                    }
                });
            }
        });
        // The menu is built on every click from the current role strings. EMP as current role, or
        // "Employee" as the rewritten login role, gets four actions; any other role gets only
        // "Student Filter" and "Cancel".
        addFiltrartion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CharSequence[] items;
                if (curruntUserType.equalsIgnoreCase("EMP") || (loggedInUsertype.equalsIgnoreCase("Employee"))) {
                    items = new CharSequence[]{"Student Filter", "Fill Attendance", "Pathdarshini Detail", "Scan Aadharcard"};
                } else {
                    items = new CharSequence[]{"Student Filter", "Cancel"};
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Apply");
                // The later setCancelable(true) on the same builder overrides this, so the shown
                // dialog can be dismissed with back or an outside touch.
                builder.setCancelable(false);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // Items are matched by label text, so an entry renamed in the arrays above
                        // without changing these comparisons does nothing when chosen. "Cancel"
                        // matches no branch, so picking it only closes the list.
                        if (items[item].equals("Student Filter")) {
                            Intent i = new Intent(context, TeacherFilterActivity.class);
                            startActivity(i);

                        } else if (items[item].equals("Fill Attendance")) {
                            Intent i = new Intent(getActivity(), FillAttendance.class);
                            startActivity(i);
                        } else if (items[item].equals("Pathdarshini Detail")) {
                            Intent i = new Intent(getActivity(), TaskDetailsActivity.class);
                            startActivity(i);
                        } else if (items[item].equals("Scan Aadharcard")) {
                            Intent i = new Intent(getActivity(), ScanAadharcardActivity.class);
                            startActivity(i);
                        }
                    }
                });
                builder.setCancelable(true);
                builder.show();
            }
        });
        // Initialize fab Animations
        fab_open = AnimationUtils.loadAnimation(context, R.anim.fab_open);
        // The two rotations loaded here are the ones animateFAB plays on addFiltrartion.
        fab_close = AnimationUtils.loadAnimation(context, R.anim.fab_close);
        rotate_forward = AnimationUtils.loadAnimation(context, R.anim.rotate_forward);
        rotate_backward = AnimationUtils.loadAnimation(context, R.anim.rotate_backward);

        // Tapping this strip hands a web address to whatever app handles view intents for it.
        LinearLayout deltaLinear = (LinearLayout) view.findViewById(R.id.deltaLinear);
        deltaLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action string set below is the same value as Intent.ACTION_VIEW.
                Intent launchNewIntent = new Intent();
                launchNewIntent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse("http://softwarevendor.example/");
                launchNewIntent.setData(uri);
                startActivity(launchNewIntent);

            }
        });
        Log.d("DS","DS");

        return view;
    }

    /**
     * Sets up what the rest of the fragment reads: the context, the preference store, the grid and
     * search box, then the database helper. It runs before ButterKnife.bind, so it uses only
     * findViewById.
     */
    private void init(View view) {
        context = getActivity();
        sharedpreference = new PreferenceHelper(getActivity(), "VidyaMandirSP");
        // Called before any LoadStringPref in onCreateView; the refresh path calls it again before
        // each batch of saves.
        sharedpreference.initPref();
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Two columns per row in the student grid.
        mLayoutManager = new GridLayoutManager(context, 2);
        edittextsearch = (SearchView) view.findViewById(R.id.edittextsearch);
        edittextsearch.setQueryHint("Search Student Name");
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Done last, so either adapter gets a helper whichever list is shown first.
        createdbhelper();
    }

    /**
     * Hides the soft keyboard for the view that has focus and does nothing when no view is
     * focused. It calls getActivity without a check, so the fragment must be attached.
     */
    private void hidekeyboardmethod() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Takes a helper only when none is held, so each view creation after a release takes one
     * reference and onDestroyView returns one.
     */
    private void createdbhelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the reference taken in createdbhelper and clears the field, so a recreated view
        // asks OpenHelperManager for a fresh helper instead of keeping a released one.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Parent path: wraps the filtered JSON array in a StudentsListAdapter and installs it.
     * notficationsAdapters is left as it was, so the search listeners keep pointing at any earlier
     * employee adapter.
     */
    private void setAdapterList(JSONArray jsonArray) {
        StudentsListAdapter adapter = new StudentsListAdapter(context, jsonArray, databaseHelper);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /*Students List API*/
    private void getStudentsListAPI() {
        // Sends the stored filter ids, the current role as Type, the contact number and the
        // due-fees value as multipart text parts, then installs the returned list. The call is
        // asynchronous. A progress dialog the user cannot cancel is shown before enqueueing and
        // closed in either callback.
        String MediumId = sharedpreference.LoadStringPref("MediumId", "MediumId");
        String InstituteId = sharedpreference.LoadStringPref("InstituteId", "InstituteId");
        String CourseId = sharedpreference.LoadStringPref("CourseId", "CourseId");
        String CourseLnId = sharedpreference.LoadStringPref("CourseLnId", "CourseLnId");
        String DivisionId = sharedpreference.LoadStringPref("DivisionId", "DivisionId");
        String DueFees = sharedpreference.LoadStringPref("DueFeesValue", "DueFeesValue");

        // Declared outside the try so the catch can dismiss it if building the request throws
        // after the dialog was shown.
        ProgressDialog progressDialog = null;
        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Getting Students List..");
            progressDialog.setCancelable(false);
            progressDialog.show();
            FileUploadService apiService = ApiClient.getClient().create(FileUploadService.class);
            // Keys are the part names the server reads, and every value goes through
            // NetworkUtils.createPartFromString.
            HashMap<String, RequestBody> requestMap = new HashMap<>();
            requestMap.put("MediumId", NetworkUtils.createPartFromString(MediumId));
            requestMap.put("InstituteId", NetworkUtils.createPartFromString(InstituteId));
            requestMap.put("CourseId", NetworkUtils.createPartFromString(CourseId));
            requestMap.put("CourseLnId", NetworkUtils.createPartFromString(CourseLnId));
            requestMap.put("DivisionId", NetworkUtils.createPartFromString(DivisionId));
            requestMap.put("Type", NetworkUtils.createPartFromString(curruntUserType));
            requestMap.put("GContactNo", NetworkUtils.createPartFromString(FMobNo));
            requestMap.put("DueFeesList", NetworkUtils.createPartFromString(DueFees));

            // Anonymous callbacks can only capture effectively final locals, hence this copy.
            final ProgressDialog finalProgressDialog = progressDialog;
            Call<StudentlistApiResponseObj> call = apiService.getStudentsList(requestMap, null);
            call.enqueue(new Callback<StudentlistApiResponseObj>() {
                @Override
                public void onResponse(Call<StudentlistApiResponseObj> call, Response<StudentlistApiResponseObj> response) {
                    // Only HTTP 200 with a non-empty result replaces the grid. An empty result or
                    // any other status keeps the current adapter and only closes the dialog.
                    if (response.code() == 200) {
                        StudentlistApiResponseObj stdListApiResObj = response.body();
                        if (stdListApiResObj.getResult().size() > 0) {
                            List<StudentlistApiResponseObj.ResultBean> studentList = stdListApiResObj.getResult();
                            setEMPStudentListAdapter(studentList);
                        }
                    }
                    // Dismissed after the adapter is set, whatever the status code was.
                    finalProgressDialog.dismiss();
                }

                // Failures are told apart by the exception text. A body that is not a JSON array,
                // reported by the converter as "Expected BEGIN_ARRAY", is shown as no records. A
                // connection failure gets a retry message. Any other failure only closes the
                // dialog.
                @Override
                public void onFailure(Call<StudentlistApiResponseObj> call, Throwable t) {
                    finalProgressDialog.dismiss();
                    // String.valueOf turns a null message into the text "null", so the contains
                    // checks never run on null.
                    if (String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                    } else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }

            });

        } catch (Exception e) {
            // Reached when creating the dialog or the request throws straight away; network errors
            // arrive in onFailure instead.
            e.printStackTrace();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Employee and guardian path: keeps the adapter in notficationsAdapters so both search
     * listeners can filter it.
     */
    private void setEMPStudentListAdapter(List<StudentlistApiResponseObj.ResultBean> studentList) {
        notficationsAdapters = new EmpStudentsListAdapter(context, studentList, databaseHelper);
        mRecyclerView.setAdapter(notficationsAdapters);
        notficationsAdapters.notifyDataSetChanged();
    }

    /**
     * Returning false leaves the submit to the search view's default handling; filtering happens
     * only as the text changes.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The adapter's Filter runs asynchronously. Before any server list arrives, typed text is
        // ignored, and returning true marks the change as handled.
        if (notficationsAdapters != null) {
            notficationsAdapters.getFilter().filter(newText);
        }
        return true;
    }

    /**
     * Each call plays the opposite rotation on addFiltrartion and flips isFabOpen to match. For
     * example, two calls in a row play forward and then backward.
     */
    public void animateFAB() {

        if (isFabOpen) {

            addFiltrartion.startAnimation(rotate_backward);


            isFabOpen = false;

        } else {

            addFiltrartion.startAnimation(rotate_forward);


            isFabOpen = true;

        }
    }

    /**
     * Looks up the R.id.asd layout in the given view and keeps it in dayCardsLinear.
     */
    private void InitDialog1(View view) {
        dayCardsLinear = (LinearLayout) view.findViewById(R.id.asd);
    }

    /**
     * Logs in again after a swipe. It posts the saved mobile number as UserName and the stored OTP
     * as Password, plus FCM id and IMEI when they can be read, to loginwithfcmid. The reply's
     * result array is reduced to one role combination and saved to preferences. Those values are
     * then read back to reload the list and reset the controls as onCreateView does. Every exit
     * path turns the spinner off.
     */
    private void api_RefreshHome() {

        // Also shows the spinner when the method is started from code rather than from the pull
        // gesture.
        swipeRefreshLayout.setRefreshing(true);
        try {
            FileUploadService apiService = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> requestMap = new HashMap<>();
            // If prefManager was never created, this line throws and the outer catch only stops
            // the spinner.
            requestMap.put("UserName", NetworkUtils.createPartFromString(prefManager.getRegMobile()));
            requestMap.put("Password", NetworkUtils.createPartFromString(prefManager.getOTP()));
            // FCM id and IMEI are optional: if reading either throws, the request goes out without
            // that part.
            try {
                requestMap.put("FCMId", NetworkUtils.createPartFromString(prefManager.getFCMId()));
            } catch (Exception e) {
            }
            try {
                requestMap.put("IMEI", NetworkUtils.createPartFromString(prefManager.getIMEI()));
            } catch (Exception e) {
            }
            Call<ResponseBody> call = apiService.loginwithfcmid(requestMap, null);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only HTTP 200 is parsed. ResponseBody.string consumes the body, and any read
                    // or JSON error falls into the catch below, which stops the spinner without a
                    // message.
                    if (response.code() == 200) {
                        try {
                            String responseData = response.body().string();
                            JSONObject jsObjRoot = new JSONObject(responseData);
                            // Status "210" carries a message for the user; the escaped sequences
                            // in it are turned back into their characters before display.
                            if (jsObjRoot.getString("status").equalsIgnoreCase("210")) {
                                swipeRefreshLayout.setRefreshing(false);

                                AppUtils.showToastwithDuration(3500, jsObjRoot.getString("message").
                                        replace("u0027", "'").replace("u0026", "&"), getActivity());
                            } else if (jsObjRoot.getString("status").equalsIgnoreCase("500")) {
                                // A "500" status inside a 200 reply is the server's own error
                                // signal, separate from the HTTP 5xx codes handled further down.
                                swipeRefreshLayout.setRefreshing(false);
                                Toast.makeText(context, "Server Down plz Login after Some time", Toast.LENGTH_LONG).show();
                            } else {
                                // optString gives "" for a missing result, and parsing "" throws,
                                // so a reply without result ends in the catch block.
                                JSONArray jsonArray = new JSONArray(jsObjRoot.optString("result"));
                                boolean isEmp = false;
                                boolean isParent = false;
                                boolean isGuardian = false;
                                boolean empAndParentIsLogin = false;
                                boolean parentAndGuardianIsLogin = false;
                                boolean empAndGuardianIsLogin = false;
                                boolean empParentAndGuardianIsLogin = false;
                                // Each entry sets the flag for its role, compared without case,
                                // and entries with an empty UserType set none. FMobNo is
                                // overwritten on every pass, so the last entry's number is the one
                                // saved.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsobject = jsonArray.optJSONObject(i);
                                    String type = jsobject.optString("UserType");
                                    FMobNo = jsobject.optString("FMobNo");
                                    if (!type.isEmpty()) {
                                        if (type.equalsIgnoreCase("Parent")) {
                                            isParent = true;
                                        }
                                        if (type.equalsIgnoreCase("Employee")) {
                                            isEmp = true;
                                        }

                                        if (type.equalsIgnoreCase("Guardian")) {
                                            isGuardian = true;
                                        }
                                    }
                                }
                                // Combinations are tested from the largest down, so at most one
                                // combination flag is set. For example, entries typed Parent and
                                // Employee fail the three-role test and set empAndParentIsLogin.
                                if (isParent && isGuardian && isEmp) {
                                    empParentAndGuardianIsLogin = true;
                                } else if (isParent && isEmp) {
                                    empAndParentIsLogin = true;
                                } else if (isParent && isGuardian) {
                                    parentAndGuardianIsLogin = true;
                                } else if (isEmp && isGuardian) {
                                    empAndGuardianIsLogin = true;
                                }
                               // The branches below follow the same priority. A single role,
                               // guardian or employee, is reached only when no combination
                               // matched. Anything else, including a Parent-only reply or one with
                               // no known role, falls to the PARENT branch. This branch stores
                               // LOGGEDIN_USERTYPE "EMP" and CURRENT_USERTYPE "NO".
                               if (empAndParentIsLogin) // if User Login as EMP,PARENT
                                {
                                    sharedpreference.initPref();
                                    sharedpreference.SaveStringPref("USERTOKEN", jsonArray.toString());
                                    sharedpreference.SaveStringPref("LOGGEDIN", "True");
                                    // The user id comes from the first entry in the array,
                                    // whatever that entry's role is.
                                    sharedpreference.SaveStringPref("LOGGEDIN_USERID", jsonArray.optJSONObject(0).optString("StudentId"));
                                    sharedpreference.SaveStringPref("LOGGEDIN_USERTYPE", "EMP");
                                    sharedpreference.SaveStringPref("CURRENT_USERTYPE", "NO");
                                    sharedpreference.SaveStringPref("USER_MOBILENO", FMobNo);
                                    sharedpreference.ApplyPref();
                                }
                                else if (empParentAndGuardianIsLogin) // if User Login as EMP,GUARDIAN,PARENT
                                {
                                    // The id comes from Employee entries. If there are several,
                                    // each write replaces the previous one, so the last Employee
                                    // entry's StudentId stays. It is applied before the shared
                                    // keys below are written.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsObject = jsonArray.optJSONObject(i);
                                        if (jsObject.optString("UserType").equalsIgnoreCase("Employee")) {
                                            loggedinUserId = jsObject.optString("StudentId");
                                            String AsTeacher = loggedinUserId;
                                            sharedpreference.initPref();
                                            sharedpreference.SaveStringPref("LOGGEDIN_USERID", AsTeacher);
                                            sharedpreference.ApplyPref();
                                        }
                                    }
                                    // GUARDIAN_CURRENT_USERTYPE is written only in the guardian
                                    // branches, as "Guardian", "GuardianOrParent",
                                    // "GuardianOrEmployee" or "GuardianOnly" depending on the
                                    // combination.
                                    sharedpreference.initPref();
                                    sharedpreference.SaveStringPref("USERTOKEN", jsonArray.toString());
                                    sharedpreference.SaveStringPref("LOGGEDIN", "True");
                                    sharedpreference.SaveStringPref("LOGGEDIN_USERTYPE", "Guardian");
                                    sharedpreference.SaveStringPref("CURRENT_USERTYPE", "Guardian");
                                    sharedpreference.SaveStringPref("GUARDIAN_CURRENT_USERTYPE", "Guardian");
                                    sharedpreference.SaveStringPref("USER_MOBILENO", FMobNo);
                                    sharedpreference.ApplyPref();
                                }
                                else if (parentAndGuardianIsLogin) // if User Login as GUARDIAN,PARENT
                                {
                                    // CURRENT_USERTYPE "GuardianOrParent" matches none of the load
                                    // checks below, so this refresh does not reload the list.
                                    // loggedInUsertype "Guardian" still shows both controls.
                                    sharedpreference.initPref();
                                    sharedpreference.SaveStringPref("USERTOKEN", jsonArray.toString());
                                    sharedpreference.SaveStringPref("LOGGEDIN", "True");
                                    sharedpreference.SaveStringPref("LOGGEDIN_USERID", jsonArray.optJSONObject(0).optString("StudentId"));
                                    sharedpreference.SaveStringPref("LOGGEDIN_USERTYPE", "Guardian");
                                    sharedpreference.SaveStringPref("CURRENT_USERTYPE", "GuardianOrParent");
                                    sharedpreference.SaveStringPref("GUARDIAN_CURRENT_USERTYPE", "GuardianOrParent");
                                    sharedpreference.SaveStringPref("USER_MOBILENO", FMobNo);
                                    sharedpreference.ApplyPref();
                                }
                                else if (empAndGuardianIsLogin) // if User Login as EMP,GUARDIAN
                                {
                                    // Same shape as the branch above, with "GuardianOrEmployee" as
                                    // current role, which also loads nothing below.
                                    sharedpreference.initPref();
                                    sharedpreference.SaveStringPref("USERTOKEN", jsonArray.toString());
                                    sharedpreference.SaveStringPref("LOGGEDIN", "True");
                                    sharedpreference.SaveStringPref("LOGGEDIN_USERID", jsonArray.optJSONObject(0).optString("StudentId"));
                                    sharedpreference.SaveStringPref("LOGGEDIN_USERTYPE", "Guardian");
                                    sharedpreference.SaveStringPref("CURRENT_USERTYPE", "GuardianOrEmployee");
                                    sharedpreference.SaveStringPref("GUARDIAN_CURRENT_USERTYPE", "GuardianOrEmployee");
                                    sharedpreference.SaveStringPref("USER_MOBILENO", FMobNo);
                                    sharedpreference.ApplyPref();
                                }
                                else if (isGuardian) //if User Login as GUARDIAN
                                {
                                    // A guardian-only login stores CURRENT_USERTYPE "Guardian",
                                    // one of the values that fetches the list from the server
                                    // below.
                                    sharedpreference.initPref();
                                    sharedpreference.SaveStringPref("USERTOKEN", jsonArray.toString());
                                    sharedpreference.SaveStringPref("LOGGEDIN", "True");
                                    sharedpreference.SaveStringPref("LOGGEDIN_USERID", jsonArray.optJSONObject(0).optString("StudentId"));
                                    sharedpreference.SaveStringPref("LOGGEDIN_USERTYPE", "Guardian");
                                    sharedpreference.SaveStringPref("CURRENT_USERTYPE", "Guardian");
                                    sharedpreference.SaveStringPref("GUARDIAN_CURRENT_USERTYPE", "GuardianOnly");
                                    sharedpreference.SaveStringPref("USER_MOBILENO", FMobNo);
                                    sharedpreference.ApplyPref();
                                }
                                else if (isEmp) // if User Login as EMP
                                {
                                    // An employee-only login stores "EMPONLY" and "EMPLOYEE".
                                    // "EMPLOYEE" triggers the server fetch, and "EMPONLY" is
                                    // rewritten to "Employee" below, which enables the four-item
                                    // menu.
                                    sharedpreference.initPref();
                                    sharedpreference.SaveStringPref("USERTOKEN", jsonArray.toString());
                                    sharedpreference.SaveStringPref("LOGGEDIN", "True");
                                    sharedpreference.SaveStringPref("LOGGEDIN_USERID", jsonArray.optJSONObject(0).optString("StudentId"));
                                    sharedpreference.SaveStringPref("LOGGEDIN_USERTYPE", "EMPONLY");//user have login emp
                                    sharedpreference.SaveStringPref("USER_MOBILENO", FMobNo);
                                    sharedpreference.SaveStringPref("CURRENT_USERTYPE", "EMPLOYEE");
                                    sharedpreference.ApplyPref();
                                }
                                else  //PARENT
                                {
                                    // An empty result also lands here because no flag was set.
                                    // optJSONObject(0) then returns null, and this call throws
                                    // into the catch that only stops the spinner.
                                    String stund_id = jsonArray.optJSONObject(0).optString("StudentId");
                                    // The id is written through CommonUses before, and apart from,
                                    // the initPref/ApplyPref batch that follows.
                                    CommonUses.insertsharedpreference(sharedpreference, "LOGGEDIN_USERID", stund_id);
                                    sharedpreference.initPref();
                                    sharedpreference.SaveStringPref("LOGGEDIN", "True");
                                    sharedpreference.SaveStringPref("USERTOKEN", jsonArray.toString());
                                    sharedpreference.SaveStringPref("LOGGEDIN_USERTYPE", "PARENT");
                                    sharedpreference.SaveStringPref("CURRENT_USERTYPE", "PARENT");
                                    sharedpreference.SaveStringPref("USER_MOBILENO", FMobNo);
                                    sharedpreference.ApplyPref();
                                }
                                // Reads back the values just saved so the fields match what is
                                // stored; from here the steps mirror onCreateView.
                                curruntUserType = sharedpreference.LoadStringPref("CURRENT_USERTYPE", "CURRENT_USERTYPE");
                                loggedInUsertype = sharedpreference.LoadStringPref("LOGGEDIN_USERTYPE", "LOGGEDIN_USERTYPE");
                                loggedinUserId = sharedpreference.LoadStringPref("LOGGEDIN_USERID", "LOGGEDIN_USERID");
                                FMobNo = sharedpreference.LoadStringPref("USER_MOBILENO", "USER_MOBILENO");
                                // Same exclusive tests as in onCreateView. A match starts a second
                                // asynchronous request with its own progress dialog while this
                                // callback carries on.
                                if (curruntUserType.equalsIgnoreCase("EMP")) {
                                    if (new ConnectionDetector(context).isConnectingToInternet()) {
                                        getStudentsListAPI();
                                    } else {
                                        Toast.makeText(context, "No internet connection. Please check your internet connection.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                if (curruntUserType.equalsIgnoreCase("Guardian")) {
                                    if (new ConnectionDetector(context).isConnectingToInternet()) {
                                        getStudentsListAPI();
                                    } else {
                                        Toast.makeText(context, "No internet connection. Please check your internet connection.", Toast.LENGTH_SHORT).show();
                                    }

                                }
                                if (curruntUserType.equalsIgnoreCase("EMPLOYEE")) {
                                    if (new ConnectionDetector(context).isConnectingToInternet()) {
                                        getStudentsListAPI();
                                    } else {
                                        Toast.makeText(context, "No internet connection. Please check your internet connection.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                // Rebuilds the parent list from the USERTOKEN just saved, keeping
                                // entries whose UserType is exactly "Parent". A JSON error is
                                // logged and the rest of the refresh still runs.
                                if (curruntUserType.equalsIgnoreCase("PARENT")) {
                                    try {
                                        JSONArray jsonArray1 = new JSONArray(sharedpreference.LoadStringPref("USERTOKEN", "USERTOKEN"));
                                        JSONArray jsonArray11 = new JSONArray();
                                        for (int i = 0; i < jsonArray1.length(); i++) {
                                            String type = jsonArray1.getJSONObject(i).getString("UserType");
                                            if (type.equals("Parent")) {
                                                jsonArray11.put(jsonArray1.get(i).toString());
                                            }
                                        }
                                        Log.d("tag", "list" + jsonArray1.length());
                                        setAdapterList(jsonArray11);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Keyed on the login role. The PARENT branch saves PARENT for both
                                // keys, so after it the adapter is built twice and the second one
                                // stays.
                                if (loggedInUsertype.equalsIgnoreCase("PARENT")) {
                                    try {
                                        JSONArray jsonArray1 = new JSONArray(sharedpreference.LoadStringPref("USERTOKEN", "USERTOKEN"));
                                        JSONArray jsonArray11 = new JSONArray();
                                        for (int i = 0; i < jsonArray1.length(); i++) {
                                            String type = jsonArray1.getJSONObject(i).getString("UserType");
                                            if (type.equals("Parent")) {
                                                jsonArray11.put(jsonArray1.get(i).toString());
                                            }
                                        }
                                        Log.d("tag", "list" + jsonArray1.length());
                                        setAdapterList(jsonArray11);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Same visibility rules and rewrites as in onCreateView; the
                                // rewritten loggedInUsertype, such as "Employee", is what the
                                // button's menu tests on its next click.
                                if (loggedInUsertype.equalsIgnoreCase("PARENT")) {
                                    loggedInUsertype = "Parent";
                                    addFiltrartion.setVisibility(View.GONE);
                                    edittextsearch.setVisibility(View.GONE);
                                }

                                if (loggedInUsertype.equalsIgnoreCase("EMPONLY")) {
                                    loggedInUsertype = "Employee";
                                    addFiltrartion.setVisibility(View.VISIBLE);
                                    edittextsearch.setVisibility(View.VISIBLE);
                                }
                                if (loggedInUsertype.equalsIgnoreCase("Guardian")) {
                                    loggedInUsertype = "Guardian";
                                    edittextsearch.setVisibility(View.VISIBLE);
                                    addFiltrartion.setVisibility(View.VISIBLE);
                                    if (curruntUserType.equalsIgnoreCase("PARENT")) {
                                        addFiltrartion.setVisibility(View.GONE);
                                        edittextsearch.setVisibility(View.GONE);
                                    } else {
                                        addFiltrartion.setVisibility(View.VISIBLE);
                                        edittextsearch.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (loggedInUsertype.equalsIgnoreCase("EMP")) {
                                    loggedInUsertype = "Employee";
                                    if (curruntUserType.equalsIgnoreCase("PARENT")) {
                                        addFiltrartion.setVisibility(View.GONE);
                                        edittextsearch.setVisibility(View.GONE);
                                    } else {
                                        addFiltrartion.setVisibility(View.VISIBLE);
                                        edittextsearch.setVisibility(View.VISIBLE);
                                    }
                                }
                            }// end of else
                            // Runs after every parsed 200 reply, including the two status branches
                            // that have already stopped the spinner.
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        catch (Exception e) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    } else if (response.code() == 401) {
                        // 401, the listed 5xx codes and any other status are handled the same way:
                        // the spinner stops and nothing is shown.
                        swipeRefreshLayout.setRefreshing(false);
                    } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Stops the spinner first; only connection failures get a message.
                    swipeRefreshLayout.setRefreshing(false);
                    if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            // Reached when building the request throws, for example with no prefManager; only the
            // spinner is stopped.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * SwipeRefreshLayout calls this after the pull gesture, with its spinner already showing.
     */
    @Override
    public void onRefresh() {
        // Checks connectivity before logging in again; when offline it stops the spinner and shows a toast.
        if (new ConnectionDetector(getActivity()).isConnectingToInternet()) {
            api_RefreshHome();
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(context, "No internet connection. Please check your internet connection.", Toast.LENGTH_SHORT).show();
        }
    }
}
