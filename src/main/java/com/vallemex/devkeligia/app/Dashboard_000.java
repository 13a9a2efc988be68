/*
 * Builds the start screen: onCreate inflates the layout, creates the DashboardAdapter and hooks a
 * ColumnLayoutListener to the grid's layout pass. A tapped cell's position indexes the galleries
 * table to start that activity. The adapter is kept in a field so onDestroy can release its
 * resources.
 */
package com.vallemex.devkeligia.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Start screen: one cell per gallery, in the order of activity_000_titles. A tap opens that
 * gallery.
 */
public class Dashboard_000 extends SherlockActivity implements AdapterView.OnItemClickListener
{
	/**
	 * Twelve entries; a tap at position i opens entry i, so a position of 12 or more would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final Class[] galleries = {
		Gallery45055.class, Gallery45056.class, Gallery45058.class, Gallery45059.class,
		Gallery45060.class, Gallery45061.class, Gallery45064.class, Gallery45065.class,
		Gallery45066.class, Gallery45067.class, Gallery45068.class, Gallery45069.class };

	// set by ColumnLayoutListener once the grid is laid out
	int columnWidth = 0;
	int columnCount = 0;
	DashboardAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard_000);
		adapter = new DashboardAdapter(this);
		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ColumnLayoutListener(this));
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		startActivity(new Intent(this, galleries[position]));
	}

	@Override
	public void onDestroy()
	{
		// The adapter is set only in onCreate, so this relies on onCreate having run.
		adapter.releaseResources();
		super.onDestroy();
	}
}
