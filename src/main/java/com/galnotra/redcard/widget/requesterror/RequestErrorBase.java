/*
 * Abstract overlay that covers a page while its request loads or after it fails. Subclasses switch
 * between a loading state and an error state, and call the shared mRetryListener, which may be
 * null, when the user asks to retry.
 */
package com.galnotra.redcard.widget.requesterror;

/**
 * 页面请求的加载中 / 出错遮罩
 */
public abstract class RequestErrorBase {

    /**
     * showError 的 kind：网络错误
     */
    public static final int ERROR_NETWORK = 0;
    /**
     * showError 的 kind：服务器错误
     */
    public static final int ERROR_SERVER = 1;

    protected RetryListener mRetryListener;

    public void setRetryListener(RetryListener retryListener) {
        mRetryListener = retryListener;
    }

    public abstract void show();

    public abstract void dissmiss();

    public abstract boolean isShown();

    public abstract void startLoading();

    public abstract void showError(CharSequence msg, int kind);

    public interface RetryListener {
        void retry();
    }
}
