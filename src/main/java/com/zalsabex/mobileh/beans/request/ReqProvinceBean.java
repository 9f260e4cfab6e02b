package com.zalsabex.mobileh.beans.request;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 * <p/>
 * 功能描述: 获取省(非陕西)
 */
public class ReqProvinceBean {
    public String token;
    public String tmp;

    /**
     * tmp starts as an empty string rather than null. token stays null until assigned.
     */
    public ReqProvinceBean() {
        this.tmp = "";
    }
}
