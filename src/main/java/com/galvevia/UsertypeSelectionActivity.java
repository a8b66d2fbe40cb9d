/*
 * Shows a screen where a signed-in user picks which role to continue as: teacher, parent or
 * guardian. onCreate reads the stored user type and mobile number from preferences and hides or
 * shows the three role cards to match. Tapping a card asks for confirmation, writes the chosen
 * role and a logged-in flag to the same preferences, and opens the next activity. The floating
 * button starts logout. Logout reads a stored token, calls the logout API asynchronously, and on
 * success returns to LoginActivity as a fresh task. Back presses follow a press-twice-to-exit
 * rule.
 */
package com.galvevia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.galvevia.util.ApiClient;
import com.galvevia.util.AppUtils;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UsertypeSelectionActivity extends AppCompatActivity{
    private PreferenceHelper sharedpreference;
    private CardView teacherCardView, studentCArdView;
    private Context context;
    private LinearLayout teacherLinearCard;
    private FloatingActionButton userTypeaddFiltrartion;
    /**
     * Filled from preferences in onCreate and compared case-insensitively against role strings
     * there.
     */
    private String loggedInUsertype = "", loggedinUserId = "", curruntUserType = "";
    @Bind(R.id.viewpager1)
    ViewPager viewPager;
    /**
     * Set by the first back press and cleared again by a delayed handler 2000 ms later.
     */
    boolean doubleBackToExitPressedOnce = false;
    private boolean onceclicked = false;
    private String guardianCurruntUserType = "";
    private static final String TAG = "UsertypeSelectionActivi";
    public CardView studentUserGuardianCArd;
    /**
     * Read in onCreate and written back as USER_MOBILENO when the guardian role is chosen.
     */
    public String FMobNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_student);
        context = this;

        teacherCardView = (CardView)findViewById(R.id.teacherUserCard);
        studentCArdView = (CardView)findViewById(R.id.studentUserCArd);
        studentUserGuardianCArd = (CardView)findViewById(R.id.studentUserGuardianCArd);
        teacherLinearCard = (LinearLayout)findViewById(R.id.teacherLinearCard);
        userTypeaddFiltrartion = (FloatingActionButton)findViewById(R.id.userTypeaddFiltrartion);
        // Every read and write in this activity goes through this helper and its named preference
        // store.
        sharedpreference = new PreferenceHelper(context, "VidyaMandirSP");
        sharedpreference.initPref();
        loggedInUsertype = sharedpreference.LoadStringPref("LOGGEDIN_USERTYPE", "LOGGEDIN_USERTYPE");
        loggedinUserId = sharedpreference.LoadStringPref("LOGGEDIN_USERID", "LOGGEDIN_USERID");
        curruntUserType = sharedpreference.LoadStringPref("CURRENT_USERTYPE","CURRENT_USERTYPE");
        FMobNo = sharedpreference.LoadStringPref("USER_MOBILENO","USER_MOBILENO");
        guardianCurruntUserType = sharedpreference.LoadStringPref("GUARDIAN_CURRENT_USERTYPE","GUARDIAN_CURRENT_USERTYPE");
        // Guardians get a two-pass card filter: first by CURRENT_USERTYPE, then by
        // GUARDIAN_CURRENT_USERTYPE. The second pass runs last, so its else branch can show cards
        // again. For example, "GuardianOnly" followed by an unmatched guardian type ends with both
        // cards visible.
        if(loggedInUsertype.equalsIgnoreCase("Guardian")){
            // Normalises the casing, so later checks see exactly "Guardian".
            loggedInUsertype = "Guardian";
            if(curruntUserType.equalsIgnoreCase("GuardianOrParent")){
                teacherCardView.setVisibility(View.GONE);
            }
            else if(curruntUserType.equalsIgnoreCase("GuardianOrEmployee")){
                studentCArdView.setVisibility(View.GONE);
            }
            else if(curruntUserType.equalsIgnoreCase("GuardianOnly")){
                studentCArdView.setVisibility(View.GONE);
                teacherCardView.setVisibility(View.GONE);
            }else{
                studentCArdView.setVisibility(View.VISIBLE);
                teacherCardView.setVisibility(View.VISIBLE);
                studentUserGuardianCArd.setVisibility(View.VISIBLE);
            }
            if(guardianCurruntUserType.equalsIgnoreCase("GuardianOrParent")){
                teacherCardView.setVisibility(View.GONE);
            }
            else if(guardianCurruntUserType.equalsIgnoreCase("GuardianOrEmployee")){
                studentCArdView.setVisibility(View.GONE);
            }
            else if(guardianCurruntUserType.equalsIgnoreCase("GuardianOnly")){
                studentCArdView.setVisibility(View.GONE);
                teacherCardView.setVisibility(View.GONE);
            }else{
                studentCArdView.setVisibility(View.VISIBLE);
                teacherCardView.setVisibility(View.VISIBLE);
                studentUserGuardianCArd.setVisibility(View.VISIBLE);
            }
        }
        // INVISIBLE rather than GONE, so the guardian card keeps its space in the layout for
        // employees.
        if(loggedInUsertype.equalsIgnoreCase("EMP")){
            studentUserGuardianCArd.setVisibility(View.INVISIBLE);
        }
        // Each role card opens a confirmation dialog, and only the positive button changes state.
        teacherCardView.setOnClickListener(v -> {

            new AlertDialog.Builder(context)
                    .setTitle("User as Teacher")
                    .setMessage("Would you like to Login as Teacher?")

                    // Specifying a listener allows you to take an action before dismissing the dialog.
                    // The dialog is automatically dismissed when a dialog button is clicked.
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {

                        sharedpreference.initPref();
                        // The role and logged-in flag are saved and applied before the next
                        // activity starts, so that activity can read them.
                        sharedpreference.SaveStringPref("CURRENT_USERTYPE", "EMP");
                        sharedpreference.SaveStringPref("LOGGEDIN", "True");
                        sharedpreference.ApplyPref();
                        startActivity(new Intent(getApplicationContext(), TeacherFilterActivity.class));
                    })

                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {

                    })
                    .show();
        });
        // Parent role: stores "PARENT" and opens TabActivity, not TeacherFilterActivity.
        studentCArdView.setOnClickListener(v -> {

            new AlertDialog.Builder(context)
                    .setTitle("User as Parents")
                    .setMessage("Would you like to Login as Parents?")

                    // Specifying a listener allows you to take an action before dismissing the dialog.
                    // The dialog is automatically dismissed when a dialog button is clicked.
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {

                        sharedpreference.initPref();
                        sharedpreference.SaveStringPref("CURRENT_USERTYPE", "PARENT");

                        sharedpreference.SaveStringPref("LOGGEDIN", "True");
                        sharedpreference.ApplyPref();
                        startActivity(new Intent(getApplicationContext(), TabActivity.class));
                    })

                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {

                    })
                    .show();
        });
        // Guardian role opens the same TeacherFilterActivity as the teacher role but stores
        // "Guardian" as the current type. It also rewrites the mobile number.
        studentUserGuardianCArd.setOnClickListener(v -> {

            new AlertDialog.Builder(context)
                    .setTitle("User as Guardian")
                    .setMessage("Would you like to Login as Guardian?")

                    // Specifying a listener allows you to take an action before dismissing the dialog.
                    // The dialog is automatically dismissed when a dialog button is clicked.
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {

                        sharedpreference.initPref();
                        sharedpreference.SaveStringPref("CURRENT_USERTYPE", "Guardian");
                        sharedpreference.SaveStringPref("LOGGEDIN", "True");
                        sharedpreference.SaveStringPref("USER_MOBILENO", FMobNo);
                        sharedpreference.ApplyPref();
                        startActivity(new Intent(getApplicationContext(), TeacherFilterActivity.class));
                    })

                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {

                    })
                    .show();
        });
        userTypeaddFiltrartion.setOnClickListener(v -> {
            logoutDialogProcess();
        });
    }
    /**
     * The press-twice-to-exit rule applies only while fewer than two fragments are on the back
     * stack. Otherwise the default back handling pops a fragment.
     */
    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();

        if (count < 2) {
            if(!onceclicked){
                // A second press within 2000 ms sends the user to the home screen and finishes
                // this activity. For example, presses at 0 s and 1.5 s exit, while a press at 2.5
                // s only shows the toast again.
                if (doubleBackToExitPressedOnce) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                    return;
                }
                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(context, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                // Resets the flag after 2000 ms, closing the window for the second press.
                new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
            }else {
                Log.d(TAG, "onBackPressed: ");
            }
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Confirms logout, then sends the logout request only when a connection is available.
     */
    private void logoutDialogProcess() {

        new AlertDialog.Builder(context)
                .setTitle("Logout")
                .setMessage("Would you like to logout?")

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    try {
                        // USERTOKEN is stored as a JSON array whose first element is a JSON
                        // object. A stored value that is not an array, or an empty array, throws
                        // JSONException and no request is sent.
                        JSONArray jsonArray = new JSONArray(sharedpreference.LoadStringPref("USERTOKEN", "USERTOKEN"));
                        JSONObject jsonObject = new JSONObject(jsonArray.get(0).toString());

                        ConnectionDetector cd = new ConnectionDetector(context);
                        if(cd.isConnectingToInternet()) {
                            // The "FMobNo" field of the token object is sent as the user name.
                            // optString yields an empty string when that field is missing.
                            logoutwithfcmid(jsonObject.optString("FMobNo"));
                        } else {
                            // Offline, the user only sees a snackbar for 2500 ms and stays on this
                            // screen.
                            CommonUses.showMessageSnackbarForErrorDuration(context, userTypeaddFiltrartion, "No internet connection. Please check your internet connection.", 2500);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                })

                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {

                })
                .show();
    }
    /**
     * Sends a multipart logout request with a single "UserName" part. The call is enqueued, so the
     * result arrives later in the callbacks below.
     */
    private void logoutwithfcmid(String UserName) {

        FileUploadService fileupload_service = ApiClient.getClient().create(FileUploadService.class);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("UserName", NetworkUtils.createPartFromString(UserName));

        Call<ResponseBody> call = fileupload_service.logoutapi(map, null);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only HTTP 200 completes logout: it sets FROM_LOGOUT, then starts LoginActivity
                // with NEW_TASK and CLEAR_TASK so the old task's activities are dropped.
                if (response.code() == 200) {
                    try {
                        sharedpreference.initPref();
                        sharedpreference.SaveStringPref("FROM_LOGOUT", "True");
                        sharedpreference.ApplyPref();
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even if starting LoginActivity throws, so this screen always closes
                    // after a 200 response.
                    finish();

                } else if(response.code() == 401 ){
                    Log.d(TAG, "onResponse: 401");
                }
                else if(response.code() == 500 ||response.code() == 501||response.code() == 502||response.code() == 503) {
                    AppUtils.hideDialog();
                } else {
                    AppUtils.hideDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure hides the dialog and shows a toast. No preference is changed.
                AppUtils.hideDialog();
                Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
