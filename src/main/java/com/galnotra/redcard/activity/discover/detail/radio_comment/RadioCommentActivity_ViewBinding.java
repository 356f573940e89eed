/*
 * Binds the activity's comment_list field to the PullToRefreshNeoRecyclerView with id
 * comment_list, and sets it back to null on unbind.
 */
package com.galnotra.redcard.activity.discover.detail.radio_comment;

import android.view.View;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import ptra.hacc.cc.ptr.PullToRefreshNeoRecyclerView;

import butterknife.internal.Utils;

public class RadioCommentActivity_ViewBinding implements Unbinder {
    private RadioCommentActivity target;

    public RadioCommentActivity_ViewBinding(RadioCommentActivity target) {
        // Looks the view up under the activity window's decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RadioCommentActivity_ViewBinding(RadioCommentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the view is missing or of another type; the quoted name
        // appears in that error.
        target.comment_list = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'comment_list'", PullToRefreshNeoRecyclerView.class);
    }

    @Override
    public void unbind() {
        RadioCommentActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.comment_list = null;
    }
}
