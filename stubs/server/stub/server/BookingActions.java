package stub.server;

/**
 * 挂号：科室、医生、号源、搜索、复诊、预约与支付，就诊指引、评价、系统消息
 */
final class BookingActions {

	private BookingActions() {
	}

	static void register(HospitalServer server) {
	}
}
