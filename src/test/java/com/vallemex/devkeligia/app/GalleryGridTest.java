/*
 * Opens each of twelve gallery activities by class name, waits until every thumbnail has loaded,
 * and then checks the grid against its resources and the viewer that a tap starts. The wallpaper
 * test runs one gallery from each of four families through setWallpaper. Each family keeps its
 * pending request in a boolean field with its own name, so the caller passes a lambda that reads
 * it. The 45064 family is expected to show no info dialog while the request is pending; the others
 * show one.
 */
package com.vallemex.devkeligia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The gallery grids: thumbnails, a tap to the viewer, and Set as wallpaper from a long press. */
@RunWith(RobolectricTestRunner.class)
public class GalleryGridTest {
    /**
     * Each id builds both the activity class name and its resource names.
     */
    private static final String[] GALLERIES = {"45055", "45056", "45058", "45059", "45060", "45061",
        "45064", "45065", "45066", "45067", "45068", "45069"};

    @SuppressWarnings("unchecked")
    private static Activity open(String id) throws Exception {
        // The class is looked up by name, so an id without a matching GalleryNNNNN class fails
        // with ClassNotFoundException.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName("com.vallemex.devkeligia.app.Gallery" + id);
        Activity gallery = Robolectric.buildActivity(type).setup().visible().get();
        GridView grid = (GridView) gallery.findViewById(R.id.gridview);
        Ui.waitUntil(() -> Ui.allLoaded(grid, R.id.thumbnail));
        return gallery;
    }

    @Test
    public void everyGridShowsItsThumbnailsAndATapOpensItsViewer() throws Exception {
        for (String id : GALLERIES) {
            Activity gallery = open(id);
            GridView grid = (GridView) gallery.findViewById(R.id.gridview);
            // The array is found by name, so for example "45056" reads
            // Gallery45056_photo_index_files. A missing array gives id 0 and a lookup failure.
            int indexFiles = gallery.getResources().getStringArray(gallery.getResources().getIdentifier("Gallery" + id + "_photo_index_files", "array", gallery.getPackageName())).length;
            // The id is the assertion message, so a failure names the gallery.
            assertEquals(id, indexFiles, grid.getChildCount());
            // Position 2 is the third cell, and the viewer must receive 2 as index_position.
            grid.performItemClick(grid.getChildAt(2), 2, 2);
            Intent viewer = shadowOf(gallery).getNextStartedActivity();
            assertEquals("com.vallemex.devkeligia.app.Gallery" + id + "_Content", viewer.getComponent().getClassName());
            assertEquals(2, viewer.getIntExtra("index_position", -1));
        }
    }

    /** Long-presses photo 2, checks the request and the wallpaper, then sends the system's broadcast. */
    private static void setWallpaper(Activity gallery, Callable<Boolean> requested, boolean hasDialog) throws Exception {
        Ui.longPress((GridView) gallery.findViewById(R.id.gridview), 1, R.string.photo_context_menu_wallpaper);
        // The flag must be set straight after the menu pick, before any broadcast arrives.
        assertTrue(requested.call());
        assertNotNull(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        Dialog info = ShadowDialog.getLatestDialog();
        // A dialog that exists but is no longer showing counts as no dialog.
        assertEquals(hasDialog, info != null && info.isShowing());
        // The request ends only on this system broadcast. Idling lets the registered receiver run
        // before the toast and flag are checked.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
        assertFalse(requested.call());
        assertNull(shadowOf(gallery).getDialogById(0)); // removeDialog(0); Robolectric's leaves it showing

    }

    @Test
    public void setAsWallpaperEndsOnTheSystemBroadcastInEachFamily() throws Exception {
        // Each cast pins the concrete class, so the lambda can read that family's own field.
        Gallery45055 a = (Gallery45055) open("45055");
        setWallpaper(a, () -> a.wallpaperPending, true);
        Gallery45058 b = (Gallery45058) open("45058");
        setWallpaper(b, () -> b.wallpaperInProgress, true);
        Gallery45064 c = (Gallery45064) open("45064");
        setWallpaper(c, () -> c.wallpaperRequested, false);
        Gallery45067 d = (Gallery45067) open("45067");
        setWallpaper(d, () -> d.settingWallpaper, true);
    }
}
