/*
 * Public-field request for a paged query by tid, token and institution code; pageNo and pageSize
 * start at 0 until assigned.
 */
package com.zalsabex.mobileh.beans.request.dept;

public class ReqGetVisitBean {
    public String tid;
    public String token;
    public int pageNo;
    public int pageSize;
    public String institutionCode;
}
