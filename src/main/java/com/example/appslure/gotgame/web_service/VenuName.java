/*
 * Asks venues.php for the venues of one game type and stores them in six parallel static arrays on
 * CreateGameRecord. getVenueName runs fetRecord, a blocking HTTP GET, and passes the body to
 * validate. validate takes the "result" status and hands the "venue" list to validateVenue, which
 * rebuilds the arrays. The status is kept in the result field and returned.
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

public class VenuName {
	String result;

	/**
	 * Returns the status string; the venue data itself reaches callers only through the static
	 * CreateGameRecord arrays.
	 */
	public String getVenueName(String gameName) {
		try {
			String response = fetRecord(gameName);
			result = validate(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private String fetRecord(String gameName) {
		String response = null;

		// Only the game name is sent; the constructor below percent-encodes any spaces in it.
		String upDataString = "game_name=" + gameName;
		try {

			URI uri = new URI("http", "www.sportsapp.example",
					"/webservices/venues.php", upDataString, null);

			System.out.println("URI at the venue page" + uri);
			String urlstring = uri.toASCIIString();

			HttpClient httpClient = new DefaultHttpClient();

			HttpContext localContext = new BasicHttpContext();
			HttpGet httpGet = new HttpGet(urlstring);

			HttpResponse getresponse = httpClient.execute(httpGet,
					localContext);
			HttpEntity entity = getresponse.getEntity();
			response = getASCIIContentFromEntity(entity);
			// Called once the entity is fully read into a string, because the content stream
			// depends on this client's connections.
			httpClient.getConnectionManager().shutdown();

			System.out.println("TEXT RETURN BY THE------------>" + response);

		} catch (Exception e) {
			System.out.println("in web services catch block");
			e.printStackTrace();
			// A failure message in place of a body makes validate return "" and leaves the venue
			// arrays untouched.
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
			// The status is set before "venue" is looked up, so a reply without venues still
			// returns its result but does not touch CreateGameRecord.
			status = jsonObject.get("result").toString();
			String venue = jsonObject.get("venue").toString();
			// "venue" must be a JSON array; its toString gives JSON text that validateVenue parses
			// again.
			validateVenue(venue);
		} catch (Exception e) {
			System.out.println("in second catch block");
			e.printStackTrace();
		}
		return status;
	}

	public void validateVenue(String venue) {
		JSONParser jsonP = new JSONParser();
		try {
			JSONArray jsonArrayObject = (JSONArray) jsonP.parse(venue);
			JSONObject jsonObject;
			// All six arrays are created with the same length, so index i in each describes one
			// venue. An empty list gives six empty arrays.
			CreateGameRecord.venu_id = new String[jsonArrayObject.size()];
			CreateGameRecord.venuName = new String[jsonArrayObject.size()];
			CreateGameRecord.venuPrice = new String[jsonArrayObject.size()];
			CreateGameRecord.venu_location = new String[jsonArrayObject.size()];
			CreateGameRecord.venu_latitude = new String[jsonArrayObject.size()];
			CreateGameRecord.venu_longitude = new String[jsonArrayObject.size()];
			// A venue missing any of the six keys throws here. The loop ends, and that index and
			// all later ones stay null in every array.
			for (int i = 0; i < jsonArrayObject.size(); i++) {
				jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(i)
						.toString());
				CreateGameRecord.venu_id[i] = jsonObject.get("venue_id").toString();
				CreateGameRecord.venuName[i] = jsonObject.get("venue_name").toString();
				CreateGameRecord.venuPrice[i] = jsonObject.get("price").toString();
				CreateGameRecord.venu_location[i] = jsonObject.get("location").toString();
				CreateGameRecord.venu_latitude[i] = jsonObject.get("latitude").toString();
				CreateGameRecord.venu_longitude[i] = jsonObject.get("longitude").toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
