/*
 * Groups a list of RepMedicalHistoryItemBean entries under one visitingName. Both are stored as
 * given, and the list is returned by reference and reads null until it is set.
 */
package com.zalsabex.mobileh.beans.response;

import java.util.ArrayList;

public class RepMedicalHistoryBean {

	private String visitingName;
	private ArrayList<RepMedicalHistoryItemBean> visitingList;

	public void setVisitingName(String visitingName) {
		this.visitingName = visitingName;
	}

	public void setVisitingList(ArrayList<RepMedicalHistoryItemBean> visitingList) {
		this.visitingList = visitingList;
	}

	public String getVisitingName() {
		return visitingName;
	}

	public ArrayList<RepMedicalHistoryItemBean> getVisitingList() {
		return visitingList;
	}

}
