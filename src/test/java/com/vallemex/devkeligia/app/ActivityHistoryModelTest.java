/*
 * Checks that the activity history model lists the activities resolved for a share intent, targets
 * a chosen one, moves a chosen or default activity to the front, keeps that order across
 * instances, and records nothing when an interceptor takes the choice. setUp registers two
 * activities, First then Second, for one action under one package, so every model starts with
 * First at index 0. Each test builds its model through model() under its own history name. The
 * persistence test expects the names "persist" and "persist.xml" to reach the same stored history.
 */
package com.vallemex.devkeligia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityHistoryModelTest {
    private static final String PKG = "com.example.share";
    private final Intent intent = new Intent("com.vallemex.test.SHARE");
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Registration order sets the resolved order, which listsResolvedActivities pins as First
        // at 0 and Second at 1.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, info("First"));
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, info("Second"));
    }

    /**
     * Only the package and class name are filled in, because those are the only fields the
     * assertions read.
     */
    private static ResolveInfo info(String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = PKG;
        info.activityInfo.name = PKG + "." + name;
        return info;
    }

    /**
     * Every test goes through here, so each model has the shared intent set before anything is
     * read from it.
     */
    private ActivityHistoryModel model(String name) {
        ActivityHistoryModel model = ActivityHistoryModel.getInstance(context, name);
        model.setIntent(intent);
        return model;
    }

    private static String defaultName(ActivityHistoryModel model) {
        return model.getDefaultActivity().activityInfo.name;
    }

    @Test
    public void listsResolvedActivities() {
        ActivityHistoryModel model = model("list");
        assertEquals(2, model.getActivityCount());
        assertEquals(PKG + ".First", model.getActivity(0).activityInfo.name);
        assertEquals(PKG + ".Second", model.getActivity(1).activityInfo.name);
    }

    @Test
    public void chooseIntentTargetsAndRecordsActivity() {
        ActivityHistoryModel model = model("choose");
        // Index 1 is Second in the registered order, so the returned intent must name that class
        // and keep the original action.
        Intent chosen = model.createChooseIntent(1);
        assertEquals(PKG + ".Second", chosen.getComponent().getClassName());
        assertEquals(intent.getAction(), chosen.getAction());
        // The main looper is idled before the default is checked, so the choice is expected to be
        // recorded only once posted work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PKG + ".Second", defaultName(model));
    }

    @Test
    public void setDefaultActivityPutsItFirst() {
        ActivityHistoryModel model = model("default");
        ResolveInfo second = model.getActivity(1);
        model.setDefaultActivity(1);
        assertEquals(second, model.getDefaultActivity());
        assertEquals(0, model.getActivityIndex(second));
    }

    @Test
    public void otherSpellingReadsPersistedHistory() throws Exception {
        // Writes under "persist"; the reread below uses the other spelling and must see Second
        // first.
        model("persist").setDefaultActivity(1);
        ActivityHistoryModel reread = model("persist.xml");
        // The history is read back in the background, so the test polls for up to 5 seconds rather
        // than reading once.
        Ui.waitUntil(() -> defaultName(reread).endsWith("Second"));
        assertEquals(PKG + ".Second", defaultName(reread));
        // Moving Second to the front shifts First down to index 1.
        assertEquals(PKG + ".First", reread.getActivity(1).activityInfo.name);
    }

    @Test
    public void interceptedChoiceIsNotRecorded() {
        ActivityHistoryModel model = model("intercept");
        model.setChooserInterceptor(new ChooserInterceptor() {
            public boolean shouldIntercept() {
                return true;
            }
        });
        // A true interceptor makes createChooseIntent return null instead of an intent.
        assertNull(model.createChooseIntent(1));
        shadowOf(Looper.getMainLooper()).idle();
        // Even after idling, First is still the default, so the intercepted choice left the order
        // untouched.
        assertEquals(PKG + ".First", defaultName(model));
    }
}
