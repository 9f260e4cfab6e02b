/*
 * Holds one refund bill: its own tid and the related bill tid, the bill type code and name, the
 * amount in two forms, the refund state, reason and message, the pay type, creation and update
 * times, a search window, a token and a checked flag.
 */
package com.zalsabex.mobileh.beans.response;

public class RepBackBillBean {
	private long endSearchTime; // 结束查询时间
	private String token; // token
	private long updateTime; // 更新时间
	private String tid; // 退款账单id
	/**
	 * An int count of fen, so 1 means 0.01 yuan and the largest amount it can hold is 2147483647
	 * fen.
	 */
	private int price; // 单位分
	/**
	 * Set on its own and never derived from price here, so whoever fills the bean keeps the two in
	 * agreement.
	 */
	private String priceStr;// 转换之后的价格
	private String billListTypeCode; // 缴费单类型代码
	private String drawbackReason; // 退费原因
	/**
	 * The meaning of each state value is not defined in this class; an unset bill reports 0.
	 */
	private int drawbackState; // 退款状态
	/**
	 * Starts false and is tied to no other field; it only records whatever the caller sets.
	 */
	private boolean checked;
	private String mhBillTid;// 账单id
	private String billName; // 名字
	/**
	 * startSearchTime and endSearchTime are plain longs that default to 0, and no order between
	 * them is checked.
	 */
	private long startSearchTime; // 开始查询时间
	private String drawbackMsg; // 退款提示
	private long createTime; // 生成时间
	private int payType; // 支付类型

	public void setEndSearchTime(long endSearchTime) {
		this.endSearchTime = endSearchTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setPriceStr(String priceStr) {
		this.priceStr = priceStr;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setBillListTypeCode(String billListTypeCode) {
		this.billListTypeCode = billListTypeCode;
	}

	public void setDrawbackReason(String drawbackReason) {
		this.drawbackReason = drawbackReason;
	}

	public void setDrawbackState(int drawbackState) {
		this.drawbackState = drawbackState;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setBillName(String billName) {
		this.billName = billName;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setStartSearchTime(long startSearchTime) {
		this.startSearchTime = startSearchTime;
	}

	public void setDrawbackMsg(String drawbackMsg) {
		this.drawbackMsg = drawbackMsg;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setMhBillTid(String mhBillTid) {
		this.mhBillTid = mhBillTid;
	}

	public long getEndSearchTime() {
		return endSearchTime;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getPriceStr() {
		return priceStr;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public String getBillListTypeCode() {
		return billListTypeCode;
	}

	public String getDrawbackReason() {
		return drawbackReason;
	}

	public int getDrawbackState() {
		return drawbackState;
	}

	public int getPrice() {
		return price;
	}

	public String getBillName() {
		return billName;
	}

	public String getToken() {
		return token;
	}

	public long getStartSearchTime() {
		return startSearchTime;
	}

	public String getDrawbackMsg() {
		return drawbackMsg;
	}

	public int getPayType() {
		return payType;
	}

	public String getTid() {
		return tid;
	}

	public boolean isChecked() {
		return checked;
	}

	public String getMhBillTid() {
		return mhBillTid;
	}

}
