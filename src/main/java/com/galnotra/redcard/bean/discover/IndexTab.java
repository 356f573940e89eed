package com.galnotra.redcard.bean.discover;

/**
 * A tab or plate button of the discover page: code (RECOMMEND, SCHOOL, ALL_TYPES ...), title and
 * icon.
 */
public class IndexTab {
    private String code;
    private String title;
    private String icon;

    public IndexTab() {
    }

    public IndexTab(String code, String title) {
        this.code = code;
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
