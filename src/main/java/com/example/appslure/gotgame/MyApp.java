/*
 * Keeps the running application in a static field so tracker() can build one analytics tracker on
 * first use and hand back the same one afterwards.
 */
package com.example.appslure.gotgame;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class MyApp extends my_application {
    // placeholder: the app's analytics property id is not part of the project
    private static final String TRACKING_ID = "UA-00000000-0";
    private static MyApp instance;
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * synchronized keeps two threads from each creating a tracker on the first call.
     */
    public static synchronized Tracker tracker() {
        if (instance.mTracker == null) {
            instance.mTracker = GoogleAnalytics.getInstance(instance).newTracker(TRACKING_ID);
        }
        return instance.mTracker;
    }
}
