/*
 * Doctor entry with six string fields behind accessors and a toString that lists every field.
 */
package com.zalsabex.mobileh.beans.response;

public class RepDocBean {
    private String adept;
    private String displayName;
    private String doctorCode;
    private String levelName;
    private String portrait;
    private String tid;

    public String getAdept() {
        return adept;
    }

    public void setAdept(String adept) {
        this.adept = adept;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes, and a null field prints as 'null'; e.g. adept x
        // with all else null gives RepDocBean{adept='x', displayName='null', doctorCode='null',
        // levelName='null', portrait='null', tid='null'}.
        return "RepDocBean{" +
                "adept='" + adept + '\'' +
                ", displayName='" + displayName + '\'' +
                ", doctorCode='" + doctorCode + '\'' +
                ", levelName='" + levelName + '\'' +
                ", portrait='" + portrait + '\'' +
                ", tid='" + tid + '\'' +
                '}';
    }
}
