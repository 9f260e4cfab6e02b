/*
 * Holds the values from a pre-login response in two parallel groups of eight strings: upper-case
 * SIGN_* fields and camel-case sign* fields. The two groups are independent, because each setter
 * writes only its own field. A value set through setSIGN_TS therefore does not appear through
 * getSignTs, and the reverse is also true, so callers must read from the same group they filled.
 * Unlike most of the response beans here, it does not implement Serializable.
 */
package com.zalsabex.mobileh.beans.response;

/**
 * 预登陆返回实体
 */
public class RepPreLoginBean  {
	
	private String SIGN_TS;
	private String SIGN_BK;
	private String SIGN_AC;
	private String SIGN_AS;
	private String SIGN_LS;
	private String SIGN_BS;
	private String SIGN_RK;
	private String SIGN_LK;
	
	/**
	 * The camel-case group; these fields stay null unless their own sign* setters are called,
	 * whatever the upper-case group holds.
	 */
	private String signAc;
	
	private String signAs;
	
	private String signBk;
	
	private String signBs;
	
	private String signLk;
	
	private String signLs;
	
	private String signRk;
	
	private String signTs;

	/**
	 * Writes only SIGN_TS and leaves signTs untouched.
	 */
	public void setSIGN_TS(String SIGN_TS) {
		this.SIGN_TS = SIGN_TS;
	}

	public void setSIGN_BK(String SIGN_BK) {
		this.SIGN_BK = SIGN_BK;
	}

	public void setSIGN_AC(String SIGN_AC) {
		this.SIGN_AC = SIGN_AC;
	}

	public void setSIGN_AS(String SIGN_AS) {
		this.SIGN_AS = SIGN_AS;
	}

	public void setSIGN_LS(String SIGN_LS) {
		this.SIGN_LS = SIGN_LS;
	}

	public void setSIGN_BS(String SIGN_BS) {
		this.SIGN_BS = SIGN_BS;
	}

	public void setSIGN_RK(String SIGN_RK) {
		this.SIGN_RK = SIGN_RK;
	}

	public void setSIGN_LK(String SIGN_LK) {
		this.SIGN_LK = SIGN_LK;
	}

	public String getSIGN_TS() {
		return SIGN_TS;
	}

	public String getSIGN_BK() {
		return SIGN_BK;
	}

	public String getSIGN_AC() {
		return SIGN_AC;
	}

	public String getSIGN_AS() {
		return SIGN_AS;
	}

	public String getSIGN_LS() {
		return SIGN_LS;
	}

	public String getSIGN_BS() {
		return SIGN_BS;
	}

	public String getSIGN_RK() {
		return SIGN_RK;
	}

	public String getSIGN_LK() {
		return SIGN_LK;
	}

	public String getSignAc() {
		return signAc;
	}

	public void setSignAc(String signAc) {
		this.signAc = signAc;
	}

	public String getSignAs() {
		return signAs;
	}

	public void setSignAs(String signAs) {
		this.signAs = signAs;
	}

	public String getSignBk() {
		return signBk;
	}

	public void setSignBk(String signBk) {
		this.signBk = signBk;
	}

	public String getSignBs() {
		return signBs;
	}

	public void setSignBs(String signBs) {
		this.signBs = signBs;
	}

	public String getSignLk() {
		return signLk;
	}

	public void setSignLk(String signLk) {
		this.signLk = signLk;
	}

	public String getSignLs() {
		return signLs;
	}

	public void setSignLs(String signLs) {
		this.signLs = signLs;
	}

	public String getSignRk() {
		return signRk;
	}

	public void setSignRk(String signRk) {
		this.signRk = signRk;
	}

	/**
	 * Returns null unless setSignTs was called, even if SIGN_TS holds a value.
	 */
	public String getSignTs() {
		return signTs;
	}

	public void setSignTs(String signTs) {
		this.signTs = signTs;
	}

	
}
