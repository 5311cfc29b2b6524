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
    public AdapterForVenuGame(Context ven) {
        this.context=ven;
    }
    @Override
    public int getCount() {
        System.out.println("getting game length--->"+CreateGameRecord.venueDetailGame.length);
        // Row count is the length of venueDetailGame, which must be assigned before the list asks
        // for it. The length is printed on every call.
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

    /**
     * Every row is the same inflated layout. No per-position data is bound, so position is not
     * used.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View gridView;
        if (convertView != null) {
            gridView = convertView;
        } else {
            gridView = new View(context);
            gridView = layoutInflater.inflate(R.layout.venue_game_list_adapter,
                    null);

        }
        gridView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        return gridView;
    }
}
