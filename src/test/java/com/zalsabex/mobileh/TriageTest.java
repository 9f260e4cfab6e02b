/*
 * Runs the online triage flow: choosing sex and age, checking symptoms to get rated departments,
 * and dialing a customer-service desk. Screens are built with their own ActivityControllers
 * through start and torn down in reverse order after each test, so the triage fragments are added
 * again on the next visit. The saved SELECTED_SEX and SELECTED_YEARS preferences, or the signed-in
 * profile when checking for oneself, decide whether triage stays open or sends the user to
 * SelectSexActivity first. check loads both pages of symptoms, clicks the wanted ones and opens
 * the symptom-check screen with their names.
 */
package com.zalsabex.mobileh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.base.utils.SPUtils;
import com.zalsabex.mobileh.activities.medical.DeptInfoActivity;
import com.zalsabex.mobileh.activities.triage.SelectSexActivity;
import com.zalsabex.mobileh.adapters.SelfCheckAdapter;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.widget.zpulllistview.ZrcListView;

import net.simonvt.numberpicker.NumberPicker;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 在线分诊：性别年龄、症状自查推荐科室、门诊客服电话
 */
public class TriageTest extends AppTest {

	/**
	 * Controllers of every screen opened by start, in opening order, for leave to destroy.
	 */
	private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	/** 离开打开过的画面（分诊的两个Fragment是静态的，下次进入分诊时重新加入） */
	@After
	public void leave() {
		// Last opened is destroyed first, so no screen outlives one it started.
		for (int i = opened.size() - 1; i >= 0; i--)
			opened.get(i).pause().stop().destroy();
	}

	/** 按 Intent 打开画面，测试结束时离开 */
	@SuppressWarnings("unchecked")
	private <T extends Activity> T start(Intent intent) throws Exception {
		// The class is resolved from the intent's component, and setup takes the screen through
		// create to resume.
		ActivityController<T> c = Robolectric.buildActivity(
				(Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
		opened.add(c);
		return c.get();
	}

	/** 像应用那样打开分诊，返回被打开的画面的 Intent */
	private Intent openTriage(String checkType) throws Exception {
		// Clears earlier intents so nextStarted returns the one started by the triage call.
		shadowOf(app()).clearNextStartedActivities();
		// A bare Activity stands in as the caller, since openTriageActivity needs a launching
		// activity.
		OpenActivityOp.openTriageActivity(Robolectric.buildActivity(Activity.class).setup().get(), checkType);
		return nextStarted();
	}

	/** 以已选的性别年龄进入分诊 */
	private Activity triage(String sex, int years) throws Exception {
		SPUtils.put(app(), "SELECTED_SEX", sex);
		SPUtils.put(app(), "SELECTED_YEARS", years);
		return start(openTriage("CHECK_FOR_OTHERS"));
	}

	private static Callable<Boolean> rows(final ListView list, final int count) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getAdapter().getCount() == count;
			}
		};
	}

	/** 自动问诊：进入时载入第一页症状，下拉载入第二页，选中这些症状后确认，打开症状自查 */
	private Activity check(String sex, int years, String... symptoms) throws Exception {
		Activity triage = triage(sex, years);
		ListView list = (ListView) triage.findViewById(R.id.lv_self_check);
		// The first page holds 10 symptoms; refresh loads the second, for 18 in all.
		waitUntil(rows(list, 10));
		((ZrcListView) list).refresh();
		waitUntil(rows(list, 18));
		for (String symptom : symptoms) {
			int i = 0;
			// The adapter's list is searched directly; a symptom name that is missing runs the
			// index off the end of the list.
			while (!((SelfCheckAdapter) list.getAdapter()).list.get(i).getSymptom().equals(symptom))
				i++;
			// 滑到这一行再点
			list.setSelection(i);
			shadowOf(Looper.getMainLooper()).idle();
			shadowOf(list).performItemClick(i);
			shadowOf(Looper.getMainLooper()).idle();
		}
		triage.findViewById(R.id.triage_confirm_btn).performClick();
		Intent intent = nextStarted();
		// Symptoms are passed in click order.
		assertEquals(Arrays.asList(symptoms), intent.getStringArrayListExtra("DISEASE_CHECK"));
		return start(intent);
	}

	@Test
	public void chosenAgeAndSexAreSavedAndShownInTheTriageHeader() throws Exception {
		// With no saved sex and age, triage finishes at once and starts SelectSexActivity.
		assertTrue(start(openTriage("CHECK_FOR_OTHERS")).isFinishing());
		Activity select = start(nextStarted());
		assertTrue(select instanceof SelectSexActivity);
		select.findViewById(R.id.btn_select_wonen).performClick();
		select.findViewById(R.id.relative_layout_select_sex).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((NumberPicker) dialog.findViewById(R.id.select_number_picker)).setValue(30);
		dialog.findViewById(R.id.btn_finnish_select_sex).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		show(select);
		select.findViewById(R.id.btn_confirm_select_sex).performClick();
		assertEquals("女", SPUtils.get(app(), "SELECTED_SEX", ""));
		assertEquals(30, SPUtils.get(app(), "SELECTED_YEARS", -1));

		Intent again = nextStarted();
		assertEquals("CHECK_FOR_OTHERS", again.getStringExtra("TriageActivity"));
		Activity triage = start(again);
		show(triage);
		// The header shows the saved age and the icon for the chosen sex.
		assertEquals("30岁", ((TextView) triage.findViewById(R.id.txt_self_check_years)).getText().toString());
		ImageView icon = (ImageView) triage.findViewById(R.id.iv_self_check_tx);
		assertEquals(R.drawable.women_selected, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// 点表头重新选择，带上现在的年龄和性别
		triage.findViewById(R.id.trigae_fargment_linearlayout).performClick();
		Intent change = nextStarted();
		// Age is passed as a string in the extra, not as an int.
		assertEquals("30", change.getStringExtra("intent_slecte_age"));
		assertEquals("女", change.getStringExtra("intent_slecte_sex"));
	}

	@Test
	public void profileGivesAgeAndSexOnlyWhenCheckingForOneself() throws Exception {
		// 没有身份证号的用户年龄不明：问他
		login("13900000002", "123456");
		// With no ID number in the profile, checking for oneself still needs the chooser.
		assertTrue(start(openTriage("CHECK_FOR_MYELF")).isFinishing());
		assertEquals(SelectSexActivity.class.getName(), nextStarted().getComponent().getClassName());

		login("13800000001", "123456");
		// Checking for others ignores the profile, so this user is asked too.
		assertTrue(start(openTriage("CHECK_FOR_OTHERS")).isFinishing());
		assertEquals(SelectSexActivity.class.getName(), nextStarted().getComponent().getClassName());

		Activity mine = start(openTriage("CHECK_FOR_MYELF"));
		assertFalse(mine.isFinishing());
		int age = app().getUserBean().getAge();
		assertEquals(age + "岁", ((TextView) mine.findViewById(R.id.txt_self_check_years)).getText().toString());
		assertEquals("女", SPUtils.get(app(), "SELECTED_SEX", ""));
		// The profile's sex and age are also saved as the current selection.
		assertEquals(age, SPUtils.get(app(), "SELECTED_YEARS", -1));
	}

	@Test
	public void chosenSymptomsGiveRatedDepartmentsThatOpenTheirBooking() throws Exception {
		Activity check = check("女", 30, "腰痛", "关节疼痛");
		ListView depts = (ListView) check.findViewById(R.id.lv_disease_check2);
		waitUntil(rows(depts, 2));
		show(check);
		// 腰痛 骨科 80、泌尿外科 30，关节疼痛 骨科 90：各科取平均，从高到低
		assertEquals("腰痛\n关节疼痛\n", texts(check.findViewById(R.id.lv_disease_check1)));
		assertEquals("骨科\n匹配度：85%\n", texts(depts.getAdapter().getView(0, null, depts)));
		assertEquals("泌尿外科\n匹配度：15%\n", texts(depts.getAdapter().getView(1, null, depts)));
		shadowOf(depts).performItemClick(0);
		Intent booking = nextStarted();
		assertEquals(DeptInfoActivity.class.getName(), booking.getComponent().getClassName());
		// intent_data joins the branch code and the department code with a hyphen; the department
		// code alone goes in intent_data_thr.
		assertEquals("H001-D04", booking.getStringExtra("intent_data"));
		assertEquals("D04", booking.getStringExtra("intent_data_thr"));
	}

	@Test
	public void symptomsThatMatchNothingGiveTheEmptyMessage() throws Exception {
		// 月经不调只对女性有推荐
		Activity check = check("男", 30, "月经不调");
		waitToast("暂时没有推荐的科室");
		assertEquals(0, ((ListView) check.findViewById(R.id.lv_disease_check2)).getAdapter().getCount());
	}

	@Test
	public void customerServiceRowDialsTheNumberInItsText() throws Exception {
		Activity triage = triage("男", 30);
		triage.findViewById(R.id.kefu_btn).performClick();
		ListView desks = (ListView) triage.findViewById(R.id.lvService);
		JSONArray seed = server.state().getJSONArray("serviceDesks");
		// 文字里没有电话的一行不列出
		waitUntil(rows(desks, seed.length() - 1));
		show(triage);
		JSONObject desk = seed.getJSONObject(1);
		// Adapter row 1 matches seed row 1, so the row without a phone comes after it in the seed.
		assertEquals(desk.getString("name") + "\n" + desk.getString("text") + "\n" + desk.getString("workTime") + "\n",
				texts(desks.getAdapter().getView(1, null, desks)));
		shadowOf(desks).performItemClick(1);
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// ACTION_DIAL only fills in the dialer; the number is taken from the row's text.
		assertEquals("tel:010-65432101", dial.getDataString());
	}
}
