/*
 * Keeps one shared model per history file name: the activities that can handle an intent, plus a
 * list of weighted choice records. getInstance creates or reuses the instance and, on first use or
 * after records change, queues a ReadHistoryTask. Each choice made through createChooseIntent or
 * setDefaultActivity appends a record, trims the list and queues a PersistHistoryTask. Both task
 * kinds run on one shared single-thread executor, so they execute one at a time in the order
 * queued. Changes reach the ActivityListObserver first and then the registered DataSetObservers.
 */
package com.vallemex.devkeligia.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.DataSetObservable;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

class ActivityHistoryModel extends DataSetObservable {
    static final String TAG = ActivityHistoryModel.class.getSimpleName();
    private static final Object registryLock = new Object();
    /**
     * Keyed by the name exactly as passed in, before the .xml suffix is added, so "recents" and
     * "recents.xml" give two instances that both use the file name "recents.xml".
     */
    private static final Map<String, ActivityHistoryModel> registry = new HashMap<>();
    private static final Executor executor = Executors.newSingleThreadExecutor();
    final Context context;
    final String historyFileName;
    /**
     * Starts true so the first getInstance call queues a read; addHistoricalRecord sets it on each
     * append and clears it once a persist is queued.
     */
    boolean historicalRecordsChanged = true;
    final Object lock = new Object();
    private Intent intent;
    private final List<ResolvedActivityInfo> activities = new ArrayList<>();
    final List<HistoricalRecord> historicalRecords = new ArrayList<>();
    private ChooserInterceptor interceptor;
    private ActivityListObserver observer = new DefaultActivityListObserver();
    private int historyMaxSize = 50;
    /**
     * getInstance queues a read only while this and historicalRecordsChanged are both true, then
     * clears it; addHistoricalRecord sets it back after queuing a persist.
     */
    private boolean canReadHistoricalData = true;
    private boolean readHistoricalDataCalled = false;
    /**
     * Bound to the looper of the thread that first calls getInstance for this name.
     */
    final Handler handler = new Handler();

    private ActivityHistoryModel(Context context, String historyFileName) {
        this.context = context.getApplicationContext();
        // A null or empty name is kept as is, and such an instance never queues read or persist
        // tasks; otherwise "share" becomes "share.xml".
        if (TextUtils.isEmpty(historyFileName) || historyFileName.endsWith(".xml")) {
            this.historyFileName = historyFileName;
        } else {
            this.historyFileName = historyFileName + ".xml";
        }
    }

    public static ActivityHistoryModel getInstance(Context context, String historyFileName) {
        ActivityHistoryModel activityHistoryModel;
        synchronized (registryLock) {
            activityHistoryModel = registry.get(historyFileName);
            if (activityHistoryModel == null) {
                activityHistoryModel = new ActivityHistoryModel(context, historyFileName);
                registry.put(historyFileName, activityHistoryModel);
            }
            synchronized (activityHistoryModel.lock) {
                // Once a read is queued, later calls skip this branch until a persist has
                // re-enabled reading and the records change again.
                if (activityHistoryModel.canReadHistoricalData && activityHistoryModel.historicalRecordsChanged) {
                    activityHistoryModel.canReadHistoricalData = false;
                    activityHistoryModel.readHistoricalDataCalled = true;
                    if (!TextUtils.isEmpty(activityHistoryModel.historyFileName)) {
                        executor.execute(new ReadHistoryTask(activityHistoryModel));
                    }
                }
            }
        }
        return activityHistoryModel;
    }

    private boolean addHistoricalRecord(HistoricalRecord historicalRecord) {
        boolean add;
        synchronized (this.lock) {
            add = this.historicalRecords.add(historicalRecord);
            if (add) {
                this.historicalRecordsChanged = true;
                pruneHistoricalRecords();
                synchronized (this.lock) {
                    // Throws IllegalStateException unless getInstance has taken its read branch
                    // for this instance; the nested lock is the same monitor, which Java
                    // re-enters.
                    if (!this.readHistoricalDataCalled) {
                        throw new IllegalStateException("No preceding call to #readHistoricalData");
                    } else if (this.historicalRecordsChanged) {
                        this.historicalRecordsChanged = false;
                        this.canReadHistoricalData = true;
                        if (!TextUtils.isEmpty(this.historyFileName)) {
                            executor.execute(new PersistHistoryTask(this));
                        }
                    }
                }
                notifyActivityListChanged();
            }
        }
        return add;
    }

    final void notifyActivityListChanged() {
        synchronized (this.lock) {
            // Nothing is sent without an observer or with an empty activity list; the observer
            // gets the live activity list and a read-only view of the records.
            if (!(this.observer == null || this.activities.isEmpty())) {
                this.observer.onActivityListChanged(this.activities, Collections.unmodifiableList(this.historicalRecords));
                notifyChanged();
            }
        }
    }

    // Drops the oldest records once the history grows past its maximum size.
    final void pruneHistoricalRecords() {
        List<HistoricalRecord> records = this.historicalRecords;
        // Relies on records being appended oldest first: with the limit of 50 and 53 records,
        // excess is 3 and index 0 is removed three times. It takes no lock itself;
        // addHistoricalRecord calls it with lock held.
        int excess = records.size() - this.historyMaxSize;
        if (excess > 0) {
            this.historicalRecordsChanged = true;
            for (int i = 0; i < excess; i++) {
                records.remove(0);
            }
        }
    }

    final boolean markHistoricalRecordsChanged() {
        // Always returns true; only raises the flag that getInstance checks before queuing another
        // read.
        this.historicalRecordsChanged = true;
        return true;
    }

    public final int getActivityCount() {
        int size;
        synchronized (this.lock) {
            size = this.activities.size();
        }
        return size;
    }

    public final int getActivityIndex(ResolveInfo activity) {
        List<ResolvedActivityInfo> list = this.activities;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Matches by reference, so an equal but distinct ResolveInfo gives -1.
            if (list.get(i).resolveInfo == activity) {
                return i;
            }
        }
        return -1;
    }

    public final ResolveInfo getActivity(int position) {
        ResolveInfo resolveInfo;
        synchronized (this.lock) {
            resolveInfo = this.activities.get(position).resolveInfo;
        }
        return resolveInfo;
    }

    public final void setIntent(Intent intent) {
        synchronized (this.lock) {
            // Passing the same Intent object does nothing; a new one clears the list and
            // re-queries the package manager with no flags.
            if (this.intent != intent) {
                this.intent = intent;
                this.activities.clear();
                if (this.intent != null) {
                    List<ResolveInfo> queryIntentActivities = this.context.getPackageManager().queryIntentActivities(this.intent, 0);
                    int size = queryIntentActivities.size();
                    for (int i = 0; i < size; i++) {
                        this.activities.add(new ResolvedActivityInfo(queryIntentActivities.get(i)));
                    }
                    // If the query matched nothing the list is empty, so this call notifies
                    // nobody.
                    notifyActivityListChanged();
                    return;
                }
                // With a null intent the list stays empty, which notifyActivityListChanged would
                // skip, so DataSetObservable observers are told directly.
                notifyChanged();
            }
        }
    }

    public final void setChooserInterceptor(ChooserInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public final Intent createChooseIntent(int position) {
        ResolvedActivityInfo resolvedActivityInfo = this.activities.get(position);
        ComponentName componentName = new ComponentName(resolvedActivityInfo.resolveInfo.activityInfo.packageName, resolvedActivityInfo.resolveInfo.activityInfo.name);
        // The result is a copy of the current intent with its component pinned to the chosen
        // activity.
        Intent intent = new Intent(this.intent);
        intent.setComponent(componentName);
        if (this.interceptor != null) {
            // When the interceptor claims the choice, null is returned and no history record is
            // written.
            if (this.interceptor.shouldIntercept()) {
                return null;
            }
        }
        addHistoricalRecord(new HistoricalRecord(componentName, System.currentTimeMillis(), 1.0f));
        return intent;
    }

    public final ResolveInfo getDefaultActivity() {
        ResolveInfo resolveInfo;
        synchronized (this.lock) {
            if (this.activities.isEmpty()) {
                resolveInfo = null;
            } else {
                resolveInfo = this.activities.get(0).resolveInfo;
            }
        }
        return resolveInfo;
    }

    public final void setDefaultActivity(int position) {
        float weight;
        ResolvedActivityInfo chosen = this.activities.get(position);
        ResolvedActivityInfo first = this.activities.get(0);
        if (first != null) {
            // The weight lifts the chosen entry past the current first one: if the first has
            // weight 3 and the chosen one 1, the record gets 5 + (3 - 1) = 7.
            weight = 5.0f + (first.weight - chosen.weight);
        } else {
            weight = 1.0f;
        }
        addHistoricalRecord(new HistoricalRecord(new ComponentName(chosen.resolveInfo.activityInfo.packageName, chosen.resolveInfo.activityInfo.name), System.currentTimeMillis(), weight));
    }
}
