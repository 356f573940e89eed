/*
 * Adds space pixels below every item of a RecyclerView, the last one included, and leaves the
 * other three sides at zero.
 */
package com.galnotra.redcard.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间留出 space 像素的间隔
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public MyItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
