package com.galvevia;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes string values of one private SharedPreferences file, opened by name. Reads go
 * straight to the file, so they work without initPref. Writes collect in the editor made by
 * initPref and take effect on ApplyPref; the editor stays usable after ApplyPref.
 */
public class PreferenceHelper {

    private final SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public PreferenceHelper(Context context, String fileName) {
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void initPref() {
        editor = sharedPreferences.edit();
    }

    /**
     * Returns defaultValue when the key is absent.
     */
    public String LoadStringPref(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * The value is stored only by the next ApplyPref. A call before initPref makes the editor
     * first.
     */
    public void SaveStringPref(String key, String value) {
        if (editor == null) {
            initPref();
        }
        editor.putString(key, value);
    }

    public void ApplyPref() {
        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Removes every value of the file at once, without initPref or ApplyPref.
     */
    public void clearAllPrefs() {
        sharedPreferences.edit().clear().apply();
    }

    /**
     * Removes one key at once, without initPref or ApplyPref.
     */
    public void clearPreferenceString(String key) {
        sharedPreferences.edit().remove(key).apply();
    }
}
