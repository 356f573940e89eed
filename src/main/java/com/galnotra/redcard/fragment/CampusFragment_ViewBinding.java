/*
 * Binds CampusFragment's mRefreshView to R.id.refreshView when it is constructed, failing if that
 * view is missing, and nulls the field again on unbind.
 */
package com.galnotra.redcard.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import ptra.hacc.cc.ptr.PullToRefreshNeoRecyclerView;

import butterknife.internal.Utils;

public class CampusFragment_ViewBinding implements Unbinder {
    private CampusFragment target;

    public CampusFragment_ViewBinding(CampusFragment target, View source) {
        this.target = target;

        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", PullToRefreshNeoRecyclerView.class);
    }

    @Override
    public void unbind() {
        CampusFragment target = this.target;
        // Because target is cleared on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshView = null;
    }
}
