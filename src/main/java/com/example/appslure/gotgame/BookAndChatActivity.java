/*
 * Shows one game's chat thread and details. Sent and received messages are stored in a local
 * database table and the list is rebuilt from that table, filtered by game id, after each change.
 * onCreate reads the game id and an optional pushed message from the launching intent, saves the
 * game id to shared preferences, registers a receiver for "CHAT_MESSAGE_RECEIVED" broadcasts, and
 * starts GettingGameRecord, whose result fills the header views and sets userId. Outgoing text is
 * stored locally first, then sent by SendChatData on a background thread, while the booking button
 * runs BookVenue. Several methods read the shared fields dt and userId, so the order in which they
 * are assigned matters.
 */
package com.example.appslure.gotgame;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.appslure.gotgame.BE.ChatPeopleBE;
import com.example.appslure.gotgame.DB.DBOperation;
import com.example.appslure.gotgame.adapterClass.AdapterForUserList;
import com.example.appslure.gotgame.adapterClass.GameChatListAdapter;
import com.example.appslure.gotgame.bean.RecordForChatPage;
import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.example.appslure.gotgame.web_service.BookVenueWebService;
import com.example.appslure.gotgame.web_service.GettingUserGroup;
import com.google.android.gms.analytics.HitBuilders;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONObject;

public class BookAndChatActivity extends FragmentActivity
{
    /**
     * mssg stays null when the launching intent carries no "message" extra, and onCreate handles
     * that case through its NullPointerException catch.
     */
    String userName,pic,mssg,gameId,localTime, chName;
    EditText edtMessage;
    ListView chatLV;

    ArrayList<ChatPeopleBE> ChatPeoples;
    DBOperation dbOperation;
    GameChatListAdapter gameChatListAdapter;
    Intent intent;

    ProgressDialog pd;
    ListView listView;
    BookVenueWebService bookVenueWebService;
    RelativeLayout relativeLayout;

    TextView name,date,time,bookVnueBtn,kicks,spotLeft,description,showParticipantsBtn;
    TextView hideParticipantsBtn;
    /**
     * dt holds the timestamp of the latest message. addToDB stores dt rather than the bean's own
     * date, so every caller sets dt before calling addToDB.
     */
    String email,dt="";

    ImageButton mapBtn;
    /**
     * userId is only assigned in GettingGameRecord.onPostExecute, from shared preferences, so it
     * is null until that task finishes.
     */
    String userId,pageName;
    TextView chatPage;
    ImageView image;
    AdapterForUserList userList;
    GettingUserGroup gettingUserGroup;
    RelativeLayout relative;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_and_chat);

        relative=(RelativeLayout)findViewById(R.id.relative);
        gettingUserGroup=new GettingUserGroup();

        showParticipantsBtn=(TextView)findViewById(R.id.listBtn);
        hideParticipantsBtn=(TextView)findViewById(R.id.listBtnSecond);
        pd=new ProgressDialog(this);
        bookVnueBtn=(TextView)findViewById(R.id.bookVenueBtn);
        description=(TextView)findViewById(R.id.description);
        relativeLayout=(RelativeLayout)findViewById(R.id.listlayout);
        listView=(ListView)findViewById(R.id.grouList);

        intent=getIntent();
        gameId=intent.getStringExtra("gameid");
        pageName=intent.getStringExtra("pageName");
        Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.rate_game_id, gameId);

        bookVenueWebService=new BookVenueWebService();

        name=(TextView)findViewById(R.id.name);
        date=(TextView)findViewById(R.id.date);
        time=(TextView)findViewById(R.id.time);
        kicks=(TextView)findViewById(R.id.kickschat);
        spotLeft=(TextView)findViewById(R.id.sportchat);
        image=(ImageView)findViewById(R.id.backImage);

        ChatPeoples=new ArrayList<>();
        chatLV=(ListView)findViewById(R.id.chat_listView);
        edtMessage=(EditText)findViewById(R.id.msgText);
        // Runs on every layout pass of the view tree and hides the header block while the soft
        // keyboard appears open, which leaves the chat list more room.
        edtMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isKeyboardShown(edtMessage.getRootView())) {
                    relative.setVisibility(View.GONE);
                } else {
                    relative.setVisibility(View.VISIBLE);
                }
            }
        });

        bookVnueBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Argument order matters because BookVenue reads userId as params[0] and gameId as
                // params[1].
                new BookVenue().execute(userId, gameId);
            }
        });


        // Each key is read with get().toString(), so a missing key throws and the catch leaves
        // later fields unread. For example, with no "message" key, userName and gameId are set but
        // mssg stays null.
        Bundle extras = intent.getExtras();
        if (extras != null)
        {
            try
            {
                userName = extras.get("username").toString();
                gameId = extras.get("gameid").toString();
                mssg = extras.get("message").toString();

            }catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                System.out.println(userId+name+pic+mssg);
            }
        }
        else
        {
            System.out.println(userId+name+pic+mssg);
        }

        // Registration here is paired with unregisterReceiver in onDestroy. Unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        registerReceiver(broadcastReceiver, new IntentFilter("CHAT_MESSAGE_RECEIVED"));

        dbOperation = new DBOperation(BookAndChatActivity.this);
        // The tables must exist before addToDB and getData touch them below.
        dbOperation.createAndInitializeTables();

        try
        {
            // A null mssg throws here and the catch skips this block, and an empty string is
            // skipped by the test. Either way, control goes straight to loading the stored
            // history.
            if (!mssg.isEmpty())
            {
                dt = getCurrentDateTime();
                System.out.println("From top Notificationinsert" + userId + mssg + "Received" + dt + gameId);

                ChatPeopleBE curChatObj = addToChat(userName, mssg, gameId, "Received", dt);
                addToDB(curChatObj);
                populateChatMessages("new Msg------------------>");
            }
        } catch (NullPointerException e)
        {
            e.printStackTrace();
        }

        // Loads the stored history for gameId on every start, so earlier messages show even when
        // no message arrived with the intent.
        populateChatMessages("onCreate--------------->");

        // Together these keep the newest row in view each time populateChatMessages installs a new
        // adapter.
        chatLV.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        chatLV.setStackFromBottom(true);
        // Runs asynchronously. The header views, the click handlers for the map and participants,
        // and userId are set only when it completes.
        new GettingGameRecord().execute(gameId);

        try
        {
            MyApp.tracker().setScreenName("Chat Screen");
            MyApp.tracker().send(new HitBuilders.EventBuilder().setCategory("UI").setAction("OPEN").setLabel("Chat Screen").build());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Calling equalsIgnoreCase on the literals means a null pageName falls through to the
        // default back behaviour. "this", "list" and "gcm" all open the same screen.
        if("upcoming".equalsIgnoreCase(pageName))
        {
            Intent intent=new Intent(getApplicationContext(), UpcomingGameList.class);
            // finish() is not called, so this activity stays on the back stack under the new one.
            startActivity(intent);
        }
        else if("this".equalsIgnoreCase(pageName))
        {
            Intent intent=new Intent(getApplicationContext(), SkillLevelAdapter.class);
            startActivity(intent);
        }
        else if("list".equalsIgnoreCase(pageName))
        {
            Intent intent=new Intent(getApplicationContext(), SkillLevelAdapter.class);
            startActivity(intent);
        }

        else if("gcm".equalsIgnoreCase(pageName))
        {
            Intent intent=new Intent(getApplicationContext(), SkillLevelAdapter.class);
            startActivity(intent);
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * label is only printed. The table is re-read and a fresh adapter is built each time, but when
     * no rows exist for gameId no adapter is set, so the list keeps its previous content.
     */
    private void populateChatMessages(String label)
    {
        System.out.println(label);
        getData();
        if (ChatPeoples.size() > 0)
        {
            gameChatListAdapter = new GameChatListAdapter(this, ChatPeoples);
            chatLV.setAdapter(gameChatListAdapter);
        }
    }

    void getData()
    {
        ChatPeoples.clear();

        // Cursor columns 0 to 4 are taken as name, message, game id, direction and date, matching
        // addToChat's parameter order, so the query's column order must stay the same.
        Cursor cursor = dbOperation.getDataFromTable(gameId);
        ChatPeopleBE chatPeople;
        // The count check avoids calling moveToFirst and then reading from an empty cursor.
        if (cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            do {

                chatPeople = addToChat(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
                ChatPeoples.add(chatPeople);
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Only builds the bean; storing it is left to addToDB.
     */
    ChatPeopleBE addToChat(String personName, String chatMessage, String gameId, String toOrFrom, String chatDate)
    {
        ChatPeopleBE curChatObj = new ChatPeopleBE();
        curChatObj.setPERSON_NAME(personName);
        curChatObj.setGAME_ID(gameId);
        curChatObj.setPERSON_CHAT_MESSAGE(chatMessage);
        curChatObj.setPERSON_CHAT_TO_FROM(toOrFrom);
        curChatObj.setCHAT_DATE(chatDate);
        return curChatObj;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == R.id.action_settings)
        {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses a fixed +5:30 offset whatever the device zone is, in 12-hour form with colons between
     * day, month and year. For example, 08:40 UTC gives "02:10 PM" as the time part. The result is
     * also kept in localTime.
     */
    public String getCurrentDateTime()
    {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30"));
        Date currentLocalTime = cal.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd:MM:yyyy hh:mm a");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
        localTime = dateFormat.format(currentLocalTime);
        return localTime;
    }

    /**
     * Receives on the main thread, so it can rebuild the list directly. The extra is parsed as
     * JSON with user_name, game_id and message keys, and any failure is caught.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            System.out.println("Broadcast RECIEVED-------->>>>>>>");

            NotificationManager notificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Clears the notification with id 100 before the message is shown in the list.
            notificationmanager.cancel(100);
            String message = intent.getExtras().getString("message");
            System.out.println(" Chat Activity BroadCast reciever"+message);
            try {
                JSONObject jsonObj = new JSONObject(message);
                userName = jsonObj.getString("user_name");
                String pushedGameId=jsonObj.getString("game_id");
                String chatMessage=jsonObj.getString("message");
                dt = getCurrentDateTime();
                // The row is stored under the pushed game id. Because getData filters by this
                // screen's gameId, a message for another game is stored but not displayed here.
                ChatPeopleBE curChatObj=addToChat(userName,chatMessage,pushedGameId,"Received",dt);
                addToDB(curChatObj);
                populateChatMessages("Broadcast---------->");

            } catch (Exception e){
            }
        }
    };

    private void hideKeyBoard(EditText edt)
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edt.getWindowToken(), 0);
    }

    /**
     * Compares the clicked view with msgBtn by identity, so clicks on any other view do nothing.
     */
    public void onClick(View view)
    {
        if (view == findViewById(R.id.msgBtn))
        {
            dt=getCurrentDateTime();

            // Whitespace-only input is ignored. The stored copy is trimmed, but textMessage keeps
            // the raw text.
            if (edtMessage.getText().toString().trim().length() > 0)
            {
                System.out.println("insertbutton"+userId + edtMessage.getText().toString() + "sent" + dt);
                ChatPeopleBE curChatObj=addToChat("You",edtMessage.getText().toString().trim(),gameId,"Sent",dt);
                addToDB(curChatObj);
                populateChatMessages("SEND------->");
                // The text must be read before clearMessageTextBox empties the box, or an empty
                // message would be sent.
                String textMessage = edtMessage.getText().toString();
                clearMessageTextBox();

                try
                {
                    new SendChatData().execute(userId, textMessage, gameId);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        }
    }
    void clearMessageTextBox()
    {
        edtMessage.setText("");
    }

    /**
     * A blank ChatPeopleBE supplies the column keys through its getters, while curChatObj supplies
     * the values. The date column comes from the dt field.
     */
    void addToDB(ChatPeopleBE curChatObj)
    {
        ChatPeopleBE chatPeopleBE = new ChatPeopleBE();
        ContentValues contentValues = new ContentValues();

        contentValues.put(chatPeopleBE.getPERSON_NAME(), curChatObj.getPERSON_NAME());
        contentValues.put(chatPeopleBE.getPERSON_CHAT_MESSAGE(), curChatObj.getPERSON_CHAT_MESSAGE());
        contentValues.put(chatPeopleBE.getGAME_ID(), curChatObj.getGAME_ID());
        contentValues.put(chatPeopleBE.getPERSON_CHAT_TO_FROM(), curChatObj.getPERSON_CHAT_TO_FROM());
        contentValues.put(chatPeopleBE.getCHAT_DATE(), dt);

        // The database is opened and closed around every single insert.
        dbOperation.open();
        dbOperation.insertTableData(chatPeopleBE.getTableForChat(), contentValues);
        dbOperation.close();
    }

    /**
     * Despite its name, this decodes the whole body as UTF-8. It reads 4096-byte chunks until read
     * returns 0 or -1. For example, a 10000-byte body arriving in full reads is copied as 4096,
     * 4096 and 1808 bytes.
     */
    protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException
    {
        InputStream in = entity.getContent();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int n = 1;

        while (n > 0)
        {
            byte[] b = new byte[4096];
            n = in.read(b);

            if (n > 0)
                out.write(b, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
    /**
     * Blocks on the network, so it runs only from SendChatData's background thread. Any exception
     * returns null, and null is the failure signal checked in onPostExecute.
     */
    private String sendChatMessage(String userId,String msg,String gameId)
    {
        HttpClient httpClient = new DefaultHttpClient();
        HttpContext localContext = new BasicHttpContext();
        String queryString = "";
        String text = "";
        try
        {
            // Each value is encoded so that '&', '=' or '+' in the chat text stay part of the text
            queryString = "user_id=" + URLEncoder.encode(String.valueOf(userId), "UTF-8")
                    + "&text=" + URLEncoder.encode(String.valueOf(msg), "UTF-8")
                    + "&game_id=" + URLEncoder.encode(String.valueOf(gameId), "UTF-8");
            URI uri = null;
            uri = new URI("https://www.sportsapp.example/webservices/chat.php?" + queryString);

            System.out.println("GETTIN URL--->" + uri);
            // toASCIIString percent-escapes any non-ASCII characters that remain in the URI before
            // the GET is built.
            String requestUrl = uri.toASCIIString();
            HttpGet httpGet = new HttpGet(requestUrl);

            HttpResponse response = httpClient.execute(httpGet, localContext);
            HttpEntity entity = response.getEntity();
            text = getASCIIContentFromEntity(entity);
            // The connection manager is shut down only when the request succeeds.
            httpClient.getConnectionManager().shutdown();
        }
        catch (Exception e)
        {
            return null;
        }

        return text;
    }


    /**
     * params are expected in the order userId, message text, game id.
     */
    private class SendChatData extends AsyncTask<String, String, String>
    {
        @Override
        protected String doInBackground(String... params)
        {
            return sendChatMessage(params[0],params[1],params[2]);
        }

        @Override
        protected void onPostExecute(String result)
        {
            // Only a null result shows the toast, so any response body, including an error page,
            // counts as sent.
            if (result == null)
                Toast.makeText(getApplicationContext(), "Message not sent", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Shares the progress dialog pd with GettingGameRecord.
     */
    private class BookVenue extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute()
        {

            pd.show();
            pd.setMessage("Loading...");

        }

        @Override
        protected String doInBackground(String... params)
        {
            String status = bookVenueWebService.gettingRecods(params[0],params[1]);
            return status;
        }

        @Override
        protected void onPostExecute(String s)
        {
            pd.dismiss();
            // Any status other than the three shown here produces no toast. The kick figures are
            // read from Constant's static fields at display time.
            if(s.equals("success"))
                Toast.makeText(getApplicationContext(), "Your have successfully booked this game and you have charged "+Constant.kickDeducted+" kicks and currently you have "+Constant.finalKicks, Toast.LENGTH_LONG).show();
            else if(s.equals("already"))
                Toast.makeText(getApplicationContext(), "this game allready have booked", Toast.LENGTH_LONG).show();
            else if(s.equals("full"))
                Toast.makeText(getApplicationContext(), "No more booking", Toast.LENGTH_LONG).show();
        }
    }


    private class GettingGameRecord extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute()
        {
            pd.show();
            pd.setMessage("Loading...");
        }

        @Override
        protected String doInBackground(String... params)
        {
            // onPostExecute ignores this returned status and reads RecordForChatPage's static
            // getters instead.
            String status = gettingUserGroup.getGameRecord(getApplicationContext(), params[0]);
            System.out.println("Game selected by the game list page----->" + status);
            return status;
        }

        @Override
        protected void onPostExecute(String s)
        {
            pd.dismiss();

            try
            {
                String gameCreatedUserId    = RecordForChatPage.getGameCreatedUserId();
                String minPlayer            = RecordForChatPage.getMinPlayer();
                String joinPlayer           = RecordForChatPage.getJoinPlayer();

                // A null or non-numeric count throws NumberFormatException. The catch below then
                // skips all the remaining header setup, including the click handlers.
                int min                     = Integer.valueOf(minPlayer);
                int join                    = Integer.valueOf(joinPlayer);

                // This is the first place userId gets a value.
                userId                      = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.user_id);

                // For example, if userId "12" matches the creator "12" with min 4 and join 5, the
                // button is shown. With join 3, its visibility is left unchanged.
                if (userId.equals(gameCreatedUserId) && join>=min)
                {
                    bookVnueBtn.setVisibility(View.VISIBLE);
                }

                // Only the exact text "1" gets the singular "spot left".
                if (RecordForChatPage.getSpotLeft().equalsIgnoreCase("1"))
                {
                    spotLeft.setText(RecordForChatPage.getSpotLeft() + " spot left");
                }
                else
                {
                    spotLeft.setText(RecordForChatPage.getSpotLeft() + " spots left");
                }

                name.setText("Created By " + RecordForChatPage.getUserCreatedName());
                // mapBtn is looked up only here, so the map button has no click handler until the
                // record loads.
                mapBtn=(ImageButton)findViewById(R.id.mapBtn);
                date.setText(RecordForChatPage.getGameDate());
                showParticipantsBtn.setText("Participants");
                kicks.setText(RecordForChatPage.getKicksRequired());
                description.setText(RecordForChatPage.getDescription());
                time.setText(RecordForChatPage.getGameTime());

                // Names are matched case-sensitively. A game name outside these five leaves the
                // default backgrounds in place.
                if (RecordForChatPage.getGameName().equals("football"))
                {
                    image.setBackgroundResource(R.drawable.chattfootball);
                    spotLeft.setBackgroundResource(R.drawable.football_bglist);
                    bookVnueBtn.setBackgroundResource(R.drawable.football_bglist);
                    hideParticipantsBtn.setBackgroundResource(R.drawable.football_bglist);
                    showParticipantsBtn.setBackgroundResource(R.drawable.football_bglist);
                }
                else if (RecordForChatPage.getGameName().equals("basketball"))
                {
                    image.setBackgroundResource(R.drawable.chattbasket);
                    spotLeft.setBackgroundResource(R.drawable.basketball_bglist);
                    bookVnueBtn.setBackgroundResource(R.drawable.basketball_bglist);
                    hideParticipantsBtn.setBackgroundResource(R.drawable.basketball_bglist);
                    showParticipantsBtn.setBackgroundResource(R.drawable.basketball_bglist);
                }
                else if (RecordForChatPage.getGameName().equals("cricket"))
                {
                    image.setBackgroundResource(R.drawable.crickchat);
                    spotLeft.setBackgroundResource(R.drawable.cricket_bglist);
                    bookVnueBtn.setBackgroundResource(R.drawable.cricket_bglist);
                    hideParticipantsBtn.setBackgroundResource(R.drawable.cricket_bglist);
                    showParticipantsBtn.setBackgroundResource(R.drawable.cricket_bglist);
                }
                else if (RecordForChatPage.getGameName().equals("tennis"))
                {
                    image.setBackgroundResource(R.drawable.chatttennise);
                    spotLeft.setBackgroundResource(R.drawable.tennise_bglist);
                    bookVnueBtn.setBackgroundResource(R.drawable.tennise_bglist);
                    hideParticipantsBtn.setBackgroundResource(R.drawable.tennise_bglist);
                    showParticipantsBtn.setBackgroundResource(R.drawable.tennise_bglist);
                }
                else if (RecordForChatPage.getGameName().equals("badminton"))
                {
                    image.setBackgroundResource(R.drawable.chattbadmimton);
                    spotLeft.setBackgroundResource(R.drawable.badminton_bglist);
                    bookVnueBtn.setBackgroundResource(R.drawable.badminton_bglist);
                    hideParticipantsBtn.setBackgroundResource(R.drawable.badminton_bglist);
                    showParticipantsBtn.setBackgroundResource(R.drawable.badminton_bglist);
                }
                userList = new AdapterForUserList(getApplicationContext());
                listView.setAdapter(userList);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                    {
                        // position indexes Constant.userGrouplistId, so that array must follow the
                        // same row order as AdapterForUserList.
                        Intent intent = new Intent(getApplicationContext(), ProfilePage.class).putExtra("userId", Constant.userGrouplistId[position]);
                        startActivity(intent);
                    }
                });

                mapBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent=new Intent(getApplicationContext(), ShowChatGameLocation.class);
                        startActivity(intent);
                    }
                });



                // Together with the hide button below, this toggles the participant list. Only one
                // button shows text at a time.
                showParticipantsBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideParticipantsBtn.setText("Hide");
                        showParticipantsBtn.setText("");
                        hideParticipantsBtn.setVisibility(View.VISIBLE);
                        relativeLayout.setVisibility(View.VISIBLE);
                    }
                });

                hideParticipantsBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        showParticipantsBtn.setText("Participants");
                        hideParticipantsBtn.setText("");
                        hideParticipantsBtn.setVisibility(View.GONE);
                        relativeLayout.setVisibility(View.GONE);
                    }
                });


            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private boolean isKeyboardShown(View rootView)
    {
        // The threshold is in dp and is scaled by screen density below.
        final int softKeyboardHeight = 128;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        // The difference is how much of the root view lies below the visible frame. For example,
        // with density 2.0 the threshold is 256 px, and a bottom of 1920 with a frame bottom of
        // 1100 gives 820, which counts as the keyboard being shown.
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }
}
