/*
 * Gives BaseLazyFragment's visibility callbacks empty bodies, so subclasses need not implement
 * them.
 */
package com.galnotra.redcard.fragment;

public abstract class LazyFragment extends BaseLazyFragment {
	
	@Override
	protected void onUserVisible() {
	}

	@Override
	protected void onUserInvisible() {
	}


}
