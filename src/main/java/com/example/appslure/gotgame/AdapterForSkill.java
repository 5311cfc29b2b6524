/*
 * Builds the rows of a game list from parallel static arrays held in CreateGameRecord, where each
 * index is one game. The constructor fills those arrays either through Getting_Game_Record when
 * the status string is "internet" or from the local database via getData. getCount and getView
 * then read the shared arrays by position. With the "internet" status, getView also rewrites every
 * distance entry from the user's stored coordinates before binding a row. Because the arrays are
 * static, any other code that replaces them changes what this adapter shows.
 */
package com.example.appslure.gotgame;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.appslure.gotgame.DB.DBOperation;
import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.example.appslure.gotgame.constant.CreateGameRecord;
import com.example.appslure.gotgame.constant.Getting_Game_Record;

public class AdapterForSkill extends BaseAdapter {
    private Context context;
    /**
     * These view fields are rebound on each getView call, so they only ever point at the row
     * currently being bound.
     */
    TextView minMaxKicks,time,sportBackImg,gameName,gameDate,distanceKM,skillLevel,gameLevel,distance,no_Of_player,name;
    Getting_Game_Record getting_game_record;
    Button btn;
    ImageView locationImg,gamePic,gameDatePic,watchImg;
    RelativeLayout relativeLayout;
    ImageView imgview;
    ProgressDialog pd;
    DBOperation dbOperation;
    String netStus;
    String latitude,longitude,emailId;
    /**
     * The network status string picks the data source once, here; getView reuses it only to decide
     * whether distances are recomputed. Any exception while loading is printed and swallowed,
     * leaving the arrays as they were.
     */
    public AdapterForSkill(Context context, DBOperation dbOperation,String netStatus) {
        this.dbOperation=dbOperation;
        netStus=netStatus;
        String user_id= Configuration.getSharedPrefrenceValue(context,Constant.user_id);
        this.context = context;
        getting_game_record=new Getting_Game_Record();
        try {
            if(netStus.equalsIgnoreCase("internet")) {
                getting_game_record.gettingReord(context, user_id,dbOperation);

            }else {
                getData();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        int size = 0;
        try {
            size = CreateGameRecord.gameName.length;
        } catch (NullPointerException ne) {
            ne.printStackTrace();
            size = 0;
        }
        return size;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled convertView is reused as is; a fresh row is inflated from
        // second_adapter_layout only when none is offered.
        if (convertView != null) {
            row = convertView;
        } else {
            row = new View(this.context);
            row = inflater.inflate(R.layout.second_adapter_layout, null);
        }
        relativeLayout=(RelativeLayout)row.findViewById(R.id.header);
        gameDate=(TextView)row.findViewById(R.id.date);
        gameDatePic=(ImageView)row.findViewById(R.id.datePic);
        watchImg=(ImageView)row.findViewById(R.id.watchImg);
        minMaxKicks=(TextView)row.findViewById(R.id.minMaxKicks);
        locationImg=(ImageView)row.findViewById(R.id.locationImg);
        gamePic=(ImageView)row.findViewById(R.id.gamePic);
        gameName=(TextView)row.findViewById(R.id.gameName);
        time=(TextView)row.findViewById(R.id.time);
        distanceKM=(TextView)row.findViewById(R.id.distance);
        // Every distance is recalculated on each getView call, not just the one for this position.
        // The user's latitude and longitude come from shared preferences as strings. A parse
        // failure or a null array is caught and leaves the distances unchanged.
        if(netStus.equalsIgnoreCase("internet")){
            try{
            String latitudeString= Configuration.getSharedPrefrenceValue(context,Constant.latitudeSkillLeverAdapter);
            String longitudeString=Configuration.getSharedPrefrenceValue(context,Constant.longitudeSkillLeverAdapter);
            double userLatitude = Double.valueOf(latitudeString);
            double userLongitude = Double.valueOf(longitudeString);
            for (int rr = 0; rr <= CreateGameRecord.latitude.length - 1; rr++) {
                Location locationA = new Location("pont A");
                locationA.setLatitude(userLatitude);
                locationA.setLongitude(userLongitude);
                Location locationB = new Location("point B");
                locationB.setLatitude(Double.valueOf(CreateGameRecord.latitude[rr]));
                locationB.setLongitude(Double.valueOf(CreateGameRecord.longitude[rr]));
                // distanceTo gives metres. The int cast binds before the division, so 2750.6 m
                // becomes 2750, then 2750 / 1000 = 2, stored as "2 km".
                float dis = locationA.distanceTo(locationB);
                int dist = (int) dis / 1000;
                CreateGameRecord.distance[rr] = "" + dist + " km";
            }}catch(Exception ex){
                ex.printStackTrace();
            }
        }
            // Each array is indexed by position. In the offline path, distance holds "N.A" as set
            // by getData.
            time.setText(CreateGameRecord.gameTime[position]);
            gameDate.setText(CreateGameRecord.gameDate[position]);
            sportBackImg=(TextView)row.findViewById(R.id.sportback);
            distanceKM.setText(CreateGameRecord.distance[position]);
            minMaxKicks.setText(" Max " + CreateGameRecord.gameKicks[position]);
            sportBackImg.setText(CreateGameRecord.spotsLeft[position] + " spots left");
            // Scales only the Y axis from 0 to 1 about the default pivot, so the row grows down
            // from its top edge.
            Animation anim = new ScaleAnimation(
                    1f, 1f, // Start and end values for the X axis scaling
                    0f, 1f); // Start and end values for the Y axis scaling
            // Matching is exact and case-sensitive against lowercase names. Any other name changes
            // no backgrounds or label, so a recycled row keeps its previous styling.
            if (CreateGameRecord.gameName[position].equals("football")) {
                relativeLayout.setBackgroundResource(R.drawable.footballbackbgcolor);
                sportBackImg.setBackgroundResource(R.drawable.football_bglist);
                watchImg.setBackgroundResource(R.drawable.football_watch);
                locationImg.setBackgroundResource(R.drawable.football_location);
                gameDatePic.setBackgroundResource(R.drawable.footballdatepic);
                gamePic.setBackgroundResource(R.drawable.football_list);
                gameName.setText("Football");
            } else if (CreateGameRecord.gameName[position].equals("tennis")) {
                relativeLayout.setBackgroundResource(R.drawable.tennisebackbgcolor);
                gameDatePic.setBackgroundResource(R.drawable.tennisedatepic);
                sportBackImg.setBackgroundResource(R.drawable.tennise_bglist);
                watchImg.setBackgroundResource(R.drawable.tennise_watch);
                locationImg.setBackgroundResource(R.drawable.tennise_location);
                gamePic.setBackgroundResource(R.drawable.tennise_list);
                gameName.setText("Tennis");
            } else if (CreateGameRecord.gameName[position].equals("cricket")) {
                relativeLayout.setBackgroundResource(R.drawable.crickbackbgcolor);
                gameDatePic.setBackgroundResource(R.drawable.crickdatepic);
                sportBackImg.setBackgroundResource(R.drawable.cricket_bglist);
                watchImg.setBackgroundResource(R.drawable.cricket_watch);
                locationImg.setBackgroundResource(R.drawable.cricket_location);
                gamePic.setBackgroundResource(R.drawable.cricket_list);
                gameName.setText("Cricket");
            } else if (CreateGameRecord.gameName[position].equals("basketball")) {
                relativeLayout.setBackgroundResource(R.drawable.basketballbackbgcolor);
                gameDatePic.setBackgroundResource(R.drawable.basketdatepic);
                sportBackImg.setBackgroundResource(R.drawable.basketball_bglist);
                watchImg.setBackgroundResource(R.drawable.basket_watch);
                locationImg.setBackgroundResource(R.drawable.basketball_location);
                gamePic.setBackgroundResource(R.drawable.basketball_list);
                gameName.setText("Basketball");
            } else if (CreateGameRecord.gameName[position].equals("badminton")) {
                relativeLayout.setBackgroundResource(R.drawable.badmintonbgcolor);
                gameDatePic.setBackgroundResource(R.drawable.badmintondatepic);
                sportBackImg.setBackgroundResource(R.drawable.badminton_bglist);
                watchImg.setBackgroundResource(R.drawable.badminton_watch);
                locationImg.setBackgroundResource(R.drawable.badminton_location);
                gamePic.setBackgroundResource(R.drawable.badminton_list);
                gameName.setText("Badminton");
            }

            // The 500 ms animation is started on every bind, so rows replay it whenever they
            // scroll back into view.
            anim.setDuration(500);
            row.startAnimation(anim);
            // Layout params are set explicitly because the row was inflated with a null parent.
            row.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
    /**
     * Rebuilds the shared arrays from the local game cursor. Columns map as 0 date, 1 name, 2
     * time, 3 spots left, 4 kicks, and 6 id. ratePage is set to "dummy" first.
     */
    public void getData(){
        CreateGameRecord.ratePage="dummy";
        Cursor cursor=dbOperation.getGameFromLocalDB();
        int i = 0;
        // All arrays are sized to the cursor count, so an empty table yields zero-length arrays
        // and getCount returns 0.
        CreateGameRecord.name = new String[cursor.getCount()];
        CreateGameRecord.distance = new String[cursor.getCount()];
        CreateGameRecord.gameName = new String[cursor.getCount()];
        CreateGameRecord.gameTime = new String[cursor.getCount()];
        CreateGameRecord.gameDate = new String[cursor.getCount()];
        CreateGameRecord.gameKicks = new String[cursor.getCount()];
        CreateGameRecord.maxPlayerKicks = new String[cursor.getCount()];
        CreateGameRecord.spotsLeft = new String[cursor.getCount()];
        CreateGameRecord.gameStatus = new String[cursor.getCount()];
        CreateGameRecord.gameId = new String[cursor.getCount()];
        if(cursor.getCount()>0){
            cursor.moveToFirst();
            do{
                // No coordinates are loaded offline, so distance is fixed to "N.A" for each row.
                CreateGameRecord.distance[i]="N.A";
                CreateGameRecord.gameName[i]=cursor.getString(1);
                CreateGameRecord.gameTime[i]=cursor.getString(2);
                CreateGameRecord.gameDate[i]=cursor.getString(0);
                CreateGameRecord.gameKicks[i]=cursor.getString(4);
                CreateGameRecord.spotsLeft[i]=cursor.getString(3);
                CreateGameRecord.gameId[i]=cursor.getString(6);
                i++;
            }while(cursor.moveToNext());
        }
        cursor.close();
    }
}
