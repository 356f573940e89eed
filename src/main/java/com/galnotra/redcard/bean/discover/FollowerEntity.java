/*
 * Maps one follower entry to and from JSON through Gson field binding, renaming two fields: the
 * key isFollowing fills follow and des fills description, while the rest match their keys by field
 * name.
 */
package com.galnotra.redcard.bean.discover;

import com.google.gson.annotations.SerializedName;

public class FollowerEntity {
    private String name;
    private String memberCode;
    /**
     * Gson uses only the name isFollowing here, so a JSON key literally named follow is ignored.
     */
    @SerializedName(value = "isFollowing")
    private boolean follow;
    private String uid;
    private String imgUrl;
    private boolean anchor;
    @SerializedName(value = "des")
    private String description;
    /**
     * Primitive int, so a fansCount missing from the JSON stays 0.
     */
    private int fansCount;

    public String getDescription() {
        return description;
    }

    public int getFansCount() {
        return fansCount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
