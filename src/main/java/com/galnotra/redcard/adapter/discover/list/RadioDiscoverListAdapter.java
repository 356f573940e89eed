/*
 * Serves as the shared base for the discovery list adapters, keyed by item class. Subclasses
 * supply only getViewHolder. The base class creates holders through it and binds each one from
 * datas by position. The insert, refresh and clear methods change datas and then notify the
 * RecyclerView.
 */
package com.galnotra.redcard.adapter.discover.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galnotra.redcard.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 电台发现adapter
 */
public abstract class RadioDiscoverListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    public static final int TYPE_ALBUM = 3;
    public static final int TYPE_RADIO = 4;
    public static final int TYPE_ANCHOR = 5;
    public static final int TYPE_SPECIAL = 6;
    public static final int TYPE_ACTIVITY = 7;
    public static final int TYPE_SCHOOL_ALBUM = 8;

    private static final int TYPE_CHILD_ALBUM_SINGLE = 9;
    private static final int TYPE_CHILD_RADIO_SINGLE = 10;
    private static final int TYPE_CHILD_ACTIVITY_SINGLE = 11;
    private static final int TYPE_CHILD_SPECIAL_SINGLE = 12;
    private static final int TYPE_CHILD_ANCHOR_SINGLE = 13;

    public static final int TYPE_CTG_ALBUM = 98;

    public static final int TYPE_ALL_TYPES = 99;

    public LayoutInflater mInflater;
    public Context mContext;
    /**
     * A pool the subclasses may hand to nested RecyclerViews; it may be null.
     */
    public RecyclerView.RecycledViewPool mParentPool;

    /**
     * Holds the items that every subclass reads when binding rows.
     */
    protected List<T> datas = new ArrayList<>();

    public RadioDiscoverListAdapter(Context context, RecyclerView.RecycledViewPool pool) {
        this.mContext = context;
        this.mParentPool = pool;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        holder.bind(datas.get(position));
    }

    /**
     * Package-private, so only adapters in this package can supply the holders.
     */
    abstract BaseViewHolder<T> getViewHolder(ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Replaces all items and redraws the whole list; clearAndinsert and refresh behave the same.
     */
    public void clearAndinsert(List<? extends T> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void insert(List<? extends T> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Puts the items in front of the existing ones in their given order. It reports only the
     * inserted range, so the existing rows are shifted rather than rebound. An empty list is
     * skipped, so nothing is notified.
     */
    public void insertTop(List<T> datas) {
        if(!datas.isEmpty()) {
            this.datas.addAll(0, datas);
            notifyItemRangeInserted(0, datas.size());
        }
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears and refills datas and then redraws everything; the isEmpty check only skips a clear
     * that would do nothing.
     */
    public void refresh(List<T> datas) {
        if(!this.datas.isEmpty()){
            this.datas.clear();
        }
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }
}
