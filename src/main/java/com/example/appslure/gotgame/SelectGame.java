/*
 * Lets the user toggle five sports, then sends the chosen list to a web service and, when that
 * succeeds, opens ImageSliding. Each toggle's click handler keeps four records of its sport in
 * step: a "y"/"n" flag, a per-sport shared preference, a field on GameSelected, and the shared
 * counter in ToggleButtonRecord. The submit image button builds a comma-separated name list from
 * the toggles' checked states. It uses that counter to decide whether to start InsertImageRecord.
 * On the "success" reply the task stores the user id and passes GameSelected and
 * ToggleButtonRecord to the next screen as intent extras.
 */
package com.example.appslure.gotgame;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.example.appslure.gotgame.constant.GameSelected;
import com.example.appslure.gotgame.constant.ToggleButtonRecord;
import com.example.appslure.gotgame.web_service.InsertSelectedGameBL;
import com.google.android.gms.analytics.HitBuilders;

public class SelectGame extends ActionBarActivity {

	/**
	 * Each of these flags holds "y" or "n". It is set in its toggle's click handler and copied
	 * into toggleButtonRecord there.
	 */
	String basketballYesNo = "n";
	String tennisYesNo = "n";
	String cricketYesNo = "n";
	String footballYesNo = "n";
	String badmintonYesNo = "n";
	ToggleButton basketball;
	ToggleButton tennis;
	ToggleButton cricket;
	ToggleButton football;
	ToggleButton badminton;
	ImageButton game;
	String emailId;
	String userId;
	ImageSliding imageSliding;

	/**
	 * Holds the sport name for each checked toggle and null for each unchecked one, and is sent as
	 * an extra to ImageSliding.
	 */
	GameSelected gameSelected;
	/**
	 * Its selectedGameCount goes up on each check and down on each uncheck, and the submit button
	 * tests it for zero.
	 */
	ToggleButtonRecord toggleButtonRecord;
	InsertSelectedGameBL insertSelectedGameBL;
	/**
	 * Rebuilt on every submit click and read later by InsertImageRecord on its background thread.
	 */
	String selectedGameName = "";
	/**
	 * Created once per activity and shown and dismissed by each InsertImageRecord run.
	 */
	ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.selectgame);

		insertSelectedGameBL = new InsertSelectedGameBL();
		pd = new ProgressDialog(this);

		// Every creation of this screen sets all five sport preferences to the string "null". A
		// selection saved on an earlier visit is therefore cleared until the user checks that
		// toggle again.
		Configuration.setSharedPrefrenceValue(getApplicationContext(),
				Constant.PREFS_NAME, Constant.basketBallSelected, "null");

		Configuration.setSharedPrefrenceValue(getApplicationContext(),
				Constant.PREFS_NAME, Constant.cricketSelected, "null");
		Configuration.setSharedPrefrenceValue(getApplicationContext(),
				Constant.PREFS_NAME, Constant.footballSelected, "null");
		Configuration.setSharedPrefrenceValue(getApplicationContext(),
				Constant.PREFS_NAME, Constant.badmintonSelected, "null");
		Configuration.setSharedPrefrenceValue(getApplicationContext(),
				Constant.PREFS_NAME, Constant.tenniseSelected, "null");

		emailId = Configuration.getSharedPrefrenceValue(getApplicationContext(),
				Constant.atsignupEmailId);

		// Kept until a successful upload, when it is saved under the user_veryfy preference.
		userId = Configuration.getSharedPrefrenceValue(getApplicationContext(),
				Constant.user_id);

		gameSelected = new GameSelected();
		toggleButtonRecord = new ToggleButtonRecord();
		imageSliding = new ImageSliding();

		basketball = (ToggleButton) findViewById(R.id.basketball);
		tennis = (ToggleButton) findViewById(R.id.tennis);
		cricket = (ToggleButton) findViewById(R.id.cricket);
		football = (ToggleButton) findViewById(R.id.football);
		badminton = (ToggleButton) findViewById(R.id.badminton);
		game = (ImageButton) findViewById(R.id.selectgame);

		game.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The list always comes out in the fixed order basketball, tennis, cricket,
				// football, badminton, whatever order the user clicked in. For example, with
				// cricket and basketball checked it becomes "basketball,cricket". If nothing is
				// checked it stays empty.
				boolean needsComma = false;

				selectedGameName = "";

				if (basketball.isChecked()) {
					selectedGameName = "basketball";
					needsComma = true;
				}
				if (tennis.isChecked()) {
					if (needsComma)
						selectedGameName += ",tennis";
					else
						selectedGameName += "tennis";
					needsComma = true;

				}
				if (cricket.isChecked()) {
					if (needsComma)
						selectedGameName += ",cricket";
					else
						selectedGameName += "cricket";
					needsComma = true;

				}
				if (football.isChecked()) {
					if (needsComma)
						selectedGameName += ",football";
					else
						selectedGameName += "football";

					needsComma = true;
				}
				// Badminton is appended last, so this branch does not need to set needsComma.
				if (badminton.isChecked()) {
					if (needsComma)
						selectedGameName += ",badminton";
					else
						selectedGameName += "badminton";

				}

				System.out.println("total game selecte by the user--->"
						+ selectedGameName);

				// Upload is allowed or refused by the counter the toggle handlers keep, not by the
				// string built above.
				if (toggleButtonRecord.selectedGameCount == 0)
					Toast.makeText(getApplicationContext(),
							"Please select atleast one game",
							Toast.LENGTH_LONG).show();
				else {

					// A fresh task is made on each click, because an AsyncTask instance can be
					// executed only once.
					new InsertImageRecord().execute();
				}
			}
		});

		basketball.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When onClick runs, the ToggleButton has already flipped, so isChecked() gives
				// the new state. The label is set on every click, and the on/off texts are set to
				// a space. The button therefore shows the sport name whichever state it is in.
				basketball.setText("Basketball");
				basketball.setTextColor(getResources().getColor(R.color.white));
				basketball.setTextOff(" ");
				basketball.setTextOn(" ");
				if (basketball.isChecked()) {

					basketball.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.basketselect1));
					basketballYesNo = "y";

					gameSelected.setBasketball("basketball");
					// Each check adds one to the counter on the shared record, so the submit check
					// sees the total across all five toggles.
					toggleButtonRecord.selectedGameCount = toggleButtonRecord.selectedGameCount + 1;
					toggleButtonRecord.setBasketballYesNo(basketballYesNo);

					// Stores "basket" for a checked basketball and the string "null" when it is
					// unchecked.
					Configuration.setSharedPrefrenceValue(
							getApplicationContext(), Constant.PREFS_NAME,
							Constant.basketBallSelected, "basket");

				} else {
					basketball.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.bg_basketball1));
					basketballYesNo = "n";
					Configuration.setSharedPrefrenceValue(
							getApplicationContext(), Constant.PREFS_NAME,
							Constant.basketBallSelected, "null");
					gameSelected.setBasketball(null);

					// The floor at zero keeps the count from going negative.
					if (toggleButtonRecord.selectedGameCount > 0)
						toggleButtonRecord.selectedGameCount = toggleButtonRecord.selectedGameCount - 1;

					System.out.println("the badminton unselected is clicked");
					toggleButtonRecord.setBasketballYesNo(basketballYesNo);

				}

			}
		});
		tennis.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tennis.setText("Tennis");
				tennis.setTextColor(getResources().getColor(R.color.white));
				tennis.setTextOff(" ");
				tennis.setTextOn(" ");

				if (tennis.isChecked()) {

					tennis.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.tennisselect1));
					Configuration.setSharedPrefrenceValue(
							getApplicationContext(), Constant.PREFS_NAME,
							Constant.tenniseSelected, "tennis");
					tennisYesNo = "y";
					// The object gets "tennise", while the preference written above gets "tennis".
					// Code that reads either value must match that value's own spelling.
					gameSelected.setTennise("tennise");
					toggleButtonRecord.selectedGameCount = toggleButtonRecord.selectedGameCount + 1;

					toggleButtonRecord.setTennisYesNo(tennisYesNo);

				} else {
					tennis.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.bg_tennis1));
					Configuration.setSharedPrefrenceValue(
							getApplicationContext(), Constant.PREFS_NAME,
							Constant.tenniseSelected, "null");
					tennisYesNo = "n";
					gameSelected.setTennise(null);
					if (toggleButtonRecord.selectedGameCount > 0)
						toggleButtonRecord.selectedGameCount = toggleButtonRecord.selectedGameCount - 1;

					toggleButtonRecord.setTennisYesNo(tennisYesNo);

				}

			}
		});
		cricket.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cricket.setText("Cricket");
				cricket.setTextColor(getResources().getColor(R.color.white));
				cricket.setTextOff(" ");
				cricket.setTextOn(" ");

				// The same pattern as basketball: the checked branch stores "cricket" in both the
				// preference and gameSelected.
				if (cricket.isChecked()) {

					cricket.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.cricketselect1));
					Configuration.setSharedPrefrenceValue(
							getApplicationContext(), Constant.PREFS_NAME,
							Constant.cricketSelected, "cricket");
					cricketYesNo = "y";
					gameSelected.setCricket("cricket");
					toggleButtonRecord.selectedGameCount = toggleButtonRecord.selectedGameCount + 1;

					toggleButtonRecord.setCricketYesNo(cricketYesNo);
				} else {
					cricket.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.bg_cricket1));
					Configuration.setSharedPrefrenceValue(
							getApplicationContext(), Constant.PREFS_NAME,
							Constant.cricketSelected, "null");
					cricketYesNo = "n";
					gameSelected.setCricket(null);
					if (toggleButtonRecord.selectedGameCount > 0)
						toggleButtonRecord.selectedGameCount = toggleButtonRecord.selectedGameCount - 1;

					toggleButtonRecord.setCricketYesNo(cricketYesNo);
				}

			}
		});
		football.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				football.setText("Football");
				football.setTextColor(getResources().getColor(R.color.white));
				football.setTextOff(" ");
				football.setTextOn(" ");

				// The checked branch writes "football" to the preference and to gameSelected, and
				// the unchecked branch resets them to "null" and null.
				if (football.isChecked()) {

					football.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.footballselect1));
					Configuration.setSharedPrefrenceValue(
							getApplicationContext(), Constant.PREFS_NAME,
							Constant.footballSelected, "football");
					footballYesNo = "y";
					gameSelected.setFootball("football");
					toggleButtonRecord.selectedGameCount = toggleButtonRecord.selectedGameCount + 1;

					toggleButtonRecord.setFootballYesNo(footballYesNo);
				} else {
					football.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.bg_football1));
					Configuration.setSharedPrefrenceValue(
							getApplicationContext(), Constant.PREFS_NAME,
							Constant.footballSelected, "null");
					footballYesNo = "n";
					gameSelected.setFootball(null);
					if (toggleButtonRecord.selectedGameCount > 0)
						toggleButtonRecord.selectedGameCount = toggleButtonRecord.selectedGameCount - 1;

					toggleButtonRecord.setFootballYesNo(footballYesNo);

				}

			}
		});
		badminton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				badminton.setText("Badminton");
				badminton
						.setTextColor(getResources().getColor(R.color.white));
				badminton.setTextOff(" ");
				badminton.setTextOn(" ");

				// The checked branch stores "badminton" in both places, and the unchecked branch
				// resets them to "null" and null and lowers the counter to no less than zero.
				if (badminton.isChecked()) {

					badminton.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.badmintonselect1));
					Configuration.setSharedPrefrenceValue(
							getApplicationContext(), Constant.PREFS_NAME,
							Constant.badmintonSelected, "badminton");
					badmintonYesNo = "y";
					gameSelected.setBadminton("badminton");
					toggleButtonRecord.selectedGameCount = toggleButtonRecord.selectedGameCount + 1;
					toggleButtonRecord.setBadmintonYesNo(badmintonYesNo);
				} else {
					badminton.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.bg_badminton1));
					Configuration.setSharedPrefrenceValue(
							getApplicationContext(), Constant.PREFS_NAME,
							Constant.badmintonSelected, "null");
					badmintonYesNo = "n";
					gameSelected.setBadminton(null);
					if (toggleButtonRecord.selectedGameCount > 0)
						toggleButtonRecord.selectedGameCount = toggleButtonRecord.selectedGameCount - 1;

					toggleButtonRecord.setBadmintonYesNo(badmintonYesNo);

				}

			}
		});

		// Any exception from the analytics tracker is caught and printed, so a tracking failure
		// does not stop the screen from opening.
		try {
			MyApp.tracker().setScreenName("SelectGame Screen");
			MyApp.tracker().send(
					new HitBuilders.EventBuilder().setCategory("UI")
							.setAction("OPEN").setLabel("SelectGame Screen")
							.build());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_select_game, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The settings item is consumed and does nothing. Any other item goes to the superclass.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	// sends the selected games to the web service
	private class InsertImageRecord extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			pd.show();
			pd.setMessage("Loading...");
			// Making the dialog non-cancelable keeps the user from dismissing it while the request
			// is still running.
			pd.setCancelable(false);
		}

		@Override
		protected String doInBackground(String... arg0) {

			// Reads selectedGameName, which the click handler sets before it calls execute(). The
			// returned string goes to onPostExecute on the UI thread.
			return insertSelectedGameBL.gettinRecord(
					getApplicationContext(), selectedGameName);
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("insid the ssssssssss----" + result);
			pd.dismiss();

			// Only the exact string "success" moves on to the next screen. Any other reply leaves
			// the user here with a retry toast.
			if (result.equals("success")) {
				Configuration.setSharedPrefrenceValue(getApplicationContext(),
						Constant.PREFS_NAME, Constant.user_veryfy, userId);
				Intent imageSlidingIntent = new Intent(getApplicationContext(),
						ImageSliding.class);

				// Both objects go through putExtra, which only accepts them if their types are
				// Serializable or Parcelable.
				imageSlidingIntent.putExtra("GameSelected", gameSelected);
				imageSlidingIntent.putExtra("ToggleButtonRecord", toggleButtonRecord);

				startActivity(imageSlidingIntent);

			} else
				Toast.makeText(getApplicationContext(), "Please try again",
						Toast.LENGTH_LONG).show();

		}
	}

}
