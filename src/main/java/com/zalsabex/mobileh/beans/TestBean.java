/*
 * Holds one record made of a booking user and personnel, a real name, head and kinship name, a
 * department, a doctor, a suggested visit time, a cost, a status and a creation time. Every field
 * is private, all the setters are grouped ahead of all the getters, and no method does more than
 * store or return its field.
 */
package com.zalsabex.mobileh.beans;

public class TestBean
{
    /**
     * The trailing underscore is part of the name, so the accessors are getId_ and setId_.
     */
    private String id_;
    private String certificateNo;
    private String bookUserId;
    private String bookPersonnel;
    private String realName;
    private String head;
    private String kinshipName;
    private String depaCode;
    private String depaName;
    private String doctorCode;
    private String doctorName;
    /**
     * suggVisitTime is text while createTime is a long, so comparing them needs a conversion
     * first.
     */
    private String suggVisitTime;
    /**
     * Because cost is a String, arithmetic on it needs parsing first, and text that is not a
     * number fails at that parsing step rather than here.
     */
    private String cost;
    /**
     * An int that defaults to 0 when never set, and no status values are defined here.
     */
    private int bookStatus;
    /**
     * A long that defaults to 0 until setCreateTime runs.
     */
    private long createTime;
    public void setId_(String id_)
    {
        this.id_ = id_;
    }

    public void setCertificateNo(String certificateNo)
    {
        this.certificateNo = certificateNo;
    }

    public void setRealName(String realName)
    {
        this.realName = realName;
    }

    public void setHead(String head)
    {
        this.head = head;
    }

    public void setKinshipName(String kinshipName)
    {
        this.kinshipName = kinshipName;
    }

    public void setDepaCode(String depaCode)
    {
        this.depaCode = depaCode;
    }

    public void setDepaName(String depaName)
    {
        this.depaName = depaName;
    }

    public void setDoctorCode(String doctorCode)
    {
        this.doctorCode = doctorCode;
    }

    public void setDoctorName(String doctorName)
    {
        this.doctorName = doctorName;
    }

    public void setSuggVisitTime(String suggVisitTime)
    {
        this.suggVisitTime = suggVisitTime;
    }

    public void setBookStatus(int bookStatus)
    {
        this.bookStatus = bookStatus;
    }

    public void setBookPersonnel(String bookPersonnel)
    {
        this.bookPersonnel = bookPersonnel;
    }

    public void setBookUserId(String bookUserId)
    {
        this.bookUserId = bookUserId;
    }

    public void setCost(String cost)
    {
        this.cost = cost;
    }

    public void setCreateTime(long createTime)
    {
        this.createTime = createTime;
    }

    public String getId_()
    {
        return id_;
    }

    public String getCertificateNo()
    {
        return certificateNo;
    }

    public String getRealName()
    {
        return realName;
    }

    public String getHead()
    {
        return head;
    }

    public String getKinshipName()
    {
        return kinshipName;
    }

    public String getDepaCode()
    {
        return depaCode;
    }

    public String getDepaName()
    {
        return depaName;
    }

    public String getDoctorCode()
    {
        return doctorCode;
    }

    public String getDoctorName()
    {
        return doctorName;
    }

    public String getSuggVisitTime()
    {
        return suggVisitTime;
    }

    public int getBookStatus()
    {
        return bookStatus;
    }

    public String getBookPersonnel()
    {
        return bookPersonnel;
    }

    public String getBookUserId()
    {
        return bookUserId;
    }

    public String getCost()
    {
        return cost;
    }

    public long getCreateTime()
    {
        return createTime;
    }
}
