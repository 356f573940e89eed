package com.galnotra.redcard.entity;

import java.util.List;

/**
 * One message of the message list. type is the item kind as integer text; opertions [sic] are
 * the message's action links.
 */
public class MessageEntity {
    private String name;
    private String title;
    private String content;
    private long createTime;
    private String type;
    private String status;
    private List<Opertions> opertions;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public List<Opertions> getOpertions() {
        return opertions;
    }

    public static class Opertions {
        private String action;

        public String getAction() {
            return action;
        }
    }
}
