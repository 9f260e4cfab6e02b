/*
 * Request for one medical record's detail, naming the record by tid together with the hospital
 * code and the session token.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * 功能描述: 病历详情
 */
public class ReqMedicalHistoryDetailBean {

	private String tid;// 病历tid
	private String token;
	private String institutionCode;// 医院编码
	/**
	 * This is an int, so an instance whose record type is never set sends 0, which is the
	 * outpatient value.
	 */
	private int recordType;// 病历类型 0门诊 1住院

	public ReqMedicalHistoryDetailBean() {
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getInstitutionCode() {
		return institutionCode;
	}

	public void setInstitutionCode(String institutionCode) {
		this.institutionCode = institutionCode;
	}

	public int getRecordType() {
		return recordType;
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}
}
