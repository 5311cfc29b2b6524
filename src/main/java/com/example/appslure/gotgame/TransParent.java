/*
 * Shows a transparent overlay window, anchored to the bottom and sized to the full display, with
 * location, search, create and close controls. onCreate sizes the window from the display's pixel
 * dimensions and makes its background transparent. It then slides four views up from below and
 * wires each button to open its screen: GoogleMapIntegration, FilterGame or CreateGame. The close
 * icon starts a spin and finishes the activity.
 */
package com.example.appslure.gotgame;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class TransParent extends ActionBarActivity {
ImageButton locationBtn,plusSign,searchBtn;
    TextView venue;
    ImageView closePopup;
    int pop_height = 450;
    int pop_width = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trans_parent);
        // Reads the display size in pixels so the window can be stretched to match it.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

            locationBtn=(ImageButton)findViewById(R.id.locationBtn);
             searchBtn=(ImageButton)findViewById(R.id.searchBtn);
            venue=(TextView)findViewById(R.id.venueSearch);
            locationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), GoogleMapIntegration.class);
                    startActivity(intent);

                }
            });
            searchBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), FilterGame.class);
                    startActivity(intent);
                }
            });
            // The window's own params object is changed and then written back with setAttributes
            // so the new size takes effect. BOTTOM gravity anchors the window to the screen's
            // lower edge, and the transparent drawable leaves uncovered areas unpainted.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.height = height ;
            params.width = width ;
            getWindow().setAttributes(params);
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


        plusSign=(ImageButton) findViewById(R.id.plusSign);
        // The view starts 1000 px below its position and rises into place over 300 ms with no
        // repeat; fillAfter keeps the end position. This same instance is started on all four
        // views, so they move in step.
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 1000.0f, 0.0f);
        animation.setDuration(300);  // animation duration
        animation.setRepeatCount(0);  // animation repeat count
        animation.setRepeatMode(Animation.RESTART);   // restart mode
        animation.setFillAfter(true);
        locationBtn.startAnimation(animation);

        TranslateAnimation animation1 = new TranslateAnimation(0.0f, 0.0f, 1000.0f, 0.0f);
        animation1.setDuration(300);  // animation duration
        animation1.setRepeatCount(0);  // animation repeat count
        animation1.setRepeatMode(Animation.RESTART);   // restart mode
        animation1.setFillAfter(true);
        plusSign.startAnimation(animation);

        TranslateAnimation animation2 = new TranslateAnimation(0.0f, 0.0f, 1000.0f, 0.0f);
        animation2.setDuration(300);  // animation duration
        animation2.setRepeatCount(0);  // animation repeat count
        animation2.setRepeatMode(Animation.RESTART);   // restart mode
        animation2.setFillAfter(true);
        searchBtn.startAnimation(animation);

        TranslateAnimation animation22 = new TranslateAnimation(0.0f, 0.0f, 1000.0f, 0.0f);
        animation22.setDuration(300);  // animation duration
        animation22.setRepeatCount(0);  // animation repeat count
        animation22.setRepeatMode(Animation.RESTART);   // restart mode
        animation22.setFillAfter(true);
        venue.startAnimation(animation);


        closePopup = (ImageView) findViewById(R.id.closepopup);
        closePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rotates from 360 to 0 degrees about the icon's centre (0.5 of its own width and
                // height) at a linear rate, 500 ms per pass; a repeat count of 2 gives three
                // passes. finish is called straight after the spin starts, and again 40 ms later
                // from a handler.
                RotateAnimation rAnim = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                rAnim.setRepeatCount(2);
                rAnim.setInterpolator(new LinearInterpolator());
                rAnim.setDuration(500);
                rAnim.setFillEnabled(true);
                closePopup.startAnimation(rAnim);
                finish();
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        finish();
                    }
                }, 40);
            }
        });
        plusSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is not finished here, so the overlay stays in the back stack
                // beneath CreateGame.
                Intent intent = new Intent(getApplicationContext(), CreateGame.class);
                startActivity(intent);
            }
        });

        }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_trans_parent, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // The settings item is consumed with no action.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
