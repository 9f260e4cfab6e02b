/*
 * Result of a version check: the newest version string, the update type, the update notes and the
 * download link.
 */
package com.zalsabex.mobileh.beans.response;

/**
 * 版本检查的返回
 */
public class VersionBean {

	private String curVersion;// 最新版本号，如 1.2.3
	/**
	 * updateType is a String, so compare it with "2", not the number 2, when deciding whether an
	 * update is forced.
	 */
	private String updateType;// 更新类型 1可选更新 2强制更新
	private String descrip;// 更新说明
	private String updateUrl;// 下载地址

	public VersionBean() {
	}

	public String getCurVersion() {
		return curVersion;
	}

	public void setCurVersion(String curVersion) {
		this.curVersion = curVersion;
	}

	public String getUpdateType() {
		return updateType;
	}

	public void setUpdateType(String updateType) {
		this.updateType = updateType;
	}

	public String getDescrip() {
		return descrip;
	}

	public void setDescrip(String descrip) {
		this.descrip = descrip;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	/**
	 * Prints all four fields, with any null field shown as null.
	 */
	@Override
	public String toString() {
		return "VersionBean{" +
				"curVersion='" + curVersion + '\'' +
				", updateType='" + updateType + '\'' +
				", descrip='" + descrip + '\'' +
				", updateUrl='" + updateUrl + '\'' +
				'}';
	}
}
