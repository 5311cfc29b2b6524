/*
 * Fetches a user's profile from the web service and stores it in two places. The name, picture URL
 * and about text go into the app's shared preferences. The user's sports with their ratings and
 * the games played go into static arrays of CreateGameRecord. getProfilePicUrl keeps the Context
 * in a field before calling fetRecord and validate, because validate needs it for the preference
 * writes. Nothing is returned: callers read the stored values afterwards, and failures are only
 * printed.
 */
package com.example.appslure.gotgame.web_service;

import android.content.Context;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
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

public class GettingProfilePic {
	Context context;

	public void getProfilePicUrl(String userId, Context context) {
		// This must be set before validate runs, since each preference write below uses this
		// context.
		this.context = context;
		try {
			String result = fetRecord(userId);
			validate(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String fetRecord(String userId) {
		String response = null;

		String upDataString = "user_id=" + userId;
		try {

			URI uri = new URI("http", "www.sportsapp.example",
					"/webservices/profile.php", upDataString, null);

			System.out.println("URI at the profile page" + uri);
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

	private void validate(String strValue) {
		JSONParser jsonP = new JSONParser();
		try {
			Object obj = jsonP.parse(strValue);
			JSONArray jsonArrayObject = (JSONArray) obj;
			JSONObject jsonObject = (JSONObject) jsonP
					.parse(jsonArrayObject.get(0).toString());
			System.out.println("profile record --->" + jsonObject);

			// Each write commits on its own. If a later key fails, the preferences already written
			// stay saved even though the game and history arrays are not refreshed.
			Configuration.setSharedPrefrenceValue(context, Constant.PREFS_NAME, Constant.profilepic, jsonObject.get("user_image_url").toString());
			Configuration.setSharedPrefrenceValue(context, Constant.PREFS_NAME, Constant.profileName, jsonObject.get("user_name").toString());
			Configuration.setSharedPrefrenceValue(context, Constant.PREFS_NAME, Constant.aboutYourSelf, jsonObject.get("about").toString());

			// sports of the user with their rating
			JSONArray game = (JSONArray) jsonP.parse(jsonObject.get("game").toString());
			// Both arrays are sized from the reply before they are filled, so if an entry lacks a
			// key partway through, the remaining slots stay null.
			CreateGameRecord.rateSelectGame = new String[game.size()];
			CreateGameRecord.rateText = new String[game.size()];
			// Reset before the loop so the comma list holds only this reply's sports. For Football
			// then Tennis it becomes "Football,Tennis", with no leading comma, because the i > 0
			// test adds a comma only from the second name on.
			Constant.selectedImage = "";
			for (int i = 0; i < game.size(); i++) {
				JSONObject gameObject = (JSONObject) jsonP.parse(game.get(i).toString());
				CreateGameRecord.rateSelectGame[i] = gameObject.get("game_name").toString();
				CreateGameRecord.rateText[i] = gameObject.get("rating").toString();
				Constant.selectedImage = Constant.selectedImage + (i > 0 ? "," : "") + CreateGameRecord.rateSelectGame[i];
			}

			// games played, for the history pager
			JSONArray history = (JSONArray) jsonP.parse(jsonObject.get("history").toString());
			// historyName[i] and historyDate[i] come from the same entry, so the two arrays stay
			// index-aligned.
			CreateGameRecord.historyName = new String[history.size()];
			CreateGameRecord.historyDate = new String[history.size()];
			for (int i = 0; i < history.size(); i++) {
				JSONObject historyObject = (JSONObject) jsonP.parse(history.get(i).toString());
				CreateGameRecord.historyName[i] = historyObject.get("game_name").toString();
				CreateGameRecord.historyDate[i] = historyObject.get("game_date").toString();
			}
		} catch (Exception e) {
			System.out.println("in second catch block");
			e.printStackTrace();
		}
	}
}
