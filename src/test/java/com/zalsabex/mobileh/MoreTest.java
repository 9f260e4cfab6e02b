/*
 * Robolectric tests that drive the More tab of the main screen through its entries (the disease
 * knowledge list and article detail, the hospital introduction and legal terms pages, feedback and
 * settings) and through the database test screen. Most tests begin with moreTab, then reach each
 * following screen by opening the intent it started with nextStarted. Checks read what the app
 * sent to the test server through server.state(). For arrays the server appends to, they look at
 * the last entry rather than a fixed index. Network replies arrive asynchronously, so views are
 * polled with waitUntil before anything is asserted about them.
 */
package com.zalsabex.mobileh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.mobileh.activities.MainActivity;
import com.zalsabex.mobileh.activities.more.SettingActivity;
import com.zalsabex.mobileh.activities.more.WebViewActivity;
import com.zalsabex.mobileh.activities.more.jsinterface.MoreWebViewJsFunction;
import com.zalsabex.mobileh.beans.response.RepGetDiseaseListEntity;
import com.zalsabex.mobileh.datas.Types;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.operates.SharePerfOp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.util.Scanner;

/**
 * 更多页签：疾病知识、医院简介和法律条款、意见反馈、设置，以及数据库测试画面
 */
public class MoreTest extends AppTest {

	/** 登录，打开主画面，点“更多”页签 */
	private MainActivity moreTab() throws Exception {
		// The first-start flag is stored before login and before MainActivity is created, so it is
		// already set when the main screen is built.
		SharePerfOp.saveFirstStartState(app(), false);
		login("13800000001", "123456");
		MainActivity main = open(new Intent(app(), MainActivity.class));
		main.findViewById(R.id.tv_more).performClick();
		return main;
	}

	@Test
	public void readingAnArticleMarksItReadAndTheBadgeDrops() throws Exception {
		MainActivity main = moreTab();
		TextView badge = (TextView) main.findViewById(R.id.tv_disease_knowledge_sum);
		// The badge is filled in after a server reply, so the test waits for it to be shown and
		// then parses its text as the unread count; a non-numeric badge fails here.
		waitUntil(() -> badge.getVisibility() == View.VISIBLE);
		int unread = Integer.parseInt(badge.getText().toString());

		main.findViewById(R.id.ll_knowledge).performClick();
		Activity list = open(nextStarted());
		ListView lv = (ListView) list.findViewById(R.id.lv_disease_knowledge);
		ViewPager banner = (ViewPager) list.findViewById(R.id.vp_disease_knowledge);
		// The list and the banner each get their adapter from a separate reply, so both must be
		// non-null before their counts are compared.
		waitUntil(() -> lv.getAdapter() != null && banner.getAdapter() != null);
		show(list);
		assertEquals(server.state().getJSONArray("articles").length(), lv.getAdapter().getCount());
		assertEquals(3, banner.getAdapter().getCount());
		// Position 3 is the fourth row, and it must still be unread (isRead 0), otherwise opening
		// it would not lower the badge by one.
		RepGetDiseaseListEntity article = (RepGetDiseaseListEntity) lv.getAdapter().getItem(3);
		assertEquals(0, article.getIsRead());

		shadowOf(lv).performItemClick(3);
		Activity detail = open(nextStarted());
		TextView title = (TextView) detail.findViewById(R.id.tv_msg_title);
		waitUntil(() -> title.getText().length() > 0);
		show(detail);
		assertEquals(article.getTitle(), title.getText().toString());
		WebView web = (WebView) detail.findViewById(R.id.webview);
		// The article body is passed as HTML data through loadDataWithBaseURL rather than as a
		// URL, so the test checks the loaded data.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("<p>"));
		// The server keeps the ids of read articles per user tid under articleReads, and the
		// newest entry must be the article just opened.
		JSONArray read = server.state().getJSONObject("articleReads").getJSONArray(app().getTid());
		assertEquals(article.getTid(), read.getString(read.length() - 1));

		// 回到“更多”页签，角标少一
		main.findViewById(R.id.tv_more).performClick();
		// Waiting ends when the badge is hidden or its number has changed; at zero unread the
		// badge may be hidden rather than showing 0.
		waitUntil(() -> badge.getVisibility() != View.VISIBLE || !badge.getText().toString().equals(String.valueOf(unread)));
		// A hidden badge counts as 0: with unread 1 the badge hides, and 0 equals 1 - 1.
		assertEquals(unread - 1, badge.getVisibility() == View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0);
	}

	@Test
	public void introductionTermsAndNoticesShowInTheWebView() throws Exception {
		// Client data is fetched asynchronously, and the terms screen loads getLawClause, so the
		// test waits until that URL is set.
		app().initClientData();
		waitUntil(() -> app().getLawClause() != null);
		MainActivity main = moreTab();
		main.findViewById(R.id.ll_introd).performClick();
		Activity intro = open(nextStarted());
		show(intro);
		assertEquals(main.getString(R.string.his_introduction), ((TextView) intro.findViewById(R.id.tv_title)).getText().toString());
		ShadowWebView web = shadowOf((WebView) intro.findViewById(R.id.webview));
		assertTrue(web.getLastLoadedUrl().endsWith("/pages/hospIntroduce.html"));
		// 页面里的电话链接调用它：先确认，再拨号
		Scanner page = new Scanner(new URL(web.getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A");
		assertTrue(page.next().contains("javascript:" + WebViewActivity.JS_NAME + ".calledByJS()"));
		((MoreWebViewJsFunction) web.getJavascriptInterface("android")).calledByJS();
		// Calling the interface directly stands in for the page link: it must raise a confirm
		// dialog, and only its positive button starts the ACTION_DIAL intent.
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("请您再次确认是否拨打该电话", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());

		main.findViewById(R.id.ll_terms).performClick();
		Activity terms = open(nextStarted());
		// The legal terms screen loads the law clause URL held by the application.
		assertEquals(app().getLawClause(), shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());

		// 注册画面的使用条款
		OpenActivityOp.openRegisterActivity(main);
		// The register screen's terms link opens the same web view screen with the use agreement
		// URL.
		open(nextStarted()).findViewById(R.id.tv_terms).performClick();
		Activity use = open(nextStarted());
		assertEquals(app().getUseAgreement(), shadowOf((WebView) use.findViewById(R.id.webview)).getLastLoadedUrl());

		// 住院须知传的是HTML
		String notice = server.state().getJSONObject("inpatientNotices").getString("H001");
		// For the NeedToKnow type the last argument is HTML content, and it must be loaded
		// unchanged as data.
		OpenActivityOp.openWebViewByType(main, Types.WebViewType.NeedToKnow, null, "住院须知", notice);
		Activity stay = open(nextStarted());
		assertEquals(notice, shadowOf((WebView) stay.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void feedbackIsSentFromTheMoreTab() throws Exception {
		MainActivity main = moreTab();
		main.findViewById(R.id.ll_feedback).performClick();
		Activity feedback = open(nextStarted());
		EditText content = (EditText) feedback.findViewById(R.id.et_content);
		// 语音输入的替身只报告不可用，内容不变
		feedback.findViewById(R.id.iv_say).performClick();
		// Tapping the voice button must leave the field empty.
		assertEquals("", content.getText().toString());
		content.setText("预约挂号时希望能看到剩余号源数量");
		feedback.findViewById(R.id.btn_submit).performClick();
		// The screen finishes only after the server accepted the feedback, so its finishing marks
		// success.
		waitUntil(() -> feedback.isFinishing());
		assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
		JSONArray rows = server.state().getJSONArray("feedbacks");
		JSONObject row = rows.getJSONObject(rows.length() - 1);
		// U0001 is the tid of the seed user 13800000001 who logged in.
		assertEquals("U0001", row.getString("userTid"));
		assertEquals("预约挂号时希望能看到剩余号源数量", row.getString("content"));
	}

	/** 像手指那样点一下：不可用的按钮不响应 */
	private static void tap(View v) {
		// performClick runs the click listener even on a disabled view, whereas a touch pair goes
		// through onTouchEvent, which does not click a disabled view; the down and up share the
		// same down time, 50 ms apart, at (1,1) inside the view.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		// The click from ACTION_UP is posted to the main looper, so idling it runs any click that
		// was accepted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void feedbackUnderTenCharactersIsNotSent() throws Exception {
		login("13800000001", "123456");
		Activity feedback = open(new Intent(app(), com.zalsabex.mobileh.activities.more.FeedbackActivity.class));
		EditText content = (EditText) feedback.findViewById(R.id.et_content);
		View submit = feedback.findViewById(R.id.btn_submit);
		// The feedbacks array may not exist yet, which counts as 0 sent.
		int sent = server.state().optJSONArray("feedbacks") == null ? 0 : server.state().getJSONArray("feedbacks").length();
		// Nine characters, with or without surrounding spaces, must keep the button disabled, so
		// the length rule ignores the padding; the message text identifies which case failed.
		for (String text : new String[] { "", "九个字九个字九个字", "   九个字九个字九个字   " }) {
			content.setText(text);
			assertFalse(text, submit.isEnabled());
			tap(submit);
		}
		// Exactly ten characters enable the button, but it is never tapped.
		content.setText("十个字十个字十个字十");
		assertTrue(submit.isEnabled());
		// Sleeping and idling lets any delayed work from the earlier taps run, so the unchanged
		// count shows that none of the short texts was sent.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(feedback.isFinishing());
		assertEquals(sent, server.state().optJSONArray("feedbacks") == null ? 0 : server.state().getJSONArray("feedbacks").length());
	}

	@Test
	public void settingsOpenFromTheMoreTab() throws Exception {
		moreTab().findViewById(R.id.ll_setting).performClick();
		Activity setting = open(nextStarted());
		assertTrue(setting instanceof SettingActivity);
		show(setting);
	}

	/** 应用记下的日志（测试画面把查询结果写在日志里） */
	private static String infoLogs() {
		// Only INFO entries under the tag mobileh are kept, one message per line, in log order.
		String logs = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("mobileh"))
			if (item.type == Log.INFO)
				logs += item.msg + "\n";
		return logs;
	}

	@Test
	public void databaseTestScreenWritesAndReadsDepts() throws Exception {
		// openTestDialog needs a starting activity, so a bare Activity built by Robolectric serves
		// as the launcher.
		OpenActivityOp.openTestDialog(Robolectric.buildActivity(Activity.class).setup().get());
		Activity test = open(nextStarted());
		// The order matters: deleting all rows first keeps rows from earlier runs out of the
		// counts, and the single delete must come after both inserts.
		for (int id : new int[] { R.id.test_del_list, R.id.test_insert_one, R.id.test_insert_list, R.id.test_del_one,
				R.id.test_query_one, R.id.test_query_list })
			test.findViewById(id).performClick();
		// 网络回答也记作 "result:[动作名]"
		waitUntil(() -> infoLogs().contains("result:[Dept"));
		String logs = infoLogs();
		// 插入一条(post_id=1)和五条(2–6)，删去2：按3查得一条，全部为五条
		assertTrue(logs, logs.contains("query one:[Dept [title=TEst") && logs.contains("post_id=3, category=1]]"));
		// Only the text from the first list result on is checked, so the query-one line above it
		// does not count.
		String all = logs.substring(logs.indexOf("result:[Dept"));
		assertTrue(all, all.startsWith("result:[Dept [title=Jordan") && !all.contains("post_id=2,"));
		// Splitting on "Dept [" yields one more piece than there are matches; five rows give six
		// pieces.
		assertEquals(5, all.split("Dept \\[").length - 1);
		// The screen's writes must have created the database file under the app's database path.
		assertTrue(app().getDatabasePath("mobileh.db").exists());
	}
}
