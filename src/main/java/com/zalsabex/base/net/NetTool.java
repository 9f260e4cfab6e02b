/*
 * Sends HTTP GET and POST requests and returns the whole response body as bytes. POST and POSTJson
 * both go through send, which writes a UTF-8 body under the given content type. GET and send both
 * end in response, which returns null for any status other than 200 and disconnects afterwards.
 * getImages decodes a GET result into a Bitmap.
 */
package com.zalsabex.base.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP请求工具
 */
public class NetTool {

	/**
	 * Milliseconds, applied separately to connecting and to each read.
	 */
	private static final int TIMEOUT = 15000;

	/**
	 * POST表单，params为 k=v&amp;...
	 * @return 返回的数据，请求失败返回null
	 */
	public static byte[] POST(String path, String params) throws Exception {
		return send(path, params, "application/x-www-form-urlencoded; charset=utf-8");
	}

	/**
	 * POST JSON
	 * @return 返回的数据，请求失败返回null
	 */
	public static byte[] POSTJson(String path, String json) throws Exception {
		return send(path, json, "application/json; charset=utf-8");
	}

	/**
	 * GET请求，参数已拼在url上
	 * @return 返回的数据，请求失败返回null
	 */
	public static byte[] GET(String path) throws Exception {
		HttpURLConnection conn = open(path);
		conn.setRequestMethod("GET");
		return response(conn);
	}

	/**
	 * 下载图片
	 */
	public static Bitmap getImages(String path) throws Exception {
		byte[] data = GET(path);
		if (data == null)
			return null;
		// decodeByteArray returns null when the bytes are not a decodable image.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/**
	 * 读取输入流的全部数据
	 */
	public static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		try {
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			// The stream is closed even when a read fails; an empty stream yields an empty array.
			in.close();
		}
		return out.toByteArray();
	}

	private static byte[] send(String path, String body, String contentType) throws Exception {
		// Encoding first gives the exact byte count for fixed-length streaming, which sends a
		// Content-Length header instead of buffering the body.
		byte[] data = body.getBytes("utf-8");
		HttpURLConnection conn = open(path);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", contentType);
		conn.setFixedLengthStreamingMode(data.length);
		try {
			OutputStream out = conn.getOutputStream();
			try {
				out.write(data);
				out.flush();
			} finally {
				out.close();
			}
		} catch (Exception e) {
			conn.disconnect();
			throw e;
		}
		return response(conn);
	}

	/**
	 * 打开连接，连接和读取都等 15 秒
	 */
	public static HttpURLConnection open(String path) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	private static byte[] response(HttpURLConnection conn) throws IOException {
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			return read(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}
}
