/*
 * Public-field search request built from a name; the constructor leaves token and hosCode null for
 * the caller to assign.
 */
package com.zalsabex.mobileh.beans.request.dept;

public class ReqSearchDeptOrDocBean {
    public String name;
    public String token;
    public String hosCode;

    public ReqSearchDeptOrDocBean(String name){
        this.name = name;
    }
}
