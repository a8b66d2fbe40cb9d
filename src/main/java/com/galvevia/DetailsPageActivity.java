/*
 * Shows a list of records for one student and one module, filtered by a date range and optionally
 * by subject; the student and module come from the launching intent. onCreate binds the views and
 * restores the saved date range. When the device is online it then calls getTypeIdList, which
 * stores the module's type id in moduleId and starts both getDetailsList and getSubjectList.
 * Afterwards a date change in onDateSet, a subject pick in the search dialog, or a pull-to-refresh
 * each reload the list through getDetailsList with moduleId, STUDENT_ID and selectedSubjectId.
 * Each Retrofit call runs asynchronously behind a non-cancelable progress dialog, which its
 * callback or catch block closes.
 */
package com.galvevia;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvevia.adapters.DetailsListAdapter;
import com.galvevia.responsemodels.DetailsListApiResponse;
import com.galvevia.responsemodels.SampleSearchModel;
import com.galvevia.responsemodels.SubjectsListApiResponseObj;
import com.galvevia.responsemodels.TextsListApiResponseObj;
import com.galvevia.util.ApiClient;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;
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
import java.util.Locale;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnDateSetListener so that the date pickers opened by showDatePicker report the chosen
 * date back to onDateSet.
 */
public class DetailsPageActivity extends AppCompatActivity implements com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener {

    @Bind(R.id.fromdate)
    EditText fromdate;
    @Bind(R.id.toDate)
    EditText toDate;
    @Bind(R.id.recycleList)
    RecyclerView recycleList;
    @Bind(R.id.detailsSubjectSpinner)
    EditText detailsSubjectSpinner;
    ProgressDialog progress;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayoutln;
    @Bind(R.id.timelimitLn)
    LinearLayout timelimitLn;
    @Bind(R.id.spinner)
    LinearLayout spinner;


    /**
     * Read from the intent extra "ModuleName". It is matched, ignoring case, against the server's
     * text entries to find moduleId, and the value "Circular" hides the subject row.
     */
    private String moduleName;
    private String STUDENT_ID;
    private String STUDENT_NAME;

    /**
     * Both hold dd-MMM-yyyy text used as the picker bounds. They can hold a date while the
     * matching field is blank, and requests send the field text, not these strings.
     */
    private String fromdateStrin;
    private String todateStrin;

    private PreferenceHelper sharedpreference;
    /**
     * Static, so one value is shared by every instance. A date field's click listener sets it just
     * before the picker opens, and onDateSet reads it to decide which field gets the date.
     */
    private static String DATE_TIME_TAG = "";
    private Context context;

    /**
     * An empty string means no subject filter. A pick in the subject dialog replaces it, and
     * refreshes and date changes reuse it.
     */
    private String selectedSubjectId = "";

    /**
     * Stays null until getTypeIdList finds a matching entry, so a refresh or date change before
     * that passes a null type to getDetailsList.
     */
    private String moduleId;

    private RecyclerView.LayoutManager recyclerLayoutManger;
    private RecyclerView.Adapter recyclerviewAdapter;

    /**
     * Feeds the subject search dialog. Each successful subject load clears and refills it, while
     * subjectList and subjectIdList are only appended to.
     */
    private ArrayList<SampleSearchModel> subjectSearchableList;
    private ArrayList<String> subjectList;
    private ArrayList<String> subjectIdList;

    public Toolbar toolbar;

    TextView actionbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailsactivity);
        // Must run before any @Bind field below is touched; otherwise those fields are still null.
        ButterKnife.bind(this);

        // moduleName is later used as the receiver of equals, so the ModuleName extra has to be
        // present.
        moduleName = getIntent().getExtras().getString("ModuleName");
        STUDENT_ID = getIntent().getExtras().getString("STUDENT_ID");
        STUDENT_NAME = getIntent().getExtras().getString("STUDENT_NAME");
        subjectSearchableList = new ArrayList<>();
        subjectList = new ArrayList<>();
        subjectIdList = new ArrayList<>();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        fromdate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0);
        toDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0);

        detailsSubjectSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);

        actionbarTitle = (TextView) toolbar.findViewById(R.id.actionbarTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        actionbarTitle.setText(moduleName+"( "+STUDENT_NAME+" )");
        getSupportActionBar().setTitle("");
        getSupportActionBar().setElevation(0);
        // init sets context and sharedpreference, and the preference reads and the
        // ConnectionDetector check below need both, so this call must stay above them.
        init();

        if (moduleName.equals("Circular")) {
            spinner.setVisibility(View.GONE);
        }



        // Setting DAY_OF_MONTH to 1 on the current time gives the first day of this month, the
        // default start date.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDayOfMonth = calendar.getTime();

        final SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        // The key is also passed as the default, so getting "HW_FROMDATE" back means nothing was
        // saved. In that case the first day of the month is used and stored.
        fromdateStrin = sharedpreference.LoadStringPref("HW_FROMDATE", "HW_FROMDATE");
        if (!fromdateStrin.equalsIgnoreCase("HW_FROMDATE")) {

            if (moduleName.equals("Circular")) {
                fromdate.setText(fromdateStrin);
            } else {
                fromdate.setText(fromdateStrin);
            }
        } else {
            fromdateStrin = sdf1.format(firstDayOfMonth);
            if (moduleName.equals("Circular")) {
                fromdate.setText(fromdateStrin);
            } else {
                fromdate.setText(fromdateStrin);
            }
            CommonUses.insertsharedpreference(sharedpreference, "HW_FROMDATE", fromdateStrin);
        }
        // Same sentinel check for the end date. If a date was saved, todateStrin takes it but the
        // field stays blank. Otherwise todateStrin becomes today and both fields are cleared, so
        // the first request sends empty FromDate and ToDate parts.
        todateStrin = sharedpreference.LoadStringPref("HW_TODATE", "HW_TODATE");
        if (!todateStrin.equalsIgnoreCase("HW_TODATE")) {

            if (moduleName.equals("Circular")) {
                toDate.setText("");
            } else {
                toDate.setText("");
            }
        } else {
            Calendar cal = Calendar.getInstance();
            todateStrin = sdf1.format(cal.getTime());
            if (moduleName.equals("Circular")) {
                toDate.setText("");
                fromdate.setText("");
            } else {
                fromdate.setText("");
                toDate.setText("");
            }

        }

        // The type lookup runs only when connected. Offline, moduleId stays null and the subject
        // list stays empty.
        if (new ConnectionDetector(context).isConnectingToInternet()) {
            getTypeIdList(moduleName);
        } else {
            CommonUses.showToast(context, "No internet connection. Please check your internet connection.");
        }

        fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag must be set before the picker opens, because onDateSet depends on it.
                DATE_TIME_TAG = "fromDate";
                showDatePicker("From Date");
            }
        });
        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DATE_TIME_TAG = "toDate";
                showDatePicker("To Date");
            }
        });
        swipeRefreshLayoutln.setColorSchemeResources(R.color.tabindicator, R.color.attendanceBg, R.color.callcounterbg);
        swipeRefreshLayoutln.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh re-applies the subject picked earlier, if any.
                getDetailsList(moduleId, STUDENT_ID, selectedSubjectId);
            }
        });


        detailsSubjectSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only after getSubjectList has filled the searchable list;
                // before that a toast is shown instead.
                if (subjectSearchableList.size() > 0) {
                    openSearchableDialogforSpinner(subjectSearchableList, "Subject",detailsSubjectSpinner);
                } else {
                    CommonUses.showToastwithDuration(3000,"No Subjects are available for this student.",context);
                }
            }
        });


    }

    /**
     * Shows a searchable dialog over listitems and writes the picked title into txtview. Only the
     * title "Subject" stores the picked id in selectedSubjectId and reloads the details, so any
     * other title just changes the text.
     */
    private void openSearchableDialogforSpinner(final ArrayList<SampleSearchModel> listitems, final String dialogTitle, final EditText txtview) {
        hidekeyboardmethod();
        SimpleSearchDialogCompat dialog = new SimpleSearchDialogCompat(this, dialogTitle,
                "Search for "+dialogTitle+"...", null, listitems,
                new SearchResultListener<SampleSearchModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog, SampleSearchModel item, int position) {
                        txtview.setText(item.getTitle());
                        dialog.dismiss();

                        item.getTitle();
                        String selectedId = item.getmId();

                        if (dialogTitle.equals("Subject")) {
                            selectedSubjectId = selectedId;
                            getDetailsList(moduleId, STUDENT_ID, selectedSubjectId);
                        }
                    }
                });
        dialog.show();
    }

    /**
     * Hides the soft keyboard for whichever view has focus; with no focused view nothing happens.
     */
    private void hidekeyboardmethod() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Asks the server for the text list of type SendToAllType and looks for entries whose text
     * equals moduleName, ignoring case. A matching entry's id becomes moduleId and starts the
     * first details load with no subject, plus the subject load. If nothing matches, neither
     * follow-up call is made. If several entries match, each one starts both calls and the last
     * one sets moduleId.
     */
    private void getTypeIdList(final String moduleName) {

        ProgressDialog progressDialog = null;
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Getting Data");
            progressDialog.setCancelable(false);
            progressDialog.show();

            HashMap<String, RequestBody> dateHashMap = new HashMap<>();
            dateHashMap.put("Type", NetworkUtils.createPartFromString("SendToAllType"));
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            Call<TextsListApiResponseObj> usersCall = service.getTextsListAPI(dateHashMap, null);

            final ProgressDialog finalProgressDialog = progressDialog;
            usersCall.enqueue(new Callback<TextsListApiResponseObj>() {
                @Override
                public void onResponse(Call<TextsListApiResponseObj> call, Response<TextsListApiResponseObj> response) {
                    TextsListApiResponseObj responsemodel = response.body();

                    // A null body or an empty result skips the loop, so the dialog closes and the
                    // refresh indicator stops without a message.
                    if (responsemodel != null && responsemodel.getResult().size() > 0) {
                        for (TextsListApiResponseObj.ResultBean obj : responsemodel.getResult()) {
                            if (obj.getText().equalsIgnoreCase(moduleName)) {
                                String typeId = obj.getTextListId();
                                moduleId = typeId;
                                getDetailsList(typeId, STUDENT_ID, "");
                                getSubjectList(STUDENT_ID);
                            }
                        }
                        finalProgressDialog.dismiss();
                    }

                    swipeRefreshLayoutln.setRefreshing(false);
                    finalProgressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<TextsListApiResponseObj> call, Throwable throwable) {
                    finalProgressDialog.dismiss();
                    swipeRefreshLayoutln.setRefreshing(false);
                    // String.valueOf turns a null message into "null", so these contains checks
                    // cannot throw. A JSON shape mismatch and any unknown error both show "No
                    // record found"; only a failed connect shows a different message.
                    if (String.valueOf(throwable.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                    } else if (String.valueOf(throwable.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Only exceptions thrown while building or queuing the call reach this block; errors
            // after that arrive in onFailure.
            progressDialog.dismiss();
            swipeRefreshLayoutln.setRefreshing(false);
        }
    }

    /**
     * Loads the student's subjects. In each name the literal text "u0027" becomes an apostrophe
     * and "u0026" becomes an ampersand, and the name is paired with its SubjectId in a
     * SampleSearchModel for the dialog. Unlike the other two calls, this one leaves the refresh
     * indicator alone.
     */
    private void getSubjectList(final String studentId) {

        ProgressDialog progressDialog = null;

        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Getting Data...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            HashMap<String, RequestBody> dateHashMap = new HashMap<>();
            dateHashMap.put("StudentId", NetworkUtils.createPartFromString(studentId));
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            Call<SubjectsListApiResponseObj> usersCall = service.getSubjectsListAPI(dateHashMap, null);

            final ProgressDialog finalProgressDialog = progressDialog;
            usersCall.enqueue(new Callback<SubjectsListApiResponseObj>() {
                @Override
                public void onResponse(Call<SubjectsListApiResponseObj> call, Response<SubjectsListApiResponseObj> response) {
                    SubjectsListApiResponseObj responsemodel = response.body();

                    // A missing or empty result leaves the previous searchable list unchanged.
                    if (responsemodel != null && responsemodel.getResult().size() > 0) {
                        subjectSearchableList.clear();
                        for (SubjectsListApiResponseObj.ResultBean obj : responsemodel.getResult()) {
                            subjectList.add(obj.getName().replace("u0027", "'").replace("u0026","&"));
                            subjectIdList.add(obj.getSubjectId());
                            subjectSearchableList.add(new SampleSearchModel(obj.getName().replace("u0027", "'").replace("u0026","&"), obj.getSubjectId()));
                        }
                    }
                    finalProgressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<SubjectsListApiResponseObj> call, Throwable throwable) {
                    finalProgressDialog.dismiss();
                    if (String.valueOf(throwable.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(context, "No subject list found.", Toast.LENGTH_SHORT).show();
                    } else if (String.valueOf(throwable.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "No subject list found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    private void init() {
        // context is this activity; the dialogs, toasts and adapter below are all created with it.
        context = this;
        sharedpreference = new PreferenceHelper(this, "VidyaMandirSP");
        sharedpreference.initPref();
        //For recyclerview
        recyclerLayoutManger = new LinearLayoutManager(context);
        // A vertical LinearLayoutManager is set once here, and every adapter that setAdapterList
        // installs later reuses it.
        recycleList.setLayoutManager(recyclerLayoutManger);
    }

    /**
     * Sends FromDate and ToDate as the trimmed text of the visible fields, plus the type, student
     * and subject ids, as multipart parts. The list is hidden at the start and shown again only
     * for HTTP 200 with at least one result. An empty answer therefore leaves it hidden with the
     * previous adapter still attached. Each call creates its own dialog, so overlapping calls
     * stack dialogs.
     */
    private void getDetailsList(String type, String studentId, String subjectId) {

        final ProgressDialog finalDialog = new ProgressDialog(context);
        finalDialog.setMessage("Getting " + moduleName + " ...");
        finalDialog.setCancelable(false);
        finalDialog.show();
        recycleList.setVisibility(View.INVISIBLE);
        try {
            HashMap<String, RequestBody> dateHashMap = new HashMap<>();
            dateHashMap.put("FromDate", NetworkUtils.createPartFromString(fromdate.getText().toString().trim()));
            dateHashMap.put("ToDate", NetworkUtils.createPartFromString(toDate.getText().toString().trim()));
            dateHashMap.put("Type", NetworkUtils.createPartFromString(type));
            dateHashMap.put("StudentId", NetworkUtils.createPartFromString(studentId));
            dateHashMap.put("SubjectId", NetworkUtils.createPartFromString(subjectId));

            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            Call<DetailsListApiResponse> usersCall = service.getDetailsAPI(dateHashMap, null);

            usersCall.enqueue(new Callback<DetailsListApiResponse>() {
                @Override
                public void onResponse(Call<DetailsListApiResponse> call, Response<DetailsListApiResponse> response) {

                    // Any status other than 200 just closes the dialog and stops the refresh
                    // indicator, with no message.
                    if (response.code() == 200) {
                        DetailsListApiResponse responsemodel = response.body();
                        if (responsemodel.getResult().size() > 0) {
                            recycleList.setVisibility(View.VISIBLE);
                            setAdapterList(responsemodel.getResult());
                        }
                    }

                    finalDialog.dismiss();
                    swipeRefreshLayoutln.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<DetailsListApiResponse> call, Throwable throwable) {
                    finalDialog.dismiss();
                    swipeRefreshLayoutln.setRefreshing(false);
                    if (String.valueOf(throwable.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                    } else if (String.valueOf(throwable.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            finalDialog.dismiss();
            swipeRefreshLayoutln.setRefreshing(false);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back; any other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:

                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The picker opens on today's date, since adding 0 days leaves the calendar unchanged.
     */
    private void showDatePicker(String dateTag) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 0);
        DatePickerDialog dialog = DatePickerDialog.newInstance(this, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setThemeDark(true);
        dialog.vibrate(false);
        // The picker is dismissed when the activity pauses.
        dialog.dismissOnPause(true);
        dialog.showYearPickerFirst(false);
        dialog.setAccentColor(Color.parseColor("#4585E9"));
        dialog.setTitle(dateTag);
        // For "From Date" the latest date that can be chosen is todateStrin, parsed as
        // dd-MMM-yyyy. If parsing fails, the stack trace is printed and the picker opens with no
        // upper bound and no toast.
        if (dateTag.equalsIgnoreCase("From Date")) {
            try {
                Calendar calendarTo = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                Date dateTo = sdf.parse(todateStrin);
                calendarTo.setTime(dateTo);
                dialog.setMaxDate(calendarTo);
                CommonUses.showToastwithDuration(2000,"Here You cannot select From Date which comes after selected Done To Date.",this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For "To Date" the earliest date that can be chosen is fromdateStrin. A parse failure
        // likewise leaves the picker with no lower bound.
        if (dateTag.equalsIgnoreCase("To Date")) {
            try {
                Calendar calendarFrom = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                Date dateFrom = sdf.parse(fromdateStrin);
                calendarFrom.setTime(dateFrom);
                dialog.setMinDate(calendarFrom);
                CommonUses.showToastwithDuration(2000,"Here You cannot select To Date which comes before selected Done From Date.",this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dialog.setOnDateSetListener(this);
        dialog.show(getFragmentManager(), "Datepickerdialog");
    }


    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so 1 is added, and month and day are zero-padded. For
        // example, monthOfYear 2 and dayOfMonth 5 give "05/03/" followed by the year.
        int convertmonth = monthOfYear + 1;
        String monthstr;
        if (convertmonth < 10) {
            monthstr = "0" + String.valueOf(convertmonth);
        } else {
            monthstr = String.valueOf(convertmonth);
        }
        String daystr;
        if (dayOfMonth < 10) {
            daystr = "0" + String.valueOf(dayOfMonth);
        } else {
            daystr = String.valueOf(dayOfMonth);
        }
        String monthUpday = daystr + "/" + monthstr + "/" + year;
        // A from date is taken without a check here, relying on the picker's upper bound. It
        // updates both the field and fromdateStrin, then reloads.
        if (DATE_TIME_TAG.equalsIgnoreCase("fromDate")) {

            // convertDateFormat is given dd/MM/yyyy as the source pattern and dd-MMM-yyyy as the
            // target, matching the pattern the pickers parse and the saved dates use.
            String aftePattern = CommonUses.convertDateFormat(monthUpday, "dd/MM/yyyy", "dd-MMM-yyyy");

            fromdate.setText(aftePattern);
            fromdateStrin = aftePattern;

            getDetailsList(moduleId,STUDENT_ID, selectedSubjectId);
        }
        if (DATE_TIME_TAG.equalsIgnoreCase("toDate")) {

            String aftePattern = CommonUses.convertDateFormat(monthUpday, "dd/MM/yyyy", "dd-MMM-yyyy");

            toDate.setText(aftePattern);
            // Identical from and to text is accepted directly; otherwise
            // CommonUses.datecomparision decides. Only an accepted date updates todateStrin and
            // reloads. A rejected date stays in the field with an error shown, and todateStrin
            // keeps the old bound.
            if (fromdate.getText().toString().trim().equalsIgnoreCase(toDate.getText().toString().trim())) {
                todateStrin = aftePattern;
                getDetailsList(moduleId, STUDENT_ID, selectedSubjectId);
            } else {
                if (CommonUses.datecomparision(fromdate.getText().toString(), toDate.getText().toString().trim(), "dd-MMM-yyyy")) {
                    todateStrin = aftePattern;
                    getDetailsList(moduleId,STUDENT_ID, selectedSubjectId
                    );
                } else {
                    toDate.setError("To date should be greater than From date");
                    toDate.requestFocus();
                    CommonUses.showToast(DetailsPageActivity.this,"To date should be greater than From date");
                }
            }



        }

    }

    /**
     * Each successful load replaces the adapter with a new DetailsListAdapter built from the
     * result list, the context and this activity.
     */
    private void setAdapterList(List<DetailsListApiResponse.ResultBean> resultBeanList) {
        DetailsListAdapter adapter = new DetailsListAdapter(context, resultBeanList,this);
        recycleList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
