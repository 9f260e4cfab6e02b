// 医院服务端替身（stub.server.HospitalServer）的一部分：病历和检查检验报告的接口，以及记录部分的共用方法。
package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 病历、报告、住院、病房、账单，疾病知识，分诊。
 * 医院的病历、报告、住院、账单按身份证号存放（种子 records、reports、stays、bills），
 * 用户只能看到个人资料里实名认证通过（authState 2）的身份证号的数据，认证之前什么也看不到。
 * 种子里 "xxxAgo": "天数 时:分" 的时间在启动时换成 xxx（毫秒，今天零点往前数天数再加时分）。
 * 本文件为病历和报告，其余见 RecordStays、RecordBills、RecordArticles、RecordTriage。
 */
final class RecordActions {

	static final long DAY = 24L * 60 * 60 * 1000;
	static final String NOT_VERIFIED = "请先完成实名认证";
	/** 有时间字段要换算的种子键 */
	private static final String[] DATED_KEYS = {"records", "reports", "stays", "bills", "articles", "sysMessages"};

	private RecordActions() {
	}

	static void register(HospitalServer server) {
		try {
			materializeDates(server.state());
		} catch (Exception e) {
			throw new RuntimeException("seed dates: " + e.getMessage(), e);
		}
		registerRecords(server);
		registerReports(server);
		RecordStays.register(server);
		RecordBills.register(server);
		RecordArticles.register(server);
		RecordTriage.register(server);
	}

	// ---------------------------------------------------------------- 病历

	private static void registerRecords(HospitalServer server) {

		// 病历列表：本人的门诊、住院记录，新的在前，按页取后按月分组；
		// 可按月份范围（startSearchTime、endSearchTime 为 "年-月-日 00:00:00"，结束日整天算在内）和关键字过滤
		server.handle("record/list", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				int pageNo = Math.max(req.intParam("pageNo", 1), 1);
				int pageSize = req.intParam("pageSize", 0);
				String card = verifiedCard(user);
				if (card == null)
					return Reply.ok(new JSONArray(), NOT_VERIFIED).page(pageNo, pageSize, 0);
				long start = parseTime(req.param("startSearchTime"));
				long end = parseTime(req.param("endSearchTime"));
				if (end >= 0)
					end += DAY;
				String keyword = req.param("searchConetent", "");

				List<JSONObject> rows = new ArrayList<JSONObject>();
				for (JSONObject r : rowsOf(req, "records", card, "visitingDate")) {
					long date = r.getLong("visitingDate");
					if (start >= 0 && date < start || end >= 0 && date >= end)
						continue;
					if (keyword.length() > 0 && !matches(recordItem(r), keyword, "departmentName", "primaryPhysicianName",
							"diagnosisName", "symptom", "recordTypeName"))
						continue;
					rows.add(r);
				}
				int from = pageSize > 0 ? (pageNo - 1) * pageSize : 0;
				int to = pageSize > 0 ? Math.min(from + pageSize, rows.size()) : rows.size();
				// 按月分组，组名如 "2024年05月"（跨页的同月组由客户端合并）
				Map<String, JSONArray> months = new LinkedHashMap<String, JSONArray>();
				SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月");
				for (int i = from; i < to; i++) {
					JSONObject r = rows.get(i);
					String month = monthFormat.format(r.getLong("visitingDate"));
					if (!months.containsKey(month))
						months.put(month, new JSONArray());
					months.get(month).put(recordItem(r));
				}
				JSONArray groups = new JSONArray();
				for (Map.Entry<String, JSONArray> e : months.entrySet()) {
					JSONObject group = new JSONObject();
					group.put("visitingName", e.getKey());
					group.put("visitingList", e.getValue());
					groups.put(group);
				}
				return Reply.ok(groups).page(pageNo, pageSize, rows.size());
			}
		});

		// 病历详情：就诊信息、处方，以及关联的报告、入院登记、病区、住院、出院各项
		server.handle("record/detail", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				String card = verifiedCard(user);
				if (card == null)
					return Reply.fail(NOT_VERIFIED);
				JSONObject r = find(req, "records", "tid", req.param("tid", ""), card);
				if (r == null)
					return Reply.fail("没有该病历");
				JSONObject data = recordItem(r);
				data.put("visitingDate", r.getLong("visitingDate"));
				data.put("institutionName", branchName(req, r.getString("institutionCode")));
				data.put("reserveTypeName", r.optString("reserveTypeName"));
				data.put("drugList", r.optJSONArray("drugList") == null ? new JSONArray() : r.getJSONArray("drugList"));

				String visitingNo = r.getString("visitingNo");
				JSONArray links = new JSONArray();
				if (!rowsWith(req, "reports", "visitingNo", visitingNo, card).isEmpty())
					links.put(link("CHECK_REPORT", "检查检验报告"));
				JSONObject stay = find(req, "stays", "visitingNo", visitingNo, card);
				if (stay != null) {
					links.put(link("COURTYARD", "入院登记"));
					if (stay.optString("roomTid").length() > 0)
						links.put(link("REGION", "进入病区"));
					if (stay.has("hospitalizedDate"))
						links.put(link("HOSPITAL", "住院信息"));
					if (stay.optString("dischargeAbstract").length() > 0)
						links.put(link("CONDITION", "出院小结"));
				}
				data.put("reserveList", links);
				return Reply.ok(data);
			}
		});
	}

	/** 列表里的一条病历（visitingDate 为毫秒数字串） */
	private static JSONObject recordItem(JSONObject r) throws Exception {
		JSONObject item = new JSONObject();
		item.put("tid", r.getString("tid"));
		item.put("recordType", r.getInt("recordType"));
		item.put("recordTypeName", r.getInt("recordType") == 1 ? "住院" : "门诊");
		item.put("visitingNo", r.getString("visitingNo"));
		item.put("visitingDate", String.valueOf(r.getLong("visitingDate")));
		item.put("institutionCode", r.getString("institutionCode"));
		item.put("departmentCode", r.optString("departmentCode"));
		item.put("departmentName", r.optString("departmentName"));
		item.put("primaryPhysicianCode", r.optString("primaryPhysicianCode"));
		item.put("primaryPhysicianName", r.optString("primaryPhysicianName"));
		item.put("diagnosisName", r.optString("diagnosisName"));
		item.put("symptom", r.optString("symptom"));
		item.put("cardType", r.optString("cardType"));
		item.put("cardNumber", r.getString("cardNo"));
		return item;
	}

	private static JSONObject link(String code, String name) throws Exception {
		JSONObject link = new JSONObject();
		link.put("reserveTypeCode", code);
		link.put("reserveTypeName", name);
		return link;
	}

	// ---------------------------------------------------------------- 报告

	private static void registerReports(HospitalServer server) {

		// 报告列表：本人的报告按月分组（新的在前），每页 pageSize 个月
		server.handle("report/getReportList", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				int pageNo = Math.max(req.intParam("pageNo", 1), 1);
				int pageSize = req.intParam("pageSize", 0);
				String card = verifiedCard(user);
				if (card == null)
					return Reply.ok(new JSONArray(), NOT_VERIFIED).page(pageNo, pageSize, 0);
				Map<Long, JSONArray> months = new LinkedHashMap<Long, JSONArray>();
				for (JSONObject r : rowsOf(req, "reports", card, "reportDate")) {
					long month = monthStart(r.getLong("reportDate"));
					if (!months.containsKey(month))
						months.put(month, new JSONArray());
					JSONObject item = new JSONObject();
					item.put("tid", r.getString("tid"));
					item.put("reportNo", r.getString("reportNo"));
					item.put("reportType", r.getInt("reportType"));
					item.put("cureNo", r.getString("visitingNo"));
					item.put("reportDate", r.getLong("reportDate"));
					item.put("month", month);
					item.put("displayName", user.optString("displayName"));
					item.put("reportName", r.getString("reportName"));
					item.put("hospitalCode", r.getString("hospitalCode"));
					months.get(month).put(item);
				}
				JSONArray groups = new JSONArray();
				for (Map.Entry<Long, JSONArray> e : months.entrySet()) {
					JSONObject group = new JSONObject();
					group.put("month", e.getKey());
					group.put("reports", e.getValue());
					groups.put(group);
				}
				return Reply.paged(groups, pageNo, pageSize);
			}
		});

		// 一次就诊的全部报告：{checkReports:[…], testReports:[…]}
		server.handle("report/getReportByRecordId", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				String card = verifiedCard(user);
				if (card == null)
					return Reply.fail(NOT_VERIFIED);
				JSONArray checks = new JSONArray();
				JSONArray tests = new JSONArray();
				List<JSONObject> reports = rowsWith(req, "reports", "visitingNo", req.param("visitingNo", ""), card);
				sortBy(reports, "reportDate");
				for (JSONObject r : reports) {
					if (r.getInt("reportType") == 1)
						tests.put(testReport(r, user));
					else
						checks.put(checkReport(r, user));
				}
				JSONObject data = new JSONObject();
				data.put("checkReports", checks);
				data.put("testReports", tests);
				return Reply.ok(data);
			}
		});

		// 检验报告：[{displayName, reportDate, reportName, tableHead, tableRows}]
		server.handle("report/getTestReportDetails", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				return reportDetail(req, user, 1);
			}
		});

		// 检查报告：[{checkMethod, checkPoint, checkSee, checkConclusion, reportDoctor, reviewDoctor, …}]
		server.handle("report/getCheckReportDetails", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				return reportDetail(req, user, 2);
			}
		});
	}

	/** 按报告单号取一张本人的报告（给了就诊号时还要对得上） */
	private static Reply reportDetail(Request req, JSONObject user, int type) throws Exception {
		String card = verifiedCard(user);
		if (card == null)
			return Reply.fail(NOT_VERIFIED);
		JSONObject r = find(req, "reports", "reportNo", req.param("reportNo", ""), card);
		String visitingNo = req.param("visitingNo", "");
		if (r == null || r.getInt("reportType") != type
				|| visitingNo.length() > 0 && !visitingNo.equals(r.getString("visitingNo")))
			return Reply.fail("没有该报告");
		JSONArray data = new JSONArray();
		data.put(type == 1 ? testReport(r, user) : checkReport(r, user));
		return Reply.ok(data);
	}

	private static JSONObject testReport(JSONObject r, JSONObject user) throws Exception {
		JSONObject report = new JSONObject();
		report.put("displayName", user.optString("displayName"));
		report.put("reportDate", r.getLong("reportDate"));
		report.put("reportName", r.getString("reportName"));
		report.put("tableHead", r.getJSONArray("tableHead"));
		report.put("tableRows", r.getJSONArray("tableRows"));
		return report;
	}

	private static JSONObject checkReport(JSONObject r, JSONObject user) throws Exception {
		JSONObject report = new JSONObject();
		report.put("displayName", user.optString("displayName"));
		report.put("reportDate", r.getLong("reportDate"));
		report.put("reportName", r.getString("reportName"));
		report.put("checkMethod", r.optString("checkMethod"));
		if (r.has("checkPoint"))
			report.put("checkPoint", r.getString("checkPoint"));
		report.put("checkSee", r.optString("checkSee"));
		report.put("checkConclusion", r.optString("checkConclusion"));
		report.put("reportDoctor", r.optString("reportDoctor"));
		report.put("reviewDoctor", r.optString("reviewDoctor"));
		return report;
	}

	// ---------------------------------------------------------------- 身份

	/** 实名认证通过（authState 2）的身份证号，没有时为 null */
	static String verifiedCard(JSONObject user) {
		String card = user.optString("cardNo");
		if (user.optInt("authState") != 2 || card.length() == 0)
			return null;
		return card;
	}

	/** 患者信息：姓名、头像，性别和年龄由身份证号算出 */
	static void putPatient(JSONObject data, JSONObject user) throws Exception {
		String card = user.optString("cardNo");
		data.put("displayName", user.optString("displayName"));
		data.put("portrait", user.optString("portrait"));
		data.put("gender", AccountActions.genderOf(card));
		data.put("age", AccountActions.ageOf(card));
	}

	// ---------------------------------------------------------------- 数据

	/** 种子表 key 里身份证号为 card 的行，按 dateKey 新的在前 */
	static List<JSONObject> rowsOf(Request req, String key, String card, String dateKey) throws Exception {
		List<JSONObject> rows = rowsWith(req, key, null, null, card);
		sortBy(rows, dateKey);
		return rows;
	}

	/** 种子表 key 里 field 等于 value（field 为 null 时不限）且身份证号为 card 的行 */
	static List<JSONObject> rowsWith(Request req, String key, String field, String value, String card) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		JSONArray all = req.state().getJSONArray(key);
		for (int i = 0; i < all.length(); i++) {
			JSONObject r = all.getJSONObject(i);
			if (card.equals(r.optString("cardNo")) && (field == null || value.equals(r.optString(field))))
				rows.add(r);
		}
		return rows;
	}

	/** 种子表 key 里 field 等于 value 且身份证号为 card 的第一行，没有时为 null */
	static JSONObject find(Request req, String key, String field, String value, String card) throws Exception {
		List<JSONObject> rows = rowsWith(req, key, field, value, card);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** 按 dateKey 从新到旧排序 */
	static void sortBy(List<JSONObject> rows, final String dateKey) {
		Collections.sort(rows, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				long x = a.optLong(dateKey);
				long y = b.optLong(dateKey);
				return x == y ? 0 : x > y ? -1 : 1;
			}
		});
	}

	/** 任一字段包含关键字 */
	static boolean matches(JSONObject r, String keyword, String... fields) {
		for (String field : fields) {
			if (r.optString(field).contains(keyword))
				return true;
		}
		return false;
	}

	/** 院区名称（StartActions 的 branches），没有时为 "" */
	static String branchName(Request req, String code) throws Exception {
		JSONObject branch = BookingData.branch(req.state(), code);
		return branch == null ? "" : branch.getString("simplicityName");
	}

	/** 金额文字，如 "12.50" */
	static String money(double price) {
		return String.format("%.2f", price);
	}

	/** "年-月-日 时:分:秒"（月、日可不补零）的毫秒数，没有或不对时为 -1 */
	static long parseTime(String s) {
		if (s == null || s.length() == 0)
			return -1;
		try {
			return new SimpleDateFormat("yyyy-M-d HH:mm:ss").parse(s).getTime();
		} catch (ParseException e) {
			return -1;
		}
	}

	/** 该时刻所在月的 1 日零点 */
	static long monthStart(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/**
	 * 种子里的 "xxxAgo": "天数 时:分" 换成 "xxx": 毫秒（今天零点往前数天数，再加时分）
	 */
	private static void materializeDates(JSONObject state) throws Exception {
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		for (String key : DATED_KEYS) {
			JSONArray rows = state.optJSONArray(key);
			for (int i = 0; rows != null && i < rows.length(); i++) {
				JSONObject r = rows.getJSONObject(i);
				List<String> names = new ArrayList<String>();
				for (Iterator<String> it = r.keys(); it.hasNext(); ) {
					String name = it.next();
					if (name.endsWith("Ago"))
						names.add(name);
				}
				for (String name : names) {
					String[] parts = r.getString(name).split("[ :]");
					Calendar c = (Calendar) today.clone();
					c.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(parts[0]));
					c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[1]));
					c.set(Calendar.MINUTE, Integer.parseInt(parts[2]));
					r.remove(name);
					r.put(name.substring(0, name.length() - 3), c.getTimeInMillis());
				}
			}
		}
	}
}
