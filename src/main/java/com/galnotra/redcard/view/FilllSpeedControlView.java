/*
 * Circular percentage ring with a centred text label. setValue() stores an integer percentage and
 * schedules a redraw. onDraw() sizes the ring from the shorter side or a fixed radius, then draws
 * the arc from 12 o'clock, the grey remainder, a white centre disc and the label. It calls
 * super.onDraw() last, so the image drawable is drawn on top.
 */
package com.galnotra.redcard.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.galnotra.redcard.R;

public class FilllSpeedControlView extends AppCompatImageView {
	

	int colorCircle;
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
	int value;
	
	public FilllSpeedControlView(Context context) {
		this(context, null);
	}

	public FilllSpeedControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FilllSpeedControlView, 0, 0);
		// Index 0 of the styleable array seeds the starting percentage, defaulting to 0.
		value = typedArray.getInteger(0, this.value);
		typedArray.recycle();
		colorCircle =  Color.parseColor("#FA4E40");
		colorText = Color.parseColor("#e0e0e0");
	}

	public static int dip2px(Context context, float f) {
		return (int) (f * context.getResources().getDisplayMetrics().density + 0.5F);
	}



	protected void onDraw(Canvas canvas) {
		int circleWidth = dip2px(context, 3);
		int centerY = getHeight() / 2;
		int centerX = getWidth() / 2;
		int R;
		// A 200 by 120 view gives R = 60; a positive radius, read as dp, replaces it.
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
		// Integer maths truncates the angle: value 33 gives 11880 / 100 = 118°, and the grey
		// remainder covers the other 242°.
		if(!addBackground){
			//外圆
			int sweepAngle = this.value*360 / 100;

			//画圆圈
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(colorCircle);
			paint.setStrokeWidth(circleWidth);
			
			rectF = new RectF(centerX - RR +centerOffsetX, centerY - RR +centerOffsetY, centerX + RR +centerOffsetX, centerY + RR +centerOffsetY);
			canvas.drawArc(rectF, -90 , sweepAngle, true, paint);

			//剩余部分
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(colorText);
			paint.setStrokeWidth(circleWidth);
			canvas.drawArc(rectF, -90 + sweepAngle, 360 - sweepAngle, true, paint);

			//圆心
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(0.5f);
			// The disc of radius RR hides the centre wedges that useCenter adds and the inner half
			// of the 3 dp stroke.
			canvas.drawCircle(centerX +centerOffsetX, centerY +centerOffsetY, RR, paint);
		}

		// The label is drawn even when addBackground is set; its colour is the ring colour when
		// clicked and grey otherwise.
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1);
		paint.setTextSize(22f);
		paint.setTypeface(Typeface.MONOSPACE);
		paint.setColor((clicked ? colorCircle : colorText));
		paint.setTextAlign(Align.CENTER);
		FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
		// Subtracting half of bottom + top centres the glyphs vertically. With top -20 and bottom
		// 5, (5 - 20) / 2 truncates to -7, so the baseline sits 7 px below the centre.
		canvas.drawText(textCircle, centerX +centerOffsetX,centerY +centerOffsetY- (fontMetricsInt.bottom +fontMetricsInt.top)/2, paint);
		super.onDraw(canvas);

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

	public void setValue(int value) {
		this.value = value;
		postInvalidate();
	}

}
