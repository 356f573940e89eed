/*
 * Copies views from the activity's layout into ShowBabyInfoActivity's fields and sends clicks on
 * eight of them to its onClick; unbind undoes both. The one-argument constructor searches the
 * window's decor view, so the layout must already be set. Every lookup is required: a missing id
 * or wrong view type fails at bind time with a message naming the field, rather than leaving a
 * null. The clickable views are also held here, so unbind can clear their listeners after nulling
 * the activity's fields. unbind may run only once per binding.
 */
package com.galnotra.redcard.fragment.children.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.android.percent.support.PercentRelativeLayout;
import com.galnotra.redcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShowBabyInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ShowBabyInfoActivity target;

    /**
     * Kept apart from the activity's fields because unbind nulls those first but still needs each
     * view to remove its listener.
     */
    private View iconLayoutClickView;
    private View nameLayoutClickView;
    private View genderLayoutClickView;
    private View birthdayLayoutClickView;
    private View relationLayoutClickView;
    private View gradeLayoutClickView;
    private View removeChildClickView;
    private View showQrCodeClickView;

    public ShowBabyInfoActivity_ViewBinding(ShowBabyInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShowBabyInfoActivity_ViewBinding(final ShowBabyInfoActivity target, View source) {
        this.target = target;
        // icon is only looked up and receives no click listener.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
        {
            // Each block looks the view up once, casts it for the field, remembers it for unbind
            // and attaches the listener; the next seven blocks repeat this.
            View clickView = Utils.findRequiredView(source, R.id.icon_layout, "field 'icon_layout' and method 'onClick'");
            target.icon_layout = Utils.castView(clickView, R.id.icon_layout, "field 'icon_layout'", PercentRelativeLayout.class);
            iconLayoutClickView = clickView;
            // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double
            // tap does not open two dialogs or send two requests.
            clickView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
        {
            View clickView = Utils.findRequiredView(source, R.id.name_layout, "field 'name_layout' and method 'onClick'");
            target.name_layout = Utils.castView(clickView, R.id.name_layout, "field 'name_layout'", PercentRelativeLayout.class);
            nameLayoutClickView = clickView;
            clickView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
        {
            View clickView = Utils.findRequiredView(source, R.id.gender_layout, "field 'gender_layout' and method 'onClick'");
            target.gender_layout = Utils.castView(clickView, R.id.gender_layout, "field 'gender_layout'", PercentRelativeLayout.class);
            genderLayoutClickView = clickView;
            clickView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
        {
            View clickView = Utils.findRequiredView(source, R.id.birthday_layout, "field 'birthday_layout' and method 'onClick'");
            target.birthday_layout = Utils.castView(clickView, R.id.birthday_layout, "field 'birthday_layout'", PercentRelativeLayout.class);
            birthdayLayoutClickView = clickView;
            clickView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
        {
            View clickView = Utils.findRequiredView(source, R.id.relation_layout, "field 'relation_layout' and method 'onClick'");
            target.relation_layout = Utils.castView(clickView, R.id.relation_layout, "field 'relation_layout'", PercentRelativeLayout.class);
            relationLayoutClickView = clickView;
            clickView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
        {
            View clickView = Utils.findRequiredView(source, R.id.grade_layout, "field 'grade_layout' and method 'onClick'");
            target.grade_layout = Utils.castView(clickView, R.id.grade_layout, "field 'grade_layout'", PercentRelativeLayout.class);
            gradeLayoutClickView = clickView;
            clickView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
        {
            View clickView = Utils.findRequiredView(source, R.id.removeChild, "field 'removeChild' and method 'onClick'");
            target.removeChild = Utils.castView(clickView, R.id.removeChild, "field 'removeChild'", Button.class);
            removeChildClickView = clickView;
            clickView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
        {
            View clickView = Utils.findRequiredView(source, R.id.show_QR_code, "field 'show_QR_code' and method 'onClick'");
            // show_QR_code is declared as a plain View, so no cast is needed.
            target.show_QR_code = clickView;
            showQrCodeClickView = clickView;
            clickView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
        // The five text views take no clicks and are not remembered for unbind.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
        target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
        target.relation = Utils.findRequiredViewAsType(source, R.id.relation, "field 'relation'", TextView.class);
        target.grade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'grade'", TextView.class);
    }

    @Override
    public void unbind() {
        ShowBabyInfoActivity target = this.target;
        // A second call throws here rather than failing later on the already nulled click views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Code that touches these fields after unbind sees null.
        target.icon = null;
        target.icon_layout = null;
        target.name_layout = null;
        target.gender_layout = null;
        target.birthday_layout = null;
        target.relation_layout = null;
        target.grade_layout = null;
        target.removeChild = null;
        target.show_QR_code = null;
        target.name = null;
        target.gender = null;
        target.birthday = null;
        target.relation = null;
        target.grade = null;

        // Removing each listener drops the view's reference to it, and through it to target.
        iconLayoutClickView.setOnClickListener(null);
        iconLayoutClickView = null;
        nameLayoutClickView.setOnClickListener(null);
        nameLayoutClickView = null;
        genderLayoutClickView.setOnClickListener(null);
        genderLayoutClickView = null;
        birthdayLayoutClickView.setOnClickListener(null);
        birthdayLayoutClickView = null;
        relationLayoutClickView.setOnClickListener(null);
        relationLayoutClickView = null;
        gradeLayoutClickView.setOnClickListener(null);
        gradeLayoutClickView = null;
        removeChildClickView.setOnClickListener(null);
        removeChildClickView = null;
        showQrCodeClickView.setOnClickListener(null);
        showQrCodeClickView = null;
    }
}
