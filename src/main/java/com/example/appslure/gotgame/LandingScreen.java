/*
 * Logs the user in through three stages. The button checks that both fields are filled, the Login
 * task sends them to the login service through fetRecord, and validate parses the reply, filling
 * userId, userName and games. onPostExecute then runs on the main thread, stores the user's values
 * in preferences and picks the next screen from games. Fields written in the background are read
 * only after doInBackground returns, an order AsyncTask guarantees. The forgot-password label
 * opens ResetPassword.
 */
package com.example.appslure.gotgame;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.appslure.gotgame.configuration.Configuration;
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

/**
 * Log in screen: checks email and password on the web service and opens home, or SelectGame when
 * the user has not chosen games yet.
 */
public class LandingScreen extends Activity {

    EditText emailId, password;
    Button login;
    TextView forgotPassword;
    ProgressDialog pd;
    /**
     * Filled by validate only on a success reply; otherwise they keep whatever values they held
     * before.
     */
    String userId, userName, games;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_screen);
        pd = new ProgressDialog(this);
        emailId = (EditText) findViewById(R.id.emailId);
        password = (EditText) findViewById(R.id.password);
        login = (Button) findViewById(R.id.loginBtn);
        forgotPassword = (TextView) findViewById(R.id.forgotPassword);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = emailId.getText().toString();
                String pass = password.getText().toString();
                // Checks stop at the first empty field, so only one error shows at a time.
                if (email.length() == 0) {
                    emailId.setError("Required");
                } else if (pass.length() == 0) {
                    password.setError("Required");
                } else {
                    new Login().execute(email, pass);
                }
            }
        });
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ResetPassword.class));
            }
        });
    }

    private class Login extends AsyncTask<String, String, String> {
        /**
         * Kept from the first parameter so onPostExecute can store the address that was typed.
         */
        String email;

        @Override
        protected void onPreExecute() {
            pd.show();
            pd.setMessage("Loading...");
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            email = params[0];
            // Sends both values in the query string and reduces the reply to its result text,
            // success or anything else.
            return validate(fetRecord("email=" + params[0] + "&password=" + params[1]));
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("insid the ssssssssss----" + result);
            pd.dismiss();
            // validate never returns null, so this equals call always has a string to work on.
            if (result.equals("success")) {
                Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.user_id, userId);
                Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.userName, userName);
                // The user name is stored under two keys, userName and profileName, and the email
                // under two more below. Screens reading any of these keys see the same value.
                Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.profileName, userName);
                Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.emailId_login, email);
                Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.SharedPreference_LoginEmail, email);
                // Yes as the games value means game choices already exist. In that case the user
                // id is also stored under user_veryfy and SkillLevelAdapter opens. Any other
                // value, including a different letter case, opens SelectGame.
                if ("Yes".equals(games)) {
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.user_veryfy, userId);
                    startActivity(new Intent(getApplicationContext(), SkillLevelAdapter.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), SelectGame.class));
                }
            } else {
                Toast.makeText(getApplicationContext(), "Email id or password is wrong", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns the reply text, or the exception's message on any failure. validate then cannot
     * parse that message, so a network error also leads to the Email id or password is wrong
     * toast.
     */
    private String fetRecord(String upDataString) {
        String response = null;
        try {
            URI uri = new URI("http", "www.sportsapp.example", "/webservices/login.php", upDataString, null);
            System.out.println("URI at the login page" + uri);
            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            HttpGet httpGet = new HttpGet(uri.toASCIIString());
            HttpResponse getresponse = httpClient.execute(httpGet, localContext);
            response = getASCIIContentFromEntity(getresponse.getEntity());
            httpClient.getConnectionManager().shutdown();
            System.out.println("TEXT RETURN BY THE------------>" + response);
        } catch (Exception e) {
            System.out.println("in web services catch block");
            e.printStackTrace();
            response = e.getLocalizedMessage();
        }
        return response;
    }

    /**
     * Reads the whole entity into memory in reads of up to 4096 bytes and decodes it as UTF-8.
     */
    protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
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

    /**
     * Expects a JSON array whose first element is an object. For
     * [{"result":"success","user_id":"7","user_name":"x","games":"Yes"}] it returns success and
     * sets the three fields. For a result of fail it returns fail and leaves them untouched, and a
     * parse error returns the empty string.
     */
    public String validate(String strValue) {
        String status = "";
        JSONParser jsonP = new JSONParser();
        try {
            JSONArray jsonArrayObject = (JSONArray) jsonP.parse(strValue);
            JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());
            status = jsonObject.get("result").toString();
            if (status.equals("success")) {
                userId = jsonObject.get("user_id").toString();
                userName = jsonObject.get("user_name").toString();
                games = jsonObject.get("games").toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }
}
