/*
 * Stand-in for Orientation of DiscreteScrollView (com.yarolegovich:discrete-scrollview), which
 * Maven Central does not serve: the scroll direction.
 */
package com.yarolegovich.discretescrollview;

public enum Orientation {
    HORIZONTAL, VERTICAL
}
