/*
 * Shows every venue review in a single list. The list is backed by AdapterForVenueReview, which is
 * built with the application context.
 */
package com.example.appslure.gotgame;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.example.appslure.gotgame.adapterClass.AdapterForVenueReview;

public class AllVenueRevies extends AppCompatActivity{
    AdapterForVenueReview adapterForVenueReview;
    ListView reviewlist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_venue_revies);
        reviewlist=(ListView) findViewById(R.id.reviewlist);
        // The application context, not the activity, is passed to the adapter.
        adapterForVenueReview=new AdapterForVenueReview(getApplicationContext());
        reviewlist.setAdapter(adapterForVenueReview);
    }
}
