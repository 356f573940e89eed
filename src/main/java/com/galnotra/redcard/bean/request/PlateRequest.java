/*
 * Paged request naming one plate; the string constants list the plate names defined here, and the
 * constructors combine a plate with paging values.
 */
package com.galnotra.redcard.bean.request;

/**
 * des:板块类型
 */
public class PlateRequest extends PageRequest {
    /** *红领巾电台 */
    public static final String REDSCARF_RADIO   = "REDSCARF_RADIO";
    /** *学校精品 */
    public static final String SCHOOL_BOUTIQUE  = "SCHOOL_BOUTIQUE";
    /** *广播精品 */
    public static final String RADIO_BOUTIQUE   = "RADIO_BOUTIQUE";
    /** *专题 */
    public static final String RADIO_SPECIAL    = "RADIO_SPECIAL";
    /** *学校动态 */
    public static final String SCHOOL_HOTS      = "SCHOOL_HOTS";
    /** *学校最新 */
    public static final String SCHOOL_NEWS      = "SCHOOL_NEWS";
    /** *学校推荐 发现页面*/
    public static final String SCHOOL_RECOMMEND = "SCHOOL_RECOMMEND";
    /** *学校推荐精品 发现页面*/
    public static final String SCHOOL_BOUTIQUE_RECOMMEND = "SCHOOL_BOUTIQUE_RECOMMEND";
    /** *广播推荐 发现页面*/
    public static final String RADIO_RECOMMEND = "RADIO_RECOMMEND";
    /** *广播推荐精品 发现页面*/
    public static final String RADIO_BOUTIQUE_RECOMMEND = "RADIO_BOUTIQUE_RECOMMEND";
    /** *学校专题 发现页面*/
    public static final String SCHOOL_SPECIAL = "SCHOOL_SPECIAL";
    /** * 学校猜你喜欢 */
    public static final String SCHOOL_LIKE = "SCHOOL_LIKE";
    /** *全部类型 */
    public static final String ALL_TYPES = "ALL_TYPES";
    /**
     * plate : SCHOOL_BOUTIQUE
     */

    private String plate;

    /**
     * Leaves plate null and paging to PageRequest's defaults, for filling in through setters.
     */
    public PlateRequest() {
    }

    public PlateRequest(int pageNo, int pageSize, String plate) {
        super(pageNo, pageSize);
        this.plate = plate;
    }

    /**
     * Fixes paging at page 1 with 10 items, so new PlateRequest(SCHOOL_LIKE) asks for the same
     * page as new PlateRequest(1, 10, SCHOOL_LIKE).
     */
    public PlateRequest(String plate) {
        super(1,10);
        this.plate = plate;
    }

    public String getPlate() {
        return plate;
    }

    /**
     * Stores any string as given; it is not checked against the constants above.
     */
    public void setPlate(String plate) {
        this.plate = plate;
    }
}
