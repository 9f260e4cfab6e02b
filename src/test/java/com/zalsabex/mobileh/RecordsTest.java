/*
 * Drives the medical-record screens through Robolectric: log in, open the record list from the
 * health-archive page, then search it, open one record and each screen it links to, and read lab
 * and exam reports. Expected groupings and day labels are built from the server's seed rows,
 * fetched with record and row, instead of fixed dates, so they hold on whatever day the test runs.
 * The helpers read an ExpandableListView through its adapter: groups renders every group as
 * label×count, child renders one child, and clickChild clicks the first child whose text matches.
 * Every click that starts a screen is paired with open(nextStarted()), so the next step works on
 * the screen that was just started.
 */
package com.zalsabex.mobileh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.mobileh.activities.MainActivity;
import com.zalsabex.mobileh.activities.myhis.EntryAreaActivity;
import com.zalsabex.mobileh.activities.myhis.EntryHisActivity;
import com.zalsabex.mobileh.activities.myhis.InHospitalActivity;
import com.zalsabex.mobileh.activities.myhis.MedicalHistoryActivity;
import com.zalsabex.mobileh.activities.myhis.MedicalHistoryDetailActivity;
import com.zalsabex.mobileh.activities.myhis.OutHospitalActivity;
import com.zalsabex.mobileh.activities.myhis.ReportDetailActivity;
import com.zalsabex.mobileh.activities.myhis.ReportListActivity;
import com.zalsabex.mobileh.activities.myhis.SearchMedicalHistoryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 病历记录：浏览、搜索、一条病历、检验检查报告。
 * 种子用户 13800000001 已实名认证，有 18 条病历（MR001–MR018）；13900000002 未认证，什么也看不到
 */
public class RecordsTest extends AppTest {

	/**
	 * Same month pattern the list uses for its group headers, so recordMonths can build expected
	 * labels that compare equal to the shown ones as plain strings.
	 */
	private static final SimpleDateFormat MONTH = new SimpleDateFormat("yyyy年MM月");

	/** 登录后从"我的健康档案"页的病历记录进入病历列表，等第一页取回 */
	private static MedicalHistoryActivity records(String phone) throws Exception {
		login(phone, "123456");
		MainActivity main = open(new Intent(app(), MainActivity.class));
		main.findViewById(R.id.tv_home_page).performClick();
		main.findViewById(R.id.ll_visit_record).performClick();
		MedicalHistoryActivity records = open(nextStarted());
		waitLoaded();
		return records;
	}

	/**
	 * The record list and the search screen share the id lv_history, and the report list uses
	 * lv_reports, so one cast serves all three.
	 */
	private static ExpandableListView list(Activity activity, int id) {
		return (ExpandableListView) activity.findViewById(id);
	}

	/** 列表的各组：组名×条数 */
	private static String groups(ExpandableListView list) {
		// Group views are built straight from the adapter with a null convertView, so this works
		// before layout and whether or not groups are expanded. An empty adapter gives "[]", which
		// the unverified-user test relies on; two months with 3 and 12 records give "[month1×3,
		// month2×12]".
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		List<String> groups = new ArrayList<>();
		for (int i = 0; i < adapter.getGroupCount(); i++)
			groups.add(texts(adapter.getGroupView(i, true, null, list)).trim() + "×" + adapter.getChildrenCount(i));
		return groups.toString();
	}

	/** 一组里一条显示的文字 */
	private static String child(ExpandableListView list, int group, int child) {
		// Passing isLastChild false is enough here because only the text of the child view is
		// read.
		return texts(list.getExpandableListAdapter().getChildView(group, child, false, null, list));
	}

	/** 点显示着 text 的那一条 */
	private static void clickChild(ExpandableListView list, String text) {
		// Groups are scanned in order and then children in order, so the first child containing
		// text is the one clicked; text must be specific enough to hit the intended row.
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		for (int g = 0; g < adapter.getGroupCount(); g++)
			for (int c = 0; c < adapter.getChildrenCount(g); c++)
				if (child(list, g, c).contains(text)) {
					// The group and child indices are packed and mapped to a flat row index,
					// because performItemClick counts group header rows as positions too.
					list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
					return;
				}
		// Nothing matched, so the test fails with the searched text as its message.
		throw new AssertionError(text);
	}

	private static JSONObject record(String tid) throws Exception {
		return row("records", "tid", tid);
	}

	/** 服务端里 MR001–MR018 中除去 skip 的，按月（新的在前）：组名×条数 */
	private static String recordMonths(String... skip) throws Exception {
		// A LinkedHashMap keeps months in the order they are first met, and the descending sort
		// below makes that newest first, matching the list.
		Map<String, Integer> months = new LinkedHashMap<>();
		List<Long> dates = new ArrayList<>();
		for (int i = 1; i <= 18; i++)
			if (!Arrays.asList(skip).contains(String.format("MR%03d", i)))
				dates.add(record(String.format("MR%03d", i)).getLong("visitingDate"));
		// Newest first: the comparator swaps its arguments, so larger timestamps come earlier.
		dates.sort((a, b) -> Long.compare(b, a));
		for (long date : dates)
			months.merge(MONTH.format(date), 1, Integer::sum);
		List<String> groups = new ArrayList<>();
		for (Map.Entry<String, Integer> e : months.entrySet())
			groups.add(e.getKey() + "×" + e.getValue());
		return groups.toString();
	}

	@Test
	public void myRecordsAreListedByMonthPageByPage() throws Exception {
		// Sign in as the verified seed user and wait for the first page.
		MedicalHistoryActivity records = records("13800000001");
		show(records);
		final ExpandableListView list = list(records, R.id.lv_history);
		// 第一页 15 条，新的在前：昨天入院的 MR018
		assertEquals(recordMonths("MR015", "MR016", "MR017"), groups(list));
		// The first child renders the day of month, visit type, department, doctor and diagnosis
		// on separate lines, in that order.
		assertEquals(new SimpleDateFormat("d日").format(record("MR018").getLong("visitingDate"))
				+ "\n住院\n心血管内科\n王建国\n冠状动脉粥样硬化性心脏病\n", child(list, 0, 0));
		// 在列表底部往上拉，加载第二页，跨页的同月合成一组
		list.setSelection(list.getCount() - 1);
		// Lets the selection and layout posted to the main looper run before touching the swipe
		// container.
		shadowOf(Looper.getMainLooper()).idle();
		View swipe = records.findViewById(R.id.swipe_container);
		long t = SystemClock.uptimeMillis();
		// A synthetic drag with one shared down time: press at y 300, move to y 150, release,
		// which is 150 px upward over 100 ms.
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 150, 0));
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 150, 0));
		// Once both pages are in, a month split across the pages must show as one group, so the
		// list must equal the grouping of all 18 records.
		waitUntil(() -> groups(list).equals(recordMonths()));
		assertEquals(View.GONE, records.findViewById(R.id.llNoData).getVisibility());
	}

	/** 从病历列表的搜索图标进入搜索 */
	private static SearchMedicalHistoryActivity search() throws Exception {
		records("13800000001").findViewById(R.id.iv_right).performClick();
		SearchMedicalHistoryActivity search = open(nextStarted());
		search.findViewById(R.id.tv_search).performClick();
		return search;
	}

	/** 在月份列表里选 month */
	private static void pickMonth(SearchMedicalHistoryActivity search, String month) throws Exception {
		// Opens the month chooser; its list is then read from lv_date on the same screen.
		search.findViewById(R.id.ll_select_date).performClick();
		ListView dates = (ListView) search.findViewById(R.id.lv_date);
		int pos = 0;
		// Linear scan for the entry equal to month; getItem is compared with equals, so the
		// adapter items must be the label strings themselves.
		while (!dates.getAdapter().getItem(pos).equals(month))
			pos++;
		shadowOf(dates).performItemClick(pos);
		waitLoaded();
		// The chosen label must appear in tv_result_choose, which confirms the pick reached the
		// screen.
		assertEquals(month, ((TextView) search.findViewById(R.id.tv_result_choose)).getText().toString());
	}

	@Test
	public void myRecordsAreSearchedByKeywordAndMonth() throws Exception {
		SearchMedicalHistoryActivity search = search();
		ExpandableListView list = list(search, R.id.lv_history);
		// 王建国看过 MR018、MR001（这两天）、MR008（60 天前，窦性心动过缓）和 MR014（150 天前）
		((TextView) search.findViewById(R.id.et_search)).setText("王建国");
		waitLoaded();
		// getCount counts header rows plus the children of expanded groups, so subtracting the
		// group count leaves the records. For example, 4 records in 3 months give 7 − 3 = 4.
		assertEquals(4, list.getCount() - list.getExpandableListAdapter().getGroupCount());
		// 选 MR008 所在的月份：全部、本月起往前 6 个月
		assertEquals(7, ((ListView) search.findViewById(R.id.lv_date)).getAdapter().getCount());
		String month = MONTH.format(record("MR008").getLong("visitingDate"));
		pickMonth(search, month);
		show(search);
		// With both keyword and month applied, exactly one group with one record remains.
		assertEquals("[" + month + "×1]", groups(list));
		assertTrue(child(list, 0, 0).contains("心血管内科\n王建国\n窦性心动过缓"));
	}

	@Test
	public void oneRecordShowsTheVisitAndOpensEachLinkedScreen() throws Exception {
		// 120 天前住院的 MR012（ZY1001，已出院，住过 W005）
		clickChild(list(records("13800000001"), R.id.lv_history), "胃溃疡伴出血");
		MedicalHistoryDetailActivity detail = open(nextStarted());
		waitLoaded();
		show(detail);
		String shown = screen(detail);
		// The detail screen shows the visit date as yy/MM/dd, taken from the same seed row.
		assertTrue(shown.contains("消化内科\n郑华\n" + new SimpleDateFormat("yy/MM/dd").format(record("MR012").getLong("visitingDate"))
				+ "\n诊断结果\n胃溃疡伴出血\n就诊医院\n总院\n就诊类型\n住院\n挂号方式\n住院\n"));
		assertTrue(shown.contains("泮托拉唑钠肠溶片\n40mg×14片\n口服，每日一次，早餐前"));
		ViewGroup items = (ViewGroup) detail.findViewById(R.id.ll_detail_items);
		List<String> opened = new ArrayList<>();
		List<Intent> intents = new ArrayList<>();
		// Each linked row is clicked in order and the intent it starts is kept, so index i of
		// intents matches child i of items.
		for (int i = 0; i < items.getChildCount(); i++) {
			items.getChildAt(i).findViewById(R.id.tv_item_detail).performClick();
			intents.add(nextStarted());
			// Every linked screen receives the record's visit number in intent_data, not the
			// record id.
			assertEquals("ZY1001", intents.get(i).getStringExtra("intent_data"));
			opened.add(((TextView) items.getChildAt(i).findViewById(R.id.tv_item_name)).getText() + ":"
					+ intents.get(i).getComponent().getClassName());
		}
		assertEquals(Arrays.asList("检查检验报告:" + ReportDetailActivity.class.getName(),
				"入院登记:" + EntryHisActivity.class.getName(), "进入病区:" + EntryAreaActivity.class.getName(),
				"住院信息:" + InHospitalActivity.class.getName(), "出院小结:" + OutHospitalActivity.class.getName()), opened);
		// 报告单：这次就诊的全部报告，检验在前
		ReportDetailActivity reports = open(intents.get(0));
		waitLoaded();
		show(reports);
		shown = texts(reports.findViewById(R.id.ll_reports));
		assertTrue(shown.startsWith("大便常规+潜血\n李秀兰\n"));
		assertTrue(shown.contains("项目\n颜色\n性状\n潜血试验\n结果\n黑色\n糊状\n阳性(+)\n"));
		assertTrue(shown.contains("电子胃镜\n"));
		assertTrue(shown.contains("胃角溃疡（A1期）伴少量出血。"));
	}

	@Test
	public void myReportsAreListedByMonthAndRead() throws Exception {
		// The report list is reached from the record screen's reports row.
		records("13800000001").findViewById(R.id.ll_reports).performClick();
		ReportListActivity reports = open(nextStarted());
		waitLoaded();
		show(reports);
		ExpandableListView list = list(reports, R.id.lv_reports);
		// 6 张报告按月分组，新的在前：两天前的心脏彩超（检查）和血常规（检验）
		assertEquals(6, list.getCount() - list.getExpandableListAdapter().getGroupCount());
		assertTrue(child(list, 0, 0).startsWith("心脏彩超\n检查时间:\n"));
		assertTrue(child(list, 0, 1).startsWith("血常规\n检验时间:\n"));
		// 检验报告：表格
		clickChild(list, "血常规");
		Intent test = nextStarted();
		// The report screen is keyed by the visit number of the visit the report belongs to.
		assertEquals("MZ2001", test.getStringExtra("intent_data"));
		ReportDetailActivity detail = open(test);
		waitLoaded();
		String shown = texts(detail.findViewById(R.id.ll_reports));
		assertTrue(shown.startsWith("血常规\n李秀兰\n"));
		assertTrue(shown.contains("结果\n6.8\n4.2\n118\n"));
		// 检查报告：所见和结论
		clickChild(list, "心脏彩超");
		detail = open(nextStarted());
		waitLoaded();
		show(detail);
		shown = texts(detail.findViewById(R.id.ll_reports));
		assertTrue(shown.startsWith("心脏彩超\n李秀兰\n"));
		assertTrue(shown.contains("检查方法\n经胸超声心动图\n检查部位\n心脏\n"));
		assertTrue(shown.contains("左室壁稍厚，二尖瓣少量反流，左室收缩功能正常。\n报告医生：\n黄志\n审核医生：\n林涛\n"));
	}

	@Test
	public void unverifiedUserSeesNoRecords() throws Exception {
		MedicalHistoryActivity records = records("13900000002");
		// Without verification the list stays empty and the no-data view is shown instead.
		assertEquals("[]", groups(list(records, R.id.lv_history)));
		assertEquals(View.VISIBLE, records.findViewById(R.id.llNoData).getVisibility());
		records.findViewById(R.id.ll_reports).performClick();
		ReportListActivity reports = open(nextStarted());
		waitLoaded();
		assertEquals("[]", groups(list(reports, R.id.lv_reports)));
		// 别人的病历、报告按单号也打不开
		open(new Intent(app(), MedicalHistoryDetailActivity.class).putExtra("intent_data", "MR001"));
		waitLoaded();
		assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
	}
}
