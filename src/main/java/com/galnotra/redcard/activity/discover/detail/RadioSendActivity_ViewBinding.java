/*
 * Connects RadioSendActivity's layout to its fields and click handler: the constructor finds each
 * required view, casts it, stores it in the activity, and routes both buttons through debounced
 * listeners to onClick. unbind reverses this, nulling the fields and detaching the listeners, and
 * may run only once.
 */
package com.galnotra.redcard.activity.discover.detail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import ptra.hacc.cc.ptr.PullToRefreshNeoRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RadioSendActivity_ViewBinding implements Unbinder {
  private RadioSendActivity target;

  /**
   * The two button views are kept so unbind can clear their listeners.
   */
  private View view2131755674;

  private View view2131755675;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   */
  public RadioSendActivity_ViewBinding(RadioSendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RadioSendActivity_ViewBinding(final RadioSendActivity target, View source) {
    this.target = target;

    View view;
    target.list_send_radio = Utils.findRequiredViewAsType(source, R.id.list_send_radio, "field 'list_send_radio'", PullToRefreshNeoRecyclerView.class);
    target.count_send_radio = Utils.findRequiredViewAsType(source, R.id.count_send_radio, "field 'count_send_radio'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_send_radio, "field 'button_send_radio' and method 'onClick'");
    target.button_send_radio = Utils.castView(view, R.id.button_send_radio, "field 'button_send_radio'", Button.class);
    view2131755674 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so one double
    // tap does not start onSend twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_select_all_radio, "field 'button_select_all_radio' and method 'onClick'");
    target.button_select_all_radio = Utils.castView(view, R.id.button_select_all_radio, "field 'button_select_all_radio'", Button.class);
    view2131755675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RadioSendActivity target = this.target;
    // A second call finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_send_radio = null;
    target.count_send_radio = null;
    target.button_send_radio = null;
    target.button_select_all_radio = null;

    view2131755674.setOnClickListener(null);
    view2131755674 = null;
    view2131755675.setOnClickListener(null);
    view2131755675 = null;
  }
}
