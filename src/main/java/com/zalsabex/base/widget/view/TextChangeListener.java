package com.zalsabex.base.widget.view;

/**
 * Text changes of a ClearEditText, with the field that changed.
 */
public interface TextChangeListener {
	/**
	 * The TextWatcher.onTextChanged arguments, after view.leftNum has been updated.
	 */
	void onTextChanged(ClearEditText view, CharSequence s, int start, int before, int count);
}
