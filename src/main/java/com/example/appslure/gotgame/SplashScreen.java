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
		final ImageView text=(ImageView)findViewById(R.id.title);
		final ImageView test_logo = (ImageView) findViewById(R.id.left);
		final ImageView right=(ImageView) findViewById(R.id.right);
		ImageView view = (ImageView) findViewById(R.id.title);
		final Animation fade_in = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		AnimationUtils.loadAnimation(this, R.anim.slide_in);
		TranslateAnimation animation1 = new TranslateAnimation(1000.0f, 0.0f, 0.0f, 0.0f);
		animation1.setDuration(1500);  // animation duration
		animation1.setRepeatCount(0);  // animation repeat count
		animation1.setRepeatMode(1);   // restart mode
		animation1.setFillAfter(true);
		right.startAnimation(animation1);
		TranslateAnimation animation11 = new TranslateAnimation(-1000.0f, 0.0f, 0.0f, 0.0f);
		animation11.setDuration(1500);  // animation duration
		animation1.setRepeatCount(0);  // animation repeat count
		animation1.setRepeatMode(1);   // restart mode
		animation1.setFillAfter(true);
		test_logo.startAnimation(animation11);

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






		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				System.out.println("insdid the first");
				text.setVisibility(View.VISIBLE);
				text.startAnimation(fade_in);
			}
		}, 2000);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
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
