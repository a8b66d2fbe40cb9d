/*
 * Verifies a mobile login by one-time code. The user types four digits into separate boxes, or an
 * incoming SMS fills them, and the joined code is posted with the Firebase token and a device id
 * to the login endpoint. The resend path runs as a chain of callbacks: it checks the number with
 * the server, fetches an SMS gateway URL template, sends a newly generated code through that
 * gateway with Volley, and then stores the same code on the server. Two-minute CountDownTimers
 * gate resending through the shared resendClicktrue flag. After a successful login, the user types
 * in the response decide which preferences are written, whether local tables are wiped, and which
 * screen opens next.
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvevia.Interface.SmsListener;
import com.galvevia.database.DatabaseHelper;
import com.galvevia.responsemodels.SMSStringApiResponseObj;
import com.galvevia.sms.SMSReceiver;
import com.galvevia.util.ApiClient;
import com.galvevia.util.AppUtils;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;
import com.galvevia.util.PrefManager;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dpizarro.pinview.library.PinView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be started with the extras username and alradyHaveOTP. The second, when exactly "true",
 * means a code was already sent, so resend is open at once and no countdown runs on entry.
 */
public class OtpVarificationActivity extends AppCompatActivity {

    /**
     * Both labels share the single click listener below, which switches on the view id.
     */
    TextView lblContinue, lblResend;
    /**
     * These are static, so each instance assigns its own views here in onCreate and they refer to
     * the most recently created screen. Each of the four boxes holds one digit of the code.
     */
    public static EditText mobileNo, otp1, otp2, otp3, otp4;
    public static TextView countdown;
    /**
     * username is the number passed in by the caller and is sent as the login name. otp holds the
     * raw text of the last SMS received, not just its digits.
     */
    public String username, otp;
    /**
     * Taken lazily in createdbhelper and released in onDestroy. After a login it is used to delete
     * cached tables when a different user signs in.
     */
    private DatabaseHelper databaseHelper = null;
    /**
     * Preference store read in onCreate and written after login. Most writes below are grouped
     * between initPref and ApplyPref calls.
     */
    private PreferenceHelper sharedpreference;
    private Context context;
    /**
     * Loaded from preferences in onCreate. loggedinUserId is also overwritten from the response in
     * the all-types login branch.
     */
    private String loggedInUsertype = "";
    private String loggedinUserId = "";
    private String curruntUserType = "";
    private String compare = "";
    EditText editTextConfirmOtp = null;
    PrefManager prefManager;
    public String modelno, FMobNo;
    /**
     * Copied from the alradyHaveOTP extra. Only the exact string "true" selects the already-sent
     * behaviour, both here and in the resend handler.
     */
    String alreadyHaveOtp = "";
    /**
     * URL template fetched by getSMSString, with ~MOBILENO~ and ~TEXT~ placeholders that
     * generateAndSendOTP2 fills. It stays empty until a fetch returns a result, and keeps its old
     * value when a later fetch fails.
     */
    String smsAPIURL = "";
    /**
     * Shared scratch value for every countdown's onTick. It holds the remaining time, first in
     * milliseconds and then as whole seconds.
     */
    long timerMilliSeconds;
    /**
     * resendClicktrue allows a resend: it is cleared when a resend request starts and set again
     * when any countdown finishes. click stops the fourth-box watcher from submitting more than
     * once; nothing in this class clears it.
     */
    boolean resendClicktrue = true, click = false;
    PinView pinView;
    /**
     * Created on first use in generateAndSendOTP2 and reused afterwards, then stopped and dropped
     * in onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_varification);
        getSupportActionBar().hide();

        prefManager = new PrefManager(this);
        // Device model name, sent as ModelName when the generated code is stored on the server.
        modelno = Build.MODEL;

        // Only whether a token exists is logged here. loginwithfcmid reads the token again at
        // submit time.
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d("TAG", "Refreshed token: " + (token != null ? "received" : "none"));

        context = this;
        // Values loaded here are only the starting state of this screen; the login response
        // overwrites several of the same keys.
        sharedpreference = new PreferenceHelper(this, "VidyaMandirSP");
        loggedInUsertype = sharedpreference.LoadStringPref("LOGGEDIN_USERTYPE", "LOGGEDIN_USERTYPE");
        loggedinUserId = sharedpreference.LoadStringPref("LOGGEDIN_USERID", "LOGGEDIN_USERID");
        curruntUserType = sharedpreference.LoadStringPref("CURRENT_USERTYPE", "CURRENT_USERTYPE");

        // Opens the database helper now so it exists before any login callback needs
        // deleteDataTables.
        createdbhelper();
        // getExtras() must be non-null and contain both keys, because alreadyHaveOtp is
        // dereferenced with equals right below and again in the resend handler.
        username = getIntent().getExtras().getString("username");
        alreadyHaveOtp = getIntent().getExtras().getString("alradyHaveOTP");

        // With a code already in hand, resend is allowed immediately. Otherwise it stays locked
        // until the countdown started further down finishes.
        if (alreadyHaveOtp.equals("true")) {
            resendClicktrue = true;
        } else {
            resendClicktrue = false;
        }

        // Every view is assigned before the watchers and the SMS listener are attached, because
        // those callbacks read the static fields directly.
        mobileNo = findViewById(R.id.mobileNo);
        countdown = findViewById(R.id.countdown);

        otp1 = findViewById(R.id.otp1);
        otp2 = findViewById(R.id.otp2);
        otp3 = findViewById(R.id.otp3);
        otp4 = findViewById(R.id.otp4);

        // The four watchers hand focus forward and back by toggling focusability. Filling a box
        // locks it and opens the next one; emptying a box locks it and reopens the previous one.
        // This keeps digits going into the boxes in order.
        otp1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The first box was emptied, so it stays focusable and the second is locked until
                // a digit returns.
                if (otp1.getText().toString().equals("")) {

                    //active field
                    otp2.setFocusable(false);
                    otp1.setFocusable(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A digit is present, so this box is locked and the second one opened.
                if (!otp1.getText().toString().equals("")) {

                    //active field
                    otp1.setFocusable(false);
                    otp2.setFocusable(true);
                }

            }
        });

        otp2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing the second box reopens the first, in touch mode as well, so the user
                // can tap back into it to correct a digit.
                if (otp2.getText().toString().equals("")) {

                    // back field
                    otp2.setFocusable(false);
                    otp1.setFocusableInTouchMode(true);
                    otp1.setFocusable(true);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same forward step as the first box: lock this box and open the third.
                if (!otp2.getText().toString().equals("")) {

                    //active field
                    otp2.setFocusable(false);
                    otp3.setFocusable(true);
                }
            }
        });

        otp3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the third box hands focus back to the second, in touch mode too.
                if (otp3.getText().toString().equals("")) {

                    // back field
                    otp3.setFocusable(false);
                    otp2.setFocusableInTouchMode(true);
                    otp2.setFocusable(true);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A digit in the third box opens the fourth, which is the box that triggers
                // submission.
                if (!otp3.getText().toString().equals("")) {

                    //active field
                    otp3.setFocusable(false);
                    otp4.setFocusable(true);
                }
            }
        });

        otp4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the last box reopens the third so the previous digit can be changed.
                if (otp4.getText().toString().equals("")) {

                    // back field
                    otp4.setFocusable(false);
                    otp3.setFocusableInTouchMode(true);
                    otp3.setFocusable(true);


                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty fourth box means the code is complete when the earlier boxes were
                // filled in order. Each part is trimmed before joining; for example "4", "8", "2",
                // "1" gives "4821".
                if (!otp4.getText().toString().equals("")) {

                    String otp = otp1.getText().toString().trim()
                            + otp2.getText().toString().trim()
                            + otp3.getText().toString().trim()
                            + otp4.getText().toString().trim();
                    Log.d("tag1", "username is " + FMobNo);
                    Log.d("tag1", "otp entered");
                    // Automatic submission happens only on the first completion. After that, edits
                    // to this box do nothing and the Continue label is the way to submit again.
                    if (click) {

                    } else {
                        // The login name is the username extra, not the text in the mobile field,
                        // and the typed code goes in the Password part.
                        loginwithfcmid(username, otp);
                        click = true;
                    }
                    Log.d("tag1", "login api call");
                }
            }
        });


        lblContinue = findViewById(R.id.lblContinueOTP);
        lblResend = findViewById(R.id.lblResendOTP);
        lblContinue.setOnClickListener(listener);
        lblResend.setOnClickListener(listener);

        // Shows the number the code was sent to. The resend path reads the number back from this
        // field, so editing it changes where a new code goes and which number is compared as the
        // last user.
        mobileNo.setText(username);

        // When a code already existed the countdown is hidden and no timer runs. Otherwise a
        // 120000 ms timer ticking every 1000 ms keeps resend locked until it finishes.
        if(alreadyHaveOtp.equals("true")) {
            countdown.setVisibility(View.INVISIBLE);
        }else {
            countdown.setVisibility(View.VISIBLE);

            // Worked tick: l = 95000 ms becomes 95 s, minutes (95 % 3600) / 60 = 1 and seconds 95
            // % 60 = 35, so the label shows "01 : 35". Within two minutes the % 3600 never changes
            // the result.
            new CountDownTimer(120000, 1000) {
                @Override
                public void onTick(long l) {
                    timerMilliSeconds = l;
                    timerMilliSeconds = timerMilliSeconds / 1000;
                    long minutes = (timerMilliSeconds % 3600) / 60;
                    long seconds = timerMilliSeconds % 60;
                    String times = String.format("%02d : %02d", minutes, seconds);
                    countdown.setText(times);
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onFinish() {
                    countdown.setText("Done..!!");
                    resendClicktrue = true;
                    Log.d("tag1", "resendClicktrue is " + resendClicktrue);
                }
            }.start();
        }

        // Registers a callback with SMSReceiver so an arriving message can fill the boxes without
        // typing.
        SMSReceiver.bindListener(new SmsListener() {
            @Override
            public void onMessageReceived(String messageText) {
                try {
                    otp = messageText;
                    // Finds the first run of four consecutive digits anywhere in the message, for
                    // example the code inside a longer sentence.
                    Pattern pattern = Pattern.compile("(\\d{4})");
                    Matcher matcher = pattern.matcher(otp);
                    if (matcher.find()) {
                        Log.e("SMSotp", "OTP found in message");
                    }

                    // The empty-lookahead split breaks the match into single characters, so "4821"
                    // becomes "4", "8", "2", "1". When no four-digit run was found, group() throws
                    // and the catch only logs it, leaving the boxes unchanged. Setting the fourth
                    // box fires its watcher, which submits the code.
                    String[] numbers = matcher.group().split("(?!^)");
                    otp1.setText(String.valueOf(numbers[0]));
                    otp2.setText(String.valueOf(numbers[1]));
                    otp3.setText(String.valueOf(numbers[2]));
                    otp4.setText(String.valueOf(numbers[3]));
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("tag1", "exeption is " + e.getMessage());
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow behaves like the Back key; any other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * One listener serves both labels and selects the action from the clicked view's id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lblContinueOTP:
                    // All four boxes must be non-empty before submitting. A manual submit is not
                    // limited by the click flag, so it can retry after a failed automatic attempt.
                    if (otp1.getText().toString().equals("") || otp2.getText().toString().equals("") || otp3.getText().toString().equals("") || otp4.getText().toString().equals("")) {
                        Toast.makeText(context, "Please enter OTP.", Toast.LENGTH_SHORT).show();
                    } else {
                        String otp = otp1.getText().toString().trim()
                                + otp2.getText().toString().trim()
                                + otp3.getText().toString().trim()
                                + otp4.getText().toString().trim();
                        Log.d("tag1", "lblContinueOTP username is " + FMobNo);
                        Log.d("tag1", "lblContinueOTP otp entered");
                        loginwithfcmid(username, otp);
                    }
                    break;
                case R.id.lblResendOTP:
                    // The two resend branches do the same steps, except that the second hides the
                    // soft keyboard first. In both, while resendClicktrue is false (a countdown is
                    // still running), the user only gets a wait toast.
                    if (alreadyHaveOtp.equals("true")) {
                        if (resendClicktrue) {
                            if (!mobileNo.getText().toString().trim().isEmpty()) {

                                // The number is saved as the registration mobile before the
                                // connectivity check, so it is stored even when the device is
                                // offline.
                                prefManager.setRegMobile(mobileNo.getText().toString().trim());

                                // resendClicktrue is cleared only when the request actually
                                // starts. When offline, the flag stays true, but the timer below
                                // still starts and sets it again on finish.
                                if (new ConnectionDetector(context).isConnectingToInternet()) {
                                    resendClicktrue = false;
                                    checkUserAvailability(mobileNo.getText().toString().trim());
                                } else {
                                    CommonUses.showMessageSnackbarForError(context, v, "No internet connection. Please check your internet connection.");
                                }

                                // A new two-minute countdown starts whenever the field is
                                // non-empty, whether or not the request went out. It formats time
                                // as in onCreate and reopens resend when done.
                                new CountDownTimer(120000, 1000) {
                                    @Override
                                    public void onTick(long l) {
                                        timerMilliSeconds = l;
                                        timerMilliSeconds = timerMilliSeconds / 1000;
                                        long minutes = (timerMilliSeconds % 3600) / 60;
                                        long seconds = timerMilliSeconds % 60;
                                        String times = String.format("%02d : %02d", minutes, seconds);
                                        countdown.setText(times);
                                    }

                                    @SuppressLint("SetTextI18n")
                                    @Override
                                    public void onFinish() {
                                        countdown.setText("Done..!!");
                                        resendClicktrue = true;
                                        Log.d("tag1", "resendClicktrue is " + resendClicktrue);
                                    }
                                }.start();

                            } else {
                                CommonUses.showSnackbar(mobileNo, "Please Enter Mobile Number.");
                            }
                        } else {
                            CommonUses.showToastwithDuration(2000, "Please wait until countdown stop.", context);
                        }
                    } else {
                        // Without an existing code, the keyboard is hidden before the same check,
                        // request and countdown sequence as above.
                        if (resendClicktrue) {
                            hidekeyboardmethod();
                            if (!mobileNo.getText().toString().trim().isEmpty()) {

                                prefManager.setRegMobile(mobileNo.getText().toString().trim());

                                if (new ConnectionDetector(context).isConnectingToInternet()) {
                                    resendClicktrue = false;
                                    checkUserAvailability(mobileNo.getText().toString().trim());
                                } else {
                                    CommonUses.showMessageSnackbarForError(context, v, "No internet connection. Please check your internet connection.");
                                }

                                new CountDownTimer(120000, 1000) {
                                    @Override
                                    public void onTick(long l) {
                                        timerMilliSeconds = l;
                                        timerMilliSeconds = timerMilliSeconds / 1000;
                                        long minutes = (timerMilliSeconds % 3600) / 60;
                                        long seconds = timerMilliSeconds % 60;
                                        String times = String.format("%02d : %02d", minutes, seconds);
                                        countdown.setText(times);
                                    }

                                    @SuppressLint("SetTextI18n")
                                    @Override
                                    public void onFinish() {
                                        countdown.setText("Done..!!");
                                        resendClicktrue = true;
                                        Log.d("tag1", "resendClicktrue is " + resendClicktrue);
                                    }
                                }.start();

                            } else {
                                CommonUses.showSnackbar(mobileNo, "Please Enter Mobile Number.");
                            }
                        } else {
                            CommonUses.showToastwithDuration(2000, "Please wait until countdown stop.", context);
                        }
                    }
                    break;

            }
        }
    };

    //checkUserAvailability
    private void checkUserAvailability(String mobileNo) {
        // First step of resend: posts MobileNo as a multipart field to verifyMobileNumber behind a
        // non-cancelable dialog. Only a JSON status of "200" continues, to getSMSString and then
        // generateAndSendOTP2. Any other status shows the server message. Non-200 HTTP codes and
        // failures only close the dialog, and an exception while setting up the call is ignored.
        try {
            // Final copy of the number so the nested callbacks can capture it.
            final String mMobileNumber = mobileNo;
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            final ProgressDialog pd = new ProgressDialog(OtpVarificationActivity.this);
            pd.setMessage("Verifying Mobile Number...");
            pd.setCancelable(false);
            pd.show();
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("MobileNo", NetworkUtils.createPartFromString(mobileNo));
            Call<ResponseBody> call = service.verifyMobileNumber(map, null);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        try {
                            String result = response.body().string();
                            JSONObject jObj = new JSONObject(result);
                            // The dialog is closed before branching because the next steps open
                            // their own progress dialogs.
                            pd.dismiss();
                            String status = jObj.getString("status");
                            if (status.equalsIgnoreCase("200")) {
                                // Sending waits for the URL template fetch because
                                // generateAndSendOTP2 reads smsAPIURL.
                                getSMSString(new NetworkCallbackM() {
                                    @Override
                                    public void success() {
                                        generateAndSendOTP2(mMobileNumber);
                                    }
                                });

                            } else {
                                String errorMessage = jObj.getString("message");
                                // Replaces the literal texts u0027 and u0026 in the server message
                                // with an apostrophe and an ampersand before showing it.
                                errorMessage = errorMessage.replace("u0027", "\'").replace("u0026", "&");
                                AppUtils.showToastwithDuration(3500, errorMessage, OtpVarificationActivity.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            pd.dismiss();
                        }
                    } else if (response.code() == 401) {
                        pd.dismiss();
                    } else if ((response.code() == 500) || (response.code() == 501) || (response.code() == 502) || (response.code() == 503)) {
                        pd.dismiss();
                    } else {
                        pd.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    pd.dismiss();
                    // String.valueOf turns a null message into "null", which matches nothing. Only
                    // connection failures get a toast; other failures close the dialog silently.
                    if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Generates the code locally and sends it by SMS through the fetched gateway URL. Only after
     * the gateway answers is the same code recorded on the server through sendOTPtoServerDB. A
     * gateway error, or an exception while building the request, shows a retry toast and stores
     * nothing.
     */
    private void generateAndSendOTP2(final String mobileNumber) {
        // nextInt(9000) yields 0 to 8999, so adding 1000 gives 1000 to 9999. The code always has
        // exactly four digits, matching both the four boxes and the SMS regex.
        final int randomPIN = new SecureRandom().nextInt(9000) + 1000;
        final String randomPinText = "" + randomPIN;

        final ProgressDialog pd = new ProgressDialog(OtpVarificationActivity.this);
        pd.setMessage("OTP Sending to your Mobile...");
        pd.setCancelable(false);
        pd.show();

        try {
            // The code appears in the text as a plain four-digit run, which is what the SMS
            // listener in onCreate extracts.
            String message = "Your OTP for Sample Portal Login is " + String.valueOf(randomPIN) + " - Example Vendor.";

            // Fills the template: ~MOBILENO~ gets the number and ~TEXT~ gets the message. Each
            // space then becomes %20, so "Your OTP" becomes "Your%20OTP". Only spaces are encoded;
            // other characters in the message pass through unchanged.
            String url = smsAPIURL.replace("~MOBILENO~", mobileNumber);
            url = url.replace("~TEXT~", message);
            url = url.replace(" ", "%20");
            // Any literal u0026 text in the template becomes an ampersand, the same substitution
            // applied to server messages.
            url = url.replace("u0026", "&");

            // Volley GET to the gateway. Any successful response counts as sent, and its body is
            // not inspected.
            StringRequest sr = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The dialog is closed before the server-storage step opens its own.
                    pd.dismiss();
                    sendOTPtoServerDB(mobileNumber, String.valueOf(randomPIN));
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    AppUtils.showToastwithDuration(4000, "OTP not sent. Please try again.", OtpVarificationActivity.this);
                }
            });
            // One queue per activity, created on the first send and reused by later resends.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            requestQueue.add(sr);
        } catch (Exception e) {
            e.printStackTrace();
            pd.dismiss();
            AppUtils.showToastwithDuration(4000, "OTP not sent. Please try again.", OtpVarificationActivity.this);
        }
    }

    /**
     * Posts UserName, OTP and ModelName to sendOTPtoDBServer so the server holds the code that was
     * just sent. A JSON status of "201" makes the countdown visible; any other status shows the
     * server message. The callbacks close the dialog on every path.
     */
    private void sendOTPtoServerDB(final String userName, final String otp) {
        ProgressDialog pd = null;
        try {
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            pd = new ProgressDialog(OtpVarificationActivity.this);
            pd.setMessage("Sending OTP...");
            pd.setCancelable(false);
            pd.show();
            // Final copy so the anonymous callback can close the dialog.
            final ProgressDialog finalpd = pd;
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("UserName", NetworkUtils.createPartFromString(userName));
            map.put("OTP", NetworkUtils.createPartFromString(otp));
            map.put("ModelName", NetworkUtils.createPartFromString(modelno));

            Call<ResponseBody> call = service.sendOTPtoDBServer(map, null);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        try {
                            String result = response.body().string();
                            JSONObject jObj = new JSONObject(result);
                            String status = jObj.getString("status");
                            if (status.equalsIgnoreCase("201")) {
                                finalpd.dismiss();
                                // The countdown is made visible here because it starts hidden when
                                // the screen opens with a code already sent, even though the
                                // resend handler has started a timer.
                                countdown.setVisibility(View.VISIBLE);
                            } else {
                                finalpd.dismiss();
                                String errorMessage = jObj.getString("message");
                                // Same literal u0027 and u0026 replacement as in
                                // checkUserAvailability before showing the message.
                                errorMessage = errorMessage.replace("u0027", "\'").replace("u0026", "&");
                                AppUtils.showToastwithDuration(3500, errorMessage, OtpVarificationActivity.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            finalpd.dismiss();
                        }
                    } else if (response.code() == 401) {
                        finalpd.dismiss();
                    } else if ((response.code() == 500) || (response.code() == 501) || (response.code() == 502) || (response.code() == 503)) {
                        finalpd.dismiss();
                    } else {
                        finalpd.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    finalpd.dismiss();
                    if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            pd.dismiss();
        }
    }

    /**
     * Fetches the SMS gateway URL template with Type set to SMSString and keeps the first result's
     * facet text in smsAPIURL. The callback's success() runs on both response and failure, so
     * sending goes ahead with whatever smsAPIURL already held when the fetch fails or returns
     * nothing. Callers learn of completion only through the callback.
     */
    private boolean getSMSString(final NetworkCallbackM networkCallbackM) {
        final boolean[] returnFlag = {false};
        try {
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("Type", NetworkUtils.createPartFromString("SMSString"));
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            Call<SMSStringApiResponseObj> call = service.getSMSStringAPI(map, null);
            call.enqueue(new Callback<SMSStringApiResponseObj>() {
                @Override
                public void onResponse(Call<SMSStringApiResponseObj> call, Response<SMSStringApiResponseObj> response) {
                    final SMSStringApiResponseObj responseObj = response.body();
                    // A null body or an empty result list leaves the previous template in place.
                    if (responseObj != null && responseObj.getResult().size() > 0) {
                        smsAPIURL = responseObj.getResult().get(0).getFacetText();
                    }
                    returnFlag[0] = true;
                    networkCallbackM.success();
                }

                @Override
                public void onFailure(Call<SMSStringApiResponseObj> call, Throwable t) {
                    returnFlag[0] = true;
                    networkCallbackM.success();
                    if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
        }
        return returnFlag[0];
    }

    /**
     * Submits the code as Password, together with the Firebase token and a device id, to
     * loginwithfcmid. The returned user records then become stored session state and decide the
     * next screen. READ_PHONE_STATE is required on every Android version; without it the method
     * requests the permission and returns before any network call, so the user must submit again
     * after granting it.
     */
    @SuppressLint("HardwareIds")
    private void loginwithfcmid(final String userName, final String password) {
        ProgressDialog pd = null;
        try {
            // Read at submit time. It may be null, and an exception building that part only leaves
            // FCMId out of the request.
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();

            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            pd = new ProgressDialog(OtpVarificationActivity.this);
            pd.setMessage("Verifying OTP...");
            pd.setCancelable(false);
            pd.show();
            final ProgressDialog finalpd = pd;

            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            String deviceID = "";
            // The dialog is closed here because this branch returns before any callback exists
            // that could close it.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                pd.dismiss();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
                Toast.makeText(context, "Please allow phone permission and try again.", Toast.LENGTH_SHORT).show();
                return;
            } else {
                try {
                    // From Android 10 (API 29), the Settings.Secure ANDROID_ID is used instead of
                    // TelephonyManager.getDeviceId(). An exception in either path leaves deviceID
                    // empty, and the login still proceeds.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        deviceID = Settings.Secure.getString(this.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        Log.d("tag", "unique device id is : " + deviceID);
                    } else {
                        deviceID = telephonyManager.getDeviceId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("tag", "Exeption is " + e.getMessage());
                }
            }

            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("UserName", NetworkUtils.createPartFromString(userName));
            map.put("Password", NetworkUtils.createPartFromString(password));

            // Each optional part is added in its own try, so an exception building one of them
            // drops only that field.
            try {
                map.put("FCMId", NetworkUtils.createPartFromString(refreshedToken));
            } catch (Exception e) {
            }
            try {
                map.put("IMEI", NetworkUtils.createPartFromString(deviceID));
            } catch (Exception e) {
            }

            Call<ResponseBody> call = service.loginwithfcmid(map, null);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    if (response.code() == 200) {
                        try {
                            String result = response.body().string();
                            JSONObject jObj = new JSONObject(result);
                            String status = jObj.getString("status");
                            // The status is compared as a string. "210" is a rejection whose
                            // message is shown, and "500" gets a server-down toast. Any other
                            // status is treated as success, and its result array is processed.
                            if (status.equalsIgnoreCase("210")) {
                                String errorMessage = jObj.getString("message");
                                errorMessage = errorMessage.replace("u0027", "\'").replace("u0026", "&");
                                AppUtils.showToastwithDuration(3500, errorMessage, OtpVarificationActivity.this);
                            } else {
                                if (jObj.getString("status").equalsIgnoreCase("500")) {
                                    Toast.makeText(context, "Server Down plz Login after Some time", Toast.LENGTH_LONG).show();
                                } else {
                                    String userType = "";

                                    boolean isTeacher = false;
                                    boolean isStudent = false;
                                    boolean isGuardian = false;

                                    // result holds a JSON array of the user's records. Each
                                    // record's UserType can set one flag, and FMobNo ends up with
                                    // the last record's value. An empty or unrecognised UserType
                                    // sets no flag.
                                    JSONArray jArray = new JSONArray(jObj.optString("result"));
                                    int len = jArray.length();
                                    for (int i = 0; i < len; i++) {
                                        JSONObject data = jArray.optJSONObject(i);
                                        userType = data.optString("UserType");
                                        FMobNo = data.optString("FMobNo");
                                        if (userType.isEmpty()) {

                                        } else if (userType.equalsIgnoreCase("Parent")) {
                                            isStudent = true;
                                        }
                                        if (userType.equalsIgnoreCase("Employee")) {
                                            isTeacher = true;
                                        }
                                        if (userType.equalsIgnoreCase("Guardian")) {
                                            isGuardian = true;
                                        }
                                    }

                                    boolean userTypeAll = false;
                                    boolean userTypeTc = false;
                                    boolean userTypeGG = false;
                                    boolean userTypeTP = false;
                                    boolean userTypeGP = false;
                                    boolean userTypeT = false;

                                    // The flags collapse into one category, and the first match
                                    // wins: all three types; Parent with Employee; Parent with
                                    // Guardian; Employee with Guardian; Guardian alone; Employee
                                    // alone. Parent alone, or no recognised type, falls through to
                                    // the final else. Example: records of Parent and Employee give
                                    // userTypeTP.
                                    if ((isStudent && isGuardian && isTeacher)) {
                                        userTypeAll = true;
                                    } else if (isStudent && isTeacher) {
                                        userTypeTP = true;
                                    } else if (isStudent && isGuardian) {
                                        userTypeGP = true;
                                    } else if (isTeacher && isGuardian) {
                                        userTypeGG = true;
                                    } else if (isGuardian) {
                                        userTypeT = true;
                                    } else if (isTeacher) {
                                        userTypeTc = true;
                                    }

                                    // All three types: the user id comes from the StudentId of the
                                    // Employee records, with the last one winning. The stored
                                    // types are Guardian, and the selection screen opens next.
                                    if (userTypeAll) {
                                        int len2 = jArray.length();
                                        for (int i = 0; i < len2; i++) {
                                            JSONObject data2 = jArray.optJSONObject(i);
                                            userType = data2.optString("UserType");
                                            if (userType.equalsIgnoreCase("Employee")) {
                                                loggedinUserId = data2.optString("StudentId");
                                                final String loggedinUserId = data2.optString("StudentId");
                                                sharedpreference.initPref();
                                                sharedpreference.SaveStringPref("LOGGEDIN_USERID", loggedinUserId);
                                                sharedpreference.ApplyPref();
                                            }
                                        }
                                        // Records the login time, the whole result array as
                                        // USERTOKEN, the logged-in flag, the user types and the
                                        // mobile number from the response.
                                        sharedpreference.initPref();
                                        sharedpreference.SaveStringPref("LASTLOGIN_TIME", CommonUses.getCurrentTimestamp("dd MMM yyyy || HH:mm"));
                                        sharedpreference.SaveStringPref("USERTOKEN", jArray.toString());
                                        sharedpreference.SaveStringPref("LOGGEDIN", "True");
                                        sharedpreference.SaveStringPref("LOGGEDIN_USERTYPE", "Guardian");
                                        sharedpreference.SaveStringPref("CURRENT_USERTYPE", "Guardian");
                                        sharedpreference.SaveStringPref("GUARDIAN_CURRENT_USERTYPE", "Guardian");
                                        sharedpreference.SaveStringPref("USER_MOBILENO", FMobNo);
                                        sharedpreference.ApplyPref();

                                        // Posts a welcome notification, built in showNotification,
                                        // whose tap opens the splash screen.
                                        showNotification();

                                        //deleteTable siwtch to another user
                                        final String loginUser = sharedpreference.LoadStringPref("LASTLOGIN_USER", "LASTLOGIN_USER");
                                        // If the mobile field's number differs from the last
                                        // recorded user (compared ignoring case), cached tables
                                        // are deleted and this number is recorded as the last
                                        // user. This keeps one account's local data from carrying
                                        // over to another.
                                        if (loginUser.equalsIgnoreCase(mobileNo.getText().toString().trim())) {

                                        } else {
                                            databaseHelper.deleteDataTables(context, databaseHelper);
                                            sharedpreference.SaveStringPref("LASTLOGIN_USER", mobileNo.getText().toString().trim());
                                            sharedpreference.ApplyPref();
                                        }

                                        // Starts the messaging service through an explicit action
                                        // and package before opening the next screen.
                                        startService(new Intent("com.galvevia.firebase.MyFirebaseMessagingService").setPackage("com.galvevia"));
                                        Intent intentJST = new Intent(OtpVarificationActivity.this, UsertypeSelectionActivity.class);
                                        startActivity(intentJST);
                                        CommonUses.showToastwithDuration(2000, "Login Success.", context);

                                    } else if (userTypeTP) {
                                        //for user have parent and employee both
                                        sharedpreference.initPref();
                                        // Parent with Employee: the first record's StudentId
                                        // becomes the user id. LOGGEDIN_USERTYPE is EMP and
                                        // CURRENT_USERTYPE is NO, no guardian key is written, and
                                        // after the selection screen opens this activity finishes.
                                        sharedpreference.SaveStringPref("LASTLOGIN_TIME", CommonUses.getCurrentTimestamp("dd MMM yyyy || HH:mm"));
                                        sharedpreference.SaveStringPref("USERTOKEN", jArray.toString());
                                        sharedpreference.SaveStringPref("LOGGEDIN", "True");
                                        final String loggedinUserId = jArray.optJSONObject(0).optString("StudentId");
                                        sharedpreference.SaveStringPref("LOGGEDIN_USERID", loggedinUserId);
                                        sharedpreference.SaveStringPref("LOGGEDIN_USERTYPE", "EMP");
                                        sharedpreference.SaveStringPref("CURRENT_USERTYPE", "NO");
                                        sharedpreference.SaveStringPref("USER_MOBILENO", FMobNo);

                                        sharedpreference.ApplyPref();

                                        showNotification();

                                        //deleteTable siwtch to another user
                                        final String loginUser = sharedpreference.LoadStringPref("LASTLOGIN_USER", "LASTLOGIN_USER");
                                        if (loginUser.equalsIgnoreCase(mobileNo.getText().toString().trim())) {

                                        } else {
                                            databaseHelper.deleteDataTables(context, databaseHelper);
                                            sharedpreference.SaveStringPref("LASTLOGIN_USER", mobileNo.getText().toString().trim());
                                            sharedpreference.ApplyPref();
                                        }
                                        startService(new Intent("com.galvevia.firebase.MyFirebaseMessagingService").setPackage("com.galvevia"));
                                        Intent intentJST = new Intent(OtpVarificationActivity.this, UsertypeSelectionActivity.class);
                                        startActivity(intentJST);
                                        CommonUses.showToastwithDuration(2000, "Login Success.", context);
                                        // Only this branch, the employee-only branch and the
                                        // parent branch call finish(); the other branches leave
                                        // this screen on the back stack.
                                        finish();

                                    } else if (userTypeGP) {
                                        //for user have Guardian and parent both
                                        sharedpreference.initPref();
                                        // Guardian with Parent: same writes as above, but with
                                        // Guardian as the logged-in type and GuardianOrParent as
                                        // both the current and the guardian current type.
                                        sharedpreference.SaveStringPref("LASTLOGIN_TIME", CommonUses.getCurrentTimestamp("dd MMM yyyy || HH:mm"));
                                        sharedpreference.SaveStringPref("USERTOKEN", jArray.toString());
                                        sharedpreference.SaveStringPref("LOGGEDIN", "True");
                                        final String loggedinUserId = jArray.optJSONObject(0).optString("StudentId");
                                        sharedpreference.SaveStringPref("LOGGEDIN_USERID", loggedinUserId);
                                        sharedpreference.SaveStringPref("LOGGEDIN_USERTYPE", "Guardian");

                                        sharedpreference.SaveStringPref("CURRENT_USERTYPE", "GuardianOrParent");
                                        sharedpreference.SaveStringPref("GUARDIAN_CURRENT_USERTYPE", "GuardianOrParent");
                                        sharedpreference.SaveStringPref("USER_MOBILENO", FMobNo);

                                        sharedpreference.ApplyPref();

                                        showNotification();

                                        //deleteTable siwtch to another user
                                        final String loginUser = sharedpreference.LoadStringPref("LASTLOGIN_USER", "LASTLOGIN_USER");
                                        if (loginUser.equalsIgnoreCase(mobileNo.getText().toString().trim())) {

                                        } else {
                                            databaseHelper.deleteDataTables(context, databaseHelper);
                                            sharedpreference.SaveStringPref("LASTLOGIN_USER", mobileNo.getText().toString().trim());
                                            sharedpreference.ApplyPref();
                                        }
                                        startService(new Intent("com.galvevia.firebase.MyFirebaseMessagingService").setPackage("com.galvevia"));
                                        Intent intentJST = new Intent(OtpVarificationActivity.this, UsertypeSelectionActivity.class);
                                        startActivity(intentJST);
                                        CommonUses.showToastwithDuration(2000, "Login Success.", context);

                                    } else if (userTypeGG) {
                                        //for user have guardian and Employee
                                        sharedpreference.initPref();
                                        // Guardian with Employee: same pattern, with
                                        // GuardianOrEmployee as both current-type values. The user
                                        // id again comes from the first record.
                                        sharedpreference.SaveStringPref("LASTLOGIN_TIME", CommonUses.getCurrentTimestamp("dd MMM yyyy || HH:mm"));
                                        sharedpreference.SaveStringPref("USERTOKEN", jArray.toString());
                                        sharedpreference.SaveStringPref("LOGGEDIN", "True");
                                        final String loggedinUserId = jArray.optJSONObject(0).optString("StudentId");
                                        sharedpreference.SaveStringPref("LOGGEDIN_USERID", loggedinUserId);
                                        sharedpreference.SaveStringPref("LOGGEDIN_USERTYPE", "Guardian");

                                        sharedpreference.SaveStringPref("CURRENT_USERTYPE", "GuardianOrEmployee");
                                        sharedpreference.SaveStringPref("GUARDIAN_CURRENT_USERTYPE", "GuardianOrEmployee");
                                        sharedpreference.SaveStringPref("USER_MOBILENO", FMobNo);

                                        sharedpreference.ApplyPref();

                                        showNotification();

                                        //deleteTable siwtch to another user
                                        final String loginUser = sharedpreference.LoadStringPref("LASTLOGIN_USER", "LASTLOGIN_USER");
                                        if (loginUser.equalsIgnoreCase(mobileNo.getText().toString().trim())) {

                                        } else {
                                            databaseHelper.deleteDataTables(context, databaseHelper);
                                            sharedpreference.SaveStringPref("LASTLOGIN_USER", mobileNo.getText().toString().trim());
                                            sharedpreference.ApplyPref();
                                        }
                                        startService(new Intent("com.galvevia.firebase.MyFirebaseMessagingService").setPackage("com.galvevia"));
                                        Intent intentJST = new Intent(OtpVarificationActivity.this, UsertypeSelectionActivity.class);
                                        startActivity(intentJST);
                                        CommonUses.showToastwithDuration(2000, "Login Success.", context);

                                    } else if (userTypeT) {
                                        //for user have guardian only
                                        sharedpreference.initPref();
                                        // Guardian only: CURRENT_USERTYPE is Guardian and
                                        // GUARDIAN_CURRENT_USERTYPE is GuardianOnly. Unlike the
                                        // combined cases, it opens TeacherFilterActivity rather
                                        // than the selection screen.
                                        sharedpreference.SaveStringPref("LASTLOGIN_TIME", CommonUses.getCurrentTimestamp("dd MMM yyyy || HH:mm"));
                                        sharedpreference.SaveStringPref("USERTOKEN", jArray.toString());
                                        sharedpreference.SaveStringPref("LOGGEDIN", "True");
                                        final String loggedinUserId = jArray.optJSONObject(0).optString("StudentId");
                                        sharedpreference.SaveStringPref("LOGGEDIN_USERID", loggedinUserId);
                                        sharedpreference.SaveStringPref("LOGGEDIN_USERTYPE", "Guardian");

                                        sharedpreference.SaveStringPref("CURRENT_USERTYPE", "Guardian");
                                        sharedpreference.SaveStringPref("GUARDIAN_CURRENT_USERTYPE", "GuardianOnly");
                                        sharedpreference.SaveStringPref("USER_MOBILENO", FMobNo);

                                        sharedpreference.ApplyPref();

                                        showNotification();

                                        //deleteTable siwtch to another user
                                        final String loginUser = sharedpreference.LoadStringPref("LASTLOGIN_USER", "LASTLOGIN_USER");
                                        if (loginUser.equalsIgnoreCase(mobileNo.getText().toString().trim())) {

                                        } else {
                                            databaseHelper.deleteDataTables(context, databaseHelper);
                                            sharedpreference.SaveStringPref("LASTLOGIN_USER", mobileNo.getText().toString().trim());
                                            sharedpreference.ApplyPref();
                                        }
                                        startService(new Intent("com.galvevia.firebase.MyFirebaseMessagingService").setPackage("com.galvevia"));
                                        // Guardian-only users go straight to the teacher filter
                                        // screen, the same destination as employee-only users.
                                        Intent intentJST = new Intent(OtpVarificationActivity.this, TeacherFilterActivity.class);
                                        startActivity(intentJST);
                                        CommonUses.showToastwithDuration(2000, "Login Success.", context);

                                    } else if (userTypeTc) {
                                        //for user have employee only
                                        sharedpreference.initPref();
                                        // Employee only: LOGGEDIN_USERTYPE is EMPONLY and
                                        // CURRENT_USERTYPE is EMPLOYEE. Then TeacherFilterActivity
                                        // opens and this activity finishes.
                                        sharedpreference.SaveStringPref("LASTLOGIN_TIME", CommonUses.getCurrentTimestamp("dd MMM yyyy || HH:mm"));
                                        sharedpreference.SaveStringPref("USERTOKEN", jArray.toString());
                                        sharedpreference.SaveStringPref("LOGGEDIN", "True");
                                        final String loggedinUserId = jArray.optJSONObject(0).optString("StudentId");
                                        sharedpreference.SaveStringPref("LOGGEDIN_USERID", loggedinUserId);
                                        sharedpreference.SaveStringPref("LOGGEDIN_USERTYPE", "EMPONLY");

                                        sharedpreference.SaveStringPref("USER_MOBILENO", FMobNo);
                                        sharedpreference.SaveStringPref("CURRENT_USERTYPE", "EMPLOYEE");
                                        sharedpreference.ApplyPref();

                                        showNotification();

                                        //deleteTable siwtch to another user
                                        final String loginUser = sharedpreference.LoadStringPref("LASTLOGIN_USER", "LASTLOGIN_USER");
                                        if (loginUser.equalsIgnoreCase(mobileNo.getText().toString().trim())) {

                                        } else {
                                            databaseHelper.deleteDataTables(context, databaseHelper);
                                            sharedpreference.SaveStringPref("LASTLOGIN_USER", mobileNo.getText().toString().trim());
                                            sharedpreference.ApplyPref();
                                        }
                                        startService(new Intent("com.galvevia.firebase.MyFirebaseMessagingService").setPackage("com.galvevia"));
                                        Intent intentJST = new Intent(OtpVarificationActivity.this, TeacherFilterActivity.class);
                                        startActivity(intentJST);
                                        CommonUses.showToastwithDuration(2000, "Login Success.", context);
                                        finish();

                                    } else {
                                        // Parent only, or no recognised type: the user id is
                                        // written through CommonUses.insertsharedpreference before
                                        // the batch below. Both types are set to PARENT, and the
                                        // tab screen opens.
                                        CommonUses.insertsharedpreference(sharedpreference, "LOGGEDIN_USERID", jArray.optJSONObject(0).optString("StudentId"));
                                        sharedpreference.initPref();
                                        sharedpreference.SaveStringPref("LOGGEDIN", "True");
                                        sharedpreference.SaveStringPref("LASTLOGIN_TIME", CommonUses.getCurrentTimestamp("dd MMM yyyy || HH:mm"));
                                        sharedpreference.SaveStringPref("USERTOKEN", jArray.toString());
                                        sharedpreference.SaveStringPref("LOGGEDIN_USERTYPE", "PARENT");
                                        sharedpreference.SaveStringPref("CURRENT_USERTYPE", "PARENT");
                                        sharedpreference.SaveStringPref("USER_MOBILENO", FMobNo);
                                        sharedpreference.ApplyPref();

                                        showNotification();

                                        //deleteTable siwtch to another user
                                        final String loginUser = sharedpreference.LoadStringPref("LASTLOGIN_USER", "LASTLOGIN_USER");
                                        if (loginUser.equalsIgnoreCase(mobileNo.getText().toString().trim())) {

                                        } else {
                                            databaseHelper.deleteDataTables(context, databaseHelper);
                                            sharedpreference.SaveStringPref("LASTLOGIN_USER", mobileNo.getText().toString().trim());
                                            sharedpreference.ApplyPref();
                                        }
                                        startService(new Intent("com.galvevia.firebase.MyFirebaseMessagingService").setPackage("com.galvevia"));
                                        Intent intentJST = new Intent(OtpVarificationActivity.this, TabActivity.class);
                                        startActivity(intentJST);
                                        CommonUses.showToastwithDuration(2000, "Login Success.", context);
                                        finish();
                                    }
                                }
                            }
                            // Reached after every status branch, so the dialog closes whether the
                            // login succeeded, was rejected or hit the server-down status.
                            finalpd.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            finalpd.dismiss();
                        }
                    } else if (response.code() == 401) {
                        // Non-200 HTTP codes only close the dialog; no message is shown for 401 or
                        // 5xx.
                        finalpd.dismiss();
                    } else if ((response.code() == 500) || (response.code() == 501) || (response.code() == 502) || (response.code() == 503)) {
                        finalpd.dismiss();
                    } else {
                        finalpd.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Dismisses only if the dialog is still showing, and ignores any exception
                    // from dismiss, so the toast check below always runs.
                    try {
                        if (finalpd != null && finalpd.isShowing())
                            finalpd.dismiss();
                    } catch (Exception e) {

                    }
                    if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            pd.dismiss();
            Log.d("tag1", "exeption is " + e.getMessage());
        }
    }

    /**
     * Acquires the ORMLite helper once. The null check keeps repeated calls from taking more than
     * the one helper that onDestroy releases.
     */
    private void createdbhelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
    }

    /**
     * Stops pending Volley requests and gives back the database helper before the activity goes
     * away. Both fields are nulled, so a second pass through this code does nothing.
     */
    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        super.onDestroy();
    }

    /**
     * Builds a notification whose tap opens Splashactivity. CLEAR_TOP with SINGLE_TOP reuses an
     * existing instance on top instead of stacking a new one. The text shows the current time as
     * the last login time.
     */
    private void showNotification() {

        Intent intent = new Intent(this, Splashactivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 and no flags, so every notification from here targets the same
        // PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);

        NotificationCompat.Builder nb = new NotificationCompat.Builder(this);
        nb.setSmallIcon(R.drawable.noti_white);
        nb.setContentIntent(contentIntent);

        nb.setContentTitle("Welcome to Example Campus");
        nb.setContentText("Last Login Time is : " + CommonUses.getCurrentTimestamp("dd-MMM-yyyy  HH:mm"));
        nb.setTicker("Welcome to Example Campus");

        final NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // A random id means each login usually posts a new notification instead of replacing the
        // previous one; only a repeated id replaces an earlier one.
        notificationManager.notify(generateRandom(), nb.build());
    }

    /**
     * nextInt(8999) yields 0 to 8998, so the result ranges from 1000 to 9998.
     */
    public int generateRandom() {
        Random random = new Random();
        return random.nextInt(8999) + 1000;
    }

    /**
     * Hides the soft keyboard using the window token of whichever view has focus; when no view is
     * focused nothing happens.
     */
    private void hidekeyboardmethod() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
