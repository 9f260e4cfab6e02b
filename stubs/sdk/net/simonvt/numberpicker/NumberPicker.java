// Stands in for the net.simonvt NumberPicker library widget: the platform NumberPicker
// does the work; the app only uses the members inherited from it.
package net.simonvt.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 数字选择器，沿用系统的NumberPicker
 */
public class NumberPicker extends android.widget.NumberPicker {

	public NumberPicker(Context context) {
		super(context);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NumberPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
