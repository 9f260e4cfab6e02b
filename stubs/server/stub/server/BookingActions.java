// 医院服务端替身（stub.server.HospitalServer）的一部分：科室、医生、号源、复诊、预约和支付的接口。
package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 挂号：科室、医生、号源、搜索、复诊、预约与支付，就诊指引、评价、系统消息。
 * 本文件为科室、医生、号源、预约和支付；指引和评价在 BookingGuides，消息在 BookingMessages，
 * 数据和共用方法在 BookingData（种子和状态的结构写在那里）。
 */
final class BookingActions {

	private BookingActions() {
	}

	static void register(HospitalServer server) {
		try {
			BookingData.init(server.state());
		} catch (Exception e) {
			throw new RuntimeException("booking seed: " + e.getMessage(), e);
		}
		registerDepts(server);
		registerResources(server);
		registerOrders(server);
		BookingGuides.register(server);
		BookingMessages.register(server);
	}

	// ---------------------------------------------------------------- 科室、医生、搜索

	private static void registerDepts(HospitalServer server) {

		// 科室列表：没有 parentId 时为院区的一级科室，有时为它的下级科室，分页
		server.handle("findAllReserveDept", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				String hospitalCode = req.param("hospitalCode", "");
				String parentId = req.param("parentId", "");
				JSONArray result = new JSONArray();
				JSONArray depts = req.state().getJSONArray("depts");
				for (int i = 0; i < depts.length(); i++) {
					JSONObject d = depts.getJSONObject(i);
					if (d.getString("hospitalCode").equals(hospitalCode) && d.optString("parentId").equals(parentId))
						result.put(deptItem(req, d));
				}
				return Reply.paged(result, req.intParam("pageNo", 1), req.intParam("pageSize", 0));
			}
		});

		// 科室详情
		server.handle("findDeptDetail", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				JSONObject d = BookingData.find(req.state().getJSONArray("depts"), "tid", req.param("tid", ""));
				if (d == null)
					return Reply.fail("没有该科室");
				JSONObject data = deptItem(req, d);
				data.put("hosCode", d.getString("hospitalCode"));
				data.put("hosName", RecordActions.branchName(req, d.getString("hospitalCode")));
				data.put("recomment", d.optString("recomment"));
				data.put("floor", d.optString("floor"));
				data.put("week", week(req, d.getString("hospitalCode"), d.getString("deptCode"), ""));
				data.put("gopcPrice", d.optString("gopcPrice"));
				data.put("gopcPriceStr", BookingData.priceStr(Double.parseDouble(d.optString("gopcPrice", "0"))));
				data.put("reserveType", 0);
				// 专科的图片，种子 images 里的路径
				JSONArray images = new JSONArray();
				JSONArray paths = d.optJSONArray("images");
				for (int i = 0; paths != null && i < paths.length(); i++) {
					JSONObject image = new JSONObject();
					image.put("seq", i + 1);
					image.put("srcImage", BookingData.url(req, paths.getString(i)));
					image.put("srcImageThumbnail", BookingData.url(req, paths.getString(i)));
					images.put(image);
				}
				data.put("imageList", images);
				return Reply.ok(data);
			}
		});

		// 科室的医生，分页
		server.handle("findAllByDeptCode", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				String deptCode = req.param("reserveDeptCode", "");
				String hospitalCode = req.param("institutionCode", "");
				JSONArray result = new JSONArray();
				JSONArray doctors = req.state().getJSONArray("doctors");
				for (int i = 0; i < doctors.length(); i++) {
					JSONObject d = doctors.getJSONObject(i);
					if (d.getString("deptCode").equals(deptCode)
							&& (hospitalCode.length() == 0 || d.getString("hospitalCode").equals(hospitalCode)))
						result.put(docItem(req, d));
				}
				return Reply.paged(result, req.intParam("pageNo", 1), req.intParam("pageSize", 0));
			}
		});

		// 医生详情（按 tid）
		server.handle("doctor/findById", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				JSONObject d = BookingData.find(req.state().getJSONArray("doctors"), "tid", req.param("tid", ""));
				if (d == null)
					return Reply.fail("没有该医生");
				return Reply.ok(docItem(req, d));
			}
		});

		// 搜索：院区里名字（或拼音首字母）含关键字的科室，和名字、擅长或科室名含关键字的医生
		server.handle("searchDepts", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				String hosCode = req.param("hosCode", "");
				String name = req.param("name", "").trim();
				JSONArray depts = new JSONArray();
				for (JSONObject d : searchDepts(req, hosCode, name)) {
					depts.put(repDept(req, d));
				}
				JSONArray doctors = new JSONArray();
				for (JSONObject d : searchDoctors(req, hosCode, name)) {
					JSONObject doc = new JSONObject();
					doc.put("tid", d.getString("tid"));
					doc.put("doctorCode", d.getString("doctorCode"));
					doc.put("displayName", d.getString("displayName"));
					doc.put("levelName", d.getString("levelName"));
					doc.put("adept", d.getString("adept"));
					doc.put("portrait", BookingData.url(req, d.optString("portrait")));
					doctors.put(doc);
				}
				JSONObject data = new JSONObject();
				data.put("depts", new JSONObject().put("list", depts));
				data.put("doctors", new JSONObject().put("list", doctors));
				data.put("showSize", 3);
				return Reply.ok(data);
			}
		});

		// 更多科室，分页
		server.handle("getMoreDepts", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				JSONArray result = new JSONArray();
				for (JSONObject d : searchDepts(req, req.param("hosCode", ""), req.param("name", "").trim())) {
					result.put(repDept(req, d));
				}
				return Reply.paged(result, req.intParam("pageNo", 1), req.intParam("pageSize", 0));
			}
		});

		// 更多医生，分页
		server.handle("getMoreDoctors", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				JSONArray result = new JSONArray();
				for (JSONObject d : searchDoctors(req, req.param("hosCode", ""), req.param("name", "").trim())) {
					result.put(docItem(req, d));
				}
				return Reply.paged(result, req.intParam("pageNo", 1), req.intParam("pageSize", 0));
			}
		});
	}

	/** 科室列表的一行 DeptBean */
	private static JSONObject deptItem(Request req, JSONObject d) throws Exception {
		JSONObject item = new JSONObject();
		item.put("tid", d.getString("tid"));
		item.put("deptName", d.getString("deptName"));
		item.put("deptCode", d.getString("deptCode"));
		item.put("deptType", d.optInt("deptType"));
		item.put("deptPinyin", d.optString("deptPinyin"));
		item.put("deptLog", BookingData.url(req, d.optString("deptLog")));
		return item;
	}

	/** 搜索结果的科室 RepDeptBean */
	private static JSONObject repDept(Request req, JSONObject d) throws Exception {
		JSONObject item = new JSONObject();
		item.put("tid", d.getString("tid"));
		item.put("deptCode", d.getString("deptCode"));
		item.put("deptName", d.getString("deptName"));
		item.put("deptLog", BookingData.url(req, d.optString("deptLog")));
		return item;
	}

	/** 医生 DocBean；reserveStatus "1" 表示以后几天的号都约满了 */
	static JSONObject docItem(Request req, JSONObject d) throws Exception {
		String hospitalCode = d.getString("hospitalCode");
		JSONObject dept = BookingData.dept(req.state(), hospitalCode, d.getString("deptCode"));
		JSONObject branch = BookingData.branch(req.state(), hospitalCode);
		JSONObject item = new JSONObject();
		item.put("tid", d.getString("tid"));
		item.put("doctorCode", d.getString("doctorCode"));
		item.put("displayName", d.getString("displayName"));
		item.put("levelName", d.getString("levelName"));
		item.put("adept", d.optString("adept"));
		item.put("descrip", d.optString("descrip"));
		item.put("workTime", week(req, hospitalCode, d.getString("deptCode"), d.getString("doctorCode")));
		item.put("workUnit", (branch == null ? "" : branch.getString("simplicityName") + " ")
				+ (dept == null ? "" : dept.optString("floor")));
		item.put("doctorPrice", d.getString("doctorPrice"));
		item.put("doctorPriceStr", BookingData.priceStr(Double.parseDouble(d.getString("doctorPrice"))));
		item.put("portrait", BookingData.url(req, d.optString("portrait")));
		item.put("gender", d.optInt("gender", 2));
		item.put("reserveStatus", hasFreePlace(req, hospitalCode, d.getString("deptCode"), d.getString("doctorCode")) ? "0" : "1");
		if (dept != null) {
			item.put("reserveDeptName", dept.getString("deptName"));
			item.put("reserveDeptCode", dept.getString("deptCode"));
			item.put("reserveDeptTid", dept.getString("tid"));
		}
		return item;
	}

	private static List<JSONObject> searchDepts(Request req, String hosCode, String name) throws Exception {
		List<JSONObject> result = new ArrayList<JSONObject>();
		if (name.length() == 0)
			return result;
		JSONArray depts = req.state().getJSONArray("depts");
		for (int i = 0; i < depts.length(); i++) {
			JSONObject d = depts.getJSONObject(i);
			if (!d.getString("hospitalCode").equals(hosCode) || d.optString("parentId").length() == 0)
				continue;
			if (d.getString("deptName").contains(name) || d.optString("deptPinyin").contains(name.toLowerCase()))
				result.add(d);
		}
		return result;
	}

	private static List<JSONObject> searchDoctors(Request req, String hosCode, String name) throws Exception {
		List<JSONObject> result = new ArrayList<JSONObject>();
		if (name.length() == 0)
			return result;
		JSONArray doctors = req.state().getJSONArray("doctors");
		for (int i = 0; i < doctors.length(); i++) {
			JSONObject d = doctors.getJSONObject(i);
			if (!d.getString("hospitalCode").equals(hosCode))
				continue;
			JSONObject dept = BookingData.dept(req.state(), hosCode, d.getString("deptCode"));
			if (d.getString("displayName").contains(name) || d.optString("adept").contains(name)
					|| (dept != null && dept.getString("deptName").contains(name)))
				result.add(d);
		}
		return result;
	}

	/** 出诊的星期（今天及以后有号源的日子），如 "周一,周三" */
	private static String week(Request req, String hospitalCode, String deptCode, String doctorCode) throws Exception {
		String today = BookingData.date(0);
		boolean[] days = new boolean[7];
		for (JSONObject s : BookingData.slots(req.state(), hospitalCode, deptCode, doctorCode)) {
			if (s.getString("date").compareTo(today) >= 0 && !s.getBoolean("stopped")) {
				String w = BookingData.week(s.getString("date"));
				for (int i = 0; i < 7; i++) {
					if (BookingData.WEEKS[i].equals(w))
						days[i] = true;
				}
			}
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i <= 7; i++) {
			if (days[i % 7])
				sb.append(sb.length() > 0 ? "," : "").append(BookingData.WEEKS[i % 7]);
		}
		return sb.toString();
	}

	private static boolean hasFreePlace(Request req, String hospitalCode, String deptCode, String doctorCode)
			throws Exception {
		long now = System.currentTimeMillis();
		for (JSONObject s : BookingData.slots(req.state(), hospitalCode, deptCode, doctorCode)) {
			if (!s.getBoolean("stopped") && BookingData.start(s) > now && BookingData.free(req, s) > 0)
				return true;
		}
		return false;
	}

	// ---------------------------------------------------------------- 号源、复诊

	private static void registerResources(HospitalServer server) {

		// 号源：按天列出（今天及以后），每天 status 1 可约 / 2 停诊 / 3 约满；
		// 可约的天只列还有号的时段。appotType 1 时 deptCode 为医生编码（不是医生编码时按科室）
		server.handle("findResources", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				String hospitalCode = req.param("institutionCode", "");
				String code = req.param("deptCode", "");
				List<JSONObject> slots;
				JSONObject doc = BookingData.doctor(req.state(), hospitalCode, code);
				if ("1".equals(req.param("appotType")) && doc != null)
					slots = BookingData.slots(req.state(), hospitalCode, null, code);
				else
					slots = BookingData.slots(req.state(), hospitalCode, code, "");

				long now = System.currentTimeMillis();
				Map<String, List<JSONObject>> byDay = new LinkedHashMap<String, List<JSONObject>>();
				for (JSONObject s : slots) {
					if (BookingData.start(s) <= now)
						continue;
					List<JSONObject> day = byDay.get(s.getString("date"));
					if (day == null) {
						day = new ArrayList<JSONObject>();
						byDay.put(s.getString("date"), day);
					}
					day.add(s);
				}
				JSONArray result = new JSONArray();
				for (Map.Entry<String, List<JSONObject>> e : byDay.entrySet()) {
					List<JSONObject> day = e.getValue();
					boolean stopped = true;
					List<JSONObject> open = new ArrayList<JSONObject>();
					for (JSONObject s : day) {
						if (!s.getBoolean("stopped")) {
							stopped = false;
							if (BookingData.free(req, s) > 0)
								open.add(s);
						}
					}
					int status = stopped ? 2 : open.isEmpty() ? 3 : 1;
					JSONArray times = new JSONArray();
					for (JSONObject s : status == 1 ? open : day) {
						JSONObject t = new JSONObject();
						t.put("bookDate", s.getString("date") + " " + s.getString("startTime") + ":00");
						t.put("startTime", s.getString("date") + " " + s.getString("startTime") + ":00");
						t.put("endTime", s.getString("date") + " " + s.getString("endTime") + ":00");
						t.put("week", BookingData.week(s.getString("date")));
						times.put(t);
					}
					JSONObject item = new JSONObject();
					item.put("bookDate", e.getKey());
					item.put("status", status);
					item.put("outpatientTime", day.get(0).getString("startTime") + "-" + day.get(day.size() - 1).getString("endTime"));
					item.put("appResourceList", times);
					result.put(item);
				}
				return Reply.ok(result).page(1, 0, result.length());
			}
		});

		// 复诊：本人以前预约过的科室、医生（每个科室或医生一行，最近的在前）
		server.handle("getVisits", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				List<JSONObject> mine = BookingData.held(req, user.getString("tid"), req.param("institutionCode", ""));
				List<String> seen = new ArrayList<String>();
				JSONArray result = new JSONArray();
				for (JSONObject b : mine) {
					String key = b.getString("hospitalCode") + "/" + b.getString("deptCode") + "/" + b.getString("doctorCode");
					if (seen.contains(key))
						continue;
					seen.add(key);
					result.put(visitItem(req, b));
				}
				return Reply.ok(result);
			}
		});
	}

	/** 复诊列表的一行 DeptBean */
	private static JSONObject visitItem(Request req, JSONObject b) throws Exception {
		String hospitalCode = b.getString("hospitalCode");
		JSONObject dept = BookingData.dept(req.state(), hospitalCode, b.getString("deptCode"));
		JSONObject doc = b.getString("doctorCode").length() > 0
				? BookingData.doctor(req.state(), hospitalCode, b.getString("doctorCode")) : null;
		JSONObject branch = BookingData.branch(req.state(), hospitalCode);
		double price = BookingData.price(req.state(), hospitalCode, b.getString("deptCode"), b.getString("doctorCode"));
		JSONObject item = new JSONObject();
		item.put("tid", dept == null ? "" : dept.getString("tid"));
		item.put("deptName", dept == null ? "" : dept.getString("deptName"));
		item.put("deptCode", b.getString("deptCode"));
		if (doc != null) {
			item.put("doctorName", doc.getString("displayName"));
			item.put("doctorCode", doc.getString("doctorCode"));
		}
		item.put("visitInfo", (branch == null ? "" : branch.getString("simplicityName") + " ")
				+ (dept == null ? "" : dept.optString("floor")));
		item.put("hosName", branch == null ? "" : branch.getString("simplicityName"));
		item.put("hosCode", hospitalCode);
		item.put("title", doc != null ? "专家门诊" : "普通门诊");
		item.put("price", price);
		item.put("priceStr", BookingData.priceStr(price));
		item.put("gopcPrice", String.valueOf(price));
		item.put("gopcPriceStr", BookingData.priceStr(price));
		item.put("reserveType", doc != null ? 1 : 0);
		item.put("visitTime", BookingData.start(b));
		return item;
	}

	// ---------------------------------------------------------------- 预约和支付

	private static void registerOrders(HospitalServer server) {

		// 到院支付：占号，data 为订单号
		server.handle("offlinePay", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				Object booking = book(req, user, false);
				if (booking instanceof Reply)
					return (Reply) booking;
				return Reply.ok(((JSONObject) booking).getString("tid"), "预约成功");
			}
		});

		// 网上支付：锁号，生成待支付的订单
		server.handle("onlinePay", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				Object booking = book(req, user, true);
				if (booking instanceof Reply)
					return (Reply) booking;
				return Reply.ok(orderInfo((JSONObject) booking), "锁号成功，请在15分钟内完成支付");
			}
		});

		// 支付渠道列表（支付画面的 GetPayListUtil，不带 token，回答不加密）：data 为 [{channelCode, channelName}]
		server.handle("getPayList", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				JSONArray channels = BookingData.table(req, "payChannels");
				JSONArray result = new JSONArray();
				for (int i = 0; i < channels.length(); i++) {
					JSONObject c = channels.getJSONObject(i);
					result.put(new JSONObject().put("channelCode", c.getString("channelCode"))
							.put("channelName", c.getString("channelName")));
				}
				return Reply.ok(result);
			}
		});

		// 取支付平台交易号：orderSd 为 onlinePay 的订单号，channelCode 为 Keys 里的渠道
		server.handle("getOnlinePayTradeNo", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				String channelCode = req.param("channelCode", "");
				JSONObject channel = BookingData.find(BookingData.table(req, "payChannels"), "channelCode", channelCode);
				if (channel == null)
					return Reply.fail("不支持该支付方式");
				JSONObject b = BookingData.userBooking(req, user.getString("tid"), "tid", req.param("orderSd", ""));
				if (b == null)
					return Reply.fail("没有该订单");
				if ("paid".equals(b.getString("state")))
					return Reply.fail("该订单已支付");
				if (!"locked".equals(b.getString("state")))
					return Reply.fail("订单已失效，请重新预约");
				JSONArray trades = BookingData.table(req, "trades");
				JSONObject trade = new JSONObject();
				trade.put("tid", BookingData.nextTid(trades, "tid", "TR"));
				trade.put("orderTid", b.getString("tid"));
				trade.put("channelCode", channelCode);
				trade.put("amount", b.getDouble("price"));
				trade.put("payStatus", 1);
				trade.put("createTime", System.currentTimeMillis());
				trades.put(trade);
				HospitalServer.log("trade " + trade.getString("tid") + " (" + channelCode + ") for order " + b.getString("tid"));
				return Reply.ok(tradeInfo(req, trade, b, channel));
			}
		});

		// 支付完成：tid 为交易号，订单记为已支付
		server.handle("payFinish", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				JSONObject trade = BookingData.find(BookingData.table(req, "trades"), "tid", req.param("tid", ""));
				JSONObject b = trade == null ? null
						: BookingData.userBooking(req, user.getString("tid"), "tid", trade.getString("orderTid"));
				if (b == null)
					return Reply.fail("没有该交易");
				if ("paid".equals(b.getString("state")))
					return Reply.ok(new JSONObject(), "已支付");
				if (!"locked".equals(b.getString("state")))
					return Reply.fail("订单已失效，请重新预约");
				b.put("state", "paid");
				b.put("payTime", System.currentTimeMillis());
				trade.put("payStatus", 2);
				HospitalServer.log("order " + b.getString("tid") + " paid by trade " + trade.getString("tid"));
				return Reply.ok(new JSONObject(), "支付成功");
			}
		});
	}

	/**
	 * 预约一个号：mhReserveDoctortsCode 不为空时为医生号，否则为 mhReserveDeptCode 的科室号；
	 * workTime 为号源时段的开始 "yyyy-MM-dd HH:mm:ss"（只有日期时取当天第一个有号的时段）。
	 * 返回新的预约，或失败的回答。调用的接口要登录。
	 */
	private static Object book(Request req, JSONObject user, boolean online) throws Exception {
		String hospitalCode = req.param("mhLoginBranchCourtsCode", "");
		String deptCode = req.param("mhReserveDeptCode", "");
		String doctorCode = req.param("mhReserveDoctortsCode", "");
		String workTime = req.param("workTime", "");
		if (BookingData.branch(req.state(), hospitalCode) == null)
			return Reply.fail("没有该院区");
		if (doctorCode.length() > 0 && BookingData.doctor(req.state(), hospitalCode, doctorCode) == null)
			return Reply.fail("没有该医生");
		if (doctorCode.length() > 0 && deptCode.length() == 0)
			deptCode = BookingData.doctor(req.state(), hospitalCode, doctorCode).getString("deptCode");
		if (BookingData.dept(req.state(), hospitalCode, deptCode) == null)
			return Reply.fail("没有该科室");
		if (online && req.param("usersCard", "").length() == 0)
			return Reply.fail("请选择就诊卡");

		JSONObject slot = doctorCode.length() > 0 ? slotAt(req, hospitalCode, null, doctorCode, workTime)
				: slotAt(req, hospitalCode, deptCode, "", workTime);
		if (slot == null)
			return Reply.fail("没有该时段的号源");
		if (slot.getBoolean("stopped"))
			return Reply.fail("该时段已停诊，请选择其他时间");
		if (BookingData.start(slot) <= System.currentTimeMillis())
			return Reply.fail("该时段已过，请选择其他时间");
		if (BookingData.free(req, slot) <= 0)
			return Reply.fail("该时段的号已约满，请选择其他时间");

		JSONArray bookings = BookingData.bookings(req);
		JSONObject b = new JSONObject();
		b.put("tid", BookingData.nextTid(bookings, "tid", "BK"));
		b.put("cureNo", BookingData.nextTid(bookings, "cureNo", "GH"));
		b.put("userTid", user.getString("tid"));
		b.put("doctorCode", doctorCode);
		BookingData.fillFromSlot(req.state(), b, slot);
		b.put("queueNo", BookingData.nextQueueNo(bookings, b, bookings.length()));
		b.put("diagnosisType", req.intParam("diagnosisType", 0));
		b.put("reserveType", doctorCode.length() > 0 ? 1 : 0);
		b.put("payType", online ? 1 : 2);
		long now = System.currentTimeMillis();
		if (online) {
			b.put("state", "locked");
			b.put("lockBegin", now);
			b.put("lockEnd", now + BookingData.LOCK_MS);
			b.put("lockKey", HospitalServer.randomString(8));
			b.put("usersCard", req.param("usersCard", ""));
			b.put("cardType", req.param("cardType", "1"));
		} else {
			b.put("state", "booked");
		}
		b.put("triage", req.param("triage", ""));
		b.put("doctorSay", req.param("doctorSay", ""));
		b.put("mhReserveTid", req.param("mhReserveTid", ""));
		b.put("outpatientTime", req.param("outpatientTime", ""));
		b.put("guideDeleted", false);
		b.put("createTime", now);
		bookings.put(b);
		HospitalServer.log("booking " + b.getString("tid") + " (" + b.getString("state") + ") user " + user.getString("tid")
				+ " slot " + slot.getString("tid") + " queue " + b.getInt("queueNo"));
		return b;
	}

	/** 该时间的号源：开始时间相同的，只有日期时为当天第一个还有号的 */
	private static JSONObject slotAt(Request req, String hospitalCode, String deptCode, String doctorCode, String workTime)
			throws Exception {
		List<JSONObject> slots = BookingData.slots(req.state(), hospitalCode, deptCode, doctorCode);
		if (workTime.length() == 10) {
			JSONObject first = null;
			for (JSONObject s : slots) {
				if (!s.getString("date").equals(workTime))
					continue;
				if (first == null)
					first = s;
				if (!s.getBoolean("stopped") && BookingData.free(req, s) > 0)
					return s;
			}
			return first;
		}
		for (JSONObject s : slots) {
			String start = s.getString("date") + " " + s.getString("startTime");
			if (workTime.startsWith(start))
				return s;
		}
		return null;
	}

	/** 网上支付的订单 RepOnlinePayInforBean */
	private static JSONObject orderInfo(JSONObject b) throws Exception {
		String pattern = "yyyy-MM-dd HH:mm:ss";
		JSONObject data = new JSONObject();
		data.put("tid", b.getString("tid"));
		data.put("orderNo", b.getString("tid"));
		data.put("cureNumber", b.getString("cureNo"));
		data.put("reserveSerialNumber", b.getString("slotTid"));
		data.put("reserveNumber", String.valueOf(b.getInt("queueNo")));
		data.put("reserveNo", String.valueOf(b.getInt("queueNo")));
		data.put("lockNoKey", b.getString("lockKey"));
		data.put("lockNoBeginTime", BookingData.format(b.getLong("lockBegin"), pattern));
		data.put("lockNoEndTime", BookingData.format(b.getLong("lockEnd"), pattern));
		data.put("mhLoginUsersTid", b.getString("userTid"));
		data.put("mhLoginBranchCourtsCode", b.getString("hospitalCode"));
		data.put("mhReserveDeptCode", b.getString("deptCode"));
		if (b.getString("doctorCode").length() > 0)
			data.put("mhReserveDoctortsCode", b.getString("doctorCode"));
		data.put("workTime", b.getString("date") + " " + b.getString("startTime") + ":00");
		data.put("reservePrice", b.getDouble("price"));
		data.put("state", "1");
		data.put("diagnosisType", b.getInt("diagnosisType"));
		data.put("payType", b.getInt("payType"));
		data.put("reserveResourceLevel", b.getInt("reserveType"));
		data.put("triage", b.optString("triage"));
		data.put("doctorSay", b.optString("doctorSay"));
		return data;
	}

	/** 交易 RepOnlinePayTradeNoBean：支付宝用 paySD（商户订单号），微信用 responseMap，银联用 channelSD（tn） */
	private static JSONObject tradeInfo(Request req, JSONObject trade, JSONObject b, JSONObject channel)
			throws Exception {
		String tid = trade.getString("tid");
		JSONObject dept = BookingData.dept(req.state(), b.getString("hospitalCode"), b.getString("deptCode"));
		JSONObject data = new JSONObject();
		data.put("tid", tid);
		data.put("channelCode", trade.getString("channelCode"));
		data.put("orderSD", b.getString("tid"));
		data.put("payStatus", trade.getInt("payStatus"));
		data.put("txnAmt", String.valueOf(Math.round(b.getDouble("price") * 100)));
		data.put("tradeContent", "挂号费-" + (dept == null ? b.getString("deptCode") : dept.getString("deptName")));
		data.put("createTime", String.valueOf(trade.getLong("createTime")));
		String code = trade.getString("channelCode");
		if ("zhifubao".equals(code)) {
			data.put("paySD", tid);
		} else if ("weixinzhifu".equals(code)) {
			String timestamp = String.valueOf(trade.getLong("createTime") / 1000);
			String nonce = HospitalServer.randomString(16);
			JSONObject map = new JSONObject();
			map.put("appid", channel.optString("appId"));
			map.put("partnerid", channel.optString("partnerId"));
			map.put("prepayid", "wx" + tid);
			map.put("noncestr", nonce);
			map.put("timestamp", timestamp);
			map.put("sign", HospitalServer.md5(channel.optString("appId") + nonce + "wx" + tid + timestamp).toUpperCase());
			data.put("responseMap", map.toString());
			data.put("appId", channel.optString("appId"));
		} else {
			data.put("channelSD", String.valueOf(trade.getLong("createTime")) + tid.substring(2));
		}
		return data;
	}
}
