/*
 * Binds MainActivity's tab bar. It looks up the tab containers, icons and labels in a view tree,
 * writes them into the activity's fields, and routes clicks on all five tab containers to
 * target.OnClick. The views that received listeners are kept here so unbind can detach them.
 * Construction needs the activity's layout already in place, and unbind may run only once.
 */
package com.galnotra.redcard.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View tab2ClickableView;
    private View tab1ClickableView;
    private View tab3ClickableView;
    private View tab4ClickableView;
    private View messageTabClickableView;

    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the search root, so every id below must already be in
        // the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the id is absent. tab2 is both a field
        // and a click target, so one lookup serves both purposes.
        view = Utils.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'OnClick'");
        target.tab2 = Utils.findRequiredViewAsType(view, R.id.tab2, "field 'tab2'", LinearLayout.class);
        tab2ClickableView = view;
        // The debounced listener drops taps that arrive before clicking is re-enabled on the main
        // thread, so a fast double tap reaches OnClick once. Each listener captures target, which
        // is why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // These are typed field bindings. A view that is not an ImageView or TextView fails here
        // instead of later inside the activity.
        target.tab1_image = Utils.findRequiredViewAsType(source, R.id.tab1_image, "field 'tab1_image'", ImageView.class);
        target.tab2_image = Utils.findRequiredViewAsType(source, R.id.tab2_image, "field 'tab2_image'", ImageView.class);
        target.tab3_image = Utils.findRequiredViewAsType(source, R.id.tab3_image, "field 'tab3_image'", ImageView.class);
        target.tab4_image = Utils.findRequiredViewAsType(source, R.id.tab4_image, "field 'tab4_image'", ImageView.class);
        target.message_image = Utils.findRequiredViewAsType(source, R.id.message_image, "field 'message_image'", ImageView.class);
        target.tab1_text = Utils.findRequiredViewAsType(source, R.id.tab1_text, "field 'tab1_text'", TextView.class);
        target.tab2_text = Utils.findRequiredViewAsType(source, R.id.tab2_text, "field 'tab2_text'", TextView.class);
        target.tab3_text = Utils.findRequiredViewAsType(source, R.id.tab3_text, "field 'tab3_text'", TextView.class);
        target.tab4_text = Utils.findRequiredViewAsType(source, R.id.tab4_text, "field 'tab4_text'", TextView.class);
        target.message_text = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'message_text'", TextView.class);
        // The remaining four tabs are click targets only; nothing is written into the activity for
        // their containers.
        view = Utils.findRequiredView(source, R.id.tab1, "method 'OnClick'");
        tab1ClickableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab3, "method 'OnClick'");
        tab3ClickableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab4, "method 'OnClick'");
        tab4ClickableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_message, "method 'OnClick'");
        messageTabClickableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local and clears the field first, so a second call sees null and
        // throws instead of clearing twice.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field this binder set, so the activity no longer holds its views after
        // unbind.
        target.tab2 = null;
        target.tab1_image = null;
        target.tab2_image = null;
        target.tab3_image = null;
        target.tab4_image = null;
        target.message_image = null;
        target.tab1_text = null;
        target.tab2_text = null;
        target.tab3_text = null;
        target.tab4_text = null;
        target.message_text = null;

        // Removing each listener breaks the path from the view back to the captured activity. The
        // stored view is then dropped as well.
        tab2ClickableView.setOnClickListener(null);
        tab2ClickableView = null;
        tab1ClickableView.setOnClickListener(null);
        tab1ClickableView = null;
        tab3ClickableView.setOnClickListener(null);
        tab3ClickableView = null;
        tab4ClickableView.setOnClickListener(null);
        tab4ClickableView = null;
        messageTabClickableView.setOnClickListener(null);
        messageTabClickableView = null;
    }
}
