/*
 * Installs MultiDex as soon as the application's base context is attached, before other app code
 * runs.
 */
package com.example.appslure.gotgame;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

public class my_application extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
