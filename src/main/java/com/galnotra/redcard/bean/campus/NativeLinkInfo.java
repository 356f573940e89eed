/*
 * Holds the five strings of CampusNotice's nativeLink part: abumId, content, dataId, linkIcon and
 * title. Unlike LinkInfo it has no URL field; both id fields are Strings, so comparisons need
 * equals rather than ==.
 */
package com.galnotra.redcard.bean.campus;

public class NativeLinkInfo {
    private String abumId;
    private String content;
    private String dataId;
    private String linkIcon;
    private String title;

    public String getAbumId() {
        return abumId;
    }

    public String getContent() {
        return content;
    }

    public String getDataId() {
        return dataId;
    }

    public String getLinkIcon() {
        return linkIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setAbumId(String abumId) {
        this.abumId = abumId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setLinkIcon(String linkIcon) {
        this.linkIcon = linkIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
