/*
 * Asks the game_selected web service about a user and a game, then copies the reply into shared
 * static state. sendUserIdGameId runs fetRecord, which sends an HTTP GET and returns the body
 * text, and then validate, which reads the first object of the JSON array reply. Unless the
 * reply's result is "exist", the game details go into RecordForChatPage, and its "group" list then
 * goes to validateforGroup, which rebuilds the Constant user name and id arrays. Errors are
 * printed and swallowed, so callers see only the returned status string.
 */
package com.example.appslure.gotgame.web_service;

import com.example.appslure.gotgame.bean.RecordForChatPage;
import com.example.appslure.gotgame.constant.Constant;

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

public class GameSelectConfirmation {
	String emailId;
	String gameId;
	public String result;

	String totalCount = null;
	String value;

	/**
	 * Returns validate's status. Because value is a field, it would keep an earlier call's status
	 * (null on a new instance) if either step threw.
	 */
	public String sendUserIdGameId(String userId, String gameId) {
		try {
			result = fetRecord(userId,gameId);

			value = validate(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return value;

	}


	private String fetRecord(String userId,String gameId) {
			String response = null;

			// The ids are joined in unencoded. The five-argument URI constructor below quotes any
			// characters that are illegal in a query; for example, a space becomes %20.
			String upDataString = "game_id=" + gameId + "&user_id=" + userId;
			try {

				URI uri = new URI("http", "www.sportsapp.example",
						"/webservices/game_selected.php", upDataString, null);

				System.out.println("URI at the selected page" + uri);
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
				// On failure the exception's message replaces the body. That text is not JSON, so
				// validate fails to parse it and returns an empty status.
				response = e.getLocalizedMessage();
			}

			return response;

		}

		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {

			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// n starts at 1 only so the loop is entered. read returns -1 at end of stream, which
			// ends the loop, and each chunk of up to 4096 bytes is appended before the whole
			// buffer is decoded as UTF-8.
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
			System.out
					.println("ththththththpppppppppp------>" + strValue);
			String status="";
			JSONParser jsonP = new JSONParser();
			try {
				Object obj = jsonP.parse(strValue);
				System.out.println("in game selected confirmation---------->"
						+ strValue);
				JSONArray jsonArrayObject = (JSONArray) obj;
				JSONObject jsonObject = (JSONObject) jsonP
						.parse(jsonArrayObject.get(0).toString());
				System.out
						.println("first string --->" + jsonObject);
				// If the "result" key is missing, get returns null and toString throws, so status
				// stays empty.
				status = jsonObject.get("result").toString();
				// Every key is read before any setter runs, so a missing key throws before
				// RecordForChatPage changes. The outer catch then returns the result already read,
				// and the group step is skipped.
				if (!(status.equals("exist"))){
					String gameName = jsonObject.get("game_name").toString();
					String date = jsonObject.get("game_date").toString();
					String time = jsonObject.get("game_time").toString();
					String lat = jsonObject.get("latitude").toString();
					String longi = jsonObject.get("longitude").toString();
				
					String cuID = jsonObject.get("cu_id").toString();
					
					String user_createdName = jsonObject.get("created_user_id").toString();
					String minPlayer = jsonObject.get("min_player").toString();
					String joinplayer = jsonObject.get("no_of_player").toString();
					RecordForChatPage.setMinPlayer(minPlayer);
					RecordForChatPage.setJoinPlayer(joinplayer);
					
					
					
					RecordForChatPage.setGameName(gameName);
					RecordForChatPage.setUserCreatedName(user_createdName);
					RecordForChatPage.setLatitude(lat);
					RecordForChatPage.setLongitude(longi);
					RecordForChatPage.setGameDate(date);
					RecordForChatPage.setGameTime(time);
					RecordForChatPage.setGameCreatedUserId(cuID);

				
				}
					
					 // This also runs for "exist" replies. Its own catch keeps a missing or bad
					 // "group" from changing the returned status.
					 try {
						 String group = jsonObject.get("group").toString();
							
							System.out.println("gour tptpp  tititit-------->"+group);
							validateforGroup(group);
						 
					 }catch (Exception e) {
						 e.printStackTrace();
					}
					
					
	
					
				
			} catch (Exception e) {
				System.out.println("in second catch block");
				e.printStackTrace();
			}
			return status;
		}
		
		public void validateforGroup(String group){
			JSONParser jsonP = new JSONParser();
			try {
				Object obj = jsonP.parse(group);
				System.out.println("in game selected confirmation---------->"
						+ group);
				JSONArray jsonArrayObject = (JSONArray) obj;
				JSONObject jsonObject;
				// Both arrays are replaced, sized to the group, before they are filled. An empty
				// group gives zero-length arrays, and an element that lacks a key stops the loop
				// and leaves the later slots null. A group string that fails to parse keeps the
				// old arrays.
				Constant.userGroupListName= new String[jsonArrayObject.size()];
				Constant.userGrouplistId = new String[jsonArrayObject.size()];
				for(int i=0;i<(jsonArrayObject.size());i++){
					 jsonObject = (JSONObject) jsonP
							.parse(jsonArrayObject.get(i).toString());
					 Constant.userGroupListName[i]= jsonObject.get("user_name").toString();
					 Constant.userGrouplistId[i]= jsonObject.get("user_id").toString();
				
					 
					 
				}
				for(int i=0;i<(jsonArrayObject.size());i++){
					System.out.println("INSIE THE GROUP LIST--->"+Constant.userGroupListName[i]+"and id---->"+Constant.userGrouplistId[i]);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			
		}
}
