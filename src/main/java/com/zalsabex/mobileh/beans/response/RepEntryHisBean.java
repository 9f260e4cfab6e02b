/*
 * Stores one entry's dates, department, ward, numbers, age and gender as a plain bean with getters
 * and setters only. Unlike RepEntryAreaBean it has no doctor fields, and every number is boxed. It
 * adds an admitting date and a price that is held twice, once as a Float and once as text.
 */
package com.zalsabex.mobileh.beans.response;

public class RepEntryHisBean {
	private Long hospitalizedDate;// 入院时间
	private Long admittingDate;
    /**
     * price and priceStr are independent fields, so setting one does not update the other. If a
     * caller reads both, it must keep them consistent itself.
     */
    private Float price;
	private String priceStr;
	private String deptName;
	private RepRoomBean wardInfo;
	private String hospitalizedNo;
	private Long diagnoseDate;
	private Integer age;// 年龄
	private Integer gender;// 性别
	private String ad;

	private String displayName;// 姓名
	private String portrait;// 头像

	public Long getAdmittingDate() {
		return admittingDate;
	}

	public void setAdmittingDate(Long admittingDate) {
		this.admittingDate = admittingDate;
	}

	/**
	 * Null when the response has no price, like the other boxed numbers here.
	 */
	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public String getPriceStr() {
		return priceStr;
	}

	public void setPriceStr(String priceStr) {
		this.priceStr = priceStr;
	}

	/**
	 * Every field starts as null, because none of them is primitive.
	 */
	public RepEntryHisBean() {
		super();
	}

	public void setHospitalizedDate(Long hospitalizedDate) {
		this.hospitalizedDate = hospitalizedDate;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setWardInfo(RepRoomBean wardInfo) {
		this.wardInfo = wardInfo;
	}

	public void setHospitalizedNo(String hospitalizedNo) {
		this.hospitalizedNo = hospitalizedNo;
	}

	public void setDiagnoseDate(Long diagnoseDate) {
		this.diagnoseDate = diagnoseDate;
	}

	/**
	 * Boxed, so null may be passed here, and getAge then returns null. Unboxing that null straight
	 * into an int would throw a NullPointerException.
	 */
	public void setAge(Integer age) {
		this.age = age;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public void setAd(String ad) {
		this.ad = ad;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public Long getHospitalizedDate() {
		return hospitalizedDate;
	}

	public String getDeptName() {
		return deptName;
	}

	public RepRoomBean getWardInfo() {
		return wardInfo;
	}

	public String getHospitalizedNo() {
		return hospitalizedNo;
	}

	public Long getDiagnoseDate() {
		return diagnoseDate;
	}

	public Integer getAge() {
		return age;
	}

	public Integer getGender() {
		return gender;
	}

	public String getAd() {
		return ad;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getPortrait() {
		return portrait;
	}

}
