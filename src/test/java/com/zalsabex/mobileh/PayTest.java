/*
 * Robolectric tests for paying a booking's registration fee online. openPayScreen books a slot
 * through the BookingTest helpers, presses online pay and waits for the list of three payment
 * channels. The tests then pick channels and check the trade and booking records kept by the test
 * server. booking is the server's own JSONObject for the order, so reading it shows the state the
 * server set, and writing to it changes what the server sees.
 */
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
import com.zalsabex.mobileh.activities.MainActivity;
import com.zalsabex.mobileh.activities.pay.PayListActivity;
import com.zalsabex.mobileh.beans.response.RepPayListBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 网上支付挂号费：从预约确认的网上支付进入，支付方式列表、取交易号、调用支付渠道、支付完成
 */
public class PayTest extends AppTest {

	/**
	 * Set by openPayScreen, which each test calls first.
	 */
	private PayListActivity pay;
	private ListView list;
	/** 服务端的这张订单（服务端就地改它的状态） */
	private JSONObject booking;

	/**
	 * 登录，像用户那样为本人网上预约呼吸内科最近一天的号：科室详情、出诊的日子、预约确认的“网上支付”
	 * （常用就诊卡已带上，锁号），打开支付画面，等支付方式列表
	 */
	private void openPayScreen() throws Exception {
		BookingTest.chooseMainBranch();
		login("13800000001", "123456");
		Activity confirm = open(BookingTest.tap(BookingTest.days(BookingTest.dept("D02", 2), 3), 0));
		BookingTest.click(confirm, R.id.btn_online_pay);
		Intent next = nextStarted();
		assertEquals(PayListActivity.class.getName(), next.getComponent().getClassName());
		pay = open(next);
		list = (ListView) pay.findViewById(R.id.lv_pay_view);
		// Three channels: from the test's comments, index 0 is Alipay, index 1 WeChat and index 2
		// UnionPay.
		waitUntil(() -> list.getAdapter().getCount() == 3);
		show(pay);
		JSONArray bookings = server.state().getJSONArray("bookings");
		// The booking just made is the last one appended, and it must be locked for U0001 until
		// paid.
		booking = bookings.getJSONObject(bookings.length() - 1);
		assertEquals("U0001 locked", booking.getString("userTid") + " " + booking.getString("state"));
	}

	/** 服务器为本订单开的交易 */
	private int trades() throws Exception {
		// With no trades array the count is 0; only trades whose orderTid matches this booking are
		// counted.
		JSONArray trades = server.state().optJSONArray("trades");
		int n = 0;
		for (int i = 0; trades != null && i < trades.length(); i++)
			if (trades.getJSONObject(i).getString("orderTid").equals(booking.getString("tid")))
				n++;
		return n;
	}

	@Test
	public void unpaidChannelsLeaveTheBookingLocked() throws Exception {
		openPayScreen();
		String texts = screen(pay);
		assertTrue(texts, texts.contains("支付\n挂号费\n10\n"));
		assertEquals("银联", ((RepPayListBean) list.getAdapter().getItem(2))
				.getChannelName());

		// 银联：取交易号后打开银联的支付界面，它返回 fail
		shadowOf(list).performItemClick(2);
		Intent up = nextStarted();
		assertEquals(PayActivity.class.getName(), up.getComponent().getClassName());
		PayActivity upPay = open(up);
		// PayActivity's own result is handed back to the pay screen by hand, and here it means
		// failure.
		shadowOf(pay).receiveResult(up, shadowOf(upPay).getResultCode(), shadowOf(upPay).getResultIntent());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// 支付宝、微信：取到交易号，但支付服务不回答
		shadowOf(list).performItemClick(0);
		// The UnionPay request already opened one trade, so each of the other two channels must
		// raise the count by one.
		waitUntil(() -> trades() == 2);
		shadowOf(list).performItemClick(1);
		waitUntil(() -> trades() == 3);
		shadowOf(Looper.getMainLooper()).idle();
		// Without a reply from the payment service, no screen is started and the booking stays
		// locked.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("locked", booking.getString("state"));

		// 锁号超时后不再给交易号
		booking.put("lockEnd", System.currentTimeMillis() - 1);
		shadowOf(list).performItemClick(0);
		waitToast("订单已失效，请重新预约");
		assertEquals("expired", booking.getString("state"));
		assertEquals(3, trades());
	}

	@Test
	public void paidUnionPayMarksTheBookingPaid() throws Exception {
		openPayScreen();
		// 测试代替银联回答"已支付"
		shadowOf(list).performItemClick(2);
		Intent up = nextStarted();
		// A RESULT_OK intent carrying pay_result success stands in for a completed UnionPay
		// payment.
		shadowOf(pay).receiveResult(up, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals("paid", booking.getString("state"));

		// 已支付的订单不再给交易号
		shadowOf(list).performItemClick(0);
		waitToast("该订单已支付");
		// Only the UnionPay trade exists; the refused request for a paid order opened none.
		assertEquals(1, trades());
	}
}
