/*
 * Lets the user record a photo with remarks for a chosen student, subject, activity and
 * examination type, and posts it to the server as a multipart form. The pickers form a cascade.
 * onResume loads the students; picking a student loads subjects, picking a subject loads
 * activities, and picking an activity loads examination types. Each load is an asynchronous
 * Retrofit call that fills parallel name, id and search-model lists. The chosen ids live in fields
 * shared by the listeners and the submit methods, and are also written to preferences. The photo
 * comes from the camera, through a MediaStore row created before capture, or from the gallery; its
 * path is kept for upload and a scaled preview is shown. Submit validates, compresses the photo,
 * uploads it and, on a success status, replaces the screen with the home fragment.
 */
package com.galvevia.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galvevia.CommonUses;
import com.galvevia.ConnectionDetector;
import com.galvevia.PreferenceHelper;
import com.galvevia.R;
import com.galvevia.adapters.SpAdapter;
import com.galvevia.database.DatabaseHelper;
import com.galvevia.database.SiteProgressEntryDbHelper;
import com.galvevia.responsemodels.ActivityObject;
import com.galvevia.responsemodels.ActivityResponse;
import com.galvevia.responsemodels.ExaminationTypeObject;
import com.galvevia.responsemodels.ExaminationTypeResponse;
import com.galvevia.responsemodels.SampleSearchModel;
import com.galvevia.responsemodels.StudentObject;
import com.galvevia.responsemodels.StudentResponse;
import com.galvevia.responsemodels.SubjectObject;
import com.galvevia.responsemodels.SubjectResponse;
import com.galvevia.util.ApiClient;
import com.galvevia.util.ApiInterface;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;
import com.galvevia.util.ProgressRequestBody;
import com.bumptech.glide.Glide;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.nanchen.compresshelper.CompressHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import dmax.dialog.SpotsDialog;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * The fragment is also the upload progress listener. Each request body built in the submit methods
 * is given this instance, so onProgressUpdate, onError and onFinish here are called while the
 * photo part is written.
 */
public class ActivityPhotoFragment extends Fragment implements ProgressRequestBody.UploadCallbacks {


    private EditText dateEt;
    private EditText examinationTypeEdittext;
    private EditText activityEdittext;
    private EditText subjectEdittext;
    private RelativeLayout recordPicRelative;
    private EditText studentNameEdittext;
    private EditText remarksEditetxt;
    private ImageView imageName;
    private Button submitPhotoButton;
    private Context context;
   /**
    * Request code for the gallery pick. onActivityResult tells the gallery and camera flows apart
    * only by request code, so this value and REQUEST_CAMERA must differ.
    */
   private static int RESULT_LOAD_IMAGE = 1;
    private Bitmap thumbnail;
    private Bitmap thumbnail1;
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Request code for the camera capture. onActivityResult uses it both to delete an abandoned
     * MediaStore row and to read the captured file.
     */
    protected static final int REQUEST_CAMERA = 1888;
    private File imgFile1;
    private Uri selectedImageUri1;
    /**
     * MediaStore row inserted just before the camera starts; the camera writes the picture into
     * it. The camera branch of onActivityResult never reads the result intent, so this URI is the
     * only link back to the captured picture.
     */
    private Uri imageUriglobal;
    /**
     * Each name list runs in parallel with its id list and its searchable list, so the i-th
     * entries describe the same server record. In this class the name lists are read only for the
     * emptiness check before a picker opens; the searchable lists feed the picker itself.
     */
    private ArrayList<String> activityList;
    private ArrayList<String> activityIdList;
    private SpAdapter adapter;
    private ArrayList<String> examinationTypeIdList;
    private ArrayList<String> examinationTypeList;
    private ArrayList<String> studentNameIdList;
    private ArrayList<String> studentNameList;
    private ArrayList<String> subjectIdList;
    private ArrayList<String> subjectList;
    private ArrayList<SampleSearchModel> activitySearchableList;
    /**
     * Ids of the current choices. They start from saved preferences in onCreateView, change when a
     * picker item is chosen, and are sent as form fields by both submit methods.
     */
    private String selctedActivityId;
    private String selectedExaminationTypeId;
    private ArrayList<SampleSearchModel> examinationTypeSearchableList;
    private String selectedStudentNameID;
    private ArrayList<SampleSearchModel> studentNameSearchableList;
    private String selectedSubjectId;
    private ArrayList<SampleSearchModel> subjectSearchableList;
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor sharededitor;
    /**
     * Absolute path of the chosen or captured picture. An empty value means no photo yet, which
     * chekvalidation rejects. The submit methods compress this file, not the preview bitmap.
     */
    private String selectedpicturePathFather ="";
    private CardView alertCard;
    /**
     * Set only after the student list comes back with HTTP 200, so onResume fetches it again on
     * later resumes until one load succeeds.
     */
    private boolean studentloaded=false;
    CircleImageView fatherProfileIMage ;
    private ImageView recorded_pic ;
    String userId;
    private PreferenceHelper sharedpreferencess;

    /**
     * ORMLite helper acquired in createdbhelper and released in onDestroy. The null checks on both
     * sides keep exactly one acquire paired with one release per fragment instance.
     */
    private DatabaseHelper databaseHelper = null;

    ProgressDialog progressBar;

    String latti="";
    String longi="";
    PreferenceHelper sharedpreference;
    /**
     * Read from the fragment arguments. The exact string "true" selects the timeline branch, both
     * for refilling the form and for choosing the submit method.
     */
    public String fromTimeline;
    String mobile;

    /**
     * Display names saved in preferences; here they are used only to refill the picker fields when
     * the screen opens.
     */
    public String subjectName,studentName,examinationTypeName,activityName;
    public String studentId,examinationId,subjectId;
    public String usename2;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_activity_photo, null);

        // init must run first: it sets context, the views and the empty lists that every listener
        // and call below depends on.
        init(view);

        // Without this the host would not call onPrepareOptionsMenu, where the notification item
        // is hidden.
        setHasOptionsMenu(true);

        submitPhotoButton = (Button)view.findViewById(R.id.submitap);
        // The fragment must be created with arguments that hold fromTimeline; both the submit
        // listener and the refill logic below call equals on this value.
        fromTimeline=getArguments().getString("fromTimeline");

        // A second preference store, separate from the MyPref store opened in init. Both the login
        // user and the saved selections are read from it.
        sharedpreferencess = new PreferenceHelper(context, "VidyaMandirSP");
        // usename2 is the value that getStudentAPI sends to the student-list call.
        usename2 = sharedpreferencess.LoadStringPref("LASTLOGIN_USER", "LASTLOGIN_USER");


        // Each key is loaded with its own name as the default. The checks further down treat a
        // value equal to that default as meaning nothing was saved.
        selectedStudentNameID = sharedpreferencess.LoadStringPref("StudentId", "StudentId");
        selectedSubjectId = sharedpreferencess.LoadStringPref("SubjectId", "SubjectId");
        selctedActivityId = sharedpreferencess.LoadStringPref("activityID", "activityID");
        selectedExaminationTypeId = sharedpreferencess.LoadStringPref("examinationID", "examinationID");

        subjectName = sharedpreferencess.LoadStringPref("SubjectName","SubjectName");
        studentName = sharedpreferencess.LoadStringPref("StudentName","StudentName");
        examinationTypeName = sharedpreferencess.LoadStringPref("examinationName","examinationName");
        activityName =  sharedpreferencess.LoadStringPref("activityName","activityName");


        // Shows today's date and disables the field so the user cannot change it. The request
        // sends its own fresh timestamp in another format, not this text.
        dateEt.setText(CommonUses.getCurrentTimestamp("dd-MM-yyyy"));
        dateEt.setEnabled(false);

        // Each picker field opens the searchable dialog only when its name list already has
        // entries. Because the lists fill through the cascade of API calls, a field stays blocked
        // with a snackbar until its parent choice has loaded.
        studentNameEdittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (studentNameList.size() > 0) {
                    openSearchableDialogforSpinner(studentNameSearchableList, getResources().getString(R.string.studentName), studentNameEdittext);
                } else {
                    CommonUses.showSnackbar(studentNameEdittext, "Select Student Name ");
                }
            }
        });


        subjectEdittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subjectList.size() > 0) {
                    openSearchableDialogforSpinner(subjectSearchableList, getResources().getString(R.string.subject), subjectEdittext);
                } else {
                    CommonUses.showSnackbar(subjectEdittext, "Select Subject Type ");
                }
            }


        });

        activityEdittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activityList.size() > 0) {
                    openSearchableDialogforSpinner(activitySearchableList, getResources().getString(R.string.activity), activityEdittext);
                } else {
                    CommonUses.showSnackbar(activityEdittext, "Please Select Activity ");
                }
            }
        });

        examinationTypeEdittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(examinationTypeList.size() > 0) {

                    openSearchableDialogforSpinner(examinationTypeSearchableList,getResources().getString(R.string.examinationType),examinationTypeEdittext);

                } else {

                    CommonUses.showSnackbar(examinationTypeEdittext,"Select Examination Type First.");
                }
            }


        });

        // Tapping the photo view offers gallery or camera; the chosen picture comes back through
        // onActivityResult.
        imageName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               selectImage();
            }
        });

        submitPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hidekeyboardmethod();
               // Validation runs before the connection check. When both pass, fromTimeline picks
               // the submit method. The two send the same fields and differ only in the back stack
               // name used after a success.
               if(chekvalidation()){
                if (new ConnectionDetector(context).isConnectingToInternet()) {
                    if (fromTimeline.equals("true")) {
                        submitInsertEntry1();
                    }
                     else {
                        submitInsertEntry();

                    }
                } else {
                    CommonUses.showMessageSnackbarForError(context, submitPhotoButton, "No internet connection. Please check your internet connection.");
                }
            }
            }
        });

        // Permissions are requested only when any of the five is missing. The request is
        // asynchronous, and the rest of the screen setup continues without waiting for an answer.
        if (!checkPermission()) {
            requestPermission();

        }

        // Timeline entry refills all four fields and needs all eight saved values; any other entry
        // refills only student and subject and needs four. In both cases the subject and activity
        // lists are fetched for the saved ids so their pickers have data. The examination list is
        // not fetched, so that picker stays empty until an activity is chosen again.
        if (fromTimeline.equals("true")) {
            if (!selectedStudentNameID.equals("StudentId") && !selectedSubjectId.equals("SubjectId")
                    && !selctedActivityId.equals("activityID") && !selectedExaminationTypeId.equals("examinationID")
                    && !studentName.equals("StudentName") && !subjectName.equals("SubjectName")
                    && !examinationTypeName.equals("examinationName") && !activityName.equals("activityName")) {

                studentNameEdittext.setText(studentName);
                subjectEdittext.setText(subjectName);
                activityEdittext.setText(activityName);
                examinationTypeEdittext.setText(examinationTypeName);
                getSubjectAPi(selectedStudentNameID);
                getActivityAPi(selectedStudentNameID,selectedSubjectId);


            } } else {

            if (!selectedStudentNameID.equals("StudentId") && !selectedSubjectId.equals("SubjectId") &&
                    !studentName.equals("StudentName") && !subjectName.equals("SubjectName")) {
                studentNameEdittext.setText(studentName);
                subjectEdittext.setText(subjectName);
                getSubjectAPi(selectedStudentNameID);
                getActivityAPi(selectedStudentNameID,selectedSubjectId);


            }

        }

        return view;

    }


    /**
     * Returns whether the GPS provider is on, and an exception while reading the provider counts
     * as off. When it is off, a dialog offering the location settings is shown, but the method
     * returns false at once without waiting for the user.
     */
    private boolean checkForLocationEnabled() {
        LocationManager lm = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (!gps_enabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("Enable GPS");
            builder.setPositiveButton("Open settings",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            context.startActivity(intent);
                        }
                    });
            builder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
        }

        return gps_enabled;
    }

    /**
     * Checks the fields in order: date, student, subject, activity, then photo. It stops at the
     * first failure with an inline error and a toast. Examination type and remarks are not
     * checked, so a submit can go out without either being picked or filled.
     */
    private boolean chekvalidation() {

        if (dateEt.getText().toString().trim().isEmpty()) {
            dateEt.setError("Please Select Date");
            dateEt.requestFocus();
            CommonUses.showToast(getActivity(), "Please Select Date");
            return false;
        }
        if (studentNameEdittext.getText().toString().trim().isEmpty()) {
            studentNameEdittext.setError("Please Select Student Name");
            studentNameEdittext.requestFocus();
            CommonUses.showToast(getActivity(), "Please Select Student Name");
            return false;
        }
        if (subjectEdittext.getText().toString().trim().isEmpty()) {
            subjectEdittext.setError("Please Select Subject");
            subjectEdittext.requestFocus();
            CommonUses.showToast(getActivity(), "Please Select Subject");
            return false;
        }
        if (activityEdittext.getText().toString().trim().isEmpty()) {
            activityEdittext.setError("Please Select Activity");
            activityEdittext.requestFocus();
            CommonUses.showToast(getActivity(), "Please Select Activity");
            return false;
        }
        // The photo check reads the saved path, not the preview image, so only a completed pick or
        // capture counts.
        if (selectedpicturePathFather.isEmpty()) {
            CommonUses.showToast(getActivity(), "Please Take Photo.");
            return false;
        }


        return true;
    }
    /**
     * Returns true only when all five permissions are granted; any single missing one makes
     * onCreateView request the whole set again.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getActivity(), READ_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(getActivity(), CAMERA);
        int result3 = ContextCompat.checkSelfPermission(getActivity(), ACCESS_COARSE_LOCATION);
        int result4 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED &&
                result2 == PackageManager.PERMISSION_GRANTED && result3 == PackageManager.PERMISSION_GRANTED &&
                result4 == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * The order of this array fixes the index of each answer in grantResults: write, read, camera,
     * coarse location, fine location.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(getActivity(), new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE,
                CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Check the result of each permission granted
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            // Reads the five answers by position, in the same order the array in requestPermission
            // used.
            boolean writeAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean readAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            boolean cameraAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
            boolean coarselocation = grantResults[3] == PackageManager.PERMISSION_GRANTED;
            boolean finelocation = grantResults[4] == PackageManager.PERMISSION_GRANTED;

            // Any one denial counts as denied. If the system still wants a rationale for coarse
            // location, an OK/Cancel dialog asks again with the same request code, so that answer
            // comes back through this same method.
            if (writeAccepted && readAccepted && cameraAccepted && coarselocation && finelocation)
                Toast.makeText(getActivity(), "Permission Granted", Toast.LENGTH_SHORT).show();
            else {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                // The fragment's shouldShowRequestPermissionRationale and requestPermissions need
                // API 23, hence the version checks around them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION)) {
                        showMessageOKCancel("You need to allow access to the permissions",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA, ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION},
                                                    PERMISSION_REQUEST_CODE);
                                        }
                                    }
                                });
                        return;
                    }

                }


            }


        }
    }

    /**
     * Builds the platform AlertDialog rather than the support one used in checkForLocationEnabled.
     * Cancel has no listener, so it only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new android.app.AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Runs the query built by getRemainUploadedSiteEntry against the site-progress DAO.
     * databaseHelper must already exist, which init ensures through createdbhelper.
     */
    private List<SiteProgressEntryDbHelper> getSiteProgressEntryList() throws SQLException {
        return databaseHelper.getSiteprogressDao().query(getRemainUploadedSiteEntry());
    }

    public PreparedQuery<SiteProgressEntryDbHelper> getRemainUploadedSiteEntry() throws SQLException {
        QueryBuilder<SiteProgressEntryDbHelper, Integer> queryBuilderNotesofChildTable = databaseHelper.getSiteprogressDao().queryBuilder();
        // Matches the text value False in the UploadStatus column, so only rows that store exactly
        // that string are returned.
        queryBuilderNotesofChildTable.where().eq("UploadStatus", "False");
        PreparedQuery<SiteProgressEntryDbHelper> preparedQuery = queryBuilderNotesofChildTable.prepare();
        return preparedQuery;
    }

    /**
     * Builds the multipart request and sends it asynchronously. The picture at
     * selectedpicturePathFather is first compressed to a JPEG in the public Pictures directory. If
     * compression throws, file stays null and no photo part is built. A progress dialog the user
     * cannot cancel stays up until the callback or the outer catch closes it.
     */
    private void submitInsertEntry() {
        sharedpreference = new PreferenceHelper(getActivity(), "VidyaMandirSP");
        final String mobileno = sharedpreference.LoadStringPref("LASTLOGIN_USER", "LASTLOGIN_USER");
        // Timestamp sent as Dt, down to milliseconds. It is taken at submit time and is
        // independent of the dd-MM-yyyy text shown in the date field.
        String currentDateforSiteProress = CommonUses.getCurrentTimestamp("yyyy-MM-dd HH:mm:ss.SSS");
        String stprogress_selectedStudentNameId_local = sharedpreferences.getString("stprogress_selectedStudentNameId", "stprogress_selectedStudentNameId");
        String stprogress_selectedSubjectId_local = sharedpreferences.getString("stprogress_selectedSubjectId", "stprogress_selectedSubjectId");
        String stprogress_selectedActivityId_local = sharedpreferences.getString("stprogress_selectedActivityId", "stprogress_selectedActivityId");
        String stprogress_selectedExaminationTypeId_local = sharedpreferences.getString("stprogress_selectedExaminationTypeId", "stprogress_selectedExaminationTypeId");


        MultipartBody.Part body = null;
        File file = null;
        try {
            if (selectedpicturePathFather != null && !selectedpicturePathFather.isEmpty()) {
                File actualImage = new File(selectedpicturePathFather);
                file = new CompressHelper.Builder(getContext())
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath()).build()
                        .compressToFile(actualImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ProgressDialog finalProgress = null;
        try {
            finalProgress = new ProgressDialog(getActivity());
            finalProgress.setMessage("Submit Details...");
            finalProgress.setCancelable(false);
            finalProgress.show();
            final ProgressDialog finalProgress1 = finalProgress;

            sharedpreference = new PreferenceHelper(getActivity(), "VidyaMandirSP");
            sharedpreference.initPref();
             // The user id comes from the VidyaMandirSP store; the log line after it reads the
             // same key from MyPref for comparison.
             userId = sharedpreference.LoadStringPref("LOGGEDIN_USERID", "LOGGEDIN_USERID");
            Log.d("tag", "Activity Photo USER ID ---------->>>>------>>>->  " + userId);
            Log.d("tag", "login  user id >>>>>>>>" + sharedpreferences.getString("LOGGEDIN_USERID", "LOGGEDIN_USERID"));

            // Form fields: the ids come from the selection fields, Remarks from the trimmed
            // remarks text, InsertedByUserId from the login preference and FMobNo from the last
            // login user. Each value is wrapped as a text part before the map is sent.
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("Dt", NetworkUtils.createPartFromString(currentDateforSiteProress));
            map.put("StudentId", NetworkUtils.createPartFromString(selectedStudentNameID));
            map.put("SubjectId", NetworkUtils.createPartFromString(selectedSubjectId));
            map.put("ActivityId", NetworkUtils.createPartFromString(selctedActivityId));
            map.put("ExaminationTypeId", NetworkUtils.createPartFromString(selectedExaminationTypeId));
            map.put("Remarks", NetworkUtils.createPartFromString(remarksEditetxt.getText().toString().trim()));
            map.put("InsertedByUserId", NetworkUtils.createPartFromString(userId));
            map.put("FMobNo", NetworkUtils.createPartFromString(mobileno));




            // The photo part, named fuPhoto, is attached only when the compressed file exists.
            // Otherwise a toast is shown and body stays null. The ProgressRequestBody reports
            // upload progress back to this fragment.
            if (file != null) {
                if (file.getAbsolutePath() != null && !file.getAbsolutePath().isEmpty() && file.exists()) {
                    ProgressRequestBody fileBody = new ProgressRequestBody(file, this);
                    body = MultipartBody.Part.createFormData("fuPhoto", file.getName(), fileBody);
                } else {
                    Toast.makeText(getContext(), "Image not found.", Toast.LENGTH_LONG).show();
                }
            }
            // enqueue returns at once. The callback runs later on the main thread, after this
            // method has already returned.
            service.submitBtnInsertEntry(map, body).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // Success needs both HTTP 200 and a JSON status of 200, compared without
                    // regard to case. The container is then replaced with HomePageFragment and the
                    // step is added to the back stack; any other status shows the server's message
                    // field as a toast.
                    if (response.code() == 200) {

                        String result = null;
                        try {
                            result = response.body().string();
                            JSONObject responseJsonObject = new JSONObject(result);
                            finalProgress1.dismiss();

                            try {
                                if (responseJsonObject.getString("status").equalsIgnoreCase("200")) {
                                    FragmentTransaction fr = getActivity().getSupportFragmentManager().beginTransaction();
                                    fr.replace(R.id.container, new HomePageFragment());
                                    fr.addToBackStack(null);
                                    fr.commit();
                                    CommonUses.showToast(context, "Submit Success");

                                } else {
                                    CommonUses.showToast(context,  responseJsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }

                        } catch (Exception e) {
                            // A body that cannot be read or is not valid JSON ends up here and is
                            // only logged. The dialog is still closed just below.
                            e.printStackTrace();
                        }
                    } else {
                        // A non-200 HTTP code is reported by CommonUses.printErrorMessage,
                        // anchored on the remarks field.
                        CommonUses.printErrorMessage(response, remarksEditetxt);
                    }
                    // Closes the dialog on every response path, including those where it was
                    // already dismissed above.
                    finalProgress1.dismiss();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network or conversion failure closes the dialog and shows a generic server
                    // message; nothing is retried.
                    finalProgress1.dismiss();
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();

                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
            // Reached only when building or queueing the request throws, so the callback will
            // never run to close the dialog.
            finalProgress.dismiss();
        }

    }

    /**
     * Same compression, fields, upload and response handling as submitInsertEntry. It is the
     * variant chosen when fromTimeline is "true".
     */
    private void submitInsertEntry1() {
        sharedpreference = new PreferenceHelper(getActivity(), "VidyaMandirSP");
        final String mobileno = sharedpreference.LoadStringPref("LASTLOGIN_USER", "LASTLOGIN_USER");
        String currentDateforSiteProress = CommonUses.getCurrentTimestamp("yyyy-MM-dd HH:mm:ss.SSS");
        String stprogress_selectedStudentNameId_local = sharedpreferences.getString("stprogress_selectedStudentNameId", "stprogress_selectedStudentNameId");
        String stprogress_selectedSubjectId_local = sharedpreferences.getString("stprogress_selectedSubjectId", "stprogress_selectedSubjectId");



        MultipartBody.Part body = null;
        File file = null;
        try {
            if (selectedpicturePathFather != null && !selectedpicturePathFather.isEmpty()) {
                File actualImage = new File(selectedpicturePathFather);
                file = new CompressHelper.Builder(getContext())
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath()).build()
                        .compressToFile(actualImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ProgressDialog finalProgress = null;
        try {
            finalProgress = new ProgressDialog(getActivity());
            finalProgress.setMessage("Submit Details...");
            finalProgress.setCancelable(false);
            finalProgress.show();
            final ProgressDialog finalProgress1 = finalProgress;

            sharedpreference = new PreferenceHelper(getActivity(), "VidyaMandirSP");
            sharedpreference.initPref();
            userId = sharedpreference.LoadStringPref("LOGGEDIN_USERID", "LOGGEDIN_USERID");
            Log.d("tag", "Activity Photo USER ID ---------->>>>------>>>->  " + userId);
            Log.d("tag", "login  user id >>>>>>>>" + sharedpreferences.getString("LOGGEDIN_USERID", "LOGGEDIN_USERID"));

            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("Dt", NetworkUtils.createPartFromString(currentDateforSiteProress));
            map.put("StudentId", NetworkUtils.createPartFromString(selectedStudentNameID));
            map.put("SubjectId", NetworkUtils.createPartFromString(selectedSubjectId));
            map.put("ActivityId", NetworkUtils.createPartFromString(selctedActivityId));
            map.put("ExaminationTypeId", NetworkUtils.createPartFromString(selectedExaminationTypeId));
            map.put("Remarks", NetworkUtils.createPartFromString(remarksEditetxt.getText().toString().trim()));
            map.put("InsertedByUserId", NetworkUtils.createPartFromString(userId));
            map.put("FMobNo", NetworkUtils.createPartFromString(mobileno));




            if (file != null) {
                if (file.getAbsolutePath() != null && !file.getAbsolutePath().isEmpty() && file.exists()) {
                    ProgressRequestBody fileBody = new ProgressRequestBody(file, this);
                    body = MultipartBody.Part.createFormData("fuPhoto", file.getName(), fileBody);
                } else {
                    Toast.makeText(getContext(), "Image not found.", Toast.LENGTH_LONG).show();
                }
            }
            service.submitBtnInsertEntry(map, body).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    if (response.code() == 200) {

                        String result = null;
                        try {
                            result = response.body().string();
                            JSONObject responseJsonObject = new JSONObject(result);
                            finalProgress1.dismiss();

                            try {
                                if (responseJsonObject.getString("status").equalsIgnoreCase("200")) {
                                    FragmentTransaction fr = getActivity().getSupportFragmentManager().beginTransaction();
                                    fr.replace(R.id.container, new HomePageFragment());
                                    // The back stack entry is named with an empty string here,
                                    // where submitInsertEntry passes null.
                                    fr.addToBackStack("");
                                    fr.commit();
                                    CommonUses.showToast(context, "Submit Success");

                                } else {
                                    CommonUses.showToast(context,  responseJsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        CommonUses.printErrorMessage(response, remarksEditetxt);
                    }
                    finalProgress1.dismiss();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    finalProgress1.dismiss();
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();

                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
            finalProgress.dismiss();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. The student list is fetched only until one load succeeds, while an
        // offline resume shows the snackbar each time.
        if(new ConnectionDetector(context).isConnectingToInternet()) {
            if(!studentloaded) {
                getStudentAPI();
            }
        } else {
            CommonUses.showMessageSnackbarForError(context,alertCard,"No internet connection. Please check your internet connection.");
        }
    }

    private void init(View view) {


        // context is the host activity. Every later use of context, including dialogs, toasts and
        // API callbacks, depends on this assignment happening before them.
        context = getActivity();
        // MyPref holds the stprogress_ keys that the picker callbacks write as the user chooses
        // items.
        sharedpreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        sharededitor = sharedpreferences.edit();


        dateEt = (EditText)view.findViewById(R.id.dateEt);
        examinationTypeEdittext=(EditText)view.findViewById(R.id.examinationTypeEditext);
        activityEdittext=(EditText)view.findViewById(R.id.activityEdittext);
        subjectEdittext=(EditText)view.findViewById(R.id.subjectEdittext);
        studentNameEdittext=(EditText)view.findViewById(R.id.studentNameEdittext);
        remarksEditetxt=(EditText)view.findViewById(R.id.remarksEt);
        submitPhotoButton = (Button)view.findViewById(R.id.submitap);
        imageName = (ImageView)view.findViewById(R.id.editicon34);
        recordPicRelative = (RelativeLayout)view.findViewById(R.id.recordPicRelative);
        alertCard = (CardView)view.findViewById(R.id.alertCard);
        // The lists start empty, so every picker click shows its snackbar until the matching API
        // response arrives.
        activityList=new ArrayList<>();
        activityIdList=new ArrayList<>();
        examinationTypeList=new ArrayList<>();
        examinationTypeIdList=new ArrayList<>();
        studentNameList=new ArrayList<>();
        studentNameIdList=new ArrayList<>();
        subjectList=new ArrayList<>();
        subjectIdList=new ArrayList<>();
        activitySearchableList=new ArrayList<>();
        examinationTypeSearchableList=new ArrayList<>();
        studentNameSearchableList=new ArrayList<>();
        subjectSearchableList=new ArrayList<>();

        // The database helper is acquired here, once per view creation, guarded by the null check
        // in createdbhelper.
        createdbhelper();
        // These removals are only queued on the editor. They take effect at the next commit on
        // this same editor, which happens when a picker item is chosen.
        sharededitor.remove("stprogress_selectedActivityId");
        sharededitor.remove("stprogress_selectedActivityName");
        sharededitor.remove("stprogress_selectedExaminationTypeId");
        sharededitor.remove("stprogress_selectedExaminationTypeName");
        sharededitor.remove("stprogress_selectedStudentNameId");
        sharededitor.remove("stprogress_selectedStudentNameName");
        sharededitor.remove("stprogress_selectedSubjectId");
        sharededitor.remove("stprogress_selectedSubjectName");




    }
    private void selectImage() {

        // The click handler compares the tapped label against these exact strings, so any change
        // to the labels must be made in both places.
        final CharSequence[] items = {"Choose from Gallery", "Take Photo", "Cancel"};

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);

        builder.setTitle("Add Photo");

        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (items[which].equals("Take Photo")) {

                    try {

                        // A millisecond timestamp becomes the title of the new MediaStore entry,
                        // so each capture gets its own title.
                        String fileId = System.currentTimeMillis() + ".jpg";
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, fileId);
                        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
                        // The row is inserted before the camera starts, and its URI is passed as
                        // EXTRA_OUTPUT so the camera writes into it. If the capture is cancelled,
                        // onActivityResult deletes this row.
                        imageUriglobal = context.getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriglobal);
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        // Calling startActivityForResult on the fragment routes the result back to
                        // this fragment's onActivityResult.
                        startActivityForResult(intent, REQUEST_CAMERA);

                    } catch (SecurityException e) {

                        e.printStackTrace();

                        // A SecurityException while creating the row or starting the camera is
                        // caught here and shown as a toast asking for permission.
                        CommonUses.showToast(context, "You have to give permission for take image. Please Give permission.");
                    }

                } else if (items[which].equals("Choose from Gallery")) {

                    // Opens the image picker over external images; its result carries the picked
                    // URI in the intent data.
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    i.setType("image/*");

                    startActivityForResult(i, RESULT_LOAD_IMAGE);

                }
                else if (items[which].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });

        builder.setCancelable(true);

        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // A cancelled or failed capture removes the empty MediaStore row made in selectImage
            // and forgets its URI, so no blank entry is left behind.
            if (requestCode == REQUEST_CAMERA && resultCode != Activity.RESULT_OK && imageUriglobal != null) {
                context.getContentResolver().delete(imageUriglobal, null, null);
                imageUriglobal = null;
            }
            // A successful capture is read from imageUriglobal rather than from the result intent,
            // since the camera wrote to the URI it was given.
            if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CAMERA) {


                selectedImageUri1 = imageUriglobal;

                String path = null;

                if (selectedImageUri1 != null) {
                    try {
                        // The MediaStore DATA column gives the file path. The URI's own path is
                        // used only when that lookup returns null, and a toast appears only when
                        // both are null.
                        path = selectedImageUri1.getPath();
                        String mediaPath = getPath(selectedImageUri1);
                        if (mediaPath != null) {
                            path = mediaPath;
                        } else if (path == null) {
                            Toast.makeText(getContext(), "Unknown path", Toast.LENGTH_LONG)
                                    .show();
                        }

                        if (path != null) {
                            if (requestCode == REQUEST_CAMERA) {
                                // Camera pictures are first sampled down in decodClieckedFIle
                                // before the preview and copy are made.
                                decodClieckedFIle(path);
                            }
                        } else {
                            thumbnail1 = null;
                        }
                    } catch (Exception e) {
                        Toast.makeText(getContext(), "Internal error", Toast.LENGTH_LONG).show();

                    }
                }

            }
            // Gallery branch. It needs both a success code and intent data, since the picked URI
            // comes from data.getData().
            if (requestCode == RESULT_LOAD_IMAGE && data != null && resultCode == Activity.RESULT_OK) {
                selectedImageUri1 = data.getData();
                String picturePath = null;
                Cursor cursor = null;
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                cursor = context.getContentResolver().query(selectedImageUri1, filePathColumn, null, null, null);
                // If the provider gives no cursor, the URI path is treated as a file path.
                // getImageContentUri then finds or inserts a matching MediaStore row, and the DATA
                // query is run against that.
                if (cursor != null) {
                    cursor.moveToFirst();
                } else {
                    File imageFile = new File(selectedImageUri1.getPath());
                    Uri newuri = getImageContentUri(context, selectedImageUri1.getPath(), imageFile);
                    cursor = context.getContentResolver().query(newuri, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                }

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // picturePath is the file path from the DATA column and becomes the upload source
                // through askForResolution.
                picturePath = cursor.getString(columnIndex);
                cursor.close();
                String fileId = System.currentTimeMillis() + ".jpg";
                if (requestCode == RESULT_LOAD_IMAGE) {

                    // The gallery picture is decoded at full size, unlike the camera path, which
                    // samples it down first.
                    thumbnail1 = BitmapFactory.decodeFile(picturePath);
                    askForResolution(picturePath, fileId);

                }
            }
        } catch (Exception ex) {

            // Any failure in either branch, such as a null cursor or an unreadable column, is only
            // logged and the previous photo selection stays as it was.
            ex.printStackTrace();
        }

    }

    /**
     * Returns the DATA column of the first row, or null when the query gives no cursor.
     * managedQuery hands the cursor's lifecycle to the activity, so it is not closed here.
     */
    public String getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else
            return null;
    }

    // Works out a sample size for the captured image, then shows it
    public void decodClieckedFIle(String path){
        BitmapFactory.Options o = new BitmapFactory.Options();
        // A bounds-only decode reads outWidth and outHeight without allocating any pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);

        final int REQUIRED_SIZE = 1024;

        // Halves both sides until both are under 1024, doubling scale each time. For example,
        // 4000x3000 becomes 2000x1500 with scale 2, then 1000x750 with scale 4, and stops. An
        // 800x600 picture keeps scale 1.
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;
        while (true) {
            if (width_tmp < REQUIRED_SIZE && height_tmp < REQUIRED_SIZE) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        BitmapFactory.Options o2 = new BitmapFactory.Options();
        // inSampleSize takes the power of two found above; with 4 the decoded bitmap is about a
        // quarter of each side.
        o2.inSampleSize = scale;
        thumbnail1 = BitmapFactory.decodeFile(path, o2);

        String fileId = System.currentTimeMillis() + ".jpg";
        // Hands the original file path on; the sampled bitmap in thumbnail1 is used only for the
        // preview and the imageDir copy.
        askForResolution(path, fileId);


    }

    private void askForResolution(String path, String s) {
        // Writes thumbnail1 as a separate JPEG into Pictures/imageDir. For a gallery pick,
        // thumbnail1 was decoded just before this call. On the camera path it is the sampled
        // decode from decodClieckedFIle.
        imgFile1 = new File(saveToInternalStorage1(thumbnail1, getActivity(), "same"));
        // Keeps the original picture path, not the imageDir copy, so submit compresses and uploads
        // the source file.
        selectedpicturePathFather = path;
        // Re-encodes thumbnail1 as a quality-100 JPEG byte array, and lets Glide fit it into
        // 300x300 on the photo view.
        Glide.with(getContext()).load(bitmapToByte(thumbnail1)).asBitmap().override(300, 300).fitCenter().into(imageName);
    }

    /**
     * Encodes the whole bitmap as a quality-100 JPEG in memory and returns the bytes. The bitmap
     * must be non-null.
     */
    private byte[] bitmapToByte(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        return byteArray;
    }

    private Uri getImageContentUri(Context context, String imagePath, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {
                        MediaStore.Images.Media._ID
                },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] {
                        filePath
                }, null);
        if (cursor != null && cursor.moveToFirst())
        {//Check in MediaStore
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // If the file is not yet indexed but exists on disk, a new row holding imagePath is
            // inserted and its URI returned. A file that does not exist gives null.
            if (imageFile.exists()) { //Check in file system
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, imagePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Writes the bitmap to Pictures/imageDir under a millisecond-timestamp name and returns that
     * absolute path. The directory is not created here. If the write fails, the error is logged
     * and the path is still returned.
     */
    public static String saveToInternalStorage1(Bitmap bitmapImage, Context context, String type) {

        ContextWrapper cw = new ContextWrapper(context);
        File directory = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString()+"/"+"imageDir");
        Date date = new Date();
        File path = new File(directory, date.getTime() + ".jpg");
        Log.d("tag", " file path name " + path);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            Log.d("tag", " FileOutputStream " + fos);
            // Both branches compress at JPEG quality 10, so the resulting file is the same
            // whatever type is passed.
            if (type.equalsIgnoreCase("low")) {
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 10, fos);
            } else {
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 10, fos);
            }

            // flush and close run inside the try, and the finally block closes again whenever fos
            // was opened, including after an exception.
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return path.getAbsolutePath();
    }


    private void getStudentAPI() {
        // The loading dialog stays up until the callback runs; both the success and failure paths
        // cancel it.
        android.app.AlertDialog   dialog = new SpotsDialog(context, "Getting Student...", R.style.Custom);
        dialog.show();

        sharedpreference = new PreferenceHelper(getActivity(), "VidyaMandirSP");
        sharedpreference.initPref();
         mobile = sharedpreference.LoadStringPref("USER_MOBILENO", "USER_MOBILENO");
        Log.d("tag", "Activity Photo MOBILE No ---------------->>>->  " + mobile);

        final android.app.AlertDialog finalDialog = dialog;
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String,String> getmobile = new HashMap<>();
        getmobile.put("FMobNo", mobile);
        Log.d("tag", "Activity Hashmap mobileNo ------>>---->>>>>>>>------->  "+mobile);



        try {

               // The student list is requested by usename2, the last login user read in
               // onCreateView.
               apiInterface.getStudentsName(usename2).enqueue(new Callback<StudentResponse>() {
                @Override
                public void onResponse(Call<StudentResponse> call, Response<StudentResponse> response) {

                    if (response.code() == 200) {

                        List<StudentObject> studentList = response.body().getResult();

                        // Only the searchable list is cleared before refilling; the name and id
                        // lists are appended to. studentloaded limits this to one successful load
                        // per fragment instance.
                        studentNameSearchableList.clear();
                        for (StudentObject lob : studentList) {
                            studentNameList.add(lob.getStudentFullName());
                            studentNameIdList.add(lob.getStudentId());
                            studentNameSearchableList.add(new SampleSearchModel(lob.getStudentFullName(), lob.getStudentId()));
                        }
                        studentloaded=true;
                    } else {
                        // A non-200 code is reported by CommonUses.printErrorMessage, anchored on
                        // the subject field.
                        CommonUses.printErrorMessage(response, subjectEdittext);
                    }
                    finalDialog.cancel();
                }

                @Override
                public void onFailure(Call<StudentResponse> call, Throwable t) {
                    finalDialog.cancel();
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the subjects for one student and replaces all three subject lists. It is called when
     * a student is picked and when saved selections are refilled on open.
     */
    private void getSubjectAPi(String selectedStudentNameID) {
        android.app.AlertDialog   dialog = new SpotsDialog(context, "Getting Subject...", R.style.Custom);
        dialog.show();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        final android.app.AlertDialog finalDialog1 = dialog;
        apiInterface.getSubjectList(selectedStudentNameID).enqueue(new Callback<SubjectResponse>() {
            @Override
            public void onResponse(Call<SubjectResponse> call, Response<SubjectResponse> response) {

                if (response.code() == 200) {
                    List<SubjectObject> subjectResult = response.body().getResult();
                    subjectList.clear();
                    subjectIdList.clear();
                    subjectSearchableList.clear();
                    for (SubjectObject lob : subjectResult) {
                        // Turns the literal text u0027 and u0026 in subject names into ' and &,
                        // both for the shown title and for the search model.
                        subjectList.add(lob.getSubject().replace("u0027","'").replace("u0026","&"));
                        subjectIdList.add(lob.getSubjectId());
                        subjectSearchableList.add(new SampleSearchModel(lob.getSubject().replace("u0027","'").replace("u0026","&"), lob.getSubjectId()));
                    }
                } else {
                    CommonUses.printErrorMessage(response, activityEdittext);
                }
                finalDialog1.cancel();
            }

            @Override
            public void onFailure(Call<SubjectResponse> call, Throwable t) {
                finalDialog1.cancel();
                // A failure whose message contains Expected BEGIN_ARRAY is shown as no subjects; a
                // connect failure is shown as a server message. Any other failure only closes the
                // dialog.
                if (String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                    Toast.makeText(context, "No record found of Subject.", Toast.LENGTH_SHORT).show();
                } else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {

                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Needs both the student and the subject id, and replaces all three activity lists on HTTP
     * 200. Errors are anchored on the examination type field.
     */
    private void getActivityAPi(String selectedStudentNameID, String selectedSubjectId) {
        android.app.AlertDialog   dialog = new SpotsDialog(context, "Getting Activity...", R.style.Custom);
        dialog.show();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        final android.app.AlertDialog finalDialog2 = dialog;
        apiInterface.getActivityList(selectedStudentNameID,selectedSubjectId).enqueue(new Callback<ActivityResponse>() {
            @Override
            public void onResponse(Call<ActivityResponse> call, Response<ActivityResponse> response) {

                if (response.code() == 200) {
                    List<ActivityObject> activityResult = response.body().getResult();
                    activityList.clear();
                    activityIdList.clear();
                    activitySearchableList.clear();

                    for (ActivityObject lob : activityResult) {
                        // Applies the same u0027 and u0026 text replacement as the subject names.
                        activityList.add(lob.getActivityName().replace("u0027","'").replace("u0026","&"));
                        activityIdList.add(lob.getActivityId());
                        activitySearchableList.add(new SampleSearchModel(lob.getActivityName().replace("u0027","'").replace("u0026","&"), lob.getActivityId()));
                    }
                } else {
                    CommonUses.printErrorMessage(response, examinationTypeEdittext);
                }
                finalDialog2.cancel();
            }

            @Override
            public void onFailure(Call<ActivityResponse> call, Throwable t) {
                finalDialog2.cancel();
                // Failure messages are handled as in getSubjectAPi: a parse failure means no
                // records, a connect failure means the server was unreachable.
                if (String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                    Toast.makeText(context, "No record found Of Activity.", Toast.LENGTH_SHORT).show();
                } else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {

                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }


    /**
     * Loads examination types for the chosen activity into the three examination lists. Unlike the
     * other loaders, its dialog can be cancelled by the user, and a failure only closes the dialog
     * without any message.
     */
    private void getExaminationTypeAPI(String selctedActivityId) {


        android.app.AlertDialog   dialog = new SpotsDialog(context, "Getting Examination Type...", R.style.Custom);
        dialog.setCancelable(true);
        dialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        final android.app.AlertDialog finalDialog3 = dialog;
        try {
            apiInterface.getExaminationTypeList(selctedActivityId).enqueue(new Callback<ExaminationTypeResponse>() {
                @Override
                public void onResponse(Call<ExaminationTypeResponse> call, Response<ExaminationTypeResponse> response) {

                    if (response.code() == 200) {

                        List<ExaminationTypeObject> examinationTypeList1 = response.body().getResult();
                        examinationTypeList.clear();
                        examinationTypeIdList.clear();
                        examinationTypeSearchableList.clear();
                        for(ExaminationTypeObject lob : examinationTypeList1) {
                            examinationTypeList.add(lob.getName());
                            examinationTypeIdList.add(lob.getExaminationTypeId());
                            examinationTypeSearchableList.add(new SampleSearchModel(lob.getName(),lob.getExaminationTypeId()));
                        }

                    } else {

                        CommonUses.printErrorMessage(response, examinationTypeEdittext);

                    }
                    finalDialog3.cancel();
                }

                @Override
                public void onFailure(Call<ExaminationTypeResponse> call, Throwable t) {
                    finalDialog3.cancel();
                }
            });

        } catch (Exception ex) {

            ex.printStackTrace();

        }
    }

    /**
     * Shows a searchable picker over the given list and handles the choice. The field text is set
     * first; the title then decides which level changed, so dialogTitle must equal one of the four
     * string resources compared below.
     */
    private void openSearchableDialogforSpinner(ArrayList<SampleSearchModel> list, final String dialogTitle, final EditText spinnerEdittext) {

        hidekeyboardmethod();

        new SimpleSearchDialogCompat<>(getActivity(), dialogTitle,
                "Search for " + dialogTitle + "...", null, list,
                new SearchResultListener<SampleSearchModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat, SampleSearchModel o, int i) {
                        spinnerEdittext.setText(o.getTitle());
                        baseSearchDialogCompat.dismiss();

                        final String selectedSpinnerName = o.getTitle();
                        final String selectedSpinnerId = o.getmId();

                        // Picking a student clears the subject, activity and examination
                        // searchable lists and field texts, then loads subjects. This keeps
                        // lower-level choices from outliving their parent.
                        if (dialogTitle.equals(getResources().getString(R.string.studentName))) {

                            // At this point the field already shows the new name. When offline,
                            // the id and the dependent lists are left unchanged, so the field text
                            // and the stored id can differ.
                            if (new ConnectionDetector(context).isConnectingToInternet()) {
                                selectedStudentNameID = selectedSpinnerId;

                                subjectSearchableList.clear();
                                activitySearchableList.clear();
                                examinationTypeSearchableList.clear();
                                getSubjectAPi(selectedStudentNameID);

                                // commit writes synchronously, and the first commit also flushes
                                // the removals queued in init.
                                sharededitor.putString("stprogress_selectedStudentNameId",selectedSpinnerId).commit();
                                sharededitor.putString("stprogress_selectedStudentNameName",selectedSpinnerName).commit();

                                subjectEdittext.setText("");
                                activityEdittext.setText("");
                                examinationTypeEdittext.setText("");
                                remarksEditetxt.setText("");

                            }
                            else {
                                CommonUses.showMessageSnackbarForError(context, studentNameEdittext, "No internet connection. Please check your internet connection.");
                            }
                        }


                        // Picking a subject clears activity and examination below it and loads
                        // activities for the current student and this subject.
                        if (dialogTitle.equals(getResources().getString(R.string.subject))) {


                            if (new ConnectionDetector(context).isConnectingToInternet()) {

                                selectedSubjectId = selectedSpinnerId;

                                examinationTypeSearchableList.clear();
                                activitySearchableList.clear();
                                getActivityAPi(selectedStudentNameID,selectedSubjectId);


                                sharededitor.putString("stprogress_selectedSubjectId",selectedSpinnerId).commit();
                                sharededitor.putString("stprogress_selectedSubjectName",selectedSpinnerName).commit();

                                activityEdittext.setText("");
                                examinationTypeEdittext.setText("");
                                remarksEditetxt.setText("");

                            } else {
                                CommonUses.showMessageSnackbarForError(context, subjectEdittext, "No internet connection. Please check your internet connection.");

                            }

                        }

                        // Picking an activity clears the examination list and loads examination
                        // types for it. The examination picker opens only once that call has
                        // filled examinationTypeList.
                        if (dialogTitle.equals(getResources().getString(R.string.activity))) {

                            if (new ConnectionDetector(context).isConnectingToInternet()) {

                                examinationTypeSearchableList.clear();

                                selctedActivityId = selectedSpinnerId;

                                getExaminationTypeAPI(selctedActivityId);


                                sharededitor.putString("stprogress_selectedActivityId",selectedSpinnerId).commit();
                                sharededitor.putString("stprogress_selectedActivityName",selectedSpinnerName).commit();

                                examinationTypeEdittext.setText("");
                                remarksEditetxt.setText("");

                            }
                            else {
                                CommonUses.showMessageSnackbarForError(context, activityEdittext, "No internet connection. Please check your internet connection.");
                            }
                        }

                        // Examination type is the last level, so only its id and name are stored
                        // and the remarks are cleared.
                        if (dialogTitle.equals(getResources().getString(R.string.examinationType))) {

                            if (new ConnectionDetector(context).isConnectingToInternet()) {

                                selectedExaminationTypeId = selectedSpinnerId;
                                sharededitor.putString("stprogress_selectedExaminationTypeId",selectedSpinnerId).commit();
                                sharededitor.putString("stprogress_selectedExaminationTypeName",selectedSpinnerName).commit();

                                remarksEditetxt.setText("");

                            }
                            else {
                                CommonUses.showMessageSnackbarForError(context, examinationTypeEdittext, "No internet connection. Please check your internet connection.");
                            }
                        }
                    }
                }).show();

    }
    /**
     * Hides the soft keyboard from whichever view has focus; with no focused view it does nothing.
     */
    private void hidekeyboardmethod() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The menu must contain action_notification, because findItem's result is used without a
        // null check.
        menu.findItem(R.id.action_notification).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onProgressUpdate(int percentage) {
        // Updates the dialog only when progressBar exists and is showing; otherwise progress
        // reports are dropped.
        if (progressBar != null) {
            if (progressBar.isShowing()) {
                progressBar.setProgress(percentage);
            }
        }
    }

    /**
     * Does nothing; failed requests are handled in the submit methods' onFailure callbacks.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {
        // Sets the bar to 100 when the upload body has finished writing, under the same non-null
        // and showing checks as onProgressUpdate.
        if (progressBar != null) {
            if (progressBar.isShowing()) {
                progressBar.setProgress(100);
            }
        }
    }


    //Create db helper
    private void createdbhelper() {
        // ORMLite's OpenHelperManager counts its users, so each getHelper must be matched by one
        // releaseHelper; the null check prevents a second acquire.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the helper once and clears the field, keeping the release paired with the
        // single acquire in createdbhelper.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }



}
