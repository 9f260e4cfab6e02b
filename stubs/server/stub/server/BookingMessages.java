// 医院服务端替身（stub.server.HospitalServer）的一部分：系统消息和未读数的接口。
package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息和未读数（message/findCount 同时管疾病知识文章的未读数，按 interfaceType 区分）。
 * 种子 sysMessages：{tid, state 1 系统消息（所有人）/ 2 用户消息（只给 usersTid 的用户）, usersTid,
 * contentBreviary, content, createTimeAgo "天数 时:分"（启动时换成 createTime 毫秒）}。
 * 已读标记：状态 messageReads = {读者: [已读消息 tid]}；文章的在 articleReads = {读者: [已读文章 tid]}，
 * 文章本身在种子 articles（[{tid, ...}]，由病历部分管，它看文章详情时往 articleReads 里记）。
 * 读者：请求带有效 token 时为登录用户的 tid，否则为 deviceId。
 */
final class BookingMessages {

	private BookingMessages() {
	}

	static void register(HospitalServer server) {
		// 消息列表：本人（或本设备）能看的，新的在前，分页，带已读标记
		server.handle("message/findByUsersId", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				JSONArray read = reads(req, "messageReads");
				JSONArray result = new JSONArray();
				for (JSONObject m : visible(req)) {
					result.put(item(m, read, false));
				}
				return Reply.paged(result, req.intParam("pageNo", 1), req.intParam("pageSize", 0));
			}
		});

		// 消息详情，并记为已读
		server.handle("message/findById", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				String tid = req.param("tid", "");
				JSONObject message = null;
				for (JSONObject m : visible(req)) {
					if (tid.equals(m.getString("tid")))
						message = m;
				}
				if (message == null)
					return Reply.fail("没有该消息");
				JSONArray read = reads(req, "messageReads");
				if (!contains(read, tid))
					read.put(tid);
				return Reply.ok(item(message, read, true));
			}
		});

		// 未读数：interfaceType 0 为消息 [{dataCount}]，1 为疾病知识文章 [{getCount}]
		server.handle("message/findCount", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				JSONObject count = new JSONObject();
				if ("1".equals(req.param("interfaceType"))) {
					JSONArray read = reads(req, "articleReads");
					JSONArray articles = req.state().optJSONArray("articles");
					int n = 0;
					for (int i = 0; articles != null && i < articles.length(); i++) {
						if (!contains(read, articles.getJSONObject(i).getString("tid")))
							n++;
					}
					count.put("getCount", n);
				} else {
					JSONArray read = reads(req, "messageReads");
					int n = 0;
					for (JSONObject m : visible(req)) {
						if (!contains(read, m.getString("tid")))
							n++;
					}
					count.put("dataCount", n);
				}
				return Reply.ok(new JSONArray().put(count));
			}
		});
	}

	/** 读者：登录用户的 tid，没登录时为设备号 */
	static String reader(Request req) {
		Session session = req.session();
		return session != null ? session.userTid : req.param("deviceId", "");
	}

	/** 读者在 key（messageReads 或 articleReads）里的已读 tid，没有时新建 */
	static JSONArray reads(Request req, String key) throws Exception {
		JSONObject reads = BookingData.map(req.state(), key);
		String reader = reader(req);
		JSONArray read = reads.optJSONArray(reader);
		if (read == null) {
			read = new JSONArray();
			if (reader.length() > 0)
				reads.put(reader, read);
		}
		return read;
	}

	/** 能看的消息：系统消息，和发给登录用户的消息；新的在前 */
	private static List<JSONObject> visible(Request req) throws Exception {
		Session session = req.session();
		List<JSONObject> result = new ArrayList<JSONObject>();
		JSONArray all = req.state().optJSONArray("sysMessages");
		for (int i = 0; all != null && i < all.length(); i++) {
			JSONObject m = all.getJSONObject(i);
			String to = m.optString("usersTid");
			if (to.length() == 0 || (session != null && to.equals(session.userTid)))
				result.add(m);
		}
		RecordActions.sortBy(result, "createTime");
		return result;
	}

	/** RepSysMessagesBean；详情才带正文 */
	private static JSONObject item(JSONObject m, JSONArray read, boolean detail) throws Exception {
		JSONObject item = new JSONObject();
		item.put("tid", m.getString("tid"));
		item.put("state", m.getInt("state"));
		item.put("isRead", contains(read, m.getString("tid")) ? 1 : 0);
		item.put("contentBreviary", m.getString("contentBreviary"));
		item.put("createTime", m.getLong("createTime"));
		if (detail)
			item.put("content", m.getString("content"));
		return item;
	}

	/** 数组里有没有这个字符串 */
	static boolean contains(JSONArray array, String value) throws Exception {
		for (int i = 0; i < array.length(); i++) {
			if (value.equals(array.getString(i)))
				return true;
		}
		return false;
	}
}
