/*
 * Feeds a ViewPager with one PhotoViewerFragment per entry of the gallery's photo file array,
 * built from the file, title and caption at the same index. FragmentStatePagerAdapter decides when
 * pages are created or destroyed; this class also keeps a weak reference to each live page by
 * position. That lets getFragment return the page at a position without holding it in memory.
 * Calls to instantiateItem and destroyItem from the pager keep those references current.
 */
package com.vallemex.devkeligia.app;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Provides photo views to the  Gallery45055_Content content ViewPager.
 */
public final class Gallery45055ContentPagerAdapter extends FragmentStatePagerAdapter
{
	
	/**
	 * Keys are positions autoboxed to Integer, values are WeakReferences to fragments; destroyItem
	 * clears a reference but leaves its entry in the map.
	 */
	private Map fragmentRefs = new HashMap();
	final Gallery45055_Content content;

	public Gallery45055ContentPagerAdapter(Gallery45055_Content content, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.content = content;
	}

	/**
	 * Returns null when the position was never instantiated, was destroyed, or its fragment has
	 * been garbage-collected.
	 */
	public final Fragment getFragment(int position) {
		WeakReference w = (WeakReference)fragmentRefs.get(position);
		if (w != null)
			return (Fragment)w.get();

		return null;
	}

	@Override public final void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);

		WeakReference w = (WeakReference)fragmentRefs.get(position);
		if (w != null)
			w.clear();
	}


	// Get number of fragments available.
	@Override public final int getCount() {
		// The file array is read again on each call, and its length alone sets the page count.
		return content.getResources().getStringArray(R.array.Gallery45055_photo_files).length;
	}

	// Create the fragment for the page at the given position.
	@Override public final Fragment getItem(int position) {
		PhotoViewerFragment fragment = null;
		Resources res = content.getResources();
		if (res != null) {
			String[] files = res.getStringArray(R.array.Gallery45055_photo_files);
			String[] titles = res.getStringArray(R.array.Gallery45055_photo_titles);
			String[] captions = res.getStringArray(R.array.Gallery45055_photo_captions);

			if (files != null && titles != null && captions != null) {
				// Titles and captions are indexed by the file's position, so both arrays must be
				// at least as long as the file array. The content's visible and immersive fields
				// are read when the page is created.
				fragment = PhotoViewerFragment.newInstance("Gallery45055/gallery_386846_306266_45055/"+files[position], titles[position], captions[position], content.visible, content.immersive);
			}
		}

		return fragment;
	}

	@Override public final Object instantiateItem(ViewGroup container, int position) {

		// The superclass either returns the fragment it already holds for this position or builds
		// one through getItem.
		Object o = super.instantiateItem(container, position);
		if (o != null) {
			PhotoViewerFragment fragment = (PhotoViewerFragment)o;
			// Any earlier reference for this position is cleared before being replaced, so the map
			// holds exactly one reference per position.
			WeakReference w = (WeakReference)fragmentRefs.get(position);
			if (w != null)
				w.clear();
			fragmentRefs.put(position, new WeakReference(fragment));
		}
		return o;
	}
}
