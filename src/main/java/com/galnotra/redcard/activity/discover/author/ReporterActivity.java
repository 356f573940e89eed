/*
 * Shows one author's profile page: a header with avatar, name, type, counts, follower avatars and
 * schools, above a paged list of the author's albums, each album a section of programs.
 * newInstance passes the author id, name and image URL as intent extras, and initView reads them.
 * fetchAuthorInfo fills the shared anchor field and the header. onResume and pull-to-refresh call
 * fetchAlbums, whose result goes through parseResult into the section helper and moves pageNo
 * forward. Program clicks queue media in the media browser service before opening the player, the
 * follow button switches the follow state on the server, and the push dialog sends one program to
 * the chosen devices.
 */
package com.galnotra.redcard.activity.discover.author;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.galnotra.redcard.activity.discover.detail.PlayingActivity;
import com.galnotra.redcard.activity.discover.push.SelectChildrenPushFragment;
import com.galnotra.redcard.activity.discover.topic.expandableadapter.ItemClickListener;
import com.galnotra.redcard.activity.discover.topic.expandableadapter.Section;
import com.galnotra.redcard.activity.discover.topic.expandableadapter.SectionExpandableGridAdapterHelper;
import com.galnotra.redcard.bean.discover.Album;
import com.galnotra.redcard.bean.discover.Anchor;
import com.galnotra.redcard.bean.discover.FollowerEntity;
import com.galnotra.redcard.bean.discover.ProgramEntity;
import com.galnotra.redcard.bean.reponse.BaseResponseEntity;
import com.galnotra.redcard.bean.discover.DeviceInfo;
import com.galnotra.redcard.http.BaseHttpLoadingObserver;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.http.BaseObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CommonUtils;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ptra.hacc.cc.ptr.PullToRefreshNeoRecyclerView;
import ptra.hacc.cc.ptr.PullToRefreshBase;

import unnamed.MediaHelper;
import com.google.gson.Gson;

/**
 * Receives program, section and push clicks from the section list helper, and the device choice
 * from SelectChildrenPushFragment through onConfirm.
 */
public class ReporterActivity extends BaseActivity implements SelectChildrenPushFragment.SelectChildrenPushFragmentListener, ItemClickListener {
    /**
     * newInstance writes these extra keys and initView reads them, so both must use the same
     * constants.
     */
    public static final String EXTRA_KEY_USER_ID = "extra_key_user_id";
    public static final String EXTRA_KEY_USER_NAME = "extra_key_user_name";
    public static final String EXTRA_KEY_USER_INTRO_IMAGE_URL = "extra_key_user_intro_image_url";
    @BindView(R.id.recyclerView)
    PullToRefreshNeoRecyclerView recyclerView;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.ivUserIntro)
    BlurDraweeView ivUserIntro;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.header_toolbar)
    Toolbar header_toolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbar_layout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsing_toolbar_layout;
    @BindView(R.id.id_rl_header)
    RelativeLayout id_rl_header;
    @BindView(R.id.ivUserIcon)
    SimpleDraweeView ivUserIcon;
    @BindView(R.id.tvUserCollectHint)
    TextView tvUserCollectHint;
    @BindView(R.id.tv_anchors_follower_count)
    TextView tv_anchors_follower_count;
    @BindView(R.id.tv_anchors_fans_count)
    TextView tv_anchors_fans_count;
    @BindView(R.id.tv_anchors_fans_count_hint)
    TextView tv_anchors_fans_count_hint;
    @BindView(R.id.rl_programs_container)
    RelativeLayout rl_programs_container;
    @BindView(R.id.tv_attend_to_user)
    TextView tvAttendToUser;
    @BindView(R.id.iv_toolbar_share)
    ImageButton iv_toolbar_share;
    @BindView(R.id.iv_divider2)
    View iv_divider2;
    @BindView(R.id.tv_anchors_type)
    TextView tv_anchors_type;
    @BindView(R.id.iv_anchors_medal)
    ImageView iv_anchors_medal;
    @BindView(R.id.anchors_follower_list)
    RecyclerView anchors_follower_list;
    @BindView(R.id.tv_anchors_intro)
    TextView tv_anchors_intro;
    @BindView(R.id.tv_anchors_school)
    TextView tv_anchors_school;
    @BindView(R.id.iv_anchors_school_hint)
    ToggleButton iv_anchors_school_hint;
    /**
     * Static, so it is shared by every instance and stays set after this screen closes until
     * onDestroy resets it; onPushClicked sets it to the album id of the program being pushed.
     */
    public static String SECTION_ID = "";
    /**
     * 1-based number of the next page to request. onResume and pull-down reset it to 1, and
     * parseResult raises it only after a non-empty page; for example, once page 1 loads with
     * albums it becomes 2, so the next pull-up asks for page 2.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private String userId;
    private String username;
    private String userInfoImageUrl;
    /**
     * Created in initView and holds one section per album with its programs; parseResult fills it
     * and redirectToPlaying reads a section back by album id.
     */
    private SectionExpandableGridAdapterHelper expandableGridAdapterHelper;
    private SimpleAdapter followerSimpleAdapter;
    /**
     * Backing list of followerSimpleAdapter; setupAuthorInfo appends to it after each successful
     * author fetch.
     */
    private Items followerItems = new Items();
    /**
     * Null until fetchAuthorInfo succeeds, which is why the click handlers return early while it
     * is null.
     */
    private Anchor anchor;

    /**
     * Starts the activity rather than returning an instance; all three values travel as string
     * extras.
     */
    public static void newInstance(Context context, String userId, String userIntroImageUrl, String userName) {
        Intent intent = new Intent(context, ReporterActivity.class);
        intent.putExtra(ReporterActivity.EXTRA_KEY_USER_ID, userId);
        intent.putExtra(ReporterActivity.EXTRA_KEY_USER_INTRO_IMAGE_URL, userIntroImageUrl);
        intent.putExtra(ReporterActivity.EXTRA_KEY_USER_NAME, userName);
        context.startActivity(intent);
    }

    /**
     * Expects the extras that newInstance sets, since getExtras() is dereferenced with no check.
     */
    private void initView() {
        userId = getIntent().getExtras().getString(ReporterActivity.EXTRA_KEY_USER_ID);
        username = getIntent().getExtras().getString(ReporterActivity.EXTRA_KEY_USER_NAME);
        userInfoImageUrl = getIntent().getExtras().getString(ReporterActivity.EXTRA_KEY_USER_INTRO_IMAGE_URL);
        tvUserName.setText(username);
        tv_toolbar_title.setText(username);
        // Passing this as the listener routes itemClicked, playingAItem and onPushClicked from the
        // list back to this activity.
        expandableGridAdapterHelper = new SectionExpandableGridAdapterHelper(this, recyclerView.getRefreshableView(), this, 1);
        recyclerView.getRefreshableView().addItemDecoration(new MyItemDecoration(1));
        // Checked shows every school, one per line; unchecked shows only the first. Both strings
        // are set in setupAuthorInfo, so before it runs the view gets null and shows no text.
        iv_anchors_school_hint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    tv_anchors_school.setText(schoolName);
                } else {
                    tv_anchors_school.setText(singleSchoolName);
                }
            }
        });
        // Pull-down sets pageNo to 1 so that parseResult clears the old sections. Pull-up keeps
        // pageNo, which already points at the next page.
        recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageNo = 1;
                fetchAlbums();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                fetchAlbums();
            }
        });
        // Maps each FollowerEntity to a small avatar view loaded from its image URL.
        followerSimpleAdapter = new SimpleAdapter(this, followerItems);
        followerSimpleAdapter.register(FollowerEntity.class, new ItemViewProvider<FollowerEntity>() {
            @Override
            public int getLayoutId() {
                return R.layout.list_item_author_info_follower_layout;
            }

            @Override
            public void onBindViewHolder(SimpleViewHolder holder, FollowerEntity item) {
                SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.iv_anchors_follower_icon);
                Utils.setImageUri(imageView, item.getImgUrl());
            }
        });
        // 4dp converted to pixels, used below as a negative left offset so avatars overlap.
        final int height = Utils.dip2px(4);
        // With reverseLayout set, adapter position 0 sits at the right edge. setupAuthorInfo
        // reverses the follower list first, so a server list [a, b, c] becomes [c, b, a] and shows
        // left to right as a, b, c.
        anchors_follower_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        // follower avatars overlap each other, except the last one
        anchors_follower_list.addItemDecoration(new RecyclerView.ItemDecoration() {


            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Because the layout is reversed, the adapter's last item is the leftmost one.
                // Every other item moves left by height over its left neighbour; with 3 items,
                // positions 0 and 1 get the offset and position 2 gets none.
                final int itemPosition = parent.getChildAdapterPosition(view);
                final int itemCount = state.getItemCount();
                if (itemPosition != itemCount - 1) {
                    outRect.left = -height;
                }
            }

        });
        anchors_follower_list.setAdapter(followerSimpleAdapter);
        // Any avatar tap opens the same list as the follow-count tap, whatever the position.
        // Avatars only exist after setupAuthorInfo has set anchor, so anchor is not null here.
        anchors_follower_list.addOnItemTouchListener(new OnRecyclerViewItemClickListener(anchors_follower_list) {
            @Override
            public void onItemLongClick(int position) {

            }

            @Override
            public void onItemClick(int position) {
                AuthorListActivity.newInstance(ReporterActivity.this, anchor.getId(), "关注", 1);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Albums are not fetched here: onResume always follows onCreate and makes the first
        // fetchAlbums call, so page 1 is requested once on start.
        setContentView(R.layout.activity_author_info);
        super.onCreate(savedInstanceState);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPadding(this, header_toolbar);
        registerMediaBrowser();
        initView();
        fetchAuthorInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SECTION_ID = "";
    }

    @Override
    protected void onResume() {
        // Rebuilds the list from page 1 each time the screen comes back to the front, such as
        // after returning from the player.
        super.onResume();
        pageNo = 1;
        fetchAlbums();
    }

    /**
     * A program tapped in the list queues the playable programs of its whole section. playingAItem
     * below queues only that program.
     */
    @Override
    public void itemClicked(ProgramEntity programEntity) {
        commitData(programEntity.getId());
        redirectToPlaying(programEntity, true);
    }

    @Override
    public void playingAItem(ProgramEntity programEntity) {
        commitData(programEntity.getId());
        redirectToPlaying(programEntity, false);
    }

    /**
     * Does nothing until the author info has loaded. The follow count and hint open
     * AuthorListActivity with mode 1, and the fans count and hint with mode 3.
     */
    @OnClick({R.id.tv_anchors_follower_count, R.id.tv_anchors_fans_count, R.id.tv_anchors_follower_hint, R.id.tv_anchors_fans_count_hint})
    public void onClick(View view) {
        if (anchor == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_anchors_follower_count:
            case R.id.tv_anchors_follower_hint:
                AuthorListActivity.newInstance(ReporterActivity.this, anchor.getId(), "关注", 1);
                break;
            case R.id.tv_anchors_fans_count_hint:
            case R.id.tv_anchors_fans_count:
                AuthorListActivity.newInstance(ReporterActivity.this, anchor.getId(), "粉丝", 3);
                break;
        }
    }

    /**
     * Section header clicks are ignored.
     */
    @Override
    public void itemClicked(Section section) {

    }

    @Override
    public String getMyTitle() {
        // Starts as the name from the intent, then setupAuthorInfo replaces it with the server's
        // name.
        return this.username;
    }

    /**
     * Posts the program id with type "1", ignoring both the result and any error, so playback
     * never waits on it.
     */
    private void commitData(String programId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("programId", programId);
        hashMap.put("type", "1");
        getApp().getHttp().programOperation(hashMap).compose(SwitchSchedulers.toMainThread()).compose(bindToLifecycle()).subscribe(response -> { }, throwable -> { });
    }

    private void calculatePageOffset() {
        // Called only by parseResult after a non-empty page.
        ++pageNo;
    }

    /**
     * Does nothing while mediaController is null. With isSectionClicked set it queues every
     * program in the album's section that is not marked needPay. If all are marked, it queues only
     * the section's first program; for example, a paid album of 3 programs queues program 0 alone.
     */
    protected void redirectToPlaying(final ProgramEntity programEntity, boolean isSectionClicked) {
        if (mediaController != null) {
            ArrayList<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
            if (isSectionClicked) {
                String sectionId = programEntity.getAbumId();
                List programEntities = expandableGridAdapterHelper.getAllItemsBySection(sectionId);
                List<ProgramEntity> playedProgramEntities = new ArrayList<>();
                for (ProgramEntity aProgramEntity : (List<ProgramEntity>) programEntities) {
                    if (!aProgramEntity.isNeedPay()) {
                        playedProgramEntities.add(aProgramEntity);
                    }
                }
                if (playedProgramEntities.isEmpty()) {
                    playedProgramEntities.add((ProgramEntity) programEntities.get(0));
                }
                for (ProgramEntity aProgramEntity : playedProgramEntities) {
                    mediaItems.add(getMediaItem(aProgramEntity));
                }
            } else {
                mediaItems.add(getMediaItem(programEntity));
            }
            Bundle bundle = new Bundle();
            bundle.putInt("player_cmd", 2);
            // The static parent id is set to the author id before it goes into both this bundle
            // and the play request sent in onResult.
            PlayingActivity.EXTRA_KEY_PARENT_ID = userId;
            bundle.putString(MediaHelper.parentIdKey, PlayingActivity.EXTRA_KEY_PARENT_ID);
            bundle.putParcelableArrayList("player_media_items", mediaItems);
            // Playback starts and PlayingActivity opens only from onResult, after the service has
            // taken the queued items. onError and onProgressUpdate only call super, so a failed
            // action does nothing visible here.
            mediaBrowserCompat.sendCustomAction("action_add_media", bundle, new MediaBrowserCompat.CustomActionCallback() {
                @Override
                public void onError(String action, Bundle extras, Bundle resultData) {
                    super.onError(action, extras, resultData);
                }

                @Override
                public void onProgressUpdate(String action, Bundle extras, Bundle data) {
                    super.onProgressUpdate(action, extras, data);
                }

                @Override
                public void onResult(String action, Bundle extras, Bundle resultData) {
                    super.onResult(action, extras, resultData);
                    final Bundle bundle = new Bundle();
                    bundle.putString(MediaHelper.parentIdKey, PlayingActivity.EXTRA_KEY_PARENT_ID);
                    mediaController.getTransportControls().playFromMediaId(programEntity.getId(), bundle);
                    final Intent intent = new Intent(ReporterActivity.this, PlayingActivity.class);
                    ReporterActivity.this.startActivity(intent);
                }

            });
        }
    }

    /**
     * Content fills both subtitle and description. Icon and media URIs are built from the entity's
     * paths through CommonUtils, and the whole entity travels in the extras under
     * "extra_program_metadata". Flag 2 is MediaItem.FLAG_PLAYABLE.
     */
    private MediaBrowserCompat.MediaItem getMediaItem(ProgramEntity itemsBeanX) {
        final MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
        builder.setMediaId(itemsBeanX.getId());
        builder.setTitle(itemsBeanX.getName());
        builder.setSubtitle(itemsBeanX.getContent());
        builder.setDescription(itemsBeanX.getContent());
        builder.setIconUri(Uri.parse(CommonUtils.getImageUrl(itemsBeanX.getIcon())));
        builder.setMediaUri(Uri.parse(CommonUtils.getMusicUrl(itemsBeanX.getFilePath())));
        final Bundle bundle = new Bundle();
        bundle.putSerializable("extra_program_metadata", itemsBeanX);
        builder.setExtras(bundle);
        return new MediaBrowserCompat.MediaItem(builder.build(), 2);
    }

    /**
     * Sends the follow request with operationType "1". On success the local anchor and button
     * switch to followed, and errors are left to BaseObserver.
     */
    public void operation() {
        Map<String, String> jsonObject = new HashMap<>();
        jsonObject.put("anchorId", userId);
        jsonObject.put("operationType", "1");
        getApp().getHttp().authorOperation(jsonObject).compose(SwitchSchedulers.toMainThread()).compose(bindToLifecycle()).subscribe(new BaseObserver<BaseResponseEntity>() {

            @Override
            public void onHandleSuccess() {
                showToast("操作成功");
                setupFollow(true);
            }
        });
    }

    /**
     * Stops the refresh indicator first in every case. A null or empty page only shows a toast and
     * leaves both the sections and pageNo as they were, so a refresh that returns nothing keeps
     * the old list and the next pull-up asks for the same page again.
     */
    private void parseResult(List<Album> albums) {
        recyclerView.onRefreshComplete();
        if (albums == null || albums.size() == 0) {
            showToast(getString(R.string.author_list_activity_empty_data_tips));
            return;
        }
        // Only the first page replaces the list; later pages add sections after the existing ones.
        if (pageNo == 1) {
            expandableGridAdapterHelper.removeAll();
        }
        for (Album album : albums) {
            // An album counts as paid only when it is not yet bought and payStatus is 1. For
            // example, hasPay false with payStatus 1 gives true, while hasPay true gives false
            // whatever the status.
            boolean needPay = !album.isHasPay() && album.getPayStatus() == 1;
            Section section = new Section(album.getId(), album.getTitle(), album.getAlbumContent(), needPay);
            List<ProgramEntity> programEntities = album.getPrograms();
            // Only programs of paid albums get needPay and a 0-based position within the section;
            // programs of free albums keep the flags they arrived with.
            if (needPay) {
                if (programEntities.size() > 0) {
                    int index = 0;
                    for (ProgramEntity programEntityBeanX : programEntities) {
                        programEntityBeanX.setNeedPay(needPay);
                        programEntityBeanX.setCurrentPositionInSection(index);
                        index++;
                    }
                }
            }
            // Marks the last program of each section, so a section of 4 programs flags the one at
            // index 3.
            if (programEntities.size() > 0) {
                programEntities.get(programEntities.size() - 1).setLastInSection(true);
            }
            expandableGridAdapterHelper.addSection(section, programEntities);
        }
        expandableGridAdapterHelper.notifyDataSetChanged();
        calculatePageOffset();
    }

    /**
     * Requests the page in pageNo with pageSize albums for this author. Success goes through
     * parseResult, and the other two callbacks only end the pull-to-refresh animation.
     */
    private void fetchAlbums() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("anchorId", userId);
        param.put("pageNo", pageNo);
        param.put("pageSize", pageSize);
        getApp().getHttp().getTPAbumResponseListByAnthor(param).compose(SwitchSchedulers.toMainThread()).compose(bindToLifecycle()).subscribe(new BaseHttpLoadingObserver<List<Album>, Void>(this) {
            @Override
            public void onHandleSuccess(List<Album> responseEntities) {
                parseResult(responseEntities);
            }

            @Override
            public void onHandleAddProSuccess(Void data) {
                recyclerView.onRefreshComplete();
            }

            @Override
            public void onHandleError(String code, String message) {
                super.onHandleError(code, message);
                recyclerView.onRefreshComplete();
            }
        });

    }

    /**
     * Changes only the button's text, background and colour; setupFollow is what keeps
     * anchor.isFollow in step with it.
     */
    private void setUpFollowStyle(boolean isFollow) {
        if (isFollow) {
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
     * A success carrying a null anchor is ignored, leaving the header with the name from the
     * intent.
     */
    private void fetchAuthorInfo() {
        Map<String, String> jsonObject = new HashMap<>();
        jsonObject.put("anchorId", userId);
        getApp().getHttp().getAnchorInfo(jsonObject).compose(SwitchSchedulers.toMainThread()).compose(bindToLifecycle()).subscribe(new BaseHttpObserver<Anchor, Void>() {
            @Override
            public void onHandleSuccess(Anchor anchor) {
                if (anchor != null) {
                    ReporterActivity.this.anchor = anchor;
                    setupAuthorInfo();
                }
            }

            @Override
            public void onHandleAddProSuccess(Void data) {

            }
        });
    }

    private String divider(double value1, double value2) {
        BigDecimal bd4 = new BigDecimal(value1);
        BigDecimal bd5 = new BigDecimal(value2);
        BigDecimal result1 = bd4.divide(bd5);
        String resultDivide = result1.toString();
        DecimalFormat d1 = new DecimalFormat("#.##");
        return d1.format(resultDivide);
    }

    /**
     * Every school name with a line break after each, and the first school alone; the toggle
     * switches the view between the two.
     */
    private String schoolName;
    private String singleSchoolName;

    /**
     * Runs after each successful author fetch and fills the whole header from anchor. It also
     * replaces username, so getMyTitle returns the server's name from then on.
     */
    private void setupAuthorInfo() {
        Utils.setImageUri(ivUserIcon, anchor.getImgUrl());
        tv_toolbar_title.setText(anchor.getName());
        tvUserName.setText(anchor.getName());
        setUpFollowStyle(anchor.isFollow());
        tv_anchors_intro.setText(anchor.getDescription());
        username = anchor.getName();
        // anchor type: COMMON 普通, COUNSELLORS 辅导员, REPORTER 小记者, TEACHER 老师
        if (anchor.getAnchorType().equals("COUNSELLORS")) {
            tv_anchors_type.setText("辅导员");
        } else if (anchor.getAnchorType().equals("REPORTER")) {
            tv_anchors_type.setText("小记者");
        } else if (anchor.getAnchorType().equals("TEACHER")) {
            tv_anchors_type.setText("老师");
        } else if (anchor.getAnchorType().equals("COMMON")) {
            tv_anchors_type.setText("普通");
        }
        // The medal is shown only for authenticated authors.
        iv_anchors_medal.setVisibility(anchor.isAuthentication() ? View.VISIBLE : View.GONE);
        tv_anchors_follower_count.setText(anchor.getFollowCount());
        tv_anchors_fans_count.setText(anchor.getFansCount());
        List<FollowerEntity> followerEntities = anchor.getFollowList();
        if (followerEntities == null || followerEntities.isEmpty()) {

        } else {
            // Reverses the returned list in place to fit the reversed horizontal layout, then adds
            // it to followerItems.
            Collections.reverse(followerEntities);
            followerItems.addAll(followerEntities);
            followerSimpleAdapter.notifyDataSetChanged();
        }
        StringBuffer schoolNameBuffer = new StringBuffer();
        List<Anchor.SchoolNamesBean> schoolNamesBeanList = anchor.getSchoolNames();
        // Each name is followed by a line break, so schools A and B give "A\nB\n".
        for (Anchor.SchoolNamesBean schoolNamesBean : schoolNamesBeanList) {
            schoolNameBuffer.append(schoolNamesBean.getName()).append("\n");
        }
        // With no schools, singleSchoolName stays null and the view below shows no text.
        if (schoolNamesBeanList.size() > 0) {
            singleSchoolName = schoolNamesBeanList.get(0).getName();
        }
        schoolName = schoolNameBuffer.toString();
        tv_anchors_school.setText(singleSchoolName);
    }

    /**
     * Ignored until anchor has loaded. It sends the request opposite to the current state:
     * unfollow when followed, follow otherwise.
     */
    @OnClick({R.id.tv_attend_to_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_attend_to_user:
                if (anchor == null) {
                    break;
                }
                if (anchor.isFollow()) {
                    cancelFollow();
                } else {
                    operation();
                }

                break;
        }
    }

    /**
     * Unfollows the author; on success the local anchor and button switch to not followed.
     */
    public void cancelFollow() {
        Map<String, String> jsonObject = new HashMap<>();
        jsonObject.put("anchorId", userId);
        getApp().getHttp().cancelFollow(jsonObject).compose(SwitchSchedulers.toMainThread()).subscribe(new BaseObserver<BaseResponseEntity>() {
            @Override
            public void onHandleSuccess() {
                showToast("操作成功");
                setupFollow(false);
            }
        });
    }

    /**
     * Writing the state back into anchor makes the next tap on the button send the opposite
     * request.
     */
    private void setupFollow(boolean followStatus) {
        if (anchor != null) {
            anchor.setFollow(followStatus);
            setUpFollowStyle(followStatus);

        }
    }

    /**
     * The program chosen in onPushClicked, kept until the dialog's onConfirm sends it.
     */
    private ProgramEntity pushProgramEntity;

    /**
     * Keeps the program and its album id, then shows the device picker with this as its listener
     * so the choice comes back through onConfirm.
     */
    @Override
    public void onPushClicked(ProgramEntity programEntity) {
        this.pushProgramEntity = programEntity;
        SECTION_ID = programEntity.getAbumId();
        SelectChildrenPushFragment selectChildrenPushFragment = new SelectChildrenPushFragment();
        selectChildrenPushFragment.setSelectChildrenPushFragmentListener(this);
        selectChildrenPushFragment.show(getSupportFragmentManager(), SelectChildrenPushFragment.class.getSimpleName());
    }

    /**
     * Does nothing beyond the toast when no program has been chosen yet.
     */
    @Override
    public void onConfirm(List<DeviceInfo> list) {
        showToast("开始发送");
        if (pushProgramEntity != null) {
            StringBuffer cidStringBuffer = new StringBuffer();
            for (DeviceInfo deviceInfo : list) {
                cidStringBuffer.append(deviceInfo.getId()).append(",");
            }
            // Cuts the trailing comma from the joined device ids; for example, devices 7 and 9
            // give "7,9," and then "7,9".
            String cids = cidStringBuffer.toString().subSequence(0, cidStringBuffer.lastIndexOf(",")).toString();
            HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("cid", cids);
            // The request carries exactly one file entry, describing the chosen program and its
            // audio URL.
            List<Map<String, Object>> reqFiles = new ArrayList<Map<String, Object>>();
            Map<String, Object> file0 = new HashMap<>();
            file0.put("id", pushProgramEntity.getId());
            file0.put("albumId", pushProgramEntity.getAbumId());
            file0.put("albumTitle", pushProgramEntity.getAlbumTitle());
            file0.put("name", pushProgramEntity.getName());
            file0.put("url", CommonUtils.getMusicUrl(pushProgramEntity.getFilePath()));
            file0.put("group", "0");
            file0.put("type", "mp3");
            file0.put("programId", pushProgramEntity.getId());
            file0.put("programType", pushProgramEntity.getSourceType());
            if (pushProgramEntity.getTips() != null) {
                // Tips are sent as a JSON string, and only when present.
                Gson tipsEncoder = new Gson();
                file0.put("tips", tipsEncoder.toJson(pushProgramEntity.getTips()));
            }
            reqFiles.add(file0);
            param.put("reqFiles", reqFiles);
            getApp().getHttp().downNewFile(param).compose(SwitchSchedulers.toMainThread()).subscribe(new BaseObserver<BaseResponseEntity>() {

                @Override
                public void onHandleError(String errorCode, String errorMsg) {
                    super.onHandleError(errorCode, errorMsg);
                }

                @Override
                public void onHandleSuccess() {
                    showToast("操作成功");
                    // Marks the program as pushed and redraws the list so the new state shows.
                    pushProgramEntity.setPush("1");
                    expandableGridAdapterHelper.notifyDataSetChanged();
                }
            });
        }
    }


}
