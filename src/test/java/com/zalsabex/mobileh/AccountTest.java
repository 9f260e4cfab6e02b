/*
 * UI tests of the account flows, run in Robolectric against the stub hospital server that AppTest
 * starts. Each test opens activities from Intents, fills fields and clicks. It then waits on
 * main-looper effects: a toast, the next started activity, a ViewPager page, or a change in server
 * state. Assertions check the app side (user bean, token, signing keys in Constants) and the
 * server's JSON state (users, authCodes, channel users). The server is static and shared, so state
 * persists between tests; tests that change it use their own phone numbers, and newUser adds those
 * users directly on the server.
 */
package com.zalsabex.mobileh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zalsabex.base.global.Constants;
import com.zalsabex.base.utils.QEncodeUtil;
import com.zalsabex.mobileh.activities.ChangePasswordActivity;
import com.zalsabex.mobileh.activities.ChannelRegisterSucceedAcitivity;
import com.zalsabex.mobileh.activities.FollowUpAcitivity;
import com.zalsabex.mobileh.activities.LoginActivity;
import com.zalsabex.mobileh.activities.MainActivity;
import com.zalsabex.mobileh.activities.RegisterActivity;
import com.zalsabex.mobileh.activities.more.SettingActivity;
import com.zalsabex.mobileh.activities.myhis.MedicalHistoryActivity;
import com.zalsabex.mobileh.activities.myhis.ModifyUserNameActivity;
import com.zalsabex.mobileh.activities.myhis.PersonDocActivity;
import com.zalsabex.mobileh.datas.ConfigureData;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.HospitalServer;
import stub.server.Session;

/**
 * 账号：登录、注册、找回密码、修改密码、设置与退出、修改登录手机号、诊后随访
 */
public class AccountTest extends AppTest {

	@Test
	public void logsInAndGetsSessionKeys() throws Exception {
		// login returns only after the app has a user bean, so the toast is already shown.
		LoginActivity login = login("13800000001", "123456");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		// The session is found by the token the app stored. The keys the server issued must equal
		// the keys the app now signs with.
		Session session = server.session(app().getToken());
		assertEquals("U0001", session.userTid);
		assertEquals(session.keys.aes, Constants.getSIGN_LK_AES());
		assertEquals(session.keys.sign, Constants.getSIGN_LS_APP());
		assertTrue(login.isFinishing());
	}

	@Test
	public void loginShowsServerMessageAndRefusesMalformedFields() throws Exception {
		LoginActivity login = open(new Intent(app(), LoginActivity.class));
		// Each failed attempt waits for the server's own message as a toast.
		fill(login, R.id.btn_next, R.id.et_login_name, "13800000001", R.id.et_password, "654321");
		waitToast("密码错误");
		fill(login, R.id.btn_next, R.id.et_login_name, "13899999999", R.id.et_password, "123456");
		waitToast("该手机号未注册");
		assertNull(app().getUserBean());
		// 手机号少一位、密码不足六位：按钮不可用，点了也不发请求（不出等待框）
		fill(login, R.id.btn_next, R.id.et_login_name, "1380000000", R.id.et_password, "123456");
		// This passes only if the button is disabled and no waiting dialog is showing. The phone
		// here has ten digits instead of eleven.
		assertFalse(login.findViewById(R.id.btn_next).isEnabled() || ShadowDialog.getLatestDialog().isShowing());
		fill(login, R.id.btn_next, R.id.et_login_name, "13800000001", R.id.et_password, "12345");
		assertFalse(login.findViewById(R.id.btn_next).isEnabled() || ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void registersAndSignsUpToTheChannel() throws Exception {
		LoginActivity login = open(new Intent(app(), LoginActivity.class));
		// The right-hand title button leads to registration.
		click(login, R.id.btn_right);
		RegisterActivity reg = open(nextStarted());
		String phone = "13900000006";
		sendCode(reg, phone, true);
		// The code is read from server state for type REGIST and this phone.
		fill(reg, R.id.btn_next, R.id.et_identifying_code, code("REGIST", phone), R.id.et_login_password, "abc123");
		// Page 2 is reached only after the code is accepted and the password is set.
		page(reg, 2);
		click(reg, R.id.btn_next);
		Intent next = nextStarted();
		assertEquals(ChannelRegisterSucceedAcitivity.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getIntExtra("type", 0));
		Activity done = open(next);
		show(done);
		assertEquals("办理成功", text(done, R.id.tv_channel_title));
		assertEquals(phone, app().getUserName());
		// Registration writes two stores: the hospital user keeps the md5 of the password, and the
		// channel user keeps QEncodeUtil.createSign of it.
		assertEquals(HospitalServer.md5("abc123"), user(phone).getString("password"));
		assertEquals(QEncodeUtil.createSign("abc123"), channelUser(phone).getString("userPwd"));
		click(done, R.id.btn_ok);
		assertTrue(done.isFinishing());
	}

	@Test
	public void registerRefusesTakenPhoneAndWrongCodeAndResetAnUnknownPhone() throws Exception {
		// intent_data 1 opens this mode; further down, 2 with intent_data_sec opens the password
		// reset for a given phone.
		RegisterActivity reg = open(new Intent(app(), RegisterActivity.class).putExtra("intent_data", 1));
		// 没勾选条款：手机号对了，下一步也不可用
		((EditText) reg.findViewById(R.id.et_phone_no)).setText("13900000036");
		assertFalse(reg.findViewById(R.id.btn_next).isEnabled());
		// sent is false because a taken phone should not advance to the code page.
		sendCode(reg, "13800000001", false);
		waitToast("该手机号已注册");
		// Still on the first page after the refusal.
		page(reg, 0);
		sendCode(reg, "13900000016", true);
		// Picks a six-digit code that is sure to differ from the real one: 111111 if the real code
		// is 000000, otherwise 000000.
		String wrong = code("REGIST", "13900000016").equals("000000") ? "111111" : "000000";
		fill(reg, R.id.btn_next, R.id.et_identifying_code, wrong);
		waitToast("验证码错误");
		// A wrong code keeps the pager on the code page.
		page(reg, 1);
		RegisterActivity forgot = open(new Intent(app(), RegisterActivity.class).putExtra("intent_data", 2)
				.putExtra("intent_data_sec", "13900000026"));
		// The phone is not on the server, so the first step is refused.
		click(forgot, R.id.btn_next);
		waitToast("该手机号未注册");
	}

	@Test
	public void forgottenPasswordIsReset() throws Exception {
		String phone = newUser("13900000007");
		LoginActivity login = open(new Intent(app(), LoginActivity.class));
		// Forget-password carries the typed phone into the reset screen, as the next assertion
		// checks.
		fill(login, R.id.tv_forget_password, R.id.et_login_name, phone);
		RegisterActivity reg = open(nextStarted());
		assertEquals(phone, text(reg, R.id.et_phone_no));
		sendCode(reg, phone, true);
		fill(reg, R.id.btn_next, R.id.et_identifying_code, code("FORGOTPASS", phone), R.id.et_login_password, "new456");
		page(reg, 2);
		click(reg, R.id.btn_next);
		waitToast("密码设置成功");
		assertTrue(reg.isFinishing());
		assertEquals(HospitalServer.md5("new456"), user(phone).getString("password"));
		// Succeeds only if the server accepts the new password, because login waits for a user
		// bean.
		login(phone, "new456");
	}

	@Test
	public void passwordIsChanged() throws Exception {
		String phone = newUser("13900000008");
		login(phone, "123456");
		Activity change = open(new Intent(app(), ChangePasswordActivity.class));
		fill(change, R.id.btn_done, R.id.et_old_password, "123456", R.id.et_new_password, "abc789",
				R.id.et_repeat_password, "abc789");
		waitToast("修改成功");
		// After a successful change the app opens the login screen and closes this one.
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(change.isFinishing());
		assertEquals(HospitalServer.md5("abc789"), user(phone).getString("password"));
	}

	@Test
	public void changePasswordNeedsTheOldOneAndAMatchingRepeat() throws Exception {
		login(newUser("13900000018"), "123456");
		Activity change = open(new Intent(app(), ChangePasswordActivity.class));
		fill(change, R.id.btn_done, R.id.et_old_password, "123456", R.id.et_new_password, "abc789",
				R.id.et_repeat_password, "abc788");
		assertFalse(change.findViewById(R.id.btn_done).isEnabled());
		// Only old and repeat are refilled. The new password stays abc789, so the repeat now
		// matches and only the wrong old password is left for the server to refuse.
		fill(change, R.id.btn_done, R.id.et_old_password, "654321", R.id.et_repeat_password, "abc789");
		waitToast("原密码错误");
		// 重复不一致的那次没有发出去
		assertFalse(ShadowToast.showedToast("两次输入的新密码不一致"));
		// The stored password is still the original one.
		assertEquals(HospitalServer.md5("123456"), user("13900000018").getString("password"));
	}

	@Test
	public void settingsShowVersionAndLogOut() throws Exception {
		login("13800000001", "123456");
		// Kept before logging out, because logout clears the user and its token.
		final String token = app().getToken();
		SettingActivity setting = open(new Intent(app(), SettingActivity.class));
		show(setting);
		assertEquals("1.0.0", text(setting, R.id.tv_version_name));
		assertEquals("退出登录", text(setting, R.id.btn_login_out));
		click(setting, R.id.btn_login_out);
		// Confirms the logout dialog.
		clickInDialog(R.id.btn_go);
		assertNull(app().getUserBean());
		assertFalse(ConfigureData.isLogin);
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		// The logout reaches the server asynchronously, so the test waits until the session is
		// gone.
		waitUntil(() -> server.session(token) == null);
		// 未登录时按钮打开登录，登录后进入主画面
		assertEquals("登录", text(setting, R.id.btn_login_out));
		click(setting, R.id.btn_login_out);
		LoginActivity login = open(nextStarted());
		fill(login, R.id.btn_next, R.id.et_login_name, "13800000001", R.id.et_password, "123456");
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void anEndedSessionLeadsBackToTheLogin() throws Exception {
		login("13800000001", "123456");
		// The server ends the session without telling the app. Clearing started activities lets
		// nextStarted see only the redirect.
		server.closeSession(app().getToken());
		shadowOf(app()).clearNextStartedActivities();
		// 要登录的请求得到 1009：退出登录，打开登录画面
		open(new Intent(app(), PersonDocActivity.class));
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertNull(app().getUserBean());
	}

	@Test
	public void loginPhoneIsChanged() throws Exception {
		String phone = newUser("13900000010");
		login(phone, "123456");
		ModifyUserNameActivity modify = open(new Intent(app(), ModifyUserNameActivity.class));
		assertEquals(phone, text(modify, R.id.et_login_name));
		// Page 0 checks the password. Page 1 takes the new phone, and btn_reget asks for a code
		// for it.
		fill(modify, R.id.btn_next, R.id.et_password, "123456");
		page(modify, 1);
		fill(modify, R.id.btn_reget, R.id.et_phone_no, "13900000011");
		fill(modify, R.id.btn_next, R.id.et_identifying_code, code("EDITUSERNAME", "13900000011"));
		page(modify, 2);
		// The server renamed the user: the new phone finds it and the old one no longer does.
		assertEquals("13900000011", user("13900000011").getString("phone"));
		assertNull(user(phone));
		click(modify, R.id.btn_next);
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertNull(app().getUserBean());
		// The old password still works under the new phone.
		login("13900000011", "123456");
	}

	@Test
	public void changePhoneRefusesWrongPasswordAndTakenPhone() throws Exception {
		login(newUser("13900000020"), "123456");
		ModifyUserNameActivity modify = open(new Intent(app(), ModifyUserNameActivity.class));
		fill(modify, R.id.btn_next, R.id.et_password, "654321");
		waitToast("密码错误");
		// The wrong password leaves the flow on the first page.
		page(modify, 0);
		fill(modify, R.id.btn_next, R.id.et_password, "123456");
		page(modify, 1);
		fill(modify, R.id.btn_reget, R.id.et_phone_no, "13800000001");
		// A phone that is already taken is refused when the code is requested.
		waitToast("该手机号已注册");
	}

	@Test
	public void followUpSignsUpAndOpensTheDownload() throws Exception {
		String phone = newUser("13900000043");
		login(phone, "123456");
		FollowUpAcitivity.apkDownloadUrl = "";
		Activity history = open(new Intent(app(), MedicalHistoryActivity.class));
		click(history, R.id.ll_visiting);
		Intent next = nextStarted();
		assertEquals(FollowUpAcitivity.class.getName(), next.getComponent().getClassName());
		// The login password is handed to the follow-up screen as an extra.
		assertEquals("123456", next.getStringExtra("password"));
		Activity follow = open(next);
		show(follow);
		// 不同意协议：直接下载
		((CheckBox) follow.findViewById(R.id.cbfollowupAgree)).setChecked(false);
		click(follow, R.id.btn_followup_instail);
		assertDownload(nextStarted());
		// A fresh activity from the same Intent for the agreeing case.
		follow = open(next);
		((CheckBox) follow.findViewById(R.id.cbfollowupAgree)).setChecked(true);
		click(follow, R.id.btn_followup_instail);
		// Agreeing signs the user up with the channel before the download opens.
		assertDownload(nextStarted());
		assertEquals(QEncodeUtil.createSign("123456"), channelUser(phone).getString("userPwd"));
	}

	@Test
	public void followUpOfAChannelUserOpensTheDownloadOrTheApp() throws Exception {
		// This account is treated here as a channel user, so no signup step comes first.
		login("13800000001", "123456");
		MainActivity main = open(new Intent(app(), MainActivity.class));
		click(main, R.id.iv_go_register);
		clickInDialog(R.id.iv_random_visit);
		// Without the other app installed, the dialog entry opens the download.
		assertDownload(nextStarted());
		// 装了易问医时打开它，带上手机号
		ResolveInfo askdr = new ResolveInfo();
		askdr.activityInfo = new ActivityInfo();
		askdr.activityInfo.packageName = "com.zalsabex.askdr";
		askdr.activityInfo.name = "com.zalsabex.askdr.MainActivity";
		// A launcher entry for that package makes the package manager resolve it, so the same
		// click now starts that app instead.
		shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.zalsabex.askdr"), askdr);
		click(main, R.id.iv_go_register);
		clickInDialog(R.id.iv_random_visit);
		Intent ask = nextStarted();
		assertEquals("com.zalsabex.askdr", ask.getComponent().getPackageName());
		assertEquals("13800000001", ask.getStringExtra("INTENT_DATA"));
	}

	// ---------------------------------------------------------------- 画面上的操作

	/** 填输入框（id、文字成对），再点 click */
	private static void fill(Activity a, int click, Object... fields) {
		// fields alternate an Integer view id and a String text; an odd count or other types
		// throws. All texts are set before the click.
		for (int i = 0; i < fields.length; i += 2)
			((EditText) a.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
		click(a, click);
	}

	/** 第一页：填手机号、勾选条款，下一步；sent 时等到验证码页 */
	private static void sendCode(RegisterActivity reg, String phone, boolean sent) throws Exception {
		((CheckBox) reg.findViewById(R.id.cb_read)).setChecked(true);
		fill(reg, R.id.btn_next, R.id.et_phone_no, phone);
		// When sent is false the caller waits for a toast instead.
		if (sent)
			page(reg, 1);
	}

	/**
	 * Waiting for an expected page also confirms that the screen did not move on.
	 */
	private static void page(Activity a, final int page) throws Exception {
		final ViewPager pager = (ViewPager) a.findViewById(R.id.view_pager);
		waitUntil(() -> pager.getCurrentItem() == page);
	}

	/** 浏览器打开易问医的下载地址 */
	private static void assertDownload(Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Only the path suffix is checked; the host part is not.
		assertTrue(intent.getDataString().endsWith("/download/askdr.apk"));
	}

	// ---------------------------------------------------------------- 服务端的数据

	/** 服务端为该类型、该手机号最后发出的验证码 */
	private static String code(final String type, final String phone) throws Exception {
		// Codes are keyed as type, colon, phone, for example "REGIST:13900000006". The wait covers
		// a code that is sent asynchronously.
		waitUntil(() -> server.state().getJSONObject("authCodes").has(type + ":" + phone));
		return server.state().getJSONObject("authCodes").getJSONObject(type + ":" + phone).getString("code");
	}

	/** 服务端加一个密码为 123456、不是渠道用户的用户 */
	private static String newUser(String phone) throws Exception {
		JSONObject user = new JSONObject();
		// For example, 13900000007 gives tid T13900000007 and the md5 of 123456, in the same form
		// the server keeps passwords.
		user.put("tid", "T" + phone);
		user.put("userName", phone);
		user.put("phone", phone);
		user.put("password", HospitalServer.md5("123456"));
		synchronized (server) {
			server.state().getJSONArray("users").put(user);
		}
		return phone;
	}

	private static JSONObject channelUser(String phone) throws Exception {
		// Channel users are kept under channel.users and matched by phone.
		return row(server.state().getJSONObject("channel").getJSONArray("users"), "phone", phone);
	}
}
