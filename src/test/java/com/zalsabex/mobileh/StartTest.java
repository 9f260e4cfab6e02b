/*
 * Launches the app from its launcher intent and checks where the welcome screen leads: the guide
 * on a first start, the main screen afterwards, and the branch chooser when there is no saved
 * branch. Failure and update cases change the fake server's state in place and restore it in
 * finally blocks, because that state is shared with later tests. Update dialogs are found by
 * polling the latest dialog for a given button id, and download progress is read from the
 * notification with id 1.
 */
package com.zalsabex.mobileh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.zalsabex.base.utils.SPUtils;
import com.zalsabex.mobileh.activities.GuideActivity;
import com.zalsabex.mobileh.activities.MainActivity;
import com.zalsabex.mobileh.activities.WelcomeActivity;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.operates.SharePerfOp;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * 启动：欢迎页 → 引导页 → 主画面，版本更新，选择院区
 */
public class StartTest extends AppTest {

	/** 从桌面图标启动（清单里的 MAIN/LAUNCHER），走完欢迎页的三步 */
	private Intent launch() throws Exception {
		Activity welcome = open(launcher());
		assertTrue(welcome instanceof WelcomeActivity);
		show(welcome);
		// Moves the main looper's clock on by three seconds so delayed work on it runs at once;
		// launch then expects the welcome screen to have started its successor.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return nextStarted();
	}

	/** 从桌面图标启动，等到有按钮 button 的更新对话框，返回欢迎页 */
	private Activity updateDialog(final int button) throws Exception {
		Activity welcome = open(launcher());
		// Polls until a showing dialog contains the given button, which tells the update dialog
		// apart from any other dialog that may be up.
		waitUntil(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && d.isShowing() && d.findViewById(button) != null;
		});
		return welcome;
	}

	@Test
	public void launcherOpensTheGuideOnFirstStartThenMain() throws Exception {
		Intent next = launch();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, app().getHisList().size());
		// The server state checks run only when a server object is present.
		if (server != null) {
			assertTrue(server.state().getJSONArray("statistics").length() > 0);
			assertTrue(server.state().getJSONObject("clients").length() > 0);
		}
		// The branch intro arrives asynchronously, so the guide is opened only after it is set.
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return app().getHisIntro() != null;
			}
		});
		Activity guide = open(next);
		show(guide);

		// 引导页最后一页进入主画面，下次启动直接进入主画面
		View page = guide.findViewById(R.id.ivPageThreeImage);
		// Walks up from the image to the view that is a direct child of the ViewPager, because
		// that page view is what takes the click.
		while (!(page.getParent() instanceof ViewPager))
			page = (View) page.getParent();
		page.performClick();
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		// A second launch now goes straight to the main screen.
		assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void aFailedBranchListStillLeadsOn() throws Exception {
		// 院区列表出错（服务器异常）时欢迎页照样往下走
		Object branches = server.state().remove("branches");
		try {
			assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
		} finally {
			server.state().put("branches", branches);
		}
	}

	@Test
	public void chosenBranchIsSavedShownAndSent() throws Exception {
		// Sets preference key sp4 before launching, so the launch here opens MainActivity.
		SPUtils.put(app(), "sp4", "1");
		MainActivity main = open(launch());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		ListView list = (ListView) dialog.findViewById(R.id.lv_his);
		assertEquals(2, list.getAdapter().getCount());
		// The second branch is chosen, which the asserts below expect as H002.
		shadowOf(list).performItemClick(1);
		assertFalse(dialog.isShowing());
		assertEquals("H002", app().getHisCode());
		assertEquals("H002", SharePerfOp.getChooseHis(app()).getHospitalCode());
		Button choose = (Button) main.findViewById(R.id.btn_choose_his);
		assertEquals("东院", choose.getText().toString());
		// 下次启动不再询问，并带上选中的院区
		assertFalse(SharePerfOp.isFirstStart(app()));
		open(new Intent(app(), MainActivity.class));
		// Opening the main screen again must not raise a new chooser, so the latest dialog is
		// still the one from above.
		assertEquals(dialog, ShadowDialog.getLatestDialog());
	}

	/** 下载通知现在的文字 */
	private static String downloadNotice() {
		// Null when no notification with id 1 has been posted yet, so waitUntil keeps polling.
		Notification n = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		return n == null ? null : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	@Test
	public void newerVersionIsOfferedAndDownloaded() throws Exception {
		JSONObject version = server.state().getJSONArray("versions").getJSONObject(0);
		JSONObject downloads = server.state().getJSONObject("downloads");
		// A current version higher than the installed one makes the welcome screen offer an
		// update.
		version.put("curVersion", "1.0.1");
		// Storage is marked mounted so the download has an external directory to write to.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		try {
			Activity welcome = updateDialog(R.id.btn_go);
			clickInDialog(R.id.btn_go);
			final File apk = new File(Environment.getExternalStorageDirectory() + Constants.DOWN_APK, "mobileh.apk");
			waitUntil(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					// 4096 bytes is the seed size of the package; finally restores it.
					return apk.length() == 4096;
				}
			});
			// An optional update leaves the welcome screen running.
			assertFalse(welcome.isFinishing());
			// 不到 100 字节的安装包也下载完成
			downloads.put("app.apk", 50);
			updateDialog(R.id.btn_go);
			clickInDialog(R.id.btn_go);
			waitUntil(() -> apk.length() == 50 && "下载完成，点击安装".equals(downloadNotice()));
			// 服务端没有这个安装包：下载中断，不提示安装
			downloads.remove("app.apk");
			updateDialog(R.id.btn_go);
			clickInDialog(R.id.btn_go);
			waitUntil(() -> "下载失败".equals(downloadNotice()));
		} finally {
			version.put("curVersion", "1.0.0");
			downloads.put("app.apk", 4096);
		}
	}

	@Test
	public void aVersionThatIsNotANumberIsNotOffered() throws Exception {
		// 服务端说有新版本 1.1.x，客户端认不出这个版本号：不提示，照常进入
		JSONObject version = server.state().getJSONArray("versions").getJSONObject(0);
		// A version string with a non-numeric part must not trigger the update dialog.
		version.put("curVersion", "1.1.x");
		try {
			assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
			Dialog d = ShadowDialog.getLatestDialog();
			// Either no dialog was shown, or the one shown is not the update dialog.
			assertTrue(d == null || d.findViewById(R.id.btn_go) == null);
		} finally {
			version.put("curVersion", "1.0.0");
		}
	}

	@Test
	public void forcedUpdateClosesOnCancel() throws Exception {
		JSONObject version = server.state().getJSONArray("versions").getJSONObject(0);
		version.put("curVersion", "1.0.1");
		// updateType 2 marks the update as forced, and finally restores type 1.
		version.put("updateType", "2");
		try {
			Activity welcome = updateDialog(R.id.btn_wait);
			clickInDialog(R.id.btn_wait);
			// Cancelling a forced update finishes the welcome screen.
			assertTrue(welcome.isFinishing());
		} finally {
			version.put("curVersion", "1.0.0");
			version.put("updateType", "1");
		}
	}
}
