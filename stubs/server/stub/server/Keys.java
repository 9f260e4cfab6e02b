// 医院服务端替身（stub.server.HospitalServer）的一部分：签名和加密用的一对密钥。
package stub.server;

/**
 * 一对密钥：sign 用于请求签名（客户端的 LS），aes 用于加密回答（客户端的 LK，16 字节）
 */
public class Keys {
	public final String sign;
	public final String aes;

	public Keys(String sign, String aes) {
		this.sign = sign;
		this.aes = aes;
	}

	/** 新的随机密钥 */
	public static Keys create() {
		return new Keys(HospitalServer.randomString(16), HospitalServer.randomString(16));
	}
}
