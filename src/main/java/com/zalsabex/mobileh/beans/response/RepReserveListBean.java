/*
 * Holds one reservation type as a code and name pair. Its fields are declared after their
 * accessors, which Java allows.
 */
package com.zalsabex.mobileh.beans.response;

public class RepReserveListBean {
	public void setReserveTypeCode(String reserveTypeCode) {
		this.reserveTypeCode = reserveTypeCode;
	}
	
	public void setReserveTypeName(String reserveTypeName) {
		this.reserveTypeName = reserveTypeName;
	}
	
	public String getReserveTypeCode() {
		return reserveTypeCode;
	}
	
	public String getReserveTypeName() {
		return reserveTypeName;
	}
	
	private String reserveTypeCode;
	private String reserveTypeName;
}
