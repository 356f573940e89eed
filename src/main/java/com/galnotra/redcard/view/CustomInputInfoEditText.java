/*
 * Single-line text field with the default background removed and a thin white line drawn along its
 * bottom edge instead. Every constructor ends in the three-argument one, which reads whether the
 * line should respect horizontal padding. init() then sets the bottom padding, input type and the
 * line paint that onDraw() uses after the text is drawn.
 */
package com.galnotra.redcard.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.galnotra.redcard.R;

public class CustomInputInfoEditText extends AppCompatEditText {

    private Paint mLinePaint;
    private boolean bottomeLineWithPadding = true;
    private int mLineStorkeWidth;
    private int mLineMarginTop;

    public CustomInputInfoEditText(Context context) {
        this(context, null);
        init();
    }

    public CustomInputInfoEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
        init();
    }

    public CustomInputInfoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomInputInfoEditText);
            // Index 0 of the styleable array is the padding flag; without the attribute, or with
            // null attrs, the line spans the padded width.
            bottomeLineWithPadding = array.getBoolean(0, true);
            array.recycle();
        }
        init();
    }

    private void init() {
        // A 20 dp bottom padding is added only when none is set; at density 2 that is 40 px.
        if (getPaddingBottom() <= 0) {
            float valuw = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), (int) valuw);
        }
        // Clearing only the multi-line flag keeps input on one line and leaves every other
        // input-type bit as it was.
        setInputType(getInputType() & ~InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        setBackgroundDrawable(null);
        mLineStorkeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        mLineMarginTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        mLinePaint = new Paint();
        mLinePaint.setColor(0xffffffff);
        mLinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStrokeWidth(mLineStorkeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int save = canvas.save();//保存画布
        int x = 0;
        int max = getMeasuredWidth() + getScrollX();
        if (bottomeLineWithPadding) {
            x = x + getPaddingLeft();
            max = max - getPaddingRight();

        }
        // The line sits half a stroke above the bottom so the whole stroke stays inside the view:
        // a 3 px stroke is centred at height minus 1.5.
        canvas.drawLine(
                x,
                getMeasuredHeight() - mLineStorkeWidth / 2f,
                max,
                getMeasuredHeight() - mLineStorkeWidth / 2f,
                mLinePaint);
        canvas.restoreToCount(save);
    }
}
