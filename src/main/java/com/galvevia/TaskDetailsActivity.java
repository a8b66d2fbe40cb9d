/*
 * Shows a filtered list of tasks. The user picks a standard, subject, division, user and a done or
 * pending status, and a Retrofit multipart request fetches the matching tasks into a RecyclerView.
 * onCreate calls init, which wires the views and restores earlier picks from PreferenceHelper,
 * then loads the standard and user lists when a connection is available. Each list pick goes
 * through openSearchableDialogforSpinner, which stores the chosen ID, saves it and starts the next
 * dependent fetch, so a standard loads subjects and a subject loads divisions. The filter button
 * runs checkValidation, and only when every ID is set does finalTaskFilter send those IDs and bind
 * the result to a TeacherTaskListAdapter.
 */
package com.galvevia;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.galvevia.Pojo.Division;
import com.galvevia.Pojo.DivisionMain;
import com.galvevia.Pojo.Priority;
import com.galvevia.Pojo.Standard;
import com.galvevia.Pojo.StandardMain;
import com.galvevia.Pojo.Status;
import com.galvevia.Pojo.StatusMain;
import com.galvevia.Pojo.Subject;
import com.galvevia.Pojo.SubjectMain;
import com.galvevia.Pojo.User;
import com.galvevia.Pojo.UserMain;
import com.galvevia.adapters.TaskListAdapters.TaskDetailsListAdapter;
import com.galvevia.adapters.TeacherTaskListAdapter;
import com.galvevia.responsemodels.SampleSearchModel;
import com.galvevia.responsemodels.TaskListMainObject;
import com.galvevia.responsemodels.TaskListSubObject;
import com.galvevia.util.ApiClient;
import com.galvevia.util.ApiInterface;
import com.galvevia.util.AppConfig;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;
import com.galvevia.util.PrefManager;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is also the date picker's OnDateSetListener, so picks made in the dialog from
 * showDatePicker arrive in onDateSet below.
 */
public class TaskDetailsActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    LayoutInflater layoutInflater;
    LayoutAnimationController controller;
    ProgressDialog progressDialog;
    PrefManager prefManager;
    LinearLayout linear;
    public LayoutAnimationController animation;
    public int resId;
    public String selectedstandardID = "";
    public String selectedsubjectID = "";
    public String selectedpriorityID = "";
    public String selecteddivisionID = "";
    /**
     * Status filter sent as StatusTextListId. The radio group sets it, or init restores it, and it
     * stays empty until one of the two buttons is checked, which checkValidation rejects.
     */
    public String selectedstatusID = "";
    /**
     * Mobile number of the chosen user, sent as MobileNo. userList pre-fills it with the entry
     * whose number matches the registered mobile.
     */
    public String selectedUserID = "";
    /**
     * Sources for the search dialogs. The fetch methods replace these with new lists, so a dialog
     * opened before its fetch completes gets the earlier, possibly empty, list.
     */
    private ArrayList<SampleSearchModel> stdSearchableList = new ArrayList<>();
    private ArrayList<SampleSearchModel> subjectSearchableList = new ArrayList<>();
    private ArrayList<SampleSearchModel> divSearchableList = new ArrayList<>();
    private ArrayList<SampleSearchModel> userSearchableList = new ArrayList<>();
    List<Standard> sList = new ArrayList<>();
    List<Priority> dList = new ArrayList<>();
    List<Subject> subList = new ArrayList<>();
    List<Division> divList = new ArrayList<>();
    List<Status> statList = new ArrayList<>();
    List<User> userList = new ArrayList<>();
    List<TaskListSubObject> taskSubObjects = new ArrayList<>();
    /**
     * Filled by finalTaskFilter with a copy of the task results and handed to
     * teacherTaskListAdapter.
     */
    List<TaskListSubObject> listOfDone;
    List<String> userList1 = new ArrayList<>();
    TaskDetailsListAdapter taskDetailsListAdapter;
    TeacherTaskListAdapter teacherTaskListAdapter;

    EditText spStandard, spSubject, spUser, dateFilter, spDivision;
    Button btnFilterTask, btnSearchTask;
    /**
     * Static tag set just before the date picker opens. onDateSet updates dateFilter only when the
     * tag equals taskDate.
     */
    private static String DATE_TIME_TAG = "";
    PreferenceHelper preferenceHelper;
    RadioButton done,pending;
    RadioGroup dandpRG;
    /**
     * IDs of the current standard, subject and division. checkValidation tests these, not the text
     * in the EditTexts, and finalTaskFilter sends them.
     */
    private String selectedstdId = "";
    private String selectedsubId = "";
    private String selectedDicID = "";

    /**
     * Builds the activity-wide progress dialog and the layout animation before init, because init
     * applies controller to the search panel. Both lists load only when ConnectionDetector reports
     * a connection; offline, the standard and user dialogs open empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_details);
        getSupportActionBar().setTitle("Pathdarshini Detail");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(1);
        progressDialog = new ProgressDialog(this);
        prefManager = new PrefManager(this);
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        controller = AnimationUtils.loadLayoutAnimation(this, R.anim.animation_down);

        init();
        // The standard and user lists do not depend on each other, so both requests are in flight
        // at once, each behind its own progress dialog.
        if (new ConnectionDetector(this).isConnectingToInternet()) {
            initWebServiceForStandard();
            userList();
        }
    }

    /**
     * Restores saved filter choices, binds the views and installs every listener. Restores follow
     * dependency order: a saved standard re-fetches subjects, a saved subject re-fetches
     * divisions, and a saved division needs no fetch.
     */
    private void init() {

        // Uses the same preferences name as every save in this class, so values written by the
        // pickers and the radio group come back here on the next launch.
        preferenceHelper= new PreferenceHelper(this,"VidyaMandirSP");
        preferenceHelper.initPref();

        // Each value defaults to an empty string, which the checks below read as nothing saved.
        String stdName= preferenceHelper.LoadStringPref(AppConfig.STDNAME,"");
        Log.d("tag","std name "+stdName);
        String stdId= preferenceHelper.LoadStringPref(AppConfig.STDID,"");
        Log.d("tag","std id "+stdId);
        String subName= preferenceHelper.LoadStringPref(AppConfig.SUBNAME,"");
        String subId= preferenceHelper.LoadStringPref(AppConfig.SUBID,"");
        String divName= preferenceHelper.LoadStringPref(AppConfig.DIVNAME,"");
        String divId= preferenceHelper.LoadStringPref(AppConfig.DIVID,"");
        String statusRg= preferenceHelper.LoadStringPref(AppConfig.STAUSRG,"");
        recyclerView = findViewById(R.id.recyclerViewTaskDetails);
        spStandard = findViewById(R.id.standardSpinnerEt);
        spDivision = findViewById(R.id.divSpinnerEt);
        spSubject = findViewById(R.id.subjectSpinnerEt);
        spUser = findViewById(R.id.userSpinnerEt);
        dateFilter = findViewById(R.id.dateFilter);
        btnFilterTask = findViewById(R.id.btnFilterTask);
        btnSearchTask = findViewById(R.id.btnSearchTask);
        dandpRG             = findViewById(R.id.dandpRG);
        done                = findViewById(R.id.done);
        pending             = findViewById(R.id.pending);
        linear = findViewById(R.id.leniearSearchTask);

        // Plays the animation_down layout animation on the children of the search panel.
        linear.setLayoutAnimation(controller);

        resId = R.anim.layout_animation_fall_down;
        animation = AnimationUtils.loadLayoutAnimation(this, resId);

        // Task rows get a separate fall-down animation.
        recyclerView.setLayoutAnimation(animation);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        btnSearchTask.setOnClickListener(listenerSearch);
        btnFilterTask.setOnClickListener(listnerFilter);

        spStandard.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);
        spSubject.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);
        spDivision.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);
        spUser.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);
        dateFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0);
        // The date field starts on today's date in dd-MMM-yyyy, the same pattern onDateSet writes
        // back.
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = simpleDateFormat.format(date);
        dateFilter.setText(formattedDate);
        dateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the picker opens so that onDateSet knows which field to fill.
                DATE_TIME_TAG = "taskDate";
                showDatePicker("Task Date");
            }
        });

        // A pick is restored only when both its name and its ID were saved. Restoring the standard
        // also fetches its subjects so the subject picker has data.
        if(!stdName.equals("") && !stdId.equals("")){
            spStandard.setText(stdName);
            selectedstdId=stdId;
            initWebServiceForSubject(prefManager.getRegMobile(), selectedstdId);
        }

        // The division request takes only the registered mobile, yet it is made only when a
        // subject is restored, as the subject picker does on a new pick.
        if(!subName.equals("") && !subId.equals("")){
            spSubject.setText(subName);
            selectedsubId= subId;
            initWebSericeForDivision();
        }

        // A restored division needs no request of its own; the fetch started above fills
        // divSearchableList.
        if(!divName.equals("") && !divId.equals("")){
            spDivision.setText(divName);
            selectedDicID= divId;
        }

        // The radio buttons are checked here, before the change listener is attached below, so a
        // restore does not trigger a save.
        if(!statusRg.equals("")){
            if(statusRg.equals("done") ){
                done.setChecked(true);
                selectedstatusID = "4C0E251D-98AD-4128-8C2C-DDA8228E184D";
            } else if (statusRg.equals("pending")) {
                pending.setChecked(true);
                // The pending filter sends two comma-separated IDs in one field.
                selectedstatusID = "661DFDAB-47C1-4962-997F-9EFFA0CE9141,7C9142A5-29F0-444A-9FE2-95B8E0A613C8";
            }
        }

        // Keeps selectedstatusID and the saved STAUSRG value in step with the checked button. It
        // reads isChecked on each button rather than checkedId.
        dandpRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(pending.isChecked()){
                    selectedstatusID= "661DFDAB-47C1-4962-997F-9EFFA0CE9141,7C9142A5-29F0-444A-9FE2-95B8E0A613C8";
                    preferenceHelper.initPref();
                    preferenceHelper.SaveStringPref(AppConfig.STAUSRG,"pending");
                    preferenceHelper.ApplyPref();
                }
                else if(done.isChecked()){
                    selectedstatusID ="4C0E251D-98AD-4128-8C2C-DDA8228E184D";
                    preferenceHelper.initPref();
                    preferenceHelper.SaveStringPref(AppConfig.STAUSRG,"done");
                    preferenceHelper.ApplyPref();
                }
            }
        });

        spStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearchableDialogforSpinner(stdSearchableList, "std", spStandard);
            }
        });

        spSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Subject needs a standard on screen and a non-empty subject list. The check reads
                // the EditText text, which either a restore or a pick can set.
                if(!spStandard.getText().toString().equals("")) {
                    if(subjectSearchableList.size() !=0) {

                            openSearchableDialogforSpinner(subjectSearchableList, "sub", spSubject);

                    }
                    else {
                        CommonUses.showSnackbar(spSubject,"No Subject Available.");
                    }
                }
                else {
                    CommonUses.showSnackbar(spSubject,"Please Select Standard First.");
                }
            }
        });

        // Division and user open with whatever list is loaded, even an empty one.
        spDivision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearchableDialogforSpinner(divSearchableList, "div", spDivision);
            }
        });

        spUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearchableDialogforSpinner(userSearchableList, "user", spUser);
            }
        });

    }

    /**
     * Checks the fields in pick order and flags only the first missing one, so a form missing both
     * subject and division shows just the subject error. Returns true only when the standard,
     * subject, division, user and status IDs are all non-empty.
     */
    private boolean checkValidation() {
        boolean status = false;
        if (selectedstdId.equals("")) {
            spStandard.setError("Please Select Standard.");
            status = false;
        } else if (selectedsubId.equals("")) {
            spSubject.setError("Please Select Subject.");
            status = false;
        } else if (selectedDicID.equals("")) {
            spDivision.setError("Please Select Division.");
            status = false;
        } else if (selectedUserID.equals("")) {
            spUser.setError("Please Select User.");
            status = false;
        } else if(selectedstatusID.equals("")) {
            Toast.makeText(this, "Please Select Status. Done Or Pending.", Toast.LENGTH_SHORT).show();
            status = false;
        } else
            status = true;

        return status;
    }

    /**
     * Requests the Status list. statList keeps the result; the cleaned names go into a local list.
     */
    private void initWebServiceForStatus() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<StatusMain> call = apiService.getStatusList("Status");
        call.enqueue(new Callback<StatusMain>() {
            @Override
            public void onResponse(Call<StatusMain> call, Response<StatusMain> response) {
                Log.d("TAG", "Status List Response -> " + response.body());
                StatusMain sm = response.body();
                if (sm == null) {
                    return;
                }
                statList = sm.getResult();
                List<String> userList1 = new ArrayList<>();
                for (int i = 0; i < statList.size(); i++) {
                    // Rewrites the literal text u0026 and u0027 into & and ', as the standard and
                    // subject lists also do.
                    userList1.add(statList.get(i).getTextStatus().replace("u0026", "&").replace("u0027", "'"));
                }
            }

            @Override
            public void onFailure(Call<StatusMain> call, Throwable t) {
                Toast.makeText(TaskDetailsActivity.this, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads standards for the registered mobile into stdSearchableList behind a progress dialog
     * the user cannot cancel. The success, null-body and failure branches each dismiss it. A null
     * body keeps the old list, and a non-200 status leaves a fresh empty one.
     */
    private void initWebServiceForStandard() {
        // Declared outside the try so that the catch can dismiss it.
        ProgressDialog finalProgress = null;
        try {
            final ProgressDialog progress = new ProgressDialog(this);
            finalProgress = progress;
            progress.setMessage("Getting List..");
            progress.setCancelable(false);
            progress.show();
            finalProgress = progress;
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            // finalProgress is assigned more than once, so it is not effectively final and the
            // anonymous callback cannot capture it; this single-assignment copy can be captured.
            ProgressDialog finalProgress1 = finalProgress;
            Call<StandardMain> call = apiService.getStandardList(prefManager.getRegMobile());
            call.enqueue(new Callback<StandardMain>() {
                @Override
                public void onResponse(Call<StandardMain> call, Response<StandardMain> response) {
                    Log.d("Tag", "Task Details Activity -> Standard List -> " + response.body());
                    Log.d("Tag", "Task Details Activity -> Standard List Response Code -> " + response.code());
                    StandardMain sm = response.body();
                    if (sm == null) {
                        finalProgress1.dismiss();
                        Toast.makeText(TaskDetailsActivity.this, "No record found for standard.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    sList = sm.getResult();
                    stdSearchableList = new ArrayList<>();
                    // Status is a string code inside the body, separate from the HTTP code. Only
                    // 200 fills the list; other codes show the server's message.
                    if (sm.getStatus().equals("200")) {
                        for (int i = 0; i < sList.size(); i++) {
                            // Each entry pairs the cleaned standard name with its list ID, which a
                            // pick stores as selectedstdId.
                            stdSearchableList.add(new SampleSearchModel(sList.get(i).getTextStandard().replace("u0026", "&").replace("u0027", "'"), sList.get(i).getTextListId()));
                        }
                    }
                    else
                        Toast.makeText(TaskDetailsActivity.this, sm.getMessage(), Toast.LENGTH_SHORT).show();

                    finalProgress1.dismiss();
                }

                @Override
                public void onFailure(Call<StandardMain> call, Throwable t) {
                    finalProgress1.dismiss();
                    // A message containing Expected BEGIN_ARRAY means the JSON parser met a
                    // non-array where the model expects a list, and it is treated as no records;
                    // Failed to connect marks a network error. String.valueOf turns a null message
                    // into the text null, so contains never sees null.
                    if (String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(TaskDetailsActivity.this, "No record found for standard.", Toast.LENGTH_SHORT).show();
                    } else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(TaskDetailsActivity.this, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TaskDetailsActivity.this, "No record found for standard.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            finalProgress.dismiss();
        }
    }

    /**
     * Follows the pattern of initWebServiceForStandard but for users. Each user's name is paired
     * with the user's mobile number, which becomes selectedUserID when picked.
     */
    private void userList() {
        ProgressDialog finalProgress = null;
        try {
            final ProgressDialog progress = new ProgressDialog(this);
            finalProgress = progress;
            progress.setMessage("Getting List..");
            progress.setCancelable(false);
            progress.show();
            finalProgress = progress;
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            ProgressDialog finalProgress1 = finalProgress;
            Call<UserMain> call = apiService.getUserList(prefManager.getRegMobile());
            call.enqueue(new Callback<UserMain>() {
                @Override
                public void onResponse(Call<UserMain> call, Response<UserMain> response) {
                    Log.d("Tag", "Task Details Activity -> Standard List -> " + response.body());
                    Log.d("Tag", "Task Details Activity -> Standard List Response Code -> " + response.code());
                    UserMain sm = response.body();
                    if (sm == null) {
                        finalProgress1.dismiss();
                        Toast.makeText(TaskDetailsActivity.this, "No record found for user.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    userList = sm.getResult();
                    userSearchableList = new ArrayList<>();
                    if (sm.getStatus().equals("200")) {
                        for (int i = 0; i < userList.size(); i++) {
                            userSearchableList.add(new SampleSearchModel(userList.get(i).getEmployeeName(), userList.get(i).getMobNo()));

                            // Pre-selects the logged-in user, so spUser is filled without opening
                            // the dialog. If several entries match the registered mobile, the last
                            // one wins.
                            if (prefManager.getRegMobile().equals(userList.get(i).getMobNo())) {
                                spUser.setText(userList.get(i).getEmployeeName());
                                selectedUserID = userList.get(i).getMobNo();
                            }
                        }
                    }
                    else
                        Toast.makeText(TaskDetailsActivity.this, sm.getMessage(), Toast.LENGTH_SHORT).show();

                    finalProgress1.dismiss();
                }

                @Override
                public void onFailure(Call<UserMain> call, Throwable t) {
                    finalProgress1.dismiss();
                    if (String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(TaskDetailsActivity.this, "No record found for user.", Toast.LENGTH_SHORT).show();
                    } else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(TaskDetailsActivity.this, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TaskDetailsActivity.this, "No record found for user.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            finalProgress.dismiss();
        }
    }

    /**
     * Loads divisions by list type Division and the registered mobile. No status code is checked
     * here: any non-null body rebuilds divSearchableList from its result.
     */
    private void initWebSericeForDivision() {

        ProgressDialog finalProgress = null;

        try {
            final ProgressDialog progress = new ProgressDialog(this);
            finalProgress = progress;
            progress.setMessage("Getting List..");
            progress.setCancelable(false);
            progress.show();
            finalProgress = progress;
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            ProgressDialog finalProgress1 = finalProgress;
            Call<DivisionMain> call = apiInterface.getDivisionList("Division",prefManager.getRegMobile() );
            call.enqueue(new Callback<DivisionMain>() {
                @Override
                public void onResponse(Call<DivisionMain> call, Response<DivisionMain> response) {
                    Log.d("TAG", "Division List Response -> " + response.body());
                    DivisionMain dm = response.body();
                    if (dm == null) {
                        finalProgress1.dismiss();
                        Toast.makeText(TaskDetailsActivity.this, "No record found for division.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    divList = dm.getResult();
                    divSearchableList = new ArrayList<>();
                    // Division names are used as they are, unlike the standard and subject names,
                    // which get u0026 and u0027 rewritten.
                    for (int i = 0; i < divList.size(); i++) {
                        divSearchableList.add(new SampleSearchModel(divList.get(i).getTextDiv(), divList.get(i).getTextListId()));
                    }

                    finalProgress1.dismiss();

                }

                @Override
                public void onFailure(Call<DivisionMain> call, Throwable t) {

                    finalProgress1.dismiss();
                    if (String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(TaskDetailsActivity.this, "No record found for division.", Toast.LENGTH_SHORT).show();
                    } else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(TaskDetailsActivity.this, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TaskDetailsActivity.this, "No record found division.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            finalProgress.dismiss();
        }

    }

    /**
     * Unlike the other loaders, this one takes the standard ID and the mobile as arguments. It
     * uses its progress dialog directly because progress is final and can be captured.
     */
    private void initWebServiceForSubject(String mobileNo, String stdId) {

        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Getting List..");
        progress.setCancelable(false);
        progress.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<SubjectMain> call = apiService.getSubjectList(stdId,mobileNo);
        call.enqueue(new Callback<SubjectMain>() {
            @Override
            public void onResponse(Call<SubjectMain> call, Response<SubjectMain> response) {

                Log.d("TAG", "Subject List Response -> " + response.body());
                SubjectMain sm = response.body();
                if (sm == null) {
                    progress.dismiss();
                    Toast.makeText(TaskDetailsActivity.this, "No record found for subject.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Status 200 replaces subjectSearchableList, and 209 clears it below; any other
                // status keeps the previous list.
                if (sm.getStatus().equals("200")) {

                    subList = sm.getResult();
                    subjectSearchableList = new ArrayList<>();
                    for (int i = 0; i < subList.size(); i++) {

                        subList.get(i).getTextSub();
                        subjectSearchableList.add(new SampleSearchModel(subList.get(i).getTextSub().replace("u0026", "&").replace("u0027", "'"), subList.get(i).getTextListId()));

                    }
                }
                try {
                    String staus = sm.getStatus();
                    // Status 209 is the server's no-subject answer. Clearing the list makes the
                    // subject click handler show its snackbar instead of an empty dialog.
                    if(staus.equals("209")){
                        subjectSearchableList.clear();
                        Toast.makeText(TaskDetailsActivity.this, "No Subject Found", Toast.LENGTH_SHORT).show();

                    }

                }catch (Exception  e){
                    e.printStackTrace();

                }
                progress.dismiss();
            }

            @Override
            public void onFailure(Call<SubjectMain> call, Throwable t) {
                // Clearing on failure stops the picker from offering the subjects of a previously
                // chosen standard.
                subjectSearchableList.clear();
                progress.dismiss();
                Log.d("Error", "Subject List Response Error -> " + t.getLocalizedMessage());
                if (String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                    Toast.makeText(TaskDetailsActivity.this, "No record found for subject.", Toast.LENGTH_SHORT).show();
                } else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                    Toast.makeText(TaskDetailsActivity.this, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TaskDetailsActivity.this, "No record found for subject.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * The search button brings back the filter panel and hides the results.
     */
    private View.OnClickListener listenerSearch = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            linear.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    };

    /**
     * The filter runs only after validation. The old adapter is removed first, so stale rows
     * disappear while the new request is in flight.
     */
    private View.OnClickListener listnerFilter = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if(checkValidation()) {
                linear.setVisibility(View.GONE);
                recyclerView.setAdapter(null);
                recyclerView.setVisibility(View.VISIBLE);
                finalTaskFilter();
            }
        }
    };

    /**
     * showProgressdialog and dissmissProgressDialog work on the single activity-wide dialog built
     * in onCreate, not on the per-request dialogs.
     */
    public void showProgressdialog(String strmessage) {
        progressDialog.setMessage(strmessage);
        progressDialog.show();
    }


    public void dissmissProgressDialog() {
        progressDialog.dismiss();
    }

    /**
     * Builds a multipart map of the current picks and posts it through
     * FileUploadService.getTaskListForTeacher; the response fills the RecyclerView.
     */
    private void finalTaskFilter() {

            final ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage("Getting Task...");
            progress.setCancelable(false);
            progress.show();
                if (!progress.isShowing()) {
                    showProgressdialog("Getting Standard");
                }

            FileUploadService apiService = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();

            // NetworkUtils.createPartFromString wraps each value as a RequestBody part under the
            // key the request expects.
            map.put("MobileNo", NetworkUtils.createPartFromString(selectedUserID));
            map.put("ProjectTextListId", NetworkUtils.createPartFromString(selectedsubId));
            map.put("DeptTextListId", NetworkUtils.createPartFromString(selectedstdId));
            // Priority is fixed at 1 and TargetDt is sent empty, so the date chosen in dateFilter
            // does not reach this request.
            map.put("Priority", NetworkUtils.createPartFromString("1"));
            map.put("DivisionTextListId", NetworkUtils.createPartFromString(selectedDicID));
            map.put("StatusTextListId", NetworkUtils.createPartFromString(selectedstatusID));
            map.put("TargetDt", NetworkUtils.createPartFromString(""));

            Call<TaskListMainObject> taskListCall = apiService.getTaskListForTeacher(map, null);
            taskListCall.enqueue(new Callback<TaskListMainObject>() {
                @Override
                public void onResponse(Call<TaskListMainObject> call, Response<TaskListMainObject> response) {
                    // Only HTTP 200 is parsed; other codes just fall through to the dismiss at the
                    // end.
                    if (response.code() == 200) {
                        Log.d("Tag", "Task Details Activity -> Standard List -> " + response.body());
                        Log.d("Tag", "Task Details Activity -> Standard List Response Code -> " + response.code());

                        TaskListMainObject taskListMainObject = response.body();
                        taskListMainObject.getStatus();
                        taskListMainObject.getMessage();
                            // Body status 200 copies each result into a fresh listOfDone and binds
                            // a new adapter. Status 209 shows the server's message and leaves the
                            // adapter null, so the list stays blank.
                            if (taskListMainObject.getStatus().equals("200")) {
                                List<TaskListSubObject> taskListSubObjectList = taskListMainObject.getResult();
                                listOfDone = new ArrayList<>();
                                for (TaskListSubObject subDepObj : taskListSubObjectList) {
                                    listOfDone.add(subDepObj);
                                }
                                teacherTaskListAdapter = new TeacherTaskListAdapter(TaskDetailsActivity.this, listOfDone);
                                recyclerView.setAdapter(teacherTaskListAdapter);
                                teacherTaskListAdapter.notifyDataSetChanged();
                                progress.dismiss();

                        }
                            else
                            if (taskListMainObject.getStatus().equals("209")){
                                progress.dismiss();
                                Toast.makeText(TaskDetailsActivity.this, taskListMainObject.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        progress.dismiss();
                    }
                    // Also reached for non-200 HTTP codes, which close the dialog without a
                    // message.
                    progress.dismiss();
                }

                @Override
                public void onFailure(Call<TaskListMainObject> call, Throwable t) {
                    progress.dismiss();
                    // Uses the same message matching as the list loaders.
                    if (String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(TaskDetailsActivity.this, "No record found.", Toast.LENGTH_SHORT).show();
                    } else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(TaskDetailsActivity.this, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(TaskDetailsActivity.this, "No record found.", Toast.LENGTH_SHORT).show();

                    }
                    Log.d("Error", "Task Details Activity -> Standard List Error-> " + t.getLocalizedMessage());

                }

            });

           // Runs right after enqueue, before any response arrives. It checks the local dialog but
           // dismisses the activity-wide progressDialog, so the local one stays up until a
           // callback dismisses it.
           if (progress.isShowing()) {
                dissmissProgressDialog();
            }
    }

    /**
     * The up arrow in the action bar behaves like Back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the soft keyboard only when a view has focus, since the window token comes from that
     * view.
     */
    private void hidekeyboardmethod() {
        View view = TaskDetailsActivity.this.getCurrentFocus();
        if (view != null) {
            InputMethodManager hidekeyboard = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            hidekeyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens a searchable list dialog over items and, on a pick, writes the item's title into
     * spinnerEdittext. dialogTitle is both the title shown and the key for the branches below, so
     * it must be std, sub, div or user.
     */
    private void openSearchableDialogforSpinner(ArrayList<SampleSearchModel> items, final String dialogTitle, EditText spinnerEdittext) {
        hidekeyboardmethod();
        new SimpleSearchDialogCompat<SampleSearchModel>(TaskDetailsActivity.this, dialogTitle,
                "Search for " + dialogTitle + "...", null, items,
                new SearchResultListener<SampleSearchModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog, SampleSearchModel item, int position) {
                        // The item text is shown before branching, so every pick, including a user
                        // pick, updates its field.
                        spinnerEdittext.setText(item.getTitle());
                        dialog.dismiss();

                        String selectedItem = item.getTitle();
                        String selectedID = item.getmId();
                        // A new standard makes subject and division stale, so both fields, their
                        // IDs and their saved preferences are cleared, and subjects are re-fetched
                        // for the new standard ID.
                        if (dialogTitle.equals("std")) {

                            selectedstdId = selectedID;
                            preferenceHelper.initPref();
                            preferenceHelper.SaveStringPref(AppConfig.STDNAME,selectedItem);
                            preferenceHelper.SaveStringPref(AppConfig.STDID,selectedstdId);
                            preferenceHelper.ApplyPref();
                            // The fetch is asynchronous; until it returns, subjectSearchableList
                            // still holds the previous standard's subjects.
                            initWebServiceForSubject(prefManager.getRegMobile(), selectedstdId);
                            spStandard.setError(null);
                            spSubject.setText("");
                            spDivision.setText("");
                            selectedsubId = "";
                            selectedDicID = "";

                            preferenceHelper.clearPreferenceString(AppConfig.SUBNAME);
                            preferenceHelper.clearPreferenceString(AppConfig.SUBID);
                            preferenceHelper.clearPreferenceString(AppConfig.DIVNAME);
                            preferenceHelper.clearPreferenceString(AppConfig.DIVID);
                        }
                        // A new subject clears only the division and starts a division fetch; the
                        // standard stays.
                        if (dialogTitle.equals("sub")) {
                            selectedsubId = selectedID;
                            preferenceHelper.initPref();
                            preferenceHelper.SaveStringPref(AppConfig.SUBNAME,selectedItem);
                            preferenceHelper.SaveStringPref(AppConfig.SUBID,selectedsubId);
                            preferenceHelper.ApplyPref();
                            initWebSericeForDivision();
                            spSubject.setError(null);
                            spDivision.setText("");
                            selectedDicID = "";
                            preferenceHelper.clearPreferenceString(AppConfig.DIVNAME);
                            preferenceHelper.clearPreferenceString(AppConfig.DIVID);
                        }

                        // Division is the last pick in the chain: it is saved but clears nothing.
                        if (dialogTitle.equals("div")) {
                            selectedDicID = selectedID;
                            preferenceHelper.initPref();
                            preferenceHelper.SaveStringPref(AppConfig.DIVNAME,selectedItem);
                            preferenceHelper.SaveStringPref(AppConfig.DIVID,selectedDicID);
                            preferenceHelper.ApplyPref();
                            spDivision.setError(null);
                        }
                        // User picks are not saved to preferences, so on the next launch userList
                        // pre-selects the registered user again.
                        if (dialogTitle.equals("user")) {
                            selectedUserID = selectedID;

                        }
                    }
                }).show();
    }

    /**
     * Opens the date picker on today. The given title is shown, and the pick comes back to
     * onDateSet through this activity.
     */
    private void showDatePicker(String title) {
        try {
            Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();

            // Adding zero days leaves the date unchanged, so the picker opens on the current day.
            calendar.add(Calendar.DAY_OF_MONTH, 0);

            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    TaskDetailsActivity.this,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            );
            dpd.setThemeDark(true);
            dpd.vibrate(false);
            // Closes the picker if the activity pauses.
            dpd.dismissOnPause(true);
            dpd.showYearPickerFirst(false);
            dpd.setAccentColor(Color.parseColor("#4585E9"));
            dpd.setTitle(title);
            dpd.setOnDateSetListener(this);
            dpd.show(getFragmentManager(), "Datepickerdialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 500 calendars, one Sunday a week for about 500 weeks. daj equals Calendar.SUNDAY
     * (1), so the first offset is 1 minus today's day of week plus 7: 4 days ahead on a Wednesday
     * (4), 1 on a Saturday (7), and 7 on a Sunday, which skips today. i then adds 0, 7, 14 and so
     * on up to 3493.
     */
    @NonNull
    private Calendar[] getDisableDays() {
        List<Calendar> DisplayDisabledDays = new ArrayList<Calendar>();
        int daj = 1;
        int maxDaysToBlock = 3500;
        for (int i = 0; i < maxDaysToBlock; i += 7) {
            Calendar disabledDate = Calendar.getInstance();
            disabledDate.add(Calendar.DAY_OF_YEAR, (daj - disabledDate.get(Calendar.DAY_OF_WEEK) + 7) + i);
            DisplayDisabledDays.add(disabledDate);
        }
        // toArray fills this pre-sized array and returns it.
        Calendar[] disabledDays = new Calendar[DisplayDisabledDays.size()];
        disabledDays = DisplayDisabledDays.toArray(disabledDays);
        return disabledDays;
    }

    /**
     * Builds dd/MM/yyyy by hand. monthOfYear is zero-based, so it gets +1, and a month or day
     * below 10 gets a leading zero. For monthOfYear 2 and dayOfMonth 5 the month becomes 3, giving
     * 05/03 followed by the year, which is then converted to dd-MMM-yyyy for dateFilter.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String date;

        int month = monthOfYear + 1;
        String month1;
        if (month < 10) {
            month1 = "0" + month;
        } else {
            month1 = String.valueOf(month);

        }
        if (dayOfMonth < 10) {
            // Because the right operand is a String, 0 + String concatenates rather than adds, so
            // day 5 becomes 05.
            date = 0 + String.valueOf(dayOfMonth) + "/" + month1 + "/" + year;

        } else {

            date = dayOfMonth + "/" + month1 + "/" + year;
        }
        // Only the taskDate tag updates a field; any other tag drops the picked date.
        if (DATE_TIME_TAG.equalsIgnoreCase("taskDate")) {

            String inputpattern = "dd/MM/yyyy";
            String outputpattern = "dd-MMM-yyyy";
            date = CommonUses.convertDateFormat(date, inputpattern, outputpattern);
            dateFilter.setText(date);


        }

    }

}
