/*
 * Pairs a title with a list of CheckItemBean entries, each read and replaced whole through its
 * getter and setter.
 */
package com.zalsabex.mobileh.beans;

import java.util.ArrayList;

public class TaskCheckItem
{

    private String title;//检查标题
    /**
     * Has no initializer, so it is null until setCheckList is called.
     */
    private ArrayList<CheckItemBean> checkList;//检查项目列表

    public ArrayList<CheckItemBean> getCheckList()
    {
        return checkList;
    }

    public void setCheckList(ArrayList<CheckItemBean> checkList)
    {
        this.checkList = checkList;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
