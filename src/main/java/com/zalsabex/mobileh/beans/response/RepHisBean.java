/*
 * Extends RepCommBean with three text fields, a hospital code, a short name and a notice, each
 * with a getter and setter. toString prints only these three fields.
 */
package com.zalsabex.mobileh.beans.response;

import com.zalsabex.base.beans.RepCommBean;

import java.io.Serializable;

public class RepHisBean extends RepCommBean implements Serializable {

	/**
	 * The fixed serialVersionUID keeps data serialized earlier readable after compatible changes
	 * to the class, and changing the number breaks that.
	 */
	private static final long serialVersionUID = -5216613981364024342L;

	private String hospitalCode, simplicityName;

	private String notice;

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getHospitalCode() {
		return hospitalCode;
	}

	public void setHospitalCode(String hospitalCode) {
		this.hospitalCode = hospitalCode;
	}

	public String getSimplicityName() {
		return simplicityName;
	}

	public void setSimplicityName(String simplicityName) {
		this.simplicityName = simplicityName;
	}

	@Override
	public String toString() {
		return "RepHisBean{" +
				"hospitalCode='" + hospitalCode + '\'' +
				", simplicityName='" + simplicityName + '\'' +
				", notice='" + notice + '\'' +
				'}';
	}
}
