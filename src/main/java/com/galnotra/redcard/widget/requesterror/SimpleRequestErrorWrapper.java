/*
 * Inflates the request-error layout into a container supplied by the caller and drives its
 * children. startLoading shows only a spinner and a loading text, and showError swaps in an icon,
 * a message and a retry button wired to the base-class listener. The visibility of the whole
 * overlay is handled separately, by show, dissmiss and isShown acting on the container.
 */
package com.galnotra.redcard.widget.requesterror;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnotra.redcard.R;

/**
 * 默认遮罩：把 view_request_error_content 放进页面的 errorView，加载时显示进度，出错时显示提示和重试按钮
 */
public class SimpleRequestErrorWrapper extends RequestErrorBase {

    private final View mErrorView;
    private final ProgressBar mProgress;
    private final ImageView mIcon;
    private final TextView mText;
    private final Button mRetry;

    /**
     * errorView must be a ViewGroup, since it is cast for inflation with attachToRoot true; the
     * findViewById lookups then search it for the inflated ids.
     */
    public SimpleRequestErrorWrapper(View errorView) {
        mErrorView = errorView;
        LayoutInflater.from(errorView.getContext())
                .inflate(R.layout.view_request_error_content, (ViewGroup) errorView, true);
        mProgress = (ProgressBar) errorView.findViewById(R.id.request_error_progress);
        mIcon = (ImageView) errorView.findViewById(R.id.request_error_icon);
        mText = (TextView) errorView.findViewById(R.id.request_error_text);
        mRetry = (Button) errorView.findViewById(R.id.request_error_retry);
        mRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set after construction; with
                // none set, clicks do nothing.
                if (mRetryListener != null) {
                    mRetryListener.retry();
                }
            }
        });
    }

    @Override
    public void show() {
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dissmiss() {
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public boolean isShown() {
        return mErrorView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void startLoading() {
        mProgress.setVisibility(View.VISIBLE);
        mIcon.setVisibility(View.GONE);
        mRetry.setVisibility(View.GONE);
        mText.setText(R.string.request_error_loading);
    }

    @Override
    public void showError(CharSequence msg, int kind) {
        mProgress.setVisibility(View.GONE);
        mIcon.setVisibility(View.VISIBLE);
        mIcon.setImageResource(kind == ERROR_NETWORK ? android.R.drawable.stat_sys_warning : android.R.drawable.ic_dialog_alert);
        mRetry.setVisibility(View.VISIBLE);
        // An empty or null msg falls back to the default string for the kind, and any kind other
        // than ERROR_NETWORK is treated as a server error for both the text and the icon.
        if (TextUtils.isEmpty(msg)) {
            mText.setText(kind == ERROR_NETWORK ? R.string.request_error_network : R.string.request_error_server);
        } else {
            mText.setText(msg);
        }
    }
}
