/*
 * Connects the single title text view of a station row holder to its layout view by id, and
 * detaches it again on unbind.
 */
package com.galnotra.redcard.adapter.discover;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverChooseRadioAdapter$AreaRadioHolder$RadioLayoutViewHolder_ViewBinding implements Unbinder {
    private RadioDiscoverChooseRadioAdapter.AreaRadioHolder.RadioLayoutViewHolder target;

    public RadioDiscoverChooseRadioAdapter$AreaRadioHolder$RadioLayoutViewHolder_ViewBinding(RadioDiscoverChooseRadioAdapter.AreaRadioHolder.RadioLayoutViewHolder target, View source) {
        this.target = target;

        target.radioTitleText = Utils.findRequiredViewAsType(source,R.id.radio_title_text, "field 'radioTitleText'", TextView.class);
    }

    @Override
    public void unbind() {
        RadioDiscoverChooseRadioAdapter.AreaRadioHolder.RadioLayoutViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the field drops the holder's reference to the view.
        target.radioTitleText = null;
    }
}
