/*
 * Shows the player's upcoming games and lets one be picked to open its chat page. On start an
 * UpcomingRecoord task builds an AdapterForUpcomingGame off the UI thread, passing "internet" or
 * "nointernet" by the current connection, then reads the adapter's static result to decide between
 * attaching it and revealing the empty-state text. A row tap looks up the game id by position and,
 * when online, UpcomingGameChatPage sends the user and game ids; on "success" it stores that id
 * for the rating screen and opens BookAndChatActivity. Both tasks share one progress dialog.
 */
package com.example.appslure.gotgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.appslure.gotgame.DB.DBOperation;
import com.example.appslure.gotgame.adapterClass.AdapterForUpcomingGame;
import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.example.appslure.gotgame.constant.CreateGameRecord;
import com.example.appslure.gotgame.web_service.UpcomingGameOnChatPageBL;
import com.google.android.gms.analytics.HitBuilders;

public class UpcomingGameList extends Activity {
    DBOperation dbOperation;
    ListView listView;
    TextView uptext;
    String userId;
    /**
     * Written by the row click just before the chat task starts and read again in that task's
     * onPostExecute, so a second tap before the first task ends changes which id is stored and
     * passed on.
     */
    String gameId;
    /**
     * One dialog shared by both tasks; the setCancelable(false) done by UpcomingRecoord stays in
     * force for later chat requests because the same instance is reused.
     */
    ProgressDialog mProgressDialog;
    UpcomingGameOnChatPageBL upcomingGameOnChatPageBL;
    AdapterForUpcomingGame adapterForUpcomingGame;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_game_list);
        dbOperation = new DBOperation(this);
        upcomingGameOnChatPageBL = new UpcomingGameOnChatPageBL();
        // Read once here; every chat request from this screen sends this same value.
        userId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.user_id);
        mProgressDialog = new ProgressDialog(this);
        uptext = (TextView) findViewById(R.id.uptext);
        listView = (ListView)findViewById(R.id.upcomingListView);
        // The mode string tells the adapter how to load; the task runs offline too, and
        // onPostExecute still attaches the adapter when its result comes back as "nointernet".
        if(Configuration.isInternetConnection(UpcomingGameList.this)){
            new UpcomingRecoord().execute("internet");
        }
        else {
            new UpcomingRecoord().execute("nointernet");
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position indexes straight into CreateGameRecord.upcomingGameId, so the
                // adapter's rows have to be in the same order as that array.
                gameId = CreateGameRecord.upcomingGameId[position];
                if (Configuration.isInternetConnection(UpcomingGameList.this)) {
                    new UpcomingGameChatPage().execute(userId, gameId);
                } else {
                    // Offline tap: YES opens the system settings, NO cancels the dialog and
                    // finishes this activity.
                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(UpcomingGameList.this);
                    alertDialog.setTitle("Click YES to open settings or Click NO to go back");
                    alertDialog.setMessage(Constant.ERR_INTERNET_CONNECTION_NOT_FOUND_MSG);
                    alertDialog.setIcon(R.drawable.no_internet);
                    alertDialog.setPositiveButton("YES",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                                }
                            });
                    alertDialog.setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Toast.makeText(getApplicationContext(), "You clicked on NO", Toast.LENGTH_SHORT).show();
                                    dialog.cancel();
                                    finish();

                                }
                            });
                    alertDialog.show();
                }
            }
        });

        // Analytics is wrapped so a tracker failure only prints a trace and does not stop the
        // screen from opening.
        try {
            MyApp.tracker().setScreenName("Upcoming game");
            MyApp.tracker().send(new HitBuilders.EventBuilder().setCategory("UI")
                    .setAction("OPEN")
                    .setLabel("Upcoming game")
                    .build());
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    private class UpcomingGameChatPage extends AsyncTask<String,String,String>{
        @Override
        protected void onPreExecute() {
            mProgressDialog.show();
            mProgressDialog.setMessage("Loading...");

        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the user id and params[1] the game id, in the order the row click
            // passes them.
            String result = upcomingGameOnChatPageBL.sendUserIdGameId(params[0],params[1]);
            System.out.println("Game selected by the game list page----->"+result);

            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            System.out.println("insid the ssssssssss----"+s);
            mProgressDialog.dismiss();

            // On "success" the game id is saved under Constant.rate_game_id, the key
            // UserGameRating reads its game id from, before BookAndChatActivity opens with page
            // name "upcoming"; "exist" only shows a toast, and any other reply just closes the
            // dialog.
            if (s.equals("success")){

                Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.rate_game_id, gameId);
                Intent intent = new Intent(getApplicationContext(), BookAndChatActivity.class)
                        .putExtra("gameid", gameId)
                        .putExtra("pageName","upcoming");
                startActivity(intent);
            }else if(s.equals("exist")) {
                Toast.makeText(getApplicationContext(), "this game allready have selected", Toast.LENGTH_LONG).show();
            }
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_upcoming_game_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    public class UpcomingRecoord extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            mProgressDialog.show();
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            // Constructing the adapter is the whole background job; the returned string is unused
            // and the outcome is read afterwards from the static AdapterForUpcomingGame.result.
            adapterForUpcomingGame = new AdapterForUpcomingGame(getApplicationContext(),dbOperation,params[0]);

            return "";
        }

        @Override
        protected void onPostExecute(String out)
        {
            // "success" and "nointernet" both attach the adapter, "fail" reveals uptext, and any
            // other value leaves the list empty with no message; only "nointernet" is compared
            // ignoring case.
            if(AdapterForUpcomingGame.result.equals("success")) {
                listView.setAdapter(adapterForUpcomingGame);
            }
            if(AdapterForUpcomingGame.result.equalsIgnoreCase("nointernet")){
                listView.setAdapter(adapterForUpcomingGame);
            }
            else if(AdapterForUpcomingGame.result.equals("fail")){
                uptext.setVisibility(TextView.VISIBLE);

            }


            mProgressDialog.dismiss();
        }

    }
    @Override
    public void onBackPressed()
    {
        // Back opens SkillLevelAdapter in place of the default handling; super is not called, so
        // this activity is not finished here.
        Intent intent = new Intent(getApplicationContext(), SkillLevelAdapter.class);
        startActivity(intent);
    }
}
