/*
 * Plain mutable holder for four strings describing a page header: a back callback, a title, and
 * the right button's text and click callback. Each field starts null and changes only through its
 * setter. Nothing here validates or combines the fields, so callers must cope with any of them
 * being unset.
 */
package com.galnotra.redcard.H5;

/**
 * 头部对象
 */

public class NavBarEntity {
    private String backCallback;
    private String navTitle;
    private String rightButtonTitle;//按钮显示的文本
    private String rightCallback;//按钮的点击事件

    public String getBackCallback() {
        return backCallback;
    }

    public String getNavTitle() {
        return navTitle;
    }

    public String getRightButtonTitle() {
        return rightButtonTitle;
    }

    public String getRightCallback() {
        return rightCallback;
    }

    public void setBackCallback(String backCallback) {
        this.backCallback = backCallback;
    }

    public void setNavTitle(String navTitle) {
        this.navTitle = navTitle;
    }

    public void setRightButtonTitle(String rightButtonTitle) {
        this.rightButtonTitle = rightButtonTitle;
    }

    public void setRightCallback(String rightCallback) {
        this.rightCallback = rightCallback;
    }
}
