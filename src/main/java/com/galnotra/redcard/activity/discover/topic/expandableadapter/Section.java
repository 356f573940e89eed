/*
 * Holds one section header's id, title, subtitle and pay flag, plus an expanded flag that starts
 * as false.
 */
package com.galnotra.redcard.activity.discover.topic.expandableadapter;

/**
 * A section header (one album) of a sectioned program list. A section starts closed.
 */
public class Section {
    /**
     * The key under which the list helper stores this section and its programs; a second section
     * with the same id replaces the first.
     */
    private String id;
    private String name;
    private String subTitle;
    private boolean needPay;
    /**
     * The helper flips this flag when the header asks to open or close; while it is true, the
     * section's programs are listed after it.
     */
    private boolean expanded = false;

    public Section(String id, String name, String subTitle, boolean needPay) {
        this.id = id;
        this.name = name;
        this.subTitle = subTitle;
        this.needPay = needPay;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isNeedPay() {
        return needPay;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
