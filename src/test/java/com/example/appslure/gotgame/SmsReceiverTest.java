/*
 * Checks how the app handles an incoming SMS. setUp signs up a user straight through the web
 * service and stores its user id and OTP in the shared preferences. Each test then sends a real
 * SMS_RECEIVED broadcast, whose PDU deliverPdu encodes, through the application. A message ending
 * with the stored OTP must start SelectGame; one with another code must start nothing.
 */
package com.example.appslure.gotgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;

import org.json.simple.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An incoming SMS ending with the stored OTP verifies the user and opens SelectGame. */
@RunWith(RobolectricTestRunner.class)
public class SmsReceiverTest {
    Context app = RuntimeEnvironment.getApplication();
    String otp;

    @Before
    public void setUp() {
        JSONObject signup = TestSupport.call(Constant.webservice_url + "?user_name=Kiran&email="
                + TestSupport.unique("sms") + "@mail.example&password=pw&age=22&gender=Male&contact=5550111");
        otp = (String) signup.get("otp");
        Configuration.setSharedPrefrenceValue(app, Constant.PREFS_NAME, Constant.user_id, (String) signup.get("user_id"));
        Configuration.setSharedPrefrenceValue(app, Constant.PREFS_NAME, Constant.otp, otp);
    }

    /** A GSM (3GPP TS 23.040) SMS-DELIVER PDU with a 7-bit default-alphabet body (ASCII letters, digits, space). */
    static byte[] deliverPdu(String from, String body) {
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        pdu.write(0x00);                      // no SMSC address
        pdu.write(0x04);                      // SMS-DELIVER, no more messages
        pdu.write(from.length());             // originating address: digit count,
        pdu.write(0x91);                      // international number,
        // An odd digit count is padded with F so the digits pair into whole octets: "15550100200"
        // has 11 digits and becomes "15550100200F".
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2)  // swapped semi-octets
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        pdu.write(0x00);                      // protocol id
        pdu.write(0x00);                      // data coding: GSM 7-bit
        for (int b : new int[] {0x62, 0x21, 0x71, 0x40, 0x80, 0x00, 0x00}) pdu.write(b); // time stamp
        // The length counts characters (septets), not the octets that follow.
        pdu.write(body.length());             // user data length in septets
        // acc holds the bits not yet written and bits counts them.
        int acc = 0, bits = 0;
        for (char c : body.toCharArray()) {   // pack septets, least significant bit first
            // Each character's 7 bits go above the bits already held. After the first character
            // bits is 7 and nothing is written; the second makes it 14, one octet is written, and
            // 6 bits remain.
            acc |= (c & 0x7f) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(acc & 0xff);
                acc >>= 8;
                bits -= 8;
            }
        }
        // Leftover bits go out as a final partial octet: a 5-character body is 35 bits, so 4 full
        // octets plus one octet holding 3 bits.
        if (bits > 0) pdu.write(acc & 0xff);
        return pdu.toByteArray();
    }

    void receive(String body) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {deliverPdu("15550100200", body)}).putExtra("format", "3gpp");
        // Exactly one registered receiver must match the intent, so the broadcast below reaches
        // the app's receiver.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(sms).size());
        app.sendBroadcast(sms);
    }

    @Test
    public void smsEndingWithOtpOpensSelectGame() {
        receive("Your GotGame code is " + otp);
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(SelectGame.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void smsWithOtherCodeIsIgnored() {
        // Picks a code that is never equal to the stored OTP.
        receive("Your GotGame code is " + (otp.equals("9999") ? "8888" : "9999"));
        // Idling once lets any start the receiver queued be recorded before the null check.
        TestSupport.waitFor(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
