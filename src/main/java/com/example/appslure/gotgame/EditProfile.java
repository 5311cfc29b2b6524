/*
 * Profile editor whose three fields start from shared preferences. Save sends name, age and about
 * to edit_profile.php as an HTTP GET query in a background task. sendProfile builds the request,
 * reads the body through getASCIIContentFromEntity, and returns the result field of the JSON
 * reply, or an empty string on any failure. Only when that result is "success" are the new name
 * and about written back to preferences and the screen closed. Age is sent but not stored locally.
 */
package com.example.appslure.gotgame;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
 * Lets the profile owner change name, age and about, sends them to edit_profile.php and keeps
 * name and about in shared preferences for ProfilePage.
 */
public class EditProfile extends AppCompatActivity {
    EditText name, age, about;
    Button save;
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        pd = new ProgressDialog(this);
        name = (EditText) findViewById(R.id.editName);
        age = (EditText) findViewById(R.id.editAge);
        about = (EditText) findViewById(R.id.editAbout);
        save = (Button) findViewById(R.id.saveProfile);

        name.setText(Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.profileName));
        age.setText(Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.age));
        about.setText(Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.aboutYourSelf));

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is required. Age and about may be empty, in which case they are
                // sent as empty parameters.
                if (name.getText().toString().length() == 0) {
                    name.setError("Required");
                } else {
                    // The parameters go in the order name, age, about, which doInBackground hands
                    // on to sendProfile's arguments.
                    new SaveProfile().execute(name.getText().toString(), age.getText().toString(), about.getText().toString());
                }
            }
        });
    }

    private String sendProfile(String userName, String userAge, String aboutUser) {
        String status = "";
        String userId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.user_id);
        // The values are joined without encoding here. The URI constructor below percent-encodes
        // characters not allowed in a query, so a space in about becomes %20.
        String upDataString = "user_id=" + userId + "&user_name=" + userName + "&age=" + userAge + "&about=" + aboutUser;
        try {
            URI uri = new URI("http", "www.sportsapp.example",
                    "/webservices/edit_profile.php", upDataString, null);
            System.out.println("URI at the edit profile page" + uri);

            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            HttpGet httpGet = new HttpGet(uri.toASCIIString());
            HttpResponse getresponse = httpClient.execute(httpGet, localContext);
            String response = getASCIIContentFromEntity(getresponse.getEntity());
            httpClient.getConnectionManager().shutdown();
            System.out.println("TEXT RETURN BY THE------------>" + response);

            JSONParser jsonP = new JSONParser();
            // The reply must be a JSON array whose first element holds "result", so
            // [{"result":"success"}] yields "success". An empty array, a missing key or text that
            // is not JSON throws, which leaves status empty.
            JSONArray jsonArrayObject = (JSONArray) jsonP.parse(response);
            JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());
            status = jsonObject.get("result").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    protected String getASCIIContentFromEntity(HttpEntity entity)
            throws IllegalStateException, IOException {
        InputStream in = entity.getContent();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads chunks of up to 4096 bytes until read returns -1 at end of stream (or 0), then
        // decodes the whole body as UTF-8.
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

    private class SaveProfile extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            pd.show();
            pd.setMessage("Loading...");
            pd.setCancelable(false);
        }

        protected String doInBackground(String... param) {
            return sendProfile(param[0], param[1], param[2]);
        }

        protected void onPostExecute(String result) {
            pd.dismiss();
            // sendProfile returns an empty string rather than null on failure, so result is never
            // null here. Anything other than "success" shows the toast and keeps the screen open.
            if (result.equals("success")) {
                // The stored values are read from the fields at this point, after the request has
                // returned, not taken from the strings that were sent.
                Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.profileName, name.getText().toString());
                Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.aboutYourSelf, about.getText().toString());
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "Profile not saved", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
