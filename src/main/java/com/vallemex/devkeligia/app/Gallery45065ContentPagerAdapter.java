/*
 * Serves photo viewer pages to a ViewPager, building each PhotoViewerFragment from the file, title
 * and caption found at the page's index in three resource arrays. The base
 * FragmentStatePagerAdapter drives creation through instantiateItem, which falls back to getItem.
 * This class keeps a weak reference to each fragment keyed by position, and getCachedFragment
 * reads it without stopping collection. destroyItem empties that reference, so a page that has
 * been torn down reports null until it is instantiated again.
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

public final class Gallery45065ContentPagerAdapter extends FragmentStatePagerAdapter {
    final Gallery45065_Content content;
    /**
     * A raw map from autoboxed position to WeakReference, which holds the one shared record used
     * by the other methods.
     */
    private Map fragmentRefs;

    public Gallery45065ContentPagerAdapter(Gallery45065_Content gallery45065_content, FragmentManager fragmentManager) {
        super(fragmentManager);
        fragmentRefs = new HashMap();
        content = gallery45065_content;
    }

    public final Fragment getCachedFragment(int position) {
        WeakReference reference = (WeakReference) fragmentRefs.get(position);
        if (reference == null) {
            return null;
        }
        // The result is null if the fragment has been collected or the reference was cleared by
        // destroyItem or a later instantiateItem.
        return (Fragment) reference.get();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // The entry is emptied rather than removed, so the key stays in the map.
        WeakReference reference = (WeakReference) fragmentRefs.get(position);
        if (reference != null) {
            reference.clear();
        }
    }

    @Override
    public final int getCount() {
        // The files array sets the page count on each call. The titles and captions arrays need at
        // least as many entries, since getItem reads them by the same index.
        return content.getResources().getStringArray(R.array.Gallery45065_photo_files).length;
    }

    @Override
    public final Fragment getItem(int position) {
        Object fragment = null;
        Resources resources = content.getResources();
        if (resources != null) {
            String[] files = resources.getStringArray(R.array.Gallery45065_photo_files);
            String[] titles = resources.getStringArray(R.array.Gallery45065_photo_titles);
            String[] captions = resources.getStringArray(R.array.Gallery45065_photo_captions);
            if ((files != null) && (titles != null) && (captions != null)) {
                // For example, position 3 joins the asset folder with files[3], and titles[3] and
                // captions[3] are passed alongside. visible and viewerMode are copied from the
                // activity when the page is made.
                fragment = PhotoViewerFragment.newInstance("Gallery45065/gallery_386846_306266_45065/" + files[position], titles[position], captions[position], this.content.visible, this.content.viewerMode);
            } else {
            }
        }
        else {
            fragment = null;
        }
        return (Fragment) fragment;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The base class either returns a fragment it already has for this position or builds one
        // through getItem. The result is then recorded.
        Object item = super.instantiateItem(container, position);
        if (item != null) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) item;
            WeakReference reference = (WeakReference) this.fragmentRefs.get(position);
            // Clearing the stale reference first means the slot tracks only the newest fragment.
            if (reference != null) {
                reference.clear();
            }
            this.fragmentRefs.put(position, new WeakReference(fragment));
        }
        return item;
    }
}
