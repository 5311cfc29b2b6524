package com.example.appslure.gotgame.configuration;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.appslure.gotgame.constant.Constant;

/**
 * Reads and writes the app's shared preferences and tells whether the device is online.
 */
public class Configuration {

    /** The value stored under key in Constant.PREFS_NAME, or null when none is stored. */
    public static String getSharedPrefrenceValue(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(Constant.PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getString(key, null);
    }

    public static void setSharedPrefrenceValue(Context context, String prefsName, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        preferences.edit().putString(key, value).commit();
    }

    public static boolean isInternetConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
