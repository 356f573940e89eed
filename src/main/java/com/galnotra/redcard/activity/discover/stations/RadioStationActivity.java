/*
 * Shows one radio station: a header with its icon, title, formatted play count and collapsible
 * intro, a horizontal row of its anchors, and a pull-to-refresh paged list of its albums. The
 * station id arrives as an intent extra set by newInstance and is read in initView, so initView
 * must run before the three fetch methods that send it. Each fetch goes through the app's HTTP
 * client, is delivered on the main thread and is tied to the activity lifecycle. Results land in
 * authorDatas and albumDatas, which back the two SimpleAdapters. pageNo is shared state: album
 * results advance it, pull-down resets it, and fetchAuthors also sends its value.
 */
package com.galnotra.redcard.activity.discover.stations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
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

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.activity.discover.author.AlbumStyle2ItemViewProvider;
import com.galnotra.redcard.activity.discover.author.AuthorListActivity;
import com.galnotra.redcard.activity.discover.author.CollapsingToolbarLayoutState;
import com.galnotra.redcard.bean.discover.Album;
import com.galnotra.redcard.bean.discover.Anchor;
import com.galnotra.redcard.bean.discover.RadioStationEntity;
import com.galnotra.redcard.bean.request.RadioRequest;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.StatusBarUtil;
import com.galnotra.redcard.view.BlurDraweeView;
import com.galnotra.redcard.widget.adapter.Items;
import com.galnotra.redcard.widget.adapter.SimpleAdapter;
import com.galnotra.redcard.widget.marquee.MarqueeTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ptra.hacc.cc.ptr.PullToRefreshNeoRecyclerView;
import ptra.hacc.cc.ptr.PullToRefreshBase;

public class RadioStationActivity extends BaseActivity {


    /**
     * Intent extra key under which newInstance stores the station id that initView reads back.
     */
    public static final String EXTRA_KEY_RADIO_STATION_ID = "extra_key_radio_station_id";
    @BindView(R.id.iv_anchors_intro)
    BlurDraweeView ivAnchorsIntro;
    @BindView(R.id.iv_anchors_icon)
    BlurDraweeView ivAnchorsIcon;
    @BindView(R.id.tv_anchors_name)
    TextView tvAnchorsName;
    @BindView(R.id.tv_anchors_play_count)
    TextView tvAnchorsPlayCount;
    @BindView(R.id.tv_anchors_intro)
    TextView tvAnchorsIntro;
    @BindView(R.id.rv_anchors_user_collect)
    RecyclerView rvAnchorsUserCollect;
    @BindView(R.id.iv_intro_show_all)
    ToggleButton iv_intro_show_all;
    @BindView(R.id.tv_authors_hint)
    TextView tv_authors_hint;
    @BindView(R.id.iv_authors_all_hint)
    ImageView iv_authors_all_hint;

    /**
     * Adapter and backing list for the horizontal anchor row; fetchAuthors only appends to this
     * list.
     */
    SimpleAdapter authorsAdapter;
    Items authorDatas = new Items();

    /**
     * Adapter and backing list for the album list; parseResult replaces its contents when pageNo
     * is 1 and appends otherwise.
     */
    SimpleAdapter albumsAdapter;
    Items albumDatas = new Items();


    /**
     * Next album page to request, starting at 1; it is incremented only after a non-empty album
     * response and reset to 1 on pull-down, while the page size stays 10.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * Last station details received; it is set only in fetchStationInfo's success path just before
     * setupStationInfo reads it.
     */
    private RadioStationEntity radioStationEntity;
    private String radioStationId;
    @BindView(R.id.iv_toolbar_share)
    ImageButton iv_toolbar_share;
    @BindView(R.id.id_rl_header)
    RelativeLayout id_rl_header;

    private CollapsingToolbarLayoutState state;

    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsing_toolbar_layout;
    @BindView(R.id.tv_radio_program_hint)
    TextView tv_radio_program_hint;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbar_layout;
    @BindView(R.id.rv_anchors_radio_collect)
    PullToRefreshNeoRecyclerView rv_anchors_radio_collect;
    @BindView(R.id.header_toolbar)
    Toolbar header_toolbar;
    @BindView(R.id.tv_toolbar_title)
    MarqueeTextView tv_toolbar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_radio_station);
        super.onCreate(savedInstanceState);

        StatusBarUtil.immersive(this);
        StatusBarUtil.setPadding(this, header_toolbar);

        // initView sets radioStationId, which every request sends, so it must run first; the three
        // requests are then in flight together and may complete in any order.
        initView();
        fetchStationInfo();
        fetchAuthors();
        fetchAlbums();
    }

    /**
     * Starts the screen for one station, storing the id under EXTRA_KEY_RADIO_STATION_ID.
     */
    public static void newInstance(Context context, String radioStationId) {
        Intent intent = new Intent(context, RadioStationActivity.class);
        intent.putExtra(EXTRA_KEY_RADIO_STATION_ID, radioStationId);
        context.startActivity(intent);
    }


    private void initView() {


        radioStationId = getIntent().getStringExtra(EXTRA_KEY_RADIO_STATION_ID);


        // Anchors scroll horizontally, with nested scrolling turned off for this inner list.
        rvAnchorsUserCollect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvAnchorsUserCollect.setNestedScrollingEnabled(false);

        authorsAdapter = new SimpleAdapter(this, authorDatas);
        authorsAdapter.register(Anchor.class, new AnchorItemViewProvider());
        rvAnchorsUserCollect.setAdapter(authorsAdapter);


        albumsAdapter = new SimpleAdapter(this, albumDatas);
        albumsAdapter.register(Album.class, new AlbumStyle2ItemViewProvider());
        rv_anchors_radio_collect.setAdapter(albumsAdapter);
        rv_anchors_radio_collect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Pull-down restarts from page 1, so parseResult clears old albums on success; pull-up
        // requests the current pageNo, which already points past the last loaded page.
        rv_anchors_radio_collect.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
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


        iv_intro_show_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the whole intro; unchecked goes back to two lines cut off with a
                // trailing ellipsis.
                if (isChecked) {
                    tvAnchorsIntro.setMaxLines(Integer.MAX_VALUE);
                } else {
                    tvAnchorsIntro.setLines(2);
                    tvAnchorsIntro.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        });



    }


    /**
     * Loads the header details for radioStationId; a null success body is ignored and leaves the
     * header unchanged.
     */
    private void fetchStationInfo() {

        Map<String, String> map = new HashMap<>();
        map.put("id", radioStationId);

        getApp().getHttp().getRadioStationInfo(map)
                .compose(SwitchSchedulers.toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseHttpObserver<RadioStationEntity, Void>() {
                    @Override
                    public void onHandleAddProSuccess(Void aVoid) {

                    }

                    @Override
                    public void onHandleSuccess(RadioStationEntity stationEntity) {
                        if (stationEntity != null) {
                            radioStationEntity = stationEntity;
                            setupStationInfo();
                        }
                    }
                });
    }

    private void setupStationInfo() {

        ivAnchorsIcon.setImageURI(CommonUtils.getImageUrl(radioStationEntity.getIcon()));
        tvAnchorsName.setText(radioStationEntity.getTitle());
        // Play times arrive as a string, with null counted as zero. For example, 25000 passes
        // 25000 and 10000.0 to CommonUtils.divider and takes the ten-thousand suffix. Exactly
        // 10000 fails the strict first test and is shown in thousands. 1000 or less is shown as
        // the plain number, as in 1000次.
        int count = Integer.parseInt(radioStationEntity.getPlayTimes() == null ? "0" : radioStationEntity.getPlayTimes());
        String totalCount;
        if (count > 10000) {
            totalCount = CommonUtils.divider(count, 10000.0) + "万次";
        } else if (count > 1000) {
            totalCount = CommonUtils.divider(count, 1000.0) + "千次";
        } else {
            totalCount = count + "次";
        }

        tvAnchorsPlayCount.setText(totalCount);
        tvAnchorsIntro.setText(radioStationEntity.getContent());
        tv_toolbar_title.setText(radioStationEntity.getTitle());

    }


    /**
     * Called only from parseResult after albums are added, so each non-empty page moves the cursor
     * to the next one.
     */
    private void calculatePageOffset() {

        this.pageNo++;
    }


    /**
     * Sends the current pageNo, which is still 1 when called from onCreate because album results
     * arrive later; anchors are appended to the row.
     */
    private void fetchAuthors() {

        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("radioId", radioStationId);

        getApp().getHttp().getAnchorsByRadio(map)
                .compose(SwitchSchedulers.toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<Anchor>, Void>() {
                    @Override
                    public void onHandleAddProSuccess(Void aVoid) {

                    }

                    @Override
                    public void onHandleSuccess(List<Anchor> data) {


                        // A null or empty list is routed through onHandleError with a 404 code and
                        // message so it is handled like a failed request, and nothing is added.
                        if (data == null || data.isEmpty()) {

                            onHandleError("404", "查询结果为空");

                            return;
                        }

                        authorDatas.addAll(data);
                        authorsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onHandleError(String code, String msg) {
                        super.onHandleError(code, msg);

                    }


                });
    }


    /**
     * Requests the page held in pageNo; both the success path (through parseResult) and the error
     * path stop the refresh indicator.
     */
    private void fetchAlbums() {

        RadioRequest request = new RadioRequest(pageNo, pageSize, radioStationId);

        getApp().getHttp().getAlbumsByRadio(request)
                .compose(SwitchSchedulers.toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<Album>, Void>() {
                    @Override
                    public void onHandleAddProSuccess(Void aVoid) {

                    }

                    @Override
                    public void onHandleSuccess(List<Album> data) {

                        parseResult(data);
                    }

                    @Override
                    public void onHandleError(String code, String msg) {
                        super.onHandleError(code, msg);
                        rv_anchors_radio_collect.onRefreshComplete();
                    }
                });

    }

    /**
     * Example: the first load with pageNo 1 clears the list, adds the albums and moves pageNo to
     * 2; pull-up requests 2, appends and moves to 3; pull-down resets to 1 and replaces the list.
     * An empty result shows a toast and leaves the list and pageNo as they were, so the next
     * pull-up asks for the same page again.
     */
    private void parseResult(List<Album> data) {

        // The refresh indicator is stopped before the empty check, so an empty page still ends the
        // refresh.
        rv_anchors_radio_collect.onRefreshComplete();

        if (null == data || 0 == data.size()) {
            showToast(getString(R.string.author_list_activity_empty_data_tips));
            return;
        }

        if (pageNo == 1) {
            albumDatas.clear();
        }
        albumDatas.addAll(data);

        albumsAdapter.notifyDataSetChanged();

        calculatePageOffset();

    }


    /**
     * Only the all-authors hint is routed here; it opens the full author list for this station
     * with a fixed title and 0 as the last argument.
     */
    @OnClick({
            R.id.iv_authors_all_hint
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_authors_all_hint:
                AuthorListActivity.newInstance(this, radioStationId, "作者列表", 0);
                break;
            default:
                break;
        }
    }
}
