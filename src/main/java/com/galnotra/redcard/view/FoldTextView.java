/*
 * Collapsible text block: a body TextView is cut to a line limit with an ellipsis, and a toggle
 * view expands or collapses it. init() inflates the layout, builds the body through
 * onCreateContentTextView(), and reads the text size and line limit. setText() sets the body and,
 * once it is laid out, shows the toggle only when the text runs past the limit.
 */
package com.galnotra.redcard.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galnotra.redcard.R;

public class FoldTextView extends FrameLayout {
    private int maxLines = 6;
    String foldText;//要展开的文字
    String closeText;//要收起的文字
    TextView allContent;
    TextView content;


    public FoldTextView(Context context) {
        super(context);
        init(context, null);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        foldText = getResources().getString(R.string.text_all_content);
        closeText = getResources().getString(R.string.text_close_all_content);
        inflate(context, R.layout.view_item_fold_text, this);
        FrameLayout contentLayout = (FrameLayout) findViewById(R.id.contentLayout);
        content = onCreateContentTextView(context);
        content.setTextSize(14);
        content.setTextColor(ContextCompat.getColor(context,R.color.black_333));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the body fills the width and grows with
        // its text.
        contentLayout.addView(content, new MarginLayoutParams(-1, -2));
        allContent = (TextView) findViewById(R.id.allContent);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FoldTextView);
        // Index 0 is the text size in px and index 1 the line limit; a missing or non-positive
        // value falls back to R.dimen.sp_14 and 6 lines.
        float textSize = typedArray.getDimension(0, -1);
        if (textSize <= 0)
            textSize = getResources().getDimension(R.dimen.sp_14);
        maxLines = typedArray.getInteger(1, -1);
        if (maxLines <= 0) maxLines = 6;
        typedArray.recycle();
        // This pixel size replaces the 14 sp set above.
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        content.setEllipsize(TextUtils.TruncateAt.END);

        allContent.setVisibility(View.GONE);
        allContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle's selected state records expansion: selected shows closeText with no
                // line limit, and unselected shows foldText and reapplies maxLines.
                v.setSelected(!v.isSelected());
                if (v.isSelected()) {
                    ((TextView) v).setText(closeText);
                    content.setMaxLines(Integer.MAX_VALUE);
                } else {
                    ((TextView) v).setText(foldText);
                    content.setMaxLines(maxLines);
                }
            }
        });
    }

    /**
     * Create content TextView
     *
     * @param context Context
     * @return content TextView
     */
    protected TextView onCreateContentTextView(Context context) {
        // Override to supply a different body view; it is called in init() before the attributes
        // are read, and the size, colour and ellipsis set afterwards still apply to it.
        return new TextView(context);
    }

    public void setText(CharSequence text) {
        content.setText(text);
        // The line count is known only once the text is laid out, so the check waits for that.
        // At exactly maxLines lines the toggle stays hidden.
        content.post(new Runnable() {
            @Override
            public void run() {
                if (content.getLineCount() > maxLines) {
                    content.setMaxLines(maxLines);
                    allContent.setVisibility(View.VISIBLE);
                } else {
                    allContent.setVisibility(View.GONE);
                }
            }
        });
    }
}
