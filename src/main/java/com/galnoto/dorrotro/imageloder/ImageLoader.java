package com.galnoto.dorrotro.imageloder;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads images from URLs into image views. */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** Shows the placeholder while the image loads and the error image if it fails. */
    public static void load(Context context, String url, int placeholder, int error, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    /** Loads the image, with the product placeholder while it loads and where it fails. */
    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, com.applications.lifestyle.R.drawable.product_placeholder,
                com.applications.lifestyle.R.drawable.product_placeholder, imageView);
    }
}
