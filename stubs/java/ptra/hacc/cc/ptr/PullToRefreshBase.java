/*
 * Stand-in for the "ptra" pull-to-refresh library (package ptra.hacc.cc.ptr, a private fork of a
 * Chris-Banes-style PullToRefresh), which no Maven repository serves. A vertical LinearLayout
 * holds a header, the refreshable view and a footer; the header and footer sit outside the
 * visible area (negative padding) until the view is pulled past its start or end. Letting go
 * beyond the header height calls OnRefreshListener2; onRefreshComplete() scrolls back.
 */
package ptra.hacc.cc.ptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    private final T mRefreshableView;
    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;
    private final int mLoadingHeight;
    private final int mTouchSlop;
    /**
     * This defaults to BOTH and never reads a mode from the layout's attributes. The upstream
     * PullToRefresh library defaults to PULL_FROM_START and takes ptrMode from the XML.
     */
    private Mode mMode = Mode.BOTH;
    private Mode mCurrentMode;
    private OnRefreshListener2<T> mOnRefreshListener;
    private boolean mRefreshing;
    private boolean mNoMoreData;
    private boolean mIsBeingDragged;
    private float mInitialY;
    private ValueAnimator mScrollAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        // The labels are fixed here. Upstream they come from string resources, and callers can
        // change them through getLoadingLayoutProxy.
        mHeaderLayout = new LoadingLayout(context, "下拉刷新", "释放立即刷新", "正在刷新...");
        mFooterLayout = new LoadingLayout(context, "上拉加载更多", "释放立即加载", "正在加载...");
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        setPadding(0, -mLoadingHeight, 0, -mLoadingHeight);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final View getHeaderLayout() {
        return mHeaderLayout;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /** Shows the header as refreshing and calls onPullDownToRefresh. */
    public final void setRefreshing() {
        if (!mRefreshing) {
            startRefreshing(Mode.PULL_FROM_START);
        }
    }

    /** Ends a refresh or load started by a pull (or setRefreshing) and hides the header/footer. */
    public final void onRefreshComplete() {
        mRefreshing = false;
        mHeaderLayout.showPull();
        mFooterLayout.showPull();
        smoothScrollTo(0);
    }

    /** No further pages: pulling up no longer asks for more, until the next pull-down refresh. */
    public final void setNoMoreData() {
        mNoMoreData = true;
    }

    private boolean isReadyForPullStart() {
        return (mMode == Mode.PULL_FROM_START || mMode == Mode.BOTH) && !mRefreshableView.canScrollVertically(-1);
    }

    private boolean isReadyForPullEnd() {
        return (mMode == Mode.PULL_FROM_END || mMode == Mode.BOTH) && !mNoMoreData && !mRefreshableView.canScrollVertically(1);
    }

    private boolean checkDrag(float y) {
        float dy = y - mInitialY;
        if (Math.abs(dy) > mTouchSlop) {
            if (dy > 0 && isReadyForPullStart()) {
                mCurrentMode = Mode.PULL_FROM_START;
                mIsBeingDragged = true;
            } else if (dy < 0 && isReadyForPullEnd()) {
                mCurrentMode = Mode.PULL_FROM_END;
                mIsBeingDragged = true;
            }
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return checkDrag(event.getY());
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mIsBeingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged || checkDrag(event.getY())) {
                    int distance = Math.round((event.getY() - mInitialY) / FRICTION);
                    if (mCurrentMode == Mode.PULL_FROM_START) {
                        scrollTo(0, -Math.max(0, distance));
                        mHeaderLayout.showPullOrRelease(-getScrollY() >= mLoadingHeight);
                    } else {
                        scrollTo(0, Math.max(0, -distance));
                        mFooterLayout.showPullOrRelease(getScrollY() >= mLoadingHeight);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (Math.abs(getScrollY()) >= mLoadingHeight) {
                        startRefreshing(mCurrentMode);
                    } else {
                        smoothScrollTo(0);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void startRefreshing(Mode mode) {
        mRefreshing = true;
        if (mode == Mode.PULL_FROM_START) {
            mNoMoreData = false;
            mHeaderLayout.showRefreshing();
            smoothScrollTo(-mLoadingHeight);
            if (mOnRefreshListener != null) {
                // The listener runs at once while the header is still scrolling in. Upstream, by
                // default, it is called only after the smooth scroll to the header finishes.
                mOnRefreshListener.onPullDownToRefresh(this);
            }
        } else {
            mFooterLayout.showRefreshing();
            smoothScrollTo(mLoadingHeight);
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    private void smoothScrollTo(int y) {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        mScrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        mScrollAnimator.setDuration(200);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.start();
    }

    /** Header/footer: a small spinner and a label. */
    static class LoadingLayout extends FrameLayout {
        private final String mPullLabel;
        private final String mReleaseLabel;
        private final String mRefreshingLabel;
        private final ProgressBar mProgress;
        private final TextView mLabel;

        LoadingLayout(Context context, String pullLabel, String releaseLabel, String refreshingLabel) {
            super(context);
            mPullLabel = pullLabel;
            mReleaseLabel = releaseLabel;
            mRefreshingLabel = refreshingLabel;
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            mProgress.setVisibility(GONE);
            mLabel = new TextView(context);
            mLabel.setPadding(16, 0, 0, 0);
            row.addView(mProgress);
            row.addView(mLabel);
            addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            showPull();
        }

        void showPull() {
            mProgress.setVisibility(GONE);
            mLabel.setText(mPullLabel);
        }

        void showPullOrRelease(boolean release) {
            mLabel.setText(release ? mReleaseLabel : mPullLabel);
        }

        void showRefreshing() {
            mProgress.setVisibility(VISIBLE);
            mLabel.setText(mRefreshingLabel);
        }
    }
}
