/*
 * Draws and turns one wheel of items. Its position is initPosition plus totalScrollY pixels:
 * dividing the offset by itemHeight and rounding gives the number of rows turned, and
 * updateSelectedItem folds that into selectedItem, modulo the count when looping and clamped
 * otherwise. Drags change totalScrollY directly; a fling runs a frame loop in scrollBy that decays
 * the speed, then smoothScrollToItem eases onto the nearest whole row and reports it. Each new
 * scroll task cancels the previous one, so only one runs at a time.
 */
package com.galnotra.redcard.fragment.children;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.galnotra.redcard.fragment.children.adapter.WheelAdapter;
import com.galnotra.redcard.fragment.children.listener.OnItemSelectedListener;

import java.util.List;

/**
 * A vertical wheel of text items. The items come from the list given to setData, or else from the
 * adapter. The centre row is the selected item; dragging or flinging turns the wheel, which then
 * settles on the nearest item and reports it to the OnItemSelectedListener.
 */
public class WheelView extends View {
    /**
     * setType: the divider lines span the whole width.
     */
    public static final int TYPE_FILL = 1;
    /**
     * setType: the divider lines are only as wide as the longest item.
     */
    public static final int TYPE_WRAP = 2;

    /**
     * The measured height fits 7 rows; onDraw paints ITEMS_VISIBLE / 2 + 1 = 4 rows on each side
     * of the centre, 9 in all, so partly visible edge rows are filled while the wheel turns.
     */
    private static final int ITEMS_VISIBLE = 7;
    private static final float LINE_SPACING = 2.0f;
    private static final int COLOR_OUT = 0xFFA8A8A8;
    private static final int COLOR_CENTER = 0xFF2A2A2A;
    private static final int COLOR_DIVIDER = 0xFFD5D5D5;
    /**
     * Velocity is in px per second; the fling slows by this factor every frame.
     */
    private static final float FLING_FRICTION = 0.92f;
    private static final int FRAME_MILLIS = 10;

    private WheelAdapter adapter;
    /**
     * When this is non-null it wins over the adapter; callers who change the list must call
     * setData again so the wheel is remeasured.
     */
    private List<String> data;
    private int type = TYPE_FILL;
    private boolean isLoop = true;
    private OnItemSelectedListener onItemSelectedListener;
    private GestureDetector gestureDetector;

    private Paint paintOuterText;
    private Paint paintCenterText;
    private Paint paintIndicator;
    private float itemHeight;
    private float textHeight;
    private float maxTextWidth;

    /**
     * The item in the centre when totalScrollY is 0; the wheel is scrolled by totalScrollY px
     * from it.
     */
    private int initPosition;
    /**
     * This is the index last computed by updateSelectedItem and returned by getCurrentItem; onDraw
     * and each finished settle refresh it.
     */
    private int selectedItem;
    /**
     * Pixels turned from initPosition; a positive value moves the centre towards later items.
     */
    private float totalScrollY;
    private float lastY;
    /**
     * scrollBy sets this flag during the gesture detector call, so the up event does not start a
     * competing settle.
     */
    private boolean flinging;
    private Runnable scrollTask;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintOuterText.setColor(COLOR_OUT);
        paintOuterText.setTextAlign(Paint.Align.CENTER);
        paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintCenterText.setColor(COLOR_CENTER);
        paintCenterText.setTextAlign(Paint.Align.CENTER);
        paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintIndicator.setColor(COLOR_DIVIDER);
        setTextSize(16);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        remeasure();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * The texts to show; they take precedence over the adapter's items.
     */
    public void setData(List<String> data) {
        this.data = data;
        remeasure();
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
        invalidate();
    }

    /**
     * Text size in dp.
     */
    public void setTextSize(float size) {
        // Converts dp to px; the outer rows use 85% of the centre size, e.g. 16 dp at density 2
        // gives 32 px in the centre and 27.2 px outside it.
        float px = getResources().getDisplayMetrics().density * size;
        paintOuterText.setTextSize(px * 0.85f);
        paintCenterText.setTextSize(px);
        remeasure();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Rebases the wheel: the given index becomes initPosition with zero offset, and any running
     * fling or settle stops. The listener is not called.
     */
    public void setCurrentItem(int currentItem) {
        cancelScroll();
        initPosition = currentItem;
        selectedItem = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    private int getItemsCount() {
        if (data != null) {
            return data.size();
        }
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    private String getItemText(int index) {
        if (data != null) {
            return data.get(index);
        }
        return String.valueOf(adapter.getItem(index));
    }

    private void remeasure() {
        Paint.FontMetrics fm = paintCenterText.getFontMetrics();
        // Row height follows only the centre paint, and measuring every item makes this pass
        // linear in the item count.
        textHeight = fm.descent - fm.ascent;
        itemHeight = textHeight * LINE_SPACING;
        maxTextWidth = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            maxTextWidth = Math.max(maxTextWidth, paintCenterText.measureText(getItemText(i)));
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize lets an exact or at-most spec from the parent override the wanted size,
        // which is the widest item plus padding.
        int width = resolveSize((int) maxTextWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight * ITEMS_VISIBLE) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // initPosition is clamped here because setCurrentItem or a changed list can leave it
        // outside the items.
        if (initPosition < 0) {
            initPosition = 0;
        }
        if (initPosition > count - 1) {
            initPosition = count - 1;
        }
        // Splits the offset into whole rows and a remainder, e.g. itemHeight 40 and totalScrollY
        // 95 give change 2 and offset 15, so every row is drawn 15 px higher.
        int change = Math.round(totalScrollY / itemHeight);
        float offset = totalScrollY - change * itemHeight;
        int center = initPosition + change;
        updateSelectedItem();

        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float lineLeft = 0;
        float lineRight = getWidth();
        if (type == TYPE_WRAP) {
            float half = maxTextWidth / 2f + textHeight / 2f;
            lineLeft = Math.max(0, centerX - half);
            lineRight = Math.min(getWidth(), centerX + half);
        }
        canvas.drawLine(lineLeft, centerY - itemHeight / 2f, lineRight, centerY - itemHeight / 2f, paintIndicator);
        canvas.drawLine(lineLeft, centerY + itemHeight / 2f, lineRight, centerY + itemHeight / 2f, paintIndicator);

        int half = ITEMS_VISIBLE / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = center + i;
            if (isLoop) {
                // The double modulo keeps negative indexes in range, e.g. -1 with 12 items gives
                // 11.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index > count - 1) {
                continue;
            }
            float rowCenterY = centerY + i * itemHeight - offset;
            // Only the row whose centre lies within half a row of the middle uses the centre
            // paint.
            boolean inCenter = Math.abs(rowCenterY - centerY) < itemHeight / 2f;
            Paint paint = inCenter ? paintCenterText : paintOuterText;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Centres the text vertically: ascent is negative, so subtracting the midpoint of
            // ascent and descent puts the middle of the glyphs on rowCenterY.
            float baseline = rowCenterY - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(getItemText(index), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return true;
        }
        // The flag is cleared before the detector runs, so only a fling detected in this very
        // event suppresses the settle below.
        flinging = false;
        boolean eventConsumed = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelScroll();
                lastY = event.getRawY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += dy;
                limitScroll();
                invalidate();
                break;
            default:
                // An up or cancel event without a fling settles onto the nearest row; the fling
                // loop settles on its own once it slows.
                if (!eventConsumed && !flinging) {
                    smoothScrollToItem();
                }
                break;
        }
        return true;
    }

    /**
     * Without looping the wheel cannot be turned past its first or last item.
     */
    private void limitScroll() {
        if (isLoop) {
            return;
        }
        // The bounds are in pixels from initPosition, e.g. 10 items with initPosition 3 and
        // itemHeight 40 allow -120 to 240.
        float top = -initPosition * itemHeight;
        float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
        totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
    }

    /**
     * Starts the fling; called by LoopViewGestureListener with the fling's vertical velocity.
     */
    void scrollBy(float velocityY) {
        cancelScroll();
        flinging = true;
        final float[] velocity = {velocityY};
        scrollTask = new Runnable() {
            @Override
            public void run() {
                // Below 100 px per second, the fling hands over to the settle animation.
                if (Math.abs(velocity[0]) < 100f) {
                    scrollTask = null;
                    smoothScrollToItem();
                    return;
                }
                float before = totalScrollY;
                // Moves by velocity times frame time, e.g. 2000 px per second moves 20 px in this
                // frame; a positive velocity decreases totalScrollY.
                totalScrollY -= velocity[0] * FRAME_MILLIS / 1000f;
                limitScroll();
                invalidate();
                // No movement means limitScroll hit an end, so the velocity is zeroed and the next
                // frame starts the settle.
                if (totalScrollY == before) {
                    velocity[0] = 0;
                } else {
                    // After n frames the speed is 0.92^n of the starting speed, e.g. about 43%
                    // after 10 frames (100 ms).
                    velocity[0] *= FLING_FRICTION;
                }
                postDelayed(this, FRAME_MILLIS);
            }
        };
        post(scrollTask);
    }

    /**
     * Moves the wheel so the nearest item sits exactly in the centre, then reports it.
     */
    private void smoothScrollToItem() {
        cancelScroll();
        // The target is the nearest whole-row offset, e.g. 95 px with 40 px rows gives 80 px.
        final float target = Math.round(totalScrollY / itemHeight) * itemHeight;
        scrollTask = new Runnable() {
            @Override
            public void run() {
                float rest = target - totalScrollY;
                if (Math.abs(rest) <= 1f) {
                    totalScrollY = target;
                    scrollTask = null;
                    updateSelectedItem();
                    invalidate();
                    // The listener runs in a later posted task, after this settle task has already
                    // cleared scrollTask.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onItemSelected();
                        }
                    });
                    return;
                }
                totalScrollY += rest * 0.3f;
                invalidate();
                postDelayed(this, FRAME_MILLIS);
            }
        };
        post(scrollTask);
    }

    private void cancelScroll() {
        if (scrollTask != null) {
            removeCallbacks(scrollTask);
            scrollTask = null;
        }
    }

    /**
     * The item nearest the centre, kept inside the items.
     */
    private void updateSelectedItem() {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Uses the same rounding as onDraw, so the reported item is the one drawn in the centre.
        int center = initPosition + Math.round(totalScrollY / itemHeight);
        if (isLoop) {
            selectedItem = ((center % count) + count) % count;
        } else {
            selectedItem = Math.max(0, Math.min(count - 1, center));
        }
    }

    private void onItemSelected() {
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }
}
