/*
 * Draws a row of dots centred horizontally near the bottom edge. The chosen index is shown as a
 * larger red dot and the others as small dark gray ones. With count left at zero nothing is drawn;
 * setCount does not redraw, while choose does.
 */
package com.galnotra.redcard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {

    private int count;
    private static final float radius = 5f;

    private int choose = 0;

    private int gap = 20;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void choose(int position) {
        this.choose = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        int width = getWidth();
        int height = getHeight();

        //   x(20)x(20)x(20)x(20)x(20)


        int startX = (width - gap * ( count - 1 )) / 2;

        // startX centres the row of dot centres. With width 200 and count 5 the row spans 20 * 4 =
        // 80, so startX is 60 and the dots sit at 60, 80, 100, 120 and 140.
        for (int i = 0; i < count; i++) {
            if (choose == i) {
                paint.setColor(Color.RED);
                canvas.drawCircle(startX + gap * i, height - 20, 10, paint);
            } else {
                paint.setColor(Color.DKGRAY);
                canvas.drawCircle(startX + gap * i, height - 20, radius, paint);
            }
        }
    }
}
