package com.galvevia.util;

import android.content.Context;

import com.galvevia.CommonUses;

/**
 * Static helpers of the sign-in screens.
 */
public class AppUtils {

    /**
     * Shows msg for duration milliseconds; the same toast as CommonUses.showToastwithDuration.
     */
    public static void showToastwithDuration(int duration, String msg, Context context) {
        CommonUses.showToastwithDuration(duration, msg, context);
    }

    /**
     * Nothing is shown through AppUtils (it has no dialog of its own), so there is nothing to
     * dismiss; the callers' error paths simply end here.
     */
    public static void hideDialog() {
    }
}
