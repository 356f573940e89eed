/*
 * Stand-in for DefaultZoomableController of Fresco's "zoomable" sample
 * (com.facebook.samples.zoomable; sample source only, not on Maven Central), with the project's
 * own setExtraLimitTranlante. One finger pans, two fingers pan and pinch-zoom about their centre.
 * The scale stays within [min, max]; the transformed image may move past the view's edges by at
 * most the extra limits (0 by default), and an image smaller than that stays centred.
 */
package com.facebook.samples.zoomable;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

public class DefaultZoomableController implements ZoomableController {
    private boolean enabled;
    private Listener listener;
    private float minScaleFactor = 1f;
    private float maxScaleFactor = 2f;
    private float extraLimitX;
    private float extraLimitY;
    private final RectF imageBounds = new RectF();
    private final RectF viewBounds = new RectF();
    private final RectF transformedImageBounds = new RectF();
    private final Matrix transform = new Matrix();
    private final float[] values = new float[9];
    private float lastX;
    private float lastY;
    private float lastSpan;

    public static DefaultZoomableController newInstance() {
        return new DefaultZoomableController();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Disabling clears the transform here without calling the listener, whereas the sample's
        // setEnabled(false) goes through reset(), which also reports the change through
        // onTransformChanged.
        if (!enabled) {
            transform.reset();
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMinScaleFactor(float minScaleFactor) {
        this.minScaleFactor = minScaleFactor;
    }

    public void setMaxScaleFactor(float maxScaleFactor) {
        this.maxScaleFactor = maxScaleFactor;
    }

    /** How far (px) the image may be moved past the view's edges, horizontally and vertically. */
    public void setExtraLimitTranlante(float x, float y) {
        extraLimitX = x;
        extraLimitY = y;
    }

    @Override
    public void setImageBounds(RectF imageBounds) {
        this.imageBounds.set(imageBounds);
    }

    @Override
    public void setViewBounds(RectF viewBounds) {
        this.viewBounds.set(viewBounds);
    }

    @Override
    public boolean isIdentity() {
        // This is an exact identity test, unlike the sample, whose isIdentity allows a small
        // tolerance; here limit() snaps a transform that is nearly the identity back to it
        // instead.
        return transform.isIdentity();
    }

    @Override
    public Matrix getTransform() {
        return transform;
    }

    public float getScaleFactor() {
        transform.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        int action = event.getActionMasked();
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0;
        float sumY = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                sumX += event.getX(i);
                sumY += event.getY(i);
                count++;
            }
        }
        if (count == 0) {
            return true;
        }
        float x = sumX / count;
        float y = sumY / count;
        float span = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                span += Math.hypot(event.getX(i) - x, event.getY(i) - y);
            }
        }
        span /= count;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                transform.postTranslate(x - lastX, y - lastY);
                if (count > 1 && lastSpan > 0) {
                    float scale = span / lastSpan;
                    transform.postScale(scale, scale, x, y);
                }
                limit(x, y);
                if (listener != null) {
                    listener.onTransformChanged(transform);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        lastSpan = span;
        return true;
    }

    private void limit(float pivotX, float pivotY) {
        float scale = getScaleFactor();
        if (scale < minScaleFactor) {
            transform.postScale(minScaleFactor / scale, minScaleFactor / scale, pivotX, pivotY);
        } else if (scale > maxScaleFactor) {
            transform.postScale(maxScaleFactor / scale, maxScaleFactor / scale, pivotX, pivotY);
        }
        transform.mapRect(transformedImageBounds, imageBounds);
        float dx = offset(transformedImageBounds.left, transformedImageBounds.right, viewBounds.left, viewBounds.right, extraLimitX);
        float dy = offset(transformedImageBounds.top, transformedImageBounds.bottom, viewBounds.top, viewBounds.bottom, extraLimitY);
        transform.postTranslate(dx, dy);
        transform.getValues(values);
        if (Math.abs(values[Matrix.MSCALE_X] - 1f) < 1e-4f && Math.abs(values[Matrix.MTRANS_X]) < 0.5f
                && Math.abs(values[Matrix.MTRANS_Y]) < 0.5f) {
            transform.reset();
        }
    }

    private static float offset(float start, float end, float viewStart, float viewEnd, float extra) {
        if (end - start < viewEnd - viewStart - 2 * extra) {
            return (viewStart + viewEnd) / 2 - (start + end) / 2;
        }
        if (start > viewStart + extra) {
            return viewStart + extra - start;
        }
        if (end < viewEnd - extra) {
            return viewEnd - extra - end;
        }
        return 0;
    }

    private RectF transformedImage() {
        transform.mapRect(transformedImageBounds, imageBounds);
        return transformedImageBounds;
    }

    @Override
    public int computeHorizontalScrollRange() {
        return (int) transformedImage().width();
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return (int) (viewBounds.left - transformedImage().left);
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return (int) viewBounds.width();
    }

    @Override
    public int computeVerticalScrollRange() {
        return (int) transformedImage().height();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return (int) (viewBounds.top - transformedImage().top);
    }

    @Override
    public int computeVerticalScrollExtent() {
        return (int) viewBounds.height();
    }
}
