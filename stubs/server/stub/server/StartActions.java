// 医院服务端替身（stub.server.HospitalServer）的一部分：启动时的接口（版本、院区、统计、初始化数据、预登录）。
package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Calendar;

/**
 * 启动时的接口：版本检查、院区列表、启动统计、客户端初始化数据、预登录
 */
final class StartActions {

	private StartActions() {
	}

	static void register(HospitalServer server) {

		// 版本检查：该渠道、平台的最新版本；比客户端新时带上种子里的更新方式（1 建议，2 强制）
		server.handle("checkVersion", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				String channelCode = req.param("channelCode", "");
				String deviceType = req.param("deviceType", "0");
				String curVersion = req.param("curVersion", "");
				JSONObject latest = null;
				JSONArray versions = req.state().getJSONArray("versions");
				for (int i = 0; i < versions.length(); i++) {
					JSONObject v = versions.getJSONObject(i);
					if (channelCode.equals(v.getString("channelCode")) && deviceType.equals(v.getString("deviceType")))
						latest = v;
				}
				JSONObject data = new JSONObject();
				if (latest == null) {
					data.put("curVersion", curVersion);
					data.put("updateType", "");
					return Reply.ok(data, "没有该渠道的版本信息");
				}
				boolean newer = compareVersion(latest.getString("curVersion"), curVersion) > 0;
				data.put("curVersion", latest.getString("curVersion"));
				data.put("updateType", newer ? latest.getString("updateType") : "");
				data.put("descrip", latest.getString("descrip"));
				data.put("updateUrl", req.baseUrl() + "/download/" + latest.getString("file"));
				return Reply.ok(data, newer ? "有新版本" : "已是最新版本");
			}
		});

		// 院区列表，code 按院区编码过滤
		server.handle("findReserveBranchCourts", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				String code = req.param("code", "");
				JSONArray result = new JSONArray();
				JSONArray branches = req.state().getJSONArray("branches");
				for (int i = 0; i < branches.length(); i++) {
					JSONObject b = branches.getJSONObject(i);
					if (code.length() > 0 && !code.equals(b.getString("hospitalCode")))
						continue;
					JSONObject his = new JSONObject();
					his.put("hospitalCode", b.getString("hospitalCode"));
					his.put("simplicityName", b.getString("simplicityName"));
					his.put("notice", b.getString("notice"));
					result.put(his);
				}
				return Reply.ok(result);
			}
		});

		// 启动统计：记一行
		server.handle("insertCommonBaseStatistics", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				JSONArray rows = BookingData.table(req, "statistics");
				JSONObject row = new JSONObject();
				for (String name : req.params.keySet()) {
					if (name.length() > 0 && !name.equals("sign"))
						row.put(name, req.params.get(name));
				}
				row.put("tid", "S" + (rows.length() + 1));
				row.put("createTime", System.currentTimeMillis());
				rows.put(row);
				HospitalServer.log("statistics #" + rows.length() + ": " + row);
				return Reply.ok(new JSONObject());
			}
		});

		// 客户端初始化数据：按设备记客户端，回答配置和各网页地址
		server.handle("initClientData", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				JSONObject clients = BookingData.map(req.state(), "clients");
				String deviceId = req.param("deviceId", "");
				long now = System.currentTimeMillis();
				JSONObject client = clients.optJSONObject(deviceId);
				if (client == null) {
					client = new JSONObject();
					client.put("tid", "C" + (clients.length() + 1));
					client.put("deviceId", deviceId);
					client.put("createTime", now);
					clients.put(deviceId, client);
				}
				String[] names = {"channel", "osName", "osVersion", "deviceType", "token"};
				for (String name : names) {
					if (req.param(name) != null)
						client.put(name, req.param(name));
				}
				client.put("updateTime", now);

				JSONObject config = req.state().getJSONObject("clientData");
				int months = config.getInt("recodeSearchMonthCount");
				Calendar start = Calendar.getInstance();
				start.add(Calendar.MONTH, -months);
				String base = req.baseUrl();
				JSONObject data = new JSONObject(client.toString());
				data.put("recodeSearchMonthCount", months);
				data.put("startSearchTime", start.getTimeInMillis());
				data.put("endSearchTime", now);
				data.put("hospIntroduce", base + "/pages/hospIntroduce.html");
				data.put("lawClause", base + "/pages/lawClause.html");
				data.put("useAgreement", base + "/pages/useAgreement.html");
				data.put("hospitalMapUrl", base + "/pages/hospitalMap.png");
				data.put("evaluateUrl", base + "/pages/evaluate.html");
				data.put("askdrDownloadUrlAndrroid", base + "/download/" + config.getString("askdrFileAndroid"));
				data.put("askdrDownloadUrlIos", base + "/download/" + config.getString("askdrFileIos"));
				data.put("askdrNotFountMsgAndrroid", config.getString("askdrNotFountMsgAndrroid"));
				data.put("askdrNotFountMsgIos", config.getString("askdrNotFountMsgIos"));
				HospitalServer.log("client data for device " + deviceId + " (" + client.getString("tid") + ")");
				return Reply.ok(data);
			}
		});

		// 预登录：设备的密钥，LS 签注册/登录请求，LK 加密它们的回答
		server.handle("preLogin", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				String deviceId = req.param("deviceId", "");
				if (deviceId.length() == 0)
					return Reply.fail("缺少设备号");
				Keys keys = req.server().preKeys(deviceId);
				JSONObject data = new JSONObject();
				data.put("signLs", keys.sign);
				data.put("signLk", keys.aes);
				HospitalServer.log("pre keys for device " + deviceId + ": LS=" + keys.sign + " LK=" + keys.aes);
				return Reply.ok(data);
			}
		});
	}

	/**
	 * 按点分段逐段比较数字（不是数字的段按 0）
	 */
	static int compareVersion(String a, String b) {
		String[] as = a.split("\\.");
		String[] bs = b.split("\\.");
		for (int i = 0; i < Math.max(as.length, bs.length); i++) {
			int x = i < as.length ? toInt(as[i]) : 0;
			int y = i < bs.length ? toInt(bs[i]) : 0;
			if (x != y)
				return x < y ? -1 : 1;
		}
		return 0;
	}

	private static int toInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
