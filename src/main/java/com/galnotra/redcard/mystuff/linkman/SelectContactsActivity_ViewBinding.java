/*
 * Butter Knife style binder that fills the activity's three view fields from a root view and
 * clears them again on unbind.
 */
package com.galnotra.redcard.mystuff.linkman;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;
import com.galnotra.redcard.view.LetterView;

import butterknife.internal.Utils;

/**
 * Provide views to SelectContactsActivity
 */
public class SelectContactsActivity_ViewBinding implements Unbinder {

    private SelectContactsActivity target;

    public SelectContactsActivity_ViewBinding(SelectContactsActivity object) {
        // Defaults to the window's decor view as the root, so the layout must already be set when
        // this runs.
        this(object, object.getWindow().getDecorView());
    }

    public SelectContactsActivity_ViewBinding(SelectContactsActivity object, View root) {
        this.target = object;
        // findRequiredViewAsType throws if the id is missing from the root or the view has a
        // different type. The description string is used in that error message.
        object.lv_contacts = Utils.findRequiredViewAsType(root, R.id.lv_contacts, "field 'lv_contacts'", ListView.class);
        object.right_letter = Utils.findRequiredViewAsType(root, R.id.right_letter, "field 'right_letter'", LetterView.class);
        object.dialog = Utils.findRequiredViewAsType(root, R.id.dialog, "field 'dialog'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectContactsActivity object = target;
        // A second unbind throws, because target is cleared on the first call.
        if (object == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        object.lv_contacts = null;
        object.right_letter = null;
        object.dialog = null;
    }
}
