/*
 * Keeps string and boolean settings in one private preferences file. Every call opens it through
 * the application context, so any Context passed in reaches the same store.
 */
package com.zenmerix.dongjianpu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 功能：应用唯一的 SharedPreferences 文件的读写
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "dongjianpu_config";

    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveStringData(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes the file in the background. A
        // following get sees the new value even before it is on disk.
        getSp(context).edit().putString(key, value).apply();
    }

    public static String getStringData(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void saveBooleanData(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanData(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }
}
