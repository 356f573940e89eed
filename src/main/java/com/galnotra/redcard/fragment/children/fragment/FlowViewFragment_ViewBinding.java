/*
 * Connects FlowViewFragment's views to its fields and click handler. The constructor stores
 * flow_sacn and tv_title in the target's fields and gives flow_sacn, back_layout and imb_back a
 * debouncing listener that forwards to target.onClick. The three clickable views are kept in
 * fields so unbind() can remove their listeners. unbind() clears the target reference, both view
 * fields and all three listeners, and works only once.
 */
package com.galnotra.redcard.fragment.children.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FlowViewFragment_ViewBinding implements Unbinder {
  private FlowViewFragment target;

  private View view2131756061;

  private View view2131756126;

  private View view2131755302;

  public FlowViewFragment_ViewBinding(final FlowViewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source view; the description string is
    // used in the exception message.
    view = Utils.findRequiredView(source, R.id.flow_sacn, "field 'flow_sacn' and method 'onClick'");
    target.flow_sacn = Utils.castView(view, R.id.flow_sacn, "field 'flow_sacn'", TextView.class);
    view2131756061 = view;
    // The debouncing listener filters rapid repeat taps before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_title gets no listener, so only its field is set.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    view2131756126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onClick'");
    view2131755302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FlowViewFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flow_sacn = null;
    target.tv_title = null;

    // Removing the listeners drops the views' references to the fragment, which the anonymous
    // listeners hold through target.
    view2131756061.setOnClickListener(null);
    view2131756061 = null;
    view2131756126.setOnClickListener(null);
    view2131756126 = null;
    view2131755302.setOnClickListener(null);
    view2131755302 = null;
  }
}
