/*
 * Screen for creating a game, with a five-page sport pager, five skill buttons, a player-count
 * picker opened as a sub-activity, a venue list, date and time dialogs, and kicks and description
 * fields. Each control writes into an activity field (venuId, skillLevel, minPlayer, maxPlayer) or
 * into its own text view. The create button checks these in a fixed order before it starts the
 * Create task. Create builds a query string from those values and the sport name kept in shared
 * preferences, fetRecord sends it by HTTP GET to create_game.php, and validate takes the result
 * field out of the JSON reply. Changing the sport page clears the venue and reloads the venue
 * list.
 */
package com.example.appslure.gotgame;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.example.appslure.gotgame.adapterClass.AdapterForVenuNamePrice;
import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.example.appslure.gotgame.constant.CreateGameRecord;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Creates a game: sport (pager), skill level, players, venue, date, time, kicks and description.
 */
public class CreateGame extends Activity {

    PagerContainerSecond mContainer;
    ImageButton one, two, three, four, five;
    TextView noOfPlayer, gameDate, gameTime, venueText;
    EditText kicks, description;
    ListView venueList;
    Button create;
    ProgressDialog pd;
    /**
     * venuId and maxPlayer stay null until chosen, and the create button treats null as not
     * chosen. skillLevel starts at "1", which is the first button's level.
     */
    String userId, venuId, minPlayer, maxPlayer, skillLevel = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_game);
        pd = new ProgressDialog(this);
        // The user id is read once here, so a change to the stored value while this screen is open
        // is not seen by Create.
        userId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.user_id);
        mContainer = (PagerContainerSecond) findViewById(R.id.create_pager_container);
        one = (ImageButton) findViewById(R.id.create_one);
        two = (ImageButton) findViewById(R.id.create_two);
        three = (ImageButton) findViewById(R.id.create_three);
        four = (ImageButton) findViewById(R.id.create_four);
        five = (ImageButton) findViewById(R.id.create_five);
        noOfPlayer = (TextView) findViewById(R.id.create_no_of_player);
        venueText = (TextView) findViewById(R.id.create_venue);
        venueList = (ListView) findViewById(R.id.create_venue_list);
        gameDate = (TextView) findViewById(R.id.create_date);
        gameTime = (TextView) findViewById(R.id.create_time);
        kicks = (EditText) findViewById(R.id.create_kicks);
        description = (EditText) findViewById(R.id.create_description);
        create = (Button) findViewById(R.id.create_game_btn);

        // The pager's first page (football) counts as chosen until another page is selected.
        PagerContainerSecond.buttonId(one, two, three, four, five, getApplicationContext());
        PagerContainerSecond.positionImage(0);
        mContainer.reversePosition();

        ViewPager pager = mContainer.getViewPager();
        pager.setAdapter(new SportPagerAdapter(getApplicationContext()));
        // With five pages, a limit of 5 keeps every page instantiated. Turning off clipping lets
        // neighbouring pages draw outside the pager's bounds beside the 15-pixel margin.
        pager.setOffscreenPageLimit(5);
        pager.setPageMargin(15);
        pager.setClipChildren(false);
        // PagerContainerSecond stores the sport first; then the venues of that sport are listed.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A new sport resets skillLevel to "1" and clears the venue, because the venue
                // list about to load belongs to the new sport. With venuId null, create is blocked
                // until a venue from that list is picked.
                skillLevel = "1";
                venuId = null;
                venueText.setText("Select venue");
                new VenueList().execute(Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.nameOfGame));
            }
        });
        // The pager does not report its first page through onPageSelected, so the venue list for
        // the current sport is loaded once here.
        new VenueList().execute(Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.nameOfGame));

        venueList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the CreateGameRecord arrays, so they must line up row for row
                // with the adapter currently set on the list.
                venuId = CreateGameRecord.venu_id[position];
                venueText.setText(CreateGameRecord.venuName[position]);
            }
        });

        one.setOnClickListener(new SkillClick("1", R.drawable.oneclick1));
        two.setOnClickListener(new SkillClick("2", R.drawable.twoclick2));
        three.setOnClickListener(new SkillClick("3", R.drawable.threeclick3));
        four.setOnClickListener(new SkillClick("4", R.drawable.fourclick4));
        five.setOnClickListener(new SkillClick("5", R.drawable.fiveclick5));

        noOfPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult checks for request code 1 before it reads the player counts.
                startActivityForResult(new Intent(CreateGame.this, SelectNoOfPlayer.class), 1);
            }
        });

        gameDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(CreateGame.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        Calendar date = Calendar.getInstance();
                        date.set(year, month, day);
                        // The month is zero-based in both the picker and Calendar, so it passes
                        // straight through. For example, day 5 with month index 2 prints as
                        // "05/03/" followed by the four-digit year.
                        gameDate.setText(new SimpleDateFormat("dd/MM/yyyy").format(date.getTime()));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        gameTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                new TimePickerDialog(CreateGame.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        Calendar time = Calendar.getInstance();
                        time.set(Calendar.HOUR_OF_DAY, hour);
                        time.set(Calendar.MINUTE, minute);
                        // The dialog opens in 12-hour mode and the text uses the same format, so
                        // hour 19 and minute 5 print as "07:05 PM". The AM/PM marker comes from
                        // the default locale.
                        gameTime.setText(new SimpleDateFormat("hh:mm a").format(time.getTime()));
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false).show();
            }
        });

        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order and stop at the first gap, so each tap shows only
                // one toast. minPlayer is not checked because onActivityResult sets it together
                // with maxPlayer, and the description may be empty.
                if (venuId == null) {
                    Toast.makeText(getApplicationContext(), "Please select a venue", Toast.LENGTH_SHORT).show();
                } else if (gameDate.getText().length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please select a date", Toast.LENGTH_SHORT).show();
                } else if (gameTime.getText().length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please select a time", Toast.LENGTH_SHORT).show();
                } else if (maxPlayer == null) {
                    Toast.makeText(getApplicationContext(), "Please select the number of players", Toast.LENGTH_SHORT).show();
                } else if (kicks.getText().length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please enter the kicks", Toast.LENGTH_SHORT).show();
                } else {
                    new Create().execute();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a different result code, so the earlier selection stays as it
        // was.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // A missing extra falls back to 0. "mydata" is the maximum and "mydata1" the minimum,
            // so values of 10 and 4 show as "4 - 10 players".
            maxPlayer = String.valueOf(data.getIntExtra("mydata", 0));
            minPlayer = String.valueOf(data.getIntExtra("mydata1", 0));
            noOfPlayer.setText(minPlayer + " - " + maxPlayer + " players");
        }
    }

    /** A skill button shows itself clicked, resets the other four and picks its level. */
    private class SkillClick implements View.OnClickListener {
        String level;
        int clickImage;

        SkillClick(String level, int clickImage) {
            this.level = level;
            this.clickImage = clickImage;
        }

        @Override
        public void onClick(View v) {
            // The reset runs first because v is one of these five buttons. If its clicked image
            // were set before the reset, the reset would undo it.
            one.setBackgroundResource(R.drawable.one1);
            two.setBackgroundResource(R.drawable.two2);
            three.setBackgroundResource(R.drawable.three3);
            four.setBackgroundResource(R.drawable.fouor4);
            five.setBackgroundResource(R.drawable.five5);
            v.setBackgroundResource(clickImage);
            skillLevel = level;
        }
    }

    /** The five sports in the order PagerContainerSecond.reversePosition reads them. */
    private class SportPagerAdapter extends PagerAdapter {
        Context context;
        int imgArray[] = {R.drawable.fimage, R.drawable.basketimg, R.drawable.crickimg,
                R.drawable.tennisimg, R.drawable.badmintonimg};

        SportPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(context);
            view.setImageResource(imgArray[position]);
            container.addView(view);
            // The view itself is returned as the page key, which is why isViewFromObject compares
            // by identity and destroyItem casts the key back to a View.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imgArray.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private class VenueList extends AsyncTask<String, String, AdapterForVenuNamePrice> {

        protected AdapterForVenuNamePrice doInBackground(String... gameName) {
            // The adapter is constructed on the background thread, and onPostExecute attaches it
            // on the main thread.
            return new AdapterForVenuNamePrice(getApplicationContext(), gameName[0]);
        }

        protected void onPostExecute(AdapterForVenuNamePrice adapter) {
            venueList.setAdapter(adapter);
        }
    }

    private class Create extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            // The user cannot cancel the dialog, so it stays open until onPostExecute dismisses
            // it.
            pd.show();
            pd.setMessage("Loading...");
            pd.setCancelable(false);
        }

        protected String doInBackground(String... strings) {
            // Values are inserted as they are, so a missing venue or player count would appear as
            // the text "null". The create button's checks rule that out before this task starts.
            String upDataString = "user_id=" + userId
                    + "&game_name=" + Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.nameOfGame)
                    + "&venue_id=" + venuId
                    + "&game_date=" + gameDate.getText().toString()
                    + "&game_time=" + gameTime.getText().toString()
                    + "&min_player=" + minPlayer
                    + "&max_player=" + maxPlayer
                    + "&skill_level=" + skillLevel
                    + "&kicks=" + kicks.getText().toString()
                    + "&game_description=" + description.getText().toString();
            // fetRecord returns either the raw reply or an exception message. validate turns
            // either one into the result string, which is empty when the text is not the expected
            // JSON.
            return validate(fetRecord(upDataString));
        }

        protected void onPostExecute(String result) {
            pd.dismiss();
            // Only the exact string "success" moves on. Any other result just closes the dialog,
            // shows no message and leaves the form as filled.
            if ("success".equals(result)) {
                Toast.makeText(getApplicationContext(), "Game created", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getApplicationContext(), SkillLevelAdapter.class));
                finish();
            }
        }
    }

    private String fetRecord(String upDataString) {
        String response = null;
        try {
            // The five-argument URI constructor percent-encodes characters that are not allowed in
            // a query, so a time of "07:05 PM" is sent as "07:05%20PM". toASCIIString then encodes
            // any non-ASCII text.
            URI uri = new URI("http", "www.sportsapp.example",
                    "/webservices/create_game.php", upDataString, null);

            System.out.println("URI at the create game page" + uri);
            String urlstring = uri.toASCIIString();

            HttpClient httpClient = new DefaultHttpClient();

            HttpContext localContext = new BasicHttpContext();
            HttpGet httpGet = new HttpGet(urlstring);

            HttpResponse getresponse = httpClient.execute(httpGet, localContext);
            HttpEntity entity = getresponse.getEntity();
            response = getASCIIContentFromEntity(entity);
            // The client is shut down only after the body has been read in full, because the
            // entity's stream comes from that connection.
            httpClient.getConnectionManager().shutdown();

            System.out.println("TEXT RETURN BY THE------------>" + response);

        } catch (Exception e) {
            System.out.println("in web services catch block");
            e.printStackTrace();
            // On failure, the exception message is returned in place of a reply. validate cannot
            // parse it and yields an empty string, which onPostExecute treats as not success.
            response = e.getLocalizedMessage();
        }
        return response;
    }

    protected String getASCIIContentFromEntity(HttpEntity entity)
            throws IllegalStateException, IOException {

        InputStream in = entity.getContent();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // n starts at 1 only so the loop is entered. The loop ends when read returns -1 at end of
        // stream (or 0), and each chunk of up to 4096 bytes is copied before the next read.
        int n = 1;
        while (n > 0) {
            byte[] b = new byte[4096];
            n = in.read(b);
            if (n > 0)
                out.write(b, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    public String validate(String strValue) {
        String status = "";
        JSONParser jsonP = new JSONParser();
        try {
            // Expects a JSON array whose first element is an object with a "result" key, so
            // [{"result":"success"}] gives "success".
            JSONArray jsonArrayObject = (JSONArray) jsonP.parse(strValue);
            JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());
            // An empty array, a missing key or unparsable text throws here, and the catch leaves
            // status as the empty string.
            status = jsonObject.get("result").toString();
        } catch (Exception e) {
            System.out.println("in second catch block");
            e.printStackTrace();
        }
        return status;
    }
}
