/*
 * Runs a three-step upload. A picker intent returns the chosen content, onActivityResult reads it
 * fully into a byte array, and an UploadImage task posts those bytes through sendImage. sendImage
 * reads the server's JSON reply and, on success, leaves the new picture URL in imageUrl.
 * onPostExecute then stores that URL in preferences and closes the screen; a failed reply shows
 * the Image not uploaded toast.
 */
package com.example.appslure.gotgame;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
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
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Lets the profile owner pick a picture, posts its bytes to upload_image.php and keeps the new
 * picture URL under Constant.profilepic.
 */
public class ImageUpload extends AppCompatActivity {
    /**
     * Request code that ties the picker result back to this screen in onActivityResult.
     */
    private static final int PICK_IMAGE = 1;
    Button chooseImage;
    ProgressDialog pd;
    /**
     * Written by sendImage on the background thread and read in onPostExecute after it; it holds a
     * URL only after a success reply.
     */
    String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_upload);
        pd = new ProgressDialog(this);
        chooseImage = (Button) findViewById(R.id.chooseImage);
        chooseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request code, is ignored and the screen stays open.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                // Copies the stream at most 4096 bytes per read until read reports no more bytes,
                // so a 10,000-byte picture needs at least three reads. This runs on the main
                // thread before the task starts; a read error is only printed.
                while ((n = in.read(b)) > 0) {
                    out.write(b, 0, n);
                }
                in.close();
                new UploadImage().execute(out.toByteArray());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the raw image bytes as the request body, with the user id only in the query, and
     * returns the reply's result value. Any exception in the request, reading or parsing leaves
     * the starting empty string, so callers never get null.
     */
    private String sendImage(byte[] image) {
        String status = "";
        String userId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.user_id);
        try {
            URI uri = new URI("http", "www.sportsapp.example",
                    "/webservices/upload_image.php", "user_id=" + userId, null);
            System.out.println("URI at the image upload page" + uri);

            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            HttpPost httpPost = new HttpPost(uri.toASCIIString());
            httpPost.setEntity(new ByteArrayEntity(image));
            HttpResponse getresponse = httpClient.execute(httpPost, localContext);
            String response = getASCIIContentFromEntity(getresponse.getEntity());
            httpClient.getConnectionManager().shutdown();
            System.out.println("TEXT RETURN BY THE------------>" + response);

            JSONParser jsonP = new JSONParser();
            // The reply must be a JSON array whose first element is an object, such as
            // [{"result":"success","user_image_url":"..."}]. That element is turned back into text
            // and parsed again to get the object.
            JSONArray jsonArrayObject = (JSONArray) jsonP.parse(response);
            JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());
            status = jsonObject.get("result").toString();
            if (status.equals("success")) {
                imageUrl = jsonObject.get("user_image_url").toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Reads the whole entity into memory and decodes it as UTF-8 despite the method's name. A
     * fresh 4096-byte buffer is made for each read, and the loop ends once read returns zero or
     * -1.
     */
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

    private class UploadImage extends AsyncTask<byte[], String, String> {
        protected void onPreExecute() {
            pd.show();
            pd.setMessage("Loading...");
            pd.setCancelable(false);
        }

        protected String doInBackground(byte[]... param) {
            return sendImage(param[0]);
        }

        protected void onPostExecute(String result) {
            pd.dismiss();
            // result is never null here, because sendImage starts from an empty string.
            if (result.equals("success")) {
                Configuration.setSharedPrefrenceValue(getApplicationContext(), Constant.PREFS_NAME, Constant.profilepic, imageUrl);
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "Image not uploaded", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
