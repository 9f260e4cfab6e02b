/*
 * Holds process-wide static settings: six key and sign strings behind public getters and setters,
 * two comma-separated lists of request names, and a shared system time. All of it is static and
 * mutable, so a setter call from any caller changes what every later getter returns.
 */
package com.zalsabex.base.global;

/**
 * 基础常量类
 */
public class Constants {
	/**
	 * These six values are private and reachable only through the static accessors below; each
	 * setter overwrites its value for the whole process without any check.
	 */
	private static String AES_KEY = "YOUR_AES_KEY_16B";
	private static String APPKEY = "YOUR_APP_KEY";
	private static String PRE_SIGN_LK_AES = "";
	private static String PRE_SIGN_LS_APP = "";
	private static String SIGN_LK_AES = "";
	private static String SIGN_LS_APP = "";
	/**
	 * Both lists are plain comma-separated strings; the continuation in params begins with its own
	 * comma so the joined text stays one comma-separated list.
	 */
	public static String preParams="regist,login";
	public static String params="forgotPwd,isExist,getAuthCode,checkAuthCode,findReserveBranchCourts,findAllReserveDept,findAllByDeptCode,findDeptDetail,findById,findResources,searchDepts,getMoreDepts,getMoreDoctors,callbackForPayPlaltform,insertCommonBaseStatistics,checkVersion,findOnLineTriage,findLineTriageRate,findByUsersId,findById,insertGuideVisit" +
			",updateLogout,initClientData,findCount,findByProvince,getMzCustomers,preLogin";
	/**
	 * A boxed Long that stays null until some caller assigns it.
	 */
	public static Long systemTime;
	public static void setAES_KEY(String aES_KEY) {
		AES_KEY = aES_KEY;
	}

	public static void setAPPKEY(String aPPKEY) {
		APPKEY = aPPKEY;
	}

	public static void setPRE_SIGN_LK_AES(String pRE_SIGN_LK_AES) {
		PRE_SIGN_LK_AES = pRE_SIGN_LK_AES;
	}

	public static void setPRE_SIGN_LS_APP(String pRE_SIGN_LS_APP) {
		PRE_SIGN_LS_APP = pRE_SIGN_LS_APP;
	}

	public static void setSIGN_LK_AES(String sIGN_LK_AES) {
		SIGN_LK_AES = sIGN_LK_AES;
	}

	public static void setSIGN_LS_APP(String sIGN_LS_APP) {
		SIGN_LS_APP = sIGN_LS_APP;
	}

	public static String getAES_KEY() {
		return AES_KEY;
	}

	public static String getAPPKEY() {
		return APPKEY;
	}

	public static String getPRE_SIGN_LK_AES() {
		return PRE_SIGN_LK_AES;
	}

	public static String getPRE_SIGN_LS_APP() {
		return PRE_SIGN_LS_APP;
	}

	public static String getSIGN_LK_AES() {
		return SIGN_LK_AES;
	}

	public static String getSIGN_LS_APP() {
		return SIGN_LS_APP;
	}

}
