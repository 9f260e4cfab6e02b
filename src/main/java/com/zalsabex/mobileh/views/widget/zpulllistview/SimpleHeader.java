/*
 * A Headable whose text follows the state set through stateChange. Success and fail show the
 * passed message when one is given. In the pull and release states a circle outline is drawn left
 * of the text, and while loading a spinning arc is drawn instead. draw returns true only while
 * loading, so the host keeps redrawing.
 */
package com.zalsabex.mobileh.views.widget.zpulllistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.widget.Toast;

/**
 * 简单的刷新头部: 一个圆圈加一行状态文字
 */
public class SimpleHeader implements Headable {

	private int state = STATE_REST;
	// 成功、失败时要显示的文字, 为 null 时显示默认文字
	private String msg;

	private int textColor = 0xff666666;
	private int circleColor = 0xff33bbee;

	private float density;
	private int height;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF oval = new RectF();

	public SimpleHeader(Context context) {
		density = context.getResources().getDisplayMetrics().density;
		height = (int) (50 * density);
		paint.setTextSize(14 * density);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setStrokeWidth(2 * density);
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	public void setCircleColor(int color) {
		circleColor = color;
	}

	@Override
	public boolean draw(Canvas c, int left, int top, int right, int bottom) {
		if (bottom <= top) {
			return false;
		}
		c.save();
		// Clipping keeps the text and circle inside the given area, which is shorter than height
		// while the user is still pulling.
		c.clipRect(left, top, right, bottom);
		String text = getText(state);
		float cx = (left + right) / 2f;
		float cy = (top + bottom) / 2f;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(textColor);
		c.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);

		// 文字左边的圆圈, 刷新中时转动
		boolean loading = state == STATE_LOADING;
		if (loading || state == STATE_PULL || state == STATE_RELEASE) {
			float r = 8 * density;
			// The circle sits one radius plus 12 dp left of the text, so it moves with each
			// state's text width.
			float x = cx - paint.measureText(text) / 2 - 12 * density - r;
			oval.set(x - r, cy - r, x + r, cy + r);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(circleColor);
			if (loading) {
				float start = SystemClock.uptimeMillis() % 1000 * 360 / 1000f;
				c.drawArc(oval, start, 270, false, paint);
			} else {
				c.drawOval(oval, paint);
			}
		}
		c.restore();
		return loading;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getState() {
		return state;
	}

	@Override
	public void stateChange(int state, String flag) {
		this.state = state;
		// msg is replaced on every state change, so a custom message is dropped when the header
		// returns to rest.
		this.msg = flag;
	}

	@Override
	public void toastResultInOtherWay(Context mContext, int what) {
		// what is treated as a state code, so the toast shows the same text the header would draw,
		// including the last stored message.
		Toast.makeText(mContext, getText(what), Toast.LENGTH_SHORT).show();
	}

	private String getText(int state) {
		switch (state) {
		case STATE_PULL:
			return "下拉刷新";
		case STATE_RELEASE:
			return "松开立即刷新";
		case STATE_LOADING:
			return "正在刷新...";
		case STATE_SUCCESS:
			return msg != null ? msg : "刷新成功";
		case STATE_FAIL:
			return msg != null ? msg : "刷新失败";
		default:
			// STATE_REST and unknown codes give empty text.
			return "";
		}
	}

}
