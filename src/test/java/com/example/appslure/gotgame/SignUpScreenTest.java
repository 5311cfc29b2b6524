package com.example.appslure.gotgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;

import org.json.simple.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign up makes the account, stores the user's values and opens Otp with the OTP. */
@RunWith(RobolectricTestRunner.class)
public class SignUpScreenTest {
    Application app = RuntimeEnvironment.getApplication();
    SignUpScreen activity;

    @Before
    public void setUp() {
        TestSupport.startStandIn();
        activity = Robolectric.buildActivity(SignUpScreen.class).setup().get();
    }

    /**
     * Every field gets a fixed value except e-mail and contact; passing an empty contact exercises
     * the required-field check.
     */
    void fill(String email, String contact) {
        activity.userName.setText("Asha");
        activity.emailId.setText(email);
        activity.password.setText("secret1");
        activity.age.setText("27");
        activity.gender.setText("Female");
        activity.contact.setText(contact);
        activity.signUp.performClick();
    }

    @Test
    public void signUpOpensOtpWithTheServicesOtp() {
        String email = TestSupport.unique("asha") + "@mail.example";
        fill(email, "5550123");
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the array cell keeps it for the
        // asserts; a second call after the wait would return null.
        TestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);

        assertEquals(Otp.class.getName(), next[0].getComponent().getClassName());
        String otp = Configuration.getSharedPrefrenceValue(app, Constant.otp);
        assertEquals(4, otp.length());
        assertEquals(otp, next[0].getStringExtra("OTP"));
        assertEquals(email, Configuration.getSharedPrefrenceValue(app, Constant.emailidSignupTime));
        assertEquals("5550123", Configuration.getSharedPrefrenceValue(app, Constant.contact));
        // The query is sent unencoded; TestSupport.call encodes it. A success here proves the
        // account was created with this password, and the returned user_id must equal the one the
        // screen stored.
        JSONObject login = TestSupport.call("http://www.sportsapp.example/webservices/login.php?email=" + email + "&password=secret1");
        assertEquals("success", login.get("result"));
        assertEquals(login.get("user_id"), Configuration.getSharedPrefrenceValue(app, Constant.user_id));
    }

    @Test
    public void emptyFieldIsRequired() {
        fill(TestSupport.unique("e") + "@mail.example", "");
        // Only the blank contact gets the "Required" error; the filled e-mail field keeps none.
        assertEquals("Required", activity.contact.getError().toString());
        assertNull(activity.emailId.getError());
        // A condition that is true at once just idles the main looper once, so a start that was
        // queued anyway would be recorded before the null check.
        TestSupport.waitFor(() -> true);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void takenEmailIsRefused() {
        String email = TestSupport.unique("taken") + "@mail.example";
        // The e-mail is registered and verified through the service first, so the screen's own
        // sign-up meets a duplicate.
        TestSupport.newUser("Ravi", email, "pw1");
        fill(email, "5550124");
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This email id is already registered", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
