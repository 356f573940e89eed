/*
 * Paging parameters for list requests: the no-argument constructor keeps the defaults of page 1
 * with 10 items, and subclasses add their own filters.
 */
package com.galnotra.redcard.bean.request;

import java.io.Serializable;

/**
 * des:分页请求, pageNo starts at 1
 */
public class PageRequest implements Serializable {

    protected int pageNo = 1;
    protected int pageSize = 10;

    public PageRequest() {
    }

    public PageRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    /**
     * True only for exactly 1, so a page number of 0 counts as not first.
     */
    public boolean isFirstPage() {
        return pageNo == 1;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
