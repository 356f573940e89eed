/*
 * Base class for one item type of SimpleAdapter: a layout id and a bind method, with defaults for
 * creating the view holder and for payload binding.
 */
package com.galnotra.redcard.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * 一种条目类型的布局与绑定，通过 SimpleAdapter.register 注册
 */
public abstract class ItemViewProvider<T> {

    /**
     * 所在 SimpleAdapter 的 Context，注册时设置
     */
    protected Context context;

    public abstract int getLayoutId();

    public abstract void onBindViewHolder(SimpleViewHolder holder, T item);

    protected SimpleViewHolder onCreateViewHolder(Context context, LayoutInflater inflater, ViewGroup parent) {
        // Inflated against parent without attaching, so the parent's layout params apply and
        // RecyclerView adds the view itself.
        return new SimpleViewHolder(context, inflater.inflate(getLayoutId(), parent, false));
    }

    /**
     * 局部刷新，没有 payload 时整条绑定
     */
    protected void onBindViewHolder(SimpleViewHolder holder, T item, List<Object> payloads) {
        // Payloads are ignored by default; override this to apply partial updates.
        onBindViewHolder(holder, item);
    }
}
