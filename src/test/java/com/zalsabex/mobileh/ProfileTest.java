/*
 * Robolectric tests for the profile flows reached from the My Health Record page: personal
 * information, avatar upload, email and address editing, completing real-name details with the ID
 * keyboard and the city picker, SMS identity verification, and managing medical cards. Helpers log
 * in, open the record page and the personal information screen. Screens started for a result have
 * their result fed back by hand with receiveResult. The server state is shared between tests, so
 * tests restore what they change in finally blocks. plainUser resets user 13900000002 (tid U0002)
 * and deletes its cards.
 */
package com.zalsabex.mobileh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.mobileh.activities.MainActivity;
import com.zalsabex.mobileh.activities.myhis.AuthentActivity;
import com.zalsabex.mobileh.activities.myhis.PersonDocActivity;
import com.zalsabex.mobileh.activities.myhis.PersonDocCompleteActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * 个人资料与身份：个人信息、头像、邮箱、地址、实名信息、来源地、实名认证、就诊卡。
 * 改动种子用户 13800000001 的测试最后改回；13900000002 是只注册过的用户，用后回到原样
 */
public class ProfileTest extends AppTest {

	/** 服务端里用户的就诊卡，常用卡前加 * */
	private static String cardsOf(String userTid) throws Exception {
		// Cards come out in server order, and List.toString joins them: a plain 200030004001 and a
		// default 200030004002 give "[200030004001, *200030004002]".
		List<String> result = new ArrayList<>();
		JSONArray cards = server.state().getJSONArray("medicalCards");
		for (int i = 0; i < cards.length(); i++) {
			JSONObject card = cards.getJSONObject(i);
			if (card.getString("userTid").equals(userTid))
				result.add((card.getInt("defaultCheck") == 1 ? "*" : "") + card.getString("cardNo"));
		}
		return result.toString();
	}

	/** 13900000002 回到只注册过的样子；filled 时改成填过实名信息、待认证 */
	private static JSONObject plainUser(boolean filled) throws Exception {
		// The fields are set in place on the server's user object, which is returned so tests can
		// later read its authState.
		JSONObject user = user("13900000002");
		user.put("displayName", filled ? "王建国" : "");
		user.put("cardNo", filled ? "110105198808080015" : "");
		user.put("fromCity", "");
		user.put("address", "");
		// authState 0 means registered only and 1 means filled in and awaiting verification; the
		// verification tests expect 2 afterwards.
		user.put("authState", filled ? 1 : 0);
		JSONArray cards = server.state().getJSONArray("medicalCards");
		// Walking backwards lets remove(i) shift only entries already visited.
		for (int i = cards.length() - 1; i >= 0; i--) {
			if (cards.getJSONObject(i).getString("userTid").equals("U0002"))
				cards.remove(i);
		}
		return user;
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static ShadowActivity.IntentForResult nextForResult(Activity from) {
		// The screen must have been started for a result; null means nothing was started that way.
		ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
		assertTrue(next != null);
		return next;
	}

	/** 登录后打开"我的健康档案"页 */
	private static MainActivity myHis(String phone) throws Exception {
		login(phone, "123456");
		MainActivity main = open(new Intent(app(), MainActivity.class));
		click(main, R.id.tv_home_page);
		return main;
	}

	/** 从健康档案页进入个人信息，等资料取回 */
	private static ActivityController<PersonDocActivity> personDoc(MainActivity main) throws Exception {
		click(main, R.id.ll_person_info);
		// Keeping the controller lets a test see later whether the activity instance was replaced;
		// waitLoaded waits for the profile reply.
		ActivityController<PersonDocActivity> doc = Robolectric.buildActivity(PersonDocActivity.class, nextStarted()).setup();
		waitLoaded();
		return doc;
	}

	/** 认证画面发出验证码后，服务端记下的验证码 */
	private static String sentCode(final AuthentActivity authent, String phone) throws Exception {
		// The countdown appears once the code request has gone out, and only then does the server
		// hold the code under "AUTH:" plus the phone.
		waitUntil(() -> authent.findViewById(R.id.tv_count_down).getVisibility() == View.VISIBLE);
		return server.state().getJSONObject("authCodes").getJSONObject("AUTH:" + phone).getString("code");
	}

	@Test
	public void myPersonalInformationIsShown() throws Exception {
		MainActivity main = myHis("13800000001");
		assertEquals("李秀兰", ((TextView) main.findViewById(R.id.ll_person_info).findViewById(R.id.tv_name)).getText().toString());
		assertEquals("已认证", text(main, R.id.tv_state));
		PersonDocActivity doc = personDoc(main).get();
		show(doc);
		assertEquals("李秀兰", text(doc, R.id.tv_name));
		assertEquals("11010519491231002X", text(doc, R.id.tv_id_card));
		assertEquals("北京市", text(doc, R.id.tv_come_frome));
		assertEquals("13800000001", text(doc, R.id.tv_phone));
		assertEquals("lixiulan@example.com", text(doc, R.id.tv_email));
		assertEquals("北京市朝阳区健康路1号", text(doc, R.id.tv_address));
		assertEquals("100020003001", text(doc, R.id.tv_medical_card));
	}

	@Test
	public void pickedAvatarIsUploadedAndShown() throws Exception {
		PersonDocActivity doc = personDoc(myHis("13800000001")).get();
		try {
			click(doc, R.id.ll_head);
			ShadowActivity.IntentForResult pick = nextForResult(doc);
			// The avatar picker is started with request code 3, and its result carries the file
			// path under photoPath.
			assertEquals(3, pick.requestCode);
			// 选图画面给回缓存目录里的一张 JPEG
			File file = jpeg("avatar.jpg");
			shadowOf(doc).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("photoPath", file.getPath()));
			waitToast("上传成功");
			ImageView head = (ImageView) doc.findViewById(R.id.iv_head_img);
			// The shown bitmap must be 40 pixels wide, the width tied to the image that jpeg
			// writes.
			assertEquals(40, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());

			// 服务端存下文件，给用户记下它的地址；再进个人信息时从这个地址取来显示
			String url = user("13800000001").getString("portrait");
			// The upload id is the file name between the last '/' and the last '.', so
			// ".../abc.jpg" gives "abc"; the uploads entry under it must hold the file's bytes in
			// Base64.
			String tid = url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.'));
			assertEquals(Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath())),
					server.state().getJSONObject("uploads").getJSONObject(tid).getString("content"));
			assertEquals(url, app().getUserBean().getPortrait());
			final ImageView shown = (ImageView) open(new Intent(app(), PersonDocActivity.class)).findViewById(R.id.iv_head_img);
			// A freshly opened screen loads the avatar from the stored URL, and the loaded image
			// is the second layer of a TransitionDrawable.
			waitUntil(() -> shown.getDrawable() instanceof TransitionDrawable);
			assertEquals(40, ((BitmapDrawable) ((TransitionDrawable) shown.getDrawable()).getDrawable(1)).getBitmap().getWidth());
		} finally {
			// The portrait is cleared even on failure, so later tests see no avatar.
			user("13800000001").put("portrait", "");
		}
	}

	@Test
	public void emailMustBeValidAndIsSaved() throws Exception {
		PersonDocActivity doc = personDoc(myHis("13800000001")).get();
		try {
			click(doc, R.id.ll_email);
			final Activity edit = open(nextForResult(doc).intent);
			assertEquals("lixiulan@example.com", text(edit, R.id.et_login_name));
			type(edit, R.id.et_login_name, "li.xiulan@");
			// An address ending at the @ is rejected by disabling the button, so no request is
			// made.
			assertFalse(edit.findViewById(R.id.btn_next).isEnabled());
			type(edit, R.id.et_login_name, "li.xiulan@example.org");
			click(edit, R.id.btn_next);
			waitUntil(() -> edit.isFinishing());
			assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
			assertEquals("li.xiulan@example.org", user("13800000001").getString("email"));
		} finally {
			user("13800000001").put("email", "lixiulan@example.com");
		}
	}

	@Test
	public void addressIsSavedAndTheProfileReloads() throws Exception {
		final ActivityController<PersonDocActivity> doc = personDoc(myHis("13800000001"));
		final PersonDocActivity first = doc.get();
		try {
			click(first, R.id.ll_address);
			ShadowActivity.IntentForResult next = nextForResult(first);
			final Activity edit = open(next.intent);
			type(edit, R.id.et_login_name, "北京市海淀区学院路5号");
			click(edit, R.id.btn_next);
			waitUntil(() -> edit.isFinishing());
			assertEquals("北京市海淀区学院路5号", user("13800000001").getString("address"));
			// The edit screen's result is handed to the first screen by hand; the wait needs the
			// controller to hold a new activity showing the saved address, so the reload replaces
			// the activity.
			shadowOf(first).receiveResult(next.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
			waitUntil(() -> doc.get() != first && text(doc.get(), R.id.tv_address).equals("北京市海淀区学院路5号"));
		} finally {
			user("13800000001").put("address", "北京市朝阳区健康路1号");
		}
	}

	@Test
	public void realNameInformationIsCompletedWithAPickedCity() throws Exception {
		try {
			final MainActivity main = myHis("13900000002");
			click(main, R.id.ll_apply_authent);
			clickInDialog(R.id.btn_go);
			final PersonDocCompleteActivity complete = open(nextStarted());
			// 点身份证号一栏弹出身份证键盘，在键盘上按
			complete.findViewById(R.id.et_id_card).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
			KeyboardView keyboard = (KeyboardView) complete.findViewById(R.id.keyboard_view);
			assertEquals(View.VISIBLE, keyboard.getVisibility());
			// For each character, the key whose first code equals it is tapped at its centre,
			// shifted by the view padding; a character with no key is skipped, and the check below
			// then fails.
			for (char c : "110105198808080015".toCharArray()) {
				for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
					if (key.codes[0] == c) {
						long t = SystemClock.uptimeMillis();
						float x = key.x + key.width / 2 + keyboard.getPaddingLeft();
						float y = key.y + key.height / 2 + keyboard.getPaddingTop();
						keyboard.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
						keyboard.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
					}
				}
			}
			assertEquals("110105198808080015", text(complete, R.id.et_id_card));
			click(complete, R.id.btn_next);
			waitUntil(() -> text(complete, R.id.tv_id_card).equals("110105198808080015"));
			type(complete, R.id.et_login_name, "王建国");
			type(complete, R.id.et_address, "宝鸡市渭滨区经二路3号");
			// The button stays disabled while the place of origin is empty.
			assertFalse(complete.findViewById(R.id.btn_next).isEnabled());

			// 来源地在城市列表里选
			click(complete, R.id.ll_come_from);
			ShadowActivity.IntentForResult pick = nextForResult(complete);
			// The city picker uses request code 102, and row 1 must be 宝鸡市.
			assertEquals(102, pick.requestCode);
			Activity city = open(pick.intent);
			final ListView list = (ListView) city.findViewById(R.id.country_lvcountry);
			waitUntil(() -> list.getAdapter().getCount() > 0);
			shadowOf(list).performItemClick(1);
			shadowOf(complete).receiveResult(pick.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
			assertEquals("宝鸡市", text(complete, R.id.tv_come_frome));

			click(complete, R.id.btn_next);
			// The can-use panel shows after the server accepted the details; authState 1 then
			// marks them as awaiting verification.
			waitUntil(() -> complete.findViewById(R.id.ll_can_use).getVisibility() == View.VISIBLE);
			JSONObject user = user("13900000002");
			assertEquals("110105198808080015|王建国|宝鸡市|宝鸡市渭滨区经二路3号|1", user.getString("cardNo") + "|"
					+ user.getString("displayName") + "|" + user.getString("fromCity") + "|" + user.getString("address")
					+ "|" + user.getInt("authState"));
			// 健康档案页收到广播后重新显示
			waitUntil(() -> text(main, R.id.tv_state).equals("申请认证"));
			assertEquals("王建国", ((TextView) main.findViewById(R.id.ll_person_info).findViewById(R.id.tv_name)).getText().toString());
		} finally {
			plainUser(false);
		}
	}

	@Test
	public void idNumberMustBeValidAndUnbound() throws Exception {
		login("13900000002", "123456");
		final PersonDocCompleteActivity complete = open(new Intent(app(), PersonDocCompleteActivity.class));
		// 校验位不对、日期不对（13 月）的不能下一步；末位小写 x 也认
		type(complete, R.id.et_id_card, "110105198808080016");
		assertFalse(complete.findViewById(R.id.btn_next).isEnabled());
		type(complete, R.id.et_id_card, "110105194913310028");
		assertFalse(complete.findViewById(R.id.btn_next).isEnabled());
		// A lowercase x as the check digit is accepted.
		type(complete, R.id.et_id_card, "11010519491231002x");
		assertTrue(complete.findViewById(R.id.btn_next).isEnabled());
		// 已绑定在别的账号上：服务端拒绝，停在第一页
		type(complete, R.id.et_id_card, "11010519491231002X");
		click(complete, R.id.btn_next);
		waitToast("该身份证号已被其他账号绑定");
		assertEquals(0, ((ViewPager) complete.findViewById(R.id.view_pager)).getCurrentItem());
		assertEquals("", user("13900000002").getString("cardNo"));
	}

	@Test
	public void identityIsVerifiedWithTheSmsCode() throws Exception {
		// Verification starts from the filled state, authState 1.
		JSONObject user = plainUser(true);
		try {
			click(myHis("13900000002"), R.id.ll_apply_authent);
			clickInDialog(R.id.btn_go);
			AuthentActivity authent = open(nextStarted());
			type(authent, R.id.et_identifying_code, sentCode(authent, "13900000002"));
			click(authent, R.id.btn_submit);
			waitToast("认证成功");
			// After success, both the server record and the application hold authState 2.
			assertEquals(2, user.getInt("authState"));
			assertEquals(2, app().getAuthState());
			clickInDialog(R.id.btn_go);
			assertTrue(authent.isFinishing());
		} finally {
			plainUser(false);
		}
	}

	@Test
	public void wrongCodeIsRefusedAndAVerifiedUserIsTurnedAway() throws Exception {
		JSONObject user = plainUser(true);
		try {
			login("13900000002", "123456");
			AuthentActivity authent = open(new Intent(app(), AuthentActivity.class));
			// The typed code always differs from the real one: 111111 when the real code is
			// 000000, otherwise 000000.
			type(authent, R.id.et_identifying_code, sentCode(authent, "13900000002").equals("000000") ? "111111" : "000000");
			click(authent, R.id.btn_submit);
			waitToast("验证码错误");
			assertFalse(authent.isFinishing());
			assertEquals(1, user.getInt("authState"));
		} finally {
			plainUser(false);
		}
		// 已认证过：弹框"认证失败"，关掉后离开
		login("13800000001", "123456");
		AuthentActivity again = open(new Intent(app(), AuthentActivity.class));
		type(again, R.id.et_identifying_code, sentCode(again, "13800000001"));
		click(again, R.id.btn_submit);
		// The wait ends once the latest dialog has a content view, that is, once the failure
		// dialog is up.
		waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
		assertEquals("认证失败", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
		clickInDialog(R.id.btn_go);
		assertTrue(again.isFinishing());
	}

	@Test
	public void medicalCardsAreAddedMadeDefaultAndDeleted() throws Exception {
		// plainUser(false) removes U0002's cards, and authState 1 is then set on the returned
		// user.
		plainUser(false).put("authState", 1);
		try {
			PersonDocActivity doc = personDoc(myHis("13900000002")).get();
			click(doc, R.id.ll_medical_card);
			ShadowActivity.IntentForResult next = nextForResult(doc);
			// The card screen is started with request code 115, and the same intent is reopened
			// for each step below.
			assertEquals(115, next.requestCode);

			// 没有卡：输入卡号添加，个人信息显示这张卡
			final Activity add = open(next.intent);
			waitLoaded();
			assertEquals("添加就诊卡", text(add, R.id.tv_title));
			type(add, R.id.et_login_name, "200030004001");
			click(add, R.id.btn_submit);
			waitUntil(() -> add.isFinishing());
			shadowOf(doc).receiveResult(next.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
			assertEquals("200030004001", text(doc, R.id.tv_medical_card));

			// 有卡时列出已有的卡，还可以再加
			final Activity more = open(next.intent);
			waitLoaded();
			type(more, R.id.et_login_name, "200030004002");
			click(more, R.id.btn_submit);
			waitUntil(() -> more.isFinishing());
			// The card added second became the default, as its asterisk shows.
			assertEquals("[200030004001, *200030004002]", cardsOf("U0002"));

			// 勾上第一张设为常用
			final Activity choose = open(next.intent);
			waitLoaded();
			LinearLayout rows = (LinearLayout) choose.findViewById(R.id.ll_show_card_parent);
			assertEquals(2, rows.getChildCount());
			// Checking the first row and submitting moves the default to that card.
			rows.getChildAt(0).findViewById(R.id.cb_read1).performClick();
			click(choose, R.id.btn_submit);
			waitUntil(() -> choose.isFinishing());
			assertEquals("[*200030004001, 200030004002]", cardsOf("U0002"));

			// 删掉第二张
			Activity del = open(next.intent);
			waitLoaded();
			final LinearLayout left = (LinearLayout) del.findViewById(R.id.ll_show_card_parent);
			left.getChildAt(1).findViewById(R.id.iv_del1).performClick();
			clickInDialog(R.id.btn_go);
			// After the deletion is confirmed in the dialog, the row is removed, and the server
			// keeps only the default card.
			waitUntil(() -> left.getChildCount() == 1);
			assertEquals("[*200030004001]", cardsOf("U0002"));
		} finally {
			plainUser(false);
		}
	}
}
