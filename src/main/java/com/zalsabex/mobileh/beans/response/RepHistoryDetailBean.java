/*
 * Holds one visit record's detail as a plain bean. It has visit, card, department, institution,
 * physician and diagnosis fields, plus a drug list and a reserve list. Every member is a getter or
 * a setter with no checks, so values pass through exactly as given. Numeric fields are primitives
 * and read 0 when unset, while the strings and lists read null until set.
 */
package com.zalsabex.mobileh.beans.response;

import java.util.ArrayList;

public class RepHistoryDetailBean {
	
	/**
	 * recordType and recordTypeName are separate fields, and nothing here keeps the name in step
	 * with the number.
	 */
	private int recordType;
    private String visitingNo;
    private String cardType;
    private String symptom;
    private String cardNumber;
    private String departmentCode;
    /**
     * Held as a long, unlike the String visitingDate in RepMedicalHistoryItemBean. Moving a date
     * between the two types needs a conversion.
     */
    private long visitingDate;
    private String institutionCode;
    private String diagnosisName;
    private String primaryPhysicianCode;
    private String departmentName;
    private String tid;
    private String primaryPhysicianName;
    private String institutionName;
    private String recordTypeName;
    private int questionnaireType;
    private String departmentLogo;
    /**
     * reserveTypeName is a plain string set on its own; it is not worked out from reserveList.
     */
    private String reserveTypeName;


    /**
     * Both lists are stored and returned by reference. The getter hands back the same ArrayList,
     * so adding to it changes this bean, and a list passed to a setter stays shared with the
     * caller.
     */
    private ArrayList<RepDrugListBean> drugList;
    private ArrayList<RepReserveListBean> reserveList;

    public String getReserveTypeName() {
        return reserveTypeName;
    }

    public void setReserveTypeName(String reserveTypeName) {
        this.reserveTypeName = reserveTypeName;
    }

    public void setDepartmentLogo(String departmentLogo) {
        this.departmentLogo = departmentLogo;
    }

    /**
     * Replaces the whole reserve list. Passing null makes getReserveList return null.
     */
    public void setReserveList(ArrayList<RepReserveListBean> reserveList) {
        this.reserveList = reserveList;
    }

    public void setVisitingNo(String visitingNo) {
        this.visitingNo = visitingNo;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public void setDiagnosisName(String diagnosisName) {
        this.diagnosisName = diagnosisName;
    }

    public void setQuestionnaireType(int questionnaireType) {
        this.questionnaireType = questionnaireType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setInstitutionCode(String institutionCode) {
        this.institutionCode = institutionCode;
    }

    public void setVisitingDate(long visitingDate) {
        this.visitingDate = visitingDate;
    }

    /**
     * Replaces the stored drug list with the given one, null included, and does not merge it with
     * earlier entries.
     */
    public void setDrugList(ArrayList<RepDrugListBean> drugList) {
        this.drugList = drugList;
    }

    public void setPrimaryPhysicianCode(String primaryPhysicianCode) {
        this.primaryPhysicianCode = primaryPhysicianCode;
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

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getDepartmentLogo() {
        return departmentLogo;
    }

    public ArrayList<RepReserveListBean> getReserveList() {
        return reserveList;
    }

    public String getVisitingNo() {
        return visitingNo;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public String getDiagnosisName() {
        return diagnosisName;
    }

    public int getQuestionnaireType() {
        return questionnaireType;
    }

    public String getCardType() {
        return cardType;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getInstitutionCode() {
        return institutionCode;
    }

    public long getVisitingDate() {
        return visitingDate;
    }

    public ArrayList<RepDrugListBean> getDrugList() {
        return drugList;
    }

    public String getPrimaryPhysicianCode() {
        return primaryPhysicianCode;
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

    public String getSymptom() {
        return symptom;
    }

    public String getCardNumber() {
        return cardNumber;
    }



}
