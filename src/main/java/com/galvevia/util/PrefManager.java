/*
 * Stores the login-related values in a private SharedPreferences file named "MyPref". Each setter
 * opens a fresh editor and commits it with apply, which writes to disk asynchronously. Reads still
 * see the new value at once. Getters return an empty string for missing strings, and isFirstTime
 * returns true until setFirstTime is called.
 */
package com.galvevia.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    Context context;
    SharedPreferences sharedPreferences;
    /**
     * Overwritten by every setter, so it holds only the most recent editor and no state carries
     * between calls.
     */
    SharedPreferences.Editor editor;


    public PrefManager(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    public void setRegMobile(String regMobile){
        editor = sharedPreferences.edit();
        editor.putString("RegMob",regMobile);
        editor.apply();
    }

    public String getRegMobile(){
        return sharedPreferences.getString("RegMob","");
    }

    public void setOTP(String otp){
        editor = sharedPreferences.edit();
        editor.putString("OTP",otp);
        editor.apply();
    }

    public String getOTP(){
        return sharedPreferences.getString("OTP","");
    }

    public void setFCMId(String fCMId){
        editor = sharedPreferences.edit();
        editor.putString("FCMId",fCMId);
        editor.apply();
    }

    public String getFCMId(){
        return sharedPreferences.getString("FCMId","");
    }

    /**
     * The argument is stored under the "IMEI" key, whatever its parameter name.
     */
    public void setIMEI(String regMobile){
        editor = sharedPreferences.edit();
        editor.putString("IMEI",regMobile);
        editor.apply();
    }

    public String getIMEI(){
        return sharedPreferences.getString("IMEI","");
    }

    public void setFirstTime(boolean val){
        editor = sharedPreferences.edit();
        editor.putBoolean("IsFirstTime",val);
        editor.apply();
    }

    /**
     * Defaults to true when nothing has been stored, so a fresh install reports first launch until
     * setFirstTime(false) runs.
     */
    public boolean isFirstTime(){
        return sharedPreferences.getBoolean("IsFirstTime",true);
    }

}
