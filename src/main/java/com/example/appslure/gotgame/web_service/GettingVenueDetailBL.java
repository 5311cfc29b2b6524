/*
 * Loads a venue's details from the web service and stores them in static fields and arrays of
 * CreateGameRecord. gettingRecord sends the venue id by HTTP GET. validate returns the result
 * field of the first object in the JSON array and fills in the venue's name, address, number and
 * coordinates. It also fills the venue's games with price and availability, and its reviews with
 * user name, text and picture. Screens read these statics after the call; on failure the status is
 * empty.
 */
package com.example.appslure.gotgame.web_service;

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

public class GettingVenueDetailBL {
	String result;

	public String gettingRecord(String venueId) {
		try {
			String response = fetRecord(venueId);
			result = validate(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private String fetRecord(String venueId) {
		String response = null;

		String upDataString = "venue_id=" + venueId;
		try {

			URI uri = new URI("http", "www.sportsapp.example",
					"/webservices/venue_detail.php", upDataString, null);

			System.out.println("URI at the venue detail page" + uri);
			String urlstring = uri.toASCIIString();

			HttpClient httpClient = new DefaultHttpClient();

			HttpContext localContext = new BasicHttpContext();
			HttpGet httpGet = new HttpGet(urlstring);

			HttpResponse getresponse = httpClient.execute(httpGet,
					localContext);
			HttpEntity entity = getresponse.getEntity();
			response = getASCIIContentFromEntity(entity);
			httpClient.getConnectionManager().shutdown();

			System.out.println("TEXT RETURN BY THE------------>" + response);

		} catch (Exception e) {
			System.out.println("in web services catch block");
			e.printStackTrace();
			// The exception text replaces the body, which validate cannot parse, so no venue
			// fields change and the status is empty.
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
			// The status is stored first, so it is returned even when a later key is missing and
			// the remaining fields keep older values.
			status = jsonObject.get("result").toString();
			CreateGameRecord.venueDetailName = jsonObject.get("venue_name").toString();
			CreateGameRecord.venueDetailAddress = jsonObject.get("address").toString();
			CreateGameRecord.venuDetailNumber = jsonObject.get("number").toString();
			// Latitude and longitude are kept as the reply's text, not as numbers.
			CreateGameRecord.venueDetailLatitude = jsonObject.get("latitude").toString();
			CreateGameRecord.venueDetailLongitude = jsonObject.get("longitude").toString();

			JSONArray game = (JSONArray) jsonP.parse(jsonObject.get("game").toString());
			// The three game arrays share the index i, so venueDetailGame[i] is priced by
			// venueDetailGamePrice[i]. With two games, each array has length 2.
			CreateGameRecord.venueDetailGame = new String[game.size()];
			CreateGameRecord.venueDetailGamePrice = new String[game.size()];
			CreateGameRecord.venueDetailAvailability = new String[game.size()];
			for (int i = 0; i < game.size(); i++) {
				// The parser already returns nested objects as JSONObject, so each one is cast
				// directly instead of being parsed again.
				JSONObject gameObject = (JSONObject) game.get(i);
				CreateGameRecord.venueDetailGame[i] = gameObject.get("game_name").toString();
				CreateGameRecord.venueDetailGamePrice[i] = gameObject.get("price").toString();
				CreateGameRecord.venueDetailAvailability[i] = gameObject.get("availability").toString();
			}

			JSONArray review = (JSONArray) jsonP.parse(jsonObject.get("review").toString());
			// The review arrays are rebuilt on each call, and an empty review list gives arrays of
			// length 0. A missing review key leaves the old review arrays in place, after the game
			// arrays have already been replaced.
			CreateGameRecord.venueDetailReviewName = new String[review.size()];
			CreateGameRecord.venueDetailReviewText = new String[review.size()];
			CreateGameRecord.venueDetailUserPic = new String[review.size()];
			for (int i = 0; i < review.size(); i++) {
				JSONObject reviewObject = (JSONObject) review.get(i);
				CreateGameRecord.venueDetailReviewName[i] = reviewObject.get("user_name").toString();
				CreateGameRecord.venueDetailReviewText[i] = reviewObject.get("review").toString();
				CreateGameRecord.venueDetailUserPic[i] = reviewObject.get("user_image").toString();
			}
		} catch (Exception e) {
			System.out.println("in second catch block");
			e.printStackTrace();
		}
		return status;
	}
}
