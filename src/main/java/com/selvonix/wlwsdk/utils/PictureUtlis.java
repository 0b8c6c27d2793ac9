/*
 * Each public loader first passes canLoad, then builds one Glide request from a source (URL string
 * or resource id), a RequestOptions chain and the ImageView as target. Most loaders end in
 * into(imageView). The full-width loaders go through intoFullWidth instead, which requests the
 * bitmap at its original size and resizes the view's height in a custom target. No state is kept
 * between calls.
 */
package com.selvonix.wlwsdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image loading into ImageViews through Glide. The int placeholder is shown while loading and on
 * failure. Calls with a destroyed activity as context are ignored.
 */
public class PictureUtlis {

    private PictureUtlis() {
    }

    /**
     * An activity that is finishing or destroyed is refused, so no request is started for it; any
     * other non-null context, such as the application context, passes.
     */
    private static boolean canLoad(Context context) {
        if (context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    /**
     * The same resource serves as placeholder and error image, so a failed load leaves the
     * placeholder showing.
     */
    private static RequestOptions placeholder(int placeholder) {
        return new RequestOptions().placeholder(placeholder).error(placeholder);
    }

    /** Round (circle-cropped) image. */
    public static void loadCircularImageViewHolder(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadCircularImageViewHolder(Context context, int resId, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(resId).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadCircularImageViewHolder(Context context, String url, int placeholder, ImageView imageView) {
        if (!canLoad(context)) return;
        // Placeholder options come first and circleCrop is chained onto the same RequestOptions,
        // so the crop applies to the loaded image.
        Glide.with(context).load(url).apply(placeholder(placeholder).circleCrop()).into(imageView);
    }

    /** Whole image inside the view, not cropped. */
    public static void loadImageCenterInside(Context context, int resId, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(resId).apply(new RequestOptions().centerInside()).into(imageView);
    }

    public static void loadImageCenterInside(Context context, String url, int placeholder, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(url).apply(placeholder(placeholder).centerInside()).into(imageView);
    }

    /** Image cropped to fill the view. */
    public static void loadImageViewHolder(Context context, int resId, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(resId).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    public static void loadImageViewHolder(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    public static void loadImageViewHolder(Context context, String url, int placeholder, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(url).apply(placeholder(placeholder).centerCrop()).into(imageView);
    }

    /** Like loadImageViewHolder, reporting the outcome to listener. */
    public static void loadImageViewHolder(Context context, String url, ImageView imageView, RequestListener<Drawable> listener) {
        if (!canLoad(context)) return;
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop()).listener(listener).into(imageView);
    }

    /** Whole image scaled to fit the view, keeping its aspect ratio. */
    public static void loadImageViewHolderFit(Context context, String url, int placeholder, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(url).apply(placeholder(placeholder).fitCenter()).into(imageView);
    }

    /** Image as it comes, with no transformation; the view's scaleType decides. */
    public static void loadImageViewHolderNoCrop(Context context, String url, int placeholder, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(url).apply(placeholder(placeholder).dontTransform()).into(imageView);
    }

    /** Cropped image with only an error image: the view keeps its old content while loading. */
    public static void loadImageViewHolderNoPlace(Context context, String url, int errorImage, ImageView imageView) {
        if (!canLoad(context)) return;
        // With no placeholder set, whatever the view showed before stays visible until the load
        // ends.
        Glide.with(context).load(url).apply(new RequestOptions().error(errorImage).centerCrop()).into(imageView);
    }

    /** Untransformed image with only an error image and no placeholder. */
    public static void loadImageViewHolderNoPlaceholder(Context context, String url, int errorImage, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(url).apply(new RequestOptions().error(errorImage).dontTransform()).into(imageView);
    }

    /** Cropped image with rounded corners of radiusDp. */
    public static void loadRoundImageViewHolder(Context context, String url, int placeholder, ImageView imageView, int radiusDp) {
        if (!canLoad(context)) return;
        // radiusDp is converted with the current density, for example 8 dp at density 2.0 gives 16
        // px; the floor of 1 keeps the radius positive when radiusDp is 0 or negative.
        int radius = Math.max(1, DisplayUtil.dip2px(context, radiusDp));
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already-cropped
        // bitmap and stay visible in the view.
        Glide.with(context).load(url).apply(placeholder(placeholder).transforms(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }

    /**
     * Image shown at the view's full width, the view's height set to keep the image's aspect
     * ratio (for banners and long pictures).
     */
    public static void loadImageWithWidth(Context context, int resId, ImageView imageView) {
        if (!canLoad(context)) return;
        intoFullWidth(Glide.with(context).asBitmap().load(resId), imageView);
    }

    public static void loadImageWithWidth(Context context, String url, int placeholder, ImageView imageView) {
        if (!canLoad(context)) return;
        // The placeholder is set on the view at once, before the asynchronous request starts.
        imageView.setImageResource(placeholder);
        intoFullWidth(Glide.with(context).asBitmap().load(url).apply(placeholder(placeholder)), imageView);
    }

    private static void intoFullWidth(RequestBuilder<Bitmap> request, final ImageView imageView) {
        // SIZE_ORIGINAL decodes the bitmap at its own pixel size rather than the view's, so the
        // width and height read in onResourceReady give the source's true aspect ratio.
        request.apply(new RequestOptions().override(Target.SIZE_ORIGINAL)).into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int width = imageView.getWidth();
                // Before layout the view's width can still be 0, so the screen width is used
                // instead.
                if (width <= 0) {
                    width = imageView.getResources().getDisplayMetrics().widthPixels;
                }
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // A view without layout params keeps its height; the width check avoids dividing
                // by zero.
                if (params != null && resource.getWidth() > 0) {
                    // For example, a 1080 px wide view and a 750x1500 image give a height of 2160
                    // px.
                    params.height = Math.round((float) width * resource.getHeight() / resource.getWidth());
                    imageView.setLayoutParams(params);
                }
                // FIT_XY stretches the bitmap to the view's bounds, which now have the image's
                // ratio, so it is not distorted.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The resource-id loader sets no error image, so here errorDrawable can be null
                // and the view keeps its current content.
                if (errorDrawable != null) {
                    imageView.setImageDrawable(errorDrawable);
                }
            }
        });
    }
}
