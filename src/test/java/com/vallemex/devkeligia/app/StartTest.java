/*
 * Finds the launcher activity as Android's launcher would, by resolving MAIN with the LAUNCHER
 * category inside the app's own package, instead of naming a class. The dashboard test waits until
 * every icon has loaded, then checks 12 cells whose titles match activity_000_titles in order and
 * whose icons are set. It prints each title to standard output. The tap test picks position 9 and
 * expects Gallery45067 to start.
 */
package com.vallemex.devkeligia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start: the launcher activity as Android's launcher finds it, and what it shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage keeps resolution inside this app, so another package's launcher activity
        // can't be picked.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(main, 0);
        // The class comes from the resolved manifest entry, so this fails if no activity declares
        // the launcher category.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        // visible() lays out the grid, so its children exist for the assertions.
        return Robolectric.buildActivity(type, main).setup().visible();
    }

    @Test
    public void dashboardShowsEveryGalleryWithItsIcon() throws Exception {
        Activity dashboard = launch().get();
        final GridView grid = (GridView) dashboard.findViewById(R.id.gridview);
        Ui.waitUntil(() -> Ui.allLoaded(grid, R.id.dashboard_thumbnail));
        String[] titles = dashboard.getResources().getStringArray(R.array.activity_000_titles);
        // Twelve galleries are expected, and cell i must show titles[i].
        assertEquals(12, grid.getChildCount());
        System.out.println("Dashboard (" + dashboard.getClass().getSimpleName() + "):");
        for (int i = 0; i < grid.getChildCount(); i++) {
            String shown = ((TextView) grid.getChildAt(i).findViewById(R.id.dashboard_title)).getText().toString();
            assertEquals(titles[i], shown);
            assertNotNull(((ImageView) grid.getChildAt(i).findViewById(R.id.dashboard_thumbnail)).getDrawable());
            System.out.println("  " + shown);
        }
    }

    @Test
    public void tapOpensThatGallery() throws Exception {
        Activity dashboard = launch().get();
        GridView grid = (GridView) dashboard.findViewById(R.id.gridview);
        // The tenth cell, position 9, is expected to open Gallery45067.
        grid.performItemClick(grid.getChildAt(9), 9, 9);
        assertEquals(Gallery45067.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
}
