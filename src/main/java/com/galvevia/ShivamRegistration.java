/*
 * Shows a registration form for one student and posts it to the server. onCreate reads the
 * StudentId, InstituteName and IsValid extras. When the form applies, it chains five requests
 * (designations, institutes, parent list, student details, occupations), each starting the next
 * from its callback whether it succeeded or failed. The lists filled by these requests back four
 * search dialogs, and a pick there writes the selected* fields that checkvalidation inspects and
 * submitShivamForm sends. The text fields show values, but only the selected* strings reach the
 * request.
 */
package com.galvevia;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvevia.responsemodels.InstituteListApiresponseObj;
import com.galvevia.responsemodels.ParentListApiresponseObj;
import com.galvevia.responsemodels.SampleSearchModel;
import com.galvevia.responsemodels.StudentDetailsApiResponseObj;
import com.galvevia.responsemodels.TextsListApiResponseObj;
import com.galvevia.util.ApiClient;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs as an AppCompatActivity whose action bar up arrow behaves as back through
 * onOptionsItemSelected.
 */
public class ShivamRegistration extends AppCompatActivity {

    /**
     * Every field below is filled by ShivamRegistration$$ViewBinder when ButterKnife.bind runs in
     * onCreate, and nulled by its unbind. The four fields named ...Spinner, plus occupationEt, are
     * EditTexts used as pickers: a click on them opens a search dialog.
     */
    @Bind(R.id.instituteSpinner)
    EditText instituteSpinner;
    @Bind(R.id.studentNameEt)
    EditText studentNameEt;
    @Bind(R.id.parentNameSpinner)
    EditText parentNameSpinner;
    @Bind(R.id.relationWithChildEt)
    EditText relationWithChildEt;
    @Bind(R.id.stdEt)
    EditText stdEt;
    @Bind(R.id.divEt)
    EditText divEt;
    @Bind(R.id.rollNoEt)
    EditText rollNoEt;
    @Bind(R.id.grNoEt)
    EditText grNoEt;
    @Bind(R.id.occupationEt)
    EditText occupationEt;
    @Bind(R.id.parentMobileNoEt)
    EditText parentMobileNoEt;
    @Bind(R.id.shivamDesignationSpinner)
    EditText shivamDesignationSpinner;
    @Bind(R.id.shivamSubmit)
    Button shivamSubmit;
    @Bind(R.id.shivamCancel)
    Button shivamCancel;
    /**
     * scrollView holds the form and linearNotEligible the refusal message. onCreate makes exactly
     * one of the two visible, depending on IsValid.
     */
    @Bind(R.id.scrollViewShivamReg)
    ScrollView scrollView;
    @Bind(R.id.linearNotEligible)
    LinearLayout linearNotEligible;
    @Bind(R.id.lblNotApplyable)
    TextView lblNotApplyable;
    /**
     * Holds the activity itself so the network callbacks can show toasts with it.
     */
    private Context context;
    /**
     * Each group has parallel lists: the *mainList raw texts, the *IdList ids and the
     * *SearchableList display models. The dialogs read only the searchable lists.
     */
    private ArrayList<SampleSearchModel> designationSearchableList,occupationSearchableList;
    private ArrayList<String> designationmainList,occupationmainList;
    private ArrayList<String> designationIdList,occupationIdList;
    private ArrayList<SampleSearchModel> instituteSearchableList;
    private ArrayList<String> institutemainList;
    private ArrayList<String> instituteIdList;
    private ArrayList<SampleSearchModel> parentsSearchableList;
    private ArrayList<String> parentsmainList;
    private ArrayList<String> parentsIdList;
    /**
     * Every selected* value starts empty, and checkvalidation treats an empty string as not yet
     * chosen. selectedInstituteId comes from the institute name match or an Institute pick, and
     * the designation id from a Designation pick. The student name and id come from
     * getStudentsDetails. The parent, class and occupation values come from a Parent pick, and an
     * Occupation pick overrides the two occupation values.
     */
    private String selectedInstituteId = "";
    private String selectedSivamDesignationTextListId = "";
    private String selectedStudentName = "";
    private String selectedStudentId = "";
    private String selectedParentType = "";//type
    private String selectedParentName = "";
    private String selectedRelationWithChild = "";//type
    private String selectedPresentStdTextListId = "";
    private String selectedPresentDiv = "";
    private String selectedRollNo = "";
    private String selectedGRNo = "";
    private String selectedParentMobNo = "";
    private String selectedParentOccupationTextListId = "";
    private String selectedParentOccupation = "";
    /**
     * Stays null until a non-empty parent list arrives. The Parent dialog gets its items from
     * parentsSearchableList, which is filled in that same step, so a pick that reaches the parent
     * branch finds this list set.
     */
    private List<ParentListApiresponseObj.ResultBean> parentsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the binder finds every id. The action
        // bar calls need the theme to provide an action bar, since getSupportActionBar returns
        // null otherwise.
        setContentView(R.layout.activity_shivam_registration);
        getSupportActionBar().setTitle("Shivam Registration Detail");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        ButterKnife.bind(this);
        context = this;
        // The lists are created before any request starts or listener is attached, so callbacks
        // and dialogs never see them null.
        designationSearchableList = new ArrayList<>();
        designationmainList = new ArrayList<>();
        designationIdList = new ArrayList<>();
        instituteSearchableList = new ArrayList<>();
        institutemainList = new ArrayList<>();
        instituteIdList = new ArrayList<>();
        parentsSearchableList = new ArrayList<>();
        parentsmainList = new ArrayList<>();
        parentsIdList = new ArrayList<>();
        occupationSearchableList = new ArrayList<>();
        occupationmainList = new ArrayList<>();
        occupationIdList = new ArrayList<>();
        // IsValid must be present, since a null there makes equalsIgnoreCase below throw.
        // StudentId is sent as the request part for both the parent list and the student details.
        final String stdId = getIntent().getExtras().getString("StudentId");
        final String instituteName = getIntent().getExtras().getString("InstituteName");
        final String isValid = getIntent().getExtras().getString("IsValid");
        // The institute name from the extras is shown at once. The matching id is set only later,
        // when getInstitues finds a list entry with the same name.
        instituteSpinner.setText(instituteName);
        // The form is shown when IsValid is Yes or 209, compared ignoring case. Any other value is
        // displayed in lblNotApplyable as the reason. For example, IsValid No hides the form,
        // shows the text No, and sends no request.
        if (isValid.equalsIgnoreCase("Yes") || isValid.equalsIgnoreCase("209")) {
            scrollView.setVisibility(View.VISIBLE);
            linearNotEligible.setVisibility(View.GONE);
            // The calls nest, so each request starts only after the previous callback ran, giving
            // one progress dialog at a time. Every step calls success on both response and
            // failure, so a failed designation request still goes on to institutes and the rest.
            // The last callback does nothing.
            getDesignations("ShivamDesignation", new NetworkCallbackM() {
                @Override
                public void success() {
                    getInstitues("", new NetworkCallbackM() {
                        @Override
                        public void success() {
                            getParentsList(stdId, new NetworkCallbackM() {
                                @Override
                                public void success() {
                                    getStudentsDetails(stdId, new NetworkCallbackM() {
                                        @Override
                                        public void success() {
                                            getDropdownValuesList("Occupation", new NetworkCallbackM() {
                                                @Override
                                                public void success() {

                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            });
        }else{
            scrollView.setVisibility(View.GONE);
            linearNotEligible.setVisibility(View.VISIBLE);
            lblNotApplyable.setText(isValid);
        }

        // The four pickers open with whatever their lists hold at click time, so a click before
        // the matching request finishes offers no items.
        parentNameSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title string passed here also selects the branch in
                // openSearchableDialogforSpinner, so it must stay equal to the value checked
                // there.
                openSearchableDialogforSpinner(parentsSearchableList, "Parent",parentNameSpinner);
            }
        });
        instituteSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearchableDialogforSpinner(instituteSearchableList, "Institute", instituteSpinner);
            }
        });
        shivamDesignationSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearchableDialogforSpinner(designationSearchableList, "Designation",shivamDesignationSpinner);
            }
        });
        occupationEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearchableDialogforSpinner(occupationSearchableList, "Occupation",occupationEt);
            }
        });
        shivamCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Submission happens only when checkvalidation passes. Any exception while validating or
        // starting the request is printed, and the tap is otherwise ignored.
        shivamSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (checkvalidation()) {
                        submitShivamForm();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The third argument places the arrow at the right edge, marking the four fields that open
        // a picker.
        instituteSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);
        parentNameSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);
        occupationEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);
        shivamDesignationSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);
    }

    /**
     * Fetches the text list of the given type and rebuilds designationSearchableList from it. A
     * reply that is not 200, or has an empty result, leaves the list as it was. The progress
     * dialog cannot be cancelled, so the screen stays blocked until one of the two callbacks
     * dismisses it, and networkCallback is how the caller learns the request finished.
     */
    private boolean getDesignations(final String type, final NetworkCallbackM networkCallback) {
        final boolean[] flag = {false};
        ProgressDialog pdailog = null;
        try {
            pdailog = new ProgressDialog(ShivamRegistration.this);
            pdailog.setMessage("Getting Designations...");
            pdailog.setCancelable(false);
            pdailog.show();
            FileUploadService service =
                    ApiClient.getClient().create(FileUploadService.class);
            // The request carries parts built by NetworkUtils.createPartFromString. Type selects
            // which text list the server returns, here ShivamDesignation as passed from onCreate.
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("Type", NetworkUtils.createPartFromString(type));
            // A final copy of the dialog is needed for the anonymous callback, because pdailog is
            // assigned twice and so cannot be captured.
            final ProgressDialog finalPdailog = pdailog;
            final Call<TextsListApiResponseObj> call = service.getTextsListAPI(map, null);
            call.enqueue(new Callback<TextsListApiResponseObj>() {
                @Override
                public void onResponse(Call<TextsListApiResponseObj> call, Response<TextsListApiResponseObj> response) {
                    final int statusCode = response.code();
                    if (statusCode == 200) {
                        TextsListApiResponseObj designationListApiresponseObj = response.body();
                        if (designationListApiresponseObj.getResult().size() > 0) {
                            List<TextsListApiResponseObj.ResultBean> mainsubjectList = designationListApiresponseObj.getResult();
                            // Only the searchable list is cleared before refilling. The text u0027
                            // is replaced by an apostrophe and u0026 by an ampersand for display,
                            // and the id travels in the model for the Designation pick.
                            designationSearchableList.clear();
                            for (TextsListApiResponseObj.ResultBean val : mainsubjectList) {
                                designationmainList.add(val.getText());
                                designationIdList.add(val.getTextListId());
                                designationSearchableList.add(new SampleSearchModel(val.getText().replace("u0027", "'").replace("u0026", "&"), val.getTextListId()));
                            }
                        }
                    }
                    // Dismissing before calling success keeps the next request's dialog from
                    // stacking on this one.
                    finalPdailog.dismiss();
                    flag[0] = true;
                    networkCallback.success();
                }

                @Override
                public void onFailure(Call<TextsListApiResponseObj> call, Throwable t) {
                    finalPdailog.dismiss();
                    flag[0] = true;
                    networkCallback.success();
                    // The null check comes first, so contains is never called on a null message. A
                    // BEGIN_ARRAY parse error and any unrecognised message both mean no records;
                    // only a Failed to connect message gets the connection text.
                    if (t.getMessage() == null || t.getMessage().contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(context, "No record found for designation.", Toast.LENGTH_SHORT).show();
                    } else if (t.getMessage().contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "No record found for designation.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            pdailog.dismiss();
        }
        return flag[0];
    }

    /**
     * Loads every institute, with MediumId sent empty, into instituteSearchableList. While
     * looping, it preselects the id whose name matches the InstituteName extra.
     */
    private boolean getInstitues(final String type, final NetworkCallbackM networkCallback) {
        final boolean[] flag = {false};
        ProgressDialog pdailog = null;
        try {
            pdailog = new ProgressDialog(ShivamRegistration.this);
            pdailog.setMessage("Getting Institutes...");
            pdailog.setCancelable(false);
            pdailog.show();
            FileUploadService service =
                    ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("MediumId", NetworkUtils.createPartFromString(""));
            final ProgressDialog finalPdailog = pdailog;
            final Call<InstituteListApiresponseObj> call = service.getinstituteListAPI(map, null);
            call.enqueue(new Callback<InstituteListApiresponseObj>() {
                @Override
                public void onResponse(Call<InstituteListApiresponseObj> call, Response<InstituteListApiresponseObj> response) {
                    final int statusCode = response.code();
                    if (statusCode == 200) {
                        InstituteListApiresponseObj designationListApiresponseObj = response.body();
                        if (designationListApiresponseObj.getResult().size() > 0) {
                            List<InstituteListApiresponseObj.ResultBean> mainsubjectList = designationListApiresponseObj.getResult();
                            // The extra is read again here because the callback cannot see
                            // onCreate's local. If it is null, equalsIgnoreCase throws, and the
                            // per-entry catch skips only the match, not the list fill.
                            final String instituteName = getIntent().getExtras().getString("InstituteName");
                            instituteSearchableList.clear();
                            for (InstituteListApiresponseObj.ResultBean val : mainsubjectList) {
                                institutemainList.add(val.getName());
                                instituteIdList.add(val.getInstituteId());
                                instituteSearchableList.add(new SampleSearchModel(val.getName().replace("u0027", "'").replace("u0026", "&"), val.getInstituteId()));
                                // The per-entry try keeps one bad name from stopping the loop. If
                                // several entries share the name, the last one matched wins, since
                                // each match overwrites the id.
                                try {
                                    // The institute whose name matches the InstituteName extra
                                    // (ignoring case, after decoding) is preselected. If none
                                    // matches, the id stays empty until one is picked, and
                                    // checkvalidation rejects the form with "Please Select
                                    // Institute".
                                    if (instituteName.equalsIgnoreCase(val.getName().replace("u0027", "'").replace("u0026", "&"))) {
                                        selectedInstituteId = val.getInstituteId();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    finalPdailog.dismiss();
                    flag[0] = true;
                    networkCallback.success();
                }

                @Override
                public void onFailure(Call<InstituteListApiresponseObj> call, Throwable t) {
                    finalPdailog.dismiss();
                    flag[0] = true;
                    networkCallback.success();
                    if (t.getMessage() == null || t.getMessage().contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(context, "No record found for institutes.", Toast.LENGTH_SHORT).show();
                    } else if (t.getMessage().contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "No record found for institutes.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            pdailog.dismiss();
        }
        return flag[0];
    }

    /**
     * Asks for the parents linked to stdId and keeps the full rows in parentsList, because a
     * Parent pick later copies ten values out of the chosen row. The dialog list carries only the
     * name.
     */
    private boolean getParentsList(final String stdId, final NetworkCallbackM networkCallback) {
        final boolean[] flag = {false};
        ProgressDialog pdailog = null;
        try {
            pdailog = new ProgressDialog(ShivamRegistration.this);
            pdailog.setMessage("Getting Parents List...");
            pdailog.setCancelable(false);
            pdailog.show();
            FileUploadService service =
                    ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("StudentId", NetworkUtils.createPartFromString(stdId));
            final ProgressDialog finalPdailog = pdailog;
            final Call<ParentListApiresponseObj> call = service.getParentsListAPI(map, null);
            call.enqueue(new Callback<ParentListApiresponseObj>() {
                @Override
                public void onResponse(Call<ParentListApiresponseObj> call, Response<ParentListApiresponseObj> response) {
                    final int statusCode = response.code();
                    if (statusCode == 200) {
                        ParentListApiresponseObj parentListApiresponseObj = response.body();
                        if (parentListApiresponseObj.getResult().size() > 0) {
                            // parentsList is replaced, and parentsSearchableList is cleared and
                            // rebuilt in the same order. This keeps index i in both lists pointing
                            // at the same parent.
                            parentsList = parentListApiresponseObj.getResult();
                            parentsSearchableList.clear();
                            for (ParentListApiresponseObj.ResultBean val : parentsList) {
                                parentsmainList.add(val.getParentName());
                                // The id stored for a parent is its InstituteId. Parent selection
                                // does not use this id; it looks up the row by the picked item.
                                parentsIdList.add(val.getInstituteId());
                                parentsSearchableList.add(new SampleSearchModel(val.getParentName().replace("u0027", "'").replace("u0026", "&"), val.getInstituteId()));
                            }
                        }
                    }
                    finalPdailog.dismiss();
                    flag[0] = true;
                    networkCallback.success();
                }

                @Override
                public void onFailure(Call<ParentListApiresponseObj> call, Throwable t) {
                    finalPdailog.dismiss();
                    flag[0] = true;
                    networkCallback.success();
                    if (t.getMessage() == null || t.getMessage().contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(context, "No record found for parent list.", Toast.LENGTH_SHORT).show();
                    } else if (t.getMessage().contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "No record found for parent list.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            pdailog.dismiss();
        }
        return flag[0];
    }

    /**
     * Shows a searchable dialog over the given list. On a pick, it writes the item title into the
     * field and updates the selected* state according to dialogTitle. dialogTitle is both the
     * visible title and the key of four plain if branches, so a title matching none of them only
     * changes the field text.
     */
    private void openSearchableDialogforSpinner(final ArrayList<SampleSearchModel> countryList, final String dialogTitle, final EditText spinnerEdittext) {
        // The keyboard is hidden first, because the picker fields are EditTexts and may have
        // opened it on focus.
        hidekeyboardmethod();
        SimpleSearchDialogCompat<SampleSearchModel> dialog = new SimpleSearchDialogCompat<>(ShivamRegistration.this, dialogTitle,
                "Search for " + dialogTitle + "...", null, countryList,
                new SearchResultListener<SampleSearchModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog,
                                           SampleSearchModel item, int position) {
                        // The field shows the title already cleaned of the u0027 and u0026 texts,
                        // not the raw server string.
                        spinnerEdittext.setText(item.getTitle());
                        dialog.dismiss();
                        String title = item.getTitle();
                        // Title and id are those the loader put in the model. For institutes and
                        // designations, the id is the server id of the chosen entry.
                        String id = item.getmId();
                        if (dialogTitle.equals("Institute")) {
                            selectedInstituteId = id;
                        }
                        if (dialogTitle.equals("Parent")) {
                            // position counts in the filtered list; the picked item's place in
                            // parentsSearchableList, built in parentsList's order, finds its row.
                            ParentListApiresponseObj.ResultBean selectedItem = parentsList.get(parentsSearchableList.indexOf(item));
                            // The parent type fills both selectedParentType and
                            // selectedRelationWithChild, so the two always match after a parent
                            // pick. The class is shown by name in stdEt but sent as its text-list
                            // id.
                            selectedParentType = selectedItem.getType();
                            selectedParentName = selectedItem.getParentName();
                            selectedRelationWithChild = selectedItem.getType();
                            selectedPresentStdTextListId = selectedItem.getStandardTextListId();
                            selectedPresentDiv = selectedItem.getDivision();
                            selectedRollNo = selectedItem.getRollNo();
                            selectedGRNo = selectedItem.getGRNo();
                            selectedParentMobNo = selectedItem.getMobNo();
                            selectedParentOccupationTextListId = selectedItem.getOccupationID();
                            // A later Occupation pick overwrites these two occupation values, and
                            // a later Parent pick overwrites an earlier Occupation pick. Whichever
                            // came last is submitted.
                            selectedParentOccupation = selectedItem.getOccupation();
                            relationWithChildEt.setText(selectedItem.getType());
                            stdEt.setText(selectedItem.getStandard());
                            divEt.setText(selectedItem.getDivision());
                            rollNoEt.setText(selectedItem.getRollNo());
                            grNoEt.setText(selectedItem.getGRNo());
                            occupationEt.setText(selectedItem.getOccupation());
                            parentMobileNoEt.setText(selectedItem.getMobNo());
                        }
                        // Only the id is stored; the name shown in the field is not submitted.
                        if (dialogTitle.equals("Designation")) {
                            selectedSivamDesignationTextListId = id;
                        }
                        // The occupation name is taken from the picked title, so it is sent with
                        // the u0027 and u0026 replacements applied. The name from a Parent pick is
                        // sent as the server gave it.
                        if (dialogTitle.equals("Occupation")) {
                            selectedParentOccupationTextListId = id;
                            selectedParentOccupation = title;
                        }
                    }
                });
        dialog.show();
    }

    /**
     * getCurrentFocus is null when no view has focus. In that case there is no window token to
     * hide the keyboard from, and nothing happens.
     */
    private void hidekeyboardmethod() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Fetches the student record for stdId and uses only its first row. The name and id become the
     * submitted student values. Roll no, GR no, standard and division are shown in their fields
     * but not stored in selected*, and a later Parent pick replaces them on screen.
     */
    private boolean getStudentsDetails(final String stdId, final NetworkCallbackM networkCallback) {
        final boolean[] flag = {false};
        ProgressDialog pdailog = null;
        try {
            pdailog = new ProgressDialog(ShivamRegistration.this);
            pdailog.setMessage("Getting Student Details...");
            pdailog.setCancelable(false);
            pdailog.show();
            FileUploadService service =
                    ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("StudentId", NetworkUtils.createPartFromString(stdId));
            final ProgressDialog finalPdailog = pdailog;
            final Call<StudentDetailsApiResponseObj> call = service.getstudentDetailsAPI(map, null);
            call.enqueue(new Callback<StudentDetailsApiResponseObj>() {
                @Override
                public void onResponse(Call<StudentDetailsApiResponseObj> call, Response<StudentDetailsApiResponseObj> response) {
                    final int statusCode = response.code();
                    if (statusCode == 200) {
                        StudentDetailsApiResponseObj studentDetailsApiResponseObj = response.body();
                        if (studentDetailsApiResponseObj.getResult().size() > 0) {
                            studentNameEt.setText(studentDetailsApiResponseObj.getResult().get(0).getStudentFullName());
                            selectedStudentName = studentDetailsApiResponseObj.getResult().get(0).getStudentFullName();
                            // selectedStudentId comes from the response, not from the StudentId
                            // extra. An empty result therefore leaves both student values empty,
                            // and validation stops at Please Enter Student Name.
                            selectedStudentId = studentDetailsApiResponseObj.getResult().get(0).getStudentId();
                            rollNoEt.setText(studentDetailsApiResponseObj.getResult().get(0).getRollNo());
                            grNoEt.setText(studentDetailsApiResponseObj.getResult().get(0).getGRNo());
                            stdEt.setText(studentDetailsApiResponseObj.getResult().get(0).getStandard());
                            divEt.setText(studentDetailsApiResponseObj.getResult().get(0).getDivision());
                        }
                    }
                    finalPdailog.dismiss();
                    flag[0] = true;
                    networkCallback.success();
                }

                @Override
                public void onFailure(Call<StudentDetailsApiResponseObj> call, Throwable t) {
                    finalPdailog.dismiss();
                    flag[0] = true;
                    networkCallback.success();
                    if (t.getMessage() == null || t.getMessage().contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(context, "No record found for student details.", Toast.LENGTH_SHORT).show();
                    } else if (t.getMessage().contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "No record found for student details.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            pdailog.dismiss();
        }
        return flag[0];
    }

    /**
     * Posts the fourteen selected* values as request parts and reads a JSON status from the reply.
     * The activity closes only when the reply is 200 and its status is 200. Any other outcome
     * keeps the form open so the user can retry.
     */
    private void submitShivamForm() {
        ProgressDialog pdailog = null;
        try {
            pdailog = new ProgressDialog(ShivamRegistration.this);
            pdailog.setMessage("Submit Details...");
            pdailog.setCancelable(false);
            pdailog.show();
            FileUploadService service =
                    ApiClient.getClient().create(FileUploadService.class);
            // Keys must match the server's field names exactly. The values are the selected*
            // strings that checkvalidation has just required to be non-empty.
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("InstituteId", NetworkUtils.createPartFromString(selectedInstituteId));
            map.put("SivamDesignationTextListId", NetworkUtils.createPartFromString(selectedSivamDesignationTextListId));
            map.put("StudentName", NetworkUtils.createPartFromString(selectedStudentName));
            map.put("StudentId", NetworkUtils.createPartFromString(selectedStudentId));
            map.put("ParentType", NetworkUtils.createPartFromString(selectedParentType));
            map.put("ParentName", NetworkUtils.createPartFromString(selectedParentName));
            map.put("RelationWithChild", NetworkUtils.createPartFromString(selectedRelationWithChild));
            map.put("PresentStdTextListId", NetworkUtils.createPartFromString(selectedPresentStdTextListId));
            map.put("PresentDiv", NetworkUtils.createPartFromString(selectedPresentDiv));
            map.put("RollNo", NetworkUtils.createPartFromString(selectedRollNo));
            map.put("GRNo", NetworkUtils.createPartFromString(selectedGRNo));
            map.put("ParentMobNo", NetworkUtils.createPartFromString(selectedParentMobNo));
            map.put("ParentOccupationTextListId", NetworkUtils.createPartFromString(selectedParentOccupationTextListId));
            map.put("ParentOccupation", NetworkUtils.createPartFromString(selectedParentOccupation));
            final ProgressDialog finalPdailog = pdailog;
            Call<ResponseBody> call = service.submitShivamForm(map, null);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    int statusCode = response.code();
                    if (statusCode == 200) {
                        ResponseBody responseBody = response.body();
                        try {
                            String responsebodyString = response.body().string();
                            JSONObject jsonobject = new JSONObject(responsebodyString);
                            String status = jsonobject.getString("status");
                            // Success requires both HTTP 200 and a JSON "status" equal to "200".
                            // org.json's getString also turns a numeric 200 into "200". A missing
                            // status or unparsable body lands in the catch and shows the failure message.
                            if (status.equalsIgnoreCase("200")) {
                                CommonUses.showToastwithDuration(4000, "Shivam Form Submitted Successfully.", context);
                                finish();
                            } else {
                                CommonUses.showToastwithDuration(4000, "Shivam Form Submit Fail.", context);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CommonUses.showToastwithDuration(4000, "Shivam Form Submit Fail.", context);
                        }
                    }
                    // The dialog is dismissed after the status handling, including for non-200
                    // replies, which show no message.
                    finalPdailog.dismiss();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    finalPdailog.dismiss();
                    // Any failure that reaches onFailure is reported to the user as a connection
                    // problem.
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            pdailog.dismiss();
        }
    }

    /**
     * Loads the occupation text list and replaces all three occupation lists with fresh ones. The
     * request always sends Type Occupation. The type argument only names the progress message, and
     * it must equal Occupation, ignoring case, for the result to be kept.
     */
    private boolean getDropdownValuesList(final String type, final NetworkCallbackM networkCallback) {
        final boolean[] flag = {false};
        ProgressDialog pdailog = null;
        try {
            pdailog = new ProgressDialog(ShivamRegistration.this);
            pdailog.setMessage("Getting " + type + " ...");
            pdailog.setCancelable(false);
            pdailog.show();
            FileUploadService service =
                    ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("Type", NetworkUtils.createPartFromString("Occupation"));
            final ProgressDialog finalPdailog = pdailog;
            final Call<TextsListApiResponseObj> call = service.getTextsListAPI(map, null);
            call.enqueue(new Callback<TextsListApiResponseObj>() {
                @Override
                public void onResponse(Call<TextsListApiResponseObj> call, Response<TextsListApiResponseObj> response) {
                    // Unlike the other loaders, this one tests the body rather than the status
                    // code before reading the result.
                    TextsListApiResponseObj mediumListApiresponseObj = response.body();
                    // body is null on an unsuccessful HTTP status
                    if (mediumListApiresponseObj != null && mediumListApiresponseObj.getResult().size() > 0) {
                        if (type.equalsIgnoreCase("Occupation")) {
                            List<TextsListApiResponseObj.ResultBean> mediumList = mediumListApiresponseObj.getResult();
                            occupationSearchableList.clear();
                            // Replacing the list object is seen by the occupationEt listener,
                            // which reads this field at each click rather than holding the old
                            // list.
                            occupationSearchableList = new ArrayList<>();
                            occupationmainList = new ArrayList<>();
                            occupationIdList = new ArrayList<>();
                            for (TextsListApiResponseObj.ResultBean value : mediumList) {
                                occupationmainList.add(value.getText());
                                occupationIdList.add(value.getTextListId());
                                occupationSearchableList.add(new SampleSearchModel(value.getText().replace("u0027", "'").replace("u0026", "&"), value.getTextListId()));
                            }
                        }
                    }
                    finalPdailog.dismiss();
                    flag[0] = true;
                    networkCallback.success();
                }

                @Override
                public void onFailure(Call<TextsListApiResponseObj> call, Throwable t) {
                    finalPdailog.dismiss();
                    flag[0] = true;
                    networkCallback.success();
                    if (t.getMessage() == null || t.getMessage().contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(context, "No record found for occupation.", Toast.LENGTH_SHORT).show();
                    } else if (t.getMessage().contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "No record found for occupation.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            pdailog.dismiss();
        }
        return flag[0];
    }

    /**
     * The up arrow enabled in onCreate goes through onBackPressed, so it leaves this screen just
     * as the back key does. Other items fall to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the selected* values in a fixed order and stops at the first gap. It marks the
     * matching field with an error, focuses it, shows a toast, then returns false. Because the
     * checks read selected* state rather than field text, typing into a field does not satisfy
     * them; the values must come from the loaders and pickers.
     */
    private boolean checkvalidation() {
        if (selectedInstituteId.isEmpty()) {
            instituteSpinner.setError("Please Select Institute");
            instituteSpinner.requestFocus();
            CommonUses.showToast(this,"Please Select Institute");
            return false;
        } else if (selectedSivamDesignationTextListId.isEmpty()) {
            shivamDesignationSpinner.setError("Please Select Shivam Designation");
            shivamDesignationSpinner.requestFocus();
            CommonUses.showToast(this,"Please Select Shivam Designation");
            return false;
        } else if (selectedStudentName.isEmpty()) {
            studentNameEt.setError("Please Enter Student Name");
            studentNameEt.requestFocus();
            CommonUses.showToast(this,"Please Enter Student Name");
            return false;
        } else if (selectedStudentId.isEmpty()) {
            studentNameEt.setError("Please Enter Student Name");
            studentNameEt.requestFocus();
            CommonUses.showToast(this,"Please Enter Student Name");
            return false;
        } else if (selectedParentType.isEmpty()) {
            parentNameSpinner.setError("Please Select Parent Name");
            parentNameSpinner.requestFocus();
            CommonUses.showToast(this,"Please Select Parent Name");
            return false;
        } else if (selectedParentName.isEmpty()) {
            parentNameSpinner.setError("Please Select Parent Name");
            parentNameSpinner.requestFocus();
            CommonUses.showToast(this,"Please Select Parent Name");
            return false;
        } else if (selectedRelationWithChild.isEmpty()) {
            relationWithChildEt.setError("Please Enter Relation with child");
            relationWithChildEt.requestFocus();
            CommonUses.showToast(this,"Please Enter Relation with child");
            return false;
        } else if (selectedPresentStdTextListId.isEmpty()) {
            stdEt.setError("Please Enter STD");
            stdEt.requestFocus();
            CommonUses.showToast(this,"Please Enter STD");
            return false;
        } else if (selectedPresentDiv.isEmpty()) {
            divEt.setError("Please Enter DIV");
            divEt.requestFocus();
            CommonUses.showToast(this,"Please Enter DIV");
            return false;
        } else if (selectedRollNo.isEmpty()) {
            rollNoEt.setError("Please Enter Roll No");
            rollNoEt.requestFocus();
            CommonUses.showToast(this,"Please Enter Roll No");
            return false;
        } else if (selectedGRNo.isEmpty()) {
            grNoEt.setError("Please Enter GR. No.");
            grNoEt.requestFocus();
            CommonUses.showToast(this,"Please Enter GR. No.");
            return false;
        } else if (selectedParentMobNo.isEmpty()) {
            parentMobileNoEt.setError("Please Enter Parent Mobile No.");
            parentMobileNoEt.requestFocus();
            CommonUses.showToast(this,"Please Enter Parent Mobile No.");
            return false;
        } else if (selectedParentMobNo.length() != 10) {
            parentMobileNoEt.setError("Please Enter Valid 10 Digit Parent Mobile No.");
            parentMobileNoEt.requestFocus();
            CommonUses.showToast(this,"Please Enter Valid 10 Digit Parent Mobile No.");
            return false;
        } else if (selectedParentOccupationTextListId.isEmpty()) {
            occupationEt.setError("Please Enter occupation of parent");
            occupationEt.requestFocus();
            CommonUses.showToast(this,"Please Enter occupation of parent");
            return false;
        }else if (selectedParentOccupation.isEmpty()) {
            occupationEt.setError("Please Enter occupation of parent");
            occupationEt.requestFocus();
            CommonUses.showToast(this,"Please Enter occupation of parent");
            return false;
        }
        return true;
    }
}
