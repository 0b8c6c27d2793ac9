/*
 * Builds its whole screen in code: readImages first turns the intent extras into one flat list of
 * path or URL strings, then a black FrameLayout holds a ViewPager over that list with a
 * "current/total" label on top. The images list is the state shared by onCreate, showIndex and the
 * pager adapter, and it is filled once, before the adapter is attached, so the page count does not
 * change afterwards. Page changes flow from the pager listener into showIndex, which rewrites the
 * label.
 */
package com.selvonix.wlwsdk.utils.imagepicker;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer: swipe between the images, tap to close. The images come either as
 * "extra_image_items" (ArrayList of ImageItem) with "selected_image_position", or as "imageList"
 * (ArrayList of String paths/URLs) with "position".
 */
public class ImagePreviewSeeActivity extends Activity {

    /**
     * Keys of the first source; when this extra holds a List, the other two keys are not read at
     * all.
     */
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    /**
     * Second source, a List whose entries are turned into strings with toString; null entries stay
     * null.
     */
    public static final String EXTRA_IMAGE_LIST = "imageList";
    public static final String EXTRA_POSITION = "position";

    /**
     * Filled only by readImages; the adapter reads it for both the page count and each page's
     * image.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * Must exist before the first showIndex call, so it is created before the adapter and the
     * listener are set.
     */
    private TextView tvIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists so that images is complete when the adapter first asks for
        // its count.
        int position = readImages();

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvIndex = new TextView(this);
        tvIndex.setTextColor(Color.WHITE);
        tvIndex.setTextSize(16);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // 32 dp turned into pixels; at a density of 2.0 the label sits 64 px below the top.
        indexParams.topMargin = (int) (32 * getResources().getDisplayMetrics().density);
        root.addView(tvIndex, indexParams);
        setContentView(root);

        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // A position outside the list, such as 5 for three images or -1, falls back to the first
        // page; with no images it becomes 0 and the pager shows nothing.
        if (position < 0 || position >= images.size()) {
            position = 0;
        }
        // false jumps without a scroll animation; for page 0 the pager does not change item, so no
        // selection event sets the label and showIndex is called directly next.
        viewPager.setCurrentItem(position, false);
        showIndex(position);
    }

    /** Fills images from the intent and returns the position to open at. */
    private int readImages() {
        Serializable items = getIntent().getSerializableExtra(EXTRA_IMAGE_ITEMS);
        // Any List in this extra wins, even an empty one; the image-list extra is then ignored.
        if (items instanceof List) {
            for (Object item : (List<?>) items) {
                // Entries of other types are skipped; each kept item contributes its path.
                if (item instanceof ImageItem) {
                    images.add(((ImageItem) item).path);
                }
            }
            // Defaults to 0 when the caller sent no position.
            return getIntent().getIntExtra(EXTRA_SELECTED_IMAGE_POSITION, 0);
        }
        Serializable list = getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);
        if (list instanceof List) {
            for (Object image : (List<?>) list) {
                images.add(image == null ? null : image.toString());
            }
        }
        return getIntent().getIntExtra(EXTRA_POSITION, 0);
    }

    private void showIndex(int position) {
        // Shows one-based numbers: page index 2 of five images reads "3/5"; an empty list clears
        // the label instead of showing "1/0".
        tvIndex.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView per page; the pager keeps only pages near the current one and drops
            // the rest through destroyItem.
            ImageView imageView = new ImageView(ImagePreviewSeeActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping any image closes the viewer.
                    finish();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Glide ties the request to this Activity's lifecycle and loads the string as a path
            // or URL, scaled to fit inside the view.
            Glide.with(ImagePreviewSeeActivity.this).load(images.get(position)).apply(new RequestOptions().fitCenter()).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the same ImageView added in instantiateItem.
            container.removeView((View) object);
        }
    }
}
