/*
 * Downloads the user's games from a web service, copies the open ones into the static arrays of
 * CreateGameRecord and rebuilds the local game table from them. gettingReord must be called first,
 * because it stores the Context and DBOperation that the later steps use. It then passes the raw
 * reply from fetRecord to validate. validate splits the first element of the reply into game, user
 * and status parts and hands them, in that order, to validateGameRecord, validateUserRecord and
 * validateStatus. Every step catches and prints its own exceptions, so a failure leaves earlier
 * results in place instead of reaching the caller.
 */
package com.example.appslure.gotgame.constant;

import android.content.ContentValues;
import android.content.Context;

import com.example.appslure.gotgame.BE.ChatPeopleBE;
import com.example.appslure.gotgame.DB.DBOperation;
import com.example.appslure.gotgame.configuration.Configuration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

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

/** This classs is responsible for hitting the webservices and updating the game record in local sqlIte DB
 * Games whch needs to be shown on map are updated and stored in local DB for later user*/
public class Getting_Game_Record {

    /**
     * Used only to get the game table's name when clearing it.
     */
    ChatPeopleBE peopleTable = new ChatPeopleBE();
    DBOperation dbOperation;
    Context context;
    String result;
    String emailId;
    String finalValue;

    /**
     * Gets Records
     *
     * @param context
     * @param userId
     * @param dbOperation
     * @return
     */
    public String gettingReord(Context context, String userId, DBOperation dbOperation) {
        // Both fields must be set before validate runs. validateGameRecord uses dbOperation, and
        // the user and status steps pass context to the shared-preference setter.
        this.context = context;
        this.dbOperation = dbOperation;
        try {
            String response = fetRecord(userId);
            finalValue = validate(response);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return finalValue;
    }

    /**
     * To start the web services
     *
     * @param userId
     * @return
     */
    private String fetRecord(String userId) {
        String text;
        // userId goes into the query unencoded here. The URI constructor below quotes any
        // characters not allowed in a query, so an id of "a b" is sent as a%20b.
        String param = "user_id=" + userId;
        try {

            URI uri = new URI("https", "www.games-api.example",
                    "/webservices/show_game.php", param, null);

            System.out.println("current--yyyyyyyyy--URI" + uri);

            // toASCIIString also percent-encodes any non-ASCII characters, giving a string that
            // HttpGet accepts.
            String escapedUrl = uri.toASCIIString();
            HttpClient httpclient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            HttpGet httpGet = new HttpGet(escapedUrl);

            HttpResponse response = httpclient.execute(httpGet, localContext);
            HttpEntity entity = response.getEntity();
            text = getASCIIContentFromEntity(entity);
            // Shuts down only after the body has been read, since closing the connection manager
            // first would cut off the stream being read.
            httpclient.getConnectionManager().shutdown();
            System.out.println("TEXT RETURN BY THE------------>" + text);
        } catch (Exception e) {
            System.out.println("in web services catch block");
            // On any failure the exception's message is returned instead of a reply. validate then
            // fails to parse it and prints the error, so callers see no exception.
            text = e.getLocalizedMessage();
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Method is to get the response from the server
     *
     * @param entity
     * @return
     * @throws IllegalStateException
     * @throws IOException
     */
    protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
        // Reads at most 4096 bytes per call until read returns -1, then decodes the whole reply as
        // UTF-8, so a character split between two reads stays whole.
        InputStream in = entity.getContent();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Starts at 1 only so that the loop body runs at least once. An empty body makes the first
        // read return -1, and the method returns an empty string.
        int n = 1;
        while (n > 0) {
            byte[] b = new byte[4096];
            n = in.read(b);
            if (n > 0) out.write(b, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    /**
     * Method is to validate the record, using json parser
     *
     * @param strValue
     * @return
     */
    public String validate(String strValue) {
        JSONParser jsonP = new JSONParser();
        try {
            Object obj = jsonP.parse(strValue);
            JSONArray jsonArrayObject = (JSONArray) obj;
            // Each element is turned back into JSON text and parsed again. In json-simple,
            // toString of a JSONObject yields JSON, so this gives an equal object.
            JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());

            // A missing key makes get return null and toString throw. All three parts are read
            // before any is used, so if one is absent, all three are skipped.
            String games = jsonObject.get("game").toString();
            String user = jsonObject.get("user").toString();
            String chackRatePage = jsonObject.get("status").toString();

            // Each of these methods catches its own exceptions, so a bad game list does not stop
            // the user and status parts from being stored.
            validateGameRecord(games);
            validateUserRecord(user);
            validateStatus(chackRatePage);

        } catch (Exception e) {
            System.out.println("in second catch block");
            e.printStackTrace();
        }
        return result;

    }

    /**
     * Logic to validate the game record
     *
     * @param games
     */
    public void validateGameRecord(String games) {
        JSONParser jsonP = new JSONParser();
        try {
            Object obj = jsonP.parse(games);
            JSONArray jsonArrayObject = (JSONArray) obj;
            // The first pass only counts matches, so the arrays can be sized exactly. Example:
            // entries with (game_status, selected) of (created, No), (finished, No) and (created,
            // Yes) give a count of 1.
            int count = 0;
            int size = jsonArrayObject.size();
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(i).toString());
                String checkGameStatus = jsonObject.get("game_status").toString();
                String selected=jsonObject.get("selected").toString();
                if (checkGameStatus.equals("created") && selected.equals("No"))
                    count++;
            }
            // Replaces the previous arrays even when count is 0, which leaves them empty. name,
            // skillLevel and no_Of_player are allocated but never filled, so they hold only nulls.
            CreateGameRecord.name = new String[count];
            CreateGameRecord.skillLevel = new String[count];
            CreateGameRecord.no_Of_player = new String[count];
            CreateGameRecord.distance = new String[count];
            CreateGameRecord.gameName = new String[count];
            CreateGameRecord.gameId = new String[count];
            CreateGameRecord.latitude = new String[count];
            CreateGameRecord.longitude = new String[count];
            CreateGameRecord.gameTime = new String[count];
            CreateGameRecord.gameDate = new String[count];
            CreateGameRecord.gameKicks = new String[count];
            CreateGameRecord.maxPlayerKicks = new String[count];
            CreateGameRecord.spotsLeft = new String[count];
            CreateGameRecord.gameStatus = new String[count];
            CreateGameRecord.gameSelected = new String[count];

            try {
                dbOperation.open();
                // Clears every stored game before the new ones are inserted. If this fails, the
                // error is printed and the inserts still run, adding to the old rows.
                dbOperation.deleteAll(peopleTable.getTableForGame());
                dbOperation.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // gameIndex counts matched games and indexes the arrays, while k walks every server entry.
            int gameIndex = 0;

            for (int k = 0; k < size; k++) {
                JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(k).toString());
                String checkGameStatus = jsonObject.get("game_status").toString();
                String selected=jsonObject.get("selected").toString();

                // Must use the same test as the counting pass, or gameIndex can run past the array
                // length.
                if (checkGameStatus.equals("created") && selected.equals("No")) {
                    // A missing key throws here and ends the method. Later slots stay null, while
                    // rows already inserted stay in the table.
                    CreateGameRecord.distance[gameIndex] = jsonObject.get("distance").toString();
                    CreateGameRecord.gameName[gameIndex] = jsonObject.get("game_name").toString();
                    CreateGameRecord.gameId[gameIndex] = jsonObject.get("game_id").toString();
                    CreateGameRecord.latitude[gameIndex] = jsonObject.get("latitude").toString();
                    CreateGameRecord.longitude[gameIndex] = jsonObject.get("longitude").toString();
                    CreateGameRecord.gameTime[gameIndex] = jsonObject.get("game_time").toString();
                    CreateGameRecord.gameDate[gameIndex] = jsonObject.get("game_date").toString();
                    CreateGameRecord.gameKicks[gameIndex] = jsonObject.get("kicks").toString();
                    CreateGameRecord.spotsLeft[gameIndex] = jsonObject.get("spot_left").toString();
                    CreateGameRecord.gameSelected[gameIndex] = jsonObject.get("selected").toString();

                    // Each game is inserted as soon as it is read, so the table and the arrays
                    // grow together.
                    ChatPeopleBE addGameInDB = addToGame(CreateGameRecord.gameName[gameIndex], CreateGameRecord.gameDate[gameIndex], CreateGameRecord.gameTime[gameIndex], CreateGameRecord.gameKicks[gameIndex], CreateGameRecord.spotsLeft[gameIndex], CreateGameRecord.distance[gameIndex], CreateGameRecord.gameId[gameIndex]);
                    addToDB(addGameInDB);
                    System.out.println("getting record at this positon--->" + CreateGameRecord.gameName[gameIndex]);
                    // Advances only when a game is stored. Continuing the example, the one
                    // matching entry fills index 0 and gameIndex ends at 1, equal to count.
                    gameIndex++;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logic to validate the user details after login
     *
     * @param user
     */
    public void validateUserRecord(String user) {
        System.out.println("INSIDE THE 'SUER 'ANME-->" + user);

        JSONParser jsonP = new JSONParser();
        try {

            JSONObject jsonObject = (JSONObject) jsonP.parse(user);
            System.out.println("gettin user name--->" + jsonObject.get("user_name").toString());
            // The three static fields are set before the image URL is read. If user_image_url is
            // missing, they are still updated, but nothing is written to shared preferences.
            CreateGameRecord.userName = jsonObject.get("user_name").toString();
            CreateGameRecord.userEmail = jsonObject.get("user_email").toString();
            CreateGameRecord.userKicks = jsonObject.get("user_kicks").toString();

            String imgUrl = jsonObject.get("user_image_url").toString();
            System.out.println("getting url at this page--->" + imgUrl);
            Configuration.setSharedPrefrenceValue(context, Constant.PREFS_NAME, Constant.profilepic, imgUrl);

            if (jsonObject.get("user_name").toString() != null) {
                System.out.println("inside the if condition checking null values" + jsonObject.get("user_name").toString() + "  " + jsonObject.get("user_kicks").toString());

                // Name and kicks are also copied into the preference file under offlineName and
                // offlineKicks, so they outlast the static fields, which are lost when the process
                // ends.
                Configuration.setSharedPrefrenceValue(context, Constant.PREFS_NAME, Constant.offlineName, jsonObject.get("user_name").toString());
            }
            if (jsonObject.get("user_kicks").toString() != null) {
                Configuration.setSharedPrefrenceValue(context, Constant.PREFS_NAME, Constant.offlineKicks, jsonObject.get("user_kicks").toString());
            }

        } catch (NullPointerException d) {
            d.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logic to validate the Status response from game creation.
     *
     * @param chackRatePage
     */
    public void validateStatus(String chackRatePage) {
        System.out.println("checking rating page-->" + chackRatePage);
        JSONParser jsonP = new JSONParser();
        try {
            JSONObject jsonObject = (JSONObject) jsonP.parse(chackRatePage);

            // ratePage is set before game_id is read. A status without game_id still updates
            // ratePage but leaves the stored rate_game_id unchanged.
            CreateGameRecord.ratePage = jsonObject.get("status_value").toString();
            String rate_gameId = jsonObject.get("game_id").toString();
            Configuration.setSharedPrefrenceValue(context, Constant.PREFS_NAME, Constant.rate_game_id, rate_gameId);

            System.out.println("getting game status----->" + CreateGameRecord.ratePage);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Copies only these seven values. "kicks" goes into the min player kicks column and
     * "spot_left" into the max player kicks column.
     */
    ChatPeopleBE addToGame(String gameName, String gameDate, String gameTime,
                           String kicks, String spotsLeft, String distance, String gameId) {

        ChatPeopleBE addLocalDbGame = new ChatPeopleBE();

        addLocalDbGame.setGAME_NAME(gameName);
        addLocalDbGame.setGAME_DATE(gameDate);
        addLocalDbGame.setGAME_TIME(gameTime);
        addLocalDbGame.setMIN_PYAYER_KICKS(kicks);
        addLocalDbGame.setMAX_PYAYER_KICKS(spotsLeft);
        addLocalDbGame.setDISTANCE(distance);

        addLocalDbGame.setAllGame_id(gameId);

        return addLocalDbGame;
    }


    /**
     * This method is adding the group in local database.
     *
     * @param curChatObj
     */
    void addToDB(ChatPeopleBE curChatObj) {

        // A fresh ChatPeopleBE supplies the column keys through its getters, while curChatObj
        // supplies the values, so both must use the same getter for each column.
        ChatPeopleBE people = new ChatPeopleBE();
        ContentValues values = new ContentValues();

        values.put(people.getGAME_NAME(), curChatObj.getGAME_NAME());
        values.put(people.getGAME_DATE(), curChatObj.getGAME_DATE());
        values.put(people.getGAME_TIME(), curChatObj.getGAME_TIME());
        values.put(people.getMIN_PYAYER_KICKS(), curChatObj.getMIN_PYAYER_KICKS());
        values.put(people.getMAX_PYAYER_KICKS(), curChatObj.getMAX_PYAYER_KICKS());
        values.put(people.getDISTANCE(), curChatObj.getDISTANCE());
        values.put(people.getAllGame_id(), curChatObj.getAllGame_id());


        // The database is opened and closed around each single insert, which is once per game in
        // validateGameRecord.
        dbOperation.open();
        dbOperation.insertTableData(people.getTableForGame(), values);
        dbOperation.close();
    }

}
