package com.vallemex.devkeligia.app;

import java.util.List;

/**
 * Told when the activities or the history change. It may reweigh and reorder the activities.
 */
interface ActivityListObserver {
    /**
     * activities may be changed; historicalRecords is read-only.
     */
    void onActivityListChanged(List<ResolvedActivityInfo> activities, List<HistoricalRecord> historicalRecords);
}
