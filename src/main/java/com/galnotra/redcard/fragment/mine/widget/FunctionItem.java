/*
 * Holds the data for one entry of a function list: a title, a subtitle, an icon resource id and a
 * background resource id. Each value can be read and replaced through its getter and setter.
 */
package com.galnotra.redcard.fragment.mine.widget;

public class FunctionItem {
    private int leftIcon;
    private String title;
    private String subTitle;
    /**
     * FunctionItemViewProvider passes this value to ContextCompat.getDrawable, so it has to be a
     * drawable resource id and not a raw ARGB color value.
     */
    private int bgColor;

    public FunctionItem(String title, String subTitle, int leftIcon, int bgColor){
        this.title = title;
        this.subTitle = subTitle;
        this.leftIcon = leftIcon;
        this.bgColor = bgColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getLeftIcon() {
        return leftIcon;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setLeftIcon(int leftIcon) {
        this.leftIcon = leftIcon;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
