/*
 * Fills BindingLinkmanActivity's seven view fields from a root view and clears them again. The
 * one-argument constructor uses the activity window's decor view as that root. Each lookup is by
 * id with the expected class, and the quoted field name labels the error when a required view is
 * absent or of another type. unbind nulls all seven fields and drops the target, so a second call
 * throws IllegalStateException.
 */
package com.galnotra.redcard.mystuff.binding_linkman;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.android.percent.support.PercentRelativeLayout;
import com.galnotra.redcard.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class BindingLinkmanActivity_ViewBinding implements Unbinder {
    private BindingLinkmanActivity target;

    public BindingLinkmanActivity_ViewBinding(BindingLinkmanActivity target) {
        // Delegates to the two-argument form with the whole window's view tree, so setContentView
        // must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public BindingLinkmanActivity_ViewBinding(BindingLinkmanActivity target, View source) {
        this.target = target;

        target.admin_icon = Utils.findRequiredViewAsType(source, R.id.admin_icon, "field 'admin_icon'", CircleImageView.class);
        target.admin_ralation = Utils.findRequiredViewAsType(source, R.id.admin_ralation, "field 'admin_ralation'", TextView.class);
        target.tv_admin = Utils.findRequiredViewAsType(source, R.id.tv_admin, "field 'tv_admin'", TextView.class);
        target.admin_phone = Utils.findRequiredViewAsType(source, R.id.admin_phone, "field 'admin_phone'", TextView.class);
        target.member_list = Utils.findRequiredViewAsType(source, R.id.member_list, "field 'member_list'", XRecyclerView.class);
        target.iv_right_arrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'iv_right_arrow'", ImageView.class);
        target.admin_layout = Utils.findRequiredViewAsType(source, R.id.admin_layout, "field 'admin_layout'", PercentRelativeLayout.class);
    }

    @Override
    public void unbind() {
        BindingLinkmanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, which makes a repeated unbind fail at the check
        // above.
        this.target = null;

        target.admin_icon = null;
        target.admin_ralation = null;
        target.tv_admin = null;
        target.admin_phone = null;
        target.member_list = null;
        target.iv_right_arrow = null;
        target.admin_layout = null;
    }
}
