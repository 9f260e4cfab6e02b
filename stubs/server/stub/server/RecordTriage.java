// 医院服务端替身（stub.server.HospitalServer）的一部分：分诊的接口。
package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 分诊：症状列表、按症状推荐科室、门诊客服电话。
 * 症状在种子 symptoms；症状到科室的匹配率在 symptomDepts（{tid, symptomTid, deptCode, rate 0-100,
 * 可选 sex "1" 男 / "0" 女、minAge、maxAge}），科室取预约部分种子 depts 里请求院区的科室；客服在 serviceDesks。
 */
final class RecordTriage {

	/** 症状每页条数（请求不带页大小） */
	private static final int SYMPTOM_PAGE_SIZE = 10;
	/** 电话号码：座机（可带区号和横线）、手机、400 号 */
	private static final Pattern PHONE = Pattern.compile("400-?\\d{3}-?\\d{4}|0\\d{2,3}-?\\d{7,8}|1[3-9]\\d{9}|\\d{7,8}");

	private RecordTriage() {
	}

	static void register(HospitalServer server) {

		// 症状列表，分页
		server.handle("triage/findOnLineTriage", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				return Reply.paged(req.state().getJSONArray("symptoms"), req.intParam("pageNo", 1),
						req.intParam("pageSize", SYMPTOM_PAGE_SIZE));
			}
		});

		// 推荐科室：所选症状（tid=a,b）在性别、年龄条件下的匹配率，每个科室取各症状匹配率的平均，从高到低
		server.handle("triage/findLineTriageRate", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				List<String> chosen = new ArrayList<String>();
				for (String tid : req.param("tid", "").split(",")) {
					if (tid.trim().length() > 0 && !chosen.contains(tid.trim()))
						chosen.add(tid.trim());
				}
				String sex = req.param("sex", "");
				int age = req.intParam("age", -1);
				String hospitalCode = req.param("institutionCode", "");

				// 科室编码 -> 匹配率之和、匹配率最高的一行
				Map<String, Integer> sums = new LinkedHashMap<String, Integer>();
				Map<String, JSONObject> best = new LinkedHashMap<String, JSONObject>();
				JSONArray rates = req.state().getJSONArray("symptomDepts");
				for (int i = 0; i < rates.length(); i++) {
					JSONObject r = rates.getJSONObject(i);
					if (!chosen.contains(r.getString("symptomTid")))
						continue;
					if (r.has("sex") && !r.getString("sex").equals(sex))
						continue;
					if (age >= 0 && (r.has("minAge") && age < r.getInt("minAge") || r.has("maxAge") && age > r.getInt("maxAge")))
						continue;
					String code = r.getString("deptCode");
					Integer sum = sums.get(code);
					sums.put(code, (sum == null ? 0 : sum) + r.getInt("rate"));
					if (!best.containsKey(code) || best.get(code).getInt("rate") < r.getInt("rate"))
						best.put(code, r);
				}
				List<JSONObject> result = new ArrayList<JSONObject>();
				for (Map.Entry<String, Integer> e : sums.entrySet()) {
					JSONObject dept = BookingData.dept(req.state(), hospitalCode, e.getKey());
					if (dept == null)
						continue;
					int rate = Math.round((float) e.getValue() / chosen.size());
					JSONObject row = best.get(e.getKey());
					JSONObject item = new JSONObject();
					item.put("tid", row.getString("tid"));
					item.put("tOnLineTriageTid", row.getString("symptomTid"));
					item.put("deptCode", e.getKey());
					item.put("departmentName", dept.optString("deptName"));
					item.put("mhReserveDeptTid", dept.optString("tid"));
					item.put("deptType", dept.optString("deptType", "0"));
					item.put("rate", rate + "%");
					item.put("order", rate);
					result.add(item);
				}
				Collections.sort(result, new Comparator<JSONObject>() {
					@Override
					public int compare(JSONObject a, JSONObject b) {
						return b.optInt("order") - a.optInt("order");
					}
				});
				JSONArray data = new JSONArray();
				for (JSONObject item : result) {
					item.remove("order");
					data.put(item);
				}
				return Reply.ok(data);
			}
		});

		// 门诊客服：文字里有电话号码的各行，号码用 <> 标出（客户端点击拨打）
		server.handle("triage/getMzCustomers", new Handler() {
			@Override
			public Reply handle(Request req) throws Exception {
				JSONArray data = new JSONArray();
				JSONArray desks = req.state().getJSONArray("serviceDesks");
				for (int i = 0; i < desks.length(); i++) {
					JSONObject d = desks.getJSONObject(i);
					String text = d.getString("text");
					Matcher m = PHONE.matcher(text);
					if (!m.find())
						continue;
					JSONObject item = new JSONObject();
					item.put("name", d.getString("name"));
					item.put("info", text.substring(0, m.start()) + "<" + m.group() + ">" + text.substring(m.end()));
					item.put("workTime", d.optString("workTime"));
					data.put(item);
				}
				return Reply.ok(data);
			}
		});
	}
}
