/*
 * Shows one student's dashboard: a header with the student's details and photo, a floating button
 * that opens an apply menu, and two tabs that are built only after the details request returns.
 * onCreate reads the logged-in and current user types from preferences to show or hide the button,
 * requests the student details, and loads the photo by gender. onResume asks the server whether
 * SHIVAM records already exist for the father's mobile number and stores the answer in
 * showShivamFormOption, which the button's menu reads. animateFAB rotates the button when the menu
 * opens, and the menu choices call it again to turn the button back.
 */
package com.galvevia;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvevia.appointmentcalendarview.Appointments;
import com.galvevia.fragments.FakePageFragment;
import com.galvevia.fragments.StatisticsPageFragment;
import com.galvevia.fragments.TimeLinePageFragment;
import com.galvevia.responsemodels.ShivamCountsAPIResponseObj;
import com.galvevia.responsemodels.StudentDetailsApiResponseObj;
import com.galvevia.util.ApiClient;
import com.galvevia.util.ApiInterface;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;
import com.galvevia.util.PrefManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fujiyuu75.sequent.Sequent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserDashboardActivity extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener {
    private static final String TAG = "UserDashboardActivity";
    /**
     * Collapse percentage of the app bar at which the avatar shrinks away or grows back; see
     * onOffsetChanged.
     */
    private static final int PERCENTAGE_TO_ANIMATE_AVATAR = 20;


    /**
     * The header views are filled from the first student record in getStudentsDetails. The
     * generated ViewBinder assigns them during ButterKnife.bind in onCreate, so they are null
     * before that call.
     */
    @Bind(R.id.stdTv)
    TextView stdTv;

    @Bind(R.id.grNoTv)
    TextView grNoTv;

    @Bind(R.id.rollNoTv)
    TextView rollNoTv;

    @Bind(R.id.userNameTv)
    TextView userNameTv;

    @Bind(R.id.instituteName)
    TextView instituteName;

    /**
     * These rows fade up with Sequent in onCreate, whether or not the details have loaded.
     */
    @Bind(R.id.stdLinear)
    LinearLayout stdLinear;

    @Bind(R.id.grnoLinear)
    LinearLayout grnoLinear;

    @Bind(R.id.rollNoLinear)
    LinearLayout rollNoLinear;

    @Bind(R.id.userNameLn)
    LinearLayout userNameLinear;

    @Bind(R.id.instituteNameLn)
    LinearLayout instituteNameLn;



    /**
     * Tracks whether the avatar is at full size, so onOffsetChanged starts each scale animation
     * only once per crossing of the threshold.
     */
    private boolean mIsAvatarShown = true;


    Context context;
    private ImageView mProfileImage;
    private  TextView lblUId;
    private  LinearLayout linearUId;
    /**
     * Total scroll range of the app bar. It is read in onCreate and read again in onOffsetChanged
     * while it is still 0, because it is the divisor of the percentage there.
     */
    private int mMaxScrollSize;
    private PrefManager prefManager;

    private PreferenceHelper sharedpreference;

    /**
     * Loaded from preferences in onCreate. loggedInUsertype is rewritten to "Parent" or "Employee"
     * after its first match; the later checks compare ignoring case, so the rewritten value does
     * not trigger another branch.
     */
    private String loggedInUsertype = "";
    private String loggedinUserId = "";
    private String curruntUserType = "";

    /**
     * Decides whether the menu offers "Apply For SHIVAM". It starts true, and getShivamDetails
     * sets it on each onResume: false when the server already returns SHIVAM records.
     */
    boolean showShivamFormOption = true;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_dashboard);
        context = this;
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout; addFloatingButton is used just below.
        ButterKnife.bind(this);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.materialup_tabs);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.materialup_viewpager);
        AppBarLayout appBar = (AppBarLayout) findViewById(R.id.materialup_appbar);
        mProfileImage = (ImageView) findViewById(R.id.profileImage);
        Toolbar toolbar = (Toolbar) findViewById(R.id.materialup_toolbar);
        lblUId = (TextView)findViewById(R.id.lblStudentUIDNo);
        linearUId = (LinearLayout)findViewById(R.id.linearStudentUIDNo);
        prefManager=new PrefManager(this);

        // The toolbar's navigation icon acts like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Hides any action bar that comes from the theme; the layout's own Toolbar is left in
        // place.
        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }


        // The activity listens to app bar offsets so it can shrink or restore the avatar.
        appBar.addOnOffsetChangedListener(this);
        mMaxScrollSize = appBar.getTotalScrollRange();

        String stdId = "";

        // Without extras, stdId stays empty and the details request is still sent with an empty
        // StudentId.
        if(getIntent().getExtras()!=null){
            stdId = getIntent().getExtras().getString("StudentId");
            getIntent().getExtras().getString("FMobNo");
        }

        sharedpreference = new PreferenceHelper(UserDashboardActivity.this, "VidyaMandirSP");
        sharedpreference.initPref();
        loggedInUsertype = sharedpreference.LoadStringPref("LOGGEDIN_USERTYPE","LOGGEDIN_USERTYPE");
        loggedinUserId = sharedpreference.LoadStringPref("LOGGEDIN_USERID","LOGGEDIN_USERID");
        curruntUserType = sharedpreference.LoadStringPref("CURRENT_USERTYPE","CURRENT_USERTYPE");

        // Button visibility depends on the user type. PARENT shows it and EMPONLY hides it.
        // Guardian follows the current user type: shown for PARENT or Guardian, hidden for EMP.
        // EMP shows it only when the current user type is PARENT. A type that matches none of
        // these leaves the button as the layout sets it.
        if(loggedInUsertype.equalsIgnoreCase("PARENT")){
            loggedInUsertype = "Parent";
            addFloatingButton.show();
        }

        if(loggedInUsertype.equalsIgnoreCase("EMPONLY")){
            addFloatingButton.hide();
        }

        if(loggedInUsertype.equalsIgnoreCase("Guardian")){
            if(curruntUserType.equalsIgnoreCase("PARENT")){
                addFloatingButton.show();
            }
            if(curruntUserType.equalsIgnoreCase("EMP")){
                addFloatingButton.hide();
            }
            if(curruntUserType.equalsIgnoreCase("Guardian")){
                addFloatingButton.show();
            }
        }

        if(loggedInUsertype.equalsIgnoreCase("EMP")){
            loggedInUsertype = "Employee";
            if(curruntUserType.equalsIgnoreCase("PARENT")){
                addFloatingButton.show();
            }else{
                addFloatingButton.hide();
            }
        }


        try {

            // The details request runs only when a connection exists. Without one the tabs are
            // never set up, because setupViewPager runs only from the request's callback.
            ConnectionDetector cd = new ConnectionDetector(this);
            if (cd.isConnectingToInternet()) {
                getStudentsDetails(stdId, new NetworkCallbackM() {
                    @Override
                    public void success() {
                        // Runs after the request ends, on success or failure, so studentName is
                        // already set (or still null) before the fragments receive it.
                        // setupTabIcons needs the two pages added here.
                        setupViewPager(viewPager);
                        tabLayout.setupWithViewPager(viewPager);
                        setupTabIcons(tabLayout);


                        // Keeps the tab indicator in step with page swipes.
                        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                    }
                });
            } else {
                Toast.makeText(context, "No internet connection. Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }


            // These animations start whether or not the details request was sent.
            Sequent.origin(stdLinear).duration(400).delay(300).anim(context, com.fujiyuu75.sequent.Animation.FADE_IN_UP).start();
            Sequent.origin(grnoLinear).duration(400).delay(300).anim(context, com.fujiyuu75.sequent.Animation.FADE_IN_UP).start();
            Sequent.origin(rollNoLinear).duration(400).delay(300).anim(context, com.fujiyuu75.sequent.Animation.FADE_IN_UP).start();
            Sequent.origin(userNameLinear).duration(400).delay(300).anim(context, com.fujiyuu75.sequent.Animation.FADE_IN_UP).start();
            Sequent.origin(instituteNameLn).duration(400).delay(300).anim(context, com.fujiyuu75.sequent.Animation.FADE_IN_UP).start();

        } catch (Exception e) {
            e.printStackTrace();
        }

        String studentPhoto = getIntent().getStringExtra("StudentPhoto");
        String gender = getIntent().getStringExtra("Gender");


        // A missing Gender extra makes gender null; the exception that follows is caught below,
        // and the image stays as the layout set it. Genders other than Female and Male load
        // nothing.
        try{
            if(gender.equalsIgnoreCase("Female")){
                // Loads the photo URL from the extras with a gender-specific placeholder. A
                // half-size thumbnail is requested first, the source data is cached on disk, and
                // the memory cache is skipped.
                Glide.with(UserDashboardActivity.this)
                        .load(studentPhoto)
                        .asBitmap()
                        .centerCrop()
                        .thumbnail(0.5f)
                        .placeholder(R.drawable.girl_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .skipMemoryCache(true)
                        .into(mProfileImage);
            }

            if(gender.equalsIgnoreCase("Male")){
                Glide.with(UserDashboardActivity.this)
                        .load(studentPhoto)
                        .asBitmap()
                        .centerCrop()
                        .thumbnail(0.5f)
                        .placeholder(R.drawable.boy_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .skipMemoryCache(true)
                        .into(mProfileImage);
            }

        }catch (Exception e){
            e.printStackTrace();
        }


        // Copied to a final local so the listener classes can capture it.
        final String finalStdId = stdId;
        addFloatingButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick( View v){

               // Rotates the button as the menu opens. The choices below call animateFAB again,
               // either directly or from the SHIVAM request, to rotate it back.
               animateFAB();

                final CharSequence[] items;
                // When showShivamFormOption is false the SHIVAM entry is left out, so the list has
                // three items instead of four.
                if(showShivamFormOption){
                    items = new CharSequence[]{"Apply For Leave", "Setup iCard","Apply For SHIVAM", "Cancel"};
                }else{
                     items = new CharSequence[]{"Apply For Leave", "Setup iCard","Cancel"};
                }

                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Apply");
                builder.setCancelable(false);
                // Choices are matched by their label text, so renaming an entry in items needs the
                // same change in these comparisons.
                builder.setItems(items, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts the eligibility request; the button rotates back when the request
                        // answers, not here.
                        if (items[which].equals("Apply For SHIVAM")) {
                            apiIsValidToApplyShivam(finalStdId);
                        }
                        else if (items[which].equals("Apply For Leave")) {
                            Intent intent = new Intent(UserDashboardActivity.this, LeaveForm.class);
                            intent.putExtra("StudentId", finalStdId);
                            // instituteNameStr stays null until getStudentsDetails has filled it
                            // from the first record.
                            intent.putExtra("InstituteName", instituteNameStr);
                            startActivity(intent);

                            animateFAB();
                        }
                       else if (items[which].equals("Appointments")) {
                            Intent intent = new Intent(UserDashboardActivity.this, Appointments.class);
                            intent.putExtra("StudentId", finalStdId);
                            intent.putExtra("InstituteName", instituteNameStr);
                            startActivity(intent);

                            animateFAB();
                        }
                       else if (items[which].equals("Cancel")) {
                            dialog.dismiss();
                            animateFAB();
                        }
                       else if (items[which].equals("Setup iCard")) {
                            Intent intent = new Intent(UserDashboardActivity.this, IcardActivity.class);
                            intent.putExtra("StudentId", finalStdId);
                            startActivity(intent);
                            animateFAB();
                        }

                    }
                });
                // Overrides the setCancelable(false) above, so back can close the dialog, and the
                // cancel listener then rotates the button back.
                builder.setCancelable(true);
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        animateFAB();
                    }
                });
                builder.show();
            }

        });

        // Loaded after the click listener is set but before any click can run; animateFAB plays
        // rotate_forward and rotate_backward.
        fab_open = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fab_open);
        fab_close= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fab_close);
        rotate_forward=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate_forward);
        rotate_backward=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate_backward);



    }

    /**
     * Checks eligibility using the registered mobile number from PrefManager, not the student id.
     * Every reply that parses with HTTP 200 opens ShivamRegistration. HTTP errors and network
     * failures close the progress dialog and rotate the button back; parse errors only close it.
     */
    private void apiIsValidToApplyShivam(final String finalStdId) {

        // Not cancelable, so it stays up until one of the response paths below dismisses it.
        final ProgressDialog progressDialog = ProgressDialog.show(this, "Validating..", "Loading..", false, false);

        progressDialog.show();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseBody> myCall = apiInterface.isValidToApplyShow(prefManager.getRegMobile());

        myCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call,
                                   @NonNull Response<ResponseBody> response) {

                Log.d(TAG, "initWsToGetPickType onResponse: " + response.code());
                // Branches on the HTTP status first and then, inside a 200 reply, on the "status"
                // field of the JSON body.
                switch (response.code()) {
                    case 200:
                        try {

                            if (response.body() != null) {

                                String mResponseString = response.body().string();

                                String message = "";
                                JSONObject obj = new JSONObject(mResponseString);


                                message = obj.getString("message");

                                // Android's JSONObject.getString also returns a numeric value as
                                // text, so a status of 200 and "200" both match the case below.
                                String statusStr = obj.getString("status");
                                switch (statusStr) {
                                    case "200":

                                        if (progressDialog.isShowing())
                                            progressDialog.dismiss();

                                        JSONArray jsonArray = obj.getJSONArray("result");


                                        Intent intent = new Intent(UserDashboardActivity.this, ShivamRegistration.class);
                                        // A non-empty result passes the server's message as
                                        // IsValid, and an empty one passes "Yes". For example, a
                                        // result of [] gives IsValid "Yes".
                                        if(jsonArray.length() > 0) {
                                            intent.putExtra("IsValid", message);
                                        }
                                        else{
                                            intent.putExtra("IsValid", "Yes");
                                        }
                                        intent.putExtra("StudentId", finalStdId);
                                        intent.putExtra("InstituteName", instituteNameStr);
                                        startActivity(intent);
                                        animateFAB();


                                        break;
                                    // Status 209 and every other status both open
                                    // ShivamRegistration with IsValid "209".
                                    case "209":

                                        error(progressDialog, message);

                                        Intent intent3 = new Intent(UserDashboardActivity.this, ShivamRegistration.class);
                                        intent3.putExtra("IsValid", "209");
                                        intent3.putExtra("StudentId", finalStdId);
                                        intent3.putExtra("InstituteName", instituteNameStr);
                                        startActivity(intent3);
                                        animateFAB();


                                        break;
                                    default:

                                        error(progressDialog, message);

                                        Intent intent4 = new Intent(UserDashboardActivity.this, ShivamRegistration.class);
                                        intent4.putExtra("IsValid", "209");
                                        intent4.putExtra("StudentId", finalStdId);
                                        intent4.putExtra("InstituteName", instituteNameStr);
                                        startActivity(intent4);
                                        animateFAB();


                                        break;
                                }


                            } else {

                                error(progressDialog, "Unable to connect server. Please try again.");
                            }

                        } catch (IOException e) {

                            error(progressDialog, e.getLocalizedMessage());

                        } catch (JSONException e) {

                            error(progressDialog, e.getLocalizedMessage());
                        }
                        break;

                    // HTTP 400, 404, 500 and all other codes get the same handling.
                    case 400:

                        error(progressDialog, "Unable to connect server. Please try again.");
                        animateFAB();

                        break;

                    case 404:

                        error(progressDialog, "Unable to connect server. Please try again.");
                        animateFAB();

                        break;

                    case 500:

                        error(progressDialog, "Unable to connect server. Please try again.");
                        animateFAB();

                        break;
                    default:

                        error(progressDialog, "Unable to connect server. Please try again.");
                        animateFAB();

                        break;

                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                error(progressDialog, "Unable to connect server. Please try again.");
                animateFAB();

            }
        });
    }

    /**
     * Dismisses the dialog only while it is showing, so a call after another path has already
     * closed it does nothing.
     */
    public void error(ProgressDialog progressDialog, String message) {
        if (progressDialog.isShowing())
            progressDialog.dismiss();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so showShivamFormOption is refreshed after returning from
        // ShivamRegistration. The father's mobile number comes from the launch intent.
        String fatherMobileNo = getIntent().getStringExtra("FMobNo");

        if(new ConnectionDetector(this).isConnectingToInternet()) {
            // The callback has no work to do; the result lives in showShivamFormOption.
            getShivamDetails(fatherMobileNo, new NetworkCallbackM() {
                @Override
                public void success() {


                }
            });
        }else{
            Toast.makeText(context, "No internet connection. Please check your internet connection.", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Sends StudentId as a multipart part and, when the server answers 200 with records, fills the
     * header from the first record. Both onResponse and onFailure dismiss the dialog and call
     * callback.success, so the caller's continuation runs after either outcome. The returned value
     * is whatever the array holds when the method returns; onCreate does not use it.
     */
    private boolean getStudentsDetails(String studentId, final NetworkCallbackM callback){
        // A one-element array lets the anonymous callback write a flag that the enclosing method
        // can read.
        final boolean[] returnFlag = {false};
        ProgressDialog pd=null;
        try {
            pd=new ProgressDialog(UserDashboardActivity.this);
            pd.setMessage("Getting Student Details...");
            // Not cancelable; it closes in onResponse or onFailure.
            pd.setCancelable(false);
            pd.show();

            FileUploadService service =  ApiClient.getClient().create(FileUploadService.class);

            HashMap<String, RequestBody> partMap = new HashMap<>();
            partMap.put("StudentId", NetworkUtils.createPartFromString(studentId));


            //Call Api
            Call<StudentDetailsApiResponseObj> myCall = service.getstudentDetailsAPI(partMap, null );
            final ProgressDialog finalPd = pd;
            myCall.enqueue(new Callback<StudentDetailsApiResponseObj>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onResponse(Call<StudentDetailsApiResponseObj> call, Response<StudentDetailsApiResponseObj> response) {
                    if(response.code() == 200) {
                        StudentDetailsApiResponseObj resp = response.body();

                        // An empty result list leaves the views unchanged but still reaches
                        // callback.success below.
                        if(resp.getResult().size() >0){

                            // Each displayed field replaces the literal text "u0027" with an
                            // apostrophe and "u0026" with an ampersand.
                            userNameTv.setText(resp.getResult().get(0).getStudentFullName().replace("u0027","'").replace("u0026","&"));
                            // studentName keeps the raw text without those replacements;
                            // setupViewPager passes it to both fragments.
                            studentName = resp.getResult().get(0).getStudentFullName();
                            instituteName.setText(resp.getResult().get(0).getInstituteName().replace("u0027","'").replace("u0026","&"));
                            rollNoTv.setText(resp.getResult().get(0).getRollNo().replace("u0027","'").replace("u0026","&"));
                            grNoTv.setText(resp.getResult().get(0).getGRNo().replace("u0027","'").replace("u0026","&"));
                            // Standard and division are joined with a hyphen; for example, "5" and
                            // "A" give "5-A".
                            stdTv.setText(resp.getResult().get(0).getStandard().replace("u0027","'").replace("u0026","&") + "-" +  resp.getResult().get(0).getDivision().replaceAll("u0027","'").replaceAll("u0026","&"));
                            lblUId.setText("Student UId : " + resp.getResult().get(0).getStudentUId().replace("u0027","'").replace("u0026","&"));
                            lblUId.setTextColor(Color.BLACK);
                            Sequent.origin(linearUId).duration(400).delay(300).anim(context, com.fujiyuu75.sequent.Animation.FADE_IN_UP).start();

                             // The raw institute name is kept for the Intent extras that the menu
                             // choices send.
                             instituteNameStr = resp.getResult().get(0).getInstituteName();


                        }


                    }

                    finalPd.dismiss();
                    returnFlag[0] = true;
                    callback.success();
                }

                @Override
                public void onFailure(Call<StudentDetailsApiResponseObj> call, Throwable t) {

                    finalPd.dismiss();
                    returnFlag[0] = true;
                    callback.success();


                    // String.valueOf turns a null message into "null", which matches neither text
                    // and falls to the last branch. Every message other than a connection failure
                    // shows the no-record toast.
                    if(String.valueOf(t.getMessage()).contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")){
                        Toast.makeText(context, "No record found for student details.", Toast.LENGTH_SHORT).show();
                    }else if(String.valueOf(t.getMessage()).contains("Failed to connect")){
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(context, "No record found for student details.", Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }catch (Exception e){
            e.printStackTrace();
            pd.dismiss();
        }
        return returnFlag[0];
    }

    /**
     * Sends FMobNo as a multipart part. A 200 reply with records sets showShivamFormOption to
     * false, an empty list sets it to true, and a failure sets it to true. A non-200 reply leaves
     * the flag as it was.
     */
    private boolean getShivamDetails(String  fHusbandMobileNo, final NetworkCallbackM callback){
        final boolean[] returnFlag = {false};

        try {


            FileUploadService service =  ApiClient.getClient().create(FileUploadService.class);

            HashMap<String, RequestBody> partMap = new HashMap<>();
            partMap.put("FMobNo", NetworkUtils.createPartFromString(fHusbandMobileNo));


            //Call Api
            Call<ShivamCountsAPIResponseObj> myCall = service.getShivamDetails(partMap, null );
            myCall.enqueue(new Callback<ShivamCountsAPIResponseObj>() {
                @Override
                public void onResponse(Call<ShivamCountsAPIResponseObj> call, Response<ShivamCountsAPIResponseObj> response) {
                    if(response.code() == 200) {
                        ShivamCountsAPIResponseObj resp = response.body();

                        if(resp.getResult().size() >0){
                            showShivamFormOption = false;
                        }else{
                            showShivamFormOption = true;
                        }

                    }
                    returnFlag[0] = true;
                    callback.success();
                }

                @Override
                public void onFailure(Call<ShivamCountsAPIResponseObj> call, Throwable t) {
                    showShivamFormOption = true;
                    returnFlag[0] = true;
                    callback.success();

                    // Only connection failures produce a toast; other failures stay silent.
                    if(String.valueOf(t.getMessage()).contains("Failed to connect")){
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    }

                }
            });



        }catch (Exception e){
            e.printStackTrace();
        }
        return returnFlag[0];
    }


    /**
     * Launches without extras, so onCreate keeps an empty StudentId, and the photo step throws
     * inside its try block and is caught.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserDashboardActivity.class);
        context.startActivity(intent);
    }

    /**
     * Turns the app bar offset into a collapse percentage and shrinks or restores the avatar when
     * the percentage crosses PERCENTAGE_TO_ANIMATE_AVATAR. With a scroll range of 400, an offset
     * of -100 gives 100*100/400 = 25, which hides a shown avatar; an offset of -40 gives 10, which
     * restores a hidden one.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

        if (mMaxScrollSize == 0)
            mMaxScrollSize = appBarLayout.getTotalScrollRange();

        // Math.abs is needed because the offset is zero or negative as the bar collapses.
        int percentage = (Math.abs(offset)) * 100 / mMaxScrollSize;

        if (percentage >= PERCENTAGE_TO_ANIMATE_AVATAR && mIsAvatarShown) {
            mIsAvatarShown = false;

            mProfileImage.animate()
                    .scaleY(0).scaleX(0)
                    .setDuration(200)
                    .start();
        }

        if (percentage <= PERCENTAGE_TO_ANIMATE_AVATAR && !mIsAvatarShown) {
            mIsAvatarShown = true;

            mProfileImage.animate()
                    .scaleY(1).scaleX(1)
                    .start();
        }
    }


    /**
     * Both are set from the first details record and stay null until that response arrives.
     */
    String instituteNameStr;
    String studentName;
    /**
     * Pager adapter over two parallel lists. addFragment appends to both, so one position indexes
     * a fragment and its title alike.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Reads StudentId straight from the intent, which gives null when no extras were passed,
     * whereas the details request used an empty string in that case. The page order sets the tab
     * order: Statistics at 0, Timeline at 1.
     */
    private void setupViewPager(ViewPager viewPager) {
        String stdId =  getIntent().getStringExtra("StudentId");

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(StatisticsPageFragment.newInstance(stdId, studentName), "Statistics");
        adapter.addFragment(TimeLinePageFragment.newInstance(stdId, studentName), "Timeline");
        viewPager.setAdapter(adapter);
    }

    /**
     * Replaces each tab's view with an inflated custom_tab TextView. getTabAt(0) and getTabAt(1)
     * exist only after setupWithViewPager has made tabs for the two pages.
     */
    private void setupTabIcons(TabLayout tabLayout) {
        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabOne.setText("Statistics");
        tabOne.setTextSize(16);
        tabLayout.getTabAt(0).setCustomView(tabOne);

        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabTwo.setText("Timeline");
        tabTwo.setTextSize(16);
        tabLayout.getTabAt(1).setCustomView(tabTwo);

    }

    /**
     * Bound by the same ButterKnife.bind call as the fields above; onCreate uses it right after
     * binding.
     */
    @Bind(R.id.addFloatingButton)
    FloatingActionButton addFloatingButton;


    //Animations
    private Animation fab_open,fab_close,rotate_forward,rotate_backward;
    /**
     * Tracks the rotation state and is toggled only by animateFAB.
     */
    private Boolean isFabOpen = false;


    /**
     * Fixed two-page adapter whose pages are each a new FakePageFragment, titled "Tab 0" and "Tab
     * 1".
     */
    private static class TabsAdapter extends FragmentPagerAdapter {
        private static final int TAB_COUNT = 2;

        TabsAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int i) {
            return FakePageFragment.newInstance();
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            return "Tab " + String.valueOf(position);
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }
    }

    /**
     * Plays the backward rotation when the flag says open and the forward one otherwise, then
     * flips the flag. Calls must pair up to leave the button at rest; for example, opening the
     * menu and then choosing Cancel gives forward and then backward.
     */
    public void animateFAB(){
        if(isFabOpen){
            addFloatingButton.startAnimation(rotate_backward);
            isFabOpen = false;
        } else {
            addFloatingButton.startAnimation(rotate_forward);

            isFabOpen = true;

        }
    }

}
