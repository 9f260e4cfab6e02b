/*
 * Serializable wrapper for one int count, read and written through getGetCount and setGetCount,
 * which is 0 until set.
 */
package com.zalsabex.mobileh.beans.response;

import java.io.Serializable;

public class RepDiseaseSumBean implements Serializable {
	private int getCount;

	public int getGetCount() {
		return getCount;
	}

	public void setGetCount(int getCount) {
		this.getCount = getCount;
	}
}
