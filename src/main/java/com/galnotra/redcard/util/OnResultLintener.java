package com.galnotra.redcard.util;

/**
 * Generic result callback carrying up to three strings; what each one means is up to the caller.
 */
public interface OnResultLintener {
    void result(String firstValue, String secondValue, String thirdValue);
}
