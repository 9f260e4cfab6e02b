// 医院服务端替身（stub.server.HospitalServer）的一部分：个人资料、实名认证、就诊卡、地区表和意见反馈的接口。
package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 账号部分：个人资料、实名信息与认证、就诊卡、地区表、意见反馈
 */
final class AccountProfile {

	/** 认证失败且不能再试（AuthentActivity 弹框后关闭）：还没有实名信息 */
	static final int AUTH_NO_INFO = 1134;
	/** 认证失败且不能再试：已经认证过 */
	static final int AUTH_DONE = 1135;

	private AccountProfile() {
	}

	static void register(HospitalServer server) {

		// ---------------------------------------------------------------- 资料

		// 个人资料
		server.handle("findUsers", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				return Reply.ok(AccountActions.profile(req, user));
			}
		});

		// 修改邮箱或地址（请求里带哪个改哪个）
		server.handle("editUser", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				if (req.param("email") != null)
					user.put("email", req.param("email"));
				if (req.param("address") != null)
					user.put("address", req.param("address"));
				return Reply.ok(new JSONObject(), "修改成功");
			}
		});

		// ---------------------------------------------------------------- 实名

		// 校验身份证号：有效且没有绑定在别的账号上
		server.handle("checkCardNo", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				String error = cardNoError(req, user, req.param("cardNo", ""));
				if (error != null)
					return Reply.fail(error);
				return Reply.ok(new JSONObject(), "身份证号可用");
			}
		});

		// 完善实名信息：身份证号、姓名、来源地（必填）、地址；authState 为 1（待认证）
		server.handle("updatePerson", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				String cardNo = req.param("cardNo", "").toUpperCase();
				String error = cardNoError(req, user, cardNo);
				if (error != null)
					return Reply.fail(error);
				if (req.param("displayName", "").length() == 0)
					return Reply.fail("请输入姓名");
				if (req.param("fromCity", "").length() == 0)
					return Reply.fail("请选择来源地");
				user.put("cardNo", cardNo);
				user.put("displayName", req.param("displayName"));
				user.put("fromCity", req.param("fromCity"));
				user.put("address", req.param("address", user.optString("address")));
				user.put("authState", 1);
				HospitalServer.log("real-name info of " + user.getString("userName") + ": " + cardNo);
				return Reply.ok(AccountActions.profile(req, user), "保存成功");
			}
		});

		// 实名认证：本人手机号的 AUTH 验证码，通过后 authState 为 2
		server.handle("authentInfo", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				if (user.optString("cardNo").length() == 0 || user.optString("displayName").length() == 0)
					return Reply.fail(AUTH_NO_INFO, "您还没有完善实名信息，请先填写身份证号和姓名");
				if (user.optInt("authState") == 2)
					return Reply.fail(AUTH_DONE, "您已通过认证，无需重复认证");
				String phone = user.getString("userName");
				String error = AccountActions.checkCode(req, phone, "AUTH", req.param("authCode", ""));
				if (error != null)
					return Reply.fail(error);
				AccountActions.removeCode(req, phone, "AUTH");
				user.put("authState", 2);
				user.put("userNameEditState", 0);
				HospitalServer.log("user authenticated: " + phone);
				return Reply.ok(new JSONObject(), "认证成功");
			}
		});

		// ---------------------------------------------------------------- 就诊卡

		// 本人的就诊卡
		server.handle("medicalCardList", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				JSONArray result = new JSONArray();
				JSONArray cards = cards(req);
				for (int i = 0; i < cards.length(); i++) {
					JSONObject card = cards.getJSONObject(i);
					if (user.getString("tid").equals(card.getString("userTid"))) {
						JSONObject item = new JSONObject();
						item.put("tid", card.getString("tid"));
						item.put("cardNo", card.getString("cardNo"));
						item.put("defaultCheck", card.getInt("defaultCheck"));
						result.put(item);
					}
				}
				return Reply.ok(result);
			}
		});

		// 添加就诊卡并设为常用（已有的卡直接设为常用；别人绑定的卡不能加）
		server.handle("addMedicalCard", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				String cardNo = req.param("cardNo", "");
				if (cardNo.length() == 0)
					return Reply.fail("请输入就诊卡号");
				JSONArray cards = cards(req);
				JSONObject card = BookingData.find(cards, "cardNo", cardNo);
				if (card != null && !user.getString("tid").equals(card.getString("userTid")))
					return Reply.fail("该就诊卡已被其他用户绑定");
				if (card == null) {
					card = new JSONObject();
					card.put("tid", BookingData.nextTid(cards, "tid", "MC"));
					card.put("userTid", user.getString("tid"));
					card.put("cardNo", cardNo);
					card.put("defaultCheck", 0);
					cards.put(card);
				}
				setDefault(req, card);
				return Reply.ok(new JSONObject(), "就诊卡添加成功");
			}
		});

		// 删除就诊卡；删的是常用卡时第一张剩下的卡成为常用卡
		server.handle("delMedicalCard", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				JSONArray cards = cards(req);
				int index = indexOf(cards, user, req.param("tid", ""));
				if (index < 0)
					return Reply.fail("就诊卡不存在");
				boolean wasDefault = cards.getJSONObject(index).getInt("defaultCheck") == 1;
				cards.remove(index);
				if (wasDefault) {
					for (int i = 0; i < cards.length(); i++) {
						if (user.getString("tid").equals(cards.getJSONObject(i).getString("userTid"))) {
							setDefault(req, cards.getJSONObject(i));
							break;
						}
					}
				}
				return Reply.ok(new JSONObject(), "就诊卡删除成功");
			}
		});

		// 设为常用就诊卡
		server.handle("medicalCardDefault", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				JSONArray cards = cards(req);
				int index = indexOf(cards, user, req.param("tid", ""));
				if (index < 0)
					return Reply.fail("就诊卡不存在");
				setDefault(req, cards.getJSONObject(index));
				return Reply.ok(new JSONObject(), "设置常用就诊卡成功");
			}
		});

		// ---------------------------------------------------------------- 地区、反馈

		// 地区表（选来源地）
		server.handle("findByProvince", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				return Reply.ok(BookingData.table(req, "regions"));
			}
		});

		// 意见反馈：记下内容和反馈人
		server.handle("feedBack", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				if (req.param("content", "").trim().length() == 0)
					return Reply.fail("请输入反馈内容");
				JSONArray rows = BookingData.table(req, "feedbacks");
				JSONObject row = new JSONObject();
				for (String name : req.params.keySet()) {
					if (name.length() > 0 && !name.equals("sign") && !name.equals("token"))
						row.put(name, req.params.get(name));
				}
				row.put("tid", BookingData.nextTid(rows, "tid", "FB"));
				row.put("userTid", user.getString("tid"));
				row.put("createTime", System.currentTimeMillis());
				rows.put(row);
				HospitalServer.log("feedback #" + rows.length() + ": " + row);
				return Reply.ok(new JSONObject(), "反馈成功");
			}
		});
	}

	static JSONArray cards(Request req) throws Exception {
		return BookingData.table(req, "medicalCards");
	}

	/** 用户的常用就诊卡 {tid, userTid, cardNo, defaultCheck}，没有时为 null */
	static JSONObject defaultCard(Request req, String userTid) throws Exception {
		JSONArray cards = cards(req);
		for (int i = 0; i < cards.length(); i++) {
			JSONObject card = cards.getJSONObject(i);
			if (userTid.equals(card.getString("userTid")) && card.getInt("defaultCheck") == 1)
				return card;
		}
		return null;
	}

	/** 设为该用户唯一的常用卡 */
	private static void setDefault(Request req, JSONObject card) throws Exception {
		JSONArray cards = cards(req);
		for (int i = 0; i < cards.length(); i++) {
			JSONObject c = cards.getJSONObject(i);
			if (card.getString("userTid").equals(c.getString("userTid")))
				c.put("defaultCheck", c == card ? 1 : 0);
		}
	}

	/** 用户自己的卡（按 tid）在表里的位置，没有时为 -1 */
	private static int indexOf(JSONArray cards, JSONObject user, String tid) throws Exception {
		for (int i = 0; i < cards.length(); i++) {
			JSONObject card = cards.getJSONObject(i);
			if (tid.equals(card.getString("tid")) && user.getString("tid").equals(card.getString("userTid")))
				return i;
		}
		return -1;
	}

	/**
	 * 身份证号检查
	 * @return 错误信息，可用时为 null
	 */
	private static String cardNoError(Request req, JSONObject user, String cardNo) throws Exception {
		if (!AccountActions.isIdCardNo(cardNo))
			return "请输入正确的身份证号";
		JSONArray users = AccountActions.users(req);
		for (int i = 0; i < users.length(); i++) {
			JSONObject other = users.getJSONObject(i);
			if (other != user && cardNo.equalsIgnoreCase(other.optString("cardNo")))
				return "该身份证号已被其他账号绑定";
		}
		return null;
	}
}
