package com.jaltara.yumingshi.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities of the app in start order; the last one is the screen on top. Every BaseActivity
 * adds itself in onCreate and removes itself in onDestroy.
 */
public class ActivityStack {
    private final List<Activity> activities = new ArrayList<>();

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Adds an activity again from its own code, moving it to the top when it is already held.
     */
    public synchronized void customAddActivity(Activity activity) {
        if (activity == null) return;
        activities.remove(activity);
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The top activity, or null when none is running.
     */
    public synchronized Activity getLastActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes every running activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (activity.getClass().equals(cls)) {
                removeActivity(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : snapshot()) {
            activity.finish();
        }
        synchronized (this) {
            activities.clear();
        }
    }

    /**
     * Leaves the app: every activity is finished.
     */
    public void AppExit() {
        finishAllActivity();
    }

    private synchronized List<Activity> snapshot() {
        return new ArrayList<>(activities);
    }
}
