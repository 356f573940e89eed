/*
 * A one-method callback that receives one String code.
 */
package com.galnotra.redcard.util;

public interface OnDeleteListener {
	public void onDeletelistener(String code);
}
