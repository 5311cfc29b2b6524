/*
 * Exercises the games map against records loaded in setUp. Two games are created by one user, a
 * second user is stored as the current one, and Getting_Game_Record fills the static
 * CreateGameRecord arrays that the map reads. The tests find each game's index in
 * CreateGameRecord.gameId and then check the markers, the card pager, camera moves and the card
 * click that opens a game. A simulated GPS fix drives the map; the other tests cover all location
 * providers being off and an activity that has already been destroyed.
 */
package com.example.appslure.gotgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.example.appslure.gotgame.DB.DBOperation;
import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.example.appslure.gotgame.constant.CreateGameRecord;
import com.example.appslure.gotgame.constant.Getting_Game_Record;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The map of open games with a card per game. */
@RunWith(RobolectricTestRunner.class)
public class GoogleMapIntegrationTest {
    Context app;
    /**
     * These ids are returned by newGame. Each test finds their positions with indexOf on
     * CreateGameRecord.gameId instead of assuming they sit at positions 0 and 1.
     */
    String cricketGame, tennisGame;

    @Before
    public void setUp() {
        TestSupport.startStandIn();
        app = RuntimeEnvironment.getApplication();
        String creator = TestSupport.newUser(TestSupport.unique("Creator"), TestSupport.unique("c") + "@mail.example", "pass1");
        String viewer = TestSupport.newUser(TestSupport.unique("Viewer"), TestSupport.unique("v") + "@mail.example", "pass2");
        cricketGame = TestSupport.newGame(creator, "cricket", "14/03/2032", "07:00 PM", 2, 10, "10");
        // The card test expects "3 spots left" for the game created here, so changing these
        // arguments changes that expectation.
        tennisGame = TestSupport.newGame(creator, "tennis", "15/03/2032", "08:00 AM", 2, 4, "5");
        // The viewer, not the creator, becomes the current user, so the map is seen by someone who
        // did not create the games.
        Configuration.setSharedPrefrenceValue(app, Constant.PREFS_NAME, Constant.user_id, viewer);
        // Home (SkillLevelAdapter) loads the open games into CreateGameRecord before the map opens.
        new Getting_Game_Record().gettingReord(app, viewer, new DBOperation(app));
    }

    /**
     * Builds a LatLng from the latitude and longitude strings stored at index game and scans the
     * markers for one with an exactly equal position. Because Double.valueOf does the parsing, a
     * stored value that does not parse throws NumberFormatException instead of returning false.
     */
    static boolean hasMarkerAt(GoogleMapIntegration a, int game) {
        LatLng at = new LatLng(Double.valueOf(CreateGameRecord.latitude[game]), Double.valueOf(CreateGameRecord.longitude[game]));
        for (Marker m : a.googleMap.getMarkers()) if (m.getPosition().equals(at)) return true;
        return false;
    }

    /**
     * Builds a GPS fix at 28.57, 77.32 stamped with the current time and delivers it through the
     * shadow LocationManager. It then idles the main looper so the queued location callbacks run
     * before the method returns.
     */
    void locationComes() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.57);
        here.setLongitude(77.32);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the camera target straight from the activity's googleMap field.
     */
    static LatLng camera(GoogleMapIntegration a) {
        return a.googleMap.getCameraTarget();
    }

    @Test
    public void mapShowsAMarkerPerGameAndACardOpensTheGame() {
        GoogleMapIntegration activity = Robolectric.buildActivity(GoogleMapIntegration.class).setup().get();
        // Markers are checked only after a location fix has arrived.
        locationComes();

        int cricket = Arrays.asList(CreateGameRecord.gameId).indexOf(cricketGame);
        int tennis = Arrays.asList(CreateGameRecord.gameId).indexOf(tennisGame);
        assertTrue(cricket >= 0 && tennis >= 0);
        // Every loaded game, not only the two created in setUp, must have a marker at its stored
        // position.
        for (int i = 0; i < CreateGameRecord.gameId.length; i++) assertTrue("marker of game " + i, hasMarkerAt(activity, i));

        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(CreateGameRecord.gameId.length, pager.getAdapter().getCount());
        // Paging to a card moves the camera to that card's game. Paging back to cricket shows that
        // the camera follows each page change, not only the first one.
        pager.setCurrentItem(tennis);
        assertEquals(new LatLng(28.58, 77.335), camera(activity)); // Green Park Courts
        pager.setCurrentItem(cricket);
        assertEquals(new LatLng(28.57, 77.32), camera(activity)); // Riverside Sports Ground

        // instantiateItem builds the tennis card view directly, so its text can be read without
        // scrolling the pager.
        View card = (View) pager.getAdapter().instantiateItem(pager, tennis);
        assertEquals("15/03/2032", ((TextView) card.findViewById(R.id.map_date)).getText().toString());
        assertEquals("08:00 AM", ((TextView) card.findViewById(R.id.map_time)).getText().toString());
        assertEquals("3 spots left", ((TextView) card.findViewById(R.id.sportback)).getText().toString());
        // Clicking the card header is expected to start ListViewClickRecord with the game's id in
        // the "gameId" extra.
        card.findViewById(R.id.header).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListViewClickRecord.class.getName(), next.getComponent().getClassName());
        assertEquals(tennisGame, next.getStringExtra("gameId"));
    }

    @Test
    public void opensWithEveryLocationProviderOff() {
        // Location is disabled before the activity is built. The test expects the pager and the
        // camera to work without any fix.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        GoogleMapIntegration activity = Robolectric.buildActivity(GoogleMapIntegration.class).setup().get();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(CreateGameRecord.gameId.length, pager.getAdapter().getCount());
        pager.setCurrentItem(Arrays.asList(CreateGameRecord.gameId).indexOf(tennisGame));
        assertEquals(new LatLng(28.58, 77.335), camera(activity));
    }

    @Test
    public void leftMapNoLongerFollowsTheLocation() {
        // The activity goes through pause, stop and destroy before the fix is sent. Zero markers
        // afterwards shows that the destroyed activity no longer reacts to location.
        GoogleMapIntegration activity = Robolectric.buildActivity(GoogleMapIntegration.class).setup().pause().stop().destroy().get();
        locationComes();

        assertEquals(0, activity.googleMap.getMarkers().size());
    }
}
