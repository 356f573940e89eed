/*
 * Stand-in for Event of the Youzan shop SDK (com.youzanyun.open.mobile), a closed service not
 * served by Maven Central: an event a page of the shop can raise, subscribed with
 * YouzanBrowser.subscribe.
 */
package com.youzan.sdk.event;

public interface Event {
}
