/*
 * Base holder for RecyclerView rows; subclasses override bind to fill the row from one data item.
 */
package com.galnotra.redcard.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder基类
 */
public abstract class BaseViewHolder<D> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 绑定数据，保留
     *
     * @param data
     */
    public void bind(D data) {
    }
}
