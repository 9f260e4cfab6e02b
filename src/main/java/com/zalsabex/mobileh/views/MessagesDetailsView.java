/*
 * Shows one message fetched from the server. findViewByID inflates the layout, hides the right
 * header button, sets the title, and caches the text views and the application object.
 * onCreateViewEnd then posts a request for the message id taken from the launching intent.
 * commonBeanCommand receives the parsed RepSysMessagesBean and fills the title, date and content
 * views. The left button reports RESULT_OK and closes the activity.
 */
package com.zalsabex.mobileh.views;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.response.RepSysMessagesBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.operates.OpenActivityOp;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * 消息详情
 * 
 */
public class MessagesDetailsView implements FindByIDView, View.OnClickListener {
	private View root;
	private Activity activity;

	private ImageButton ibLeft;
	private TextView tvTitle;
	private Button btnRight;
	private TextView tv_msg_title;
	private TextView tv_msg_time;
	private TextView tv_msg_content;
	private BaseApplication app;

	/**
	 * Posts to the app base address joined with the detail path, and parses the response into
	 * RepSysMessagesBean.
	 */
	private BaseCommand<RepSysMessagesBean> commonBeanCommand = new BaseCommand<RepSysMessagesBean>() {
		@Override
		public void success(RepSysMessagesBean result) {
			// State 1 shows the system-message label. Any other state shows the user-message
			// label.
			if(result.getState()==1){
				tv_msg_title.setText("系统消息");
			}else{
				tv_msg_title.setText("用户消息");
			}
			// createTime is taken as epoch milliseconds and formatted as year, month and day only,
			// using the device's default time zone.
			Timestamp ts = new Timestamp(result.getCreateTime());
			DateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
			String data = sdf.format(ts);
			// 设置消息时间
			tv_msg_time.setText(data);
			// 设置消息内容
			tv_msg_content.setText(result.getContent());
		}

		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.MESSAEGES.GET_SYS_MESSAGES_DETAIL);
		}

		@Override
		public Class<RepSysMessagesBean> getClz() {
			return RepSysMessagesBean.class;
		}
	};

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public View findViewByID(final Activity activity) {
		this.activity = activity;
		root = this.activity.getLayoutInflater().inflate(R.layout.message_detail_view, null);
		// Cached here because onCreateViewEnd reads the user, token and device id from it, so
		// findViewByID must run first.
		app = (BaseApplication) activity.getApplication();
		ibLeft = (ImageButton) root.findViewById(R.id.btn_left);
		ibLeft.setOnClickListener(this);
		tvTitle = (TextView) root.findViewById(R.id.tv_title);
		btnRight = (Button) root.findViewById(R.id.btn_right);
		btnRight.setVisibility(View.GONE);
		tvTitle.setText("详情");
		tv_msg_title = (TextView) root.findViewById(R.id.tv_msg_title);
		tv_msg_time = (TextView) root.findViewById(R.id.tv_msg_time);
		tv_msg_content = (TextView) root.findViewById(R.id.tv_msg_content);
		return root;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		// The message id is read from the intent extra whose key is "MessagesDetailsActivity".
		String tid = (String) activity.getIntent().getExtras().get("MessagesDetailsActivity");
		// The token is added only while the application holds a user bean. Both query forms carry
		// tid and the device id.
		if (app.getUserBean() != null) {
			commonBeanCommand.request("tid=" + tid + "&token=" + app.getToken() + "&deviceId=" + app.getDeviceID()).post();
		} else {
			commonBeanCommand.request("tid=" + tid+"&deviceId=" + app.getDeviceID()).post();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_left) {
			// Reports RESULT_OK to the caller before the screen closes.
			activity.setResult(Activity.RESULT_OK);
			OpenActivityOp.closeActivity(activity);
		}
	}

}
