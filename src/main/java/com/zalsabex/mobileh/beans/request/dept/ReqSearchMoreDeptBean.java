/*
 * Public-field request pairing a search name and hospital code with a token and paging values,
 * which default to null and 0.
 */
package com.zalsabex.mobileh.beans.request.dept;

public class ReqSearchMoreDeptBean {
    public String name;
    public String hosCode;
    public String token;
    public int pageNo;
    public int pageSize;
}
