/*
 * Looks up a typed place name with the Geocoder on a background task and lists up to five matches
 * as text. The tapped row's text goes back to the caller with RESULT_OK. The places array is
 * rebuilt on each successful search and indexed by the tapped row's position, which keeps the list
 * and the array in step.
 */
package com.example.appslure.gotgame;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;

/**
 * Opened from the location label of SkillLevelAdapter: the place typed is looked up with the
 * Geocoder, and the match tapped goes back as "new_Location".
 */
public class SeachActivityProfilePage extends Activity {
    EditText searchText;
    Button searchBtn;
    ListView placeList;
    Geocoder geocoder;
    /**
     * Parallel to the list rows; null until the first search that finds something.
     */
    String[] places;
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seach_activity_profile_page);
        searchText = (EditText) findViewById(R.id.searchText);
        searchBtn = (Button) findViewById(R.id.searchBtn);
        placeList = (ListView) findViewById(R.id.placeList);
        mProgressDialog = new ProgressDialog(this);
        geocoder = new Geocoder(this, Locale.getDefault());

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String place = searchText.getText().toString();
                // Only an empty field is refused; text made only of spaces is still searched.
                if (place.length() == 0) {
                    searchText.setError("Required");
                } else {
                    new SearchPlace().execute(place);
                }
            }
        });
        placeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("new_Location", places[position]);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private class SearchPlace extends AsyncTask<String, String, List<Address>> {

        protected void onPreExecute() {
            mProgressDialog.show();
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setCancelable(false);
        }

        protected List<Address> doInBackground(String... place) {
            List<Address> addresses = null;
            try {
                // Geocoder lookups may block on the network, hence the background task. At most 5
                // results are asked for, and an I/O error leaves the result null.
                addresses = geocoder.getFromLocationName(place[0], 5);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return addresses;
        }

        protected void onPostExecute(List<Address> addresses) {
            mProgressDialog.dismiss();
            // A null or empty result keeps the old array and adapter, so earlier matches stay on
            // screen and can still be picked.
            if (addresses == null || addresses.size() == 0) {
                Toast.makeText(getApplicationContext(), "No place found", Toast.LENGTH_LONG).show();
                return;
            }
            // With three addresses the array gets three entries, one per row in the same order; a
            // missing locality appears as the text null.
            places = new String[addresses.size()];
            for (int i = 0; i < addresses.size(); i++) {
                // A place is written as on the home label: address line, locality.
                places[i] = addresses.get(i).getAddressLine(0) + "," + addresses.get(i).getLocality();
            }
            // A new adapter for each search replaces the rows instead of adding to them.
            placeList.setAdapter(new ArrayAdapter<String>(SeachActivityProfilePage.this,
                    android.R.layout.simple_list_item_1, places));
        }
    }
}
