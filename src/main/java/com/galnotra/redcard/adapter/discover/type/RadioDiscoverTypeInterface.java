/*
 * Two hooks: build section entities, then publish the loaded data.
 */
package com.galnotra.redcard.adapter.discover.type;

public interface RadioDiscoverTypeInterface {
    void initDataBefore();
    void initDataComplete();
}
