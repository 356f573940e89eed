package com.galnotra.redcard.bean.request;

/**
 * des:发现页的页签, sent as an empty body
 */
public class TypeRequest {
}
