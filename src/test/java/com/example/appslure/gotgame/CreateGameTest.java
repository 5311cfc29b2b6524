/*
 * Robolectric tests for the create-game screen against the WebServiceStandIn service. They choose
 * a venue from the list loaded for the current pager page, set players, date, time, skill and
 * kicks, then check what the service stores and what another user sees. setUp stores a fresh
 * creator's id in preferences before any activity is built. openGames counts the creator's games
 * on the service, so the form-check tests can show that a rejected form sent nothing.
 */
package com.example.appslure.gotgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.appslure.gotgame.DB.DBOperation;
import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.example.appslure.gotgame.constant.CreateGameRecord;
import com.example.appslure.gotgame.constant.Getting_Game_Record;

import org.json.simple.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

/** Creating a game (CreateGame, PagerContainerSecond, SelectNoOfPlayer). */
@RunWith(RobolectricTestRunner.class)
public class CreateGameTest {
    Context app;
    String creatorId;
    /**
     * nextInt(28) gives 0..27, so day is 1..28 and valid in every month; month is 0-based, 0..11.
     * A random date makes it unlikely that a game from an earlier run matches the search in the
     * first test.
     */
    int day = 1 + new Random().nextInt(28), month = new Random().nextInt(12);

    @Before
    public void setUp() {
        TestSupport.startStandIn();
        app = RuntimeEnvironment.getApplication();
        creatorId = TestSupport.newUser(TestSupport.unique("Creator"), TestSupport.unique("c") + "@mail.example", "pass1");
        Configuration.setSharedPrefrenceValue(app, Constant.PREFS_NAME, Constant.user_id, creatorId);
    }

    CreateGame open() {
        final CreateGame activity = Robolectric.buildActivity(CreateGame.class).setup().get();
        // Venues load asynchronously, so the test waits until the list has at least one row before
        // using it.
        TestSupport.waitFor(() -> venues(activity) != null && venues(activity).getCount() > 0);
        return activity;
    }

    static ListAdapter venues(Activity a) {
        return ((ListView) a.findViewById(R.id.create_venue_list)).getAdapter();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    void pickPlayersDateAndTime(CreateGame activity) {
        activity.findViewById(R.id.create_no_of_player).performClick();
        Intent players = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectNoOfPlayer.class.getName(), players.getComponent().getClassName());
        // Fakes the picker's result: mydata is the maximum and mydata1 the minimum, which is why
        // 10 and 4 show as "4 - 10 players".
        shadowOf(activity).receiveResult(players, Activity.RESULT_OK, new Intent().putExtra("mydata", 10).putExtra("mydata1", 4));
        assertEquals("4 - 10 players", text(activity, R.id.create_no_of_player));

        activity.findViewById(R.id.create_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The dialog month is 0-based and the field shows month + 1; for day 7 and month 1 the
        // text is "07/02/2032".
        date.updateDate(2032, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click handler's work is posted to the main looper, so it must run before the text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.format("%02d/%02d/2032", day, month + 1), text(activity, R.id.create_date));

        activity.findViewById(R.id.create_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 18:30 in 24-hour time shows as "06:30 PM" in the 12-hour format.
        time.updateTime(18, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("06:30 PM", text(activity, R.id.create_time));
    }

    @Test
    public void createdGameIsMadeOnTheServiceAndListsForOtherUsers() {
        final CreateGame activity = open();
        // The pages run football, basketball, cricket, tennis, badminton: page 2 is cricket.
        final ListAdapter football = venues(activity);
        ViewPager pager = ((PagerContainerSecond) activity.findViewById(R.id.create_pager_container)).getViewPager();
        pager.setCurrentItem(2);
        // A new adapter object is set when the page's venues arrive, so waiting for one different
        // from the first page's means the cricket list is in place.
        TestSupport.waitFor(() -> venues(activity) != football);
        ListView list = (ListView) activity.findViewById(R.id.create_venue_list);
        // A venue row joins name and location with a comma; once the row is picked, only the name
        // goes into create_venue.
        assertEquals("Riverside Sports Ground,12 River Road, Sector 18",
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.venName)).getText().toString());
        list.performItemClick(null, 0, 0);
        assertEquals("Riverside Sports Ground", text(activity, R.id.create_venue));

        pickPlayersDateAndTime(activity);
        // Picks skill level 3, which the game_detail check below expects.
        activity.findViewById(R.id.create_three).performClick();
        ((EditText) activity.findViewById(R.id.create_kicks)).setText("20");
        ((EditText) activity.findViewById(R.id.create_description)).setText("Evening match");
        activity.findViewById(R.id.create_game_btn).performClick();

        // Creation is asynchronous; the next started activity appears only after the service has
        // answered.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SkillLevelAdapter.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Game created", ShadowToast.getTextOfLatestToast());

        // Another user's home list (the loader SkillLevelAdapter uses) now shows the game.
        String otherId = TestSupport.newUser(TestSupport.unique("Other"), TestSupport.unique("o") + "@mail.example", "pass2");
        // Fills the static CreateGameRecord arrays with the games the other user would see.
        new Getting_Game_Record().gettingReord(app, otherId, new DBOperation(app));
        String date = text(activity, R.id.create_date);
        int found = -1;
        // Looks for the game by date, time, sport and kicks. found stays -1 if nothing matches,
        // and if several rows match, the last one wins.
        for (int i = 0; i < CreateGameRecord.gameId.length; i++)
            if (CreateGameRecord.gameDate[i].equals(date) && CreateGameRecord.gameTime[i].equals("06:30 PM")
                    && CreateGameRecord.gameName[i].equals("cricket") && CreateGameRecord.gameKicks[i].equals("20"))
                found = i;
        assertTrue("game listed for another user", found >= 0);
        assertEquals("9", CreateGameRecord.spotsLeft[found]); // 10 players, the creator joined
        String detail = TestSupport.call("http://www.sportsapp.example/webservices/game_detail.php?game_id="
                + CreateGameRecord.gameId[found] + "&user_id=" + otherId).toString();
        // Compares the raw JSON text, so skill level and description are both checked as the
        // service stored them.
        assertTrue(detail.contains("\"skill_level\":\"3\"") && detail.contains("Evening match"));
    }

    @Test
    public void withoutAVenueNothingIsSent() {
        CreateGame activity = open();
        int before = openGames();
        pickPlayersDateAndTime(activity);
        activity.findViewById(R.id.create_game_btn).performClick();

        // Picking no venue is rejected before any request, so no activity starts and the service's
        // game count does not change.
        assertEquals("Please select a venue", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertEquals(before, openGames());
    }

    @Test
    public void withoutKicksNothingIsSent() {
        CreateGame activity = open();
        int before = openGames();
        ((ListView) activity.findViewById(R.id.create_venue_list)).performItemClick(null, 0, 0);
        pickPlayersDateAndTime(activity);
        activity.findViewById(R.id.create_game_btn).performClick();

        // A venue is picked, but an empty kicks field is still rejected before anything is sent.
        assertEquals("Please enter the kicks", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertEquals(before, openGames());
    }

    @Test
    public void playersPickerReturnsTheNumbersItShows() {
        Intent start = new Intent(app, SelectNoOfPlayer.class);
        SelectNoOfPlayer picker = Robolectric.buildActivity(SelectNoOfPlayer.class, start).setup().get();
        // Applied without changes, the picker returns 1 for both the maximum and the minimum.
        picker.findViewById(R.id.apply_button1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("mydata", -1));
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("mydata1", -1));
    }

    int openGames() {
        // The size of the "game" array that show_game.php returns for the creator, compared before
        // and after a rejected form.
        return ((JSONArray) TestSupport.call("https://www.games-api.example/webservices/show_game.php?user_id=" + creatorId).get("game")).size();
    }
}
