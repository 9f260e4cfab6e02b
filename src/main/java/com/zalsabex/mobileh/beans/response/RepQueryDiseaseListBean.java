/*
 * A serializable entry of a disease list that holds a symptom text, its own tid and a parentTid,
 * accessed only through plain getters and setters.
 */
package com.zalsabex.mobileh.beans.response;

import java.io.Serializable;

public class RepQueryDiseaseListBean implements Serializable {
	private static final long serialVersionUID = -2505445416850421361L;
	/**
	 * Stored as given; nothing here checks that it matches the tid of any other entry.
	 */
	private String parentTid;

	private String symptom;

	private String tid;

	public String getParentTid() {
		return parentTid;
	}

	public void setParentTid(String parentTid) {
		this.parentTid = parentTid;
	}

	public String getSymptom() {
		return symptom;
	}

	public void setSymptom(String symptom) {
		this.symptom = symptom;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}
}
