/*
 * Stand-in for AbsAuthEvent of the Youzan shop SDK (com.youzanyun.open.mobile), a closed service
 * not served by Maven Central: the shop page asks the app to log the user in. The stand-in browser
 * has no shop script that raises it.
 */
package com.youzan.sdk.event;

import android.view.View;

public abstract class AbsAuthEvent implements Event {
    public abstract void call(View view, boolean needLogin);
}
