/*
 * Serializable holder of three request strings, usersTid, interfaceType and token, reached through
 * plain getters and setters.
 */
package com.zalsabex.mobileh.beans.request;

import java.io.Serializable;

public class RequestMessageSumBean implements Serializable {
    /**
     * Every field starts as null, and nothing here checks that a value was set before the bean is
     * used.
     */
    private String usersTid;
    private String interfaceType;
    private String token;

    public String getUsersTid() {
        return usersTid;
    }

    public void setUsersTid(String usersTid) {
        this.usersTid = usersTid;
    }

    public String getInterfaceType() {
        return interfaceType;
    }

    public void setInterfaceType(String interfaceType) {
        this.interfaceType = interfaceType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
