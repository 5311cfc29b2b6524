/*
 * Asks rating_users.php for the players of a game and loads them into the static Constant arrays,
 * where the rating screen reads them. gettingRatingUsers chains the blocking HTTP GET in fetRecord
 * to validate and drops the returned status. So the four Constant arrays are the only output, and
 * they are replaced on each successful parse.
 */
package com.example.appslure.gotgame.web_service;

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

/** Gets the other players of the finished game, to be rated on the UserGameRating screen. */
public class UserGameRatingBL {
	String result;

	/**
	 * Nothing is returned. Callers find out the outcome only through Constant.ratingUserId and the
	 * arrays beside it, which keep their old contents if the reply does not parse.
	 */
	public void gettingRatingUsers(String userId, String gameId) {
		try {
			result = fetRecord(userId, gameId);
			validate(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String fetRecord(String userId, String gameId) {
		String response = null;

		String upDataString = "user_id=" + userId + "&game_id=" + gameId;
		try {

			URI uri = new URI("http", "www.sportsapp.example",
					"/webservices/rating_users.php", upDataString, null);

			System.out.println("URI at the rating page" + uri);
			String urlstring = uri.toASCIIString();

			HttpClient httpClient = new DefaultHttpClient();

			HttpContext localContext = new BasicHttpContext();
			HttpGet httpGet = new HttpGet(urlstring);

			HttpResponse getresponse = httpClient.execute(httpGet,
					localContext);
			HttpEntity entity = getresponse.getEntity();
			response = getASCIIContentFromEntity(entity);
			// Shut down after the body has been copied to a string, since reading the entity needs
			// the open connection.
			httpClient.getConnectionManager().shutdown();

			System.out.println("TEXT RETURN BY THE------------>" + response);

		} catch (Exception e) {
			System.out.println("in web services catch block");
			e.printStackTrace();
			// On failure the message text goes to validate, which cannot parse it and leaves the
			// Constant arrays unchanged.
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
		String status = "";
		JSONParser jsonP = new JSONParser();
		try {
			Object obj = jsonP.parse(strValue);
			JSONArray jsonArrayObject = (JSONArray) obj;
			JSONObject jsonObject = (JSONObject) jsonP
					.parse(jsonArrayObject.get(0).toString());
			// The status is taken before "user" is read, so a reply without a user list still
			// returns its result.
			status = jsonObject.get("result").toString();
			JSONArray users = (JSONArray) jsonP.parse(jsonObject.get("user").toString());
			// Four parallel arrays of the same length, one slot per user; index i in each refers
			// to the same player.
			Constant.ratingUserId = new String[users.size()];
			Constant.ratingUserName = new String[users.size()];
			Constant.ratingUserImage = new String[users.size()];
			Constant.userRating = new String[users.size()];
			for (int i = 0; i < users.size(); i++) {
				JSONObject user = (JSONObject) jsonP.parse(users.get(i).toString());
				// If a user object lacks one of these keys, the exception stops the loop and
				// leaves that slot and all later slots null.
				Constant.ratingUserId[i] = user.get("user_id").toString();
				Constant.ratingUserName[i] = user.get("user_name").toString();
				Constant.ratingUserImage[i] = user.get("user_image").toString();
				// Every player's rating starts at "0" for the rating screen to change.
				Constant.userRating[i] = "0";
			}
		} catch (Exception e) {
			System.out.println("in second catch block");
			e.printStackTrace();
		}
		return status;
	}
}
