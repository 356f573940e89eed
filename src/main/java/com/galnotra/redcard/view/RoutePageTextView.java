/*
 * Wraps every #...# run in the text in a clickable span, so a tap reports the matched text, marks
 * included, to an OnRouteMatchCallback. setText rebuilds the spans each time text is set, and the
 * LinkMovementMethod set in init dispatches the click. onTouchEvent calls actionDown on the span
 * under a press before passing the event on.
 */
package com.galnotra.redcard.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本中的 #话题#（井号）可点击，点击时通过 OnRouteMatchCallback 回调该话题文字
 */
public class RoutePageTextView extends AppCompatTextView {

    /**
     * One or more characters other than # or newline between two # marks: "#a#b#" yields only
     * "#a#" because the search resumes after it, and "##" yields nothing.
     */
    private static final Pattern WELL_NUMBER = Pattern.compile("#[^#\\n]+#");

    private OnRouteMatchCallback mCallback;
    private final ColorStateList mRouteColor = ColorStateList.valueOf(Color.parseColor("#3A8EE6"));
    private final int mRouteBgColor = Color.parseColor("#e0e0e0");

    public RoutePageTextView(Context context) {
        super(context);
        init();
    }

    public RoutePageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoutePageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // LinkMovementMethod routes taps to the spans, and the transparent highlight hides the
        // selection it places on a pressed span.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setOnRouteMatchCallback(OnRouteMatchCallback callback) {
        mCallback = callback;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // 父类构造时也会调用 setText，此时本类字段尚未初始化
        if (text == null || text.length() == 0 || mRouteColor == null) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = WELL_NUMBER.matcher(text);
        while (matcher.find()) {
            // The matched text, # marks included, is captured per match so each span reports its
            // own topic.
            final CharSequence route = text.subSequence(matcher.start(), matcher.end());
            spannable.setSpan(new IntricateTextSpan(mRouteColor, mRouteBgColor) {
                @Override
                public void click(View widget) {
                    if (mCallback != null) {
                        mCallback.matcherCallback(getContext(), route, RoutePageTextView.this);
                    }
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Set as SPANNABLE so getText() returns a Spannable, which onTouchEvent checks for.
        super.setText(spannable, BufferType.SPANNABLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && getText() instanceof Spannable) {
            // 按下时给点中的话题加背景色
            Layout layout = getLayout();
            if (layout != null) {
                // Converts the touch to layout coordinates by removing padding and adding scroll,
                // then finds the character offset under it.
                int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
                int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
                int line = layout.getLineForVertical(y);
                int offset = layout.getOffsetForHorizontal(line, x);
                // A zero-length range returns the spans covering the offset; only the first one
                // gets actionDown.
                IntricateTextSpan[] spans = ((Spannable) getText()).getSpans(offset, offset, IntricateTextSpan.class);
                if (spans.length > 0) {
                    spans[0].actionDown(this);
                    invalidate();
                }
            }
        }
        // The event still goes to super, where LinkMovementMethod performs the click on UP.
        return super.onTouchEvent(event);
    }

    public interface OnRouteMatchCallback {
        void matcherCallback(Context context, CharSequence textContent, RoutePageTextView view);
    }
}
