package com.galnotra.redcard.util;

/**
 * Item click callback of a list.
 */
public interface OnResultListener {
    void onItemClickListener(int position);
}
