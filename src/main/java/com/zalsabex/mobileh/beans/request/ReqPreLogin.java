/*
 * Pre-login request body carrying only a device id, set by its constructor.
 */
package com.zalsabex.mobileh.beans.request;

public class ReqPreLogin {
    public String deviceId;

    public ReqPreLogin(String deviceId) {
        this.deviceId = deviceId;
    }
}
