/*
 * Shows a list of strings on a WheelView and reports the string at each new position to one
 * listener. setData copies the list into mData, which both the adapter and the change callback
 * read, so the two stay in step only through setData.
 */
package com.galdarix.tatahome.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galdarix.tatahome.widget.wheelview.ArrayWheelAdapter;
import com.galdarix.tatahome.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts that reports the text turned to.
 */
public class PickerView extends WheelView {
    private List<String> mData = new ArrayList<>();
    private onSelectListener mSelectListener;

    public interface onSelectListener {
        void onSelect(View view, String text);
    }

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered once here; newValue indexes mData, which holds because the adapter is always
        // built from that same list.
        addChangingListener((wheel, oldValue, newValue) -> {
            if (mSelectListener != null) {
                mSelectListener.onSelect(this, mData.get(newValue));
            }
        });
    }

    public void setData(List<String> data) {
        // A copy, so later changes to the caller's list don't reach the wheel.
        mData = new ArrayList<>(data);
        setViewAdapter(new ArrayWheelAdapter<>(getContext(), mData.toArray(new String[0])));
        // Keeps the position inside the new list, e.g. position 7 with 5 items becomes 4; an empty
        // list passes -1.
        setCurrentItem(Math.min(getCurrentItem(), mData.size() - 1));
    }

    /**
     * Turns to the text; a text not in the data changes nothing.
     */
    public void setSelected(String text) {
        // With duplicate texts, the first match wins.
        int index = mData.indexOf(text);
        if (index >= 0) {
            setCurrentItem(index);
        }
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }
}
