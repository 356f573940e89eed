/*
 * Stand-in for com.hyphenate.chat.EMMessageBody of the Hyphenate IM SDK (closed service): the
 * base of message bodies.
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
