/*
 * Registers an account. The button checks six fields, and the SignUp task sends them in a query to
 * the service address from Constant.webservice_url. validate then reads the reply's result, user
 * id and one-time code. On success onPostExecute stores the typed values and the returned id and
 * code in preferences, then opens Otp with the code as the OTP extra. An exist result shows a
 * toast; any other result, including the empty string from a failed request, only closes the
 * progress dialog.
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
 * Sign up screen: makes the account on the web service, stores the user's values and opens Otp.
 */
public class SignUpScreen extends Activity {

    EditText userName, emailId, password, age, gender, contact;
    Button signUp;
    ProgressDialog pd;
    /**
     * Set by validate on the background thread and read in onPostExecute; only a success reply
     * writes them.
     */
    String userId, otp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_screen);
        pd = new ProgressDialog(this);
        userName = (EditText) findViewById(R.id.userName);
        emailId = (EditText) findViewById(R.id.emailId);
        password = (EditText) findViewById(R.id.password);
        age = (EditText) findViewById(R.id.age);
        gender = (EditText) findViewById(R.id.gender);
        contact = (EditText) findViewById(R.id.contact);
        signUp = (Button) findViewById(R.id.signUpBtn);
        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean empty = false;
                // Every field is checked, not just the first empty one, so all missing fields show
                // Required at once.
                EditText[] fields = {userName, emailId, password, age, gender, contact};
                for (EditText field : fields) {
                    if (field.getText().toString().length() == 0) {
                        field.setError("Required");
                        empty = true;
                    }
                }
                if (!empty) {
                    new SignUp().execute(userName.getText().toString(), emailId.getText().toString(),
                            password.getText().toString(), age.getText().toString(),
                            gender.getText().toString(), contact.getText().toString());
                }
            }
        });
    }

    private class SignUp extends AsyncTask<String, String, String> {
        /**
         * Holds the six parameters in the order name, email, password, age, gender, contact, so
         * onPostExecute can store them by index.
         */
        String[] values;

        @Override
        protected void onPreExecute() {
            pd.show();
            pd.setMessage("Loading...");
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            values = params;
            // The parameter order matters: index 1 is the email, 3 the age, 4 the gender and 5 the
            // contact, matching the stores below.
            String upDataString = "user_name=" + params[0] + "&email=" + params[1] + "&password=" + params[2]
                    + "&age=" + params[3] + "&gender=" + params[4] + "&contact=" + params[5];
            // The name and password travel only in the request; neither is stored locally below.
            return validate(fetRecord(upDataString));
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("insid the ssssssssss----" + result);
            pd.dismiss();
            if (result.equals("success")) {
                Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.user_id, userId);
                // The email goes under three keys, emailidSignupTime, atsignupEmailId and emailId,
                // so screens reading any of them see it.
                Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.emailidSignupTime, values[1]);
                Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.atsignupEmailId, values[1]);
                Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.emailId, values[1]);
                Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.age, values[3]);
                Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.gender, values[4]);
                Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.contact, values[5]);
                Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.otp, otp);
                // The code is both stored in preferences and passed as the OTP extra, so it can be
                // read from either place.
                startActivity(new Intent(getApplicationContext(), Otp.class).putExtra("OTP", otp));
            } else if (result.equals("exist")) {
                Toast.makeText(getApplicationContext(), "This email id is already registered", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns the reply text, or the exception's message when the request fails; validate cannot
     * parse that message and returns the empty string.
     */
    private String fetRecord(String upDataString) {
        String response = null;
        try {
            URI url = new URI(Constant.webservice_url);
            // Only the scheme, host and path are taken from the configured address. Any port or
            // query it has is dropped and replaced by the sign-up query.
            URI uri = new URI(url.getScheme(), url.getHost(), url.getPath(), upDataString, null);
            System.out.println("URI at the signup page" + uri);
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
     * Reads the whole entity in reads of up to 4096 bytes until read returns zero or -1, then
     * decodes the bytes as UTF-8.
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
     * Parses a JSON array whose first element is an object. For
     * [{"result":"success","user_id":"12","otp":"4821"}] it returns success and sets userId and
     * otp. For [{"result":"exist"}] it returns exist and sets nothing, and for unparsable text it
     * returns the empty string.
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
                otp = jsonObject.get("otp").toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }
}
