/*
 * Report query body holding institution code, report number, visiting number, token and the paging
 * pair pageNo and pageSize, each with a getter and setter.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 * <p/>
 * 功能描述:报告
 */
public class ReqGetReportListBean {
    private String institutionCode;
    private String reportNo;
    /**
     * pageNo and pageSize are primitive ints, so an unset page number or size reads 0 rather than
     * null; whether pages count from 0 or 1 is not fixed here.
     */
    private int pageNo;
    private int pageSize;
    private String visitingNo;
    private String token;
    public String getInstitutionCode() {
        return institutionCode;
    }

    public void setInstitutionCode(String institutionCode) {
        this.institutionCode = institutionCode;
    }

    public String getReportNo() {
        return reportNo;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVisitingNo() {
        return visitingNo;
    }

    public void setVisitingNo(String visitingNo) {
        this.visitingNo = visitingNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
