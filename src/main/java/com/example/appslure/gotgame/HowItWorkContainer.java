/*
 * Wraps a ViewPager, which must be the first child, so that touches anywhere on this frame drive
 * the pager and neighbouring pages stay visible. The hosting activity must call the static
 * buttonId first to hand over the seven dot buttons, the layout, the three buttons and a page
 * type. onPageSelected then reads those static fields to darken one dot and decide which buttons
 * show. Because these fields are static, every instance shares them. While the pager is not idle,
 * each scroll callback invalidates the frame so it redraws.
 */
package com.example.appslure.gotgame;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class HowItWorkContainer extends FrameLayout implements ViewPager.OnPageChangeListener
{   static int position;
	private ViewPager mPager;
	boolean mNeedsRedraw = false;
	 static ImageView imageView;
	 static ImageButton one,two,three,four,five,six,seven;
	 static Button getStartedbtn,signupBtn,loginBtn;
	 static LinearLayout linearLayout;
	 static String pageType;
	 
	
	private Point mCenter = new Point();
	private Point mInitialTouch = new Point();

	public HowItWorkContainer(Context context)
	{
		super(context);
		init();
	}

	public HowItWorkContainer(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public HowItWorkContainer(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}
	static Context mContext;
	
	
	/**
	 * Stores the views and the page type for onPageSelected, which dereferences them without null
	 * checks, so this must run before the user can swipe; a later call replaces all of them.
	 */
	public static  void buttonId(ImageButton buttonOne,ImageButton buttonTwo,ImageButton buttonThree,ImageButton buttonFour,ImageButton buttonFive,ImageButton buttonSix,ImageButton buttonSeven,LinearLayout layout,Button getStartedButton,Button signupButton,Button loginButton,String type,Context context)
	{
		mContext = context;
		System.out.println("image button is called in create game page"+buttonOne+"  "+buttonTwo+" "+buttonThree);
		one=buttonOne;
		two=buttonTwo;
		three=buttonThree;
		four=buttonFour;
		five=buttonFive;
		six=buttonSix;
		seven=buttonSeven;
		linearLayout=layout;
		getStartedbtn=getStartedButton;
		pageType=type;
		signupBtn=signupButton;
		loginBtn=loginButton;
		
		
		
	}
	public static void positionImage(int number){
		position=number;
	}

	private void init()
	{  
		//disable child clipping which prevents us from seeing the pages
		setClipChildren(false);

		//render this container in a software layer
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	
	
	@Override
	protected void onFinishInflate()
	{
		try
		{
			// A missing child (null) and a child of another type both fail here and surface as
			// IllegalStateException.
			mPager = (ViewPager)getChildAt(0);
			mPager.setOnPageChangeListener(this);
		}
		catch (Exception e)
		{
			throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
		}
	}

	public ViewPager getViewPager()
	{
		return mPager;
	}

	
	
	

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		mCenter.x = w / 2;
		mCenter.y = h / 2;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			mInitialTouch.x = (int)ev.getX();
			mInitialTouch.y = (int)ev.getY();

		}

		// Each event is shifted by the center minus the down point, so a gesture begins at the
		// pager's center wherever it started. Example: on a 400x200 frame the center is (200,100).
		// A down at (50,80) gives an offset of (150,20), and a later move at (90,80) reaches the
		// pager as (240,100).
		ev.offsetLocation(mCenter.x - mInitialTouch.x, mCenter.y - mInitialTouch.y);
		return mPager.dispatchTouchEvent(ev);
	}
  static int imgposition=0;
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// mNeedsRedraw is set in onPageScrollStateChanged, so invalidation happens only while
		// dragging or settling.
		if (mNeedsRedraw) invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		System.out.println("position--------------->"+position);
		
		System.out.println("image position page is called");
		
		// Dots one to six are reset first and seven is not, so each branch below sets seven
		// itself.
		imgposition=position;
		
		one.setBackgroundResource(R.drawable.point);
		two.setBackgroundResource(R.drawable.point);
		three.setBackgroundResource(R.drawable.point);
		four.setBackgroundResource(R.drawable.point);
		five.setBackgroundResource(R.drawable.point);
		six.setBackgroundResource(R.drawable.point);
		
		
		// Positions 0 to 2 darken the matching dot, keep the layout visible and hide all three
		// buttons. The checks are separate ifs, but at most one matches a given position. A
		// position above 3 gets only the reset above.
		if(position==0)
		{
			one.setBackgroundResource(R.drawable.point_black);
			two.setBackgroundResource(R.drawable.point);
			three.setBackgroundResource(R.drawable.point);
			four.setBackgroundResource(R.drawable.point);
			five.setBackgroundResource(R.drawable.point);
			six.setBackgroundResource(R.drawable.point);
			seven.setBackgroundResource(R.drawable.point);
			linearLayout.setVisibility(View.VISIBLE);
			getStartedbtn.setVisibility(View.GONE);
			signupBtn.setVisibility(View.GONE);
			loginBtn.setVisibility(View.GONE);
			
		
		} if(position==1)
		{
			one.setBackgroundResource(R.drawable.point);
			two.setBackgroundResource(R.drawable.point_black);
			three.setBackgroundResource(R.drawable.point);
			four.setBackgroundResource(R.drawable.point);
			five.setBackgroundResource(R.drawable.point);
			six.setBackgroundResource(R.drawable.point);
			seven.setBackgroundResource(R.drawable.point);
			linearLayout.setVisibility(View.VISIBLE);
			getStartedbtn.setVisibility(View.GONE);
			signupBtn.setVisibility(View.GONE);
			loginBtn.setVisibility(View.GONE);
			
		}
		if(position==2)
		{
			one.setBackgroundResource(R.drawable.point);
			two.setBackgroundResource(R.drawable.point);
			three.setBackgroundResource(R.drawable.point_black);
			four.setBackgroundResource(R.drawable.point);
			five.setBackgroundResource(R.drawable.point);
			six.setBackgroundResource(R.drawable.point);
			seven.setBackgroundResource(R.drawable.point);
			signupBtn.setVisibility(View.GONE);
			loginBtn.setVisibility(View.GONE);
			linearLayout.setVisibility(View.VISIBLE);
			getStartedbtn.setVisibility(View.GONE);
		}
		if(position==3)
		{
			one.setBackgroundResource(R.drawable.point);
			two.setBackgroundResource(R.drawable.point);
			three.setBackgroundResource(R.drawable.point);
			four.setBackgroundResource(R.drawable.point_black);
			five.setBackgroundResource(R.drawable.point);
			six.setBackgroundResource(R.drawable.point);
			seven.setBackgroundResource(R.drawable.point);
			linearLayout.setVisibility(View.VISIBLE);
			getStartedbtn.setVisibility(View.GONE);
			// Type "d", in any case, keeps the layout and hides the buttons. Any other type hides
			// the layout, shows sign up and log in, and also darkens dot seven alongside dot four.
			if(pageType.equalsIgnoreCase("d"))
			{
				signupBtn.setVisibility(View.GONE);
				loginBtn.setVisibility(View.GONE);
				getStartedbtn.setVisibility(View.GONE);
			}else
			{
				getStartedbtn.setVisibility(View.GONE);
				linearLayout.setVisibility(View.GONE);
				signupBtn.setVisibility(View.VISIBLE);
				loginBtn.setVisibility(View.VISIBLE);
				seven.setBackgroundResource(R.drawable.point_black);
			}
		}
		
	}

	
	@Override
	public void onPageScrollStateChanged(int state) {
		mNeedsRedraw = (state != ViewPager.SCROLL_STATE_IDLE);
	}
}
