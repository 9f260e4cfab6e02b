// 医院服务端替身（stub.server.HospitalServer）的一部分：图片上传和头像，以及取回上传的文件。
package stub.server;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Base64;

/**
 * 账号部分：上传图片（multipart，文件部分名为 uploadFile）和头像。
 * 文件存在内存状态 uploads（tid -> {tid, fileName, resourcePath, thumPath, userTid, dir, createTime, content(Base64)}），
 * 由 GET /uploads/<tid>.<扩展名> 取回（serve）。
 */
final class AccountUploads {

	/** 取回上传文件的路径前缀 */
	static final String PATH = "/uploads/";

	private AccountUploads() {
	}

	static void register(HospitalServer server) {

		// 上传图片（就诊资料、客服聊天）：回答 [{fileName, resourcePath, thumPath, tid}]
		server.handle("upload/fileUpload", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				JSONObject file = store(req, user);
				if (file == null)
					return Reply.fail("没有上传的文件");
				JSONObject item = new JSONObject();
				item.put("fileName", file.getString("fileName"));
				item.put("resourcePath", file.getString("resourcePath"));
				item.put("thumPath", file.getString("thumPath"));
				item.put("tid", file.getString("tid"));
				return Reply.ok(new JSONArray().put(item), "上传成功");
			}
		});

		// 上传头像：存文件，设为用户头像，回答头像地址
		server.handle("portrait/fileUpload", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				JSONObject file = store(req, user);
				if (file == null)
					return Reply.fail("没有上传的文件");
				user.put("portrait", file.getString("resourcePath"));
				return Reply.ok(file.getString("resourcePath"), "上传成功");
			}
		});
	}

	/**
	 * 取出 multipart 里名为 uploadFile 的文件存起来
	 * @return 存下的记录，没有文件时为 null
	 */
	private static JSONObject store(Request req, JSONObject user) throws Exception {
		String contentType = req.header("Content-Type");
		int at = contentType == null ? -1 : contentType.indexOf("boundary=");
		if (at < 0)
			return null;
		String boundary = contentType.substring(at + "boundary=".length()).trim();
		byte[] body = req.body();
		byte[] delimiter = ("--" + boundary).getBytes(HospitalServer.UTF8);
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(HospitalServer.UTF8), start);
			if (headEnd < 0)
				return null;
			String head = new String(body, start, headEnd - start, HospitalServer.UTF8);
			int next = indexOf(body, ("\r\n--" + boundary).getBytes(HospitalServer.UTF8), headEnd + 4);
			if (next < 0)
				return null;
			if (head.contains("name=\"uploadFile\"")) {
				byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
				// 客户端在文件后、结束分隔线前多写了一个换行
				if (content.length >= 2 && content[content.length - 2] == '\r' && content[content.length - 1] == '\n')
					content = Arrays.copyOf(content, content.length - 2);
				return save(req, user, fileName(head), content);
			}
			start = next + 2;
		}
		return null;
	}

	private static JSONObject save(Request req, JSONObject user, String fileName, byte[] content) throws Exception {
		JSONObject uploads = BookingData.map(req.state(), "uploads");
		String tid = "F" + String.format("%04d", uploads.length() + 1);
		String ext = fileName.lastIndexOf('.') > 0 ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
		String url = req.baseUrl() + PATH + tid + ext;
		JSONObject file = new JSONObject();
		file.put("tid", tid);
		file.put("fileName", fileName);
		file.put("resourcePath", url);
		file.put("thumPath", url);
		file.put("userTid", user.getString("tid"));
		file.put("dir", req.dir);
		file.put("createTime", System.currentTimeMillis());
		file.put("content", Base64.getEncoder().encodeToString(content));
		uploads.put(tid, file);
		HospitalServer.log("upload " + tid + " (" + content.length + " bytes) by " + user.getString("userName") + ": " + url);
		return file;
	}

	/** 部分头里的 filename，没有时为 uploadFile.jpg */
	private static String fileName(String head) {
		int at = head.indexOf("filename=\"");
		if (at < 0)
			return "uploadFile.jpg";
		int end = head.indexOf('"', at + "filename=\"".length());
		return end < 0 ? "uploadFile.jpg" : head.substring(at + "filename=\"".length(), end);
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			int j = 0;
			while (j < pattern.length && data[i + j] == pattern[j]) {
				j++;
			}
			if (j == pattern.length)
				return i;
		}
		return -1;
	}

	/**
	 * GET /uploads/<tid>.<扩展名>：送回上传的文件，没有时 404。
	 * 由 HospitalServer 的 Dispatcher 调用（name 为 /uploads/ 之后的部分）
	 */
	static void serve(HospitalServer server, HttpExchange exchange, String name) throws Exception {
		String tid = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
		JSONObject file;
		synchronized (server) {
			JSONObject uploads = server.state().optJSONObject("uploads");
			file = uploads == null ? null : uploads.optJSONObject(tid);
		}
		byte[] bytes;
		String type;
		if (file == null) {
			bytes = "not found".getBytes(HospitalServer.UTF8);
			type = "text/plain; charset=utf-8";
		} else {
			bytes = Base64.getDecoder().decode(file.getString("content"));
			String fileName = file.getString("fileName").toLowerCase();
			type = fileName.endsWith(".png") ? "image/png" : fileName.endsWith(".gif") ? "image/gif" : "image/jpeg";
		}
		HospitalServer.send(exchange, file == null ? 404 : 200, type, bytes);
	}
}
