/*
 * Feeds a ViewPager with PhotoViewerFragment pages, one for each entry of the files array, pairing
 * each file with the title and caption at the same index. Fragments come from getItem by way of
 * the base class's instantiateItem. Each fragment returned is remembered by position in a raw map
 * of weak references, so callers can reach the live page through getCachedFragment. destroyItem
 * drops the referent while leaving the key, and a later instantiateItem for that position stores a
 * fresh reference.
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

public final class Gallery45064ContentPagerAdapter extends FragmentStatePagerAdapter {

    final Gallery45064_Content content;
    /**
     * A raw map with boxed Integer positions as keys and WeakReference values, so each read casts.
     */
    private Map fragmentRefs;

    public Gallery45064ContentPagerAdapter(Gallery45064_Content gallery45064_content, FragmentManager fragmentManager) {
        super(fragmentManager);
        fragmentRefs = new HashMap();
        content = gallery45064_content;
    }

    public final Fragment getCachedFragment(int i) {
        // This returns null when the position was never instantiated, when destroyItem cleared it,
        // or when the fragment has been collected.
        java.lang.ref.WeakReference weakreference = (java.lang.ref.WeakReference) fragmentRefs.get(Integer.valueOf(i));
        if(weakreference == null)
            return null;
        else
            return (Fragment)weakreference.get();
    }

    @Override
    public final void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        super.destroyItem(viewgroup, i, obj);
        // Only the referent is cleared, and the key stays in the map.
        java.lang.ref.WeakReference weakreference = (java.lang.ref.WeakReference) fragmentRefs.get(Integer.valueOf(i));
        if(weakreference != null)
            weakreference.clear();
    }

    @Override
    public final int getCount() {
        // The count is re-read on every call. Titles and captions must have an entry for each
        // file, because getItem indexes them by the same position.
        return (content.getResources()).getStringArray(R.array.Gallery45064_photo_files).length;
    }

    @Override
    public final Fragment getItem(int i) {
        Resources resources = content.getResources();
        if(resources != null) {
            String files[] = resources.getStringArray(R.array.Gallery45064_photo_files);
            String titles[] = resources.getStringArray(R.array.Gallery45064_photo_titles);
            String captions[] = resources.getStringArray(R.array.Gallery45064_photo_captions);
            // For example, files[i] = "x.jpg" gives the gallery's asset folder followed by
            // "/x.jpg". visible and viewerMode are taken from the activity at the moment of
            // creation.
            if(files != null && titles != null && captions != null)
                return PhotoViewerFragment.newInstance((new StringBuilder()).append("Gallery45064/gallery_386846_306266_45064/").append(files[i]).toString(), titles[i], captions[i], content.visible, content.viewerMode);
        }
        return null;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewgroup, int i) {
        // This may be a fragment restored or retained by the base class rather than a new one from
        // getItem. Both kinds are stored.
        Object obj = super.instantiateItem(viewgroup, i);
        if(obj != null) {
            PhotoViewerFragment photoviewerfragment = (PhotoViewerFragment)obj;
            java.lang.ref.WeakReference weakreference = (java.lang.ref.WeakReference) fragmentRefs.get(Integer.valueOf(i));
            // The previous reference for this slot is cleared before a new one replaces it.
            if(weakreference != null)
                weakreference.clear();
            fragmentRefs.put(Integer.valueOf(i), new WeakReference(photoviewerfragment));
        }
        return obj;
    }
}
