/*
 * Main game-list screen: it loads games through the AdapterForSkill list adapter on an AsyncTask,
 * shows the user's name and kicks, and keeps the toolbar label filled with either a place picked
 * on a search screen or the geocoded network location. onCreate wires the views and starts one
 * Timer. If the device was online at that moment, the Timer reloads the list every 100 seconds. If
 * it was offline, the Timer calls checkInternet every 100 seconds instead. Each Timer tick is
 * posted to the main thread. SettingAdapter then fills the views from CreateGameRecord statics
 * when online, or from saved preferences when offline. A navigation drawer, a slide-up shortcut
 * popup and a one-time tour popup lead to other screens, and onDestroy releases the Timer and the
 * location listener.
 */
package com.example.appslure.gotgame;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.appslure.gotgame.BE.ChatPeopleBE;
import com.example.appslure.gotgame.DB.DBOperation;
import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.example.appslure.gotgame.constant.CreateGameRecord;
import com.example.appslure.gotgame.constant.Getting_Game_Record;
import com.example.appslure.gotgame.web_service.GettingProfilePic;
import com.google.android.gms.analytics.HitBuilders;
import com.twotoasters.android.support.v7.widget.LinearLayoutManager;
import com.twotoasters.android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen state lives in package-private fields shared by the anonymous listeners, the timer tasks
 * and the inner SettingAdapter task. All of them touch these fields on the main thread except
 * SettingAdapter.doInBackground, and the Timer thread only posts work to a Handler.
 */
public class SkillLevelAdapter extends ActionBarActivity {

    TextView maintext;
    ImageView plusBtn;
    /**
     * Drawer row labels, passed to MyAdapter together with the empty ICONS array each time the
     * list finishes loading.
     */
    String[] TITLES = {"HOME", "MY KICKS", "HISTORY", "UPCOMING GAMES", "RATE US", "SHARE", "SETTINGS", "TUTORIAL"};
    int[] ICONS = {};
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    DrawerLayout Drawer;
    ActionBarDrawerToggle mDrawerToggle;
    ListView listView;
    TextView locationName, profileName, kicks, offlineMode;
    ImageView mainlogo;
    int height, width, heightmobile;
    AdapterForSkill adapterForSkill;
    String NAME = "";
    String EMAIL = "";
    String PROFILE = "";
    /**
     * Both stay 0 until the first network fix arrives. Each fix overwrites both values and also
     * saves them to shared preferences as strings.
     */
    double latitude = 0, longitude = 0;
    LocationManager locationManager;
    LocationListener locationListener;
    Geocoder geocoder;
    DBOperation dbOperation;
    List<Address> addresses;
    String curr_location;
    ArrayList<ChatPeopleBE> ChatPeoples;
    ProgressDialog mProgressDialog;
    Toolbar toolbar;
    GettingProfilePic gettingProfilePic;
    Getting_Game_Record getting_game_record;
    /**
     * Place returned by the search screen. Nothing in this class clears it, so once it is set,
     * later location fixes and reloads keep showing it.
     */
    String chosenPlace;
    LinearLayout clickOnKickIcon;
    /**
     * Drawer row that currently has the highlight background. The next drawer tap and onResume
     * reset it to white.
     */
    View _itemColoured;
    ImageButton locationIcon;
    String userId;
    ProgressDialog pd;
    String emailId,id;
    /**
     * Null until the tour popup saves the user id under checkEmailForShowDirection. A non-null
     * value makes onCreate skip the tour.
     */
    String tourSeenUserId;
    /**
     * The only Timer, used for either the periodic reload or the connectivity check; onDestroy
     * cancels it.
     */
    Timer timer;
    /**
     * Called when the activity is first created.
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {                            /////////////////////////////////////************CREATE FUNCTION IS CALLED***********

        super.onCreate(savedInstanceState);
        pd = new ProgressDialog(this);
        gettingProfilePic = new GettingProfilePic();
        setContentView(R.layout.skill_level_adapter);
        clickOnKickIcon = (LinearLayout) findViewById(R.id.kickImg);
        toolbar = (Toolbar) findViewById(R.id.toolbar);                              // Defining Toolbar object
        mProgressDialog = new ProgressDialog(this);                                 // Use ProgressDialog to show that process in background.
        kicks = (TextView) findViewById(R.id.kicks);
        mainlogo = (ImageView) findViewById(R.id.mainlogo);
        maintext = (TextView) findViewById(R.id.logotext);
        locationIcon = (ImageButton) findViewById(R.id.location_icon);

        offlineMode = (TextView) findViewById(R.id.offlineMode);

        setSupportActionBar(toolbar);
        Drawer = (DrawerLayout) findViewById(R.id.DrawerLayout);                // Our Drawer object is used to set the rule how user will interact with Siding Naviagtion.

        plusBtn = (ImageView) findViewById(R.id.showpopup_second);
        profileName = (TextView) findViewById(R.id.textforName);
        locationName = (TextView) findViewById(R.id.location_t);                       // Shows the current location; click opens the location search
        locationName.setSelected(true);
        getting_game_record = new Getting_Game_Record();                                // create Object of Class Stored Game Records

        DisplayMetrics displaymetrics = new DisplayMetrics();                           // Rule to get screen Height and Width
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        heightmobile = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;                                                 // Rule to get screen Height and Width

        listView = (ListView) findViewById(R.id.adapterListview);           // List filled by the "AdapterForSkill" class

        NAME = " ";                // Defining First name of User for Navigation Ui
        EMAIL = "player@mail.example";                // Defining Email of User for Navigation Ui
        PROFILE = "SE";                             // Defining profile of User for Navigation Ui
        // userId and id read the same preference. userId is passed to the profile screen, and id
        // is the value the tour popup saves once the user dismisses it.
        userId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.user_id);
        Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.emailId_login);
        id=Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.user_id);

        tourSeenUserId=Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.checkEmailForShowDirection);

        // Spins the logo around its vertical axis once every 3.6 seconds, repeating forever.
        // SettingAdapter makes the logo visible only while the game list is empty.
        ObjectAnimator animation = ObjectAnimator.ofFloat(mainlogo, "rotationY", 0.0f, 360f);  // Animation Object for animation on logo of Application/
        animation.setDuration(3600);
        animation.setRepeatCount(ObjectAnimator.INFINITE);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.start();
        // The tour only opens while no value is saved under checkEmailForShowDirection;
        // showDirectionPopup is what later saves one.
        if(tourSeenUserId==null){
            showDirectionPopup(SkillLevelAdapter.this);
        }

        try {                                                               //  Try catch block to get current location if permission is given from user

            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();


                    // The coordinates are stored before geocoding, so they are saved even when the
                    // address lookup below fails.
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME,Constant.latitudeSkillLeverAdapter, String.valueOf(latitude));
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME,Constant.longitudeSkillLeverAdapter, String.valueOf(longitude));

                    try {
                        // Get the location's longitude & latitude
                        geocoder = new Geocoder(SkillLevelAdapter.this, Locale.getDefault());// Use GEocoder to pass latitude and longitude to Get current location
                        System.out.println("lat and long------>" + latitude + " " + longitude);
                        // Asks for at most one address. An empty result makes addresses.get(0)
                        // throw, and the catch below absorbs it, leaving curr_location and the
                        // label unchanged.
                        addresses = geocoder.getFromLocation(latitude, longitude, 1);

                        StringBuilder str = new StringBuilder();
                        if (geocoder.isPresent()) {
                            Address returnAddress = addresses.get(0);

                            String localityString = returnAddress.getLocality();                //Get locality from Address
                            String country = returnAddress.getCountryName();                    // Get country name from Address
                            String countryCode = returnAddress.getCountryCode();                // Getting Country Code from Address
                            String addressLine = returnAddress.getAddressLine(1);               //Get Address
                            String zip = returnAddress.getPostalCode();                         // GetPinCode

                            System.out.println("Location String-----> " + localityString + "CITY------> " + country + "ZIP CODE---->" + zip + "LOCALITY-->" + addressLine);

                            str.append(addressLine + "," + localityString);

                            curr_location = str.toString();                                  // Complete Address or Location sTring in one Pattern

                            // A place picked on the search screen wins over the fresh fix, so the
                            // fix only updates curr_location in the background.
                            locationName.setText(chosenPlace == null ? curr_location : chosenPlace);
                            System.out.println("Location From GET_ADDRESS------->>" + curr_location);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onProviderDisabled(String provider) {

                }
            };
            // Zero time and zero distance ask for every update. When this call throws, for example
            // without location permission, latitude and longitude stay 0 and curr_location stays
            // null until checkInternet registers again.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener); // PASS LOCATION AND LOCATION LISTENER TO GET LOCATION
        } catch (Exception e) {
            System.out.println("INISIDE THE CATCH BLOCK"); // IF ACCESS LOCATION REJECTED

        }

        // Drawer rows are shown in this RecyclerView. Its adapter is only set after each list load
        // completes in SettingAdapter, so the drawer is empty before the first load finishes.
        mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);

        // Links the toolbar's drawer icon to the DrawerLayout; both overrides only call through to
        // the base class. The syncState call below sets the icon to match the drawer's current
        // open or closed state.
        mDrawerToggle = new ActionBarDrawerToggle(this, Drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };

        Drawer.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        locationName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Button clicked");
                // Request code 2 is matched in onActivityResult, which reads the chosen place back
                // into chosenPlace and the label.
                startActivityForResult(new Intent(SkillLevelAdapter.this, SeachActivityProfilePage.class), 2);
            }
        });

        // Tables must exist before the first load, because every SettingAdapter run hands
        // dbOperation to AdapterForSkill.
        dbOperation = new DBOperation(this);
        dbOperation.createAndInitializeTables();

        // The online or offline choice is made only once, here. From the offline branch, the list
        // reaches online mode only through checkInternet.
        if (Configuration.isInternetConnection(this)) {                         // Call Function to ahecks current internet connection
            final Handler handler = new Handler();                                   // Timer reloads the game list periodically

            // The Handler was created on the main thread. Posting to it moves each tick off the
            // Timer's own thread onto the UI thread, where AsyncTask.execute and view changes have
            // to run.
            timer = new Timer();
            TimerTask doAsynchronousTask = new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        public void run() {
                            try {

                                new SettingAdapter().execute("internet");

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            };
            // First run has no delay, then the task repeats every 100000 ms, which is 100 seconds.
            // Each run starts a new SettingAdapter task with the "internet" mode.
            timer.schedule(doAsynchronousTask, 0, 100000);
        } else {

            final Handler handler = new Handler();
            timer = new Timer();
            TimerTask doAsynchronousTask = new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        public void run() {
                            try {

                                // checkInternet tests the connection again on every tick and
                                // reloads in whichever mode matches it at that moment.
                                checkInternet();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            };
            timer.schedule(doAsynchronousTask, 0, 100000);
        }


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The connection is tested again at tap time. The game id is read from
                // CreateGameRecord.gameId at the tapped row's position, so that array must be in
                // the same order as the list rows.
                if (Configuration.isInternetConnection(SkillLevelAdapter.this)) {
                    Intent intent = new Intent(getApplicationContext(), ListViewClickRecord.class).putExtra("gameId", CreateGameRecord.gameId[position]);
                    startActivity(intent);
                } else {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                            SkillLevelAdapter.this);
                    alertDialog.setTitle("Click YES to open settings or Click NO to go back");
                    alertDialog.setMessage(Constant.ERR_INTERNET_CONNECTION_NOT_FOUND_MSG);
                    alertDialog.setIcon(R.drawable.no_internet);
                    alertDialog.setPositiveButton("YES",
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int which) {
                                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                                }
                            });
                    // Choosing NO shows a toast and then finishes this whole activity, not only
                    // the dialog.
                    alertDialog.setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog,
                                                    final int which) {
                                    Toast.makeText(getApplicationContext(),
                                            "You clicked on NO", Toast.LENGTH_SHORT)
                                            .show();
                                    dialog.cancel();
                                    finish();
                                }
                            }).show();
                }
            }
        });
        // The kick icon and the kicks counter below both open KicksActivity.
        clickOnKickIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), KicksActivity.class);
                startActivity(intent);
            }
        });
        kicks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), KicksActivity.class);
                startActivity(intent);
            }
        });
        plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Spins the plus button once around its own center over 300 ms.
                RotateAnimation rAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

                rAnim.setRepeatCount(2);

                rAnim.setDuration(300);

                rAnim.setFillEnabled(true);
                // 0 means we don't repeat this animation
                rAnim.setRepeatCount(0);


                plusBtn.startAnimation(rAnim);

                // The popup is posted 40 ms later, so the spin has already started when the
                // full-screen popup covers the button.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    private volatile boolean isRunning = true;

                    @Override
                    public void run() {
                        showPopup(SkillLevelAdapter.this);
                    }
                }, 40);
            }
        });
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Clears the highlight from the previously tapped row before the tapped row gets
                // the highlight colour.
                if (_itemColoured != null) {
                    _itemColoured.setBackgroundColor(Color.parseColor("#ffffff"));
                    _itemColoured.invalidate();
                }
                _itemColoured = view;

                view.setBackgroundColor(Color.parseColor("#ff9617"));

                if (position == 1) {
                    // For row 1, _itemColoured already points at the view just tapped, so this
                    // removes its new highlight straight away and only closes the drawer.
                    if (_itemColoured != null) {
                        _itemColoured.setBackgroundColor(Color.parseColor("#ffffff"));
                        _itemColoured.invalidate();
                    }
                    Drawer.closeDrawers();

                }
                if (position == 2) {


                    Intent intent = new Intent(getApplicationContext(), KicksActivity.class);
                    startActivity(intent);
                    Drawer.closeDrawers();
                }
                if (position == 0) {
                    Drawer.closeDrawers();

                    // Row 0 opens the profile page for the signed-in user, passing the userId read
                    // from preferences in onCreate.
                    Intent intent=new Intent(getApplicationContext(), ProfilePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);



                }if (position == 7) {
                    // Each position test is a separate if, but every test checks a different
                    // value, so at most one branch runs per tap. Rows 6 and 7 open the invite and
                    // settings screens.
                    Drawer.closeDrawers();

                    //initaite settingAdapter file for user setting

                    Intent intent = new Intent(getApplicationContext(), Setting.class);
                    startActivity(intent);

                }if (position == 6) {
                    Drawer.closeDrawers();

                    Intent intent = new Intent(getApplicationContext(), InviteActivity.class);
                    startActivity(intent);

                }if ( position== 3) {
                    // Rows 3 and 4 open the history and upcoming-games screens. Each closes the
                    // drawer before starting the new screen.
                    Drawer.closeDrawers();
                    Intent intent = new Intent(getApplicationContext(), History.class);
                    startActivity(intent);


                }if (position==4) {
                    Drawer.closeDrawers();
                    Intent intent = new Intent(getApplicationContext(), UpcomingGameList.class);
                    startActivity(intent);

                }if (position == 8) {
                    Drawer.closeDrawers();

                    // Row 8 opens HowItWorkSecond, passing the extra "page" with the value "d".
                    Intent intent=new Intent(getApplicationContext(), HowItWorkSecond.class).putExtra("page","d");
                    startActivity(intent);



                }if (position == 5) {

                    // Row 5 opens the store rating page and, unlike the other rows, leaves the
                    // drawer open; onResume closes it when the user comes back. rateUs receives
                    // the application context here.
                    rateUs(getApplicationContext());
                }


            }
        })
        );
        // Any analytics failure is caught, so it cannot stop the screen from opening.
        try {// To track activity
            MyApp.tracker().setScreenName("All game List");
            MyApp.tracker().send(new HitBuilders.EventBuilder()
                    .setCategory("UI").setAction("OPEN").setLabel("All game List")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();

        }

    }//**************************ON CREATE function ends here**************************************

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_settings is consumed without doing anything, and every other item goes to the
        // default handling.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a full-screen, focusable popup from trans_parent with shortcuts to create a game,
     * filter games and open the map. Each shortcut starts its screen and dismisses the popup, and
     * the close icon or a tap on outerLayout dismisses it without leaving.
     */
    private void showPopup(final Activity context) {                                    // This function is used to show popup
        RelativeLayout relativeLayout;
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.noOfPlayer);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.trans_parent, viewGroup);
        final ImageView close = (ImageView) layout.findViewById(R.id.closepopup);
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        // Sized to the screen width and height measured in onCreate.
        popup.setWidth(width);
        popup.setHeight(heightmobile);
        popup.setFocusable(true);
        relativeLayout = (RelativeLayout) layout.findViewById(R.id.outerLayout);

        ImageButton searchBtn,plusBtn, location,imageButton;
        TextView venue,mapview;

        searchBtn = (ImageButton) layout.findViewById(R.id.searchBtn);
        plusBtn = (ImageButton) layout.findViewById(R.id.plusSign);
        venue = (TextView) layout.findViewById(R.id.venueSearch);
       TextView gameText = (TextView) layout.findViewById(R.id.gameText);
        mapview = (TextView) layout.findViewById(R.id.mapText);
        location = (ImageButton) layout.findViewById(R.id.locationBtn);
        // imageButton and plusBtn both look up R.id.plusSign, so they are the same view: plusBtn
        // gets the slide animation and imageButton gets the click listener.
        imageButton = (ImageButton) layout.findViewById(R.id.plusSign);

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), CreateGame.class);
                startActivity(intent);
                popup.dismiss();

            }
        });
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                // Only the GPS provider is tested. When it is off, the dialog offers the system
                // settings, and NO finishes this activity; when it is on, the map screen opens.
                boolean ifLocationOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                if (!ifLocationOn) {


                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                            SkillLevelAdapter.this);
                    alertDialog.setTitle("Location is off in your Device");
                    alertDialog.setMessage(Constant.ERR_INTERNET_CONNECTION_NOT_FOUND_MSG);
                    alertDialog.setIcon(R.drawable.no_internet);
                    alertDialog.setPositiveButton("YES",
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int which) {
                                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                                }
                            });
                    alertDialog.setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog,
                                                    final int which) {
                                    Toast.makeText(getApplicationContext(),
                                            "You clicked on NO", Toast.LENGTH_SHORT)
                                            .show();
                                    dialog.cancel();
                                    finish();
                                }
                            }).show();
                } else {
                    Intent intent = new Intent(getApplicationContext(), GoogleMapIntegration.class);      // Show games on the map
                    startActivity(intent);
                    popup.dismiss();
                }


            }
        });


        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), FilterGame.class);      // Apply Filter on GAme
                startActivity(intent);
                popup.dismiss();
            }
        });

        // A tap on outerLayout itself dismisses the popup.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();

            }
        });

        // Each shortcut slides up from 1000 px below its place to its final spot. The search, plus
        // and location buttons take 250 ms and the three text labels take 200 ms, so the labels
        // land first. setFillAfter keeps each view at its end position once the slide stops.
        TranslateAnimation animation = new TranslateAnimation(
                0.0f, 0.0f,
                1000.0f, 0.0f
        );
        animation.setDuration(250);  // animation duration
        animation.setRepeatCount(0);  // animation repeat count
        // With a repeat count of 0, Animation.RESTART has no visible effect.
        animation.setRepeatMode(Animation.RESTART);
        animation.setFillAfter(true);

        searchBtn.startAnimation(animation);

        TranslateAnimation plusAnimation = new TranslateAnimation(
                0.0f, 0.0f,
                1000.0f, 0.0f
        );
        plusAnimation.setDuration(250);  // animation duration
        plusAnimation.setRepeatCount(0);  // animation repeat count
        plusAnimation.setRepeatMode(Animation.RESTART);
        plusAnimation.setFillAfter(true);

        plusBtn.startAnimation(plusAnimation);


        TranslateAnimation venueAnimation = new TranslateAnimation(
                0.0f, 0.0f,
                1000.0f, 0.0f
        );
        venueAnimation.setDuration(200);  // animation duration
        venueAnimation.setRepeatCount(0);  // animation repeat count
        venueAnimation.setRepeatMode(Animation.RESTART);
        venueAnimation.setFillAfter(true);

        venue.startAnimation(venueAnimation);


        TranslateAnimation gameTextAnimation = new TranslateAnimation(
                0.0f, 0.0f,
                1000.0f, 0.0f
        );
        gameTextAnimation.setDuration(200);  // animation duration
        gameTextAnimation.setRepeatCount(0);  // animation repeat count
        gameTextAnimation.setRepeatMode(Animation.RESTART);
        gameTextAnimation.setFillAfter(true);

        gameText.startAnimation(gameTextAnimation);

        TranslateAnimation mapTextAnimation = new TranslateAnimation(
                0.0f, 0.0f,
                1000.0f, 0.0f
        );
        mapTextAnimation.setDuration(200);  // animation duration
        mapTextAnimation.setRepeatCount(0);  // animation repeat count
        mapTextAnimation.setRepeatMode(Animation.RESTART);
        mapTextAnimation.setFillAfter(true);

        mapview.startAnimation(mapTextAnimation);

        TranslateAnimation locationAnimation = new TranslateAnimation(
                0.0f, 0.0f,
                1000.0f, 0.0f
        );
        locationAnimation.setDuration(250);  // animation duration
        locationAnimation.setRepeatCount(0);  // animation repeat count
        locationAnimation.setRepeatMode(Animation.RESTART);
        locationAnimation.setFillAfter(true);

        location.startAnimation(locationAnimation);


        // A background drawable is set because PopupWindow ties back-key and outside-touch
        // dismissal to having a background.
        popup.setBackgroundDrawable(new BitmapDrawable());
        // The anchor view only supplies a window token. Gravity.CENTER with zero offsets centers
        // the screen-sized popup.
        popup.showAtLocation(layout, Gravity.CENTER, 0, 0);

        close.setOnClickListener(new View.OnClickListener() {                // Used to close popup
            @Override
            public void onClick(View v) {

                // Rotates from 360 to 0, the opposite direction from the plus button's spin, with
                // a repeat count of 2 at 300 ms per turn. The dismiss is posted 40 ms after the
                // spin starts.
                RotateAnimation rAnim = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

                rAnim.setRepeatCount(2);
                rAnim.setInterpolator(new LinearInterpolator());

                rAnim.setDuration(300);


                close.startAnimation(rAnim);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {


                        popup.dismiss();
                    }
                }, 40);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from any drawer destination clears the row highlight and closes the drawer.
        // This also covers row 5, which does not close the drawer itself.
        if (_itemColoured != null) {
            _itemColoured.setBackgroundColor(Color.parseColor("#ffffff"));
            _itemColoured.invalidate();
        }
        Drawer.closeDrawers();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reload timer and the location listener would otherwise keep running on a destroyed
        // screen.
        timer.cancel();
        locationManager.removeUpdates(locationListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { // Get Address From Different Activity.

        // Request code 2 matches the location search started from the location label. The place
        // chosen is kept in chosenPlace; an empty result falls back to the earlier choice, or to
        // the current location when none was chosen. If the search screen returns no Intent, data
        // is null, the exception is caught and the label keeps its text.
        if (requestCode == 2) {
            try {
                String loc = data.getStringExtra("new_Location");
                // A missing "new_Location" extra leaves loc null; it then throws and is caught in
                // the same way as a null Intent.
                if (loc.length() == 0) {
                    locationName.setText(chosenPlace == null ? curr_location : chosenPlace);
                } else {
                    chosenPlace = loc;
                    locationName.setText(loc);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set by the first back press and cleared by a runnable posted 2000 ms later. A second press
     * inside that window sends the user to the home screen.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        Drawer.closeDrawers();

        // The second press starts the launcher's home intent, which moves the app to the
        // background without finishing this activity.
        if (doubleBackToExitPressedOnce) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // Example: pressing back at 0 ms and again at 1500 ms goes home, but a second press at
        // 2500 ms finds the flag cleared and only shows the toast again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);


    }

    /**
     * Loads the game list off the main thread and then refreshes this screen's views. The single
     * argument, "internet" or "nointernet", is passed on to AdapterForSkill as its mode.
     */
    public class SettingAdapter extends AsyncTask<String, String, String> {

        protected void onPreExecute() {

            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it.
            mProgressDialog.show();
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setCancelable(false);

        }

        protected String doInBackground(String... args) {

            // Only args[0] is read, so every execute call must pass exactly one mode string or
            // this throws.
            adapterForSkill = new AdapterForSkill(getApplicationContext(), dbOperation, args[0]);

            return "";
        }

        protected void onPostExecute(String result) {
            System.out.println("rate pate value--->"+CreateGameRecord.ratePage);
            try {
                                // A ratePage of "Y", in any letter case, opens UserGameRating
                                // instead of refreshing the screen. A null ratePage throws a
                                // NullPointerException and ends in the slow-connection toast.
                                if(CreateGameRecord.ratePage.equalsIgnoreCase("Y")) {

                                         Intent intent = new Intent(getApplicationContext(), UserGameRating.class);
                                         startActivity(intent);

                                }

                    else {
                        // The connection is tested again after loading, so the views follow the
                        // connection as it is now, even if the task was started in the other mode.
                        if (Configuration.isInternetConnection(SkillLevelAdapter.this)) {
                            // Online name and kicks come from the CreateGameRecord statics, and
                            // the name is also saved under profileName.
                            Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME,Constant.profileName, CreateGameRecord.userName);
                            profileName.setText(CreateGameRecord.userName);
                            kicks.setText(CreateGameRecord.userKicks);


                            // A place chosen on the search screen (chosenPlace) stays. Otherwise
                            // curr_location, which is only set after a successful geocoder lookup;
                            // until then it is null and the label shows no text.
                            locationName.setText(chosenPlace == null ? curr_location : chosenPlace);
                            offlineMode.setVisibility(View.GONE);
                            locationName.setVisibility(View.VISIBLE);
                            locationIcon.setVisibility(View.VISIBLE);
                            listView.setAdapter(adapterForSkill);

                            // An empty game list hides the list and shows the spinning logo and
                            // text in its place; a later load with games shows the list again.
                            if (adapterForSkill.getCount() == 0) {

                                listView.setVisibility(View.GONE);
                                mainlogo.setVisibility(View.VISIBLE);

                                maintext.setVisibility(View.VISIBLE);

                            } else {
                                listView.setVisibility(View.VISIBLE);
                                mainlogo.setVisibility(View.GONE);
                                maintext.setVisibility(View.GONE);
                            }

                            // A new MyAdapter is built and set on every load, so the drawer rows
                            // are replaced each time the list reloads.
                            mAdapter = new MyAdapter(TITLES, ICONS, NAME, EMAIL, PROFILE, getApplicationContext());

                            // And passing the values to our Adapter.
                            // Setting the Adapter to RecyclerView
                            mRecyclerView.setAdapter(mAdapter);

                        } else {
                            // Offline name and kicks come from shared preferences under
                            // offlineName and offlineKicks.
                            String kicksss = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.offlineKicks);
                            profileName.setText(Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.offlineName));
                            kicks.setText(kicksss);

                            offlineMode.setVisibility(View.VISIBLE);
                            // Offline mode hides the location label and its icon; the online
                            // branch above and checkInternet make them visible again.
                            locationName.setVisibility(View.GONE);
                            locationIcon.setVisibility(View.GONE);

                            // The offline list uses the same adapter and the same empty-list rule
                            // as the online branch.
                            listView.setAdapter(adapterForSkill);



                            if (adapterForSkill.getCount() == 0) {

                                listView.setVisibility(View.GONE);
                                mainlogo.setVisibility(View.VISIBLE);
                                maintext.setVisibility(View.VISIBLE);

                            } else {
                                listView.setVisibility(View.VISIBLE);
                                mainlogo.setVisibility(View.GONE);
                                maintext.setVisibility(View.GONE);
                            }

                            mAdapter = new MyAdapter(TITLES, ICONS, NAME, EMAIL, PROFILE, getApplicationContext());

                            // And passing the values to our Adapter.
                            // Setting the Adapter to RecyclerView
                            mRecyclerView.setAdapter(mAdapter);
                        }

                    }
            } catch (NullPointerException e) {
                // A field left null by a slow or failed load surfaces here as a
                // NullPointerException and shows this toast; any other exception is only logged.
                Toast.makeText(getApplicationContext(), "Very slow internet connection", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Placed after both catches, so the blocking dialog is dismissed whatever the outcome.
            mProgressDialog.dismiss();
        }
    }


    /**
     * Polled every 100 seconds when the app started offline; replaces the location listener
     * and reloads with the mode that matches the current connection.
     */
    public void checkInternet() {

        // Called on the main thread by the offline Timer. While the device is still offline, this
        // only reloads the list with "nointernet".
        if (Configuration.isInternetConnection(this)) {

            try {
                // When online, this registers location updates again. The listener built below
                // geocodes in the same way as onCreate's listener, but it does not save the
                // coordinates to shared preferences.
                locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // The previous tick's (or onCreate's) listener is removed, so only one stays.
                locationManager.removeUpdates(locationListener);
                locationListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        longitude = location.getLongitude();
                        latitude = location.getLatitude();


                        try {
                            // Get the location's longitude & latitude
                            geocoder = new Geocoder(SkillLevelAdapter.this, Locale.getDefault());
                            System.out.println("lat and long------>" + latitude + " " + longitude);
                            addresses = geocoder.getFromLocation(latitude, longitude, 1);

                            StringBuilder str = new StringBuilder();
                            if (geocoder.isPresent()) {
                                Address returnAddress = addresses.get(0);

                                String localityString = returnAddress.getLocality();
                                String country = returnAddress.getCountryName();
                                String countryCode = returnAddress.getCountryCode();
                                String addressLine = returnAddress.getAddressLine(1);
                                String zip = returnAddress.getPostalCode();

                                System.out.println("Location String-----> " + localityString + "CITY------> " + country + "ZIP CODE---->" + zip + "LOCALITY-->" + addressLine);

                                str.append( addressLine+ "," + localityString);

                                curr_location = str.toString();

                                locationName.setText(chosenPlace == null ? curr_location : chosenPlace);
                                System.out.println("Location From GET_ADDRESS------->>" + curr_location);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    public void onStatusChanged(String provider, int status, Bundle extras) {

                    }

                    @Override
                    public void onProviderEnabled(String provider) {

                    }

                    @Override
                    public void onProviderDisabled(String provider) {

                    }
                };
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
            } catch (Exception e) {
                System.out.println("INISIDE THE CATCH BLOCK");

            }
            // Online views are shown at once, before the reload finishes; SettingAdapter sets them
            // again when the reload completes.
            offlineMode.setVisibility(View.GONE);
            locationName.setVisibility(View.VISIBLE);
            locationIcon.setVisibility(View.VISIBLE);

            locationName.setText(chosenPlace == null ? curr_location : chosenPlace);

            new SettingAdapter().execute("internet");
        } else {
            // In offline mode the location label and icon stay hidden until a later tick finds a
            // connection.
            new SettingAdapter().execute("nointernet");
        }


    }


    /**
     * Two-step tour overlay. Next hides the kicks hint and shows the games hint together with the
     * got-it button and the circle. Either of those saves id under checkEmailForShowDirection and
     * closes the tour. Closing it any other way, such as with the back key, saves nothing, so the
     * tour shows again on the next onCreate.
     */
    private void showDirectionPopup(final Activity context) {                                    // This function is used to show popup
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.noOfPlayer);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View layout = layoutInflater.inflate(R.layout.show_direction, viewGroup);

        RelativeLayout layout1 = (RelativeLayout) layout.findViewById(R.id.relativeback);

        final ImageView circkeClick = (ImageView) layout.findViewById(R.id.circleClick);
        TextView nextBtn = (TextView) layout.findViewById(R.id.nextBtn);
        final TextView gotItBtn = (TextView) layout.findViewById(R.id.nextBtnsecond);
        final TextView kickstextFrist = (TextView) layout.findViewById(R.id.kickstxt);
        final TextView kickstextSecond = (TextView) layout.findViewById(R.id.kicksSecond);
        final  TextView gameTextFist=(TextView)layout.findViewById(R.id.gamestxt);
        final TextView gameTextSecond=(TextView)layout.findViewById(R.id.gamesecond);
        final ImageView kicksArrow=(ImageView)layout.findViewById(R.id.kicksarriw);
        final ImageView gameArrow=(ImageView)layout.findViewById(R.id.gamearrow);



        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(width);
        popup.setHeight(heightmobile);
        popup.setFocusable(true);

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the tour from the kicks step to the games step. This listener only
                // swaps visibility and never dismisses the popup.
                gotItBtn.setVisibility(View.VISIBLE);

                gameTextFist.setVisibility(View.VISIBLE);
                gameTextSecond.setVisibility(View.VISIBLE);
                gameArrow.setVisibility(View.VISIBLE);

                circkeClick.setVisibility(View.VISIBLE);
                kickstextFrist.setVisibility(View.GONE);
                kickstextSecond.setVisibility(View.GONE);
                kicksArrow.setVisibility(View.INVISIBLE);
            }
        });

        gotItBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving id makes tourSeenUserId non-null on the next onCreate, which then skips
                // the tour.
                Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME,Constant.checkEmailForShowDirection,id );

                popup.dismiss();

            }
        });

        circkeClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

                Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME,Constant.checkEmailForShowDirection,id );

                popup.dismiss();


            }
        });
        // Same background rule as showPopup, so the back key can dismiss the tour.
        popup.setBackgroundDrawable(new BitmapDrawable());

        Handler handler = new Handler();
        // The popup is shown 100 ms later instead of during onCreate, so that the activity window,
        // whose token showAtLocation needs, is attached by then.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                popup.showAtLocation(layout, Gravity.CENTER, 0, 0);
            }
        }, 100);

    }
    /**
     * Opens this app's store listing through the market: scheme. If no installed app handles that
     * scheme, the catch falls back to the web listing.
     */
    public static void rateUs(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        // NEW_TASK is required because the drawer passes the application context. NO_HISTORY keeps
        // the store screen out of the back stack once the user leaves it, and MULTIPLE_TASK with
        // NEW_DOCUMENT opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Called with the application context, so a new task is required
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
