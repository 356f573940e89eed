/*
 * Draws a text view over two stacked drawables instead of the usual single background: an outer
 * one that fills the view and an inner one inset by a tenth of each dimension. Any background set
 * through the standard setters is redirected into the inner layer and the real View background is
 * cleared. onDraw paints the outer layer, then the inner one, then the text. Both layers follow
 * the view's drawable state through drawableStateChanged and the two setters.
 */
package com.galnotra.redcard.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.galnotra.redcard.R;

public class CompositionBackgroundTextView extends AppCompatTextView {

    private Drawable mInnerBackground;
    private Drawable mOuterBackground;

    public CompositionBackgroundTextView(Context context) {
        super(context);
    }

    public CompositionBackgroundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttrs(context, attrs);
    }

    public CompositionBackgroundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(context, attrs);
    }

    private void drawInnerBackground(Canvas canvas) {
        canvas.save();
        int originWidth = mInnerBackground.getIntrinsicWidth();
        int originHeight = mInnerBackground.getIntrinsicHeight();
        if (originWidth > 0 && originHeight > 0) {
            // The scale is 0.9 of the intrinsic-to-view ratio, so a 100x50 drawable in a 200x100
            // view is scaled by 0.45 on both axes.
            canvas.scale((float) ((float) originWidth / getWidth() * 0.9), (float) ((float) originHeight / getHeight() * 0.9));
        }
        // This is half of a 10% margin on each side: for a 200x100 view left is 10 and top is 5,
        // so the bounds are (10, 5, 190, 95).
        int left = (int) ((getRight() - getLeft()) * 0.1 / 2);
        int top = (int) ((getBottom() - getTop()) * 0.1 / 2);
        mInnerBackground.setBounds(left, top, getRight() - getLeft() - left,
                getBottom() - getTop() - top);
        mInnerBackground.draw(canvas);
        canvas.restore();
    }

    private void drawOuterBackground(Canvas canvas) {
        canvas.save();
        int originWidth = mOuterBackground.getIntrinsicWidth();
        int originHeight = mOuterBackground.getIntrinsicHeight();
        if (originWidth > 0 && originHeight > 0) {
            canvas.scale((float) originWidth / getWidth(), (float) originHeight / getHeight());
        }
        // The bounds cover the whole view in its own coordinates, taken from the right-minus-left
        // and bottom-minus-top differences.
        mOuterBackground.setBounds(0, 0, getRight() - getLeft(), getBottom() - getTop());
        mOuterBackground.draw(canvas);
        canvas.restore();
    }

    /**
     * Index 0 is the inner drawable and index 1 the outer one; an unset outer attribute gives null,
     * which skips that layer when drawing, while an unset inner attribute keeps any drawable
     * already taken from the standard background.
     */
    private void readAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CompositionBackgroundTextView);
            if (typedArray.hasValue(0)) setInnerBackground(typedArray.getDrawable(0));
            setOuterBackground(typedArray.getDrawable(1));
            typedArray.recycle();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        boolean flag = false;
        int[] state = getDrawableState();
        if (mInnerBackground != null && mInnerBackground.isStateful()) {
            // setState returns true only when the drawable's appearance changed, so flag records
            // whether a redraw is needed.
            flag |= mInnerBackground.setState(state);
        }
        if (mOuterBackground != null && mOuterBackground.isStateful()) {
            flag |= mOuterBackground.setState(state);
        }
        if (flag) invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both layers are painted before super.onDraw so the text ends up on top of them.
        if (mOuterBackground != null) {
            drawOuterBackground(canvas);
        }
        if (mInnerBackground != null) {
            drawInnerBackground(canvas);
        }
        super.onDraw(canvas);
    }

    @Override
    public void setBackground(Drawable background) {
        setInnerBackground(background);
        // The framework background is cleared so it is not also painted beneath the custom layers.
        super.setBackground(null);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setBackgroundDrawable(Drawable background) {
        setInnerBackground(background);
        super.setBackgroundDrawable(null);
    }

    public void setInnerBackground(Drawable innerBackground) {
        mInnerBackground = innerBackground;
        // Applying the current state right away makes a newly set stateful drawable match the
        // pressed or focused state without waiting for the next state change.
        if (innerBackground != null && innerBackground.isStateful()) {
            innerBackground.setState(getDrawableState());
        }
        invalidate();
    }

    public void setOuterBackground(Drawable outerBackground) {
        mOuterBackground = outerBackground;
        if (outerBackground != null && outerBackground.isStateful()) {
            outerBackground.setState(getDrawableState());
        }
        invalidate();
    }

}
