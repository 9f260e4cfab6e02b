// 医院服务端替身（stub.server.HospitalServer）的一部分：验证码、登录、注册、密码和登录手机号的接口。
package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 账号与个人资料：登录、注册、验证码、密码、资料、实名、就诊卡、地区、反馈、上传。
 * 本文件是登录、注册、验证码、密码、退出和各部分共用的用户方法；
 * 资料、实名、就诊卡、地区、反馈在 AccountProfile，上传在 AccountUploads。
 * 状态：users（用户，密码为客户端算好的 MD5 摘要）、medicalCards（就诊卡）、regions（地区），
 * 运行时另加 authCodes（验证码）、feedbacks（反馈）、uploads（上传的文件）。
 */
final class AccountActions {

	/** 验证码有效期；找回密码时校验过的验证码在这段时间内可用 */
	static final long CODE_VALID_MS = 10 * 60 * 1000L;

	private static final SecureRandom RANDOM = new SecureRandom();

	private AccountActions() {
	}

	static void register(HospitalServer server) {

		// ---------------------------------------------------------------- 验证码

		// 发送验证码（短信用服务端日志代替）。REGIST 要求手机号未注册，FORGOTPASS 要求已注册，
		// EDITUSERNAME 发给新手机号（不能是已注册的），AUTH 发给登录用户自己的手机号
		server.handle("getAuthCode", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				String phone = req.param("userName", "");
				String type = req.param("type", "");
				if (!phone.matches("1[0-9]{10}"))
					return Reply.fail("请输入正确的手机号");
				JSONObject user = userByName(req, phone);
				if ("REGIST".equals(type) || "EDITUSERNAME".equals(type)) {
					if (user != null)
						return Reply.fail("该手机号已注册");
				} else if ("FORGOTPASS".equals(type) || "AUTH".equals(type)) {
					if (user == null)
						return Reply.fail("该手机号未注册");
				} else {
					return Reply.fail("验证码类型错误");
				}
				String code = String.format("%06d", RANDOM.nextInt(1000000));
				JSONObject row = new JSONObject();
				row.put("phone", phone);
				row.put("type", type);
				row.put("code", code);
				row.put("sendTime", System.currentTimeMillis());
				codes(req).put(type + ":" + phone, row);
				HospitalServer.log("SMS to " + phone + " (" + type + "): 验证码 " + code);
				return Reply.ok(new JSONObject(), "验证码已发送");
			}
		});

		// 校验验证码：与该手机号、该类型最后发出的验证码比较，对了记下校验时间
		server.handle("checkAuthCode", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				String error = checkCode(req, req.param("userName", ""), req.param("type", ""), req.param("authCode", ""));
				if (error != null)
					return Reply.fail(error);
				codes(req).getJSONObject(req.param("type") + ":" + req.param("userName"))
						.put("checkTime", System.currentTimeMillis());
				return Reply.ok(new JSONObject(), "验证通过");
			}
		});

		// ---------------------------------------------------------------- 登录、注册

		// 登录：手机号和密码摘要，开会话
		server.handle("login", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				String phone = req.param("userName", "");
				JSONObject user = userByName(req, phone);
				if (user == null)
					return Reply.fail("该手机号未注册");
				if (!user.getString("password").equals(req.param("userPwd", "")))
					return Reply.fail("密码错误");
				return Reply.ok(loginData(req, user), "登录成功");
			}
		});

		// 注册：校验最后一次 REGIST 验证码，手机号未注册，建用户（authState 0）并登录
		server.handle("regist", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				String phone = req.param("userName", "");
				String pwd = req.param("userPwd", "");
				if (userByName(req, phone) != null)
					return Reply.fail("该手机号已注册");
				String error = checkCode(req, phone, "REGIST", req.param("authCode", ""));
				if (error != null)
					return Reply.fail(error);
				if (pwd.length() == 0)
					return Reply.fail("请输入密码");
				codes(req).remove("REGIST:" + phone);
				JSONArray users = users(req);
				JSONObject user = new JSONObject();
				user.put("tid", BookingData.nextTid(users, "tid", "U"));
				user.put("userName", phone);
				user.put("phone", phone);
				user.put("password", pwd);
				user.put("displayName", "");
				user.put("cardNo", "");
				user.put("fromCity", "");
				user.put("address", "");
				user.put("email", "");
				user.put("portrait", "");
				user.put("authState", 0);
				user.put("userNameEditState", 0);
				user.put("isPush", true);
				user.put("createTime", System.currentTimeMillis());
				users.put(user);
				HospitalServer.log("user registered: " + phone + " (" + user.getString("tid") + ")");
				return Reply.ok(loginData(req, user), "注册成功");
			}
		});

		// 找回密码：需要最近校验过的 FORGOTPASS 验证码
		server.handle("forgotPwd", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				String phone = req.param("userName", "");
				String pwd = req.param("userPwd", "");
				JSONObject user = userByName(req, phone);
				if (user == null)
					return Reply.fail("该手机号未注册");
				JSONObject code = codes(req).optJSONObject("FORGOTPASS:" + phone);
				if (code == null || !code.has("checkTime")
						|| System.currentTimeMillis() - code.getLong("checkTime") > CODE_VALID_MS)
					return Reply.fail("请先获取并校验验证码");
				if (pwd.length() == 0)
					return Reply.fail("请输入密码");
				codes(req).remove("FORGOTPASS:" + phone);
				user.put("password", pwd);
				HospitalServer.log("password reset: " + phone);
				return Reply.ok(new JSONObject(), "密码设置成功");
			}
		});

		// 退出登录：关闭会话，之后用这个 token 的请求得到 1009
		server.handle("updateLogout", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				req.server().closeSession(req.token());
				return Reply.ok(new JSONObject(), "已退出登录");
			}
		});

		// ---------------------------------------------------------------- 密码、登录名

		// 修改密码：原密码摘要对，新密码与确认一致
		server.handle("editPwd", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				if (!user.getString("password").equals(req.param("userPwdOld", "")))
					return Reply.fail("原密码错误");
				String pwd = req.param("userPwdNew", "");
				if (pwd.length() == 0 || !pwd.equals(req.param("userPwdConfirm", "")))
					return Reply.fail("两次输入的新密码不一致");
				user.put("password", pwd);
				return Reply.ok(new JSONObject(), "修改成功");
			}
		});

		// 校验当前登录用户的密码（修改登录名第一步）
		server.handle("isExist", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				if (!user.getString("userName").equals(req.param("userName", ""))
						|| !user.getString("password").equals(req.param("userPwd", "")))
					return Reply.fail("密码错误");
				return Reply.ok(new JSONObject(), "验证通过");
			}
		});

		// 修改登录手机号：新手机号的 EDITUSERNAME 验证码、当前密码，新号未被使用；
		// 已认证的用户改号后要重新认证（userNameEditState 1，authState 回到 1）
		server.handle("changeLoginName", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				String phone = req.param("userName", "");
				if (!user.getString("password").equals(req.param("userPwd", "")))
					return Reply.fail("密码错误");
				if (userByName(req, phone) != null)
					return Reply.fail("该手机号已注册");
				String error = checkCode(req, phone, "EDITUSERNAME", req.param("authCode", ""));
				if (error != null)
					return Reply.fail(error);
				codes(req).remove("EDITUSERNAME:" + phone);
				HospitalServer.log("login name changed: " + user.getString("userName") + " -> " + phone);
				user.put("userName", phone);
				user.put("phone", phone);
				if (user.optInt("authState") == 2) {
					user.put("authState", 1);
					user.put("userNameEditState", 1);
				}
				return Reply.ok(new JSONObject(), "修改成功，请用新手机号登录");
			}
		});

		AccountProfile.register(server);
		AccountUploads.register(server);
	}

	// ---------------------------------------------------------------- 共用

	static JSONArray users(Request req) throws Exception {
		return BookingData.table(req, "users");
	}

	/** 按登录名（手机号）找用户，没有时为 null */
	static JSONObject userByName(Request req, String userName) throws Exception {
		return BookingData.find(users(req), "userName", userName);
	}

	/** 会话的用户，没有会话时为 null */
	static JSONObject sessionUser(Request req) throws Exception {
		Session session = req.session();
		if (session == null)
			return null;
		return BookingData.user(req, session.userTid);
	}

	/** 验证码表：类型:手机号 -> {phone, type, code, sendTime, checkTime?} */
	private static JSONObject codes(Request req) throws Exception {
		return BookingData.map(req.state(), "authCodes");
	}

	/**
	 * 与该手机号、该类型最后发出的验证码比较
	 * @return 错误信息，对时为 null
	 */
	static String checkCode(Request req, String phone, String type, String code) throws Exception {
		JSONObject row = codes(req).optJSONObject(type + ":" + phone);
		if (row == null)
			return "请先获取验证码";
		if (System.currentTimeMillis() - row.getLong("sendTime") > CODE_VALID_MS)
			return "验证码已过期，请重新获取";
		if (!row.getString("code").equals(code))
			return "验证码错误";
		return null;
	}

	static void removeCode(Request req, String phone, String type) throws Exception {
		codes(req).remove(type + ":" + phone);
	}

	/** 开会话，回答 RepLoginBean：资料加 token、会话密钥 akey（AES）、asign（签名） */
	private static JSONObject loginData(Request req, JSONObject user) throws Exception {
		Session session = req.server().openSession(user.getString("tid"));
		JSONObject data = profile(req, user);
		data.put("token", session.token);
		data.put("akey", session.keys.aes);
		data.put("asign", session.keys.sign);
		return data;
	}

	/**
	 * 用户资料（RepLoginBean 的键）：性别、年龄由身份证号算出，usersCard/defaultVisitCard 为默认就诊卡号
	 */
	static JSONObject profile(Request req, JSONObject user) throws Exception {
		JSONObject data = new JSONObject();
		String[] names = {"tid", "userName", "phone", "displayName", "cardNo", "fromCity", "email", "address", "portrait"};
		for (String name : names) {
			data.put(name, user.optString(name));
		}
		data.put("authState", user.optInt("authState"));
		data.put("userNameEditState", user.optInt("userNameEditState"));
		data.put("isPush", user.optBoolean("isPush", true));
		String cardNo = user.optString("cardNo");
		data.put("gender", genderOf(cardNo));
		data.put("age", ageOf(cardNo));
		JSONObject card = AccountProfile.defaultCard(req, user.getString("tid"));
		String cardNumber = card == null ? "" : card.getString("cardNo");
		data.put("usersCard", cardNumber);
		data.put("defaultVisitCard", cardNumber);
		if (card != null)
			data.put("visitCardType", 1);
		return data;
	}

	/** 身份证号是否有效：15 位数字，或 18 位（日期对、校验位对） */
	static boolean isIdCardNo(String s) {
		if (s.matches("[0-9]{15}"))
			return true;
		if (!s.matches("[0-9]{17}[0-9Xx]"))
			return false;
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			format.parse(s.substring(6, 14));
		} catch (ParseException e) {
			return false;
		}
		int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (s.charAt(i) - '0') * weights[i];
		}
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(s.charAt(17));
	}

	/** 身份证号顺序码末位奇数为男（1），偶数为女（0），没有号码为未知（2） */
	static int genderOf(String card) {
		char c = card.length() == 18 ? card.charAt(16) : card.length() == 15 ? card.charAt(14) : 'x';
		if (c < '0' || c > '9')
			return 2;
		return (c - '0') % 2 == 1 ? 1 : 0;
	}

	/** 由身份证号里的出生日期算周岁，没有号码时为 -1（年龄不明） */
	static int ageOf(String card) {
		String birth = card.length() == 18 ? card.substring(6, 14) : card.length() == 15 ? "19" + card.substring(6, 12) : "";
		try {
			Calendar b = Calendar.getInstance();
			b.setTime(new SimpleDateFormat("yyyyMMdd").parse(birth));
			Calendar now = Calendar.getInstance();
			int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
			if (now.get(Calendar.MONTH) < b.get(Calendar.MONTH) || now.get(Calendar.MONTH) == b.get(Calendar.MONTH)
					&& now.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH))
				age--;
			return Math.max(age, 0);
		} catch (ParseException e) {
			return -1;
		}
	}
}
