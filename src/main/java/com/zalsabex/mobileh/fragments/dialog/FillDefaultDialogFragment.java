/*
 * Shows a prompt asking the user to complete their information: the go button opens the completion
 * screen and the optional wait button just closes the prompt. onCreateDialog stores the activity
 * and dialog that onClick later uses, so it has to run before any tap arrives; the caller shows
 * the returned dialog.
 */
package com.zalsabex.mobileh.fragments.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.operates.OpenActivityOp;

/**
 * 完善信息提示
 * 
 * @className:FillDefaultDialogFragment
 * @package ：com.zalsabex.mobileh.fragments.dialog
 * 
 */

public class FillDefaultDialogFragment implements View.OnClickListener {
	private Dialog dialog;
	private Button btnWait,btnGo;
	private Activity activity;
	
	public Dialog onCreateDialog(Activity activity,boolean isShow) {
		this.activity = activity;
		dialog = new Dialog(activity,R.style.dialog);
		LayoutInflater inflater = activity.getLayoutInflater();

		View view = inflater.inflate(R.layout.fill_default_info_dialog,null);
		btnWait = (Button) view.findViewById(R.id.btn_wait);
		btnGo = (Button) view.findViewById(R.id.btn_go);
		btnWait.setOnClickListener(this);
		btnGo.setOnClickListener(this);
		dialog.setContentView(view);
        dialog.setCancelable(true);
    
        // isShow controls only the wait button; the go button keeps whatever visibility the layout
        // gives it.
        if(isShow){
        	btnWait.setVisibility(View.VISIBLE);
        }else{
        	btnWait.setVisibility(View.GONE);
        }
		return dialog;
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_wait){
			dialog.dismiss();
		}else if(v.getId() == R.id.btn_go){
			//跳转到完善信息
			OpenActivityOp.openPersonDocCompeteActivity(activity);
			// Opening the screen does not close the prompt by itself, so the dialog is dismissed
			// on the same tap.
			dialog.dismiss();
		}
	}

	

}
