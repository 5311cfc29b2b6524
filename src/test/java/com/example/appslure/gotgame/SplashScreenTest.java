/*
 * Builds the splash screen three times over the same shared preferences, each time advancing the
 * main looper five seconds and reading which activity it started. With nothing stored it opens
 * tour page "o", with a user id only it opens LandingScreen, and with the verify flag as well it
 * opens SkillLevelAdapter. The order matters, since each step adds one value to what the step
 * before left stored.
 */
package com.example.appslure.gotgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.example.appslure.gotgame.constant.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** After 5 s the splash opens the tour, the log-in screen or home. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    private Intent launch() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Advancing the clock by five seconds lets the splash's delayed start fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void opensTheScreenForWhatIsStored() {
        Intent next = launch();
        assertEquals(HowItWorkSecond.class.getName(), next.getComponent().getClassName());
        assertEquals("o", next.getStringExtra("page"));

        // commit writes synchronously, so the next launch already sees the user id.
        RuntimeEnvironment.getApplication().getSharedPreferences(Constant.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(Constant.user_id, "7").commit();
        assertEquals(LandingScreen.class.getName(), launch().getComponent().getClassName());

        RuntimeEnvironment.getApplication().getSharedPreferences(Constant.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(Constant.user_veryfy, "yes").commit();
        assertEquals(SkillLevelAdapter.class.getName(), launch().getComponent().getClassName());
    }
}
