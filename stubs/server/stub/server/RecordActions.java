package stub.server;

/**
 * 病历、报告、住院、病房、账单，疾病知识，分诊
 */
final class RecordActions {

	private RecordActions() {
	}

	static void register(HospitalServer server) {
	}
}
