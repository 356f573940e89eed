/*
 * Clickable text span whose text and background colours follow the press state. actionDown()
 * applies the background and the state colour. onClick() clears the background, redraws the widget
 * and calls the overridable click() hook. updateDrawState() writes the current colours into the
 * paint before ClickableSpan's own styling.
 */
package com.galnotra.redcard.view;

import android.content.res.ColorStateList;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class IntricateTextSpan extends ClickableSpan {

    private int currentTextColor;
    private ColorStateList mTextColor;
    private int textBgColor = 0;
    private int currentTextBgColor = 0;

    public IntricateTextSpan(ColorStateList color, int bgColor) {
        mTextColor = color;
        currentTextColor = mTextColor.getDefaultColor();
        textBgColor = bgColor;
    }

    public void actionDown(View widget){
        currentTextBgColor = textBgColor;
        // The colour comes from the widget's current drawable state, falling back to the previous
        // colour when the list has no match.
        currentTextColor = mTextColor.getColorForState(widget.getDrawableState(),
                currentTextColor);
    }

    @Override
    public final void onClick(View widget) {
        currentTextColor = mTextColor.getColorForState(widget.getDrawableState(),
                currentTextColor);
        currentTextBgColor = 0;
        widget.invalidate();
        click(widget);
    }

    public void click(View widget){

    }


    @Override
    public void updateDrawState(TextPaint ds) {
        ds.bgColor = currentTextBgColor;
        ds.setColor(currentTextColor);
        super.updateDrawState(ds);
    }
}
