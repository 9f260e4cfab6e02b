/*
 * Holds one visit time slot: its time text, a state from Types.VisitTimeState, and a numeric week
 * value that getWeek turns into a display character.
 */
package com.zalsabex.mobileh.beans;

import com.zalsabex.mobileh.datas.Types;

public class VisitTimeBean {
    public String time;
    public Types.VisitTimeState state;
    private int week;

    public VisitTimeBean(String time,int week, Types.VisitTimeState state) {
        this.time = time;
        this.week = week;
        this.state = state;
    }
    /**
     * Maps week 1 through 6 to 一 through 六 and 7 to 日; any other value, such as 0 or 8, falls
     * through the switch and keeps the starting value 一.
     */
    public String getWeek() {
        String w = "一";
        switch (week){
            case 1:
                w = "一";
                break;
            case 2:
                w = "二";
                break;
            case 3:
                w = "三";
                break;
            case 4:
                w = "四";
                break;
            case 5:
                w = "五";
                break;
            case 6:
                w = "六";
                break;
            case 7:
                w = "日";
                break;
        }
        return w;
    }

    public void setWeek(int week) {
        this.week = week;
    }
}
