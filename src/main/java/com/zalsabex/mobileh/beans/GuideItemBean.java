/*
 * Holds one guide entry with its type, message, pay status, serial number, item name and total
 * price. Each value is reached through its own getter and setter.
 */
package com.zalsabex.mobileh.beans;

public class GuideItemBean
{
    private String guiDeType;
    private String guideMsg;
    /**
     * Integer rather than int, so it reads null when unset. Unboxing that null into an int throws
     * NullPointerException.
     */
    private Integer payStatus;
    private String serialNo;
    /**
     * 检验检查 项目总费用
     */
    private float price;

    private String taskDetailName;

    public String getGuiDeType()
    {
        return guiDeType;
    }

    public void setGuiDeType(String guiDeType)
    {
        this.guiDeType = guiDeType;
    }

    public String getGuideMsg()
    {
        return guideMsg;
    }

    public void setGuideMsg(String guideMsg)
    {
        this.guideMsg = guideMsg;
    }

    public Integer getPayStatus()
    {
        return payStatus;
    }

    public void setPayStatus(Integer payStatus)
    {
        this.payStatus = payStatus;
    }

    public String getSerialNo()
    {
        return serialNo;
    }

    public void setSerialNo(String serialNo)
    {
        this.serialNo = serialNo;
    }

    public float getPrice()
    {
        return price;
    }

    public void setPrice(float price)
    {
        this.price = price;
    }

    public String getTaskDetailName()
    {
        return taskDetailName;
    }

    public void setTaskDetailName(String taskDetailName)
    {
        this.taskDetailName = taskDetailName;
    }

    /**
     * Declared apart from price and not computed from it, so both must be set for them to agree.
     */
    private String priceStr;

    public String getPriceStr()
    {
        return priceStr;
    }

    public void setPriceStr(String priceStr)
    {
        this.priceStr = priceStr;
    }
}
