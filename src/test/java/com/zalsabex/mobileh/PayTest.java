package com.zalsabex.mobileh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.unionpay.uppay.PayActivity;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.mobileh.activities.MainActivity;
import com.zalsabex.mobileh.activities.pay.PayListActivity;
import com.zalsabex.mobileh.beans.request.ReqPayBean;
import com.zalsabex.mobileh.beans.response.RepOnlinePayInforBean;
import com.zalsabex.mobileh.beans.response.RepPayListBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.operates.OpenActivityOp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 网上支付挂号费（J26）：支付方式列表、取交易号、调用支付渠道、支付完成
 */
public class PayTest extends AppTest {

	private PayListActivity pay;
	private ListView list;
	private RepOnlinePayInforBean order;

	/**
	 * 登录，为本人网上预约一个号（Appointment.onlinePay，锁号待支付），
	 * 像 VisitConfirmActivity 那样用 OpenActivityOp 打开支付画面，等支付方式列表
	 */
	private void openPayScreen() throws Exception {
		Activity login = login("13800000001", "123456");
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		JSONArray slots = server.state().getJSONArray("slots");
		String date = null;
		for (int i = 0; date == null; i++) {
			JSONObject s = slots.getJSONObject(i);
			if (s.getString("hospitalCode").equals("H001") && s.getString("deptCode").equals("D02")
					&& s.getString("doctorCode").isEmpty() && !s.getBoolean("stopped")
					&& s.getString("date").compareTo(today) > 0)
				date = s.getString("date");
		}
		ReqPayBean bean = new ReqPayBean(app().getToken(), "D02", app().getUserID(), "H001", date, 10.0, 0, 0);
		bean.setUsersCard("100020003001");
		bean.setCardType(1);
		app().getiCommunicationService().onlinePay(new BaseCommand<RepOnlinePayInforBean>() {
			@Override
			public void success(RepOnlinePayInforBean result) {
				order = result;
			}

			@Override
			public Class<?> getClz() {
				return RepOnlinePayInforBean.class;
			}

			@Override
			public String getAction() {
				return Constants.IP_APP.concat(Constants.Appointment.onlinePay);
			}
		}, bean);
		waitUntil(() -> order != null);
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null)
			;
		OpenActivityOp.openPayListActivity(login, "10元", "", order);
		pay = open(nextStarted());
		list = (ListView) pay.findViewById(R.id.lv_pay_view);
		waitUntil(() -> list.getAdapter().getCount() == 3);
		show(pay);
		assertEquals("locked", booking().getString("state"));
	}

	private JSONObject booking() throws Exception {
		JSONArray bookings = server.state().getJSONArray("bookings");
		for (int i = 0; i < bookings.length(); i++)
			if (bookings.getJSONObject(i).getString("tid").equals(order.getTid()))
				return bookings.getJSONObject(i);
		return null;
	}

	/** 服务器为本订单开的交易 */
	private int trades() throws Exception {
		JSONArray trades = server.state().optJSONArray("trades");
		int n = 0;
		for (int i = 0; trades != null && i < trades.length(); i++)
			if (trades.getJSONObject(i).getString("orderTid").equals(order.getTid()))
				n++;
		return n;
	}

	@Test
	public void unpaidChannelsLeaveTheBookingLocked() throws Exception {
		openPayScreen();
		String texts = texts(pay.getWindow().getDecorView());
		assertTrue(texts.contains("支付\n") && texts.contains("10元"));
		assertEquals("银联", ((RepPayListBean) list.getAdapter().getItem(2))
				.getChannelName());

		// 银联：取交易号后打开银联的支付界面，它返回 fail
		shadowOf(list).performItemClick(2);
		Intent up = nextStarted();
		assertEquals(PayActivity.class.getName(), up.getComponent().getClassName());
		PayActivity upPay = open(up);
		shadowOf(pay).receiveResult(up, shadowOf(upPay).getResultCode(), shadowOf(upPay).getResultIntent());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// 支付宝、微信：取到交易号，但支付服务不回答
		shadowOf(list).performItemClick(0);
		waitUntil(() -> trades() == 2);
		shadowOf(list).performItemClick(1);
		waitUntil(() -> trades() == 3);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("locked", booking().getString("state"));

		// 锁号超时后不再给交易号
		booking().put("lockEnd", System.currentTimeMillis() - 1);
		shadowOf(list).performItemClick(0);
		waitUntil(() -> "订单已失效，请重新预约".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("expired", booking().getString("state"));
		assertEquals(3, trades());
	}

	@Test
	public void paidUnionPayMarksTheBookingPaid() throws Exception {
		openPayScreen();
		// 测试代替银联回答"已支付"
		shadowOf(list).performItemClick(2);
		Intent up = nextStarted();
		shadowOf(pay).receiveResult(up, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals("paid", booking().getString("state"));

		// 已支付的订单不再给交易号
		shadowOf(list).performItemClick(0);
		waitUntil(() -> "该订单已支付".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, trades());
	}
}
