/*
 * Exercises four photo viewers, one of each family, through their ViewPager: page text, tap and
 * pinch on the photo, and Set as wallpaper with its success broadcast and its failure path. open()
 * starts a viewer at an index_position and idles the main looper so its pages exist. page()
 * reaches the live fragment through whichever adapter class the viewer uses. VIEWERS and FLAGS run
 * in parallel, and flag() reads by reflection the boolean field that marks a pending wallpaper
 * request. FailingWallpaperManager is swapped in by @Config for the last test only, so that
 * setting the wallpaper throws.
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
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.shadows.ShadowToast;

/** The photo viewers, one gallery of each family. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {
    /**
     * Order matters: index i here pairs with FLAGS[i]. Index 2, Gallery45061_Content, is the
     * family expected to show no dialog.
     */
    private static final Class<?>[] VIEWERS = {Gallery45055_Content.class, Gallery45058_Content.class, Gallery45061_Content.class, Gallery45067_Content.class};
    private static final String[] FLAGS = {"wallpaperPending", "wallpaperInProgress", "wallpaperRequested", "settingWallpaper"};

    private static Activity open(Class<?> viewer, int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), viewer).putExtra("index_position", index);
        // The unchecked cast of Class<?> is needed because buildActivity wants an Activity
        // subclass.
        Activity activity = (Activity) Robolectric.buildActivity((Class<Activity>) viewer, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The live page at the position, through the viewer's own adapter. */
    private static View page(Activity activity, int position) {
        Object a = ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        // Any adapter not matched earlier is cast to Gallery45067PagerAdapter, so a viewer with
        // another adapter class fails here with ClassCastException.
        Fragment f = a instanceof Gallery45055ContentPagerAdapter ? ((Gallery45055ContentPagerAdapter) a).getFragment(position)
                : a instanceof Gallery45058PagerAdapter ? ((Gallery45058PagerAdapter) a).getFragment(position)
                : a instanceof Gallery45061ContentPagerAdapter ? ((Gallery45061ContentPagerAdapter) a).getCachedFragment(position)
                : ((Gallery45067PagerAdapter) a).getFragment(position);
        return f.getView();
    }

    private static String[] array(Activity activity, String name) {
        // Gallery45058_Content becomes Gallery45058, so asking for "titles" looks up
        // Gallery45058_photo_titles.
        String n = activity.getClass().getSimpleName().replace("_Content", "");
        return activity.getResources().getStringArray(activity.getResources().getIdentifier(n + "_photo_" + name, "array", activity.getPackageName()));
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static boolean flag(Activity activity, int family) throws Exception {
        // getDeclaredField doesn't search superclasses, so the flag must be declared on the viewer
        // class itself.
        return activity.getClass().getDeclaredField(FLAGS[family]).getBoolean(activity);
    }

    /**
     * Builds one pointer per x, with ids 0 to n-1, all at y 100. For example, touch(ACTION_MOVE,
     * 50, 250) moves two pointers to x 50 and x 250.
     */
    private static MotionEvent touch(int action, float... xs) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 100;
            coords[i].pressure = 1;
        }
        // Times, meta and button state, device id and edge flags are 0, precision is 1, and the
        // source is the touchscreen.
        return MotionEvent.obtain(0, 0, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    private static void send(View view, MotionEvent... events) {
        for (MotionEvent e : events) view.dispatchTouchEvent(e);
        // Idling after the whole sequence lets work the view posts in response run before the
        // assertions.
        idle();
    }

    @Test
    public void showsThePhotoWithTitleAndCaptionAndPagesToTheNext() throws Exception {
        for (Class<?> viewer : VIEWERS) {
            // Opening at 1 puts pages 0 and 2 beside the current one, and the ViewPager's default
            // offscreen limit of 1 keeps both alive.
            Activity activity = open(viewer, 1);
            String[] titles = array(activity, "titles"), captions = array(activity, "captions");
            ImageView photo = (ImageView) page(activity, 1).findViewById(R.id.photo);
            // The photo loads in the background, so the test waits for its drawable.
            Ui.waitUntil(() -> photo.getDrawable() != null);
            assertEquals(titles[1], text(page(activity, 1), R.id.photo_title));
            assertEquals(captions[1], text(page(activity, 1), R.id.photo_caption));

            ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
            // Idling lets the pager build page 2 before its text is read.
            idle();
            assertEquals(titles[2], text(page(activity, 2), R.id.photo_title));
            assertEquals(captions[2], text(page(activity, 2), R.id.photo_caption));
        }
    }

    @Test
    public void aTapHidesAndShowsTheTextAndAPinchZoomsWithoutToggling() {
        for (Class<?> viewer : VIEWERS) {
            Activity activity = open(viewer, 1);
            View photo = page(activity, 1).findViewById(R.id.photo);
            send(photo, touch(MotionEvent.ACTION_DOWN, 100), touch(MotionEvent.ACTION_UP, 100));
            // One tap must hide the text on the current page and on its neighbours, and put the
            // window in fullscreen.
            assertEquals(View.GONE, page(activity, 1).findViewById(R.id.photo_text).getVisibility());
            assertEquals(View.GONE, page(activity, 0).findViewById(R.id.photo_text).getVisibility());
            assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
            send(photo, touch(MotionEvent.ACTION_DOWN, 100), touch(MotionEvent.ACTION_UP, 100));
            // The second tap is checked on the other neighbour, so the restore reaches every live
            // page and clears fullscreen.
            assertEquals(View.VISIBLE, page(activity, 2).findViewById(R.id.photo_text).getVisibility());
            assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        Activity activity = open(Gallery45055_Content.class, 0);
        View photo = page(activity, 0).findViewById(R.id.photo);
        // The pointer index goes in the upper bits of the action: ACTION_POINTER_DOWN (5) with
        // index 1 shifted by 8 gives 0x105.
        int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int secondUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // The fingers start 100 px apart (100 and 200) and move to 200 px apart (50 and 250). That
        // doubles the spread, so the expected scale is 2.
        send(photo, touch(MotionEvent.ACTION_DOWN, 100), touch(second, 100, 200), touch(MotionEvent.ACTION_MOVE, 50, 250),
                touch(secondUp, 50, 250), touch(MotionEvent.ACTION_UP, 50));
        assertEquals(2f, photo.getScaleX(), 0.001f);
        assertEquals(2f, photo.getScaleY(), 0.001f);
        // The text stays visible, so a pinch must not count as a tap.
        assertEquals(View.VISIBLE, page(activity, 0).findViewById(R.id.photo_text).getVisibility());
    }

    @Test
    public void setAsWallpaperSetsTheCurrentPhotoAndTheBroadcastEndsTheRequest() throws Exception {
        for (int family = 0; family < VIEWERS.length; family++) {
            // Toasts are cleared so a toast from an earlier viewer can't affect this one's checks.
            ShadowToast.reset();
            Activity activity = open(VIEWERS[family], 2);
            shadowOf(activity).clickMenuItem(R.id.set_wallpaper);
            idle();
            String name = VIEWERS[family].getName();
            // The class name is the assertion message, so a failure names the viewer.
            assertNotNull(name, shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
            // The request flag stays set after the bitmap is written, until the broadcast arrives.
            assertTrue(name, flag(activity, family));
            assertFalse(ShadowToast.showedToast(activity.getString(R.string.failed_to_set_wallpaper)));
            Dialog dialog = shadowOf(activity).getDialogById(0);
            // The menu-rebuild family (45061) has no dialog.
            assertEquals(name, family != 2, dialog != null && dialog.isShowing());

            // Idling runs the receiver, which must show the success toast and clear the flag.
            activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            idle();
            assertEquals(activity.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
            assertFalse(name, flag(activity, family));
            // Robolectric's removeDialog forgets the dialog without dismissing it.
            assertNull(name, shadowOf(activity).getDialogById(0));
        }
    }

    /** A wallpaper service that can't take the photo. */
    @Implements(WallpaperManager.class)
    public static class FailingWallpaperManager extends ShadowWallpaperManager {
        @Implementation
        @Override
        protected int setStream(InputStream stream, Rect crop, boolean backup, int which) {
            // The shadow's signature declares no IOException, so raise throws it unchecked. The
            // viewer's call then fails as the real service's would.
            return PhotoViewerTest.<RuntimeException>raise(new IOException("refused"));
        }
    }

    /** Throws the checked exception that the real service may throw, past the shadow's signature. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> int raise(Throwable e) throws T {
        // The cast to T is erased at runtime, so the checked exception passes through unchanged
        // while the compiler sees RuntimeException.
        throw (T) e;
    }

    @Test
    @Config(shadows = FailingWallpaperManager.class)
    public void aFailedSetToastsAndEndsTheRequest() throws Exception {
        // Only the 45058 family's failure path is checked, starting at photo 0.
        Gallery45058_Content activity = (Gallery45058_Content) open(Gallery45058_Content.class, 0);
        shadowOf(activity).clickMenuItem(R.id.set_wallpaper);
        // The failure toast must appear without any broadcast being sent.
        assertEquals(activity.getString(R.string.failed_to_set_wallpaper), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.wallpaperInProgress);
        // The failure ends the request too: the flag is cleared and dialog 0 is gone.
        assertNull(shadowOf(activity).getDialogById(0));
    }
}
