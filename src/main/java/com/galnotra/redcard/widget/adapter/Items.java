/*
 * An ArrayList of Object used as SimpleAdapter's item list, so items of different classes can
 * share one list.
 */
package com.galnotra.redcard.widget.adapter;

import java.util.ArrayList;
import java.util.Collection;

/**
 * SimpleAdapter 的数据集合，可混放不同类型的条目
 */
public class Items extends ArrayList<Object> {

    public Items() {
        super();
    }

    public Items(Collection<?> c) {
        super(c);
    }
}
