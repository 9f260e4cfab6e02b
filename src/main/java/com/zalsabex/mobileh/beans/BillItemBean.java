/*
 * Holds one bill line, made up of a name, a price and an id, as a serializable bean.
 */
package com.zalsabex.mobileh.beans;

import java.io.Serializable;

/**
 * 账单明细（普通费用、退费、处方中的一项）
 */
public class BillItemBean implements Serializable {

	/**
	 * Fixed, so serialized forms stay readable while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1615659596466767352L;

	private String billName;// 项目名称
	private float price;// 价格（元）
	private String tid;// 明细id，退费时使用

	public BillItemBean() {
	}

	public String getBillName() {
		return billName;
	}

	public void setBillName(String billName) {
		this.billName = billName;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}
}
