/*
 * Describes one hospital ward offering: names, codes, floor, details, facilities, price, level,
 * bed count and type, through plain setters and getters with no logic. Logo data comes in two
 * forms, a single logo string and a logos list, and the two are set independently. wardType is an
 * int and wardTypeName is a separate string, so the code never derives one from the other.
 */
package com.zalsabex.mobileh.beans.response;

import java.util.ArrayList;

public class RepRoomBean {
	/**
	 * Keeps the caller's list reference without copying it; it stays null until set, and setLogo
	 * does not touch it.
	 */
	public void setLogos(ArrayList<String> logos) {
		this.logos = logos;
	}
	
	public void setLogo(String logo) {
		this.logo = logo;
	}
	
	public void setWardCode(String wardCode) {
		this.wardCode = wardCode;
	}
	
	/**
	 * The price is an int, so it holds only whole units and defaults to 0 when never set.
	 */
	public void setPrice(int price) {
		this.price = price;
	}
	
	public void setFloor(String floor) {
		this.floor = floor;
	}
	
	public void setDetails(String details) {
		this.details = details;
	}
	
	public void setWardName(String wardName) {
		this.wardName = wardName;
	}
	
	public void setWardLevel(int wardLevel) {
		this.wardLevel = wardLevel;
	}
	
	public void setHospitalBedCount(int hospitalBedCount) {
		this.hospitalBedCount = hospitalBedCount;
	}
	
	public void setHospitalCode(String hospitalCode) {
		this.hospitalCode = hospitalCode;
	}
	
	public void setTid(String tid) {
		this.tid = tid;
	}
	
	public void setHardwareFacilities(String hardwareFacilities) {
		this.hardwareFacilities = hardwareFacilities;
	}
	
	public void setWardType(int wardType) {
		this.wardType = wardType;
	}
	
	public ArrayList<String> getLogos() {
		return logos;
	}
	
	public String getLogo() {
		return logo;
	}
	
	public String getWardCode() {
		return wardCode;
	}
	
	public int getPrice() {
		return price;
	}
	
	public String getFloor() {
		return floor;
	}
	
	public String getDetails() {
		return details;
	}
	
	public String getWardName() {
		return wardName;
	}
	
	public int getWardLevel() {
		return wardLevel;
	}
	
	public int getHospitalBedCount() {
		return hospitalBedCount;
	}
	
	public String getHospitalCode() {
		return hospitalCode;
	}
	
	public String getTid() {
		return tid;
	}
	
	public String getHardwareFacilities() {
		return hardwareFacilities;
	}
	
	public int getWardType() {
		return wardType;
	}

	public String getWardTypeName() {
		return wardTypeName;
	}

	/**
	 * Independent of setWardType; a caller that changes the type code must also update this name
	 * for the two to stay consistent.
	 */
	public void setWardTypeName(String wardTypeName) {
		this.wardTypeName = wardTypeName;
	}

	/**
	 * Fields declared after the methods that use them, which Java permits; all primitive ints here
	 * default to 0.
	 */
	private ArrayList<String> logos;
	private String logo;
	private String wardCode;
	private int price;
	private String floor;
	private String details;
	private String wardName;
	private int wardLevel;
	private int hospitalBedCount;
	private String hospitalCode;
	private String tid;
	private String hardwareFacilities;
	private int wardType;
	private String wardTypeName;
	
}
