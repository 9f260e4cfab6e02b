// 医院服务端替身（stub.server.HospitalServer）的一部分：渠道注册的接口。
package stub.server;

import org.json.JSONObject;

/**
 * 渠道注册接口（/channel/方法名，回答明文，code "0000" 为成功，"2104" 为手机号已注册）
 */
final class ChannelActions {

	private static final String SUCCESS = "0000";
	private static final String EXISTS = "2104";

	private ChannelActions() {
	}

	static void register(HospitalServer server) {

		// 渠道地址：接口、socket、文章地址都指向本服务
		server.handle("channel/common.appInitRop.getHost", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				JSONObject channel = req.state().getJSONObject("channel");
				JSONObject host = new JSONObject();
				host.put("socket_ip", req.host());
				host.put("socket_port", String.valueOf(ChatActions.PORT));
				host.put("base_url", req.baseUrl());
				host.put("artile_url", req.baseUrl() + "/pages");
				host.put("root_domain", req.host());
				host.put("method_version", channel.getString("methodVersion"));
				JSONObject data = new JSONObject();
				data.put("askdr_channel", host);
				return new Reply(SUCCESS, "成功", data);
			}
		});

		// 渠道密钥和问医生安装包地址
		server.handle("channel/common.appInitRop.getKey", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				JSONObject channel = req.state().getJSONObject("channel");
				JSONObject data = new JSONObject();
				data.put("commonSecretKey", channel.getString("commonSecretKey"));
				data.put("commonSignKey", channel.getString("commonSignKey"));
				data.put("askdrUrl", req.baseUrl() + "/download/"
						+ req.state().getJSONObject("clientData").getString("askdrFileAndroid"));
				return new Reply(SUCCESS, "成功", data);
			}
		});

		// 手机号是否已是渠道用户
		server.handle("channel/ucenter.usersRop.checkMobile", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				String phone = req.param("phone", "");
				if (findUser(req, phone) != null)
					return new Reply(EXISTS, "该手机号已注册", null);
				return new Reply(SUCCESS, "该手机号未注册", null);
			}
		});

		// 注册渠道用户（密码为客户端算好的摘要）
		server.handle("channel/ucenter.userInfo.chn_common_register", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				String phone = req.param("phone", "");
				if (phone.length() == 0)
					return new Reply("-1", "手机号不能为空", null);
				if (findUser(req, phone) != null)
					return new Reply(EXISTS, "该手机号已注册", null);
				JSONObject user = new JSONObject();
				user.put("countryCode", req.param("countryCode", ""));
				user.put("phone", phone);
				user.put("userPwd", req.param("userPwd", ""));
				user.put("source", req.param("source", ""));
				user.put("userRole", req.param("userRole", ""));
				user.put("createTime", System.currentTimeMillis());
				req.state().getJSONObject("channel").getJSONArray("users").put(user);
				HospitalServer.log("channel user registered: " + phone);
				return new Reply(SUCCESS, "注册成功", null);
			}
		});
	}

	private static JSONObject findUser(Request req, String phone) throws Exception {
		return BookingData.find(req.state().getJSONObject("channel").getJSONArray("users"), "phone", phone);
	}
}
