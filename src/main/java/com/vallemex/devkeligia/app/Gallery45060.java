package com.vallemex.devkeligia.app;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.view.ContextMenu;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Gallery activity that shows the photos in a grid and lets the user set them as wallpaper or share them. */
public class Gallery45060 extends SherlockActivity {
	Gallery45060ImageAdapter galleryAdapter;
	int themeIndex = -1;
	private int pendingIndex = -1;
	private boolean wallpaperAllowed = !WallpaperPolicy.isDisabled();
	private boolean shareAllowed = true;
	boolean wallpaperInProgress = false;
	int galleryItemSize = 0;
	private int numGridColumns = 0;
	private static HomeUpDelegate actionBarHelper = new HomeUpDelegate();
    private final BroadcastReceiver wallpaperChangeReceiver = new Gallery45060WallpaperReceiver();
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_index_gallery45060);

		//register a receiver to detect when the user changes wallpaper
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // This receiver is registered in onCreate and unregistered in onDestroy; both must stay
        // paired to the activity lifetime.
        registerReceiver(wallpaperChangeReceiver, filter);
		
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
    		
    		//detect screen size in order to make image thumbnails
    		WindowManager window = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	        Display display = window.getDefaultDisplay();
	        // Each thumbnail starts as a third of the shorter screen side, so at least three fit
	        // across. For example, a 500x700 display gives min(166, 233) = 166.
	        galleryItemSize = Math.min((display.getWidth() / 3), (display.getHeight() / 3));
	        
	        //work out how many columns are needed to fill the screen width
	        numGridColumns = display.getWidth() / galleryItemSize;
	        // Rounds the column count up when the width does not divide evenly, so the columns
	        // fill the width. For example, 500 / 166 = 3 in integer math but 3.01 as a double, so
	        // there are 4 columns.
	        if (numGridColumns < (double) display.getWidth() / galleryItemSize) {
	    	    numGridColumns++;
	        }
	        // Shrinks each item to fit the final column count, with 4 px less for spacing. For
	        // example, 500 / 4 - 4 = 121. The size is settled before the adapter below is created.
	        galleryItemSize = display.getWidth() / numGridColumns - 4;
	        
	        galleryAdapter = new Gallery45060ImageAdapter(this, this);

	        gridview.setNumColumns(numGridColumns);
	        gridview.setAdapter(galleryAdapter);
	        // The context menu is registered only if at least one action is enabled, so otherwise
	        // a long press shows nothing.
	        if ((wallpaperAllowed) || (shareAllowed)) {
	        	registerForContextMenu(gridview);
	        }
	        gridview.setOnItemClickListener(new Gallery45060ItemClickListener(this));     
		}

        //get the top level layout
   		LinearLayout pageLayout = (LinearLayout) findViewById(R.id.contentLayout);
   		ActivityHooks.attach(this, pageLayout);
   		
        StartupTracker.track(this);

	}
	
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		if (inflater != null) {
			inflater.inflate(R.menu.default_options_menu, menu);
		}
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		if (wallpaperAllowed) {
			// The group id picks the action (1 = wallpaper, 3 = share) and the item id carries the
			// grid position, which onContextItemSelected uses as the photo index.
			menu.add(1, info.position, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareAllowed) {
			menu.add(3, info.position, 0, R.string.photo_context_menu_share);
		}
	}
    
    @Override
	public boolean onContextItemSelected(MenuItem item) {
    	// This is the grid position stored as the item id in onCreateContextMenu.
    	int id = item.getItemId();
    	
    	//if this context has a photo, do photo things
    	if (id != -1) {
    		switch (item.getGroupId()) {
    			case 1: { // Set as wallpaper
    				if ((wallpaperAllowed) && (wallpaperAllowed)) {
	    				// Below API 9, unless the fallback prefers the chooser, the asset is
	    				// streamed straight into WallpaperManager instead of being handed to
	    				// another activity.
	    				if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && !WallpaperFallback.preferChooser()) {
						    //get input stream from asset file and write it to wallpaper file
						    String fileName = getPhotoAssetPath(id);
						    if (fileName != "") {
						    	// The flag is set before setStream so that the receiver, on
						    	// the ACTION_WALLPAPER_CHANGED broadcast, knows this activity
						    	// caused the change.
						    	wallpaperInProgress = true;
						    	try (InputStream ims = getResources().getAssets().open(fileName)) {
							        WallpaperManager.getInstance(this).setStream(ims);
							    } catch (IOException e) {
							    	// The flag is cleared on failure so a later wallpaper change
							    	// made elsewhere shows no toast.
							    	wallpaperInProgress = false;
							    	Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
							    }
						    }
					    } else {
					    	//export the image
					    	if (wallpaperAllowed) {
					    		String fileName = getPhotoAssetPath(id);
					    		if (fileName != "") {
					    			//export the image
						    		Uri imageUri = exportPhoto(id, wallpaperAllowed);
						    		File imageFile = new File(imageUri.getPath());
						    		//get the URI for the image in media store so that we can set wallpaper
							    	String imagePath = imageFile.getAbsolutePath(); 
							    	Uri mediaUri = null;
							    	ContentResolver resolver = getContentResolver();
							    	// The scan requested in exportPhoto runs asynchronously, so
							    	// the row may not exist yet. It is reused if found, otherwise
							    	// inserted.
							    	Cursor imageCursor = resolver.query(Media.EXTERNAL_CONTENT_URI, new String[]{Media._ID}, Media.DATA + "=? ", new String[] {imagePath}, null);
							    	if(imageCursor != null && imageCursor.moveToFirst()){
							    		int mediaId = imageCursor.getInt(imageCursor.getColumnIndex(Media._ID));
							    		mediaUri = Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, String.valueOf(mediaId));
							    	} else if (imageFile.exists() ) {
							    		ContentValues values = new ContentValues();
						                values.put(Media.DATA, imagePath);
						                // If neither a row nor the file exists, mediaUri stays
						                // null and no chooser is started.
						                mediaUri = resolver.insert(Media.EXTERNAL_CONTENT_URI, values);
							    	}
							    	if (imageCursor != null) {
							    		imageCursor.close();
							    	}
							    	
							    	//hand off image to system so user can choose to set as wallpaper
							    	if (mediaUri != null) {
							    		Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
							    		setAsIntent.setDataAndType(mediaUri, "image/*");
							    		// The type is given both on the data and as a "mimeType"
							    		// extra, for receivers that read either.
							    		setAsIntent.putExtra("mimeType", "image/*");
							    		Intent chooser = Intent.createChooser(setAsIntent, getString(R.string.set_as_chooser_title));
							    		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							    		try {
							    			startActivity(chooser);
							    		} catch (ActivityNotFoundException e) {
							    			//no activity can take the image: use the alternative if there is one,
							    			//otherwise set the wallpaper directly
							    			if (WallpaperFallback.useAlternative()) {
							    				WallpaperFallback.startAlternative(this);
							    			} else {
							    				try {
												    //get input stream from asset file and write it to wallpaper file
												    if (fileName != "") {
												    	wallpaperInProgress = true;
												    	try (InputStream ims = getResources().getAssets().open(fileName)) {
													        WallpaperManager.getInstance(this).setStream(ims);
													    } catch (IOException ioe) {
													    	wallpaperInProgress = false;
													    	Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
													    }
												    }
							    			    } catch (NullPointerException npe) {
							    			    }
							    			}
							    		}
							    	}
					    		}
					    	}
					    }
					}
					break;
		    	}
		    	case 2:
		    		break;
		    	case 3: { // Share photo
		    		if (shareAllowed) {
	    				if (shareAllowed) {
		    				Intent emailIntent = null;
		    				Intent sendIntent = new Intent(Intent.ACTION_SEND);
		    				sendIntent.setType("image/jpeg");
		    				//Add the URI to the image to the item, instead of EXTRA_TEXT
						    String actualAssetPath = getPhotoAssetPath(id);
						    if (actualAssetPath != "") {
						    	// The path after the provider authority is the asset path itself,
						    	// so the provider must resolve it relative to the assets.
						    	Uri uri = Uri.parse("content://com.vallemex.devkeligia.app.provider.FileAssetProvider/" + actualAssetPath);
			    				sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
			    				
			    				emailIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
		    				}
			    			if (emailIntent != null) {
			    				startActivity(emailIntent);
			    			}
			    		}
					}
					break;
		    	}
		    	default:
		    		return super.onContextItemSelected(item);
			}
	    	// Groups 1 to 3 report the item as handled even when no action was taken.
	    	return true;
    	} else {
    		return super.onContextItemSelected(item);
    	}
    }
    
    @Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		// Handle item selection
    	return (ActionBarUtils.handleOptionsItem(this, item) || super.onOptionsItemSelected(item));
    }
    
    @Override
	public void onBackPressed() {
      // The hook runs before super, which may finish the activity.
      ActivityHooks.backPressed(this);
	  super.onBackPressed();
    }

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch(id) {
			case 0:
				dialog = DialogFactory.createDialog(this);
				break;
			default:
				dialog = super.onCreateDialog(id);
		}
		return dialog;
	}
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

    @Override
    protected void onStart() {
      super.onStart();
      ActivityHooks.started(this);
      ActionBar ab = getSupportActionBar();
      ActionBarUtils.refreshTheme(ab, themeIndex);
    }

    @Override
	protected void onResume() {
    	super.onResume();
    	ActivityHooks.resumed(this); 	
    }

    @Override
    protected void onStop() {
      super.onStop();
      ActivityHooks.stopped();
    }

    @Override
	protected void onPause() {
    	// The hooks run before super.onPause while the activity is still in the resumed state.
    	ActivityHooks.beforePause();
    	ActivityHooks.paused(this);
    	super.onPause();
    }
    
    @Override
    public void onDestroy() {
      ActivityHooks.destroyed(this);
      super.onDestroy();

      //release wallpaper change listener
      unregisterReceiver(wallpaperChangeReceiver);
    }

    /** Ends a wallpaper request: removes the info dialog and clears the flag. */
    void dismissInfoDialog() {
      removeDialog(0);
      wallpaperInProgress = false;
    }

    /** Receives the wallpaper changed broadcast and clears the pending wallpaper flag. */
    private class Gallery45060WallpaperReceiver extends BroadcastReceiver {
	    @Override
		public void onReceive(Context context, Intent intent) {
	      // The toast appears only for a change started here, and only once per change.
	      if (wallpaperInProgress) {
	    	Toast.makeText(context, R.string.wallpaper_changed, Toast.LENGTH_LONG).show();
	    	wallpaperInProgress = false;
	      }
	    }
    }
    
	/** Copies the photo of the given index out of the assets into the shared pictures directory,
	 * so that it can be handed off to another program, for example a wallpaper setting activity.
	 * @param index Position of the photo in the photo file list
	 * @param setAsWallpaperType Set to true to name the copy "wallpaper", or false to name it after the asset
	 * @return file URI of the copy, where no file stands if the copy failed, or null if there is no photo
	 */
	private Uri exportPhoto(int index, boolean setAsWallpaperType) {
		Uri toUri = null;
		String assetPath = getPhotoAssetPath(index);
		if (assetPath != "") {
			Uri fromUri = Uri.parse(assetPath);
	    	if (fromUri != null) {
	    		//work out the name of the copy
		    	String fullName = fromUri.getLastPathSegment();
		    	String fileNameBase = null;
		    	// The extension runs from the last dot, including it. For example, "a.jpg" gives
		    	// ".jpg".
		    	String fileNameExt = fullName.substring(fullName.lastIndexOf("."));
		    	if (setAsWallpaperType) {
		    		if ((fullName != null) && (!"".equals(fullName))) {
			    		fileNameExt = fullName.substring(fullName.lastIndexOf("."));
		    		} else {
		    			fileNameExt = ".jpg";
		    		}
		    		fileNameBase = "wallpaper";
		    	} else {
		    		if ((fullName != null) && (!"".equals(fullName))) {
			    		fileNameBase = fullName;
			    		fileNameExt = fullName.substring(fullName.lastIndexOf("."));
		    		} else {
		    			fileNameBase = "image";
		    			fileNameExt = ".jpg";
		    		}
		    	}
		
		    	String storageDir = "";
		    	
		    	File externalStorageDir = null;
		    	// getExternalStoragePublicDirectory exists only from FROYO (API 8), so older
		    	// versions build the Pictures path by hand.
		    	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
					externalStorageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Craft Room Design Ideas");
				} else {
					externalStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Craft Room Design Ideas");
				}
				if (!externalStorageDir.exists()) {
		            externalStorageDir.mkdirs();
		        }
				storageDir = externalStorageDir.getAbsolutePath();
		
		    	String newFileName = null;
		    	if (storageDir != null) {
		    		newFileName = uniqueFileUri(storageDir, fileNameBase, fileNameExt);
	    		}
		    	File toFile = null;
		    	if (newFileName != null) {
		    		toUri = Uri.parse(newFileName);
		    		if (toUri != null) {
		    			toFile = new File(toUri.getPath());
	    			}
		    	}
		    	if (toFile != null) {
					try {
						AssetFileDescriptor afd = getResources().getAssets().openFd(assetPath);
						copyAssetToFile(afd, toFile);
						// Asks the media scanner to index the copy so that gallery and wallpaper
						// apps can find it.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, toUri));
					} catch (IOException e) {
						e.printStackTrace();
						// A partial copy is removed so that no broken image is offered
						toFile.delete();
					}
		    	}
	    	}
		}
		return toUri;	
	}

	/** Helper method to copy the data of an asset into the given file.
	 * @param afd AssetFileDescriptor of the data to open for reading
	 * @param toFile File to write the data to
	 */
	private static void copyAssetToFile(AssetFileDescriptor afd, File toFile) throws IOException {
		InputStream inStream = null;
		OutputStream outStream = null;
		try {
	    	// The 8 KB buffer is reused on every pass. Only nRead bytes are written, since the
	    	// last read may fill it partly.
	    	byte[] buffer = new byte[8 * 1024];
	    	inStream = new BufferedInputStream(afd.createInputStream());
	    	outStream = new BufferedOutputStream(new FileOutputStream(toFile));
	    	
	    	int nRead = 0;
	    	while((nRead = inStream.read(buffer)) != -1) {
	    		outStream.write(buffer, 0, nRead);
	    	}
	    } catch (IOException e) {
	    	e.printStackTrace();
	    	// The exception is rethrown so that exportPhoto skips the scan broadcast for an
	    	// incomplete copy.
	    	throw e;
	    } finally {
	    	// Closing the output flushes the BufferedOutputStream; without it the last buffered
	    	// bytes would never reach the file.
	    	try {
	    		if (inStream != null) {
	    			inStream.close();
	    		}
	    		if (outStream != null) {
	    			outStream.close();
	    		}
	    	} catch (IOException e) {
	    		e.printStackTrace();
	    		throw e;
	    	}
	    }
	}

	/** Builds a file URI in the given directory whose file does not exist yet, numbering the name from 1 if needed. */
	private static String uniqueFileUri(String storageDir, String fileNameBase, String fileNameExt) {
		String newFileName = fileNameBase + fileNameExt;
    	File tmpProbe = new File(storageDir, newFileName);
    	boolean needToRename = tmpProbe.exists();
    	// The suffix goes before the extension. For example, if "wallpaper.jpg" exists this tries
    	// "wallpaper1.jpg", then "wallpaper2.jpg", and so on.
    	int suffix = 0;
		while (needToRename) {
			suffix++;
			newFileName = fileNameBase + suffix + fileNameExt;
			tmpProbe = new File(storageDir, newFileName);
			needToRename = tmpProbe.exists();
		}
		newFileName = "file://" + storageDir + File.separator + newFileName;
		return newFileName;
	}
	
    /** Helper function to get the asset path of a photo
     * @param position Position of the photo in the photo file list
     * @return the asset path, or an empty string if the list has no file for the position
     */
    private String getPhotoAssetPath(int position) {
    	String path = "";
    	// The position indexes the array directly, so it must lie within the photo list.
    	String[] photoFiles = getResources().getStringArray(R.array.Gallery45060_photo_files);
    	
    	if (photoFiles[position] != "") {
    		// For example, an entry "x.jpg" gives
    		// "Gallery45060/gallery_386846_306266_45060/x.jpg".
    		path = "Gallery45060" + "/" + "gallery_386846_306266_45060" + "/" + photoFiles[position];
    	}
    	
    	return path;
	}
    
}
