/*
 * Keeps a shared, unsynchronized list of live activities; adding twice stores duplicates, and
 * removal drops the first match.
 */
package com.lorvotro.caifa_android.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前存活的界面
 */
public class ActivityCollector {

    public static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
