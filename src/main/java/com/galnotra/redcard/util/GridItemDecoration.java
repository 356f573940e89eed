/*
 * Spaces the items of a three-column RecyclerView grid and gives the first two adapter positions
 * no offsets. Outer edges of the grid keep a full gap and inner edges get half, so two
 * neighbouring halves add up to one full gap.
 */
package com.galnotra.redcard.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    int leftNRightOff = 0;
    int topNBottomOff = 0;


    // Halves the gaps on the inner sides of an item in a 3-column grid
    private Rect calculateGap(int position, int totalItemCount, int left, int right, int top, int bottom) {
        int start = 0;
        // Adding 3 for positions 0 and 1 leaves the remainder unchanged, so pStart is (position +
        // 1) % 3: 1 for the left column, 2 for the middle and 0 for the right.
        if (position < 2) {
            start = 3 + position + 1;
        } else {
            start = position + 1;
        }
        int pStart = start % 3;
        if (position < 3) {
            bottom = bottom / 2;
        } else if (3 - position % 3 + position >= totalItemCount) {
            top = top / 2;
        } else {
            top = top / 2;
            bottom = bottom / 2;
        }
        if (pStart == 1) {
            right = right / 2;
        } else if (pStart == 2) {
            left = left / 2;
            right = right / 2;
        } else {
            left = left / 2;
        }

        return new Rect(left, top, right, bottom);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both offsets start at 0, so they are computed as 16 dp and 10 dp on the first call and
        // then reused.
        if (leftNRightOff <= 0)
            leftNRightOff = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, parent.getResources().getDisplayMetrics());
        if (topNBottomOff <= 0)
            topNBottomOff = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, parent.getResources().getDisplayMetrics());
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // the first two adapter positions get no gap
        if (childAdapterPosition > 1) {
            // Both the position and the count leave out the first two items, so grid rows are
            // counted from the third item.
            int itemTotal = parent.getLayoutManager().getItemCount() - 2;
            Rect rect = calculateGap(childAdapterPosition - 2, itemTotal, leftNRightOff, leftNRightOff, topNBottomOff, topNBottomOff);
            outRect.set(rect);
        }
    }
}
