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
 * Pager over Gallery45059_photo_files, one PhotoViewerFragment per page. Weak references keyed by
 * position let getFragment reach live pages without keeping them alive.
 */
public final class Gallery45059PagerAdapter extends FragmentStatePagerAdapter
{
  final Gallery45059_Content content;
  private Map fragmentCache = new HashMap();

  public Gallery45059PagerAdapter(Gallery45059_Content paramGallery45059_Content, FragmentManager paramFragmentManager)
  {
    super(paramFragmentManager);
    this.content = paramGallery45059_Content;
  }

  /**
   * Returns null if the position was never instantiated, was destroyed, or its fragment has been
   * collected.
   */
  public final Fragment getFragment(int paramInt)
  {
    WeakReference localWeakReference = (WeakReference)this.fragmentCache.get(Integer.valueOf(paramInt));
    if (localWeakReference != null)
      return (Fragment)localWeakReference.get();
    return null;
  }

  /**
   * The map entry stays after clearing, so getFragment returns null for it until instantiateItem
   * stores a new reference.
   */
  public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    super.destroyItem(paramViewGroup, paramInt, paramObject);
    WeakReference localWeakReference = (WeakReference)this.fragmentCache.get(Integer.valueOf(paramInt));
    if (localWeakReference != null)
      localWeakReference.clear();
  }

  public final int getCount()
  {
    return this.content.getResources().getStringArray(R.array.Gallery45059_photo_files).length;
  }

  public final Fragment getItem(int paramInt)
  {
    Resources localResources = this.content.getResources();
    if (localResources != null)
    {
      String[] arrayOfString1 = localResources.getStringArray(R.array.Gallery45059_photo_files);
      // Titles and captions are read at the same position, so both arrays must be at least as long
      // as the files array.
      String[] arrayOfString2 = localResources.getStringArray(R.array.Gallery45059_photo_titles);
      String[] arrayOfString3 = localResources.getStringArray(R.array.Gallery45059_photo_captions);
      if ((arrayOfString1 != null) && (arrayOfString2 != null) && (arrayOfString3 != null))
      {
        String str = "Gallery45059/gallery_386846_306266_45059/" + arrayOfString1[paramInt];
        // Each page starts with the content activity's controlsVisible and displayMode as they are
        // when it is created.
        return PhotoViewerFragment.newInstance(str, arrayOfString2[paramInt], arrayOfString3[paramInt], this.content.controlsVisible, this.content.displayMode);
      }
    }
    return null;
  }

  public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    // debug message, built but not logged
    new StringBuilder("instantiateItem: pos ").append(paramInt).append(" visible: ").append(this.content.controlsVisible);
    Object localObject = super.instantiateItem(paramViewGroup, paramInt);
    if (localObject != null)
    {
      PhotoViewerFragment localPhotoViewerFragment = (PhotoViewerFragment)localObject;
      WeakReference localWeakReference = (WeakReference)this.fragmentCache.get(Integer.valueOf(paramInt));
      if (localWeakReference != null)
        localWeakReference.clear();
      this.fragmentCache.put(Integer.valueOf(paramInt), new WeakReference(localPhotoViewerFragment));
    }
    return localObject;
  }
}
