/*
 * Shows one anchor's profile page: a header with avatar, name, type, medal, intro, schools,
 * follower avatars and counts, above a pull-to-refresh list of the anchor's albums. onCreate reads
 * the id, name and intro image URL from the intent and wires both lists in initView. It then fires
 * two separate requests: one for the anchor's details, which fills the header through
 * setupAuthorInfo, and one for a page of albums, which parseResult merges into the list. The
 * anchor field stays null until the details arrive, and the click handlers that need it return
 * early until then. The follow button flips the stored flag and its own look only after the server
 * reports success.
 */
package com.galnotra.redcard.activity.discover.author;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.bean.discover.Album;
import com.galnotra.redcard.bean.discover.Anchor;
import com.galnotra.redcard.bean.discover.FollowerEntity;
import com.galnotra.redcard.bean.request.AlbumsAuthorRequest;
import com.galnotra.redcard.http.BaseHttpLoadingObserver;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.http.BaseObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.StatusBarUtil;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.view.BlurDraweeView;
import com.galnotra.redcard.view.MyItemDecoration;
import com.galnotra.redcard.widget.adapter.ItemViewProvider;
import com.galnotra.redcard.widget.adapter.Items;
import com.galnotra.redcard.widget.adapter.SimpleAdapter;
import com.galnotra.redcard.widget.adapter.SimpleViewHolder;
import com.galnotra.redcard.widget.listener.OnRecyclerViewItemClickListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ptra.hacc.cc.ptr.PullToRefreshNeoRecyclerView;
import ptra.hacc.cc.ptr.PullToRefreshBase;

public class AuthorInfoActivity extends BaseActivity {

    /**
     * Intent extra keys read in initView; newInstance writes the same three keys.
     */
    public static final String EXTRA_KEY_USER_ID = "extra_key_user_id";
    public static final String EXTRA_KEY_USER_INTRO_IMAGE_URL = "extra_key_user_intro_image_url";
    public static final String EXTRA_KEY_USER_NAME = "extra_key_user_name";
    @BindView(R.id.ivUserIcon)
    SimpleDraweeView ivUserIcon;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tv_attend_to_user)
    TextView tvAttendToUser;
    @BindView(R.id.ivUserIntro)
    BlurDraweeView ivUserIntro;
    @BindView(R.id.tvUserCollectHint)
    TextView tvUserCollectHint;
    @BindView(R.id.recyclerView)
    PullToRefreshNeoRecyclerView recyclerView;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbar_layout;
    @BindView(R.id.header_toolbar)
    Toolbar header_toolbar;
    @BindView(R.id.id_rl_header)
    RelativeLayout id_rl_header;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.iv_toolbar_share)
    ImageButton iv_toolbar_share;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsing_toolbar_layout;
    @BindView(R.id.iv_anchors_medal)
    ImageView iv_anchors_medal;


    ///////////////////////////////////////////////////////////////////////////
    // 头部学校相关内容
    ///////////////////////////////////////////////////////////////////////////
    @BindView(R.id.iv_anchors_school_hint)
    ToggleButton iv_anchors_school_hint;
    @BindView(R.id.tv_anchors_school)
    TextView tv_anchors_school;
    @BindView(R.id.iv_divider2)
    View iv_divider2;

    @BindView(R.id.tv_anchors_intro)
    TextView tv_anchors_intro;
    @BindView(R.id.rl_programs_container)
    RelativeLayout rl_programs_container;


    @BindView(R.id.tv_anchors_follower_count)
    TextView tv_anchors_follower_count;
    @BindView(R.id.anchors_follower_list)
    RecyclerView anchors_follower_list;
    @BindView(R.id.tv_anchors_fans_count)
    TextView tv_anchors_fans_count;

    @BindView(R.id.tv_anchors_type)
    TextView tv_anchors_type;
    @BindView(R.id.tv_anchors_fans_count_hint)
    TextView tv_anchors_fans_count_hint; // 粉丝提示

    private String userId;
    private String userInfoImageUrl;
    private String username;
    /**
     * The 1-based page of albums to request next. It advances only after a non-empty page and is
     * reset to 1 by pull-down.
     */
    private int pageNo = 1;
    /**
     * Albums per request, sent unchanged each time.
     */
    private int pageSize = 10;
    /**
     * Backs the album adapter; parseResult clears it on page 1 and appends to it otherwise.
     */
    private Items items = new Items();
    /**
     * Backs the horizontal follower-avatar adapter, filled once the anchor details arrive.
     */
    private Items followerItems = new Items();

    private SimpleAdapter simpleAdapter;
    private SimpleAdapter followerSimpleAdapter;
    /**
     * Null until fetchAuthorInfo succeeds; the click handlers and setupFollow check it first.
     */
    private Anchor anchor;
    private CollapsingToolbarLayoutState state;

    /**
     * Called only after a page with results, so a failed or empty load retries the same page. Page
     * 1 with 10 albums moves pageNo to 2.
     */
    private void calculatePageOffset() {
        pageNo += 1;
    }

    /**
     * 除法
     */
    private String divider(double dividend, double divisor) {
        BigDecimal bigDecimal1 = new BigDecimal(dividend);
        BigDecimal bigDecimal2 = new BigDecimal(divisor);
        BigDecimal divide = bigDecimal1.divide(bigDecimal2);
        String tempString = divide.toString();
        return new DecimalFormat("#.##").format(tempString);
    }

    /**
     * Requests one page for the current pageNo. The compose steps deliver results on the main
     * thread and tie the subscription to this activity's lifecycle.
     */
    private void fetchAlbums() {
        AlbumsAuthorRequest albumsAuthor = new AlbumsAuthorRequest();
        albumsAuthor.setAnchorId(userId);
        albumsAuthor.setPageNo(pageNo);
        albumsAuthor.setPageSize(pageSize);
        getApp().getHttp()
                .getAlbumsByAuthor(albumsAuthor)
                .compose(SwitchSchedulers.toMainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseHttpLoadingObserver<List<Album>, Void>(this) {
                    @Override
                    public void onHandleAddProSuccess(Void aVoid) {

                    }

                    @Override
                    public void onHandleSuccess(List<Album> albums) {
                        parseResult(albums);
                    }

                    // Stops the refresh indicator on failure too, since only parseResult stops it
                    // on success.
                    @Override
                    public void onHandleError(String errCode, String errMead) {
                        super.onHandleError(errCode, errMead);
                        recyclerView.onRefreshComplete();
                    }
                });
    }

    private void fetchAuthorInfo() {
        // Without an id there is nothing to ask for, so a toast replaces the request and the
        // header keeps the intent's name.
        if (TextUtils.isEmpty(userId)) {
            showErrorToast("主播id为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("anchorId", userId);
        getApp().getHttp()
                .getAnchorInfo(params)
                .compose(SwitchSchedulers.toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseHttpObserver<Anchor, Void>() {
                    @Override
                    public void onHandleAddProSuccess(Void aVoid) {

                    }

                    @Override
                    public void onHandleSuccess(Anchor anchor) {
                        // A null body is ignored, which leaves anchor null and the guarded clicks
                        // inert.
                        if (anchor != null) {

                            AuthorInfoActivity.this.anchor = anchor;
                            setupAuthorInfo();
                        }
                    }
                });
    }

    private void initView() {

        // The three extras use newInstance's keys. The name is shown right away so the header has
        // a title before the server replies.
        Bundle extras = getIntent().getExtras();
        userId = extras.getString(EXTRA_KEY_USER_ID);
        username = extras.getString(EXTRA_KEY_USER_NAME);
        userInfoImageUrl = extras.getString(EXTRA_KEY_USER_INTRO_IMAGE_URL);

        tvUserName.setText(username);
        tv_toolbar_title.setText(username);

        simpleAdapter = new SimpleAdapter(this, items);
        // Album rows use the price-list provider, with its paid badges.
        simpleAdapter.register(Album.class, new AlbumStyle2ItemViewProvider());
        recyclerView.setAdapter(simpleAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) recyclerView.getRefreshableView()).addItemDecoration(new MyItemDecoration(LinearLayoutManager.VERTICAL));
        // Checked expands the school text to all lines; unchecked collapses it to the first line
        // with an ellipsis.
        iv_anchors_school_hint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_anchors_school.setMaxLines(Integer.MAX_VALUE);
                } else {
                    tv_anchors_school.setLines(1);
                    tv_anchors_school.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        });

        recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resetting to page 1 makes parseResult replace the list instead of appending to
                // it.
                pageNo = 1;
                fetchAlbums();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Uses the already-advanced pageNo, so this appends the next page.
                fetchAlbums();
            }
        });

        followerSimpleAdapter = new SimpleAdapter(this, followerItems);
        followerSimpleAdapter.register(FollowerEntity.class, new ItemViewProvider<FollowerEntity>() {
            @Override
            public int getLayoutId() {
                return R.layout.list_item_author_info_follower_layout;
            }

            @Override
            public void onBindViewHolder(SimpleViewHolder holder, FollowerEntity entity) {
                Utils.setImageUri((SimpleDraweeView) holder.getView(R.id.iv_anchors_follower_icon), entity.getImgUrl());
            }
        });
        final int height = Utils.dip2px(4);
        // Reverse layout draws position 0 at the far end. Together with the in-place reversal in
        // setupAuthorInfo, the followers show in their original order from the start side.
        anchors_follower_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        // 头像之间相互重叠
        anchors_follower_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item except the last adapter position gets a left offset of minus 4dp, so
                // neighbouring avatars overlap. The last position keeps a zero offset.
                if (parent.getChildAdapterPosition(view) != state.getItemCount() - 1) {
                    outRect.left = -height;
                }
            }
        });

        anchors_follower_list.setAdapter(followerSimpleAdapter);
        // Any avatar tap opens the same following list (type 1); the position is not used.
        anchors_follower_list.addOnItemTouchListener(new OnRecyclerViewItemClickListener(anchors_follower_list) {
            @Override
            public void onItemClick(int position) {
                // 关注
                AuthorListActivity.newInstance(AuthorInfoActivity.this, anchor.getId(), "关注", 1);
            }

            @Override
            public void onItemLongClick(int position) {

            }
        });

    }

    /**
     * Puts the id, intro image URL and name under the extra keys and starts ReporterActivity from
     * the given context.
     */
    public static void newInstance(final Context context, String userId, String userIntroImageUrl, String userName) {
        Intent intent = new Intent(context, ReporterActivity.class);
        intent.putExtra(EXTRA_KEY_USER_ID, userId);
        intent.putExtra(EXTRA_KEY_USER_INTRO_IMAGE_URL, userIntroImageUrl);
        intent.putExtra(EXTRA_KEY_USER_NAME, userName);
        context.startActivity(intent);
    }

    /**
     * Stops the refresh indicator first, so it ends even when the result is empty. A null or empty
     * result shows a toast and leaves items and pageNo as they were. Otherwise page 1 replaces the
     * list and later pages append. For example, a pull-down loads 10 albums and sets pageNo to 2;
     * a pull-up then appends page 2 and sets pageNo to 3.
     */
    private void parseResult(List<Album> result) {
        recyclerView.onRefreshComplete();

        if (result == null || result.size() == 0) {
            showToast(getString(R.string.author_list_activity_empty_data_tips));
        } else {
            if (pageNo == 1) {
                items.clear();
            }
            items.addAll(result);
            simpleAdapter.notifyDataSetChanged();
            calculatePageOffset();
        }
    }

    /**
     * Switches the follow button between the followed look and the invite look. It is called when
     * details load and after each successful follow or unfollow.
     */
    private void setUpFollowStyle(boolean follow) {
        if (follow) {
            tvAttendToUser.setText("已关注");
            tvAttendToUser.setBackgroundResource(R.drawable.author_info_author_follow_selected);
            tvAttendToUser.setTextColor(ContextCompat.getColor(this, R.color.author_activity_main_color));
        } else {
            tvAttendToUser.setText(R.string.author_info_activity_follow_hint);
            tvAttendToUser.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvAttendToUser.setBackgroundResource(R.drawable.author_info_author_follow);
        }
    }

    /**
     * Fills the header from anchor. username is overwritten, so getMyTitle returns the server's
     * name from then on.
     */
    private void setupAuthorInfo() {
        Utils.setImageUri(ivUserIcon, anchor.getImgUrl());
        tv_toolbar_title.setText(anchor.getName());
        tvUserName.setText(anchor.getName());
        // 关注状态设置
        setUpFollowStyle(anchor.isFollow());
        tv_anchors_intro.setText(anchor.getDescription());
        username = anchor.getName();
        // Only four type codes have labels; any other value leaves the type text as it was.
        if (anchor.getAnchorType().equals("COUNSELLORS")) {
            tv_anchors_type.setText("辅导员");
        } else if (anchor.getAnchorType().equals("REPORTER")) {
            tv_anchors_type.setText("小记者");
        } else if (anchor.getAnchorType().equals("TEACHER")) {
            tv_anchors_type.setText("老师");
        } else if (anchor.getAnchorType().equals("COMMON")) {
            tv_anchors_type.setText("普通");
        }
        iv_anchors_medal.setVisibility(anchor.isAuthentication() ? View.VISIBLE : View.GONE);

        tv_anchors_follower_count.setText(anchor.getFollowCount());
        tv_anchors_fans_count.setText(anchor.getFansCount());
        // 关注队列
        List<FollowerEntity> followList = anchor.getFollowList();
        if (followList != null && !followList.isEmpty()) {
            // Reverses the list in place before adding it, to pair with the reverse horizontal
            // layout.
            Collections.reverse(followList);
            followerItems.addAll(followList);
            followerSimpleAdapter.notifyDataSetChanged();
        }
        // 学校队列
        StringBuffer sb = new StringBuffer();
        // Each school name is followed by a newline, so two schools give two lines plus a trailing
        // newline. In collapsed mode only the first line shows.
        for (Anchor.SchoolNamesBean schoolNamesBean : anchor.getSchoolNames()) {
            sb.append(schoolNamesBean.getName()).append("\n");
        }
        tv_anchors_school.setText(sb.toString());

    }

    @Override
    public String getMyTitle() {
        return username;
    }

    @OnClick({R.id.tv_anchors_follower_hint, R.id.tv_anchors_follower_count, R.id.tv_anchors_fans_count, R.id.tv_anchors_fans_count_hint})
    public void onClick(View view) {
        // Taps before the anchor loads do nothing, since the list screen needs the anchor's id.
        if (anchor == null) {
            return;
        }
        // Both follower views open list type 1 titled 关注; both fan views open type 3 titled 粉丝.
        switch (view.getId()) {
            case R.id.tv_anchors_follower_count:
            case R.id.tv_anchors_follower_hint:
                // 关注
                AuthorListActivity.newInstance(this, anchor.getId(), "关注", 1);
                break;
            case R.id.tv_anchors_fans_count:
            case R.id.tv_anchors_fans_count_hint:
                // 粉丝
                AuthorListActivity.newInstance(this, anchor.getId(), "粉丝", 3);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView runs before super.onCreate, so the layout is already in place when the
        // base class's onCreate runs.
        setContentView(R.layout.activity_author_info);
        super.onCreate(savedInstanceState);

        // 状态栏沉浸式
        StatusBarUtil.immersive(this);

        // 设置padding，使toolbar不被状态栏覆盖
        StatusBarUtil.setPadding(this, header_toolbar);

        // initView must come first, because the fetch callbacks use the adapters and views it sets
        // up.
        initView();
        fetchAuthorInfo();
        fetchAlbums();
    }

    @OnClick(R.id.tv_attend_to_user)
    public void onViewClicked(View view) {
        if (anchor == null) {
            return;
        }
        // Chooses the request from the stored flag. The flag flips only in the success callback,
        // so a failed request leaves the button as it was.
        switch (view.getId()) {
            case R.id.tv_attend_to_user:
                if (anchor.isFollow()) {
                    cancelFollow();
                } else {
                    operation();
                }
                break;
        }
    }

    /**
     * Sends anchorId with operationType 1 to follow. On success it marks the anchor followed and
     * restyles the button.
     */
    public void operation() {

        Map<String, String> params = new HashMap<>();
        params.put("anchorId", userId);
        params.put("operationType", "1");

        getApp().getHttp()
                .authorOperation(params)
                .compose(SwitchSchedulers.toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onHandleSuccess() {
                        showToast("操作成功");
                        setupFollow(true);
                    }
                });
    }

    /**
     * Updates the model before the style so the next tap picks the opposite request. Does nothing
     * if the anchor was never loaded.
     */
    private void setupFollow(boolean newFollow) {
        if (anchor != null) {
            anchor.setFollow(newFollow);
            setUpFollowStyle(newFollow);
        }
    }

    /**
     * Unfollow counterpart of operation: sends only anchorId, and on success marks the anchor
     * unfollowed.
     */
    public void cancelFollow() {
        Map<String, String> params = new HashMap<>();
        params.put("anchorId", userId);
        getApp().getHttp()
                .cancelFollow(params)
                .compose(SwitchSchedulers.toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onHandleSuccess() {
                        showToast("操作成功");
                        setupFollow(false);
                    }
                });
    }

}
