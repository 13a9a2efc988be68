package com.vallemex.devkeligia.app;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;

import java.io.IOException;
import java.io.InputStream;

/** Gallery activity that shows the photos in a grid and lets the user set them as wallpaper. */
public class Gallery45069 extends SherlockActivity {
	Gallery45069GridAdapter galleryAdapter;
	int themeIndex = -1;
	private boolean wallpaperAllowed = !WallpaperPolicy.isDisabled();
	boolean settingWallpaper = false;
	int thumbnailSize = 0;
	private static HomeUpDelegate actionBarHelper = new HomeUpDelegate();
	private final BroadcastReceiver wallpaperChangeReceiver = new Gallery45069WallpaperReceiver(this, (byte) 0);

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_index_gallery45069);

		//register a receiver to detect when the user changes wallpaper
		registerReceiver(wallpaperChangeReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));

		//get theme settings
		if (themeIndex == -1) themeIndex = ActionBarUtils.getThemeIndex(this);
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ActionBarUtils.setupActionBar(ab, false, actionBarHelper.shouldUseHomeAsUp(this, "gallery"));
			ActionBarUtils.applyTheme(ab, themeIndex);
		}

		//set up the grid view for gallery
		GridView gridview = (GridView) findViewById(R.id.gridview);
		if (gridview != null) {
			//a third of the shorter screen side, then shrunk to fill the width evenly
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			thumbnailSize = Math.min((display.getWidth() / 3), (display.getHeight() / 3));
			int numGridColumns = display.getWidth() / thumbnailSize;
			if (numGridColumns < (double) display.getWidth() / thumbnailSize) {
				numGridColumns++;
			}
			thumbnailSize = display.getWidth() / numGridColumns - 4;

			galleryAdapter = new Gallery45069GridAdapter(this, this);
			gridview.setNumColumns(numGridColumns);
			gridview.setAdapter(galleryAdapter);
			if (wallpaperAllowed) {
				registerForContextMenu(gridview);
			}
			gridview.setOnItemClickListener(new Gallery45069ItemClickListener(this));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.default_options_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		// the item id carries the grid position
		menu.add(1, ((AdapterView.AdapterContextMenuInfo) menuInfo).position, 0, R.string.photo_context_menu_wallpaper);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getGroupId() != 1) {
			return super.onContextItemSelected(item);
		}
		String fileName = "Gallery45069/gallery_386846_306266_45069/" + getResources().getStringArray(R.array.Gallery45069_photo_files)[item.getItemId()];
		// the receiver knows by the flag that this activity changed the wallpaper
		settingWallpaper = true;
		showDialog(0);
		try (InputStream ims = getAssets().open(fileName)) {
			WallpaperManager.getInstance(this).setStream(ims);
		} catch (IOException e) {
			dismissInfoDialog();
			Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		return (ActionBarUtils.handleOptionsItem(this, item) || super.onOptionsItemSelected(item));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 0) {
			return DialogFactory.createDialog(this);
		}
		return super.onCreateDialog(id);
	}
	@Override
	protected void onStart() {
		super.onStart();
		ActionBarUtils.refreshTheme(getSupportActionBar(), themeIndex);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperChangeReceiver);
	}

	/** Ends a wallpaper request: removes the info dialog and clears the flag. */
	void dismissInfoDialog() {
		removeDialog(0);
		settingWallpaper = false;
	}
}
