/*
 * Loads banner images through Glide as bitmaps with rounded corners of a radius given in dp, 0 by
 * default, and skips Glide's memory cache on every load.
 */
package com.jaltara.yumingshi.utlis;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    private float radius = 0;

    public GlideImageLoader() {
    }

    public GlideImageLoader(float radius) {
        this.radius = radius;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // The radius is converted from dp to pixels for the device on each call, so a default of 0
        // stays 0.
        CornerTransform transformation = new CornerTransform(context, CornerTransform.dip2px(context,
                radius));
        transformation.setExceptCorner(false, false, false, false);
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .transform(transformation);

        // Using the application context ties the request to the application's lifecycle rather
        // than to the calling Activity's.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(path)
                .apply(options)
                .into(imageView);
    }
}
