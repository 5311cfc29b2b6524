/*
 * Shows one venue (name, address, map position, offered sports with prices, games and reviews) and
 * lets the user call it, read more reviews or post one. onCreate binds the views, saves the venue
 * id from the intent to shared preferences and starts GettingVenueDetail. That task fetches the
 * record off the main thread, then fills the screen from static fields of CreateGameRecord. The
 * five sport buttons share one set of selection flags, and each press looks up that sport's price
 * in CreateGameRecord's parallel game and price arrays. A review posted through GivingReview
 * triggers the same load again through onActivityResult.
 */
package com.example.appslure.gotgame;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.appslure.gotgame.adapterClass.AdapterForVenuGame;
import com.example.appslure.gotgame.adapterClass.AdapterForVenueReview;
import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.example.appslure.gotgame.constant.CreateGameRecord;
import com.example.appslure.gotgame.web_service.GettingVenueDetailBL;
import com.example.appslure.gotgame.web_service.SendingReviewBL;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class VenuDetail extends FragmentActivity
{
    TextView venuName,adapterPrice,vanueAddress,viewMore,postReview;
    ImageView cricktp,basketballp,tenisp,footballp,badmintonp,callBtn,adapterImage;
        Intent intent;
    ProgressDialog pd;
    GettingVenueDetailBL gettingVenueDetailBL;
    AdapterForVenueReview adapterForVenueReview;
    ListView gamelist,reviewlist;
    Dialog dialog;
    ImageButton mapBtn;
    String venueId,userId;
    /**
     * xx and yy are chosen in onCreate from the screen size in pixels.
     */
    int xx,yy;SendingReviewBL sendingReviewBL;
    GoogleMap googleMap;
    double latitude=0,longitude=0;
    /**
     * Selection state of the five sport buttons. The click handlers keep at most one of these
     * true: selecting a sport clears the other four, and pressing a selected sport clears only its
     * own flag.
     */
    boolean cricketSelected=false,footballSelected=false,badmintonSelected=false,basketballSelected=false,tennisSelected=false;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, otherwise they find no views
        // and every field stays null.
        setContentView(R.layout.activity_venu_detail);
         intent=getIntent();
         sendingReviewBL=new SendingReviewBL();
        // One dialog serves every load: onPreExecute shows it, and onPostExecute or onDestroy
        // dismisses it.
        pd=new ProgressDialog(this);
        mapBtn=(ImageButton)findViewById(R.id.mapBtn);
        callBtn=(ImageView)findViewById(R.id.call_btn);
        adapterPrice=(TextView)findViewById(R.id.adapter_price);
        adapterImage=(ImageView)findViewById(R.id.adapter_game_name);
        vanueAddress=(TextView)findViewById(R.id.venue_address);
        venuName=(TextView)findViewById(R.id.venue_name);
        cricktp=(ImageView)findViewById(R.id.venu_cricket);
        basketballp=(ImageView)findViewById(R.id.venue_basketball);
        badmintonp=(ImageView)findViewById(R.id.venue_badminton);
        footballp=(ImageView)findViewById(R.id.venue_football);
        tenisp=(ImageView)findViewById(R.id.venue_tennise);
        viewMore=(TextView)findViewById(R.id.comment_box);
        postReview=(TextView)findViewById(R.id.post_review);
        reviewlist=(ListView)findViewById(R.id.venu_review_list);
        gamelist=(ListView)findViewById(R.id.venu_game_list);

        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();  // deprecated
        int height = display.getHeight();

        // Both dimensions must reach a tier. A 1080 by 1920 display meets the first test and gets
        // 700 and 650. A 720 by 1280 one fails the first width test and gets 550 and 500. A 1200
        // by 900 one fails both height tests and gets 450 and 400.
        if (width >= 1000 && height >= 1500) {
            xx=700;
            yy=650;

        } else if (width >= 700 && height >= 1000) {
            xx=550;
            yy=500;

        } else {
            xx=450;
            yy=400;
        }
        userId= Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.user_id);
        // getStringExtra returns null when the caller sent no "venuId" extra, and that null is
        // then stored and passed to the load.
        venueId=intent.getStringExtra("venuId");
        // The venue id is written to shared preferences under Constant.venu_id, so it is kept
        // after this screen's intent is gone.
        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.venu_id, venueId);

        // The task starts before googleMap is assigned below. This still works because
        // onPostExecute runs on the main thread, which cannot reach it until onCreate has returned
        // and googleMap is set.
        new GettingVenueDetail().execute(venueId);

        // The map comes from the SupportMapFragment declared in the layout; getMap returns it
        // directly, with no callback.
        googleMap = ((SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.googleMap)).getMap();

        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog title is the phone number that the detail load stored in
                // CreateGameRecord, and YES dials that same number.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(VenuDetail.this,4);
                alertDialog.setTitle(CreateGameRecord.venuDetailNumber);
                alertDialog.setNegativeButton("YES",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // ACTION_CALL places the call without a dialer step. If the app
                                // lacks call permission, startActivity throws; the catch only
                                // prints the trace, so the press then has no visible effect.
                                try {
                                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                                    callIntent.setData(Uri.parse("tel:"+CreateGameRecord.venuDetailNumber));
                                    startActivity(callIntent);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        });

                alertDialog.setPositiveButton("NO",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Toast.makeText(getApplicationContext(),
                                        "You clicked on NO", Toast.LENGTH_SHORT)
                                        .show();
                                dialog.cancel();
                            }
                        });

                alertDialog.show();


            }
        });
        // viewMore becomes visible only after a load with more than one review. It opens the full
        // review list with no extras in the intent.
        viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), AllVenueRevies.class);
                startActivity(intent);
            }
        });
        postReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(VenuDetail.this, GivingReview.class);
                // Using startActivityForResult is what lets onActivityResult see the review
                // screen's result code.
                startActivityForResult(intent, 2);
            }
        });
        cricktp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing an unselected sport highlights it, restores the other four plain
                // images, clears their flags, then shows this sport's price. Pressing it again
                // restores all five plain images and clears its own flag, but leaves the shown
                // image and price as they were.
                if(cricketSelected==false)
                {
                    cricktp.setBackgroundResource(R.drawable.p_cricketclick);
                    tenisp.setBackgroundResource(R.drawable.p_tennis);
                    basketballp.setBackgroundResource(R.drawable.p_basketball);
                    badmintonp.setBackgroundResource(R.drawable.p_badminton);
                    footballp.setBackgroundResource(R.drawable.p_football);
                    cricketSelected=true;
                    footballSelected=false;
                    badmintonSelected=false;
                    basketballSelected=false;
                    tennisSelected=false;
                    // The match ignores case and the loop does not stop at the first hit, so a
                    // sport listed twice shows the later price. An unlisted sport leaves image and
                    // price unchanged. venueDetailGamePrice must be at least as long as
                    // venueDetailGame, since it is read at the same index.
                    for(int i=0;i<CreateGameRecord.venueDetailGame.length;i++)
                    {
                        if(CreateGameRecord.venueDetailGame[i].equalsIgnoreCase("cricket"))
                        {
                            adapterImage.setBackgroundResource(R.drawable.p_cricketclick);
                            adapterPrice.setText(CreateGameRecord.venueDetailGamePrice[i]);
                        }
                    }
                }
                else if(cricketSelected==true)
                {
                    cricktp.setBackgroundResource(R.drawable.p_cricket);
                    tenisp.setBackgroundResource(R.drawable.p_tennis);
                    basketballp.setBackgroundResource(R.drawable.p_basketball);
                    badmintonp.setBackgroundResource(R.drawable.p_badminton);
                    footballp.setBackgroundResource(R.drawable.p_football);
                    cricketSelected=false;
                }
            }
        });
        // Same toggle as cricket, for football's images and price.
        footballp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(footballSelected==false)
                {
                    footballp.setBackgroundResource(R.drawable.p_footballclick);
                    tenisp.setBackgroundResource(R.drawable.p_tennis);
                    basketballp.setBackgroundResource(R.drawable.p_basketball);
                    badmintonp.setBackgroundResource(R.drawable.p_badminton);
                    cricktp.setBackgroundResource(R.drawable.p_cricket);
                    footballSelected=true;
                    cricketSelected=false;
                    badmintonSelected=false;
                    basketballSelected=false;
                    tennisSelected=false;
                    for(int i=0;i<CreateGameRecord.venueDetailGame.length;i++)
                    {
                        if(CreateGameRecord.venueDetailGame[i].equalsIgnoreCase("football"))
                        {
                            adapterImage.setBackgroundResource(R.drawable.p_footballclick);
                            adapterPrice.setText(CreateGameRecord.venueDetailGamePrice[i]);
                        }
                    }
                }
                else
                {
                    footballp.setBackgroundResource(R.drawable.p_football);
                    tenisp.setBackgroundResource(R.drawable.p_tennis);
                    basketballp.setBackgroundResource(R.drawable.p_basketball);
                    badmintonp.setBackgroundResource(R.drawable.p_badminton);
                    cricktp.setBackgroundResource(R.drawable.p_cricket);
                    footballSelected=false;

                }
            }
        });
        // Same toggle as cricket, for badminton's images and price.
        badmintonp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(badmintonSelected==false)
                {
                    badmintonp.setBackgroundResource(R.drawable.p_badmintonclick);
                    tenisp.setBackgroundResource(R.drawable.p_tennis);
                    basketballp.setBackgroundResource(R.drawable.p_basketball);
                    footballp.setBackgroundResource(R.drawable.p_football);
                    cricktp.setBackgroundResource(R.drawable.p_cricket);
                    badmintonSelected=true;
                    footballSelected=false;
                    cricketSelected=false;
                    basketballSelected=false;
                    tennisSelected=false;
                    for(int i=0;i<CreateGameRecord.venueDetailGame.length;i++)
                    {
                        if(CreateGameRecord.venueDetailGame[i].equalsIgnoreCase("badminton"))
                        {
                            adapterImage.setBackgroundResource(R.drawable.p_badmintonclick);
                            adapterPrice.setText(CreateGameRecord.venueDetailGamePrice[i]);
                        }
                    }
                }
                else
                {
                    badmintonp.setBackgroundResource(R.drawable.p_badminton);
                    tenisp.setBackgroundResource(R.drawable.p_tennis);
                    basketballp.setBackgroundResource(R.drawable.p_basketball);
                    footballp.setBackgroundResource(R.drawable.p_football);
                    cricktp.setBackgroundResource(R.drawable.p_cricket);
                    badmintonSelected=false;
                }
            }
        });
        // Same toggle as cricket, for basketball's images and price.
        basketballp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(basketballSelected==false)
                {
                    basketballp.setBackgroundResource(R.drawable.p_basketballclick);
                    tenisp.setBackgroundResource(R.drawable.p_tennis);
                    badmintonp.setBackgroundResource(R.drawable.p_badminton);
                    footballp.setBackgroundResource(R.drawable.p_football);
                    cricktp.setBackgroundResource(R.drawable.p_cricket);
                    basketballSelected=true;
                    footballSelected=false;
                    badmintonSelected=false;
                    cricketSelected=false;
                    tennisSelected=false;
                    for(int i=0;i<CreateGameRecord.venueDetailGame.length;i++)
                    {
                        if(CreateGameRecord.venueDetailGame[i].equalsIgnoreCase("basketball"))
                        {
                            adapterImage.setBackgroundResource(R.drawable.p_basketballclick);
                            adapterPrice.setText(CreateGameRecord.venueDetailGamePrice[i]);
                        }
                    }
                }
                else
                {
                    basketballp.setBackgroundResource(R.drawable.p_basketball);
                    tenisp.setBackgroundResource(R.drawable.p_tennis);
                    badmintonp.setBackgroundResource(R.drawable.p_badminton);
                    footballp.setBackgroundResource(R.drawable.p_football);
                    cricktp.setBackgroundResource(R.drawable.p_cricket);
                    basketballSelected=false;
                }
            }
        });
        // Same toggle as cricket, for tennis; the list entry must read "tennis", ignoring case.
        tenisp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tennisSelected==false)
                {
                    tenisp.setBackgroundResource(R.drawable.p_tenniseclick);
                    basketballp.setBackgroundResource(R.drawable.p_basketball);
                    badmintonp.setBackgroundResource(R.drawable.p_badminton);
                    footballp.setBackgroundResource(R.drawable.p_football);
                    cricktp.setBackgroundResource(R.drawable.p_cricket);
                    tennisSelected=true;
                    footballSelected=false;
                    badmintonSelected=false;
                    basketballSelected=false;
                    cricketSelected=false;
                    for(int i=0;i<CreateGameRecord.venueDetailGame.length;i++)
                    {
                        if(CreateGameRecord.venueDetailGame[i].equalsIgnoreCase("tennis"))
                        {
                            adapterImage.setBackgroundResource(R.drawable.p_tenniseclick);
                            adapterPrice.setText(CreateGameRecord.venueDetailGamePrice[i]);
                        }
                    }
                }
                else
                {
                    tenisp.setBackgroundResource(R.drawable.p_tennis);
                    basketballp.setBackgroundResource(R.drawable.p_basketball);
                    badmintonp.setBackgroundResource(R.drawable.p_badminton);
                    footballp.setBackgroundResource(R.drawable.p_football);
                    cricktp.setBackgroundResource(R.drawable.p_cricket);
                    tennisSelected=false;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_settings is consumed with no action, and every other item gets the default
        // handling.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A review posted on GivingReview (request code 2) comes back with RESULT_OK; the venue is
     * loaded again so the review list shows it (showMarker adds a second marker on the same spot).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            new GettingVenueDetail().execute(venueId);
        }
    }

    /**
     * Closes the loading dialog when the screen goes away while the venue is still loading, so
     * its window does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        pd.dismiss();
        super.onDestroy();
    }
    /**
     * Centres the map on the venue at zoom 15 with an animation, uses the normal map type and
     * turns on the zoom buttons. It reads googleMap, so it can only run after onCreate has
     * assigned that field.
     */
    private void initializeMap(Double lat,Double lon) {
        LatLng latLng=new LatLng(lat,lon);
            UiSettings uiSettings = googleMap.getUiSettings();
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            uiSettings.setZoomControlsEnabled(true);
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));

    }


    /**
     * Adds a pin with the crick_marker icon at the given coordinates. The title set inside the try
     * replaces the coordinate title given to the builder, so the info window shows that fixed
     * text. Any exception, such as an icon that fails to load, is swallowed and no marker appears.
     * Each call adds a new marker and never removes an earlier one.
     */
    public void showMarker(Double latitude, Double longitude) {
        LatLng position = new LatLng(latitude, longitude);
        MarkerOptions markerOption = new MarkerOptions().position(position).title(latitude+"\n"+longitude);
        try {

            markerOption.icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.crick_marker));
            markerOption.title(" You Are  Here !!!");
            googleMap.addMarker(markerOption);
        } catch (Exception e) {
        }


    }
    /**
     * Loads the venue whose id is passed to execute. doInBackground runs gettingRecord on a worker
     * thread, and onPostExecute, back on the main thread, takes the venue from CreateGameRecord's
     * static fields rather than from its string argument.
     */
    private class GettingVenueDetail extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // setCancelable(false) means back cannot close the dialog. It stays up until
            // pd.dismiss at the end of onPostExecute, or in onDestroy, runs.
            pd.show();
            pd.setMessage("Loading...");
            pd.setCancelable(false);
        }
        @Override
        protected String doInBackground(String... param) {

            // A new request object is made on each run; param[0] is the venueId given to execute.
            gettingVenueDetailBL=new GettingVenueDetailBL();
            return gettingVenueDetailBL.gettingRecord(param[0]);
        }


        @Override
        protected void onPostExecute(String s)
        {
            // The image shows only the sport listed first (index 0), with its price; flag stops
            // later branches from replacing them.
            boolean flag=true;
            // A fresh review adapter is built on each load; its item count decides below whether
            // viewMore is shown.
            adapterForVenueReview=new AdapterForVenueReview(getApplicationContext());
            // Coordinates are held as strings, and Double.valueOf throws NumberFormatException on
            // text that is not a number. The map is centred first, then the pin is added at the
            // same point.
            initializeMap(Double.valueOf(CreateGameRecord.venueDetailLatitude),Double.valueOf(CreateGameRecord.venueDetailLongitude));
            showMarker(Double.valueOf(CreateGameRecord.venueDetailLatitude),Double.valueOf(CreateGameRecord.venueDetailLongitude));
            venuName.setText(CreateGameRecord.venueDetailName);
            vanueAddress.setText(CreateGameRecord.venueDetailAddress);
            // Every listed sport's button is made visible, and none is hidden here, so after a
            // reload buttons from an earlier list stay visible. Only the sport at index 0 sets
            // image and price. Example: games {football, cricket}, prices {200, 300}. At i=0
            // football is shown, matches index 0, gets its image and 200, and flag turns false. At
            // i=1 cricket is shown, but index 0 is not cricket, so nothing else changes.
            for(int i=0;i<=CreateGameRecord.venueDetailGame.length-1;i++)
            {
                if(CreateGameRecord.venueDetailGame[i].equalsIgnoreCase("cricket"))
                {
                    cricktp.setVisibility(View.VISIBLE);
                    // The cricket branch is tested first at each index and does not check flag
                    // before setting image and price.
                    if(CreateGameRecord.venueDetailGame[0].equalsIgnoreCase("cricket"))
                    {
                        adapterImage.setBackgroundResource(R.drawable.p_cricketclick);
                        adapterPrice.setText(CreateGameRecord.venueDetailGamePrice[i]);
                        flag=false;
                    }
                }
                if(CreateGameRecord.venueDetailGame[i].equalsIgnoreCase("football"))
                {
                    footballp.setVisibility(View.VISIBLE);
                    if(flag==true)
                    {
                        if(CreateGameRecord.venueDetailGame[0].equalsIgnoreCase("football"))
                        {
                            adapterImage.setBackgroundResource(R.drawable.p_footballclick);
                            adapterPrice.setText(CreateGameRecord.venueDetailGamePrice[i]);
                            flag=false;
                        }
                    }
                }
                if(CreateGameRecord.venueDetailGame[i].equalsIgnoreCase("basketball"))
                {
                    basketballp.setVisibility(View.VISIBLE);
                    if(flag==true)
                    {
                        if(CreateGameRecord.venueDetailGame[0].equalsIgnoreCase("basketball"))
                        {
                            adapterImage.setBackgroundResource(R.drawable.p_basketballclick);
                            adapterPrice.setText(CreateGameRecord.venueDetailGamePrice[i]);
                            flag=false;
                        }
                    }
                }
                if(CreateGameRecord.venueDetailGame[i].equalsIgnoreCase("badminton"))
                {
                    badmintonp.setVisibility(View.VISIBLE);
                    if(flag==true)
                    {
                        if(CreateGameRecord.venueDetailGame[0].equalsIgnoreCase("badminton"))
                        {
                            adapterImage.setBackgroundResource(R.drawable.p_badmintonclick);
                            adapterPrice.setText(CreateGameRecord.venueDetailGamePrice[i]);
                            flag=false;
                        }
                    }
                }
                if(CreateGameRecord.venueDetailGame[i].equalsIgnoreCase("tennis"))
                {
                    tenisp.setVisibility(View.VISIBLE);
                    if(flag==true)
                    {
                        if(CreateGameRecord.venueDetailGame[0].equalsIgnoreCase("tennis"))
                        {
                            adapterImage.setBackgroundResource(R.drawable.p_tenniseclick);
                            adapterPrice.setText(CreateGameRecord.venueDetailGamePrice[i]);
                        }
                    }
                }
            }
            // A new game adapter is made on every load, while the review list uses the adapter
            // built at the top of this method.
            gamelist.setAdapter(new AdapterForVenuGame(getApplicationContext()));
            reviewlist.setAdapter(adapterForVenueReview);
            // viewMore appears only with two or more reviews and is never hidden here, so after a
            // reload it stays visible even if the count drops.
            if(adapterForVenueReview.getCount()>1)
            {
                viewMore.setVisibility(View.VISIBLE);
            }
            // Dismissing comes last, so the dialog stays up while the screen is filled. Any
            // exception above leaves it showing until the activity is destroyed.
            pd.dismiss();
        }

    }
}
