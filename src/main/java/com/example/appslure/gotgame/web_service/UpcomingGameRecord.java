/*
 * Downloads a user's upcoming games from a remote web service, fills parallel static arrays in
 * CreateGameRecord, and mirrors the games into a local database table. gettingReord stores the
 * DBOperation handed in, then fetRecord makes an HTTP GET and validate parses the response. On
 * "success", fetchingRecord clears the local upcoming-game table and, for each game, fills one
 * index of every array and inserts one row through addToGame and addToDB. Because the database
 * handle is kept in a field, fetchingRecord and addToDB need gettingReord to have set it first.
 */
package com.example.appslure.gotgame.web_service;

import android.content.ContentValues;

import com.example.appslure.gotgame.BE.ChatPeopleBE;
import com.example.appslure.gotgame.DB.DBOperation;
import com.example.appslure.gotgame.constant.CreateGameRecord;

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

public class UpcomingGameRecord {

	String emailId;
	/**
	 * Set on each gettingReord call and used by every later open, delete and insert.
	 */
	DBOperation dbOperation;

	/**
	 * Supplies the upcoming-game table name for the clearing step in fetchingRecord.
	 */
	ChatPeopleBE peopleTable = new ChatPeopleBE();
	String finalValue;
	/**
	 * Returns "success" or "fail" from validate; it stays at its earlier value only if an
	 * exception escapes before the assignment.
	 */
	public String gettingReord(String userId, DBOperation dbop) {
		dbOperation = dbop;
		try {
			String result = fetRecord(userId);
			  finalValue = validate(result);

		} catch (Exception e) {
			e.printStackTrace();

		}
		return finalValue;

	}

	private String fetRecord(String userId) {
		String text = "";
		// Example: user 7 gives the query "user_id=7".
		String upDataString = "user_id=" + userId;				
		try {
			URI uri = new URI("http", "www.playhub.example","/webservices/upcoming_game.php",upDataString, null);
			System.out.println("current----URI" + uri);
			String urlstring = uri.toASCIIString();
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			HttpGet httpGet = new HttpGet(urlstring);
			HttpResponse response = httpClient.execute(httpGet, localContext);
			HttpEntity entity = response.getEntity();
			text = getASCIIContentFromEntity(entity);
			httpClient.getConnectionManager().shutdown();
			System.out.println("TEXT RETURN BY THE------------>" + text);

		} catch (Exception e) {
			System.out.println("in web services catch block");
			e.printStackTrace();
			// The exception message replaces the body, so validate cannot parse it and returns
			// "fail".
			text = e.getLocalizedMessage();
		}

		return text;
	}

	protected String getASCIIContentFromEntity(HttpEntity entity)
			throws IllegalStateException, IOException {
		InputStream in = entity.getContent();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int n = 1;
		// Reads in 4096-byte chunks until read returns -1, then decodes the collected bytes as
		// UTF-8.
		while (n > 0) {
			byte[] b = new byte[4096];
			n = in.read(b);

			if (n > 0)
				out.write(b, 0, n);
		}

		in.close();
		return out.toString("UTF-8");
	}

	/**
	 * 
	 * 
	 * @param strValue,
	 *            it is the variable which contain the result in string form.
	 * @return , it return the str value equal to success or fail
	 */

	String result;

	/**
	 * Writes into the result field declared just above; any status other than "success", and any
	 * parse error, becomes "fail".
	 */
	public String validate(String strValue) {
		JSONParser jsonP = new JSONParser();

		try {

			Object obj = jsonP.parse(strValue);
			JSONArray jsonArrayObject = (JSONArray) obj;
			JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject
					.get(0).toString());
			result = jsonObject.get("result").toString();

			if (result.equals("success")) {

				String gameRecord = jsonObject.get("game").toString();
				// fetchingRecord catches its own errors, so "success" is returned even if storing
				// the games fails partway.
				fetchingRecord(gameRecord);
			} else {
				result = "fail";
			}

		}

		catch (Exception er) {
			System.out.println("in second catch block");
			er.printStackTrace();
			result = "fail";
		}
		return result;
	}

	public void fetchingRecord(String gamaRecord) {

		JSONParser jsonP = new JSONParser();
		try {
			Object obj = jsonP.parse(gamaRecord);
			JSONArray jsonArrayObject = (JSONArray) obj;
			// The arrays are sized to the number of games before any parsing, so a failure later
			// in the method leaves them allocated but partly null.
			CreateGameRecord.upcomingName = new String[jsonArrayObject.size()];
			CreateGameRecord.upcomingdistance = new String[jsonArrayObject.size()];
			CreateGameRecord.upcominbookingId = new String[jsonArrayObject.size()];
			CreateGameRecord.upcomingtime = new String[jsonArrayObject.size()];
			CreateGameRecord.upcomingDate = new String[jsonArrayObject.size()];
			CreateGameRecord.upcomingKicksDeducted = new String[jsonArrayObject
					.size()];
			CreateGameRecord.upcomingGameId = new String[jsonArrayObject.size()];
			CreateGameRecord.upcomingLatitude = new String[jsonArrayObject
					.size()];
			CreateGameRecord.upcomingLongitude = new String[jsonArrayObject
					.size()];
			// Reads the first game, which throws for an empty list; that happens before the table
			// is cleared, so an empty list leaves the old rows in place.
			JSONObject object = (JSONObject) jsonP.parse(jsonArrayObject.get(0)
					.toString());

			// Clears the table before inserting, so the local copy holds only this response's
			// games; a failure here is logged and the inserts still run.
			try {
				System.out.println("before open connection");
				dbOperation.open();

				dbOperation.deleteAll(peopleTable.getTableForUpcomginGame());

				dbOperation.close();
				System.out.println("after opne connection");
			} catch (Exception er) {
				er.printStackTrace();
			}

			// Each index in the parallel arrays matches the game at the same position in the
			// response.
			for (int count = 0; count < jsonArrayObject.size(); count++) {
				JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject
						.get(count).toString());

				CreateGameRecord.upcomingName[count] = jsonObject.get(
						"game_name").toString();
				CreateGameRecord.upcomingdistance[count] = jsonObject.get(
						"distance").toString();
				CreateGameRecord.upcominbookingId[count] = jsonObject.get(
						"game_booking_id").toString();
				CreateGameRecord.upcomingtime[count] = jsonObject.get(
						"game_time").toString();
				CreateGameRecord.upcomingDate[count] = jsonObject.get(
						"game_date").toString();
				CreateGameRecord.upcomingKicksDeducted[count] = jsonObject
						.get("kicks_deducted").toString();

				CreateGameRecord.upcomingGameId[count] = jsonObject.get(
						"game_id").toString();

				CreateGameRecord.upcomingLatitude[count] = jsonObject.get(
						"latitude").toString();
				CreateGameRecord.upcomingLongitude[count] = jsonObject.get(
						"longitude").toString();
				// Latitude and longitude stay in the arrays only and are not passed on to the
				// database row.
				ChatPeopleBE addLocalDbGame = addToGame(
						CreateGameRecord.upcomingName[count],
						CreateGameRecord.upcomingDate[count],
						CreateGameRecord.upcomingtime[count],
						CreateGameRecord.upcominbookingId[count],
						CreateGameRecord.upcomingKicksDeducted[count],
						CreateGameRecord.upcomingdistance[count],
						CreateGameRecord.upcomingGameId[count]);

				addToDB(addLocalDbGame);

				System.out.println("upcoming game id---->"
						+ CreateGameRecord.upcomingGameId[count]);
			}
		}

		catch (Exception er) {
			er.printStackTrace();
		}
	}

	/**
	 * Copies seven of the game's values into a new ChatPeopleBE, which addToDB reads back when it
	 * builds the insert.
	 */
	ChatPeopleBE addToGame(String gameName, String gameDate, String gameTime,
			String bookingId, String kicksdeducted, String distance,
			String gameId) {

		ChatPeopleBE addLocalDbGame = new ChatPeopleBE();
		addLocalDbGame.setUPCOMING_GAME_NAME(gameName);
		addLocalDbGame.setUPCOMING_GAME_DATE(gameDate);
		addLocalDbGame.setUPCOMING_GAME_TIME(gameTime);
		addLocalDbGame.setUPCOMING_BOOKING_ID(bookingId);
		addLocalDbGame.setUPCOMING_KICKS_DIDUCTED(kicksdeducted);
		addLocalDbGame.setUPCOMING_DISTANCE(distance);
		addLocalDbGame.setUPCOMING_allGame_id(gameId);
		return addLocalDbGame;

	}

	void addToDB(ChatPeopleBE curChatObj) {
		// This new instance's getters supply the column keys, while curChatObj supplies the
		// values.
		ChatPeopleBE peopleTable = new ChatPeopleBE();
		ContentValues cv = new ContentValues();
		cv.put(peopleTable.getUPCOMING_GAME_NAME(),
				curChatObj.getUPCOMING_GAME_NAME());
		cv.put(peopleTable.getUPCOMING_GAME_DATE(),
				curChatObj.getUPCOMING_GAME_DATE());
		cv.put(peopleTable.getUPCOMING_GAME_TIME(),
				curChatObj.getUPCOMING_GAME_TIME());
		cv.put(peopleTable.getUPCOMING_BOOKING_ID(),
				curChatObj.getUPCOMING_BOOKING_ID());
		cv.put(peopleTable.getUPCOMING_KICKS_DIDUCTED(),
				curChatObj.getUPCOMING_KICKS_DIDUCTED());
		cv.put(peopleTable.getUPCOMING_DISTANCE(),
				curChatObj.getUPCOMING_DISTANCE());

		cv.put(peopleTable.getUPCOMING_allGame_id(),
				curChatObj.getUPCOMING_allGame_id());

		// The connection is opened and closed around each single row, once per game in the
		// response.
		dbOperation.open();
		dbOperation.insertTableData(peopleTable.getTableForUpcomginGame(), cv);

		dbOperation.close();
	}
}
