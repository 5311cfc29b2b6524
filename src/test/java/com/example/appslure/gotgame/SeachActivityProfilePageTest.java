/*
 * Tests the place search screen SeachActivityProfilePage, with Geocoder replaced by PlaceGeocoder.
 * PlaceGeocoder answers every name look-up with its static places list. A search fills placeList
 * with one row per address. Picking a row ends the screen with RESULT_OK, and the home screen
 * SkillLevelAdapter shows the picked place as line and locality joined by a comma. An empty search
 * gets a "Required" error. An empty geocoder answer gets a toast, and in both cases no list
 * adapter is set.
 */
package com.example.appslure.gotgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SeachActivityProfilePageTest.PlaceGeocoder.class)
public class SeachActivityProfilePageTest {

    /** The device's geocoding service (the host's part): answers name look-ups with the places set here. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Static so a test can set it before the screen searches. It also keeps its value between
         * tests, which is why each test that reaches the geocoder assigns it first.
         */
        static List<Address> places = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            return places;
        }
    }

    static Address place(String line, String locality) {
        Address a = new Address(Locale.getDefault());
        a.setAddressLine(0, line);
        a.setLocality(locality);
        return a;
    }

    SeachActivityProfilePage search(String text) {
        SeachActivityProfilePage screen = Robolectric.buildActivity(SeachActivityProfilePage.class).setup().get();
        screen.searchText.setText(text);
        screen.searchBtn.performClick();
        return screen;
    }

    @Test
    public void chosenPlaceShowsOnHomeLabel() {
        TestSupport.startStandIn();
        String me = TestSupport.newUser("Place", TestSupport.unique("place") + "@mail.example", "secret1");
        Configuration.setSharedPrefrenceValue(RuntimeEnvironment.getApplication(), Constant.PREFS_NAME, Constant.user_id, me);
        Configuration.setSharedPrefrenceValue(RuntimeEnvironment.getApplication(), Constant.PREFS_NAME, Constant.checkEmailForShowDirection, me);
        ActivityController<SkillLevelAdapter> homeScreen = Robolectric.buildActivity(SkillLevelAdapter.class).setup();
        SkillLevelAdapter home = homeScreen.get();
        // The home screen loads its list asynchronously; the recycler's adapter appearing marks it
        // ready.
        TestSupport.waitFor(() -> home.mRecyclerView.getAdapter() != null);

        home.locationName.performClick();
        // The tap starts the search for a result. The intent is kept so the result can be routed
        // back to the home screen below.
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SeachActivityProfilePage.class.getName(), asked.intent.getComponent().getClassName());

        // List.of is immutable, so it is copied into an ArrayList.
        PlaceGeocoder.places = new ArrayList<>(List.of(place("12 MG Road", "Bengaluru"), place("MG Road Metro", "Pune")));
        SeachActivityProfilePage screen = search("MG Road");
        TestSupport.waitFor(() -> screen.placeList.getAdapter() != null);
        assertEquals(2, screen.placeList.getAdapter().getCount());
        // Position 1 picks the second address, so the expected label is its line and locality with
        // a comma and no space: "MG Road Metro,Pune".
        screen.placeList.performItemClick(null, 1, 1);

        ShadowActivity result = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // Robolectric does not hand results back by itself. receiveResult passes the search
        // screen's code and intent to the home screen, which then updates locationName.
        shadowOf(home).receiveResult(asked.intent, result.getResultCode(), result.getResultIntent());
        assertEquals("MG Road Metro,Pune", home.locationName.getText().toString());
        // Takes the home screen through destroy after the check.
        homeScreen.pause().stop().destroy();
    }

    @Test
    public void emptySearchIsRefused() {
        SeachActivityProfilePage screen = search("");
        assertEquals("Required", screen.searchText.getError().toString());
        assertNull(screen.placeList.getAdapter());
    }

    @Test
    public void noMatchShowsToast() {
        PlaceGeocoder.places = Collections.emptyList();
        SeachActivityProfilePage screen = search("Nowhere at all");
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No place found", ShadowToast.getTextOfLatestToast());
        assertNull(screen.placeList.getAdapter());
    }
}
