/*
 * Stand-in for ZoomableController of Fresco's "zoomable" sample (com.facebook.samples.zoomable),
 * which Fresco publishes only as sample source, not on Maven Central: turns touch gestures into a
 * transform matrix for a view.
 */
package com.facebook.samples.zoomable;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

public interface ZoomableController {

    interface Listener {
        void onTransformChanged(Matrix transform);
    }

    void setEnabled(boolean enabled);

    boolean isEnabled();

    void setListener(Listener listener);

    void setImageBounds(RectF imageBounds);

    void setViewBounds(RectF viewBounds);

    boolean isIdentity();

    Matrix getTransform();

    boolean onTouchEvent(MotionEvent event);

    int computeHorizontalScrollRange();

    int computeHorizontalScrollOffset();

    int computeHorizontalScrollExtent();

    int computeVerticalScrollRange();

    int computeVerticalScrollOffset();

    int computeVerticalScrollExtent();
}
