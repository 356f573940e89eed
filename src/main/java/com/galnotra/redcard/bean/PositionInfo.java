package com.galnotra.redcard.bean;

import java.io.Serializable;

/**
 * A member's position (职位), listed in UserInfo.position.
 */
public class PositionInfo implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
