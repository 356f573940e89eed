/*
 * Circular ring showing a current value and a maximum, both as percentages of a full turn starting
 * at 12 o'clock. setValue() stores the numbers and schedules a redraw. onDraw() sizes the ring,
 * then draws the grey remainder, the maximum arc, the current arc and a white centre in that
 * order, so later layers cover earlier ones; nothing is drawn when addBackground is set.
 */
package com.galnotra.redcard.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.galnotra.redcard.R;

public class FilllRecordSpeedControlView extends AppCompatImageView {
	

	int colorCircle;
	int colorCircleMax;
	int colorText;
	private RectF rectF;
	private final Paint paint;
	private final Context context;
	boolean clicked = false;
	boolean addBackground = false;
	int radius = -1;
	int centerOffsetX = 0;
	int centerOffsetY = 0;
	String textCircle = "";
	
	// 缓存view的绘制状态
	float value;
	float maxvalue;
	
	public FilllRecordSpeedControlView(Context context) {
		this(context, null);
	}

	public FilllRecordSpeedControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FilllRecordSpeedControlView, 0, 0);
		// Index 0 of the styleable array seeds the starting value, keeping 0 when the attribute is
		// absent.
		value = typedArray.getFloat(0, this.value);
		typedArray.recycle();
		colorCircle = Color.parseColor("#FA5042");
		colorText = Color.parseColor("#e0e0e0");
		colorCircleMax = Color.parseColor("#f69988");
	}

	public static int dip2px(Context context, float f) {
		// Rounds by adding 0.5 before truncating: 6 dp at density 1.5 gives 9.5, stored as 9.
		return (int) (f * context.getResources().getDisplayMetrics().density + 0.5F);
	}



	protected void onDraw(Canvas canvas) {
		int circleWidth = dip2px(context, 6);
		int centerY = getHeight() / 2;
		int centerX = getWidth() / 2;
		int R;
		// The ring fits the shorter side: a 200 by 120 view gives R = 60. A positive radius, read
		// as dp, replaces it, and the arcs use RR, one stroke width inside R.
		if (getWidth() > getHeight()) {
			R = getHeight() / 2;
		}else {
			R = getWidth() / 2;
		}
		if (radius > 0) {
			R = dip2px(context, radius);
		}
		int RR = R-circleWidth;
		this.getDrawable();
		if(!addBackground){
			//外圆
			float sweepAngle = this.value*360 / 100;
			//画圆圈
			rectF = new RectF(centerX - RR +centerOffsetX, centerY - RR +centerOffsetY, centerX + RR +centerOffsetX, centerY + RR +centerOffsetY);

			// When the maximum is at least the current value, grey runs from the maximum's end to
			// a full turn; otherwise it starts at the current value's end. For example, value 25
			// with max 60 gives a 90° current arc over a 216° max arc, with grey on the last 144°.
			if (maxvalue >= value) {
				float maxSweepAngle = this.maxvalue*360 / 100;

				//剩余部分
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(colorText);
				paint.setStrokeWidth(circleWidth);
				canvas.drawArc(rectF, -90 + maxSweepAngle, 360 - maxSweepAngle, true, paint);

				//最大值
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(colorCircleMax);
				paint.setStrokeWidth(circleWidth);
				rectF = new RectF(centerX - RR +centerOffsetX, centerY - RR +centerOffsetY, centerX + RR +centerOffsetX, centerY + RR +centerOffsetY);
				canvas.drawArc(rectF, -90 , maxSweepAngle, true, paint);
			} else {
				//剩余部分
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(colorText);
				paint.setStrokeWidth(circleWidth);
				canvas.drawArc(rectF, -90 + sweepAngle, 360 - sweepAngle, true, paint);
			}

			//当前值
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(colorCircle);
			paint.setStrokeWidth(circleWidth);
			canvas.drawArc(rectF, -90 , sweepAngle, true, paint);

			//圆心
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(0.5f);
			// This white disc of radius RR covers the centre wedges that useCenter adds and the
			// inner half of each stroke.
			canvas.drawCircle(centerX +centerOffsetX, centerY +centerOffsetY, RR, paint);
		}

	}

	public void setAddBackground(boolean addBackground) {
		this.addBackground = addBackground;
	}

	public void setCenterOffset(int centerOffsetX, int centerOffsetY) {
		this.centerOffsetX = centerOffsetX;
		this.centerOffsetY = centerOffsetY;
	}

	public void setClicked(boolean clicked) {
		this.clicked = clicked;
	}

	public void setColorCircle(int colorCircle) {
		this.colorCircle = colorCircle;
	}

	public void setColorText(int colorText) {
		this.colorText = colorText;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public void setText(String textCircle) {
		this.textCircle = textCircle;
	}

	public void setValue(float value) {
		// maxvalue is left as it was, so the previous maximum still decides which branch onDraw()
		// takes.
		this.value = value;
		postInvalidate();
	}

	public void setValue(float value,float maxvalue) {
		this.value = value;
		this.maxvalue = maxvalue;
		postInvalidate();
	}


}
