/*
 * Drives SelectGame for a newly registered user whose id is stored as user_id. Tapping sport
 * buttons toggles them. The submit button sends the chosen sports to the service, marks the user
 * verified in preferences and starts ImageSliding. That activity, built from the same intent,
 * shows one pager page per chosen sport. With nothing chosen, submitting shows a toast and starts
 * nothing.
 */
package com.example.appslure.gotgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The chosen sports go to the service and ImageSliding opens with one page per sport. */
@RunWith(RobolectricTestRunner.class)
public class SelectGameTest {
    Application app = RuntimeEnvironment.getApplication();
    String email, userId;
    SelectGame activity;

    @Before
    public void setUp() {
        email = TestSupport.unique("sara") + "@mail.example";
        userId = TestSupport.newUser("Sara", email, "pw5");
        Configuration.setSharedPrefrenceValue(app, Constant.PREFS_NAME, Constant.user_id, userId);
        activity = Robolectric.buildActivity(SelectGame.class).setup().get();
    }

    @Test
    public void chosenSportsOpenImageSlidingWithAPagePerSport() {
        // Clicked football first, then tennis; the stored selection below comes out in the reverse
        // order, "tennis,football".
        activity.football.performClick();
        activity.tennis.performClick();
        activity.game.performClick();
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);

        assertEquals(ImageSliding.class.getName(), next[0].getComponent().getClassName());
        assertEquals("tennis,football", activity.selectedGameName);
        // Submitting stores the user id under user_veryfy.
        assertEquals(userId, Configuration.getSharedPrefrenceValue(app, Constant.user_veryfy));
        // The service's login reply now reports games as "Yes", so the choice was saved there.
        assertEquals("Yes", TestSupport.call("http://www.sportsapp.example/webservices/login.php?email=" + email
                + "&password=pw5").get("games"));
        // Building ImageSliding from the captured intent gives it the same extras SelectGame
        // passed.
        ImageSliding sliding = Robolectric.buildActivity(ImageSliding.class, next[0]).setup().get();
        // Two sports were chosen, so the pager holds two pages.
        assertEquals(2, ((PagerContainer) sliding.findViewById(R.id.pager_container)).getViewPager().getAdapter().getCount());
    }

    @Test
    public void noneChosenShowsToast() {
        activity.cricket.performClick();
        // A second tap on cricket deselects it, leaving no sport chosen.
        activity.cricket.performClick();
        activity.game.performClick();
        assertEquals("Please select atleast one game", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> true);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
