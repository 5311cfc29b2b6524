/*
 * Watches incoming SMS for a one-time code. onReceive reads the expected code from shared
 * preferences, takes the last four characters of each message and, on a match, starts
 * SendingUserId. That task sends the code through OtoVerificationMessage off the main thread. On
 * "success" it opens SelectGame in a new task; on "failure" it shows a toast. Exceptions raised
 * while parsing are printed and swallowed.
 */
package com.example.appslure.gotgame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.widget.Toast;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.example.appslure.gotgame.web_service.OtoVerificationMessage;

public class SmsReceiver extends BroadcastReceiver {
	String otp;
	Context context;
	public void onReceive(Context context, Intent intent) {
		// Stored so that the AsyncTask, which finishes after onReceive returns, can start
		// activities and show toasts.
		this.context=context;
		otp = Configuration.getSharedPrefrenceValue(context,Constant.otp);
		 final Bundle bundle = intent.getExtras();

		 try {
			 System.out.println("getting otp inside the boradcast reveiver");
		 if (bundle != null) {
		 // Each PDU is one message segment; a multipart SMS yields several, and each is checked on
		 // its own.
		 final Object[] pdusObj = (Object[]) bundle.get("pdus");
		 for (int i = 0; i < pdusObj.length; i++) 
		 {
		 SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
		 currentMessage.getDisplayOriginatingAddress();
		 String body = currentMessage.getDisplayMessageBody();
		 // the code is expected in the last four characters of the message
		 String code = body.substring(body.length() - 4);
		 System.out.println("gettnig otp----->");
			 try {
				 // The comparison is exact, e.g. a body "Your code is 4821" gives "4821", which
				 // must equal the stored value character for character.
				 if(code.equals(otp)){
					 new SendingUserId().execute(otp);
				 }
			 }catch (Exception e){
				 e.printStackTrace();
			 }
		 }
		 }
		 }catch (Exception e){
			 e.printStackTrace();
		 }
	}
	private class SendingUserId extends AsyncTask<String,String,String>{

		@Override
		protected String doInBackground(String... params) {
			OtoVerificationMessage oto=new OtoVerificationMessage();
			return oto.userRecord(context, params[0]);
		}

		@Override
		protected void onPostExecute(String s) {
			System.out.println("insid the ssssssssss----" + s);
			if (s.equals("success")) {
				Intent intent = new Intent(context, SelectGame.class);
				// NEW_TASK is needed because the context comes from a receiver, not from an
				// activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else if (s.equals("failure")) {
				Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
			}

		}
	}
}
