/*
 * Holder for a check report's text fields (method, point, see, conclusion, report and display
 * names, reporting and reviewing doctors) plus a boxed report date, each reached only through its
 * getter and setter, with no checks on the values.
 */
package com.zalsabex.mobileh.beans.response;

public class CheckReportsBean {
    private String checkMethod;
    /**
     * This is a boxed Long, so it is null when never set, and unboxing getReportDate() into a long
     * in that case throws NullPointerException.
     */
    private Long reportDate;
    private String displayName;
    private String reportName;
    private String reviewDoctor;
    private String reportDoctor;
    private String checkSee;
    private String checkConclusion;
    private String checkPoint;

    /**
     * Getters and setters come in no fixed field order; each one only reads or replaces its own
     * field.
     */
    public String getCheckPoint() {
        return checkPoint;
    }

    public void setCheckPoint(String checkPoint) {
        this.checkPoint = checkPoint;
    }

    public void setCheckSee(String checkSee) {
        this.checkSee = checkSee;
    }

    public void setCheckConclusion(String checkConclusion) {
        this.checkConclusion = checkConclusion;
    }

    public void setCheckMethod(String checkMethod) {
        this.checkMethod = checkMethod;
    }

    public void setReportDoctor(String reportDoctor) {
        this.reportDoctor = reportDoctor;
    }

    public void setReportDate(Long reportDate) {
        this.reportDate = reportDate;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setReviewDoctor(String reviewDoctor) {
        this.reviewDoctor = reviewDoctor;
    }

    public String getCheckSee() {
        return checkSee;
    }

    public String getCheckConclusion() {
        return checkConclusion;
    }

    public String getCheckMethod() {
        return checkMethod;
    }

    public String getReportDoctor() {
        return reportDoctor;
    }

    public Long getReportDate() {
        return reportDate;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getReportName() {
        return reportName;
    }

    public String getReviewDoctor() {
        return reviewDoctor;
    }
}
