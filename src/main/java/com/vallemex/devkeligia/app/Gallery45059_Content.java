/*
 * Shows the photos of gallery 45059 one per page in a ViewPager, starting at the position in the
 * "index_position" extra, and sets the shown photo as wallpaper from the app's assets. A tap
 * reaches onClick, which flips the text state and pushes it to the cached fragments around the
 * current page. A wallpaper request raises wallpaperInProgress and shows dialog 0, which
 * onCreateDialog builds and dismissInfoDialog removes. The change receiver is built with this
 * activity and must stay registered from onCreate until onDestroy.
 */
package com.vallemex.devkeligia.app;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.IOException;
import java.io.InputStream;

/** Photo viewer of gallery 45059: pages through the photos and sets the shown one as wallpaper. */
public class Gallery45059_Content extends SherlockFragmentActivity implements View.OnClickListener {
	/**
	 * The two flags start opposite and onClick keeps them opposite, so fragments get either (true,
	 * false) or (false, true).
	 */
	boolean controlsVisible = true;
	boolean displayMode = false;
	boolean wallpaperInProgress = false;
	/**
	 * -1 means no theme read yet; onCreate reads it once and onStart reuses it.
	 */
	int themeIndex = -1;
	private ViewPager pager;
	private Gallery45059PagerAdapter pagerAdapter;
	/**
	 * Static, so one helper is shared by every instance of this activity.
	 */
	private static HomeUpDelegate actionBarHelper = new HomeUpDelegate();
	private final BroadcastReceiver wallpaperChangeReceiver = new Gallery45059ContentWallpaperReceiver(this, (byte) 0);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_viewer);

		registerReceiver(wallpaperChangeReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));

		if (themeIndex == -1) themeIndex = ActionBarUtils.getThemeIndex(this);
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ActionBarUtils.setupActionBar(ab, false, actionBarHelper.shouldUseHomeAsUp(this, "gallery"));
			ActionBarUtils.applyTheme(ab, themeIndex);
		}

		pagerAdapter = new Gallery45059PagerAdapter(this, getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		// Without the extra the viewer opens on position 0.
		pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
	}

	/** A tap on the photo shows or hides the text; without text the photo is shown alone. */
	public void onClick(View view) {
		controlsVisible = !controlsVisible;
		displayMode = !controlsVisible;
		// The pager keeps the current page and its neighbours alive.
		int current = pager.getCurrentItem();
		// For current page 4 this updates pages 3, 4 and 5; a null result means that page has no
		// fragment to update.
		for (int i = current - 1; i <= current + 1; i++) {
			PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.getFragment(i);
			if (fragment != null) fragment.update(controlsVisible, displayMode);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.photo_viewer_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.set_wallpaper) {
			String[] files = getResources().getStringArray(R.array.Gallery45059_photo_files);
			// The receiver toasts and dismisses when the wallpaper changed broadcast arrives.
			wallpaperInProgress = true;
			// Flag and dialog are set before setStream so they are in place before the change
			// broadcast can arrive.
			showDialog(0);
			// The name at the current page index follows the folder prefix, e.g. page 2 uses
			// files[2]; try-with-resources closes the stream on success and failure.
			try (InputStream ims = getAssets().open("Gallery45059/gallery_386846_306266_45059/" + files[pager.getCurrentItem()])) {
				WallpaperManager.getInstance(this).setStream(ims);
			} catch (IOException e) {
				// A failed read brings no broadcast, so the dialog and flag are cleared here.
				dismissInfoDialog();
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			}
			return true;
		}
		// Short-circuit: the superclass sees the item only when ActionBarUtils does not handle it.
		return ActionBarUtils.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case 0:
				// Id 0 is the id that showDialog and removeDialog use.
				return DialogFactory.createDialog(this);
			default:
				return super.onCreateDialog(id);
		}
	}

	/** Ends a wallpaper request: removes the info dialog and clears the flag. */
	void dismissInfoDialog() {
		// removeDialog discards the dialog rather than hiding it, so the next showDialog(0) has
		// onCreateDialog build a fresh one.
		removeDialog(0);
		wallpaperInProgress = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reapplies the theme each time the activity becomes visible.
		ActionBarUtils.refreshTheme(getSupportActionBar(), themeIndex);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering a receiver that is not registered throws IllegalArgumentException, so this
		// relies on the registration in onCreate.
		unregisterReceiver(wallpaperChangeReceiver);
	}
}
