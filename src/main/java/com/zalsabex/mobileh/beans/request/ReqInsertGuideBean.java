/*
 * Request body for pushing visit guidance, with hospital, department, visit, card and message
 * fields. The optional doctor, illness and health-card fields stay null unless assigned directly.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 * <p/>
 * 功能描述:推送就诊指导数据
 */
public class ReqInsertGuideBean {
    public String hospitalCode;
    public String hospitalName;
    public String deptCode;
    public String deptName;
    public String visitingNo;
    /**
     * 就诊卡类型
     */
    public String cardType;
    public String cardNo;
    /**
     * 具体内容
     */
    public String guideMsg;
    public String taskType;
    public String executionDate;
    public String taskDetailCode;
    public String taskDetailName;
    /**
     * Both flags start as "1" and keep that value unless a caller overwrites the public field.
     */
    public String visibleRelatives = "1";//是否看得到 0 不可见，1可见
    public String remark1 = "1";//1为就诊指导

    /*可不传*/
    public String docCode;
    public String docName;
    public String price;
    public String cureDate;
    public String illCode;
    public String illName;
    public String destoryDetailCode;
    public String destoryDetailName;
    public String healthCard;
    public String healthType;


    /**
     * Sets seven fields but not deptCode or deptName; call setData afterwards to fill those two.
     */
    public ReqInsertGuideBean(String hospitalCode, String hospitalName, String visitingNo, String cardType, String cardNo, String guideMsg, String taskType) {
        this.hospitalCode = hospitalCode;
        this.hospitalName = hospitalName;
        this.visitingNo = visitingNo;
        this.cardType = cardType;
        this.cardNo = cardNo;
        this.guideMsg = guideMsg;
        this.taskType = taskType;
    }

    /**
     * Replaces both department fields together; passing null clears them.
     */
    public void setData(String deptCode,String deptName){
        this.deptCode = deptCode;
        this.deptName = deptName;
    }
}
