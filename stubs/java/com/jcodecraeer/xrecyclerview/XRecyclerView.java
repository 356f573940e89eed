/*
 * Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview, 1.5.x), which Maven Central does not
 * serve, with the project's own additions (showEmpty, showRequestError, showNoNetWorkError,
 * changeEmptyView, setEmptyViewNeeded, isEmptyData). A RecyclerView whose adapter is wrapped as:
 * refresh header (position 0), an empty/error slot, the data items, a load-more footer.
 * Pulling down at the top past the header height calls LoadingListener.onRefresh; reaching the
 * end calls onLoadMore. getAdapter() returns the caller's adapter. The original's progress-style
 * animations are not reproduced: a platform ProgressBar is shown instead.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_EMPTY = 10001;
    private static final int TYPE_FOOTER = 10002;
    private static final int STATE_NONE = 0;
    private static final int STATE_EMPTY = 1;
    private static final int STATE_REQUEST_ERROR = 2;
    private static final int STATE_NO_NETWORK = 3;
    private static final float DRAG_RATE = 2f;

    private final StateView mRefreshHeader;
    private final StateView mFooter;
    private final LinearLayout mEmptyContainer;
    private final int mHeaderHeight;
    private final WrapAdapter mWrapAdapter = new WrapAdapter();
    private Adapter mAdapter;
    private LoadingListener mLoadingListener;
    private View mEmptyView;
    private boolean mEmptyViewNeeded;
    private int mEmptyState = STATE_NONE;
    private boolean mLoadingMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mNoMore;
    private float mLastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        mRefreshHeader = new StateView(context);
        mRefreshHeader.setHeight(0);
        mFooter = new StateView(context);
        mFooter.setHeight(0);
        mEmptyContainer = new LinearLayout(context);
        mEmptyContainer.setGravity(Gravity.CENTER);
        mEmptyContainer.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mWrapAdapter.mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mWrapAdapter.mObserver);
        }
        mWrapAdapter.mEmptyShown = isEmptyShown();
        super.setAdapter(mWrapAdapter);
        mWrapAdapter.notifyDataSetChanged();
    }

    /** The caller's adapter (not the wrapper with header, empty slot and footer). */
    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int data = position - getFirstDataPosition();
                    if (data < 0 || mAdapter == null || data >= mAdapter.getItemCount()) {
                        return grid.getSpanCount();
                    }
                    return inner.getSpanSize(data);
                }
            });
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
        if (!enabled) {
            mFooter.setHeight(0);
        }
    }

    /** Spinner style of the original library; a platform ProgressBar is used whatever the value. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Spinner style of the original library; a platform ProgressBar is used whatever the value. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Shows the refresh header and calls onRefresh. */
    public void refresh() {
        if (mLoadingListener != null && !mRefreshing) {
            startRefresh();
        }
    }

    public void refreshComplete() {
        mRefreshing = false;
        mRefreshHeader.setHeight(0);
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
        updateFooter();
    }

    public void setNoMore(boolean noMore) {
        mLoadingMore = false;
        mNoMore = noMore;
        updateFooter();
    }

    /**
     * Always 0 in this stub, which offers no addHeaderView; the library counts the header views
     * added through addHeaderView.
     */
    public int getHeadersCount() {
        return 0;
    }

    public int getEmptyCount() {
        return mWrapAdapter.mEmptyShown ? 1 : 0;
    }

    /** Whether the empty/error slot may show at all (off until set). */
    public void setEmptyViewNeeded(boolean needed) {
        mEmptyViewNeeded = needed;
        refreshEmptySlot();
    }

    /** The view showEmpty() puts in the empty slot. */
    public void changeEmptyView(View emptyView) {
        mEmptyView = emptyView;
        refreshEmptySlot();
    }

    public boolean isEmptyData() {
        return mAdapter == null || mAdapter.getItemCount() == 0;
    }

    public void showEmpty() {
        setEmptyState(STATE_EMPTY);
    }

    public void showRequestError() {
        setEmptyState(STATE_REQUEST_ERROR);
    }

    public void showNoNetWorkError() {
        setEmptyState(STATE_NO_NETWORK);
    }

    private void setEmptyState(int state) {
        mEmptyState = state;
        refreshEmptySlot();
    }

    private void refreshEmptySlot() {
        mEmptyContainer.removeAllViews();
        View content = null;
        if (mEmptyState == STATE_EMPTY) {
            content = mEmptyView != null ? mEmptyView : messageView("没有数据");
        } else if (mEmptyState == STATE_REQUEST_ERROR) {
            content = messageView("网络请求失败");
        } else if (mEmptyState == STATE_NO_NETWORK) {
            content = messageView("网络不可用");
        }
        if (content != null) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            mEmptyContainer.addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mWrapAdapter.onInnerChanged();
    }

    private TextView messageView(String text) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, mHeaderHeight, 0, mHeaderHeight);
        textView.setText(text);
        return textView;
    }

    private boolean isEmptyShown() {
        return mEmptyViewNeeded && mEmptyState != STATE_NONE && isEmptyData();
    }

    private int getFirstDataPosition() {
        return 1 + getHeadersCount() + getEmptyCount();
    }

    private void startRefresh() {
        mRefreshing = true;
        mNoMore = false;
        updateFooter();
        mRefreshHeader.setHeight(mHeaderHeight);
        mRefreshHeader.show(true, "正在刷新...");
        mLoadingListener.onRefresh();
    }

    private void updateFooter() {
        if (!mLoadingMoreEnabled || isEmptyData()) {
            mFooter.setHeight(0);
        } else if (mLoadingMore) {
            mFooter.setHeight(mHeaderHeight);
            mFooter.show(true, "正在加载...");
        } else if (mNoMore) {
            mFooter.setHeight(mHeaderHeight);
            mFooter.show(false, "没有更多了");
        } else {
            mFooter.setHeight(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                if (mLoadingListener != null && !mRefreshing && !canScrollVertically(-1)
                        && (deltaY > 0 || mRefreshHeader.getVisibleHeight() > 0)) {
                    int height = Math.max(0, mRefreshHeader.getVisibleHeight() + Math.round(deltaY / DRAG_RATE));
                    mRefreshHeader.setHeight(height);
                    mRefreshHeader.show(false, height >= mHeaderHeight ? "释放立即刷新" : "下拉刷新");
                    if (height > 0) {
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (!mRefreshing && mRefreshHeader.getVisibleHeight() > 0) {
                    if (mRefreshHeader.getVisibleHeight() >= mHeaderHeight && mLoadingListener != null) {
                        startRefresh();
                    } else {
                        mRefreshHeader.setHeight(0);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && mLoadingListener != null && mLoadingMoreEnabled && !mRefreshing
                && !mLoadingMore && !mNoMore && !isEmptyData() && atEnd()) {
            mLoadingMore = true;
            updateFooter();
            mLoadingListener.onLoadMore();
        }
    }

    /**
     * Whether the last data row is laid out with its bottom on screen. canScrollVertically(1) can't
     * tell: its estimate from rows of different heights counts the zero-height footer as more to come.
     */
    private boolean atEnd() {
        ViewHolder last = findViewHolderForAdapterPosition(mWrapAdapter.getItemCount() - 2);
        return last != null && last.itemView.getBottom() <= getHeight() - getPaddingBottom();
    }

    /** Header/footer row: a spinner and a label in a row of adjustable height. */
    private static class StateView extends LinearLayout {
        private final ProgressBar mProgress;
        private final TextView mLabel;

        StateView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
            mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            mLabel = new TextView(context);
            mLabel.setPadding(16, 0, 0, 0);
            addView(mProgress);
            addView(mLabel);
        }

        void setHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = height;
            setLayoutParams(lp);
        }

        int getVisibleHeight() {
            return getLayoutParams().height;
        }

        void show(boolean progress, String label) {
            mProgress.setVisibility(progress ? VISIBLE : GONE);
            mLabel.setText(label);
        }
    }

    private static class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        boolean mEmptyShown;

        final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                onInnerChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getFirstDataPosition(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getFirstDataPosition(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (!onEmptySlotChange()) {
                    notifyItemRangeInserted(positionStart + getFirstDataPosition(), itemCount);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                if (!onEmptySlotChange()) {
                    notifyItemRangeRemoved(positionStart + getFirstDataPosition(), itemCount);
                }
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                int first = getFirstDataPosition();
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + first + i, toPosition + first + i);
                }
            }
        };

        /** A data change with data present clears the empty/error state. */
        void onInnerChanged() {
            if (!isEmptyData()) {
                mEmptyState = STATE_NONE;
            }
            mEmptyShown = isEmptyShown();
            updateFooter();
            notifyDataSetChanged();
        }

        /** Redraws everything when the empty slot appears or goes; returns whether it did. */
        boolean onEmptySlotChange() {
            if (!isEmptyData()) {
                mEmptyState = STATE_NONE;
            }
            if (mEmptyShown != isEmptyShown()) {
                onInnerChanged();
                return true;
            }
            updateFooter();
            return false;
        }

        @Override
        public int getItemCount() {
            return getFirstDataPosition() + (mAdapter == null ? 0 : mAdapter.getItemCount()) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int data = position - getFirstDataPosition();
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            } else if (data < 0) {
                return TYPE_EMPTY;
            } else if (mAdapter == null || data >= mAdapter.getItemCount()) {
                return TYPE_FOOTER;
            }
            return mAdapter.getItemViewType(data);
        }

        @Override
        public long getItemId(int position) {
            int data = position - getFirstDataPosition();
            if (data >= 0 && mAdapter != null && data < mAdapter.getItemCount()) {
                return mAdapter.getItemId(data);
            }
            return NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new FixedHolder(mRefreshHeader);
            } else if (viewType == TYPE_EMPTY) {
                return new FixedHolder(mEmptyContainer);
            } else if (viewType == TYPE_FOOTER) {
                return new FixedHolder(mFooter);
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!(holder instanceof FixedHolder)) {
                mAdapter.onBindViewHolder(holder, position - getFirstDataPosition());
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!(holder instanceof FixedHolder)) {
                mAdapter.onBindViewHolder(holder, position - getFirstDataPosition(), payloads);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) {
                mAdapter.onViewRecycled(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) {
                mAdapter.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) {
                mAdapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            if (mAdapter != null) {
                mAdapter.onAttachedToRecyclerView(recyclerView);
            }
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            if (mAdapter != null) {
                mAdapter.onDetachedFromRecyclerView(recyclerView);
            }
        }
    }

    /** Draws the drawable below every data row (not below the header, empty slot or footer). */
    public static class DividerItemDecoration extends ItemDecoration {
        private final Drawable mDivider;

        public DividerItemDecoration(Drawable divider) {
            mDivider = divider;
        }

        private static boolean isDataRow(View view, RecyclerView parent) {
            ViewHolder holder = parent.getChildViewHolder(view);
            return !(holder instanceof FixedHolder);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            if (isDataRow(view, parent)) {
                outRect.bottom = mDivider.getIntrinsicHeight();
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (isDataRow(child, parent)) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                    mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
                    mDivider.draw(c);
                }
            }
        }
    }
}
