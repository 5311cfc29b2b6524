package com.example.appslure.gotgame;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.example.appslure.gotgame.constant.ProfiLePageGame;
import com.example.appslure.gotgame.imageloader.ImageLoader;
import com.twotoasters.android.support.v7.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Navigation list with a profile header at position 0 and one row per title after it.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> implements View.OnClickListener{

    //////////declaring the instance varaible//////////////
    private String mNavTitles[]; // String Array to store the passed titles Value
    private int mIcons[]; // Int Array to store the passed icons resource value

    private String name; //String Resource for header View Name
    private String email; //String Resource for header view email
    private String profilePic; //String Resource for header view profile picture
    private static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    // IF the view under inflation and population is header or Item
    private static final int TYPE_ITEM = 1;
    /**
     * Static, so this is shared by all instances; it holds the URL read by the latest header bind,
     * and onClick sends it to ProfilePage.
     */
    static String imgUrl;
    ProfiLePageGame profiLePageGame;
     /**
      * The context given to this adapter's constructor.
      */
     Context mContext;
    CircleImageView circleImageView;
    ///////////////////////////////////////////////////

    /////////////////method for the onclick////////////////////
    @Override
    public void onClick(View view) {

        // Only the viewProfile id opens a screen; any other view id only refreshes the list.
        notifyDataSetChanged();
        switch(view.getId())
        {

            case R.id.viewProfile:

                Intent intent = new Intent(mContext,ProfilePage.class ).putExtra("profilePageGame",profiLePageGame).putExtra("imgUrl",
                        imgUrl);

                // Required because mContext may not be an Activity, and starting an activity from
                // any other context needs a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                mContext.startActivity(intent);

        }
    }

    MyAdapter(String Titles[],int Icons[],String Name ,String Email,String Profile,Context context){ // MyAdapter Constructor with titles and icons parameter
        // titles, icons, name, email, profile pic and context are passed in by the caller
        mNavTitles = Titles;
        mIcons = Icons;
        name = Name;
        email = Email;
        profilePic =Profile;
        mContext=context;
    }
    ///////////////Below first we ovveride the method onCreateViewHolder which is called when the ViewHolder is
    //Created, In this method we inflate the item_row.xml layout if the viewType is Type_ITEM or else we inflate header.xml
    //if the viewType is TYPE_HEADER
    // and pass it to the view holder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row,parent,false);
            ViewHolder vhItem = new ViewHolder(v,viewType);              //it inflates the view to be displayed

            return vhItem;

        } else if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header,parent,false);
            ViewHolder vhHeader = new ViewHolder(v,viewType);

            return vhHeader;

        }
        // getItemViewType returns only TYPE_HEADER or TYPE_ITEM, so this line is not reached
        // through it.
        return null;
    }

    //Next we override a method which is called when the item in a row is needed to be displayed, here the attribute position
    //tells us the item position foe example if position is 0 then it is a header and if position is 2 then
    //it is the second item row except the header row

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows are offset by one for the header, e.g. position 3 shows mNavTitles[2].
        if(holder.Holderid ==1) {
            holder.textView.setText(mNavTitles[position - 1]);
        }
        else{


            // The header takes the picture and name from shared preferences on every bind, not
            // from the values given to the constructor.
            imgUrl= Configuration.getSharedPrefrenceValue(mContext,Constant.profilepic);
             String profileName=Configuration.getSharedPrefrenceValue(mContext,Constant.profileName);
            System.out.println("Image url at the adapter page----"+imgUrl);
            int loader =R.drawable.default_avatar_man;
            ImageLoader imgLoader = new ImageLoader(mContext);
            imgLoader.DisplayImage(imgUrl, loader, holder.profile);
            // Online shows profileName; offline shows the name saved under offlineName instead.
            if (Configuration.isInternetConnection(mContext)) {
                holder.Name.setText(profileName);
            }else{
                // offline: fall back to the locally stored name
                holder.Name.setText(Configuration.getSharedPrefrenceValue(mContext,Constant.offlineName));
            }
        }

    }

    //At last we override a method getItemCount which returns the number of items we have added in our reecyclerview display
    @Override
    public int getItemCount() {
        // For example, 5 titles give 6 positions, 0 to 5.
        return mNavTitles.length+1; // the number of items in the list will be +1 the titles including the header view.
    }

    // Witht the following method we check what type of view is being passed
    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    //Below we have a class with name ViewHolder which extends RecyclerView.ViewHolder and takes view as an attribute in its constructor

    //ViewHolder Class to Hold the View Of our row and Name and Email for Header View

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView textView;
        ImageView imageView;
        ImageView profile;
        TextView email;
        TextView Name,viewProfile;
        int Holderid;
        LinearLayout linearLayout;

        /**
         * Each holder fills only the fields for its type; the others stay null, and Holderid tells
         * onBindViewHolder which set it has.
         */
        public ViewHolder(View itemView,int ViewType) {            // Creating ViewHolder Constructor with View and viewType As a parameter
            super(itemView);
            // Any view type other than TYPE_ITEM is treated as the header.
            if(ViewType == TYPE_ITEM) {
                textView = (TextView) itemView.findViewById(R.id.rowText);               // Creating TextView object with the id of textView from item_row.xml
                imageView = (ImageView)itemView.findViewById(R.id.rowIcon);// Creating ImageView object with the id of ImageView from item_row.xml

                Holderid = 1;
            }
            else{
                linearLayout=(LinearLayout) itemView.findViewById(R.id.profileHeader);
                Name = (TextView) itemView.findViewById(R.id.name);         // Creating Text View object from header.xml for name
                profile = (ImageView) itemView.findViewById(R.id.circleView);// Creating Image view object from header.xml for profile pic
                viewProfile= (TextView) itemView.findViewById(R.id.viewProfile);
                Holderid = 0;                                                // Setting holder id = 0 as the view is Header in onBindViewHolder
            }
        }

    }
}
