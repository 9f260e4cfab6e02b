/*
 * Search request body holding a name; token and hosCode stay null until the public fields are
 * assigned.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 */
public class ReqSearchDeptOrDocBean {
    public String token;
    public String name;
    public String hosCode;

    public ReqSearchDeptOrDocBean(String name) {
        this.name = name;
    }
}
