/*
 * Builds a plain-text share intent holding an invitation and a store link, then lets the user pick
 * the app that sends it.
 */
package com.example.appslure.gotgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Opened by the SHARE row of the drawer: one Invite button that sends the app's store link.
 */
public class InviteActivity extends Activity {
    Button inviteBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        inviteBtn = (Button) findViewById(R.id.inviteBtn);
        inviteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // getPackageName makes the link point to this app's own store listing.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Join me on GotGame and play with me: "
                        + "http://play.google.com/store/apps/details?id=" + getPackageName());
                // Wrapping the intent in a chooser shows the app list on every tap instead of
                // reusing a default.
                startActivity(Intent.createChooser(sendIntent, "Invite a friend"));
            }
        });
    }
}
