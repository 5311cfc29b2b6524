/*
 * Shows a list of user group names, one text row per entry of the static
 * Constant.userGroupListName array, which supplies both the row count and each row's label.
 */
package com.example.appslure.gotgame.adapterClass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.appslure.gotgame.R;
import com.example.appslure.gotgame.constant.Constant;

public class AdapterForUserList extends BaseAdapter {
    Context context;
    TextView textView;
    String names[]=new String[6];
    RelativeLayout relativeLayout;
    public AdapterForUserList(Context context) {
        this.context=context;
        names[0]="Alex";
        names[1]="Blake";
        names[2]="Casey";
        names[3]="Dana";
        names[4]="Eli";
        names[5]="Jo Doe";
    }
    @Override
    public int getCount() {
        // Reads the length directly with no null guard, so userGroupListName must be set before
        // the list asks for a count.
        return Constant.userGroupListName.length;
    }

    @Override
    public Object getItem(int paramInt) {
        // No item object or id is exposed; the row's text is taken by position from the array.
        return null;
    }

    @Override
    public long getItemId(int paramInt) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View gridView;
        // A recycled row is reused; a new row is inflated without a parent.
        if (convertView != null) {
            gridView = convertView;
        } else {
            gridView = layoutInflater.inflate(R.layout.user_list,
                    null);

        }
        relativeLayout=(RelativeLayout)gridView.findViewById(R.id.linear_layout);
        textView=(TextView)gridView.findViewById(R.id.userList);
         textView.setText(Constant.userGroupListName[position]);
        // Full width and content height are set because the inflate call with a null parent
        // dropped the root's layout params.
        gridView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        return gridView;
    }
}
