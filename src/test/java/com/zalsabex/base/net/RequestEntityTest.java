/*
 * Tests how RequestEntity signs requests and parses answers, using a local JDK HttpServer instead
 * of the real backend. The server answers every path with the bytes in body, which each test sets
 * before posting. Recorder is a BaseCommand that keeps the success result or the failure text, so
 * the test can check it. post sends the request, then sleeps and drains the Robolectric main
 * looper until one of those callbacks arrives. Answers are checked both AES-encrypted and as plain
 * JSON, for a single bean and for a list.
 */
package com.zalsabex.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zalsabex.base.beans.RepCommBean;
import com.zalsabex.base.global.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求的签名与返回数据的解析（AES + Base64，或明文JSON）
 */
@RunWith(RobolectricTestRunner.class)
public class RequestEntityTest {

	private HttpServer server;
	/**
	 * Bytes served for every request; the handler reads body.length, so a test must set it before
	 * posting.
	 */
	private byte[] body;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, which url reads back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The root context matches every path, so every action URL gets the same answer.
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws java.io.IOException {
				exchange.sendResponseHeaders(200, body.length);
				OutputStream os = exchange.getResponseBody();
				os.write(body);
				os.close();
			}
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/**
	 * Builds an answer in the encrypted form: the JSON is Base64-encoded without line breaks, then
	 * those Base64 characters are AES/ECB/PKCS5 encrypted. The raw cipher bytes are returned with
	 * no outer encoding. The key bytes must be a valid AES length (16, 24 or 32) or init throws.
	 */
	private static byte[] encrypt(String json, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
		String base64 = Base64.encodeToString(json.getBytes("utf-8"), Base64.NO_WRAP);
		return cipher.doFinal(base64.getBytes("utf-8"));
	}

	/** 一个记录结果的命令 */
	static class Recorder<T> extends BaseCommand<T> {
		final String action;
		final Class<?> clz;
		/**
		 * Element class for a list answer; null when clz is the bean class itself.
		 */
		final Class<?> type;
		/**
		 * Written by the callbacks; post keeps polling while both result and failure are still
		 * null.
		 */
		T result;
		String failure;

		Recorder(String action, Class<?> clz, Class<?> type) {
			this.action = action;
			this.clz = clz;
			this.type = type;
		}

		@Override
		public void success(T rep) {
			result = rep;
		}

		@Override
		public void failure(int code, String msg) {
			// For example, code 1002 with message 密码错误 becomes "1002:密码错误", which the last test
			// compares.
			failure = code + ":" + msg;
		}

		@Override
		public String getAction() {
			return action;
		}

		@Override
		public Class<?> getClz() {
			return clz;
		}

		@Override
		public Class<?> getType() {
			return type;
		}
	}

	/**
	 * Makes up to 100 rounds of 50 ms (about 5 s). Each round idles the main looper so callbacks
	 * posted there can run. On timeout the command comes back unchanged and the caller's
	 * assertions fail.
	 */
	private <T> Recorder<T> post(Recorder<T> command) throws InterruptedException {
		command.request("deviceId=d1").post();
		for (int i = 0; i < 100 && command.result == null && command.failure == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return command;
	}

	@Test
	public void signUsesTheKeyOfTheMethodsList() {
		// Expected sign: the action name, then the table's parameters as name=value joined with no
		// separator, then the public app key.
		Recorder<Object> publicCmd = new Recorder<Object>(url("/user/getAuthCode.action"), Object.class, null);
		RequestEntity<Object> entity = publicCmd.request("userName=13812345678&type=REGIST");
		// 签名参数表 user/getAuthCode.action=userName,type
		assertEquals(Utils.createSign("getAuthCode" + "userName=13812345678type=REGIST" + Constants.getAPPKEY()),
				entity.createSig("userName=13812345678&type=REGIST"));

		// Login signs with the pre-sign key; its table also lists userPwd, which is absent here
		// and so is signed as "userPwd=".
		Constants.setPRE_SIGN_LS_APP("preSignKey");
		Recorder<Object> loginCmd = new Recorder<Object>(url("/user/login.action"), Object.class, null);
		assertEquals(Utils.createSign("login" + "userName=13812345678userPwd=" + "preSignKey"),
				loginCmd.request("userName=13812345678").createSig("userName=13812345678"));

		// Once the session key is set, session actions sign with it instead.
		Constants.setSIGN_LS_APP("sessionKey");
		Recorder<Object> sessionCmd = new Recorder<Object>(url("/bill/findBill.action"), Object.class, null);
		String sign = sessionCmd.request("token=t").createSig("token=t");
		// bill/findBill.action=cardNo,token：缺少的参数按空值签
		assertEquals(Utils.createSign("findBill" + "cardNo=token=t" + "sessionKey"), sign);
	}

	@Test
	public void encryptedAnswerParsesToBeanAndList() throws Exception {
		// The envelope has code 1001, and its data object becomes the bean, so the bean's code is
		// 7 and not the envelope's 1001.
		body = encrypt("{\"code\":1001,\"msg\":\"ok\",\"data\":{\"code\":7,\"msg\":\"bean\"}}", Constants.getAES_KEY());
		Recorder<RepCommBean> bean = post(new Recorder<RepCommBean>(url("/client/checkVersion.action"), RepCommBean.class, null));
		assertNotNull(bean.result);
		assertEquals(7, bean.result.getCode());
		assertEquals("bean", bean.result.getMsg());

		body = encrypt("{\"code\":1001,\"msg\":\"ok\",\"data\":[{\"code\":1,\"msg\":\"a\"},{\"code\":2,\"msg\":\"b\"}]}",
				Constants.getAES_KEY());
		// The raw List.class plus RepCommBean as element type turns the data array into a list of
		// beans.
		Recorder<List<RepCommBean>> list = post(new Recorder<List<RepCommBean>>(url("/client/checkVersion.action"),
				List.class, RepCommBean.class));
		assertEquals(2, list.result.size());
		assertEquals("b", list.result.get(1).getMsg());
	}

	@Test
	public void plainAnswerStillParsesAndFailureReachesTheCommand() throws Exception {
		// Plain UTF-8 JSON with no encryption must still parse.
		body = "{\"code\":1001,\"msg\":\"ok\",\"data\":{\"code\":3,\"msg\":\"plain\"}}".getBytes("utf-8");
		Recorder<RepCommBean> bean = post(new Recorder<RepCommBean>(url("/client/checkVersion.action"), RepCommBean.class, null));
		assertEquals("plain", bean.result.getMsg());

		// An envelope code other than 1001 goes to failure with the envelope's code and message.
		body = "{\"code\":1002,\"msg\":\"密码错误\",\"data\":null}".getBytes("utf-8");
		Recorder<RepCommBean> failed = post(new Recorder<RepCommBean>(url("/client/checkVersion.action"), RepCommBean.class, null));
		assertEquals("1002:密码错误", failed.failure);
	}
}
