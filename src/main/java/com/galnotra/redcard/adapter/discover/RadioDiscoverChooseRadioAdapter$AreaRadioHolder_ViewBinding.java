/*
 * Looks up the nested station list and the area title view inside an area row and assigns them to
 * the holder's fields; unbind clears both and may run only once.
 */
package com.galnotra.redcard.adapter.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverChooseRadioAdapter$AreaRadioHolder_ViewBinding implements Unbinder {
    private RadioDiscoverChooseRadioAdapter.AreaRadioHolder target;

    public RadioDiscoverChooseRadioAdapter$AreaRadioHolder_ViewBinding(RadioDiscoverChooseRadioAdapter.AreaRadioHolder target, View source) {
        this.target = target;

        // Both views must exist in the inflated layout; ButterKnife's required lookup fails with
        // the quoted field name otherwise.
        target.radioLayout = Utils.findRequiredViewAsType(source,R.id.radio_layout, "field 'radioLayout'", RecyclerView.class);
        target.areaText = Utils.findRequiredViewAsType(source,R.id.area_text, "field 'areaText'", TextView.class);
    }

    @Override
    public void unbind() {
        RadioDiscoverChooseRadioAdapter.AreaRadioHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioLayout = null;
        target.areaText = null;
    }
}
