/*
 * Connects AlbumSearchFragment to its inflated layout. The constructor looks up each required view
 * by id, stores it in the fragment's field, and routes clicks on the two cancel views to
 * target.onClick. unbind reverses this once by nulling the fragment's fields and removing the
 * listeners.
 */
package com.galnotra.redcard.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import ptra.hacc.cc.ptr.PullToRefreshNeoRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AlbumSearchFragment_ViewBinding implements Unbinder {
    private AlbumSearchFragment target;

    /**
     * Kept so that unbind can still remove the click listeners after the fragment's fields are
     * cleared.
     */
    private View tvCancelView;
    private View ivCancelView;

    public AlbumSearchFragment_ViewBinding(final AlbumSearchFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id, and the description names
        // the field and the method in the message.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        tvCancelView = view;
        // DebouncingOnClickListener filters out repeated rapid clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.et_context = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'et_context'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'onClick'");
        target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
        ivCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.tv_count_program = Utils.findRequiredViewAsType(source, R.id.tv_count_program, "field 'tv_count_program'", TextView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", PullToRefreshNeoRecyclerView.class);
    }

    @Override
    public void unbind() {
        AlbumSearchFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_cancel = null;
        target.et_context = null;
        target.iv_cancel = null;
        target.tv_count_program = null;
        target.mRefreshView = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        ivCancelView.setOnClickListener(null);
        ivCancelView = null;
    }
}
