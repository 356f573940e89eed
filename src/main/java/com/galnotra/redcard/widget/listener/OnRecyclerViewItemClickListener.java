/*
 * Turns taps and long presses on a RecyclerView into adapter positions by feeding its touch events
 * to a GestureDetector and finding the child under the gesture. Subclasses must handle clicks and
 * may override the long-press hook, which does nothing by default.
 */
package com.galnotra.redcard.widget.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 把 RecyclerView 上的单击、长按转换为条目的 adapter position
 */
public abstract class OnRecyclerViewItemClickListener implements RecyclerView.OnItemTouchListener {

    private final RecyclerView mRecyclerView;
    private final GestureDetector mGestureDetector;

    public OnRecyclerViewItemClickListener(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mGestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Taps on empty space, or on a child with no current adapter position, give
                // NO_POSITION and are dropped.
                int position = findPosition(e);
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(position);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                int position = findPosition(e);
                if (position != RecyclerView.NO_POSITION) {
                    onItemLongClick(position);
                }
            }
        });
    }

    private int findPosition(MotionEvent e) {
        // Hit test in the list's own coordinates, which are what a MotionEvent given to an item
        // touch listener carries.
        View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return RecyclerView.NO_POSITION;
        }
        return mRecyclerView.getChildAdapterPosition(child);
    }

    public abstract void onItemClick(int position);

    public void onItemLongClick(int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The detector sees each event here, and returning false never takes the gesture from the
        // children, so scrolling and child clicks still work.
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
