/*
 * Carries one int state code to compare against the STATE_ constants. DELAY_MILLIS is a shared
 * constant of 100 ms.
 */
package com.galnotra.redcard.fragment.children;

public class TinyBusEvent {
    public static final int DELAY_MILLIS = 100;
    public static final int STATE_REFRESH_KID_INFO_BY_SETTING_RELATION = 0;
    public static final int STATE_FINISHED = 1;
    public int state;

    public TinyBusEvent(int state) {
        this.state = state;
    }
}
