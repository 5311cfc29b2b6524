/*
 * Lists the games offered at one venue from three parallel static arrays in CreateGameRecord: game
 * name, price and availability. getCount uses the length of venueDetailGame. getView turns each
 * game name into a drawable picture and shows that game's price and availability text.
 */
package com.example.appslure.gotgame.adapterClass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.appslure.gotgame.R;
import com.example.appslure.gotgame.constant.CreateGameRecord;

//This class list game in venu
public class AdapterForVenuGame  extends BaseAdapter{
    TextView price,availablity;
    ImageView gamepic;
    Context context;
    public AdapterForVenuGame(Context context) {
        this.context=context;
    }
    @Override
    public int getCount() {
        System.out.println("getting game length--->"+CreateGameRecord.venueDetailGame.length);
        // No null guard: venueDetailGame must be set before the list is attached, and the price
        // and availability arrays must be at least as long.
        return CreateGameRecord.venueDetailGame.length;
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
            // A recycled row is reused; a new row is inflated without a parent.
            gridView = convertView;
        } else {
            gridView = layoutInflater.inflate(R.layout.venue_game_list_adapter,
                    null);

        }
        gamepic=(ImageView)gridView.findViewById(R.id.venu_game_pic);
        price=(TextView)gridView.findViewById(R.id.venu_game_price);
        availablity=(TextView)gridView.findViewById(R.id.venu_game_availability);
        // The picture is looked up by name at run time, so "Football" becomes "p_football" in the
        // app's drawables. getIdentifier returns 0 when no such drawable exists, and setting
        // resource 0 leaves the view with no background.
        gamepic.setBackgroundResource(context.getResources().getIdentifier("p_"+CreateGameRecord.venueDetailGame[position].toLowerCase(),"drawable",context.getPackageName()));
        price.setText(CreateGameRecord.venueDetailGamePrice[position]);
        availablity.setText(CreateGameRecord.venueDetailAvailability[position]);
        // Restores list layout params that the parentless inflate dropped.
        gridView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        return gridView;
    }
}
