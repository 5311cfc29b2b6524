/*
 * Drives the four-page tour through its "page" intent extra. With "o", the last page shows the
 * sign-up and log-in buttons and hides linearLayout; with "d", it shows linearLayout and hides
 * both buttons. Each test reaches the pager through HowItWorkContainer, moves it with
 * setCurrentItem, and reads which drawable backs each dot and which views are visible.
 */
package com.example.appslure.gotgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The four-page tour; its last page offers Sign up and Log in unless opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class HowItWorkSecondTest {
    Context app = RuntimeEnvironment.getApplication();

    HowItWorkSecond open(String page) {
        return Robolectric.buildActivity(HowItWorkSecond.class,
                new Intent(app, HowItWorkSecond.class).putExtra("page", page)).setup().get();
    }

    /**
     * Returns the resource id that a dot's background drawable was created from. The current
     * page's dot is expected to be R.drawable.point_black and the others R.drawable.point.
     */
    int dot(HowItWorkSecond activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void tourDotsFollowPageAndLastPageOffersSignUpAndLogIn() {
        HowItWorkSecond activity = open("o");
        ViewPager pager = ((HowItWorkContainer) activity.findViewById(R.id.pager_container)).getViewPager();
        assertEquals(4, pager.getAdapter().getCount());

        // On index 1, the second dot turns black, the first goes back to plain, and signup stays
        // hidden because this is not yet the last page.
        pager.setCurrentItem(1);
        assertEquals(R.drawable.point_black, dot(activity, R.id.twoaa));
        assertEquals(R.drawable.point, dot(activity, R.id.oneaa));
        assertEquals(View.GONE, activity.signup.getVisibility());

        // Index 3 is the last of the four pages.
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, activity.signup.getVisibility());
        assertEquals(View.VISIBLE, activity.login.getVisibility());
        assertEquals(View.GONE, activity.linearLayout.getVisibility());

        // Each click is checked straight away because getNextStartedActivity removes the intent it
        // returns from the queue.
        activity.signup.performClick();
        assertEquals(SignUpScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.login.performClick();
        assertEquals(LandingScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tutorialFromDrawerEndsWithoutButtons() {
        HowItWorkSecond activity = open("d");
        ViewPager pager = ((HowItWorkContainer) activity.findViewById(R.id.pager_container)).getViewPager();
        // When the tour is opened from the drawer, reaching the last page still blackens the
        // fourth dot.
        pager.setCurrentItem(3);
        assertEquals(R.drawable.point_black, dot(activity, R.id.fouraa));
        assertEquals(View.VISIBLE, activity.linearLayout.getVisibility());
        assertEquals(View.GONE, activity.signup.getVisibility());
        assertEquals(View.GONE, activity.login.getVisibility());
    }
}
