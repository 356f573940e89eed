/*
 * Stand-in for the Hyphenate (Easemob) IM SDK (io.hyphenate:hyphenate-chat), a closed service:
 * the checked error of IM calls. The in-memory replacement throws it where a server would be asked.
 */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return getMessage();
    }
}
