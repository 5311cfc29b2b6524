/*
 * Shows one game's details and lets the user accept it, reject it, or go buy more kicks. onCreate
 * binds the views, reads the game id from the launching intent and the user id from shared
 * preferences, and may show a one-time full-screen hint popup. It then runs FetchinListData, whose
 * onPostExecute fills the screen and the gameKicks and userKicks counts from static fields of
 * Constant rather than from the task result. The accept button compares those counts and, when
 * online with enough kicks, runs GameSelectedRecord, which opens the booking and chat screen on a
 * "success" reply.
 */
package com.example.appslure.gotgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.example.appslure.gotgame.web_service.GameSelectConfirmation;
import com.example.appslure.gotgame.web_service.GettingListViewRecord;
import com.google.android.gms.analytics.HitBuilders;

public class ListViewClickRecord extends ActionBarActivity {
    TextView kicksPerGame, listTime, listDate, yougotgame, locationList,
            gameList, description,addKicks;
    ImageView smallImg, bigImg, numberClick;
    ImageButton gameSelected, gameRejected;
    /**
     * userId and gameId feed both tasks, but in opposite orders: FetchinListData gets (gameId,
     * userId) while GameSelectedRecord gets (userId, gameId). checkIdForDirection holds the stored
     * flag that decides whether the hint popup appears.
     */
    String userId, gameId, maxClickRecord,checkIdForDirection;
    ProgressDialog pd;
    GameSelectConfirmation gameSelectConfirmation;
    GettingListViewRecord gettingListViewRecord;
    /**
     * Both stay 0 until FetchinListData finishes; the accept handler compares them, so with both
     * still at 0 the test userKicks >= gameKicks would pass.
     */
    int gameKicks, userKicks;
    /**
     * Screen size in pixels of the default display; width and heightmobile size the hint popup to
     * cover the whole screen, and height holds the same value as heightmobile.
     */
    int width, height,heightmobile;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view_click_record);
        gameSelectConfirmation = new GameSelectConfirmation();
        pd = new ProgressDialog(this);
        gettingListViewRecord = new GettingListViewRecord();

        bigImg = (ImageView) findViewById(R.id.imglist);
        kicksPerGame = (TextView) findViewById(R.id.kicks_per_game);
        smallImg = (ImageView) findViewById(R.id.smallgame_list);
        gameList = (TextView) findViewById(R.id.textgamelist);
        numberClick = (ImageView) findViewById(R.id.skillText);
        locationList = (TextView) findViewById(R.id.locationText);
        listTime = (TextView) findViewById(R.id.listtime);
        listDate = (TextView) findViewById(R.id.listdate);
        gameSelected = (ImageButton) findViewById(R.id.gameSelected);
        gameRejected = (ImageButton) findViewById(R.id.gameRejected);
        addKicks=(TextView) findViewById(R.id.kicksAdd);
        yougotgame = (TextView) findViewById(R.id.gotgame);
        description = (TextView) findViewById(R.id.description);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        heightmobile = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
        gameId = getIntent().getStringExtra("gameId");/////////////////////////passing intent value of game id.

        userId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.user_id);/////////fetching user id value from the local mechanism
        checkIdForDirection=Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.checkIdFordirection);
        // A null value means the popup's button has never been tapped, since that tap stores a
        // value under this key; on later visits the popup is skipped.
        if(checkIdForDirection==null){
        showDirectionPopup(this);}
        // gameKicks and userKicks keep their initial 0 until this task's onPostExecute runs on the
        // main thread.
        new FetchinListData().execute(gameId, userId);
        gameRejected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Starts the list screen without calling finish, so this activity stays on the
                // back stack beneath it.
                Intent intent = new Intent(getApplicationContext(),
                        SkillLevelAdapter.class);
                ////////////////////////////////On rejecting the games ..redirect user to thr the list of game page /////////////////
                startActivity(intent);

            }
        });
        gameSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {


                ///////////On accept the game this method will be called.........
                boolean connected = Configuration.isInternetConnection(ListViewClickRecord.this);
                if (connected == true) {
                    // Example: a game costing 5 kicks with a balance of 3 does not start the task;
                    // the toast shows, the add-kicks link appears and the got-game text hides.
                    // With a balance of exactly 5 the task runs, since equality is enough.
                    if(userKicks>=gameKicks) {
                        new GameSelectedRecord()
                                .execute(userId, gameId);
                    }else{
                        Toast.makeText(getApplicationContext(),"Your did not have sufficient kicks,Add kicks first",Toast.LENGTH_LONG).show();
                        addKicks.setVisibility(View.VISIBLE);
                        yougotgame.setVisibility(View.GONE);
                    }
                } else {
                    // Offline branch: YES opens the system settings screen and leaves this
                    // activity open, while NO closes the dialog and finishes this activity.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                            ListViewClickRecord.this);
                    alertDialog.setTitle("Click YES to open settings or Click NO to go back");
                    alertDialog.setMessage(Constant.ERR_INTERNET_CONNECTION_NOT_FOUND_MSG);
                    alertDialog.setIcon(R.drawable.no_internet);
                    alertDialog.setPositiveButton("YES",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    /////////////calling the internet settings of the mobile///////////

                                    startActivity(new Intent(
                                            Settings.ACTION_SETTINGS));
                                }
                            });
                    alertDialog.setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    Toast.makeText(getApplicationContext(),
                                            "You clicked on NO",
                                            Toast.LENGTH_SHORT).show();
                                    dialog.cancel();
                                    finish();
                                }
                            });
                    alertDialog.show();
                }
            }
        });
        // Opens the kicks screen; the accept handler reveals this link when the balance falls
        // short of the game's cost.
        addKicks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(getApplicationContext(),
                        KicksActivity.class);
                ////////////////////////////////To get more kicks ..redirect user to thr the kicks screen page /////////////////
                startActivity(intent);

            }
        });
        String objectType ="UI" ;
        String action = "OPEN";
        // Any exception from the analytics tracker is printed and swallowed, so it cannot stop the
        // screen from opening.
        try{
            MyApp.tracker().setScreenName("Select game");
            MyApp.tracker().send(
                    new HitBuilders.EventBuilder(objectType, action).setLabel("Select game")
                            .build());
        }catch(Exception e) { e.printStackTrace();
        }
    }

    ///////////////////////Call the popup window

    private void showDirectionPopup(final Activity context) {
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.noOfPlayer);
        LayoutInflater layoutInflater
                = (LayoutInflater)context
                .getSystemService(LAYOUT_INFLATER_SERVICE);
       // With a non-null root, inflate attaches the new views to that root and returns the root
       // itself, so layout is the noOfPlayer group when it exists and the inflated view only when
       // the lookup gives null.
       final View layout = layoutInflater.inflate(R.layout.direction_at_gameclick, viewGroup);

        TextView textBtn=(TextView) layout.findViewById(R.id.gotit);

        // The popup is sized to the full display from the metrics read in onCreate, so those
        // fields must be set before this method runs, as onCreate does. Being focusable, it takes
        // key and touch input ahead of the activity.
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(width);
        popup.setHeight(heightmobile);
        popup.setFocusable(true);


        textBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-null stored value makes onCreate skip the popup next time, because that
                // check tests only for null and not which user stored it.
                String userId=Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.user_id);
                Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME,
                        Constant.checkIdFordirection,userId);

                popup.dismiss();
            }
        });
        // On older platform versions a PopupWindow dismisses on outside touches and back presses
        // only when it has a background, hence the empty drawable.
        popup.setBackgroundDrawable(new BitmapDrawable());
        // showAtLocation needs the anchor's window token, which is not yet available while
        // onCreate runs; posting with a 100 ms delay lets the activity window attach first.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                popup.showAtLocation(layout, Gravity.CENTER, 0, 0);
            }
        }, 100L);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // action_settings is consumed with no action taken; every other item goes to the
        // superclass.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * super is not called, so back does not finish this activity; it starts the list screen on
     * top, leaving this one on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(),
                SkillLevelAdapter.class);
        ////////////////////////////////On going back ..redirect user to thr the list of game page /////////////////
        startActivity(intent);
    }


    ////////inner class for getting the list data from the server......
    public class FetchinListData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // pd is shared with GameSelectedRecord; each task shows it before starting and
            // dismisses it when done. It cannot be cancelled, so accept is not tapped before the
            // kicks below are loaded.
            pd.show();
            pd.setMessage("Loading...");
            pd.setCancelable(false);

        }

        @Override
        protected String doInBackground(String... arg0) {

            // The returned status is passed to onPostExecute but not used there; the display data
            // are read from Constant's static fields instead.
            String status = gettingListViewRecord.gettingReord(arg0[0], arg0[1]);
            return status;
        }

        @Override
        protected void onPostExecute(String result) {

            // Dismissed before any parsing below, so a parse failure still leaves the dialog
            // closed.
            pd.dismiss();

            yougotgame.setVisibility(View.VISIBLE);

            // Integer.valueOf turns "5" into 5 but throws NumberFormatException for null or
            // non-numeric text such as "five", and nothing here catches it.
            gameKicks=Integer.valueOf(Constant.listGameKicks);
            userKicks=Integer.valueOf(Constant.userKicks);
            kicksPerGame.setText(Constant.listGameKicks);
            description.setText(Constant.description);
            System.out.println("obtaiing record ---->"+gameKicks+" userksicks--  "+userKicks);

            // Five separate checks match exact lower-case names; a name matching none leaves
            // images, title, time, date and location as the layout set them. equals is called on
            // the name, so it must not be null.
            if (Constant.listViewGameName.equals("football")) {
                System.out.println("INSIDE THE FOOTBALL SELECTEDD");
                bigImg.setBackgroundResource(R.drawable.fimage);
                smallImg.setBackgroundResource(R.drawable.smalllistfootball);
                gameList.setText("Football");
                listTime.setText(Constant.listViewTime);
                listDate.setText(Constant.listViewDate);
                locationList.setText(Constant.listViewLocation);
                // Skill levels "1" to "5" select the matching click image; any other value leaves
                // numberClick unchanged. Every branch repeats this same mapping.
                if (Constant.listViewSkillLevel.equals("1")) {
                    numberClick.setBackgroundResource(R.drawable.oneclick1);
                } else if (Constant.listViewSkillLevel.equals("2")) {
                    numberClick.setBackgroundResource(R.drawable.twoclick2);
                } else if (Constant.listViewSkillLevel.equals("3")) {
                    numberClick.setBackgroundResource(R.drawable.threeclick3);
                } else if (Constant.listViewSkillLevel.equals("4")) {
                    numberClick.setBackgroundResource(R.drawable.fourclick4);
                } else if (Constant.listViewSkillLevel.equals("5")) {
                    numberClick.setBackgroundResource(R.drawable.fiveclick5);
                }
            }

            // Same steps as the football branch; the branches differ only in the two images and
            // the title text.
            if (Constant.listViewGameName.equals("cricket")) {
                bigImg.setBackgroundResource(R.drawable.crickimg);
                smallImg.setBackgroundResource(R.drawable.smalllistcricket);
                gameList.setText("Cricket");
                listTime.setText(Constant.listViewTime);
                listDate.setText(Constant.listViewDate);
                locationList.setText(Constant.listViewLocation);
                if (Constant.listViewSkillLevel.equals("1")) {
                    numberClick.setBackgroundResource(R.drawable.oneclick1);
                } else if (Constant.listViewSkillLevel.equals("2")) {
                    numberClick.setBackgroundResource(R.drawable.twoclick2);
                } else if (Constant.listViewSkillLevel.equals("3")) {
                    numberClick.setBackgroundResource(R.drawable.threeclick3);
                } else if (Constant.listViewSkillLevel.equals("4")) {
                    numberClick.setBackgroundResource(R.drawable.fourclick4);
                } else if (Constant.listViewSkillLevel.equals("5")) {
                    numberClick.setBackgroundResource(R.drawable.fiveclick5);
                }
            }

            if (Constant.listViewGameName.equals("basketball")) {

                bigImg.setBackgroundResource(R.drawable.basketimg);
                smallImg.setBackgroundResource(R.drawable.smalllistbasketball);
                gameList.setText("Basketball");
                listTime.setText(Constant.listViewTime);
                listDate.setText(Constant.listViewDate);
                locationList.setText(Constant.listViewLocation);
                if (Constant.listViewSkillLevel.equals("1")) {
                    numberClick.setBackgroundResource(R.drawable.oneclick1);
                } else if (Constant.listViewSkillLevel.equals("2")) {
                    numberClick.setBackgroundResource(R.drawable.twoclick2);
                } else if (Constant.listViewSkillLevel.equals("3")) {
                    numberClick.setBackgroundResource(R.drawable.threeclick3);
                } else if (Constant.listViewSkillLevel.equals("4")) {
                    numberClick.setBackgroundResource(R.drawable.fourclick4);
                } else if (Constant.listViewSkillLevel.equals("5")) {
                    numberClick.setBackgroundResource(R.drawable.fiveclick5);
                }
            }

            if (Constant.listViewGameName.equals("badminton")) {

                bigImg.setBackgroundResource(R.drawable.badmintonimg);
                smallImg.setBackgroundResource(R.drawable.smalllistbadminton);
                gameList.setText("Badminton");
                listTime.setText(Constant.listViewTime);
                listDate.setText(Constant.listViewDate);
                locationList.setText(Constant.listViewLocation);
                if (Constant.listViewSkillLevel.equals("1")) {
                    numberClick.setBackgroundResource(R.drawable.oneclick1);
                } else if (Constant.listViewSkillLevel.equals("2")) {
                    numberClick.setBackgroundResource(R.drawable.twoclick2);
                } else if (Constant.listViewSkillLevel.equals("3")) {
                    numberClick.setBackgroundResource(R.drawable.threeclick3);
                } else if (Constant.listViewSkillLevel.equals("4")) {
                    numberClick.setBackgroundResource(R.drawable.fourclick4);
                } else if (Constant.listViewSkillLevel.equals("5")) {
                    numberClick.setBackgroundResource(R.drawable.fiveclick5);
                }
            }
            if (Constant.listViewGameName.equals("tennis")) {

                bigImg.setBackgroundResource(R.drawable.tennisimg);
                smallImg.setBackgroundResource(R.drawable.smalllisttennise);
                gameList.setText("Tennis");
                listTime.setText(Constant.listViewTime);
                listDate.setText(Constant.listViewDate);
                locationList.setText(Constant.listViewLocation);
                if (Constant.listViewSkillLevel.equals("1")) {
                    numberClick.setBackgroundResource(R.drawable.oneclick1);
                } else if (Constant.listViewSkillLevel.equals("2")) {
                    numberClick.setBackgroundResource(R.drawable.twoclick2);
                } else if (Constant.listViewSkillLevel.equals("3")) {
                    numberClick.setBackgroundResource(R.drawable.threeclick3);
                } else if (Constant.listViewSkillLevel.equals("4")) {
                    numberClick.setBackgroundResource(R.drawable.fourclick4);
                } else if (Constant.listViewSkillLevel.equals("5")) {
                    numberClick.setBackgroundResource(R.drawable.fiveclick5);
                }
            }
        }
    }
    ///////cLASS FOR STORING THE CLICK ON THE GAME SELECTED TABLE////////////


    private class GameSelectedRecord extends
            AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // Reuses the dialog that FetchinListData made non-cancelable; the setting stays on the
            // same ProgressDialog object, so it is not repeated here.
            pd.show();
            pd.setMessage("Loading...");

        }

        @Override
        protected String doInBackground(String... arg0) {

            // userId comes first here, the reverse of the argument order given to FetchinListData.
            String status = gameSelectConfirmation.sendUserIdGameId(arg0[0], arg0[1]);

            System.out.println("Game selected by the game list page----->" + status);

            return status;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("insid the ssssssssss----" + result);
            pd.dismiss();

            // Only "success" and "exist" are handled; any other reply just closes the dialog with
            // no message, and a null reply throws on equals. On success the game id is saved under
            // rate_game_id before BookAndChatActivity opens with gameid and pageName "list".
            if (result.equals("success")) {
                Toast.makeText(getApplicationContext(), "Game selected", Toast.LENGTH_LONG)
                        .show();
                Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME,
                        Constant.rate_game_id,gameId);
                Intent intent = new Intent(getApplicationContext(), BookAndChatActivity.class).putExtra("gameid",gameId).putExtra("pageName","list");
                startActivity(intent);
            } else if (result.equals("exist")) {
                Toast.makeText(getApplicationContext(), "this game allready have selected", Toast.LENGTH_LONG)
                        .show();
            }

        }

    }
}
