/*
 * Changes the text size of the characters it covers when they are drawn. The empty measure hook
 * leaves layout measured with the paint's original size.
 */
package com.galnotra.redcard.widget;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class ChangeCharSpan extends MetricAffectingSpan {

    private float textSize;

    public ChangeCharSpan(float textSize) {
        this.textSize = textSize;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setTextSize(textSize);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
    }
}
