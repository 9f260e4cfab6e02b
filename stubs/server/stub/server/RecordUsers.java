package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 病历部分读预约部分的数据：科室和医生
 */
final class RecordUsers {

	private RecordUsers() {
	}

	/** 科室 {tid, deptName, deptType}（按科室编码，优先该院区的），没有时为 null */
	static JSONObject dept(Request req, String code, String hospitalCode) throws Exception {
		return null;
	}

	/** 医生 DocBean {tid, displayName, levelName, portrait}（按医生编码），没有时为 null */
	static JSONObject doctor(Request req, String code) throws Exception {
		return null;
	}
}
