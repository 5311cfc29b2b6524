// Stand-in for com.twotoasters.android.support.v7.widget.LinearLayoutManager, from the same
// repackaged RecyclerView copy that no registry serves: the real recyclerview-v7 class under that name.
package com.twotoasters.android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {
    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
