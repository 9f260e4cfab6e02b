// 医院服务端替身（stub.server.HospitalServer）的一部分：在线咨询和聊天记录的接口，并启动聊天服务。
package stub.server;

import com.zalsabex.mobileh.datas.Constants;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线咨询：保存咨询（kfConsult/saveAskData）、聊天记录（kfConsult/getChatList），
 * 以及 127.0.0.1:18181 上的聊天服务（ChatServer：聊天 socket 和分配客服 support/getkf）。
 * 客服在种子 chatAgents；消息在 chats（{tid 发送者, fromId, toId, content, msgType, msgRead, msgDate, files[],
 * 咨询另有 triage, doctorSay}），按时间先后；咨询在 consultations（{tid, userTid, deviceId, triage, doctorSay,
 * reportIds, createTime}）。这两个接口的回答不加密。
 */
public final class ChatActions {

	/** 聊天端口，客户端写死的那个 */
	public static final int PORT = Constants.SOCKET_PORT;
	/** 聊天记录每次最多给的条数 */
	private static final int PAGE_SIZE = 15;
	/** 聊天服务；端口被占用时为 null */
	public static ChatServer chat;

	private ChatActions() {
	}

	static void register(HospitalServer server) {

		// 保存咨询：症状、别的医生说、图片 tid（逗号分隔）；同时作为一条咨询消息（msgType 2）记入聊天
		server.handle("kfConsult/saveAskData", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				JSONArray consultations = BookingData.table(req.state(), "consultations");
				JSONObject consultation = new JSONObject();
				consultation.put("tid", BookingData.nextTid(consultations, "tid", "C"));
				consultation.put("userTid", user.getString("tid"));
				consultation.put("deviceId", req.param("deviceId", ""));
				consultation.put("triage", req.param("triage", ""));
				consultation.put("doctorSay", req.param("doctorSay", ""));
				consultation.put("reportIds", req.param("reportIds", ""));
				consultation.put("createTime", System.currentTimeMillis());
				consultations.put(consultation);

				JSONObject message = new JSONObject();
				message.put("tid", user.getString("tid"));
				message.put("fromId", user.getString("tid"));
				message.put("toId", "");
				message.put("content", "");
				message.put("msgType", 2);
				message.put("msgRead", 0);
				message.put("msgDate", consultation.getLong("createTime"));
				message.put("triage", consultation.getString("triage"));
				message.put("doctorSay", consultation.getString("doctorSay"));
				message.put("files", files(req.state(), consultation.getString("reportIds")));
				BookingData.table(req.state(), "chats").put(message);
				return Reply.ok(new JSONObject(), "提交成功");
			}
		});

		// 聊天记录：登录用户发出或收到的消息，早于 lastDate（毫秒，没有时取最新的），按时间先后的最后一页
		server.handle("kfConsult/getChatList", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				String tid = user.getString("tid");
				long lastDate = Long.MAX_VALUE;
				try {
					lastDate = Long.parseLong(req.param("lastDate", ""));
				} catch (NumberFormatException e) {
					// 没有 lastDate：取最新的
				}
				List<JSONObject> mine = new ArrayList<JSONObject>();
				JSONArray chats = BookingData.table(req.state(), "chats");
				for (int i = 0; i < chats.length(); i++) {
					JSONObject m = chats.getJSONObject(i);
					if ((tid.equals(m.optString("fromId")) || tid.equals(m.optString("toId")))
							&& m.optLong("msgDate") < lastDate)
						mine.add(m);
				}
				JSONArray page = new JSONArray();
				for (JSONObject m : mine.subList(Math.max(0, mine.size() - PAGE_SIZE), mine.size())) {
					page.put(m);
				}
				return Reply.ok(page);
			}
		});

		chat = ChatServer.start(server, PORT);
	}

	/** 上传图片的 tid（逗号分隔）对应的 [{thumPath, filePath, msgDate}]，不认识的 tid 略过 */
	static JSONArray files(JSONObject state, String tids) throws Exception {
		JSONArray files = new JSONArray();
		JSONObject uploads = state.optJSONObject("uploads");
		for (String tid : tids.split(",")) {
			JSONObject upload = uploads == null ? null : uploads.optJSONObject(tid.trim());
			if (upload == null)
				continue;
			JSONObject file = new JSONObject();
			file.put("thumPath", upload.getString("thumPath"));
			file.put("filePath", upload.getString("resourcePath"));
			file.put("msgDate", upload.getLong("createTime"));
			files.put(file);
		}
		return files;
	}
}
