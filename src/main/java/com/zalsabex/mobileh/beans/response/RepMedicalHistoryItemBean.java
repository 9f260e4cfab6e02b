/*
 * Holds one entry of a medical history list as a plain bean, with the visit date kept as text and
 * two extra display fields, a show-day flag and a day string. Most members read or write one
 * field; only getDay returns something other than the stored value, adding a suffix to the day.
 */
package com.zalsabex.mobileh.beans.response;

public class RepMedicalHistoryItemBean {

	/**
	 * recordType defaults to 0 when unset. recordTypeName is a separate field and is not derived
	 * from it.
	 */
	private int recordType;
	private String visitingNo;
	/**
	 * Stored as a String, not a long, so no date parsing or check happens when it is set.
	 */
	private String visitingDate;
	private String institutionCode;
	private String diagnosisName;
	private String primaryPhysicianCode;
	private String tid;
	private String departmentCode;
	private String recordTypeName;
	private String primaryPhysicianName;
	private String departmentName;
	private String cardType;
	private String symptom;
	private String cardNumber;

    /**
     * The field is named isShowDay, but its accessors are isShowDay and setShowDay, so the bean
     * property is called showDay.
     */
    private boolean isShowDay;

    private String day;

    public boolean isShowDay() {
        return isShowDay;
    }

    public void setShowDay(boolean isShowDay) {
        this.isShowDay = isShowDay;
    }

    /**
     * Appends 日 to the stored day, so after setDay("12") this returns "12日". Concatenation turns a
     * null day into "null日", so set the day before reading it.
     */
    public String getDay() {
        return day+"日";
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setVisitingNo(String visitingNo) {
		this.visitingNo = visitingNo;
	}

	public void setInstitutionCode(String institutionCode) {
		this.institutionCode = institutionCode;
	}

	public void setVisitingDate(String visitingDate) {
		this.visitingDate = visitingDate;
	}

	public void setPrimaryPhysicianCode(String primaryPhysicianCode) {
		this.primaryPhysicianCode = primaryPhysicianCode;
	}

	public void setDiagnosisName(String diagnosisName) {
		this.diagnosisName = diagnosisName;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}

	public void setDepartmentCode(String departmentCode) {
		this.departmentCode = departmentCode;
	}

	public void setRecordTypeName(String recordTypeName) {
		this.recordTypeName = recordTypeName;
	}

	public void setPrimaryPhysicianName(String primaryPhysicianName) {
		this.primaryPhysicianName = primaryPhysicianName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setSymptom(String symptom) {
		this.symptom = symptom;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getVisitingNo() {
		return visitingNo;
	}

	public String getInstitutionCode() {
		return institutionCode;
	}

	public String getVisitingDate() {
		return visitingDate;
	}

	public String getPrimaryPhysicianCode() {
		return primaryPhysicianCode;
	}

	public String getDiagnosisName() {
		return diagnosisName;
	}

	public String getTid() {
		return tid;
	}

	public int getRecordType() {
		return recordType;
	}

	public String getDepartmentCode() {
		return departmentCode;
	}

	public String getRecordTypeName() {
		return recordTypeName;
	}

	public String getPrimaryPhysicianName() {
		return primaryPhysicianName;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public String getCardType() {
		return cardType;
	}

	public String getSymptom() {
		return symptom;
	}

	public String getCardNumber() {
		return cardNumber;
	}

}
