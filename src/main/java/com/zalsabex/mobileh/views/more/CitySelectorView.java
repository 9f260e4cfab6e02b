/*
 * Shows a region list that the owning screen fills through inputData, which replaces the contents
 * and refreshes the adapter. Tapping a row closes the screen with that row's name as the result.
 * The left button closes it without a result. The same getName rule decides both the row text and
 * the returned value.
 */
package com.zalsabex.mobileh.views.more;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.response.RepProvinceBean;
import com.zalsabex.mobileh.operates.OpenActivityOp;

import java.util.ArrayList;

/**
 * 选择城市（来源地）：列出服务器返回的地区，点一项把名称放在"intent_data"里返回。
 */
public class CitySelectorView implements FindByIDView, View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Set in findViewByID and used to inflate rows and to close the screen. findViewByID must
	 * therefore run before inputData or any click.
	 */
	private Activity activity;

	/** 左边按钮 */
	private ImageButton btnLeft;

	/** 标题 */
	private TextView tvTitle;

	/** 右边按钮 */
	private Button btnRight;

	private ListView lvCity;

	private CityAdapter cityAdapter;

	/**
	 * Backing list for CityAdapter. The same instance is kept for the view's life and is only
	 * cleared and refilled.
	 */
	private ArrayList<RepProvinceBean> cityList = new ArrayList<RepProvinceBean>();

	@Override
	public View findViewByID(Activity activity) {
		this.activity = activity;
		View view = activity.getLayoutInflater().inflate(R.layout.city_selector_view, null);
		btnLeft = (ImageButton) view.findViewById(R.id.btn_left);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		btnRight = (Button) view.findViewById(R.id.btn_right);
		btnLeft.setOnClickListener(this);
		// The right button is hidden, and only the left button gets a click listener.
		btnRight.setVisibility(View.GONE);
		tvTitle.setText(R.string.choose_city);

		lvCity = (ListView) view.findViewById(R.id.country_lvcountry);
		cityAdapter = new CityAdapter();
		lvCity.setAdapter(cityAdapter);
		lvCity.setOnItemClickListener(this);
		return view;
	}

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
	}

	/**
	 * 填充地区列表
	 */
	public void inputData(ArrayList<RepProvinceBean> result) {
		// Clearing first makes each call a full replacement rather than an append. result must not
		// be null, because addAll would throw.
		cityList.clear();
		cityList.addAll(result);
		cityAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			OpenActivityOp.closeActivity(activity);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 选中的名称返回给PersonDocCompleteActivity（requestCode 102）
		Intent intent = new Intent();
		// position indexes cityList directly, because the list has no header rows.
		intent.putExtra("intent_data", getName(cityList.get(position)));
		OpenActivityOp.closeActivityForResult(activity, intent);
	}

	/**
	 * 显示和返回的名称：有市用市，否则用省
	 */
	private String getName(RepProvinceBean bean) {
		// For example, a bean with province "A" and an empty city gives "A", while the same bean
		// with city "B" gives "B".
		return StringUtils.isEmpty(bean.getCity()) ? bean.getProvince() : bean.getCity();
	}

	class CityAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return cityList.size();
		}

		@Override
		public Object getItem(int position) {
			return cityList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tvName;
			// Rows are recycled. The TextView is stored as the row's tag on first inflation, so
			// reused rows skip findViewById.
			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(R.layout.city_selector_item, null);
				tvName = (TextView) convertView.findViewById(R.id.title);
				convertView.setTag(tvName);
			} else {
				tvName = (TextView) convertView.getTag();
			}
			tvName.setText(getName(cityList.get(position)));
			return convertView;
		}
	}
}
