/*
 * Builds the payment screen for PayListActivity and carries one payment from the chosen channel
 * through to its SDK. findViewByID inflates the layout and reads the price, the name and a
 * RepOnlinePayInforBean from the launching intent, and initPayListView then fills the channel
 * list. Tapping a channel posts a trade-number request through tradeNoCommand. Its success
 * callback stores the reply in getNoBean and hands it to the SDK for that channel. Only the
 * Keys.zhifubao path comes back, through hander, to reqPayDown, which reports the order to the
 * activity using the stored reply.
 */
package com.zalsabex.mobileh.views.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.TBPay;
import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.utils.T;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.pay.PayListActivity;
import com.zalsabex.mobileh.adapters.PayViewListAdapter;
import com.zalsabex.mobileh.beans.request.ReqGetOrderNoBean;
import com.zalsabex.mobileh.beans.response.RepOnlinePayInforBean;
import com.zalsabex.mobileh.beans.response.RepOnlinePayTradeNoBean;
import com.zalsabex.mobileh.beans.response.RepPayListBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.datas.Keys;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayView implements FindByIDView, View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Set in findViewByID; every callback below uses it, so findViewByID must run before any click
	 * or network reply.
	 */
	PayListActivity activity;
	private TextView tvTitle, tvPrice, tvName;
	private Button btnRight;
	private ImageButton btnLeft;
	private ListView lvPayView;
	private List<RepPayListBean> rList;
	private PayViewListAdapter listAdapter;
	private String price;
	private String payName;
	private BaseApplication app;
	private RepOnlinePayInforBean onlinePayInforBean;

	/**
	 * Reply of the latest successful trade-number request, read by reqPayDown; it is null until
	 * the first success and each later success overwrites it.
	 */
	private RepOnlinePayTradeNoBean getNoBean;

	/**
	 * One command serves all three channels: getAction joins the base address with the pay path,
	 * and getClz tells BaseCommand which bean to parse the reply into.
	 */
	private BaseCommand<RepOnlinePayTradeNoBean> tradeNoCommand = new BaseCommand<RepOnlinePayTradeNoBean>() {

		@Override
		public Class<?> getClz() {
			return RepOnlinePayTradeNoBean.class;
		}

		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.PAY.GET_ONLINE_PAY_TRADENO);
		}

		@Override
		public void success(final RepOnlinePayTradeNoBean result) {
			// Dismissing first closes the dialog opened in onItemClick whichever branch follows,
			// including a channel code that matches no branch.
			activity.dismisDialog();
			getNoBean = result;
			if (result.getChannelCode().equals(Keys.weixinzhifu)) {
				String rMap = result.getResponseMap();
				L.e("String rMap" + rMap);

				JSONObject jsonObject;
				try {
					// For Keys.weixinzhifu the reply's responseMap is JSON text holding the signed
					// request fields; each is copied into PayReq with the fixed package value, and
					// the API is registered with the same appid before sendReq.
					jsonObject = new JSONObject(rMap);
					PayReq req = new PayReq();
					req.appId = jsonObject.getString("appid");
					req.partnerId = jsonObject.getString("partnerid");
					req.prepayId = jsonObject.getString("prepayid");
					req.packageValue = "Sign=WXPay";
					req.nonceStr = jsonObject.getString("noncestr");
					req.timeStamp = jsonObject.getString("timestamp");
					req.sign = jsonObject.getString("sign");
					IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
					msgApi.registerApp(jsonObject.getString("appid"));
					msgApi.sendReq(req);
				} catch (JSONException e) {

				}

			} else if (result.getChannelCode().equals(Keys.zhifubao)) {
				// 接入支付宝
				try {
					String orderInfo = TBPay.getOrderInfo(result.getTradeContent(),result.getTradeContent(), "0.01", result.getPaySD());
					// The listener gets the SDK's result string but does not act on it; it posts
					// what=1 with the reply so reqPayDown runs on hander's thread.
					TBPay.pay(activity, orderInfo, new TBPay.OnTBPayListener() {

						@Override
						public void onResult(String data) {
							L.i("taobao-->success:" + data);
							Message message = new Message();
							message.what = 1;
							message.obj = result;
							hander.sendMessage(message);
						}
					});
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} else if (result.getChannelCode().equals(Keys.yinlian)) {
				// For Keys.yinlian the reply's channelSD is the transaction number passed to
				// UPPayAssistEx.
				String tn = result.getChannelSD();
				L.e("银联支付TN"+tn);
				L.e("银联支付onlinePayInforBean.getTid()="+onlinePayInforBean.getTid());
				UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, Keys.YIN_LIAN_OFFCIAL);
			}
		}

		@Override
		public void error(Throwable throwable) {
			// Keeps the base error handling and closes the dialog, with no message shown to the
			// user.
			super.error(throwable);
			activity.dismisDialog();
		}

		@Override
		public void failure(int code, String message) {
			// Besides closing the dialog, the server's message is shown as a toast.
			super.failure(code, message);
			activity.dismisDialog();
			T.showShort(activity, message);
		}
	};
	/**
	 * Built with the no-argument constructor, so it is bound to the Looper of the thread that
	 * constructs PayView; any message other than what 1 is ignored.
	 */
	Handler hander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				reqPayDown();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public View findViewByID(Activity activity) {
		// The host must be a PayListActivity or this cast throws ClassCastException.
		this.activity = (PayListActivity) activity;
		Intent intent = activity.getIntent();
		price = intent.getStringExtra("intent_data");
		payName = intent.getStringExtra("intent_data_sec");
		onlinePayInforBean = (RepOnlinePayInforBean) activity.getIntent()
				.getExtras().get("ONLINE_PAY_BEAN");
		View view = activity.getLayoutInflater().inflate(R.layout.pay_view,
				null);
		btnLeft = (ImageButton) view.findViewById(R.id.btn_left);
		btnRight = (Button) view.findViewById(R.id.btn_right);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		btnLeft.setOnClickListener(this);
		tvTitle.setText("支付");
		lvPayView = (ListView) view.findViewById(R.id.lv_pay_view);
		tvPrice = (TextView) view.findViewById(R.id.tv_price);
		tvPrice.setText(price);
		tvName = (TextView) view.findViewById(R.id.tv_name);
		// The name is set only when non-empty, so otherwise the layout's own text stays.
		if(!StringUtils.isEmpty(payName))
		{
		 tvName.setText(payName);
		}
		btnRight.setVisibility(View.GONE);
		app = (BaseApplication) activity.getApplication();
		// The adapter keeps this exact list instance, so initPayListView refills it in place
		// rather than replacing it.
		rList = new ArrayList<RepPayListBean>();
		listAdapter = new PayViewListAdapter(activity, rList);
		lvPayView.setAdapter(listAdapter);
		return view;
	}

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {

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

	public void initPayListView(List<RepPayListBean> rList) {
		// Null or empty input only shows a toast and leaves the earlier rows as they were; the
		// item click listener is attached only once rows exist.
		if (rList != null && rList.size() > 0) {
			this.rList.clear();
			this.rList.addAll(rList);
			listAdapter.notifyDataSetChanged();
			lvPayView.setOnItemClickListener(this);
		} else {
			T.showShort(activity, "暂无数据");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The three known codes build the same request and differ only in channel code; the bill
		// type, the tid and cureNumber from the intent bean, and the user token are shared. An
		// unrecognized code sends nothing.
		String channelCode = rList.get(position).getChannelCode();
		ReqGetOrderNoBean orderNoBean = new ReqGetOrderNoBean();
		orderNoBean.setBillListTypeCode("BILL_REGISTRATION");
		activity.showDialog();
		if (channelCode.equals(Keys.zhifubao)) {

			orderNoBean.setChannelCode(Keys.zhifubao);
			orderNoBean.setOrderSd(onlinePayInforBean.getTid());
			orderNoBean.setToken(app.getUserBean().getToken());
			orderNoBean.setCureNumber(onlinePayInforBean.getCureNumber());
			tradeNoCommand.request(orderNoBean).post();

		} else if (channelCode.equals(Keys.weixinzhifu)) {
			orderNoBean.setChannelCode(Keys.weixinzhifu);
			orderNoBean.setOrderSd(onlinePayInforBean.getTid());
			orderNoBean.setToken(app.getUserBean().getToken());
			orderNoBean.setCureNumber(onlinePayInforBean.getCureNumber());
			tradeNoCommand.request(orderNoBean).post();
		} else if (channelCode.equals(Keys.yinlian)) {
			orderNoBean.setChannelCode(Keys.yinlian);
			orderNoBean.setOrderSd(onlinePayInforBean.getTid());
			orderNoBean.setToken(app.getUserBean().getToken());
			orderNoBean.setCureNumber(onlinePayInforBean.getCureNumber());
			tradeNoCommand.request(orderNoBean).post();

		}
	}

	/**
	 * Runs after the Keys.zhifubao SDK returns. It shows the dialog and, when a trade reply is
	 * stored, passes its tid and the app token to payFinish.
	 */
	public void reqPayDown() {
		activity.showDialog();
		if (getNoBean != null) {
			activity.payFinish(getNoBean.getTid(), app.getToken());
		}
	}
}
