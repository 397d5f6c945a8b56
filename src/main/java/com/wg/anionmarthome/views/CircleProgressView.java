/*
 * Draws a ring: a translucent full circle as the track, then an arc that starts at the top and
 * sweeps in proportion to progress over maxProgress. Each setter stores its value and calls
 * invalidate, so onDraw repaints with it.
 */
package com.wg.anionmarthome.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：底环加按进度绘制的彩色圆弧
 */
public class CircleProgressView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int maxProgress = 100;
	private int progress;
	private int progressColor = Color.WHITE;

	public CircleProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke is one twelfth of the shorter side, and the oval is inset by the same amount;
		// a 120 px square gets a 10 px stroke.
		float stroke = Math.min(getWidth(), getHeight()) / 12f;
		paint.setStrokeWidth(stroke);
		oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
		paint.setColor(0x33FFFFFF);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(progressColor);
		// Progress is capped at maxProgress, so the sweep never passes 360°; 50 of 100 sweeps 180°
		// clockwise from −90°.
		canvas.drawArc(oval, -90, 360f * Math.min(progress, maxProgress) / maxProgress, false, paint);
	}

	public void setMaxProgress(int maxProgress) {
		this.maxProgress = maxProgress;
		invalidate();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public void setProgressColor(int progressColor) {
		this.progressColor = progressColor;
		invalidate();
	}
}
