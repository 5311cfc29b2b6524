/*
 * Loads the payment page into the WebView, passing the stored user id and the amount extra as
 * query parameters.
 */
package com.example.appslure.gotgame;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;

import java.net.URI;

/**
 * Shows the payment page for the amount chosen on KicksActivity. The page belongs to the payment
 * provider; this screen only displays it.
 */
public class GotGameWebView extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_got_game_web_view);
        webView = (WebView) findViewById(R.id.paymentWebView);
        String amount = getIntent().getStringExtra("amount");
        String userId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.user_id);
        try {
            // The multi-argument URI constructor quotes characters that are illegal in a query,
            // and toASCIIString escapes non-ASCII ones. A missing amount extra is concatenated as
            // the text null. A malformed URI is printed and leaves the WebView empty.
            URI uri = new URI("http", "www.sportsapp.example",
                    "/webservices/payment.php", "user_id=" + userId + "&amount=" + amount, null);
            System.out.println("URI at the payment page" + uri);
            webView.loadUrl(uri.toASCIIString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
