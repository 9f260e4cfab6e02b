/*
 * Shared base for the app tests. The stub hospital server is started at most once per JVM on a
 * free port, and its URL is set as the system property server. Before each test
 * CommunicationService is created as the system would create it. Helpers open activities from
 * Intents, type text and click, and read rows of the server's JSON state. Every wait goes through
 * waitUntil, which keeps idling the main looper so that callbacks posted there can run.
 */
package com.zalsabex.mobileh;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalsabex.mobileh.activities.LoginActivity;
import com.zalsabex.mobileh.service.CommunicationService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import stub.server.HospitalServer;

/**
 * 测试的共同部分：进程里启动一次医院服务的替身并让应用指向它（设置 server），
 * 像系统那样创建通讯服务，等待主线程上的回调
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Static, so one server and its state serve every test in the JVM.
	 */
	protected static HospitalServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Starts a server only when none exists and the server property is not already set.
		if (server == null && System.getProperty("server") == null) {
			server = HospitalServer.start(0);
			System.setProperty("server", "http://127.0.0.1:" + server.port());
		}
	}

	@Before
	public void startServices() {
		// A new service instance for each test.
		Robolectric.setupService(CommunicationService.class);
	}

	protected static BaseApplication app() {
		return (BaseApplication) RuntimeEnvironment.getApplication();
	}

	/** 反复让主线程处理消息，直到条件成立（最多10秒） */
	protected static void waitUntil(Callable<Boolean> condition) throws Exception {
		// Up to 500 rounds with 20 ms sleeps, about 10 s. The looper is idled before each check,
		// so pending messages run even when the condition already holds. Exceptions from the
		// condition propagate.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** 等到下一个被打开的画面 */
	protected static Intent nextStarted() throws Exception {
		// One-element array so the anonymous Callable can hand the Intent out. Each
		// getNextStartedActivity call takes one Intent off the queue.
		final Intent[] next = new Intent[1];
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	/** 桌面图标启动应用的 Intent（清单里的 MAIN/LAUNCHER） */
	protected static Intent launcher() {
		return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
	}

	/** 按 Intent 打开画面 */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Intent intent) throws Exception {
		// The Intent must name an explicit component. A class that does not match T fails with a
		// ClassCastException at the caller's assignment.
		Class<T> clz = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup drives the activity through create, start and resume until it is visible.
		return Robolectric.buildActivity(clz, intent).setup().get();
	}

	/** 在登录画面用手机号和密码登录，等到应用有了登录用户 */
	protected static LoginActivity login(String phone, String password) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_login_name)).setText(phone);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		// Cleared first so the wait sees this login and not an earlier one.
		app().setUserBean(null);
		login.findViewById(R.id.btn_next).performClick();
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return app().getUserBean() != null;
			}
		});
		return login;
	}

	/** 画面上显示的全部文字 */
	protected static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		// An invisible view adds nothing, and neither do its children.
		if (view.getVisibility() != View.VISIBLE)
			return "";
		// Depth-first, with each non-empty text on its own line.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			sb.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				sb.append(texts(((ViewGroup) view).getChildAt(i)));
		return sb.toString();
	}

	/** 画面上的全部文字 */
	protected static String screen(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	protected static void clickInDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}

	/** 等加载框关掉（请求有了回答） */
	protected static void waitLoaded() throws Exception {
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	protected static void waitToast(final String text) throws Exception {
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** 服务端数据 key 表里 field 等于 value 的第一行，没有时为 null */
	protected static JSONObject row(String key, String field, String value) throws Exception {
		return row(server.state().getJSONArray(key), field, value);
	}

	protected static JSONObject row(JSONArray rows, String field, String value) throws Exception {
		for (int i = 0; i < rows.length(); i++) {
			// optString gives "" for a missing field; a null value would throw.
			if (value.equals(rows.getJSONObject(i).optString(field)))
				return rows.getJSONObject(i);
		}
		return null;
	}

	/** 服务端的用户（按登录名） */
	protected static JSONObject user(String phone) throws Exception {
		return row("users", "userName", phone);
	}

	/** 缓存目录里的一张 40×30 的 JPEG（选图画面给回的图片） */
	protected static File jpeg(String name) throws Exception {
		File file = new File(app().getCacheDir(), name);
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}

	/** 打印画面和它的文字，并存一张截图到 target/screenshots */
	protected static void show(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getName() + "\n" + texts(root));
		// At least 1 by 1, because an activity that has not been laid out reports size 0 and
		// createBitmap rejects 0.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screenshots");
		dir.mkdirs();
		// Named by the simple class name, relative to the working directory, so showing the same
		// activity again overwrites its file.
		FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
