/*
 * Connects the fragment's annotated fields and click method to the views of its inflated layout.
 * The constructor finds each required view in source and stores it in the fragment. It routes taps
 * on the close and start buttons to target.onClick through debouncing listeners. unbind undoes all
 * of this and can run only once.
 */
package com.galnotra.redcard.activity.discover.push;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectChildrenPushFragment_ViewBinding implements Unbinder {
  private SelectChildrenPushFragment target;

  /**
   * Kept, like startPushView, only so unbind can remove its click listener.
   */
  private View closeDialogView;

  private View startPushView;

  public SelectChildrenPushFragment_ViewBinding(final SelectChildrenPushFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail with the given field description if the layout lacks the id or the
    // view has the wrong type.
    target.rv_devices_list = Utils.findRequiredViewAsType(source, R.id.rv_devices_list, "field 'rv_devices_list'", RecyclerView.class);
    // The same local view is reused for each clickable view, then saved into its own field before
    // being overwritten.
    view = Utils.findRequiredView(source, R.id.iv_close_dialog, "field 'iv_close_dialog' and method 'onClick'");
    target.iv_close_dialog = Utils.castView(view, R.id.iv_close_dialog, "field 'iv_close_dialog'", ImageView.class);
    closeDialogView = view;
    // Clicks reach target.onClick through DebouncingOnClickListener.doClick, not directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_push, "field 'tv_start_push' and method 'onClick'");
    target.tv_start_push = Utils.castView(view, R.id.tv_start_push, "field 'tv_start_push'", TextView.class);
    startPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_header_bg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'iv_header_bg'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    SelectChildrenPushFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_devices_list = null;
    target.iv_close_dialog = null;
    target.tv_start_push = null;
    target.iv_header_bg = null;

    // Removing the listeners stops later taps from reaching a fragment whose fields are now null.
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
    startPushView.setOnClickListener(null);
    startPushView = null;
  }
}
