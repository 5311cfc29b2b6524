/*
 * Exercises ProfilePage for the owner and for another user. The "userId" extra picks the profile
 * shown; the user_id preference is the viewer. The load is treated as finished once the history
 * pager has an adapter. The owner test first builds data through the service: profile text, two
 * chosen sports, a rating of 4 from a teammate on a future football game, and a past cricket game.
 * It then checks the displayed fields, per-sport ratings, history and buttons. The last test holds
 * the fetch pending to check that destroying the activity dismisses its progress dialog.
 */
package com.example.appslure.gotgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ProfilePageTest {
    /**
     * Base URL that the service calls in this class append their script names to.
     */
    private static final String WS = "http://www.sportsapp.example/webservices/";
    private Context context;

    @Before
    public void setUp() {
        TestSupport.startStandIn();
        context = RuntimeEnvironment.getApplication();
    }

    private static String user(String name) {
        return TestSupport.newUser(name, TestSupport.unique(name.toLowerCase()) + "@mail.example", "secret1");
    }

    private ProfilePage open(String ownerId, String profileId) {
        // The viewer id here and the profile id in the extra decide ownership: the owner view
        // needs both to be the same user.
        Configuration.setSharedPrefrenceValue(context, Constant.PREFS_NAME, Constant.user_id, ownerId);
        Intent intent = new Intent(context, ProfilePage.class).putExtra("userId", profileId);
        final ProfilePage page = Robolectric.buildActivity(ProfilePage.class, intent).setup().get();
        // The profile is fetched asynchronously. The history pager getting its adapter marks the
        // end of the load.
        TestSupport.waitFor(() -> ((ViewPager) page.findViewById(R.id.history_pager)).getAdapter() != null);
        return page;
    }

    private static String text(ProfilePage page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void ownerSeesNameAboutRatedSportsAndPlayedGames() {
        String owner = user("Asha");
        String mate = user("Ben");
        TestSupport.call(WS + "edit_profile.php?user_id=" + owner + "&user_name=Asha&age=25&about=Keeps goal on Sundays");
        // A comma-separated game_name chooses two sports at once, football and cricket.
        TestSupport.call(WS + "insert_game.php?user_id=" + owner + "&game_name=football,cricket");
        String coming = TestSupport.newGame(owner, "football", "01/01/2099", "10:00 AM", 2, 10, "10");
        // The teammate joins the future game, so that they can then rate the owner in it.
        TestSupport.call(WS + "game_selected.php?game_id=" + coming + "&user_id=" + mate);
        // The rating value pairs the rated user's id with the score, separated by a colon; here
        // the owner gets 4.
        TestSupport.call(WS + "rate_users.php?user_id=" + mate + "&game_id=" + coming + "&rating=" + owner + ":4");
        // A cricket game dated in the past, unlike the far-future football game above.
        TestSupport.newGame(owner, "cricket", "01/01/2020", "09:00 AM", 2, 10, "10");

        ProfilePage page = open(owner, owner);

        assertEquals("Asha", text(page, R.id.username));
        assertEquals("Keeps goal on Sundays", text(page, R.id.aboutYourself));
        assertEquals(View.VISIBLE, page.findViewById(R.id.footballp).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.cricketp).getVisibility());
        // Sport icons appear only for chosen sports, so tennis stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.tennisp).getVisibility());
        page.findViewById(R.id.footballp).performClick();
        // Clicking a sport shows that sport's rating. Football shows the 4 given above; cricket
        // shows 0 because no one rated the owner there.
        assertEquals("4", text(page, R.id.ratebox));
        page.findViewById(R.id.cricketp).performClick();
        assertEquals("0", text(page, R.id.ratebox));

        ViewPager pager = (ViewPager) page.findViewById(R.id.history_pager);
        // The owner created two games, yet only the past one is listed, so the history holds only
        // games already played.
        assertEquals(1, pager.getAdapter().getCount());
        // instantiateItem builds the view for page 0 so its date text can be read.
        View played = (View) pager.getAdapter().instantiateItem(pager, 0);
        assertEquals("01/01/2020", ((TextView) played.findViewById(R.id.hisoty_datatext)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.editProfile).getVisibility());

        page.findViewById(R.id.realImage).performClick();
        assertEquals(ImageUpload.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.editProfile).performClick();
        assertEquals(EditProfile.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.settingBtn).performClick();
        assertEquals(Setting.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherUsersProfileHidesEditSettingsAndPictureChange() {
        String viewer = user("Cara");
        String other = user("Dev");

        ProfilePage page = open(viewer, other);

        assertEquals("Dev", text(page, R.id.username));
        assertEquals(View.GONE, page.findViewById(R.id.editProfile).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.settingBtn).getVisibility());
        page.findViewById(R.id.realImage).performClick();
        // On another user's profile, tapping the picture starts nothing.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void leavingWhileLoadingClosesTheDialog() {
        // A PausedExecutorService queues AsyncTask work without running it, so the profile fetch
        // never completes and the dialog stays open.
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService()); // the fetch stays pending
        String owner = user("Eli");
        Configuration.setSharedPrefrenceValue(context, Constant.PREFS_NAME, Constant.user_id, owner);
        ActivityController<ProfilePage> page = Robolectric.buildActivity(ProfilePage.class,
                new Intent(context, ProfilePage.class).putExtra("userId", owner)).setup();
        assertTrue(page.get().pd.isShowing());
        // Running the lifecycle to destroy while the fetch is pending must close the dialog.
        page.pause().stop().destroy();
        assertFalse(page.get().pd.isShowing());
    }
}
