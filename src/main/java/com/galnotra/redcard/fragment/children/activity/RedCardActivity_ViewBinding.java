/*
 * Connects RedCardActivity's views by looking up three required views in a root view and assigning
 * them to the activity's fields. Clicks on relieve_binding go through a debouncing listener to the
 * activity's onClick. unbind clears those fields and the listener, and it can run only once.
 */
package com.galnotra.redcard.fragment.children.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RedCardActivity_ViewBinding implements Unbinder {
  private RedCardActivity target;

  private View relieveBindingView;

  public RedCardActivity_ViewBinding(RedCardActivity target) {
    // With only the activity given, the window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public RedCardActivity_ViewBinding(final RedCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.relieve_binding, "field 'relieve_binding' and method 'onClick'");
    target.relieve_binding = Utils.castView(view, R.id.relieve_binding, "field 'relieve_binding'", Button.class);
    relieveBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.binding_layout = Utils.findRequiredViewAsType(source, R.id.binding_layout, "field 'binding_layout'", LinearLayout.class);
    target.info_list = Utils.findRequiredViewAsType(source, R.id.info_list, "field 'info_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RedCardActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relieve_binding = null;
    target.binding_layout = null;
    target.info_list = null;

    relieveBindingView.setOnClickListener(null);
    relieveBindingView = null;
  }
}
