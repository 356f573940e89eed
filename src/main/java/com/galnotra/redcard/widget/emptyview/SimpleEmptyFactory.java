/*
 * Builds the empty-state view for an XRecyclerView, choosing its message by page type and, if
 * asked, making a tap on it call the list's refresh().
 */
package com.galnotra.redcard.widget.emptyview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galnotra.redcard.R;

/**
 * 列表空页面：按页面类型给出提示文字
 */
public class SimpleEmptyFactory {

    /**
     * Page types are matched by exact value in the switch, so a combination such as 64 | 256 = 320
     * falls to the default message.
     */
    public static final int STATE_CAMPUS_NOTICE = 64;
    public static final int STATE_ATTENDANCE = 256;
    public static final int STATE_MESSAGE = 2048;
    public static final int STATE_ORDER = 8192;

    /**
     * @param state        页面类型
     * @param recyclerView 空页面所在的列表
     * @param clickRefresh 为 true 时点击空页面重新刷新列表
     */
    public static View createEmptyPageWithState(int state, Context context, final XRecyclerView recyclerView, boolean clickRefresh) {
        // Inflated with the list as parent but not attached, so its layout params come from the
        // list and the caller decides where to place the view.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.view_simple_empty_page, recyclerView, false);
        TextView text = (TextView) emptyView.findViewById(R.id.simple_empty_text);
        switch (state) {
            case STATE_CAMPUS_NOTICE:
                text.setText(R.string.simple_empty_campus_notice);
                break;
            case STATE_ATTENDANCE:
                text.setText(R.string.simple_empty_attendance);
                break;
            case STATE_MESSAGE:
                text.setText(R.string.simple_empty_message);
                break;
            case STATE_ORDER:
                text.setText(R.string.simple_empty_order);
                break;
            default:
                // Any unlisted state, 0 included, gets the default text.
                text.setText(R.string.simple_empty_default);
                break;
        }
        if (clickRefresh) {
            // recyclerView is final so the click listener can capture it.
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView.refresh();
                }
            });
        }
        return emptyView;
    }
}
