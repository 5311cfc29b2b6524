package com.example.appslure.gotgame.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Shows a loader drawable, then the image at a URL; Picasso does the download and caching.
 */
public class ImageLoader {
    Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void DisplayImage(String url, int loaderResId, ImageView imageView) {
        imageView.setImageResource(loaderResId);
        Picasso.with(context).load(url).placeholder(loaderResId).into(imageView);
    }
}
