// 医院服务端替身（stub.server.HospitalServer）的一部分：住院和病房的接口。
package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 住院：入院登记、病区、住院信息、出院小结、住院须知，病房列表、详情和预定。
 * 住院（种子 stays）按住院记录的就诊号 visitingNo 和身份证号存放；roomTid 为该次住院预定/入住的病房（种子 wards），
 * dischargeAbstract 有值表示已出院。未出院的住院占着病房的床位，床位（hospitalBedCount）占满的病房不能再预定。
 * 预定、更换房间的请求不带就诊号，按本人最近一次未出院的住院处理。
 */
final class RecordStays {

	private RecordStays() {
	}

	static void register(HospitalServer server) {

		// 入院登记：患者、预交金、入院日期、科室、诊断和已预定的病房
		server.handle("inpatient/entryHisRegisterDetail", new StayHandler() {
			@Override
			Reply handle(Request req, JSONObject user, JSONObject stay) throws Exception {
				JSONObject data = new JSONObject();
				RecordActions.putPatient(data, user);
				double price = stay.optDouble("price", 0);
				data.put("price", price);
				data.put("priceStr", RecordActions.money(price));
				putStay(data, stay);
				if (stay.has("admittingDate"))
					data.put("admittingDate", stay.getLong("admittingDate"));
				JSONObject room = room(req, stay.optString("roomTid"));
				if (room != null)
					data.put("wardInfo", roomBean(req, room));
				return Reply.ok(data);
			}
		});

		// 进入病区：患者、住院号、科室、病房，主管医生和住院医生
		server.handle("inpatient/entryArea", new StayHandler() {
			@Override
			Reply handle(Request req, JSONObject user, JSONObject stay) throws Exception {
				JSONObject data = new JSONObject();
				RecordActions.putPatient(data, user);
				putStay(data, stay);
				// 还没住进病区时入院时间取入院登记的时间
				if (!stay.has("hospitalizedDate") && stay.has("admittingDate"))
					data.put("hospitalizedDate", stay.getLong("admittingDate"));
				JSONObject room = room(req, stay.optString("roomTid"));
				if (room != null)
					data.put("wardInfo", roomBean(req, room));
				JSONObject primary = doctor(req, stay, "primaryDoctorCode");
				if (primary != null)
					data.put("primary", primary);
				JSONObject resident = doctor(req, stay, "residentDoctorCode");
				if (resident != null)
					data.put("resident", resident);
				return Reply.ok(data);
			}
		});

		// 住院信息：患者、诊断和医嘱
		server.handle("inpatient/entryHisDetail", new StayHandler() {
			@Override
			Reply handle(Request req, JSONObject user, JSONObject stay) throws Exception {
				JSONObject data = new JSONObject();
				RecordActions.putPatient(data, user);
				data.put("diagnose", stay.optString("diagnose"));
				data.put("doctorAdvice", stay.optString("doctorAdvice"));
				return Reply.ok(data);
			}
		});

		// 出院小结：未出院时失败
		server.handle("inpatient/leaveHisResult", new StayHandler() {
			@Override
			Reply handle(Request req, JSONObject user, JSONObject stay) throws Exception {
				if (stay.optString("dischargeAbstract").length() == 0)
					return Reply.fail("尚未出院，暂无出院小结");
				JSONObject data = new JSONObject();
				RecordActions.putPatient(data, user);
				data.put("dischargeAbstract", stay.getString("dischargeAbstract"));
				return Reply.ok(data);
			}
		});

		// 住院须知：该院区的 HTML 文本
		server.handle("inpatient/entryHisNotice", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				String notice = req.state().getJSONObject("inpatientNotices").optString(req.param("hospitalCode", ""));
				if (notice.length() == 0)
					return Reply.fail("该院区暂无住院须知");
				return Reply.ok(notice);
			}
		});

		// 病房列表：该院区、该等级（0 VIP，1 普通）还有空床的病房，不含本人已预定的
		server.handle("inpatient/roomList", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				JSONObject current = currentStay(req, user);
				String mine = current == null ? "" : current.optString("roomTid");
				String hospitalCode = req.param("hospitalCode", "");
				int level = req.intParam("wardLevel", 0);
				JSONArray rooms = new JSONArray();
				JSONArray wards = req.state().getJSONArray("wards");
				for (int i = 0; i < wards.length(); i++) {
					JSONObject w = wards.getJSONObject(i);
					if (!hospitalCode.equals(w.getString("hospitalCode")) || w.getInt("wardLevel") != level
							|| w.getString("tid").equals(mine) || freeBeds(req, w, null) <= 0)
						continue;
					JSONObject room = new JSONObject();
					room.put("tid", w.getString("tid"));
					room.put("wardLevel", w.getInt("wardLevel"));
					room.put("wardType", w.getInt("wardType"));
					room.put("logo", BookingData.url(req, w.optString("logo")));
					room.put("floor", w.optString("floor"));
					rooms.put(room);
				}
				return Reply.paged(rooms, req.intParam("pageNo", 1), req.intParam("pageSize", 0));
			}
		});

		// 病房详情
		server.handle("inpatient/roomDetail", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				JSONObject room = room(req, req.param("tid", ""));
				if (room == null)
					return Reply.fail("没有该病房");
				return Reply.ok(roomBean(req, room));
			}
		});

		// 预定房间：本人当前的住院还没有病房时预定 tid；床位已满的病房不能预定
		server.handle("inpatient/confirmChooseRoom", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				JSONObject stay = currentStay(req, user);
				if (stay == null)
					return Reply.fail(RecordActions.verifiedCard(user) == null ? RecordActions.NOT_VERIFIED : "没有待入院的住院登记");
				JSONObject room = room(req, req.param("tid", ""));
				if (room == null)
					return Reply.fail("请选择房间");
				String current = stay.optString("roomTid");
				if (current.equals(room.getString("tid")))
					return Reply.ok(new JSONObject(), "已预定该房间");
				if (current.length() > 0)
					return Reply.fail("您已预定房间，如需调整请更换房间");
				String refused = refuse(req, stay, room);
				if (refused != null)
					return Reply.fail(refused);
				stay.put("roomTid", room.getString("tid"));
				HospitalServer.log("room " + room.getString("tid") + " reserved for stay " + stay.getString("visitingNo"));
				return Reply.ok(new JSONObject(), "预定房间成功");
			}
		});

		// 更换房间：本人当前住院的预定从 tid（没有时为未预定）改到 newTid
		server.handle("inpatient/changeChooseRoom", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				JSONObject stay = currentStay(req, user);
				if (stay == null)
					return Reply.fail(RecordActions.verifiedCard(user) == null ? RecordActions.NOT_VERIFIED : "没有待入院的住院登记");
				String from = req.param("tid", "");
				if (!from.equals(stay.optString("roomTid")))
					return Reply.fail("原房间与您的预定不符");
				JSONObject room = room(req, req.param("newTid", ""));
				if (room == null)
					return Reply.fail("请选择新房间");
				if (room.getString("tid").equals(from))
					return Reply.fail("新房间与原房间相同");
				String refused = refuse(req, stay, room);
				if (refused != null)
					return Reply.fail(refused);
				stay.put("roomTid", room.getString("tid"));
				HospitalServer.log("stay " + stay.getString("visitingNo") + " moved from room " + from + " to " + room.getString("tid"));
				return Reply.ok(new JSONObject(), "更换房间成功");
			}
		});
	}

	/** 请求的就诊号对应的本人住院的接口：未登录、未实名认证或没有该住院时失败 */
	private abstract static class StayHandler extends UserHandler {
		@Override
		Reply handle(Request req, JSONObject user) throws Exception {
			JSONObject stay = stay(req, user);
			if (stay == null)
				return Reply.fail(RecordActions.verifiedCard(user) == null ? RecordActions.NOT_VERIFIED : "没有该住院记录");
			return handle(req, user, stay);
		}

		abstract Reply handle(Request req, JSONObject user, JSONObject stay) throws Exception;
	}

	/** 请求的就诊号对应的本人住院，没有（或未实名认证）时为 null */
	private static JSONObject stay(Request req, JSONObject user) throws Exception {
		String card = RecordActions.verifiedCard(user);
		if (card == null)
			return null;
		return RecordActions.find(req, "stays", "visitingNo", req.param("visitingNo", ""), card);
	}

	/** 本人最近一次（入院登记最晚的）未出院的住院，没有时为 null */
	private static JSONObject currentStay(Request req, JSONObject user) throws Exception {
		String card = RecordActions.verifiedCard(user);
		if (card == null)
			return null;
		for (JSONObject s : RecordActions.rowsOf(req, "stays", card, "admittingDate")) {
			if (s.optString("dischargeAbstract").length() == 0)
				return s;
		}
		return null;
	}

	/** 不能预定该病房的原因，可以时为 null */
	private static String refuse(Request req, JSONObject stay, JSONObject room) throws Exception {
		if (!room.getString("hospitalCode").equals(stay.getString("hospitalCode")))
			return "该房间不在您住院的院区";
		if (freeBeds(req, room, stay) <= 0)
			return "该房间已被预定";
		return null;
	}

	/** 病房的空床数：床位数减去预定了它的未出院住院（不算 except） */
	private static int freeBeds(Request req, JSONObject room, JSONObject except) throws Exception {
		int used = 0;
		JSONArray stays = req.state().getJSONArray("stays");
		for (int i = 0; i < stays.length(); i++) {
			JSONObject s = stays.getJSONObject(i);
			if (s != except && room.getString("tid").equals(s.optString("roomTid"))
					&& s.optString("dischargeAbstract").length() == 0)
				used++;
		}
		return room.getInt("hospitalBedCount") - used;
	}

	private static JSONObject room(Request req, String tid) throws Exception {
		return BookingData.find(req.state().getJSONArray("wards"), "tid", tid);
	}

	/** 病房详情（RepRoomBean），图片为完整地址 */
	private static JSONObject roomBean(Request req, JSONObject w) throws Exception {
		JSONObject room = new JSONObject();
		String[] names = {"tid", "wardName", "wardCode", "wardTypeName", "floor", "details", "hardwareFacilities", "hospitalCode"};
		for (String name : names) {
			room.put(name, w.optString(name));
		}
		room.put("wardLevel", w.getInt("wardLevel"));
		room.put("wardType", w.getInt("wardType"));
		room.put("price", w.getInt("price"));
		room.put("hospitalBedCount", w.getInt("hospitalBedCount"));
		room.put("logo", BookingData.url(req, w.optString("logo")));
		List<String> logos = new ArrayList<String>();
		JSONArray paths = w.optJSONArray("logos");
		for (int i = 0; paths != null && i < paths.length(); i++) {
			logos.add(BookingData.url(req, paths.getString(i)));
		}
		room.put("logos", new JSONArray(logos));
		return room;
	}

	/** 住院的医生（预约部分种子 doctors 里该院区的，点击看医生详情），没有时为 null */
	private static JSONObject doctor(Request req, JSONObject stay, String field) throws Exception {
		JSONObject d = BookingData.doctor(req.state(), stay.getString("hospitalCode"), stay.optString(field));
		if (d == null)
			return null;
		JSONObject doc = new JSONObject();
		doc.put("tid", d.getString("tid"));
		doc.put("doctorCode", d.getString("doctorCode"));
		doc.put("displayName", d.optString("displayName"));
		doc.put("levelName", d.optString("levelName"));
		doc.put("portrait", BookingData.url(req, d.optString("portrait")));
		return doc;
	}

	/** 住院号、入院和确诊日期、科室、诊断 */
	private static void putStay(JSONObject data, JSONObject stay) throws Exception {
		data.put("hospitalizedNo", stay.optString("hospitalizedNo"));
		if (stay.has("hospitalizedDate"))
			data.put("hospitalizedDate", stay.getLong("hospitalizedDate"));
		if (stay.has("diagnoseDate"))
			data.put("diagnoseDate", stay.getLong("diagnoseDate"));
		data.put("deptName", stay.optString("deptName"));
		data.put("ad", stay.optString("ad"));
	}
}
