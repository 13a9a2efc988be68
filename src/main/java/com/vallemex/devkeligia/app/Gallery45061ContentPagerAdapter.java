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
 * Pages through the photos named in the Gallery45061_photo_files array. Each fragment it creates
 * is tracked weakly by position, so callers can reach it without keeping it alive.
 */
public final class Gallery45061ContentPagerAdapter extends FragmentStatePagerAdapter {
    final Gallery45061_Content content;
    /**
     * Keys are boxed Integer positions and values are WeakReferences to the page fragment. Each
     * position has one entry, which instantiateItem replaces.
     */
    private Map fragmentRefs = new HashMap();

    public Gallery45061ContentPagerAdapter(Gallery45061_Content gallery45061_content, FragmentManager fragmentManager) {
        super(fragmentManager);
        content = gallery45061_content;
    }

    /**
     * Returns null if the position was never instantiated, has been destroyed, or its fragment was
     * collected.
     */
    public final Fragment getCachedFragment(int position) {
        WeakReference weakreference = (WeakReference) fragmentRefs.get(position);
        return weakreference == null ? null : (Fragment) weakreference.get();
    }

    @Override
    public final void destroyItem(ViewGroup viewgroup, int position, Object obj) {
        super.destroyItem(viewgroup, position, obj);
        // The entry stays in the map but is cleared, so getCachedFragment then returns null for
        // this position.
        java.lang.ref.WeakReference weakreference = (java.lang.ref.WeakReference) fragmentRefs.get(Integer.valueOf(position));
        if (weakreference != null)
            weakreference.clear();
    }

    @Override
    public final int getCount() {
        // The page count follows the files array only. The titles and captions arrays need at
        // least as many entries, or getItem throws for the later pages.
        return (content.getResources()).getStringArray(R.array.Gallery45061_photo_files).length;
    }

    @Override
    public final Fragment getItem(int position) {
        PhotoViewerFragment photoviewerfragment;
        Resources resources = content.getResources();
        photoviewerfragment = null;
        // Without resources no fragment is built and null is returned.
        if (resources != null) {
            String files[] = resources.getStringArray(R.array.Gallery45061_photo_files);
            String titles[] = resources.getStringArray(R.array.Gallery45061_photo_titles);
            String captions[] = resources.getStringArray(R.array.Gallery45061_photo_captions);
            if (files != null && titles != null && captions != null) {
                // Example: file "a.jpg" gives the asset path
                // "Gallery45061/gallery_386846_306266_45061/a.jpg".
                photoviewerfragment = PhotoViewerFragment.newInstance((new StringBuilder()).append("Gallery45061/gallery_386846_306266_45061/").append(files[position]).toString(), titles[position], captions[position], content.visible, content.viewerMode);
            }
        }
        return photoviewerfragment;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewgroup, int position) {
        String s = (new StringBuilder()).append("instantiateItem: pos ").append(position).append(" visible: ").append(content.visible).toString();
        // The result may be a fragment restored by the superclass rather than one from getItem.
        // Either way it has to be a PhotoViewerFragment for the cast below.
        Object obj = super.instantiateItem(viewgroup, position);
        if (obj != null) {
            PhotoViewerFragment photoviewerfragment = (PhotoViewerFragment) obj;
            java.lang.ref.WeakReference weakreference = (java.lang.ref.WeakReference) fragmentRefs.get(Integer.valueOf(position));
            if (weakreference != null)
                weakreference.clear();
            fragmentRefs.put(Integer.valueOf(position), new WeakReference(photoviewerfragment));
        }
        return obj;
    }
}
