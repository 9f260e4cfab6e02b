/*
 * Holds one bill record as plain fields with getters and setters, and is Serializable so the whole
 * object can be passed around or stored at once. The only logic is getBillDateFormat, which reads
 * billDate as a numeric string and hands it to DateUtils for display. Every other method reads or
 * writes a single field.
 */
package com.zalsabex.mobileh.beans;

import com.zalsabex.base.utils.DateUtils;
import com.zalsabex.base.utils.StringUtils;

import java.io.Serializable;

/**
 * 账单
 */
public class BillBean implements Serializable
{

    private static final long serialVersionUID = 4342771540683055870L;
    /**
     * Public and unencapsulated, so callers toggle it directly. It starts false and is printed by
     * toString.
     */
    public boolean isChecked = false;
    /**
     * 科室名(团队名)
     */
    private String deptName;
    /**
     * 价格
     */
    private float totalPrice;
    /**
     * Kept separately from totalPrice, and nothing here derives one from the other, so whoever
     * sets totalPrice must also set this if both are shown.
     */
    private String totalPriceStr;
    /**
     * 日期
     */
    private String billDate;

    /**
     * 账单类型 门诊缴费、住院预交金.
     * "10":"自助终端缴费-门诊缴费"
     "11":"自助终端缴费-门诊预交金"
     "12":"自助终端缴费-处方缴费"
     "13":"自助终端缴费-检验检查预约
     *
     */
    private String billType;
    /**
     * 账单其他信息
     */
    private String branchCourtsCode;
    private String cardNo;
    private String cureNumber;
    private String deptCode;
    /**
     * 执行科室名称.
     */
    private String displayName;
    private String simplicityName;
    /**
     * 就诊唯一标识.
     */
    private String tid;

    public BillBean()
    {

    }

    /**
     * Leaves every other field null, billType included. The date is stored as given, so it must be
     * a whole-number string for getBillDateFormat to parse it.
     */
    public BillBean(String deptName, float totalPrice, String date)
    {
        this.deptName = deptName;
        this.totalPrice = totalPrice;
        this.billDate = date;
    }

    public String getTotalPriceStr()
    {
        return totalPriceStr;
    }

    public void setTotalPriceStr(String totalPriceStr)
    {
        this.totalPriceStr = totalPriceStr;
    }

    public String getDeptName()
    {
        return deptName;
    }

    public void setDeptName(String deptName)
    {
        this.deptName = deptName;
    }

    public float getTotalPrice()
    {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice)
    {
        this.totalPrice = totalPrice;
    }

    public String getBillDate()
    {
        return billDate;
    }

    /**
     * When billDate is non-empty, Long.parseLong turns it into a long, which
     * DateUtils.formatLongToString formats with timeType; for example "1500000000000" becomes the
     * long 1500000000000 before formatting. Text that is not a whole number, such as "abc", makes
     * Long.parseLong throw NumberFormatException. When StringUtils.isEmpty reports billDate empty,
     * the raw value is returned unchanged and DateUtils is not called.
     */
    public String getBillDateFormat(String timeType)
    {
        return !StringUtils.isEmpty(billDate) ? DateUtils.formatLongToString(timeType,Long.parseLong(billDate)) : billDate;
    }

    public void setBillDate(String billDate)
    {
        this.billDate = billDate;
    }

    public String getBillType()
    {
        return billType;
    }

    public void setBillType(String billType)
    {
        this.billType = billType;
    }

    public String getBranchCourtsCode()
    {
        return branchCourtsCode;
    }

    public void setBranchCourtsCode(String branchCourtsCode)
    {
        this.branchCourtsCode = branchCourtsCode;
    }

    public String getCardNo()
    {
        return cardNo;
    }

    public void setCardNo(String cardNo)
    {
        this.cardNo = cardNo;
    }

    public String getCureNumber()
    {
        return cureNumber;
    }

    public void setCureNumber(String cureNumber)
    {
        this.cureNumber = cureNumber;
    }

    public String getDeptCode()
    {
        return deptCode;
    }

    public void setDeptCode(String deptCode)
    {
        this.deptCode = deptCode;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public String getSimplicityName()
    {
        return simplicityName;
    }

    public void setSimplicityName(String simplicityName)
    {
        this.simplicityName = simplicityName;
    }

    public String getTid()
    {
        return tid;
    }

    public void setTid(String tid)
    {
        this.tid = tid;
    }

    /**
     * Prints each listed field by name and quotes the string ones. The float totalPrice appears in
     * Java's default float form, so 12.5f prints as 12.5.
     */
    @Override
    public String toString()
    {
        return "BillBean{" +
                "deptName='" + deptName + '\'' +
                ", totalPrice=" + totalPrice +
                ", billDate='" + billDate + '\'' +
                ", billType='" + billType + '\'' +
                ", branchCourtsCode='" + branchCourtsCode + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", cureNumber='" + cureNumber + '\'' +
                ", deptCode='" + deptCode + '\'' +
                ", displayName='" + displayName + '\'' +
                ", simplicityName='" + simplicityName + '\'' +
                ", tid='" + tid + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
