/*
 * Checks a code the user types against the one passed in the launching intent under
 * "verificationCode". On a match it opens PasswordConfermation; otherwise it shows a red toast and
 * stays on the screen so the user can retry. The expected code is read from the intent again on
 * every click.
 */
package com.example.appslure.gotgame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class SubmitVerificationCode extends ActionBarActivity {
    EditText verifycode;
    TextView verify;
    String previouCode,code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit_verification_code);

        verifycode=(EditText)findViewById(R.id.veryfycode);
        verify=(TextView)findViewById(R.id.verifybtn);
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifycode.getText().toString();
                previouCode=getIntent().getStringExtra("verificationCode");
                String enteredCode=verifycode.getText().toString();
                // Exact string comparison that keeps whitespace, e.g. expected "1234" and entered
                // " 1234" do not match.
                if(previouCode.equals(enteredCode)){
                    Intent intent=new Intent(getApplicationContext(),PasswordConfermation.class);
                    startActivity(intent);
                }else {
                    SpannableString spannableString = new SpannableString("incurrect otp,Please try again");
                    // The span runs from index 0 to the message length, so the whole text is
                    // tinted red.
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.holo_red_light)), 0, spannableString.length(), 30);

                    Toast.makeText(getApplicationContext(), spannableString, Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_submit_verification_code, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // The settings item is consumed with no action.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
