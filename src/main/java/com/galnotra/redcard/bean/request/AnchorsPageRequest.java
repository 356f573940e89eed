/*
 * Paged request adding a type string, normally one of the COUNSELLORS, TEACHER or REPORTER
 * constants, though nothing checks it.
 */
package com.galnotra.redcard.bean.request;

/**
 *
 * 专家，老师等来源
 */

public class AnchorsPageRequest extends PageRequest {

    /** *辅导员(老师) */
    public static final String COUNSELLORS  = "COUNSELLORS";
    /** *心里导师 */
    public static final String TEACHER      = "TEACHER";
    /** *记者 */
    public static final String REPORTER     = "REPORTER";

    /**
     * type : COUNSELLORS
     * pageNo : 1
     * pageSize : 10
     */
    private String type;

    public AnchorsPageRequest(int pageNo, int pageSize, String type) {
        super(pageNo, pageSize);
        this.type = type;
    }

    /**
     * Leaves paging to PageRequest's no-argument constructor, so the page values are whatever that
     * constructor sets.
     */
    public AnchorsPageRequest(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
