/*
 * Fills a list with venue reviews taken from the static arrays in CreateGameRecord. getCount takes
 * the row count from the reviewer-name array. getView reads the same position from the name,
 * review-text and picture-URL arrays, so all three must be filled, and be at least that long,
 * before the list is shown. getItem returns null and every id is 0, so rows can only be told apart
 * by position.
 */
package com.example.appslure.gotgame.adapterClass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.appslure.gotgame.R;
import com.example.appslure.gotgame.constant.CreateGameRecord;
import com.squareup.picasso.Picasso;

public class AdapterForVenueReview extends BaseAdapter {

    Context   context;
    /**
     * These three fields are reassigned on every getView call, so they only point at the row being
     * built at that moment.
     */
    ImageView img;
    TextView  name;
    TextView  reviewText;

    public AdapterForVenueReview(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
      return CreateGameRecord.venueDetailReviewName.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)
                this.context.getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
        View grid;
        if (convertView != null) {
           grid = convertView;
        } else {
           // The row is inflated with no parent, so its root gets no layout params from the list.
           // The params set near the end supply full width and content height.
           grid = inflater.inflate(R.layout.venue_review_adapter, null);
        }

        img=(ImageView) grid.findViewById(R.id.adapter_img);
        name=(TextView) grid.findViewById(R.id.adapter_name);
        reviewText=(TextView) grid.findViewById(R.id.adapter_review);

        name.setText(CreateGameRecord.venueDetailReviewName[position]);
        reviewText.setText(CreateGameRecord.venueDetailReviewText[position]);

        Picasso.with(this.context).load(CreateGameRecord.venueDetailUserPic[position]).placeholder(R.drawable.default_avatar_man)
                .resize(50, 50).error(R.drawable.default_avatar_man).centerInside().into(img);

        grid.setLayoutParams(new AbsListView.LayoutParams
                (AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return grid;
    }
}
