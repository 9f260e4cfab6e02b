/*
 * Request body with a token and hospital code; the two-argument constructor takes hosCode first,
 * then token.
 */
package com.zalsabex.mobileh.beans.request;

public class ReqPayModes {
    public String token;
    public String hosCode;
    public ReqPayModes() {
    }
    public ReqPayModes(String hosCode, String token) {
        this.hosCode=hosCode;
        this.token = token;
    }
}
