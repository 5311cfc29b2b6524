/*
 * Checks the Otp screen. setUp signs up a new account directly with the service, keeps the code it
 * returns, and stores the user id and signup email in preferences for the screen to use. Each test
 * opens Otp with that code as the "OTP" extra, types a code and submits. A typed code that differs
 * from the extra is refused at once with a toast. A typed code that matches the extra goes to the
 * service: the real code opens SelectGame, and any other code gets a "Something went wrong" toast.
 */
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

/** A typed OTP: the right one verifies the user and opens SelectGame; a wrong one is refused. */
@RunWith(RobolectricTestRunner.class)
public class OtpTest {
    Application app = RuntimeEnvironment.getApplication();
    String otp;

    @Before
    public void setUp() {
        String email = TestSupport.unique("otp") + "@mail.example";
        // The signup call goes straight to Constant.webservice_url, and its JSON reply carries
        // both "otp" and "user_id".
        JSONObject signup = TestSupport.call(Constant.webservice_url + "?user_name=Meera&email=" + email
                + "&password=pw&age=30&gender=Female&contact=5550199");
        otp = (String) signup.get("otp");
        Configuration.setSharedPrefrenceValue(app, Constant.PREFS_NAME, Constant.user_id, (String) signup.get("user_id"));
        Configuration.setSharedPrefrenceValue(app, Constant.PREFS_NAME, Constant.emailidSignupTime, email);
    }

    Otp open(String typed) {
        // The "OTP" extra is the code the screen compares the typed digits against before
        // contacting the service.
        Otp activity = Robolectric.buildActivity(Otp.class, new Intent(app, Otp.class).putExtra("OTP", otp)).setup().get();
        activity.otpnum.setText(typed);
        activity.submitOtp.performClick();
        return activity;
    }

    @Test
    public void rightOtpOpensSelectGame() {
        open(otp);
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(SelectGame.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void wrongOtpShowsRedToastAndStays() {
        // Picks a code sure to differ from the real one: "1111" when the real code is "0000",
        // otherwise "0000".
        open(otp.equals("0000") ? "1111" : "0000");
        // Asserted without waiting, so this mismatch is caught on the screen itself and no
        // activity starts.
        assertEquals("Incurrect otp,Please enter valid otp", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void codeFromLaunchDataIsCheckedByTheService() {
        otp = otp.equals("0000") ? "1111" : "0000"; // launch data that is not the user's code
        // The extra and the typed code now agree, so the screen's own check passes and only the
        // service can reject the code.
        open(otp);
        TestSupport.waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
