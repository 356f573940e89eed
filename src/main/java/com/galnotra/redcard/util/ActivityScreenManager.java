package com.galnotra.redcard.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the activities of a multi-step flow so the last step can close them all.
 */
public class ActivityScreenManager {

    private static ActivityScreenManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityScreenManager() {
    }

    public static synchronized ActivityScreenManager getActivityScreenManager() {
        if (instance == null) {
            instance = new ActivityScreenManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    /**
     * Finishes every pushed activity that is still open and forgets them all.
     */
    public void clearStacks() {
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
