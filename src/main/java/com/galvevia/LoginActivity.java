/*
 * Runs a mobile-number login screen. A login tap verifies the number with the server, loads an SMS
 * gateway URL template, sends a random four-digit OTP through that gateway with Volley, records
 * the OTP on the server, and then opens the OTP entry screen. A second path only verifies the
 * number and opens the OTP screen for a code the user already has. The loginClicked and
 * limitedClicks flags are shared by the click handler, the network callbacks and a two-minute
 * timer, and together they gate repeated requests. onResume checks the app version and routes an
 * already logged-in user by the stored user type.
 */
package com.galvevia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvevia.database.DatabaseHelper;
import com.galvevia.responsemodels.SMSStringApiResponseObj;
import com.galvevia.sms.SMSService;
import com.galvevia.util.ApiClient;
import com.galvevia.util.AppSignatureHelper;
import com.galvevia.util.AppUtils;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;
import com.galvevia.util.PrefManager;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    private EditText userID;
    private Button loginButton;
    /**
     * Obtained once by createdbhelper and released in onDestroy; null means no helper is currently
     * held.
     */
    private DatabaseHelper databaseHelper = null;
    /**
     * Created lazily on the first OTP send and reused after that; onDestroy stops it if it exists.
     */
    private RequestQueue requestQueue;
    /**
     * Filled by the generated view binder during ButterKnife.bind in onCreate, so it is null
     * before that call.
     */
    @Bind(R.id.alreadyHaveOTPRl)
    RelativeLayout alreadyHaveOTPRl;
    @Bind(R.id.clickhere)
    TextView clickhere;
    Context context;
    /**
     * Set while a verification request is in flight, so a second tap only shows a wait message.
     * Most response paths clear it, and so does the two-minute timer.
     */
    boolean loginClicked = false;
    /**
     * Set once the number is verified and an OTP send begins. While it is set, a tap shows the
     * time left on the two-minute timer instead of sending another OTP.
     */
    boolean limitedClicks = false;
    /**
     * URL template with ~MOBILENO~ and ~TEXT~ placeholders, filled by getSMSString. It stays empty
     * if that call returns no result.
     */
    String smsAPIURL = "";
    public String FMobNo;
    /**
     * Milliseconds left on the current two-minute timer, refreshed each second for the wait
     * message.
     */
    long timerMilliSeconds;


    /**
     * Device model name, sent to the server together with the OTP.
     */
    public String modelno;

    private PreferenceHelper sharedpreference;
    private String loggedInUsertype = "";
    private String loggedinUserId = "";
    private String curruntUserType = "";

    PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Objects.requireNonNull(getSupportActionBar()).hide();
        // Must follow setContentView so that alreadyHaveOTPRl and clickhere exist before the
        // listeners below use them.
        ButterKnife.bind(this);
        prefManager = new PrefManager(this);

        FirebaseInstanceId.getInstance().getToken();
        context = this;

        sharedpreference = new PreferenceHelper(this, "VidyaMandirSP");
        // These values are read only once here; onResume routes on these cached copies rather than
        // reading the preferences again.
        loggedInUsertype = sharedpreference.LoadStringPref("LOGGEDIN_USERTYPE", "LOGGEDIN_USERTYPE");
        loggedinUserId = sharedpreference.LoadStringPref("LOGGEDIN_USERID", "LOGGEDIN_USERID");
        curruntUserType = sharedpreference.LoadStringPref("CURRENT_USERTYPE", "CURRENT_USERTYPE");


        createdbhelper();

        // The signature hash is only logged here; generateAndSendOTP2 computes it again to append
        // to the SMS text.
        String key = new AppSignatureHelper(this).getAppSignatures();
        Log.d("tag", "Key is " + key);

        // Starts the SMS service at once if phone-state permission is already granted. Otherwise
        // the service starts from onRequestPermissionsResult after the user grants it.
        if (!checkPermission()) {
            requestPermission();
        } else {
            startService(new Intent(this, SMSService.class));
        }

        loginButton = (Button) findViewById(R.id.login_button);
        userID = (EditText) findViewById(R.id.userid_et);

        SpannableString content = new SpannableString("Click Here (To enter previous OTP)");
        // The underline covers the whole string, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        clickhere.setText(content);

        modelno = android.os.Build.MODEL;

        loginButton.setOnClickListener(view -> {

            // Three outcomes for a tap: a countdown message while an OTP send is limited, a wait
            // toast while a verification is in flight, or a new verification.
            if (!limitedClicks) {

                if (!loginClicked) {
                    hidekeyboardmethod();
                    if (!userID.getText().toString().trim().isEmpty()) {
                        // The trimmed number is saved before the connectivity check, so it is
                        // stored even when there is no network.
                        prefManager.setRegMobile(userID.getText().toString().trim());
                        if (new ConnectionDetector(this.context).isConnectingToInternet()) {
                            // Set before the request is enqueued, so repeated taps during
                            // verification are rejected rather than starting duplicate requests.
                            loginClicked = true;
                            checkUserAvailability(userID.getText().toString().trim());
                            // blocks further OTP requests for two minutes
                            new CountDownTimer(120000, 1000) {

                                public void onTick(long millisUntilFinished) {
                                    timerMilliSeconds = millisUntilFinished;

                                }

                                // Clears both flags after 120 seconds whatever the request outcome
                                // was, which re-enables OTP sending.
                                public void onFinish() {
                                    loginClicked = false;
                                    limitedClicks = false;
                                }

                            }.start();
                        } else {
                            CommonUses.showMessageSnackbarForError(context,loginButton,"No internet connection. Please check your internet connection.");
                        }
                    } else {
                        CommonUses.showSnackbar(userID, "Please Enter Mobile Number.");
                    }
                } else {
                    CommonUses.showToastwithDuration(2000, "Please try after sometime or reopen the app.", context);
                }
            } else {
                // This local shadows the field and holds whole seconds. For example, 95,000 ms
                // gives 95 s, minutes (95 % 3600) / 60 = 1 and seconds 95 % 60 = 35, shown as "01
                // Minute 35 Second(s)".
                long timerMilliSeconds = this.timerMilliSeconds / 1000;
                long minutes = (timerMilliSeconds % 3600) / 60;
                long seconds = timerMilliSeconds % 60;
                CommonUses.showToastwithDuration(2500, "Please try after " + String.format("%02d Minute %02d Second(s)", minutes, seconds)
                        , context);
            }

        });


        // Path for a user who already holds an OTP: it verifies the number but sends no SMS and
        // starts no timer.
        alreadyHaveOTPRl.setOnClickListener(view -> {
            hidekeyboardmethod();
            if (!userID.getText().toString().trim().isEmpty()) {
                prefManager.setRegMobile(userID.getText().toString().trim());
                if (new ConnectionDetector(this.context).isConnectingToInternet()) {
                    checkUserAvailabilityOnly(userID.getText().toString().trim());
                } else {
                    CommonUses.showMessageSnackbarForError(context,loginButton,"No internet connection. Please check your internet connection.");
                }
            } else {
                CommonUses.showSnackbar(userID, "Please Enter Mobile Number.");
            }
        });

        LinearLayout deltaLinear = (LinearLayout) findViewById(R.id.deltaLinear);
        // Opens the web address in whatever app handles ACTION_VIEW.
        deltaLinear.setOnClickListener(v -> {
            Intent browse = new Intent();
            browse.setAction("android.intent.action.VIEW");
            browse.setData(Uri.parse("http://vendor.example/"));
            LoginActivity.this.startActivity(browse);
        });
    }


    /**
     * Posts the number as the multipart part "MobileNo". When both the HTTP code and the JSON
     * "status" are 200, it opens OTPviewactivity with alradyHaveOTP set to "true", so no new OTP
     * is generated.
     */
    private void checkUserAvailabilityOnly(String userNameMobileNumber) {
        try {
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            ProgressDialog progressDialog = new ProgressDialog(LoginActivity.this);
            progressDialog.setMessage("Verifying Mobile Number...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            HashMap<String, RequestBody> objectHashMap = new HashMap<>();
            objectHashMap.put("MobileNo", NetworkUtils.createPartFromString(userNameMobileNumber));
            Call<ResponseBody> checkUserCall = service.verifyMobileNumber(objectHashMap, null);
            checkUserCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    if (response.code() == 200) {
                        try {
                            String responsestr = response.body().string();
                            JSONObject object = new JSONObject(responsestr);
                            progressDialog.dismiss();
                            // The JSON body's own "status" field decides success, apart from the
                            // HTTP code checked above.
                            if (object.getString("status").equalsIgnoreCase("200")) {
                                Intent intent = new Intent(context, OTPviewactivity.class);
                                intent.putExtra("username", userNameMobileNumber);
                                intent.putExtra("alradyHaveOTP", "true");
                                startActivity(intent);
                            } else {
                                // The server message may contain the literal text "u0027" or
                                // "u0026"; these are turned into an apostrophe and an ampersand
                                // before display.
                                AppUtils.showToastwithDuration(3500, object.getString("message").replace("u0027", "'").replace("u0026", "&")
                                        , LoginActivity.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            loginClicked = false;
                        }
                    } else if (response.code() == 401) {
                        progressDialog.dismiss();
                        loginClicked = false;
                    } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                        progressDialog.dismiss();
                        loginClicked = false;
                    } else {
                        progressDialog.dismiss();
                        loginClicked = false;
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    progressDialog.dismiss();
                    loginClicked = false;
                    // Only transport failures, not HTTP error codes, show a toast.
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            loginClicked = false;
        }
    }

    /**
     * Performs the same verification as checkUserAvailabilityOnly, but on success it chains
     * getSMSString into generateAndSendOTP2. This way the OTP is sent only after the gateway URL
     * template has been loaded.
     */
    private void checkUserAvailability(String userNameMobileNumber) {
        try {
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            ProgressDialog progressDialog = new ProgressDialog(LoginActivity.this);
            progressDialog.setMessage("Verifying Mobile Number...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            HashMap<String, RequestBody> objectHashMap = new HashMap<>();
            objectHashMap.put("MobileNo", NetworkUtils.createPartFromString(userNameMobileNumber));
            Call<ResponseBody> checkUserCall = service.verifyMobileNumber(objectHashMap, null);
            checkUserCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    if (response.code() == 200) {
                        // Cleared as soon as HTTP 200 arrives; when the JSON status is 200,
                        // limitedClicks takes over the gating of further taps.
                        loginClicked = false;
                        try {
                            String responsestr = response.body().string();
                            JSONObject object = new JSONObject(responsestr);
                            progressDialog.dismiss();
                            if (object.getString("status").equalsIgnoreCase("200")) {
                                limitedClicks = true;
                                // getSMSString runs this lambda from both its success and its
                                // failure callback, so an OTP send is attempted either way.
                                getSMSString(() -> generateAndSendOTP2(userNameMobileNumber));
                            } else {
                                AppUtils.showToastwithDuration(3500, object.getString("message").replace("u0027", "'").replace("u0026", "&")
                                        , LoginActivity.this);
                                loginClicked = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            loginClicked = false;
                        }
                    } else if (response.code() == 401) {
                        progressDialog.dismiss();
                        loginClicked = false;
                    } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                        progressDialog.dismiss();
                        loginClicked = false;
                    } else {
                        progressDialog.dismiss();
                        loginClicked = false;
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    progressDialog.dismiss();
                    loginClicked = false;
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            loginClicked = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The version check runs on every resume, not only on first creation, so returning to the
        // screen checks the version again.
        try {
            if (new ConnectionDetector(LoginActivity.this).isConnectingToInternet()) {
                getAppVersion();
            } else {
                Toast.makeText(context, "No internet connection. Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A "FROM_LOGOUT" flag of "true" wipes the stored preferences once and then confirms the
        // logout in a snackbar.
        if (sharedpreference.LoadStringPref("FROM_LOGOUT", "FROM_LOGOUT").equalsIgnoreCase("true")) {
            sharedpreference.clearAllPrefs();
            sharedpreference.clearPreferenceString("FROM_LOGOUT");
            sharedpreference.clearPreferenceString("LOGGEDIN");
            sharedpreference.clearPreferenceString("USERTOKEN");
            CommonUses.showSnackbar(loginButton, "Logout Succcess.");
        }

        // Each matching branch rewrites loggedInUsertype to a display form before the next check
        // runs. For example, "EMPONLY" becomes "Employee", which equalsIgnoreCase("EMP") does not
        // match, so only one branch starts an activity for that value.
        if (sharedpreference.LoadStringPref("LOGGEDIN", "LOGGEDIN").equalsIgnoreCase("True")) {


            if (loggedInUsertype.equalsIgnoreCase("EMPONLY")) {
                loggedInUsertype = "Employee";
                startActivity(new Intent(LoginActivity.this, TabActivity.class));
            }
            if (loggedInUsertype.equalsIgnoreCase("PARENT")) {
                loggedInUsertype = "Parent";
                startActivity(new Intent(LoginActivity.this, TabActivity.class));
            }
            if (loggedInUsertype.equalsIgnoreCase("Guardian")) {
                loggedInUsertype = "Guardian";
                startActivity(new Intent(LoginActivity.this, TabActivity.class));
            }
            // An "EMP" user's destination depends on curruntUserType: "NO" opens the user type
            // selection screen, while "PARENT" or "EMP" open the tab screen.
            if (loggedInUsertype.equalsIgnoreCase("EMP")) {
                loggedInUsertype = "Employee";
                if (curruntUserType.equalsIgnoreCase("NO")) {
                    startActivity(new Intent(context, UsertypeSelectionActivity.class));
                }
                if (curruntUserType.equalsIgnoreCase("PARENT")) {
                    startActivity(new Intent(LoginActivity.this, TabActivity.class));
                }
                if (curruntUserType.equalsIgnoreCase("EMP")) {
                    startActivity(new Intent(LoginActivity.this, TabActivity.class));
                }
            }
        }

    }


    private void hidekeyboardmethod() {
        // getCurrentFocus returns null when no view has focus; in that case there is no window
        // token and nothing to hide.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void createdbhelper() {
        // This guard keeps at most one helper per activity, which matches the single releaseHelper
        // call in onDestroy.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        // The queue exists only if an OTP send was attempted; stopping it halts Volley's
        // dispatching for this activity.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Identifies this screen's permission request when the result comes back in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {

        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE},
                PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty result array, for example when the request is interrupted, falls
                // through to break and does nothing.
                if (grantResults.length > 0) {
                    boolean receive = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    boolean readsms = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean sensmss = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (receive && readsms && sensmss) {
                        Toast.makeText(LoginActivity.this, "Permission Granted", Toast.LENGTH_SHORT).show();
                        startService(new Intent(this, SMSService.class));
                    } else {
                        Toast.makeText(LoginActivity.this, "Permission Denied. Please reopen the app to give permission to do login.", Toast.LENGTH_SHORT).show();

                        // On API 23 and above, when the system says to explain, an OK/Cancel
                        // dialog offers to request the permission again. Returning early skips the
                        // break.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_PHONE_STATE)) {
                                showMessageOKCancel("You need to allow access to the permissions",
                                        (dialog, which) -> {
                                            requestPermissions(new String[]{android.Manifest.permission.READ_PHONE_STATE},
                                                    PERMISSION_REQUEST_CODE);
                                        });
                                return;
                            }
                        }
                    }
                }
                break;
        }
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(LoginActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }


    /**
     * Needs smsAPIURL to be loaded first; checkUserAvailability ensures this by calling it from
     * getSMSString's callback. The OTP is held only in a local variable and passed on to
     * sendOTPtoServerDB.
     */
    final void generateAndSendOTP2(String mobileNumber) {
        // The bracket characters are removed from the string form of the signatures. For example,
        // "[abc]" becomes "abc".
        String key = String.valueOf(new AppSignatureHelper(this).getAppSignatures()).replace("[", "").replace("]", "");
        // nextInt(9000) returns 0 to 8999, and adding 1000 gives 1000 to 9999, so the OTP always
        // has four digits.
        int otp = new SecureRandom().nextInt(9000) + 1000;

        ProgressDialog progressDialog = new ProgressDialog(LoginActivity.this);
        progressDialog.setMessage("OTP Sending to your Mobile...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            // "%3C%23%3E" is the URL-encoded "<#>" prefix expected by the SMS Retriever API
            String text = "%3C%23%3E " + otp + " is OTP for Example School Login. - Example Vendor. " + URLEncoder.encode(key, "UTF-8");
            // The number is URL-encoded before substitution, while the text is inserted as it is
            // because it is already partly encoded.
            String url = smsAPIURL.replace("~MOBILENO~", URLEncoder.encode(mobileNumber, "UTF-8"));
            url = url.replace("~TEXT~", text);
            // Spaces still left in the URL become %20. For example, "is OTP" becomes "is%20OTP".
            url = url.replace(" ", "%20");
            // A literal "u0026" in the template becomes "&", the same escape that is applied to
            // server messages.
            url = url.replace("u0026", "&");
            // Changes the SMSType query value from 2 to 4 wherever it appears in the template.
            url = url.replace("SMSType=2", "SMSType=4");

            // The success handler ignores the gateway's response body; any successful HTTP
            // response goes on to store the OTP on the server.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    response -> {
                        progressDialog.dismiss();
                        loginClicked = false;

                        sendOTPtoServerDB(mobileNumber, String.valueOf(otp));
                    },
                    error -> {
                        // Clearing limitedClicks as well lets the user retry at once instead of
                        // waiting for the timer to run out.
                        loginClicked = false;
                        limitedClicks = false;
                        progressDialog.dismiss();
                        AppUtils.showToastwithDuration(4000, "OTP not sent. Please try again.", LoginActivity.this);
                    });
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
            loginClicked = false;
            limitedClicks = false;
            AppUtils.showToastwithDuration(4000, "OTP not sent. Please try again.", LoginActivity.this);
        }
    }


    /**
     * Posts UserName, OTP and ModelName. Here a JSON status of "201", not "200", means success; it
     * starts the SMS Retriever and then opens the OTP screen with alradyHaveOTP set to "false".
     */
    private void sendOTPtoServerDB(String uerName, String otp) {
        try {
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            ProgressDialog progressDialog = new ProgressDialog(LoginActivity.this);
            progressDialog.setMessage("Sending OTP...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            HashMap<String, RequestBody> objectHashMap = new HashMap<>();
            objectHashMap.put("UserName", NetworkUtils.createPartFromString(uerName));
            objectHashMap.put("OTP", NetworkUtils.createPartFromString(otp));
            objectHashMap.put("ModelName", NetworkUtils.createPartFromString(modelno));
            Call<ResponseBody> checkUserCall = service.sendOTPtoDBServer(objectHashMap, null);
            checkUserCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    if (response.code() == 200) {
                        try {
                            String responsestr = response.body().string();
                            JSONObject object = new JSONObject(responsestr);
                            if (object.getString("status").equalsIgnoreCase("201")) {
                                progressDialog.dismiss();
                                // The retriever is started before the OTP screen opens, so it is
                                // already listening when the SMS arrives.
                                startSmsRetriever();
                                Intent intent = new Intent(context, OTPviewactivity.class);
                                intent.putExtra("username", uerName);
                                intent.putExtra("alradyHaveOTP", "false");
                                startActivity(intent);
                            } else {
                                progressDialog.dismiss();
                                // On a non-201 status the server's message is shown with the same
                                // escape replacements, and no screen change happens.
                                AppUtils.showToastwithDuration(3500, object.getString("message").replace("u0027", "'").replace("u0026", "&")
                                        , LoginActivity.this);
                            }
                            loginClicked = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            loginClicked = false;
                        }
                    } else if (response.code() == 401) {
                        progressDialog.dismiss();
                        loginClicked = false;
                    } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                        progressDialog.dismiss();
                        loginClicked = false;
                    } else {
                        progressDialog.dismiss();
                        loginClicked = false;
                    }
                    // Reached on every response branch, so loginClicked is always false once a
                    // response has been handled.
                    loginClicked = false;
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    progressDialog.dismiss();
                    loginClicked = false;
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            loginClicked = false;
        }
    }


    /**
     * Posts an empty "FMobNo" and expects a JSON array. The first element's "ModelName" is
     * compared with the installed version name, and "BatchName" supplies the store URL. Any
     * difference, not only an older version, blocks the screen with the dialog.
     */
    private void getAppVersion() {
        try {
            HashMap<String, RequestBody> objectHashMap = new HashMap<>();
            objectHashMap.put("FMobNo", NetworkUtils.createPartFromString(""));
            Call<ResponseBody> check_path = ApiClient.getClient().create(FileUploadService.class).getAppVersionforDashboard(objectHashMap, null);
            check_path.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        try {
                            String responsestr = response.body().string();
                            // Parse errors and an empty array both make getJSONObject or JSONArray
                            // throw; the empty catch below swallows them, so no dialog appears.
                            if (responsestr != null && !responsestr.isEmpty()) {
                                JSONArray array = new JSONArray(responsestr);
                                JSONObject object = array.getJSONObject(0);
                                if (!Objects.equals(CommonUses.getVersionName(LoginActivity.this), object.getString("ModelName"))) {
                                    String stroreurl = object.getString("BatchName");
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LoginActivity.this);
                                    alertDialogBuilder.setMessage("Please update your app to new version before login.");
                                    alertDialogBuilder.setCancelable(false);
                                    // The only button opens the store URL and finishes this
                                    // activity, and the dialog cannot be cancelled, so login
                                    // cannot continue.
                                    alertDialogBuilder.setPositiveButton(getResources().getString(R.string.app_metadata_custom_option_n1_title),
                                            (arg0, arg1) -> {
                                                Intent updateintent = new Intent(Intent.ACTION_VIEW);
                                                updateintent.setData(Uri.parse(stroreurl));
                                                updateintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(updateintent);
                                                LoginActivity.this.finish();
                                                arg0.dismiss();
                                            });

                                    AlertDialog alertDialog1 = alertDialogBuilder.create();
                                    alertDialog1.setCanceledOnTouchOutside(false);
                                    alertDialog1.setCancelable(false);
                                    alertDialog1.show();
                                }
                            }

                        } catch (Exception ignored) {

                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Fetches the SMS gateway URL template and then hands control to the callback.
    final boolean getSMSString(NetworkCallbackM networkCallbackM) {
        // A one-element array lets the anonymous callback write the flag, since a captured local
        // must be effectively final.
        final boolean[] returnFlag = {false};

        try {
            HashMap<String, RequestBody> objectHashMap = new HashMap<>();
            objectHashMap.put("Type", NetworkUtils.createPartFromString("SMSString"));
            Call<SMSStringApiResponseObj> check_path = ApiClient.getClient().create(FileUploadService.class).getSMSStringAPI(objectHashMap, null);
            check_path.enqueue(new Callback<SMSStringApiResponseObj>() {
                @Override
                public void onResponse(Call<SMSStringApiResponseObj> call, Response<SMSStringApiResponseObj> response) {
                    SMSStringApiResponseObj bean = response.body();
                    // Uses the first result's facet text as the template; a null body or an empty
                    // result list leaves smsAPIURL unchanged.
                    if (bean != null && bean.getResult().size() > 0) {
                        smsAPIURL = bean.getResult().get(0).getFacetText();

                    }
                    returnFlag[0] = true;
                    // The callback runs after the template field has been assigned, so
                    // generateAndSendOTP2 sees the new value.
                    networkCallbackM.success();
                }

                @Override
                public void onFailure(Call<SMSStringApiResponseObj> call, Throwable t) {
                    returnFlag[0] = true;
                    // The callback also runs on failure, so the OTP send is attempted with
                    // whatever template smsAPIURL already holds.
                    networkCallbackM.success();
                    loginClicked = true;
                    if (t.getMessage() != null && t.getMessage().contains("Failed to connect")) {
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            loginClicked = true;
        }
        return returnFlag[0];
    }

    /**
     * Begins listening for an SMS that matches this app's signature hash; both listeners are
     * empty, so the result of the task is not acted on.
     */
    public void startSmsRetriever() {
        SmsRetrieverClient mClient = SmsRetriever.getClient(this);
        Task<Void> task = mClient.startSmsRetriever();
        task.addOnSuccessListener(aVoid -> {

        });
        task.addOnFailureListener(e -> {

        });
    }
}
