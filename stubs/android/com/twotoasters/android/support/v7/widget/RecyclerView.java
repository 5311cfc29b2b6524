// Stand-in for com.twotoasters.android.support.v7.widget.RecyclerView, a repackaged copy of the
// support library's RecyclerView that no registry serves. It is the real recyclerview-v7 class
// under that name, so RecyclerView.Adapter, ViewHolder, LayoutManager and OnItemTouchListener are
// the real nested types.
package com.twotoasters.android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends android.support.v7.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
