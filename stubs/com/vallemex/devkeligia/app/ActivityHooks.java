package com.vallemex.devkeligia.app;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the outside ad banner and analytics service: the lifecycle calls that the
 * activities make are accepted and do nothing. No job of the app rests on them.
 */
final class ActivityHooks
{
	static void attach(Activity activity, LinearLayout layout) {}

	static void started(Activity activity) {}

	static void resumed(Activity activity) {}

	static void beforePause() {}

	static void paused(Activity activity) {}

	static void stopped() {}

	static void backPressed(Activity activity) {}

	static void destroyed(Activity activity) {}
}
