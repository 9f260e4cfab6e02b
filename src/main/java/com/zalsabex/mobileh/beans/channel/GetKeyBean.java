/*
 * Carries two key strings and a consulting address as one serializable object; each field starts
 * null, is filled only through its setter, and its getter returns whatever was last set.
 */
package com.zalsabex.mobileh.beans.channel;

import java.io.Serializable;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.channel
 * <p/>
 * 功能描述: 密钥bean
 */
public class GetKeyBean implements Serializable{
    private String commonSecretKey; //公众密钥
    private String commonSignKey; //公众密钥（签名）
    private String askdrUrl; //在线咨询ip地址

    public void setCommonSecretKey(String commonSecretKey) {
        this.commonSecretKey = commonSecretKey;
    }

    public void setCommonSignKey(String commonSignKey) {
        this.commonSignKey = commonSignKey;
    }

    public void setAskdrUrl(String askdrUrl) {
        this.askdrUrl = askdrUrl;
    }

    public String getCommonSecretKey() {
        return commonSecretKey;
    }

    public String getCommonSignKey() {
        return commonSignKey;
    }

    public String getAskdrUrl() {
        return askdrUrl;
    }
}
