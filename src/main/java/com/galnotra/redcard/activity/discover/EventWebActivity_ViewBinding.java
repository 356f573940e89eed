/*
 * Binds EventWebActivity's title text, action button and X5 WebView, either from the decor view or
 * from a given root, and routes clicks on the action button to the activity's onClick. unbind
 * nulls the three fields and detaches the click listener, and calling it twice throws.
 */
package com.galnotra.redcard.activity.discover;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tencent.smtt.sdk.WebView;
import com.galnotra.redcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EventWebActivity_ViewBinding implements Unbinder {
  private EventWebActivity target;

  private View tvActionView;

  public EventWebActivity_ViewBinding(EventWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EventWebActivity_ViewBinding(final EventWebActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tv_action' and method 'onClick'");
    target.tv_action = Utils.castView(view, R.id.tv_action, "field 'tv_action'", TextView.class);
    // Kept so that unbind can remove the listener after the activity's field is cleared.
    tvActionView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been
    // dispatched, so one tap runs the right-button script once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    EventWebActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_title = null;
    target.tv_action = null;
    target.webview = null;

    tvActionView.setOnClickListener(null);
    tvActionView = null;
  }
}
