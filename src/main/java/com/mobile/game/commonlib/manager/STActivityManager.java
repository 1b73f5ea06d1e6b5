/*
 * A process-wide list of activities, filled by addActivity and emptied as finishActivity or
 * finishAllActivity finish them.
 */
package com.mobile.game.commonlib.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities so that one or all of them can be finished.
 */
public class STActivityManager {

    private static final STActivityManager instance = new STActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static STActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        // Removes only the first matching entry; finish is skipped for an activity that is already
        // finishing, so a duplicate entry does not finish it twice.
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        // Iterates over a copy because finishActivity removes from the list, which would otherwise
        // break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            finishActivity(activity);
        }
    }
}
