/*
 * Holds the four strings of CampusNotice's link part: content, linkIcon, linkUrl and typeName.
 * Nothing here validates them, so linkUrl may be null, empty or malformed when read.
 */
package com.galnotra.redcard.bean.campus;

public class LinkInfo {
    private String content;
    private String linkIcon;
    private String linkUrl;
    private String typeName;

    public String getContent() {
        return content;
    }

    public String getLinkIcon() {
        return linkIcon;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLinkIcon(String linkIcon) {
        this.linkIcon = linkIcon;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
