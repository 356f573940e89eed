package com.galnotra.redcard.widget.adapter;

import android.support.v7.util.DiffUtil;

import java.util.List;

/**
 * 新旧两个列表的差异比较，具体比较规则由 CallBack 给出
 */
public class SimpleDiff<T> extends DiffUtil.Callback {

    private final List<T> mOldList;
    private final List<T> mNewList;
    private final CallBack<T> mCallBack;

    public SimpleDiff(List<T> oldList, List<T> newList, CallBack<T> callBack) {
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

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return mCallBack.areItemsTheSame(mOldList.get(oldItemPosition), mNewList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return mCallBack.areContentsTheSame(mOldList.get(oldItemPosition), mNewList.get(newItemPosition));
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return mCallBack.getChangePayload(mOldList.get(oldItemPosition), mNewList.get(newItemPosition));
    }

    public interface CallBack<T> {
        boolean areItemsTheSame(T oldItem, T newItem);

        boolean areContentsTheSame(T oldItem, T newItem);

        Object getChangePayload(T oldItem, T newItem);
    }
}
