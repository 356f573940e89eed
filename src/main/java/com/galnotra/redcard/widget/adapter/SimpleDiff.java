/*
 * DiffUtil callback over an old and a new item list that hands identity, content and payload
 * comparisons to a CallBack, after first requiring both items to have exactly the same class
 * before they can count as the same item.
 */
package com.galnotra.redcard.widget.adapter;

import android.support.v7.util.DiffUtil;

import java.util.List;

/**
 * 新旧两个列表的差异比较，具体比较规则由 CallBack 给出；类型不同的两项总是视为不同
 */
public class SimpleDiff<T> extends DiffUtil.Callback {

    private final List<?> mOldList;
    private final List<?> mNewList;
    private final CallBack<T> mCallBack;

    public SimpleDiff(List<?> oldList, List<?> newList, CallBack<T> callBack) {
        mOldList = oldList;
        mNewList = newList;
        mCallBack = callBack;
    }

    @Override
    public int getOldListSize() {
        return mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewList.size();
    }

    private boolean isSameType(int oldItemPosition, int newItemPosition) {
        // Exact class equality: a subclass and its parent do not count as the same type.
        return mOldList.get(oldItemPosition).getClass() == mNewList.get(newItemPosition).getClass();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // The type check runs first, so the CallBack compares identity only for items of one
        // class; the casts are unchecked, so the CallBack must accept every item class in the
        // lists.
        return isSameType(oldItemPosition, newItemPosition)
                && mCallBack.areItemsTheSame((T) mOldList.get(oldItemPosition), (T) mNewList.get(newItemPosition));
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // No type check here: DiffUtil asks about contents and payloads only for pairs that
        // areItemsTheSame accepted.
        return mCallBack.areContentsTheSame((T) mOldList.get(oldItemPosition), (T) mNewList.get(newItemPosition));
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return mCallBack.getChangePayload((T) mOldList.get(oldItemPosition), (T) mNewList.get(newItemPosition));
    }

    public interface CallBack<T> {
        boolean areItemsTheSame(T oldItem, T newItem);

        boolean areContentsTheSame(T oldItem, T newItem);

        Object getChangePayload(T oldItem, T newItem);
    }
}
