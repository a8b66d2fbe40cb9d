/*
 * Runs the one-time-password login screen. It shows the number passed in the launching intent,
 * accepts a four-digit code typed by hand or filled in from an SMS, and sends that code with the
 * device's messaging token and device id to the login endpoint. Resending runs as a chain of
 * asynchronous calls: a mobile-number check, a fetch of an SMS gateway URL template into
 * smsAPIURL, a Volley GET that sends a freshly made code, then storing that code on the server and
 * starting the SMS retriever. A 120-second countdown, shared through resendClicktrue, limits how
 * often resend can run. After a successful login, the roles in the response decide which
 * preference values are saved and which screen opens next.
 */
package com.galvevia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvevia.database.DatabaseHelper;
import com.galvevia.responsemodels.SMSStringApiResponseObj;
import com.galvevia.util.ApiClient;
import com.galvevia.util.AppUtils;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.MySMSBroadcastReceiver;
import com.galvevia.util.NetworkUtils;
import com.galvevia.util.PrefManager;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.mukesh.OnOtpCompletionListener;
import com.mukesh.OtpView;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements OnOtpCompletionListener so that filling every OtpView box logs in directly. Its
 * View.OnClickListener method is empty, and clicks on the two labels go to the listener field
 * instead.
 */
public class OTPviewactivity extends AppCompatActivity implements View.OnClickListener,OnOtpCompletionListener
{
    /**
     * Opened lazily by createdbhelper and released in onDestroy. The login branches use it to wipe
     * the local tables when a different number logs in.
     */
    private DatabaseHelper databaseHelper = null;
    /**
     * Volley queue created on the first SMS send in generateAndSendOTP2, kept for later resends,
     * and stopped in onDestroy.
     */
    private RequestQueue requestQueue;
    /**
     * Read from shared preferences in onCreate. loggedinUserId is overwritten in the all-roles
     * login branch.
     */
    private String loggedInUsertype="",loggedinUserId="",curruntUserType="";
    Context context;
    PrefManager prefManager;
    /**
     * SMS gateway URL template filled by getSMSString. generateAndSendOTP2 replaces its ~MOBILENO~
     * and ~TEXT~ placeholders. It stays empty until a fetch returns a non-empty result.
     */
    private String smsAPIURL="";
    private OtpView otpView;
    /**
     * otp holds the last code delivered by the SMS receiver. FMobNo ends up holding the FMobNo of
     * the last entry in the login result array, because the parsing loop overwrites it on every
     * entry.
     */
    public String otp,FMobNo;
    public EditText mobileNo;
    public TextView countdown;
    public String modelno;
    private TextView lblContinue,lblResend;
    /**
     * Value of the alradyHaveOTP intent extra. Only the exact string "true" counts, and it decides
     * whether resend is open at once or only after the first countdown.
     */
    private String alreadyHaveOtp="";
    private PreferenceHelper sharedpreference;
    /**
     * Shared by all countdown timers. Each onTick stores milliseconds here and then overwrites
     * them with whole seconds.
     */
    private long timerMilliSeconds;
    /**
     * Number from the launching intent. It is sent as UserName on login and shown in mobileNo.
     */
    public String username;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpviewactivity);
        // requireNonNull throws here if the theme provides no action bar, instead of a null
        // dereference on hide.
        Objects.requireNonNull(getSupportActionBar()).hide();
        prefManager=new PrefManager(this);

        // Device model, sent later as ModelName when a generated code is stored on the server.
        modelno= Build.MODEL;
        String TAG="TAG";
        // The token is only logged here; loginwithfcmid fetches it again when it builds the
        // request.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);
        // initializeUi must run before setListeners and before the otpView setup at the end of
        // this method, since both use the otpView field that it fills.
        initializeUi();
        setListeners();
        // context is assigned before createdbhelper, which passes it to OpenHelperManager. Calling
        // createdbhelper earlier would hand it null.
        context=OTPviewactivity.this;
        // Session values for the whole app live in this store. onCreate only reads three of them,
        // and the login branches write them.
        sharedpreference = new PreferenceHelper(OTPviewactivity.this,"VidyaMandirSP");
        loggedInUsertype = sharedpreference.LoadStringPref("LOGGEDIN_USERTYPE","LOGGEDIN_USERTYPE");
        loggedinUserId = sharedpreference.LoadStringPref("LOGGEDIN_USERID","LOGGEDIN_USERID");
        curruntUserType = sharedpreference.LoadStringPref("CURRENT_USERTYPE","CURRENT_USERTYPE");
        createdbhelper();

        // Both extras are needed. requireNonNull throws when the launching intent carries no
        // extras at all.
        username= Objects.requireNonNull(getIntent().getExtras()).getString("username");
        alreadyHaveOtp= getIntent().getExtras().getString("alradyHaveOTP");

        // With an existing code, resend is open right away. Otherwise it opens only when the
        // countdown below finishes.
        if(alreadyHaveOtp.equals("true"))
        {
            resendClicktrue=true;
        }else
        {
            resendClicktrue=false;
        }

        mobileNo=(EditText)findViewById(R.id.mobileNo);
        countdown=(TextView)findViewById(R.id.countdown);
        lblContinue=(TextView)findViewById(R.id.lblContinueOTP);
        lblResend=(TextView)findViewById(R.id.lblResendOTP);
        // Both labels share the listener field rather than the activity's own onClick.
        lblContinue.setOnClickListener(listener);
        lblResend.setOnClickListener(listener);

        mobileNo.setText(username);
        // The countdown only runs when a code has just been sent. Otherwise it stays hidden until
        // sendOTPtoServerDB makes it visible after a successful resend.
        if(alreadyHaveOtp.equals("true"))
        {
            countdown.setVisibility(View.INVISIBLE);
        }else
        {
            countdown.setVisibility(View.VISIBLE);
            // Counts 120 s in 1 s ticks and shows the time left as mm : ss.
            new CountDownTimer(120000, 1000)
            {
                public void onTick(long millisUntilFinished)
                {
                    timerMilliSeconds = millisUntilFinished;

                    timerMilliSeconds = timerMilliSeconds / 1000;
                    // Example: with 95000 ms left, the field becomes 95 s, so minutes = (95 %
                    // 3600) / 60 = 1 and seconds = 95 % 60 = 35, shown as "01 : 35". The % 3600
                    // drops whole hours, which cannot occur in a 120 s run.
                    long minutes = (timerMilliSeconds % 3600) / 60;
                    long seconds = timerMilliSeconds % 60;

                    String timerText = String.format("%02d : %02d",minutes,seconds);
                    countdown.setText(timerText);
                }

                @SuppressLint("SetTextI18n")
                public void onFinish()
                {
                    countdown.setText( "Done..!!");
                    // Each timer's onFinish is where resend becomes allowed again.
                    resendClicktrue=true;

                    Log.d("tag1","resendClicktrue is "+resendClicktrue);
                }
            }.start();
		}

        // Whenever the SMS receiver hands over a code, it is written into the OtpView. Filling
        // every box there fires onOtpCompleted, which logs in without a button press.
        MySMSBroadcastReceiver.bindListener(otp->
        {
            try {
                OTPviewactivity.this.otp = otp;
                otpView.setText(OTPviewactivity.this.otp);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("tag1","exeption is "+e.getMessage());
            }
        });

        // Sets a numeric keyboard and focus on the OTP boxes. Tapping the boxes asks the input
        // method to show the soft keyboard again.
        otpView.setInputType(InputType.TYPE_CLASS_NUMBER);
        otpView.setFocusableInTouchMode(true);
        otpView.requestFocus();
        otpView.setOnClickListener(view ->
        {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            assert imm != null;
            imm.showSoftInput(otpView, 0);
        });
    }

    @SuppressLint("CutPasteId")
    private void initializeUi()
    {
        // Only otpView is looked up here; the labels and the mobile field are found later in
        // onCreate.
        otpView = findViewById(R.id.otp_view);
    }

    private void setListeners()
    {
        // Routes the completion of all OTP boxes to onOtpCompleted.
        otpView.setOtpCompletionListener(this);
    }

    @Override
    public void onOtpCompleted(String otp)
    {
        // Same login call as the Continue label, but without its four-digit length check.
        loginwithfcmid(username,otp);
    }

    private void createdbhelper()
    {
        // The null guard keeps this to one getHelper per activity, so the single releaseHelper in
        // onDestroy balances it under OrmLite's reference counting.
        if (databaseHelper == null)
        {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
    }

    /**
     * Empty; the label clicks are handled by the listener field.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stopping the queue halts Volley's dispatchers, so queued SMS sends are not processed
        // after the screen closes.
        if (requestQueue != null)
        {
            requestQueue.stop();
            requestQueue = null;
        }
        if (databaseHelper != null)
        {
            // Pairs with the getHelper call in createdbhelper.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * Handles the Resend and Continue labels by view id.
     */
    private View.OnClickListener listener=new View.OnClickListener()
    {
        @SuppressLint({"SetTextI18n", "NonConstantResourceId"})
        @Override
        public void onClick(final View v)
        {
            switch (v.getId())
            {
                case R.id.lblResendOTP:
                    // The two resend branches behave the same, except that the other one hides the
                    // keyboard first.
                    if(alreadyHaveOtp.equals("true"))
                    {
                        // A false value means a countdown is still running.
                        if(resendClicktrue)
                        {
                            // The number typed in mobileNo, not the username extra, is what gets
                            // verified and sent. It is also saved as the registered mobile.
                            if(!mobileNo.getText().toString().trim().isEmpty())
                            {
                                prefManager.setRegMobile(mobileNo.getText().toString().trim());

                                ConnectionDetector con = new ConnectionDetector(context);
                                if(con.isConnectingToInternet())
                                {
                                    // Locks resend before the network chain starts. The timer
                                    // below unlocks it after 120 s.
                                    resendClicktrue= false;

                                    // Starts the chain that runs checkUserAvailability, then
                                    // getSMSString, then generateAndSendOTP2, then
                                    // sendOTPtoServerDB, each step starting from the previous
                                    // one's callback.
                                    checkUserAvailability(mobileNo.getText().toString().trim());
                                }else
                                {
                                    CommonUses.showMessageSnackbarForError(context, v, "No internet connection. Please check your internet connection.");
                                }

                                // This timer starts whether or not the device was online. Only its
                                // onFinish sets resendClicktrue back to true.
                                new CountDownTimer(120000, 1000)
                                {
                                    public void onTick(long millisUntilFinished)
                                    {
                                        timerMilliSeconds = millisUntilFinished;

                                        timerMilliSeconds = timerMilliSeconds / 1000;
                                        // Same mm : ss conversion as the first timer. For example,
                                        // 7000 ms left shows "00 : 07".
                                        long minutes = (timerMilliSeconds % 3600) / 60;
                                        long seconds = timerMilliSeconds % 60;

                                        String timerText = String.format("%02d : %02d",minutes,seconds);
                                        countdown.setText(timerText);
                                    }

                                    @SuppressLint("SetTextI18n")
                                    public void onFinish()
                                    {
                                        countdown.setText( "Done..!!");
                                        resendClicktrue=true;

                                        Log.d("tag1","resendClicktrue is "+resendClicktrue);
                                    }
                                }.start();
                            }else
                            {
                                CommonUses.showSnackbar(mobileNo, "Please Enter Mobile Number.");
                            }
                        }else
                        {
                            // Shown while a countdown is still running.
                            CommonUses.showToastwithDuration(2000, "Please wait until countdown stop.", context);
                        }

                    }else
                    {
                        if(resendClicktrue)
                        {
                            // Closes the soft keyboard for whichever view has focus before the
                            // checks run.
                            hidekeyboardmethod();
                            if(!mobileNo.getText().toString().trim().isEmpty())
                            {
                                prefManager.setRegMobile(mobileNo.getText().toString().trim());

                                ConnectionDetector con = new ConnectionDetector(context);
                                if(con.isConnectingToInternet())
                                {
                                    resendClicktrue=false;

                                    checkUserAvailability(mobileNo.getText().toString().trim());
                                }else
                                {
                                    CommonUses.showMessageSnackbarForError(context, v, "No internet connection. Please check your internet connection.");
                                }

                                new CountDownTimer(120000, 1000)
                                {
                                    public void onTick(long millisUntilFinished)
                                    {
                                        timerMilliSeconds = millisUntilFinished;

                                        timerMilliSeconds = timerMilliSeconds / 1000;
                                        // At the first tick, with about 120000 ms left, this gives
                                        // 120 s and shows "02 : 00".
                                        long minutes = (timerMilliSeconds % 3600) / 60;
                                        long seconds = timerMilliSeconds % 60;

                                        String timerText = String.format("%02d : %02d",minutes,seconds);
                                        countdown.setText(timerText);
                                    }

                                    @SuppressLint("SetTextI18n")
                                    public void onFinish()
                                    {
                                        countdown.setText( "Done..!!");
                                        resendClicktrue=true;

                                        Log.d("tag1","resendClicktrue is "+resendClicktrue);
                                    }
                                }.start();
                            }else
                            {
                                CommonUses.showSnackbar(mobileNo, "Please Enter Mobile Number.");
                            }
                        }else
                        {
                            CommonUses.showToastwithDuration(2000, "Please wait until countdown stop.", context);
                        }
                    }

                    break;
                case R.id.lblContinueOTP:
                    // requireNonNull throws if the OtpView has no text object. An empty or blank
                    // entry shows a prompt instead of sending a request.
                    if(!Objects.requireNonNull(otpView.getText()).toString().trim().equals(""))
                    {
                        // Exactly four characters are required, which matches the 1000 to 9999
                        // range that generateAndSendOTP2 produces.
                        if(otpView.getText().toString().trim().length() == 4)
                        {
                            loginwithfcmid(username,otpView.getText().toString().trim());
                        }else
                        {
                            Toast.makeText(context, "Please enter all 4 digit of OTP.", Toast.LENGTH_SHORT).show();
                        }

                    }else
                    {
                        Toast.makeText(context, "Please enter OTP.", Toast.LENGTH_SHORT).show();
                    }
                    break;

            }
        }
    };

    /**
     * Sends the username and the entered code, in the Password field, with the messaging token and
     * a device id to the login endpoint. On success it stores session values in two preference
     * stores and opens the screen chosen by the user's roles. A progress dialog covers the whole
     * request and is dismissed on each response path.
     */
    @SuppressLint("HardwareIds")
    private void loginwithfcmid(final String userName,final String otpSubmit)
    {
        ProgressDialog progress=null;
        try
        {
            // getToken can return null before a messaging token exists. The FCMId put below is
            // wrapped, so a failure there only drops that field and the login still goes out.
            final String refreshedToken = FirebaseInstanceId.getInstance().getToken();

            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            progress=new ProgressDialog(OTPviewactivity.this);
            progress.setMessage("Verifying OTP...");
            progress.setCancelable(false);
            progress.show();

            final TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

            // Without the READ_PHONE_STATE permission, the method dismisses the dialog and returns
            // quietly: no request is made and no message is shown.
            if (ActivityCompat.checkSelfPermission(OTPviewactivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            {
                progress.dismiss();
                return;
            }

            String deviceid="";
            try {
                // From Android 10 (Q) on, the settings ANDROID_ID is used, because getDeviceId is
                // restricted there for ordinary apps. Earlier versions read the telephony device
                // id. Any exception leaves deviceid as an empty string, which is still sent as
                // IMEI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                {
                    deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

                    Log.d("tag","unique device id is : "+deviceid);
                } else
                {
                    deviceid = telephonyManager.getDeviceId();
                }


            }catch (Exception ex)
            {
                ex.printStackTrace();
                Log.d("tag","Exeption is "+ex.getMessage());

            }

            // Multipart text fields built with NetworkUtils; the entered code travels as Password.
            HashMap<String, RequestBody> hashMap = new HashMap<>();
            hashMap.put("UserName", NetworkUtils.createPartFromString(userName));
            hashMap.put("Password", NetworkUtils.createPartFromString(otpSubmit));
            try
            {
                hashMap.put("FCMId", NetworkUtils.createPartFromString(refreshedToken));

            }catch (Exception ex)
            {
                ex.printStackTrace();
            }

            try
            {

                hashMap.put("IMEI", NetworkUtils.createPartFromString(deviceid));
            }catch (Exception ex)
            {
                ex.printStackTrace();
            }

            // Effectively final copies so that the anonymous callback can read them.
            final String finalDeviceid = deviceid;
            ProgressDialog finalProgress = progress;
            service.loginwithfcmid(hashMap, null).enqueue(new retrofit2.Callback<ResponseBody>()
            {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull final Response<ResponseBody> response)
                {
                    // Only HTTP 200 is parsed. 401, the 500 to 503 codes and any other code just
                    // close the dialog and show no message.
                    if (response.code() == 200)
                    {
                        try
                        {
                            String responseString = response.body().string();
                            final JSONObject result = new JSONObject(responseString);

                            // The JSON status decides the outcome: "210" shows the server's
                            // message, "500" shows a server-down toast, and any other value counts
                            // as success. The replace calls turn literal u0027 and u0026 text in
                            // the message into an apostrophe and an ampersand.
                            if(result.getString("status").equalsIgnoreCase("210"))
                            {
                                AppUtils.showToastwithDuration(3500, result.getString("message").replace("u0027","\'").replace("u0026","&"), OTPviewactivity.this);
                            }else if(result.getString("status").equalsIgnoreCase("500"))
                            {
                                Toast.makeText(context, "Server Down plz Login after Some time", Toast.LENGTH_LONG).show();
                            } else
                            {
                                // Login values go to PrefManager; session and role values go to
                                // the other preference store further down.
                                prefManager.setRegMobile(userName);
                                prefManager.setOTP(otpSubmit);
                                prefManager.setFCMId(refreshedToken);
                                prefManager.setIMEI(finalDeviceid);

                                /**
                                 *  check if Employee, Parent, Guardian
                                 */
                                int isParent=0,isEmployee=0,isGuardian=0;

                                // result holds a JSON array as a string. Its entries are read for
                                // UserType, FMobNo and StudentId.
                                JSONArray resultArray = new JSONArray(result.optString("result"));

                                for (int i=0; i<resultArray.length(); i++)
                                {
                                    JSONObject dueobj = resultArray.optJSONObject(i);

                                    String UserType=dueobj.optString("UserType");
                                    FMobNo=dueobj.optString("FMobNo");

                                    // Matching is case-insensitive, and an empty or unknown
                                    // UserType is ignored. A flag only records presence, so
                                    // several entries with the same role still leave it at 1.
                                    if(!UserType.isEmpty())
                                    {
                                        if(UserType.equalsIgnoreCase("Parent"))
                                        {
                                            isParent=1;
                                        }

                                        if(UserType.equalsIgnoreCase("Employee"))
                                        {
                                            isEmployee=1;
                                        }

                                        if(UserType.equalsIgnoreCase("Guardian"))
                                        {
                                            isGuardian=1;
                                        }
                                    }
                                }// for loop end

                                // Combined roles decide which login flow is used
                                int parentAndEmployee=0,allUserTypes=0,parentAndGuardian=0,employeeAndGuardian=0;
                                // Checks run from the widest combination down, so at most one
                                // combined flag is set. Example: entries Parent and Employee set
                                // isParent = isEmployee = 1, and then only parentAndEmployee = 1.
                                if(isParent == 1 && isGuardian == 1 && isEmployee == 1)
                                {
                                    allUserTypes = 1;
                                } else if(isParent == 1 && isEmployee == 1)
                                {
                                    parentAndEmployee = 1;
                                } else if(isParent == 1 && isGuardian == 1)
                                {
                                    parentAndGuardian = 1;
                                } else if(isEmployee == 1 && isGuardian == 1)
                                {
                                    employeeAndGuardian = 1;
                                }

                                // Every pair is tested before any single role, and a lone guardian
                                // is tested before a lone employee. Anything left, which is a
                                // parent alone or no recognised role at all, falls to the last
                                // branch.
                                if(parentAndEmployee == 1)
                                {
                                    /**
                                     *save userid in sharedpreference
                                     */
                                    sharedpreference.initPref();
                                    sharedpreference.SaveStringPref("LASTLOGIN_TIME", CommonUses.getCurrentTimestamp("dd MMM yyyy || HH:mm"));
                                    sharedpreference.SaveStringPref("USERTOKEN", resultArray.toString());
                                    sharedpreference.SaveStringPref("LOGGEDIN","True");
                                    // The user id is taken from the first array entry, whatever
                                    // role that entry has. The later pair and single-role branches
                                    // do the same.
                                    sharedpreference.SaveStringPref("LOGGEDIN_USERID",resultArray.optJSONObject(0).optString("StudentId"));
                                    // This pair is stored as LOGGEDIN_USERTYPE "EMP" with
                                    // CURRENT_USERTYPE "NO", and the next screen is
                                    // UsertypeSelectionActivity.
                                    sharedpreference.SaveStringPref("LOGGEDIN_USERTYPE","EMP");
                                    sharedpreference.SaveStringPref("CURRENT_USERTYPE","NO");
                                    sharedpreference.SaveStringPref("USER_MOBILENO",FMobNo);

                                    sharedpreference.ApplyPref();
                                    // Posts a welcome notification that shows the current time.
                                    showNotification();
                                    // When the number in mobileNo differs, ignoring case, from the
                                    // stored LASTLOGIN_USER, every local table is wiped before the
                                    // new number is saved. Each branch below repeats this check.
                                    if(!sharedpreference.LoadStringPref("LASTLOGIN_USER","LASTLOGIN_USER").equalsIgnoreCase(mobileNo.getText().toString().trim()))
                                    {
                                        databaseHelper.deleteDataTables(context, databaseHelper);
                                        sharedpreference.SaveStringPref("LASTLOGIN_USER",mobileNo.getText().toString().trim());
                                        sharedpreference.ApplyPref();
                                    }

                                    // Starts the messaging service by its action name, limited to
                                    // this app's package by setPackage.
                                    startService(new Intent("com.galvevia.firebase.MyFirebaseMessagingService").setPackage("com.galvevia"));

                                    startActivity(new Intent(OTPviewactivity.this,UsertypeSelectionActivity.class));
                                    CommonUses.showToastwithDuration(2000, "Login Success.", context);
                                    // finish removes the OTP screen, so back navigation from the
                                    // next screen does not return here.
                                    OTPviewactivity.this.finish();
                                }else if(allUserTypes == 1)
                                {
                                    // With all three roles, LOGGEDIN_USERID ends as the StudentId
                                    // of the last Employee entry, since each match overwrites the
                                    // one before.
                                    for (int i=0; i<resultArray.length(); i++)
                                    {
                                        JSONObject dueobj = resultArray.optJSONObject(i);
                                        String UserType=dueobj.optString("UserType");

                                        if(UserType.equalsIgnoreCase("Employee"))
                                        {
                                            loggedinUserId=dueobj.optString("StudentId");

                                            /**
                                             *save userid in sharedpreference
                                             */
                                            String sharedstringdata = loggedinUserId;
                                            sharedpreference.initPref();
                                            sharedpreference.SaveStringPref("LOGGEDIN_USERID",sharedstringdata);
                                            sharedpreference.ApplyPref();
                                        }
                                    }

                                    sharedpreference.initPref();
                                    sharedpreference.SaveStringPref("LASTLOGIN_TIME", CommonUses.getCurrentTimestamp("dd MMM yyyy || HH:mm"));
                                    sharedpreference.SaveStringPref("USERTOKEN", resultArray.toString());
                                    sharedpreference.SaveStringPref("LOGGEDIN","True");
                                    // All three roles are stored as the Guardian type. This branch
                                    // and the next two start UsertypeSelectionActivity without
                                    // calling finish, so the OTP screen stays beneath it.
                                    sharedpreference.SaveStringPref("LOGGEDIN_USERTYPE","Guardian");
                                    sharedpreference.SaveStringPref("CURRENT_USERTYPE","Guardian");

                                    sharedpreference.SaveStringPref("GUARDIAN_CURRENT_USERTYPE","Guardian");
                                    sharedpreference.SaveStringPref("USER_MOBILENO",FMobNo);
                                    sharedpreference.ApplyPref();
                                    showNotification();
                                    if(!sharedpreference.LoadStringPref("LASTLOGIN_USER","LASTLOGIN_USER").equalsIgnoreCase(mobileNo.getText().toString().trim()))
                                    {
                                        databaseHelper.deleteDataTables(context, databaseHelper);
                                        sharedpreference.SaveStringPref("LASTLOGIN_USER",mobileNo.getText().toString().trim());
                                        sharedpreference.ApplyPref();
                                    }

                                    startService(new Intent("com.galvevia.firebase.MyFirebaseMessagingService").setPackage("com.galvevia"));

                                    Intent intent = new Intent(OTPviewactivity.this,UsertypeSelectionActivity.class);
                                    startActivity(intent);

                                    CommonUses.showToastwithDuration(2000, "Login Success.", context);
                                } else if(parentAndGuardian == 1)
                                {
                                    /**
                                     *save userid in sharedpreference
                                     */
                                    sharedpreference.initPref();
                                    sharedpreference.SaveStringPref("LASTLOGIN_TIME", CommonUses.getCurrentTimestamp("dd MMM yyyy || HH:mm"));
                                    sharedpreference.SaveStringPref("USERTOKEN", resultArray.toString());
                                    sharedpreference.SaveStringPref("LOGGEDIN","True");
                                    sharedpreference.SaveStringPref("LOGGEDIN_USERID",resultArray.optJSONObject(0).optString("StudentId"));
                                    sharedpreference.SaveStringPref("LOGGEDIN_USERTYPE","Guardian");
                                    // GuardianOrParent marks this pair in both CURRENT_USERTYPE
                                    // and GUARDIAN_CURRENT_USERTYPE.
                                    sharedpreference.SaveStringPref("CURRENT_USERTYPE","GuardianOrParent");
                                    sharedpreference.SaveStringPref("GUARDIAN_CURRENT_USERTYPE","GuardianOrParent");
                                    sharedpreference.SaveStringPref("USER_MOBILENO",FMobNo);

                                    sharedpreference.ApplyPref();
                                    showNotification();
                                    if(!sharedpreference.LoadStringPref("LASTLOGIN_USER","LASTLOGIN_USER").equalsIgnoreCase(mobileNo.getText().toString().trim()))
                                    {
                                        databaseHelper.deleteDataTables(context, databaseHelper);
                                        sharedpreference.SaveStringPref("LASTLOGIN_USER",mobileNo.getText().toString().trim());
                                        sharedpreference.ApplyPref();
                                    }

                                    startService(new Intent("com.galvevia.firebase.MyFirebaseMessagingService").setPackage("com.galvevia"));

                                    Intent intent = new Intent(OTPviewactivity.this,UsertypeSelectionActivity.class);
                                    startActivity(intent);

                                    CommonUses.showToastwithDuration(2000, "Login Success.", context);
                                }else if (employeeAndGuardian == 1)
                                {
                                    /**
                                     *save userid in sharedpreference
                                     */
                                    sharedpreference.initPref();
                                    sharedpreference.SaveStringPref("LASTLOGIN_TIME", CommonUses.getCurrentTimestamp("dd MMM yyyy || HH:mm"));
                                    sharedpreference.SaveStringPref("USERTOKEN", resultArray.toString());
                                    sharedpreference.SaveStringPref("LOGGEDIN","True");
                                    sharedpreference.SaveStringPref("LOGGEDIN_USERID",resultArray.optJSONObject(0).optString("StudentId"));
                                    sharedpreference.SaveStringPref("LOGGEDIN_USERTYPE","Guardian");
                                    // GuardianOrEmployee marks this pair in both CURRENT_USERTYPE
                                    // and GUARDIAN_CURRENT_USERTYPE.
                                    sharedpreference.SaveStringPref("CURRENT_USERTYPE","GuardianOrEmployee");
                                    sharedpreference.SaveStringPref("GUARDIAN_CURRENT_USERTYPE","GuardianOrEmployee");
                                    sharedpreference.SaveStringPref("USER_MOBILENO",FMobNo);

                                    sharedpreference.ApplyPref();
                                    showNotification();
                                    if(!sharedpreference.LoadStringPref("LASTLOGIN_USER","LASTLOGIN_USER").equalsIgnoreCase(mobileNo.getText().toString().trim()))
                                    {
                                        databaseHelper.deleteDataTables(context, databaseHelper);
                                        sharedpreference.SaveStringPref("LASTLOGIN_USER",mobileNo.getText().toString().trim());
                                        sharedpreference.ApplyPref();
                                    }

                                    startService(new Intent("com.galvevia.firebase.MyFirebaseMessagingService").setPackage("com.galvevia"));

                                    Intent intent = new Intent(OTPviewactivity.this,UsertypeSelectionActivity.class);
                                    startActivity(intent);

                                    CommonUses.showToastwithDuration(2000, "Login Success.", context);
                                }else if(isGuardian == 1)
                                {
                                    /**
                                     *save userid in sharedpreference
                                     */
                                    sharedpreference.initPref();
                                    sharedpreference.SaveStringPref("LASTLOGIN_TIME", CommonUses.getCurrentTimestamp("dd MMM yyyy || HH:mm"));
                                    sharedpreference.SaveStringPref("USERTOKEN", resultArray.toString());
                                    sharedpreference.SaveStringPref("LOGGEDIN","True");
                                    sharedpreference.SaveStringPref("LOGGEDIN_USERID",resultArray.optJSONObject(0).optString("StudentId"));
                                    sharedpreference.SaveStringPref("LOGGEDIN_USERTYPE","Guardian");
                                    sharedpreference.SaveStringPref("CURRENT_USERTYPE","Guardian");
                                    // A guardian alone gets CURRENT_USERTYPE "Guardian" but
                                    // GUARDIAN_CURRENT_USERTYPE "GuardianOnly", and opens
                                    // TeacherFilterActivity instead of the selection screen.
                                    sharedpreference.SaveStringPref("GUARDIAN_CURRENT_USERTYPE","GuardianOnly");
                                    sharedpreference.SaveStringPref("USER_MOBILENO",FMobNo);

                                    sharedpreference.ApplyPref();
                                    showNotification();
                                    if(!sharedpreference.LoadStringPref("LASTLOGIN_USER","LASTLOGIN_USER").equalsIgnoreCase(mobileNo.getText().toString().trim()))
                                    {
                                        databaseHelper.deleteDataTables(context, databaseHelper);
                                        sharedpreference.SaveStringPref("LASTLOGIN_USER",mobileNo.getText().toString().trim());
                                        sharedpreference.ApplyPref();
                                    }

                                    startService(new Intent("com.galvevia.firebase.MyFirebaseMessagingService").setPackage("com.galvevia"));

                                    Intent intent = new Intent(OTPviewactivity.this,TeacherFilterActivity.class);
                                    startActivity(intent);
                                    CommonUses.showToastwithDuration(2000, "Login Success.", context);
                                }else if(isEmployee == 1)
                                {
                                    /**
                                     *save userid in sharedpreference
                                     */
                                    sharedpreference.initPref();
                                    sharedpreference.SaveStringPref("LASTLOGIN_TIME", CommonUses.getCurrentTimestamp("dd MMM yyyy || HH:mm"));
                                    sharedpreference.SaveStringPref("USERTOKEN", resultArray.toString());
                                    sharedpreference.SaveStringPref("LOGGEDIN","True");
                                    sharedpreference.SaveStringPref("LOGGEDIN_USERID",resultArray.optJSONObject(0).optString("StudentId"));
                                    // An employee alone is stored as "EMPONLY" with
                                    // CURRENT_USERTYPE "EMPLOYEE", then TeacherFilterActivity
                                    // opens and this screen finishes.
                                    sharedpreference.SaveStringPref("LOGGEDIN_USERTYPE","EMPONLY");
                                    sharedpreference.SaveStringPref("USER_MOBILENO",FMobNo);
                                    sharedpreference.SaveStringPref("CURRENT_USERTYPE","EMPLOYEE");
                                    sharedpreference.ApplyPref();
                                    showNotification();
                                    if(!sharedpreference.LoadStringPref("LASTLOGIN_USER","LASTLOGIN_USER").equalsIgnoreCase(mobileNo.getText().toString().trim()))
                                    {
                                        databaseHelper.deleteDataTables(context, databaseHelper);
                                        sharedpreference.SaveStringPref("LASTLOGIN_USER",mobileNo.getText().toString().trim());
                                        sharedpreference.ApplyPref();
                                    }

                                    startService(new Intent("com.galvevia.firebase.MyFirebaseMessagingService").setPackage("com.galvevia"));

                                    startActivity(new Intent(OTPviewactivity.this,TeacherFilterActivity.class));
                                    CommonUses.showToastwithDuration(2000, "Login Success.", context);
                                    OTPviewactivity.this.finish();
                                }else
                                {
                                    /**
                                     *save userid in sharedpreference
                                     */
                                    CommonUses.insertsharedpreference(sharedpreference, "LOGGEDIN_USERID",resultArray.optJSONObject(0).optString("StudentId"));
                                    // A parent alone, or no recognised role, is stored as
                                    // "PARENT", and TabActivity opens. The user id was saved
                                    // through CommonUses just above. With an empty result array,
                                    // optJSONObject(0) returns null, so that line throws and the
                                    // catch below shows the retry toast.
                                    sharedpreference.initPref();
                                    sharedpreference.SaveStringPref("LOGGEDIN","True");
                                    sharedpreference.SaveStringPref("LASTLOGIN_TIME", CommonUses.getCurrentTimestamp("dd MMM yyyy || HH:mm"));
                                    sharedpreference.SaveStringPref("USERTOKEN", resultArray.toString());
                                    sharedpreference.SaveStringPref("LOGGEDIN_USERTYPE","PARENT");
                                    sharedpreference.SaveStringPref("CURRENT_USERTYPE","PARENT");
                                    sharedpreference.SaveStringPref("USER_MOBILENO",FMobNo);

                                    sharedpreference.ApplyPref();
                                    showNotification();
                                    if(!sharedpreference.LoadStringPref("LASTLOGIN_USER","LASTLOGIN_USER").equalsIgnoreCase(mobileNo.getText().toString().trim()))
                                    {
                                        databaseHelper.deleteDataTables(context, databaseHelper);
                                        sharedpreference.SaveStringPref("LASTLOGIN_USER",mobileNo.getText().toString().trim());
                                        sharedpreference.ApplyPref();
                                    }

                                    startService(new Intent("com.galvevia.firebase.MyFirebaseMessagingService").setPackage("com.galvevia"));

                                    startActivity(new Intent(OTPviewactivity.this,TabActivity.class));
                                    CommonUses.showToastwithDuration(2000, "Login Success.", context);
                                    OTPviewactivity.this.finish();
                                }
                            }
                            // Reached on every path that does not throw, including the "210" and
                            // "500" statuses.
                            finalProgress.dismiss();

                        } catch (Exception e)
                        {
                            // Any JSON error, or an exception from a branch, ends here with a
                            // generic retry toast.
                            e.printStackTrace();
                            finalProgress.dismiss();
                            Toast.makeText(context, "Unable to login. Please try again.", Toast.LENGTH_SHORT).show();
                        }

                    } else if (response.code() == 401)
                    {
                        finalProgress.dismiss();
                    } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503)
                    {
                        finalProgress.dismiss();
                    } else
                    {
                        finalProgress.dismiss();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t)
                {
                    try {
                        // The isShowing check and the try keep a problem with the dismiss from
                        // stopping the message below.
                        if(finalProgress.isShowing())
                            finalProgress.dismiss();
                    } catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                    // Only connection failures get a message; other failures just close the
                    // dialog.
                    if (t.getMessage() != null && t.getMessage().contains("Failed to connect"))
                    {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception ex)
        {
            // An exception while setting up the request closes the dialog if one was created, and
            // is only logged.
            if(progress != null)
                progress.dismiss();

            Log.d("tag1", "exeption is " + ex.getMessage());
        }

    }

    /**
     * Notification show
     */
    private void showNotification()
    {
        Context context = this;
        Intent intent = new Intent(context, Splashactivity.class);
        // Tapping the notification opens Splashactivity in a new task. Any activities above an
        // existing instance are cleared, and that instance is reused.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(context,0,intent,0);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setSmallIcon(R.drawable.noti_white);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setContentTitle("Welcome to Demo Campus App");
        mBuilder.setContentText("Last Login Time is : "+CommonUses.getCurrentTimestamp("dd-MMM-yyyy  HH:mm"));
        mBuilder.setTicker("Welcome to Demo Campus App");

        //Get an instance of the NotificationManager service
        NotificationManager mNotifyMgr = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        assert mNotifyMgr != null;
        // A random id from generateRandom makes each login post a new notification rather than
        // replace the previous one, unless two ids happen to match.
        mNotifyMgr.notify(generateRandom(), mBuilder.build());
    }

    public int generateRandom()
    {
        Random random = new Random();
        // Returns 1000 to 9998: nextInt(8999) yields 0 to 8998, and 1000 is added.
        return random.nextInt(8999) + 1000;
    }

    private void hidekeyboardmethod()
    {
        // Check if no view has focus:
        View view = this.getCurrentFocus();


        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null)
        {
            InputMethodManager inputManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
    }

    /**
     * Requests the SMS gateway URL template (Type "SMSString") and keeps the FacetText of the
     * first result in smsAPIURL. The callback runs after both a response and a failure, so the
     * send that follows uses whatever smsAPIURL holds at that moment.
     */
    final boolean getSMSString(final NetworkCallbackM callback)
    {
        final boolean[] retrnVal = {false};

        try {

            HashMap<String, RequestBody> hashMap = new HashMap<>();
            hashMap.put("Type", NetworkUtils.createPartFromString("SMSString"));

            ApiClient.getClient().create(FileUploadService.class)
                    .getSMSStringAPI(hashMap, null)
                    .enqueue(new retrofit2.Callback<SMSStringApiResponseObj>()
                    {
                        @Override
                        public void onResponse(@NonNull Call<SMSStringApiResponseObj> call, @NonNull retrofit2.Response<SMSStringApiResponseObj> response)
                        {
                            SMSStringApiResponseObj smsStringApiResponseObj = response.body();

                            // A null body, for example on a non-2xx reply, or an empty result list
                            // leaves smsAPIURL unchanged.
                            if(smsStringApiResponseObj != null && smsStringApiResponseObj.getResult().size() > 0)
                            {
                                smsAPIURL = smsStringApiResponseObj.getResult().get(0).getFacetText();
                            }

                            retrnVal[0] = true;
                            callback.success();

                        }

                        @Override
                        public void onFailure(@NonNull Call<SMSStringApiResponseObj> call, @NonNull Throwable t)
                        {
                            retrnVal[0] = true;
                            callback.success();

                            // String.valueOf turns a null message into "null", so the contains
                            // check cannot throw.
                            if (String.valueOf(t.getMessage()).contains("Failed to connect"))
                            {
                                Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });

        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return retrnVal[0];
    }

    /**
     * Asks the server whether the number is known. Status "200" continues with getSMSString and
     * then generateAndSendOTP2 for the same number; any other status shows the server's message.
     */
    @SuppressLint("CheckResult")
    private void checkUserAvailability(final String mobileNo)
    {
        try {
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            final ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage("Verifying Mobile Number...");
            progress.setCancelable(false);
            progress.show();

            HashMap<String, RequestBody> hashMap = new HashMap<>();
            hashMap.put("MobileNo", NetworkUtils.createPartFromString(mobileNo));

            service.verifyMobileNumber(hashMap, null).enqueue(new retrofit2.Callback<ResponseBody>()
            {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull final Response<ResponseBody> response)
                {
                    if (response.code() == 200)
                    {
                        try
                        {
                            String responseString = response.body().string();
                            final JSONObject result = new JSONObject(responseString);

                            // The dialog closes before the next step, which opens its own dialogs.
                            progress.dismiss();
                            if (result.getString("status").equalsIgnoreCase("200"))
                            {
                                getSMSString(() -> generateAndSendOTP2(mobileNo));
                            } else {
                                AppUtils.showToastwithDuration(3500, result.getString("message").replace("u0027","\'").replace("u0026","&"), OTPviewactivity.this);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            progress.dismiss();
                        }

                    } else if (response.code() == 401)
                    {
                        // Non-200 codes close the dialog without a message.
                        progress.dismiss();
                    } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503)
                    {
                        progress.dismiss();
                    } else {
                        progress.dismiss();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t)
                {
                    progress.dismiss();
                    if (String.valueOf(t.getMessage()).contains("Failed to connect"))
                    {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }


    }

    /**
     * Makes a code, sends it by SMS through the gateway URL with a GET, and only after the gateway
     * answers stores the same code on the server through sendOTPtoServerDB.
     */
    final void generateAndSendOTP2(final String mobileNo)
    {
        //generate random OTP
        final int serverOTP = new SecureRandom().nextInt(9000) + 1000;

        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("OTP Sending to your Mobile...");
        progress.setCancelable(false);
        progress.show();

        try
        {

            // The code is always four digits: nextInt(9000) gives 0 to 8999, and adding 1000 gives
            // 1000 to 9999. The rest of the message text is fixed, and parts of it are already
            // percent-encoded.
            String otpText = "%3C%23%3E "+serverOTP+" is OTP for Demo School App Login. - Sample Vendor. mg3Rb%2FA%2FoUV";
            // Placeholders are replaced in order, number first and then message. After that, every
            // space in the whole URL becomes %20 and literal u0026 text becomes &. Example: "is
            // OTP for" is sent as "is%20OTP%20for".
            String smsURL = smsAPIURL.replace("~MOBILENO~",mobileNo);
            smsURL = smsURL.replace("~TEXT~",otpText);
            smsURL = smsURL.replace(" ","%20");
            smsURL = smsURL.replace("u0026","&");

            StringRequest stringRequest = new StringRequest
                    (Request.Method.GET, smsURL, success ->
                    {
                        // Any successful gateway reply counts. Its body is not read before the
                        // code is stored on the server.
                        progress.dismiss();

                        sendOTPtoServerDB(mobileNo,String.valueOf(serverOTP));

                    }, error ->
                    {
                        progress.dismiss();
                        AppUtils.showToastwithDuration(4000, "OTP not sent. Please try again.", OTPviewactivity.this);
                    });

            // Add the request to the RequestQueue.
            if (requestQueue == null)
            {
                // One queue is created on first use and reused by later resends; onDestroy stops
                // it.
                requestQueue = Volley.newRequestQueue(this);
            }
            requestQueue.add(stringRequest);

        } catch (Exception ex)
        {
            // Any exception while building or queueing the request gets the same toast as a failed
            // send.
            ex.printStackTrace();
            progress.dismiss();
            AppUtils.showToastwithDuration(4000, "OTP not sent. Please try again.", OTPviewactivity.this);
        }
    }

    /**
     * Stores the sent code on the server together with the username and the device model. Status
     * "201" means it was stored, after which the countdown is shown and the SMS retriever starts
     * listening for the message.
     */
    private void sendOTPtoServerDB(final String mobileno,final String serverOTP)
    {
        ProgressDialog progress=null;

        try {
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            progress=new ProgressDialog(OTPviewactivity.this);
            progress.setMessage("Sending OTP...");
            progress.setCancelable(false);
            progress.show();

            HashMap<String, RequestBody> hashMap = new HashMap<>();
            hashMap.put("UserName", NetworkUtils.createPartFromString(mobileno));
            hashMap.put("OTP", NetworkUtils.createPartFromString(serverOTP));
            hashMap.put("ModelName", NetworkUtils.createPartFromString(modelno));

            ProgressDialog finalProgress = progress;
            service.sendOTPtoDBServer(hashMap, null).enqueue(new retrofit2.Callback<ResponseBody>()
            {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull final Response<ResponseBody> response) {
                    if (response.code() == 200)
                    {
                        try
                        {
                            String responseString = response.body().string();
                            final JSONObject result = new JSONObject(responseString);

                            // Only "201" counts as success here, while checkUserAvailability
                            // expects "200".
                            if (result.getString("status").equalsIgnoreCase("201"))
                            {
                                finalProgress.dismiss();
                                // Only visibility changes here; the resend timer itself was
                                // started in the click handler.
                                countdown.setVisibility(View.VISIBLE);
                                startSmsRetriever();
                            } else {
                                finalProgress.dismiss();
                                AppUtils.showToastwithDuration(3500, result.getString("message").replace("u0027","\'").replace("u0026","&"), OTPviewactivity.this);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            finalProgress.dismiss();
                        }

                    } else if (response.code() == 401) {
                        // 401, the 500 to 503 codes and any other code close the dialog and show
                        // no message.
                        finalProgress.dismiss();
                    } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                        finalProgress.dismiss();
                    } else {
                        finalProgress.dismiss();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    finalProgress.dismiss();
                    if (String.valueOf(t.getMessage()).contains("Failed to connect"))
                    {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception ex)
        {
            // A setup exception closes the dialog if one was created, and shows nothing.
            if(progress != null)
                progress.dismiss();
        }
    }

    /**
     * Starts the Google Play services SMS Retriever, which waits up to five minutes for one
     * matching message. The code then arrives through MySMSBroadcastReceiver and the listener
     * bound in onCreate. Both task listeners are empty, so a failure to start gives no feedback.
     */
    public void startSmsRetriever()
    {
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener((OnSuccessListener<Void>) result -> {

        });

        task.addOnFailureListener(error -> {

        });
    }

    /**
     * Gate for the resend label, false while a countdown runs. It is set in onCreate from
     * alradyHaveOTP, cleared when a resend request starts, and set again by each timer's onFinish.
     */
    boolean resendClicktrue=false;
}
