/*
 * Gives the wheel one TextView per array index. getItem reuses a TextView it is given or builds
 * one through getEmptyItem, then sets the text of the element at that index. The item count is the
 * array length, and observers register with the DataSetObservable.
 */
package com.galdarix.tatahome.widget.wheelview;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdarix.tatahome.R;

/**
 * Wheel items from an array, each shown as a line of text.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final DataSetObservable mObservable = new DataSetObservable();
    private final Context mContext;
    private final T[] mItems;

    public ArrayWheelAdapter(Context context, T[] items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Any other convertView, null included, is replaced by a new styled TextView.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : (TextView) getEmptyItem(null, parent);
        // The index must lie within the array; String.valueOf turns a null element into the text
        // "null".
        textView.setText(String.valueOf(mItems[index]));
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // convertView is not used: each call builds a new TextView, centred, 16sp and on one line.
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        textView.setTextColor(mContext.getResources().getColor(R.color.common_text_dark));
        textView.setSingleLine();
        return textView;
    }

    @Override
    public int getItemsCount() {
        return mItems.length;
    }
}
