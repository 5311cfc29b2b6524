/*
 * Turns one pushed chat message into a status-bar notification and a broadcast to any listening
 * chat screen. The message extra must be a JSON object with user_name, game_id and message. Those
 * three values ride as extras on the intent that the notification opens, along with pageName gcm.
 * The notification is posted before the broadcast, so if parsing or posting throws, the steps
 * after it do not run and the error is only printed.
 */
package com.example.appslure.gotgame;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.example.appslure.gotgame.constant.Constant;

import org.json.JSONObject;

/**
 * Receives a chat message pushed by the push service (com.google.android.c2dm.intent.RECEIVE),
 * posts it as notification 100 that opens the game's chat room, and hands it on to an open chat
 * room through the "CHAT_MESSAGE_RECEIVED" broadcast.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra(Constant.MSG_KEY);
        System.out.println("GCM message received-------->" + message);
        try {
            JSONObject jsonObj = new JSONObject(message);
            String userName = jsonObj.getString("user_name");
            String gameId = jsonObj.getString("game_id");
            String text = jsonObj.getString("message");

            Intent chatIntent = new Intent(context, BookAndChatActivity.class)
                    .putExtra("username", userName)
                    .putExtra("gameid", gameId)
                    .putExtra("message", text)
                    .putExtra("pageName", "gcm");
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and overwrites its
            // extras, so a tap opens the chat of the latest message.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, chatIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(userName)
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 100 makes each new message replace the previous notification instead of
            // stacking.
            notificationManager.notify(100, builder.build());

            // Sends the whole raw JSON text, not the parsed fields, so receivers must parse it
            // themselves.
            context.sendBroadcast(new Intent("CHAT_MESSAGE_RECEIVED").putExtra("message", message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
