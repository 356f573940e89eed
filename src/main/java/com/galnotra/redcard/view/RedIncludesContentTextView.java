/*
 * A FoldTextView whose content view is a RoutePageTextView, so #topic# text in the body is
 * clickable; the setter passes the topic-click callback on to that inner view.
 */
package com.galnotra.redcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 通知正文：可折叠的文字（FoldTextView），正文用 RoutePageTextView 以支持 #话题# 点击
 */
public class RedIncludesContentTextView extends FoldTextView {

    public RedIncludesContentTextView(Context context) {
        super(context);
    }

    public RedIncludesContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedIncludesContentTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected TextView onCreateContentTextView(Context context) {
        return new RoutePageTextView(context);
    }

    public RoutePageTextView getRoutePageTextView() {
        // The cast relies on content being the view returned by onCreateContentTextView above.
        return (RoutePageTextView) content;
    }

    public void setMatchWellNumberCallback(RoutePageTextView.OnRouteMatchCallback callback) {
        getRoutePageTextView().setOnRouteMatchCallback(callback);
    }
}
