/*
 * Shows a four-page image walkthrough inside a HowItWorkContainer, with buttons leading to
 * SelectGame, SignUpScreen or LandingScreen. onCreate attaches MyPagerAdapter to the container's
 * pager. It then passes the dot buttons, the layout, the three buttons and the "page" extra to
 * HowItWorkContainer.buttonId, whose static fields the container reads on each page change. It
 * also stores a game count of 1 in shared preferences and sends an analytics screen event.
 */
package com.example.appslure.gotgame;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.example.appslure.gotgame.constant.GameSelected;
import com.example.appslure.gotgame.constant.ProfiLePageGame;
import com.example.appslure.gotgame.constant.ToggleButtonRecord;
import com.google.android.gms.analytics.HitBuilders;

public class HowItWorkSecond extends Activity {
	HowItWorkContainer mContainer;
	private static final float MIN_SCALE = 0.85f;
	private static final float MIN_ALPHA = 0.5f;
	Button getStarted,signup,login;
	Intent intent;
	ImageButton one,two,three,four,five,six,seven;
	ImageView imageView,imageView2,imageView3,imageView4,imageView5;
	Button btn;
	String pageType;
	ProgressDialog pd;
	ProfiLePageGame profiLePageGame;
	String totalGameName,numberOfGame;
	LinearLayout linearLayout;
	private float scale = 0.9f;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		pd=new ProgressDialog(this);

		setContentView(R.layout.activity_how_it_work_second);
		intent=getIntent();
		linearLayout=(LinearLayout)findViewById(R.id.first);
		getStarted=(Button)findViewById(R.id.started_btn);
		signup=(Button)findViewById(R.id.signupBtn);
		login=(Button)findViewById(R.id.loginBtn);
		mContainer = (HowItWorkContainer)findViewById(R.id.pager_container);
		ViewPager pager = mContainer.getViewPager();
			imageView=(ImageView)findViewById(R.id.message1);
		pageType=intent.getStringExtra("page");


		one=(ImageButton)findViewById(R.id.oneaa);
		two=(ImageButton)findViewById(R.id.twoaa);
		three=(ImageButton)findViewById(R.id.threeaa);
		four=(ImageButton)findViewById(R.id.fouraa);
		five=(ImageButton)findViewById(R.id.fiveaa);
		six=(ImageButton)findViewById(R.id.sixaa);
		seven=(ImageButton)findViewById(R.id.sevenaa);
		profiLePageGame=new ProfiLePageGame();
		Intent intent = getIntent();
		totalGameName = intent.getStringExtra("noOfGame");
		ToggleButtonRecord toggleButtonRecord =(ToggleButtonRecord)intent.getSerializableExtra("ToggleButtonRecord");
		// gameSelected is handed to the adapter as it is, and getSerializableExtra gives null when
		// the intent lacks that extra.
		GameSelected gameSelected =(GameSelected)getIntent().getSerializableExtra("GameSelected");



		// The game count is fixed at 1 and stored under Constant.numberOfGame. The adapter keeps
		// pageCount but always reports four pages.
		numberOfGame=String.valueOf(1);
		int pageCount=1;
		Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.numberOfGame, numberOfGame);
		final MyPagerAdapter adapter = new MyPagerAdapter(getApplicationContext(),pageCount,gameSelected);
		pager.setAdapter(adapter);
		// The container inflated from the layout keeps its pager listener. Since buttonId writes
		// static fields, that inflated instance sees the views passed next, even though mContainer
		// now refers to this separate, unattached one.
		mContainer = new HowItWorkContainer(getApplicationContext());
		HowItWorkContainer.buttonId(one, two, three, four, five, six, seven,linearLayout,getStarted,signup,login,pageType,getApplicationContext());

		

		// A limit equal to the page count keeps all four pages alive, so swiping does not recreate
		// or destroy them.
		pager.setOffscreenPageLimit(adapter.getCount());
		// The 15 pixel margin separates pages, and unclipped children let neighbours draw beyond
		// the pager's bounds, matching the container's own setup.
		pager.setPageMargin(15);
		pager.setClipChildren(false);





		btn = (Button) findViewById(R.id.imgSliding);

		try {
			// Get the default tracker
			MyApp.tracker().setScreenName("ImageSliding Screen");
			MyApp.tracker().send(
					new HitBuilders.EventBuilder("UI", "OPEN").setLabel(
							"ImageSliding Screen").build());
		} catch (Exception e) {
			e.printStackTrace();
		}

		getStarted.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// This activity is not finished before starting the chosen screen; the same holds
				// for the sign up and log in buttons.
				Intent intent=new Intent(getApplicationContext(), SelectGame.class);
				startActivity(intent);


			}
		});


		signup.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(getApplicationContext(), SignUpScreen.class);
				startActivity(intent);



			}
		});
		login.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent=new Intent(getApplicationContext(), LandingScreen.class);
				startActivity(intent);


			}
		});

	}
	private class MyPagerAdapter extends PagerAdapter
	{
		Context context;
		int pageCount;
		GameSelected gameSelected;       
		/**
		 * One drawable per page, indexed by pager position. Its length must stay at least
		 * getCount, or instantiateItem throws ArrayIndexOutOfBoundsException.
		 */
		int[] imgArray = { R.drawable.hiw1,
				R.drawable.hiw3,
				R.drawable.hiw5,
				R.drawable.hiw7,

		};

		MyPagerAdapter(Context contex,int count,GameSelected gameSelected)
		{
			this.context=contex;
			System.out.println("Total values"+count);
			pageCount = count;
			this.gameSelected=gameSelected;        
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the ImageView itself as the page key, so an identity
			// comparison is enough.
			return view == object;
		}

		@Override
		public int getCount() {
			return 4;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ViewPager vp = (ViewPager)container;
			ImageView imageView=new ImageView(context);
			  imageView.setImageResource(imgArray[position]);

			vp.addView(imageView);

			return imageView;
		}



		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			System.out.println("Position of the swaping number-------->"+position);
			// Removes the view that instantiateItem added and returned as the key.
			container.removeView((View) object);
		}



	}


}
