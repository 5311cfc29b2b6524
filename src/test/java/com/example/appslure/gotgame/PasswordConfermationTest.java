/*
 * Covers the two-step password reset. SubmitVerificationCode compares the typed code with its
 * "verificationCode" extra; on a match it opens PasswordConfermation. That screen takes the new
 * password twice; when both entries agree, it changes the password for the email stored under
 * ConstantEmail, returns to LandingScreen and shows a toast. A login helper then asks the service
 * which password is accepted.
 */
package com.example.appslure.gotgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.ConstantEmail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The reset code from the email opens the new-password form, which changes the password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordConfermationTest {
    Application app = RuntimeEnvironment.getApplication();
    String email;

    @Before
    public void setUp() {
        email = TestSupport.unique("omar") + "@mail.example";
        TestSupport.newUser("Omar", email, "oldpw");
        // The new-password screen gets the account's email only from this ConstantEmail
        // preference, a different preferences file from Constant's. ResetPassword is what writes
        // it there in the app.
        Configuration.setSharedPrefrenceValue(app, ConstantEmail.PREFS_NAME, ConstantEmail.emailId, email);
    }

    SubmitVerificationCode code(String typed) {
        SubmitVerificationCode activity = Robolectric.buildActivity(SubmitVerificationCode.class,
                new Intent(app, SubmitVerificationCode.class).putExtra("verificationCode", "5821")).setup().get();
        activity.verifycode.setText(typed);
        activity.verify.performClick();
        return activity;
    }

    PasswordConfermation newPassword(String password, String again) {
        PasswordConfermation activity = Robolectric.buildActivity(PasswordConfermation.class).setup().get();
        activity.newpass.setText(password);
        activity.confrimpass.setText(again);
        activity.submit.performClick();
        return activity;
    }

    /**
     * Logs in directly with the service and returns its "result" field, "success" or "failure".
     */
    String login(String password) {
        return (String) TestSupport.call("http://www.sportsapp.example/webservices/login.php?email=" + email
                + "&password=" + password).get("result");
    }

    @Test
    public void rightCodeThenMatchingPasswordsChangeIt() {
        code("5821");
        assertEquals(PasswordConfermation.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // PasswordConfermation is built on its own without the earlier intent, since it relies
        // only on the stored email.
        newPassword("newpw9", "newpw9");
        assertEquals(LandingScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("success", login("newpw9"));
        // The old password must stop working, proving the change replaced it rather than adding a
        // second password.
        assertEquals("failure", login("oldpw"));
    }

    @Test
    public void wrongCodeIsRefused() {
        code("1111");
        // Read without waiting: a wrong code is refused locally and no activity starts.
        assertEquals("incurrect otp,Please try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void mismatchedPasswordsAreRefused() {
        newPassword("newpw9", "newpw8");
        assertEquals("Password doesn't match", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The mismatch made no change on the service: the old password still logs in.
        assertEquals("success", login("oldpw"));
    }
}
