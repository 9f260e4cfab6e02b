// 医院服务端替身（stub.server.HospitalServer）的一部分：接口的回答。
package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口的回答：code、msg、data（JSONObject、JSONArray、字符串或 null）和可选的分页信息。
 * 成功时 data 按命令的类型给：对象类型的给 JSONObject（没有内容时给 {}），列表类型的给 JSONArray；失败时 data 为 null。
 */
public class Reply {
	public static final int SUCCESS = 1001;
	public static final int FAILURE = 1002;
	public static final int TOKEN_ERROR = 1009;
	public static final int SIGN_ERROR = 304;

	public final String code;
	public final String msg;
	public final Object data;
	JSONObject page;

	public Reply(String code, String msg, Object data) {
		this.code = code;
		this.msg = msg;
		this.data = data;
	}

	public static Reply ok(Object data) {
		return ok(data, "成功");
	}

	public static Reply ok(Object data, String msg) {
		return new Reply(String.valueOf(SUCCESS), msg, data);
	}

	/** 失败（1002），data 为 null */
	public static Reply fail(String msg) {
		return fail(FAILURE, msg);
	}

	public static Reply fail(int code, String msg) {
		return new Reply(String.valueOf(code), msg, null);
	}

	/** 加分页信息 {pageNo,pageSize,totalPage,totalCount} */
	public Reply page(int pageNo, int pageSize, int totalCount) throws JSONException {
		page = new JSONObject();
		page.put("pageNo", pageNo);
		page.put("pageSize", pageSize);
		page.put("totalPage", pageSize > 0 ? (totalCount + pageSize - 1) / pageSize : 1);
		page.put("totalCount", totalCount);
		return this;
	}

	/**
	 * 分页取列表的一页并带分页信息。pageNo 从 1 开始（小于 1 按 1），pageSize 不大于 0 时取全部
	 */
	public static Reply paged(JSONArray all, int pageNo, int pageSize) throws JSONException {
		if (pageNo < 1)
			pageNo = 1;
		JSONArray items = new JSONArray();
		int from = pageSize > 0 ? (pageNo - 1) * pageSize : 0;
		int to = pageSize > 0 ? Math.min(from + pageSize, all.length()) : all.length();
		for (int i = from; i < to; i++) {
			items.put(all.get(i));
		}
		return ok(items).page(pageNo, pageSize, all.length());
	}
}
