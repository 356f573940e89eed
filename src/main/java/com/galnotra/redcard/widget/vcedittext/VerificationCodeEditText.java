/*
 * An edit text that replaces its normal look with one slot per allowed character: each typed digit
 * is drawn centred above its own underline. The slot count comes from an existing length filter,
 * or else a 4-character filter is added. The caret is held at the end, so digits are entered and
 * deleted in order, and the underline of the next empty slot uses the highlight colour.
 */
package com.galnotra.redcard.widget.vcedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 验证码输入框：每位数字画在自己的格子里，格子下方有横线，下一个待输入的格子横线高亮。
 * 位数取布局里的 maxLength，没有设置时为 4 位
 */
public class VerificationCodeEditText extends AppCompatEditText {

    private static final int DEFAULT_FIGURES = 4;

    private int mFigures = DEFAULT_FIGURES;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLineHeight;
    private float mMargin;
    private int mLineColor = Color.parseColor("#e0e0e0");
    private int mLineSelectedColor = Color.parseColor("#FA4E40");

    public VerificationCodeEditText(Context context) {
        super(context);
        init();
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mLineHeight = 2 * density;
        mMargin = 8 * density;
        boolean hasLengthFilter = false;
        // The last LengthFilter found sets the slot count.
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                mFigures = ((InputFilter.LengthFilter) filter).getMax();
                hasLengthFilter = true;
            }
        }
        if (!hasLengthFilter) {
            // Runs only when no length filter exists. setFilters replaces the whole array, so any
            // other filters set earlier are no longer applied.
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(mFigures)});
        }
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        mLinePaint.setStrokeWidth(mLineHeight);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 光标总在末尾，只能依次输入和删除
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Boxes share the content width left after the gaps: 4 slots in 320px with 16px gaps give
        // (320 - 48) / 4 = 68px each.
        float boxWidth = (width - mMargin * (mFigures - 1)) / mFigures;
        // The line is raised by half its thickness so the stroke sits fully above the bottom
        // padding.
        float bottom = getHeight() - getPaddingBottom() - mLineHeight / 2;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();

        mTextPaint.setTextSize(getTextSize());
        mTextPaint.setColor(getCurrentTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Centres the glyphs vertically in the content area. Ascent is negative, so subtracting
        // the average of ascent and descent puts the baseline below the middle by half the glyph
        // height.
        float baseline = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f
                - (fm.ascent + fm.descent) / 2;

        for (int i = 0; i < mFigures; i++) {
            float left = getPaddingLeft() + i * (boxWidth + mMargin);
            // The slot whose index equals the text length is the next to fill; when all slots are
            // full, none is highlighted.
            mLinePaint.setColor(i == length ? mLineSelectedColor : mLineColor);
            canvas.drawLine(left, bottom, left + boxWidth, bottom, mLinePaint);
            if (i < length) {
                canvas.drawText(String.valueOf(text.charAt(i)), left + boxWidth / 2, baseline, mTextPaint);
            }
        }
    }
}
