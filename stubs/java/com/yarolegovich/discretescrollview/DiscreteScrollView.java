/*
 * Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview, before 1.4: 3-argument
 * onScroll), which Maven Central does not serve. A RecyclerView with a LinearLayoutManager and a
 * PagerSnapHelper that keeps one item centred (padding lets the first and last item reach the
 * centre). The item transformer runs on every scroll; ScrollListener hears the progress towards
 * the neighbour; OnItemChangedListener hears the centred item after layout and after each snap.
 * The snap animation runs at PagerSnapHelper's own speed (setItemTransitionTimeMillis is kept only).
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    public interface ScrollListener<T extends ViewHolder> {
        void onScroll(float scrollPosition, T currentHolder, T newCurrent);
    }

    private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<>();
    private final List<ScrollListener> scrollListeners = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private DiscreteScrollItemTransformer itemTransformer;
    private int transitionTimeMillis;
    private int currentPosition = NO_POSITION;
    private ViewHolder currentHolder;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    public void setOrientation(com.yarolegovich.discretescrollview.Orientation orientation) {
        layoutManager.setOrientation(orientation == com.yarolegovich.discretescrollview.Orientation.HORIZONTAL
                ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        applyTransform();
    }

    public void setItemTransitionTimeMillis(int millis) {
        transitionTimeMillis = millis;
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        itemChangedListeners.add(listener);
    }

    public void addScrollListener(ScrollListener<?> listener) {
        scrollListeners.add(listener);
    }

    private boolean horizontal() {
        return layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    /** Signed distance of the child's centre from ours, in item sizes. */
    private float positionOf(View child) {
        if (horizontal()) {
            float center = getWidth() / 2f;
            return child.getWidth() == 0 ? 0 : ((child.getLeft() + child.getRight()) / 2f - center) / child.getWidth();
        }
        float center = getHeight() / 2f;
        return child.getHeight() == 0 ? 0 : ((child.getTop() + child.getBottom()) / 2f - center) / child.getHeight();
    }

    private View centredChild() {
        View best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs(positionOf(child));
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    private void applyTransform() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            itemTransformer.transformItem(child, positionOf(child));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View first = getChildAt(0);
        if (first != null) {
            if (horizontal()) {
                // Unlike the library, which places items through its own layout manager, this code
                // derives the padding on the scrolling axis from the first child's size. Any
                // padding the caller set on that axis is replaced: a 1000 px wide view with 600 px
                // items gets 200 px on each side. The scroll that follows realigns the first child
                // after the padding change.
                int pad = Math.max(0, (getWidth() - first.getWidth()) / 2);
                if (pad != getPaddingLeft() || pad != getPaddingRight()) {
                    setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
                    layoutManager.scrollToPositionWithOffset(getChildAdapterPosition(first), 0);
                }
            } else {
                int pad = Math.max(0, (getHeight() - first.getHeight()) / 2);
                if (pad != getPaddingTop() || pad != getPaddingBottom()) {
                    setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
                    layoutManager.scrollToPositionWithOffset(getChildAdapterPosition(first), 0);
                }
            }
        }
        applyTransform();
        post(new Runnable() {
            @Override
            public void run() {
                notifyIfCurrentChanged();
            }
        });
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyTransform();
        if (currentHolder == null || scrollListeners.isEmpty()) {
            return;
        }
        View current = currentHolder.itemView;
        if (current.getParent() != this) {
            return;
        }
        float position = positionOf(current);
        int target = position < 0 ? currentPosition + 1 : currentPosition - 1;
        ViewHolder newCurrent = findViewHolderForAdapterPosition(target);
        if (newCurrent == null) {
            return;
        }
        float scrollPosition = Math.max(-1f, Math.min(1f, position));
        for (ScrollListener listener : scrollListeners) {
            listener.onScroll(scrollPosition, currentHolder, newCurrent);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            notifyIfCurrentChanged();
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyIfCurrentChanged() {
        if (getScrollState() != SCROLL_STATE_IDLE) {
            return;
        }
        View centred = centredChild();
        if (centred == null) {
            return;
        }
        ViewHolder holder = getChildViewHolder(centred);
        int position = holder.getAdapterPosition();
        if (position == NO_POSITION || (position == currentPosition && holder == currentHolder)) {
            return;
        }
        currentPosition = position;
        currentHolder = holder;
        for (OnItemChangedListener listener : itemChangedListeners) {
            listener.onCurrentItemChanged(holder, position);
        }
    }
}
