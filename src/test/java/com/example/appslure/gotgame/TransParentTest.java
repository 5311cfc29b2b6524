/*
 * Clicks each of the three buttons of TransParent in turn and checks the activity it starts.
 * getNextStartedActivity removes the intent it returns, so each assert sees only the start caused
 * by the click just before it.
 */
package com.example.appslure.gotgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransParentTest {

    @Test
    public void buttonsOpenMapCreateGameAndVenueSearch() {
        TransParent screen = Robolectric.buildActivity(TransParent.class).setup().get();
        screen.findViewById(R.id.locationBtn).performClick();
        assertEquals(GoogleMapIntegration.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.plusSign).performClick();
        assertEquals(CreateGame.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.searchBtn).performClick();
        assertEquals(FilterGame.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
