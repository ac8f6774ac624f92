package com.norrinix.mall.flygood.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface
 */
public interface WheelViewAdapter {
	// Observer
    /**
     * 给View注册观察者
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 取消注册的观察者
     */
    void unregisterDataSetObserver(DataSetObserver observer);
    
    // Data
    /**
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Get a View that displays the data
     * 
     * @param convertView
     *            the old view to reuse if possible
     * @param parent
     *            the parent that this view will eventually be attached to
     */
    View getItem(int position, View convertView, ViewGroup parent);

    /**
     * Gets an empty view that can be used by WheelView
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the empty view
     */
    View getEmptyItem(View convertView, ViewGroup parent);
}
