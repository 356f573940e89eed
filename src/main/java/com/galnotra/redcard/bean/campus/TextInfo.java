/*
 * Holds the content and typeName strings of CampusNotice's text part; both stay null until their
 * setters run.
 */
package com.galnotra.redcard.bean.campus;

public class TextInfo {
    private String content;
    private String typeName;

    public String getContent() {
        return content;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
