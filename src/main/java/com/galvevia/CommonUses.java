/*
 * Static helpers shared across screens: converting date strings between patterns, computing a
 * years-and-months span between two dates, showing toasts, snackbars and a one-button dialog,
 * writing a string into preferences, and reading the stored login token back as JSON. A few static
 * fields carry state between calls. The database helper is created on first request and then
 * reused, and the last timed toast and its countdown are kept so the next timed toast can stop
 * them. Most parsing helpers catch their exceptions and return null, an empty string or false
 * instead of throwing.
 */
package com.galvevia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvevia.database.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class CommonUses {

    private static final String SOAP_ACTION_GetVersion = "http://tempuri.org/GetVersion";

    private static final String METHOD_GetVersion = "GetVersion";
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String URL = "http://203.0.113.10/CRMWSV2/DeltaKanbanWS.asmx?WSDL";

    /**
     * Set by showMessageSnackbarForErrorDuration to the text view of the last error snackbar it
     * built.
     */
    public  static  TextView tv;
    /**
     * Key names for preference entries; the string values themselves serve as the keys, as
     * USERTOKEN does in getLoginObj and USER_MOBILENO does in DaySpecialActivity.
     */
    public static final String InstituteId ="InstituteId";
    public static final String Password ="YOUR_PASSWORD";
    public static final String USERID ="YOUR_USER_ID";
    public static final String DueFeesValue ="DueFeesValue";
    public static final String LASTLOGIN_TIME ="LASTLOGIN_TIME";
    public static final String senderid ="TIMVVM";
    public static final String FROM_LOGOUT ="FROM_LOGOUT";
    public static final String COMPARE ="";
    public static final String LASTLOGIN_USER ="LASTLOGIN_USER";
    public static final String LOGGEDIN_USERID ="LOGGEDIN_USERID";
    public static final String CURRENT_USERTYPE ="CURRENT_USERTYPE";
    public static final String GUARDIAN_CURRENT_USERTYPE ="GUARDIAN_CURRENT_USERTYPE";
    public static final String USERTOKEN ="USERTOKEN";
    public static final String SHAREDPREFERENCE_STRING ="VidyaMandirSP";
    public static final String LOGGEDIN ="LOGGEDIN";
    public static final String USER_MOBILENO ="USER_MOBILENO";
    public static final String LOGGEDIN_USERTYPE ="LOGGEDIN_USERTYPE";
    public  static final  String ATTENDANCE_LIST = "ATTENDANCE_LIST";
    public  static final  String HW_FROMDATE = "HW_FROMDATE";
    public  static final  String HW_TODATE = "HW_TODATE";
    public  static final  String NOTICE_FROMDATE = "NOTICE_FROMDATE";
    public  static final  String NOTICE_TODATE = "NOTICE_TODATE";
    public  static final  String CIRCULARS_FROMDATE = "CIRCULARS_FROMDATE";
    public  static final  String CIRCULARS_TODATE = "CIRCULARS_TODATE";
    public  static final  String INNOVATION_FROMDATE = "INNOVATION_FROMDATE";
    public  static final  String INNOVATION_TODATE = "INNOVATION_TODATE";
    public  static final  String CourseId = "CourseId";
    public  static final  String DivisionId = "DivisionId";
    public  static final  String MediumId = "MediumId";
    public  static final  String CourseLnId = "CourseLnId";

    Context context =null;
    /**
     * Replaced with a fresh helper on each getLoginObj call.
     */
    static PreferenceHelper sharedpreference;





    public static DatabaseHelper databaseHelper;

    /**
     * The last toast and countdown from showToastwithDuration, kept so that a later call can
     * cancel both before starting its own.
     */
    public static Toast mToastToShow;
    private static CountDownTimer mToastCountDown;

    /**
     * Creates the helper through OpenHelperManager on the first call only; afterwards the same
     * instance is returned, whatever context later callers pass.
     */
    public static DatabaseHelper getHelper(Context context) {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
        return databaseHelper;
    }



    /**
     * Formats the current time with the caller's pattern; an invalid pattern makes the
     * SimpleDateFormat constructor throw IllegalArgumentException, which is caught, so null comes
     * back.
     */
    public static String getCurrentTimestamp(String simpleDateFormat) {
        String currentTimestamp = null;

        try {
            currentTimestamp = new SimpleDateFormat(simpleDateFormat).format(new Date());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return currentTimestamp;
    }

    /**
     * Instance method, so callers need a CommonUses object; the pattern puts literal '+' between
     * day, full month name (default locale) and four-digit year.
     */
    public String currentDateWithPlus() {
        String curDatewithPlus = null;

        Date date = Calendar.getInstance().getTime();

        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd+MMMM+yyyy");

        curDatewithPlus = simpleDateFormat.format(date);
        Log.d("CurrentDatewithPlus", curDatewithPlus);
        return curDatewithPlus;
    }

    /**
     * Returns the span from date to now as "N Years M Months ". Years and months are differences
     * of calendar fields, borrowed when the current month or day lags. For example, with birth on
     * the 20th of month 8 and now the 10th of month 3 a year later, years = 1 and month = 3-8 =
     * -5. That gives years 0 and month 12-8+3 = 7, and since 10 < 20 month drops to 6.
     */
    public static String calculateAge(Date date) {
        Calendar dob = Calendar.getInstance();
        dob.setTimeInMillis(date.getTime());

        long currentTime = System.currentTimeMillis();
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(currentTime);
        int y1 = now.get(Calendar.YEAR);
        int y2=dob.get(Calendar.YEAR);
        int years=y1-y2;
        int m1 = now.get(Calendar.MONTH);
        int m2=dob.get(Calendar.MONTH);
        int month=(m1+1)-(m2+1); // for 1-12
        if(month < 0){
            years--;
            month=12-(m2+1) + (m1+1);
            if(now.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)){
                month--;
            }
        }else if(month==0 && now.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)){
            years--;
            month=11;
        }else if(now.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)){
            month--;
        }
        int days=0;
        if(now.get(Calendar.DAY_OF_MONTH) > dob.get(Calendar.DAY_OF_MONTH)){
            days=now.get(Calendar.DAY_OF_MONTH)-dob.get(Calendar.DAY_OF_MONTH);
        }else if(now.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)){
            // now is moved back one month only here, after years and months have already been read
            // from it, to borrow that month's length: 31 days, dob on the 20th and today the 10th
            // give 31-20+10 = 21.
            int today=now.get(Calendar.DAY_OF_MONTH);
            now.add(Calendar.MONTH, -1);
            days=now.getActualMaximum(Calendar.DAY_OF_MONTH)-dob.get(Calendar.DAY_OF_MONTH)+today;
        }else{
            days=0 ;
            if(month==12){
                years++;
                month=0;
            }
        }

        //Create Year and month Strings
        String yearString = Integer.toString(years);
        String monthString = Integer.toString(month);
        String age1 =yearString+" Years "+monthString+" Months "+ "";
        return age1;
    }
    /**
     * Uses the same year-and-month borrowing as calculateAge, but measured from previousdate to
     * todaydate instead of to the current time; a todaydate earlier than previousdate gives a
     * negative year count.
     */
    public static String calculateAgeDifference(Date previousdate,Date todaydate) {
        Calendar dob = Calendar.getInstance();
        dob.setTimeInMillis(previousdate.getTime());

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(todaydate.getTime());
        int y1 = now.get(Calendar.YEAR);
        int y2=dob.get(Calendar.YEAR);
        int years=y1-y2;
        int m1 = now.get(Calendar.MONTH)+1;
        int m2=dob.get(Calendar.MONTH)+1;
        int month=(m1)-(m2); // for 1-12
        if(month < 0){
            years--;
            month=12-(m2) + (m1);
            if(now.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)){
                month--;
            }
        }else if(month==0 && now.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)){
            years--;
            month=11;
        }else if(now.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)){
            month--;
        }
        int days=0;
        if(now.get(Calendar.DAY_OF_MONTH) > dob.get(Calendar.DAY_OF_MONTH)){
            days=now.get(Calendar.DAY_OF_MONTH)-dob.get(Calendar.DAY_OF_MONTH);
        }else if(now.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)){
            int today1=now.get(Calendar.DAY_OF_MONTH);
            now.add(Calendar.MONTH, -1);
            days=now.getActualMaximum(Calendar.DAY_OF_MONTH)-dob.get(Calendar.DAY_OF_MONTH)+today1;
        }else{
            days=0 ;
            if(month==12){
                years++;
                month=0;
            }
        }

        //Create Year and month Strings
        String yearString = Integer.toString(years);
        String monthString = Integer.toString(month);
        String agedifference =yearString+" Years "+monthString+" Months "+ "";
        return agedifference;
    }


    /**
     * Showing Toast Messages
     **/
    public static void showToast(Context context,String msg){
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Turns a stored yyyy-MM-dd string into dd-MM-yyyy for display. Null or unparsable input is
     * caught and gives null. The default lenient parsing rolls out-of-range fields over, so month
     * 13 becomes January of the next year.
     */
    public static String convertDatetoShow(String  input){
        String myDate = null;
        try
        {
            SimpleDateFormat outFormat = new SimpleDateFormat("dd-MM-yyyy");
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = inFormat.parse(input);
            myDate = outFormat.format(date);
        }
        catch (Exception e) {
            e.printStackTrace();  }

        return  myDate;
    }

    /**
     * Inverse of convertDatetoShow: dd-MM-yyyy in, yyyy-MM-dd out, with null on any failure.
     */
    public static String convertDatetoSaveData(String  input){
        String myDate = null;
        try
        {
            SimpleDateFormat inFormat = new SimpleDateFormat("dd-MM-yyyy");
            SimpleDateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = inFormat.parse(input);
            myDate = outFormat.format(date);
        }
        catch (Exception e)         {
            e.printStackTrace();  }

        return  myDate;
    }
    /**
     * Adds days (a negative count goes back) to a yyyy-MM-dd date and returns the same pattern. If
     * the text does not parse, the calendar keeps the current date, so the result counts from
     * today instead.
     */
    public static String getIntimationDate(String  nextIntimationDate,int days){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateInStringFormat = null;

        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(simpleDateFormat.parse(nextIntimationDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        cal.add(Calendar.DATE, days);
        dateInStringFormat = simpleDateFormat.format(cal.getTime());

    return dateInStringFormat;
    }
    /**
     * True only for a non-null string that is not exactly empty; whitespace-only text such as " "
     * counts as filled.
     */
    public static boolean checkforNullorBlankString(String strname){
        if((strname!=null)&&( !strname.equals(""))){
            return true;
        }else{
            return false;
        }

    }

    public static void showPositiveDialogButton(Context context, String title, String msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);

        // The single button only cancels the dialog; no other action is attached.
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    /**
     * Queries every activity with a MAIN/LAUNCHER filter and returns the class name of the first
     * one whose package equals this app's package, compared case-insensitively; returns null when
     * none matches.
     */
    public static String getLauncherClassName(Context context) {

        PackageManager pm = context.getPackageManager();

        //create the intent with search parameters
        Intent intent = new Intent(Intent.ACTION_MAIN);

        intent.addCategory(Intent.CATEGORY_LAUNCHER);



        List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);

        for (ResolveInfo info : apps) {
            String packageName = info.activityInfo.applicationInfo.packageName;
            if (packageName.equalsIgnoreCase(context.getPackageName())) {
                String className = info.activityInfo.name;
                return className;// returns the class name
            }
        }
        return null; // returns null if can't be found
    }

    /**
     * The app's version name from its package info, compared with the version the server names;
     * null when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Long snackbar with a light red background; the "Action" label has no listener, so it
     * performs nothing.
     */
    public static void showMessageSnackbarForError(Context context, View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG).setAction("Action", null);

        View sbView = snackbar.getView();
        sbView.setBackgroundColor(context.getResources().getColor(android.R.color.holo_red_light));
        snackbar.show(); }

    /**
     * Sets a JSON content type, the GET method and a browser-like user agent. This must happen
     * before the connection opens, because afterwards the first call throws. Any exception is
     * dropped silently, leaving the remaining properties unset.
     */
    public static void addGPSTimerGet(HttpURLConnection conn){

        try{

            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestMethod("GET");
            conn.setRequestProperty("User-Agent", "Mozilla/5.0");
        }
        catch (Exception e){}

    }

    /**
     * Runs init, save and apply on the given helper in that order, storing one key-value pair per
     * call.
     */
    public static void insertsharedpreference(PreferenceHelper sharedpreference,String key,String value)
    {
        sharedpreference.initPref();
        sharedpreference.SaveStringPref(key, value);
        sharedpreference.ApplyPref();
    }

    /**
     * The static toast is re-shown every second for duration milliseconds, then cancelled. A later
     * call first stops the earlier countdown and its toast, so the newer toast gets its whole
     * duration and the older one does not come back.
     */
    public static void showToastwithDuration(int duration,String msg,Context context)
    {
        if (mToastCountDown != null) {
            mToastCountDown.cancel();
            mToastToShow.cancel();
        }
        mToastToShow = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        CountDownTimer toastCountDown;
        // Each 1000 ms tick re-shows the same toast, so a duration of 5000 keeps it visible for
        // about five seconds until onFinish cancels it.
        toastCountDown = new CountDownTimer(duration, 1000 /* Tick duration */) {
            public void onTick(long millisUntilFinished) {
                mToastToShow.show();
            }
            public void onFinish() {
                mToastToShow.cancel();
            }
        };


        // Show the toast and starts the countdown
        mToastToShow.show();
        // Stored before start so that the next call can find and cancel this countdown.
        mToastCountDown = toastCountDown;
        toastCountDown.start();
    }

    public static void showSnackbar(View view,String msg) {
        Snackbar snackbar=null;

        snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG)
                .setAction("Action", null);

        snackbar.show();
    }
    /**
     * Colours the snackbar with R.color.Urgent, sets the LatoRegular.ttf asset on its text view
     * (kept in the static tv), then shows it again on every one-second tick and once more when
     * duration ends, each time restarting its LENGTH_LONG display.
     */
    public static void showMessageSnackbarForErrorDuration(Context context, View view, String message, int duration) {
        final Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG).setAction("Action", null);

        View sbView = snackbar.getView();
        sbView.setBackgroundColor(context.getResources().getColor(R.color.Urgent));
         tv = (TextView) sbView.findViewById(R.id.snackbar_text);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "LatoRegular.ttf");
        tv.setTypeface(typeface);

        CountDownTimer toastCountDown;
        toastCountDown = new CountDownTimer(duration, 1000 /* Tick duration */) {
            public void onTick(long millisUntilFinished) {
                snackbar.show();
            }
            public void onFinish() {
                snackbar.show();
            }
        };
        snackbar.show();
        toastCountDown.start();

    }

   

    /**
     * Parses date with originalFormat and reformats it with intendedFormat, e.g. dd-MM-yyyy to
     * yyyy-MM-dd; a bad pattern, unparsable text or null input gives null.
     */
    public static String convertDateFormat(String date, String originalFormat, String intendedFormat) {
        String newDate = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(originalFormat);
            SimpleDateFormat DateFormat1 = new SimpleDateFormat(intendedFormat);
            Date date1 = dateFormat.parse(date);
            newDate = DateFormat1.format(date1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newDate;
    }



    /**
     * Works like convertDateFormat but fails to an empty string instead of null; "HH:mm" to "hh:mm
     * a" turns 14:30 into "02:30 PM" in an English default locale.
     */
    public static String convertTimeFormat(String time, String originalFormat, String intendedFormat) {
        String newDate = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(originalFormat);
            Date date1 = dateFormat.parse(time);
            SimpleDateFormat DateFormat1 = new SimpleDateFormat(intendedFormat);


            newDate = DateFormat1.format(date1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newDate;
    }

    /**
     * True only when currentdate is strictly after stringdate, both parsed with the same pattern;
     * equal dates, a parse failure or null input give false.
     */
    public static boolean datecomparision(String stringdate,String currentdate,String dateintendedFormat) {
        Boolean grteterDate =false;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(dateintendedFormat);
            Date EndDate = dateFormat.parse(currentdate);
            Date StartDate = dateFormat.parse(stringdate);
            if (EndDate.after(StartDate)) {
                grteterDate = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  grteterDate;
    }
    /**
     * Reads the error body (an OkHttp body can be read once) and, when it is non-empty, parses it
     * as JSON and shows its "result" field in a snackbar on the EditText. optString yields an
     * empty string if that field is absent. IO and JSON errors are only logged.
     */
    public static void printErrorMessage(Response response,EditText et){


        try {
            String responseBody = response.errorBody().string();
            if (responseBody != null) {
                if(!responseBody.equals("")){
                    JSONObject jObj = new JSONObject(responseBody);
                    CommonUses.showSnackbar(et,jObj.optString("result"));
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the preference file named "OrionRo", loads the string under USERTOKEN and parses it as
     * a JSON object; any text that is not a JSON object fails the parse and null is returned.
     */
    public static JSONObject getLoginObj(Context context)
    {
        JSONObject jObj=null;
        sharedpreference = new PreferenceHelper(context, "OrionRo");
        sharedpreference.initPref();
       String userToken =  sharedpreference.LoadStringPref(USERTOKEN, USERTOKEN);
        try {
            jObj = new JSONObject(userToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
       return jObj;
    }


}
