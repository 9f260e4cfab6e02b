/*
 * Holds a card number, a tid and a defaultCheck value, with the setters grouped ahead of the
 * getters.
 */
package com.zalsabex.mobileh.beans;

/**
 * 就诊卡实体
 */
public class MedicalRecordCardBean
{
    private String cardNo;

    private String tid;

    /**
     * An int rather than a boolean, so callers compare it against a number. It is 0 until
     * setDefaultCheck runs.
     */
    private int defaultCheck;

    public MedicalRecordCardBean(){}

    public MedicalRecordCardBean(String cardNo){
        this.cardNo = cardNo;
    }

    public void setCardNo(String cardNo)
    {
        this.cardNo = cardNo;
    }

    public void setTid(String tid)
    {
        this.tid = tid;
    }

    public void setDefaultCheck(int defaultCheck)
    {
        this.defaultCheck = defaultCheck;
    }

    public String getCardNo()
    {
        return cardNo;
    }

    public String getTid()
    {
        return tid;
    }

    public int getDefaultCheck()
    {
        return defaultCheck;
    }
}
