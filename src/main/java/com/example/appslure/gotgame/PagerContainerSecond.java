/*
 * A FrameLayout that hosts a ViewPager as its first child, shows the neighbouring pages and
 * forwards centre-shifted touches to the pager, as PagerContainer does. When a page is selected,
 * the five static buttons are reset to their default drawables. The page position is then copied
 * into the static position field. reversePosition stores the matching game name in shared
 * preferences under Constant.nameOfGame and sets Constant.createtitle. buttonId must be called
 * before the first page selection, because the buttons and context it stores are used there.
 */
package com.example.appslure.gotgame;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;

public class PagerContainerSecond extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ViewPager mPager;
    boolean mNeedsRedraw = false;
    private Point mCenter = new Point();
    private Point mInitialTouch = new Point();
    /**
     * Static fields, shared by every instance and set only through buttonId.
     */
    static ImageButton one,two,three,four,five;
    /**
     * In onPageSelected and onPageScrolled, a parameter named position hides this field;
     * positionImage is what copies the page index into it.
     */
    static int position,imgposition=0;
    static Context mContext;


    /**
     * Only the XML-inflation constructors exist, so this view is built from a layout.
     */
    public PagerContainerSecond(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagerContainerSecond(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Unlike PagerContainer's version, this one takes no skill image.
     */
    public static void buttonId(ImageButton buttonOne, ImageButton buttonTwo, ImageButton buttonThree,ImageButton buttonFour,ImageButton buttonFive,Context ctx){

        mContext=ctx;
        System.out.println("image button is called in create game page");

        one=buttonOne;
        two=buttonTwo;
        three=buttonThree;
        four=buttonFour;
        five=buttonFive;

    }
    public static void positionImage(int pagePosition){
        position=pagePosition;

    }
    private void init() {
        //Disable clipping of children so non-selected pages are visible
        setClipChildren(false);

        //Child clipping doesn't work with hardware acceleration, so use a software layer
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onFinishInflate() {
        try {
            // A first child that is not a ViewPager fails here and is rethrown as
            // IllegalStateException.
            mPager = (ViewPager) getChildAt(0);
            mPager.setOnPageChangeListener(this);
        } catch (Exception e) {
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }
    }

    public ViewPager getViewPager() {
        return mPager;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mCenter.x = w / 2;
        mCenter.y = h / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only ACTION_DOWN records the start point; the rest of the gesture reuses it.
                mInitialTouch.x = (int) ev.getX();
                mInitialTouch.y = (int) ev.getY();
                break;
            default:
                break;
        }

        // For example, with a 600x400 container and a touch down at (100,50), every event in the
        // gesture is shifted by (+200,+150).
        ev.offsetLocation(
                mCenter.x - mInitialTouch.x,
                mCenter.y - mInitialTouch.y);
        return mPager.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Repaints the visible side pages only while a scroll is in progress.
        if (mNeedsRedraw)
            invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        System.out.println("new positon------>"+position);
        imgposition=position;
        // All buttons are reset, but no saved choice is read back to highlight one.
        one.setBackgroundResource(R.drawable.one1);
        two.setBackgroundResource(R.drawable.two2);
        three.setBackgroundResource(R.drawable.three3);
       four.setBackgroundResource(R.drawable.fouor4);
        five.setBackgroundResource(R.drawable.five5);

        // The page index passes through the static field because reversePosition reads the field,
        // not a parameter.
        positionImage(position);
        reversePosition();
    }



    @Override
    public void onPageScrollStateChanged(int state) {
        mNeedsRedraw = (state != ViewPager.SCROLL_STATE_IDLE);
    }

    /**
     * The page order differs from PagerContainer's: page 0 is football and page 2 is cricket. Each
     * case writes the game name to Constant.nameOfGame and sets Constant.createtitle. A position
     * outside 0 to 4 leaves both unchanged.
     */
    public void reversePosition(){
        if (position == 0) {

            // The stored name is overwritten on every page selection, so it always reflects the
            // page last selected.
            Configuration.setSharedPrefrenceValue(mContext,Constant.PREFS_NAME,Constant.nameOfGame, "football");

            Constant.createtitle = Constant.createfootball;
            Configuration.getSharedPrefrenceValue(mContext, Constant.createfootball);

        }

        if (position == 1) {
            Configuration.setSharedPrefrenceValue(mContext,Constant.PREFS_NAME,Constant.nameOfGame, "basketball");

            Constant.createtitle = Constant.createbasketball;
            Configuration.getSharedPrefrenceValue(mContext,Constant.createbasketball);

        }
        if (position == 2) {
            Configuration.setSharedPrefrenceValue(mContext,Constant.PREFS_NAME,Constant.nameOfGame, "cricket");

            Constant.createtitle = Constant.createcricket;
            Configuration.getSharedPrefrenceValue(mContext, Constant.createcricket);

        }
        if (position == 3) {
            Configuration.setSharedPrefrenceValue(mContext,Constant.PREFS_NAME,Constant.nameOfGame, "tennis");

            Constant.createtitle = Constant.createlawntennis;
            Configuration.getSharedPrefrenceValue(mContext,Constant.createlawntennis);

        }

        if (position == 4) {
            Configuration.setSharedPrefrenceValue(mContext,Constant.PREFS_NAME,Constant.nameOfGame, "badminton");

            Constant.createtitle = Constant.createbadminton;
            Configuration.getSharedPrefrenceValue(mContext, Constant.createbadminton);

        }
    }




}
