/*
 * Callback contract that hands the dismissed object to whoever listens for the dismissal.
 */
package com.galnotra.redcard.fragment.children.listener;

public interface OnDismissListener {
  void onDismiss(Object object);
}
