package com.vallemex.devkeligia.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

/**
 * Builds dialog 0 of the galleries and viewers: the wallpaper is being set.
 */
final class DialogFactory
{
	static Dialog createDialog(Activity activity)
	{
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage(activity.getString(R.string.setting_wallpaper));
		dialog.setIndeterminate(true);
		return dialog;
	}
}
