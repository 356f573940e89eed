/*
 * Holds a like count and a like flag.
 */
package com.galnotra.redcard.bean.campus;

public class PraiseInfo {

    private int likeNum;

    /**
     * Adds one without touching likeStatus; the increment is not atomic, and past
     * Integer.MAX_VALUE the count wraps to Integer.MIN_VALUE.
     */
    public void addLikeNum() {
        likeNum++;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public boolean isLikeStatus() {
        return likeStatus;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    private boolean likeStatus;

}
