/*
 * Tests the kicks screen for a user created in setUp, repeating the home screen's game-record
 * loading first. Online, the balance of 100 shows in two labels. Choosing fifty and Add opens
 * GotGameWebView with amount "50", that page loads the payment URL with the user id and the
 * amount, and the service balance stays "100". An amount of 0, or one beyond int range, is refused
 * with a toast and starts nothing. Offline, the cached balance appears in a different format, and
 * the dialog's negative button closes the screen.
 */
package com.example.appslure.gotgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.appslure.gotgame.DB.DBOperation;
import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.example.appslure.gotgame.constant.Getting_Game_Record;

import org.json.simple.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KicksActivityTest {
    private String userId;

    @Before
    public void setUp() {
        TestSupport.startStandIn();
        userId = TestSupport.newUser("Kim", TestSupport.unique("kicks") + "@mail.example", "secret1");
        Context context = RuntimeEnvironment.getApplication();
        Configuration.setSharedPrefrenceValue(context, Constant.PREFS_NAME, Constant.user_id, userId);
        // what the home screen does before its drawer opens MY KICKS
        new Getting_Game_Record().gettingReord(context, userId, new DBOperation(context));
    }

    /**
     * Reads user.user_kicks from show_game.php. If the "user" object is missing, the cast chain
     * throws NullPointerException; a missing user_kicks key returns null instead.
     */
    private static String kicksOnService(String userId) {
        JSONObject answer = TestSupport.call("https://www.games-api.example/webservices/show_game.php?user_id=" + userId);
        return (String) ((JSONObject) answer.get("user")).get("user_kicks");
    }

    @Test
    public void fiftyOpensPaymentPageAndBalanceStays() {
        KicksActivity kicks = Robolectric.buildActivity(KicksActivity.class).setup().get();
        // A new user is expected to start with 100 kicks, shown in both the total label and the
        // image label.
        assertEquals("Currently you have 100 Kicks", ((TextView) kicks.findViewById(R.id.totalKicks)).getText().toString());
        assertEquals("X 100", ((TextView) kicks.findViewById(R.id.imageKicks)).getText().toString());

        kicks.findViewById(R.id.fifty).performClick();
        kicks.findViewById(R.id.addBtn).performClick();
        Intent next = shadowOf(kicks).getNextStartedActivity();
        assertEquals(GotGameWebView.class.getName(), next.getComponent().getClassName());
        // The amount travels as a string extra, not a number.
        assertEquals("50", next.getStringExtra("amount"));

        GotGameWebView page = Robolectric.buildActivity(GotGameWebView.class, next).setup().get();
        // The shadow WebView records the last URL it was asked to load, so no network request is
        // needed to check it.
        String url = shadowOf((WebView) page.findViewById(R.id.paymentWebView)).getLastLoadedUrl();
        assertEquals("http://www.sportsapp.example/webservices/payment.php?user_id=" + userId + "&amount=50", url);
        // the payment stand-in never takes payment, so no kicks are added
        assertEquals("100", kicksOnService(userId));
    }

    @Test
    public void zeroIsRefused() {
        KicksActivity kicks = Robolectric.buildActivity(KicksActivity.class).setup().get();
        ((EditText) kicks.findViewById(R.id.tenToFive)).setText("0");
        kicks.findViewById(R.id.addBtn).performClick();

        assertNull(shadowOf(kicks).getNextStartedActivity());
        assertEquals("amount 0 is not allowed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void amountBeyondIntRangeIsRefused() {
        KicksActivity kicks = Robolectric.buildActivity(KicksActivity.class).setup().get();
        ((EditText) kicks.findViewById(R.id.tenToFive)).setText("99999999999");
        kicks.findViewById(R.id.addBtn).performClick();

        assertNull(shadowOf(kicks).getNextStartedActivity());
        assertEquals("amount 99999999999 is not allowed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineShowsCachedBalanceAndNoLeavesTheScreen() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        KicksActivity kicks = Robolectric.buildActivity(KicksActivity.class).setup().get();
        // Offline, the label reads "X: 100" with a colon, while online it reads "X 100", which
        // tells the cached path apart from the online one.
        assertEquals("X: 100", ((TextView) kicks.findViewById(R.id.imageKicks)).getText().toString());

        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the work queued by the click run before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(kicks.isFinishing());
    }
}
