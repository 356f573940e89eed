/*
 * Stand-in for NeoZoomSimpleDraweeView, a zoomable SimpleDraweeView built on Fresco's "zoomable"
 * sample (com.facebook.samples.zoomable; sample source only, not on Maven Central). Pinch and pan
 * go through a DefaultZoomableController (scale 1 to 3); the image is drawn through its transform.
 * While zoomed the parent (e.g. a ViewPager) is kept from taking the gesture.
 */
package com.facebook.samples.zoomable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

public class NeoZoomSimpleDraweeView extends SimpleDraweeView {
    private final DefaultZoomableController zoomableController = DefaultZoomableController.newInstance();
    private final RectF imageBounds = new RectF();
    private final RectF viewBounds = new RectF();

    public NeoZoomSimpleDraweeView(Context context) {
        super(context);
        init();
    }

    public NeoZoomSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NeoZoomSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        zoomableController.setMaxScaleFactor(3f);
        zoomableController.setEnabled(true);
        zoomableController.setListener(new ZoomableController.Listener() {
            @Override
            public void onTransformChanged(Matrix transform) {
                invalidate();
            }
        });
    }

    private void updateBounds() {
        getHierarchy().getActualImageBounds(imageBounds);
        viewBounds.set(0, 0, getWidth(), getHeight());
        zoomableController.setImageBounds(imageBounds);
        zoomableController.setViewBounds(viewBounds);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateBounds();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = canvas.save();
        canvas.concat(zoomableController.getTransform());
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            updateBounds();
        }
        boolean handled = zoomableController.onTouchEvent(event);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(!zoomableController.isIdentity() || event.getPointerCount() > 1);
        }
        return handled || super.onTouchEvent(event);
    }
}
