/*
 * Feeds a list view with one chat row per ChatPeopleBE. getView inflates a row or reuses one,
 * fills in name, message and date, then places and colours the bubble by the message direction.
 * The adapter keeps the caller's list itself rather than a copy, so the count and the rows follow
 * changes made to that list.
 */
package com.example.appslure.gotgame.adapterClass;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.appslure.gotgame.BE.ChatPeopleBE;
import com.example.appslure.gotgame.R;

import java.util.ArrayList;

// This class has been created for the chat list of a game's chat room
public class GameChatListAdapter extends BaseAdapter {
    Context context;
    ArrayList<ChatPeopleBE> chatPeoples;
    /**
     * These fields are overwritten on every getView call, so between calls they point at the views
     * of the last row bound, not at any fixed row.
     */
    TextView chatName, chatMessage, chatDate;
    LinearLayout chatRow, chatBubble;

    public GameChatListAdapter(Context context, ArrayList<ChatPeopleBE> chatPeoples) {
        this.context = context;
        this.chatPeoples = chatPeoples;
    }

    @Override
    public int getCount() {
        return chatPeoples.size();
    }

    @Override
    public Object getItem(int position) {
        return chatPeoples.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id matches the same message only while the list
        // order stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView;
        // A recycled row already holds the inflated layout, so only the lookups and bindings below
        // are redone for it.
        if (convertView != null) {
            rowView = convertView;
        } else {
            rowView = layoutInflater.inflate(R.layout.game_chat_list_adapter, parent, false);
        }
        chatRow = (LinearLayout) rowView.findViewById(R.id.chatRow);
        chatBubble = (LinearLayout) rowView.findViewById(R.id.chatBubble);
        chatName = (TextView) rowView.findViewById(R.id.chatName);
        chatMessage = (TextView) rowView.findViewById(R.id.chatMessage);
        chatDate = (TextView) rowView.findViewById(R.id.chatDate);

        ChatPeopleBE chatPeople = chatPeoples.get(position);
        chatName.setText(chatPeople.getPERSON_NAME());
        chatMessage.setText(chatPeople.getPERSON_CHAT_MESSAGE());
        chatDate.setText(chatPeople.getCHAT_DATE());
        // Sent messages sit on the right in the accent colour, received ones on the left in grey.
        if ("Sent".equals(chatPeople.getPERSON_CHAT_TO_FROM())) {
            chatRow.setGravity(Gravity.RIGHT);
            chatBubble.setBackgroundColor(0xFF00897B);
        } else {
            // Both branches set gravity and colour because a recycled row may still carry a sent
            // row's right alignment and accent colour. Any direction other than the exact string
            // "Sent", null included, lands here.
            chatRow.setGravity(Gravity.LEFT);
            chatBubble.setBackgroundColor(0xFF607D8B);
        }
        return rowView;
    }
}
