package com.galnotra.redcard.activity.discover.topic.expandableadapter;

import com.galnotra.redcard.bean.discover.ProgramEntity;

/**
 * Callbacks from the rows of a sectioned program list.
 */
public interface ItemClickListener {
    void itemClicked(Section section);

    void itemClicked(ProgramEntity item);

    void playingAItem(ProgramEntity item);

    void onPushClicked(ProgramEntity item);
}
