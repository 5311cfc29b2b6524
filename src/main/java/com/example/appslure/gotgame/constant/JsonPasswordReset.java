/*
 * Sends an email and a new password to the reset-password web service and stores the result field
 * of the reply in the public result. resetPass runs fetRecord and then validate on a new thread
 * and joins that thread, so the method returns only after result is set. The join also makes the
 * worker's write visible to the calling thread. A network or parse failure leaves result as an
 * empty string.
 */
package com.example.appslure.gotgame.constant;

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

/**
 * Sets a new password for the email id on the web service; result becomes "y" or "n".
 */
public class JsonPasswordReset {
	public String result;

	/**
	 * PasswordConfermation calls this on the main thread and reads result right after, so the
	 * request runs on its own thread (the platform refuses network on the main thread) and is
	 * waited for.
	 */
	public void resetPass(final String newPassword, final String email) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				result = validate(fetRecord(newPassword, email));
			}
		});
		thread.start();
		try {
			thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private String fetRecord(String newPassword, String email) {
		String response = null;
		// Both values go into the query string, so they are encoded only as far as the URI
		// constructor quotes characters that are illegal in a query.
		String upDataString = "email=" + email + "&password=" + newPassword;
		try {
			URI uri = new URI("http", "www.sportsapp.example",
					"/webservices/reset_password.php", upDataString, null);
			System.out.println("URI at the password page" + uri);
			String urlstring = uri.toASCIIString();
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			HttpGet httpGet = new HttpGet(urlstring);
			HttpResponse getresponse = httpClient.execute(httpGet, localContext);
			HttpEntity entity = getresponse.getEntity();
			response = getASCIIContentFromEntity(entity);
			httpClient.getConnectionManager().shutdown();
			System.out.println("TEXT RETURN BY THE------------>" + response);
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

	public String validate(String strValue) {
		String status = "";
		JSONParser jsonP = new JSONParser();
		try {
			JSONArray jsonArrayObject = (JSONArray) jsonP.parse(strValue);
			// Element 0 is turned back into text and parsed again to get an object. For
			// [{"result":"y"}] this gives "y", while an empty array or a missing key throws and
			// leaves the status empty.
			JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());
			status = jsonObject.get("result").toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
}
