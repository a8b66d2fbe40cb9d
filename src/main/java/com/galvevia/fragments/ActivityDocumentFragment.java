/*
 * Collects a document photo for a chosen student and uploads it, together with a document type and
 * remarks, as one multipart request to the server. onCreateView runs init first, because init sets
 * the context and lists that everything else reads, and it starts the document-type fetch;
 * onResume fetches the student list until one fetch succeeds. The search dialogs store the chosen
 * IDs in fields. The camera or gallery result sets selectedpicturePathFather and the preview. On
 * submit, chekvalidation gates submitInsertEntry, which compresses that photo, posts it, and on
 * success replaces this screen with HomePageFragment.
 */
package com.galvevia.fragments;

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
import com.galvevia.responsemodels.SampleSearchModel;
import com.galvevia.responsemodels.StudentObject;
import com.galvevia.responsemodels.StudentResponse;
import com.galvevia.responsemodels.TextsListApiResponseObj;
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
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Passes itself to ProgressRequestBody so upload progress reaches onProgressUpdate and onFinish,
 * which only move progressBar when it exists and is showing.
 */
public class ActivityDocumentFragment extends Fragment implements ProgressRequestBody.UploadCallbacks {
    /**
     * Private "MyPref" store; its editor saves the latest student and document-type choice under
     * stprogress_ keys in the search-dialog callback.
     */
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor sharededitor;
    /**
     * dateEt shows today's date and is disabled, so validation of it always passes; the date
     * actually uploaded is made fresh in submitInsertEntry.
     */
    private EditText dateEt, remarksEditetxt, studentNameEdittext;
    private ImageView imageName;
    public String studentName, studentId, activityName, examinationId, subjectName, subjectId, examinationTypeName;

    private Context context;
    /**
     * Gallery request code; it must differ from REQUEST_CAMERA (1888) so onActivityResult can tell
     * which picker returned.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private Button submitPhotoButton;
    /**
     * URI of the last image result, from the camera row or the gallery pick.
     */
    private Uri selectedImageUri1;
    /**
     * Path of the quality-10 copy that askForResolution writes under Pictures/imageDir; the upload
     * reads selectedpicturePathFather instead.
     */
    private File imgFile1;
    String latti = "", longi = "";
    private Bitmap thumbnail, thumbnail1;
    /**
     * MediaStore row created before the camera starts. The camera writes into it via EXTRA_OUTPUT,
     * so onActivityResult reads the image back from this field rather than from the returned
     * Intent.
     */
    private Uri imageUriglobal;
    protected static final int REQUEST_CAMERA = 1888;
    private PreferenceHelper sharedpreferencess;
    CircleImageView fatherProfileIMage;

    private RelativeLayout recordPicRelative;
    private ImageView recorded_pic;
    /**
     * Empty means no photo yet. chekvalidation refuses to submit while it is empty, and
     * submitInsertEntry compresses the file at this path.
     */
    private String selectedpicturePathFather = "";
    private CardView alertCard;
    /**
     * Set only after a 200 student response, so onResume stops refetching; a failed fetch leaves
     * it false and the next resume retries.
     */
    private boolean studentloaded = false;

    /**
     * Obtained through OpenHelperManager in init and released in onDestroy; the two calls must
     * stay paired.
     */
    private DatabaseHelper databaseHelper = null;


    /**
     * Parallel name/ID lists; only studentNameList and studentNameIdList are filled, in
     * getStudentAPI.
     */
    private ArrayList<String> activityList, activityIdList, examinationTypeList, examinationTypeIdList, studentNameList, studentNameIdList, subjectList, subjectIdList;

    /**
     * Item sources for SimpleSearchDialogCompat. Each holds titles paired with server IDs, and the
     * dialog reads whichever list object the API callback has filled by the time it opens.
     */
    private ArrayList<SampleSearchModel> activitySearchableList, examinationTypeSearchableList, studentNameSearchableList;
    private ArrayList<SampleSearchModel> documentTypeSearchableList;
    /**
     * Set from the chosen search item's ID and sent as StudentId and DocumentTypeTextlistId;
     * validation checks the visible text fields rather than these.
     */
    private String selectedStudentNameID, selctedActivityId, selectedExaminationTypeId, selectedDocumentId;

    String userId;
    public String usename2;

    private EditText documentTypeEdittext;

    ProgressDialog progressBar;
    private SpAdapter adapter;

    String mobile;
    PreferenceHelper sharedpreference;


    /**
     * Builds the form. init must run before the PreferenceHelper and the listeners because it
     * assigns context.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_document, null);
        init(view);
        setHasOptionsMenu(true);
        submitPhotoButton = view.findViewById(R.id.submitap);
        // Same "VidyaMandirSP" store used by the other methods. The default value equals the key
        // name, so a missing login yields the literal "LASTLOGIN_USER", which getStudentAPI then
        // sends.
        sharedpreferencess = new PreferenceHelper(context, "VidyaMandirSP");
        usename2 = sharedpreferencess.LoadStringPref("LASTLOGIN_USER", "LASTLOGIN_USER");

        // Starts the document-type request as soon as the view exists; the student list waits for
        // onResume.
        getDocumentType();
        dateEt.setText(CommonUses.getCurrentTimestamp("dd-MM-yyyy"));
        dateEt.setEnabled(false);

        studentNameEdittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title doubles as the key that openSearchableDialogforSpinner compares to
                // pick which ID field to set.
                openSearchableDialogforSpinner(studentNameSearchableList, getResources().getString(R.string.studentName), studentNameEdittext);
            }
        });

        documentTypeEdittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "DocumentType" must match the literal checked in openSearchableDialogforSpinner,
                // or the selection sets only the text.
                openSearchableDialogforSpinner(documentTypeSearchableList, "DocumentType", documentTypeEdittext);
            }
        });


        imageName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });


        submitPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hidekeyboardmethod();
                // Validation runs before the connectivity check, so field errors are shown even
                // when offline.
                if (chekvalidation()) {
                    if (new ConnectionDetector(context).isConnectingToInternet()) {
                        submitInsertEntry();
                    } else {
                        CommonUses.showMessageSnackbarForError(context, submitPhotoButton, "No internet connection. Please check your internet connection.");
                    }
                }

            }
        });

        // Asks for all five permissions on every view creation while any one of them is missing.
        if (!checkPermission()) {
            requestPermission();
        }
        return view;
    }

    /**
     * Returns whether the GPS provider is on. When it is off, it shows a settings prompt and
     * returns false at once, without waiting for the user's choice.
     */
    private boolean checkForLocationEnabled() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        // An exception from the provider check is logged and treated as GPS being off.
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (!gps_enabled) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

            alertDialog.setMessage("Enable GPS");

            alertDialog.setPositiveButton("Open settings",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            context.startActivity(intent);
                        }
                    });

            alertDialog.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }
                    });

            alertDialog.show();

        }
        return gps_enabled;
    }

    /**
     * Checks the fields in a fixed order and stops at the first empty one, so only one error and
     * toast appear per tap; the photo check relies on selectedpicturePathFather being non-empty.
     */
    private boolean chekvalidation() {

        if (dateEt.getText().toString().trim().isEmpty()) {
            dateEt.setError("Please Select Date");
            dateEt.requestFocus();
            CommonUses.showToast(getActivity(), "Please Select Date");
            return false;
        }
        else if (studentNameEdittext.getText().toString().trim().isEmpty()) {
            studentNameEdittext.setError("Please Select Student Name");
            studentNameEdittext.requestFocus();
            CommonUses.showToast(getActivity(), "Please Select Student Name");
            return false;
        } else if (documentTypeEdittext.getText().toString().trim().isEmpty()) {
            documentTypeEdittext.setError("Please Select Document Type");
            documentTypeEdittext.requestFocus();
            CommonUses.showToast(getActivity(), "Please Select Document Type");
            return false;

        } else if (selectedpicturePathFather.isEmpty()) {
            CommonUses.showToast(getActivity(), "Please Take Photo.");
            return false;
        }
        return true;
    }

    /**
     * True only when storage read/write, camera, and both location permissions are all granted.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getActivity(), READ_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(getActivity(), CAMERA);
        int result3 = ContextCompat.checkSelfPermission(getActivity(), ACCESS_COARSE_LOCATION);
        int result4 = ContextCompat.checkSelfPermission(getActivity(), ACCESS_FINE_LOCATION);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED && result3 == PackageManager.PERMISSION_GRANTED && result4 == PackageManager.PERMISSION_GRANTED;
    }

    private static final int PERMISSION_REQUEST_CODE = 200;

    private void requestPermission() {
        ActivityCompat.requestPermissions(getActivity(), new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA, ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are read by position, matching the order of the array in requestPermission: 0
        // write, 1 read, 2 camera, 3 coarse location, 4 fine location.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0) {

                boolean writeExternalFile = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean readExternalFile = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean cameraAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                boolean coarseLocationAccepted = grantResults[3] == PackageManager.PERMISSION_GRANTED;
                boolean fineLocationAccepted = grantResults[4] == PackageManager.PERMISSION_GRANTED;

                if (writeExternalFile && readExternalFile && cameraAccepted && coarseLocationAccepted && fineLocationAccepted) {
                    Toast.makeText(getActivity(), "Permission Granted", Toast.LENGTH_SHORT).show();
                } else {

                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();

                    // The rationale is checked only for coarse location. The retry calls the
                    // fragment's own requestPermissions, which delivers its result back into this
                    // method.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION)) {
                            showMessageOKCancel("You need to allow access to the permissions",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA, ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
                                            }
                                        }
                                    });
                            return;
                        }
                    }

                }
            }
        }
    }


    /**
     * Platform dialog; Cancel has no listener, so it only closes.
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
     * Runs the prepared query below against the site-progress DAO.
     */
    private List<SiteProgressEntryDbHelper> getSiteProgressEntryList() throws SQLException {

        return databaseHelper.getSiteprogressDao().query(getRemainUploadedSiteEntry());
    }

    public PreparedQuery<SiteProgressEntryDbHelper> getRemainUploadedSiteEntry() throws SQLException {
        QueryBuilder<SiteProgressEntryDbHelper, Integer> queryBuilder =
                databaseHelper.getSiteprogressDao().queryBuilder();
        // Matches rows whose UploadStatus column holds the string "False", not a boolean.
        queryBuilder.where().eq("UploadStatus", "False");
        return queryBuilder.prepare();
    }


    /**
     * Reads login values, compresses the photo, builds the multipart fields and enqueues the
     * upload. The Retrofit callbacks then handle the dialog, the messages and navigation.
     */
    private void submitInsertEntry() {
        sharedpreference = new PreferenceHelper(getActivity(), "VidyaMandirSP");
        // The last-login value is sent as FMobNo.
        String fatherMobile = sharedpreference.LoadStringPref("LASTLOGIN_USER", "LASTLOGIN_USER");

        // Server timestamp with milliseconds, for example 2024-03-05 14:07:09.123 style, sent as
        // Dt.
        String date = CommonUses.getCurrentTimestamp("yyyy-MM-dd HH:mm:ss.SSS");
        File imgReSize = null;
        MultipartBody.Part filePart = null;
        try {
            // Compression writes a JPEG into the public Pictures directory. If it throws, the
            // user is told and nothing is submitted.
            if (selectedpicturePathFather != null && !selectedpicturePathFather.isEmpty()) {
                File f = new File(selectedpicturePathFather);
                imgReSize = new CompressHelper.Builder(getContext())
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .build()
                        .compressToFile(f);
            }

        } catch (Exception e) {
            e.printStackTrace();
            CommonUses.showToast(context, "Unable to process the photo. Please try again.");
            return;
        }

        // Holds the compressed file, which is null when no path was set.
        File finalImgReSize = imgReSize;


        ProgressDialog progressDialog = null;
        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Submit Details...");
            progressDialog.setCancelable(false);
            progressDialog.show();


            sharedpreference = new PreferenceHelper(getActivity(), "VidyaMandirSP");
            sharedpreference.initPref();
            // User ID from the VidyaMandirSP store, sent as InsertedByUserId.
            userId = sharedpreference.LoadStringPref("LOGGEDIN_USERID", "LOGGEDIN_USERID");

            Log.d("tag", "Activity Photo USER ID ---------->>>>------>>>->  " + userId);

            // This reads the "MyPref" store, a different file from the one userId came from.
            Log.d("tag", "login  user id >>>>>>>>" + sharedpreferences.getString("LOGGEDIN_USERID", "LOGGEDIN_USERID"));
            FileUploadService fileUploadService = ApiClient.getClient().create(FileUploadService.class);
            // The map keys are the multipart part names sent to the server.
            HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
            params.put("Dt", NetworkUtils.createPartFromString(date));
            params.put("StudentId", NetworkUtils.createPartFromString(selectedStudentNameID));
            params.put("DocumentTypeTextlistId", NetworkUtils.createPartFromString(selectedDocumentId));
            params.put("Remarks", NetworkUtils.createPartFromString(remarksEditetxt.getText().toString().trim()));
            params.put("InsertedByUserId", NetworkUtils.createPartFromString(userId));
            params.put("FMobNo", NetworkUtils.createPartFromString(fatherMobile));
            // When the compressed file is missing, filePart stays null and the request still goes
            // out after the "Image not found." toast.
            if (finalImgReSize != null) {
                if (finalImgReSize.getAbsolutePath() != null && !finalImgReSize.getAbsolutePath().isEmpty() && finalImgReSize.exists()) {
                    ProgressRequestBody fileBody = new ProgressRequestBody(finalImgReSize, this);
                    filePart = MultipartBody.Part.createFormData("fuPhoto", finalImgReSize.getName(), fileBody);
                } else {
                    Toast.makeText(getContext(), "Image not found.", Toast.LENGTH_LONG).show();
                }
            }


            // The anonymous Callback can capture only effectively final locals, and progressDialog
            // is reassigned above, so a final copy is taken.
            ProgressDialog finalProgressDialog = progressDialog;
            fileUploadService.submitBtnDocumentEntry(params, filePart).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Success needs both HTTP 200 and a JSON "status" string equal to "200"; any
                    // other status shows the server's "result" text.
                    if (response.code() == 200) {
                        JSONObject jsonObj = null;
                        String s = null;
                        try {
                            s = response.body().string();
                            jsonObj = new JSONObject(s);
                            finalProgressDialog.dismiss();
                            try {
                                if (jsonObj.getString("status").equalsIgnoreCase("200")) {

                                    // Replaces the container with HomePageFragment and adds the
                                    // change to the back stack, so Back returns to this form.
                                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                    ft.replace(R.id.container, new HomePageFragment());
                                    ft.addToBackStack("");
                                    ft.commit();
                                    CommonUses.showToast(context, "Submit Success");

                                } else {
                                    CommonUses.showToast(context, jsonObj.getString("result"));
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

                    // Dismisses on every onResponse path, including non-200 codes and parse
                    // exceptions that skip the earlier dismiss.
                    finalProgressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    finalProgressDialog.dismiss();
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Covers failures while building the request, such as reading preferences or creating
            // the service, so the spinner does not stay up.
            e.printStackTrace();

            progressDialog.dismiss();
        }

    }

    /**
     * Reloads students on each resume until one load succeeds; offline, it shows a snackbar on
     * alertCard instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (new ConnectionDetector(context).isConnectingToInternet()) {
            if (!studentloaded) {
                getStudentAPI();
            }
        } else {
            CommonUses.showMessageSnackbarForError(context, alertCard, "No internet connection. Please check your internet connection.");
        }
    }

    /**
     * Binds views, creates empty lists and gets the database helper. context must be set first
     * because the preferences call and later methods use it.
     */
    private void init(View view) {
        context = getActivity();

        sharedpreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        sharededitor = sharedpreferences.edit();

        dateEt = view.findViewById(R.id.dateEt);
        documentTypeEdittext = view.findViewById(R.id.documentTypeEdittext);
        studentNameEdittext = view.findViewById(R.id.studentNameEdittext);
        remarksEditetxt = view.findViewById(R.id.remarksEt);
        submitPhotoButton = (Button) view.findViewById(R.id.submitap);
        imageName = view.findViewById(R.id.editicon34);
        recordPicRelative = view.findViewById(R.id.recordPicRelative);
        alertCard = view.findViewById(R.id.alertCard);

        activityList = new ArrayList<>();
        activityIdList = new ArrayList<>();
        examinationTypeList = new ArrayList<>();
        examinationTypeIdList = new ArrayList<>();
        studentNameList = new ArrayList<>();
        studentNameIdList = new ArrayList<>();
        subjectList = new ArrayList<>();
        subjectIdList = new ArrayList<>();
        activitySearchableList = new ArrayList<>();
        examinationTypeSearchableList = new ArrayList<>();
        studentNameSearchableList = new ArrayList<>();
        documentTypeSearchableList = new ArrayList<>();

        createdbhelper();
    }


    /**
     * Offers camera, gallery or cancel; the result arrives in onActivityResult under the matching
     * request code.
     */
    private void selectImage() {
        final CharSequence[] items = {"Choose from Gallery",
                "Take Photo", "Cancel"};

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle("Add Photo");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals("Take Photo")) {
                    try {
                        // The current time in milliseconds gives the new MediaStore row a unique
                        // title.
                        String imageName = System.currentTimeMillis() + ".jpg";
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, imageName);
                        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
                        // Creating the row first gives the camera a target URI that is kept in
                        // imageUriglobal for the result.
                        imageUriglobal = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriglobal);
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        startActivityForResult(intent, REQUEST_CAMERA);
                    } catch (SecurityException ex) {
                        ex.printStackTrace();
                        CommonUses.showToast(context, "You have to give permission for take image. Please Give permission.");
                    }
                } else if (items[item].equals("Choose from Gallery")) {

                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, RESULT_LOAD_IMAGE);

                } else if (items[item].equals("Cancel")) {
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
            // Camera branch: it reads back the row created in selectImage instead of Intent data.
            if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CAMERA) {
                selectedImageUri1 = imageUriglobal;
                if (selectedImageUri1 != null) {
                    try {
                        String filePath = selectedImageUri1.getPath();
                        // Prefers the MediaStore DATA path and falls back to the raw URI path.
                        String selectedImagePath = getPath(selectedImageUri1);
                        // prefer the path from the media store, fall back to the URI path
                        if (selectedImagePath != null) {
                            filePath = selectedImagePath;
                        } else if (filePath == null) {
                            Toast.makeText(getContext(), "Unknown path", Toast.LENGTH_LONG).show();
                            filePath = null;
                        }

                        if (filePath != null) {
                            if (requestCode == REQUEST_CAMERA) {
                                decodClieckedFIle(filePath);
                            }
                        } else {
                            thumbnail1 = null;
                        }
                    } catch (Exception e) {
                        Toast.makeText(getContext(), "Internal error", Toast.LENGTH_LONG).show();
                    }
                }

            }
            // Gallery branch: it resolves the picked URI to a file path through the DATA column.
            if (requestCode == RESULT_LOAD_IMAGE && data != null && resultCode == Activity.RESULT_OK) {
                selectedImageUri1 = data.getData();

                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = context.getContentResolver().query(selectedImageUri1, filePathColumn, null, null, null);

                if (cursor != null) {
                    cursor.moveToFirst();
                } else {
                    // When the resolver returns no cursor, the URI path is treated as a file path,
                    // looked up or inserted via getImageContentUri, and queried again.
                    File file = new File(selectedImageUri1.getPath());
                    Uri contentUri = getImageContentUri(context, selectedImageUri1.getPath(), file);
                    cursor = context.getContentResolver().
                            query(contentUri, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                }

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                cursor.close();

                String imageName = System.currentTimeMillis() + ".jpg";
                if (requestCode == RESULT_LOAD_IMAGE) {
                    // The gallery image is decoded at full size, unlike the camera path, which
                    // samples down first.
                    thumbnail1 = BitmapFactory.decodeFile(picturePath);
                    askForResolution(picturePath, imageName);
                }
            }
        } catch (Exception e) {
            // Any failure is only logged, so selectedpicturePathFather keeps its previous value
            // and validation still blocks an empty one.
            e.printStackTrace();
        }


    }

    /**
     * Returns the DATA column of the first row for the URI, or null when the query yields no
     * cursor.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(index);
        } else
            return null;
    }

    /**
     * Decodes only the bounds first, then picks a power-of-two sample size that keeps both sides
     * under 1024 pixels and decodes once at that size.
     */
    public void decodClieckedFIle(String filePath) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, o);
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;
        // For example, 4000x3000 becomes 2000x1500 (scale 2), then 1000x750 (scale 4), and stops
        // there. A side of exactly 1024 still halves, so 1024x768 gives scale 2.
        while (width_tmp >= 1024 || height_tmp >= 1024) {
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        thumbnail1 = BitmapFactory.decodeFile(filePath, o2);
        String imageName = System.currentTimeMillis() + ".jpg";
        askForResolution(filePath, imageName);
    }

    /**
     * name is accepted but not read here.
     */
    private void askForResolution(final String selectedpicturePath, String name) {

        // The copy of thumbnail1 goes to Pictures/imageDir. selectedpicturePathFather records the
        // path that validation and upload use, and the preview is made from thumbnail1.
        imgFile1 = new File(saveToInternalStorage1(thumbnail1, getActivity(), "same"));
        selectedpicturePathFather = selectedpicturePath;
        // The preview is re-encoded to JPEG bytes at quality 100 and loaded into the ImageView,
        // fitted within 300x300.
        byte[] b = bitmapToByte(thumbnail1);
        Glide.with(getContext()).load(b).asBitmap().override(300, 300).fitCenter().into(imageName);

    }

    /**
     * Encodes at quality 100 into memory; a null bitmap would throw here.
     */
    private byte[] bitmapToByte(Bitmap b) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 100, bo);
        byte[] imageInByte = bo.toByteArray();
        return imageInByte;
    }


    /**
     * Finds the MediaStore _ID whose DATA equals the file's absolute path and builds its content
     * URI. Otherwise, if the file exists, it inserts a new row for it; if not, it returns null.
     */
    private Uri getImageContentUri(Context context, String path, File file) {
        String filePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            return context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return null;
        }
    }

    /**
     * Writes the bitmap as a JPEG named by the current time into the public Pictures/imageDir
     * folder and returns that path.
     */
    public static String saveToInternalStorage1(Bitmap b, Context c, String qulityMode) {
        ContextWrapper cw = new ContextWrapper(c);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/imageDir");
        File mypath;
        Date d = new Date();
        // Milliseconds since the epoch, for example 1700000000000.jpg, so two saves in the same
        // millisecond would share a name.
        mypath = new File(folder, d.getTime() + ".jpg");
        Log.d("tag", " file path name " + mypath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            Log.d("tag", " FileOutputStream " + fos);
            // Both branches compress at quality 10, so qulityMode does not change the output.
            if (qulityMode.equalsIgnoreCase("low")) {
                b.compress(Bitmap.CompressFormat.JPEG, 10, fos);
            } else {
                b.compress(Bitmap.CompressFormat.JPEG, 10, fos);
            }
            fos.flush();
            fos.close();
        } catch (Exception e) {
            // Write errors are only logged, and the path is still returned, so callers may receive
            // a path with no file behind it.
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return mypath.getAbsolutePath();
    }


    /**
     * Shows a spinner, requests students by the last-login value, and on 200 rebuilds the student
     * search list from the full names and IDs.
     */
    private void getStudentAPI() {
        final android.app.AlertDialog pd = new SpotsDialog(context, "Getting Student...", R.style.Custom);
        pd.show();
        sharedpreference = new PreferenceHelper(getActivity(), "VidyaMandirSP");
        sharedpreference.initPref();
        // mobile is read and put into the map, but the call below sends usename2.
        mobile = sharedpreference.LoadStringPref("USER_MOBILENO", "USER_MOBILENO");

        Log.d("tag", "Activity Photo MOBILE No ---------------->>>->  " + mobile);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("FMobNo", mobile);
        Log.d("tag", "Activity Hashmap mobileNo ------>>---->>>>>>>>------->  " + mobile);

        try {


            Call<StudentResponse> apiResponseObjCall = apiInterface.getStudentsName(usename2);
            apiResponseObjCall.enqueue(new Callback<StudentResponse>() {
                @Override
                public void onResponse(Call<StudentResponse> call, Response<StudentResponse> response) {

                    if (response.code() == 200) {
                        List<StudentObject> result = response.body().getResult();
                        // The searchable list is cleared before refilling so a second successful
                        // load does not duplicate entries; the name and ID lists are appended to.
                        studentNameSearchableList.clear();
                        for (StudentObject res : result) {
                            studentNameList.add(res.getStudentFullName());
                            studentNameIdList.add(res.getStudentId());
                            studentNameSearchableList.add(new SampleSearchModel(res.getStudentFullName(), res.getStudentId()));
                        }
                        studentloaded = true;
                    } else {
                        CommonUses.printErrorMessage(response, documentTypeEdittext);
                    }
                    // Cancels the spinner on both 200 and error responses; onFailure cancels it
                    // too.
                    pd.cancel();
                }

                @Override
                public void onFailure(Call<StudentResponse> call, Throwable t) {
                    pd.cancel();
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * comingData is both the dialog title and the switch for which selection field to update, so
     * the callers' strings must match the comparisons below.
     */
    private void openSearchableDialogforSpinner(ArrayList<SampleSearchModel> searchableSpinnerData, String comingData, EditText editText) {
        hidekeyboardmethod();
        new SimpleSearchDialogCompat<>(getActivity(), comingData, "Search for " + comingData + "...",
                null, searchableSpinnerData, new SearchResultListener<SampleSearchModel>() {
            @Override
            public void onSelected(BaseSearchDialogCompat dialog, SampleSearchModel item, int position) {
                // The chosen title is shown even when the connectivity check below fails, while
                // the ID is stored only when online.
                editText.setText(item.getTitle());
                dialog.dismiss();
                String name = item.getTitle();
                String id = item.getmId();

                if (comingData.equals(getResources().getString(R.string.studentName))) {
                    if (new ConnectionDetector(context).isConnectingToInternet()) {
                        selectedStudentNameID = id;
                        // commit writes synchronously; each of the two keys is committed
                        // separately.
                        sharededitor.putString("stprogress_selectedStudentNameId", id).commit();
                        sharededitor.putString("stprogress_selectedStudentNameName", name).commit();
                        remarksEditetxt.setText("");
                    } else {
                        CommonUses.showMessageSnackbarForError(context, studentNameEdittext, "No internet connection. Please check your internet connection.");
                    }

                }

                if (comingData.equals("DocumentType")) {
                    if (new ConnectionDetector(context).isConnectingToInternet()) {
                        selectedDocumentId = id;
                        // Clears lists that nothing in this screen shows, leaving only the
                        // document ID as the effect of this choice.
                        examinationTypeSearchableList.clear();
                        activitySearchableList.clear();

                        // The document-type choice is saved under the stprogress_selectedSubject
                        // keys.
                        sharededitor.putString("stprogress_selectedSubjectId", id).commit();

                        sharededitor.putString("stprogress_selectedSubjectName", name).commit();

                        // Choosing a student or a document type wipes any remarks already typed.
                        remarksEditetxt.setText("");
                    } else {
                        CommonUses.showMessageSnackbarForError(context, documentTypeEdittext, "No internet connection. Please check your internet connection.");
                    }

                }

            }
        }).show();

    }

    private void hidekeyboardmethod() {
        // Check if no view has focus:
        View view = getActivity().getCurrentFocus();
        // With no focused view there is no window token, so the keyboard is left alone.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the notification action while this screen is shown; the item must exist in the
        // host menu or findItem returns null.
        menu.findItem(R.id.action_notification).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Called by ProgressRequestBody while the photo bytes are being written.
     */
    @Override
    public void onProgressUpdate(int percentage) {
        {
            if (progressBar != null && progressBar.isShowing()) {
                progressBar.setProgress(percentage);
            }
        }
    }

    /**
     * Upload errors are surfaced by the Retrofit onFailure callback instead.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.setProgress(100);
        }
    }

    /**
     * Obtains at most one helper per fragment instance; onDestroy releases it and resets the
     * field.
     */
    private void createdbhelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }


    /**
     * Posts Type=DocumentType with no file part and fills the document-type search list with each
     * entry's text and TextListId.
     */
    private void getDocumentType() {
        final android.app.AlertDialog pd = new SpotsDialog(context, "Getting Student...", R.style.Custom);
        pd.show();
        sharedpreference = new PreferenceHelper(getActivity(), "VidyaMandirSP");
        sharedpreference.initPref();
        mobile = sharedpreference.LoadStringPref("USER_MOBILENO", "USER_MOBILENO");

        Log.d("tag", "Activity Photo MOBILE No ---------------->>>->  " + mobile);
        FileUploadService apiInterface = ApiClient.getClient().create(FileUploadService.class);

        HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
        params.put("Type", NetworkUtils.createPartFromString("DocumentType"));

        Call<TextsListApiResponseObj> apiResponseObjCall = apiInterface.getTextsListAPI(params, null);
        apiResponseObjCall.enqueue(new Callback<TextsListApiResponseObj>() {
            @Override
            public void onResponse(Call<TextsListApiResponseObj> call, Response<TextsListApiResponseObj> response) {

                if (response.code() == 200) {
                    List<TextsListApiResponseObj.ResultBean> result = response.body().getResult();
                    documentTypeSearchableList.clear();
                    for (TextsListApiResponseObj.ResultBean res : result) {
                        documentTypeSearchableList.add(new SampleSearchModel(res.getText(), res.getTextListId()));
                    }
                } else {
                    CommonUses.printErrorMessage(response, documentTypeEdittext);
                }
                // The spinner closes on any response code, so the list may stay empty after an
                // error and the dialog opens with no items.
                pd.cancel();
            }

            @Override
            public void onFailure(Call<TextsListApiResponseObj> call, Throwable t) {
                pd.cancel();
                Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
