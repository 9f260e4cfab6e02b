// 医院服务端替身（stub.server.HospitalServer）的一部分：一个接口的处理器。
package stub.server;

/**
 * 一个接口的处理：由请求和服务端状态算出回答
 */
public interface Handler {
	Reply handle(Request req) throws Exception;
}
