// 医院服务端替身（stub.server.HospitalServer）的一部分：就诊指引、候诊排队和就诊评价的接口。
package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 门诊就诊指引（由本人的预约生成，步骤随预约状态变）、候诊排队、关闭指引，就诊评价。
 * 状态：evaluations（评价 {tid, cureNo, userTid, hospitalCode, cardNo, content, datas, createTime}）；
 * 评价模板在种子 evaluateTemplates。
 */
final class BookingGuides {

	private BookingGuides() {
	}

	static void register(HospitalServer server) {

		// 指引卡片：本人在该院区没取消、没关闭的预约，以后的在前
		server.handle("findGuides", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				JSONArray result = new JSONArray();
				for (JSONObject b : BookingData.held(req, user.getString("tid"), req.param("hospitalCode", ""))) {
					if (!b.optBoolean("guideDeleted"))
						result.put(guide(req, b));
				}
				return Reply.ok(result);
			}
		});

		// 候诊排队：本人该科室、该医生（科室号为空）最近一个已挂号（到院支付或已支付）的预约，
		// 同科室同一天排在前面、还没看的人数
		server.handle("queryPatWait", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				String hospitalCode = req.param("institutionCode", "");
				String today = BookingData.date(0);
				JSONArray bookings = BookingData.bookings(req);
				JSONObject mine = null;
				for (int i = 0; i < bookings.length(); i++) {
					JSONObject b = bookings.getJSONObject(i);
					if (user.getString("tid").equals(b.optString("userTid")) && waiting(b) && b.getString("date").compareTo(today) >= 0
							&& (hospitalCode.length() == 0 || hospitalCode.equals(b.getString("hospitalCode")))
							&& req.param("deptCode", "").equals(b.getString("deptCode"))
							&& req.param("doctorCode", "").equals(b.getString("doctorCode"))
							&& (mine == null || order(b).compareTo(order(mine)) < 0))
						mine = b;
				}
				if (mine == null)
					return Reply.fail("您当前没有候诊的预约");
				int before = 0;
				for (int i = 0; i < bookings.length(); i++) {
					JSONObject b = bookings.getJSONObject(i);
					if (b != mine && waiting(b) && b.getString("hospitalCode").equals(mine.getString("hospitalCode"))
							&& b.getString("deptCode").equals(mine.getString("deptCode"))
							&& b.getString("date").equals(mine.getString("date")) && order(b).compareTo(order(mine)) < 0)
						before++;
				}
				JSONObject data = new JSONObject();
				data.put("patWaitMsg", "前面还有<" + before + ">人候诊");
				data.put("patWaitCount", String.valueOf(before));
				data.put("waitDiagnTime", String.valueOf(before * 10));
				data.put("dealStatus", before == 0 ? "1" : "0");
				return Reply.ok(data);
			}
		});

		// 关闭指引：本人的该就诊号不再出指引
		server.handle("delGuide", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				JSONObject b = BookingData.userBooking(req, user.getString("tid"), "cureNo", req.param("cureNo", ""));
				if (b == null || b.optBoolean("guideDeleted"))
					return Reply.fail("没有该就诊指引");
				b.put("guideDeleted", true);
				return Reply.ok(new JSONObject(), "删除成功");
			}
		});

		// 评价表：模板；评价过的不能再评
		server.handle("findEvaluates", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				String cureNo = req.param("cureNo", "");
				if (BookingData.userBooking(req, user.getString("tid"), "cureNo", cureNo) == null)
					return Reply.fail("没有该就诊记录");
				if (evaluated(req, cureNo))
					return Reply.fail("不能重复评价");
				JSONObject template = req.state().getJSONObject("evaluateTemplates");
				JSONObject data = new JSONObject();
				data.put("allChecks", new JSONArray(template.getJSONArray("allChecks").toString()));
				data.put("taskList", new JSONArray(template.getJSONArray("taskList").toString()));
				return Reply.ok(data);
			}
		});

		// 提交评价：每次就诊一次
		server.handle("submitEvaluate", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				String cureNo = req.param("cureNo", "");
				JSONObject b = BookingData.userBooking(req, user.getString("tid"), "cureNo", cureNo);
				if (b == null)
					return Reply.fail("没有该就诊记录");
				if (evaluated(req, cureNo))
					return Reply.fail("不能重复评价");
				JSONArray rows = BookingData.table(req, "evaluations");
				JSONObject row = new JSONObject();
				row.put("tid", BookingData.nextTid(rows, "tid", "EV"));
				row.put("cureNo", cureNo);
				row.put("userTid", user.getString("tid"));
				row.put("hospitalCode", req.param("hospitalCode", b.getString("hospitalCode")));
				row.put("cardNo", req.param("cardNo", ""));
				row.put("content", req.param("content", ""));
				row.put("datas", req.param("datas", ""));
				row.put("createTime", System.currentTimeMillis());
				rows.put(row);
				return Reply.ok(new JSONObject(), "评价成功");
			}
		});
	}

	/** 已挂号等着看的：到院支付或已支付 */
	private static boolean waiting(JSONObject b) {
		return "booked".equals(b.optString("state")) || "paid".equals(b.optString("state"));
	}

	/** 排队先后：日期、时段、序号 */
	private static String order(JSONObject b) throws Exception {
		return b.getString("date") + b.getString("startTime") + String.format("%05d", b.optInt("queueNo"));
	}

	private static boolean evaluated(Request req, String cureNo) throws Exception {
		return BookingData.find(req.state().optJSONArray("evaluations"), "cureNo", cureNo) != null;
	}

	/** 一张指引卡片 GuideBean */
	private static JSONObject guide(Request req, JSONObject b) throws Exception {
		String hospitalCode = b.getString("hospitalCode");
		JSONObject dept = BookingData.dept(req.state(), hospitalCode, b.getString("deptCode"));
		JSONObject doc = b.getString("doctorCode").length() > 0
				? BookingData.doctor(req.state(), hospitalCode, b.getString("doctorCode")) : null;
		String state = b.getString("state");
		String cardNo = b.optString("usersCard");
		if (cardNo.length() == 0) {
			JSONObject card = AccountProfile.defaultCard(req, b.getString("userTid"));
			cardNo = card == null ? "" : card.getString("cardNo");
		}
		if (cardNo.length() == 0) {
			JSONObject user = BookingData.user(req, b.getString("userTid"));
			cardNo = user == null ? "" : user.optString("cardNo");
		}
		JSONObject g = new JSONObject();
		g.put("cureNo", b.getString("cureNo"));
		g.put("cardNo", cardNo);
		g.put("cardType", b.optString("cardType", "1"));
		g.put("deptCode", b.getString("deptCode"));
		g.put("deptName", dept == null ? "" : dept.getString("deptName"));
		g.put("doctorCode", b.getString("doctorCode"));
		g.put("doctorName", doc == null ? "" : doc.getString("displayName"));
		g.put("portrait", doc == null ? "" : BookingData.url(req, doc.optString("portrait")));
		g.put("hint", "locked".equals(state) ? "待支付" : "booked".equals(state) ? "到院支付"
				: "paid".equals(state) ? "已挂号" : "已就诊");
		g.put("visitsType", b.optInt("diagnosisType") + 1);
		g.put("evaluateStatus", evaluated(req, b.getString("cureNo")) ? "1" : "0");
		g.put("cureDate", BookingData.start(b));
		g.put("visitList", steps(b, dept));
		return g;
	}

	/** 指引步骤 GuideItemBean：预约、挂号缴费、签到、候诊排队、就诊结束 */
	private static JSONArray steps(JSONObject b, JSONObject dept) throws Exception {
		String state = b.getString("state");
		double price = b.getDouble("price");
		String yuan = BookingData.priceStr(price) + "元";
		String floor = dept == null ? "分诊台" : dept.optString("floor");
		int payStatus = "paid".equals(state) || "seen".equals(state) ? 2 : 1;
		String when = b.getString("date") + " " + b.getString("startTime") + "-" + b.getString("endTime");
		JSONArray steps = new JSONArray();
		if ("locked".equals(state)) {
			steps.put(step(b, steps, "YY", "已为您锁定<" + when + ">的号，请在<"
					+ BookingData.format(b.getLong("lockEnd"), "HH:mm") + ">前完成支付", payStatus, price, "挂号费"));
			return steps;
		}
		steps.put(step(b, steps, "YY", "预约成功：<" + when + ">，就诊序号<" + b.getInt("queueNo") + ">", payStatus, 0, "预约"));
		if ("booked".equals(state))
			steps.put(step(b, steps, "GH", "请于就诊当日到门诊一楼挂号收费窗口缴纳挂号费<" + yuan + ">", payStatus, price, "挂号费"));
		else
			steps.put(step(b, steps, "GH", "挂号成功，已支付挂号费<" + yuan + ">", payStatus, price, "挂号费"));
		if ("seen".equals(state)) {
			steps.put(step(b, steps, "JZZ", "本次就诊已结束，欢迎对<本次就诊>进行评价", payStatus, 0, "就诊"));
		} else {
			steps.put(step(b, steps, "QD", "就诊当日请到<" + floor + ">分诊台签到", payStatus, 0, "签到"));
			steps.put(step(b, steps, "HZPD", "签到后请在诊室外候诊，点击下方按钮查看前面还有多少人", payStatus, 0, "候诊排队"));
		}
		return steps;
	}

	private static JSONObject step(JSONObject b, JSONArray steps, String type, String msg, int payStatus, double price,
			String name) throws Exception {
		JSONObject s = new JSONObject();
		s.put("guiDeType", type);
		s.put("guideMsg", msg);
		s.put("payStatus", payStatus);
		s.put("serialNo", b.getString("tid") + "-" + (steps.length() + 1));
		s.put("price", price);
		s.put("priceStr", BookingData.priceStr(price));
		s.put("taskDetailName", name);
		return s;
	}
}
