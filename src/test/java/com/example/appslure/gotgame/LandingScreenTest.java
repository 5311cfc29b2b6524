/*
 * Drives the login screen under Robolectric against the web service. Each test registers a new
 * account, fills in the email and password fields, clicks login and then checks which activity
 * starts next and what went into shared preferences. A successful login branches on whether the
 * account already has chosen games. With a game inserted, it starts SkillLevelAdapter and stores
 * the id, the verified id, the name and the email. Without one, it starts SelectGame and leaves
 * user_veryfy unset. A wrong password, empty fields and the forgot-password link are each covered
 * by their own test.
 */
package com.example.appslure.gotgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in opens home, or SelectGame while no games are chosen; wrong details are refused. */
@RunWith(RobolectricTestRunner.class)
public class LandingScreenTest {
    /**
     * Started activities are recorded on the application's shadow, so the tests read the next
     * intent through shadowOf(app) rather than through the activity.
     */
    Application app = RuntimeEnvironment.getApplication();
    LandingScreen activity;
    String email, userId;

    @Before
    public void setUp() {
        // A unique prefix gives each run a new account, so an email left on the service by an
        // earlier run cannot clash.
        email = TestSupport.unique("lina") + "@mail.example";
        userId = TestSupport.newUser("Lina", email, "pw7");
        // setup() runs create, start and resume, so the fields and buttons are inflated before any
        // test touches them.
        activity = Robolectric.buildActivity(LandingScreen.class).setup().get();
    }

    /**
     * The login reply arrives asynchronously, so this polls until an activity has been started and
     * returns that first intent. The one-slot array exists because a lambda may only capture
     * effectively final locals, yet it must hand the intent back out.
     */
    Intent logIn(String password) {
        activity.emailId.setText(email);
        activity.password.setText(password);
        activity.login.performClick();
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void logInWithChosenGamesOpensHome() {
        // Inserting a game for the account before login is what steers the result to the
        // SkillLevelAdapter branch instead of SelectGame.
        TestSupport.call("http://www.sportsapp.example/webservices/insert_game.php?user_id=" + userId + "&game_name=cricket");
        assertEquals(SkillLevelAdapter.class.getName(), logIn("pw7").getComponent().getClassName());
        assertEquals(userId, Configuration.getSharedPrefrenceValue(app, Constant.user_id));
        assertEquals(userId, Configuration.getSharedPrefrenceValue(app, Constant.user_veryfy));
        assertEquals("Lina", Configuration.getSharedPrefrenceValue(app, Constant.profileName));
        assertEquals(email, Configuration.getSharedPrefrenceValue(app, Constant.emailId_login));
    }

    @Test
    public void logInWithoutGamesOpensSelectGame() {
        assertEquals(SelectGame.class.getName(), logIn("pw7").getComponent().getClassName());
        // On the SelectGame branch, user_veryfy stays null, unlike the home branch above where it
        // equals the user id.
        assertNull(Configuration.getSharedPrefrenceValue(app, Constant.user_veryfy));
    }

    @Test
    public void wrongPasswordIsRefused() {
        activity.emailId.setText(email);
        activity.password.setText("wrong");
        activity.login.performClick();
        // The refusal toast appears only after the service answers, so the test waits for it
        // before comparing the text.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Email id or password is wrong", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        // A refused login writes no user_id into preferences.
        assertNull(Configuration.getSharedPrefrenceValue(app, Constant.user_id));
    }

    @Test
    public void emptyFieldsAreRequired() {
        // With both fields empty, only the email field is flagged. Filling in the email and
        // clicking again moves the "Required" error to the password field.
        activity.login.performClick();
        assertEquals("Required", activity.emailId.getError().toString());
        activity.emailId.setText(email);
        activity.login.performClick();
        assertEquals("Required", activity.password.getError().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordOpensResetPassword() {
        // Opening ResetPassword needs no service reply, so the intent is read at once without
        // waiting.
        activity.forgotPassword.performClick();
        assertEquals(ResetPassword.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
