package com.galnotra.redcard.activity.discover.detail.radio_comment.entity;

/**
 * Key names for album fields. AUTHOR maps to the key "name", not "author", so always look it up
 * through this constant.
 */
public interface AlbumEntry {
	String ID = "id";
	String TITLE = "title";
	String CONTENT = "content";
	String ICON = "icon";
	String PHOTO = "photo";
    String SOURCE_TYPE = "sourceType";
    String TYPE_NAME = "typeName";
    String PROGRAM_COUNT = "programCount";      // the count of programs
    @Deprecated
    String RADIO_TITLE = "radioTitle";          // the title of the radio
    String HAS_RSS = "hasRss";
    String AUTHOR = "name";                     // the author of the album
    String AUTHOR_CLICK_TIMES = "authorClickTimes"; // the times of click on author's name

    String STATUS = "status";
    String TIMES   = "times";
    String TIPS   = "tips";
    /**
     * The pay keys use snake_case, unlike the camelCase keys above.
     */
    String PAY_PRICE = "pay_price";
    String PAY_URL = "pay_url";
    String NEED_PAY = "need_pay";
}
