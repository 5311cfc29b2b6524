package com.example.appslure.gotgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class UserGameRatingTest {

    /**
     * Reads the rater's game status value from show_game: "Y" before rating and "N" after.
     */
    static String status(String userId) {
        JSONObject game = TestSupport.call("https://www.games-api.example/webservices/show_game.php?user_id=" + userId);
        return (String) ((JSONObject) game.get("status")).get("status_value");
    }

    @Test
    public void ratesEachPlayerAndReturnsHome() {
        TestSupport.startStandIn();
        String me = TestSupport.newUser("Rater", TestSupport.unique("rater") + "@mail.example", "secret1");
        String mateName = TestSupport.unique("Mate");
        String mate = TestSupport.newUser(mateName, TestSupport.unique("mate") + "@mail.example", "secret1");
        // A past date makes the game finished, so it can be rated.
        String game = TestSupport.newGame(me, "basketball", "01/02/2020", "06:00 PM", 2, 10, "10");
        // game_selected adds the teammate to the game as a player.
        assertEquals("success", TestSupport.call("http://www.sportsapp.example/webservices/game_selected.php?game_id="
                + game + "&user_id=" + mate).get("result"));
        assertEquals("Y", status(me));

        Application app = RuntimeEnvironment.getApplication();
        Configuration.setSharedPrefrenceValue(app, Constant.PREFS_NAME, Constant.user_id, me);
        // The screen reads the game to rate from this key.
        Configuration.setSharedPrefrenceValue(app, Constant.PREFS_NAME, Constant.rate_game_id, game);
        UserGameRating screen = Robolectric.buildActivity(UserGameRating.class).setup().get();
        // A set adapter marks the end of the load.
        TestSupport.waitFor(() -> screen.lvRating.getAdapter() != null);
        // One row: only the teammate is listed, not the rater.
        assertEquals(1, screen.lvRating.getAdapter().getCount());
        View row = screen.lvRating.getAdapter().getView(0, null, screen.lvRating);
        assertEquals(mateName, ((TextView) row.findViewById(R.id.rating_name)).getText().toString());
        // Constant.userRating is a static array with one entry per row, starting at "0".
        assertEquals("0", Constant.userRating[0]);
        // Clicking the fourth star sets the row's rating to 4.
        row.findViewById(R.id.four).performClick();
        assertEquals("4", ((TextView) row.findViewById(R.id.rateText)).getText().toString());

        screen.rateBtn.performClick();
        // rate_Str pairs each player's id with their rating as "id:rating".
        assertEquals(mate + ":4", screen.rate_Str);
        TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // Sending the ratings returns to the home screen.
        assertEquals(SkillLevelAdapter.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("N", status(me));
        JSONObject profile = TestSupport.call("http://www.sportsapp.example/webservices/profile.php?user_id=" + mate);
        JSONObject sport = (JSONObject) ((JSONArray) profile.get("game")).get(0);
        assertEquals("basketball", sport.get("game_name"));
        // String.valueOf accepts the rating whether the JSON holds it as a number or as a string.
        assertEquals("4", String.valueOf(sport.get("rating")));
    }

    @Test
    public void recycledRowShowsItsOwnPlayersRating() {
        TestSupport.startStandIn();
        String me = TestSupport.newUser("Rater", TestSupport.unique("rater") + "@mail.example", "secret1");
        String game = TestSupport.newGame(me, "tennis", "01/03/2020", "06:00 PM", 2, 10, "10");
        // Two teammates give two rows, so a row can be reused for another position.
        for (int i = 0; i < 2; i++)
            TestSupport.call("http://www.sportsapp.example/webservices/game_selected.php?game_id=" + game + "&user_id="
                    + TestSupport.newUser("Mate", TestSupport.unique("mate") + "@mail.example", "secret1"));
        Application app = RuntimeEnvironment.getApplication();
        Configuration.setSharedPrefrenceValue(app, Constant.PREFS_NAME, Constant.user_id, me);
        Configuration.setSharedPrefrenceValue(app, Constant.PREFS_NAME, Constant.rate_game_id, game);
        UserGameRating screen = Robolectric.buildActivity(UserGameRating.class).setup().get();
        TestSupport.waitFor(() -> screen.lvRating.getAdapter() != null);
        View row = screen.lvRating.getAdapter().getView(0, null, screen.lvRating);
        // Rates the player in row 0 with 4 before the row is reused.
        row.findViewById(R.id.four).performClick();

        // Passing row 0's view as the convertView makes the adapter reuse it for position 1.
        row = screen.lvRating.getAdapter().getView(1, row, screen.lvRating);
        assertEquals("0", Constant.userRating[1]);
        // The reused row must not keep the 4 from row 0: position 1's rating is still "0" and its
        // text is empty.
        assertEquals("", ((TextView) row.findViewById(R.id.rateText)).getText().toString());
    }
}
