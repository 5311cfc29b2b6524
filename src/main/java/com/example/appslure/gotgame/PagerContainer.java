/*
 * A FrameLayout that hosts a ViewPager as its first child and lets the pages beside the current
 * one stay visible by turning off child clipping. Every touch on the container is shifted so that
 * the gesture starts at the container centre, then handed to the pager, so swipes in the side
 * margins still move it. When a page is selected, the five static buttons are reset and the page
 * position is mapped through pageSport to a sport. The choice saved in shared preferences for that
 * sport then highlights one button and sets the skill image, or hides the image when nothing is
 * saved. The buttons, image, context and sport index are static and shared by every instance, so
 * buttonId must be called before the first page selection.
 */
package com.example.appslure.gotgame;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;

public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ViewPager mPager;
    /**
     * True while the pager is being dragged or is settling, so onPageScrolled repaints the visible
     * side pages during that time.
     */
    boolean mNeedsRedraw = false;
    /**
     * Half the container's width and height, refreshed in onSizeChanged and used as the target
     * point for touch offsets.
     */
    private Point mCenter = new Point();
    /**
     * The point where the current gesture began; it is only updated on ACTION_DOWN.
     */
    private Point mInitialTouch = new Point();
    static ImageButton one,two,three,four,five;
    static ImageView imageView;
    /**
     * sportIndex is written by positionImage and read by reversePosition. imgposition holds the
     * last selected page.
     */
    static int sportIndex,imgposition=0;
    // sport index (0 cricket, 1 football, 2 basketball, 3 tennis, 4 badminton) of each page
    static int[] pageSport = {0, 1, 2, 3, 4};
    /**
     * The context used by reversePosition to read the saved choices.
     */
    static Context mContext;


    /**
     * Every constructor calls init, so clipping is set up the same way whether the view is built
     * in code or inflated from XML.
     */
    public PagerContainer(Context context) {
        super(context);
        init();
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Stores the caller's five buttons, skill image and context in static fields. onPageSelected
     * dereferences all of them, so this call has to come first.
     */
    public static void buttonId(ImageButton buttonOne, ImageButton buttonTwo, ImageButton buttonThree,ImageButton buttonFour,ImageButton buttonFive,ImageView skillText,Context ctx){

        mContext=ctx;
        System.out.println("image button is called in create game page");

        one=buttonOne;
        two=buttonTwo;
        three=buttonThree;
        four=buttonFour;
        five=buttonFive;
        imageView=skillText;

    }
    /**
     * Only records the sport index; nothing is redrawn until reversePosition reads it.
     */
    public static void positionImage(int sport){
        sportIndex=sport;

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
            // A missing first child or one of another type fails here, and the error is rethrown
            // as IllegalStateException, so the layout must put the ViewPager first. The container
            // registers itself as the pager's page listener.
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
                // Later events in the gesture reuse this point, so the offset stays the same for
                // the whole drag.
                mInitialTouch.x = (int) ev.getX();
                mInitialTouch.y = (int) ev.getY();
                break;
            default:
                break;
        }

        // For example, with a 600x400 container the centre is (300,200). A touch down at (50,180)
        // gives an offset of (+250,+20), so the pager receives the gesture as if it began at its
        // centre.
        ev.offsetLocation(
                mCenter.x - mInitialTouch.x,
                mCenter.y - mInitialTouch.y);
        return mPager.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Redrawing only while mNeedsRedraw is set avoids repainting on every scroll callback once
        // the pager is idle.
        if (mNeedsRedraw)
            invalidate();
    }

    @Override
    public void onPageSelected(int position) {
         System.out.println("position--------------->" + position);

        System.out.println("image position page is called");
        imgposition=position;

        // Every button goes back to its unselected drawable before reversePosition highlights at
        // most one of them.
        one.setBackgroundResource(R.drawable.one1);
        two.setBackgroundResource(R.drawable.two2);
        three.setBackgroundResource(R.drawable.three3);
        four.setBackgroundResource(R.drawable.fouor4);
        five.setBackgroundResource(R.drawable.five5);
        // The skill text shows again; reversePosition hides it when this page's sport has no
        // saved choice.
        imageView.setVisibility(VISIBLE);

        // For example, page 2 maps to sport 2, so reversePosition reads the basketball key.
        positionImage(pageSport[position]);
        reversePosition();
    }



    @Override
    public void onPageScrollStateChanged(int state) {
        // Any state other than idle (dragging or settling) turns on redraws in onPageScrolled.
        mNeedsRedraw = (state != ViewPager.SCROLL_STATE_IDLE);
    }

    /**
     * Each branch points Constant.title at the current sport's key and reads the choice saved
     * under that key. A null value hides the skill image. A value that matches one of the five
     * highlights that button and sets the matching skill image. A value that matches none leaves
     * every button at its default and keeps the image visible with its previous drawable. An index
     * outside 0 to 4 changes nothing.
     */
    public void reversePosition() {
        if (sportIndex == 0) {
            // Constant.title is rewritten on every selection, so it always names the sport of the
            // page last shown.
            Constant.title = Constant.cricket;
            String savedChoice = Configuration.getSharedPrefrenceValue(mContext, Constant.cricket);
            if (savedChoice != null) {

                // Cricket choices end in "c": "onec" through "fivec" select buttons one through
                // five.
                if (savedChoice.equals("onec")) {
                    one.setBackgroundResource(R.drawable.oneclick1);
                    imageView.setBackgroundResource(R.drawable.onetext);
                }
                if (savedChoice.equals("twoc")) {
                    two.setBackgroundResource(R.drawable.twoclick2);
                    imageView.setBackgroundResource(R.drawable.twotext);

                }
                if (savedChoice.equals("threec")) {
                    three.setBackgroundResource(R.drawable.threeclick3);
                    imageView.setBackgroundResource(R.drawable.threetext);

                }
                if (savedChoice.equals("fourc")) {
                    four.setBackgroundResource(R.drawable.fourclick4);
                    imageView.setBackgroundResource(R.drawable.fourtext);

                }
                if (savedChoice.equals("fivec")) {
                    five.setBackgroundResource(R.drawable.fiveclick5);
                    imageView.setBackgroundResource(R.drawable.fivetext);

                }
            }else {

                // With no saved choice for this sport, the skill text is hidden until a page with
                // a choice is selected.
                imageView.setVisibility(GONE);
            }

        }

        // Football choices use the suffix "f".
        if (sportIndex == 1) {
            Constant.title = Constant.football;
            String savedChoice = Configuration.getSharedPrefrenceValue(mContext, Constant.football);
            if (savedChoice != null) {
                if (savedChoice.equals("onef")) {
                    one.setBackgroundResource(R.drawable.oneclick1);
                    imageView.setBackgroundResource(R.drawable.onetext);
                }

                if (savedChoice.equals("twof")) {
                    two.setBackgroundResource(R.drawable.twoclick2);
                    imageView.setBackgroundResource(R.drawable.twotext);
                }
                if (savedChoice.equals("threef")) {
                    three.setBackgroundResource(R.drawable.threeclick3);
                    imageView.setBackgroundResource(R.drawable.threetext);
                }
                if (savedChoice.equals("fourf")) {
                    four.setBackgroundResource(R.drawable.fourclick4);
                    imageView.setBackgroundResource(R.drawable.fourtext);
                }
                if (savedChoice.equals("fivef")) {
                    five.setBackgroundResource(R.drawable.fiveclick5);
                    imageView.setBackgroundResource(R.drawable.fivetext);
                }
            } else {

                imageView.setVisibility(GONE);
            }

        }
        // Basketball choices use the suffix "b".
        if (sportIndex == 2) {
            Constant.title = Constant.basketbal;
            String savedChoice = Configuration.getSharedPrefrenceValue(mContext, Constant.basketbal);
            if (savedChoice != null) {
                if (savedChoice.equals("oneb")) {
                    one.setBackgroundResource(R.drawable.oneclick1);
                    imageView.setBackgroundResource(R.drawable.onetext);
                }
                if (savedChoice.equals("twob")) {
                    two.setBackgroundResource(R.drawable.twoclick2);
                    imageView.setBackgroundResource(R.drawable.twotext);
                }
                if (savedChoice.equals("threeb")) {
                    three.setBackgroundResource(R.drawable.threeclick3);
                    imageView.setBackgroundResource(R.drawable.threetext);
                }
                if (savedChoice.equals("fourb")) {
                    four.setBackgroundResource(R.drawable.fourclick4);
                    imageView.setBackgroundResource(R.drawable.fourtext);
                }
                if (savedChoice.equals("fiveb")) {
                    five.setBackgroundResource(R.drawable.fiveclick5);
                    imageView.setBackgroundResource(R.drawable.fivetext);
                }
            } else {
                imageView.setVisibility(GONE);
            }

        }
        // Tennis choices use the suffix "l".
        if (sportIndex == 3) {
            Constant.title = Constant.lawntennis;
            String savedChoice = Configuration.getSharedPrefrenceValue(mContext, Constant.lawntennis);
            if (savedChoice != null) {

                if (savedChoice.equals("onel")) {
                    one.setBackgroundResource(R.drawable.oneclick1);
                    imageView.setBackgroundResource(R.drawable.onetext);
                }
                if (savedChoice.equals("twol")) {
                    two.setBackgroundResource(R.drawable.twoclick2);
                    imageView.setBackgroundResource(R.drawable.twotext);
                }
                if (savedChoice.equals("threel")) {
                    three.setBackgroundResource(R.drawable.threeclick3);
                    imageView.setBackgroundResource(R.drawable.threetext);
                }
                if (savedChoice.equals("fourl")) {
                    four.setBackgroundResource(R.drawable.fourclick4);
                    imageView.setBackgroundResource(R.drawable.fourtext);
                }
                if (savedChoice.equals("fivel")) {
                    five.setBackgroundResource(R.drawable.fiveclick5);
                    imageView.setBackgroundResource(R.drawable.fivetext);
                }
            } else {
                imageView.setVisibility(GONE);
            }

        }
        // Badminton choices use the suffix "bm", so "fivebm" is distinct from basketball's
        // "fiveb".
        if (sportIndex == 4) {
            Constant.title = Constant.badminton;
            String savedChoice = Configuration.getSharedPrefrenceValue(mContext, Constant.badminton);
            if (savedChoice != null) {

                if (savedChoice.equals("onebm")) {
                    one.setBackgroundResource(R.drawable.oneclick1);
                    imageView.setBackgroundResource(R.drawable.onetext);
                }
                if (savedChoice.equals("twobm")) {
                    two.setBackgroundResource(R.drawable.twoclick2);
                    imageView.setBackgroundResource(R.drawable.twotext);
                }

                if (savedChoice.equals("threebm")) {
                    three.setBackgroundResource(R.drawable.threeclick3);
                    imageView.setBackgroundResource(R.drawable.threetext);
                }
                if (savedChoice.equals("fourbm")) {
                    four.setBackgroundResource(R.drawable.fourclick4);
                    imageView.setBackgroundResource(R.drawable.fourtext);
                }
                if (savedChoice.equals("fivebm")) {
                    five.setBackgroundResource(R.drawable.fiveclick5);
                    imageView.setBackgroundResource(R.drawable.fivetext );
                }
            }else {
                imageView.setVisibility(GONE);
            }

        }

    }




}
