/*
 * Request body for checking whether a user exists, with user name, password, card number and
 * token.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 * <p/>
 * 功能描述: 验证用户是否存在
 */
public class ReqUserIsExistBean {
    public String userName;
    public String userPwd;
    public String cardNo;
    public String token;

    /**
     * Leaves cardNo null; assign it directly if needed.
     */
    public ReqUserIsExistBean(String userName, String userPwd, String token) {
        this.userName = userName;
        this.userPwd = userPwd;
        this.token = token;
    }

    @Override
    public String toString() {
        // Concatenates each field inside quotes, so unset ones print as 'null'; a cardNo left
        // unset gives cardNo='null'.
        return "ReqUserIsExist{" +
                "userName='" + userName + '\'' +
                ", userPwd='" + userPwd + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
