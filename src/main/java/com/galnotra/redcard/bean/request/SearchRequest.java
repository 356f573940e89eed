package com.galnotra.redcard.bean.request;

/**
 * des:搜索专辑, cid is the current card ("" without one)
 */
public class SearchRequest extends PageRequest {

    private String cid;
    private String content;

    public SearchRequest(int pageSize, int pageNo, String cid, String content) {
        super(pageNo, pageSize);
        this.cid = cid;
        this.content = content;
    }
}
