/*
 * Describes one stored image through private fields with getters and setters: its source and
 * thumbnail references, create and update times, a search window, a report type and a sequence
 * number. It is Serializable with a fixed serialVersionUID, so it can be carried inside a
 * serialized DeptBean's imageList.
 */
package com.zalsabex.mobileh.beans;

import java.io.Serializable;

/**
 * 图片
 */
public class ImageListBean implements Serializable{

    private static final long serialVersionUID = 2458986738494252528L;
    /**
     * A String, not a boolean, even though its getter is named isChecked. The value is whatever
     * text was set and may be null.
     */
    private String checked;
    private long createTime;
    /**
     * endSearchTime is text while startSearchTime is a long, so the two ends of the window cannot
     * be compared without converting one of them.
     */
    private String endSearchTime;
    private String mhReserveDeptTid;
    private int reportType;
    /**
     * An int that defaults to 0 when unset, and nothing here orders images by it.
     */
    private int seq;
    private String srcImage;
    private String srcImageThumbnail;
    private long startSearchTime;
    private String tid;
    /**
     * Stored and returned as plain text, with no handling of its own.
     */
    private String token;
    private long updateTime;

    public String isChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getEndSearchTime() {
        return endSearchTime;
    }

    public void setEndSearchTime(String endSearchTime) {
        this.endSearchTime = endSearchTime;
    }

    public String getMhReserveDeptTid() {
        return mhReserveDeptTid;
    }

    public void setMhReserveDeptTid(String mhReserveDeptTid) {
        this.mhReserveDeptTid = mhReserveDeptTid;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getSrcImage() {
        return srcImage;
    }

    public void setSrcImage(String srcImage) {
        this.srcImage = srcImage;
    }

    public String getSrcImageThumbnail() {
        return srcImageThumbnail;
    }

    public void setSrcImageThumbnail(String srcImageThumbnail) {
        this.srcImageThumbnail = srcImageThumbnail;
    }

    public long getStartSearchTime() {
        return startSearchTime;
    }

    public void setStartSearchTime(long startSearchTime) {
        this.startSearchTime = startSearchTime;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
