/*
 * Each of five sport images starts a VenueList task with a fixed sport name. The task builds an
 * AdapterForVenuNamePrice in the background behind a progress dialog and then sets it on the list.
 * Tapping a row takes the venue id at that position from CreateGameRecord and opens VenuDetail
 * with it as the "venuId" extra.
 */
package com.example.appslure.gotgame;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.appslure.gotgame.adapterClass.AdapterForVenuNamePrice;
import com.example.appslure.gotgame.constant.CreateGameRecord;

/**
 * Venue search: the sport tapped lists the venues offering it; a venue opens VenuDetail.
 */
public class FilterGame extends Activity {

    ImageView football, basketball, cricket, tennis, badminton;
    ListView venueList;
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_game);
        pd = new ProgressDialog(this);
        football = (ImageView) findViewById(R.id.filter_football);
        basketball = (ImageView) findViewById(R.id.filter_basketball);
        cricket = (ImageView) findViewById(R.id.filter_cricket);
        tennis = (ImageView) findViewById(R.id.filter_tennis);
        badminton = (ImageView) findViewById(R.id.filter_badminton);
        venueList = (ListView) findViewById(R.id.filter_venue_list);

        football.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts its own task, and the list shows the adapter from whichever task
                // finishes last.
                new VenueList().execute("football");
            }
        });
        basketball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VenueList().execute("basketball");
            }
        });
        cricket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VenueList().execute("cricket");
            }
        });
        tennis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VenueList().execute("tennis");
            }
        });
        badminton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VenueList().execute("badminton");
            }
        });

        venueList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), VenuDetail.class);
                // position indexes CreateGameRecord.venu_id, so that array must line up row for
                // row with the adapter currently on the list.
                intent.putExtra("venuId", CreateGameRecord.venu_id[position]);
                startActivity(intent);
            }
        });
    }

    private class VenueList extends AsyncTask<String, String, AdapterForVenuNamePrice> {

        protected void onPreExecute() {
            // The dialog cannot be cancelled, so the list cannot be tapped until onPostExecute
            // dismisses it.
            pd.show();
            pd.setMessage("Loading...");
            pd.setCancelable(false);
        }

        protected AdapterForVenuNamePrice doInBackground(String... gameName) {
            // The adapter is constructed here on the background thread, and only setting it on the
            // ListView happens on the main thread.
            return new AdapterForVenuNamePrice(getApplicationContext(), gameName[0]);
        }

        protected void onPostExecute(AdapterForVenuNamePrice adapter) {
            // The adapter is set before the dialog closes, so the list is already filled when the
            // screen becomes usable again.
            venueList.setAdapter(adapter);
            pd.dismiss();
        }
    }
}
