/*
 * Serializable request holding an institution code, a department code, a title name, two price
 * strings and an int appotType; institutionCode is private, and the other fields are public with
 * accessors as well.
 */
package com.zalsabex.mobileh.beans.request.book;

import java.io.Serializable;

public class ReqBookBean implements Serializable{

    private String institutionCode;
    /**
     * appotType : 0
     * priceStr : 0.01
     * price : 1
     * titleName : 科研一科
     * deptCode : 101010
     */

    public String deptCode;
    public String titleName;
    /**
     * The sample in the comment above shows price as 1 while priceStr is 0.01, so the two hold
     * different forms of the amount; nothing in this class converts one into the other or keeps
     * them in step.
     */
    public String price;
    public String priceStr;
    /**
     * Stays 0, the sample value, when it is never set.
     */
    public int appotType;

    public String getInstitutionCode() {
        return institutionCode;
    }

    public void setInstitutionCode(String institutionCode) {
        this.institutionCode = institutionCode;
    }

    public int getAppotType() {
        return appotType;
    }

    public void setAppotType(int appotType) {
        this.appotType = appotType;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }
}
