package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 客服聊天服务的替身（代替客服系统的长链接服务器）：127.0.0.1 上的一个 TCP 端口，按连接最先到的字节分两种：
 * <ul>
 * <li>'{'：聊天 socket，每行一个 JSON（与 SheySocket 的本地库相同）。action 1 {userId} 登录，回答
 * {"action":1,"userId"}；action 2 退出；action 3 {msg:[{content, fromId, toId, msgType, tid…}]} 记入 chats
 * 并原样（补上 msgDate、files）转给 toId 最近的连接。客户端每次发送前都重新连接、不一定再登录，
 * 所以发消息的连接也记为 fromId 的连接。</li>
 * <li>"GET " / "POST"：分配客服的 HTTP 请求 /support/getkf.action（userId, token），手工回答后关闭。回答与其他
 * 接口相同 {code, msg, data, systemTime}，data 为客服（种子 chatAgents，优先在线的）；带已知 token 时用会话密钥加密。</li>
 * </ul>
 * 客服端是另一个 socket 客户端，用客服的 tid 登录（见 README）。
 */
public class ChatServer {

	private final HospitalServer server;
	private final int port;
	private ServerSocket listener;
	/** 接受连接的线程；停止时等它结束，监听的端口才真正关上 */
	private Thread accept;
	/** 打开着的连接 */
	private final Set<Socket> connections = ConcurrentHashMap.newKeySet();
	/** 用户或客服 id -> 它最近的连接 */
	private final Map<String, Socket> online = new ConcurrentHashMap<String, Socket>();

	private ChatServer(HospitalServer server, int port) {
		this.server = server;
		this.port = port;
	}

	/** 在 127.0.0.1:port 上开聊天服务；端口被占用时记日志，返回 null */
	static ChatServer start(HospitalServer server, int port) {
		ChatServer chat = new ChatServer(server, port);
		return chat.start() ? chat : null;
	}

	/** 开始（或重新开始）监听；端口被占用时记日志，返回 false */
	public boolean start() {
		try {
			listener = new ServerSocket();
			listener.setReuseAddress(true);
			listener.bind(new InetSocketAddress("127.0.0.1", port));
		} catch (IOException e) {
			HospitalServer.log("chat: port " + port + " not available (" + e.getMessage() + "), going on without chat");
			return false;
		}
		final ServerSocket socket = listener;
		accept = new Thread(new Runnable() {
			@Override
			public void run() {
				while (!socket.isClosed()) {
					try {
						final Socket client = socket.accept();
						connections.add(client);
						Thread thread = new Thread(new Runnable() {
							@Override
							public void run() {
								serve(client);
							}
						}, "chat-connection");
						thread.setDaemon(true);
						thread.start();
					} catch (IOException e) {
						// 停止监听
					}
				}
			}
		}, "chat-server");
		accept.setDaemon(true);
		accept.start();
		HospitalServer.log("chat listening on 127.0.0.1:" + port);
		return true;
	}

	/** 停止监听并关闭所有连接 */
	public void stop() {
		try {
			listener.close();
			accept.join();
		} catch (IOException | InterruptedException e) {
			// 已关闭
		}
		for (Socket socket : connections) {
			close(socket);
		}
		online.clear();
		HospitalServer.log("chat stopped");
	}

	private void serve(Socket socket) {
		try {
			BufferedInputStream in = new BufferedInputStream(socket.getInputStream());
			in.mark(1);
			int first = in.read();
			in.reset();
			if (first == '{') {
				chat(socket, in);
			} else if (first >= 0) {
				http(socket, in);
			}
		} catch (Exception e) {
			if (!socket.isClosed())
				HospitalServer.log("chat: " + e);
		} finally {
			close(socket);
			online.values().remove(socket);
		}
	}

	/** 聊天 socket：逐行处理 */
	private void chat(Socket socket, InputStream in) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, HospitalServer.UTF8));
		String line;
		while ((line = reader.readLine()) != null) {
			if (line.trim().length() == 0)
				continue;
			JSONObject json = new JSONObject(line);
			int action = json.getInt("action");
			if (action == 1) {
				String userId = json.getString("userId");
				online.put(userId, socket);
				HospitalServer.log("chat: " + userId + " logged in");
				send(socket, new JSONObject().put("action", 1).put("userId", userId));
			} else if (action == 2) {
				online.values().remove(socket);
			} else if (action == 3) {
				JSONArray msg = json.getJSONArray("msg");
				for (int i = 0; i < msg.length(); i++) {
					relay(socket, msg.getJSONObject(i));
				}
			}
		}
	}

	/** 记下一条消息并转给收信人 */
	private void relay(Socket from, JSONObject message) throws Exception {
		String fromId = message.optString("fromId");
		if (fromId.length() > 0)
			online.put(fromId, from);
		if (!message.has("tid"))
			message.put("tid", fromId);
		message.put("msgDate", System.currentTimeMillis());
		synchronized (server) {
			// 图片消息的 content 是上传图片的 tid
			if (!message.has("files"))
				message.put("files", message.optInt("msgType") == 1
						? ChatActions.files(server.state(), message.optString("content")) : new JSONArray());
			BookingData.table(server.state(), "chats").put(message);
		}
		Socket to = online.get(message.optString("toId"));
		HospitalServer.log("chat: " + fromId + " -> " + message.optString("toId") + (to == null ? " (offline)" : "")
				+ ": " + message.opt("content"));
		if (to != null)
			send(to, new JSONObject().put("action", 3).put("msg", new JSONArray().put(message)));
	}

	private static void send(Socket socket, JSONObject json) {
		try {
			synchronized (socket) {
				OutputStream out = socket.getOutputStream();
				out.write((json.toString() + "\n").getBytes(HospitalServer.UTF8));
				out.flush();
			}
		} catch (IOException e) {
			HospitalServer.log("chat: send failed: " + e.getMessage());
		}
	}

	/** 分配客服的 HTTP 请求：读请求行、头和 Content-Length 的正文，回答后关闭 */
	private void http(Socket socket, InputStream in) throws Exception {
		String[] requestLine = readLine(in).split(" ");
		int length = 0;
		String header;
		while ((header = readLine(in)).length() > 0) {
			if (header.toLowerCase().startsWith("content-length:"))
				length = Integer.parseInt(header.substring("content-length:".length()).trim());
		}
		byte[] body = new byte[length];
		for (int read = 0; read < length; ) {
			int n = in.read(body, read, length - read);
			if (n < 0)
				break;
			read += n;
		}
		String path = requestLine.length > 1 ? requestLine[1] : "/";
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (path.indexOf('?') >= 0) {
			HospitalServer.splitParams(path.substring(path.indexOf('?') + 1), params);
			path = path.substring(0, path.indexOf('?'));
		}
		HospitalServer.splitParams(new String(body, HospitalServer.UTF8), params);

		if (!path.endsWith("/support/getkf.action")) {
			answer(socket, "404 Not Found", "text/plain; charset=utf-8", "not found".getBytes(HospitalServer.UTF8));
			return;
		}
		String token = params.containsKey("token") ? params.get("token") : "";
		Session session = server.session(token);
		Reply reply;
		if (token.length() > 0 && session == null) {
			reply = Reply.fail(Reply.TOKEN_ERROR, "登录已失效，请重新登录");
		} else {
			JSONObject agent = agent();
			reply = Reply.ok(agent);
			HospitalServer.log("chat: getkf " + params.get("userId") + " -> " + (agent == null ? "no agent" : agent.getString("tid")));
		}
		byte[] bytes = HospitalServer.replyJson(reply);
		if (session != null) {
			answer(socket, "200 OK", "application/octet-stream", HospitalServer.encrypt(bytes, session.keys.aes));
		} else {
			answer(socket, "200 OK", "application/json; charset=utf-8", bytes);
		}
	}

	/** 分配的客服：第一个在线的，都不在线时第一个；没有客服时为 null */
	private JSONObject agent() throws Exception {
		synchronized (server) {
			JSONArray agents = BookingData.table(server.state(), "chatAgents");
			for (int i = 0; i < agents.length(); i++) {
				if (online.containsKey(agents.getJSONObject(i).getString("tid")))
					return agents.getJSONObject(i);
			}
			return agents.length() > 0 ? agents.getJSONObject(0) : null;
		}
	}

	private static void answer(Socket socket, String status, String contentType, byte[] body) throws IOException {
		OutputStream out = socket.getOutputStream();
		out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + contentType + "\r\nContent-Length: " + body.length
				+ "\r\nConnection: close\r\n\r\n").getBytes(HospitalServer.UTF8));
		out.write(body);
		out.flush();
	}

	/** 一行（到 \n，去掉 \r），ISO-8859-1 */
	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) >= 0 && c != '\n') {
			if (c != '\r')
				line.write(c);
		}
		return new String(line.toByteArray(), "ISO-8859-1");
	}

	private void close(Socket socket) {
		connections.remove(socket);
		try {
			socket.close();
		} catch (IOException e) {
			// 已关闭
		}
	}
}
