/*
 * Tests the online consultation: the user fills in the form, the app assigns an agent, and chat
 * messages flow over the long connection. The agent is a raw socket to the chat stub on
 * ChatActions.PORT that writes and reads one JSON object per line; action 1 is login and action 3
 * carries messages in a "msg" array. consultForm repeats the app's own setup order: log in, make
 * bindService of MessageService return this service's binder, create the service, then open the
 * triage screen. The triage controller and the agent socket are fields so that leave can close
 * both after each test.
 */
package com.zalsabex.mobileh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mimelia.socket.MessageService;
import com.zalsabex.mobileh.activities.ImageShowActivity;
import com.zalsabex.mobileh.activities.LoginActivity;
import com.zalsabex.mobileh.activities.triage.TriageActivity;
import com.zalsabex.mobileh.beans.response.RepChatListBean;
import com.zalsabex.mobileh.fragments.triage.ChatListFragment;
import com.zalsabex.mobileh.operates.OpenActivityOp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.time.Duration;

import stub.server.ChatActions;

/**
 * 在线咨询：填写咨询后进入聊天，客服是测试里的另一个 socket 客户端
 */
public class ChatTest extends AppTest {

	private ActivityController<TriageActivity> triage;
	private Socket agent;
	private BufferedReader agentIn;

	/** 离开分诊画面（聊天碎片是静态的，下次重新加入），客服下线 */
	@After
	public void leave() throws Exception {
		// Stopping and destroying the triage screen lets the next test, or the reopen step inside
		// a test, start the chat again from scratch.
		if (triage != null)
			triage.pause().stop().destroy();
		if (agent != null)
			agent.close();
	}

	/**
	 * 登录，像应用那样建长链接服务（绑定到自己后连接），从分诊入口打开分诊画面，
	 * 点“智能客服”，再点“在线咨询”打开咨询表单
	 */
	private TriageActivity consultForm() throws Exception {
		LoginActivity login = login("13800000001", "123456");
		ServiceController<MessageService> service = Robolectric.buildService(MessageService.class);
		// Registers this service's binder, so that any bindService call for MessageService
		// connects to this same instance.
		shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), MessageService.class),
				service.get().onBind(null));
		service.create();
		// Runs the main-looper tasks queued by the login and by the service start before the
		// triage screen opens.
		shadowOf(Looper.getMainLooper()).idle();
		// Drops activities started during login, so nextStarted returns the triage intent.
		shadowOf(app()).clearNextStartedActivities();
		OpenActivityOp.openTriageActivity(login, "CHECK_FOR_MYELF");
		triage = Robolectric.buildActivity(TriageActivity.class, nextStarted()).setup();
		triage.get().findViewById(R.id.kefu_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		triage.get().findViewById(R.id.btn_show_fragment).performClick();
		return triage.get();
	}

	/** 填写症状和别的医生说，提交，等到分配了客服、长链接登录 */
	private void submit(TriageActivity activity, String symptom, String doctorSay) throws Exception {
		((EditText) activity.findViewById(R.id.ed_hassomething)).setText(symptom);
		((EditText) activity.findViewById(R.id.ed_other_docsay)).setText(doctorSay);
		activity.findViewById(R.id.btn_submit).performClick();
		// Both conditions are needed: the toast shows that the agent KF01 was assigned, and
		// isSocketLogin shows that the long connection has logged in.
		waitUntil(() -> ShadowToast.showedToast("KF01为您服务") && app().isSocketLogin);
	}

	private static void send(Activity activity, String text) {
		((EditText) activity.findViewById(R.id.et_chat_content)).setText(text);
		activity.findViewById(R.id.btn_chat_send).performClick();
	}

	/** 聊天列表各行显示的文字 */
	private static String chat(Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.lv_chat);
		StringBuilder sb = new StringBuilder();
		// Each row view is built with getView(i, null, list), so every row counts, not just those
		// laid out on screen.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			sb.append(texts(list.getAdapter().getView(i, null, list)));
		return sb.toString();
	}

	/** 客服用 KF01 连上聊天服务并登录 */
	private void agentLogin() throws Exception {
		agent = new Socket("127.0.0.1", ChatActions.PORT);
		// A 10-second read timeout makes a message that never arrives fail readLine instead of
		// blocking the test.
		agent.setSoTimeout(10000);
		agentIn = new BufferedReader(new InputStreamReader(agent.getInputStream(), "UTF-8"));
		agentSays("{\"action\":1,\"userId\":\"KF01\"}");
		// The server answers the login with a line whose action is also 1.
		assertEquals(1, new JSONObject(agentIn.readLine()).getInt("action"));
	}

	private void agentSays(String json) throws Exception {
		OutputStream out = agent.getOutputStream();
		// Each message is sent as one newline-terminated UTF-8 line, which matches the readLine
		// framing used on the reading side.
		out.write((json + "\n").getBytes("UTF-8"));
		out.flush();
	}

	/** 客服收到的下一条消息 */
	private JSONObject agentHears() throws Exception {
		JSONObject json = new JSONObject(agentIn.readLine());
		assertEquals(3, json.getInt("action"));
		// Only the first entry of the "msg" array is returned.
		return json.getJSONArray("msg").getJSONObject(0);
	}

	private static String chatsText() throws Exception {
		return server.state().getJSONArray("chats").toString();
	}

	@Test
	public void consultationOpensTheChatWhereTheAgentAnswers() throws Exception {
		agentLogin();
		final TriageActivity activity = consultForm();
		submit(activity, "头疼三天了", "可能是感冒");
		JSONArray consultations = server.state().getJSONArray("consultations");
		JSONObject consultation = consultations.getJSONObject(consultations.length() - 1);
		// U0001 is the seeded user behind phone 13800000001.
		assertEquals("U0001", consultation.getString("userTid"));
		assertEquals("头疼三天了", consultation.getString("triage"));
		assertEquals("可能是感冒", consultation.getString("doctorSay"));
		// 聊天画面载入以前的记录
		waitUntil(() -> chat(activity).contains("周末上午有普通门诊，可以在预约挂号里选择。"));

		// The question contains a newline and is long, so the layout check below can see it wrap
		// inside the bubble.
		String question = "需要挂哪个科？\n早上起来头疼最厉害，吃了止疼药也不管用，晚上也睡不好。";
		send(activity, question);
		JSONObject heard = agentHears();
		assertEquals(question, heard.getString("content"));
		assertEquals("U0001", heard.getString("fromId"));
		String picture = "http://127.0.0.1:" + server.port() + "/uploads/F0001.jpg";
		agentSays("{\"action\":3,\"msg\":[{\"content\":\"建议先看神经内科。\",\"fromId\":\"KF01\",\"toId\":\"U0001\",\"msgType\":0}]}");
		agentSays("{\"action\":3,\"msg\":[{\"content\":\"\",\"fromId\":\"KF01\",\"toId\":\"U0001\",\"msgType\":1,"
				+ "\"files\":[{\"thumPath\":\"" + picture + "\",\"filePath\":\"" + picture + "\"}]}]}");
		final ListView list = (ListView) activity.findViewById(R.id.lv_chat);
		waitUntil(() -> chat(activity).contains("建议先看神经内科。")
				&& ((RepChatListBean) list.getItemAtPosition(list.getCount() - 1)).getMsgType() == 1);
		// 让列表重新排版（滚到最后一条）再截图
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		show(activity);
		assertTrue(chatsText().contains("建议先看神经内科。"));
		// 我的长消息在行内折行，气泡和头像都不出行
		View mine = list.getChildAt(list.getCount() - 3 - list.getFirstVisiblePosition());
		TextView myText = (TextView) mine.findViewById(R.id.tv_me_content);
		View bubble = (View) myText.getParent(), row = (View) bubble.getParent();
		assertEquals(question, myText.getText().toString());
		assertTrue(myText.getLineCount() > 1 && bubble.getLeft() >= row.getPaddingLeft()
				&& bubble.getRight() <= mine.findViewById(R.id.iv_me_head).getLeft()
				&& mine.findViewById(R.id.iv_me_head).getRight() <= row.getWidth());

		// 点客服发来的图片，全屏显示
		list.getAdapter().getView(list.getCount() - 1, null, list).findViewById(R.id.iv_others_content).performClick();
		Intent image = nextStarted();
		assertEquals(ImageShowActivity.class.getName(), image.getComponent().getClassName());
		assertEquals(picture, image.getStringArrayListExtra("intent_data_sec").get(0));

		// 再次打开聊天：仍从最新的记录载入
		triage.pause().stop().destroy();
		TriageActivity again = consultForm();
		submit(again, "头疼好些了", "");
		waitUntil(() -> chat(again).contains("建议先看神经内科。"));
	}

	@Test
	public void formRefusesAnEmptySymptom() throws Exception {
		TriageActivity activity = consultForm();
		// optJSONArray returns null when no consultation has been stored yet, so the count starts
		// at 0 in that case.
		int consultations = server.state().optJSONArray("consultations") == null ? 0
				: server.state().getJSONArray("consultations").length();
		((EditText) activity.findViewById(R.id.ed_other_docsay)).setText("可能是感冒");
		assertFalse(activity.findViewById(R.id.btn_submit).isEnabled());
		// Clicking the disabled button still gives the prompt toast and does not add the chat
		// fragment.
		activity.findViewById(R.id.btn_submit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请填写您的症状", ShadowToast.getTextOfLatestToast());
		assertFalse(ChatListFragment.getInstance().isAdded());
		// 回到“症状自查”标签，表单随之隐藏
		activity.findViewById(R.id.self_check_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.findViewById(R.id.btn_submit).isShown());
		// The refused form must not have stored a consultation.
		assertEquals(consultations, server.state().optJSONArray("consultations") == null ? 0
				: server.state().getJSONArray("consultations").length());
	}

	@Test
	public void sendingIsRefusedWhileTheChatServerIsDown() throws Exception {
		final TriageActivity activity = consultForm();
		submit(activity, "咳嗽一周", "");
		ChatActions.chat.stop();
		try {
			send(activity, "还在吗？");
			// With the chat server stopped, connect() reports failure. The server is restarted in
			// finally so that later tests can still reach it.
			assertFalse(app().getMessageService().connect());
		} finally {
			ChatActions.chat.start();
		}
		// 没送出的那条不进聊天记录，留在输入框里
		assertFalse(chat(activity).contains("还在吗？"));
		assertEquals("还在吗？", ((EditText) activity.findViewById(R.id.et_chat_content)).getText().toString());
		// 聊天服务回来后，下一条消息送到
		agentLogin();
		send(activity, "我再问一下");
		assertEquals("我再问一下", agentHears().getString("content"));
		assertTrue(chat(activity).contains("我再问一下"));
		// The failed message was never stored in the server's chat log.
		assertFalse(chatsText().contains("还在吗？"));
	}
}
