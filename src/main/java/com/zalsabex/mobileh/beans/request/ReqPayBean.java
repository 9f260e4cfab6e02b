/*
 * Payment request body for a reservation, gathering token, department, doctor, user, branch,
 * reservation, card, time, price and type fields. The two constructors fill different sets of
 * fields. The rest (doctor code, card number, card type, outpatient time) are filled only through
 * setters. Numeric fields are boxed, so any of them can be null.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 */
public class ReqPayBean {
    private String token;
    private String mhReserveDeptCode;
    private String mhReserveDoctortsCode;
    private String mhLoginUsersTid;
    private String mhLoginBranchCourtsCode;
    private String mhReserveTid;
    private String usersCard;//就诊卡号

    /**
     * Boxed and left unset by both constructors, so it reads null until setCardType is called.
     */
    private Integer cardType;//卡类型1为就诊卡，2为社保卡

    private String workTime;//上下午
    private Double reservePrice;
    private Integer diagnosisType;
    private Integer reserveType;//1为普通预约，2为二次预约
    private String outpatientTime;//预约时间
    private String triage;//分诊信息
    private String doctorSay;//医生(专家)简介

    /**
     * Takes boxed price and type values, so null can be passed and is stored as is; mhReserveTid,
     * triage and doctorSay stay null here.
     */
    public ReqPayBean(String token, String mhReserveDeptCode, String mhLoginUsersTid, String mhLoginBranchCourtsCode, String workTime, Double reservePrice, Integer diagnosisType, Integer reserveType) {
        this.token = token;
        this.mhReserveDeptCode = mhReserveDeptCode;
        this.mhLoginUsersTid = mhLoginUsersTid;
        this.mhLoginBranchCourtsCode =mhLoginBranchCourtsCode;
        this.workTime = workTime;
        this.reservePrice =reservePrice;
        this.diagnosisType = diagnosisType;
        this.reserveType = reserveType;
    }

    /**
     * Takes primitives that are boxed on assignment, so those fields are non-null afterwards, but
     * a null Double or Integer argument throws NullPointerException on unboxing. Unlike the other
     * constructor, its leading parameters are triage, doctorSay and mhReserveTid, placed before
     * the department code. All are Strings, so in new ReqPayBean(t, "A", "B", "C", ...) triage is
     * "A", doctorSay "B" and mhReserveTid "C", and a wrong order still compiles.
     */
    public ReqPayBean(String token, String triage, String doctorSay,String mhReserveTid,String mhReserveDeptCode, String mhLoginUsersTid, String mhLoginBranchCourtsCode, String workTime, double reservePrice, int diagnosisType, int reserveType) {
        this.token = token;
        this.mhReserveDeptCode = mhReserveDeptCode;
        this.mhLoginUsersTid = mhLoginUsersTid;
        this.mhReserveTid = mhReserveTid;
        this.mhLoginBranchCourtsCode =mhLoginBranchCourtsCode;
        this.workTime = workTime;
        this.reservePrice =reservePrice;
        this.diagnosisType = diagnosisType;
        this.reserveType = reserveType;
        this.doctorSay = doctorSay;
        this.reserveType = reserveType;
        this.triage = triage;
    }

    public String getOutpatientTime() {
        return outpatientTime;
    }

    public void setOutpatientTime(String outpatientTime) {
        this.outpatientTime = outpatientTime;
    }

    public Integer getCardType() {
        return cardType;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public String getUsersCard() {
        return usersCard;
    }

    public void setUsersCard(String usersCard) {
        this.usersCard = usersCard;
    }

    public String getTriage() {
        return triage;
    }

    public void setTriage(String triage) {
        this.triage = triage;
    }

    public String getDoctorSay() {
        return doctorSay;
    }

    public void setDoctorSay(String doctorSay) {
        this.doctorSay = doctorSay;
    }

    public String getMhReserveTid() {
        return mhReserveTid;
    }

    public void setMhReserveTid(String mhReserveTid) {
        this.mhReserveTid = mhReserveTid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public String getMhLoginUsersTid() {
        return mhLoginUsersTid;
    }

    public void setMhLoginUsersTid(String mhLoginUsersTid) {
        this.mhLoginUsersTid = mhLoginUsersTid;
    }

    public String getMhLoginBranchCourtsCode() {
        return mhLoginBranchCourtsCode;
    }

    public void setMhLoginBranchCourtsCode(String mhLoginBranchCourtsCode) {
        this.mhLoginBranchCourtsCode = mhLoginBranchCourtsCode;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    /**
     * Returns the boxed value; assigning it to a double while unset throws NullPointerException.
     */
    public Double getReservePrice() {
        return reservePrice;
    }

    public void setReservePrice(Double reservePrice) {
        this.reservePrice = reservePrice;
    }

    public Integer getDiagnosisType() {
        return diagnosisType;
    }

    public void setDiagnosisType(Integer diagnosisType) {
        this.diagnosisType = diagnosisType;
    }

    /**
     * Like the other boxed getters, this may return null, and unboxing that into an int throws.
     */
    public Integer getReserveType() {
        return reserveType;
    }

    public void setReserveType(Integer reserveType) {
        this.reserveType = reserveType;
    }
}
