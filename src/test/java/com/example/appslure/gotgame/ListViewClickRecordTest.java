/*
 * Tests the game detail screen ListViewClickRecord against the service. setUp creates a creator
 * account. Each test then creates a game, opens the screen for some user with a "gameId" extra and
 * waits until yougotgame becomes visible, which marks the detail as loaded. Clicking gameSelected
 * has three outcomes. When the user has enough kicks, the player is added to the game's group and
 * BookAndChatActivity starts. When kicks are insufficient, a toast appears and the add-kicks
 * button replaces the join view. When the game is already joined, only a toast appears. Rejecting
 * returns to SkillLevelAdapter, and the direction popup stays until gotit is tapped.
 */
package com.example.appslure.gotgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;

import org.json.simple.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** A game's detail screen, Join and Reject. */
@RunWith(RobolectricTestRunner.class)
public class ListViewClickRecordTest {
    Context app;
    String creatorId;

    @Before
    public void setUp() {
        TestSupport.startStandIn();
        app = RuntimeEnvironment.getApplication();
        creatorId = TestSupport.newUser(TestSupport.unique("Creator"), TestSupport.unique("c") + "@mail.example", "pass1");
    }

    ListViewClickRecord open(String userId, String gameId) {
        // user_id is the viewer the screen acts for; joining adds this id to the game's group.
        Configuration.setSharedPrefrenceValue(app, Constant.PREFS_NAME, Constant.user_id, userId);
        // The direction popup test shows gotit storing the user id under this key. Presetting it
        // here keeps that popup out of the way in every test that opens the screen through this
        // helper.
        Configuration.setSharedPrefrenceValue(app, Constant.PREFS_NAME, Constant.checkIdFordirection, userId);
        final ListViewClickRecord activity = Robolectric.buildActivity(ListViewClickRecord.class,
                new Intent(app, ListViewClickRecord.class).putExtra("gameId", gameId)).setup().get();
        // The detail is fetched asynchronously. yougotgame turning visible is the sign the fetch
        // finished and the text views are filled.
        TestSupport.waitFor(() -> activity.yougotgame.getVisibility() == View.VISIBLE);
        return activity;
    }

    String player() {
        return TestSupport.newUser(TestSupport.unique("Player"), TestSupport.unique("p") + "@mail.example", "pass2");
    }

    @Test
    public void showsDetailAndJoinOpensChatRoom() {
        // The last argument is the kicks value: the screen shows it as "10" in kicks_per_game
        // below.
        String gameId = TestSupport.newGame(creatorId, "football", "20/11/2031", "06:30 PM", 2, 10, "10");
        String playerId = player();
        ListViewClickRecord activity = open(playerId, gameId);

        // The stored sport name "football" is shown capitalised as "Football". The description
        // text is not one of the values passed to newGame.
        assertEquals("Football", text(activity, R.id.textgamelist));
        assertEquals("20/11/2031", text(activity, R.id.listdate));
        assertEquals("06:30 PM", text(activity, R.id.listtime));
        assertEquals("10", text(activity, R.id.kicks_per_game));
        assertEquals("Friendly game", text(activity, R.id.description));
        assertTrue(text(activity, R.id.locationText).length() > 0);

        activity.findViewById(R.id.gameSelected).performClick();
        // peek leaves the intent in place while waiting, so the following getNextStartedActivity
        // can still consume and inspect it.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookAndChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(gameId, next.getStringExtra("gameid"));
        assertEquals("list", next.getStringExtra("pageName"));
        JSONObject game = TestSupport.call("http://www.sportsapp.example/webservices/game_data.php?game_id=" + gameId);
        // The group field is matched with the id in quotes, so a player id such as "1" cannot be
        // found inside another id such as "12".
        assertTrue(game.get("group").toString().contains("\"" + playerId + "\""));
    }

    @Test
    public void tooFewKicksShowsAddKicksAndJoinsNothing() {
        // Same kind of new player as above, but the game asks for 150 kicks instead of 10. That
        // change is what triggers the insufficient-kicks path.
        String gameId = TestSupport.newGame(creatorId, "cricket", "21/11/2031", "07:00 AM", 2, 10, "150");
        String playerId = player();
        ListViewClickRecord activity = open(playerId, gameId);

        activity.findViewById(R.id.gameSelected).performClick();
        // The toast is checked without waiting, so this refusal is decided on the screen before
        // any join request could finish.
        assertEquals("Your did not have sufficient kicks,Add kicks first", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.kicksAdd).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.gotgame).getVisibility());
        assertNull(shadowOf(activity).peekNextStartedActivity());

        activity.findViewById(R.id.kicksAdd).performClick();
        assertEquals(KicksActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JSONObject game = TestSupport.call("http://www.sportsapp.example/webservices/game_data.php?game_id=" + gameId);
        // The game's group must not contain the player, confirming nothing was joined.
        assertTrue(!game.get("group").toString().contains("\"" + playerId + "\""));
    }

    @Test
    public void joiningAGameAlreadyJoinedOnlyTellsSo() {
        String gameId = TestSupport.newGame(creatorId, "tennis", "22/11/2031", "08:00 AM", 2, 4, "10");
        // The creator opens their own game, which counts as already joined.
        ListViewClickRecord activity = open(creatorId, gameId);

        activity.findViewById(R.id.gameSelected).performClick();
        // Waits for the exact toast text, so an earlier or different toast does not end the wait.
        TestSupport.waitFor(() -> "this game allready have selected".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void rejectGoesHome() {
        String gameId = TestSupport.newGame(creatorId, "badminton", "23/11/2031", "09:00 AM", 2, 4, "10");
        ListViewClickRecord activity = open(player(), gameId);

        activity.findViewById(R.id.gameRejected).performClick();
        // Reject starts SkillLevelAdapter directly, with no wait needed.
        assertEquals(SkillLevelAdapter.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void directionPopupShowsUntilGotIt() {
        String gameId = TestSupport.newGame(creatorId, "basketball", "24/11/2031", "10:00 AM", 2, 4, "10");
        // Only user_id is set here, leaving checkIdFordirection empty so the direction popup is
        // shown.
        Configuration.setSharedPrefrenceValue(app, Constant.PREFS_NAME, Constant.user_id, creatorId);
        Robolectric.buildActivity(ListViewClickRecord.class,
                new Intent(app, ListViewClickRecord.class).putExtra("gameId", gameId)).setup();
        // Runs the main looper forward so the posted work that shows the popup has executed before
        // it is looked up.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        PopupWindow popup = shadowOf((Application) app).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        popup.getContentView().findViewById(R.id.gotit).performClick();
        assertTrue(!popup.isShowing());
        // Dismissing the popup records the current user id under checkIdFordirection.
        assertEquals(creatorId, Configuration.getSharedPrefrenceValue(app, Constant.checkIdFordirection));
    }

    /**
     * Reads a TextView's current text by id, for the equality checks above.
     */
    static String text(ListViewClickRecord activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
