/*
 * Lists the venues, with prices, for one game. The constructor passes the game name to
 * VenuName.getVenueName and keeps the returned string. getCount and getView then read the parallel
 * CreateGameRecord arrays venuName, venu_location and venuPrice at the same position.
 */
package com.example.appslure.gotgame.adapterClass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.appslure.gotgame.R;
import com.example.appslure.gotgame.constant.CreateGameRecord;
import com.example.appslure.gotgame.web_service.VenuName;

// This class has been created for select venu name and price
public class AdapterForVenuNamePrice extends BaseAdapter {
    VenuName venuName;
    String result;
    Context context;
    public AdapterForVenuNamePrice(Context con,String gameName) {
        this.context=con;
        try {
            venuName=new VenuName();
            // Any exception from the lookup is caught and printed, so construction still succeeds
            // and the list shows whatever the arrays already hold.
            result=venuName.getVenueName(gameName);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        int length=0;
        try{
        // The count follows venu_location and a null array gives zero rows; venuName and venuPrice
        // must be at least as long.
        length=CreateGameRecord.venu_location.length;
    }catch (Exception e){
        e.printStackTrace();
    }
        return length;
    }

    @Override
    public Object getItem(int paramInt) {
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
        if (convertView != null) {
            // A recycled row is reused; a new one is inflated without a parent.
            gridView = convertView;
        } else {
            gridView = layoutInflater.inflate(R.layout.create_venuname_priceadapter,
                    null);

        }
        TextView textView=(TextView)gridView.findViewById(R.id.venName);
        TextView textPrice=(TextView)gridView.findViewById(R.id.venuPrice);
        // Name and location are joined with a bare comma, so "Central Court" and "Riverside" show
        // as "Central Court,Riverside".
        String nameAdres=CreateGameRecord.venuName[position]+","+CreateGameRecord.venu_location[position];
        textView.setText(nameAdres);
        textPrice.setText(CreateGameRecord.venuPrice[position]);

        // The parentless inflate dropped the root's layout params, so they are set here.
        gridView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        return gridView;
    }
}
