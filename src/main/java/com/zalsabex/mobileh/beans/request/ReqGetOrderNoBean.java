/*
 * Serializable request body for getting or paying an order number, with channel code, order
 * string, order type, card number, bill list type and token. Each field sits behind a getter and
 * setter and is null until set.
 */
package com.zalsabex.mobileh.beans.request;

import java.io.Serializable;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 * <p/>
 * 功能描述: 获取/支付订单流水号
 */
public class ReqGetOrderNoBean implements Serializable {
    /**
     * 渠道流水编码
     */
    private String channelCode;
    /**
     * 订单解密串
     */
    private String orderSd;
    /**
     * 订单类型
     */
    private String orderType;

    /**
     * 就诊卡号
     */
    private String cureNumber;

    /**
     * 门诊缴费1门诊2,住院3,检验4
     */
    private String billListTypeCode;

    private String token;
    /**
     * Fixed stream identifier; changing it makes instances serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 805690876856427479L;

    /**
     * Static, so it returns the same constant without needing an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getOrderSd() {
        return orderSd;
    }

    public void setOrderSd(String orderSd) {
        this.orderSd = orderSd;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBillListTypeCode() {
        return billListTypeCode;
    }

    /**
     * Stores the code as a String, so the numeric categories in the field comment travel as text
     * such as "1", and no range check is made.
     */
    public void setBillListTypeCode(String billListTypeCode) {
        this.billListTypeCode = billListTypeCode;
    }

    public String getCureNumber() {
        return cureNumber;
    }

    public void setCureNumber(String cureNumber) {
        this.cureNumber = cureNumber;
    }
}
