/*
 * Drug list entry with a name, an instruction and a total count, all held as strings.
 */
package com.zalsabex.mobileh.beans.response;

public class RepDrugListBean {

	/**
	 * Kept as a String, so any numeric use needs the caller to parse it.
	 */
	private String totalCount;
	private String drugName;
	private String instruction;
	
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
	public void setDrugName(String drugName) {
		this.drugName = drugName;
	}
	public void setInstruction(String instruction) {
		this.instruction = instruction;
	}
	public String getTotalCount() {
		return totalCount;
	}
	public String getDrugName() {
		return drugName;
	}
	public String getInstruction() {
		return instruction;
	}
}
