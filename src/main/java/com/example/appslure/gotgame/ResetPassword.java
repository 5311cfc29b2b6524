/*
 * Lets a user request a password reset by email. Submitting a non-empty address stores it in
 * shared preferences and runs the Email task. The task shows a blocking dialog, calls
 * JsonPassVerification.sendVerification off the UI thread, then maps the reply string to a toast,
 * and on "success" it opens SignUpScreen.
 */
package com.example.appslure.gotgame;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.ConstantEmail;
import com.example.appslure.gotgame.constant.JsonPassVerification;

public class ResetPassword extends Activity {

    EditText emailId;
    ImageButton back;
    Button submit;
    ProgressDialog mProgressDialog;
    JsonPassVerification jsonPassVerification;
    String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password);
        jsonPassVerification = new JsonPassVerification();
        emailId =(EditText)findViewById(R.id.emailId);
        // Puts the cursor after any text already in the field.
        emailId.setSelection(emailId.getText().length());
        mProgressDialog = new ProgressDialog(this);
        submit = (Button)findViewById(R.id.submitBtn);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               email=emailId.getText().toString();
                System.out.println("getting iema id-->"+email);
                // Only a zero-length value is rejected; an address of spaces passes and is sent as
                // is.
                if(email.length()==0){
                    emailId.setError("Required");
                }else {
                    // The address is saved before the request starts, so it stays stored even when
                    // the reset later fails.
                    Configuration.setSharedPrefrenceValue(getApplicationContext(), ConstantEmail.PREFS_NAME, ConstantEmail.emailId, email);
                    new Email().execute(email);
                }
            }
        });

    }




    /**
     * The toolbar's home button acts like Back; any other item falls through to the default
     * handling, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnval = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                returnval = super.onOptionsItemSelected(item);
        }

        return returnval;
    }



    private class Email extends AsyncTask<String, String, String> {



        protected void onPreExecute() {
            mProgressDialog.show();
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setCancelable(false);
        }

        /**
         * The reply string from sendVerification is passed unchanged to onPostExecute for
         * matching.
         */
        protected String doInBackground(String... email) {


            return jsonPassVerification.sendVerification(email[0]);
        }

        protected void onPostExecute(final String result) {
            try{
                // "success" and "failure" show their own message; any other reply, or none, shows
                // "Something went wrong". The dialog closes in finally.
                if("success".equals(result)){
                    Toast.makeText(getApplicationContext(),"Password has been sent on your Email id",Toast.LENGTH_LONG).show();
                    // SignUpScreen starts on top of this activity, which is not finished and stays
                    // on the back stack.
                    startActivity(new Intent(getApplicationContext(),SignUpScreen.class));
                }
                else if("failure".equals(result)){
                    Toast.makeText(getApplicationContext(),"Please check your emaiId,It is not matched our database",Toast.LENGTH_LONG).show();
                }
                else {
                    Toast.makeText(getApplicationContext(),"Something went wrong",Toast.LENGTH_LONG).show();
                }
            }catch (Exception ex){

                ex.printStackTrace();
            }
            finally {
                mProgressDialog.dismiss();
            }


        }
    }


}
