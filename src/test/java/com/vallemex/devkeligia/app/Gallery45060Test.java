/*
 * Drives the Gallery45060 activity: open() builds and shows it, then waits until every grid cell
 * has its thumbnail, and each test continues from there through a long-press context menu or the
 * home menu item. Sharing is checked end to end by reading the streamed content URI back and
 * comparing it byte for byte with the asset PHOTO. Set as wallpaper runs against LegacyMediaStore,
 * so the export can add a row and the copied file can be read from the public Pictures directory.
 * The last test drives ImageFetcher and ImageLoadTask directly, without opening any gallery.
 */
package com.vallemex.devkeligia.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Gallery45060's grid, share, set-as and Home, and the thumbnail loading they rest on. */
@RunWith(RobolectricTestRunner.class)
public class Gallery45060Test {
    /**
     * The asset behind grid position 1, which both long-press tests pick.
     */
    private static final String PHOTO = "Gallery45060/gallery_386846_306266_45060/photo2.jpg";

    private Gallery45060 gallery;
    private GridView grid;

    private void open() throws Exception {
        // visible() attaches the window so the grid lays out its cells, which allLoaded and
        // getChildAt depend on.
        gallery = Robolectric.buildActivity(Gallery45060.class).setup().visible().get();
        grid = (GridView) gallery.findViewById(R.id.gridview);
        // A cell counts as loaded only once its image has a drawable and its tag is null. The wait
        // idles the main looper and retries every 10 ms for up to 5 seconds.
        Ui.waitUntil(() -> Ui.allLoaded(grid, R.id.thumbnail));
    }

    private byte[] asset(String path) throws Exception {
        try (InputStream in = gallery.getAssets().open(path)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void showsItsThumbnails() throws Exception {
        open();
        // One child per entry of the index array means every thumbnail is laid out at once, not
        // just a scrolled part.
        assertEquals(gallery.getResources().getStringArray(R.array.Gallery45060_photo_index_files).length, grid.getChildCount());
    }

    @Test
    public void shareStreamsTheAssetThroughTheProvider() throws Exception {
        open();
        Ui.longPress(grid, 1, R.string.photo_context_menu_share);
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and that intent carries the content
        // URI in EXTRA_STREAM.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The type comes from the app's own provider answering for that URI.
        assertEquals("image/jpeg", gallery.getContentResolver().getType(stream));
        try (InputStream in = gallery.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(asset(PHOTO), in.readAllBytes());
        }
    }

    /** The media store of a device where the app may name the file it adds (legacy storage). */
    public static class LegacyMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        /**
         * Every insert answers with row id 1 appended to the given URI, and query always returns
         * null.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 1); }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void setAsWallpaperExportsThePhotoAndOffersSetAs() throws Exception {
        // Registered under the media store authority before the long press, so the export's insert
        // lands in LegacyMediaStore.
        Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
        open();
        Ui.longPress(grid, 1, R.string.photo_context_menu_wallpaper);
        // The export is expected under a fixed folder and file name in the public Pictures
        // directory, whichever photo was picked.
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Craft Room Design Ideas/wallpaper.jpg");
        assertArrayEquals(asset(PHOTO), Files.readAllBytes(copy.toPath()));
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped intent is ATTACH_DATA, the set-as request offered through the chooser.
        assertEquals(Intent.ACTION_ATTACH_DATA, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void homeGoesUpToTheDashboard() throws Exception {
        open();
        shadowOf(gallery).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Dashboard_000.class.getName(), up.getComponent().getClassName());
        // FLAG_CLEAR_TOP is tested as a bit, so other flags on the intent don't affect the check.
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void lateImageStaysOffARecycledCellAndCacheHitsReturnAtOnce() throws Exception {
        // The path belongs to another gallery; the test needs nothing from the Gallery45060
        // activity itself.
        ImageFetcher fetcher = ImageFetcher.getInstance(RuntimeEnvironment.getApplication());
        String path = "Gallery45069/gallery_386846_306266_45069/photo3.jpg";
        ImageView cell = new ImageView(RuntimeEnvironment.getApplication());
        // The cell's tag names the path it currently wants, the value the finished load is
        // compared against.
        cell.setTag(path);
        ImageLoadTask first = new ImageLoadTask(cell, path);
        // Null means a cache miss, and the task is left to load in the background.
        assertNull(fetcher.fetch(path, first));
        cell.setTag("another/photo.jpg"); // recycled for another position meanwhile
        Ui.waitUntil(() -> first.getStatus() == AsyncTask.Status.FINISHED);
        // The load finished after the cell was retagged, so no image may be set on it.
        assertNull(cell.getDrawable());

        ImageLoadTask second = new ImageLoadTask(cell, path);
        // The path is now cached, so fetch returns the image directly, and the second task is
        // never started and stays PENDING.
        assertNotNull(fetcher.fetch(path, second));
        assertEquals(AsyncTask.Status.PENDING, second.getStatus());
    }
}
