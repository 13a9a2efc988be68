/*
 * Copies the model's records while holding model.lock, then writes the copy with no lock held, so
 * the file I/O never blocks the model. The file is opened in the app's private storage and written
 * as XML. Errors while opening, writing or closing are logged or ignored and are never thrown to
 * the caller.
 */
package com.vallemex.devkeligia.app;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a snapshot of the model's history to its file, in the form ReadHistoryTask reads:
 * {@code <historical-records><historical-record activity="pkg/cls" time=".." weight=".."/>...}.
 * Errors are logged.
 */
final class PersistHistoryTask implements Runnable {
    private final ActivityHistoryModel model;

    PersistHistoryTask(ActivityHistoryModel model) {
        this.model = model;
    }

    public final void run() {
        List<HistoricalRecord> records;
        synchronized (this.model.lock) {
            // Changes made after this copy are not in this write.
            records = new ArrayList<HistoricalRecord>(this.model.historicalRecords);
        }
        FileOutputStream out;
        try {
            // MODE_PRIVATE replaces the earlier contents instead of adding to them.
            out = this.model.context.openFileOutput(this.model.historyFileName, Context.MODE_PRIVATE);
        } catch (IOException e) {
            Log.e(ActivityHistoryModel.TAG, "Error opening history file " + this.model.historyFileName, e);
            return;
        }
        try {
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(out, "UTF-8");
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "historical-records");
            for (HistoricalRecord record : records) {
                serializer.startTag(null, "historical-record");
                // flattenToString gives "pkg/cls", which ReadHistoryTask turns back with
                // ComponentName.unflattenFromString.
                serializer.attribute(null, "activity", record.activity.flattenToString());
                serializer.attribute(null, "time", String.valueOf(record.time));
                // String.valueOf output is what Long.parseLong and Float.parseFloat read back.
                serializer.attribute(null, "weight", String.valueOf(record.weight));
                serializer.endTag(null, "historical-record");
            }
            serializer.endTag(null, "historical-records");
            serializer.endDocument();
        } catch (IOException e) {
            // A partly written file can stay behind; ReadHistoryTask logs it and keeps its records
            // in memory.
            Log.e(ActivityHistoryModel.TAG, "Error writing history file " + this.model.historyFileName, e);
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
