package com.example.appslure.gotgame.configuration;

import android.content.Context;

import com.example.appslure.gotgame.constant.ConstantEmail;

/**
 * Reads the email kept for a password reset from ConstantEmail.PREFS_NAME.
 */
public class PreferenceEmail {

    public static String getSharedPrefrenceValue(Context context, String key) {
        return context.getSharedPreferences(ConstantEmail.PREFS_NAME, Context.MODE_PRIVATE).getString(key, null);
    }
}
