/*
 * Lets the user choose a number of kicks and passes it to GotGameWebView as the amount extra. The
 * current balance comes from CreateGameRecord.userKicks when online, or from the offlineKicks
 * preference when offline. Offline, the screen also shows a dialog that either opens the system
 * settings or closes the activity. Three preset images fill the input with 50, 100 or 500. The add
 * button sends the typed text on only when it parses to a positive int.
 */
package com.example.appslure.gotgame;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.example.appslure.gotgame.constant.CreateGameRecord;
import com.example.appslure.gotgame.web_service.FinalKicks;
import com.example.appslure.gotgame.web_service.GettingKicks;

public class KicksActivity extends ActionBarActivity {
    FinalKicks finalKicks;
    /**
     * totalKicksValue starts as "0" and then holds the last non-empty text submitted.
     */
    String value,totalKicksValue="0";
    TextView totalKicks,imageKicks;
    Button addBtn;
    EditText tenToFiveHundred;
ImageView fifty,hundred,fiveHundred;
    GettingKicks gettingKicks;
    ProgressDialog pd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kicks);
        finalKicks= new FinalKicks();
        pd=new ProgressDialog(this);
        Configuration.getSharedPrefrenceValue(getApplicationContext(),Constant.emailId);
        fifty=(ImageView)findViewById(R.id.fifty);
        hundred=(ImageView)findViewById(R.id.hundred);
        fiveHundred=(ImageView)findViewById(R.id.fiveHundred);
        totalKicks=(TextView)findViewById(R.id.totalKicks);
        tenToFiveHundred=(EditText)findViewById(R.id.tenToFive);
        addBtn=(Button)findViewById(R.id.addBtn);
        imageKicks=(TextView)findViewById(R.id.imageKicks);
        // The online balance comes from the static CreateGameRecord.userKicks. The offline balance
        // is the stored offlineKicks text, shown with a colon after the X.
        if (Configuration.isInternetConnection(this)) {
            totalKicks.setText("Currently you have "+ CreateGameRecord.userKicks+" Kicks");
            imageKicks.setText("X "+CreateGameRecord.userKicks);

        }else {
            String kicksss = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.offlineKicks);
            totalKicks.setText("Currently you have " + kicksss + " Kicks");
            imageKicks.setText("X: " + kicksss);
        }
        gettingKicks=new GettingKicks();
        // checking network connection
        try {
            // Connectivity is checked a second time here. Offline, YES opens system settings and
            // leaves this screen in the back stack, while NO closes it.
            if (!Configuration.isInternetConnection(this)) {
                // Building the AlertDialog here.
                AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(KicksActivity.this);
                //Setting the title on Dialog Box.
                alertDialog2.setTitle("Click YES to open settings or Click NO to go back");
                //Setting message to display on dialog.
                alertDialog2.setMessage(Constant.ERR_INTERNET_CONNECTION_NOT_FOUND_MSG);
                //Setting Icon on Dialog Box.
                alertDialog2.setIcon(R.drawable.no_internet);
                //Add YES button.
                alertDialog2.setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                KicksActivity.this.startActivity(intent);
                            }
                        });
                //Add No button.
                alertDialog2.setNegativeButton("NO",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(getApplicationContext(), "You clicked on NO", Toast.LENGTH_SHORT).show();
                                dialog.cancel();
                                // The dialog is cancelled first, and then finish ends the
                                // activity, so the user returns to the previous screen.
                                finish();
                            }
                        });
                //Showing Alert Dialog.
                alertDialog2.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Setting preset value of kicks
        fifty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tenToFiveHundred.setText("50");

            }
        });

        hundred.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tenToFiveHundred.setText("100");

            }
        });

        fiveHundred.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tenToFiveHundred.setText("500");

            }
        });



        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // passing the amount entered in the editText on to the payment page.
value=tenToFiveHundred.getText().toString();
                // Empty input does nothing: it shows no toast and opens no screen.
                if (value.length()>0){

                    totalKicksValue=value;

                    // Integer.valueOf throws for text that is not a whole number in int range,
                    // e.g. above 2147483647; such text is refused like 0. Zero and negative values
                    // only get a toast. The raw text is forwarded, so "050" is sent as "050".
                    int amount=0;
                    try {
                        amount=Integer.valueOf(totalKicksValue);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (amount>0){
                        Intent intent=new Intent(getApplicationContext(),GotGameWebView.class).putExtra("amount",value);
                        startActivity(intent);
                    }else {
                        Toast.makeText(getApplicationContext(),"amount "+totalKicksValue+" is not allowed",Toast.LENGTH_LONG).show();
                    }
                }

            }
        });
    }



    /**
     * The settings item is consumed with no action; every other item goes to the default handling.
     */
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
}
