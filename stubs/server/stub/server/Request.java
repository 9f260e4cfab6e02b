// 医院服务端替身（stub.server.HospitalServer）的一部分：一次接口请求。
package stub.server;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.util.Map;

/**
 * 一次接口请求。params 为原样的参数值（客户端接口不做 URL 解码，渠道接口已解码），
 * 上传等 multipart 请求只有查询串里的参数，文件内容在 body()
 */
public class Request {
	/** 目录，如 "user"；渠道接口为 "channel" */
	public final String dir;
	/** 方法名，如 "login"、"common.appInitRop.getHost" */
	public final String method;
	public final Map<String, String> params;
	private final HospitalServer server;
	private final HttpExchange exchange;
	private final byte[] body;

	Request(HospitalServer server, HttpExchange exchange, String dir, String method, Map<String, String> params, byte[] body) {
		this.server = server;
		this.exchange = exchange;
		this.dir = dir;
		this.method = method;
		this.params = params;
		this.body = body;
	}

	/** 参数值，没有时为 null */
	public String param(String name) {
		return params.get(name);
	}

	/** 参数值，没有或为空时取 def */
	public String param(String name, String def) {
		String value = params.get(name);
		return value == null || value.length() == 0 ? def : value;
	}

	/** 整数参数，没有、为空或不是整数时取 def */
	public int intParam(String name, int def) {
		try {
			return Integer.parseInt(param(name, ""));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** token 参数，没有时为 "" */
	public String token() {
		return param("token", "");
	}

	/** token 对应的会话，没有时为 null */
	public Session session() {
		return server.session(token());
	}

	/** 客户端访问本服务用的地址，如 "http://127.0.0.1:8360"（网页、下载地址用它拼） */
	public String baseUrl() {
		return "http://" + host() + ":" + server.port();
	}

	/** 客户端访问本服务用的主机名 */
	public String host() {
		String host = exchange.getRequestHeaders().getFirst("Host");
		if (host == null)
			return "127.0.0.1";
		return host.lastIndexOf(':') > 0 ? host.substring(0, host.lastIndexOf(':')) : host;
	}

	public String header(String name) {
		return exchange.getRequestHeaders().getFirst(name);
	}

	/** 请求体原样的字节 */
	public byte[] body() {
		return body;
	}

	public HospitalServer server() {
		return server;
	}

	/** 服务端的内存数据 */
	public JSONObject state() {
		return server.state();
	}
}
