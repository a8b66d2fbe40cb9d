/*
 * Shows a home screen where the user picks a student, then one of that student's subjects, and
 * sees server-supplied counts for that pair in a grid. onCreateView restores the last student
 * saved in the "VidyaMandirSP" preferences, loads that student's subjects and the full student
 * list over the network, and onResume refetches subjects and counts for the current selection. A
 * subject pick in the list dialog triggers getcounterAPI, which replaces the cached ORMLite rows
 * for that student and subject before filling the grid. The selection lives in the spSelected
 * fields and in two preference files, "MyPref" through sharededitor and "VidyaMandirSP" through
 * PreferenceHelper.
 */
package com.galvevia.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galvevia.CommonUses;
import com.galvevia.ConnectionDetector;
import com.galvevia.PreferenceHelper;
import com.galvevia.R;
import com.galvevia.VMTDriveMenuActivity;
import com.galvevia.adapters.GridViewAdapter;
import com.galvevia.adapters.SpAdapter;
import com.galvevia.database.DatabaseHelper;
import com.galvevia.database.GridCountDbHelper;
import com.galvevia.responsemodels.CountApiResponse;
import com.galvevia.responsemodels.CounterObject;
import com.galvevia.responsemodels.StudentObject;
import com.galvevia.responsemodels.StudentResponse;
import com.galvevia.responsemodels.SubjectObject;
import com.galvevia.responsemodels.SubjectResponse;
import com.galvevia.util.ApiClient;
import com.galvevia.util.ApiInterface;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import dmax.dialog.SpotsDialog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePageFragment extends Fragment {
    private List<GridCountDbHelper> list_grid = new ArrayList<>();
    private GridView gv;
    private Context context;
    /**
     * Filled with sixteen hex colour strings in onCreateView and handed unchanged to every
     * GridViewAdapter built in getcounterAPI.
     */
    private List<String> color = new ArrayList<String>();
    private String[] CATEGORYIDS = new String[]{"0", "1", "2", "3"};
    /**
     * Backed by the "MyPref" file opened in init; sharededitor writes to it with commit(), so each
     * put is written before the next line runs.
     */
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor sharededitor;
    /**
     * onCreateView first gets this from OpenHelperManager, then replaces it with a directly
     * constructed DatabaseHelper; onDestroyView closes whichever one is held at that point.
     */
    private DatabaseHelper databaseHelper = null;
    private EditText subjectEdittext;
    private EditText studentEdittext;
    /**
     * Current selection. A student ID equal to the text "StudentId" means no student is stored,
     * and an empty subject ID means no subject has been picked in this fragment instance.
     */
    String spSelectedStudentId = "";
    String spSelectedSubjectId = "";
    String spSelectedStudentname = "";
    String spSelectedSubjectName = "";
    /**
     * Reads the "VidyaMandirSP" file; getStudentAPI assigns a fresh helper for the same file
     * before reading the mobile number.
     */
    PreferenceHelper sharedpreference;
    private RelativeLayout norecordsavailRelative;
    private String selectedSubjectId;
    private SpAdapter adapter;
    /**
     * Parallel lists: studentList.get(i) is the display name for studentIDList.get(i), and a
     * dialog row index picks from both.
     */
    private ArrayList<String> studentList;
    private ArrayList<String> studentIDList;
    /**
     * Parallel like the student lists; getSubjectAPi clears and refills both together, so an index
     * into one is valid for the other.
     */
    private ArrayList<String> subjectList;
    private ArrayList<String> subjectIdList;
    private String selctedStudentID;
    private TextInputLayout studentInputLayout;
    private TextInputLayout subjectInputLayout;
    private CardView alertCard;
    /**
     * A second helper on the same "VidyaMandirSP" file, used by the dialog to save picked student
     * and subject.
     */
    private PreferenceHelper sharedpreferencess;
    public String studentId, QutionId, studentName, objects, objectValue, Question, answer;
    String mobile;
    /**
     * Loaded from "LASTLOGIN_USER" in onCreateView and sent as the only argument of the student
     * list request.
     */
    String usename2 = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.homepage, null);
        // Must run first: it sets context, finds the views and creates the four lists that the
        // calls below and the click listeners use.
        init(mView);
        createdbhelper();
        databaseHelper = new DatabaseHelper(context);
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
        Log.d("tag1", "color list size is " + color.size());
        sharedpreference = new PreferenceHelper(getActivity(), "VidyaMandirSP");

        // The default passed is the key itself, so an unset value reads back as "LASTLOGIN_USER"
        // and that text is what gets sent to the server.
        usename2 = sharedpreference.LoadStringPref("LASTLOGIN_USER",
                "LASTLOGIN_USER");
        sharedpreference.initPref();


        spSelectedStudentname = sharedpreference.LoadStringPref("StudentName", "StudentName");
        spSelectedStudentId = sharedpreference.LoadStringPref("StudentId", "StudentId");
        // A student counts as stored only when both name and ID differ from their key-name
        // defaults; then the name is shown and subjects are fetched so the subject dialog has
        // rows.
        if (!(spSelectedStudentname.equals("StudentName")) && !(spSelectedStudentId.equals("StudentId"))) {
            studentEdittext.setText(spSelectedStudentname);
            if (new ConnectionDetector(getActivity()).isConnectingToInternet()) {
                getSubjectAPi(spSelectedStudentId);
            } else {
                Toast.makeText(context, "No internet connection. Please check your internet connection.", Toast.LENGTH_SHORT).show();

            }
            Log.d("tag", "Student ID -> " + studentId);
        }


        // init creates new lists on each view creation, so the appends in getStudentAPI start from
        // empty every time the view is rebuilt.
        if (new ConnectionDetector(context).isConnectingToInternet()) {
            getStudentAPI();
        } else {
            CommonUses.showMessageSnackbarForError(context, alertCard, "No internet connection. Please check your internet connection.");

        }

        sharedpreferencess = new PreferenceHelper(context, "VidyaMandirSP");

        FirebaseInstanceId.getInstance().getToken();

        // subjectList is filled only by a successful getSubjectAPi response, so until one has
        // arrived the tap shows a snackbar instead of an empty dialog.
        subjectEdittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subjectList.size() > 0) {
                    openDialogforSpinner(subjectList, getResources().getString(R.string.subject), subjectEdittext);
                } else {
                    CommonUses.showSnackbar(subjectEdittext, "Select Student First.");
                }
            }
        });


        // The hint reads "Student" while the field has focus and "Select Student" otherwise.
        studentEdittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    studentInputLayout.setHint("Student");
                } else {
                    studentInputLayout.setHint("Select Student");
                }

            }
        });

        return mView;
    }

    private void init(View view) {
        context = getActivity();
        // "MyPref" is private to the app; the editor created from it is kept for all later writes
        // in this class.
        sharedpreferences = context.getSharedPreferences("MyPref", android.content.Context.MODE_PRIVATE);
        sharededitor = sharedpreferences.edit();
        gv = (GridView) view.findViewById(R.id.gridView);// find view by id for grid view
        subjectEdittext = (EditText) view.findViewById(R.id.subjectEditext);
        studentEdittext = (EditText) view.findViewById(R.id.studentNameEdittext);
        alertCard = (CardView) view.findViewById(R.id.alertCard);
        studentInputLayout = (TextInputLayout) view.findViewById(R.id.studentInputLayout);
        subjectInputLayout = (TextInputLayout) view.findViewById(R.id.subjectInputLayout);
        norecordsavailRelative = (RelativeLayout) view.findViewById(R.id.norecordRelative);
        studentList = new ArrayList<>();
        studentIDList = new ArrayList<>();
        subjectList = new ArrayList<>();
        subjectIdList = new ArrayList<>();

    }

    //method for hiding the soft keyboard
    private void hidekeyboardmethod() {
        // Uses the window token of whichever view holds focus; when nothing is focused there is no
        // token and the keyboard is left alone.
        InputMethodManager imm = null;
        // Check if no view has focus
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        ((VMTDriveMenuActivity) getActivity()).getSupportActionBar().setTitle(context.getResources().getString(R.string.home));
        getActivity().invalidateOptionsMenu();
        // When a student is stored, the fields and hints are restored and data is refetched;
        // otherwise the alert card replaces the grid. spSelectedSubjectName starts empty, so the
        // subject field is blank until a subject is picked here.
        if (!spSelectedStudentId.equals("StudentId")) {
            studentEdittext.setText(spSelectedStudentname);
            subjectEdittext.setText(spSelectedSubjectName);
            studentInputLayout.setHint("Student");
            subjectInputLayout.setHint("Subject");

            if (new ConnectionDetector(context).isConnectingToInternet()) {
                getSubjectAPi(spSelectedStudentId);
                // Counts are requested only once a subject ID has been set by the subject pick;
                // with no connection neither request is sent and the grid keeps what it showed.
                if (!spSelectedSubjectId.equals("")) {
                    getcounterAPI(spSelectedStudentId, spSelectedSubjectId);
                }
            }

        } else {
            alertCard.setVisibility(View.VISIBLE);
            gv.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a second call harmless and let createdbhelper obtain a new
        // helper when the view is created again.
        if (databaseHelper != null) {
            databaseHelper.close();
            databaseHelper = null;
            OpenHelperManager.releaseHelper();
        }
    }

    /**
     * Shows a list dialog of listofData and writes the tapped entry into spinnerEdittext. The
     * branch is chosen by comparing dialogTitle with string resources, and which indexes
     * listofData and the matching ID list; for example the third subject row gives which = 2 and
     * subjectIdList.get(2).
     */
    private void openDialogforSpinner(final List<String> listofData, final String dialogTitle, final EditText spinnerEdittext) {

        hidekeyboardmethod();
        // A new adapter is made per dialog, so it always shows the list passed in.
        adapter = new SpAdapter(context, listofData);
        adapter.notifyDataSetChanged();
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(dialogTitle)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int which) {
                        spinnerEdittext.setText(listofData.get(which));
                        dialog.dismiss();
                        //Select Student Name
                        if (dialogTitle.equals(getResources().getString(R.string.studentName))) {
                            if (new ConnectionDetector(context).isConnectingToInternet()) {
                                // Subjects for the new student are requested first; the response
                                // clears and refills subjectList, so the next subject dialog shows
                                // only that student's subjects.
                                getSubjectAPi(studentIDList.get(which));
                                // setProjectSelection must run before the saves below, because it
                                // sets spSelectedStudentId and spSelectedStudentname, which are
                                // the values written.
                                setProjectSelection(which);
                                studentInputLayout.setHint("Student");

                                sharedpreferencess.initPref();
                                sharedpreferencess.SaveStringPref("StudentId", spSelectedStudentId);
                                sharedpreferencess.SaveStringPref("StudentName", spSelectedStudentname);
                                sharedpreferencess.ApplyPref();

                            } else {
                                // Offline, the selection still updates the fields and "MyPref",
                                // but it is not saved to "VidyaMandirSP" and no subjects are
                                // loaded.
                                setProjectSelection(which);

                                CommonUses.showMessageSnackbarForError(context, alertCard, "No internet connection. Please check your internet connection.");

                            }
                        }
                        //Select Subject Name
                        if (dialogTitle.equals(getResources().getString(R.string.subject))) {
                            subjectInputLayout.setHint("Subject");
                            if (new ConnectionDetector(context).isConnectingToInternet()) {
                                // The ID is saved in "MyPref" and in the fields before counts are
                                // requested, so getcounterAPI and the grid adapter receive the new
                                // subject.
                                selectedSubjectId = subjectIdList.get(which);
                                sharededitor.putString("selectedSubjectId",
                                        selectedSubjectId).commit();
                                sharededitor.putString("selectedSubjectName",
                                        subjectList.get(which)).commit();
                                spSelectedSubjectId = selectedSubjectId;
                                spSelectedSubjectName = subjectList.get(which);
                                if (new ConnectionDetector(context).isConnectingToInternet()) {
                                    // The subject is written to "VidyaMandirSP" only on this
                                    // online path, after the count request has been queued.
                                    getcounterAPI(spSelectedStudentId, spSelectedSubjectId);
                                    //sharedpreferences
                                    sharedpreferencess.initPref();
                                    sharedpreferencess.SaveStringPref("SubjectId", spSelectedSubjectId);
                                    sharedpreferencess.SaveStringPref("SubjectName", spSelectedSubjectName);
                                    sharedpreferencess.ApplyPref();
                                }
                            } else {
                                CommonUses.showMessageSnackbarForError(context, alertCard, "No internet connection. Please check your internet connection.");

                            }


                        }
                    }
                })
                .create();
        dialog.show();
    }

    private void getStudentAPI() {
        // A blocking progress dialog; both callbacks cancel it, so it closes on success, error
        // status or failure.
        final android.app.AlertDialog dialog = new SpotsDialog(context, "Getting Students...", R.style.Custom);
        dialog.show();

        sharedpreference = new PreferenceHelper(getActivity(), "VidyaMandirSP");
        sharedpreference.initPref();
        mobile = sharedpreference.LoadStringPref("USER_MOBILENO", "USER_MOBILENO");
        Log.d("tag", "Home Page MOBILE No ---------------->>>->  " + mobile);
        // The request sends usename2; mobile is only read and logged.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("FMobNo", usename2);
        Log.d("tag", "Home Hashmap mobileNo ------>>---->>>>>>>>------->  " + mobile);
        try {
            Call<StudentResponse> call = apiService.getStudentsName(usename2);
            call.enqueue(new Callback<StudentResponse>() {
                @Override
                public void onResponse(Call<StudentResponse> call, Response<StudentResponse> response) {

                    // On status 200 the names and IDs are appended in matching order, keeping the
                    // two lists parallel for the dialog index.
                    if (response.code() == 200) {
                        StudentResponse studentResponse = response.body();
                        for (StudentObject object : studentResponse.getResult()) {
                            studentList.add(object.getStudentFullName());
                            studentIDList.add(object.getStudentId());
                        }
                        // The result list is turned into JSON with Gson, parsed as a JSONArray and
                        // stored under "userStudentList"; if parsing throws, the catch skips
                        // starting the notification service.
                        Gson gson = new Gson();
                        String json = gson.toJson(studentResponse.getResult());
                        try {
                            JSONArray jsonArray = new JSONArray(json);
                            sharededitor.putString("userStudentList", jsonArray.toString()).commit();

                            startNotificationBgService();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Any status other than 200 is reported next to the subject field and the
                        // lists are left unchanged.
                        CommonUses.printErrorMessage(response, subjectEdittext);
                    }
                    dialog.cancel();
                }

                @Override
                public void onFailure(Call<StudentResponse> call, Throwable t) {
                    Log.d("tag", "exeption is " + t.getMessage());
                    dialog.cancel();
                    // String.valueOf turns a null message into "null" so contains() cannot throw.
                    // A message with "Expected BEGIN_ARRAY" means Gson met a body that was not a
                    // JSON array; that and every unmatched message show the no-records toast, and
                    // only "Failed to connect" gets the server toast.
                    if (String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(context, "No record found for student list.", Toast.LENGTH_SHORT).show();
                    } else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "No record found for student list.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the subjects of one student and, on status 200, replaces subjectList and
     * subjectIdList with the result.
     */
    private void getSubjectAPi(String studentId) {
        final android.app.AlertDialog dialog = new SpotsDialog(context, "Getting Subjects...", R.style.Custom);
        dialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        try {
            Call<SubjectResponse> call = apiService.getSubjectList(studentId);
            call.enqueue(new Callback<SubjectResponse>() {
                @Override
                public void onResponse(Call<SubjectResponse> call, Response<SubjectResponse> response) {
                    if (response.code() == 200) {
                        SubjectResponse subjectListResponse = response.body();

                        List<SubjectObject> list = subjectListResponse.getResult();
                        // Both lists are cleared before refilling so repeated calls, such as from
                        // onResume, do not stack duplicate rows.
                        subjectList.clear();
                        subjectIdList.clear();
                        for (SubjectObject object : list) {
                            // Turns the literal escape remnants "u0027" and "u0026" into an
                            // apostrophe and an ampersand, so "Art u0026 Craft" is shown as "Art &
                            // Craft".
                            String subjectName = object.getSubject().replace("u0027", "'").replace("u0026", "&");
                            subjectList.add(subjectName);
                            subjectIdList.add(object.getSubjectId());
                        }
                    } else {
                        // On any other status the previous subject lists stay as they were.
                        CommonUses.printErrorMessage(response, subjectEdittext);
                    }
                    dialog.cancel();
                }

                @Override
                public void onFailure(Call<SubjectResponse> call, Throwable t) {
                    dialog.cancel();
                    // Same message matching as the student request, with subject-list wording.
                    if (String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(context, "No record found for subject list.", Toast.LENGTH_SHORT).show();
                    } else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "No record found for subject list.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches counts for one student and subject, refreshes the local cache for that pair and
     * rebuilds the grid from the response.
     */
    private void getcounterAPI(final String selectedStudentId, final String selectedSubjectId) {
        final android.app.AlertDialog dialog = new SpotsDialog(context, "Getting Counts...", R.style.Custom);
        dialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<CountApiResponse> call = apiService.counterAPI(selectedStudentId, selectedSubjectId);
        call.enqueue(new Callback<CountApiResponse>() {
            @Override
            public void onResponse(Call<CountApiResponse> call, Response<CountApiResponse> response) {
                if (response.code() == 200) {
                    // The sync time is stored only when the server answers with status 200, using
                    // the "dd MMMM yyyy || HH:mm" pattern.
                    sharededitor.putString("LastSyncTime", CommonUses.getCurrentTimestamp("dd MMMM yyyy || HH:mm")).commit();
                    CountApiResponse countApiResponse = response.body();
                    List<CounterObject> mList = countApiResponse.getResult();
                    ArrayList<String> countList = new ArrayList<>();
                    ArrayList<String> subjectNameList = new ArrayList<>();
                    // This local list hides the subjectIdList field; the field used by the subject
                    // dialog is not touched here.
                    ArrayList<String> subjectIdList = new ArrayList<>();

                    // Cached rows are deleted only when the server returned at least one counter,
                    // so an empty result keeps the old rows in the database while the grid is
                    // rebuilt empty.
                    if (mList.size() > 0) {
                        deleteLocalData(selectedStudentId, selectedSubjectId);
                    }

                    // Each counter adds one entry to each of the three lists and one database row;
                    // three counters give three lists of length 3 and three new rows for the pair.
                    for (CounterObject object : mList) {
                        countList.add(object.getCounts());
                        subjectNameList.add(object.getSubjectName());
                        subjectIdList.add(object.getSubjectId());
                        storeintoLocalData(object, selectedStudentId, selectedSubjectId);
                    }

                    // The grid becomes visible and both the alert card and the no-records view are
                    // hidden, even when the result was empty.
                    gv.setVisibility(View.VISIBLE);
                    alertCard.setVisibility(View.GONE);
                    norecordsavailRelative.setVisibility(View.GONE);
                    //show gridview
                    gv.setAdapter(new GridViewAdapter(getActivity(), countList, subjectNameList, subjectIdList, color,
                            spSelectedStudentId,spSelectedSubjectId,databaseHelper));
                } else {

                    CommonUses.printErrorMessage(response, subjectEdittext);
                }
                dialog.cancel();
            }

            @Override
            public void onFailure(Call<CountApiResponse> call, Throwable t) {
                dialog.cancel();
                // Any transport or parsing failure hides the grid and shows the no-records view;
                // the cached rows are not changed.
                gv.setVisibility(View.GONE);
                norecordsavailRelative.setVisibility(View.VISIBLE);
                Log.d("tag", "Exeption is " + t.getMessage());
            }
        });
    }

    /**
     * Deletes every cached row whose StudentId and SubjectId both match. The column names are
     * plain strings and must match GridCountDbHelper's columns; a failure is only printed, so the
     * inserts that follow still run.
     */
    private void deleteLocalData(String studentId, String subjectId) {
        try {
            Dao<GridCountDbHelper, Integer> dao = databaseHelper.getgridCountDao();
            DeleteBuilder<GridCountDbHelper, Integer> deleteBuilder = dao.deleteBuilder();
            Where<GridCountDbHelper, Integer> where = deleteBuilder.where();
            where.eq("StudentId", studentId);
            where.and();
            where.eq("SubjectId", subjectId);
            // Runs a single DELETE with WHERE StudentId = ? AND SubjectId = ?.
            deleteBuilder.delete();
            List<GridCountDbHelper> tDbHelpers = dao.queryForAll();
            Log.d("SDdsa", "ASDsa");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inserts one cached row for a counter, labelled with the student and subject names read from
     * preferences at that moment.
     */
    private void storeintoLocalData(CounterObject object, String studentId, String subjectId) {
        try {
            Dao<GridCountDbHelper, Integer> dao = databaseHelper.getgridCountDao();
            List<GridCountDbHelper> list = dao.query(getListquery(studentId, subjectId, context));
            // The student name comes from "VidyaMandirSP", where the student's card and the
            // student pick save it; the subject name from the "MyPref" file written by the subject
            // pick. Unset keys fall back to the key name. This also overwrites the in-memory names.
            spSelectedStudentname = sharedpreference.LoadStringPref("StudentName", "StudentName");
            spSelectedSubjectName = sharedpreferences.getString("selectedSubjectName", "selectedSubjectName");

            // The server's per-counter subject name goes into Is_Subject_Name, while SubjectName
            // holds the name of the subject picked on screen.
            insertGridList(studentId, subjectId, spSelectedStudentname, spSelectedSubjectName, object.getCounts(), object.getSubjectName()
            );
        } catch (Exception e) {
            // A failure is printed and that counter is left out of the cache; the grid lists
            // already hold it.
            e.printStackTrace();
        }
    }

    /**
     * Obtains a helper from OpenHelperManager only when none is held, so a second call does not
     * take another reference.
     */
    private void createdbhelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
    }

    /**
     * Builds one GridCountDbHelper row and inserts it with dao.create. Each call adds a new row;
     * rows for a pair do not pile up only because getcounterAPI deletes them first.
     */
    private void insertGridList(String studentId, String subjectId, String studentName, String subjectName, String counts, String isSubjectName) {
        GridCountDbHelper mGridCountDbHelper = new GridCountDbHelper();
        mGridCountDbHelper.StudentId = studentId;
        mGridCountDbHelper.SubjectId = subjectId;
        mGridCountDbHelper.StudentName = studentName;
        mGridCountDbHelper.SubjectName = subjectName;
        mGridCountDbHelper.Count_Count = counts;
        mGridCountDbHelper.Is_Subject_Name = isSubjectName;
        try {
            Dao<GridCountDbHelper, Integer> dao = databaseHelper.getgridCountDao();
            // dao.create returns the number of rows inserted, which is not checked; an
            // SQLException is printed and the row is skipped.
            int i = dao.create(mGridCountDbHelper);
            List<GridCountDbHelper> tDbHelpers = dao.queryForAll();
            Log.d("SDdsa", "ASDsa");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the student at position the current one in "MyPref" and in the fields, and clears the
     * saved subject for the previous student.
     */
    private void setProjectSelection(int position) {
        selctedStudentID = studentIDList.get(position);
        sharededitor.putString("selectedStudentId",
                selctedStudentID).commit();
        sharededitor.putString("selectedStudentName",
                studentList.get(position)).commit();
        // Removing both subject keys keeps a subject of the earlier student from being read back
        // for the new one, such as by storeintoLocalData.
        sharededitor.remove("selectedSubjectId").commit();
        sharededitor.remove("selectedSubjectName").commit();
        spSelectedStudentId = selctedStudentID;
        spSelectedStudentname = studentList.get(position);
        // The subject field is emptied and the grid hidden until a subject of the new student is
        // picked and its counts arrive.
        subjectEdittext.setText("");
        gv.setVisibility(View.GONE);
        CommonUses.showToast(getActivity(), "Please select subject.");
    }


    /**
     * Builds a prepared query for cached rows matching both StudentId and SubjectId, using the
     * helper from CommonUses.getHelper rather than this fragment's helper; an SQLException reaches
     * the caller.
     */
    public static PreparedQuery<GridCountDbHelper> getListquery(String mStudentID, String subjectId, Context context) throws java.sql.SQLException {

        QueryBuilder<GridCountDbHelper, Integer> queryBuilder = CommonUses.getHelper(context).getgridCountDao().queryBuilder();
        Where<GridCountDbHelper, Integer> where = queryBuilder.where();
        where.eq("StudentId", mStudentID);
        where.and();
        where.eq("SubjectId", subjectId);
        return queryBuilder.prepare();

    }
    /**
     * Records "NotifierOn" as true in "MyPref", then asks the system to start a messaging service;
     * the flag is written first, so it stays set even if the start throws.
     */
    private void startNotificationBgService(){
        sharededitor.putBoolean("NotifierOn",true).commit();
        try {

            Intent serviceIntent = new Intent("vvm.in2.firebase.MyFirebaseMessagingService");
            // Setting a package makes the intent explicit, which startService requires from
            // Android 5.0 on; an implicit service intent throws IllegalArgumentException there.
            serviceIntent.setPackage("vvm.in2.firebase");
            context.startService(serviceIntent);


        } catch (Exception ignored) {
            ignored.printStackTrace();
        }


    }
}
