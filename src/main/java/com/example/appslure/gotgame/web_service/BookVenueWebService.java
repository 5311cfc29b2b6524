/*
 * Books a game's venue for a user through the web service and records the kicks figures from the
 * reply in shared static fields. gettingRecods sends the user and game ids by HTTP GET. validate
 * then returns the result field and copies kicks_deducted and user_kicks into Constant, where
 * other code can read them after the call returns. Failures are printed and give an empty status.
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

public class BookVenueWebService {
	String result;
	String value;

	public String gettingRecods(String userId, String gameId) {
		try {
			result = fetRecord(userId, gameId);

			value = validate(result);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;

	}

	private String fetRecord(String userId, String gameId) {
		String response = null;

		String upDataString = "user_id=" + userId + "&game_id=" + gameId;
		try {

			URI uri = new URI("http", "www.sportsapp.example",
					"/webservices/book_venue.php", upDataString, null);

			System.out.println("URI at the book venue page" + uri);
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
			// An error message in place of the body makes validate fail to parse, so the status
			// returned is empty and the kicks fields are left unchanged.
			response = e.getLocalizedMessage();
		}

		return response;

	}

	protected String getASCIIContentFromEntity(HttpEntity entity)
			throws IllegalStateException, IOException {

		InputStream in = entity.getContent();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The loop reads chunks of up to 4096 bytes until read returns -1. For example, a
		// 10,000-byte body may arrive as 4096, 4096 and 1808 bytes.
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
			// The status is set before the kicks fields are read, so a reply without those fields
			// still returns its status, while Constant keeps the values from an earlier call.
			status = jsonObject.get("result").toString();

			Constant.kickDeducted = jsonObject.get("kicks_deducted").toString();
			// If kicks_deducted is present but user_kicks is not, only kickDeducted changes and
			// finalKicks keeps its earlier value.
			Constant.finalKicks = jsonObject.get("user_kicks").toString();

		} catch (Exception e) {
			System.out.println("in second catch block");
			e.printStackTrace();
		}
		return status;
	}
}
