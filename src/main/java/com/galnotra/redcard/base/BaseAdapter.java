/*
 * Base RecyclerView adapter that keeps its items in a caller-supplied list, inflates the layout
 * the subclass picks for each view type, and hands binding to onBindDataToView. Every bind stores
 * the position as the item view's tag. The click listener installed by SolidCommonViewHolder reads
 * that tag back to call onItemClick. The list mutators edit mBeans in place and then refresh the
 * whole list, except setBeans, which only swaps the reference.
 */
package com.galnotra.redcard.base;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> mBeans;
    protected boolean mAnimateItems = false;
    /**
     * Starts at -1 so that position 0 passes the check in runEnterAnimation on the first bind.
     */
    protected int mLastAnimatedPosition = -1;

    public BaseAdapter(Context context, List<T> beans) {
        this.mContext = context;
        this.mBeans = beans;
    }

    public void add(T item) {
        mBeans.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        addAll(items, false);
    }

    /**
     * With removeTail true the old items are dropped first, so the call replaces the contents;
     * with false it appends.
     */
    public void addAll(List<T> items, boolean removeTail) {
        if (removeTail) {
            mBeans.clear();
        }
        mBeans.addAll(items);
        notifyDataSetChanged();
    }

    public void addAllToHead(List<T> items) {
        mBeans.addAll(0, items);
        notifyDataSetChanged();
    }

    public void clear() {
        mBeans.clear();
        notifyDataSetChanged();
    }

    public abstract int getItemLayoutID(int viewType);

    @Override
    public int getItemCount() {
        return mBeans.size();
    }

    protected void onItemClick(int pos) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        runEnterAnimation(holder.itemView, position);
        onBindDataToView(holder, mBeans.get(position), position);
        // Set on every bind so that a recycled view reports its current position when clicked.
        holder.itemView.setTag(position);
    }

    protected abstract void onBindDataToView(RecyclerView.ViewHolder holder, T bean, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getItemLayoutID(viewType), parent, false);
        return new SolidCommonViewHolder(view);
    }

    public void runEnterAnimation(View view, int position) {
        // Passes each position once and only moving forward: after positions 0 to 5 have been
        // bound, scrolling back to 3 returns here.
        if (!mAnimateItems || position <= mLastAnimatedPosition) {
            return;
        }
        mLastAnimatedPosition = position;
        view.setAlpha(0.f);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 300);
    }

    public void setBeans(List<T> beans) {
        // No notify call is made, so the RecyclerView is not told about the new list until the
        // caller refreshes it.
        this.mBeans = beans;
    }

    public class SolidCommonViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> mViews;
        public View itemView;

        public SolidCommonViewHolder(View itemView) {
            super(itemView);
            mViews = new SparseArray<>();
            this.itemView = itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unboxes the position tag written by onBindViewHolder.
                    onItemClick((int) v.getTag());
                }
            });
        }

        public <T extends View> T getView(int viewId) {
            // Caches each lookup by id so that findViewById runs once per id per holder; an id
            // that is not found stores null and is searched again on the next call.
            View view = mViews.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            // The cast is unchecked, so a mismatched view type shows up as a ClassCastException
            // where the result is assigned.
            return (T) view;
        }

        public void setImage(int viewId, int imageId) {
            ImageView imageView = getView(viewId);
            imageView.setImageResource(imageId);
        }

        public void setImageFromInternet(int viewId, String url) {
            ImageView imageView = getView(viewId);
            imageView.setImageURI(Uri.parse(url));
        }

        public void setText(int viewId, String text) {
            TextView textView = getView(viewId);
            textView.setText(text);
        }
    }
}
