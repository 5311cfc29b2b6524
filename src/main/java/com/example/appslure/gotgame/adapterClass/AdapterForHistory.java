/*
 * Feeds a list of past game bookings from parallel static arrays in CreateGameRecord that share
 * one index per row: name, date, time, booking id, distance, kicks deducted and game id. The
 * constructor picks the data source once. When netStatus is "internet" it passes userId and the DB
 * helper to HistoryGymRecord.gettingReord; otherwise getData copies the local history table into
 * freshly sized arrays. getCount takes the row count from historyName, and getView reads that same
 * position from every array, so all of them must be filled and equally long before the list asks
 * for rows.
 */
package com.example.appslure.gotgame.adapterClass;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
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
import com.example.appslure.gotgame.web_service.HistoryGymRecord;

public class AdapterForHistory extends BaseAdapter {
    private Context context;
    /**
     * These widgets are looked up again on every getView call, so the fields only ever point at
     * the widgets of the last row built; they hold no per-row state.
     */
    TextView time, distanceKM, gameName, bokingId, gameDate,kicksDeducted;
    RelativeLayout relativeLayout;
    /**
     * Static, so every instance shares one value and each new adapter overwrites it: getData sets
     * "nointernet", and the online branch stores whatever gettingReord returns.
     */
    public static String result;
    Button btn;
    ImageView watchImg, locationImg, gamePic, dataPic;
    String emailId, userId;
    Getting_Game_Record getting_game_record;
    ProgressDialog pd;
    DBOperation dbOperation;
    HistoryGymRecord historyGymRecord;
    public AdapterForHistory(Context con, DBOperation dbOperation, String netStatus) {
        this.dbOperation = dbOperation;
        this.context = con;
        emailId = Configuration.getSharedPrefrenceValue(context, Constant.emailId);
        // userId is read here so the online branch can pass it to gettingReord.
        userId = Configuration.getSharedPrefrenceValue(context, Constant.user_id);
        getting_game_record = new Getting_Game_Record();
        try {
           // The match ignores case, so "Internet" also takes the online branch and any other
           // value reads the local DB. A null netStatus throws inside the try and is only printed,
           // leaving result unchanged.
           if(netStatus.equalsIgnoreCase("internet")){
               historyGymRecord=new HistoryGymRecord();
            result = historyGymRecord.gettingReord(userId,dbOperation);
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
            // A null historyName array throws here; the exception is caught and the list gets zero
            // rows instead of crashing.
            length= CreateGameRecord.historyName.length;

        }catch (NullPointerException e){
            e.printStackTrace();
        }

        return length;
    }

    @Override
    public Object getItem(int paramInt) {
        // No item object or stable id is exposed; a row's data lives only at its position in the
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
        // A recycled row is reused as it is; a new row is inflated without a parent.
        if (convertView != null) {
            gridView = convertView;

        } else {
            gridView = layoutInflater.inflate(R.layout.history_game_adapter,
                    null);

        }
        relativeLayout=(RelativeLayout)gridView.findViewById(R.id.historyheader);
        kicksDeducted=(TextView) gridView.findViewById(R.id.histoykicsdeducted);
        gameDate=(TextView) gridView.findViewById(R.id.histoyDate);
        dataPic=(ImageView) gridView.findViewById(R.id.histoyDatePic);
        watchImg=(ImageView)gridView.findViewById(R.id.histoywatchImg);
        bokingId=(TextView)gridView.findViewById(R.id.histoyBookingId);
        locationImg=(ImageView)gridView.findViewById(R.id.histoylocationImg);
        gamePic=(ImageView)gridView.findViewById(R.id.histoygamePic);
        gameName=(TextView)gridView.findViewById(R.id.histoygameName);
        time=(TextView)gridView.findViewById(R.id.histoytime);
        distanceKM=(TextView)gridView.findViewById(R.id.histoydistance);
        // Each text comes from the same index of a different array, so position must be below the
        // length of every history array, not only historyName.
        time.setText(CreateGameRecord.historytime[position]);
        distanceKM.setText(CreateGameRecord.historydistance[position]);
        bokingId.setText(CreateGameRecord.historybookingId[position]);
        kicksDeducted.setText(CreateGameRecord.historyKicksDeducted[position]);
        gameDate.setText(CreateGameRecord.historyDate[position]);
        // Only these five lowercase names restyle the row, each picking a matching drawable set
        // and label; for example "tennis" gives the tennise_* images and "Tennis". Any other name
        // leaves the row's images and label as they were.
        if(CreateGameRecord.historyName[position].equals("football")){
            relativeLayout.setBackgroundResource(R.drawable.footballbackbgcolor);
            watchImg.setBackgroundResource(R.drawable.football_watch);
            locationImg.setBackgroundResource(R.drawable.football_location);
            gamePic.setBackgroundResource(R.drawable.football_list);
            dataPic.setBackgroundResource(R.drawable.footballdatepic);
            gameName.setText("Football");
        }else if(CreateGameRecord.historyName[position].equals("tennis")){
            relativeLayout.setBackgroundResource(R.drawable.tennisebackbgcolor);
            watchImg.setBackgroundResource(R.drawable.tennise_watch);
            locationImg.setBackgroundResource(R.drawable.tennise_location);
            dataPic.setBackgroundResource(R.drawable.tennisedatepic);
            gamePic.setBackgroundResource(R.drawable.tennise_list);
            gameName.setText("Tennis");
        }else if(CreateGameRecord.historyName[position].equals("cricket")){
            relativeLayout.setBackgroundResource(R.drawable.crickbackbgcolor);
            watchImg.setBackgroundResource(R.drawable.cricket_watch);
            locationImg.setBackgroundResource(R.drawable.cricket_location);
            gamePic.setBackgroundResource(R.drawable.cricket_list);
            dataPic.setBackgroundResource(R.drawable.crickdatepic);
            gameName.setText("Cricket");
        }else if(CreateGameRecord.historyName[position].equals("basketball")){
            relativeLayout.setBackgroundResource(R.drawable.basketballbackbgcolor);
            watchImg.setBackgroundResource(R.drawable.basket_watch);
            locationImg.setBackgroundResource(R.drawable.basketball_location);
            dataPic.setBackgroundResource(R.drawable.basketdatepic);
            gamePic.setBackgroundResource(R.drawable.basketball_list);
            gameName.setText("Basketball");
        }else if(CreateGameRecord.historyName[position].equals("badminton")){
            relativeLayout.setBackgroundResource(R.drawable.badmintonbgcolor);
            watchImg.setBackgroundResource(R.drawable.badminton_watch);
            locationImg.setBackgroundResource(R.drawable.badminton_location);
            dataPic.setBackgroundResource(R.drawable.badmintondatepic);
            gamePic.setBackgroundResource(R.drawable.badminton_list);
            gameName.setText("Badminton");
        }
        // Inflating with a null parent drops the root's layout params, so full width and content
        // height are set here for the AbsListView.
        gridView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        return gridView;
    }
    /**
     * Rebuilds every history array at the cursor's row count, then fills them in cursor order.
     * With an empty table every array has length zero, so getCount returns 0.
     */
    public String getData(){
        Cursor c=dbOperation.getGameFromHistoryLocalDB();
        CreateGameRecord.historyName=new String[c.getCount()];
        CreateGameRecord.historydistance=new String[c.getCount()];
        CreateGameRecord.historybookingId=new String[c.getCount()];
        CreateGameRecord.historytime=new String[c.getCount()];
        CreateGameRecord.historyDate=new String[c.getCount()];
        CreateGameRecord.historyKicksDeducted=new String[c.getCount()];
        CreateGameRecord.historyGameId=new String[c.getCount()];
        int size=0;
        System.out.println("GETTING CURSOR LENTH--->"+c.getCount());
        if(c.getCount()>0) {
            if (c.moveToFirst()) {
                do{
                    System.out.println("getting cursor value-->"+c.getString(0));
                    // Columns are read by fixed position: 0 name, 1 date, 2 time, 3 booking id, 4
                    // distance, 5 kicks deducted, 6 game id. The third cursor row lands at index 2
                    // of every array.
                    CreateGameRecord.historydistance[size]=c.getString(4);
                    CreateGameRecord.historyName[size] = c.getString(0);
                    CreateGameRecord.historytime[size] = c.getString(2);
                    CreateGameRecord.historyDate[size] = c.getString(1);
                    CreateGameRecord.historybookingId[size] = c.getString(3);
                    CreateGameRecord.historyKicksDeducted[size] = c.getString(5);
                    CreateGameRecord.historyGameId[size] = c.getString(6);
                    size++;
                }while(c.moveToNext());

            }
        }
        // The cursor is closed only after all values are copied; the strings then live on only in
        // the static arrays.
        c.close();

        // This marker ends up in result to show that the data came from the local DB.
        return "nointernet";
    }
}
