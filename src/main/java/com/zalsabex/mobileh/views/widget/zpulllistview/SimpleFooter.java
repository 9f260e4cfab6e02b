/*
 * A Footable that draws its label centred in the given rectangle, with a 270° arc to the left
 * whose start angle follows the clock. It returns true so the host keeps redrawing.
 */
package com.zalsabex.mobileh.views.widget.zpulllistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;

/**
 * 简单的加载更多底部: 转动的圆圈加"正在加载..."
 */
public class SimpleFooter implements Footable {

	private static final String TEXT = "正在加载...";

	private int circleColor = 0xff33bbee;

	private float density;
	private int height;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF oval = new RectF();

	public SimpleFooter(Context context) {
		density = context.getResources().getDisplayMetrics().density;
		height = (int) (40 * density);
		paint.setTextSize(13 * density);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setStrokeWidth(2 * density);
	}

	public void setCircleColor(int color) {
		circleColor = color;
	}

	@Override
	public boolean draw(Canvas c, int left, int top, int right, int bottom) {
		// An empty or inverted area draws nothing and asks for no further frame.
		if (bottom <= top) {
			return false;
		}
		float cx = (left + right) / 2f;
		float cy = (top + bottom) / 2f;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xff999999);
		// Offsetting by half of descent plus ascent centres the text on cy instead of putting its
		// baseline there.
		c.drawText(TEXT, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);

		float r = 7 * density;
		// The circle centre sits one radius plus 10 dp to the left of the text's left edge.
		float x = cx - paint.measureText(TEXT) / 2 - 10 * density - r;
		oval.set(x - r, cy - r, x + r, cy + r);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(circleColor);
		// One full turn per second. For example, 250 ms into a second gives a start angle of 90°.
		float start = SystemClock.uptimeMillis() % 1000 * 360 / 1000f;
		c.drawArc(oval, start, 270, false, paint);
		// 一直转动
		return true;
	}

	@Override
	public int getHeight() {
		return height;
	}

}
