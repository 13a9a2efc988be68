/*
 * Pager adapter that builds one PhotoViewerFragment for each entry of the Gallery45060 photo files
 * array. Each fragment gets its asset path, title and caption, along with the content screen's
 * current controlsVisible and displayMode values. A position-keyed map of weak references lets
 * getFragment return the live page: instantiateItem fills it, and destroyItem clears the matching
 * reference.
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

public final class Gallery45060PagerAdapter extends FragmentStatePagerAdapter
{
  final Gallery45060_Content content;
  private Map<Integer, WeakReference<PhotoViewerFragment>> fragmentCache = new HashMap<>();

  public Gallery45060PagerAdapter(Gallery45060_Content content, FragmentManager fragmentManager)
  {
    super(fragmentManager);
    this.content = content;
  }

  /**
   * Returns null if the position was never instantiated, has been destroyed, or had its fragment
   * garbage collected.
   */
  public final Fragment getFragment(int position)
  {
    WeakReference<PhotoViewerFragment> reference = this.fragmentCache.get(position);
    if (reference != null)
      return reference.get();
    return null;
  }

  /**
   * The map entry stays in place and only its reference is cleared, so getFragment yields null
   * until the page is instantiated again.
   */
  public final void destroyItem(ViewGroup container, int position, Object object)
  {
    super.destroyItem(container, position, object);
    WeakReference<PhotoViewerFragment> reference = this.fragmentCache.get(position);
    if (reference != null)
      reference.clear();
  }

  public final int getCount()
  {
    return this.content.getResources().getStringArray(R.array.Gallery45060_photo_files).length;
  }

  /**
   * Titles and captions must have at least as many entries as files, or indexing at position
   * throws.
   */
  public final Fragment getItem(int position)
  {
    Resources resources = this.content.getResources();
    if (resources != null)
    {
      String[] files = resources.getStringArray(R.array.Gallery45060_photo_files);
      String[] titles = resources.getStringArray(R.array.Gallery45060_photo_titles);
      String[] captions = resources.getStringArray(R.array.Gallery45060_photo_captions);
      if ((files != null) && (titles != null) && (captions != null))
      {
        String path = "Gallery45060/gallery_386846_306266_45060/" + files[position];
        // controlsVisible and displayMode are copied when the fragment is created, so existing
        // pages keep the values they were built with.
        return PhotoViewerFragment.newInstance(path, titles[position], captions[position], this.content.controlsVisible, this.content.displayMode);
      }
    }
    return null;
  }

  public final Object instantiateItem(ViewGroup container, int position)
  {
    Object object = super.instantiateItem(container, position);
    if (object != null)
    {
      // The cast relies on every page object being a PhotoViewerFragment; any older reference is
      // cleared before the new one replaces it.
      PhotoViewerFragment fragment = (PhotoViewerFragment)object;
      WeakReference<PhotoViewerFragment> reference = this.fragmentCache.get(position);
      if (reference != null)
        reference.clear();
      this.fragmentCache.put(position, new WeakReference<>(fragment));
    }
    return object;
  }
}
