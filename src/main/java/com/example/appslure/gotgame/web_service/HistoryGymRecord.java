/*
 * Downloads a user's previous games from the previous_game web service and mirrors them into both
 * the CreateGameRecord history arrays and the local history table. gettingReord stores the
 * DBOperation, runs fetRecord for the HTTP GET and then runs validate, which accepts only a reply
 * whose first object has result "success". validate passes that object's "game" list to
 * fetchingRecord. fetchingRecord sizes the arrays to the list and empties the table, then fills
 * the arrays for each game and inserts the game through addToGame and addToDB.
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

public class HistoryGymRecord {
	String emailId;
	/**
	 * gettingReord sets this on each call. fetchingRecord and addToDB use it, so calling them
	 * directly on a new instance finds it null.
	 */
	DBOperation dbOperation ;
	String result;
	String finalValue;
	/**
	 * Only its history table name is used here, to empty the table before a refresh.
	 */
	ChatPeopleBE peopleTable = new ChatPeopleBE();

public String gettingReord(String userId,DBOperation dbOperation){
	this.dbOperation = dbOperation;
	try {
		 // This local result is separate from the result field that validate sets. finalValue
		 // carries the outcome.
		 String result = fetRecord(userId);
		finalValue = validate(result);
	} catch (Exception e) {
		e.printStackTrace();
	}
	return finalValue;
}	

private String fetRecord(String userId) {
		String response = null;

		String upDataString = "user_id="+userId;
		try {
		
			URI uri = new URI("http", "www.sportsapp.example",
					"/webservices/previous_game.php", upDataString, null);

			System.out.println("current----URI" + uri);
			String urlstring = uri.toASCIIString();

			HttpClient httpClient = new DefaultHttpClient();

			HttpContext localContext = new BasicHttpContext();
			HttpGet httpGet = new HttpGet(urlstring);

			HttpResponse getresponse = httpClient.execute(httpGet,
					localContext);
			HttpEntity entity = getresponse.getEntity();
			response = getASCIIContentFromEntity(entity);
			httpClient.getConnectionManager().shutdown();

			System.out
					.println("TEXT RETURN BY THE------------>" + response);

		} catch (Exception e) {
			System.out.println("in web services catch block");
			e.printStackTrace();
			// The exception message replaces the body. validate cannot parse it and reports
			// "fail".
			response = e.getLocalizedMessage();
		}

		return response;

	}

	protected String getASCIIContentFromEntity(HttpEntity entity)
			throws IllegalStateException, IOException {

		InputStream in = entity.getContent();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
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
		JSONParser jsonP = new JSONParser();
		try {
			Object obj = jsonP.parse(strValue);
			JSONArray jsonArrayObject = (JSONArray) obj;
			JSONObject jsonObject = (JSONObject) jsonP
					.parse(jsonArrayObject.get(0).toString());
			// Anything other than "success" becomes "fail", and the catch also sets "fail", so the
			// method returns only these two values. For example, a missing "result" key throws
			// here and yields "fail".
			result= jsonObject.get("result").toString();
		if(result.equals("success")){
			// fetchingRecord catches its own errors, so a bad game list still leaves the status as
			// "success".
			String gameRecord = jsonObject.get("game").toString();
		
			fetchingRecord(gameRecord);
		}else{
			result  = "fail";
		}
		
		
		}catch(Exception e){
			System.out.println("in second catch block");
			e.printStackTrace();
			result = "fail";
		}		
			
			return result;
		}
	
	public void fetchingRecord(String gamaRecord){
		JSONParser jsonP = new JSONParser();
	
		try {
			Object obj = jsonP.parse(gamaRecord );
			JSONArray jsonArrayObject = (JSONArray) obj;
			JSONObject jsonObject;
			// The seven arrays are replaced, one slot per game, before any is filled. If the game
			// list does not parse as an array, the arrays and the table keep their old contents.
			CreateGameRecord.historyName = new String[jsonArrayObject
					.size()];
			CreateGameRecord.historydistance = new String[jsonArrayObject
					.size()];
			CreateGameRecord.historybookingId = new String[jsonArrayObject
					.size()];
			CreateGameRecord.historytime = new String[jsonArrayObject
					.size()];
			CreateGameRecord.historyDate = new String[jsonArrayObject
					.size()];
			CreateGameRecord.historyKicksDeducted = new String[jsonArrayObject
			                                       					.size()];
			CreateGameRecord.historyGameId = new String[jsonArrayObject
					.size()];
			
			
			 // The table is emptied before inserting, so it holds only this reply's games. A
			 // failed delete is printed, and the inserts still run.
			 try {
				 dbOperation.open();
					dbOperation.deleteAll(peopleTable.getTableForHistoryGame());
					
					
					dbOperation.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

			ChatPeopleBE addGameInDB;
			// Each game fills slot i of every array and is then inserted. A missing key or an
			// exception from addToDB stops the loop, so earlier games stay stored and later slots
			// stay null.
			for (int i = 0; i < jsonArrayObject.size(); i++) {
				jsonObject = (JSONObject) jsonP
						.parse(jsonArrayObject.get(i).toString());
				CreateGameRecord.historyName[i] = jsonObject.get(
						"game_name").toString();
				CreateGameRecord.historydistance[i] = jsonObject.get("distance").toString();
				CreateGameRecord.historybookingId[i] = jsonObject.get("game_booking_id")
						.toString();
				CreateGameRecord.historytime[i] = jsonObject.get("game_time")
						.toString();
				CreateGameRecord.historyDate[i] = jsonObject.get("game_date").toString();
				CreateGameRecord.historyKicksDeducted[i] = jsonObject.get("kicks_deducted").toString();
				CreateGameRecord.historyGameId[i]= jsonObject.get("game_id").toString();
				
				addGameInDB = addToGame(CreateGameRecord.historyName[i],CreateGameRecord.historyDate[i],CreateGameRecord.historytime[i], CreateGameRecord.historybookingId[i], CreateGameRecord.historyKicksDeducted[i], CreateGameRecord.historydistance[i], CreateGameRecord.historyGameId[i]);
				addToDB(addGameInDB);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	

	
	/**
	 * Copies the seven values into the matching HISTORY setters of a new ChatPeopleBE without
	 * checking them.
	 */
	ChatPeopleBE  addToGame(String gameName,String gameDate, String gameTime, String bookingId, String kicksdeducted, String distance, String gameId){
		ChatPeopleBE addLocalDbGame = new ChatPeopleBE();
		 addLocalDbGame.setHISTORY_GAME_NAME(gameName);
		 addLocalDbGame.setHISTORY_GAME_DATE(gameDate);
		 addLocalDbGame.setHISTORY_GAME_TIME(gameTime);
		 addLocalDbGame.setHISTORY_BOOKING_ID(bookingId);
		 addLocalDbGame.setHISTORY_KICKS_DIDUCTED(kicksdeducted);
		 addLocalDbGame.setHISTORY_DISTANCE(distance);
		 addLocalDbGame.setHISTORY_allGame_id(gameId);
		 
		 return addLocalDbGame;
	}


	/* Stores a history game record in the local DB.*/
	void addToDB(ChatPeopleBE curChatObj) {
		
		// A fresh bean supplies the ContentValues keys through its getters, and curChatObj
		// supplies the values.
		ChatPeopleBE peopleTable  = new ChatPeopleBE();
		
		ContentValues values = new ContentValues();
		values.put(peopleTable.getHISTORY_GAME_NAME(),
				curChatObj.getHISTORY_GAME_NAME());
		values.put(peopleTable.getHISTORY_GAME_DATE(),
						curChatObj.getHISTORY_GAME_DATE());
		values.put(peopleTable.getHISTORY_GAME_TIME(),
						curChatObj.getHISTORY_GAME_TIME());
		values.put(peopleTable.getHISTORY_BOOKING_ID(),
						curChatObj.getHISTORY_BOOKING_ID());
		values.put(peopleTable.getHISTORY_KICKS_DIDUCTED(),
				curChatObj.getHISTORY_KICKS_DIDUCTED());
		values.put(peopleTable.getHISTORY_DISTANCE(),
				curChatObj.getHISTORY_DISTANCE());
		values.put(peopleTable.getHISTORY_allGame_id(),
				curChatObj.getHISTORY_allGame_id());
		
		
		// The database is opened and closed around every insert, so a list of n games opens it n
		// times. An exception here reaches fetchingRecord's catch.
		dbOperation.open();
		dbOperation.insertTableData(peopleTable.getTableForHistoryGame(),
				values);
		
				dbOperation.close();

			}
			

}
