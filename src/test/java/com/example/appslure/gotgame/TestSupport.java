package com.example.appslure.gotgame;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.appslure.gotgame.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/** Shared helpers of the tests: the web-service stand-in and the main looper. */
public class TestSupport {
    /**
     * Shared by all tests in the JVM, so each unique value gets a new number.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();

    public static void startStandIn() {
        standin.WebServiceStandIn.start();
    }

    /** GET of a URL as the app writes it (query not yet encoded); element 0 of the answer. */
    public static JSONObject call(String url) {
        try {
            startStandIn();
            int q = url.indexOf('?');
            URI u = new URI(q < 0 ? url : url.substring(0, q));
            // Only scheme, host and path are kept from the base. The five-argument URI constructor
            // quotes characters illegal in a query, so "Friendly game" or "06:00 PM" get %20 while
            // & and = still separate parameters.
            String s = new URI(u.getScheme(), u.getHost(), u.getPath(), q < 0 ? null : url.substring(q + 1), null).toASCIIString();
            // The \A delimiter reads the whole answer as one token; an empty answer parses as ""
            // and fails.
            try (InputStream in = new URL(s).openStream(); Scanner sc = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                JSONArray a = (JSONArray) new JSONParser().parse(sc.hasNext() ? sc.next() : "");
                // The answer must be a JSON array whose first element is an object; anything else
                // throws and is reported below with the URL.
                return (JSONObject) a.get(0);
            }
        } catch (Exception e) {
            throw new AssertionError("call " + url, e);
        }
    }

    public static String unique(String prefix) {
        // The counter plus the first 8 characters of a random UUID: "home" becomes something like
        // "home3" followed by 8 hex characters.
        return prefix + COUNT.incrementAndGet() + UUID.randomUUID().toString().substring(0, 8);
    }

    public static String newUser(String name, String email, String password) {
        JSONObject o = call(Constant.webservice_url + "?user_name=" + name + "&email=" + email + "&password=" + password
                + "&age=25&gender=Male&contact=5550100");
        String id = (String) o.get("user_id");
        // Verifying with the OTP returned by the sign-up makes the user a verified account.
        call("http://www.sportsapp.example/webservices/verify_user.php?user_id=" + id + "&otp=" + o.get("otp"));
        return id;
    }

    public static String newGame(String userId, String sport, String date, String time, int min, int max, String kicks) {
        JSONObject v = call("http://www.sportsapp.example/webservices/venues.php?game_name=" + sport);
        // Uses the first venue listed for the sport, and throws if none is listed.
        String venueId = (String) ((JSONObject) ((JSONArray) v.get("venue")).get(0)).get("venue_id");
        JSONObject o = call("http://www.sportsapp.example/webservices/create_game.php?user_id=" + userId + "&game_name=" + sport
                + "&venue_id=" + venueId + "&game_date=" + date + "&game_time=" + time + "&min_player=" + min
                + "&max_player=" + max + "&skill_level=3&kicks=" + kicks + "&game_description=Friendly game");
        // The creator is counted as a player of the new game.
        return (String) o.get("game_id");
    }

    public static void waitFor(Callable<Boolean> cond) {
        try {
            // 300 tries with 50 ms sleeps give the 15 s limit.
            for (int i = 0; i < 300; i++) { // 15 s
                // Idling before each check runs callbacks that background tasks posted to the main
                // thread.
                shadowOf(Looper.getMainLooper()).idle();
                if (cond.call()) return;
                Thread.sleep(50);
            }
        } catch (Exception e) {
            // Any exception from the condition or the sleep ends the test as a failure.
            throw new AssertionError(e);
        }
        fail("condition not met within 15 s");
    }
}
