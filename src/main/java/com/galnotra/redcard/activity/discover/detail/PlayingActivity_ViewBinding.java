/*
 * Wires the views of a PlayingActivity layout into the activity's fields and routes their clicks
 * back into the activity, then undoes all of it in unbind. The constructor looks up each view by
 * id under a source view and stores it on the target. Clickable views also get a debouncing
 * listener that forwards to onClick, onPausePlay, onNext or onPrev. Each view given a listener is
 * also kept in a field of this class so unbind can detach the listener later. Binding must happen
 * after the activity's layout exists, and unbind can succeed only once per instance.
 */
package com.galnotra.redcard.activity.discover.detail;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.view.FeedbackImageButton;
import com.galnotra.redcard.widget.marquee.MarqueeTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the target activity from construction until unbind; a null target marks a binding that has
 * already been cleared.
 */
public class PlayingActivity_ViewBinding implements Unbinder {
    private PlayingActivity target;
    /**
     * Each of these fields keeps one view that received a click listener, so unbind can remove
     * that listener; the names are used as they stand.
     */
    private View view2131755579;
    private View view2131755580;
    private View view2131755588;
    private View view2131755590;
    private View view2131755589;
    private View view2131755594;
    private View view2131755592;
    private View view2131755595;
    private View view2131755600;
    private View view2131755604;
    private View view2131755599;
    private View view2131755584;
    private View view2131755602;
    private View view2131755603;
    private View view2131755601;
    private View view2131755607;
    private View view2131755593;
    /**
     * Holds the background container, which gets a listener but has no field on the activity, so
     * this is the only reference kept to it here.
     */
    private View view2131755583;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set,
     * or the required lookups below fail.
     */
    public PlayingActivity_ViewBinding(PlayingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A required lookup throws IllegalStateException naming the field when its id is absent under
     * source, and castView throws when the view has another type. A layout missing any of these
     * ids therefore fails here, not later with a null field on the activity.
     */
    public PlayingActivity_ViewBinding(final PlayingActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views are first fetched untyped so the same reference can be cast into the
        // activity field and also kept here for listener removal.
        view = Utils.findRequiredView(source, R.id.iv_program_icon, "field 'iv_program_icon' and method 'onClick'");
        target.iv_program_icon = Utils.castView(view, R.id.iv_program_icon, "field 'iv_program_icon'", SimpleDraweeView.class);
        view2131755579 = view;
        // DebouncingOnClickListener drops further clicks that arrive before the main thread has
        // handled the current one, so a quick double tap produces one handler call, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This view and most others share the activity's single onClick, which receives
                // the clicked view and so can tell them apart.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_toolbar_colse, "field 'iv_toolbar_colse' and method 'onClick'");
        target.iv_toolbar_colse = Utils.castView(view, R.id.iv_toolbar_colse, "field 'iv_toolbar_colse'", ImageView.class);
        view2131755580 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views are looked up and cast in one step and get no listener, so unbind
        // only has to null their fields.
        target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", MarqueeTextView.class);
        target.header_toolbar = Utils.findRequiredViewAsType(source, R.id.header_toolbar, "field 'header_toolbar'", Toolbar.class);
        target.musics_player_seekbar = Utils.findRequiredViewAsType(source, R.id.musics_player_seekbar, "field 'musics_player_seekbar'", SeekBar.class);
        target.musics_player_current_time = Utils.findRequiredViewAsType(source, R.id.musics_player_current_time, "field 'musics_player_current_time'", TextView.class);
        target.musics_player_total_time = Utils.findRequiredViewAsType(source, R.id.musics_player_total_time, "field 'musics_player_total_time'", TextView.class);
        // The push, comment and share actions each have an icon and a text label. Both views of
        // each pair are bound as clickable and both forward to onClick, so tapping either one
        // reaches the same handler.
        view = Utils.findRequiredView(source, R.id.iv_tuisong, "field 'iv_tuisong' and method 'onClick'");
        target.iv_tuisong = Utils.castView(view, R.id.iv_tuisong, "field 'iv_tuisong'", FeedbackImageButton.class);
        view2131755588 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tuisong, "field 'tv_tuisong' and method 'onClick'");
        target.tv_tuisong = Utils.castView(view, R.id.tv_tuisong, "field 'tv_tuisong'", TextView.class);
        view2131755590 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_comment, "field 'iv_comment' and method 'onClick'");
        target.iv_comment = Utils.castView(view, R.id.iv_comment, "field 'iv_comment'", FeedbackImageButton.class);
        view2131755589 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'onClick'");
        target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        view2131755594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", FeedbackImageButton.class);
        view2131755592 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onClick'");
        target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
        view2131755595 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The download and queue buttons follow the same pattern: kept for unbind and forwarded to
        // onClick.
        view = Utils.findRequiredView(source, R.id.ib_program_down, "field 'ib_program_down' and method 'onClick'");
        target.ib_program_down = Utils.castView(view, R.id.ib_program_down, "field 'ib_program_down'", FeedbackImageButton.class);
        view2131755600 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_program_queue, "field 'ib_program_queue' and method 'onClick'");
        target.ib_program_queue = Utils.castView(view, R.id.ib_program_queue, "field 'ib_program_queue'", FeedbackImageButton.class);
        view2131755604 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The author's icon, name and intro are display-only; clicks on the author area come
        // through cl_author_layout and the arrow hint instead.
        target.iv_author_icon = Utils.findRequiredViewAsType(source, R.id.iv_author_icon, "field 'iv_author_icon'", SimpleDraweeView.class);
        target.tv_author_name = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tv_author_name'", TextView.class);
        target.tv_author_intro = Utils.findRequiredViewAsType(source, R.id.tv_author_intro, "field 'tv_author_intro'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_arrow_hint, "field 'iv_arrow_hint' and method 'onClick'");
        target.iv_arrow_hint = Utils.castView(view, R.id.iv_arrow_hint, "field 'iv_arrow_hint'", FeedbackImageButton.class);
        view2131755599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The whole author block is clickable, in addition to its arrow hint, and both are routed
        // to onClick.
        view = Utils.findRequiredView(source, R.id.cl_author_layout, "field 'cl_author_layout' and method 'onClick'");
        target.cl_author_layout = Utils.castView(view, R.id.cl_author_layout, "field 'cl_author_layout'", ConstraintLayout.class);
        view2131755584 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These two fields are constraint-layout Groups, which control the visibility of the views
        // they reference. They are bound without listeners.
        target.ll_tuisong = Utils.findRequiredViewAsType(source, R.id.ll_tuisong, "field 'll_tuisong'", Group.class);
        target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", Group.class);
        // The three playback buttons bypass onClick and call their own handlers, onPausePlay,
        // onNext and onPrev, each still receiving the clicked view.
        view = Utils.findRequiredView(source, R.id.musics_player_play_ctrl_btn, "field 'musics_player_play_ctrl_btn' and method 'onPausePlay'");
        target.musics_player_play_ctrl_btn = Utils.castView(view, R.id.musics_player_play_ctrl_btn, "field 'musics_player_play_ctrl_btn'", FeedbackImageButton.class);
        view2131755602 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPausePlay(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.musics_player_play_next_btn, "field 'musics_player_play_next_btn' and method 'onNext'");
        target.musics_player_play_next_btn = Utils.castView(view, R.id.musics_player_play_next_btn, "field 'musics_player_play_next_btn'", FeedbackImageButton.class);
        view2131755603 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNext(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.musics_player_play_prev_btn, "field 'musics_player_play_prev_btn' and method 'onPrev'");
        target.musics_player_play_prev_btn = Utils.castView(view, R.id.musics_player_play_prev_btn, "field 'musics_player_play_prev_btn'", FeedbackImageButton.class);
        view2131755601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPrev(v);
            }
        });
        // The queue close label is clickable and goes to the shared onClick, like the queue button
        // that sits beside it.
        view = Utils.findRequiredView(source, R.id.tv_program_queue_close, "field 'tv_program_queue_close' and method 'onClick'");
        target.tv_program_queue_close = Utils.castView(view, R.id.tv_program_queue_close, "field 'tv_program_queue_close'", TextView.class);
        view2131755607 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_programs_list = Utils.findRequiredViewAsType(source, R.id.rl_programs_list, "field 'rl_programs_list'", RecyclerView.class);
        // The comment-count text is clickable and forwards to onClick in the same way as the
        // comment icon and label.
        view = Utils.findRequiredView(source, R.id.tv_program_comment_counts, "field 'tv_program_comment_counts' and method 'onClick'");
        target.tv_program_comment_counts = Utils.castView(view, R.id.tv_program_comment_counts, "field 'tv_program_comment_counts'", TextView.class);
        view2131755593 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The background container is bound only for its click; the description string names just
        // the method, which is what an error message would show if the id were missing.
        view = Utils.findRequiredView(source, R.id.container_bg, "method 'onClick'");
        view2131755583 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local before nulling the field, so the rest of the method can still
        // clear the activity while this binding no longer refers to it.
        PlayingActivity target = this.target;
        // A second call to unbind throws here instead of running over the already-cleared fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field makes later access in the activity see null rather than a view
        // from a layout that is being released.
        target.iv_program_icon = null;
        target.iv_toolbar_colse = null;
        target.tv_toolbar_title = null;
        target.header_toolbar = null;
        target.musics_player_seekbar = null;
        target.musics_player_current_time = null;
        target.musics_player_total_time = null;
        target.iv_tuisong = null;
        target.tv_tuisong = null;
        target.iv_comment = null;
        target.tv_comment = null;
        target.iv_share = null;
        target.tv_share = null;
        target.ib_program_down = null;
        target.ib_program_queue = null;
        target.iv_author_icon = null;
        target.tv_author_name = null;
        target.tv_author_intro = null;
        target.iv_arrow_hint = null;
        target.cl_author_layout = null;
        target.ll_tuisong = null;
        target.ll_comment = null;
        target.musics_player_play_ctrl_btn = null;
        target.musics_player_play_next_btn = null;
        target.musics_player_play_prev_btn = null;
        target.tv_program_queue_close = null;
        target.rl_programs_list = null;
        target.tv_program_comment_counts = null;

        // Each kept view has its listener removed before its reference is dropped. The listeners
        // capture target, so leaving them attached would keep the activity reachable from those
        // views.
        view2131755579.setOnClickListener(null);
        view2131755579 = null;
        view2131755580.setOnClickListener(null);
        view2131755580 = null;
        view2131755588.setOnClickListener(null);
        view2131755588 = null;
        view2131755590.setOnClickListener(null);
        view2131755590 = null;
        view2131755589.setOnClickListener(null);
        view2131755589 = null;
        view2131755594.setOnClickListener(null);
        view2131755594 = null;
        view2131755592.setOnClickListener(null);
        view2131755592 = null;
        view2131755595.setOnClickListener(null);
        view2131755595 = null;
        view2131755600.setOnClickListener(null);
        view2131755600 = null;
        view2131755604.setOnClickListener(null);
        view2131755604 = null;
        view2131755599.setOnClickListener(null);
        view2131755599 = null;
        view2131755584.setOnClickListener(null);
        view2131755584 = null;
        view2131755602.setOnClickListener(null);
        view2131755602 = null;
        view2131755603.setOnClickListener(null);
        view2131755603 = null;
        view2131755601.setOnClickListener(null);
        view2131755601 = null;
        view2131755607.setOnClickListener(null);
        view2131755607 = null;
        view2131755593.setOnClickListener(null);
        view2131755593 = null;
        // The background container is cleared last; it had no activity field, so its reference
        // here is the only one to drop.
        view2131755583.setOnClickListener(null);
        view2131755583 = null;
    }
}
