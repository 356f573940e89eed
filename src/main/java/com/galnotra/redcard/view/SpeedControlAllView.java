/*
 * Draws a ring chart that starts at twelve o'clock and runs clockwise, giving notice, radio, other
 * and rest arcs of 360 degrees times their share of total, over a grey full ring. setData stores
 * the values, resets value to 0 and starts stepRunnable, which adds speed to value once per
 * animation frame until it reaches 100. onDraw draws only the first value percent of the ring, so
 * the arcs grow in; at the default speed of 4 the ring is complete after 25 frames.
 */
package com.galnotra.redcard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 存储空间环形图：通知、电台、其他、剩余四段按占总容量的比例画成一圈，从十二点方向顺时针。
 * setData 后圆环按 speed 逐帧展开，value 为已展开的百分比
 */
public class SpeedControlAllView extends View {

    private static final int DEFAULT_SPEED = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    private final int colorNotice = Color.parseColor("#FA5042");
    private final int colorRadio = Color.parseColor("#f69988");
    private final int colorOther = Color.parseColor("#FFB74D");
    /**
     * The rest share uses the same grey as the background ring, so it looks empty.
     */
    private final int colorRest = Color.parseColor("#e0e0e0");

    private long total;
    private long notice;
    private long radio;
    private long rest;
    private long other;

    // 已展开的百分比 0-100
    private int value = 100;
    private int speed = DEFAULT_SPEED;
    /**
     * Set by setStart; once it is false, stepRunnable stops on its next run.
     */
    private boolean start;

    private final Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            if (!start) {
                return;
            }
            // Clamped so the last step lands exactly on 100, as with 96 + 4.
            value = Math.min(100, value + speed);
            invalidate();
            // A speed of zero or less ends the animation after this frame instead of looping
            // without end.
            if (value < 100 && speed > 0) {
                postOnAnimation(this);
            } else {
                start = false;
            }
        }
    };

    public SpeedControlAllView(Context context) {
        super(context);
    }

    public SpeedControlAllView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedControlAllView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 只给通知和电台时，其余部分都算剩余空间
     */
    public void setData(long total, long notice, long radio) {
        // The remainder is clamped at zero: total 100, notice 30, radio 20 gives rest 50, and
        // notice plus radio above total gives 0.
        setData(total, notice, radio, Math.max(total - notice - radio, 0), 0);
    }

    public void setData(long total, long notice, long radio, long rest, long other) {
        this.total = total;
        this.notice = notice;
        this.radio = radio;
        this.rest = rest;
        this.other = other;
        // A zero or negative speed from setSpeed is replaced here, since the animation would
        // otherwise stop on its first frame.
        if (speed <= 0) {
            speed = DEFAULT_SPEED;
        }
        value = 0;
        setStart(true);
    }

    public void setValue(int value) {
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStart(boolean start) {
        this.start = start;
        // Removing the pending runnable first keeps at most one step queued, so calling
        // setStart(true) twice does not double the speed.
        removeCallbacks(stepRunnable);
        if (start) {
            postOnAnimation(stepRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the frame loop so it does not keep posting while detached.
        removeCallbacks(stepRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float circleWidth = 12 * density;
        // The stroke is centred on the circle, so half its width comes off the radius to keep the
        // ring inside the padded box; at density 2 the 24px stroke takes 12px.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - circleWidth / 2;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        rectF.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(circleWidth);

        // 底色
        paint.setColor(colorRest);
        canvas.drawArc(rectF, -90, 360, false, paint);
        // With no total only the grey ring is drawn, which also avoids dividing by zero below.
        if (total <= 0) {
            return;
        }
        float visible = 360f * value / 100;
        float startAngle = -90;
        long[] parts = {notice, radio, other, rest};
        int[] colors = {colorNotice, colorRadio, colorOther, colorRest};
        for (int i = 0; i < parts.length && visible > 0; i++) {
            // Each arc is its share of 360 degrees, capped by what is still visible. Total 100,
            // notice 30, radio 20, rest 50 at value 50 gives 180 degrees visible: a 108 degree
            // notice arc, a 72 degree radio arc, and the loop ends.
            float sweep = Math.min(360f * parts[i] / total, visible);
            // Zero or negative parts are skipped without moving startAngle.
            if (sweep <= 0) {
                continue;
            }
            paint.setColor(colors[i]);
            canvas.drawArc(rectF, startAngle, sweep, false, paint);
            startAngle += sweep;
            visible -= sweep;
        }
    }
}
