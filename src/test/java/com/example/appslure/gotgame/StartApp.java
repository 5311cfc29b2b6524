/*
 * Runs the app's launch path with no asserts. open builds an activity from an intent's component
 * class name with Robolectric, so the splash's own start can be followed the same way. print then
 * walks the final screen's view tree depth first and writes one line per visible leaf view.
 */
package com.example.appslure.gotgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as a device would (run: mvn test -Dtest=StartApp): the web-service stand-in up,
 * the manifest's launcher activity opened by its launcher intent, the 5-second splash run, then the
 * screen it opened printed: each view it shows, with its text.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestSupport.startStandIn();
        Context context = RuntimeEnvironment.getApplication();
        // The package manager resolves the manifest's launcher activity into an intent naming it.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = open(launch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // If the splash started nothing this is null, and open fails on getComponent.
        Activity screen = open(shadowOf(splash).getNextStartedActivity());
        System.out.println("Screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        // The class is loaded by name from the intent's component. The intent is also passed to
        // the controller, so the screen sees its extras.
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(c, intent).setup().get();
        // Idling runs work the screen posted while starting.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void print(View v) {
        // A hidden view is skipped together with all its children.
        if (!v.isShown()) return;
        if (v instanceof ViewGroup) {
            // Groups print nothing of their own, only their children.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
            return;
        }
        // Only ids in the app's own resource package (top byte 0x7f) are looked up by name; unset
        // ids (-1) and framework ids print without one.
        String id = v.getId() >>> 24 == 0x7f ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? ": " + ((TextView) v).getText() : "";
        System.out.println("  " + v.getClass().getSimpleName() + id + text);
    }
}
