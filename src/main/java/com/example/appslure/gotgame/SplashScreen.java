/*
 * Runs a five-second splash. Two images slide in from opposite sides and a tracker event is sent.
 * The title fades in after two seconds, and at five seconds saved preferences choose the next
 * screen. With no user id the app goes to HowItWorkSecond with page "o"; with an id and a
 * verification value it goes to SkillLevelAdapter; with an id but no verification value it goes to
 * LandingScreen. The splash activity is not finished after it navigates.
 */
package com.example.appslure.gotgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.google.android.gms.analytics.HitBuilders;

public class SplashScreen extends Activity {
	int SPLASH_TIME = 5000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		final ImageView title=(ImageView)findViewById(R.id.title);
		final ImageView left = (ImageView) findViewById(R.id.left);
		final ImageView right=(ImageView) findViewById(R.id.right);
		final Animation fade_in = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		AnimationUtils.loadAnimation(this, R.anim.slide_in);
		// The image starts 1000 px to the right and slides to its layout position over 1.5 s;
		// fillAfter keeps it at the end position.
		TranslateAnimation slideInFromRight = new TranslateAnimation(1000.0f, 0.0f, 0.0f, 0.0f);
		slideInFromRight.setDuration(1500);  // animation duration
		slideInFromRight.setRepeatCount(0);  // animation repeat count
		slideInFromRight.setRepeatMode(Animation.RESTART);   // restart mode
		slideInFromRight.setFillAfter(true);
		right.startAnimation(slideInFromRight);
		// Mirror of the right-hand slide, starting 1000 px to the left.
		TranslateAnimation slideInFromLeft = new TranslateAnimation(-1000.0f, 0.0f, 0.0f, 0.0f);
		slideInFromLeft.setDuration(1500);  // animation duration
		slideInFromRight.setRepeatCount(0);  // animation repeat count
		slideInFromRight.setRepeatMode(Animation.RESTART);   // restart mode
		slideInFromRight.setFillAfter(true);
		left.startAnimation(slideInFromLeft);

		// Tracker failures are printed and ignored, so the splash still moves on.
		try{
			MyApp.tracker().setScreenName("Splash Screen");
			MyApp.tracker().send(new HitBuilders.EventBuilder()
							.setCategory("UI")
							.setAction("OPEN")
							.setLabel("Splash Screen")
							.build()
			);

		}catch (Exception e){
			e.printStackTrace();
		}






		// Both handlers are posted on the main thread during onCreate, so their delays count from
		// the same moment: 2000 ms for the title and SPLASH_TIME (5000 ms) for navigation.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				System.out.println("insdid the first");
				title.setVisibility(View.VISIBLE);
				title.startAnimation(fade_in);
			}
		}, 2000);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// Preferences are read when the navigation runs, not when the splash starts, so
				// values written during the five seconds are seen.
				String usrId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.user_id);
				String userveryFy = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.user_veryfy);
				if (usrId == null) {
					startActivity(new Intent(SplashScreen.this, HowItWorkSecond.class)
							.putExtra("page", "o"));

				} else if (userveryFy != null) {
					startActivity(new Intent(SplashScreen.this, SkillLevelAdapter.class));

				} else if (userveryFy == null) {
					startActivity(new Intent(SplashScreen.this, LandingScreen.class));

				}


			}

		}, SPLASH_TIME);
	}
}
