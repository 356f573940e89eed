package com.galnotra.redcard.bean.discover;

import java.util.List;

/**
 * An area (province, city or school area) with its sub-areas. selected is only the list's
 * highlight and is not sent by the server.
 */
public class ProvinceAso {
    private String id;
    private String name;
    private List<ProvinceAso> children;
    private transient boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ProvinceAso> getChildren() {
        return children;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
