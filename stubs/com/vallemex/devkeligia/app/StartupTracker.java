package com.vallemex.devkeligia.app;

import android.app.Activity;

/**
 * Stand-in for the outside launch analytics service: a launch is accepted and nothing is sent.
 */
final class StartupTracker
{
	static void track(Activity activity) {}
}
