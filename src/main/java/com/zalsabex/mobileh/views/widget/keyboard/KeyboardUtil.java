/*
 * The constructor binds the keyboard layout to the activity's existing R.id.keyboard_view and
 * attaches one listener. The listener edits the given EditText at its selection start.
 * showKeyboard and hideKeyboard only switch visibility, so the view must already be in the
 * activity's layout when this object is created.
 */
package com.zalsabex.mobileh.views.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.zalsabex.mobileh.R;

/**
 * 身份证号输入键盘：数字0-9、X和删除。
 * 键盘是界面里的R.id.keyboard_view，按键写入传入的EditText光标处。
 */
public class KeyboardUtil {

	private KeyboardView keyboardView;
	private Keyboard keyboard;
	private EditText ed;

	public KeyboardUtil(Activity act, Context ctx, EditText edit) {
		this.ed = edit;
		keyboard = new Keyboard(ctx, R.xml.idcard);
		keyboardView = (KeyboardView) act.findViewById(R.id.keyboard_view);
		keyboardView.setKeyboard(keyboard);
		keyboardView.setEnabled(true);
		keyboardView.setPreviewEnabled(false);
		// Field initializers run before the constructor body, so listener is already assigned
		// here.
		keyboardView.setOnKeyboardActionListener(listener);
	}

	private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {

		@Override
		public void onKey(int primaryCode, int[] keyCodes) {
			Editable editable = ed.getText();
			// Only the selection start is used. With a range selected, a key inserts before the
			// range, and delete removes the character before it rather than the range.
			int start = ed.getSelectionStart();
			if (primaryCode == Keyboard.KEYCODE_DELETE) {// 删除光标前一个字符
				// At position 0 there is nothing before the cursor, so delete does nothing.
				if (start > 0) {
					editable.delete(start - 1, start);
				}
			} else {// 数字和X的code就是字符本身
				editable.insert(start, Character.toString((char) primaryCode));
			}
		}

		@Override
		public void onPress(int primaryCode) {
		}

		@Override
		public void onRelease(int primaryCode) {
		}

		@Override
		public void onText(CharSequence text) {
		}

		@Override
		public void swipeLeft() {
		}

		@Override
		public void swipeRight() {
		}

		@Override
		public void swipeDown() {
		}

		@Override
		public void swipeUp() {
		}
	};

	/**
	 * 显示键盘
	 */
	public void showKeyboard() {
		keyboardView.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏键盘
	 */
	public void hideKeyboard() {
		keyboardView.setVisibility(View.GONE);
	}
}
