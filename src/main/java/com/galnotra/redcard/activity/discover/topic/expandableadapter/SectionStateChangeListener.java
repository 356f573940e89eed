package com.galnotra.redcard.activity.discover.topic.expandableadapter;

/**
 * Told when a section header asks to be opened or closed.
 */
public interface SectionStateChangeListener {
    void onSectionStateChanged(Section section, boolean isOpen);
}
