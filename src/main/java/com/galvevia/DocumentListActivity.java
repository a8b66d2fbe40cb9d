/*
 * Shows a student's documents of one chosen document type in a list and lets the user download or
 * open each PDF. onCreate calls init to bind views and read the IsFromDashboard extra, then loads
 * the stored student from preferences and calls getDocumentType only when both a name and an id
 * were stored. getDocumentType either presets a fixed type and goes straight to getcounterAPI, or
 * opens the searchable picker, whose selection sets selectedDocumentId and then calls
 * getcounterAPI. getcounterAPI fills the RecyclerView through setAdapterandLIst, whose row
 * callback downloads or opens a PDF once the phone-state and storage permissions are granted.
 */
package com.galvevia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.galvevia.adapters.TimeLinePhotographListDocumentAdapter;
import com.galvevia.responsemodels.SampleSearchModel;
import com.galvevia.responsemodels.TextsListApiResponseObj;
import com.galvevia.responsemodels.TimeLinePhotographApiResponse;
import com.galvevia.responsemodels.TimeLinePhotographObject;
import com.galvevia.util.ApiClient;
import com.galvevia.util.ApiInterface;
import com.galvevia.util.Downloader;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;

import dmax.dialog.SpotsDialog;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class DocumentListActivity extends AppCompatActivity {
    /**
     * Request code sent with the permission request in requestPermission.
     */
    private static final int PERMISSION_REQUEST_CODE = 8907;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private Context context;

    private EditText studentEdittext,documentTypeEdittext;
    private TextInputLayout studentInputLayout,subjectInputLayout;
    private ArrayList<String> studentList,studentIDList,subjectList,subjectIdList;

    /**
     * Replaced by a new adapter on each successful getcounterAPI response.
     */
    public TimeLinePhotographListDocumentAdapter timeLinePhotographListDocumentAdapter;
    private PreferenceHelper sharedpreferencess;
    private String usename2;
    /**
     * Items for the document-type picker; getDocumentType clears it before each refill, so
     * repeated loads do not duplicate entries.
     */
    private ArrayList<SampleSearchModel> documentTypeSearchableList ;
    /**
     * This preference file is separate from the one read through sharedpreferencess; the editor is
     * created once in init and reused for every commit in the picker.
     */
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor sharededitor;

    /**
     * Document type id that getcounterAPI sends; it is set either from the picker or to the fixed
     * dashboard id before each call.
     */
    private String selectedDocumentId;

    /**
     * StudentName and StudentIds hold the stored values, or their own key names when the lookup
     * fell back to the key passed as the second argument.
     */
    public String studentId,subjectId,StudentName,StudentIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_list);

        // requireNonNull makes a missing action bar fail here, so the next two lines can use it
        // directly.
        Objects.requireNonNull(getSupportActionBar()).setTitle("List Of Document");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        // init must run first because it sets context, which the PreferenceHelper below and every
        // dialog use, and binds the fields the listeners attach to.
        init();

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        sharedpreferencess = new PreferenceHelper(context,"VidyaMandirSP");
        usename2 = sharedpreferencess.LoadStringPref("LASTLOGIN_USER", "LASTLOGIN_USER");
        sharedpreferencess.initPref();
        // The key is also passed as the second argument, and the check below treats a result equal
        // to that key as no stored student.
        StudentName = sharedpreferencess.LoadStringPref("StudentName", "StudentName");
        StudentIds = sharedpreferencess.LoadStringPref("StudentId", "StudentId");

        // Both values must differ from their keys. For example, a stored name while StudentIds is
        // still "StudentId" skips the fetch and leaves the picker list empty.
        if (!StudentName.equals("StudentName") && !StudentIds.equals("StudentId")) {
            getDocumentType();
        }

        // Opens the picker with the current list, which stays empty until getDocumentType has
        // returned.
        documentTypeEdittext.setOnClickListener(v -> openSearchableDialogforSpinner(documentTypeSearchableList,"DocumentType",documentTypeEdittext));

        studentEdittext.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                studentInputLayout.setHint("Student");
            } else {
                studentInputLayout.setHint("Select Student");
            }
        });

        // Asked once at start; setAdapterandLIst checks again before each download or view.
        if (!checkPermission()) {
            requestPermission();
        }

    }

    @SuppressLint("CommitPrefEdits")
    private void init(){
        // context is this activity, so the dialogs and toasts built with it belong to this window.
        context = this;

        sharedpreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        sharededitor = sharedpreferences.edit();

        mRecyclerView = findViewById(R.id.timelineDetailsRecycler);
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);

        documentTypeEdittext = findViewById(R.id.subjectEditext);
        studentList=new ArrayList<>();
        studentIDList =new ArrayList<>();
        subjectList=new ArrayList<>();
        subjectIdList=new ArrayList<>();
        documentTypeSearchableList=new ArrayList<>();
        studentEdittext = findViewById(R.id.studentNameEdittext);
        studentInputLayout = findViewById(R.id.studentInputLayout);
        subjectInputLayout = findViewById(R.id.subjectInputLayout);
        // The intent must carry the IsFromDashboard string, or requireNonNull throws here. "Yes",
        // in any letter case, locks the type field because getDocumentType then presets the type
        // itself.
        if(Objects.requireNonNull(Objects.requireNonNull(getIntent().getExtras()).getString("IsFromDashboard")).equalsIgnoreCase("Yes")){
            documentTypeEdittext.setEnabled(false);
            documentTypeEdittext.setFocusable(false);

        }else {
            documentTypeEdittext.setEnabled(true);
            documentTypeEdittext.setFocusable(true);

        }


    }

    /**
     * Builds a fresh adapter for the given list and replaces the previous one. The row callback
     * receives a PDF link, a month label and a key: only the key "download" saves the file, and
     * any other key opens PdfViewActivity with all three values.
     */
    private void setAdapterandLIst(List<TimeLinePhotographObject> timeLineActionDetailsObjects) {
        timeLinePhotographListDocumentAdapter = new TimeLinePhotographListDocumentAdapter(context, timeLineActionDetailsObjects, (pdfLink,PdfMonth,key) -> {
            // Permissions are rechecked on each tap. If any is missing, the tap only triggers a
            // new request, so the user has to tap again after granting.
            if (checkPermission()) {

                if (key.equals("download")) {


                    final ProgressDialog progDailog = new ProgressDialog(DocumentListActivity.this);
                    progDailog.setMessage("Downloading...");
                    progDailog.show();

                    // Files go into a "pdf" folder at the external storage root; mkdir's result is
                    // ignored, so an existing folder is fine.
                    String root = Environment.getExternalStorageDirectory().toString();
                    File myDir = new File(root, "pdf");
                    myDir.mkdir();

                    // For example, PdfMonth "March" gives "Result March.pdf", so downloading the
                    // same month again reuses that path.
                    String name = "Result " + PdfMonth + ".pdf";

                    File file = new File(myDir, name);
                    try {
                        // createNewFile returns false when the file already exists, and that is
                        // not treated as an error; only an IOException stops the download here.
                        file.createNewFile();

                    } catch (IOException e) {
                        e.printStackTrace();
                        progDailog.dismiss();
                        Toast.makeText(context, "Unable to save the file.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The boolean from DownloadFile picks between the success dialog and the
                    // failure toast, and the progress dialog is dismissed in both cases once the
                    // call returns.
                    if (Downloader.DownloadFile(pdfLink, file, DocumentListActivity.this, file.getAbsolutePath(), key)) {
                        new android.app.AlertDialog.Builder(context).setTitle("File downloaded").setMessage("Your file has been downloaded in :- " + file.getAbsolutePath()).setPositiveButton("OK", (dialog, which) -> {

                        }).show();
                    } else {
                        Toast.makeText(context, "Unable to download the file.", Toast.LENGTH_SHORT).show();
                    }
                    progDailog.dismiss();



                } else {
                    // The key is passed on too, so PdfViewActivity receives the same three values
                    // the row supplied.
                    Bundle extras = new Bundle();
                    Intent i = new Intent(DocumentListActivity.this, PdfViewActivity.class);
                    extras.putString("PdfLink", pdfLink);
                    extras.putString("PdfMonth", PdfMonth);
                    extras.putString("Key", key);
                    i.putExtras(extras);
                    startActivity(i);
                }

            } else {
                requestPermission();
            }


        });
        mRecyclerView.setAdapter(timeLinePhotographListDocumentAdapter);
        timeLinePhotographListDocumentAdapter.notifyDataSetChanged();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground; the default key name is never shown as a student
        // name.
        if (!StudentName.equals("StudentName")) {
            studentEdittext.setText(StudentName);
        }

    }


    /**
     * Called before the picker opens so the soft keyboard does not cover it; it does nothing when
     * no view has focus.
     */
    private void hidekeyboardmethod(){
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Reads the student id again from preferences rather than using StudentIds, and sends it with
     * selectedDocumentId, which must be set before this call. The spinner dialog stays up until
     * either callback cancels it.
     */
    private void getcounterAPI() {
        try {
            String stuId = sharedpreferencess.LoadStringPref("StudentId", "StudentId");

            AlertDialog dialog = new SpotsDialog(context, "Getting Data...", R.style.Custom);
            dialog.show();
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<TimeLinePhotographApiResponse> apiCall = apiService.timelineDocumentAPI(stuId,selectedDocumentId);
            apiCall.enqueue(new Callback<TimeLinePhotographApiResponse>() {
                @Override
                public void onResponse(@NonNull Call<TimeLinePhotographApiResponse> call, @NonNull Response<TimeLinePhotographApiResponse> response) {

                    // Only status 200 fills the list; any other code hides it without a message.
                    if (response.code() == 200) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        List<TimeLinePhotographObject> pf = response.body().getResult();
                        setAdapterandLIst(pf);
                        Toast.makeText(context,"Double tap or Pinch Zoom on Image to Zoom Image", Toast.LENGTH_LONG).show();


                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                    }

                    dialog.cancel();
                }

                @Override
                public void onFailure(@NonNull Call<TimeLinePhotographApiResponse> call, @NonNull Throwable t) {
                    dialog.cancel();
                    mRecyclerView.setVisibility(View.GONE);
                    Log.d("tag", "exeption is " + t.getMessage());
                    // A failure whose message says an array was expected is reported as no
                    // records. Connection failures get their own toast, and any other failure only
                    // hides the list and logs.
                    if (String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(context,"No record found.", Toast.LENGTH_SHORT).show();
                    } else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the text list with a single "Type" part set to DocumentType, then builds the picker
     * items from the result.
     */
    private void getDocumentType() {
        AlertDialog dialog=new SpotsDialog(context,"Getting Student...",R.style.Custom);
        dialog.show();
        HashMap<String, RequestBody> fullName = new HashMap<>();
        fullName.put("Type", NetworkUtils.createPartFromString("DocumentType"));

        FileUploadService fileUploadService =ApiClient.getClient().create(FileUploadService.class);
        Call<TextsListApiResponseObj> call =  fileUploadService.getTextsListAPI(fullName, null);
        call.enqueue(new Callback<TextsListApiResponseObj>() {
            @Override
            public void onResponse(@NonNull Call<TextsListApiResponseObj> call, @NonNull Response<TextsListApiResponseObj> response) {

                if(response.code()==200) {
                    List<TextsListApiResponseObj.ResultBean> res = response.body().getResult();

                    documentTypeSearchableList.clear();

                    for(TextsListApiResponseObj.ResultBean result:res){
                        // The literal text "u0027" is replaced by an apostrophe and "u0026" by an
                        // ampersand, so "Parentu0027s" is shown as "Parent's"; the dashboard
                        // preset below applies the same replacement.
                        documentTypeSearchableList.add(new SampleSearchModel(result.getText().replace("u0027","'").replace("u0026","&"),result.getTextListId()));
                        // When opened from the dashboard, the document type is preset to this fixed id
                        if(Objects.requireNonNull(Objects.requireNonNull(getIntent().getExtras()).getString("IsFromDashboard")).equalsIgnoreCase("Yes")) {
                            if (result.getTextListId().equalsIgnoreCase("bbcd9c25-836b-4465-aeaf-83a6667d799d")) {
                                documentTypeEdittext.setText(result.getText().replace("u0027","'").replace("u0026","&"));
                            }
                        }
                    }

                    // Once the list is built, the dashboard path loads the fixed type at once;
                    // otherwise the picker opens by itself so the user must choose.
                    if(Objects.requireNonNull(Objects.requireNonNull(getIntent().getExtras()).getString("IsFromDashboard")).equalsIgnoreCase("Yes")){
                        selectedDocumentId="bbcd9c25-836b-4465-aeaf-83a6667d799d";
                        getcounterAPI();
                    }else {
                        openSearchableDialogforSpinner(documentTypeSearchableList, "DocumentType", documentTypeEdittext);
                    }
                }
                else{
                    // The spinner is cancelled after both branches, including this error path.
                    CommonUses.printErrorMessage(response, documentTypeEdittext);
                }
                dialog.cancel();

            }

            @Override
            public void onFailure(@NonNull Call<TextsListApiResponseObj> call, @NonNull Throwable t) {
                dialog.cancel();
                if (String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                    Toast.makeText(context,"No record found for document type.",Toast.LENGTH_SHORT).show();
                } else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                } else {
                    // Any other failure shows the same message as the parse case.
                    Toast.makeText(context,"No record found for document type.",Toast.LENGTH_SHORT).show();

                }
            }
        });
    }


    /**
     * type serves as the dialog title, as the search hint, and as the tag that decides what a
     * selection does; only "DocumentType" triggers a load.
     */
    private void openSearchableDialogforSpinner( ArrayList<SampleSearchModel> arr, String type, EditText editText){
        hidekeyboardmethod();
        new SimpleSearchDialogCompat<>(context,type,"Search for "+type+"...",
                null, arr, (baseSearchDialogCompat, item, position) -> {
            // The chosen title is shown even when the connection check below fails, while
            // selectedDocumentId keeps its earlier value.
            editText.setText(item.getTitle());
            baseSearchDialogCompat.dismiss();

            String selectedType=item.getTitle();
            String selectedId=item.getmId();

            if (type.equals("DocumentType")) {

                if (new ConnectionDetector(context).isConnectingToInternet()) {
                    selectedDocumentId= selectedId;

                    // Each commit writes to disk synchronously before the load starts; the keys
                    // reuse "stprogress_selectedSubject" names for the document type.
                    sharededitor.putString("stprogress_selectedSubjectId", selectedId).commit();
                    sharededitor.putString("stprogress_selectedSubjectName", selectedType).commit();

                    getcounterAPI();
                } else {
                    CommonUses.showMessageSnackbarForError(context, documentTypeEdittext, "No internet connection. Please check your internet connection.");
                }

            }

        }).show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Makes the action bar's up arrow behave like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Returns true only if all three permissions are granted; phone state is required along with
     * storage read and write.
     */
    private boolean checkPermission() {
        int result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int result2 = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        int result3 = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);
        return result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED && result3 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        try {
            // Asks for the same three permissions that checkPermission tests, so a single grant
            // makes later checks pass.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } catch (Exception e) {
            Toast.makeText(this,"Please grant permission.",Toast.LENGTH_SHORT).show();
        }
    }

}
