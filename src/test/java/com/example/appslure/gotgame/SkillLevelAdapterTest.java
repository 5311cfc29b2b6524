package com.example.appslure.gotgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.example.appslure.gotgame.constant.CreateGameRecord;
import com.twotoasters.android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class SkillLevelAdapterTest {
    /**
     * Far enough ahead that games on this date are still coming, unlike the past dates used for
     * the rating case.
     */
    static final String FUTURE = "24/12/2030";
    Application app;
    String me, myName;

    @Before
    public void signedIn() {
        TestSupport.startStandIn();
        app = RuntimeEnvironment.getApplication();
        myName = TestSupport.unique("Home");
        me = TestSupport.newUser(myName, TestSupport.unique("home") + "@mail.example", "secret1");
        // Storing user_id is what signs the user in for the screen.
        Configuration.setSharedPrefrenceValue(app, Constant.PREFS_NAME, Constant.user_id, me);
        // The tour test clears this value to null to make the tour popup appear; the other tests
        // keep it set to the user's id.
        Configuration.setSharedPrefrenceValue(app, Constant.PREFS_NAME, Constant.checkEmailForShowDirection, me);
    }

    /**
     * Holds every controller built in a test, including the second screen some tests open, so each
     * is destroyed afterwards.
     */
    final List<ActivityController<SkillLevelAdapter>> screens = new ArrayList<>();

    SkillLevelAdapter start() {
        screens.add(Robolectric.buildActivity(SkillLevelAdapter.class).setup());
        return screens.get(screens.size() - 1).get();
    }

    @After
    public void closeScreens() {
        // Pausing, stopping and destroying each screen ends its location updates and reload timer
        // before the next test.
        for (ActivityController<SkillLevelAdapter> screen : screens) screen.pause().stop().destroy();
    }

    SkillLevelAdapter loadedHome() {
        SkillLevelAdapter home = start();
        TestSupport.waitFor(() -> home.mRecyclerView.getAdapter() != null);
        return home;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsOpenGamesNotJoinedThenOfflineFromLocalDatabase() {
        String other = TestSupport.newUser("Other", TestSupport.unique("o") + "@mail.example", "secret1");
        // Made by another user, so the signed-in user has not joined it and it should be listed.
        String open = TestSupport.newGame(other, "cricket", FUTURE, "06:00 PM", 2, 10, "20");
        // The creator counts as a player of their own game, so this one is joined and must be left
        // out of the list.
        String joined = TestSupport.newGame(me, "football", FUTURE, "07:00 PM", 2, 10, "20");

        SkillLevelAdapter home = loadedHome();
        // CreateGameRecord.gameId is a static array filled by the screen in row order, so indexOf
        // of a game id gives its row position.
        List<String> ids = Arrays.asList(CreateGameRecord.gameId);
        assertTrue(ids.contains(open));
        assertFalse(ids.contains(joined));
        View row = home.listView.getAdapter().getView(ids.indexOf(open), null, home.listView);
        assertEquals("Cricket", text(row, R.id.gameName));
        assertEquals(FUTURE, text(row, R.id.date));
        assertEquals("06:00 PM", text(row, R.id.time));
        assertEquals(" Max 20", text(row, R.id.minMaxKicks));
        // With max 10 players and only the creator joined, 10 - 1 = 9 spots remain.
        assertEquals("9 spots left", text(row, R.id.sportback));
        assertFalse(text(row, R.id.distance).isEmpty());
        assertEquals(myName, home.profileName.getText().toString());
        assertEquals("100", home.kicks.getText().toString());
        assertEquals(View.GONE, home.offlineMode.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen takes its offline path. A second screen is built for
        // it; the first stays in screens for teardown.
        shadowOf(cm).setActiveNetworkInfo(null);
        SkillLevelAdapter offline = loadedHome();
        assertEquals(View.VISIBLE, offline.offlineMode.getVisibility());
        assertEquals(myName, offline.profileName.getText().toString());
        assertEquals("100", offline.kicks.getText().toString());
        ids = Arrays.asList(CreateGameRecord.gameId);
        assertTrue(ids.contains(open));
        assertFalse(ids.contains(joined));
        row = offline.listView.getAdapter().getView(ids.indexOf(open), null, offline.listView);
        assertEquals("Cricket", text(row, R.id.gameName));
        assertEquals("9 spots left", text(row, R.id.sportback));
        // Offline, the row shows N.A rather than a distance.
        assertEquals("N.A", text(row, R.id.distance));
    }

    @Test
    public void unratedFinishedGameOpensRating() {
        // A past game the user created makes the screen open the rating page instead of filling
        // the list, so the list adapter stays null.
        TestSupport.newGame(me, "tennis", "01/01/2020", "06:00 PM", 2, 10, "10");
        SkillLevelAdapter home = start();
        TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(UserGameRating.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(home.listView.getAdapter());
    }

    /**
     * Taps a drawer row with real touch events and returns the activity that started, or null if
     * none did.
     */
    Intent tapDrawerRow(SkillLevelAdapter home, int position) {
        RecyclerView rv = home.mRecyclerView;
        // Robolectric does not lay the view out, so it is measured and laid out at 600 by 3000 px
        // to give its child rows positions.
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 600, 3000);
        View row = rv.getChildAt(position);
        // The tap lands in the centre of the row.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows 50 ms after the down at the same point, a short tap.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        SkillLevelAdapter home = loadedHome();
        // Nine drawer rows, tapped below at positions 0 to 8.
        assertEquals(9, home.mRecyclerView.getAdapter().getItemCount());

        Intent profile = tapDrawerRow(home, 0);
        // Row 0 shows the signed-in user's name and opens their profile with their id.
        assertEquals(myName, text(home.mRecyclerView.getChildAt(0), R.id.name));
        assertEquals(ProfilePage.class.getName(), profile.getComponent().getClassName());
        assertEquals(me, profile.getStringExtra("userId"));
        // Row 1 starts nothing.
        assertNull(tapDrawerRow(home, 1));
        assertEquals(KicksActivity.class.getName(), tapDrawerRow(home, 2).getComponent().getClassName());
        assertEquals(History.class.getName(), tapDrawerRow(home, 3).getComponent().getClassName());
        assertEquals(UpcomingGameList.class.getName(), tapDrawerRow(home, 4).getComponent().getClassName());
        Intent store = tapDrawerRow(home, 5);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store row opens a market view URI built from the app's own package name.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertEquals(InviteActivity.class.getName(), tapDrawerRow(home, 6).getComponent().getClassName());
        assertEquals(Setting.class.getName(), tapDrawerRow(home, 7).getComponent().getClassName());
        Intent tutorial = tapDrawerRow(home, 8);
        assertEquals(HowItWorkSecond.class.getName(), tutorial.getComponent().getClassName());
        assertEquals("d", tutorial.getStringExtra("page"));
    }

    @Test
    public void tourPopupShowsUntilGotItThenNeverAgain() {
        // Clearing the value is what lets the tour popup show.
        Configuration.setSharedPrefrenceValue(app, Constant.PREFS_NAME, Constant.checkEmailForShowDirection, null);
        start();
        // Advancing the main looper clock 200 ms lets delayed or posted work run, including
        // showing the popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        PopupWindow tour = shadowOf(app).getLatestPopupWindow();
        assertTrue(tour.isShowing());
        View content = tour.getContentView();
        content.findViewById(R.id.nextBtn).performClick();
        // The first button reveals the second step; clicking the second one closes the tour.
        assertEquals(View.VISIBLE, content.findViewById(R.id.nextBtnsecond).getVisibility());
        content.findViewById(R.id.nextBtnsecond).performClick();
        assertFalse(tour.isShowing());

        start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The second screen opens no new popup: the latest one is still the tour from the first
        // screen.
        assertEquals(tour, shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void plusPopupOpensCreateGame() {
        SkillLevelAdapter home = loadedHome();
        home.plusBtn.performClick();
        // Advancing the clock lets the plus menu popup show before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.plusSign).performClick();
        assertEquals(CreateGame.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Choosing create game both starts CreateGame and closes the menu.
        assertFalse(menu.isShowing());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        SkillLevelAdapter home = loadedHome();
        // The first back press only shows a toast and leaves the screen.
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        // After 2.1 s the two-second window has passed, so the next press counts as a first press
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertNull(shadowOf(home).getNextStartedActivity());
        // A press within two seconds of the previous one leaves by starting the home launcher
        // intent.
        home.onBackPressed();
        Intent out = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, out.getAction());
        assertTrue(out.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void leavingStopsReloadsAndLocationUpdates() {
        SkillLevelAdapter home = loadedHome();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // One location listener is registered while the screen is up.
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners().size());
        // Taking the controller out of screens keeps closeScreens from destroying it a second
        // time.
        screens.remove(0).pause().stop().destroy();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        try {
            // java.util.Timer.schedule throws IllegalStateException once the timer is cancelled,
            // so reaching fail means destroying the screen left the reload timer running.
            home.timer.schedule(new TimerTask() { public void run() {} }, 0);
            fail("reload timer still running");
        } catch (IllegalStateException cancelled) {
        }
    }

    @Test
    public void connectionBackShowsGamesWithOneLocationListener() {
        TestSupport.newGame(TestSupport.newUser("Other", TestSupport.unique("o") + "@mail.example", "secret1"), "cricket", FUTURE, "06:00 PM", 2, 10, "20");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept so the connection can be restored later in the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SkillLevelAdapter home = loadedHome();
        // Built offline, the screen hides the game list.
        assertEquals(View.GONE, home.listView.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        // checkInternet reloads, and the wait ends when a new drawer adapter instance replaces
        // this one.
        RecyclerView.Adapter<?> before = home.mRecyclerView.getAdapter();
        home.checkInternet();
        TestSupport.waitFor(() -> home.mRecyclerView.getAdapter() != before);
        assertEquals(View.VISIBLE, home.listView.getVisibility());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Exactly one location listener after reconnecting: coming back online does not add a
        // second.
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners().size());
    }

    @Test
    public void chosenPlaceStaysAfterReload() {
        SkillLevelAdapter home = loadedHome();
        home.locationName.performClick();
        // Tapping the place label starts an activity for a result; receiveResult hands back the
        // chosen place under "new_Location".
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("new_Location", "MG Road Metro,Pune"));
        RecyclerView.Adapter<?> before = home.mRecyclerView.getAdapter();
        // Runs the reload task directly with the "internet" argument, then waits for its new
        // drawer adapter; the label must still show the chosen place afterwards.
        home.new SettingAdapter().execute("internet");
        TestSupport.waitFor(() -> home.mRecyclerView.getAdapter() != before);
        assertEquals("MG Road Metro,Pune", home.locationName.getText().toString());
    }
}
