/*
 * Shows a banner image. An Integer is treated as a drawable resource id, and any other object is
 * loaded by Picasso from its toString value.
 */
package com.telnonix.tiKu.jiaozi.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads banner images (urls or resource ids) with Picasso.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof Integer) {
            imageView.setImageResource((Integer) path);
        } else if (path != null && path.toString().length() > 0) {
            // Picasso loads asynchronously into the view. A null or empty path skips both branches
            // and leaves the view's current image in place.
            Picasso.get().load(path.toString()).into(imageView);
        }
    }
}
