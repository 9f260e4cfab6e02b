package stub.server;

/**
 * 账号与个人资料：登录、注册、验证码、密码、资料、实名、就诊卡、地区、反馈、上传
 */
final class AccountActions {

	private AccountActions() {
	}

	static void register(HospitalServer server) {
	}
}
