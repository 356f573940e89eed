/*
 * Generic contract for wheel pickers: indexed items, a count and reverse lookup.
 */
package com.galnotra.redcard.fragment.children.adapter;

public interface WheelAdapter<T> {


	T getItem(int index);


	int getItemsCount();


	int indexOf(T o);
}
