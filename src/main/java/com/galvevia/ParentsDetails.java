/*
 * Loads, edits and saves the parents' profile of one student in a single form. When the device is
 * online at start, the Qualification, Occupation and Income text lists are fetched one after
 * another into three lists shared by the father and mother pickers, and only then are the student
 * details fetched to fill the fields, the id fields and the photos. The list pickers and the date
 * picker write the visible text, and store the chosen value through the id fields or
 * DATE_TIME_TAG. Photos picked from the gallery are copied into the cache. Submitting checks the
 * connection and the Aadhaar and PAN lengths, then posts every field plus any new photo as one
 * multipart request and closes the form once the server reports status 200.
 */
package com.galvevia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvevia.responsemodels.SampleSearchModel;
import com.galvevia.responsemodels.StudentDetailsApiResponseObj;
import com.galvevia.responsemodels.TextsListApiResponseObj;
import com.galvevia.util.ApiClient;
import com.galvevia.util.AppConfig;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the father's and mother's profile of one student (extra "StudentId"; the extras
 * "FatherPhoto" and "MotherPhoto" are the photo URLs of the sign-in data, shown until the student
 * details bring the current ones). The form is filled from the student details, its pickers from the Qualification, Occupation and Income text lists, and it
 * is saved with the parent profile update, which takes a new photo only when one was picked.
 */
public class ParentsDetails extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * Set just before the date picker opens, so onDateSet knows which field the date is for.
     */
    private static String DATE_TIME_TAG = "";

    // Picker titles; the picker's selection is stored by matching its title.
    private static final String F_QUALIFICATION = "Father Qualification";
    private static final String F_OCCUPATION = "Father Occupation";
    private static final String F_INCOME = "Father Yearly Income";
    private static final String M_QUALIFICATION = "Mother Qualification";
    private static final String M_OCCUPATION = "Mother Occupation";
    private static final String M_INCOME = "Mother Yearly Income";

    /**
     * Father's fields. The qualification, occupation, income and date-of-birth fields here are
     * EditTexts whose tap opens a picker set up in onCreate.
     */
    @Bind(R.id.fathersAdharCardNoEt)
    EditText fathersAdharCardNoEt;
    @Bind(R.id.fathersNameEt)
    EditText fathersNameEt;
    @Bind(R.id.FqualificationSpinner)
    EditText FqualificationSpinner;
    @Bind(R.id.fatherOccupationSpinner)
    EditText fatherOccupationSpinner;
    @Bind(R.id.fathersCompanyNameEt)
    EditText fathersCompanyNameEt;
    @Bind(R.id.fathersCompanyAddressEt)
    EditText fathersCompanyAddressEt;
    @Bind(R.id.fathersYearlyIncomeEt)
    EditText fathersYearlyIncomeEt;
    @Bind(R.id.fathersDateOfBirthEt)
    EditText fathersDateOfBirthEt;
    @Bind(R.id.fatherPanCardNoEt)
    EditText fatherPanCardNoEt;
    @Bind(R.id.fatherEmailIdEt)
    EditText fatherEmailIdEt;

    /**
     * Mother's fields mirror the father's set above; each is sent under the matching part name
     * with M in place of F.
     */
    @Bind(R.id.mothersAdharCardNoEt)
    EditText mothersAdharCardNoEt;
    @Bind(R.id.mothersNameEt)
    EditText mothersNameEt;
    @Bind(R.id.MqualificationSpinner)
    EditText MqualificationSpinner;
    @Bind(R.id.motherOccupationSpineer)
    EditText motherOccupationSpineer;
    @Bind(R.id.mothersCompanyNameEt)
    EditText mothersCompanyNameEt;
    @Bind(R.id.MothersCompanyAddressEt)
    EditText MothersCompanyAddressEt;
    @Bind(R.id.MothersYearlyIncomeEt)
    EditText MothersYearlyIncomeEt;
    @Bind(R.id.MothersDateOfBirthEt)
    EditText MothersDateOfBirthEt;
    @Bind(R.id.MotherPanCardNoEt)
    EditText MotherPanCardNoEt;
    @Bind(R.id.MotherEmailIdEt)
    EditText MotherEmailIdEt;

    /**
     * Alumni ids, sent as MEmpNo and FEmpNo.
     */
    @Bind(R.id.mAllumniId)
    EditText mAllumniId;
    @Bind(R.id.fAllumniId)
    EditText fAllumniId;

    /**
     * Free-text occupation, shown only while the picked occupation is "Other".
     */
    @Bind(R.id.fathersOtherOccupation)
    EditText fathersOtherOccupation;
    @Bind(R.id.mothersOtherOccupation)
    EditText mothersOtherOccupation;
    /**
     * Rows that hold the free-text occupation. Their visibility, set by showOtherOccupation, also
     * decides in otherOccupationOf whether that text is sent.
     */
    @Bind(R.id.fOtherOccupationLn)
    LinearLayout fOtherOccupationLn;
    @Bind(R.id.mOtherOccupationLn)
    LinearLayout mOtherOccupationLn;

    @Bind(R.id.parentDetailsSubmit)
    Button parentDetailsSubmit;

    // Aadhaar "n/12" and PAN "n/10" length counters.
    @Bind(R.id.fLengthCounter)
    TextView fLengthCounter;
    @Bind(R.id.mLengthCounter)
    TextView mLengthCounter;
    @Bind(R.id.fPanLengthCounter)
    TextView fPanLengthCounter;
    @Bind(R.id.mPanLengthCounter)
    TextView mPanLengthCounter;

    /**
     * Tapping a photo opens the gallery. The image shown is the intent URL, then the details URL,
     * then a freshly picked file, and each load replaces the last.
     */
    @Bind(R.id.fatherProfileIMage)
    CircleImageView fatherProfileIMage;
    @Bind(R.id.motherProfileIMage)
    CircleImageView motherProfileIMage;

    /**
     * Kept so the anonymous listeners and callbacks can show toasts and snackbars and build a
     * ConnectionDetector.
     */
    private Context context;
    /**
     * Read once from the intent and sent with both the details request and the update.
     */
    private String studentId;

    /**
     * Two pickers capture each list object in setPicker, so getTextList fills it in place with
     * clear and add. Assigning a new list to the field would leave the pickers holding the old,
     * empty one.
     */
    private ArrayList<SampleSearchModel> qualificationSearchableList = new ArrayList<>();
    private ArrayList<SampleSearchModel> occupationSearchableList = new ArrayList<>();
    private ArrayList<SampleSearchModel> incomeSearchableList = new ArrayList<>();

    // Text-list ids of the picked entries, first those of the loaded details.
    private String fQualificationId = "", fOccupationId = "", fIncomeId = "";
    /**
     * An empty id is still sent as an empty part when neither the details nor a pick has set it.
     */
    private String mQualificationId = "", mOccupationId = "", mIncomeId = "";

    /**
     * Copies of the photos picked from the gallery; null while the photo is unchanged.
     */
    private File fatherPhotoFile, motherPhotoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_details);
        getSupportActionBar().setTitle("Parent Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        // Binds the @Bind fields. Every use of them below depends on this running after
        // setContentView and before the listeners are attached.
        ButterKnife.bind(this);
        context = this;

        // getExtras must not be null here: an intent without extras throws before the form is
        // shown. A missing photo URL leaves the layout's image, since loadPhoto skips empty ones.
        studentId = getIntent().getExtras().getString("StudentId");
        loadPhoto(getIntent().getExtras().getString("FatherPhoto"), fatherProfileIMage);
        loadPhoto(getIntent().getExtras().getString("MotherPhoto"), motherProfileIMage);

        // The arrow marks the six fields that open a list picker; the calendar marks the two date
        // fields.
        FqualificationSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);
        fatherOccupationSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);
        fathersYearlyIncomeEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);
        MqualificationSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);
        motherOccupationSpineer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);
        MothersYearlyIncomeEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);
        fathersDateOfBirthEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0);
        MothersDateOfBirthEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0);

        // The counters follow every text change, including the setText calls that fill the form
        // from the details, so they show the loaded length at once. They only display the count;
        // checkvalidation enforces the lengths.
        fathersAdharCardNoEt.addTextChangedListener(new LengthCounter(fLengthCounter, 12));
        mothersAdharCardNoEt.addTextChangedListener(new LengthCounter(mLengthCounter, 12));
        fatherPanCardNoEt.addTextChangedListener(new LengthCounter(fPanLengthCounter, 10));
        MotherPanCardNoEt.addTextChangedListener(new LengthCounter(mPanLengthCounter, 10));

        // Father and mother pickers share one list per type. The third argument is both the dialog
        // title and the key onSelected matches to store the picked id.
        setPicker(FqualificationSpinner, qualificationSearchableList, F_QUALIFICATION);
        setPicker(fatherOccupationSpinner, occupationSearchableList, F_OCCUPATION);
        setPicker(fathersYearlyIncomeEt, incomeSearchableList, F_INCOME);
        setPicker(MqualificationSpinner, qualificationSearchableList, M_QUALIFICATION);
        setPicker(motherOccupationSpineer, occupationSearchableList, M_OCCUPATION);
        setPicker(MothersYearlyIncomeEt, incomeSearchableList, M_INCOME);

        // The tag must be set before the dialog shows, because onDateSet receives only the date
        // and uses the tag to choose the field.
        fathersDateOfBirthEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DATE_TIME_TAG = "fatherDob";
                showDatePicker("Father Date of Birth", fathersDateOfBirthEt);
            }
        });
        MothersDateOfBirthEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DATE_TIME_TAG = "motherDob";
                showDatePicker("Mother Date of Birth", MothersDateOfBirthEt);
            }
        });

        // Each parent has its own request code, which onActivityResult uses to tell which photo
        // was picked.
        fatherProfileIMage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(AppConfig.PICK_FATHER_IMAGE_REQUEST);
            }
        });
        motherProfileIMage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(AppConfig.PICK_MOTHER_IMAGE_REQUEST);
            }
        });

        parentDetailsSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs only when online. An offline tap shows the snackbar and sets no
                // field error.
                hidekeyboardmethod();
                if (new ConnectionDetector(context).isConnectingToInternet()) {
                    if (checkvalidation()) {
                        submitParentDetails();
                    }
                } else {
                    CommonUses.showMessageSnackbarForError(context, parentDetailsSubmit, "No internet connection. Please check your internet connection.");
                }
            }
        });

        // When offline at start, nothing is fetched and nothing retries. The pickers report an
        // empty list and the form keeps only the intent's photos.
        if (new ConnectionDetector(context).isConnectingToInternet()) {
            // One request after the other, so one progress dialog shows at a time. Each
            // callback's success() runs on failure too, so the details load in any case.
            getTextList("Qualification", qualificationSearchableList, new NetworkCallbackM() {
                @Override
                public void success() {
                    getTextList("Occupation", occupationSearchableList, new NetworkCallbackM() {
                        @Override
                        public void success() {
                            getTextList("Income", incomeSearchableList, new NetworkCallbackM() {
                                @Override
                                public void success() {
                                    getParentsDetails();
                                }
                            });
                        }
                    });
                }
            });
        } else {
            Toast.makeText(context, "No internet connection. Please check your internet connection.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows "length/max" under a field as it is typed, e.g. "8/12".
     */
    private static class LengthCounter implements TextWatcher {
        private final TextView counter;
        private final int max;

        LengthCounter(TextView counter, int max) {
            this.counter = counter;
            this.max = max;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s is the whole current text, so the count is its full length: typing the eighth
            // digit of an Aadhaar number shows 8/12.
            counter.setText(s.length() + "/" + max);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * The list size is read at each tap, not when the listener is bound, so the same listener
     * works once a request has filled the list. An empty list, e.g. after a failed request, gives
     * a toast such as "No Father Occupation list is available."
     */
    private void setPicker(final EditText editText, final ArrayList<SampleSearchModel> items, final String title) {
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list fills when its text-list request returns.
                if (items.size() > 0) {
                    openSearchableDialogforSpinner(items, title, editText);
                } else {
                    CommonUses.showToast(context, "No " + title + " list is available.");
                }
            }
        });
    }

    /**
     * Writes the picked title into the field and keeps its id under the dialog's title.
     */
    private void openSearchableDialogforSpinner(ArrayList<SampleSearchModel> items, final String dialogTitle, final EditText spinnerEdittext) {
        hidekeyboardmethod();
        new SimpleSearchDialogCompat<>(ParentsDetails.this, dialogTitle,
                "Search for " + dialogTitle + "...", null, items,
                new SearchResultListener<SampleSearchModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog, SampleSearchModel item, int position) {
                        spinnerEdittext.setText(item.getTitle());
                        dialog.dismiss();
                        // The dialog title decides which id field is set, so the six title
                        // constants must stay distinct. A title matching none of them would set
                        // the text but store no id.
                        String selectedId = item.getmId();

                        if (dialogTitle.equals(F_QUALIFICATION)) {
                            fQualificationId = selectedId;
                        } else if (dialogTitle.equals(F_OCCUPATION)) {
                            fOccupationId = selectedId;
                            // Only occupation picks toggle the free-text row: picking "Other"
                            // shows it, and any other title hides it again.
                            showOtherOccupation(fOtherOccupationLn, item.getTitle());
                        } else if (dialogTitle.equals(F_INCOME)) {
                            fIncomeId = selectedId;
                        } else if (dialogTitle.equals(M_QUALIFICATION)) {
                            mQualificationId = selectedId;
                        } else if (dialogTitle.equals(M_OCCUPATION)) {
                            mOccupationId = selectedId;
                            showOtherOccupation(mOtherOccupationLn, item.getTitle());
                        } else if (dialogTitle.equals(M_INCOME)) {
                            mIncomeId = selectedId;
                        }
                    }
                }).show();
    }

    /**
     * The free-text occupation row shows only for the occupation "Other".
     */
    private void showOtherOccupation(LinearLayout otherOccupationLn, String occupation) {
        // A null occupation, as from details that lack one, does not equal "Other", so the row is
        // hidden.
        otherOccupationLn.setVisibility("Other".equalsIgnoreCase(occupation) ? View.VISIBLE : View.GONE);
    }

    /**
     * The server sends ' and & as the text "u0027" and "u0026"; a missing value shows as "".
     */
    private String textOf(String value) {
        // For example "Sales u0026 Marketing" becomes "Sales & Marketing". Ids pass through here
        // too, so a missing id becomes "" and is later sent as an empty part.
        return value == null ? "" : value.replace("u0027", "'").replace("u0026", "&");
    }

    private void loadPhoto(String url, CircleImageView imageView) {
        // A null or empty URL leaves the current image in place, so a details response without a
        // photo keeps the intent's photo.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(ParentsDetails.this)
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .into(imageView);
        }
    }

    /**
     * Shows a non-cancelable progress dialog while the list of the given type is fetched. It calls
     * networkCallback after dismissing the dialog, on a response and on a failure alike.
     */
    private void getTextList(final String type, final ArrayList<SampleSearchModel> list, final NetworkCallbackM networkCallback) {
        ProgressDialog progress = null;
        try {
            progress = new ProgressDialog(this);
            progress.setMessage("Getting " + type + " List...");
            progress.setCancelable(false);
            progress.show();
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("Type", NetworkUtils.createPartFromString(type));
            Call<TextsListApiResponseObj> call = ApiClient.getClient().create(FileUploadService.class).getTextsListAPI(map, null);
            final ProgressDialog finalProgress = progress;
            call.enqueue(new Callback<TextsListApiResponseObj>() {
                @Override
                public void onResponse(Call<TextsListApiResponseObj> call, Response<TextsListApiResponseObj> response) {
                    // On any other status, or a null result, the list keeps its old content. A 200
                    // with a result replaces the list entirely, with both titles and ids unescaped
                    // by textOf.
                    if (response.code() == 200 && response.body().getResult() != null) {
                        list.clear();
                        for (TextsListApiResponseObj.ResultBean bean : response.body().getResult()) {
                            list.add(new SampleSearchModel(textOf(bean.getText()), textOf(bean.getTextListId())));
                        }
                    }
                    finalProgress.dismiss();
                    networkCallback.success();
                }

                @Override
                public void onFailure(Call<TextsListApiResponseObj> call, Throwable t) {
                    finalProgress.dismiss();
                    // The chain continues before the toast, so a failed type only leaves that
                    // picker empty. A message containing "Failed to connect" is reported as the
                    // server being unreachable; any other failure is reported as no records for
                    // the type.
                    networkCallback.success();
                    String message = t.getMessage() == null ? "" : t.getMessage();
                    if (message.contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "No record found for " + type + ".", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progress.dismiss();
        }
    }

    /**
     * Fills the form from the first result of the student details.
     */
    private void getParentsDetails() {
        ProgressDialog progress = null;
        try {
            progress = new ProgressDialog(this);
            progress.setMessage("Getting Parent Details...");
            progress.setCancelable(false);
            progress.show();
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("StudentId", NetworkUtils.createPartFromString(studentId));
            Call<StudentDetailsApiResponseObj> call = ApiClient.getClient().create(FileUploadService.class).getstudentDetailsAPI(map, null);
            final ProgressDialog finalProgress = progress;
            call.enqueue(new Callback<StudentDetailsApiResponseObj>() {
                @Override
                public void onResponse(Call<StudentDetailsApiResponseObj> call, Response<StudentDetailsApiResponseObj> response) {
                    // Only a 200 with at least one result fills the form; any later results are
                    // ignored. Otherwise the fields keep what they had and only the dialog closes.
                    if (response.code() == 200 && response.body().getResult() != null && response.body().getResult().size() > 0) {
                        StudentDetailsApiResponseObj.ResultBean details = response.body().getResult().get(0);

                        fathersAdharCardNoEt.setText(textOf(details.getFAdharCardNo()));
                        fathersNameEt.setText(textOf(details.getFName()));
                        FqualificationSpinner.setText(textOf(details.getFatherQualification()));
                        // Loaded ids seed the id fields, so submitting without picking again sends
                        // the stored choice back unchanged.
                        fQualificationId = textOf(details.getFQualificationTextListId());
                        fatherOccupationSpinner.setText(textOf(details.getFatherOccupation()));
                        fOccupationId = textOf(details.getFOccupationTextListId());
                        // The free-text occupation is filled even when its row stays hidden; in
                        // that case otherOccupationOf sends "" instead.
                        fathersOtherOccupation.setText(textOf(details.getFOccupation()));
                        showOtherOccupation(fOtherOccupationLn, details.getFatherOccupation());
                        fathersCompanyNameEt.setText(textOf(details.getFCompanyName()));
                        fathersCompanyAddressEt.setText(textOf(details.getFCompanyAddress()));
                        fathersYearlyIncomeEt.setText(textOf(details.getFatherIncome()));
                        fIncomeId = textOf(details.getFYITextListId());
                        // The formatted birth date is shown as received. showDatePicker parses it
                        // as dd-MMM-yyyy, so a date in another format only makes the picker open
                        // on today.
                        fathersDateOfBirthEt.setText(textOf(details.getFBirthDtFormatted()));
                        fatherPanCardNoEt.setText(textOf(details.getFPanCardNo()));
                        fatherEmailIdEt.setText(textOf(details.getFEmailId()));
                        fAllumniId.setText(textOf(details.getFEmpNo()));

                        mothersAdharCardNoEt.setText(textOf(details.getMAdharCardNo()));
                        mothersNameEt.setText(textOf(details.getMName()));
                        MqualificationSpinner.setText(textOf(details.getMotherQualification()));
                        mQualificationId = textOf(details.getMQualificationTextListId());
                        motherOccupationSpineer.setText(textOf(details.getMotherOccupation()));
                        mOccupationId = textOf(details.getMOccupationTextListId());
                        mothersOtherOccupation.setText(textOf(details.getMOccupation()));
                        showOtherOccupation(mOtherOccupationLn, details.getMotherOccupation());
                        mothersCompanyNameEt.setText(textOf(details.getMCompanyName()));
                        MothersCompanyAddressEt.setText(textOf(details.getMCompanyAddress()));
                        MothersYearlyIncomeEt.setText(textOf(details.getMotherIncome()));
                        mIncomeId = textOf(details.getMYITextListId());
                        MothersDateOfBirthEt.setText(textOf(details.getMBirthDtFormatted()));
                        MotherPanCardNoEt.setText(textOf(details.getMPanCardNo()));
                        MotherEmailIdEt.setText(textOf(details.getMEmailId()));
                        mAllumniId.setText(textOf(details.getMEmpNo()));
                        // Loaded last so the details photos replace the intent ones; a null URL
                        // keeps the earlier image.
                        loadPhoto(details.getFatherPhoto(), fatherProfileIMage);
                        loadPhoto(details.getMotherPhoto(), motherProfileIMage);
                    }
                    finalProgress.dismiss();
                }

                @Override
                public void onFailure(Call<StudentDetailsApiResponseObj> call, Throwable t) {
                    finalProgress.dismiss();
                    String message = t.getMessage() == null ? "" : t.getMessage();
                    if (message.contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "No record found for parent details.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progress.dismiss();
        }
    }

    /**
     * Opens on the field's date when it has one, else on today. Future dates are blocked.
     */
    private void showDatePicker(String title, EditText dateField) {
        // For example a field holding "05-Mar-1975" opens on 5 March 1975. Empty or other text
        // fails to parse, and the picker opens on today. The month names follow the device's
        // default locale.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("dd-MMM-yyyy").parse(dateField.getText().toString().trim()));
        } catch (Exception e) {
            calendar = Calendar.getInstance();
        }
        DatePickerDialog dpd = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dpd.setThemeDark(true);
        dpd.vibrate(false);
        dpd.dismissOnPause(true);
        dpd.showYearPickerFirst(true);
        dpd.setAccentColor(Color.parseColor("#4585E9"));
        dpd.setTitle(title);
        // Today is the latest selectable day, so no birth date in the future can be set.
        dpd.setMaxDate(Calendar.getInstance());
        dpd.setOnDateSetListener(this);
        dpd.show(this.getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // monthOfYear is zero-based, as in Calendar, so (1980, 0, 15) gives "15-Jan-1980". That is
        // the same pattern showDatePicker parses when the field is tapped again.
        calendar.set(year, monthOfYear, dayOfMonth);
        String date = new SimpleDateFormat("dd-MMM-yyyy").format(calendar.getTime());
        // While the tag is still its initial "", neither field is written.
        if (DATE_TIME_TAG.equals("fatherDob")) {
            fathersDateOfBirthEt.setText(date);
        }
        if (DATE_TIME_TAG.equals("motherDob")) {
            MothersDateOfBirthEt.setText(date);
        }
    }

    private void pickImage(int requestCode) {
        // ACTION_PICK over the external images collection. The chosen Uri comes back in
        // onActivityResult under the same request code.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a Uri, returns early and keeps any photo file already
        // chosen.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            if (requestCode == AppConfig.PICK_FATHER_IMAGE_REQUEST) {
                // Each parent has one fixed cache file name, so a second pick overwrites the first
                // copy and only the latest is uploaded.
                fatherPhotoFile = copyPickedImage(data.getData(), "FatherPhoto.jpg");
                Glide.with(ParentsDetails.this).load(fatherPhotoFile).asBitmap().centerCrop().into(fatherProfileIMage);
            }
            if (requestCode == AppConfig.PICK_MOTHER_IMAGE_REQUEST) {
                motherPhotoFile = copyPickedImage(data.getData(), "MotherPhoto.jpg");
                Glide.with(ParentsDetails.this).load(motherPhotoFile).asBitmap().centerCrop().into(motherProfileIMage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed copy is only reported. It does not reset the stored file, so the earlier
            // pick, or null, still decides what is uploaded.
            CommonUses.showToast(context, "Unable to read the selected image.");
        }
    }

    /**
     * Copies the picked image into the cache, so it can be uploaded as a file later.
     */
    private File copyPickedImage(Uri uri, String fileName) throws Exception {
        // The copy sits in getCacheDir, which the system may clear; it only has to last until the
        // submit.
        File file = new File(getCacheDir(), fileName);
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            // Copies in 8 KB chunks until read returns -1. The finally block closes both streams
            // even when a read or write throws, and the exception then reaches onActivityResult.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    /**
     * Aadhaar numbers may be empty or 12 digits, PAN numbers empty or 10 characters.
     */
    private boolean checkvalidation() {
        // && stops at the first failing field, so only that field gets the error mark and focus.
        // Fields are checked in this order: father Aadhaar, mother Aadhaar, father PAN, mother
        // PAN.
        return checkLength(fathersAdharCardNoEt, 12, true, "Please Enter Valid Father Aadhar Card No.")
                && checkLength(mothersAdharCardNoEt, 12, true, "Please Enter Valid Mother Aadhar Card No.")
                && checkLength(fatherPanCardNoEt, 10, false, "Please Enter Valid Father PAN Card No.")
                && checkLength(MotherPanCardNoEt, 10, false, "Please Enter Valid Mother PAN Card No.");
    }

    /**
     * An empty field passes; otherwise it needs exactly length characters, all digits if asked.
     */
    private boolean checkLength(EditText editText, int length, boolean digitsOnly, String message) {
        // Trimmed first, so a field of only spaces counts as empty and passes.
        String text = editText.getText().toString().trim();
        // For example "123456789012" passes as Aadhaar, "12345678901" fails on length, and
        // "ABCDE1234F" passes as PAN because PAN is not limited to digits.
        boolean valid = text.isEmpty()
                || (text.length() == length && (!digitsOnly || TextUtils.isDigitsOnly(text)));
        if (!valid) {
            editText.setError(message);
            editText.requestFocus();
            CommonUses.showToast(context, message);
        }
        return valid;
    }

    /**
     * Posts the whole form as one multipart update. Every text field is sent, an empty one as an
     * empty string part, under keys that pair F and M for father and mother.
     */
    private void submitParentDetails() {
        ProgressDialog progress = null;
        try {
            progress = new ProgressDialog(this);
            progress.setMessage("Submit Details...");
            progress.setCancelable(false);
            progress.show();

            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("StudentId", NetworkUtils.createPartFromString(studentId));

            map.put("FAdharCardNo", NetworkUtils.createPartFromString(fathersAdharCardNoEt.getText().toString().trim()));
            map.put("FName", NetworkUtils.createPartFromString(fathersNameEt.getText().toString().trim()));
            map.put("FQualificationTextListId", NetworkUtils.createPartFromString(fQualificationId));
            map.put("FOccupationTextListId", NetworkUtils.createPartFromString(fOccupationId));
            map.put("FOccupation", NetworkUtils.createPartFromString(otherOccupationOf(fOtherOccupationLn, fathersOtherOccupation)));
            map.put("FCompanyName", NetworkUtils.createPartFromString(fathersCompanyNameEt.getText().toString().trim()));
            map.put("FCompanyAddress", NetworkUtils.createPartFromString(fathersCompanyAddressEt.getText().toString().trim()));
            map.put("FYITextListId", NetworkUtils.createPartFromString(fIncomeId));
            // Birth dates are sent exactly as shown, as dd-MMM-yyyy text such as "15-Jan-1980",
            // with no conversion.
            map.put("FBirthDt", NetworkUtils.createPartFromString(fathersDateOfBirthEt.getText().toString().trim()));
            map.put("FPanCardNo", NetworkUtils.createPartFromString(fatherPanCardNoEt.getText().toString().trim()));
            map.put("FEmailId", NetworkUtils.createPartFromString(fatherEmailIdEt.getText().toString().trim()));
            map.put("FEmpNo", NetworkUtils.createPartFromString(fAllumniId.getText().toString().trim()));

            map.put("MAdharCardNo", NetworkUtils.createPartFromString(mothersAdharCardNoEt.getText().toString().trim()));
            map.put("MName", NetworkUtils.createPartFromString(mothersNameEt.getText().toString().trim()));
            map.put("MQualificationTextListId", NetworkUtils.createPartFromString(mQualificationId));
            map.put("MOccupationTextListId", NetworkUtils.createPartFromString(mOccupationId));
            map.put("MOccupation", NetworkUtils.createPartFromString(otherOccupationOf(mOtherOccupationLn, mothersOtherOccupation)));
            map.put("MCompanyName", NetworkUtils.createPartFromString(mothersCompanyNameEt.getText().toString().trim()));
            map.put("MCompanyAddress", NetworkUtils.createPartFromString(MothersCompanyAddressEt.getText().toString().trim()));
            map.put("MYITextListId", NetworkUtils.createPartFromString(mIncomeId));
            map.put("MBirthDt", NetworkUtils.createPartFromString(MothersDateOfBirthEt.getText().toString().trim()));
            map.put("MPanCardNo", NetworkUtils.createPartFromString(MotherPanCardNoEt.getText().toString().trim()));
            map.put("MEmailId", NetworkUtils.createPartFromString(MotherEmailIdEt.getText().toString().trim()));
            map.put("MEmpNo", NetworkUtils.createPartFromString(mAllumniId.getText().toString().trim()));

            // A photo part goes only with a newly picked photo; a null part is left out.
            MultipartBody.Part fatherPhotoPart = fatherPhotoFile == null ? null : NetworkUtils.prepareFilePart("FatherPhoto", Uri.fromFile(fatherPhotoFile));
            MultipartBody.Part motherPhotoPart = motherPhotoFile == null ? null : NetworkUtils.prepareFilePart("MotherPhoto", Uri.fromFile(motherPhotoFile));

            final ProgressDialog finalProgress = progress;
            Call<ResponseBody> call = ApiClient.getClient().create(FileUploadService.class).parentprofileUpdate(map, fatherPhotoPart, motherPhotoPart);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Success needs both HTTP 200 and a JSON status of "200". Only then does the
                    // form show the message for 4 seconds and close. Any other HTTP code closes
                    // the dialog with no message.
                    if (response.code() == 200) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            // Unescaped the same way textOf does. optString turns a missing
                            // message into "", so the toast can be blank.
                            String message = jsonObject.optString("message").replace("u0027", "'").replace("u0026", "&");
                            if (jsonObject.optString("status").equals("200")) {
                                CommonUses.showToastwithDuration(4000, message, context);
                                finish();
                            } else {
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // A body that is not JSON is only logged. The dialog still closes
                            // below and the form stays open.
                            e.printStackTrace();
                        }
                    }
                    // Runs after each response, including the success case after finish, so the
                    // dialog closes either way.
                    finalProgress.dismiss();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    finalProgress.dismiss();
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progress.dismiss();
        }
    }

    /**
     * The free-text occupation counts only while its row is shown.
     */
    private String otherOccupationOf(LinearLayout otherOccupationLn, EditText otherOccupation) {
        // For example occupation "Other" with "Farmer" typed sends "Farmer". Any other occupation
        // sends "", even if text remains in the hidden field.
        return otherOccupationLn.getVisibility() == View.VISIBLE ? otherOccupation.getText().toString().trim() : "";
    }

    private void hidekeyboardmethod() {
        View view = this.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate acts as back and leaves the form without submitting.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
