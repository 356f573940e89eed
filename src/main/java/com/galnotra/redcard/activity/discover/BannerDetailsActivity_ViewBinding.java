/*
 * Binds BannerDetailsActivity to its layout. The one-argument constructor searches the window's
 * decor view, and the two-argument one looks up my_webview in the given root and stores it on the
 * activity; unbind then clears that field.
 */
package com.galnotra.redcard.activity.discover;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class BannerDetailsActivity_ViewBinding implements Unbinder {
  private BannerDetailsActivity target;

  public BannerDetailsActivity_ViewBinding(BannerDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BannerDetailsActivity_ViewBinding(BannerDetailsActivity target, View source) {
    this.target = target;

    target.my_webview = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'my_webview'", WebView.class);
  }

  @Override
  public void unbind() {
    BannerDetailsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.my_webview = null;
  }
}
