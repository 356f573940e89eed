/*
 * Callback contract that reports the position of the item the user selected.
 */
package com.galnotra.redcard.fragment.children.listener;

public interface OnItemSelectedListener{
    void onItemSelected(int position);
}
