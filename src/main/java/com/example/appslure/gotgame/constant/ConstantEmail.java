package com.example.appslure.gotgame.constant;

/**
 * Class is used to getting and setting the email ID into shared preference.
 */
public class ConstantEmail {

    /**
     * This file name matches Constant.PREFS_NAME, so emailId is stored in the same preferences
     * file.
     */
    public static String PREFS_NAME = "MyPrefsFile";
    public static String emailId = "emailId";
}
