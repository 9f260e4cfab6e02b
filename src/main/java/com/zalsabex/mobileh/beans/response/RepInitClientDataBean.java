/*
 * Carries client setup data as a bean: device and OS details, token and channel, a search time
 * window, several links, Android and iOS download links and messages, and three text blocks. Every
 * field is a reference type, so each reads null until set. Every method other than toString is a
 * direct getter or setter.
 */
package com.zalsabex.mobileh.beans.response;

public class RepInitClientDataBean {

	/**
	 * startSearchTime and endSearchTime are set independently, and nothing here checks that start
	 * comes before end. A caller that relies on that order must check it.
	 */
	private Long startSearchTime;

	private String hospitalMapUrl;
	private String tid;
	private String channel;
	private String deviceId;
	private String osName;
	private String osVersion;
	private String deviceType;
	private String token;
	private String evaluateUrl;
	/**
	 * An Integer, so null means no count was given. Unboxing it straight into an int would throw a
	 * NullPointerException.
	 */
	private Integer recodeSearchMonthCount;
	private Long endSearchTime;
	private Long createTime;

	private Long updateTime;
	/**
	 * Each platform has its own link field and its own message field, so setting the Android value
	 * leaves the iOS value as it was.
	 */
	private String askdrDownloadUrlAndrroid;
	private String askdrDownloadUrlIos;
	private String askdrNotFountMsgAndrroid;
	private String askdrNotFountMsgIos;

	/**
	 * hospIntroduce, lawClause and useAgreement are plain strings stored as given, with no length
	 * or format check.
	 */
	private String hospIntroduce;
	private String lawClause;
	private String useAgreement;

    /**
     * Builds the text from fourteen of the fields, in an order that differs from the declarations.
     * The seven fields from askdrDownloadUrlAndrroid through useAgreement are left out of the
     * result.
     */
    @Override
    public String toString() {
        // String concatenation turns each null Long or String into the text null instead of
        // throwing.
        return "RepInitClientDataBean{" +
                "endSearchTime=" + endSearchTime +
                ", createTime=" + createTime +
                ", osVersion='" + osVersion + '\'' +
                ", updateTime=" + updateTime +
                ", recodeSearchMonthCount=" + recodeSearchMonthCount +
                ", evaluateUrl='" + evaluateUrl + '\'' +
                ", token='" + token + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", startSearchTime=" + startSearchTime +
                ", hospitalMapUrl='" + hospitalMapUrl + '\'' +
                ", tid='" + tid + '\'' +
                ", channel='" + channel + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", osName='" + osName + '\'' +
                '}';
    }

    public String getAskdrDownloadUrlAndrroid() {
		return askdrDownloadUrlAndrroid;
	}

	public void setAskdrDownloadUrlAndrroid(String askdrDownloadUrlAndrroid) {
		this.askdrDownloadUrlAndrroid = askdrDownloadUrlAndrroid;
	}

	public String getAskdrDownloadUrlIos() {
		return askdrDownloadUrlIos;
	}

	public void setAskdrDownloadUrlIos(String askdrDownloadUrlIos) {
		this.askdrDownloadUrlIos = askdrDownloadUrlIos;
	}

	public String getAskdrNotFountMsgAndrroid() {
		return askdrNotFountMsgAndrroid;
	}

	public void setAskdrNotFountMsgAndrroid(String askdrNotFountMsgAndrroid) {
		this.askdrNotFountMsgAndrroid = askdrNotFountMsgAndrroid;
	}

	public String getAskdrNotFountMsgIos() {
		return askdrNotFountMsgIos;
	}

	public void setAskdrNotFountMsgIos(String askdrNotFountMsgIos) {
		this.askdrNotFountMsgIos = askdrNotFountMsgIos;
	}

	public String getHospIntroduce() {
		return hospIntroduce;
	}

	public void setHospIntroduce(String hospIntroduce) {
		this.hospIntroduce = hospIntroduce;
	}

	public String getLawClause() {
		return lawClause;
	}

	public void setLawClause(String lawClause) {
		this.lawClause = lawClause;
	}

	public String getUseAgreement() {
		return useAgreement;
	}

	public void setUseAgreement(String useAgreement) {
		this.useAgreement = useAgreement;
	}

	public Long getEndSearchTime() {
		return endSearchTime;
	}

	public void setEndSearchTime(Long endSearchTime) {
		this.endSearchTime = endSearchTime;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public Long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}

	public Integer getRecodeSearchMonthCount() {
		return recodeSearchMonthCount;
	}

	public void setRecodeSearchMonthCount(Integer recodeSearchMonthCount) {
		this.recodeSearchMonthCount = recodeSearchMonthCount;
	}

	public String getEvaluateUrl() {
		return evaluateUrl;
	}

	public void setEvaluateUrl(String evaluateUrl) {
		this.evaluateUrl = evaluateUrl;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public Long getStartSearchTime() {
		return startSearchTime;
	}

	public void setStartSearchTime(Long startSearchTime) {
		this.startSearchTime = startSearchTime;
	}

	public String getHospitalMapUrl() {
		return hospitalMapUrl;
	}

	public void setHospitalMapUrl(String hospitalMapUrl) {
		this.hospitalMapUrl = hospitalMapUrl;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getOsName() {
		return osName;
	}

	public void setOsName(String osName) {
		this.osName = osName;
	}

}
