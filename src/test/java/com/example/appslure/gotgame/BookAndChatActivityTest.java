/*
 * Robolectric tests for BookAndChatActivity. Each test first creates games and users on the
 * WebServiceStandIn service that setUp starts, then drives the screen. They check the game
 * details, the participant list, sending chat messages, pushed messages with and without the room
 * open, venue booking with its kicks charge, and the map screen. Users and games get unique names,
 * so data left on the service by other tests cannot match. waitFor polls until asynchronous
 * loading or sending has finished, and the main looper is idled where a broadcast must be handled
 * before asserting.
 */
package com.example.appslure.gotgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.appslure.gotgame.DB.DBOperation;
import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;

import com.google.android.gms.maps.model.LatLng;

import org.json.simple.JSONObject;

import java.lang.reflect.Field;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A game's chat room: game info, participants, chat, pushed messages, booking, map. */
@RunWith(RobolectricTestRunner.class)
public class BookAndChatActivityTest {
    Context app;
    String creatorName, creatorId;

    @Before
    public void setUp() {
        TestSupport.startStandIn();
        app = RuntimeEnvironment.getApplication();
        creatorName = TestSupport.unique("Creator");
        // Each test gets a new creator with a unique name and email, so the names shown on screen
        // belong to this test only.
        creatorId = TestSupport.newUser(creatorName, TestSupport.unique("c") + "@mail.example", "pass1");
    }

    BookAndChatActivity open(String userId, final String gameId, Intent intent) {
        // Stored before the activity is built, so the user id is already in preferences when the
        // activity is created.
        Configuration.setSharedPrefrenceValue(app, Constant.PREFS_NAME, Constant.user_id, userId);
        final BookAndChatActivity activity = Robolectric.buildActivity(BookAndChatActivity.class, intent).setup().get();
        // Game data loads asynchronously; the "Created By" prefix in the name view shows that it
        // has arrived.
        TestSupport.waitFor(() -> text(activity, R.id.name).startsWith("Created By"));
        return activity;
    }

    BookAndChatActivity open(String userId, String gameId) {
        return open(userId, gameId, new Intent(app, BookAndChatActivity.class).putExtra("gameid", gameId).putExtra("pageName", "list"));
    }

    String join(String gameId) {
        String playerName = TestSupport.unique("Player");
        String playerId = TestSupport.newUser(playerName, TestSupport.unique("p") + "@mail.example", "pass2");
        // Adds the new user to the game by calling game_selected.php directly, without any screen.
        TestSupport.call("http://www.sportsapp.example/webservices/game_selected.php?game_id=" + gameId + "&user_id=" + playerId);
        return playerId;
    }

    @Test
    public void showsGameInfoAndParticipantsFromTheService() {
        String gameId = TestSupport.newGame(creatorId, "football", "20/12/2031", "05:00 PM", 3, 10, "10");
        String playerId = join(gameId);
        BookAndChatActivity activity = open(playerId, gameId);

        assertEquals("Created By " + creatorName, text(activity, R.id.name));
        assertEquals("20/12/2031", text(activity, R.id.date));
        assertEquals("05:00 PM", text(activity, R.id.time));
        assertEquals("10", text(activity, R.id.kickschat));
        // Counts two participants, the creator and the player added by join.
        assertEquals("8 spots left", text(activity, R.id.sportchat));
        assertEquals("Friendly game", text(activity, R.id.description));
        // The booking button is hidden here because the viewer is the joined player, not the
        // creator.
        assertEquals(View.GONE, activity.findViewById(R.id.bookVenueBtn).getVisibility());

        activity.findViewById(R.id.listBtn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.listlayout).getVisibility());
        ListView group = (ListView) activity.findViewById(R.id.grouList);
        assertEquals(2, group.getAdapter().getCount());
        assertEquals(creatorName, ((TextView) group.getAdapter().getView(0, null, group).findViewById(R.id.userList)).getText().toString());
        // Row 0 is the creator, so position 1 is the joined player; tapping that row must open
        // ProfilePage with the player's id.
        group.performItemClick(null, 1, 0);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfilePage.class.getName(), profile.getComponent().getClassName());
        assertEquals(playerId, profile.getStringExtra("userId"));
    }

    @Test
    public void sentMessageIsListedStoredAndSent() {
        String gameId = TestSupport.newGame(creatorId, "cricket", "21/12/2031", "05:00 PM", 2, 10, "10");
        BookAndChatActivity activity = open(creatorId, gameId);
        // The ampersand in the text checks that the whole message reaches the service and is not
        // cut at a query separator.
        String text = TestSupport.unique("Who brings the ball & stumps?");

        ((TextView) activity.findViewById(R.id.msgText)).setText(text);
        activity.findViewById(R.id.msgBtn).performClick();

        assertEquals("", text(activity, R.id.msgText));
        ListView chat = (ListView) activity.findViewById(R.id.chat_listView);
        assertEquals(1, chat.getAdapter().getCount());
        View row = chat.getAdapter().getView(0, null, chat);
        assertEquals("You", rowText(row, R.id.chatName));
        assertEquals(text, rowText(row, R.id.chatMessage));
        // Own messages are right-aligned; the mask compares only the horizontal part of the
        // gravity.
        assertEquals(Gravity.RIGHT, ((LinearLayout) row).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        Cursor stored = new DBOperation(app).getDataFromTable(gameId);
        assertTrue(stored.moveToFirst());
        // In the local table for the game, column 1 holds the text and column 3 the direction,
        // which is "Sent" here.
        assertEquals(text, stored.getString(1));
        assertEquals("Sent", stored.getString(3));
        // Sending runs in the background, so the test polls the list of chats that the service has
        // stored.
        TestSupport.waitFor(() -> chatStored(creatorId, gameId, text));
    }

    @Test
    public void pushedMessageAppearsInTheOpenChatRoom() {
        String gameId = TestSupport.newGame(creatorId, "tennis", "22/12/2031", "05:00 PM", 2, 4, "10");
        BookAndChatActivity activity = open(creatorId, gameId);

        // Imitates a GCM delivery: the RECEIVE action, the app package as category, and the JSON
        // payload under Constant.MSG_KEY.
        app.sendBroadcast(push("Sam", gameId, "On my way"));
        TestSupport.waitFor(() -> ((ListView) activity.findViewById(R.id.chat_listView)).getAdapter() != null);

        View row = chatRow(activity, 0);
        assertEquals("Sam", rowText(row, R.id.chatName));
        assertEquals("On my way", rowText(row, R.id.chatMessage));
        assertEquals(Gravity.LEFT, ((LinearLayout) row).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        Cursor stored = new DBOperation(app).getDataFromTable(gameId);
        assertTrue(stored.moveToFirst());
        assertEquals("Received", stored.getString(3));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Because this game's room is open, the message is shown in place and no notification with
        // id 100 is posted.
        assertNull(shadowOf(nm).getNotification(100));
    }

    @Test
    public void pushedMessageNotificationOpensTheChatRoom() {
        String gameId = TestSupport.newGame(creatorId, "badminton", "23/12/2031", "05:00 PM", 2, 4, "10");

        app.sendBroadcast(push("Kim", gameId, "Court 2 tonight"));
        // No activity is open, so the looper must be idled for the broadcast to be handled and the
        // notification posted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(100);
        // The intent saved in the notification's PendingIntent is what a tap would start.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BookAndChatActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("gcm", tap.getStringExtra("pageName"));

        // The room opened from the tap must show the message that arrived while no room was open.
        BookAndChatActivity activity = open(creatorId, gameId, tap);
        View row = chatRow(activity, 0);
        assertEquals("Kim", rowText(row, R.id.chatName));
        assertEquals("Court 2 tonight", rowText(row, R.id.chatMessage));
    }

    @Test
    public void pushForAnotherGameLeavesThisRoom() {
        String gameId = TestSupport.newGame(creatorId, "tennis", "24/12/2031", "05:00 PM", 2, 4, "10");
        String otherId = TestSupport.newGame(creatorId, "cricket", "25/12/2031", "05:00 PM", 2, 4, "10");
        BookAndChatActivity activity = open(creatorId, gameId);

        app.sendBroadcast(push("Sam", gameId, "Court 1"));
        TestSupport.waitFor(() -> ((ListView) activity.findViewById(R.id.chat_listView)).getAdapter() != null);
        app.sendBroadcast(push("Ann", otherId, "Nets at six"));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The second push was for another game, so this room still has one row. Sending afterwards
        // checks that the room still posts under its own game id.
        assertEquals(1, ((ListView) activity.findViewById(R.id.chat_listView)).getAdapter().getCount());
        assertEquals("Court 1", rowText(chatRow(activity, 0), R.id.chatMessage));
        ((TextView) activity.findViewById(R.id.msgText)).setText("See you");
        activity.findViewById(R.id.msgBtn).performClick();
        TestSupport.waitFor(() -> chatStored(creatorId, gameId, "See you"));
    }

    @Test
    public void messageLostOnTheNetworkIsReportedNotSent() {
        String gameId = TestSupport.newGame(creatorId, "football", "27/12/2031", "05:00 PM", 2, 10, "10");
        BookAndChatActivity activity = open(creatorId, gameId);
        // Static switch on the service that makes chat.php requests fail. The finally block clears
        // it so that tests run later in the same JVM are not affected.
        standin.WebServiceStandIn.unreachable = "chat.php";
        try {
            ((TextView) activity.findViewById(R.id.msgText)).setText("Bring bibs");
            activity.findViewById(R.id.msgBtn).performClick();
            TestSupport.waitFor(() -> "Message not sent".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            standin.WebServiceStandIn.unreachable = null;
        }
    }

    @Test
    public void creatorBooksTheVenueOnceAndPaysItsKicks() {
        String gameId = TestSupport.newGame(creatorId, "basketball", "14/07/2033", "05:17 PM", 2, 10, "10");
        join(gameId);
        BookAndChatActivity activity = open(creatorId, gameId);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bookVenueBtn).getVisibility());
        // Kicks are read from the service before and after booking, so the test checks the real
        // charge of 10 and not just the toast.
        int before = kicksOf(creatorId);

        activity.findViewById(R.id.bookVenueBtn).performClick();
        TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Your have successfully booked"));
        assertEquals(before - 10, kicksOf(creatorId));
        assertEquals("Your have successfully booked this game and you have charged 10 kicks and currently you have "
                + (before - 10), ShadowToast.getTextOfLatestToast());

        // A second booking of the same game is refused, and the kicks balance stays as it was.
        activity.findViewById(R.id.bookVenueBtn).performClick();
        TestSupport.waitFor(() -> "this game allready have booked".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before - 10, kicksOf(creatorId));
    }

    @Test
    public void venueTakenAtThatTimeIsNotBookedAgain() {
        // Two games by different creators share sport, date and time. The first is booked through
        // book_venue.php directly, so the second creator's booking is refused and nothing is
        // charged.
        String first = TestSupport.newGame(creatorId, "football", "15/07/2033", "11:43 AM", 1, 10, "10");
        String otherId = TestSupport.newUser(TestSupport.unique("Other"), TestSupport.unique("o") + "@mail.example", "pass3");
        String second = TestSupport.newGame(otherId, "football", "15/07/2033", "11:43 AM", 1, 10, "10");
        TestSupport.call("http://www.sportsapp.example/webservices/book_venue.php?user_id=" + creatorId + "&game_id=" + first);
        BookAndChatActivity activity = open(otherId, second);
        int before = kicksOf(otherId);

        activity.findViewById(R.id.bookVenueBtn).performClick();
        TestSupport.waitFor(() -> "No more booking".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, kicksOf(otherId));
    }

    @Test
    public void mapButtonShowsTheGameOnTheMap() {
        String gameId = TestSupport.newGame(creatorId, "football", "26/12/2031", "05:00 PM", 2, 10, "10");
        BookAndChatActivity activity = open(creatorId, gameId);

        activity.findViewById(R.id.mapBtn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowChatGameLocation.class.getName(), next.getComponent().getClassName());
        ShowChatGameLocation map = Robolectric.buildActivity(ShowChatGameLocation.class, next).setup().get();
        JSONObject game = TestSupport.call("http://www.sportsapp.example/webservices/game_data.php?game_id=" + gameId);
        // The expected position is built from the latitude and longitude strings that
        // game_data.php returns for the game.
        LatLng place = new LatLng(Double.parseDouble((String) game.get("latitude")), Double.parseDouble((String) game.get("longitude")));
        assertEquals(1, map.googleMap.getMarkers().size());
        assertEquals(place, map.googleMap.getMarkers().get(0).getPosition());
        assertEquals(place, map.googleMap.getCameraTarget());
    }

    static Intent push(String userName, String gameId, String message) {
        // Builds the push payload with the user_name, game_id and message keys that the receiver
        // reads.
        String json = new org.json.JSONObject(java.util.Map.of("user_name", userName, "game_id", gameId, "message", message)).toString();
        return new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.example.appslure.gotgame")
                .putExtra(Constant.MSG_KEY, json);
    }

    /** Whether chat.php stored that message (the stand-in keeps user id, game id, text). */
    @SuppressWarnings("unchecked")
    static boolean chatStored(String userId, String gameId, String text) throws Exception {
        // The service keeps stored chats in a private static list of {user id, game id, text}
        // arrays, read here by reflection.
        Field chat = standin.WebServiceStandIn.class.getDeclaredField("chat");
        chat.setAccessible(true);
        // Reads while holding the WebServiceStandIn class monitor, so it does not iterate while
        // another thread holding that monitor changes the list.
        synchronized (standin.WebServiceStandIn.class) {
            for (String[] c : (List<String[]>) chat.get(null))
                if (c[0].equals(userId) && c[1].equals(gameId) && c[2].equals(text)) return true;
        }
        return false;
    }

    static int kicksOf(String userId) {
        JSONObject show = TestSupport.call("https://www.games-api.example/webservices/show_game.php?user_id=" + userId);
        // The kicks count comes back as a string inside the "user" object and is parsed to an int.
        return Integer.parseInt((String) ((JSONObject) show.get("user")).get("user_kicks"));
    }

    static View chatRow(BookAndChatActivity activity, int position) {
        ListView chat = (ListView) activity.findViewById(R.id.chat_listView);
        return chat.getAdapter().getView(position, null, chat);
    }

    static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String text(BookAndChatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
