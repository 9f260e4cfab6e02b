/*
 * Loads the province list from the server as soon as the screen's data is filled and hands it to
 * CitySelectorView. onFillData stores the application and calls reqProvinceList, which opens a
 * loading dialog and posts a ReqProvinceBean through commandProvince. The command's callbacks
 * close that same dialog on every outcome. On success the list goes to the view. On a failure
 * response the server message is shown as a toast.
 */
package com.zalsabex.mobileh.activities.more;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.T;
import com.zalsabex.base.widget.view.CustomDialog;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.request.ReqProvinceBean;
import com.zalsabex.mobileh.beans.response.RepProvinceBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.more.CitySelectorView;

import java.util.ArrayList;
import java.util.List;

public class CitySelectorActivity extends BaseActivity<CitySelectorView>{

	private BaseApplication app;
	private CustomDialog dialog;
	
	@Override
	@Nullable
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}
	/**
	 * 初始化数据
	 */
	protected void onFillData() {
		super.onFillData();
		app = (BaseApplication) getApplication();
		// The request is sent only after app is assigned, so the callbacks can run with the
		// activity fully set up.
		reqProvinceList();
	}
	
	public void reqProvinceList(){
		// openLoadingDialog gets the current dialog and returns the one to keep; it is stored in
		// the field because the callbacks in commandProvince dismiss exactly this instance.
		dialog = OpenActivityOp.openLoadingDialog(dialog, this);
		RequestEntity<ArrayList<RepProvinceBean>> request = commandProvince.request(new ReqProvinceBean());
		request.post();
	}
	
	/**
	 * getClz returning List and getType returning RepProvinceBean describe the
	 * ArrayList<RepProvinceBean> that success receives.
	 */
	private BaseCommand<ArrayList<RepProvinceBean>> commandProvince = new BaseCommand<ArrayList<RepProvinceBean>>() {
		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.Login.ProvinceList);
		}

		@Override
		public Class<?> getType() {
			return RepProvinceBean.class;
		}
		
		@Override
		public Class<?> getClz() {
			return List.class;
		}
		
		@Override
		public void error(Throwable throwable) {
			super.error(throwable);
			// A thrown error only closes the dialog, while a failure response also toasts the
			// server message.
			OpenActivityOp.dismisLoadingDialog(dialog);
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			OpenActivityOp.dismisLoadingDialog(dialog);
			T.showShort(CitySelectorActivity.this, message);
		}

		@Override
		public void success(ArrayList<RepProvinceBean> result) {
			OpenActivityOp.dismisLoadingDialog(dialog);
			L.i("ListSize:"+result.size());
			// baseView is the CitySelectorView instance named by getVuClass.
			baseView.inputData(result);
		}
	};
	
	@Override
	protected Class<CitySelectorView> getVuClass() {
		return CitySelectorView.class;
	}
}
