/*
 * Carries the details of one reservation that is being paid online, as a serializable set of
 * private fields. Each field is read and written only through its own getter and setter, and there
 * is no logic, validation or check between fields. Times, codes and identifiers are kept as
 * strings, so callers must parse values such as the lock begin and end times themselves. The price
 * is a double, and diagnosis type, pay type and resource level are primitive ints that read as 0
 * if they were never set.
 */
package com.zalsabex.mobileh.beans.response;

import java.io.Serializable;

public class RepOnlinePayInforBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable while the field set
	 * stays compatible; changing the number makes those stored instances fail to deserialize.
	 */
	private static final long serialVersionUID = 2947863878959428051L;
	private String tid;
	private String cureNumber;
	private String reserveSerialNumber;
	/**
	 * Stored as free text with no enforced format, and nothing here checks that this begin time
	 * comes before lockNoEndTime.
	 */
	private String lockNoBeginTime;
	private String reserveNumber;
	private String orderNo;
	private String doctorSay;
	private String mhLoginUsersTid;
	private String triage;
	private String lockNoEndTime;
	/**
	 * A primitive double defaults to 0.0, so a price that was never set cannot be told apart from
	 * a price of zero.
	 */
	private double reservePrice;
	private String mhReserveDoctortsCode;
	private String workTime;
	private String mhLoginBranchCourtsCode;
	private String lockNoKey;
	private String mhReserveDeptCode;
	private String state;
	/**
	 * This int, payType and reserveResourceLevel all default to 0 when no setter is called.
	 */
	private int diagnosisType;
	private int payType;
	private int reserveResourceLevel;
	/**
	 * Kept separately from reserveNumber and reserveSerialNumber; each of the three has its own
	 * accessor, and none is derived from another.
	 */
	private String reserveNo;

	/**
	 * Static, so it returns the constant without needing an instance; it exposes the same number
	 * the serialization runtime uses for this class.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getReserveSerialNumber() {
		return reserveSerialNumber;
	}

	public void setReserveSerialNumber(String reserveSerialNumber) {
		this.reserveSerialNumber = reserveSerialNumber;
	}

	public String getReserveNumber() {
		return reserveNumber;
	}

	public void setReserveNumber(String reserveNumber) {
		this.reserveNumber = reserveNumber;
	}

	public String getReserveNo() {
		return reserveNo;
	}

	public void setReserveNo(String reserveNo) {
		this.reserveNo = reserveNo;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCureNumber() {
		return cureNumber;
	}

	public void setCureNumber(String cureNumber) {
		this.cureNumber = cureNumber;
	}

	public int getDiagnosisType() {
		return diagnosisType;
	}

	public void setDiagnosisType(int diagnosisType) {
		this.diagnosisType = diagnosisType;
	}

	public String getDoctorSay() {
		return doctorSay;
	}

	public void setDoctorSay(String doctorSay) {
		this.doctorSay = doctorSay;
	}

	public String getLockNoBeginTime() {
		return lockNoBeginTime;
	}

	public void setLockNoBeginTime(String lockNoBeginTime) {
		this.lockNoBeginTime = lockNoBeginTime;
	}

	public String getLockNoEndTime() {
		return lockNoEndTime;
	}

	public void setLockNoEndTime(String lockNoEndTime) {
		this.lockNoEndTime = lockNoEndTime;
	}

	public String getLockNoKey() {
		return lockNoKey;
	}

	public void setLockNoKey(String lockNoKey) {
		this.lockNoKey = lockNoKey;
	}

	public String getMhLoginBranchCourtsCode() {
		return mhLoginBranchCourtsCode;
	}

	public void setMhLoginBranchCourtsCode(String mhLoginBranchCourtsCode) {
		this.mhLoginBranchCourtsCode = mhLoginBranchCourtsCode;
	}

	public String getMhLoginUsersTid() {
		return mhLoginUsersTid;
	}

	public void setMhLoginUsersTid(String mhLoginUsersTid) {
		this.mhLoginUsersTid = mhLoginUsersTid;
	}

	public String getMhReserveDeptCode() {
		return mhReserveDeptCode;
	}

	public void setMhReserveDeptCode(String mhReserveDeptCode) {
		this.mhReserveDeptCode = mhReserveDeptCode;
	}

	public String getMhReserveDoctortsCode() {
		return mhReserveDoctortsCode;
	}

	public void setMhReserveDoctortsCode(String mhReserveDoctortsCode) {
		this.mhReserveDoctortsCode = mhReserveDoctortsCode;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public double getReservePrice() {
		return reservePrice;
	}

	public void setReservePrice(double reservePrice) {
		this.reservePrice = reservePrice;
	}

	public int getReserveResourceLevel() {
		return reserveResourceLevel;
	}

	public void setReserveResourceLevel(int reserveResourceLevel) {
		this.reserveResourceLevel = reserveResourceLevel;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getTriage() {
		return triage;
	}

	public void setTriage(String triage) {
		this.triage = triage;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}
}
