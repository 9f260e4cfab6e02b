/*
 * Carries one doctor's profile plus the department through which that doctor is booked, as public
 * fields paired with getters and setters. It is Serializable so it can travel inside a serialized
 * DeptBean's docs list. It declares no serialVersionUID of its own, so Java computes a default one
 * from the class shape, and that value changes when fields are added or removed.
 */
package com.zalsabex.mobileh.beans;

import java.io.Serializable;

/**
 * 医生实体类
 */
public class DocBean implements Serializable {
    public String adept; // 医生擅长
    /**
     * Unlike most fields here this one is private, so it is reached only through getReserveStatus
     * and setReserveStatus. Because it is a string, the documented codes are compared as text, for
     * example "2" rather than the number 2.
     */
    private String reserveStatus;//预约科室预约状态 	number 2可预约，1未放号，0号源已预约满
    /**
     * Public and also included in toString, so logging this bean prints the card number in full.
     */
    public String cardNo; // 身份证号
    public String descrip; // 描述
    public String displayName; // 名
    public String doctorCode; // 医生code
    /**
     * doctorPrice and doctorPriceStr are both strings and neither is derived from the other here,
     * so each must be set separately.
     */
    public String doctorPrice; // 医生价格
    public String doctorPriceStr; // 医生价格str 转换后的比如：80
    /**
     * 电子邮箱
     */
    public String email;
    /**
     * Integer rather than int, so it can be null when no gender was supplied. Unboxing a null
     * value into an int throws NullPointerException.
     */
    public Integer gender; // 性别
    public String level; // 级别
    public String levelName;
    public String namePhoniics;
    public String nameSimplicity; // 别名
    public String nickName; // 称呼
    public String phone; // 电话
    /**
     * Stored as a plain string, and nothing here loads or checks it.
     */
    public String portrait; // 头像
    public String tid; // tid
    /**
     * Kept as text, and nothing here parses or validates it.
     */
    public String workTime; // 起始日期
    public String workUnit; // 工作单位

    /**
     * 医生预约科室信息
     */
    public String reserveDeptName;
    /**
     * Together with reserveDeptName, these copy a department's name, code and tid onto the doctor.
     * Nothing in this class fills them from a DeptBean, so the caller must set all three to keep
     * them consistent.
     */
    public String reserveDeptCode;
    public String reserveDeptTid;


    public String getReserveStatus()
    {
        return reserveStatus;
    }

    public void setReserveStatus(String reserveStatus)
    {
        this.reserveStatus = reserveStatus;
    }

    public String getDoctorPriceStr()
    {
        return doctorPriceStr;
    }

    public void setDoctorPriceStr(String doctorPriceStr)
    {
        this.doctorPriceStr = doctorPriceStr;
    }

    public String getReserveDeptName()
    {
        return reserveDeptName;
    }

    public void setReserveDeptName(String reserveDeptName)
    {
        this.reserveDeptName = reserveDeptName;
    }

    public String getReserveDeptCode()
    {
        return reserveDeptCode;
    }

    public void setReserveDeptCode(String reserveDeptCode)
    {
        this.reserveDeptCode = reserveDeptCode;
    }

    public String getReserveDeptTid()
    {
        return reserveDeptTid;
    }

    public void setReserveDeptTid(String reserveDeptTid)
    {
        this.reserveDeptTid = reserveDeptTid;
    }

    public String getAdept() {
        return adept;
    }

    public void setAdept(String adept) {
        this.adept = adept;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getDescrip() {
        return descrip;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public String getDisplayName() {

        return displayName;
    }

    /**
     * level and levelName are independent strings, and nothing here maps one to the other.
     */
    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public String getDoctorPrice() {
        return doctorPrice;
    }

    public void setDoctorPrice(String doctorPrice) {
        this.doctorPrice = doctorPrice;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNamePhoniics() {
        return namePhoniics;
    }

    public void setNamePhoniics(String namePhoniics) {
        this.namePhoniics = namePhoniics;
    }

    public String getNameSimplicity() {
        return nameSimplicity;
    }

    public void setNameSimplicity(String nameSimplicity) {
        this.nameSimplicity = nameSimplicity;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }


    /**
     * Prints the profile and booking-department fields in a fixed order and quotes the strings.
     * gender prints as null when unset.
     */
    @Override
    public String toString()
    {
        return "DocBean{" +
                "adept='" + adept + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", descrip='" + descrip + '\'' +
                ", displayName='" + displayName + '\'' +
                ", doctorCode='" + doctorCode + '\'' +
                ", doctorPrice='" + doctorPrice + '\'' +
                ", email='" + email + '\'' +
                ", gender=" + gender +
                ", level='" + level + '\'' +
                ", levelName='" + levelName + '\'' +
                ", namePhoniics='" + namePhoniics + '\'' +
                ", nameSimplicity='" + nameSimplicity + '\'' +
                ", nickName='" + nickName + '\'' +
                ", phone='" + phone + '\'' +
                ", portrait='" + portrait + '\'' +
                ", tid='" + tid + '\'' +
                ", workTime='" + workTime + '\'' +
                ", workUnit='" + workUnit + '\'' +
                ", reserveDeptName='" + reserveDeptName + '\'' +
                ", reserveDeptCode='" + reserveDeptCode + '\'' +
                ", reserveDeptTid='" + reserveDeptTid + '\'' +
                '}';
    }
}
