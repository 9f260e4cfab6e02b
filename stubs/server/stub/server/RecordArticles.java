// 医院服务端替身（stub.server.HospitalServer）的一部分：疾病知识文章的接口。
package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病知识：文章列表、轮播图和文章详情。
 * 文章在种子 articles（banner 为 true 的也上轮播图）；已读记在状态 articleReads：
 * {读者: [已读文章 tid]}，读者为登录用户的 tid，没登录时为设备号（与预约部分 BookingMessages 共用，
 * 未读数 message/findCount 由它按 articleReads 计算）。
 */
final class RecordArticles {

	private RecordArticles() {
	}

	static void register(HospitalServer server) {

		// 文章列表：新的在前，分页，带本人（或本设备）的已读标记
		server.handle("article/getList", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				return Reply.paged(articles(req, false), req.intParam("pageNo", 1), req.intParam("pageSize", 0));
			}
		});

		// 轮播图：上轮播图的文章
		server.handle("article/getImgBanner", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				return Reply.ok(articles(req, true));
			}
		});

		// 文章详情，并记为已读
		server.handle("article/getListDetail", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				String tid = req.param("tid", "");
				JSONObject article = BookingData.find(req.state().getJSONArray("articles"), "tid", tid);
				if (article == null)
					return Reply.fail("没有该文章");
				JSONArray read = BookingMessages.reads(req, "articleReads");
				if (!BookingMessages.contains(read, tid))
					read.put(tid);
				JSONObject data = new JSONObject();
				data.put("title", article.getString("title"));
				data.put("content", article.getString("content"));
				data.put("createTime", String.valueOf(article.getLong("createTime")));
				return Reply.ok(data);
			}
		});
	}

	/** 文章（或只要轮播图的），新的在前 */
	private static JSONArray articles(Request req, boolean bannerOnly) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		JSONArray all = req.state().getJSONArray("articles");
		for (int i = 0; i < all.length(); i++) {
			if (!bannerOnly || all.getJSONObject(i).optBoolean("banner"))
				rows.add(all.getJSONObject(i));
		}
		RecordActions.sortBy(rows, "createTime");
		JSONArray read = BookingMessages.reads(req, "articleReads");
		JSONArray result = new JSONArray();
		for (JSONObject a : rows) {
			JSONObject item = new JSONObject();
			item.put("tid", a.getString("tid"));
			item.put("title", a.getString("title"));
			item.put("nickName", a.optString("nickName"));
			item.put("createTime", String.valueOf(a.getLong("createTime")));
			item.put("isRead", BookingMessages.contains(read, a.getString("tid")) ? 1 : 0);
			item.put("thumbnail", BookingData.url(req, a.optString("thumbnail")));
			result.put(item);
		}
		return result;
	}
}
