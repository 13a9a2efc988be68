package com.vallemex.devkeligia.app;

import android.content.ComponentName;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the history file written by PersistHistoryTask into the model, then has the model
 * notify its observer on the handler's thread. A missing file leaves the model as it is; a
 * damaged one is logged and ignored.
 */
final class ReadHistoryTask implements Runnable {
    private final ActivityHistoryModel model;

    ReadHistoryTask(ActivityHistoryModel model) {
        this.model = model;
    }

    public final void run() {
        FileInputStream in;
        try {
            in = this.model.context.openFileInput(this.model.historyFileName);
        } catch (FileNotFoundException e) {
            return;
        }
        List<HistoricalRecord> records = new ArrayList<HistoricalRecord>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG || !"historical-record".equals(parser.getName())) {
                    continue;
                }
                ComponentName activity = ComponentName.unflattenFromString(parser.getAttributeValue(null, "activity"));
                if (activity == null) {
                    throw new IOException("Bad activity in history file");
                }
                records.add(new HistoricalRecord(activity, Long.parseLong(parser.getAttributeValue(null, "time")),
                        Float.parseFloat(parser.getAttributeValue(null, "weight"))));
            }
        } catch (Exception e) {
            // Parser errors, I/O errors and missing or malformed attributes all end up here.
            Log.e(ActivityHistoryModel.TAG, "Error reading history file " + this.model.historyFileName, e);
            return;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        synchronized (this.model.lock) {
            // A choice made before this task ran is in memory but not yet in the file: its
            // persist is queued behind this read. Such records are kept after the ones read.
            for (HistoricalRecord record : this.model.historicalRecords) {
                if (!contains(records, record)) {
                    records.add(record);
                }
            }
            this.model.historicalRecords.clear();
            this.model.historicalRecords.addAll(records);
            this.model.markHistoricalRecordsChanged();
        }
        this.model.handler.post(new Runnable() {
            public void run() {
                model.notifyActivityListChanged();
            }
        });
    }

    private static boolean contains(List<HistoricalRecord> records, HistoricalRecord record) {
        for (HistoricalRecord r : records) {
            if (r.time == record.time && r.weight == record.weight && r.activity.equals(record.activity)) {
                return true;
            }
        }
        return false;
    }
}
