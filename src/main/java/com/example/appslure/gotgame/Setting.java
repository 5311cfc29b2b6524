/*
 * Builds a settings screen with three image toggles that exclude one another, a Facebook share
 * button and a contact button. onCreate looks up the views, attaches the listeners and creates a
 * UiLifecycleHelper. onResume, onSaveInstanceState, onPause, onDestroy and onActivityResult all
 * forward to that helper, so it must exist before any of them runs. The toggles share three
 * boolean flags, and every click redraws all three backgrounds. The share button checks that a
 * package is installed before it presents a dialog, and the dialog's result comes back through
 * onActivityResult.
 */
package com.example.appslure.gotgame;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;

public class Setting extends AppCompatActivity {
    ImageView five,ten,fifteen;
    Button contactUs,likeUsonTwitter,likeusOnFb;
    /**
     * Each toggle listener sets its own flag and clears the other two, so after any click at most
     * one flag is true.
     */
    boolean fiveSelected=false;
    boolean tenSelected=false;
    boolean fifteenSelected=false;
    Context context;
    /**
     * Created in onCreate and fed every lifecycle callback below. It tracks the pending share
     * dialog so that the dialog's result can be matched in onActivityResult.
     */
    private UiLifecycleHelper uiHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
context=getApplicationContext();
        // A null session callback means session-state changes are not handled here. The helper is
        // given the saved bundle, which matches the state it writes in onSaveInstanceState.
        uiHelper = new UiLifecycleHelper(this, null);
        uiHelper.onCreate(savedInstanceState);


contactUs=(Button)findViewById(R.id.contact_us);
        five=(ImageView)findViewById(R.id.setfive);
ten=(ImageView)findViewById(R.id.setten);
likeusOnFb=(Button)findViewById(R.id.likeUsonfb);
likeUsonTwitter=(Button)findViewById(R.id.forllowUstwitter);
fifteen=(ImageView)findViewById(R.id.setfifteen);
        // Manufacturer and model are joined with no separator, e.g. "Maker" and "M1" give
        // "MakerM1". The value is later appended to the feedback email subject.
        String phoneModel= Build.MANUFACTURER + Build.MODEL;
        System.out.println("getting phone model--->"+phoneModel);
likeusOnFb.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        // If the package com.facebook.katana is not found, the click only logs a message and no
        // dialog appears.
        boolean installed=appInstalledOrNot("com.facebook.katana");
        if(installed){
            System.out.println("App already installed om your phone");
            shareTutorialonFB(v);

        }
        else {
            System.out.println("App is not installed om your phone");
        }
    }
});
five.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        // A first click highlights five and resets ten and fifteen to their plain images; a second
        // click on five clears all three. Example: with five selected, tapping ten clears
        // fiveSelected, so the next tap on five highlights it again instead of clearing it.
        if(!fiveSelected){
            five.setBackgroundResource(R.drawable.setfive_click);
            ten.setBackgroundResource(R.drawable.set_ten);
            fifteen.setBackgroundResource(R.drawable.set_fifteen);
            fiveSelected=true;
            tenSelected=false;
            fifteenSelected=false;
        }
        else {
            five.setBackgroundResource(R.drawable.set_five);
            ten.setBackgroundResource(R.drawable.set_ten);
            fifteen.setBackgroundResource(R.drawable.set_fifteen);
            tenSelected=false;
            fifteenSelected=false;
            fiveSelected=false;
        }
    }
});

        ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle pattern as five, with ten as the highlighted image.
                if(!tenSelected){
                    ten.setBackgroundResource(R.drawable.setten_click);
                    five.setBackgroundResource(R.drawable.set_five);
                    fifteen.setBackgroundResource(R.drawable.set_fifteen);
tenSelected=true;
fiveSelected=false;
fifteenSelected=false;
                }
                else {
                    ten.setBackgroundResource(R.drawable.set_ten);
                    five.setBackgroundResource(R.drawable.set_five);
                    fifteen.setBackgroundResource(R.drawable.set_fifteen);
fiveSelected=false;
fifteenSelected=false;
tenSelected=false;
                }
            }
        });

        fifteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle pattern as five, with fifteen as the highlighted image.
                if(!fifteenSelected){
                    fifteen.setBackgroundResource(R.drawable.setfifteen_click);
                    ten.setBackgroundResource(R.drawable.set_ten);
                    five.setBackgroundResource(R.drawable.set_five);
fifteenSelected=true;
fiveSelected=false;
tenSelected=false;
                }
                else {
                    fifteen.setBackgroundResource(R.drawable.set_fifteen);
                    ten.setBackgroundResource(R.drawable.set_ten);
                    five.setBackgroundResource(R.drawable.set_five);
fifteenSelected=false;
fiveSelected=false;
tenSelected=false;
                }
            }
        });
        contactUs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto.
                // The subject is a fixed version string followed by the phone model, and the body
                // is a single space.
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto","support@mail.example", null));
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "GotGame App Version 1.0.0 Feedback"+phoneModel);
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, " ");
                startActivity(Intent.createChooser(emailIntent, "Send email..."));
            }
        });

    }

    /**
     * Builds a share dialog for a fixed link and hands the returned pending call to uiHelper,
     * which later uses it to match the result in onActivityResult. The View argument is not read.
     */
    public void shareTutorialonFB(View v){
        FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(
                this)
                .setLink("http://www.facebook.com/examplepage")
                .build();


        uiHelper.trackPendingDialogCall(shareDialog.present());


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets uiHelper match the result to the tracked dialog call and then call
        // either onError or onComplete. super runs first so the activity's own result handling
        // still happens.
        uiHelper.onActivityResult(requestCode, resultCode, data,
                new FacebookDialog.Callback() {
                    @Override
                    public void onError(
                            FacebookDialog.PendingCall pendingCall,
                            Exception error, Bundle data) {

                        // A long toast naming two likely causes: no network, or an app id that was
                        // not set in the string resources.
                        Toast.makeText(
                                getApplicationContext(),
                                "Error Occuredn" +
                                        "" +
                                        " Most Common Errors:" +
                                        "n1. Device not connected to Internet" +
                                        "" +
                                        "n2.Faceboook APP Id is not changed in Strings.xml",
                                Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onComplete(
                            FacebookDialog.PendingCall pendingCall,
                            Bundle data) {
                        Toast.makeText(getApplicationContext(), "Done!!",
                                Toast.LENGTH_SHORT).show();

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        uiHelper.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        uiHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        uiHelper.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uiHelper.onDestroy();
    }
    /**
     * Looks the package up through PackageManager and treats NameNotFoundException as absent, so
     * the method returns true only when the lookup succeeds.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
