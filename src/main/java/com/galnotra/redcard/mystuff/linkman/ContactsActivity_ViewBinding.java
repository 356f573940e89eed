/*
 * Generated view binding for ContactsActivity. It looks up the recycler view and the three
 * add-contact layouts and stores them in the activity's fields. No click listeners are attached
 * here, since the activity wires its clicks itself in initViews.
 */
package com.galnotra.redcard.mystuff.linkman;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class ContactsActivity_ViewBinding implements Unbinder {
  private ContactsActivity target;

  public ContactsActivity_ViewBinding(ContactsActivity target) {
    // Without an explicit root view, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ContactsActivity_ViewBinding(ContactsActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids fails at bind time instead
    // of leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_cotact, "field 'recyclerView'", XRecyclerView.class);
    target.rl_manual_layout = Utils.findRequiredViewAsType(source, R.id.rl_manual_layout, "field 'rl_manual_layout'", RelativeLayout.class);
    target.rl_contacts_layout = Utils.findRequiredViewAsType(source, R.id.rl_contacts_layout, "field 'rl_contacts_layout'", RelativeLayout.class);
    target.ll_add_contact_layout = Utils.findRequiredViewAsType(source, R.id.ll_add_contact_layout, "field 'll_add_contact_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContactsActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the activity.
    target.recyclerView = null;
    target.rl_manual_layout = null;
    target.rl_contacts_layout = null;
    target.ll_add_contact_layout = null;
  }
}
