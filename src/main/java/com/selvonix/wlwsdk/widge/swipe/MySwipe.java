package com.selvonix.wlwsdk.widge.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps at most one SwipeLayout open: give every row mSwipeListener, and starting to open one row
 * shuts the others.
 */
public class MySwipe {

    private static final List<SwipeLayout> OPENED = new ArrayList<>();

    public static final SwipeLayout.SwipeListener mSwipeListener = new SwipeLayout.SwipeListener() {
        @Override
        public void onStartOpen(SwipeLayout layout) {
            for (SwipeLayout opened : new ArrayList<>(OPENED)) {
                if (opened != layout) {
                    opened.close(true, true);
                }
            }
            OPENED.clear();
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            if (!OPENED.contains(layout)) {
                OPENED.add(layout);
            }
        }

        @Override
        public void onClose(SwipeLayout layout) {
            OPENED.remove(layout);
        }
    };

    private MySwipe() {
    }
}
