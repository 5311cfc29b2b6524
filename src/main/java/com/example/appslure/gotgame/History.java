/*
 * Shows the game history in a list. onCreate builds a DBOperation, picks the mode string
 * "internet" or "nointernet" from Configuration.isInternetConnection and runs HistoryRecoord with
 * it. That task shows a progress dialog the user cannot dismiss and builds AdapterForHistory off
 * the main thread. Back on the main thread, it reads the static AdapterForHistory.result to either
 * attach the adapter to the list or reveal the msg text.
 */
package com.example.appslure.gotgame;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.example.appslure.gotgame.DB.DBOperation;
import com.example.appslure.gotgame.adapterClass.AdapterForHistory;
import com.example.appslure.gotgame.configuration.Configuration;
import com.google.android.gms.analytics.HitBuilders;

public class History extends Activity {
	
	 ListView listView;
	 DBOperation dbOperation;
	 ProgressDialog mProgressDialog;
	 AdapterForHistory adapterForHistory;
	 TextView msg;
	
	 
	 
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		
		dbOperation=new DBOperation(History.this);
		
		msg=(TextView) findViewById(R.id.msg);
		
		mProgressDialog=new ProgressDialog(this);
		
		listView=(ListView) findViewById(R.id.historyListView);
		
		if (Configuration.isInternetConnection(History.this)) {
			new HistoryRecoord().execute("internet");
		} else {
			new HistoryRecoord().execute("nointernet");
		}
		
		
		
	
		// Analytics is wrapped so that a tracker failure is only printed and does not stop the
		// screen from opening.
		try {
			// Get the default tracker
			MyApp.tracker().setScreenName("Game History");
			MyApp.tracker().send(
					new HitBuilders.EventBuilder("UI", "OPEN").setLabel(
							"Game History").build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	 
	
	
	
	
	public class HistoryRecoord extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			mProgressDialog.show();
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setCancelable(false);
		}

		@Override
		protected String doInBackground(String... params) {
			// Only the adapter is built here and the returned empty string is ignored; the list
			// itself is touched later in onPostExecute because views may only be changed on the
			// main thread.
			adapterForHistory = new AdapterForHistory(getApplicationContext(), dbOperation, params[0]);
			return "";
		}

		@Override
		protected void onPostExecute(String s) {
			// "success" and "nointernet" (any case) both attach the adapter, and only "fail" shows
			// the msg view. Any other value leaves the list empty. The dialog is dismissed in
			// every one of these cases.
			if(AdapterForHistory.result.equals("success"))
    		{
    			listView.setAdapter(adapterForHistory);
    		} 	
			if(AdapterForHistory.result.equalsIgnoreCase("nointernet")) {
    				
    				listView.setAdapter(adapterForHistory);
    				
    			} else {
    			if(AdapterForHistory.result.equals("fail"))
        				msg.setVisibility(TextView.VISIBLE);
    		}
			mProgressDialog.dismiss();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_upcoming_game_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
