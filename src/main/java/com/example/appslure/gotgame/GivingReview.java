/*
 * Collects review text and sends it, with the stored user and venue ids, on a background task
 * while a blocking progress dialog shows. The ids are read from preferences once, in onCreate, so
 * values changed while the screen is open are not picked up. Only a result of exactly success
 * closes the screen with RESULT_OK. Any other result just dismisses the dialog and leaves the text
 * in place for another try.
 */
package com.example.appslure.gotgame;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.example.appslure.gotgame.web_service.SendingReviewBL;

/**
 * Screen where the user writes a review of the venue VenuDetail stored under Constant.venu_id.
 */
public class GivingReview extends Activity {

    EditText reviewText;
    Button submit;
    ProgressDialog pd;
    SendingReviewBL sendingReviewBL;
    String userId, venueId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giving_review);
        pd = new ProgressDialog(this);
        sendingReviewBL = new SendingReviewBL();
        userId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.user_id);
        venueId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.venu_id);
        reviewText = (EditText) findViewById(R.id.review_text);
        submit = (Button) findViewById(R.id.submit_review);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String review = reviewText.getText().toString();
                // Only an empty field is refused; text made only of spaces is still sent.
                if (review.length() == 0) {
                    reviewText.setError("Required");
                } else {
                    new SendReview().execute(review);
                }
            }
        });
    }

    /**
     * Takes the review text as its single parameter and passes the web call's string result
     * straight to onPostExecute.
     */
    private class SendReview extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            pd.show();
            pd.setMessage("Loading...");
            pd.setCancelable(false);
        }

        protected String doInBackground(String... review) {
            return sendingReviewBL.sendReview(userId, venueId, review[0]);
        }

        protected void onPostExecute(String result) {
            pd.dismiss();
            // Comparing from the literal side keeps a null result from throwing.
            if ("success".equals(result)) {
                Toast.makeText(getApplicationContext(), "Review posted", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
