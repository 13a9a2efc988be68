package com.vallemex.devkeligia.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowAlertDialog;

/** Waits for background image loads, and picks items from a long-press context menu. */
final class Ui {
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        assertTrue("timed out", condition.call());
    }

    /** True once every cell of the grid shows its loaded image. */
    static boolean allLoaded(ViewGroup grid, int imageId) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView image = (ImageView) grid.getChildAt(i).findViewById(imageId);
            if (image.getDrawable() == null || image.getTag() != null) return false;
        }
        return grid.getChildCount() > 0;
    }

    /** Long-presses the cell at the position and taps the context menu item with that title. */
    static void longPress(AdapterView<?> grid, int position, int titleId) {
        grid.getChildAt(position).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView items = menu.getListView();
        String title = grid.getContext().getString(titleId);
        for (int i = 0; i < items.getCount(); i++) {
            if (title.equals(items.getAdapter().getItem(i).toString())) {
                items.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }
}
