package com.zalsabex.base.widget.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with an optional clear icon on the right (shown while it has focus and text; a tap
 * on it clears the text) and an optional character counter.
 */
public class ClearEditText extends EditText {

	/** 字数上限 */
	public int num = 200;
	/** 剩余字数, num - 当前长度 */
	public int leftNum = num;
	/** true: the text is limited to num characters */
	public boolean isCheckNum = false;

	private Drawable clearDrawable;
	private TextChangeListener textChangeListener;

	public ClearEditText(Context context) {
		super(context);
		init();
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// The limit reads num and isCheckNum on every edit, since callers set them after inflation.
		InputFilter[] old = getFilters();
		InputFilter[] filters = new InputFilter[old.length + 1];
		System.arraycopy(old, 0, filters, 0, old.length);
		filters[old.length] = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				if (!isCheckNum) {
					return null;
				}
				return new InputFilter.LengthFilter(num).filter(source, start, end, dest, dstart, dend);
			}
		};
		setFilters(filters);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				leftNum = num - s.length();
				updateClearIcon();
				if (textChangeListener != null) {
					textChangeListener.onTextChanged(ClearEditText.this, s, start, before, count);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * 设置右侧清除图标
	 */
	@SuppressWarnings("deprecation")
	public void setClearDrawableID(int drawableId) {
		clearDrawable = getResources().getDrawable(drawableId);
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		updateClearIcon();
	}

	public void setOnTextChangeListener(TextChangeListener listener) {
		this.textChangeListener = listener;
	}

	/**
	 * 光标移到文字末尾
	 */
	public void setSelectionEnd() {
		setSelection(getText().length());
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateClearIcon();
	}

	/**
	 * A tap that ends on the clear icon empties the field. Done here rather than in an
	 * OnTouchListener, which callers may set themselves.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			float x = event.getX();
			if (x >= getWidth() - getTotalPaddingRight() && x <= getWidth() - getPaddingRight()) {
				setText("");
			}
		}
		return super.onTouchEvent(event);
	}

	/** shows the clear icon only while focused and not empty */
	private void updateClearIcon() {
		if (clearDrawable == null) {
			return;
		}
		Drawable[] d = getCompoundDrawables();
		boolean show = isFocused() && length() > 0;
		setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
	}
}
