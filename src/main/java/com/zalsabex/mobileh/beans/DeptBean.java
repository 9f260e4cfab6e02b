/*
 * Describes one department as a node in a tree: subDepts holds children of the same type and docs
 * holds the doctors under it, so a list of DeptBean can be walked level by level. Most fields are
 * public and also have getters and setters, so callers may reach the same value either way. The
 * class is Serializable, which requires every element of subDepts, docs and imageList to be
 * serializable as well; DocBean and ImageListBean both implement Serializable.
 */
package com.zalsabex.mobileh.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 科室实体
 */
public class DeptBean implements Serializable{

    private static final long serialVersionUID = -4788930411197829996L;

    /**
     * 预约类型：  2检验检查
     */
    public int deptType; // 科室类型标识
    /**
     * 0 全部  1 图文，即轻问诊  2 视频问诊
     */
    public int deptGrade;
    /**
     * These two level constants belong to the class rather than to instances. The static getters
     * getTypeLevelOne and getTypeLevelTwo also return them.
     */
    public static final int TYPE_LEVEL_ONE = 1; //科室一级标题
    public static final int TYPE_LEVEL_TWO = 2; //科室二级标题
    /**
     * Starts false. It can be read through the field or isChecked and written through the field or
     * setChecked, and both paths reach the same value.
     */
    public boolean isChecked = false;
    /**
     * Being the enclosing type is what makes the tree. The list is null until set, and toString
     * prints it recursively through each child's toString.
     */
    public ArrayList<DeptBean> subDepts;//子科室
    /**
     * Holds DocBean entries, and toString prints each one in full.
     */
    public ArrayList<DocBean> docs;//科室下医生列表

    //预约科室信息
    public String tid;
    public String deptName;
    public String deptCode;
    public String deptLog;
    public String deptPinyin;
    public String recomment;
    public String week;
    public String floor;
    /**
     * gopcPrice is text while price is a float, and gopcPriceStr and priceStr are separate display
     * strings. None of them is derived from another here, so each must be set on its own.
     */
    public String gopcPrice;
    public String doctorCode;
    public String doctorName;
    public String hosCode;
    public String hosName;//医院名称
    public int reserveType; // 2表示复查
    public String title;//标题
    public String visitInfo;
    /**
     * A long rather than a String, so an unset value reads as 0 instead of null.
     */
    public long visitTime; //就诊时间
    public float price;
    /**
     * Stored as a string, so comparisons against the documented codes must use string equality,
     * for example "2" rather than 2.
     */
    public String deptLevel;//科室等级 1：非工作日非历史记录，2：夜间，3：加号，0：正常
    public String systemTime;//系统时间
    public String gopcPriceStr;
    public String priceStr;

    public DeptBean()
    {
    }

    /**
     * Sets only deptCode, deptLog, deptName and tid. Every other field keeps its default of null,
     * 0 or false.
     */
    public DeptBean(String deptCode, String deptLog, String deptName, String deptTypeName, String tid)
    {
        this.deptCode = deptCode;
        this.deptLog = deptLog;
        this.deptName = deptName;
        this.tid = tid;
    }

    public String getGopcPrice()
    {
        return gopcPrice;
    }

    public void setGopcPrice(String gopcPrice)
    {
        this.gopcPrice = gopcPrice;
    }

    public float getPrice()
    {
        return price;
    }

    public void setPrice(float price)
    {
        this.price = price;
    }

    /**
     * Return the same values as TYPE_LEVEL_ONE and TYPE_LEVEL_TWO, which are 1 and 2.
     */
    public static int getTypeLevelOne()
    {
        return TYPE_LEVEL_ONE;
    }

    public static int getTypeLevelTwo()
    {
        return TYPE_LEVEL_TWO;
    }

    public int getDeptType()
    {
        return deptType;
    }

    public void setDeptType(int deptType)
    {
        this.deptType = deptType;
    }

    public boolean isChecked()
    {
        return isChecked;
    }

    public void setChecked(boolean checked)
    {
        isChecked = checked;
    }

    public ArrayList<DeptBean> getSubDepts()
    {
        return subDepts;
    }

    public void setSubDepts(ArrayList<DeptBean> subDepts)
    {
        this.subDepts = subDepts;
    }

    public ArrayList<DocBean> getDocs()
    {
        return docs;
    }

    public void setDocs(ArrayList<DocBean> docs)
    {
        this.docs = docs;
    }

    public String getTid()
    {
        return tid;
    }

    public void setTid(String tid)
    {
        this.tid = tid;
    }

    public String getDeptName()
    {
        return deptName;
    }

    public void setDeptName(String deptName)
    {
        this.deptName = deptName;
    }

    public String getDeptCode()
    {
        return deptCode;
    }

    public void setDeptCode(String deptCode)
    {
        this.deptCode = deptCode;
    }

    public String getDeptLog()
    {
        return deptLog;
    }

    public void setDeptLog(String deptLog)
    {
        this.deptLog = deptLog;
    }

    public String getDeptPinyin()
    {
        return deptPinyin;
    }

    public void setDeptPinyin(String deptPinyin)
    {
        this.deptPinyin = deptPinyin;
    }

    public String getRecomment()
    {
        return recomment;
    }

    public void setRecomment(String recomment)
    {
        this.recomment = recomment;
    }

    public String getWeek()
    {
        return week;
    }

    public void setWeek(String week)
    {
        this.week = week;
    }

    public String getFloor()
    {
        return floor;
    }

    public void setFloor(String floor)
    {
        this.floor = floor;
    }


    public String getDeptLevel()
    {
        return deptLevel;
    }

    public void setDeptLevel(String deptLevel)
    {
        this.deptLevel = deptLevel;
    }

    public String getSystemTime()
    {
        return systemTime;
    }

    public void setSystemTime(String systemTime)
    {
        this.systemTime = systemTime;
    }

    public String getDoctorCode()
    {
        return doctorCode;
    }

    public void setDoctorCode(String doctorCode)
    {
        this.doctorCode = doctorCode;
    }

    public String getDoctorName()
    {
        return doctorName;
    }

    public void setDoctorName(String doctorName)
    {
        this.doctorName = doctorName;
    }

    public String getHosCode()
    {
        return hosCode;
    }

    public void setHosCode(String hosCode)
    {
        this.hosCode = hosCode;
    }

    public String getHosName()
    {
        return hosName;
    }

    public void setHosName(String hosName)
    {
        this.hosName = hosName;
    }

    public int getReserveType()
    {
        return reserveType;
    }

    public void setReserveType(int reserveType)
    {
        this.reserveType = reserveType;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getVisitInfo()
    {
        return visitInfo;
    }

    public void setVisitInfo(String visitInfo)
    {
        this.visitInfo = visitInfo;
    }

    public long getVisitTime()
    {
        return visitTime;
    }

    public void setVisitTime(long visitTime)
    {
        this.visitTime = visitTime;
    }

    public String getGopcPriceStr()
    {
        return gopcPriceStr;
    }

    public void setGopcPriceStr(String gopcPriceStr)
    {
        this.gopcPriceStr = gopcPriceStr;
    }

    public String getPriceStr()
    {
        return priceStr;
    }

    public void setPriceStr(String priceStr)
    {
        this.priceStr = priceStr;
    }

    /**
     * Lists fields in declaration order and nests the full toString of every sub-department and
     * doctor, so the output grows with the size of the tree.
     */
    @Override
    public String toString()
    {
        return "DeptBean{" +
                "deptType=" + deptType +
                ", deptGrade=" + deptGrade +
                ", isChecked=" + isChecked +
                ", subDepts=" + subDepts +
                ", docs=" + docs +
                ", tid='" + tid + '\'' +
                ", deptName='" + deptName + '\'' +
                ", deptCode='" + deptCode + '\'' +
                ", deptLog='" + deptLog + '\'' +
                ", deptPinyin='" + deptPinyin + '\'' +
                ", recomment='" + recomment + '\'' +
                ", week='" + week + '\'' +
                ", floor='" + floor + '\'' +
                ", gopcPrice='" + gopcPrice + '\'' +
                ", doctorCode='" + doctorCode + '\'' +
                ", doctorName='" + doctorName + '\'' +
                ", hosCode='" + hosCode + '\'' +
                ", hosName='" + hosName + '\'' +
                ", reserveType=" + reserveType +
                ", title='" + title + '\'' +
                ", visitInfo='" + visitInfo + '\'' +
                ", visitTime=" + visitTime +
                ", price=" + price +
                ", deptLevel='" + deptLevel + '\'' +
                ", systemTime='" + systemTime + '\'' +
                '}';
    }

    /**
     * Declared after toString and holds this department's image entries. Like the other lists, it
     * is null until setImageList is called.
     */
    private ArrayList<ImageListBean> imageList;

    public ArrayList<ImageListBean> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<ImageListBean> imageList) {
        this.imageList = imageList;
    }
}
