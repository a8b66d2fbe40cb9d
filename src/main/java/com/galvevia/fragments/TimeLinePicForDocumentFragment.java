/*
 * Lets a user pick a student and a document type, then fetches and lists the timeline documents
 * for that pair. On creation it restores a saved student from the "VidyaMandirSP" preferences and
 * loads the document types. When online it also fetches the student list, whose names and ids fill
 * two parallel lists. Picking a student in the list dialog records the id through
 * setProjectSelection and reloads the document types. Picking a document type in the searchable
 * dialog sets selectedDocumentId and calls getcounterAPI, whose response feeds setAdapterandLIst.
 * Choices are also written to the "MyPref" preferences, and storage read and write permissions are
 * requested on first display.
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
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.galvevia.CommonUses;
import com.galvevia.ConnectionDetector;
import com.galvevia.PdfViewerInterface;
import com.galvevia.PreferenceHelper;
import com.galvevia.R;
import com.galvevia.VMTDriveMenuActivity;
import com.galvevia.adapters.SpAdapter;
import com.galvevia.adapters.TimeLinePhotographListDocumentAdapter;
import com.galvevia.responsemodels.SampleSearchModel;
import com.galvevia.responsemodels.StudentObject;
import com.galvevia.responsemodels.StudentResponse;
import com.galvevia.responsemodels.SubjectObject;
import com.galvevia.responsemodels.SubjectResponse;
import com.galvevia.responsemodels.TextsListApiResponseObj;
import com.galvevia.responsemodels.TimeLinePhotographApiResponse;
import com.galvevia.responsemodels.TimeLinePhotographObject;
import com.galvevia.util.ApiClient;
import com.galvevia.util.ApiInterface;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;
import com.google.gson.Gson;

import dmax.dialog.SpotsDialog;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * The host activity must be a VMTDriveMenuActivity, because onResume casts the context to it to
 * set the action bar title.
 */
public class TimeLinePicForDocumentFragment extends Fragment {
    private TextView siteName, lastupdatedTv;
    private EditText subjectEdittext, studentEdittext, documentTypeEdittext;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * StudentName and StudentIds are read with the key itself as the default value. A value equal
     * to its key therefore means nothing was saved.
     */
    public String examinationId, subjectId, studentId, StudentName, StudentIds;
    private SpAdapter adapter;
    public TimeLinePhotographListDocumentAdapter timeLinePhotographListDocumentAdapter;
    /**
     * studentList and studentIDList are filled together by getStudentAPI, so index i in one
     * matches index i in the other. The dialogs and setProjectSelection rely on this when they
     * read both lists by the same position. subjectList and subjectIdList are paired the same way
     * by getSubjectAPi.
     */
    private ArrayList<String> studentIDList, subjectIdList, studentList, subjectList;
    private SearchView edittextsearch;
    private Context context;
    private String selectedDocumentId, selctedStudentID,
            selectedSubjectId;
    /**
     * The "MyPref" store is kept apart from the PreferenceHelper store. Each put on its editor is
     * followed by commit(), which writes synchronously before the next step runs.
     */
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor sharededitor;
    String mobile;
    private PreferenceHelper sharedpreferencess;
    private TextInputLayout studentInputLayout, subjectInputLayout;
    /**
     * getDocumentType rebuilds this list in place, and the same list object is handed to the
     * search dialog. The dialog therefore shows whatever the list holds when it is opened, and
     * that can be empty if the request has not finished yet.
     */
    private ArrayList<SampleSearchModel> documentTypeSearchableList;
    /**
     * The sp* fields mirror the last student and subject picks, alongside the copies written to
     * "MyPref".
     */
    String usename2,  spSelectedStudentId, spSelectedStudentname, spSelectedSubjectId,
            spSelectedSubjectName;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.timelinedetails_document_fragment, null);
        // init must run first, because it sets context, which the PreferenceHelper below and every
        // later request depend on.
        init(v);
        setHasOptionsMenu(true);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        sharedpreferencess = new PreferenceHelper(context, "VidyaMandirSP");
        // usename2 is the value sent to the student request as the parent's identifier.
        usename2 = sharedpreferencess.LoadStringPref("LASTLOGIN_USER", "LASTLOGIN_USER");
        sharedpreferencess.initPref();
        StudentName = sharedpreferencess.LoadStringPref("StudentName", "StudentName");
        StudentIds = sharedpreferencess.LoadStringPref("StudentId", "StudentId");
        // Both values must differ from their own keys before the saved student is used. For
        // example, if nothing was stored, StudentName stays "StudentName" and this block is
        // skipped. If a student was stored, the field is prefilled and the document types are
        // loaded, so the user can go straight to choosing a type.
        if (!StudentName.equals("StudentName") && !StudentIds.equals("StudentId")) {
            studentEdittext.setText( StudentName);
            selctedStudentID = StudentIds;
            getDocumentType();
            Log.d("tag", "List Student ID -> " + StudentIds);
        }
        ConnectionDetector cd = new ConnectionDetector(context);
        // The student list is fetched only when a connection exists. Offline, studentList stays
        // empty and the student dialog shows no rows.
        if (cd.isConnectingToInternet()) {
            getStudentAPI();
        }

        documentTypeEdittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchableDialogforSpinner(documentTypeSearchableList, "DocumentType", documentTypeEdittext);
            }
        });

        studentEdittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialogforSpinner(studentList, getResources().getString(R.string.studentName), studentEdittext);

            }
        });

        // The hint text changes with focus, showing the shorter label while the field is active.
        studentEdittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    studentInputLayout.setHint("Student");
                } else {
                    studentInputLayout.setHint("Select Student");
                }
            }
        });

        // If either storage permission is missing, both are requested together with request code
        // 200.
        boolean result = checkPermission();

        if (!result) {
            requestPermission();
        }
        return v;
    }

    /**
     * Binds the views and creates the empty lists that the network callbacks later fill. The
     * document type field is looked up by the id subjectEditext.
     */
    private void init(View v) {

        context = getActivity();
        ButterKnife.bind(this, v);
        // The editor is created once here and reused for every later put and remove on "MyPref".
        sharedpreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        sharededitor = sharedpreferences.edit();
        mRecyclerView = (RecyclerView) v.findViewById(R.id.timelineDetailsRecycler);
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        documentTypeEdittext = (EditText) v.findViewById(R.id.subjectEditext);


        studentList = new ArrayList<>();
        studentIDList = new ArrayList<>();
        subjectList = new ArrayList<>();
        subjectIdList = new ArrayList<>();
        documentTypeSearchableList = new ArrayList<>();
        studentEdittext = (EditText) v.findViewById(R.id.studentNameEdittext);
        studentInputLayout = (TextInputLayout) v.findViewById(R.id.studentInputLayout);
        subjectInputLayout = (TextInputLayout) v.findViewById(R.id.subjectInputLayout);
    }

    /**
     * Builds a new adapter for every response, so the visible list is replaced rather than
     * appended to.
     */
    private void setAdapterandLIst(List<TimeLinePhotographObject> timelineList) {
        timeLinePhotographListDocumentAdapter = new TimeLinePhotographListDocumentAdapter(context, timelineList, new PdfViewerInterface() {
            @Override
            public void PDFViewverListener(String frmbtn, String url, String title) {
            }
        });
        mRecyclerView.setAdapter(timeLinePhotographListDocumentAdapter);
        timeLinePhotographListDocumentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        // Each time the fragment resumes, the title is set and a saved student name is written
        // back into the field.
        super.onResume();
        ((VMTDriveMenuActivity) context).getSupportActionBar().setTitle(context.getResources().getString(R.string.sitePhotographs));
        // Only the name is checked here, unlike onCreateView, which also checks the id.
        if (!StudentName.equals("StudentName")) {
            studentEdittext.setText(StudentName);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The notification action is hidden while this fragment is shown.
        menu.findItem(R.id.action_notification).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Returns true only when both storage permissions are granted; a single granted permission
     * still counts as missing.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE);
        int resultreadpermission = ContextCompat.checkSelfPermission(getActivity(), READ_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED && resultreadpermission == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // The code 200 is the one matched in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(getActivity(), new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, 200);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 200:
                // grantResults follows the order of the requested array, so index 0 is write and
                // index 1 is read. An empty array, which occurs when the request is interrupted,
                // skips all handling.
                if (grantResults.length > 0) {
                    boolean writeAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean readAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (writeAccepted && readAccepted) {
                        Toast.makeText(getActivity(), "Permission Granted", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();

                        // The rationale dialog is shown only on API 23 and above, and only when
                        // the system reports that it should be. Its OK button asks again through
                        // the fragment with the same code 200, so the new result comes back to
                        // this method.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
                                return;
                            }
                        }

                    }
                }
                break;
        }
    }

    /**
     * The Cancel button has no listener, so it only dismisses the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Shows a progress dialog and requests the students for usename2. The mobile value read here
     * is only logged. On success, each student is appended to both parallel lists, and the full
     * result is stored as JSON under "userStudentList" in "MyPref".
     */
    private void getStudentAPI() {
        final SpotsDialog dialog = new SpotsDialog(context, "Getting Students...", R.style.Custom);
        dialog.show();
        sharedpreferencess = new PreferenceHelper(getActivity(), "VidyaMandirSP");
        sharedpreferencess.initPref();
        mobile = sharedpreferencess.LoadStringPref("USER_MOBILENO", "USER_MOBILENO");
        Log.d("tag", "Home Page MOBILE No ---------------->>>->  " + mobile);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("FMobNo", usename2);
        Log.d("tag", "Home Hashmap mobileNo ------>>---->>>>>>>>------->  " + mobile);
        try {

            retrofit2.Call<StudentResponse> responsebodycall = apiService.getStudentsName(
                    usename2
            );
            responsebodycall.enqueue(new Callback<StudentResponse>() {
                @Override
                public void onResponse(retrofit2.Call<StudentResponse> call, retrofit2.Response<StudentResponse> response) {
                    // Only status 200 counts as success. Any other status is passed to
                    // CommonUses.printErrorMessage, anchored on the document type field.
                    if (response.code() == 200) {
                        StudentResponse studentResponse = response.body();
                        for (StudentObject studentObject : studentResponse.getResult()) {
                            studentList.add(studentObject.getStudentFullName());
                            studentIDList.add(studentObject.getStudentId());
                        }
                        // The result is serialised with Gson and then parsed into a JSONArray
                        // before it is stored. A parse failure is printed and leaves the saved
                        // list unchanged, while the in-memory lists are already filled.
                        Gson gson = new Gson();
                        String json = gson.toJson(studentResponse.getResult());
                        JSONArray sampleArraySharePrefs;
                        try {
                            sampleArraySharePrefs = new JSONArray(json);
                            sharededitor.putString("userStudentList", sampleArraySharePrefs.toString()).commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        CommonUses.printErrorMessage(response, documentTypeEdittext);
                    }
                    // The progress dialog is cancelled in both the success and the error branch,
                    // as well as in onFailure.
                    dialog.cancel();
                }


                @Override
                public void onFailure(retrofit2.Call<StudentResponse> call, Throwable t) {
                    dialog.cancel();
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a plain list dialog and writes the tapped row into the given field. Follow-up work is
     * chosen by comparing dialogTitle with the string resources: the studentName title leads to a
     * student selection and the subject title to a subject selection.
     */
    private void openDialogforSpinner(List<String> listofData, final String dialogTitle, final EditText spinnerEdittext) {
        hidekeyboardmethod();
        adapter = new SpAdapter(context, listofData);
        adapter.notifyDataSetChanged();
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context)
                .setTitle(dialogTitle)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        spinnerEdittext.setText(listofData.get(which));
                        dialog.dismiss();
                        if (dialogTitle.equals(getResources().getString(R.string.studentName))) {
                            ConnectionDetector cd = new ConnectionDetector(context);
                            // Online, the document types are reloaded and the student is recorded.
                            // Offline, the student is still recorded, but the document type list
                            // keeps its old contents.
                            if (cd.isConnectingToInternet()) {
                                getDocumentType();
                                setProjectSelection(which);
                                studentInputLayout.setHint("Student");
                            } else {
                                setProjectSelection(which);
                            }

                        }
                        if (dialogTitle.equals(getResources().getString(R.string.subject))) {
                            subjectInputLayout.setHint("Subject");
                            ConnectionDetector cd = new ConnectionDetector(context);
                            // The subject is recorded only when online. It is stored both in
                            // "MyPref" and in the sp* fields, using the same row index into
                            // subjectIdList and subjectList.
                            if (cd.isConnectingToInternet()) {

                                selectedSubjectId = subjectIdList.get(which);
                                sharededitor.putString("selectedSubjectId", selectedSubjectId).commit();
                                sharededitor.putString("selectedSubjectName", subjectList.get(which)).commit();
                                spSelectedSubjectId = selectedSubjectId;
                                spSelectedSubjectName = subjectList.get(which);
                                cd = new ConnectionDetector(context);
                                if (cd.isConnectingToInternet()) {

                                }
                            }
                        }

                    }
                });
        builder.create().show();
    }

    /**
     * Hides the soft keyboard before a dialog opens; nothing happens if no view currently has
     * focus.
     */
    private void hidekeyboardmethod() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Both subject lists are cleared and then refilled in the same loop, so they stay the same
     * length and in matching order.
     */
    private void getSubjectAPi(String classId) {
        final SpotsDialog dialog = new SpotsDialog(context, "Getting Subjects...", R.style.Custom);
        dialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        try {
            Call<SubjectResponse> subjectResponseCall = apiInterface.getSubjectList(
                    classId
            );
            subjectResponseCall.enqueue(new Callback<SubjectResponse>() {
                @Override
                public void onResponse(Call<SubjectResponse> call, Response<SubjectResponse> response) {
                    if (response.code() == 200) {
                        SubjectResponse subjectResponse = response.body();
                        List<SubjectObject> subjectObjects = subjectResponse.getResult();
                        subjectList.clear();
                        subjectIdList.clear();
                        for (SubjectObject subjectObject : subjectObjects) {
                            // The literal text "u0027" becomes an apostrophe and "u0026" becomes
                            // an ampersand. For example, "Maths u0026 Science" is shown as "Maths
                            // & Science".
                            subjectList.add(subjectObject.getSubject().replace("u0027", "'").replace("u0026", "&"));
                            subjectIdList.add(subjectObject.getSubjectId());
                        }
                    } else {
                        CommonUses.printErrorMessage(response, documentTypeEdittext);
                    }
                    dialog.cancel();
                }

                @Override
                public void onFailure(Call<SubjectResponse> call, Throwable t) {
                    dialog.cancel();
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the student at the given row from both parallel lists. For example, which = 2 selects
     * the third name and the third id. Any saved subject is removed, so a subject chosen for the
     * previous student is not kept, and a toast prompts for the next step.
     */
    private void setProjectSelection(int which) {
        selctedStudentID = studentIDList.get(which);
        sharededitor.putString("selectedStudentId", selctedStudentID).commit();
        sharededitor.putString("selectedStudentName", studentList.get(which)).commit();
        sharededitor.remove("selectedSubjectId").commit();
        sharededitor.remove("selectedSubjectName").commit();
        spSelectedStudentId = selctedStudentID;
        spSelectedStudentname = studentList.get(which);
        CommonUses.showToast(getActivity(),"Please select Document Type.");
    }

    /**
     * Shows a progress dialog, then requests the documents for the chosen student and document
     * type. On status 200 the list is shown and filled. On any other status, or on failure, the
     * list is hidden.
     */
    private void getcounterAPI() {
        try {
            sharedpreferencess.LoadStringPref("StudentId", "StudentId");
            sharedpreferencess.LoadStringPref("SubjectId", "SubjectId");
            final SpotsDialog dialog = new SpotsDialog(context, "Getting Data...", R.style.Custom);
            dialog.show();
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

            // Both ids come from earlier picks. selctedStudentID is set from the saved student or
            // in setProjectSelection, and selectedDocumentId is set only when a document type is
            // chosen.
            Call<TimeLinePhotographApiResponse> responsebodycall = apiService.timelineDocumentAPI(
                    selctedStudentID,
                    selectedDocumentId
            );
            responsebodycall.enqueue(new Callback<TimeLinePhotographApiResponse>() {
                @Override
                public void onResponse(Call<TimeLinePhotographApiResponse> call, Response<TimeLinePhotographApiResponse> response) {
                    if (response.code() == 200) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        TimeLinePhotographApiResponse timelineApiResponse = response.body();
                        List<TimeLinePhotographObject> timeLIneList = timelineApiResponse.getResult();
                        setAdapterandLIst(timeLIneList);
                        // The zoom hint is shown after every successful load.
                        Toast.makeText(context,"Double tap or Pinch Zoom on Image to Zoom Image",Toast.LENGTH_LONG).show();
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                    }
                    dialog.cancel();
                }

                @Override
                public void onFailure(Call<TimeLinePhotographApiResponse> call, Throwable t) {
                    dialog.cancel();
                    mRecyclerView.setVisibility(View.GONE);
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends a multipart field "Type" with the value "DocumentType" to the texts list service. On
     * status 200 it rebuilds the searchable list as title and id pairs from each result.
     */
    private void getDocumentType() {
        final SpotsDialog dialog = new SpotsDialog(context, "Getting Student...", R.style.Custom);
        dialog.show();
        RequestBody textType;
        HashMap<String, RequestBody> stringRequestBodyHashMap = new HashMap<>();

        textType = NetworkUtils.createPartFromString("DocumentType");
        stringRequestBodyHashMap.put("Type", textType);
        FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
        // The second argument is passed as null; only the map carries request data.
        Call<TextsListApiResponseObj> call = service.getTextsListAPI(stringRequestBodyHashMap, null);
        call.enqueue(new Callback<TextsListApiResponseObj>() {
            @Override
            public void onResponse(Call<TextsListApiResponseObj> call, Response<TextsListApiResponseObj> response) {
                if (response.code() == 200) {
                    TextsListApiResponseObj textsListApiResponseObj = response.body();
                    List<TextsListApiResponseObj.ResultBean> resultBeanList = textsListApiResponseObj.getResult();
                    documentTypeSearchableList.clear();
                    for (TextsListApiResponseObj.ResultBean resultBean : resultBeanList) {
                        documentTypeSearchableList.add(new SampleSearchModel(resultBean.getText(), resultBean.getTextListId()));
                    }
                } else {
                    CommonUses.printErrorMessage(response, documentTypeEdittext);
                }
                dialog.cancel();
            }

            @Override
            public void onFailure(Call<TextsListApiResponseObj> call, Throwable t) {
                dialog.cancel();
                Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Opens a searchable dialog over the given list. Only the "DocumentType" title triggers
     * follow-up work.
     */
    private void openSearchableDialogforSpinner(ArrayList<SampleSearchModel> listofData, final String dialogTitle, final EditText spinnerEdittext) {
        hidekeyboardmethod();
        SimpleSearchDialogCompat<SampleSearchModel> searchDialogCompat = new SimpleSearchDialogCompat<>(getActivity(), dialogTitle,
                "Search for " + dialogTitle + "..."
                , null, listofData,
                new SearchResultListener<SampleSearchModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog, SampleSearchModel item, int position) {
                        // The field shows the picked title before the connection is checked, so it
                        // changes even when offline.
                        spinnerEdittext.setText(item.getTitle());
                        dialog.dismiss();
                        String slectedSpinnerTtems = item.getTitle();
                        String slectedSpinnerTtemsId = item.getmId();
                        if (dialogTitle.equals("DocumentType")) {
                            ConnectionDetector cd = new ConnectionDetector(context);
                            // Online, the document type id is kept, saved under the stprogress_
                            // keys, and the documents are fetched. Offline, a snackbar is shown
                            // and selectedDocumentId keeps its previous value.
                            if (cd.isConnectingToInternet()) {
                                selectedDocumentId = slectedSpinnerTtemsId;
                                sharededitor.putString("stprogress_selectedSubjectId", slectedSpinnerTtemsId).commit();
                                sharededitor.putString("stprogress_selectedSubjectName", slectedSpinnerTtems).commit();
                                getcounterAPI();
                            } else {
                                CommonUses.showMessageSnackbarForError(context,documentTypeEdittext, "No internet connection. Please check your internet connection.");
                            }
                        }
                    }
                });
        searchDialogCompat.show();
    }
}
