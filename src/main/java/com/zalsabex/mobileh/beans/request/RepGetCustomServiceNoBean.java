/*
 * Holds one record of proportion, avatar, nickname, level, user name, tid, contact and last login
 * time, with a setter and getter per field. There is no constructor, so an instance starts with
 * null strings and zero numbers until each setter runs.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * mobileh
 * com.zalsabex.mobileh.beans.request
 * <p/>
 * 功能描述:获取在线视频医号码
 */
public class RepGetCustomServiceNoBean {
    /**
     * Reads 0 when never set, and callers cannot tell that apart from an explicit zero.
     */
    private int proportion;
    private String headImg;
    private String nickName;
    private int levelId;
    private String userName;
    private String tid;
    private String contact;
    /**
     * Kept as a long, so values past the int range fit; this class does not fix the unit, and an
     * unset value reads 0L.
     */
    private long lastLoginTime;

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public int getProportion() {
        return proportion;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public int getLevelId() {
        return levelId;
    }

    public String getUserName() {
        return userName;
    }

    public String getTid() {
        return tid;
    }

    public String getContact() {
        return contact;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }
}
