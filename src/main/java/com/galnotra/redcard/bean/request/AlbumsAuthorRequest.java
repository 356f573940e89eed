/*
 * Paged request that adds one anchorId string to the paging fields inherited from PageRequest.
 */
package com.galnotra.redcard.bean.request;

/**
 * des:作者其他专辑
 */

public class AlbumsAuthorRequest extends PageRequest {

    private String anchorId;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
}
