/*
 * Tests the visit tab of the main screen against the seeded bookings of U0001. mainTab saves the
 * first-start state as false, logs in and builds the main screen; guides waits for the first load
 * and then forces a reload. Cards are found by cure number. reload treats the list as refreshed
 * once the adapter item for GH0004 is a different object, so every reload depends on GH0004 being
 * listed. Tests that change seeded bookings undo the change in finally.
 */
package com.zalsabex.mobileh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.mobileh.activities.GalleryUrlActivity;
import com.zalsabex.mobileh.activities.MainActivity;
import com.zalsabex.mobileh.activities.medical.CommentActivity;
import com.zalsabex.mobileh.beans.GuideBean;
import com.zalsabex.mobileh.beans.response.RepSysMessagesBean;
import com.zalsabex.mobileh.operates.SharePerfOp;
import com.zalsabex.mobileh.views.widget.zpulllistview.ZrcListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

/**
 * 就诊页签：门诊就诊指南、候诊排队、关闭指引、就诊评价、医院地图和系统消息。
 * 种子用户 U0001 的预约：GH0001（三天前已就诊）、GH0004（明天 08:00 呼吸内科，前面两人）
 */
public class GuideTest extends AppTest {

	/** 登录，打开主画面（就诊页签） */
	private static ActivityController<MainActivity> mainTab() throws Exception {
		SharePerfOp.saveFirstStartState(app(), false);
		login("13800000001", "123456");
		return Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup();
	}

	/** 点“门诊就诊指南”，等它重新加载完，给出指引卡片列表 */
	private static ListView guides(MainActivity main) throws Exception {
		View button = main.findViewById(R.id.btn_medical_guide);
		// 按钮在登录后第一次加载成功时出现，列表已有这次的数据
		waitUntil(() -> button.getVisibility() == View.VISIBLE);
		ListView list = (ListView) main.findViewById(R.id.lv_medical_guide);
		// The button only appears after the first load, so clicking it starts a second load, and
		// the helper waits for that one.
		reload(list, button::performClick);
		return list;
	}

	private static int position(ListView list, String cureNo) {
		// Returns the adapter index of the card with this cure number, or -1 when it is not
		// listed.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (cureNo.equals(((GuideBean) list.getAdapter().getItem(i)).getCureNo()))
				return i;
		return -1;
	}

	/** 就诊号 cureNo 的卡片，如列表显示的那样 */
	private static View card(ListView list, String cureNo) {
		return list.getAdapter().getView(position(list, cureNo), null, list);
	}

	/** 下拉刷新，等列表换成服务端的新数据 */
	private static void refresh(ListView list) throws Exception {
		reload(list, ((ZrcListView) list)::refresh);
	}

	/** 做 action，等列表换成服务端的新数据 */
	private static void reload(ListView list, Runnable action) throws Exception {
		Object before = list.getAdapter().getItem(position(list, "GH0004"));
		action.run();
		// The check compares identity, not content, so a reload counts as done even when the new
		// item has the same data.
		waitUntil(() -> list.getAdapter().getItem(position(list, "GH0004")) != before);
	}

	/** 显示 text 的那个视图 */
	private static View find(View view, String text) {
		// Depth-first search that returns the first TextView whose text is exactly equal to text,
		// or null when none matches.
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
			return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	public void myBookingsShowAsGuideCardsWithTheirSteps() throws Exception {
		MainActivity main = mainTab().get();
		ListView list = guides(main);
		show(main);
		String next = texts(card(list, "GH0004"));
		// The card text is given as the failure message, so a failing assertion shows what the
		// card actually showed.
		assertTrue(next, next.contains("明日") && next.contains("到院支付") && next.contains("呼吸内科") && next.contains("复诊"));
		assertTrue(next, next.contains("就诊序号3") && next.contains("挂号费") && next.contains("门诊楼2楼B区分诊台签到")
				&& next.contains("看看还要等多久"));
		String seen = texts(card(list, "GH0001"));
		assertTrue(seen, seen.contains("已就诊") && seen.contains("王建国") && seen.contains("本次就诊已结束"));
		assertFalse(seen, seen.contains("看看还要等多久"));
	}

	/** 服务端就诊号 cureNo 的预约 */
	private static JSONObject booking(String cureNo) throws Exception {
		return row("bookings", "cureNo", cureNo);
	}

	/** 点就诊号 cureNo 卡片的“看看还要等多久”，给出它显示的排队 */
	private static String queue(ListView list, String cureNo) throws Exception {
		View card = card(list, cureNo);
		View button = find(card, "看看还要等多久");
		// The queue text lives in tv_content inside the same parent as the button.
		View queue = ((View) button.getParent()).findViewById(R.id.tv_content);
		// Clearing old toasts makes waitToast wait for the toast from this click rather than an
		// earlier one.
		ShadowToast.reset();
		button.performClick();
		waitToast("刷新成功");
		return ((TextView) queue).getText().toString();
	}

	@Test
	public void theQueueShowsHowManyAreStillAhead() throws Exception {
		// 再约一个明天 10:00 王建国的号：心血管内科那天前面没人
		JSONArray bookings = server.state().getJSONArray("bookings");
		// A copy of GH0004 moved to 10:00 with doctor DOC001 in D01. GH0004 has two patients ahead
		// of it, while nobody is ahead of the copy in that department.
		bookings.put(new JSONObject(booking("GH0004").toString()).put("tid", "BK0099").put("cureNo", "GH0099")
				.put("deptCode", "D01").put("doctorCode", "DOC001").put("startTime", "10:00").put("endTime", "11:00"));
		try {
			ListView list = guides(mainTab().get());
			assertEquals("前面还有2人候诊", queue(list, "GH0004"));
			assertEquals("前面还有0人候诊", queue(list, "GH0099"));
		} finally {
			// The copy was appended last, so removing the last entry undoes it.
			bookings.remove(bookings.length() - 1);
		}
	}

	@Test
	public void aClosedGuideStaysGone() throws Exception {
		// The server sets guideDeleted on this same object, which is why the flag can be read and
		// then removed here.
		JSONObject booking = booking("GH0001");
		try {
			ListView list = guides(mainTab().get());
			card(list, "GH0001").findViewById(R.id.btn_del).performClick();
			clickInDialog(R.id.btn_go);
			waitUntil(() -> position(list, "GH0001") < 0);
			assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
			assertTrue(booking.getBoolean("guideDeleted"));
			// 下拉刷新后也不再出现
			refresh(list);
			assertEquals(-1, position(list, "GH0001"));
		} finally {
			booking.remove("guideDeleted");
		}
	}

	@Test
	public void aVisitIsRatedOnceOnly() throws Exception {
		ListView list = guides(mainTab().get());
		View card = card(list, "GH0001");
		card.findViewById(R.id.tv_comment).performClick();
		Intent intent = nextStarted();
		CommentActivity comment = open(intent);
		ViewGroup head = (ViewGroup) comment.findViewById(R.id.v_head);
		waitUntil(() -> head.getChildCount() == 3);
		View submit = comment.findViewById(R.id.btn_submit);
		assertFalse(submit.isEnabled());
		// 总体“满意”：每一项都选上满意
		((CheckBox) head.getChildAt(0).findViewById(R.id.cb_head_item)).setChecked(true);
		assertTrue(submit.isEnabled());
		((EditText) comment.findViewById(R.id.et_content)).setText("医生很耐心，候诊时间不长。");
		show(comment);
		submit.performClick();
		clickInDialog(R.id.btn_go);
		waitUntil(() -> comment.isFinishing());
		assertEquals("评价成功,感谢您的评价!", ShadowToast.getTextOfLatestToast());
		JSONArray rows = server.state().getJSONArray("evaluations");
		JSONObject row = rows.getJSONObject(rows.length() - 1);
		assertEquals("GH0001", row.getString("cureNo"));
		assertEquals("U0001", row.getString("userTid"));
		assertEquals("100020003001", row.getString("cardNo"));
		assertEquals("医生很耐心，候诊时间不长。", row.getString("content"));
		// 每一项选的“满意”(3)：各项目的编号=选项值
		assertEquals("T01=3,T01=3,T02=3,T02=3,T03=3", URLDecoder.decode(row.getString("datas"), "UTF-8"));

		// 再评一次：下拉刷新后的卡片直接拒绝；旧卡片打开的评价画面由服务端拒绝
		refresh(list);
		card(list, "GH0001").findViewById(R.id.tv_comment).performClick();
		assertEquals("不能重复评价", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app()).getNextStartedActivity());
		ShadowToast.reset();
		CommentActivity second = open(intent);
		waitToast("不能重复评价");
		assertEquals(0, ((ViewGroup) second.findViewById(R.id.v_head)).getChildCount());
		assertEquals(rows.length(), server.state().getJSONArray("evaluations").length());
	}

	@Test
	public void theHospitalMapImageIsShown() throws Exception {
		// The map URL comes from the client data load, and the map screen needs it before the
		// card's map link is clicked.
		app().initClientData();
		waitUntil(() -> app().getHospitalMapUrl() != null);
		ListView list = guides(mainTab().get());
		card(list, "GH0004").findViewById(R.id.tv_map).performClick();
		GalleryUrlActivity map = open(nextStarted());
		ImageView image = (ImageView) map.findViewById(R.id.image_view);
		// 院区地图是 120×80 的占位图
		waitUntil(() -> {
			Drawable d = image.getDrawable();
			return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 120;
		});
		// The width was already checked by the wait, so only the height of 80 is left to check.
		assertEquals(80, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
		show(map);
	}

	/** 就诊页签最近一次收到的未读消息数（页签把它记在日志里） */
	private static int unreadLogged() {
		// Scans the error-level log lines with tag "mobileh" that carry the count, keeping the
		// last value; it returns -1 when none has been logged.
		int count = -1;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("mobileh"))
			if (item.type == Log.ERROR && item.msg.startsWith("result.getDataCount()="))
				count = Integer.parseInt(item.msg.substring("result.getDataCount()=".length()));
		return count;
	}

	@Test
	public void readingAMessageMarksItReadAndTheUnreadCountDrops() throws Exception {
		ActivityController<MainActivity> controller = mainTab();
		MainActivity main = controller.get();
		View dot = main.findViewById(R.id.ivb_is_read);
		waitUntil(() -> unreadLogged() > 0);
		int unread = unreadLogged();
		assertEquals(View.VISIBLE, dot.getVisibility());

		main.findViewById(R.id.iv_mail).performClick();
		Activity messages = open(nextStarted());
		ListView list = (ListView) messages.findViewById(R.id.lv_msg);
		waitUntil(() -> list.getAdapter().getCount() >= 3);
		show(messages);
		int i = 0;
		// Finds the revisit reminder by its summary text, because its position in the list is not
		// fixed.
		while (!"复诊提醒".equals(((RepSysMessagesBean) list.getAdapter().getItem(i)).getContentBreviary()))
			i++;
		RepSysMessagesBean message = (RepSysMessagesBean) list.getAdapter().getItem(i);
		assertEquals(0, message.getIsRead());
		shadowOf(list).performItemClick(i);
		Activity detail = open(nextStarted());
		TextView content = (TextView) detail.findViewById(R.id.tv_msg_content);
		waitUntil(() -> content.getText().length() > 0);
		show(detail);
		assertTrue(content.getText().toString().startsWith("李秀兰您好"));
		assertEquals("用户消息", ((TextView) detail.findViewById(R.id.tv_msg_title)).getText().toString());
		// Building the row again shows that reading the message hid its unread dot.
		assertEquals(View.GONE, list.getAdapter().getView(i, null, list).findViewById(R.id.ivb_is_read).getVisibility());
		JSONArray read = server.state().getJSONObject("messageReads").getJSONArray("U0001");
		// The server records the read message ID as the latest entry for U0001.
		assertEquals("M003", read.getString(read.length() - 1));

		// 回到就诊页签：未读数少一，还有未读的（两条系统消息）仍显示红点
		controller.pause().resume();
		waitUntil(() -> unreadLogged() == unread - 1);
		assertEquals(View.VISIBLE, dot.getVisibility());
	}
}
