package com.vallemex.devkeligia.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Sets up and colours the action bar, and takes Home up to the parent activity that the
 * manifest names.
 */
final class ActionBarUtils
{
	static int getThemeIndex(Context context)
	{
		return context.getResources().getInteger(R.integer.theme_index);
	}

	static void setupActionBar(ActionBar ab, boolean showLogo, boolean homeAsUp)
	{
		ab.setDisplayUseLogoEnabled(showLogo);
		ab.setDisplayHomeAsUpEnabled(homeAsUp);
		ab.setHomeButtonEnabled(homeAsUp);
	}

	/** Colours the bar with entry themeIndex of action_bar_colors. A null bar is left alone. */
	static void applyTheme(ActionBar ab, int themeIndex)
	{
		if (ab == null)
			return;
		TypedArray colors = ab.getThemedContext().getResources().obtainTypedArray(R.array.action_bar_colors);
		ab.setBackgroundDrawable(new ColorDrawable(colors.getColor(themeIndex, 0)));
		colors.recycle();
	}

	static void refreshTheme(ActionBar ab, int themeIndex)
	{
		applyTheme(ab, themeIndex);
	}

	/** Returns the parent activity that the manifest gives, or null. */
	static ComponentName findParent(Activity activity)
	{
		try
		{
			ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
			if (info.parentActivityName != null)
				return new ComponentName(activity, info.parentActivityName);
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}
		return null;
	}

	/** Home goes up to the parent and finishes the activity. Other items are left to the caller. */
	static boolean handleOptionsItem(Activity activity, MenuItem item)
	{
		if (item.getItemId() != android.R.id.home)
			return false;
		ComponentName parent = findParent(activity);
		if (parent != null)
			activity.startActivity(new Intent().setComponent(parent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		activity.finish();
		return true;
	}
}
