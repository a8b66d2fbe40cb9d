/*
 * Lets the user build a student filter from five chained pickers (medium, institute, course,
 * standard and division), each filled from a server list that depends on the pick above it, then
 * saves the chosen ids and opens TabActivity. Tapping a picker field opens a searchable dialog
 * over that level's list. A pick saves the id and name through PreferenceHelper, clears the lower
 * field texts and requests the next level's list. onCreate starts the medium request and reads the
 * saved picks; onResume, when all five saved ids are set, restores their names and reloads the
 * four lower lists. The five list fields and the sp id fields are the state shared by the dialog
 * handler, the request callbacks and submit.
 */
package com.galvevia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvevia.responsemodels.SampleSearchModel;
import com.galvevia.responsemodels.TextsListApiResponseObj;
import com.galvevia.util.ApiClient;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherFilterActivity extends AppCompatActivity {
    @Bind(R.id.mediumSpinnerEt)
    EditText mediumSpinnerEt;
    @Bind(R.id.instituteSpinnerEt)
    EditText instituteSpinnerEt;
    @Bind(R.id.courseSpinnerEt)
    EditText courseSpinnerEt;
    @Bind(R.id.stdSpinnerEt)
    EditText stdSpinnerEt;
    @Bind(R.id.divSpinnerEt)
    EditText divSpinnerEt;
    @Bind(R.id.teacherFilterSubmit)
    Button teacherFilterSubmit;

    /**
     * Set to this in onCreate, and used for the preference store and for the toasts in the network
     * failure callbacks.
     */
    private Context context;
    /**
     * Backing lists for the five search dialogs. Each is created empty in onCreate and filled by
     * the matching request callback, and each entry pairs a display name with the server id
     * returned for it.
     */
    private ArrayList<SampleSearchModel> mediumSearchableList;
    private ArrayList<SampleSearchModel> instituteSearchableList;
    private ArrayList<SampleSearchModel> courseSearchableList;
    private ArrayList<SampleSearchModel> stdSearchableList;

    private ArrayList<SampleSearchModel> divSearchableList;
    /**
     * Holds the id from the latest dialog pick only until it is copied into the matching sp field.
     * Requests and submit read the sp fields, not these.
     */
    private String selectedMediumId = "";
    /**
     * Read from preferences in onCreate. Each request branches on whether it equals Guardian,
     * though for mediums, institutes, courses and standards both branches send the same parts.
     */
    private String loggedInUsertype = "";
    private String selectedInstituteId = "";
    private String selectedCourseId = "";
    private String selectedStandardId = "";
    private String selectedDivId = "";
    /**
     * Sent as the Type part of each list request, or as UserType for divisions.
     */
    private String curruntUserType = "";
    /**
     * The VidyaMandirSP store. initPref runs before each batch of reads or writes, and ApplyPref
     * runs after each batch of writes.
     */
    private PreferenceHelper sharedpreference;
    private SharedPreferences.Editor sharededitor;
    /**
     * Mobile number loaded from USER_MOBILENO and sent as GContactNo in every list request.
     */
    public String FMobNo;
    private SharedPreferences sharedpreferences;
    /**
     * Read from preferences in onCreate and updated on every selection. Each list request sends
     * the id of the level above, and submit stores these values, or blank for an empty standard
     * or division.
     */
    public String spSelectedMediumId,spSelectedMediumName;
    public String spSelectedInstituteId,spSelectedInstituteName;
    public String spSelectedCourceId,spSelectedCourceName;
    public String spSelectedStandardId,spSelectedStandardName;
    public String spSelectedDivId,spSelectedDivName;
    /**
     * The checkbox state is copied into showDueFeeValue on each click, and submit stores it as
     * text under DueFeesValue.
     */
    public CheckBox showdueFee;
    public Boolean showDueFeeValue;
    FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_filter);
        getSupportActionBar().setTitle("Student Filter");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0F);

        // Fills the @Bind fields through the generated ViewBinder. Every use of the five picker
        // fields and the submit button below depends on this running first.
        ButterKnife.bind(this);
        context = this;
        sharedpreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        sharededitor = sharedpreferences.edit();
        showdueFee=findViewById(R.id.showdueFee);

        fab = findViewById(R.id.btnFloating);
        fab.setOnClickListener(listenerFabButton);
        // The lists start empty, so a picker opened before its response arrives has nothing to
        // list.
        mediumSearchableList = new ArrayList<>();
        instituteSearchableList = new ArrayList<>();
        courseSearchableList = new ArrayList<>();
        stdSearchableList = new ArrayList<>();
        divSearchableList = new ArrayList<>();


        // Puts an arrow icon on the right of each text field so the field reads as a dropdown.
        mediumSpinnerEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);
        instituteSpinnerEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);
        stdSpinnerEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);
        divSpinnerEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);
        courseSpinnerEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);

        sharedpreference = new PreferenceHelper(context, "VidyaMandirSP");
        sharedpreference.initPref();

        // The second argument to LoadStringPref is the same text as the key, here and in the reads
        // further down. The rest of the class treats that text as the marker for a value that was
        // never picked.
        loggedInUsertype = sharedpreference.LoadStringPref("LOGGEDIN_USERTYPE", "LOGGEDIN_USERTYPE");
        curruntUserType = sharedpreference.LoadStringPref("CURRENT_USERTYPE", "CURRENT_USERTYPE");
        FMobNo = sharedpreference.LoadStringPref("USER_MOBILENO", "USER_MOBILENO");

        //------------------------------------------Listeners---------------------------------------------------------------

        mediumSpinnerEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title string also selects the branch in the dialog's pick handler, so it
                // must match the text compared there exactly. The same holds for Institute,
                // Course, Standard and DIV below.
                openSearchableDialogforSpinner(mediumSearchableList, "Medium", mediumSpinnerEt);
            }
        });

        // The listener fires on clicks, so showDueFeeValue follows the box each time the user
        // toggles it.
        showdueFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(showdueFee.isChecked()){
                    showDueFeeValue=true;
                }else{
                    showDueFeeValue=false;
                }
            }
        });
        instituteSpinnerEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchableDialogforSpinner(instituteSearchableList, "Institute", instituteSpinnerEt);
            }
        });

        courseSpinnerEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchableDialogforSpinner(courseSearchableList, "Course", courseSpinnerEt);
            }
        });

        stdSpinnerEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchableDialogforSpinner(stdSearchableList, "Standard", stdSpinnerEt);
            }
        });

        divSpinnerEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchableDialogforSpinner(divSearchableList, "DIV", divSpinnerEt);
            }
        });

        teacherFilterSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only medium, institute and course are required. Standard and division may stay
                // blank.
                if (checkvalidation()) {
                    // Stores the sp ids rather than the field texts, so those ids must match what
                    // the fields show when submit is pressed.
                    CommonUses.insertsharedpreference(sharedpreference, "MediumId", spSelectedMediumId);
                    CommonUses.insertsharedpreference(sharedpreference, "InstituteId", spSelectedInstituteId);
                    CommonUses.insertsharedpreference(sharedpreference, "CourseId", spSelectedCourceId);
                    // An empty standard or division field is stored as blank instead of the
                    // remembered id, because a saved id can outlive a cleared field. For example,
                    // a new course pick clears the standard text but leaves spSelectedStandardId
                    // unchanged.
                    CommonUses.insertsharedpreference(sharedpreference, "CourseLnId", stdSpinnerEt.getText().toString().trim().isEmpty() ? "" : spSelectedStandardId);
                    CommonUses.insertsharedpreference(sharedpreference, "DivisionId", divSpinnerEt.getText().toString().trim().isEmpty() ? "" : spSelectedDivId);
                    CommonUses.insertsharedpreference(sharedpreference, "DueFeesValue",String.valueOf(showDueFeeValue));
                    Intent intent = new Intent(getApplicationContext(), TabActivity.class);
                    startActivity(intent);
                }
            }
        });

        //----------------------------api calls--------------------------------------------

        getMediumsList(new NetworkCallbackM() {
            @Override
            public void success() {

            }
        });

        // Loads the saved picks into the sp fields after the medium request is enqueued. onResume
        // runs after onCreate and depends on these values being set.
        sharedpreference.initPref();
        spSelectedMediumId = sharedpreference.LoadStringPref("selectedMediumId", "selectedMediumId");
        spSelectedMediumName = sharedpreference.LoadStringPref("selectedMediumName", "selectedMediumName");
        spSelectedInstituteId = sharedpreference.LoadStringPref("selectedInstituteId", "selectedInstituteId");
        spSelectedInstituteName = sharedpreference.LoadStringPref("selectedInstituteName", "selectedInstituteName");
        spSelectedCourceId = sharedpreference.LoadStringPref("selectedCourceId", "selectedCourceId");
        spSelectedCourceName = sharedpreference.LoadStringPref("selectedCourceName", "selectedCourceName");
        spSelectedStandardId = sharedpreference.LoadStringPref("selectedStandardId", "selectedStandardId");
        spSelectedStandardName = sharedpreference.LoadStringPref("selectedStandardName", "selectedStandardName");
        spSelectedDivId = sharedpreference.LoadStringPref("selectedDivId", "selectedDivId");
        spSelectedDivName = sharedpreference.LoadStringPref("selectedDivName", "selectedDivName");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores only when all five ids differ from their marker text, meaning every level down
        // to division was picked earlier. For example, after a new medium pick resets the four
        // lower ids to the marker, nothing is restored until all four are picked again. This also
        // runs when returning from TabActivity.
        if (!spSelectedMediumId.equals("selectedMediumId") && !spSelectedInstituteId.equals("selectedInstituteId") && !spSelectedCourceId.equals("selectedCourceId") && !spSelectedStandardId.equals("selectedStandardId") && !spSelectedDivId.equals("selectedDivId")) {
            mediumSpinnerEt.setText(spSelectedMediumName);
            instituteSpinnerEt.setText(spSelectedInstituteName);
            courseSpinnerEt.setText(spSelectedCourceName);
            stdSpinnerEt.setText(spSelectedStandardName);
            divSpinnerEt.setText(spSelectedDivName);

            // The four requests are enqueued together and run independently, each with its own
            // progress dialog. Each sends the restored sp id of the level above, so none has to
            // wait for another.
            getInstitutesListMethod(new NetworkCallbackM() {
                @Override
                public void success() {

                }
            });
            getCourseListMethod(new NetworkCallbackM() {
                @Override
                public void success() {

                }
            });
            getStandardListMethod(new NetworkCallbackM() {
                @Override
                public void success() {

                }
            });
            getDivisionsListMethod(new NetworkCallbackM() {
                @Override
                public void success() {

                }
            });
        }
    }
    /**
     * Floating button menu with one entry. The choice is matched by its label, so the text in the
     * array and the text in the comparison must stay identical.
     */
    private View.OnClickListener listenerFabButton = new View.OnClickListener() {
        public void onClick(View v) {
            final CharSequence[] finalItems = new CharSequence[]{"Pathdarshini Detail"};
            final AlertDialog.Builder builder = new AlertDialog.Builder(TeacherFilterActivity.this);
            builder.setTitle("Menu");
            builder.setCancelable(true);
            builder.setItems(finalItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int item) {
                    if (finalItems[item].equals("Pathdarshini Detail")) {
                        Intent i = new Intent(TeacherFilterActivity.this, TaskDetailsActivity.class);
                        startActivity(i);
                    }
                }
            });
            builder.show();
        }
    };

    /**
     * The action bar up arrow enabled in onCreate arrives as android.R.id.home and is handled as a
     * back press.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //Show Popup Dialog box
    private void openSearchableDialogforSpinner(final ArrayList<SampleSearchModel> searchModelArrayList, final String dialogTitle, final EditText spinnerEdittext) {
        // Hides the soft keyboard, when some view has focus, before the dialog appears.
        hidekeyboardmethod();
        // Gives the dialog this level's list as it stands, so it shows whatever the last response
        // has put there. The search hint is built from the title, for example Search for Medium...
        SimpleSearchDialogCompat mSearchableDialog = new SimpleSearchDialogCompat(TeacherFilterActivity.this, dialogTitle,
                "Search for " + dialogTitle + "...",
                null, searchModelArrayList,
                new SearchResultListener<SampleSearchModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog,
                                           SampleSearchModel item, int position) {
                        spinnerEdittext.setText(item.getTitle());
                        dialog.dismiss();
                        String selectedName = item.getTitle();
                        String SelectedId = item.getmId();
                        // Each level saves its id and name, clears the text of every lower field,
                        // then fetches the list for the next level. A new medium resets the lower
                        // ids to their unsaved defaults; otherwise the ids saved for the lower
                        // levels stay as they were until those levels are chosen again.
                        if (dialogTitle.equals("Medium")) {
                            selectedMediumId = SelectedId;
                            sharedpreference.initPref();
                            sharedpreference.SaveStringPref("selectedMediumId", selectedMediumId);
                            sharedpreference.SaveStringPref("selectedMediumName", selectedName);
                            // Writes the key text back as the value for the four lower ids. This
                            // is the marker onResume tests, so an institute or course saved under
                            // the old medium is not restored on the next resume.
                            sharedpreference.SaveStringPref("selectedInstituteId", "selectedInstituteId");
                            sharedpreference.SaveStringPref("selectedCourceId", "selectedCourceId");
                            sharedpreference.SaveStringPref("selectedStandardId", "selectedStandardId");
                            sharedpreference.SaveStringPref("selectedDivId", "selectedDivId");
                            sharedpreference.ApplyPref();
                            spSelectedMediumId = selectedMediumId;
                            spSelectedMediumName = selectedName;
                            spSelectedInstituteId = "selectedInstituteId";
                            spSelectedCourceId = "selectedCourceId";
                            spSelectedStandardId = "selectedStandardId";
                            spSelectedDivId = "selectedDivId";
                            // Clears any required-field error that checkvalidation left on the
                            // medium field. The institute and course branches do the same;
                            // standard and division never receive such an error.
                            mediumSpinnerEt.setError(null);
                            instituteSpinnerEt.setText("");
                            courseSpinnerEt.setText("");
                            stdSpinnerEt.setText("");
                            divSpinnerEt.setText("");
                            // Requests the institutes for spSelectedMediumId, which was updated
                            // just above. The request reads that field, so the update has to come
                            // first.
                            getInstitutesListMethod(new NetworkCallbackM() {
                                @Override
                                public void success() {

                                }
                            });
                        }

                        // Unlike the medium branch, this branch keeps the saved lower ids. Only
                        // the lower field texts are cleared.
                        if (dialogTitle.equals("Institute")) {
                            selectedInstituteId = SelectedId;
                            sharedpreference.initPref();
                            sharedpreference.SaveStringPref("selectedInstituteId", selectedInstituteId);
                            sharedpreference.SaveStringPref("selectedInstituteName", selectedName);
                            sharedpreference.ApplyPref();
                            spSelectedInstituteId = selectedInstituteId;
                            spSelectedInstituteName = selectedName;
                            instituteSpinnerEt.setError(null);
                            courseSpinnerEt.setText("");
                            stdSpinnerEt.setText("");
                            divSpinnerEt.setText("");
                            getCourseListMethod(new NetworkCallbackM() {
                                @Override
                                public void success() {

                                }
                            });
                        }

                        // Stores the course and clears the standard and division texts.
                        // spSelectedStandardId and spSelectedDivId keep their old values, which is
                        // why submit checks the field texts.
                        if (dialogTitle.equals("Course")) {
                            selectedCourseId = SelectedId;
                            sharedpreference.initPref();
                            sharedpreference.SaveStringPref("selectedCourceId", selectedCourseId);
                            sharedpreference.SaveStringPref("selectedCourceName", selectedName);
                            sharedpreference.ApplyPref();
                            spSelectedCourceId = selectedCourseId;
                            spSelectedCourceName = selectedName;
                            courseSpinnerEt.setError(null);
                            stdSpinnerEt.setText("");
                            divSpinnerEt.setText("");
                            getStandardListMethod(new NetworkCallbackM() {
                                @Override
                                public void success() {

                                }
                            });
                        }

                        // Clears only the division text. This level has no validation error to
                        // reset.
                        if (dialogTitle.equals("Standard")) {
                            selectedStandardId = SelectedId;
                            sharedpreference.initPref();
                            sharedpreference.SaveStringPref("selectedStandardId", selectedStandardId);
                            sharedpreference.SaveStringPref("selectedStandardName",selectedName);
                            sharedpreference.ApplyPref();
                            spSelectedStandardId = selectedStandardId;
                            spSelectedStandardName = selectedName;

                            // Cleared before the division request so the field cannot show a
                            // division from the previous standard.
                            divSpinnerEt.setText("");
                            getDivisionsListMethod(new NetworkCallbackM() {
                                @Override
                                public void success() {

                                }
                            });
                        }

                        // Division is the last level, so this branch requests no list and clears
                        // no field.
                        if (dialogTitle.equals("DIV")) {
                            selectedDivId = SelectedId;
                            sharedpreference.initPref();
                            sharedpreference.SaveStringPref("selectedDivId", selectedDivId);
                            sharedpreference.SaveStringPref("selectedDivName", selectedName);
                            sharedpreference.ApplyPref();
                            spSelectedDivId = selectedDivId;
                            spSelectedDivName = selectedName;
                        }
                    }
                }
        );
        mSearchableDialog.show();
    }

    private void hidekeyboardmethod() {

        // getCurrentFocus returns null when nothing in the window has focus, and then there is no
        // window token to hide the keyboard from.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Checks the three required levels from the top and stops at the first empty one. It marks
     * that field with an error, focuses it and shows a toast. For example, with medium set and
     * institute empty, it flags institute and returns false without checking course.
     */
    private boolean checkvalidation() {
        if (mediumSpinnerEt.getText().toString().trim().isEmpty()) {
            mediumSpinnerEt.setError("Please Select Your Medium");
            mediumSpinnerEt.requestFocus();
            CommonUses.showToast(this, "Please Select Your Medium");
            return false;
        } else if (instituteSpinnerEt.getText().toString().trim().isEmpty()) {
            instituteSpinnerEt.setError("Please Select Your Institute");
            instituteSpinnerEt.requestFocus();
            CommonUses.showToast(this, "Please Select Your Institute");
            return false;
        }else if (courseSpinnerEt.getText().toString().trim().isEmpty()) {
            courseSpinnerEt.setError("Please Select Your Course");
            courseSpinnerEt.requestFocus();
            CommonUses.showToast(this, "Please Select Your Course");
            return false;
        }

        return true;
    }


    /**
     * Starts an asynchronous request for the medium list and returns at once. The boolean is false
     * on every path; the result arrives only through mediumSearchableList when the callback runs.
     */
    private boolean getMediumsList(final NetworkCallbackM networkResponse) {
        boolean status = false;
        ProgressDialog progress = null;

        try {
            // The progress dialog cannot be cancelled, so it covers the screen until onResponse,
            // onFailure or the catch below dismisses it.
            progress = new ProgressDialog(this);
            progress.setMessage("Getting Mediums..");
            progress.setCancelable(false);
            progress.show();

            FileUploadService loginService = ApiClient.getClient().create(FileUploadService.class);
            Map<String, RequestBody> map = new HashMap<>();
            // Both branches send the same Type and GContactNo parts.
            if (loggedInUsertype.equals("Guardian")) {
                map.put("Type", NetworkUtils.createPartFromString(curruntUserType));
                map.put("GContactNo", NetworkUtils.createPartFromString(FMobNo));
            } else {
                map.put("Type", NetworkUtils.createPartFromString(curruntUserType));
                map.put("GContactNo", NetworkUtils.createPartFromString(FMobNo));
            }

            final ProgressDialog finalProgress = progress;
            // Uses a raw Call whose body is read as a ResponseBody and parsed by hand below.
            Call call = loginService.getMediumsList(map);
            call.enqueue(new Callback<ResponseBody>() {
                String LatestVersion;

                @Override
                public void onResponse(Call call, Response response) {

                    // A non-200 HTTP code skips parsing and shows no message. Only the progress
                    // dialog is dismissed.
                    if (response.code() == 200) {
                        try {
                            JSONObject jobj;
                            String responseString = ((ResponseBody) response.body()).string();
                            jobj = new JSONObject(responseString);
                            String status = jobj.optString("status");
                            // The body carries its own status, compared as text. Any value other
                            // than 200 shows the body's message field instead of filling the list.
                            if (status.equals("200")) {
                                // The result is read through optString and parsed again as an
                                // array. A missing result yields empty text, which makes JSONArray
                                // throw; the catch below absorbs that and leaves the list as it
                                // was.
                                JSONArray jsonArray = new JSONArray(jobj.optString("result"));
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jobj_albums = jsonArray.optJSONObject(i);
                                    String message = jobj_albums.optString("");
                                    // Items are added without clearing the list first, unlike the
                                    // institute, course, standard and division handlers.
                                    mediumSearchableList.add(new SampleSearchModel(jobj_albums.optString("Name").replace("u0026","&").replace("u0027", "'"), jobj_albums.optString("MediumId")));
                                }
                            } else {
                                Toast.makeText(TeacherFilterActivity.this, jobj.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs whether parsing succeeded or threw, because the catch above swallows
                    // the exception.
                    finalProgress.dismiss();
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Reached when the call produces no HTTP response at all. The list is left
                    // unchanged.
                    finalProgress.dismiss();
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            // Dismisses the dialog shown above when building or enqueuing the request throws.
            e.printStackTrace();
            progress.dismiss();
        }
        return status;
    }

    /**
     * Follows the same pattern as getMediumsList but sends spSelectedMediumId. The list is cleared
     * only once a status 200 body arrives, so a failed request keeps the previous institutes.
     */
    private boolean getInstitutesListMethod(final NetworkCallbackM networkResponse) {
        boolean status = false;
        ProgressDialog progress = null;
        try {
            progress = new ProgressDialog(this);
            progress.setMessage("Getting Institutes List..");
            progress.setCancelable(false);
            progress.show();

            FileUploadService loginService = ApiClient.getClient().create(FileUploadService.class);
            Map<String, RequestBody> map = new HashMap<>();
            if (loggedInUsertype.equals("Guardian")) {
                map.put("MediumId", NetworkUtils.createPartFromString(spSelectedMediumId));
                map.put("Type", NetworkUtils.createPartFromString(curruntUserType));
                map.put("GContactNo", NetworkUtils.createPartFromString(FMobNo));
            } else {
                map.put("MediumId", NetworkUtils.createPartFromString(spSelectedMediumId));
                map.put("Type", NetworkUtils.createPartFromString(curruntUserType));
                map.put("GContactNo", NetworkUtils.createPartFromString(FMobNo));
            }


            final ProgressDialog finalProgress1 = progress;
            Call call = loginService.getInstitutesList(map, null);
            call.enqueue(new Callback<ResponseBody>() {
                String LatestVersion;
                @Override
                public void onResponse(Call call, Response response) {

                    if (response.code() == 200) {
                        try {
                            JSONObject jobj;
                            String responseString = ((ResponseBody) response.body()).string();
                            jobj = new JSONObject(responseString);
                            String status = jobj.optString("status");
                            if (status.equals("200")) {
                                JSONArray jsonArray = new JSONArray(jobj.optString("result"));
                                // Clearing here, after the status check, replaces the old entries
                                // only when a valid new list is about to be added.
                                instituteSearchableList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jobj_albums = jsonArray.optJSONObject(i);
                                    String message = jobj_albums.optString("");
                                    instituteSearchableList.add(new SampleSearchModel(jobj_albums.optString("Name").replace("u0026","&").replace("u0027", "'"), jobj_albums.optString("InstituteId")));
                                }
                            } else {
                                Toast.makeText(TeacherFilterActivity.this, jobj.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    finalProgress1.dismiss();
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    finalProgress1.dismiss();
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progress.dismiss();
        }
        return status;
    }

    /**
     * Fetches courses for spSelectedInstituteId in the same pattern, replacing
     * courseSearchableList on a status 200 body.
     */
    private boolean getCourseListMethod(final NetworkCallbackM networkResponse) {
        boolean status = false;
        ProgressDialog progress = null;
        try {
            progress = new ProgressDialog(this);
            progress.setMessage("Getting Users List..");
            progress.setCancelable(false);
            progress.show();

            FileUploadService loginService = ApiClient.getClient().create(FileUploadService.class);
            Map<String, RequestBody> map = new HashMap<>();

            if (loggedInUsertype.equals("Guardian")) {
                map.put("InstituteId", NetworkUtils.createPartFromString(spSelectedInstituteId));
                map.put("Type", NetworkUtils.createPartFromString(curruntUserType));
                map.put("GContactNo", NetworkUtils.createPartFromString(FMobNo));
            } else {
                map.put("InstituteId", NetworkUtils.createPartFromString(spSelectedInstituteId));
                map.put("Type", NetworkUtils.createPartFromString(curruntUserType));
                map.put("GContactNo", NetworkUtils.createPartFromString(FMobNo));
            }

            final ProgressDialog finalProgress1 = progress;
            Call call = loginService.getCourseList(map, null);
            call.enqueue(new Callback<ResponseBody>() {
                String LatestVersion;

                @Override
                public void onResponse(Call call, Response response) {

                    if (response.code() == 200) {
                        try {
                            JSONObject jobj;
                            String responseString = ((ResponseBody) response.body()).string();
                            jobj = new JSONObject(responseString);
                            // getString throws when status is missing, and the catch below absorbs
                            // it silently. In the medium and institute handlers, optString would
                            // return empty text instead and show the message toast.
                            String status = jobj.getString("status");
                            if (status.equals("200")) {
                                JSONArray jsonArray = new JSONArray(jobj.optString("result"));
                                courseSearchableList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jobj_albums = jsonArray.optJSONObject(i);
                                    String message = jobj_albums.optString("");
                                    courseSearchableList.add(new SampleSearchModel(jobj_albums.optString("Name").replace("u0026","&").replace("u0027", "'"), jobj_albums.optString("CourseId")));
                                }
                            } else {
                                Toast.makeText(TeacherFilterActivity.this, jobj.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    finalProgress1.dismiss();
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    finalProgress1.dismiss();
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progress.dismiss();
        }
        return status;
    }

    /**
     * Fetches standards for spSelectedCourceId in the same pattern, replacing stdSearchableList on
     * a status 200 body.
     */
    private boolean getStandardListMethod(final NetworkCallbackM networkResponse) {
        boolean status = false;
        ProgressDialog progress = null;
        try {
            progress = new ProgressDialog(this);
            progress.setMessage("Getting Standards List..");
            progress.setCancelable(false);
            progress.show();

            FileUploadService loginService = ApiClient.getClient().create(FileUploadService.class);
            Map<String, RequestBody> map = new HashMap<>();
            if (loggedInUsertype.equals("Guardian")) {
                map.put("CourseId", NetworkUtils.createPartFromString(spSelectedCourceId));
                map.put("Type", NetworkUtils.createPartFromString(curruntUserType));
                map.put("GContactNo", NetworkUtils.createPartFromString(FMobNo));
            } else {
                map.put("CourseId", NetworkUtils.createPartFromString(spSelectedCourceId));
                map.put("Type", NetworkUtils.createPartFromString(curruntUserType));
                map.put("GContactNo", NetworkUtils.createPartFromString(FMobNo));
            }

            final ProgressDialog finalProgress = progress;
            Call call = loginService.getStandardList(map, null);
            call.enqueue(new Callback<ResponseBody>() {
                String LatestVersion;

                @Override
                public void onResponse(Call call, Response response) {

                    if (response.code() == 200) {
                        try {
                            JSONObject jobj;
                            String responseString = ((ResponseBody) response.body()).string();
                            jobj = new JSONObject(responseString);
                            // As in the course handler, a missing status throws here and the error
                            // is swallowed without a toast.
                            String status = jobj.getString("status");
                            if (status.equals("200")) {
                                JSONArray jsonArray = new JSONArray(jobj.optString("result"));
                                stdSearchableList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jobj_albums = jsonArray.optJSONObject(i);
                                    String message = jobj_albums.optString("");
                                    // Standards take their label from Text and their id from
                                    // CourseLnId, the same name under which submit stores the
                                    // standard id.
                                    stdSearchableList.add(new SampleSearchModel(jobj_albums.optString("Text").replace("u0026","&").replace("u0027", "'"), jobj_albums.optString("CourseLnId")));
                                }
                            } else {
                                Toast.makeText(TeacherFilterActivity.this, jobj.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    finalProgress.dismiss();
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    finalProgress.dismiss();
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progress.dismiss();
        }
        return status;
    }

    /**
     * Requests divisions for spSelectedStandardId through a typed endpoint, so the body arrives
     * already converted to TextsListApiResponseObj instead of being parsed by hand.
     */
    private boolean getDivisionsListMethod(final NetworkCallbackM networkResponse) {
        boolean status = false;
        // Cleared before the request starts, unlike the other levels, so a failed request leaves
        // the division list empty rather than stale.
        divSearchableList.clear();
        ProgressDialog progress = null;
        try {
            progress = new ProgressDialog(this);
            progress.setMessage("Getting Divisions List..");
            progress.setCancelable(false);
            progress.show();

            Map<String, RequestBody> map = new HashMap<>();

            // Both branches send Type Division, SelectedStander and GContactNo. Only the Guardian
            // branch also sends UserType.
            if (loggedInUsertype.equals("Guardian")) {
                map.put("Type", NetworkUtils.createPartFromString("Division"));
                map.put("UserType", NetworkUtils.createPartFromString(curruntUserType));
                map.put("GContactNo", NetworkUtils.createPartFromString(FMobNo));
                map.put("SelectedStander", NetworkUtils.createPartFromString(spSelectedStandardId));
            } else {
                map.put("Type", NetworkUtils.createPartFromString("Division"));
                map.put("SelectedStander", NetworkUtils.createPartFromString(spSelectedStandardId));
                map.put("GContactNo", NetworkUtils.createPartFromString(FMobNo));
            }

            final ProgressDialog finalProgress = progress;
            Call<TextsListApiResponseObj> call = ApiClient.getClient().create(FileUploadService.class).getTextsListAPI(map, null);
            call.enqueue(new Callback<TextsListApiResponseObj>() {
                String LatestVersion;

                @Override
                public void onResponse(Call<TextsListApiResponseObj> call, Response<TextsListApiResponseObj> response) {

                    // A non-200 code leaves the list empty, because it was already cleared above.
                    if (response.code() == 200) {
                        try {
                            TextsListApiResponseObj getTextsListObj = response.body();
                            // A null body or null result throws inside the try, is caught below
                            // and leaves the list empty. An empty result adds nothing and shows no
                            // message.
                            if (getTextsListObj.getResult().size() > 0) {
                                for (TextsListApiResponseObj.ResultBean jobj_albums : getTextsListObj.getResult()) {
                                    divSearchableList.add(new SampleSearchModel(jobj_albums.getText().replace("u0026","&").replace("u0027", "'"), jobj_albums.getTextListId()));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    finalProgress.dismiss();
                }

                @Override
                public void onFailure(Call<TextsListApiResponseObj> call, Throwable t) {
                    finalProgress.dismiss();

                    // A null failure message is treated as empty text and falls through to the
                    // last case. The text decides the toast: a converter error about expecting an
                    // array and any unrecognised error both show No record found, and only a
                    // failed connection shows the connect message.
                    String errorMessage = t.getMessage() == null ? "" : t.getMessage();
                    if (errorMessage.contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                    } else if (errorMessage.contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progress.dismiss();
        }
        return status;
    }

}
