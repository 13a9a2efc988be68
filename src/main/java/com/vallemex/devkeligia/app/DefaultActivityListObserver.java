package com.vallemex.devkeligia.app;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gives each activity the sum of the weights of its history records, then sorts the list so the
 * heaviest comes first. Records for activities not in the list are ignored.
 */
final class DefaultActivityListObserver implements ActivityListObserver {

    public final void onActivityListChanged(List<ResolvedActivityInfo> activities, List<HistoricalRecord> historicalRecords) {
        Map<ComponentName, ResolvedActivityInfo> byName = new HashMap<ComponentName, ResolvedActivityInfo>();
        for (int i = 0; i < activities.size(); i++) {
            ResolvedActivityInfo info = activities.get(i);
            info.weight = 0.0f;
            ActivityInfo activityInfo = info.resolveInfo.activityInfo;
            byName.put(new ComponentName(activityInfo.packageName, activityInfo.name), info);
        }
        for (int i = 0; i < historicalRecords.size(); i++) {
            HistoricalRecord record = historicalRecords.get(i);
            ResolvedActivityInfo info = byName.get(record.activity);
            if (info != null) {
                info.weight += record.weight;
            }
        }
        Collections.sort(activities);
    }
}
