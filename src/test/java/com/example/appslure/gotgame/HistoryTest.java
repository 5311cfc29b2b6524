/*
 * Checks the History screen for the user created in setUp. One past game and one future game are
 * created, and only the past one is expected in the list: first online, then with no active
 * network, when the rows are read from the local database. open waits for the progress dialog to
 * close before it returns the list. A user with no games gets the message view and no adapter at
 * all.
 */
package com.example.appslure.gotgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.example.appslure.gotgame.constant.CreateGameRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The history of past joined games, online and offline. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    Context app;
    String userId;

    @Before
    public void setUp() {
        TestSupport.startStandIn();
        app = RuntimeEnvironment.getApplication();
        userId = TestSupport.newUser(TestSupport.unique("Player"), TestSupport.unique("h") + "@mail.example", "pass1");
        Configuration.setSharedPrefrenceValue(app, Constant.PREFS_NAME, Constant.user_id, userId);
    }

    ListView open() {
        final History activity = Robolectric.buildActivity(History.class).setup().get();
        // The dialog closing marks the end of loading; mProgressDialog is read directly from the
        // activity.
        TestSupport.waitFor(() -> !activity.mProgressDialog.isShowing());
        return (ListView) activity.findViewById(R.id.historyListView);
    }

    @Test
    public void listsPastJoinedGamesAndOfflineTheSameFromTheLocalDatabase() {
        // One game is dated in 2020 and the other in 2031. A count of 1 shows that only the past
        // game is listed.
        TestSupport.newGame(userId, "cricket", "10/03/2020", "04:00 PM", 2, 10, "10");
        TestSupport.newGame(userId, "football", "20/12/2031", "04:00 PM", 2, 10, "10");

        ListView list = open();
        assertEquals(1, list.getAdapter().getCount());
        assertRow(list);

        // Clearing the static historyName before the offline run means a passing second check
        // cannot rest on the list that was loaded online.
        CreateGameRecord.historyName = null;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is how the test simulates being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        list = open();
        assertEquals(1, list.getAdapter().getCount());
        assertRow(list);
    }

    @Test
    public void noPastGameShowsTheMessage() {
        final History activity = Robolectric.buildActivity(History.class).setup().get();
        TestSupport.waitFor(() -> !activity.mProgressDialog.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.msg).getVisibility());
        // With no past games the list gets no adapter at all, rather than an empty one.
        assertEquals(null, ((ListView) activity.findViewById(R.id.historyListView)).getAdapter());
    }

    /**
     * Checks the first row: "cricket" is shown capitalised as "Cricket", and the date and time
     * appear exactly as they were given to newGame.
     */
    static void assertRow(ListView list) {
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Cricket", ((TextView) row.findViewById(R.id.histoygameName)).getText().toString());
        assertEquals("10/03/2020", ((TextView) row.findViewById(R.id.histoyDate)).getText().toString());
        assertEquals("04:00 PM", ((TextView) row.findViewById(R.id.histoytime)).getText().toString());
    }
}
