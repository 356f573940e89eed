/*
 * Tree node contract the adapter reads: children, parent, expansion state and click-to-toggle
 * flag.
 */
package com.galnotra.redcard.base;

import java.util.List;

public interface SuperAdapterNode {

    boolean allowClickForExpanable();
    List<? extends SuperAdapterNode> getChild();
    SuperAdapterNode getParent();
    boolean isExpanable();

}
