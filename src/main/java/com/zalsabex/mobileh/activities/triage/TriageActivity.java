package com.zalsabex.mobileh.activities.triage;

import android.os.Bundle;

import com.zalsabex.mobileh.fragments.BaseFragmentActivity;
import com.zalsabex.mobileh.views.triage.TriageView;

/**
 * 在线分诊界面：自动问诊和智能客服两个Fragment，内容全部由TriageView负责
 */
public class TriageActivity extends BaseFragmentActivity<TriageView> {
	/**
	 * 当前的分诊界面，重新选择性别年龄后由SelectSexView关闭
	 */
	public static TriageActivity iTriageActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		iTriageActivity = this;
	}

	@Override
	protected void onDestroy() {
		// The next triage screen may already have replaced this one, so only clear our own entry.
		if (iTriageActivity == this) {
			iTriageActivity = null;
		}
		super.onDestroy();
	}

	@Override
	protected Class<TriageView> getVuClass() {
		return TriageView.class;
	}
}
