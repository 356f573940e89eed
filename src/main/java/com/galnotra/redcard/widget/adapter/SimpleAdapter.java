/*
 * RecyclerView adapter that picks the layout and binding for each item by the item's class.
 * register keeps two parallel lists, classes and providers, so a class's index is also its view
 * type. getItemViewType finds that index, and onCreateViewHolder and onBindViewHolder use it to
 * reach the provider. updateItems replaces the list contents and lets DiffUtil send only the
 * changed positions.
 */
package com.galnotra.redcard.widget.adapter;

import android.content.Context;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 多类型列表适配器：按条目的 Class 找到注册的 ItemViewProvider
 */
public class SimpleAdapter extends RecyclerView.Adapter<SimpleViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<?> mItems;
    /**
     * mClasses and mProviders stay the same length and share indices.
     */
    private final List<Class<?>> mClasses = new ArrayList<>();
    private final List<ItemViewProvider<?>> mProviders = new ArrayList<>();

    public SimpleAdapter(Context context, List<?> items) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mItems = items;
    }

    public <T> void register(Class<? extends T> clazz, ItemViewProvider<T> provider) {
        // Gives the provider the adapter's context before any holder is created or bound.
        provider.context = mContext;
        int index = mClasses.indexOf(clazz);
        // Registering a class again replaces its provider at the same index, so existing view
        // types stay the same.
        if (index >= 0) {
            mProviders.set(index, provider);
        } else {
            mClasses.add(clazz);
            mProviders.add(provider);
        }
    }

    /**
     * 用 DiffUtil 计算新旧差异后替换数据，只刷新变化的条目
     */
    @SuppressWarnings("unchecked")
    public <T> void updateItems(List<T> newList, SimpleDiff.CallBack<T> callBack) {
        // The old contents are copied because the list itself is cleared below, and DiffUtil still
        // reads old items through the callback while dispatching updates.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new SimpleDiff<>(new ArrayList<Object>(mItems), newList, callBack));
        List<Object> items = (List<Object>) mItems;
        // The list passed to the constructor is changed in place, so the caller's reference sees
        // the new items.
        items.clear();
        items.addAll(newList);
        result.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemViewType(int position) {
        // An exact class match comes first; otherwise the first registered class that is a
        // supertype wins, in registration order, and an item with no match throws.
        Class<?> clazz = mItems.get(position).getClass();
        int index = mClasses.indexOf(clazz);
        if (index < 0) {
            for (int i = 0; i < mClasses.size(); i++) {
                if (mClasses.get(i).isAssignableFrom(clazz)) {
                    return i;
                }
            }
            throw new IllegalStateException("No ItemViewProvider registered for " + clazz.getName());
        }
        return index;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mProviders.get(viewType).onCreateViewHolder(mContext, mInflater, parent);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        // An empty payload list sends the plain bind through the payload path.
        onBindViewHolder(holder, position, new ArrayList<Object>());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(SimpleViewHolder holder, int position, List<Object> payloads) {
        // The provider is chosen by the holder's view type, the same index onCreateViewHolder used
        // to build it.
        ItemViewProvider<Object> provider = (ItemViewProvider<Object>) mProviders.get(holder.getItemViewType());
        provider.onBindViewHolder(holder, mItems.get(position), payloads);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
