/*
 * Binds the four views of a special-topic row to the holder's fields by resource id when
 * constructed, and sets them back to null on unbind. The constructor must run first, and each
 * binding can be cleared only once.
 */
package com.galnotra.redcard.adapter.discover.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverSpecilListAdapter$SpecialHolder_ViewBinding implements Unbinder {
    private RadioDiscoverSpecilListAdapter.SpecialHolder target;

    public RadioDiscoverSpecilListAdapter$SpecialHolder_ViewBinding(RadioDiscoverSpecilListAdapter.SpecialHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is of another type; the
        // quoted field name is used in that error.
        target.specialImage = Utils.findRequiredViewAsType(source, R.id.special_image, "field 'specialImage'", SimpleDraweeView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.status_text = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'status_text'", TextView.class);
    }

    @Override
    public void unbind() {
        RadioDiscoverSpecilListAdapter.SpecialHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.specialImage = null;
        target.tv_title = null;
        target.tv_desc = null;
        target.status_text = null;
    }
}
