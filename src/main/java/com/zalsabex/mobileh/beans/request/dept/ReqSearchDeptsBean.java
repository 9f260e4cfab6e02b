/*
 * Paged department search request with public fields and three constructors that fill more of them
 * in turn.
 */
package com.zalsabex.mobileh.beans.request.dept;

public class ReqSearchDeptsBean {
    public String hospitalCode;
    public String parentId;
    public int pageNo;
    public int pageSize;
    public String token;

    /**
     * Leaves every field at its default: null strings and zero paging values.
     */
    public ReqSearchDeptsBean(){

    }

    /**
     * Like the five-argument form but with no parent, so parentId stays null; e.g. (code, 1, 20,
     * token) sets every field except parentId.
     */
    public ReqSearchDeptsBean(String hospitalCode,int pageNo,int pageSize,String token){
        this.hospitalCode = hospitalCode;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.token = token;
    }


    /**
     * Fills every field, parentId included.
     */
    public ReqSearchDeptsBean(String hospitalCode,String parentId,int pageNo,int pageSize,String token){
        this.hospitalCode = hospitalCode;
        this.parentId = parentId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.token = token;
    }
}
