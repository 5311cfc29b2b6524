/*
 * Lets the player give each listed player a score from one to five and sends all scores in one
 * request. onCreate reads the user id and the game id stored under Constant.rate_game_id, then
 * GetAllUsers builds an AdapterForRatingList off the UI thread, whose constructor calls
 * UserGameRatingBL.gettingRatingUsers. Rows are drawn from the static arrays
 * Constant.ratingUserId, ratingUserName, ratingUserImage and userRating, all indexed by list
 * position, and tapping a score writes it into userRating. The rate button joins ids and scores
 * into one string that SendingRating posts through GroupRatingBL, moving to SkillLevelAdapter on
 * success.
 */
package com.example.appslure.gotgame;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.example.appslure.gotgame.web_service.GroupRatingBL;
import com.example.appslure.gotgame.web_service.UserGameRatingBL;
import com.google.android.gms.analytics.HitBuilders;
import com.squareup.picasso.Picasso;

public class UserGameRating extends Activity {
    ListView lvRating;
    GroupRatingBL groupRatingBL;
    ImageView rateBtn;
    /**
     * Kept as a field, so its value carries over between taps of the rate button.
     */
    String rate_Str;
    /**
     * Shared by both tasks; GetAllUsers makes it non-cancelable and that setting persists when
     * SendingRating shows it again.
     */
    ProgressDialog pd;
    String userId,gameId;

    int counter=0;
    AdapterForRatingList objAdapterForRatingList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_game_rating);

        lvRating = (ListView)findViewById(R.id.ratinglv);
        groupRatingBL = new GroupRatingBL();
        pd = new ProgressDialog(this);
        rateBtn = (ImageView)findViewById(R.id.ratebtn);
        userId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.user_id);
        // Same key UpcomingGameList writes the chosen game id under before opening the chat page.
        gameId= Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.rate_game_id);

        new GetAllUsers().execute(userId,gameId);

        rateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins id:score pairs with commas, e.g. ids {"7","9"} with ratings {"3","0"}
                // gives "7:3,9:0"; rows never tapped send whatever userRating already holds. With
                // empty arrays the loop does not run and rate_Str keeps its previous value, null
                // on the first tap.
                for(int i=0;i<=Constant.ratingUserId.length-1;i++){
                    if(i==0) {
                        rate_Str=Constant.ratingUserId[i] + ":" + Constant.userRating[i];

                    } else {
                        rate_Str=rate_Str+","+Constant.ratingUserId[i] + ":" + Constant.userRating[i];

                    }
                }
                System.out.println("RATINGs--->"+rate_Str);
                // Sends the user and game ids read in onCreate together with the joined ratings.
                new SendingRating().execute(userId,gameId,rate_Str);
            }
        });
        try {
            MyApp.tracker().setScreenName("Rating Screen");
            MyApp.tracker().send(new HitBuilders.EventBuilder().setCategory("UI")
                    .setAction("OPEN")
                    .setLabel("Rating Screen")
                    .build());
        } catch(Exception e) {
            e.printStackTrace();
        }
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
    /**
     * Holds one row's five score buttons, avatar and two labels; stored as the row's tag so a
     * recycled row skips the findViewById lookups.
     */
    public static class ViewHolder {
        private ImageButton one;
        private ImageButton two;
        private ImageButton three;
        private ImageButton four;
        private ImageButton five;
        private ImageView imageView;
        private TextView ratingName;
        private TextView ratingNumber;
    }
    // inner class for the custom adapter
    private class AdapterForRatingList extends BaseAdapter {

        Context context;
        String[] names = new String[6];
        LayoutInflater inflater;

        UserGameRatingBL objUserGameRatingBL;
        RelativeLayout relativeLayout;
        TextView textView;

        // constructor
        public AdapterForRatingList(Context context,String userId,String gameID) {
            // All loading happens here: GetAllUsers calls this constructor from doInBackground, so
            // gettingRatingUsers runs off the UI thread and has returned before onPostExecute
            // attaches the adapter.
            this.context = context;
            objUserGameRatingBL = new UserGameRatingBL();
            objUserGameRatingBL.gettingRatingUsers(userId, gameID);
        }

        // number of rows in list view
        @Override
        public int getCount() {

            // Row count follows ratingUserId, so the name, image and rating arrays need at least
            // as many entries, since getView indexes them all by the same position.
            return Constant.ratingUserId.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LayoutInflater
                    contextInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A row is inflated and given a new holder only when nothing is recycled; the holder
            // goes in as the tag so the cast below holds for every row.
            if (convertView == null) {
                view = inflater.inflate(R.layout.rating_raw, parent, false);
                final ViewHolder holder = new ViewHolder();
                holder.one = (ImageButton) view.findViewById(R.id.one);
                holder.two = (ImageButton) view.findViewById(R.id.two2);
                holder.three = (ImageButton) view.findViewById(R.id.three);
                holder.four = (ImageButton) view.findViewById(R.id.four);
                holder.five = (ImageButton) view.findViewById(R.id.five);
                holder.ratingName = (TextView) view.findViewById(R.id.rating_name);
                holder.imageView = (ImageView) view.findViewById(R.id.rate_img);
                holder.ratingNumber = (TextView) view.findViewById(R.id.rateText);
                view.setTag(holder);

            } else {
                view = convertView;
            }
            final ViewHolder rowHolder = (ViewHolder) view.getTag();
            rowHolder.ratingName.setText(Constant.ratingUserName[position]);
            // A recycled row still shows the choice of the player it was bound to, so the label and
            // the five buttons are set again from this position's stored rating ("0" for none).
            String rated = Constant.userRating[position];
            rowHolder.ratingNumber.setText(rated.equals("0") ? "" : rated);
            rowHolder.one.setBackgroundResource(rated.equals("1") ? R.drawable.oneclick1 : R.drawable.one1);
            rowHolder.two.setBackgroundResource(rated.equals("2") ? R.drawable.twoclick2 : R.drawable.two2);
            rowHolder.three.setBackgroundResource(rated.equals("3") ? R.drawable.threeclick3 : R.drawable.three3);
            rowHolder.four.setBackgroundResource(rated.equals("4") ? R.drawable.fourclick4 : R.drawable.fouor4);
            rowHolder.five.setBackgroundResource(rated.equals("5") ? R.drawable.fiveclick5 : R.drawable.five5);
            // Shows the default avatar while the image loads and also when loading fails.
            Picasso.with(context).load(Constant.ratingUserImage[position]).placeholder(R.drawable.default_avatar_man).error(R.drawable.default_avatar_man).into(rowHolder.imageView);
            // Listeners are set again on every bind so each captures this call's position; a
            // recycled row therefore writes into its current player's slot rather than the one it
            // was first built for.
            rowHolder.one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rowHolder.ratingNumber.setText("1");
                    rowHolder.one.setBackgroundResource(R.drawable.oneclick1);
                    rowHolder.two.setBackgroundResource(R.drawable.two2);
                    rowHolder.three.setBackgroundResource(R.drawable.three3);
                    rowHolder.four.setBackgroundResource(R.drawable.fouor4);
                    rowHolder.five.setBackgroundResource(R.drawable.five5);
                    // The shared array is what the rate button reads later; notifyDataSetChanged
                    // redraws the rows, which re-applies the binding above from userRating.
                    Constant.userRating[position] = "1";
                    notifyDataSetChanged();

                }
            });
            rowHolder.two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rowHolder.ratingNumber.setText("2");
                    rowHolder.one.setBackgroundResource(R.drawable.one1);
                    rowHolder.two.setBackgroundResource(R.drawable.twoclick2);
                    rowHolder.three.setBackgroundResource(R.drawable.three3);
                    rowHolder.four.setBackgroundResource(R.drawable.fouor4);
                    rowHolder.five.setBackgroundResource(R.drawable.five5);
                    Constant.userRating[position] = "2";
                    notifyDataSetChanged();

                }
            });
            rowHolder.three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rowHolder.one.setBackgroundResource(R.drawable.one1);
                    rowHolder.two.setBackgroundResource(R.drawable.two2);
                    rowHolder.three.setBackgroundResource(R.drawable.threeclick3);
                    rowHolder.four.setBackgroundResource(R.drawable.fouor4);
                    rowHolder.five.setBackgroundResource(R.drawable.five5);
                    rowHolder.ratingNumber.setText("3");
                    Constant.userRating[position] = "3";
                    notifyDataSetChanged();

                }
            });
            rowHolder.four.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rowHolder.one.setBackgroundResource(R.drawable.one1);
                    rowHolder.two.setBackgroundResource(R.drawable.two2);
                    rowHolder.three.setBackgroundResource(R.drawable.three3);
                    rowHolder.four.setBackgroundResource(R.drawable.fourclick4);
                    rowHolder.five.setBackgroundResource(R.drawable.five5);
                    rowHolder.ratingNumber.setText("4");
                    Constant.userRating[position] = "4";
                    notifyDataSetChanged();

                }
            });
            rowHolder.five.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rowHolder.one.setBackgroundResource(R.drawable.one1);
                    rowHolder.two.setBackgroundResource(R.drawable.two2);
                    rowHolder.three.setBackgroundResource(R.drawable.three3);
                    rowHolder.four.setBackgroundResource(R.drawable.fouor4);
                    rowHolder.five.setBackgroundResource(R.drawable.fiveclick5);
                    rowHolder.ratingNumber.setText("5");
                    Constant.userRating[position] = "5";
                    notifyDataSetChanged();

                }
            });
            // Every row is given full width and a height that wraps its content.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            return view;
        }
    }
    private class GetAllUsers extends AsyncTask<String,String,String> {

        @Override
        protected void onPreExecute() {
         pd.show();
            pd.setMessage("Loading...");
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the user id and params[1] the game id, as passed from onCreate.
            objAdapterForRatingList = new AdapterForRatingList(getApplicationContext(), params[0], params[1]);

            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the UI thread once the constructor has finished loading.
            lvRating.setAdapter(objAdapterForRatingList);
            pd.dismiss();
        }
    }

    private class SendingRating extends AsyncTask<String,String,String> {

        @Override
        protected void onPreExecute() {
            pd.show();
            pd.setMessage("Loading...");
        }

        @Override
        protected String doInBackground(String... params) {
            // Passes user id, game id and the joined rating string, in that order, and returns the
            // service reply.
            return groupRatingBL.sendRating(params[0],params[1],params[2]);
        }

        @Override
        protected void onPostExecute(String s) {
            pd.dismiss();
            // Only "success", in any case, shows the toast and opens SkillLevelAdapter; any other
            // reply just closes the dialog and leaves the chosen scores on screen for another try.
            if(s.equalsIgnoreCase("success")){
                Toast.makeText(getApplicationContext(),"Rating successfull",Toast.LENGTH_LONG).show();
                Intent i=new Intent(getApplicationContext(),SkillLevelAdapter.class);
                startActivity(i);
            }
   }
    }

    /**
     * The empty body makes the back key do nothing; the rate button's success path opens
     * SkillLevelAdapter instead.
     */
    @Override
    public void onBackPressed() {

    }
}
