/*
 * Supplies one PhotoViewerFragment per entry of the Gallery45069 photo file array to a fragment
 * state pager, passing along the activity's overlayVisible and viewerConfig. Instantiated pages
 * are tracked by position in a map of weak references, so getFragment can find a live page without
 * keeping it in memory.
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
 * Pages through Gallery45069 photos with one PhotoViewerFragment each. The files, titles and
 * captions arrays are read at the same index.
 */
public final class Gallery45069PagerAdapter extends FragmentStatePagerAdapter {
    final Gallery45069_Content activity;
    /**
     * Entries are cleared but never removed, so a key can point to an empty reference.
     */
    private Map<Integer, WeakReference<PhotoViewerFragment>> fragments = new HashMap();

    public Gallery45069PagerAdapter(Gallery45069_Content gallery45069_Content, FragmentManager fragmentManager) {
        super(fragmentManager);
        activity = gallery45069_Content;
    }

    public final Fragment getFragment(int position) {
        // Returns null both for a position never instantiated and for one whose fragment was
        // destroyed or collected.
        WeakReference weakReference = (WeakReference) fragments.get(Integer.valueOf(position));
        if (weakReference != null) {
            return (Fragment) weakReference.get();
        }
        return null;
    }

    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        super.destroyItem(viewGroup, i, obj);
        WeakReference weakReference = (WeakReference) fragments.get(Integer.valueOf(i));
        if (weakReference != null) {
            // Clearing instead of removing keeps the key; getFragment then yields null for this
            // position.
            weakReference.clear();
        }
    }

    public final int getCount() {
        // The count follows the files array only, so the titles and captions arrays must be at
        // least as long or getItem throws ArrayIndexOutOfBoundsException.
        return activity.getResources().getStringArray(R.array.Gallery45069_photo_files).length;
    }

    public final Fragment getItem(int i) {
        Resources resources = activity.getResources();
        PhotoViewerFragment photoViewerFragment = null;
        if (resources != null) {
            String[] stringArray = resources.getStringArray(R.array.Gallery45069_photo_files);
            String[] stringArray2 = resources.getStringArray(R.array.Gallery45069_photo_titles);
            String[] stringArray3 = resources.getStringArray(R.array.Gallery45069_photo_captions);
            if (!(stringArray == null || stringArray2 == null || stringArray3 == null)) {
                // For example, i = 2 pairs the third file, title and caption, with the file
                // prefixed by the gallery's asset folder.
                photoViewerFragment = PhotoViewerFragment.newInstance("Gallery45069/gallery_386846_306266_45069/" + stringArray[i], stringArray2[i], stringArray3[i], activity.overlayVisible, activity.viewerConfig);
            }
        }
        // Null when resources or any of the three arrays is null.
        return photoViewerFragment;
    }

    public final Object instantiateItem(ViewGroup container, int position) {
        // The superclass can return an already created fragment without calling getItem, so the
        // map is refreshed here rather than in getItem.
        Object item = super.instantiateItem(container, position);
        if (item != null) {
            PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) item;
            WeakReference weakReference = (WeakReference) fragments.get(Integer.valueOf(position));
            if (weakReference != null) {
                // An older reference for the same position is cleared before being replaced.
                weakReference.clear();
            }
            fragments.put(Integer.valueOf(position), new WeakReference(photoViewerFragment));
        }
        return item;
    }
}
