/*
 * Stand-in for the outside SDK's (com.at.skysdk) statistics record builder: storeAppAction keeps
 * one app action (such as 3, the app came to the foreground) with the time it happened, in order,
 * while statistics reporting (StaticsConfig.OPEN_REPORT) is on.
 */
package com.at.skysdk.db.helper;

import com.at.skysdk.constants.StaticsConfig;

import java.util.ArrayList;
import java.util.List;

public final class DataConstruct {
    /** Each stored action as {action, time in ms}. */
    public static final List<long[]> appActions = new ArrayList<>();

    private DataConstruct() {
    }

    public static void storeAppAction(int action) {
        if (!StaticsConfig.OPEN_REPORT) return;
        synchronized (appActions) {
            appActions.add(new long[]{action, System.currentTimeMillis()});
        }
    }
}
