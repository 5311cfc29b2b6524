/*
 * Checks three behaviours of the Setting screen. The three distance buttons act as a single choice
 * shown by their background drawables. The contact button starts an email chooser. The like button
 * starts nothing in this environment, where the Facebook app is not present.
 */
package com.example.appslure.gotgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * getCreatedFromResId returns the drawable resource a background came from, which lets the
     * tests compare it with R.drawable ids.
     */
    private static int background(Setting activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void distanceButtonsToggleOneAtATime() {
        Setting activity = Robolectric.buildActivity(Setting.class).setup().get();

        activity.findViewById(R.id.setfive).performClick();
        assertEquals(R.drawable.setfive_click, background(activity, R.id.setfive));

        activity.findViewById(R.id.setten).performClick();
        assertEquals(R.drawable.setten_click, background(activity, R.id.setten));
        // Choosing ten puts five back to its plain drawable, and fifteen stays plain.
        assertEquals(R.drawable.set_five, background(activity, R.id.setfive));
        assertEquals(R.drawable.set_fifteen, background(activity, R.id.setfifteen));

        // a second tap on the chosen distance clears it
        activity.findViewById(R.id.setten).performClick();
        assertEquals(R.drawable.set_ten, background(activity, R.id.setten));
        // With ten cleared, fifteen can be chosen and shows its selected drawable.
        activity.findViewById(R.id.setfifteen).performClick();
        assertEquals(R.drawable.setfifteen_click, background(activity, R.id.setfifteen));
    }

    @Test
    public void contactUsStartsEmailChooserToSupport() {
        Setting activity = Robolectric.buildActivity(Setting.class).setup().get();
        activity.findViewById(R.id.contact_us).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual email intent in EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        // The scheme-specific part of the mailto data is the recipient, the support mailbox.
        assertEquals("support@mail.example", email.getData().getSchemeSpecificPart());
    }

    @Test
    public void likeWithoutFacebookAppStartsNothing() {
        Setting activity = Robolectric.buildActivity(Setting.class).setup().get();
        View like = activity.findViewById(R.id.likeUsonfb);
        like.performClick();
        // Tapping like starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
