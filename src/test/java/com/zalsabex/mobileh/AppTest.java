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

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

	protected static HospitalServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		if (server == null && System.getProperty("server") == null) {
			server = HospitalServer.start(0);
			System.setProperty("server", "http://127.0.0.1:" + server.port());
		}
	}

	@Before
	public void startServices() {
		Robolectric.setupService(CommunicationService.class);
	}

	protected static BaseApplication app() {
		return (BaseApplication) RuntimeEnvironment.getApplication();
	}

	/** 反复让主线程处理消息，直到条件成立（最多10秒） */
	protected static void waitUntil(Callable<Boolean> condition) throws Exception {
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

	/** 按 Intent 打开画面 */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Intent intent) throws Exception {
		Class<T> clz = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(clz, intent).setup().get();
	}

	/** 在登录画面用手机号和密码登录，等到应用有了登录用户 */
	protected static LoginActivity login(String phone, String password) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_login_name)).setText(phone);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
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
		if (view.getVisibility() != View.VISIBLE)
			return "";
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			sb.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				sb.append(texts(((ViewGroup) view).getChildAt(i)));
		return sb.toString();
	}

	/** 打印画面和它的文字，并存一张截图到 target/screenshots */
	protected static void show(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getName() + "\n" + texts(root));
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screenshots");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
