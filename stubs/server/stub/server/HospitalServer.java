package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zalsabex.base.global.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 医院服务端的替身（代替真实的医院接口服务器，只在测试和本地演示时使用）。
 * 说 RequestEntity 的协议：表单 POST 到 /目录/方法名.action，按 pb.properties 的参数表验签，
 * 回答 {code,msg,data,page?,systemTime}，Base64 后用该方法的密钥 AES/ECB/PKCS5 加密；
 * 以及渠道注册协议：POST /channel/方法名，回答明文 JSON。
 * 另外提供 GET /pages/名字.html（种子里的网页）、GET /pages/hospitalMap.png（院区地图图片）和 GET /download/文件名（安装包）。
 * 状态都在内存里，由 stubs/server/seed.json 初始化。接口处理器按方法名登记（见 handle），
 * 同一时间只执行一个处理器，处理器可以直接改状态。
 */
public class HospitalServer {

	static final Charset UTF8 = Charset.forName("UTF-8");
	/** 种子数据（相对工作目录，Maven 在项目根目录运行） */
	static final String SEED_FILE = "stubs/server/seed.json";
	/** 院区地图图片（GET /pages/hospitalMap.png） */
	static final String MAP_FILE = "stubs/server/hospitalMap.png";
	/** 签名参数表，客户端的同一个文件 */
	static final String PROPERTIES_FILE = "src/main/assets/pb.properties";
	/** 这两个方法的回答不加密 */
	private static final String CLEAR_METHODS = "getChatList,saveAskData";
	private static final Keys NO_KEYS = new Keys("", "");
	private static final SecureRandom RANDOM = new SecureRandom();

	private HttpServer http;
	private ExecutorService pool;
	private final Properties signTable = new Properties();
	private final JSONObject state;
	private final Map<String, Handler> handlers = new HashMap<String, Handler>();
	/** deviceId -> 预登录密钥 */
	private final Map<String, Keys> devices = new ConcurrentHashMap<String, Keys>();
	/** token -> 会话 */
	private final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();

	private HospitalServer() throws IOException {
		try {
			state = new JSONObject(new String(Files.readAllBytes(Paths.get(SEED_FILE)), UTF8));
		} catch (JSONException e) {
			throw new IOException(SEED_FILE + ": " + e.getMessage());
		}
		InputStreamReader reader = new InputStreamReader(Files.newInputStream(Paths.get(PROPERTIES_FILE)), UTF8);
		try {
			signTable.load(reader);
		} finally {
			reader.close();
		}
		StartActions.register(this);
		ChannelActions.register(this);
		AccountActions.register(this);
		BookingActions.register(this);
		RecordActions.register(this);
		ChatActions.register(this);
	}

	/**
	 * 在 127.0.0.1 上启动
	 * @param port 0 表示任选一个空闲端口
	 */
	public static HospitalServer start(int port) throws IOException {
		HospitalServer server = new HospitalServer();
		server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.pool = Executors.newFixedThreadPool(8);
		server.http.setExecutor(server.pool);
		server.http.createContext("/", server.new Dispatcher());
		server.http.start();
		log("listening on http://127.0.0.1:" + server.port());
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
		if (ChatActions.chat != null)
			ChatActions.chat.stop();
	}

	/**
	 * 端口取 args[0]，没有时取 pb.properties 的 server 配置
	 */
	public static void main(String[] args) throws IOException {
		int port;
		if (args.length > 0) {
			port = Integer.parseInt(args[0]);
		} else {
			Properties p = new Properties();
			InputStreamReader reader = new InputStreamReader(Files.newInputStream(Paths.get(PROPERTIES_FILE)), UTF8);
			try {
				p.load(reader);
			} finally {
				reader.close();
			}
			port = URI.create(p.getProperty("server")).getPort();
		}
		start(port);
	}

	/**
	 * 登记接口处理器。name 为方法名（如 "checkVersion"、"common.appInitRop.getHost"），
	 * 同名方法在不同目录时写 "目录/方法名"（如 "doctor/findById"，渠道接口为 "channel/方法名"）；
	 * 查找时先按 "目录/方法名" 再按方法名。
	 */
	public void handle(String name, Handler handler) {
		handlers.put(name, handler);
	}

	/** 内存中的全部数据（由 seed.json 初始化，各部分可以自己加键） */
	public JSONObject state() {
		return state;
	}

	/** 设备的预登录密钥，没有时生成 */
	public Keys preKeys(String deviceId) {
		Keys keys = devices.get(deviceId);
		if (keys == null) {
			keys = Keys.create();
			devices.put(deviceId, keys);
		}
		return keys;
	}

	/** 为用户开一个会话：新的 token 和会话密钥 */
	public Session openSession(String userTid) {
		Session session = new Session(randomString(32), userTid, Keys.create());
		sessions.put(session.token, session);
		log("session opened for user " + userTid + ": token=" + session.token);
		return session;
	}

	/** 按 token 找会话，没有时为 null */
	public Session session(String token) {
		return token == null ? null : sessions.get(token);
	}

	public void closeSession(String token) {
		if (token != null && sessions.remove(token) != null)
			log("session closed: token=" + token);
	}

	/** 打印到标准输出 */
	public static void log(String message) {
		System.out.println("[hospital-server] " + message);
	}

	/** 字母数字组成的随机串 */
	public static String randomString(int length) {
		String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
		}
		return sb.toString();
	}

	/** 小写十六进制的 MD5（与客户端 Utils.createSign 相同） */
	public static String md5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(UTF8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private class Dispatcher implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			try {
				String path = exchange.getRequestURI().getRawPath();
				if (path.startsWith("/pages/")) {
					page(exchange, path.substring("/pages/".length()));
				} else if (path.startsWith("/download/")) {
					download(exchange, path.substring("/download/".length()));
				} else if (path.startsWith("/channel/")) {
					channel(exchange, path.substring("/channel/".length()));
				} else if (path.startsWith(AccountUploads.PATH)) {
					AccountUploads.serve(HospitalServer.this, exchange, path.substring(AccountUploads.PATH.length()));
				} else {
					app(exchange, path);
				}
			} catch (Exception e) {
				e.printStackTrace();
				send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF8));
			} finally {
				exchange.close();
			}
		}
	}

	/**
	 * 客户端接口：/目录/方法名.扩展名
	 */
	private void app(HttpExchange exchange, String path) throws Exception {
		String file = path.substring(path.lastIndexOf('/') + 1);
		String head = path.substring(0, path.lastIndexOf('/'));
		String dir = head.substring(head.lastIndexOf('/') + 1);
		if (file.lastIndexOf('.') < 0) {
			send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF8));
			return;
		}
		String method = file.substring(0, file.lastIndexOf('.'));
		byte[] body = readBody(exchange);
		Map<String, String> params = new LinkedHashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null)
			splitParams(query, params);
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		if (contentType == null || !contentType.startsWith("multipart/"))
			splitParams(new String(body, UTF8), params);
		Request req = new Request(this, exchange, dir, method, params, body);

		// 该方法用的密钥：公开方法用 APPKEY，注册登录用设备的预登录密钥，其余用会话密钥
		Keys keys;
		if (inList(Constants.params, method)) {
			keys = new Keys(Constants.getAPPKEY(), Constants.getAES_KEY());
		} else if (inList(Constants.preParams, method)) {
			keys = devices.get(req.param("deviceId", ""));
			if (keys == null)
				keys = NO_KEYS;
		} else if (req.token().length() > 0) {
			Session session = req.session();
			if (session == null) {
				log(method + ": unknown token " + req.token());
				answerApp(exchange, method, Reply.fail(Reply.TOKEN_ERROR, "登录已失效，请重新登录"), NO_KEYS);
				return;
			}
			keys = session.keys;
		} else {
			keys = NO_KEYS;
		}

		String expected = md5(method + signParams(dir + "/" + file, params) + keys.sign);
		if (!expected.equals(params.get("sign"))) {
			log(method + ": sign mismatch (got " + params.get("sign") + ", expected " + expected + ")");
			answerApp(exchange, method, Reply.fail(Reply.SIGN_ERROR, "签名错误"), NO_KEYS);
			return;
		}

		Handler handler = handlers.get(dir + "/" + method);
		if (handler == null)
			handler = handlers.get(method);
		Reply reply;
		if (handler == null) {
			reply = Reply.fail("没有该接口：" + method);
		} else {
			synchronized (this) {
				try {
					reply = handler.handle(req);
				} catch (Exception e) {
					e.printStackTrace();
					reply = Reply.fail("服务器异常");
				}
			}
		}
		log(dir + "/" + method + " -> " + reply.code + " " + reply.msg);
		answerApp(exchange, method, reply, keys);
	}

	/**
	 * 签名串：按参数表的顺序 "名=值"，没有的参数值为空
	 */
	private String signParams(String methodKey, Map<String, String> params) {
		String names = signTable.getProperty(methodKey, "");
		StringBuilder sb = new StringBuilder();
		if (names.length() > 0) {
			for (String name : names.split(",")) {
				String value = params.get(name);
				sb.append(name).append("=").append(value == null ? "" : value);
			}
		}
		return sb.toString();
	}

	private void answerApp(HttpExchange exchange, String method, Reply reply, Keys keys) throws Exception {
		byte[] bytes = replyJson(reply);
		if (keys.aes.length() == 0 || inList(CLEAR_METHODS, method)) {
			send(exchange, 200, "application/json; charset=utf-8", bytes);
		} else {
			send(exchange, 200, "application/octet-stream", encrypt(bytes, keys.aes));
		}
	}

	/** 回答的 JSON：code、msg、data、page（分页时）和 systemTime */
	static byte[] replyJson(Reply reply) throws Exception {
		JSONObject json = new JSONObject();
		json.put("code", reply.code);
		json.put("msg", reply.msg);
		json.put("data", reply.data == null ? JSONObject.NULL : reply.data);
		if (reply.page != null)
			json.put("page", reply.page);
		json.put("systemTime", System.currentTimeMillis());
		return json.toString().getBytes(UTF8);
	}

	/** AES/ECB/PKCS5(key, Base64(data)) */
	static byte[] encrypt(byte[] data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"));
		return cipher.doFinal(Base64.getEncoder().encodeToString(data).getBytes(UTF8));
	}

	/**
	 * 渠道接口：/channel/方法名，参数 URL 编码，
	 * sign = MD5(除 sign 外的参数按名排序 "名=值" 连写 + commonSignKey)；客户端取到 commonSignKey 之前用空串
	 */
	private void channel(HttpExchange exchange, String method) throws Exception {
		byte[] body = readBody(exchange);
		TreeMap<String, String> params = new TreeMap<String, String>();
		for (String kv : new String(body, UTF8).split("&")) {
			int i = kv.indexOf('=');
			if (i > 0)
				params.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
		}
		String sign = params.remove("sign");
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			sb.append(entry.getKey()).append("=").append(entry.getValue());
		}
		String signKey = state.getJSONObject("channel").getString("commonSignKey");
		Reply reply;
		if (!md5(sb.toString()).equals(sign) && !md5(sb.toString() + signKey).equals(sign)) {
			reply = new Reply("304", "签名错误", null);
		} else {
			Handler handler = handlers.get("channel/" + method);
			if (handler == null) {
				reply = new Reply("404", "没有该接口：" + method, null);
			} else {
				Request req = new Request(this, exchange, "channel", method, params, body);
				synchronized (this) {
					try {
						reply = handler.handle(req);
					} catch (Exception e) {
						e.printStackTrace();
						reply = new Reply("-1", "服务器异常", null);
					}
				}
			}
		}
		log("channel/" + method + " -> " + reply.code + " " + reply.msg);
		JSONObject json = new JSONObject();
		json.put("code", reply.code);
		json.put("msg", reply.msg);
		json.put("data", reply.data == null ? JSONObject.NULL : reply.data);
		send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(UTF8));
	}

	/** 种子里 pages 的网页，和院区地图图片 */
	private void page(HttpExchange exchange, String file) throws Exception {
		if (file.equals("hospitalMap.png")) {
			send(exchange, 200, "image/png", Files.readAllBytes(Paths.get(MAP_FILE)));
			return;
		}
		String name = file.endsWith(".html") ? file.substring(0, file.length() - 5) : file;
		JSONObject page = state.getJSONObject("pages").optJSONObject(name);
		if (page == null) {
			send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF8));
			return;
		}
		String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width\"><title>" + page.optString("title")
				+ "</title></head><body><h3>" + page.optString("title") + "</h3>" + page.optString("body")
				+ "</body></html>";
		send(exchange, 200, "text/html; charset=utf-8", html.getBytes(UTF8));
	}

	/** 种子里 downloads 列出的文件：给定大小的字节 */
	private void download(HttpExchange exchange, String file) throws Exception {
		JSONObject downloads = state.getJSONObject("downloads");
		if (!downloads.has(file)) {
			send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF8));
			return;
		}
		// The stub returns filler bytes (i % 251) of the length given in seed.json's downloads
		// rather than a real installation package. Clients get the size they expect, but the
		// content is not a valid APK, even though the reply is labelled
		// application/vnd.android.package-archive.
		byte[] bytes = new byte[downloads.getInt(file)];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) (i % 251);
		}
		log("download " + file + " (" + bytes.length + " bytes)");
		send(exchange, 200, "application/vnd.android.package-archive", bytes);
	}

	/** 按 & 和 = 拆参数，与客户端相同（不做 URL 解码；第二个 = 之后的部分丢弃） */
	static void splitParams(String s, Map<String, String> params) {
		for (String kv : s.split("&")) {
			String[] keyValue = kv.split("=");
			params.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
		}
	}

	private static boolean inList(String list, String method) {
		for (String item : list.split(",")) {
			if (item.equals(method))
				return true;
		}
		return false;
	}

	private static byte[] readBody(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		return out.toByteArray();
	}

	static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
