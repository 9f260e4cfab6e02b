/*
 * Robolectric tests that drive the booking screens against a stub hospital server whose JSON
 * state, reached through server.state(), is shared by every test in the run. Small helpers build
 * on each other: chooseMainBranch selects the main branch, patient writes a user straight into the
 * server state and logs in, dept opens a department and waits for its doctors and fee, and days
 * opens that department's schedule. Each screen is started the way the app starts it, and the
 * started intent is then opened by the test. Tests that append departments or doctors remove them
 * in finally, so the seeded counts stay right for later tests.
 */
package com.zalsabex.mobileh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.mobileh.activities.LoginActivity;
import com.zalsabex.mobileh.activities.MainActivity;
import com.zalsabex.mobileh.activities.medical.DocInfoActivity;
import com.zalsabex.mobileh.activities.medical.GoRegisterActivity;
import com.zalsabex.mobileh.activities.medical.VisitConfirmActivity;
import com.zalsabex.mobileh.activities.myhis.MedicalRecordCardActivity;
import com.zalsabex.mobileh.activities.pay.PayListActivity;
import com.zalsabex.mobileh.datas.ConfigureData;
import com.zalsabex.mobileh.operates.OpenActivityOp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import stub.server.HospitalServer;

/**
 * 预约挂号：选择就诊方式、按科室挂号、预约医生、搜索、就诊须知、复诊、预约确认。
 * 要预约的测试用新加的已认证用户（137250000xx），不动种子用户的预约
 */
public class BookingTest extends AppTest {

	/** 像启动时那样取到院区，在选择院区的对话框里选总院 */
	static void chooseMainBranch() throws Exception {
		// The branch list arrives with the launcher's startup data, so the choose-branch dialog
		// would have nothing to list until getHisList is filled.
		open(launcher());
		waitUntil(() -> app().getHisList() != null);
		OpenActivityOp.openChooseHisDialog(host(), true, null);
		// Row 0 is expected to be the main branch; the hisCode assertion below checks this, and
		// later helpers build department tids with the "H001-" prefix.
		shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_his)).performItemClick(0);
		assertEquals("H001", app().getHisCode());
	}

	/** 登录（可以是换一个用户） */
	private static void as(String phone) throws Exception {
		login(phone, "123456");
	}

	/** 加一个新用户（authState 2 已实名认证，0 只注册过；card 不为空时带一张常用就诊卡）并登录，返回 tid */
	private static String patient(String phone, int authState, String card) throws Exception {
		// The password is stored as the MD5 of "123456", the same plain password that as() logs in
		// with. The real name and ID number are filled only for authState 2, so an authState 0
		// user looks registered but not verified.
		JSONObject user = new JSONObject().put("tid", "T" + phone).put("userName", phone).put("phone", phone)
				.put("password", HospitalServer.md5("123456")).put("displayName", authState == 2 ? "张伟" : "")
				.put("cardNo", authState == 2 ? "110105198808080015" : "").put("authState", authState);
		// Holds the server object's lock while appending, so these two appends don't interleave
		// with other code that locks on it.
		synchronized (server) {
			server.state().getJSONArray("users").put(user);
			// defaultCheck 1 marks the card as the user's default card, which the confirmation
			// screen then shows already filled in.
			if (card != null)
				server.state().getJSONArray("medicalCards")
						.put(new JSONObject().put("tid", "MC" + phone).put("userTid", "T" + phone).put("cardNo", card).put("defaultCheck", 1));
		}
		as(phone);
		// The returned tid matches the userTid on the card above and is what bookingsOf filters
		// on.
		return "T" + phone;
	}

	/** 一个空画面，从它按应用的方式打开下一个画面 */
	static Activity host() {
		// A bare Activity that has been through setup gives OpenActivityOp a real context to start
		// screens from, and each started intent is then picked up by nextStarted.
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** 等列表有了 n 行 */
	static ListView rows(Activity a, int id, int n) throws Exception {
		final ListView list = (ListView) a.findViewById(id);
		// The wait is for an exact count, so a list still short of n rows, or already past it,
		// keeps waiting; paging tests use this to wait for 15 rows and then for 18.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == n);
		return list;
	}

	/**
	 * Clicks a row and returns the intent that the click started, so callers can either open it or
	 * check which screen it targets.
	 */
	static Intent tap(ListView list, int position) throws Exception {
		shadowOf(list).performItemClick(position);
		return nextStarted();
	}

	/** 点了之后没有打开别的画面 */
	private static void nothingOpens(ListView list, int position) throws Exception {
		shadowOf(list).performItemClick(position);
		waitUntil(() -> true);
		// Robolectric returns null here when nothing has been started since the last read of the
		// started-activity queue.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** 科室详情（像挂号画面点科室那样打开），等医生列表 */
	static Activity dept(String deptCode, int doctors) throws Exception {
		// The department tid is the branch code plus the department code, for example "H001-D01"
		// for "D01".
		OpenActivityOp.openDeptInfoActivity(host(), "1", "H001-" + deptCode, deptCode);
		Activity dept = open(nextStarted());
		rows(dept, R.id.lv_doc, doctors);
		// Waiting for a price in yuan makes sure the fee has loaded as well as the doctor rows.
		waitUntil(() -> screen(dept).contains("元"));
		return dept;
	}

	/** 点科室详情的头部，等出诊的日子 */
	static ListView days(Activity dept, int n) throws Exception {
		// Tapping the department header opens that department's schedule screen, whose rows are
		// the days it runs clinics.
		click(dept, R.id.ll_head);
		return rows(open(nextStarted()), R.id.lv_time, n);
	}

	/** 本人在服务端的预约 */
	private static JSONArray bookingsOf(String userTid) throws Exception {
		// Keeps the server's order, so index 0 is this user's earliest booking.
		JSONArray mine = new JSONArray();
		JSONArray all = server.state().getJSONArray("bookings");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("userTid").equals(userTid))
				mine.put(all.getJSONObject(i));
		}
		return mine;
	}

	/**
	 * Logged out, the register button goes straight to registration. Logged in, it shows a dialog
	 * with first-visit, revisit and follow-up choices, and choosing first visit resets
	 * currGoRegisterType from 1 to 0 and closes the dialog.
	 */
	@Test
	public void visitTabOffersFirstVisitRevisitAndFollowUp() throws Exception {
		ConfigureData.isLogin = false;
		MainActivity main = open(new Intent(app(), MainActivity.class));
		// 未登录按初诊直接进挂号
		click(main, R.id.iv_go_register);
		assertEquals(GoRegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
		as("13800000001");
		// Set to 1 before the click so the assertion below shows that choosing first visit really
		// sets it back to 0.
		app().currGoRegisterType = 1;
		click(main, R.id.iv_go_register);
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertTrue(dialog.findViewById(R.id.ll_again).isShown() && dialog.findViewById(R.id.ll_random_visit).isShown());
		dialog.findViewById(R.id.iv_first).performClick();
		assertEquals(GoRegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(0, app().currGoRegisterType);
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Walks from the top-level department list through a specialty clinic and a normal department
	 * to their schedules and a confirmation screen, and checks paging of sub-departments.
	 */
	@Test
	public void departmentsAndTheirDaysLeadToConfirmation() throws Exception {
		chooseMainBranch();
		patient("13725000001", 2, null);
		OpenActivityOp.openGoRegisterActivity(host());
		GoRegisterActivity reg = open(nextStarted());
		// Five top-level departments, and the first one's four sub-departments load at the same
		// time.
		ListView levelOne = rows(reg, R.id.lv_dept, 5);
		ListView subs = rows(reg, R.id.lv_sub_dept, 4);
		// 专科专病的下级科室打开专科画面，从它也到出诊的日子
		shadowOf(levelOne).performItemClick(4);
		waitUntil(() -> screen(reg).contains("高血压专病门诊"));
		Activity special = open(tap(subs, 0));
		show(special);
		waitUntil(() -> screen(special).contains("50元"));
		// 专科的两张图片各占一页，各有一个圆点
		assertEquals(2, ((ViewPager) special.findViewById(R.id.vp_sp_dept)).getAdapter().getCount());
		assertEquals(2, ((ViewGroup) special.findViewById(R.id.ll_sp_circle)).getChildCount());
		click(special, R.id.ll_normal_dept);
		rows(open(nextStarted()), R.id.lv_time, 4);

		shadowOf(levelOne).performItemClick(0);
		waitUntil(() -> screen(reg).contains("心血管内科"));
		Activity dept = open(tap(subs, 0));
		waitUntil(() -> screen(dept).contains("10元") && screen(dept).contains("王建国"));
		ListView days = days(dept, 4);
		// (?s) lets "." match newlines, so the regex checks that the day statuses appear in this
		// order on screen: bookable, full, closed, bookable.
		assertTrue(screen((Activity) days.getContext()).matches("(?s).*预约.*已约满.*停诊.*预约.*"));
		Activity confirm = open(tap(days, 0));
		show(confirm);
		assertTrue(screen(confirm).contains("心血管内科\n挂号费\n10元\n就诊类型\n初诊"));

		// 妇儿科有 18 个下级科室：先列 15 个，滑到最后一行时加载第二页
		JSONArray depts = server.state().getJSONArray("depts");
		// Sixteen copies of department 11 are added under H001-K03. With the two it already has,
		// K03 ends up with 18 sub-departments: one page of 15, then a second page of 3.
		int seeded = depts.length();
		try {
			for (int i = 1; i <= 16; i++)
				depts.put(new JSONObject(depts.getJSONObject(11).toString()).put("tid", "H001-DP" + i)
						.put("deptCode", "DP" + i).put("parentId", "H001-K03"));
			shadowOf(levelOne).performItemClick(2);
			rows(reg, R.id.lv_sub_dept, 15);
			// Selecting row 14, the last row of the first page, is what triggers the load of the
			// second page.
			subs.setSelection(14);
			rows(reg, R.id.lv_sub_dept, 18);
		} finally {
			// JSONArray.remove shifts later entries down, so removing at index seeded repeatedly
			// drops exactly the appended rows.
			while (depts.length() > seeded)
				depts.remove(seeded);
		}
	}

	/**
	 * The schedule list is built while logged out and then reused after two logins, so each click
	 * checks the login and verification state at the moment it is clicked.
	 */
	@Test
	public void aDayIsBookedOnlyWhenFreeByALoggedInUserWithRealName() throws Exception {
		chooseMainBranch();
		ConfigureData.isLogin = false;
		ListView days = days(dept("D01", 1), 4);
		// Logged out, a bookable day sends the user to the login screen instead of the
		// confirmation screen.
		assertEquals(LoginActivity.class.getName(), tap(days, 0).getComponent().getClassName());
		// 只注册过、没填实名信息：请先完善信息
		patient("13725000006", 0, null);
		nothingOpens(days, 0);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_go) != null);
		// 约满的、停诊的日子点了没有反应
		patient("13725000002", 2, null);
		// Rows 1 and 2 are the full day and the closed day; row 3 is bookable again and opens the
		// confirmation screen.
		nothingOpens(days, 1);
		nothingOpens(days, 2);
		assertEquals(VisitConfirmActivity.class.getName(), tap(days, 3).getComponent().getClassName());
	}

	/**
	 * Books a single doctor with online payment for a user who has no card, so a card has to be
	 * picked first, and then checks the locked booking on the server.
	 */
	@Test
	public void doctorIsBookedOnlineAndThePayScreenOpens() throws Exception {
		chooseMainBranch();
		String tid = patient("13725000003", 2, null);
		// 李红的号都约满了，刘洋的没有
		assertTrue(screen(dept("D02", 2)).contains("李红\n主任医师\n已约满\n慢阻肺、支气管哮喘、肺部感染\n刘洋\n主治医师\n肺炎"));
		// D01 has a single doctor; the doctor intent carries the department name as intent_data.
		Intent next = tap((ListView) dept("D01", 1).findViewById(R.id.lv_doc), 0);
		assertEquals("心血管内科", next.getStringExtra("intent_data"));
		Activity doc = open(next);
		waitUntil(() -> screen(doc).contains("30元"));
		assertTrue(screen(doc).contains("王建国\n主任医师") && screen(doc).contains("擅长：高血压、冠心病、心力衰竭"));
		click(doc, R.id.ll_professional_doc);
		ListView days = rows(open(nextStarted()), R.id.lv_time, 2);
		// The doctor's second day is full, so clicking it starts nothing.
		nothingOpens(days, 1);
		Activity confirm = open(tap(days, 0));
		assertTrue(screen(confirm).contains("心血管内科\n就诊医生\n王建国"));
		// 没有就诊卡时先选卡
		click(confirm, R.id.btn_online_pay);
		// With no card, online pay first shows a dialog; its btn_wait button opens the card
		// picker.
		clickInDialog(R.id.btn_wait);
		Intent pick = nextStarted();
		assertEquals(MedicalRecordCardActivity.class.getName(), pick.getComponent().getClassName());
		// Hands the picker's result back to the confirmation screen as if card 100020009003 had
		// been chosen.
		shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("intent_data", "100020009003"));
		click(confirm, R.id.btn_online_pay);
		assertEquals(PayListActivity.class.getName(), nextStarted().getComponent().getClassName());
		JSONObject b = bookingsOf(tid).getJSONObject(0);
		// getDouble turns the stored price into 30.0, which is why the expected text has ".0". The
		// state is "locked" because the booking waits for online payment.
		assertEquals("locked DOC001 100020009003 30.0", b.getString("state") + " " + b.getString("doctorCode") + " "
				+ b.getString("usersCard") + " " + b.getDouble("price"));
	}

	@Test
	public void departmentsAndDoctorsAreFoundBySearch() throws Exception {
		chooseMainBranch();
		OpenActivityOp.openGoRegisterActivity(host());
		GoRegisterActivity reg = open(nextStarted());
		rows(reg, R.id.lv_sub_dept, 4);
		click(reg, R.id.ll_search);
		// Moves the main looper clock on by one second so that delayed work posted by the search
		// click runs before the visibility check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(reg.findViewById(R.id.ll_real_search).isShown());
		EditText search = (EditText) reg.findViewById(R.id.et_search);
		search.setText("内科");
		ViewGroup depts = (ViewGroup) reg.findViewById(R.id.ll_depts);
		ViewGroup docs = (ViewGroup) reg.findViewById(R.id.ll_docs);
		// Only three departments and three doctors are shown inline, and the "more" links below
		// lead to the full result lists.
		waitUntil(() -> depts.getChildCount() == 3 && docs.getChildCount() == 3);
		assertTrue(reg.findViewById(R.id.ll_more_depts).isShown() && reg.findViewById(R.id.ll_more_docs).isShown());
		depts.getChildAt(1).performClick();
		assertEquals("H001-D02", nextStarted().getStringExtra("intent_data"));
		docs.getChildAt(0).performClick();
		assertEquals("DT001", nextStarted().getStringExtra("intent_data_sec"));
		// 更多科室、更多医生：全部结果的列表
		click(reg, R.id.ll_more_depts);
		Intent more = nextStarted();
		assertEquals("内科", more.getStringExtra("intent_data"));
		// The full department list for "内科" has four rows; the fourth opens H001-D07.
		assertEquals("H001-D07", tap(rows(open(more), R.id.lv_dept, 4), 3).getStringExtra("intent_data"));
		click(reg, R.id.ll_more_docs);
		assertEquals(DocInfoActivity.class.getName(), tap(rows(open(nextStarted()), R.id.lv_doc, 5), 4).getComponent().getClassName());
		// 没有结果时两栏都不显示，清空时结果收起
		search.setText("牙科");
		View panel = reg.findViewById(R.id.sv_parent);
		waitUntil(() -> depts.getChildCount() + docs.getChildCount() == 0);
		assertEquals(View.GONE, panel.findViewById(R.id.ll_dept).getVisibility());
		assertEquals(View.GONE, panel.findViewById(R.id.ll_doc).getVisibility());
		// A keyword made only of whitespace hides the whole result panel at once, with no wait for
		// a server reply.
		search.setText(" ");
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void visitNoticeAndDepartmentIntroductionAreShown() throws Exception {
		chooseMainBranch();
		OpenActivityOp.openGoRegisterActivity(host());
		click(open(nextStarted()), R.id.btn_right);
		Activity notice = open(nextStarted());
		// The expected text is the back label, the title, then the first branch's notice, each
		// followed by a newline.
		assertEquals("返回\n就诊须知\n" + server.state().getJSONArray("branches").getJSONObject(0).getString("notice") + "\n", screen(notice));
		click(dept("D01", 1), R.id.btn_right);
		assertEquals("返回\n心血管内科\n心血管内科擅长高血压、冠心病、心律失常、心力衰竭的诊治，开展冠脉介入、起搏器植入等技术。\n",
				screen(open(nextStarted())));
	}

	/**
	 * A user with no earlier visits gets a toast and no screen. The seeded user gets a list of
	 * earlier departments and doctors, newest first, and each row books that department or doctor
	 * as a revisit.
	 */
	@Test
	public void revisitOffersEarlierDepartmentsAndDoctors() throws Exception {
		chooseMainBranch();
		patient("13725000004", 2, null);
		MainActivity main = open(new Intent(app(), MainActivity.class));
		click(main, R.id.iv_go_register);
		clickInDialog(R.id.iv_revisit);
		waitToast("暂无复诊数据");
		// 李秀兰看过王建国（种子里的预约），还约了呼吸内科
		as("13800000001");
		click(main, R.id.iv_go_register);
		clickInDialog(R.id.iv_revisit);
		Activity revisit = open(nextStarted());
		show(revisit);
		assertTrue(screen(revisit).matches("(?s).*呼吸内科.*王建国\n.*"));
		// 最近的在前：三天前看的王建国在最后；列出他自己的号（明后两天，科室有四天）
		ListView list = (ListView) revisit.findViewById(R.id.lv_revisit);
		// The last row is the oldest entry, the doctor seen three days earlier; tapping it lists
		// only that doctor's two days rather than the department's four.
		Activity docTime = open(tap(list, list.getAdapter().getCount() - 1));
		assertTrue(screen(docTime).contains("挂号费\n30元"));
		ListView days = rows(docTime, R.id.lv_time, 2);
		Activity confirm = open(tap(days, 0));
		assertTrue(screen(confirm).contains("心血管内科\n就诊医生\n王建国\n挂号费\n30元\n就诊类型\n复诊"));
		// 科室的一行按科室预约
		Activity deptTime = open(tap(list, 0));
		assertTrue(screen(deptTime).contains("挂号费\n10元"));
		ListView deptDays = (ListView) deptTime.findViewById(R.id.lv_time);
		// Waits for any rows at all rather than a fixed count, because only the department row's
		// confirmation text is checked.
		waitUntil(() -> deptDays.getAdapter() != null && deptDays.getAdapter().getCount() > 0);
		Activity deptConfirm = open(tap(deptDays, 0));
		show(deptConfirm);
		assertTrue(screen(deptConfirm).contains("呼吸内科"));
	}

	/**
	 * Covers the default card, choosing a time slot, voice input, a report photo upload, a slot
	 * that fills up before payment, and a successful pay-at-hospital booking.
	 */
	@Test
	public void appointmentIsConfirmedWithCardTextAndPhotoAndPaidAtTheHospital() throws Exception {
		chooseMainBranch();
		String tid = patient("13725000005", 2, "100020009005");
		VisitConfirmActivity confirm = open(tap(days(dept("D01", 1), 4), 0));
		assertTrue(screen(confirm).contains("就诊卡\n100020009005"));
		click(confirm, R.id.ll_card);
		assertEquals(MedicalRecordCardActivity.class.getName(), nextStarted().getComponent().getClassName());
		// 选第二个时段
		RecyclerView times = (RecyclerView) confirm.findViewById(R.id.lv_treattime);
		// The slot list fills in after the screen opens; at least two slots are needed to pick the
		// second one.
		waitUntil(() -> times.getChildCount() > 1);
		String second = ((TextView) times.getChildAt(1).findViewById(R.id.tv_time)).getText().toString();
		times.getChildAt(1).performClick();
		assertEquals(second, ((TextView) confirm.findViewById(R.id.tv_treat_time)).getText().toString());
		// 语音输入的替身只报告不可用，内容不变
		EditText say = (EditText) confirm.findViewById(R.id.ed_hassomething);
		click(confirm, R.id.iv_sayone);
		assertEquals("", say.getText().toString());
		say.setText("胸闷一周");
		((EditText) confirm.findViewById(R.id.ed_other_docsay)).setText("要不要做心电图");
		// 加一张检查报告图片：选图画面给回一张 JPEG，上传后显示
		ViewGroup photos = (ViewGroup) confirm.findViewById(R.id.lv_horeport);
		// The single child at the start is the add-photo cell; after the upload the new photo
		// makes two.
		waitUntil(() -> photos.getChildCount() == 1);
		photos.getChildAt(0).findViewById(R.id.iv_project).performClick();
		Intent pick = nextStarted();
		File file = jpeg("report.jpg");
		shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("photoPath", file.getPath()));
		waitToast("上传成功");
		waitUntil(() -> photos.getChildCount() == 2);
		assertTrue(server.state().getJSONObject("uploads").toString().contains("\"userTid\":\"" + tid + "\""));

		// 付款前这个时段的号被别人约满了：约不上
		String date = ((TextView) confirm.findViewById(R.id.tv_treat_date)).getText().toString().substring(0, 10);
		JSONObject slot = row("slots", "tid", "H001-D01-DEPT-" + date.replace("-", "") + "-"
				+ second.substring(0, 5).replace(":", ""));
		int count = slot.getInt("count");
		// Setting the count to 0 makes the slot look fully booked on the server; the original
		// count is put back before the second try.
		slot.put("count", 0);
		click(confirm, R.id.btn_gohosptial_pay);
		waitToast("该时段的号已约满，请选择其他时间");
		slot.put("count", count);
		// The refused attempt must not have left a booking behind.
		assertEquals(0, bookingsOf(tid).length());
		click(confirm, R.id.btn_gohosptial_pay);
		waitToast("到院支付确认成功");
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		JSONObject b = bookingsOf(tid).getJSONObject(0);
		// diagnosisType 0 is stored together with the symptom and the other doctor's remark typed
		// in above.
		assertEquals("booked D01 " + second.substring(0, 5) + " 0 胸闷一周 要不要做心电图", b.getString("state") + " "
				+ b.getString("deptCode") + " " + b.getString("startTime") + " " + b.getInt("diagnosisType") + " "
				+ b.getString("triage") + " " + b.getString("doctorSay"));
		// 预约带上了上传的那张图片
		assertEquals(tid, server.state().getJSONObject("uploads").getJSONObject(b.getString("mhReserveTid")).getString("userTid"));
	}

	@Test
	public void doctorListLoadsTheNextPageAndRefreshes() throws Exception {
		chooseMainBranch();
		JSONArray doctors = server.state().getJSONArray("doctors");
		// Sixteen doctors copied into D08 give a first page of 15 and one more row on the second
		// page.
		int seeded = doctors.length();
		try {
			for (int i = 1; i <= 16; i++) {
				doctors.put(new JSONObject(doctors.getJSONObject(0).toString()).put("tid", "DTP" + i)
						.put("doctorCode", "DOCP" + i).put("deptCode", "D08").put("displayName", "儿科医生" + i));
			}
			Activity dept = dept("D08", 15);
			ListView list = (ListView) dept.findViewById(R.id.lv_doc);
			// 滑到最后一行时加载第二页
			list.setSelection(14);
			rows(dept, R.id.lv_doc, 16);
			// 回到顶部下拉，重新从第一页加载
			list.setSelection(0);
			waitUntil(() -> list.getFirstVisiblePosition() == 0);
			// A drag straight down at x 50 from y 10 to y 420, a pull of 410 pixels, done while
			// the list is at the top, acts as pull-to-refresh.
			for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 20},
					{MotionEvent.ACTION_MOVE, 420}, {MotionEvent.ACTION_UP, 420}})
				list.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 50, e[1], 0));
			// After the refresh only the first page is loaded again, so the count drops back from
			// 16 to 15.
			rows(dept, R.id.lv_doc, 15);
		} finally {
			// Removing at the seeded index until the length is back to its old value drops only
			// the appended doctors.
			while (doctors.length() > seeded)
				doctors.remove(seeded);
		}
	}
}
