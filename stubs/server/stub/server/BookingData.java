// 医院服务端替身（stub.server.HospitalServer）的一部分：挂号部分的种子、状态和共用方法。
package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 挂号部分的数据和共用方法。
 * 种子：depts（科室，parentId 为空的是一级科室，deptType 0 普通 / 1 专科专病）、doctors（医生）、
 * schedules 和 scheduleDefaults（排班：day 为今天往后的天数，times 为 [开始, 结束, 号数]，
 * timesByDay 为个别天的时段，stopped 为停诊的天；没有单列排班的科室、医生按 scheduleDefaults），
 * bookings（预约，种子里用 day + startTime 指号源）、payChannels、evaluateTemplates、sysMessages。
 * 启动时排班展开为状态 slots：{tid, hospitalCode, deptCode, doctorCode（科室号为 ""）, date, startTime,
 * endTime, count, stopped}。一个号源已用的号数 = 占着它的预约数（见 holds）。
 * 预约 bookings：{tid（订单号）, cureNo（就诊号）, userTid, hospitalCode, slotTid, deptCode, doctorCode,
 * date, startTime, endTime, queueNo（当天该科室的序号）, diagnosisType, reserveType, price, payType 1 网上 / 2 到院,
 * state: locked 锁号待支付 / booked 到院支付 / paid 已支付 / seen 已就诊 / cancelled 已取消 / expired 锁号超时,
 * lockBegin, lockEnd, usersCard, cardType, triage, doctorSay, mhReserveTid（预约时上传的图片）, outpatientTime,
 * guideDeleted, createTime}。
 */
final class BookingData {

	/** 锁号时长 */
	static final long LOCK_MS = 15 * 60 * 1000L;
	static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

	private BookingData() {
	}

	// ---------------------------------------------------------------- 启动

	/** 排班展开成号源，种子里的预约补全字段 */
	static void init(JSONObject state) throws Exception {
		JSONArray slots = new JSONArray();
		List<String> explicit = new ArrayList<String>();
		JSONArray schedules = state.optJSONArray("schedules");
		for (int i = 0; schedules != null && i < schedules.length(); i++) {
			JSONObject s = schedules.getJSONObject(i);
			explicit.add(s.getString("hospitalCode") + "/" + s.getString("deptCode") + "/" + s.optString("doctorCode"));
			expand(slots, s, s.getString("hospitalCode"), s.getString("deptCode"), s.optString("doctorCode"));
		}
		JSONObject defaults = state.optJSONObject("scheduleDefaults");
		if (defaults != null) {
			JSONArray depts = state.optJSONArray("depts");
			for (int i = 0; depts != null && i < depts.length(); i++) {
				JSONObject d = depts.getJSONObject(i);
				String key = d.getString("hospitalCode") + "/" + d.getString("deptCode") + "/";
				if (d.optString("parentId").length() > 0 && !explicit.contains(key))
					expand(slots, defaults.getJSONObject("dept"), d.getString("hospitalCode"), d.getString("deptCode"), "");
			}
			JSONArray doctors = state.optJSONArray("doctors");
			for (int i = 0; doctors != null && i < doctors.length(); i++) {
				JSONObject d = doctors.getJSONObject(i);
				String key = d.getString("hospitalCode") + "/" + d.getString("deptCode") + "/" + d.getString("doctorCode");
				if (!explicit.contains(key))
					expand(slots, defaults.getJSONObject("doctor"), d.getString("hospitalCode"), d.getString("deptCode"),
							d.getString("doctorCode"));
			}
		}
		state.put("slots", slots);

		JSONArray bookings = table(state, "bookings");
		for (int i = 0; i < bookings.length(); i++) {
			JSONObject b = bookings.getJSONObject(i);
			if (!b.has("day"))
				continue;
			String date = date(b.getInt("day"));
			JSONObject slot = null;
			for (int j = 0; j < slots.length(); j++) {
				JSONObject s = slots.getJSONObject(j);
				if (s.getString("hospitalCode").equals(b.getString("hospitalCode"))
						&& s.getString("deptCode").equals(b.getString("deptCode"))
						&& s.getString("doctorCode").equals(b.optString("doctorCode"))
						&& s.getString("date").equals(date) && s.getString("startTime").equals(b.getString("startTime")))
					slot = s;
			}
			if (slot == null)
				throw new IllegalStateException("booking " + b.optString("tid") + ": no slot");
			b.remove("day");
			fillFromSlot(state, b, slot);
			b.put("queueNo", nextQueueNo(bookings, b, i));
			if (!b.has("reserveType"))
				b.put("reserveType", b.getString("doctorCode").length() > 0 ? 1 : 0);
			b.put("createTime", System.currentTimeMillis());
		}
		HospitalServer.log("booking: " + slots.length() + " slots, " + bookings.length() + " bookings");
	}

	private static void expand(JSONArray slots, JSONObject s, String hospitalCode, String deptCode, String doctorCode)
			throws Exception {
		JSONArray days = s.getJSONArray("days");
		JSONArray stopped = s.optJSONArray("stopped");
		JSONObject byDay = s.optJSONObject("timesByDay");
		for (int i = 0; i < days.length(); i++) {
			int day = days.getInt(i);
			JSONArray times = byDay != null && byDay.has(String.valueOf(day))
					? byDay.getJSONArray(String.valueOf(day)) : s.getJSONArray("times");
			boolean stop = false;
			for (int j = 0; stopped != null && j < stopped.length(); j++) {
				if (stopped.getInt(j) == day)
					stop = true;
			}
			String date = date(day);
			for (int j = 0; j < times.length(); j++) {
				JSONArray t = times.getJSONArray(j);
				JSONObject slot = new JSONObject();
				slot.put("tid", hospitalCode + "-" + deptCode + "-" + (doctorCode.length() > 0 ? doctorCode : "DEPT") + "-"
						+ date.replace("-", "") + "-" + t.getString(0).replace(":", ""));
				slot.put("hospitalCode", hospitalCode);
				slot.put("deptCode", deptCode);
				slot.put("doctorCode", doctorCode);
				slot.put("date", date);
				slot.put("startTime", t.getString(0));
				slot.put("endTime", t.getString(1));
				slot.put("count", t.getInt(2));
				slot.put("stopped", stop);
				slots.put(slot);
			}
		}
	}

	/** 预约记下号源的科室、医生、日期、时段和价格 */
	static void fillFromSlot(JSONObject state, JSONObject b, JSONObject slot) throws Exception {
		b.put("slotTid", slot.getString("tid"));
		b.put("hospitalCode", slot.getString("hospitalCode"));
		b.put("deptCode", slot.getString("deptCode"));
		if (!b.has("doctorCode"))
			b.put("doctorCode", slot.getString("doctorCode"));
		b.put("date", slot.getString("date"));
		b.put("startTime", slot.getString("startTime"));
		b.put("endTime", slot.getString("endTime"));
		if (!b.has("price"))
			b.put("price", price(state, b.getString("hospitalCode"), b.getString("deptCode"), b.optString("doctorCode")));
	}

	/** 当天同一科室的下一个序号（只看 limit 之前的预约） */
	static int nextQueueNo(JSONArray bookings, JSONObject b, int limit) throws Exception {
		int max = 0;
		for (int i = 0; i < limit; i++) {
			JSONObject o = bookings.getJSONObject(i);
			if (o.getString("hospitalCode").equals(b.getString("hospitalCode"))
					&& o.getString("deptCode").equals(b.getString("deptCode")) && o.getString("date").equals(b.getString("date")))
				max = Math.max(max, o.optInt("queueNo"));
		}
		return max + 1;
	}

	// ---------------------------------------------------------------- 日期

	/** 今天往后 day 天的 yyyy-MM-dd */
	static String date(int day) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, day);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** "yyyy-MM-dd" + "HH:mm" 的毫秒 */
	static long millis(String date, String time) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date + " " + time).getTime();
	}

	static String format(long ms, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(ms));
	}

	/** 星期几，如 "周三" */
	static String week(String date) throws Exception {
		Calendar c = Calendar.getInstance();
		c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
		return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** 价格的文字：整数不带小数 */
	static String priceStr(double price) {
		return price == Math.floor(price) ? String.valueOf((long) price) : String.valueOf(price);
	}

	// ---------------------------------------------------------------- 查找

	static JSONArray table(Request req, String key) throws Exception {
		return table(req.state(), key);
	}

	/** 状态里的一个数组，没有时建一个 */
	static JSONArray table(JSONObject state, String key) throws Exception {
		JSONArray rows = state.optJSONArray(key);
		if (rows == null) {
			rows = new JSONArray();
			state.put(key, rows);
		}
		return rows;
	}

	/** 状态里的一个对象，没有时建一个 */
	static JSONObject map(JSONObject state, String key) throws Exception {
		JSONObject map = state.optJSONObject(key);
		if (map == null) {
			map = new JSONObject();
			state.put(key, map);
		}
		return map;
	}

	/** 表里 name 字段等于 value 的第一行，没有时为 null */
	static JSONObject find(JSONArray rows, String name, String value) throws Exception {
		for (int i = 0; rows != null && i < rows.length(); i++) {
			if (value.equals(rows.getJSONObject(i).optString(name)))
				return rows.getJSONObject(i);
		}
		return null;
	}

	static JSONObject branch(JSONObject state, String hospitalCode) throws Exception {
		return find(state.optJSONArray("branches"), "hospitalCode", hospitalCode);
	}

	/** 可预约的（二级）科室，按编码（院区不为空时还要同院区） */
	static JSONObject dept(JSONObject state, String hospitalCode, String deptCode) throws Exception {
		JSONArray depts = state.optJSONArray("depts");
		for (int i = 0; depts != null && i < depts.length(); i++) {
			JSONObject d = depts.getJSONObject(i);
			if ((hospitalCode.length() == 0 || d.getString("hospitalCode").equals(hospitalCode))
					&& d.getString("deptCode").equals(deptCode) && d.optString("parentId").length() > 0)
				return d;
		}
		return null;
	}

	/** 医生，按编码（院区不为空时还要同院区） */
	static JSONObject doctor(JSONObject state, String hospitalCode, String doctorCode) throws Exception {
		JSONArray doctors = state.optJSONArray("doctors");
		for (int i = 0; doctors != null && i < doctors.length(); i++) {
			JSONObject d = doctors.getJSONObject(i);
			if (d.getString("doctorCode").equals(doctorCode)
					&& (hospitalCode.length() == 0 || d.getString("hospitalCode").equals(hospitalCode)))
				return d;
		}
		return null;
	}

	/** 挂号费：医生号为医生的价格，科室号为科室的 */
	static double price(JSONObject state, String hospitalCode, String deptCode, String doctorCode) throws Exception {
		if (doctorCode.length() > 0) {
			JSONObject doc = doctor(state, hospitalCode, doctorCode);
			if (doc != null)
				return Double.parseDouble(doc.getString("doctorPrice"));
		}
		JSONObject dept = dept(state, hospitalCode, deptCode);
		return dept == null ? 0 : Double.parseDouble(dept.getString("gopcPrice"));
	}

	/** 号源：科室号（doctorCode 为 ""）或医生号，按开始时间排好 */
	static List<JSONObject> slots(JSONObject state, String hospitalCode, String deptCode, String doctorCode)
			throws Exception {
		List<JSONObject> result = new ArrayList<JSONObject>();
		JSONArray slots = state.getJSONArray("slots");
		for (int i = 0; i < slots.length(); i++) {
			JSONObject s = slots.getJSONObject(i);
			if (!s.getString("hospitalCode").equals(hospitalCode) || !s.getString("doctorCode").equals(doctorCode))
				continue;
			if (deptCode != null && !s.getString("deptCode").equals(deptCode))
				continue;
			result.add(s);
		}
		Collections.sort(result, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				String x = a.optString("date") + a.optString("startTime");
				String y = b.optString("date") + b.optString("startTime");
				return x.compareTo(y);
			}
		});
		return result;
	}

	static long start(JSONObject slotOrBooking) throws Exception {
		return millis(slotOrBooking.getString("date"), slotOrBooking.getString("startTime"));
	}

	// ---------------------------------------------------------------- 预约

	/** 全部预约；锁号超时的先记为 expired */
	static JSONArray bookings(Request req) throws Exception {
		JSONArray bookings = table(req, "bookings");
		long now = System.currentTimeMillis();
		for (int i = 0; i < bookings.length(); i++) {
			JSONObject b = bookings.getJSONObject(i);
			if ("locked".equals(b.optString("state")) && b.optLong("lockEnd") <= now) {
				b.put("state", "expired");
				HospitalServer.log("booking " + b.getString("tid") + ": lock expired");
			}
		}
		return bookings;
	}

	/** 占着号的预约：锁号中、到院支付、已支付、已就诊 */
	static boolean holds(JSONObject b) {
		String state = b.optString("state");
		return "locked".equals(state) || "booked".equals(state) || "paid".equals(state) || "seen".equals(state);
	}

	/** 用户占着号的预约（院区不为空时只要该院区的），以后的在前 */
	static List<JSONObject> held(Request req, String userTid, String hospitalCode) throws Exception {
		List<JSONObject> mine = new ArrayList<JSONObject>();
		JSONArray bookings = bookings(req);
		for (int i = 0; i < bookings.length(); i++) {
			JSONObject b = bookings.getJSONObject(i);
			if (userTid.equals(b.optString("userTid")) && holds(b)
					&& (hospitalCode.length() == 0 || hospitalCode.equals(b.getString("hospitalCode"))))
				mine.add(b);
		}
		Collections.sort(mine, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return (b.optString("date") + b.optString("startTime")).compareTo(a.optString("date") + a.optString("startTime"));
			}
		});
		return mine;
	}

	/** 号源已用的号数 */
	static int used(Request req, JSONObject slot) throws Exception {
		JSONArray bookings = bookings(req);
		int n = 0;
		for (int i = 0; i < bookings.length(); i++) {
			JSONObject b = bookings.getJSONObject(i);
			if (slot.getString("tid").equals(b.optString("slotTid")) && holds(b))
				n++;
		}
		return n;
	}

	static int free(Request req, JSONObject slot) throws Exception {
		return slot.getInt("count") - used(req, slot);
	}

	/** 本人的预约（按订单号或就诊号），没有时为 null */
	static JSONObject userBooking(Request req, String userTid, String name, String value) throws Exception {
		JSONArray bookings = bookings(req);
		for (int i = 0; i < bookings.length(); i++) {
			JSONObject b = bookings.getJSONObject(i);
			if (userTid.equals(b.optString("userTid")) && value.equals(b.optString(name)))
				return b;
		}
		return null;
	}

	/** 新编号：前缀 + 4 位数字，比表里已有的都大 */
	static String nextTid(JSONArray rows, String name, String prefix) throws Exception {
		int max = 0;
		for (int i = 0; i < rows.length(); i++) {
			String tid = rows.getJSONObject(i).optString(name);
			if (tid.startsWith(prefix)) {
				try {
					max = Math.max(max, Integer.parseInt(tid.substring(prefix.length())));
				} catch (NumberFormatException e) {
					// 不是本前缀编出来的号
				}
			}
		}
		return prefix + String.format("%04d", max + 1);
	}

	// ---------------------------------------------------------------- 用户

	/** 账号部分的用户（状态 users），没有时为 null */
	static JSONObject user(Request req, String userTid) throws Exception {
		return find(req.state().optJSONArray("users"), "tid", userTid);
	}

	/** 地址：以 / 开头的是本服务上的路径 */
	static String url(Request req, String path) {
		return path.startsWith("/") ? req.baseUrl() + path : path;
	}
}
