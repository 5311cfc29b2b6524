/*
 * Feeds the upcoming-games list from parallel static arrays in CreateGameRecord that share one
 * index per booking. The constructor loads once. With netStatus "internet" it calls
 * UpcomingGameRecord.gettingReord; otherwise getData copies the local upcoming table and marks
 * every distance "N.A". When online, getView also recomputes a whole-kilometre distance for every
 * game from the stored login coordinates before it binds its own row. The latitude, longitude and
 * distance arrays must therefore be as long as upcomingName.
 */
package com.example.appslure.gotgame.adapterClass;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.appslure.gotgame.DB.DBOperation;
import com.example.appslure.gotgame.R;
import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.example.appslure.gotgame.constant.CreateGameRecord;
import com.example.appslure.gotgame.constant.Getting_Game_Record;
import com.example.appslure.gotgame.web_service.UpcomingGameRecord;

// This class has been created for upcoming List Adapter
public class AdapterForUpcomingGame extends BaseAdapter {

    private Context context;
    /**
     * These widgets are looked up again on every getView call, so the fields only hold the widgets
     * of the last row built.
     */
    TextView time, distanceKM, gameName, bokingId, gameDate, no_Of_player, skillLevel, distance, name,gameLevel,sportBackImg,kicksDeducted;
    String emailId,netStatus;
    ImageView imgview,watchImg, locationImg, gamePic, dataPic;
    /**
     * Static, so every instance shares one value: getData stores "nointernet", and the online
     * branch stores what gettingReord returns.
     */
    public static String result;
    Button btn;
    RelativeLayout relativeLayout;
    public String  userId;
    Getting_Game_Record getting_game_record;
    ProgressDialog pd;
    DBOperation dbOperation;
    UpcomingGameRecord upcomingGameRecord;
    public AdapterForUpcomingGame(Context con, DBOperation dbOperation, String netStatus) {
        this.context = con;
        // Kept because getView checks it again to decide whether to recompute distances. That
        // check sits outside any try, so netStatus must not be null.
        this.netStatus=netStatus;
        this.dbOperation=dbOperation;
        emailId = Configuration.getSharedPrefrenceValue(context, Constant.emailId);
        userId = Configuration.getSharedPrefrenceValue(context, Constant.user_id);
        getting_game_record = new Getting_Game_Record();
        try {
            // The match ignores case; a null netStatus throws inside the try and is only printed,
            // leaving result unchanged.
            if(netStatus.equalsIgnoreCase("internet")){
                upcomingGameRecord=new UpcomingGameRecord();
                result = upcomingGameRecord.gettingReord(userId,dbOperation);
            }else {
                result=getData();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public int getCount() {
        int length=0;
        try{
            // A null upcomingName array is caught here and reported as zero rows.
            length=CreateGameRecord.upcomingName.length;
        }catch (NullPointerException ex){
            ex.printStackTrace();
        }

        return length;
    }

    @Override
    public Object getItem(int paramInt) {
        // No item object or stable id is exposed; row data lives only at its index in the
        // CreateGameRecord arrays.
        return null;
    }

    @Override
    public long getItemId(int paramInt) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View gridView;
        // A recycled row is reused; a new row is inflated without a parent, so its layout params
        // are set at the end.
        if (convertView != null) {
            gridView = convertView;

        } else {
            gridView = layoutInflater.inflate(R.layout.upcoming_game_adapter,
                    null);

        }
        relativeLayout=(RelativeLayout)gridView.findViewById(R.id.upcomingheader);
        kicksDeducted=(TextView) gridView.findViewById(R.id.kicsdeducted);
        gameDate=(TextView) gridView.findViewById(R.id.upcomingDate);
        dataPic=(ImageView) gridView.findViewById(R.id.upcomingDatePic);
        watchImg=(ImageView)gridView.findViewById(R.id.upcomingwatchImg);
        bokingId=(TextView)gridView.findViewById(R.id.upcomingBookingId);
        locationImg=(ImageView)gridView.findViewById(R.id.upcomglocationImg);
        gamePic=(ImageView)gridView.findViewById(R.id.upcomingamePic);
        gameName=(TextView)gridView.findViewById(R.id.upcominggameName);
        time=(TextView)gridView.findViewById(R.id.upcomingtime);
        distanceKM=(TextView)gridView.findViewById(R.id.upcomingdistance);
        // The loop covers every game, not just this position, so the whole distance array is
        // rewritten each time one row is bound.
        if(netStatus.equalsIgnoreCase("internet")){
            try {
                // calculate distance
                String getLat = Configuration.getSharedPrefrenceValue(context, Constant.latitudeSkillLeverAdapter);
                String getLong = Configuration.getSharedPrefrenceValue(context, Constant.longitudeSkillLeverAdapter);
                double loginLatitude = Double.valueOf(getLat);
                double loginLongitude = Double.valueOf(getLong);
                for (int s = 0; s <= CreateGameRecord.upcomingLatitude.length - 1; s++) {
                    Location locationA = new Location("pont A");
                    locationA.setLatitude(loginLatitude);
                    locationA.setLongitude(loginLongitude);
                    Location locationB = new Location("point B");
                    locationB.setLatitude(Double.valueOf(CreateGameRecord.upcomingLatitude[s]));
                    locationB.setLongitude(Double.valueOf(CreateGameRecord.upcomingLongitude[s]));
                    // distanceTo returns metres between the two points; the provider names given
                    // to the Location objects play no part in it.
                    float distance = locationA.distanceTo(locationB);
                    // The cast applies to distance before the division, so metres are truncated
                    // and then integer-divided: 2750.6 m becomes 2750 and then 2, shown as "2 km".
                    // Anything under 1000 m shows "0 km".
                    int km = (int) distance / 1000;
                    CreateGameRecord.upcomingdistance[s] = km + " km";

                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Every text comes from the same index of a different array, so position must be valid for
        // each of them.
        time.setText(CreateGameRecord.upcomingtime[position]);
        distanceKM.setText(CreateGameRecord.upcomingdistance[position]);
        bokingId.setText(CreateGameRecord.upcominbookingId[position]);
        kicksDeducted.setText(CreateGameRecord.upcomingKicksDeducted[position]);
        gameDate.setText(CreateGameRecord.upcomingDate[position]);
        // Only these five lowercase names restyle the header, icons and label; for example
        // "cricket" picks the cricket_* and crick* drawables and the label "Cricket". Any other
        // name leaves the row's images and label unchanged.
        if(CreateGameRecord.upcomingName[position].equals("football")){
            relativeLayout.setBackgroundResource(R.drawable.footballbackbgcolor);
            watchImg.setBackgroundResource(R.drawable.football_watch);
            locationImg.setBackgroundResource(R.drawable.football_location);
            gamePic.setBackgroundResource(R.drawable.football_list);
            dataPic.setBackgroundResource(R.drawable.footballdatepic);
            gameName.setText("Football");
        }else if(CreateGameRecord.upcomingName[position].equals("tennis")){
            relativeLayout.setBackgroundResource(R.drawable.tennisebackbgcolor);
            watchImg.setBackgroundResource(R.drawable.tennise_watch);
            locationImg.setBackgroundResource(R.drawable.tennise_location);
            dataPic.setBackgroundResource(R.drawable.tennisedatepic);
            gamePic.setBackgroundResource(R.drawable.tennise_list);
            gameName.setText("Tennis");
        }else if(CreateGameRecord.upcomingName[position].equals("cricket")){
            relativeLayout.setBackgroundResource(R.drawable.crickbackbgcolor);
            watchImg.setBackgroundResource(R.drawable.cricket_watch);
            locationImg.setBackgroundResource(R.drawable.cricket_location);
            gamePic.setBackgroundResource(R.drawable.cricket_list);
            dataPic.setBackgroundResource(R.drawable.crickdatepic);
            gameName.setText("Cricket");
        }else if(CreateGameRecord.upcomingName[position].equals("basketball")){
            relativeLayout.setBackgroundResource(R.drawable.basketballbackbgcolor);
            watchImg.setBackgroundResource(R.drawable.basket_watch);
            locationImg.setBackgroundResource(R.drawable.basketball_location);
            dataPic.setBackgroundResource(R.drawable.basketdatepic);
            gamePic.setBackgroundResource(R.drawable.basketball_list);
            gameName.setText("Basketball");
        }else if(CreateGameRecord.upcomingName[position].equals("badminton")){
            relativeLayout.setBackgroundResource(R.drawable.badmintonbgcolor);
            watchImg.setBackgroundResource(R.drawable.badminton_watch);
            locationImg.setBackgroundResource(R.drawable.badminton_location);
            dataPic.setBackgroundResource(R.drawable.badmintondatepic);
            gamePic.setBackgroundResource(R.drawable.badminton_list);
            gameName.setText("Badminton");
        }
        // Inflating with a null parent drops the root's layout params, so full width and content
        // height are applied here.
        gridView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        return gridView;
    }
    /**
     * Resizes every upcoming array to the cursor's row count and fills them in cursor order; an
     * empty table leaves every array at length zero.
     */
    public String getData(){
        Cursor c=dbOperation.getGameFromUpcomingLocalDB();
        CreateGameRecord.upcomingName=new String[c.getCount()];
        CreateGameRecord.upcomingdistance=new String[c.getCount()];
        CreateGameRecord.upcominbookingId=new String[c.getCount()];
        CreateGameRecord.upcomingtime=new String[c.getCount()];
        CreateGameRecord.upcomingDate=new String[c.getCount()];
        CreateGameRecord.upcomingKicksDeducted=new String[c.getCount()];
        CreateGameRecord.upcomingGameId=new String[c.getCount()];
        int size=0;
        System.out.println("GETTING CURSOR LENTH--->"+c.getCount());
        if(c.getCount()>0) {
            if (c.moveToFirst()) {
                do{
                    // The local data gives no coordinates, so distance is set to "N.A"; column 4
                    // is never read here.
                    CreateGameRecord.upcomingdistance[size] = "N.A";
                    // Fixed column positions: 0 name, 1 date, 2 time, 3 booking id, 5 kicks
                    // deducted, 6 game id.
                    CreateGameRecord.upcomingName[size] = c.getString(0);
                    CreateGameRecord.upcomingtime[size] = c.getString(2);
                    CreateGameRecord.upcomingDate[size] = c.getString(1);
                    CreateGameRecord.upcominbookingId[size] = c.getString(3);
                    CreateGameRecord.upcomingKicksDeducted[size] = c.getString(5);
                    CreateGameRecord.upcomingGameId[size] = c.getString(6);
                    size++;
                }while(c.moveToNext());

            }
        }
        // Closed once every value has been copied into the static arrays.
        c.close();
        return "nointernet";
    }
}
