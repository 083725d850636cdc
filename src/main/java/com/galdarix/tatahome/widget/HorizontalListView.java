package com.galdarix.tatahome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A list laid out in one row: one column per item of the adapter.
 */
public class HorizontalListView extends GridView {

    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        setNumColumns(adapter == null ? 1 : Math.max(1, adapter.getCount()));
        super.setAdapter(adapter);
    }
}
