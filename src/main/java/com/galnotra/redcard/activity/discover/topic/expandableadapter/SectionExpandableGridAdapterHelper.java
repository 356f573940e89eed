/*
 * Builds a grid in which every section header fills a row and, while expanded, is followed by its
 * programs one per cell. Sections and their programs live in two maps keyed by section id.
 * notifyDataSetChanged flattens them into the items list that the adapter shows. Header rows
 * report open and close requests here through the provider that receives this helper as its
 * listener; the helper then flips the section and rebuilds the list.
 */
package com.galnotra.redcard.activity.discover.topic.expandableadapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galnotra.redcard.activity.discover.topic.ProgramItemViewProvider;
import com.galnotra.redcard.activity.discover.topic.SectionItemViewProvider;
import com.galnotra.redcard.bean.discover.ProgramEntity;
import com.galnotra.redcard.widget.adapter.Items;
import com.galnotra.redcard.widget.adapter.SimpleAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Owns the adapter of a list of sections, each followed by its programs while it is expanded.
 * Sections keep the order they were added in. Changes show after notifyDataSetChanged.
 */
public class SectionExpandableGridAdapterHelper implements SectionStateChangeListener {

    /**
     * Insertion order gives the display order; putting an existing id again keeps its first
     * position.
     */
    private final Map<String, Section> mSectionMap = new LinkedHashMap<>();
    private final Map<String, List<ProgramEntity>> mSectionDataMap = new LinkedHashMap<>();
    private final Items mItems = new Items();
    private final SimpleAdapter mAdapter;

    public SectionExpandableGridAdapterHelper(Context context, RecyclerView recyclerView, ItemClickListener itemClickListener, int gridSpanCount) {
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, gridSpanCount);
        // A section header always takes the whole row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, with 3 spans a header takes all 3 and each program takes 1, so
                // programs sit three to a row.
                return mItems.get(position) instanceof Section ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new SimpleAdapter(context, mItems);
        mAdapter.register(Section.class, new SectionItemViewProvider(this));
        mAdapter.register(ProgramEntity.class, new ProgramItemViewProvider(itemClickListener));
        recyclerView.setAdapter(mAdapter);
    }

    public void addSection(Section section, List<ProgramEntity> items) {
        mSectionMap.put(section.getId(), section);
        // The list is copied, so later changes to the caller's list don't show here.
        mSectionDataMap.put(section.getId(), new ArrayList<>(items));
    }

    public void addItem(String sectionId, ProgramEntity item) {
        // For an id that was never added, get returns null and this line throws
        // NullPointerException.
        mSectionDataMap.get(sectionId).add(item);
    }

    public List<ProgramEntity> getAllItemsBySection(String sectionId) {
        // Returns the stored list itself, so changes to it show at the next notifyDataSetChanged;
        // returns null for an unknown id.
        return mSectionDataMap.get(sectionId);
    }

    public List<ProgramEntity> getAllItems() {
        // Collects the programs of every section in section order, including collapsed sections.
        List<ProgramEntity> all = new ArrayList<>();
        for (List<ProgramEntity> items : mSectionDataMap.values()) {
            all.addAll(items);
        }
        return all;
    }

    public void removeAll() {
        // The items already shown stay until notifyDataSetChanged rebuilds them.
        mSectionMap.clear();
        mSectionDataMap.clear();
    }

    public void notifyDataSetChanged() {
        // Rebuilt from scratch each time. For example, section A (open, 2 programs) and section B
        // (closed) give A, a1, a2, B.
        mItems.clear();
        for (Section section : mSectionMap.values()) {
            mItems.add(section);
            if (section.isExpanded()) {
                mItems.addAll(mSectionDataMap.get(section.getId()));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSectionStateChanged(Section section, boolean isOpen) {
        section.setExpanded(isOpen);
        notifyDataSetChanged();
    }
}
