/*
 * Shows a map centred on a game location stored in RecordForChatPage. onCreate gets the map from
 * the support fragment, then initializeMap moves the camera and showMarker places a custom marker
 * at the same point. Both read the coordinates as strings and parse them with Double.valueOf, so
 * an unparsable value fails inside onCreate. googleMap must be assigned before either helper runs.
 */
package com.example.appslure.gotgame;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageButton;

import com.example.appslure.gotgame.bean.RecordForChatPage;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class ShowChatGameLocation extends FragmentActivity {
    GoogleMap googleMap;
    ImageButton mapBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_chat_game_location);
        mapBtn=(ImageButton)findViewById(R.id.mapBtn);

        // getMap returns the map synchronously; the layout must contain the fragment under
        // R.id.googleMap.
        googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(
                R.id.googleMap)).getMap();
        initializeMap(Double.valueOf(RecordForChatPage.getLatitude()),
                Double.valueOf(RecordForChatPage.getLongitude()));
        showMarker(Double.valueOf(RecordForChatPage.getLatitude()),
                Double.valueOf(RecordForChatPage.getLongitude()));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_show_chat_game_location, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets normal tiles, turns the zoom buttons on and animates the camera to zoom level 15 around
     * the given point.
     */
    private void initializeMap(Double lat,Double lon) {
        LatLng latLng = new LatLng(lat, lon);
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        //setting default zoom level
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));


    }
    /**
     * The title is first set to the latitude and longitude on two lines, then replaced by a fixed
     * greeting before the marker is added. Any exception from loading the icon or adding the
     * marker is swallowed, and the map is then shown without a marker.
     */
    public void showMarker(Double latitude,Double longitude) {
        MarkerOptions marker = new MarkerOptions().position(new LatLng(latitude,
                longitude)).title(latitude+"\n"+longitude);

        try {
            marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.custom_redmarker));
            marker.title("Here You Are !!!");

            // adding marker
            googleMap.addMarker(marker);
        } catch (Exception e) {

        }
    }

}
