package com.vallemex.devkeligia.app;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.GridView;

/**
 * Sizes the Dashboard_000 grid once its width is known, then stops listening and attaches the
 * adapter.
 */
final class ColumnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener 
{
	
	final Dashboard_000 host;
	
	
	ColumnLayoutListener(Dashboard_000 activity)
	{
		host = activity;
	}
	
	@SuppressWarnings("deprecation")
	@Override
    public final void onGlobalLayout() 
	{
		GridView gridView = (GridView)host.findViewById(R.id.gridview);
		
		if (gridView != null)
		{
			float density = host.getResources().getDisplayMetrics().density;
			// 3dp rounded to pixels. For example, density 2.0 gives 6px, so 12px of padding in
			// total.
			int margin = (int)(3*density+0.5f);
			int paddings = margin*2;
			int parentWidth = gridView.getWidth()-paddings;
			
			
			if (host.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				Display display = ((WindowManager)host.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				int screenHeight = display.getHeight()-paddings;
				// In landscape, a column is also capped at a third of the screen height.
				int gridWidth = Math.min(parentWidth/3, screenHeight/3);
				host.columnWidth = gridWidth; 
			}
			else
			{
				host.columnWidth = parentWidth/3;
			}
				
			
			// calculate how many columns we can fit
			host.columnCount = parentWidth/host.columnWidth;
			
			// determine if rounding up won't hurt
			if (host.columnCount+0.5 < (double)parentWidth/(double)host.columnWidth)
				host.columnCount++;
			
			// re-calculate the column width based on even division
			host.columnWidth = gridView.getWidth()/host.columnCount;
			
			// set the column width on the adapter
			if (host.adapter != null)
				host.adapter.setColumnWidth(host.columnWidth);
			
			// stop listening for layout changes
			gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			
			// set column count, launching grid view layout
			gridView.setNumColumns(host.columnCount);
			// The listener is already removed, so the layout started by setting columns and the
			// adapter doesn't rerun this sizing.
			gridView.setAdapter(host.adapter);
		}
    }
}
