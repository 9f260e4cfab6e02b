// 医院服务端替身（stub.server.HospitalServer）的一部分：登录会话。
package stub.server;

/**
 * 登录会话：token、用户 tid 和会话密钥（登录回答里的 asign / akey）
 */
public class Session {
	public final String token;
	public final String userTid;
	public final Keys keys;

	public Session(String token, String userTid, Keys keys) {
		this.token = token;
		this.userTid = userTid;
		this.keys = keys;
	}
}
