/*
 * Holds the four strings of CampusNotice's medalIcon part and, unlike the other part classes in
 * this package, is Serializable. It keeps both an icon and a medalIcon string, stored and set
 * independently.
 */
package com.galnotra.redcard.bean.campus;

import java.io.Serializable;

public class MedalIconInfo implements Serializable {
    /**
     * Fixed version for Java serialization; changing it breaks reading back objects written
     * earlier.
     */
    private static final long serialVersionUID = -6872956375713966260L;
    private String icon;
    private String medalIcon;
    private String medalLevelName;
    private String text;

    public String getIcon() {
        return icon;
    }

    public String getMedalIcon() {
        return medalIcon;
    }

    public String getMedalLevelName() {
        return medalLevelName;
    }

    public String getText() {
        return text;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMedalIcon(String medalIcon) {
        this.medalIcon = medalIcon;
    }

    public void setMedalLevelName(String medalLevelName) {
        this.medalLevelName = medalLevelName;
    }

    public void setText(String text) {
        this.text = text;
    }
}
