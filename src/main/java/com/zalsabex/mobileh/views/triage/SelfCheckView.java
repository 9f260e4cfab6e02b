/*
 * Shows a paged list of symptoms for self-check triage and lets the user pick several before
 * continuing. findViewByID builds the list, adapter and confirm button, and initSelfCheckListView
 * must follow it, since it uses the activity, list view and application set there.
 * initSelfCheckListView then stores the request command and starts a refresh that posts a page
 * request. fillSelfCheckListViewData replaces the rows with returned data. Tapping rows toggles
 * positions in the adapter's selectedItems, which enables the confirm button. Confirm sends
 * symptom names and tids from the adapter's testMap to DiseaseCheckActivity.
 */
package com.zalsabex.mobileh.views.triage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.triage.DiseaseCheckActivity;
import com.zalsabex.mobileh.adapters.SelfCheckAdapter;
import com.zalsabex.mobileh.beans.response.RepQueryDiseaseListBean;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.operates.StyleOp;
import com.zalsabex.mobileh.views.widget.zpulllistview.LvUtil;
import com.zalsabex.mobileh.views.widget.zpulllistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线分诊中自我检查分诊的视图
 * 
 */
@SuppressLint("ShowToast")
public class SelfCheckView implements FindByIDView, View.OnClickListener,
		com.zalsabex.mobileh.views.widget.zpulllistview.ZrcListView.OnItemClickListener {
	Activity activity;
	private View selfView;
	private SelfCheckAdapter checkAdapter;
	List<RepQueryDiseaseListBean> diseaseList;
	private ZrcListView lvSelf;
	private Button confirmBtn;
	private Handler hanlder;
	private BaseCommand<ArrayList<RepQueryDiseaseListBean>> diseaseListCommand;
	private BaseApplication baseApp;
	/**
	 * Last page requested; the first refresh raises it to 1.
	 */
	public int pageNo = 0;
	/**
	 * A value of -1 never equals pageNo, so until it is set every refresh asks for the next page.
	 */
	public int totalPageCount = -1;
	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public View findViewByID(Activity activity) {
		this.activity = activity;
		baseApp = (BaseApplication) activity.getApplication();
		selfView = activity.getLayoutInflater().inflate(
				R.layout.self_check_fragment, null);
		lvSelf = (ZrcListView) selfView.findViewById(R.id.lv_self_check);
		confirmBtn = (Button) selfView.findViewById(R.id.triage_confirm_btn);
		confirmBtn.setOnClickListener(this);
		// Bound to the main looper so the delayed refresh-end callback runs on the UI thread.
		hanlder = new Handler(activity.getMainLooper());

		diseaseList = new ArrayList<>();
		checkAdapter = new SelfCheckAdapter(activity, diseaseList);
		lvSelf.setAdapter(checkAdapter);
		lvSelf.setOnItemClickListener(this);
		return selfView;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		// Confirm starts disabled until at least one row is selected.
		StyleOp.changeButtonState(activity, confirmBtn, false);
	}

	public boolean checkChecked() {
		// True when at least one position is selected; drives the confirm button state.
		return checkAdapter.selectedItems.size() > 0;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 确认按钮监听事件
		case R.id.triage_confirm_btn:
			// Launching depends on testMap, while the button's enabled state depends on
			// selectedItems.
			if (checkAdapter.testMap.size() > 0) {
				ArrayList<String> diseaseTidList = new ArrayList<String>();
				List<String> diseaseNameList = new ArrayList<String>();
				List<String> tidStrList = new ArrayList<String>();
				for (RepQueryDiseaseListBean rb : checkAdapter.testMap.values()) {
					diseaseNameList.add(rb.getSymptom());
					tidStrList.add(rb.getTid());
				}
				Bundle b = new Bundle();
				// Both lists are created as ArrayList, so the casts succeed.
				b.putStringArrayList("DISEASE_CHECK",
						(ArrayList<String>) diseaseNameList);
				b.putStringArrayList("DISEASE_TID",
						(ArrayList<String>) tidStrList);
				Intent i = new Intent(v.getContext(), DiseaseCheckActivity.class);
				i.putExtras(b);
				((Activity) v.getContext()).startActivity(i);
				OpenActivityOp.openActivityStyle((Activity) v.getContext());
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position,
			long id) {
		// Positions are boxed as Long to match the Long entries added here; an Integer key would
		// never equal them.
		if (checkAdapter.selectedItems.contains(Long.valueOf(position))) {
			checkAdapter.selectedItems.remove(Long.valueOf(position));
		} else {
			checkAdapter.selectedItems.add(Long.valueOf(position));
		}
		checkAdapter.notifyDataSetChanged();
		StyleOp.changeButtonState(this.activity, this.confirmBtn,
				checkChecked());
	}

	/**
	 * 初始化自查的 list
	 * 
	 * @param diseaseListCommand
	 */
	public void initSelfCheckListView(
			BaseCommand<ArrayList<RepQueryDiseaseListBean>> diseaseListCommand) {
		this.diseaseListCommand = diseaseListCommand;
		LvUtil.setStyleview(activity, lvSelf, false);
		lvSelf.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				// e.g. pageNo 0 becomes 1 and posts "pageNo=1&institutionCode=" plus the HIS code;
				// once pageNo equals totalPageCount no request is made.
				if(pageNo != totalPageCount){
					pageNo++;
					SelfCheckView.this.diseaseListCommand.request("pageNo=" + pageNo + "&institutionCode=" + baseApp.getHisCode())
					.post();
				}else{
					checkAdapter.notifyDataSetChanged();
					// 延时后结束刷新并提示没有更多数据
					hanlder.postDelayed(new Runnable() {
						@Override
						public void run() {
							lvSelf.setRefreshSuccess("没有更多数据了");
						}
					},500);
				}
				
			}
		});
		
		//手动执行刷新
		lvSelf.refresh();
	}

	/**
	 * fill self check list 数据
	 * 
	 * @param data
	 */
	public void fillSelfCheckListViewData(List<RepQueryDiseaseListBean> data) {
		if (data != null && data.size() > 0) {
			// Each non-empty result replaces all rows, not appends to them; null or empty data
			// leaves the current rows.
			diseaseList.clear();
			diseaseList.addAll(data);
			checkAdapter.notifyDataSetChanged();
		}
		// Ends the refresh indicator whether or not data arrived.
		lvSelf.setRefreshSuccess();
	}
}
