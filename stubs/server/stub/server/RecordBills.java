// 医院服务端替身（stub.server.HospitalServer）的一部分：缴费记录、账单明细和退款申请的接口。
package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 缴费记录、账单明细和退款申请。
 * 账单（种子 bills）按身份证号存放，items 为账单的各项：kind 为 NORMAL（费用）或 BILL_DRUG（处方药品），
 * drawbackState 0 正常、1 已申请退款、2 已退款。账单金额为未退款各项之和。
 */
final class RecordBills {

	private RecordBills() {
	}

	static void register(HospitalServer server) {

		// 缴费记录：本人（实名认证的身份证号）的账单，新的在前
		server.handle("bill/findBill", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				String card = RecordActions.verifiedCard(user);
				if (card == null)
					return Reply.ok(new JSONArray(), RecordActions.NOT_VERIFIED);
				// 请求的卡号不是本人的身份证号时没有记录
				String asked = req.param("cardNo", card);
				JSONArray bills = new JSONArray();
				if (asked.equals(card)) {
					for (JSONObject b : RecordActions.rowsOf(req, "bills", card, "billDate")) {
						double total = total(b);
						JSONObject bill = new JSONObject();
						bill.put("tid", b.getString("tid"));
						bill.put("deptCode", b.optString("deptCode"));
						bill.put("deptName", b.optString("deptName"));
						bill.put("displayName", b.optString("displayName"));
						bill.put("branchCourtsCode", b.getString("branchCourtsCode"));
						bill.put("simplicityName", RecordActions.branchName(req, b.getString("branchCourtsCode")));
						bill.put("totalPrice", total);
						bill.put("totalPriceStr", RecordActions.money(total));
						bill.put("billDate", String.valueOf(b.getLong("billDate")));
						bill.put("billType", b.optString("billType"));
						bill.put("cardNo", card);
						bill.put("cureNumber", b.optString("cureNumber"));
						bills.put(bill);
					}
				}
				return Reply.ok(bills);
			}
		});

		// 账单明细：费用、已退款、处方三组
		server.handle("bill/findBillDetail", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				String card = RecordActions.verifiedCard(user);
				if (card == null)
					return Reply.fail(RecordActions.NOT_VERIFIED);
				JSONObject bill = RecordActions.find(req, "bills", "tid", req.param("mhBillTid", ""), card);
				if (bill == null)
					return Reply.fail("没有该账单");
				JSONArray normal = new JSONArray();
				JSONArray refunded = new JSONArray();
				JSONArray drugs = new JSONArray();
				JSONArray items = bill.getJSONArray("items");
				for (int i = 0; i < items.length(); i++) {
					JSONObject it = items.getJSONObject(i);
					JSONObject item = new JSONObject();
					item.put("tid", it.getString("tid"));
					item.put("billName", it.getString("billName"));
					item.put("price", it.getDouble("price"));
					if (it.optInt("drawbackState") == 2)
						refunded.put(item);
					else if ("BILL_DRUG".equals(it.optString("kind")))
						drugs.put(item);
					else
						normal.put(item);
				}
				JSONObject data = new JSONObject();
				data.put("NORMAL", normal);
				data.put("DRAWBACK_SUCCESS", refunded);
				data.put("BILL_DRUG", drugs);
				return Reply.ok(data);
			}
		});

		// 申请退款：记在账单项上（已申请），回答的提示由该项算出
		server.handle("bill/backBill", new UserHandler() {
			@Override
			Reply handle(Request req, JSONObject user) throws Exception {
				String card = RecordActions.verifiedCard(user);
				if (card == null)
					return Reply.fail(RecordActions.NOT_VERIFIED);
				String tid = req.param("tid", "");
				String reason = req.param("drawbackReason", "");
				JSONObject bill = null;
				JSONObject item = null;
				for (JSONObject b : RecordActions.rowsWith(req, "bills", null, null, card)) {
					JSONArray items = b.getJSONArray("items");
					for (int i = 0; i < items.length(); i++) {
						if (tid.equals(items.getJSONObject(i).getString("tid"))) {
							bill = b;
							item = items.getJSONObject(i);
						}
					}
				}
				if (item == null)
					return Reply.fail("没有该缴费项目");
				if (reason.length() == 0)
					return Reply.fail("请填写退款原因");
				int state = item.optInt("drawbackState");
				if (state == 2)
					return Reply.fail("该项目已退款");
				if (state == 1)
					return Reply.fail("该项目已申请退款，请等待审核");
				long now = System.currentTimeMillis();
				item.put("drawbackState", 1);
				item.put("drawbackReason", reason);
				item.put("drawbackTime", now);
				HospitalServer.log("refund requested for bill item " + tid + ": " + reason);

				double price = item.getDouble("price");
				JSONObject data = new JSONObject();
				data.put("tid", tid);
				data.put("mhBillTid", bill.getString("tid"));
				data.put("billName", item.getString("billName"));
				data.put("billListTypeCode", bill.optString("billType"));
				data.put("price", Math.round(price * 100));
				data.put("priceStr", RecordActions.money(price));
				data.put("drawbackReason", reason);
				data.put("drawbackState", 1);
				data.put("drawbackMsg", "您的退款申请已提交：" + item.getString("billName") + " " + RecordActions.money(price)
						+ "元。审核通过后将在3个工作日内退回原支付账户。");
				data.put("createTime", now);
				data.put("updateTime", now);
				return Reply.ok(data, "退款申请已提交");
			}
		});
	}

	/** 账单金额：未退款各项之和 */
	private static double total(JSONObject bill) throws Exception {
		double total = 0;
		JSONArray items = bill.getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).optInt("drawbackState") != 2)
				total += items.getJSONObject(i).getDouble("price");
		}
		return Math.round(total * 100) / 100.0;
	}
}
