/*
 * Full-screen popup that shows a vertical list of titled rows, with an optional cancel row at the
 * end. Items wait in a pending list, filled by the Builder before build or by addItem afterwards.
 * fresh merges that list into the row container: rows whose id already exists are retitled, new
 * ones are inflated and appended, and the pending list is cleared. It then reassigns rounded
 * backgrounds by position and appends the cancel row last again. Tapping a row passes its id to
 * that item's listener, while the cancel row, the content root and the overlay dismiss the popup.
 */
package com.galnotra.redcard.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnotra.redcard.R;

import java.util.ArrayList;
import java.util.List;

public class CustomBottomPopupWindow extends PopupWindow {

    /**
     * Receives the clicked row's id, which is the id given when the item was added, or the
     * substitute chosen for a negative id.
     */
    public interface OnCustomPopItemClickListener {
        void onCustomPopItemClick(int id);
    }

    /**
     * Data for one row. It is also stored as the row view's tag, which is how fresh and the click
     * handler find a row's id and listener.
     */
    private static class ItemMod {
        public int id;
        public CharSequence title;
        public OnCustomPopItemClickListener listener;
    }

    /**
     * Reserved id that marks the cancel row; fresh uses it to find and strip that row from the end
     * of the list. Negative ids passed to addItem are replaced, so callers cannot produce it.
     */
    private static final int CANCEL_ID = -110;

    /**
     * Holds pending items only. fresh empties it after turning them into views, so from then on
     * the views' tags are the lasting record.
     */
    private List<ItemMod> items = new ArrayList<>();
    private boolean addCancelItem = false;

    private boolean alreadyCancel = false;

    private LayoutInflater inflater;
    private LinearLayout mTopLayout;

    private Context mCotext;
    private WindowManager mWindowManager;

    /**
     * Private, so instances come only from Builder.build. rootView is only the parent used for
     * inflating layout params; the content is not attached to it, and it may be null when the
     * builder never set one.
     */
    private CustomBottomPopupWindow(Context context, ViewGroup rootView) {
        super(context);

        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.view_custom_bottom_pop, rootView, false);
        // Taps on the content root and on the overlay both dismiss. Item rows get their own
        // listener, so taps on them go to mItemClick instead.
        view.setOnClickListener(mDissmissClick);
        setContentView(view);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.background_custom_popup));
        setOutsideTouchable(true);

        mTopLayout = (LinearLayout) view.findViewById(R.id.topLayout);

        View overLab = view.findViewById(R.id.overlay);
        overLab.setOnClickListener(mDissmissClick);

        mCotext = context;
    }

    private View.OnClickListener mItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every row view gets an ItemMod tag in fresh before this listener is attached, so the
            // cast holds for all rows.
            ItemMod mod = (ItemMod) v.getTag();
            if (mod.id == CANCEL_ID) {
                dismiss();
            } else if (mod.listener != null) {
                mod.listener.onCustomPopItemClick(mod.id);
            }
        }
    };

    private View.OnClickListener mDissmissClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    private void setCancelItem(boolean hasCancel) {
        addCancelItem = hasCancel;
    }

    /**
     * Null is ignored, and the list is appended to rather than replaced, so items already pending
     * stay.
     */
    private void addItems(List<ItemMod> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    private void showOverlay(boolean show) {
    }

    private void fresh() {
        // The cancel row is removed first so that new items are appended above it; it is added
        // back at the end of fresh.
        int lastIndex = mTopLayout.getChildCount() - 1;
        if (lastIndex >= 0 && ((ItemMod) mTopLayout.getChildAt(lastIndex).getTag()).id == CANCEL_ID) {
            mTopLayout.removeViewAt(lastIndex);
        }
        int itemCount = items.size();
        List<ItemMod> waitAdd = new ArrayList<>();
        // Each pending item is matched by id against the existing rows. A matching row has its tag
        // and text replaced in place instead of getting a second row, so adding id 2 twice gives
        // one row with the later title and listener.
        for (int i = 0; i < itemCount; i++) {
            boolean add = true;
            for (int j = 0; j < mTopLayout.getChildCount(); j++) {
                View childView = mTopLayout.getChildAt(j);

                ItemMod firstData = (ItemMod) childView.getTag();

                if (firstData.id == items.get(i).id) {
                    //相等
                    childView.setTag(items.get(i));
                    refreshItem(childView, items.get(i).title);
                    add = false;
                    break;
                }
            }

            if (add) {
                waitAdd.add(items.get(i));
            }
        }

        // Cleared so a later fresh does not add these again.
        items.clear();
        for (ItemMod itemMod : waitAdd) {
            View v = inflater.inflate(R.layout.view_item_custom_pop, mTopLayout, false);
            v.setTag(itemMod);
            v.setOnClickListener(mItemClick);
            mTopLayout.addView(v);

            refreshItem(v, itemMod.title);
        }

        // The row that is last at this point, before the cancel row is added back, has its divider
        // hidden.
        if (mTopLayout.getChildCount() > 0) {
            /**隐藏尾部分割线*/
            View view = mTopLayout.getChildAt(mTopLayout.getChildCount() - 1);
            view.findViewById(R.id.dividerLine).setVisibility(View.GONE);
        }

        {
            // Only the drawable's current state is used, and only if it is a GradientDrawable;
            // otherwise the row backgrounds are left as inflated.
            StateListDrawable stateListDrawable = (StateListDrawable) ContextCompat.getDrawable(mCotext, R.drawable.bg_custom_pop);
            Drawable drawable = stateListDrawable.getCurrent();
            if (drawable instanceof GradientDrawable) {
                GradientDrawable pressedDrawable = (GradientDrawable) drawable;

                float dp10 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mCotext.getResources().getDisplayMetrics());

                // Radii arrays hold x/y pairs for the top-left, top-right, bottom-right and
                // bottom-left corners. topRadii rounds only the top corners by 10dp, and
                // bottomRadii only the bottom ones.
                float[] topRadii = new float[]{dp10, dp10, dp10, dp10, 0f, 0f, 0f, 0f};
                float[] bottomRadii = new float[]{0f, 0f, 0f, 0f, dp10, dp10, dp10, dp10};
                float[] radius0 = new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};

                // The first row gets rounded top corners, the last row rounded bottom corners, and
                // rows between them square corners. Each drawable is shared by every row in its
                // group, so with 4 rows, rows 1 and 2 share the middle one.
                if (mTopLayout.getChildCount() >= 3) {
                    GradientDrawable topGradientDrawable = new GradientDrawable(pressedDrawable.getOrientation(), null);
                    topGradientDrawable.setColor(0xe6f6f6f6);

                    GradientDrawable middleGradientDrawable = new GradientDrawable(pressedDrawable.getOrientation(), null);
                    middleGradientDrawable.setColor(0xe6f6f6f6);

                    GradientDrawable bottomGradientDraable = new GradientDrawable(pressedDrawable.getOrientation(), null);
                    bottomGradientDraable.setColor(0xe6f6f6f6);

                    topGradientDrawable.setCornerRadii(topRadii);
                    middleGradientDrawable.setCornerRadii(radius0);
                    bottomGradientDraable.setCornerRadii(bottomRadii);

                    for (int i = 0; i < mTopLayout.getChildCount(); i++) {
                        View childView = mTopLayout.getChildAt(i);
                        if (i == 0) {
                            childView.setBackground(topGradientDrawable);
                        } else if (i == mTopLayout.getChildCount() - 1) {
                            childView.setBackground(bottomGradientDraable);
                        } else {
                            childView.setBackground(middleGradientDrawable);
                        }
                    }
                } else if (mTopLayout.getChildCount() == 2) {
                    /**数量是2*/
                    GradientDrawable topGradientDrawable = new GradientDrawable(pressedDrawable.getOrientation(), null);
                    GradientDrawable bottomGradientDraable = new GradientDrawable(pressedDrawable.getOrientation(), null);
                    topGradientDrawable.setColor(0xe6f6f6f6);
                    bottomGradientDraable.setColor(0xe6f6f6f6);

                    topGradientDrawable.setCornerRadii(topRadii);
                    bottomGradientDraable.setCornerRadii(bottomRadii);

                    // With two rows, each gets one rounded end and they meet at square corners; a
                    // single row uses the template drawable itself.
                    mTopLayout.getChildAt(0).setBackground(topGradientDrawable);
                    mTopLayout.getChildAt(1).setBackground(bottomGradientDraable);
                } else if (mTopLayout.getChildCount() == 1) {
                    /**数量为1*/
                    mTopLayout.getChildAt(0).setBackground(pressedDrawable);
                }
            }
        }


        // The cancel row is added when requested and not already last. Because it was stripped at
        // the top, it is added back on every fresh and is never included in the corner styling
        // above.
        if (addCancelItem && (mTopLayout.getChildCount() <= 0
                || ((ItemMod) mTopLayout.getChildAt(mTopLayout.getChildCount() - 1).getTag()).id != CANCEL_ID)) {
            ItemMod itemMod = new ItemMod();
            itemMod.id = CANCEL_ID;
            itemMod.title = "取消";
            View itemView = inflater.inflate(R.layout.view_item_custom_pop, mTopLayout, false);
            itemView.setTag(itemMod);
            itemView.setOnClickListener(mItemClick);

            LinearLayout.LayoutParams hdp = (LinearLayout.LayoutParams) itemView.getLayoutParams();

            // 5dp is converted to pixels for the current density, e.g. 10 px at density 2.0. It is
            // added to the row's existing top and bottom margins to set the cancel row apart.
            int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, mCotext.getResources().getDisplayMetrics());

            hdp.setMargins(hdp.leftMargin, hdp.topMargin + gap, hdp.rightMargin, hdp.bottomMargin + gap);

            itemView.setLayoutParams(hdp);

            mTopLayout.addView(itemView);


            refreshItem(itemView, itemMod.title);
            ((TextView) itemView.findViewById(R.id.itemText)).setTextColor(0xff007aff);
            itemView.findViewById(R.id.dividerLine).setVisibility(View.GONE);
        }


    }

    private void refreshItem(View view, CharSequence title) {
        ((TextView) view.findViewById(R.id.itemText)).setText(title);
    }

    public void addItem(CharSequence title, int id, OnCustomPopItemClickListener listener) {
        // A negative id is replaced by the number of items still pending.
        if (id < 0) {
            id = items.size();
        }

        ItemMod mod = new ItemMod();
        mod.title = title;
        mod.id = id;
        mod.listener = listener;
        items.add(mod);

        // Rows are rebuilt at once, so items added after build appear without any further call.
        fresh();
    }

    public void show(Window window) {
        // Anchored to the window's decor view; since width and height are match-parent, the popup
        // covers the whole window.
        showAtLocation(window.getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    public static class Builder {
        private Context mContext;
        private List<ItemMod> items = new ArrayList<>();
        private boolean addCancelItem = false;

        private boolean mShowOverlay = true;

        private ViewGroup mRootView;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * A negative id becomes the number of items added to this builder so far, so three calls
         * with -1 give ids 0, 1 and 2.
         */
        public Builder addItem(CharSequence title, int id, OnCustomPopItemClickListener listener) {
            if (id < 0) {
                id = items.size();
            }

            ItemMod mod = new ItemMod();
            mod.title = title;
            mod.id = id;
            mod.listener = listener;
            items.add(mod);
            return this;
        }

        public Builder addCancelItem(boolean hasCancel) {
            addCancelItem = hasCancel;
            return this;
        }

        public Builder setRootView(ViewGroup v) {
            mRootView = v;
            return this;
        }

        public Builder showOverlay(boolean v) {
            mShowOverlay = v;
            return this;
        }

        /**
         * The cancel flag is set before fresh runs, so the cancel row is appended in the same pass
         * as the items.
         */
        public CustomBottomPopupWindow build() {
            CustomBottomPopupWindow pop = new CustomBottomPopupWindow(mContext, mRootView);
            pop.setCancelItem(addCancelItem);
            pop.addItems(items);

            pop.fresh();

            pop.showOverlay(mShowOverlay);
            return pop;
        }
    }
}
