/*
 * Finds the image, title, description and status views of an activity row by id and assigns them
 * to the holder; unbind clears all four and throws if the bindings were already cleared.
 */
package com.galnotra.redcard.adapter.discover.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverActivityListAdapter$ActivityHolder_ViewBinding implements Unbinder {
    private RadioDiscoverActivityListAdapter.ActivityHolder target;

    public RadioDiscoverActivityListAdapter$ActivityHolder_ViewBinding(RadioDiscoverActivityListAdapter.ActivityHolder target, View source) {
        this.target = target;

        // The image is a Fresco SimpleDraweeView, so the holder fills it from a URI rather than a
        // bitmap.
        target.activityImage = Utils.findRequiredViewAsType(source,R.id.activity_image, "field 'activityImage'", SimpleDraweeView.class);
        target.tv_title = Utils.findRequiredViewAsType(source,R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source,R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.status_text = Utils.findRequiredViewAsType(source,R.id.status_text, "field 'status_text'", TextView.class);
    }

    @Override
    public void unbind() {
        RadioDiscoverActivityListAdapter.ActivityHolder target = this.target;
        // Clearing target before nulling the fields means a second call sees null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityImage = null;
        target.tv_title = null;
        target.tv_desc = null;
        target.status_text = null;
    }
}
