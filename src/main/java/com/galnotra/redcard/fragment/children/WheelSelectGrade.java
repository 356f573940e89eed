/*
 * Fills two linked WheelViews from SelectGradeEntity records. The first wheel shows each grade
 * name, and the second shows the class names of the grade selected in the first. setPicker resets
 * and builds both lists, binds an adapter to each wheel and registers a listener that rebuilds the
 * class list on every grade selection. getGrade reports the two current positions. setPicker must
 * run before setCyclic or getGrade, because it is where the wheels are looked up.
 */
package com.galnotra.redcard.fragment.children;

import android.view.View;

import com.galnotra.redcard.R;
import com.galnotra.redcard.fragment.children.adapter.GradeWheelAdapter;
import com.galnotra.redcard.fragment.children.bean.SelectGradeEntity;
import com.galnotra.redcard.fragment.children.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class WheelSelectGrade {
    private View view;
    private WheelView wheel_1, wheel_2;
    /**
     * Each list object is held both by its wheel and by its adapter. The grade listener edits
     * list_2 in place and then hands it to both again.
     */
    private List<String> list_1 = new ArrayList<>();
    private List<String> list_2 = new ArrayList<>();
    private GradeWheelAdapter mAdapter_1, mAdapter_2;

    public WheelSelectGrade(View view) {
        super();
        this.view = view;
        // This only stores the view; no wheel is looked up until setPicker runs.
        setView(view);
    }

    // 返回所选年级和班级的下标，以逗号分隔
    public String getGrade() {
        StringBuffer sb = new StringBuffer();
        // For example, the second grade with the fourth class gives "1,3".
        sb.append(wheel_1.getCurrentItem())
                .append(',')
                .append(wheel_2.getCurrentItem());
        return sb.toString();
    }

    public View getView() {
        return view;
    }

    /**
     * 设置是否循环滚动
     *
     * @param cyclic 是否循环
     */
    public void setCyclic(boolean cyclic) {
        // Both wheels share one cyclic setting, and the wheels must already be assigned by
        // setPicker.
        wheel_1.setCyclic(cyclic);
        wheel_2.setCyclic(cyclic);
    }

    public void setPicker(List<SelectGradeEntity> mOrgEntitys) {
        final String[] mark_1 = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};
        final String[] mark_2 = {"一班", "二班", "三班", "四班"};

        // Both lists are cleared so each call starts from the given grades only.
        list_1.clear();
        list_2.clear();
        if (mOrgEntitys.size() > 0) {
            for (int i = 0; i < mOrgEntitys.size(); i++) {
                list_1.add(mOrgEntitys.get(i).getGradeName());
            }
        }

        // 初始化第二个数据
        if (mOrgEntitys.size() > 0 && mOrgEntitys.get(0).getClasses().size() > 0) {
            for (int i2 = 0; i2 < mOrgEntitys.get(0).getClasses().size(); i2++) {
                // The class wheel starts with the classes of grade 0, matching the grade wheel's
                // starting position.
                list_2.add(mOrgEntitys.get(0).getClasses().get(i2).getClassName());
            }
        }

        wheel_1 = (WheelView) view.findViewById(R.id.wheel_1);
        wheel_2 = (WheelView) view.findViewById(R.id.wheel_2);
        wheel_1.setType(2);
        wheel_2.setType(2);

        mAdapter_1 = new GradeWheelAdapter();
        mAdapter_2 = new GradeWheelAdapter();
        wheel_1.setAdapter(mAdapter_1);
        wheel_2.setAdapter(mAdapter_2);
        // The adapter and the wheel receive the same list instance, so later in-place changes to
        // list_2 reach both.
        mAdapter_1.setGrade(list_1);
        mAdapter_2.setGrade(list_2);
        wheel_1.setData(list_1);
        wheel_2.setData(list_2);

        // 添加监听
        OnItemSelectedListener onItemSelectedListener_1 = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The list is cleared and refilled rather than replaced, so the adapter and the
                // wheel keep holding the same object.
                list_2.clear();
                // index is the grade wheel's position and is used directly into mOrgEntitys. A
                // grade with no classes leaves list_2 empty.
                if (mOrgEntitys.get(index).getClasses().size() > 0) {
                    for (int i = 0; i < mOrgEntitys.get(index).getClasses().size(); i++) {
                        list_2.add(mOrgEntitys.get(index).getClasses().get(i).getClassName());
                    }
                }
                wheel_2.setData(list_2);
                mAdapter_2.setGrade(list_2);
                if (wheel_2.getCurrentItem() > list_2.size() - 1) {
                    // The class selection is clamped to the last index when the new grade has
                    // fewer classes. For example, position 3 with two classes becomes 1.
                    wheel_2.setCurrentItem(list_2.size() - 1);
                }
            }
        };
        // The class wheel needs no reaction here, because getGrade reads its position on demand.
        OnItemSelectedListener onItemSelectedListener_2 = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

            }
        };
        wheel_1.setOnItemSelectedListener(onItemSelectedListener_1);
        wheel_2.setOnItemSelectedListener(onItemSelectedListener_2);

        wheel_1.setTextSize(23);
        wheel_2.setTextSize(23);
    }

    /**
     * Only replaces the stored view; the wheels keep the references found by the last setPicker
     * call.
     */
    public void setView(View view) {
        this.view = view;
    }
}
