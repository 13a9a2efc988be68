package com.vallemex.devkeligia.app;

import java.util.List;

/**
 * Told when the activities or the history change. It may reweigh and reorder the activities.
 */
interface ActivityListObserver {
    /**
     * activities holds ResolvedActivityInfo and may be changed; historicalRecords holds
     * HistoricalRecord and is read-only.
     */
    void onActivityListChanged(List activities, List historicalRecords);
}
