/*
 * Exercises the inpatient and billing screens, opening the inpatient ones through OpenActivityOp
 * calls after signedIn has logged in and chosen the first branch. Tests hold server rows from row
 * and assert on them after acting in the app, because the app's changes show up in those rows.
 * Each test that changes them restores them in finally, so later tests see the seed. Room lists
 * are compared as joined floor strings, and refunds are driven through a hidden button's tagged
 * bean.
 */
package com.zalsabex.mobileh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.mobileh.activities.MainActivity;
import com.zalsabex.mobileh.activities.more.WebViewActivity;
import com.zalsabex.mobileh.activities.myhis.VipRoomActivity;
import com.zalsabex.mobileh.beans.BillItemBean;
import com.zalsabex.mobileh.operates.OpenActivityOp;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 住院与缴费：入院登记和选病房、进入病区、住院信息、出院小结、缴费记录、申请退款。
 * 用户 13800000001 的住院 ZY1001 已出院（普通病房 W005），ZY1002 昨天入院还没有病房（住院的画面在应用里由
 * 病历详情的各行用 OpenActivityOp 打开）；改动的服务端数据最后改回
 */
public class StayTest extends AppTest {

	/** 像启动时那样取到院区，登录，在主画面选总院 */
	private static MainActivity signedIn() throws Exception {
		// Launching first loads the branch list that the chooser dialog needs.
		open(launcher());
		waitUntil(() -> app().getHisList() != null);
		login("13800000001", "123456");
		MainActivity main = open(new Intent(app(), MainActivity.class));
		main.findViewById(R.id.btn_choose_his).performClick();
		// The first branch in the chooser is expected to be H001.
		shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_his)).performItemClick(0);
		assertEquals("H001", app().getHisCode());
		return main;
	}

	/** 入院登记"其他病房"列表的楼层 */
	private static String floors(ListView list) {
		String floors = "";
		// A null adapter counts as no rows and yields "", so a waitUntil on floors keeps polling
		// until the list is filled.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			floors += ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_location_name)).getText() + ";";
		return floors;
	}

	/** 等"其他病房"列表成为这几间 */
	private static ListView rooms(Activity entry, String floors) throws Exception {
		final ListView list = (ListView) entry.findViewById(R.id.lv_rooms);
		waitUntil(() -> floors(list).equals(floors));
		return list;
	}

	/** 点列表里第 i 间病房，在病房画面点"更换房间"；成功时把结果交回入院登记 */
	private static VipRoomActivity changeTo(Activity entry, ListView list, int i) throws Exception {
		shadowOf(list).performItemClick(i);
		// The room screen is started for a result, so its intent comes from the for-result queue,
		// not from nextStarted.
		ShadowActivity.IntentForResult next = shadowOf(entry).getNextStartedActivityForResult();
		final VipRoomActivity room = open(next.intent);
		// A price ending in 元 means the room details have loaded.
		waitUntil(() -> text(room, R.id.tv_price).endsWith("元"));
		assertEquals("更换房间", text(room, R.id.btn_book_room));
		// Clearing old toasts stops a stale toast from ending the wait below too early.
		ShadowToast.reset();
		room.findViewById(R.id.btn_book_room).performClick();
		// Success finishes the room screen; a refusal leaves it open and shows a toast.
		waitUntil(() -> room.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
		if (room.isFinishing())
			shadowOf(entry).receiveResult(next.intent, shadowOf(room).getResultCode(), null);
		return room;
	}

	@Test
	public void wardRoomIsReservedThenChanged() throws Exception {
		JSONObject stay = row("stays", "visitingNo", "ZY1002");
		try {
			OpenActivityOp.openEntryHisActivity(signedIn(), "ZY1002");
			final Activity entry = open(nextStarted());
			waitUntil(() -> text(entry, R.id.tv_dept_name).length() > 0);
			// 还没有病房；可选的 VIP 病房里没有别人住着的 W001
			ListView list = rooms(entry, "住院部6楼602;住院部6楼603;住院部6楼605;");
			show(entry);
			assertEquals("李秀兰", text(entry, R.id.tv_name));
			assertEquals("5000.00", text(entry, R.id.tv_price));
			assertEquals("冠状动脉粥样硬化性心脏病", text(entry, R.id.tv_result));
			assertEquals(View.GONE, entry.findViewById(R.id.ll_choosed_room).getVisibility());

			// 选 W002：病房画面显示详情，预定后房间归这次住院
			VipRoomActivity room = changeTo(entry, list, 0);
			show(room);
			assertEquals("380元", text(room, R.id.tv_price));
			assertEquals("单人间", text(room, R.id.tv_title));
			assertEquals("住院部6楼602", text(room, R.id.tv_name));
			assertEquals("单人病房，独立卫浴，可加陪护床。", text(room, R.id.tv_msg_content));
			assertEquals("更换房间成功！", ShadowToast.getTextOfLatestToast());
			assertEquals("W002", stay.getString("roomTid"));
			// The reserved room leaves the other-rooms list.
			list = rooms(entry, "住院部6楼603;住院部6楼605;");
			assertEquals("单人间", text(entry, R.id.tv_room_name));
			assertEquals("住院部6楼602", text(entry, R.id.tv_location_name));

			// 换到 W003：预定移过去，W002 又空出来
			changeTo(entry, list, 0);
			assertEquals("W003", stay.getString("roomTid"));
			list = rooms(entry, "住院部6楼602;住院部6楼605;");
			// 再换到豪华间 W004
			room = changeTo(entry, list, 1);
			assertEquals("豪华间", text(room, R.id.tv_title));
			assertEquals("住院部6楼605", text(room, R.id.tv_name));
			assertEquals("W004", stay.getString("roomTid"));
		} finally {
			stay.remove("roomTid");
		}
	}

	@Test
	public void takenRoomIsRefused() throws Exception {
		JSONObject stay = row("stays", "visitingNo", "ZY1002");
		JSONObject other = row("stays", "visitingNo", "ZY1003");
		try {
			OpenActivityOp.openEntryHisActivity(signedIn(), "ZY1002");
			Activity entry = open(nextStarted());
			ListView list = rooms(entry, "住院部6楼602;住院部6楼603;住院部6楼605;");
			// 列表取回后另一位病人订走了 W002
			other.put("roomTid", "W002");
			VipRoomActivity room = changeTo(entry, list, 0);
			assertEquals("该房间已被预定", ShadowToast.getTextOfLatestToast());
			assertFalse(room.isFinishing());
			assertFalse(stay.has("roomTid"));
		} finally {
			// The other stay goes back to its seed room W001.
			other.put("roomTid", "W001");
			stay.remove("roomTid");
		}
	}

	@Test
	public void wardOnAdmissionShowsBedDoctorsAndNotice() throws Exception {
		OpenActivityOp.openEntryAreaActivity(signedIn(), "ZY1001");
		final Activity area = open(nextStarted());
		waitUntil(() -> text(area, R.id.tv_his_no).equals("ZYH0001"));
		show(area);
		assertEquals("普通病床", text(area, R.id.tv_room_level));
		assertEquals("住院部5楼501", text(area, R.id.tv_base_bed));
		assertEquals("郑华\n主治医师\n", texts(area.findViewById(R.id.ll_main_doc)));
		assertEquals("赵明\n副主任医师\n", texts(area.findViewById(R.id.ll_his_doc)));
		// 住院须知取回后在网页画面里打开（取回前按钮还没有点击监听）
		View notice = area.findViewById(R.id.btn_inhos_ntk);
		// Polls until the notice button has a click listener, which the comment above ties to the
		// notice having been fetched.
		waitUntil(notice::hasOnClickListeners);
		notice.performClick();
		Intent web = nextStarted();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		// The web screen receives the branch's notice text from the server state.
		assertEquals(server.state().getJSONObject("inpatientNotices").getString("H001"), web.getStringExtra("intent_data_webview"));
		assertEquals("住院须知", text(open(web), R.id.tv_title));

		// 还没住进病区的住院也有它院区的两位医生
		OpenActivityOp.openEntryAreaActivity(area, "ZY1002");
		final Activity waiting = open(nextStarted());
		waitUntil(() -> text(waiting, R.id.tv_his_no).equals("ZYH0018"));
		assertEquals("王建国\n主任医师\n", texts(waiting.findViewById(R.id.ll_main_doc)));
		assertEquals("刘洋\n主治医师\n", texts(waiting.findViewById(R.id.ll_his_doc)));
	}

	@Test
	public void inpatientStatusShowsDiagnosisAndAdvice() throws Exception {
		OpenActivityOp.openInHospitalActivity(signedIn(), "ZY1002");
		final Activity in = open(nextStarted());
		waitUntil(() -> text(in, R.id.tv_disease_name).length() > 0);
		show(in);
		assertEquals("李秀兰", text(in, R.id.tv_vip_name));
		assertEquals("冠状动脉粥样硬化性心脏病，稳定型心绞痛", text(in, R.id.tv_disease_name));
		assertEquals("低盐低脂饮食；完善冠脉CTA检查；阿司匹林、阿托伐他汀口服。", text(in, R.id.tv_docs_idea));
	}

	@Test
	public void dischargeSummaryIsShown() throws Exception {
		OpenActivityOp.openOutHospitalActivity(signedIn(), "ZY1001");
		final Activity out = open(nextStarted());
		waitUntil(() -> text(out, R.id.tv_msg_content).length() > 0);
		show(out);
		assertEquals("李秀兰", text(out, R.id.tv_vip_name));
		assertEquals(row("stays", "visitingNo", "ZY1001").getString("dischargeAbstract"), text(out, R.id.tv_msg_content));
	}

	/** 健康档案页 → 缴费记录，等列表取回后点第 i 张账单，等明细取回 */
	private static Activity bill(int i, String price) throws Exception {
		MainActivity main = signedIn();
		main.findViewById(R.id.tv_home_page).performClick();
		main.findViewById(R.id.ll_visit_list).performClick();
		Activity bills = open(nextStarted());
		final RecyclerView list = (RecyclerView) bills.findViewById(R.id.test_recycler);
		// The seed user has four bills; rows exist only after the adapter is filled.
		waitUntil(() -> list.getAdapter().getItemCount() == 4);
		// The RecyclerView is measured and laid out by hand so view holders exist; before that
		// findViewHolderForAdapterPosition finds none.
		list.measure(0, 0);
		list.layout(0, 0, 480, 2000);
		show(bills);
		View row = list.findViewHolderForAdapterPosition(i).itemView;
		assertEquals(price, text(row, R.id.tv_price));
		row.findViewById(R.id.v_parent).performClick();
		final Activity details = open(nextStarted());
		waitUntil(() -> ((LinearLayout) details.findViewById(R.id.ll_charges)).getChildCount() > 0);
		return details;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void billsAreListedWithTheirDetail() throws Exception {
		// 已退款的一项不计入金额，单列在退费里
		Activity details = bill(1, "32.60元");
		show(details);
		assertEquals("呼吸内科", text(details, R.id.tv_dept));
		assertEquals("挂号费\n10.0元\n", texts(details.findViewById(R.id.ll_charges)));
		assertEquals("雾化吸入\n30.0元\n", texts(details.findViewById(R.id.ll_back_charges)));
		assertEquals("氨溴索口服溶液\n22.6元\n", texts(details.findViewById(R.id.ll_drugs)));
	}

	@Test
	public void refundNeedsAReasonAndIsRequestedOnce() throws Exception {
		// The third item of bill B001, the one whose refund is requested below.
		JSONObject item = row("bills", "tid", "B001").getJSONArray("items").getJSONObject(2);
		try {
			Activity details = bill(0, "273.30元");
			// 退款按钮藏着，它带着的项目照旧交给 openBackBillActivity
			View button = ((LinearLayout) details.findViewById(R.id.ll_charges)).getChildAt(2).findViewById(R.id.btn_back_charges);
			assertEquals(View.GONE, button.getVisibility());
			OpenActivityOp.openBackBillActivity(details, (BillItemBean) button.getTag());
			final Activity back = open(nextStarted());
			assertEquals("心脏彩超", text(back, R.id.tv_drug_name));
			EditText reason = (EditText) back.findViewById(R.id.et_content);
			// This reason leaves submit disabled; the longer reason below enables it.
			reason.setText("检查已取消  ");
			assertFalse(back.findViewById(R.id.btn_submit).isEnabled());
			reason.setText("医生说不用做这项检查了");
			back.findViewById(R.id.btn_submit).performClick();
			waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_go) != null);
			Dialog tip = ShadowDialog.getLatestDialog();
			String msg = ((TextView) tip.findViewById(R.id.tv_content)).getText().toString();
			// The tip names the item and its amount, 180.00 yuan.
			assertTrue(msg, msg.startsWith("您的退款申请已提交：心脏彩超 180.00元"));
			// The refund request is stored on the server item as state 1 with the reason.
			assertEquals(1, item.getInt("drawbackState"));
			assertEquals("医生说不用做这项检查了", item.getString("drawbackReason"));
			tip.findViewById(R.id.btn_go).performClick();
			assertTrue(back.isFinishing());

			// 同一项目再申请被拒
			OpenActivityOp.openBackBillActivity(details, (BillItemBean) button.getTag());
			Activity again = open(nextStarted());
			((EditText) again.findViewById(R.id.et_content)).setText("医生说不用做这项检查了");
			again.findViewById(R.id.btn_submit).performClick();
			waitToast("该项目已申请退款，请等待审核");
		} finally {
			// Restores the item's seed state and removes the request fields the app added.
			item.put("drawbackState", 0);
			item.remove("drawbackReason");
			item.remove("drawbackTime");
		}
	}
}
