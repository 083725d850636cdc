package com.galdarix.tatahome.widget.wheelview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * The adapter for wheel.
 */
public interface WheelViewAdapter {
	/**
	 * Register a data set observer
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister a data set observer
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);

	/**
	 * Get an item
	 * 
	 * @param index
	 *            the item index
	 * @param convertView
	 *            The old view to reuse, if possible
	 * @param parent
	 *            The parent that this view will eventually be attached to
	 * @return the wheel item view
	 */
	public View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * Get an empty item
	 * 
	 * @param convertView
	 *            The old view to reuse, if possible
	 * @param parent
	 *            The parent that this view will eventually be attached to
	 * @return the empty item view
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * Get items count
	 * 
	 * @return the count of wheel items
	 */
	public int getItemsCount();

}
