/*
 * Checks a one-time code typed by the user against the code passed in the launching Intent under
 * the extra "OTP", and shows a red error toast when they differ. On a match it stores the signup
 * email as the login email and starts SendVerificationMessage, which sends the code through
 * OtoVerificationMessage on a background thread. If the reply is "success" the game selection
 * screen opens. The ProgressDialog field is created in onCreate and is shown and dismissed by the
 * task, so the task relies on onCreate having run.
 */
package com.example.appslure.gotgame;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.example.appslure.gotgame.web_service.OtoVerificationMessage;
import com.google.android.gms.analytics.HitBuilders;

public class Otp extends ActionBarActivity {

    EditText otpnum;
    ImageButton submitOtp;
    /**
     * expectedOtp is fixed when the activity is created, and enteredOtp is refreshed on every
     * click. singupEmail is read once from preferences and only written back on a match.
     */
    String expectedOtp,enteredOtp,singupEmail;
    ProgressDialog pd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        pd=new ProgressDialog(this);

        singupEmail=Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.emailidSignupTime);
        // The click handler compares against this extra, so the activity must be launched with
        // "OTP" set.
        expectedOtp = getIntent().getStringExtra("OTP");
        otpnum=(EditText)findViewById(R.id.otpnum);
        submitOtp=(ImageButton)findViewById(R.id.otp);
        Toast.makeText(getApplicationContext(), "OTP has been sent on your mobile number", Toast.LENGTH_LONG).show();
        submitOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                enteredOtp=otpnum.getText().toString();
                // Both sides are trimmed, so " 1234 " matches "1234", but the comparison is
                // otherwise exact and case-sensitive.
                if(expectedOtp.trim().equals(enteredOtp.trim())){

                 // The task runs asynchronously, so the preference write below happens at once,
                 // before and regardless of the server reply.
                 new SendVerificationMessage().execute(enteredOtp.trim());
                    Configuration.setSharedPrefrenceValue(Otp.this, Constant.PREFS_NAME, Constant.SharedPreference_LoginEmail, singupEmail);
                }else {
                    SpannableString spannableString = new SpannableString("Incurrect otp,Please enter valid otp");
                    // The span runs from 0 to the text length, so the whole message is drawn in
                    // the red colour.
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.holo_red_light)), 0, spannableString.length(), 36);
                    Toast.makeText(getApplicationContext(), spannableString, Toast.LENGTH_LONG).show();
                }
            }
        });

        // Analytics is wrapped so that a tracker failure only prints a stack trace and the screen
        // still opens.
        try {
            MyApp.tracker().setScreenName("Otp Screen");
            MyApp.tracker().send(new HitBuilders.EventBuilder("UI", "OPEN").setLabel("Otp Screen").build());
        }catch (Exception e){
            e.printStackTrace();
        }


    }


    /**
     * The menu has a settings item; selecting it is consumed with no action.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_otp, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Takes the entered code as its first argument and returns the status string from
     * OtoVerificationMessage.userRecord.
     */
    private class SendVerificationMessage extends AsyncTask <String ,String,String>{

        @Override
        protected void onPreExecute() {

            // The dialog is made non-cancelable, so the user cannot dismiss it while the request
            // is running; onPostExecute is the only place it is dismissed.
            pd.show();
            pd.setMessage("Loading...");
            pd.setCancelable(false);



        }

        @Override
        protected String doInBackground(String... params) {


            OtoVerificationMessage otoVerificationMessage=new OtoVerificationMessage();
            // Runs off the UI thread, and only params[0] is used.
            return otoVerificationMessage.userRecord(getApplicationContext(), params[0]);
        }




        @Override
        protected void onPostExecute(String s) {


            System.out.println("insid the ssssssssss----" + s);
            pd.dismiss();
            // Only "success" and "failure" get a response; any other string just closes the dialog
            // with no message.
            if(s.equals("success")){

                Intent intent=new Intent(getApplicationContext(),SelectGame.class);
                // This activity is not finished, so it stays on the back stack under SelectGame.
                startActivity(intent);

            }else if (s.equals("failure")){
                Toast.makeText(getApplicationContext(),"Something went wrong",Toast.LENGTH_LONG).show();
            }
        }
    }
}
