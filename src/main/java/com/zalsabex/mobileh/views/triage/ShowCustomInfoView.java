/*
 * Shows a list of customer-service entries (name, info, working hours) and a button that switches
 * the triage screen to the service-model form. Entries arrive through setData, which appends to
 * the list shared with the inner ServiceAdapter. Tapping a row whose info holds text between "<"
 * and ">" opens the dialer with that text as the number, and the adapter draws the same bracketed
 * text in a coloured font. findViewByID must run before setData, because it creates the list and
 * the adapter.
 */
package com.zalsabex.mobileh.views.triage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.triage.TriageActivity;
import com.zalsabex.mobileh.beans.response.ShowServiceBean;
import com.zalsabex.mobileh.fragments.triage.ChatListFragment;

import java.util.ArrayList;

public class ShowCustomInfoView implements FindByIDView,View.OnClickListener{

	private Activity activity;
	private BaseApplication app;
	private  View root;
	private ListView lvService;
	private ServiceAdapter serviceAdapter;
	private ArrayList<ShowServiceBean> serviceList;
	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public View findViewByID(Activity activity) {
		// Stored as a plain Activity, but onClick casts it to TriageActivity, so the host must be
		// one.
		this.activity = activity;
		root = this.activity.getLayoutInflater()
				.inflate(R.layout.fragment_show_custominfo, null);
		lvService = (ListView) root.findViewById(R.id.lvService);
		root.findViewById(R.id.btn_show_fragment).setOnClickListener(this);
		serviceList = new ArrayList<ShowServiceBean>();
		// The adapter holds this same list object, so items added by setData appear after
		// notifyDataSetChanged.
		serviceAdapter = new ServiceAdapter(serviceList);
		lvService.setAdapter(serviceAdapter);
		lvService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ShowServiceBean showServiceBean = serviceList.get(position);
				if (showServiceBean != null) {
					String info = showServiceBean.getInfo();
					if (!StringUtils.isEmpty(info)) {
						// 取出尖括号中的电话号码
						int start = info.indexOf("<");
						int end = info.indexOf(">");
						if (start >= 0 && end > start) {
							info = info.substring(start + 1, end);
							Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info));
							// NEW_TASK is set on the dial intent before startActivity.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							activity.startActivity(intent);
						}
					}
				}
			}
		});
		app = (BaseApplication) activity.getApplication();
		return  root;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {

	}

	/**
	 * Fetches through the ChatListFragment singleton and leaves serviceList untouched.
	 */
	public void onLoadMore() {

		ChatListFragment.getInstance().getChatList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_show_fragment:
			((TriageView) ((TriageActivity) activity).baseView).showServiceModelFragment();
			break;
		}
	}

	
	/**
	 * Null is ignored; entries are appended rather than replacing the list, so repeated calls
	 * accumulate.
	 */
	public void setData(ArrayList<ShowServiceBean> showList){
		if (showList != null) {
			serviceList.addAll(showList);
			serviceAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * 类说明：客服信息列表的适配器
	 */
	public class ServiceAdapter extends BaseAdapter {
		private ArrayList<ShowServiceBean> serviceList;
		
		public ServiceAdapter(ArrayList<ShowServiceBean> serviceList) {
			this.serviceList = serviceList;
		}

		@Override
		public int getCount() {
			return serviceList.size();
		}

		@Override
		public Object getItem(int position) {
			return serviceList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View item = convertView;
			// Recycles convertView; every text is set on each call, blank when empty, so recycled
			// rows do not show an earlier row's values.
			if (item == null) {
				item = activity.getLayoutInflater().inflate(
						R.layout.listitem_custominfo, null);
			}

			TextView tvName = (TextView) item.findViewById(R.id.tvName);
			TextView tvInfo = (TextView) item.findViewById(R.id.tvInfo);
			TextView tvTime = (TextView) item.findViewById(R.id.tvTime);
			View vLine = (View) item.findViewById(R.id.vLine);

			ShowServiceBean showServiceBean = serviceList.get(position);
			if (showServiceBean != null) {
				String name = showServiceBean.getName();
				String info = showServiceBean.getInfo();
				String worktime = showServiceBean.getWorkTime();
				if (!StringUtils.isEmpty(name)) {
					tvName.setText(name);
				} else {
					tvName.setText("");
				}
				if (!StringUtils.isEmpty(info)) {
					// 尖括号中的内容高亮显示
					tvInfo.setText(Html.fromHtml(info.replace("<", "<font color=\"#0288d1\"@").replace(">", "</font@").replace("@", ">")));
				} else {
					tvInfo.setText("");
				}
				if (!StringUtils.isEmpty(worktime)) {
					tvTime.setText(worktime);
				} else {
					tvTime.setText("");
				}

				// The divider is hidden on the last row only.
				if (position == serviceList.size() - 1) {
					vLine.setVisibility(View.GONE);
				}else{
					vLine.setVisibility(View.VISIBLE);
				}
			}

			return item;
		}
	}
	
	
}
