/*
 * Builds the follow-up agreement dialog from a layout and reports the user's taps through a
 * CommonClickListener, and separately answers whether its agreement checkbox is ticked.
 * followupDialog inflates the view, fills the two-colour agreement text, sets the title and wires
 * the close button, the agreement text and the optional next and confirm buttons. Close, next and
 * confirm each call back and then dismiss the dialog; tapping the agreement text only calls back.
 * The checkbox is held in a static field shared by both methods, so checkChecked always answers
 * for the most recently built dialog and returns false once that dialog is dismissed.
 */
package com.zalsabex.mobileh.fragments.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalsabex.channel.register.utils.CommonClickListener;
import com.zalsabex.channel.register.utils.StringUtils;
import com.zalsabex.mobileh.R;

/**
 * 随访协议
 * 
 * @className:DialogUtil
 * @package ：com.zalsabex.mobileh.fragments.dialog
 * 
 */
public class DialogUtil {
	/**
	 * Assigned by each followupDialog call and cleared by its dismiss listener, so only one
	 * dialog's checkbox is tracked at a time; building a second dialog replaces the first one's
	 * box.
	 */
	private static CheckBox cbFollowupAgree;

	/**
	 * 随访协议对话框
	 * 
	 * @param activity
	 * @param title
	 * @param Agree
	 * @param clickListener
	 * @return Dialog
	 */
	public static Dialog followupDialog(final Activity activity, String phone, String title, String Agree, boolean isNextButton, String NextName, boolean isConfirmButton, String confirmName, final CommonClickListener clickListener) {
		final Dialog dialog = new Dialog(activity, R.style.dialog_followup);
		View view = activity.getLayoutInflater().inflate(R.layout.dialog_followup, null);
		dialog.setContentView(view);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// Clearing the reference makes checkChecked return false after the dialog closes
				// instead of reading a box that is no longer shown.
				cbFollowupAgree = null;
			}
		});

		TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);

		ImageButton ibColse = (ImageButton) view.findViewById(R.id.ib_close_dialog);

		TextView tvNext = (TextView) view.findViewById(R.id.tvNext);
		TextView tvConfirm = (TextView) view.findViewById(R.id.tvDoNotnext);

		String FollowupAgree0 = activity.getResources().getString(R.string.followup_agree_detail);
		String FollowupAgree1 = activity.getResources().getString(R.string.followup_agree);
		TextView tvFollowupAgree = (TextView) view.findViewById(R.id.tvFollowupAgree);
		// The detail text and the agreement text come from two string resources and are joined as
		// HTML font spans, grey then accent colour; any markup inside the resources is interpreted
		// too.
		tvFollowupAgree.setText(Html.fromHtml("<font color='#9e9e9e'>" + FollowupAgree0 + "</font>" + "<font color='#c44581'>" + FollowupAgree1 + "</font>"));

		cbFollowupAgree = (CheckBox) view.findViewById(R.id.cbFollowupAgree);
		cbFollowupAgree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The result is thrown away here; code that needs the ticked state must call
				// checkChecked itself.
				checkChecked();
			}
		});
		// 判断标题是否为空
		if (!StringUtils.isEmpty(title)) {
			tvTitle.setText(title);
			tvTitle.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the title's space in the layout, while the buttons below use GONE
			// and give up their space.
			tvTitle.setVisibility(View.INVISIBLE);
		}

		// 同意协议
		tvFollowupAgree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The dialog stays open after this callback, unlike the close, next and confirm
				// paths.
				if (clickListener != null) {
					clickListener.onAgree();
				}
			}
		});
		// 关闭
		ibColse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (clickListener != null) {
					clickListener.onClosed();
				}
				dialog.dismiss();
			}
		});

		// 判断是否显示:继续
		if (!isNextButton) {// 显示
			// 判断里面的名称是否为空
			if (!StringUtils.isEmpty(NextName)) {
				tvNext.setText(NextName);
			} else {
				tvNext.setText("继续");
			}
			// 继续添加
			tvNext.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickListener != null) {
						clickListener.onNext();
					}
					dialog.dismiss();
				}
			});
		} else {
			tvNext.setVisibility(View.GONE);
		}

		// 判断是否显示:下次不再提示
		if (!isConfirmButton) {// 显示
			// 判断里面的名称是否为空
			if (!StringUtils.isEmpty(confirmName)) {
				tvConfirm.setText(confirmName);
			} else {
				tvConfirm.setText("下次不再提示");
			}
			// 下次不再提示
			tvConfirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (clickListener != null) {
						clickListener.onConfirm();
					}
					dialog.dismiss();
				}
			});
		} else {
			tvConfirm.setVisibility(View.GONE);
		}

		return dialog;
	}

	/**
	 * 判断是否选中
	 * 
	 * @return boolean
	 */

	public static boolean checkChecked() {
		// Also false when no dialog has been built yet or the last one was dismissed, not only
		// when the box is unticked.
		if (cbFollowupAgree != null && cbFollowupAgree.isChecked()) {
			return true;
		}
		return false;
	}
}
