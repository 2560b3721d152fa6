/*
 * Reads and writes strings and ints in the private user_data preferences file. A missing key gives
 * an empty string or 0. Writes use apply, so a following read sees the value at once while the
 * disk write happens later.
 */
package com.app.spingreedy.util;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreUserData {

    private final SharedPreferences preferences;

    public StoreUserData(Context context) {
        preferences = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
