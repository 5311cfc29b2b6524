/*
 * Shows the user's chosen sports as swipeable images in a ViewPager, lets the user pick a level
 * from one to five for the current sport, and then opens SkillLevelAdapter with the selection.
 * onCreate reads the ToggleButtonRecord and GameSelected extras and builds MyPagerAdapter. The
 * adapter consumes GameSelected to fill both the page images and the shared profiLePageGame.
 * BigImage is set as the page transformer. Each level button highlights itself and writes a level
 * string to shared preferences, under the key of whichever sport the static Constant.title names
 * at click time. The Skill task then forwards totalGameName, numberOfGame and profiLePageGame,
 * which the adapter has already filled during onCreate.
 */
package com.example.appslure.gotgame;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.example.appslure.gotgame.constant.GameSelected;
import com.example.appslure.gotgame.constant.ProfiLePageGame;
import com.example.appslure.gotgame.constant.ToggleButtonRecord;
import com.google.android.gms.analytics.HitBuilders;

public class ImageSliding extends Activity {
    /**
     * Smallest scale BigImage applies: pages at or beyond one page width from the centre are drawn
     * at 85% size.
     */
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;
    PagerContainer mContainer;
    /**
     * Only imageView is looked up; each level button makes it visible and swaps in that level's
     * text image.
     */
    ImageView imageView,imageView2,imageView3,imageView4,imageView5;
    ImageButton one,two,three,four,five;
    Button btn;
    /**
     * totalGameName is the raw noOfGame extra and numberOfGame is the page count as text; Skill
     * sends both to the next screen.
     */
    String totalGameName,numberOfGame;
    /**
     * Filled by MyPagerAdapter.getImage with one name per sport it places on a page, then sent as
     * profilePageObj.
     */
    ProfiLePageGame profiLePageGame;
    ProgressDialog pd;
    private float scale = 0.9f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any task can run, so Skill's onPreExecute always has a dialog to show.
        pd = new ProgressDialog(this);
        setContentView(R.layout.activity_image_sliding);
        mContainer = (PagerContainer) findViewById(R.id.pager_container);

        final ViewPager pager = mContainer.getViewPager();
        // Passing true draws pages from last to first, and BigImage scales each page by its offset
        // from the centre.
        pager.setPageTransformer(true,new BigImage());
        imageView=(ImageView)findViewById(R.id.message1);
        one=(ImageButton)findViewById(R.id.one);
        two=(ImageButton)findViewById(R.id.two2);
        three=(ImageButton)findViewById(R.id.three);
        four=(ImageButton)findViewById(R.id.four);
        five=(ImageButton)findViewById(R.id.five);
        profiLePageGame=new ProfiLePageGame();


        Intent intent=getIntent();
        totalGameName=intent.getStringExtra("noOfGame");
        // Both extras are required. If one is missing, the cast yields null and the calls below
        // throw a NullPointerException.
        ToggleButtonRecord toggleButtonRecord=(ToggleButtonRecord)intent.getSerializableExtra("ToggleButtonRecord");
        GameSelected gameSelected=(GameSelected)intent.getSerializableExtra("GameSelected");

        toggleButtonRecord.getBasketballYesNo();
        toggleButtonRecord.getTennisYesNo();
        toggleButtonRecord.getCricketYesNo();
        toggleButtonRecord.getFootballYesNo();
        toggleButtonRecord.getBadmintonYesNo();

        // pageCount is the number of pager pages, stored as a string under Constant.numberOfGame
        // and sent on as gameNumber.
        int pageCount=toggleButtonRecord.selectedGameCount;
        numberOfGame=String.valueOf(pageCount);
        System.out.println("getitng total record and number ===>"+totalGameName+" number-> k->"+pageCount+" numberOfGame"+numberOfGame);
        // Saves the page count as text under Constant.numberOfGame in the Constant.PREFS_NAME
        // preferences.
        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME,Constant.numberOfGame,String.valueOf(pageCount));
        // Building the adapter consumes gameSelected, because getImage sets each sport it uses to
        // null, so this object cannot fill a second adapter.
        MyPagerAdapter adapter = new MyPagerAdapter(getApplicationContext(),pageCount,gameSelected);
        pager.setAdapter(adapter);

        mContainer = new PagerContainer(getApplicationContext());

        // buttonId is a static call, so the five buttons and imageView are handed to
        // PagerContainer at class level rather than to the instance created just above.
        PagerContainer.buttonId(one,two,three,four,five,imageView,getApplicationContext());
        // Runs PagerContainer's page-selected handling once for the first page at start.
        mContainer.onPageSelected(0);

        // Level one shows onetext, highlights only button one and resets the other four to their
        // plain images before storing the level.
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            imageView.setVisibility(View.VISIBLE);
                imageView.setBackgroundResource(R.drawable.onetext);
                one.setBackgroundResource(R.drawable.oneclick1);
                two.setBackgroundResource(R.drawable.two2);
                three.setBackgroundResource(R.drawable.three3);
                four.setBackgroundResource(R.drawable.fouor4);
                five.setBackgroundResource(R.drawable.five5);
                // The stored value is the level word plus a sport suffix (f football, b
                // basketball, c cricket, l lawn tennis, bm badminton), keyed by that sport's
                // constant. If Constant.title matches none of the five, nothing is stored. If
                // Constant.title is null, equals throws.
                if (Constant.title.equals(Constant.football)){
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.football, "onef");

                }else if(Constant.title.equals(Constant.basketbal)){
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.basketbal, "oneb");

                }else if(Constant.title.equals(Constant.cricket)){
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.cricket, "onec");

                }else if(Constant.title.equals(Constant.lawntennis)){
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.lawntennis, "onel");

                }else if(Constant.title.equals(Constant.badminton)){
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.badminton, "onebm");

                }

            }
        });
        // Level two follows the same pattern with twotext, twoclick2 and values such as "twof" or
        // "twobm".
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              imageView.setVisibility(View.VISIBLE);
               imageView.setBackgroundResource(R.drawable.twotext);
                one.setBackgroundResource(R.drawable.one1);
                two.setBackgroundResource(R.drawable.twoclick2);
                three.setBackgroundResource(R.drawable.three3);
                four.setBackgroundResource(R.drawable.fouor4);
                five.setBackgroundResource(R.drawable.five5);
                if (Constant.title.equals(Constant.football)){
                   Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.football, "twof");

                }else if(Constant.title.equals(Constant.basketbal)){
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.basketbal, "twob");
                    System.out.println("basketball button is clicked");
                }else if(Constant.title.equals(Constant.cricket)) {
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.cricket, "twoc");

                }else if(Constant.title.equals(Constant.lawntennis)){
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.lawntennis, "twol");

                }else if(Constant.title.equals(Constant.badminton)){
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.badminton, "twobm");

                }
            }
        });

        // Level three follows the same pattern with threetext, threeclick3 and values such as
        // "threec".
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setBackgroundResource(R.drawable.threetext);
                one.setBackgroundResource(R.drawable.one1);
                two.setBackgroundResource(R.drawable.two2);
                three.setBackgroundResource(R.drawable.threeclick3);
                four.setBackgroundResource(R.drawable.fouor4);
                five.setBackgroundResource(R.drawable.five5);
                if (Constant.title.equals(Constant.football)){
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.football, "threef");

                }else if(Constant.title.equals(Constant.basketbal)){
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.basketbal, "threeb");

                }else if(Constant.title.equals(Constant.cricket)) {
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.cricket, "threec");

                }else if(Constant.title.equals(Constant.lawntennis)){
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.lawntennis, "threel");

                }else if(Constant.title.equals(Constant.badminton)){
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.badminton, "threebm");

                }
            }
        });
        // Level four follows the same pattern with fourtext, fourclick4 and values such as
        // "fourl".
        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imageView.setVisibility(View.VISIBLE);
                imageView.setBackgroundResource(R.drawable.fourtext);
                one.setBackgroundResource(R.drawable.one1);
                two.setBackgroundResource(R.drawable.two2);
                three.setBackgroundResource(R.drawable.three3);
                four.setBackgroundResource(R.drawable.fourclick4);
                five.setBackgroundResource(R.drawable.five5);
                if (Constant.title.equals(Constant.football)){
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.football, "fourf");

                }else if(Constant.title.equals(Constant.basketbal)) {
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.basketbal, "fourb");

                }else if(Constant.title.equals(Constant.cricket)) {
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.cricket, "fourc");

                }else if(Constant.title.equals(Constant.lawntennis)){
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.lawntennis, "fourl");

                }else if(Constant.title.equals(Constant.badminton)){
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.badminton, "fourbm");

                }
            }
        });
        // Level five follows the same pattern with fivetext, fiveclick5 and values such as
        // "fiveb".
        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setBackgroundResource(R.drawable.fivetext);
                one.setBackgroundResource(R.drawable.one1);
                two.setBackgroundResource(R.drawable.two2);
                three.setBackgroundResource(R.drawable.three3);
                four.setBackgroundResource(R.drawable.fouor4);
                five.setBackgroundResource(R.drawable.fiveclick5);

                if (Constant.title.equals(Constant.football)){
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.football, "fivef");

                }else if(Constant.title.equals(Constant.basketbal)) {
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.basketbal, "fiveb");

                }else if(Constant.title.equals(Constant.cricket)) {
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.cricket, "fivec");

                }else if(Constant.title.equals(Constant.lawntennis)){
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.lawntennis, "fivel");

                }else if(Constant.title.equals(Constant.badminton)){
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.badminton, "fivebm");

                }
            }
        });


        // Setting the limit to the page count keeps every page attached while swiping. With three
        // sports, all three image views stay in the pager and none is destroyed.
        pager.setOffscreenPageLimit(adapter.getCount());

        // A 15 px gap and unclipped children let neighbouring pages show beside the current one,
        // where BigImage draws them shrunk.
        pager.setPageMargin(15);
        pager.setClipChildren(false);
        btn=(Button)findViewById(R.id.imgSliding);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press starts a new Skill instance, because an AsyncTask can be executed
                // only once.
                new Skill().execute();

            }
        });

        // Analytics errors are caught and printed, so a tracker failure does not stop the screen
        // from opening.
        try {

            MyApp.tracker().setScreenName("ImageSliding Screen");
            MyApp.tracker().send(new HitBuilders.EventBuilder("UI", "OPEN").setLabel("ImageSliding Screen").build());

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Turns the selected sports into pages. The constructor fills imgArray once, and
     * instantiateItem later builds one ImageView per position from it.
     */
    private class MyPagerAdapter extends PagerAdapter{
        Context context;
        int pageCount;
        GameSelected gameSelected;

        int imgArray[];
         /**
          * Index order matters, because pageSport stores these indexes: 0 cricket, 1 football, 2
          * basketball, 3 tennis, 4 badminton.
          */
         int[] sportImages = {R.drawable.crickimg, R.drawable.fimage,R.drawable.basketimg ,R.drawable.tennisimg,  R.drawable.badmintonimg};

        MyPagerAdapter(Context contex, int count, GameSelected gameSelected) {
            context = contex;
            System.out.println("Total values"+count);
            // Sized to the page count before getImage fills it in sport order.
            imgArray = new int[count];
            this.pageCount=count;
            this.gameSelected=gameSelected;

            getImage(); // getting different image from the array;
        }
        /**
         * Each pass takes the first game still non-null in gameSelected, stores its image, records
         * it in profiLePageGame and nulls it so the next pass moves on. With cricket and tennis
         * selected and two pages, imgArray becomes {crickimg, tennisimg}. Passes made after every game
         * is used change nothing.
         */
        public void getImage(){
            for(int i=0;i<=pageCount;i++) {

                if (gameSelected.getCricket()!=null){
                    imgArray[i]=sportImages[0];
                    profiLePageGame.setCricket("cricket");
                    gameSelected.setCricket(null);
                }else if (gameSelected.getFootball()!=null){
                    imgArray[i]=sportImages[1];
                    profiLePageGame.setFootball("football");
                    gameSelected.setFootball(null);
                }else if (gameSelected.getBasketball()!=null){
                    imgArray[i]=sportImages[2];
                    profiLePageGame.setBasketball("basketball");
                    gameSelected.setBasketball(null);
                }else if (gameSelected.getTennise()!=null){
                    imgArray[i]=sportImages[3];
                    profiLePageGame.setTennise("tennise");
                    gameSelected.setTennise(null);
                }
                else if (gameSelected.getBadminton()!=null){
                    imgArray[i]=sportImages[4];
                    profiLePageGame.setBadminton("badminton");
                    gameSelected.setBadminton(null);
                }

            }
            // pageSport is a static array on PagerContainer and is replaced on every build. It
            // maps each page index to its sportImages index, so imgArray {crickimg, tennisimg}
            // gives pageSport {0, 3}.
            PagerContainer.pageSport = new int[pageCount];
            for (int i = 0; i < pageCount; i++)
                for (int j = 0; j < sportImages.length; j++)
                    if (imgArray[i] == sportImages[j]) PagerContainer.pageSport[i] = j;
        }


        /**
         * Each call builds a fresh ImageView from imgArray and returns the view itself as the page
         * key, which isViewFromObject compares by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            ViewPager vp = (ViewPager) container;
            ImageView view = new ImageView(context);
          view.setImageResource(imgArray[position]);
            container.addView(view);
            return view;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            System.out.println("Position of the swaping number-------->"+position);
            container.removeView((View)object);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Helper class to make sure the new page is displayed properly
     * It'll scale up when moving towards it
     * It'll scale down if moving away from it
     */
    private class BigImage implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            int pageWidth = page.getWidth();
            int pageHeight = page.getHeight();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);

            } else if (position <= 1) { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                // scaleFactor reaches 0.85 once |position| is 0.15 or more, so a page finishes
                // shrinking early in a swipe. At position 0.5 on a 1000x800 page: vertMargin =
                // 800*0.15/2 = 60 and horzMargin = 1000*0.15/2 = 75.
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                // Pages on the left shift right and pages on the right shift left, pulling shrunk
                // neighbours toward the centre. In the example above, position 0.5 gives
                // translationX -75 + 30 = -45.
                if (position < 0) {
                    page.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    page.setTranslationX(-horzMargin + vertMargin / 2);
                }

                // Scale the page down (between MIN_SCALE and 1)
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);

                // Drops any view animation attached to the page, so only the scale and translation
                // set here apply.
                page.clearAnimation();
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            }
        }
    }

    /**
     * Sending all the information to the new class to display the information
     */
    private class Skill extends AsyncTask<String,String,String> {

        @Override
        protected void onPreExecute() {
            // setCancelable(false) keeps the dialog up against back presses until onPostExecute
            // dismisses it.
            pd.show();
            pd.setMessage("Loading...");
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            // The next screen gets the games list text, the page count as a string and the
            // profile object filled by the adapter.
            Intent newIntent=new Intent(getApplicationContext(),SkillLevelAdapter.class).putExtra("selectedGame",totalGameName).
                    putExtra("gameNumber",numberOfGame);
            newIntent.putExtra("profilePageObj",profiLePageGame);
            startActivity(newIntent);
            // The returned "pp" only reaches onPostExecute, which prints it.
            return "pp";
        }

        @Override
        protected void onPostExecute(String s) {
            System.out.println("insid the ssssssssss----"+s);
            // Dismissed after startActivity has been issued, so the dialog stays up while the next
            // screen is requested.
            pd.dismiss();
        }
    }


}
