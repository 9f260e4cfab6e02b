/*
 * Request body carrying tid, hospital code and token; the constructor sets all three, and the
 * setters let each be replaced later.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 */
public class ReqGuideBean {
    private String tid;
    private String hospitalCode;
    private String token;

    /**
     * Parameters are all Strings in the order tid, hospitalCode, token, so a swapped argument
     * compiles silently.
     */
    public ReqGuideBean(String tid, String hospitalCode, String token) {
        this.tid = tid;
        this.hospitalCode = hospitalCode;
        this.token = token;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
