package com.galnotra.redcard.fragment.children.adapter;

import java.util.List;

/**
 * 年级选择器的适配器
 *
 */
public class GradeWheelAdapter implements WheelAdapter {
    List<String> grade;

    @Override
    public Object getItem(int index) {
        return grade.get(index);
    }

    @Override
    public int getItemsCount() {
        // A null list counts as empty, so the wheel shows no items until setGrade is called.
        return grade != null ? grade.size() : 0;
    }

    /**
     * Returns the item's position in the grade list, or -1 if it is not present.
     */
    @Override
    public int indexOf(Object o) {
        int index = grade != null ? grade.indexOf(o) : -1;
        return index;
    }

    public void setGrade(List<String> grade) {
        this.grade = grade;
    }
}
