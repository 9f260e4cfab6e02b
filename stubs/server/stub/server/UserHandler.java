// 医院服务端替身（stub.server.HospitalServer）的一部分：要登录的接口的处理器。
package stub.server;

import org.json.JSONObject;

/**
 * 要登录的接口：没有会话（或会话的用户已不在）时回答 1009“请先登录”，否则带着会话的用户处理
 */
abstract class UserHandler implements Handler {
	@Override
	public Reply handle(Request req) throws Exception {
		JSONObject user = AccountActions.sessionUser(req);
		if (user == null)
			return Reply.fail(Reply.TOKEN_ERROR, "请先登录");
		return handle(req, user);
	}

	abstract Reply handle(Request req, JSONObject user) throws Exception;
}
