/*
 * A screen for setting a new password, with the action bar hidden. On submit it reads the stored
 * email, requires a non-empty new password that equals the confirmation, and calls
 * JsonPasswordReset.resetPass. It then reads that object's result field: "y" shows a success toast
 * and opens the landing screen, and anything else reports failure.
 */
package com.example.appslure.gotgame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.appslure.gotgame.configuration.PreferenceEmail;
import com.example.appslure.gotgame.constant.ConstantEmail;
import com.example.appslure.gotgame.constant.JsonPasswordReset;

public class PasswordConfermation extends ActionBarActivity {
    TextView submit;
    EditText newpass,confrimpass;

    /**
     * A single instance is reused across clicks, and its result field is read right after each
     * resetPass call.
     */
    JsonPasswordReset jsonPasswordReset;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_confermation);
        ActionBar actionBar=getSupportActionBar();
        actionBar.hide();
        jsonPasswordReset=new JsonPasswordReset();
        newpass=(EditText)findViewById(R.id.newpass);
        confrimpass=(EditText)findViewById(R.id.confirmpass);

        submit=(TextView)findViewById(R.id.submitpass);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // The email is read at click time, so the latest stored value is used.
               String emailid= PreferenceEmail.getSharedPrefrenceValue(getApplicationContext(), ConstantEmail.emailId);
                String newp=newpass.getText().toString();
                String confpass=confrimpass.getText().toString();

                // Only the new password is checked for emptiness. A filled new password with an
                // empty confirmation falls into the mismatch branch. Neither field is trimmed, so
                // " abc" does not equal "abc".
                if(newp.length()==0){
                    newpass.setError("Required");
                }else if(newp.equals(confpass)){

                    // resetPass is called on the click thread, and the next line reads result, so
                    // the code relies on result being set by the time resetPass returns.
                    jsonPasswordReset.resetPass(newp,emailid);
                    // Any value other than "y" counts as failure.
                    if(jsonPasswordReset.result.equals("y")){
                        Toast.makeText(getApplicationContext(),"Password changed successfully",Toast.LENGTH_LONG).show();
                        Intent intent=new Intent(getApplicationContext(),LandingScreen.class);
                        // This activity is not finished, so it stays on the back stack.
                        startActivity(intent);
                    }else{
                        Toast.makeText(getApplicationContext(),"Password not changed, please try again",Toast.LENGTH_LONG).show();
                    }
                }else{
                    SpannableString spannableString = new SpannableString("Password doesn't match");
                    // The span covers the whole message, colouring all of it red.
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.holo_red_light)), 0, spannableString.length(), 22);
                    Toast.makeText(getApplicationContext(), spannableString, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_password_confermation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
