/*
 * Shows a user's profile: picture, name, about text, the sports they rated and a swipeable history
 * of games. onCreate starts GetProfilePic at once, then wires the sport icons and, only when the
 * userId extra matches the stored user id, the picture-upload tap. The background task hands back
 * to onPostExecute on the UI thread, which reads name, picture URL and about text from shared
 * preferences. It reads ratings and history from the static CreateGameRecord arrays, then builds
 * the ViewPager. Sport icon clicks read the same CreateGameRecord arrays directly, so both paths
 * see whatever those arrays hold when they run.
 */
package com.example.appslure.gotgame;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.example.appslure.gotgame.constant.CreateGameRecord;
import com.example.appslure.gotgame.web_service.GettingProfilePic;
import com.squareup.picasso.Picasso;

public class ProfilePage extends AppCompatActivity {
    /**
     * The five sport icons; onPostExecute makes visible the icon of each sport found in
     * CreateGameRecord.rateSelectGame.
     */
    ImageView cricktp, footballp, badmintonp, tenisp, basketballp;
    /**
     * Floor for page scale in BigImage: a page is never drawn smaller than 85% of its size, and
     * pages off screen sit at exactly this scale.
     */
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;
    /**
     * Selection state of the five sport icons. At most one is true, because selecting an icon
     * clears the other four.
     */
    boolean cricketSelected = false, footballSelected = false, badmintonSelected = false, basketballSelected = false, tennisSelected = false;
    int height, width;
    Intent intent;
    GettingProfilePic gettingProfilePic;
    String[] selectedGames;
    TextView aboutYourSelf;
    String aboutSelf;
    /**
     * Per-sport rating text copied from CreateGameRecord.rateText in onPostExecute; uid is the
     * userId extra naming whose profile is shown, and imgUrl is the picture URL read from shared
     * preferences once loading ends.
     */
    String crickRating, footballRating, badmintonRating, basketRating, tennisRating, uid, imgUrl;
    ImageView editProfile, settingBtn;
    ImageView realimage;
    TextView ratingBox, userName;
    ImageButton btn;
    /**
     * One dialog shared by GetProfilePic's onPreExecute and onPostExecute and by onDestroy, so
     * whichever runs last closes it.
     */
    ProgressDialog pd;

    private float scale = 0.9f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_page);
        pd = new ProgressDialog(this);
        cricktp = (ImageView) findViewById(R.id.cricketp);
        basketballp = (ImageView) findViewById(R.id.basketp);
        footballp = (ImageView) findViewById(R.id.footballp);
        badmintonp = (ImageView) findViewById(R.id.badmintonp);
        tenisp = (ImageView) findViewById(R.id.tennisp);
        aboutYourSelf = (TextView) findViewById(R.id.aboutYourself);
        editProfile = (ImageView) findViewById(R.id.editProfile);
        settingBtn = (ImageView) findViewById(R.id.settingBtn);

        gettingProfilePic = new GettingProfilePic();
        userName = (TextView) findViewById(R.id.username);
        realimage = (ImageView) findViewById(R.id.realImage);
        ratingBox = (TextView) findViewById(R.id.ratebox);

        intent = getIntent();
        // The id of the profile to display; it is also parsed to an int below, so it must be a
        // numeric string.
        uid = intent.getStringExtra("userId");

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(
                displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
        // Id of the signed-in user, compared with uid below to decide whether this is the user's
        // own profile.
        String sharedPreferenceUserId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.user_id);
        aboutSelf = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.aboutYourSelf);
        try {
            // The task runs off the UI thread, so the listeners below are attached before any
            // profile data arrives; views fill in only when onPostExecute runs.
            new GetProfilePic().execute(uid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Comparing parsed ints rather than strings means, for example, "07" and "7" both give 7
        // and count as the same user.
        int userId = Integer.valueOf(uid);
        int storedUserId = Integer.valueOf(sharedPreferenceUserId);
        // Only the profile owner may change the picture, edit the profile or open settings
        if (userId == storedUserId) {
            realimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), ImageUpload.class);
                    startActivity(intent);
                }
            });
        } else {
            editProfile.setVisibility(View.GONE);
            settingBtn.setVisibility(View.GONE);
        }

        // Each sport icon toggles its selection and shows the rating for that sport
        cricktp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting: highlight this icon, reset the other four to their plain drawables
                // and mark only this sport selected.
                if (cricketSelected == false) {
                    cricktp.setBackgroundResource(R.drawable.p_cricketclick);
                    tenisp.setBackgroundResource(R.drawable.p_tennis);
                    basketballp.setBackgroundResource(R.drawable.p_basketball);
                    badmintonp.setBackgroundResource(R.drawable.p_badminton);
                    footballp.setBackgroundResource(R.drawable.p_football);
                    cricketSelected = true;
                    footballSelected = false;
                    badmintonSelected = false;
                    basketballSelected = false;
                    tennisSelected = false;
                    // Scans the parallel arrays rateSelectGame and rateText with the same index.
                    // The loop does not stop at a match, so if "cricket" appears twice the later
                    // rating wins; if it never appears the box keeps its previous text.
                    for (int i = 0; i < CreateGameRecord.rateText.length; i++) {
                        if ("cricket".equals(CreateGameRecord.rateSelectGame[i])) {
                            ratingBox.setText(CreateGameRecord.rateText[i]);
                        }
                    }
                } else if (cricketSelected == true) {
                    cricktp.setBackgroundResource(R.drawable.p_cricket);
                    tenisp.setBackgroundResource(R.drawable.p_tennis);
                    basketballp.setBackgroundResource(R.drawable.p_basketball);
                    badmintonp.setBackgroundResource(R.drawable.p_badminton);
                    footballp.setBackgroundResource(R.drawable.p_football);
                    cricketSelected = false;
                }
            }
        });

        footballp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same select/deselect pattern as cricket. The else branch clears only
                // footballSelected, which is enough because selecting football already set the other
                // four to false.
                if (footballSelected == false) {
                    footballp.setBackgroundResource(R.drawable.p_footballclick);
                    tenisp.setBackgroundResource(R.drawable.p_tennis);
                    basketballp.setBackgroundResource(R.drawable.p_basketball);
                    badmintonp.setBackgroundResource(R.drawable.p_badminton);
                    cricktp.setBackgroundResource(R.drawable.p_cricket);
                    footballSelected = true;
                    cricketSelected = false;
                    badmintonSelected = false;
                    basketballSelected = false;
                    tennisSelected = false;
                    for (int i = 0; i < CreateGameRecord.rateText.length; i++) {
                        if ("football".equals(CreateGameRecord.rateSelectGame[i])) {
                            ratingBox.setText(CreateGameRecord.rateText[i]);
                        }
                    }

                } else {
                    footballp.setBackgroundResource(R.drawable.p_football);
                    tenisp.setBackgroundResource(R.drawable.p_tennis);
                    basketballp.setBackgroundResource(R.drawable.p_basketball);
                    badmintonp.setBackgroundResource(R.drawable.p_badminton);
                    cricktp.setBackgroundResource(R.drawable.p_cricket);
                    footballSelected = false;

                }
            }
        });

        badmintonp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Badminton follows the cricket pattern: select highlights it, clears the other
                // flags and shows its rating from CreateGameRecord.
                if (badmintonSelected == false) {
                    badmintonp.setBackgroundResource(R.drawable.p_badmintonclick);
                    tenisp.setBackgroundResource(R.drawable.p_tennis);
                    basketballp.setBackgroundResource(R.drawable.p_basketball);
                    footballp.setBackgroundResource(R.drawable.p_football);
                    cricktp.setBackgroundResource(R.drawable.p_cricket);
                    badmintonSelected = true;
                    footballSelected = false;
                    cricketSelected = false;
                    basketballSelected = false;
                    tennisSelected = false;
                    for (int i = 0; i < CreateGameRecord.rateText.length; i++) {
                        if ("badminton".equals(CreateGameRecord.rateSelectGame[i])) {
                            ratingBox.setText(CreateGameRecord.rateText[i]);
                        }
                    }

                } else {
                    badmintonp.setBackgroundResource(R.drawable.p_badminton);
                    tenisp.setBackgroundResource(R.drawable.p_tennis);
                    basketballp.setBackgroundResource(R.drawable.p_basketball);
                    footballp.setBackgroundResource(R.drawable.p_football);
                    cricktp.setBackgroundResource(R.drawable.p_cricket);
                    badmintonSelected = false;

                }

            }
        });
        basketballp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Basketball follows the same select/deselect pattern; the rating lookup matches
                // the exact lowercase string "basketball".
                if (basketballSelected == false) {
                    basketballp.setBackgroundResource(R.drawable.p_basketballclick);
                    tenisp.setBackgroundResource(R.drawable.p_tennis);
                    badmintonp.setBackgroundResource(R.drawable.p_badminton);
                    footballp.setBackgroundResource(R.drawable.p_football);
                    cricktp.setBackgroundResource(R.drawable.p_cricket);
                    basketballSelected = true;
                    footballSelected = false;
                    badmintonSelected = false;
                    cricketSelected = false;
                    tennisSelected = false;
                    for (int i = 0; i < CreateGameRecord.rateText.length; i++) {
                        if ("basketball".equals(CreateGameRecord.rateSelectGame[i])) {
                            ratingBox.setText(CreateGameRecord.rateText[i]);
                        }
                    }
                } else {
                    basketballp.setBackgroundResource(R.drawable.p_basketball);
                    tenisp.setBackgroundResource(R.drawable.p_tennis);
                    badmintonp.setBackgroundResource(R.drawable.p_badminton);
                    footballp.setBackgroundResource(R.drawable.p_football);
                    cricktp.setBackgroundResource(R.drawable.p_cricket);
                    basketballSelected = false;
                }
            }
        });
        tenisp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tennis follows the same pattern, using the highlighted drawable p_tenniseclick
                // and the rating stored under "tennis".
                if (tennisSelected == false) {
                    tenisp.setBackgroundResource(R.drawable.p_tenniseclick);
                    basketballp.setBackgroundResource(R.drawable.p_basketball);
                    badmintonp.setBackgroundResource(R.drawable.p_badminton);
                    footballp.setBackgroundResource(R.drawable.p_football);
                    cricktp.setBackgroundResource(R.drawable.p_cricket);
                    tennisSelected = true;
                    footballSelected = false;
                    badmintonSelected = false;
                    basketballSelected = false;
                    cricketSelected = false;
                    for (int i = 0; i < CreateGameRecord.rateText.length; i++) {
                        if ("tennis".equals(CreateGameRecord.rateSelectGame[i])) {
                            ratingBox.setText(CreateGameRecord.rateText[i]);
                        }
                    }
                } else {
                    tenisp.setBackgroundResource(R.drawable.p_tennis);
                    basketballp.setBackgroundResource(R.drawable.p_basketball);
                    badmintonp.setBackgroundResource(R.drawable.p_badminton);
                    footballp.setBackgroundResource(R.drawable.p_football);
                    cricktp.setBackgroundResource(R.drawable.p_cricket);
                    tennisSelected = false;
                }
            }
        });

        // Reachable only by the profile owner, since the button is hidden for anyone else.
        editProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), EditProfile.class);
                startActivity(intent);
            }
        });
        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Setting.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Does not call super, so Back does not finish this screen; it opens SkillLevelAdapter on top
     * of it instead.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), SkillLevelAdapter.class);
        startActivity(intent);

    }


    /**
     * Page transformer for the history pager that shrinks pages as they move away from the centre
     * and pulls them inward, so neighbours stay partly visible beside the current page.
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
                // Half the height and width lost to scaling. For a 1000x600 page at scale 0.9,
                // horzMargin = 50 and vertMargin = 30.
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                // Pages left of centre shift right and pages right of centre shift left. With the
                // numbers above, a right-hand page moves by -50 + 15 = -35 px.
                if (position < 0) {
                    page.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    page.setTranslationX(-horzMargin + vertMargin / 2);
                }

                // Scale the page down (between MIN_SCALE and 1)
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);

                page.clearAnimation();


            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            }


        }
    }


    /**
     * Builds one history_profile card per entry in CreateGameRecord.historyName, styled by sport
     * name.
     */
    private class MyPagerAdapter extends PagerAdapter {
        Context context;
        LayoutInflater inflater;

        MyPagerAdapter(Context contex) {
            context = contex;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page claims 110% of the pager width rather than the usual 100%.
            return 1.1f;
        }

        @Override
        public int getCount() {
            // If historyName is still null, the NullPointerException is caught and the pager shows
            // zero pages instead of crashing.
            int value = 0;
            try {
                value = ((CreateGameRecord.historyName.length));
            }catch (NullPointerException e){
                e.printStackTrace();
            }
            return value ;

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The inflater is looked up again on every call from the context passed to the
            // constructor.
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.history_profile,
                    container, false);
            RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.hisotory_header);
            ImageView dataPic = (ImageView) itemView.findViewById(R.id.history_date);
            TextView gameDate = (TextView) itemView.findViewById(R.id.hisoty_datatext);
            ImageView gamePic = (ImageView) itemView.findViewById(R.id.history_gamePic);
            TextView view = (TextView) itemView.findViewById(R.id.history_gameName);
            // historyDate is indexed with the same position as historyName, so it must hold at
            // least as many entries.
            gameDate.setText(CreateGameRecord.historyDate[position]);

            // Matching is exact and case sensitive. A name outside the five sports leaves the card
            // with the layout's own backgrounds, while the date is still shown.
            if (CreateGameRecord.historyName[position].equals("football")) {
                relativeLayout.setBackgroundResource(R.drawable.footballbackbgcolor);
                gamePic.setBackgroundResource(R.drawable.football_list);
                dataPic.setBackgroundResource(R.drawable.footballdatepic);

            } else if (CreateGameRecord.historyName[position].equals("tennis")) {
                relativeLayout.setBackgroundResource(R.drawable.tennisebackbgcolor);
                dataPic.setBackgroundResource(R.drawable.tennisedatepic);
                gamePic.setBackgroundResource(R.drawable.tennise_list);
            } else if (CreateGameRecord.historyName[position].equals("cricket")) {
                relativeLayout.setBackgroundResource(R.drawable.crickbackbgcolor);
                gamePic.setBackgroundResource(R.drawable.cricket_list);
                dataPic.setBackgroundResource(R.drawable.crickdatepic);
            } else if (CreateGameRecord.historyName[position].equals("basketball")) {
                relativeLayout.setBackgroundResource(R.drawable.basketballbackbgcolor);
                dataPic.setBackgroundResource(R.drawable.basketdatepic);
                gamePic.setBackgroundResource(R.drawable.basketball_list);
            } else if (CreateGameRecord.historyName[position].equals("badminton")) {
                relativeLayout.setBackgroundResource(R.drawable.badmintonbgcolor);
                dataPic.setBackgroundResource(R.drawable.badmintondatepic);
                gamePic.setBackgroundResource(R.drawable.badminton_list);
            }
            // The inflated view itself is returned as the page key, which is why isViewFromObject
            // can compare by identity and destroyItem can cast it back to View.
            container.addView(itemView);
            return itemView;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Closes the loading dialog when the screen goes away while the profile is still loading, so
     * its window does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        pd.dismiss();
        super.onDestroy();
    }

    private class GetProfilePic extends AsyncTask<String, String, String> {
        /**
         * The user cannot dismiss the dialog; only onPostExecute, or onDestroy, closes it.
         */
        protected void onPreExecute() {
            pd.show();
            pd.setMessage("Loading...");
            pd.setCancelable(false);
        }

        /**
         * The fetch's return value is not used; the constant "pp" is passed on, and onPostExecute
         * reads everything it needs from shared preferences and CreateGameRecord.
         */
        protected String doInBackground(String... param) {
            gettingProfilePic.getProfilePicUrl(param[0], getApplicationContext());
            return "pp";
        }

        protected void onPostExecute(final String result) {
            // Dismissed before the views are filled, so an exception further down still leaves the
            // dialog closed.
            pd.dismiss();
            imgUrl = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.profilepic);
            // Shows the default avatar while loading and again if the load fails, and resizes the
            // image to 130x130 pixels before it goes into realimage.
            Picasso.with(getApplicationContext())
                    .load(imgUrl)
                    .placeholder(R.drawable.default_avatar_man)
                    .resize(130, 130)
                    .error(R.drawable.default_avatar_man)
                    .into(realimage);
            userName.setText((Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.profileName)));
            aboutYourSelf.setText(Configuration.getSharedPrefrenceValue(getApplication(), Constant.aboutYourSelf));
            selectedGames = Constant.selectedImage.split(",");
            System.out.println("getting numper of picks in--->" + CreateGameRecord.rateSelectGame.length);
            // Loops over rateSelectGame and reads rateText at the same index, so the two arrays
            // are treated as parallel. Only sports present here get their icon shown and their
            // rating stored.
            for (int j = 0; j < CreateGameRecord.rateSelectGame.length; j++) {
                if (CreateGameRecord.rateSelectGame[j].equals("cricket")) {
                    crickRating = CreateGameRecord.rateText[j];
                    cricktp.setVisibility(View.VISIBLE);
                } else if (CreateGameRecord.rateSelectGame[j].equals("football")) {
                    footballRating = CreateGameRecord.rateText[j];
                    footballp.setVisibility(View.VISIBLE);
                } else if (CreateGameRecord.rateSelectGame[j].equals("basketball")) {
                    basketRating = CreateGameRecord.rateText[j];
                    basketballp.setVisibility(View.VISIBLE);
                } else if (CreateGameRecord.rateSelectGame[j].equals("tennis")) {
                    tennisRating = CreateGameRecord.rateText[j];
                    tenisp.setVisibility(View.VISIBLE);
                } else if (CreateGameRecord.rateSelectGame[j].equals("badminton")) {
                    badmintonRating = CreateGameRecord.rateText[j];
                    badmintonp.setVisibility(View.VISIBLE);
                }
            }

            // The pager is built only after loading, so history pages use the CreateGameRecord
            // state present at that moment.
            ViewPager host = (ViewPager) findViewById(R.id.history_pager);
            host.setPageTransformer(true, new BigImage());
            host.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener());
            PagerAdapter adapter = new MyPagerAdapter(getApplicationContext());
            host.setAdapter(adapter);
            // 45 px gap between pages. With setClipChildren(false), scaled and shifted neighbours
            // can still be drawn outside their own bounds.
            host.setPageMargin(45);
            host.setClipChildren(false);

        }

    }

}
