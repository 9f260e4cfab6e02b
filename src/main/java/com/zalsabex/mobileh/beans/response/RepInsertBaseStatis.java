/*
 * Holds one statistics record about a user and a device as a plain bean: user id and name, token,
 * channel, device and OS details, app version, screen, times and a checked flag. The times are
 * primitive longs that read 0 when unset, and the flag reads false. Apart from the two setters for
 * the flag, each member just reads or writes one field.
 */
package com.zalsabex.mobileh.beans.response;

public class RepInsertBaseStatis {

    private String usersId;
    private String usersName;
    private String tid;
    /**
     * createTime and updateTime are set separately, and neither setter touches the other.
     */
    private long createTime;
    private String token;
    private String channel;
    private String deviceId;
    private String osName;
    private String osVersion;
    private String deviceType;
    private String appVersion;
    private String screen;
    private long updateTime;
    /**
     * startSearchTime and endSearchTime are stored independently, with no check on their order.
     */
    private long startSearchTime;
    private long endSearchTime;
    /**
     * Read through isChecked, but written through either of two setters.
     */
    private boolean checked;

    public void setEndSearchTime(long endSearchTime) {
        this.endSearchTime = endSearchTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUsersId(String usersId) {
        this.usersId = usersId;
    }

    public void setUsersName(String usersName) {
        this.usersName = usersName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setStartSearchTime(long startSearchTime) {
        this.startSearchTime = startSearchTime;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * setChecked and setIsChecked both write checked, and whichever runs last wins. For example,
     * setChecked(true) followed by setIsChecked(false) leaves isChecked() returning false.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * This second setter lets code that sets the flag under the name isChecked reach the same
     * field.
     */
    public void setIsChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public long getEndSearchTime() {
        return endSearchTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getScreen() {
        return screen;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUsersId() {
        return usersId;
    }

    public String getUsersName() {
        return usersName;
    }

    public String getToken() {
        return token;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public long getStartSearchTime() {
        return startSearchTime;
    }

    public String getTid() {
        return tid;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOsName() {
        return osName;
    }



}
