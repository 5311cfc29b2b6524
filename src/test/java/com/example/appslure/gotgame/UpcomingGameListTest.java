package com.example.appslure.gotgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The coming joined games; a tap opens the game's chat room. */
@RunWith(RobolectricTestRunner.class)
public class UpcomingGameListTest {
    Context app;
    String userId;

    @Before
    public void setUp() {
        TestSupport.startStandIn();
        app = RuntimeEnvironment.getApplication();
        userId = TestSupport.newUser(TestSupport.unique("Player"), TestSupport.unique("u") + "@mail.example", "pass1");
        Configuration.setSharedPrefrenceValue(app, Constant.PREFS_NAME, Constant.user_id, userId);
    }

    @Test
    public void listsComingGamesAndATapOpensItsChatRoom() {
        // Dated in the past, so it must not appear among coming games.
        TestSupport.newGame(userId, "cricket", "10/03/2020", "04:00 PM", 2, 10, "10");
        // The only coming game, so it must be the single row.
        String gameId = TestSupport.newGame(userId, "tennis", "20/12/2031", "04:00 PM", 2, 4, "10");

        final UpcomingGameList activity = Robolectric.buildActivity(UpcomingGameList.class).setup().get();
        // The progress dialog closing marks the end of the load.
        TestSupport.waitFor(() -> !activity.mProgressDialog.isShowing());
        ListView list = (ListView) activity.findViewById(R.id.upcomingListView);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Tennis", ((TextView) row.findViewById(R.id.upcominggameName)).getText().toString());
        assertEquals("20/12/2031", ((TextView) row.findViewById(R.id.upcomingDate)).getText().toString());

        // Clicking the freshly inflated row at position 0 stands in for a tap.
        list.performItemClick(row, 0, 0);
        // peekNextStartedActivity leaves the intent queued so the next line can take it.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookAndChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(gameId, next.getStringExtra("gameid"));
        // The chat room is opened with the game's id and the page name "upcoming".
        assertEquals("upcoming", next.getStringExtra("pageName"));
    }

    @Test
    public void noComingGameShowsTheMessage() {
        final UpcomingGameList activity = Robolectric.buildActivity(UpcomingGameList.class).setup().get();
        TestSupport.waitFor(() -> !activity.mProgressDialog.isShowing());
        // A new user has no games, so the no-games message view is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.uptext).getVisibility());
    }
}
