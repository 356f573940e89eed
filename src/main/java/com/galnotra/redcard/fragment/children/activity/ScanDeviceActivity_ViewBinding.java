/*
 * Wires ScanDeviceActivity's views. The constructor finds each required view by id under the given
 * root, casts it to the field's type and assigns it. The single-argument constructor searches the
 * window's decor view, so the layout must already be set. unbind undoes all of this exactly once.
 */
package com.galnotra.redcard.fragment.children.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.zhy.android.percent.support.PercentFrameLayout;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.galnotra.redcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Fills ScanDeviceActivity's view fields and sends clicks on next, back and gallery to its onClick
 * through DebouncingOnClickListener.
 */
public class ScanDeviceActivity_ViewBinding implements Unbinder {
  private ScanDeviceActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View nextScanView;

  private View backScanView;

  private View galleryView;

  public ScanDeviceActivity_ViewBinding(ScanDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanDeviceActivity_ViewBinding(final ScanDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, naming the quoted field and method, when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.id_next_scan, "field 'id_next_scan' and method 'onClick'");
    target.id_next_scan = Utils.castView(view, R.id.id_next_scan, "field 'id_next_scan'", Button.class);
    nextScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.id_barcode_scan = Utils.findRequiredViewAsType(source, R.id.id_barcode_scan, "field 'id_barcode_scan'", DecoratedBarcodeView.class);
    target.id_main_scan_device = Utils.findRequiredViewAsType(source, R.id.id_main_scan_device, "field 'id_main_scan_device'", PercentFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.id_back_scan, "field 'id_back_scan' and method 'onClick'");
    target.id_back_scan = Utils.castView(view, R.id.id_back_scan, "field 'id_back_scan'", PercentLinearLayout.class);
    backScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gallery, "field 'btn_gallery' and method 'onClick'");
    target.btn_gallery = Utils.castView(view, R.id.btn_gallery, "field 'btn_gallery'", Button.class);
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScanDeviceActivity target = this.target;
    // target doubles as the bound flag: it is nulled here, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_next_scan = null;
    target.id_barcode_scan = null;
    target.id_main_scan_device = null;
    target.id_back_scan = null;
    target.btn_gallery = null;

    nextScanView.setOnClickListener(null);
    nextScanView = null;
    backScanView.setOnClickListener(null);
    backScanView = null;
    galleryView.setOnClickListener(null);
    galleryView = null;
  }
}
