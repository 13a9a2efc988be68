/*
 * Supplies the pages of a swipeable photo viewer, where each page is a PhotoViewerFragment built
 * from one index of three string arrays (files, titles, captions) in the content activity's
 * resources. The base FragmentStatePagerAdapter calls instantiateItem, which may call getItem.
 * This class then records the resulting fragment under its position as a weak reference, so
 * getCachedFragment can hand it back without keeping it alive. destroyItem clears that reference,
 * so a destroyed or collected page reads as null.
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

public final class Gallery45061ContentPagerAdapter extends FragmentStatePagerAdapter {
    final Gallery45061_Content content;
    /**
     * Keyed by page position. Entries are cleared but never removed, so a key can map to an empty
     * reference.
     */
    private Map<Integer, WeakReference<PhotoViewerFragment>> fragmentRefs = new HashMap<>();

    public Gallery45061ContentPagerAdapter(Gallery45061_Content content, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.content = content;
    }

    public final Fragment getCachedFragment(int position) {
        WeakReference<PhotoViewerFragment> reference = fragmentRefs.get(position);
        return reference == null ? null : reference.get();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // The map entry stays but loses its referent, so getCachedFragment returns null for this
        // position until it is instantiated again.
        WeakReference<PhotoViewerFragment> reference = fragmentRefs.get(position);
        if (reference != null)
            reference.clear();
    }

    @Override
    public final int getCount() {
        // The array is read again on each call, so the count follows the files array. Titles and
        // captions are read at the same index and need at least as many entries.
        return content.getResources().getStringArray(R.array.Gallery45061_photo_files).length;
    }

    @Override
    public final Fragment getItem(int position) {
        PhotoViewerFragment fragment = null;
        Resources resources = content.getResources();
        if (resources != null) {
            String files[] = resources.getStringArray(R.array.Gallery45061_photo_files);
            String titles[] = resources.getStringArray(R.array.Gallery45061_photo_titles);
            String captions[] = resources.getStringArray(R.array.Gallery45061_photo_captions);
            if (files != null && titles != null && captions != null) {
                // The path is the gallery's asset folder plus the file name at this position. The
                // activity's visible and viewerMode values are passed as they are when the page is
                // created.
                fragment = PhotoViewerFragment.newInstance("Gallery45061/gallery_386846_306266_45061/" + files[position], titles[position], captions[position], content.visible, content.viewerMode);
            }
        }
        return fragment;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The base class hands back the fragment it already holds for this position or one made by
        // getItem, and either way it is recorded below.
        Object object = super.instantiateItem(container, position);
        if (object != null) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) object;
            WeakReference<PhotoViewerFragment> reference = fragmentRefs.get(position);
            // An older reference for this position is cleared before it is replaced, so only the
            // latest fragment is tracked.
            if (reference != null)
                reference.clear();
            fragmentRefs.put(position, new WeakReference<>(fragment));
        }
        return object;
    }
}
