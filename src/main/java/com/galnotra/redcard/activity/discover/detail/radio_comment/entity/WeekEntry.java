/*
 * Holds one weekday for the push-repeat picker: its label, its number from 1 (Monday) to 7
 * (Sunday), and a selected flag that the picker's rows flip in place and that can also be read
 * from JSON.
 */
package com.galnotra.redcard.activity.discover.detail.radio_comment.entity;

/**
 * 推送重复的星期：名称（周一…周日）、编号 1-7 和是否选中
 */
public class WeekEntry {

    private String name;
    private int number;
    private boolean selected;

    public WeekEntry(String name, int number, boolean selected) {
        this.name = name;
        this.number = number;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
