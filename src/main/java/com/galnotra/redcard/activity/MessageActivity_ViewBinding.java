/*
 * Binds the single XRecyclerView list_message from a view tree into MessageActivity and clears it
 * again on unbind. The one-argument constructor searches the window's decor view, so it must run
 * after the layout is set. unbind nulls the stored target first and throws IllegalStateException
 * on a second call.
 */
package com.galnotra.redcard.activity;

import android.view.View;

import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    public MessageActivity_ViewBinding(MessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        this.target = target;

        target.list_message = Utils.findRequiredViewAsType(source, R.id.list_message, "field 'list_message'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list_message = null;
    }
}
