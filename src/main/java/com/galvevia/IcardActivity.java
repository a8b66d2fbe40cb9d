/*
 * Loads one student's identity-card details from the server, lets the user edit the address,
 * remarks, Aadhar number and blood group, and posts the edits back. onCreate reads the "StudentId"
 * extra and starts two independent Retrofit requests, one for the student record and one for the
 * blood-group options, then wires the listeners. Both callbacks run later and fill the views and
 * bloodgrouplist, so the blood-group picker only has entries once its request has answered.
 * Pressing submit runs checkvalidation and, only if it passes, submitLIcardForm, which closes the
 * screen when the server's JSON reports status "200".
 */
package com.galvevia;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvevia.responsemodels.SampleSearchModel;
import com.galvevia.responsemodels.StudentIcardDetailsApiResponseObj;
import com.galvevia.responsemodels.TextsListApiResponseObj;
import com.galvevia.util.ApiClient;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.felipecsl.gifimageview.library.GifImageView;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IcardActivity extends AppCompatActivity {


             public  TextView cardStd,cardgrno,cardContact,cardName;
             public  EditText cardAddress,cardRemarks,cardBloodgroup;
             public  ImageView cardImage;
             public  TextView carddob;
             public  String stdId;
             public  Button submitIcard,submitIcardCancel;
    /**
     * Options for the blood-group search dialog. It stays empty until getDropdownBloodgroupList
     * gets a non-empty result, and each later non-empty result replaces its contents.
     */
    private ArrayList<SampleSearchModel> bloodgrouplist;
    private Context context;
    public  GifImageView gifView;
    public EditText studentAdharCardNoEt;
    public TextView fLengthCounter;
    JSONArray resultArray ;
    /**
     * Despite the name, this holds the title text of the chosen item (getTitle), not its getmId
     * value.
     */
    private String selectedBloodGroupId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icard);

        getSupportActionBar().setTitle("Setup iCard");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        context=IcardActivity.this;

        cardName=(TextView)findViewById(R.id.cardName);
        cardImage=(ImageView)findViewById(R.id.cardImage);
        cardStd=(TextView)findViewById(R.id.cardStd);
        cardAddress=(EditText)findViewById(R.id.cardAddress);
        cardContact=(TextView)findViewById(R.id.cardContact);
        carddob=(TextView)findViewById(R.id.carddob);
        cardgrno=(TextView)findViewById(R.id.cardgrno);
        cardBloodgroup=(EditText)findViewById(R.id.cardBloodgroup);
        cardRemarks=(EditText)findViewById(R.id.cardRemarks);
        submitIcard=(Button)findViewById(R.id.submitIcard);
        submitIcardCancel=(Button)findViewById(R.id.submitIcardCancel);

        studentAdharCardNoEt=(EditText)findViewById(R.id.studentAdharCardNoEt);
        fLengthCounter=(TextView)findViewById(R.id.fLengthCounter);




        bloodgrouplist=new ArrayList<SampleSearchModel>();
        // getExtras() returns null when the launching Intent carries no extras, so this screen
        // must be started with a "StudentId" extra.
        stdId=getIntent().getExtras().getString("StudentId");

        getIntent().getExtras().getString("InstituteName");



        // The request is asynchronous, so it returns before any view is filled. The next line
        // therefore reads the blood-group text from the layout, not the server's value.
        getStudentsDetailsofCard(stdId);
        selectedBloodGroupId=cardBloodgroup.getText().toString().trim();
        // Resource id 0 means no drawable on that side, so only the right end gets the arrow,
        // marking the field as a dropdown.
        cardBloodgroup.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow,0);
        // The callback body is empty and the returned flag is ignored, so nothing here waits for
        // the list to load.
        getDropdownBloodgroupList("Blood Group",new NetworkCallbackM() {
            @Override
            public void success() {

            }
        });

        studentAdharCardNoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length out of 12; for example, seven characters typed gives
                // "7/12". Any character counts, not just digits.
                fLengthCounter.setText(String.valueOf(s.length())+"/12");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cardBloodgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialog over bloodgrouplist as it stands now, which may still be empty
                // if the list request has not answered.
                openSearchableDialogforSpinner(bloodgrouplist,"Blood Group",cardBloodgroup);
            }
        });
        submitIcardCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitIcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)  {

                try {
                    // checkvalidation shows its own error and toast. Any exception from validation
                    // or from starting the submit is printed and swallowed, leaving the screen
                    // open.
                    boolean isalluservalid=checkvalidation();
                    if(isalluservalid==true){

                        submitLIcardForm();

                    }

                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });




    }
    /**
     * Hides the keyboard, then shows a search dialog titled with Type over the given list. On
     * selection it writes the item's title into the given EditText and dismisses the dialog. The
     * parameters are final because the anonymous listener captures them.
     */
    private void openSearchableDialogforSpinner(final ArrayList<SampleSearchModel> stdlist, final String Type,final EditText edittext) {

        hidekeyboardmethod();
        final SimpleSearchDialogCompat stdselectdialog=
                new SimpleSearchDialogCompat(this, Type,"Search for " + Type+"...",
                        null, stdlist,
                        new SearchResultListener<SampleSearchModel>() {
                            @Override
                            public void onSelected(BaseSearchDialogCompat dialog,
                                                   SampleSearchModel item, int position) {
                                edittext.setText(item.getTitle());
                                dialog.dismiss();

                                String selectedIdTemp=item.getTitle();
                                item.getmId();


 // Only the "Blood Group" type updates a field here; for any other type the EditText text is the
 // only result.
 if (Type.equals("Blood Group")){
                                    selectedBloodGroupId=selectedIdTemp;

                                }


                            }
                        });
        stdselectdialog.show();
    }
    /**
     * Shows a non-cancelable progress dialog, posts StudentId as a multipart part, and fills the
     * card views from the first element of the result list when the response arrives. The return
     * value is always false and is produced before the response comes back.
     */
    private boolean getStudentsDetailsofCard(String studid) {

        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        FileUploadService mService = ApiClient.getClient().create(FileUploadService.class);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("StudentId", NetworkUtils.createPartFromString(studid));
        Call<StudentIcardDetailsApiResponseObj> callbacks = mService.getstudentDetailsAPIForIcard(map, null);
        callbacks.enqueue(new Callback<StudentIcardDetailsApiResponseObj>() {
            @Override
            public void onResponse(Call<StudentIcardDetailsApiResponseObj> call, Response<StudentIcardDetailsApiResponseObj> response) {
                try {
                // Only HTTP 200 fills the views; any other code just closes the progress dialog. A
                // null body, an empty result list (get(0) throws) or a null field (replace throws)
                // is caught and printed. Views already set before the exception keep their new
                // values, and the rest keep their old text.
                if(response.code()==200){
                    StudentIcardDetailsApiResponseObj obj = response.body();
                    // The server sends quotes as "u0027"/"u0026"; turn them back into apostrophes and ampersands
                    Uri urlphtoo=Uri.parse(obj.getResult().get(0).getStudentPhoto().replace("u0027", "'").replace("u0026", "&"));
                    cardName.setText(obj.getResult().get(0).getStudentFullName().toString());

                    Glide.with(IcardActivity.this)
                            .load(urlphtoo)
                            .asBitmap()
                            .placeholder(R.drawable.loading2)
                            .centerCrop()
                            .thumbnail(0.5f)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .skipMemoryCache(true)
                            .into(cardImage);

                    cardgrno.setText(obj.getResult().get(0).getGRNo().replace("u0027","'").replace("u0026","&"));
                    studentAdharCardNoEt.setText(obj.getResult().get(0).getAdharCardNo().replace("u0027","'").replace("u0026","&"));
                    cardStd.setText(obj.getResult().get(0).getStandard().replace("u0027","'").replace("u0026","&"));
                    cardAddress.setText(obj.getResult().get(0).getStreetAddress().replace("u0027","'").replace("u0026","&"));
                    cardContact.setText(obj.getResult().get(0).getFMobNo().replace("u0027","'").replace("u0026","&"));
                    // Birth date, remarks and blood group are shown as received, without the quote
                    // replacements used on the fields above.
                    carddob.setText(obj.getResult().get(0).getBirthDt());
                    cardRemarks.setText(obj.getResult().get(0).getRemarks());
                    cardBloodgroup.setText(obj.getResult().get(0).getBG());
                }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                // This sits after the try, so the dialog is cancelled on the success path and
                // after any caught exception alike.
                progress.cancel();
            }
            @Override
            public void onFailure(Call<StudentIcardDetailsApiResponseObj> call, Throwable t) {
                progress.cancel();


                // Decides the toast from the error message. A Gson "Expected BEGIN_ARRAY" parse
                // failure and any unrecognised error both show "No record found.", while a
                // connection failure asks the user to retry. String.valueOf turns a null message
                // into "null", so contains() cannot throw.
                if(String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                    Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                }
                else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return false;
    }
    /**
     * Closes the soft keyboard for whichever view holds focus. It does nothing when no view is
     * focused.
     */
    private void hidekeyboardmethod() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Requests the text list of type "Blood group"; Type only appears in the progress message, not
     * in the request. The one-element array lets the anonymous callbacks write the flag. Retrofit
     * on Android delivers callbacks later on the main thread, so the value returned here is the
     * initial false.
     */
    private boolean getDropdownBloodgroupList(final String Type, NetworkCallbackM networkCallback) {
        final boolean[] isSuccessTemp = {false};
        ProgressDialog progress = null;
        try {
            progress = new ProgressDialog(this);
            progress.setMessage("Getting " + Type + " ...");
            progress.setCancelable(false);
            progress.show();
            HashMap<String, RequestBody> map=new HashMap<>();
            map.put("Type",NetworkUtils.createPartFromString("Blood group"));
            Call<TextsListApiResponseObj> callbacks=ApiClient.getClient().create(FileUploadService.class).getTextsListAPI(map,null);
            final ProgressDialog finalProgress = progress;
            callbacks.enqueue(new Callback<TextsListApiResponseObj>() {
                @Override
                public void onResponse(Call<TextsListApiResponseObj> call, Response<TextsListApiResponseObj> response) {
                    TextsListApiResponseObj object=response.body();
                    // A null body, a null result or an empty result leaves bloodgrouplist
                    // unchanged. Otherwise each entry becomes a SampleSearchModel with the text as
                    // title and TextListId as id.
                    if (object != null && object.getResult() != null && object.getResult().size()>0){
                        List<TextsListApiResponseObj.ResultBean> list=object.getResult();
                        bloodgrouplist.clear();
                        for (TextsListApiResponseObj.ResultBean city:list){
                            bloodgrouplist.add(new SampleSearchModel(city.getText(),city.getTextListId()));
                        }
                    }
                    // Dismissed and reported as success on every response, including non-200
                    // responses whose body is null.
                    finalProgress.dismiss();
                    isSuccessTemp[0] = true;
                    networkCallback.success();

                }

                @Override
                public void onFailure(Call<TextsListApiResponseObj> call, Throwable t) {
                    // Failure also calls success(), so the callback cannot tell the two outcomes
                    // apart. It then picks a toast by message text, the same way as the
                    // student-details request.
                    finalProgress.dismiss();
                    isSuccessTemp[0] = true;
                    networkCallback.success();
                    if(String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                        Toast.makeText(context, "No record found for blood group.", Toast.LENGTH_SHORT).show();
                    }
                    else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(context, "No record found for blood group.", Toast.LENGTH_SHORT).show();
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            progress.dismiss();
        }

        return isSuccessTemp[0];
    }

    /**
     * Sends the edited card fields as multipart parts: StudentId (read again from the extras),
     * then the trimmed address, remarks, Aadhar number and blood-group text. The blood group is
     * taken from the EditText, not from selectedBloodGroupId.
     */
    private  void submitLIcardForm()  {

        ProgressDialog progress=null;

        try {
            progress = new ProgressDialog(this);
            progress.setMessage("Submit Details...");
            progress.setCancelable(false);
            progress.show();
            FileUploadService mService = ApiClient.getClient().create(FileUploadService.class);
            String studentid = getIntent().getExtras().getString("StudentId");
            HashMap<String, RequestBody> map = new HashMap<>();


            map.put("StudentId",NetworkUtils.createPartFromString(studentid));
            map.put("StreetAddress",NetworkUtils.createPartFromString(cardAddress.getText().toString().trim()));
            map.put("Remarks",NetworkUtils.createPartFromString(cardRemarks.getText().toString().trim()));
            map.put("AdharCardNo",NetworkUtils.createPartFromString(studentAdharCardNoEt.getText().toString().trim()));
            map.put("BG",NetworkUtils.createPartFromString(cardBloodgroup.getText().toString().trim()));

            final ProgressDialog finalProgress = progress;
            Call<ResponseBody> callbacks = mService.submitIcardForm(map, null);
            callbacks.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The body is parsed as a JSON object. optString returns "" when "status" is
                // missing, so such replies fall into the else branch. getString("message") throws
                // when "message" is missing, and that exception is caught below. On status "200" a
                // four-second toast is shown before finish().
                if(response.code()==200){
                    ResponseBody responseBody=response.body();
                    try {
                        String output=response.body().string();
                        JSONObject jsonObject=new JSONObject(output);
                        if (jsonObject.optString("status").equals("200")){

                            CommonUses.showToastwithDuration(4000,jsonObject.getString("message").replace("u0027", "'").replace("u0026", "&"),context);

                            finish();

                        }
                        else {

                            Toast.makeText(IcardActivity.this,jsonObject.getString("message").replace("u0027", "'").replace("u0026", "&"),Toast.LENGTH_SHORT).show();
                        }

                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
                    // Runs after any response, whatever its HTTP code or parse outcome, so the
                    // dialog never stays up after a reply.
                    finalProgress.dismiss();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    finalProgress.dismiss();
                    // Every transport failure gets the same connection message, with no check of
                    // the error text.
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            progress.dismiss();
        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    // Aadhar number may be left empty, otherwise it needs at least 12 digits
    private boolean checkvalidation() {
        // Examples: a length of 5 fails and focuses the field with an error, 0 passes, and 12 or
        // more passes. Length counts characters, not digits.
        if (studentAdharCardNoEt.getText().length() < 12 && studentAdharCardNoEt.getText().length() != 0) {
            studentAdharCardNoEt.setError("Please Enter Valid Student Aadhar Card No.");
            studentAdharCardNoEt.requestFocus();
            CommonUses.showToast(IcardActivity.this,"Please Enter Valid Student Aadhar Card No.");
            return false;
        }

        return true;
    }
}
