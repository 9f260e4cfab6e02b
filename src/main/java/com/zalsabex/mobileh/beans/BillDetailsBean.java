/*
 * Groups bill items into three separate lists, BILL_DRUG, DRAWBACK_SUCCESS and NORMAL. Each list
 * is read and replaced whole through its own getter and setter.
 */
package com.zalsabex.mobileh.beans;

import java.util.ArrayList;

/**
 * 账单详情
 */
public class BillDetailsBean
{
    /**
     * None of the three lists has an initializer, so each stays null until its setter runs and
     * callers must check before iterating.
     */
    private ArrayList<BillItemBean> BILL_DRUG;
    private ArrayList<BillItemBean> DRAWBACK_SUCCESS;
    private ArrayList<BillItemBean> NORMAL;

    public ArrayList<BillItemBean> getBILL_DRUG()
    {
        return BILL_DRUG;
    }

    public void setBILL_DRUG(ArrayList<BillItemBean> BILL_DRUG)
    {
        this.BILL_DRUG = BILL_DRUG;
    }

    public ArrayList<BillItemBean> getDRAWBACK_SUCCESS()
    {
        return DRAWBACK_SUCCESS;
    }

    public void setDRAWBACK_SUCCESS(ArrayList<BillItemBean> DRAWBACK_SUCCESS)
    {
        this.DRAWBACK_SUCCESS = DRAWBACK_SUCCESS;
    }

    public ArrayList<BillItemBean> getNORMAL()
    {
        return NORMAL;
    }

    public void setNORMAL(ArrayList<BillItemBean> NORMAL)
    {
        this.NORMAL = NORMAL;
    }
}
