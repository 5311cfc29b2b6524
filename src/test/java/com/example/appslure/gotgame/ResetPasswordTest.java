/*
 * Tests the forgot-password screen ResetPassword with a registered email, an unregistered one and
 * an empty field. For a registered email, the service reply leads to a toast, saves the email
 * under ConstantEmail and opens SignUpScreen. For an unknown email, the test waits for the failure
 * toast and checks that no activity started. An empty field is caught with a "Required" error
 * before any navigation.
 */
package com.example.appslure.gotgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.example.appslure.gotgame.configuration.PreferenceEmail;
import com.example.appslure.gotgame.constant.ConstantEmail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Forgot password for a known, an unknown and an empty email. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    Application app = RuntimeEnvironment.getApplication();
    ResetPassword activity;

    @Before
    public void setUp() {
        TestSupport.startStandIn();
        activity = Robolectric.buildActivity(ResetPassword.class).setup().get();
    }

    void submit(String email) {
        activity.emailId.setText(email);
        activity.submit.performClick();
    }

    @Test
    public void knownEmailSendsPasswordAndOpensSignUp() {
        String email = TestSupport.unique("nina") + "@mail.example";
        TestSupport.newUser("Nina", email, "pw3");
        submit(email);
        Intent[] next = new Intent[1];
        // SignUpScreen starts only after the service answers, so the test polls for it.
        TestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(SignUpScreen.class.getName(), next[0].getComponent().getClassName());
        assertEquals("Password has been sent on your Email id", ShadowToast.getTextOfLatestToast());
        // The email is saved under ConstantEmail.emailId, the key PasswordConfermation reads when
        // it changes the password.
        assertEquals(email, PreferenceEmail.getSharedPrefrenceValue(app, ConstantEmail.emailId));
    }

    @Test
    public void unknownEmailShowsFailure() {
        submit(TestSupport.unique("nobody") + "@mail.example");
        // The failure toast also follows the service reply, hence the wait before comparing.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please check your emaiId,It is not matched our database", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void emptyEmailIsRequired() {
        submit("");
        // Validation sets the error on the field itself and starts no activity.
        assertEquals("Required", activity.emailId.getError().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
