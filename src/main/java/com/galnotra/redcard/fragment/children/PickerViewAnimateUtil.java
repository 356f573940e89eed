package com.galnotra.redcard.fragment.children;

import android.view.Gravity;

import com.galnotra.redcard.R;

public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    /**
     * Get the animation resource for the given gravity, or INVALID if there is none
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        // Only Gravity.BOTTOM has animations; any other gravity yields -1, which must not be used
        // as a resource id.
        int resId = INVALID;
        switch (gravity) {
            case Gravity.BOTTOM:
                resId = isInAnimation ? R.anim.picker_panel_bottom_up
                        : R.anim.picker_panel_bottom_down;
                break;
        }
        return resId;
    }
}
