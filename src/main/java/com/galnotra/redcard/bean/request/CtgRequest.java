/*
 * Paged request that adds a category type id; the constructor takes page number, page size, then
 * type id.
 */
package com.galnotra.redcard.bean.request;

/**
 * des:分类下的专辑
 */
public class CtgRequest extends PageRequest {

    private int typeId;

    public CtgRequest(int pageNo, int pageSize, int typeId) {
        super(pageNo, pageSize);
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }
}
