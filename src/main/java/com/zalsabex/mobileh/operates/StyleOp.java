/*
 * Switches a button between an enabled look (white text, sign-in background) and a disabled look
 * (disable color and background), and sets its enabled state to match.
 */
package com.zalsabex.mobileh.operates;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

import com.zalsabex.base.utils.DensityUtils;
import com.zalsabex.mobileh.R;

public class StyleOp {

    public static void changeButtonState(Context context, Button button, boolean isEnable){
        if(isEnable){
            button.setTextColor(Color.WHITE);
            button.setBackgroundResource(R.drawable.btn_signin_selector);
            // Padding is set after the background because setting a background drawable can
            // replace a view's padding; it is 10dp top and bottom, converted to pixels.
            button.setPadding(0, DensityUtils.dp2px(context, 10), 0, DensityUtils.dp2px(context, 10));
            button.setEnabled(true);
        }else{
            button.setTextColor(context.getResources().getColor(R.color.font_disable_color));
            button.setBackgroundResource(R.drawable.btn_signin_disable);
            button.setPadding(0, DensityUtils.dp2px(context, 10), 0, DensityUtils.dp2px(context, 10));
            button.setEnabled(false);
        }
    }
}
