/*
 * Lists the user's collected or purchased albums, chosen by an int extra, in a pull-to-refresh
 * list that asks for ten albums per page. onResume and pull-down both reset to page 1 before
 * requesting, while pull-up requests the current pageNo. Both request paths feed one shared
 * observer. Its success path appends the page, replacing the list on page 1, and advances pageNo.
 * Its error path empties the list only when page 1 failed.
 */
package com.galnotra.redcard.activity.discover.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.activity.discover.author.AlbumStyle2ItemViewProvider;
import com.galnotra.redcard.bean.discover.Album;
import com.galnotra.redcard.http.BaseHttpLoadingObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.widget.adapter.Items;
import com.galnotra.redcard.widget.adapter.SimpleAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;

import ptra.hacc.cc.ptr.PullToRefreshBase;
import ptra.hacc.cc.ptr.PullToRefreshNeoRecyclerView;

import io.reactivex.Observer;

public class AlbumListActivity extends BaseActivity {

  public static final String EXTRA_KEY_TOOLBAR_TITLE = "extra_key_toolbar_title";
  public static final String EXTRA_KEY_FROM_WHERE = "extra_key_from_where";   // 来自于 我的添加还是购买
  public static final int KEY_FROM_MY_COLLOECTED = 0;
  public static final int KEY_FROM_MY_PURCHASE = 1;

  /**
   * Source retention only: lint can check callers of newInstance, but nothing checks the value at
   * run time.
   */
  @IntDef({KEY_FROM_MY_COLLOECTED, KEY_FROM_MY_PURCHASE})
  @Retention(RetentionPolicy.SOURCE)
  public @interface FromWhereOptions { }

  @BindView(R.id.recycler_view) PullToRefreshNeoRecyclerView recycler_view;
  @BindView(R.id.tv_title) TextView tv_title;
  @BindView(R.id.imb_back) ImageView imb_back;

  private SimpleAdapter simpleAdapter;
  private Items items = new Items();
  /**
   * Number of the next page to request; it starts at 1 and advances only after a page arrives with
   * data.
   */
  private int pageNo = 1;
  private int pageSize = 10;
  private String mTitle;
  private int mFromWhere;

  /**
   * Starts the activity itself instead of returning anything; the title and source travel as
   * extras that init() reads back.
   */
  public static void newInstance(Context context, String title, @FromWhereOptions int fromWhere) {
    Intent intent = new Intent(context, AlbumListActivity.class);
    intent.putExtra(EXTRA_KEY_TOOLBAR_TITLE, title);
    intent.putExtra(EXTRA_KEY_FROM_WHERE, fromWhere);
    context.startActivity(intent);
  }

  @OnClick({R.id.imb_back})
  public void onClick() {
    onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.activity_album_list);
    // init() runs after super.onCreate and dereferences tv_title and recycler_view, so those bound
    // fields must be set by the time it is called.
    super.onCreate(savedInstanceState);
    init();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The first load happens here rather than in onCreate, and coming back to the screen reloads
    // from page 1.
    pageNo = 1;
    requestData();
  }

  private void init() {
    mTitle = getIntent().getStringExtra(EXTRA_KEY_TOOLBAR_TITLE);
    // A missing extra defaults to 0, which selects the collected list.
    mFromWhere = getIntent().getIntExtra(EXTRA_KEY_FROM_WHERE, 0);
    tv_title.setText(mTitle);
    simpleAdapter = new SimpleAdapter(this, items);
    simpleAdapter.register(Album.class, new AlbumStyle2ItemViewProvider());
    recycler_view.setAdapter(simpleAdapter);
    recycler_view.setLayoutManager(new LinearLayoutManager(this));
    recycler_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

      @Override
      public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> ptr) {
        pageNo = 1;
        requestData();
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> ptr) {
        // pageNo is not changed here, because parseResult has already moved it past the last
        // loaded page; after page 1 loads it is 2.
        requestData();
      }
    });
  }

  private void calculatePageOffset() {
    pageNo++;
  }

  private void requestData() {
    // Any other value matches neither branch, so no request is sent.
    if (mFromWhere == KEY_FROM_MY_COLLOECTED) {
      fetchCollectData();
    } else if (mFromWhere == KEY_FROM_MY_PURCHASE) {
      fetchPurchaseData();
    }
  }

  private void fetchCollectData() {
    HashMap<String, Object> bodyMap = new HashMap<>();
    bodyMap.put("pageNo", pageNo);
    bodyMap.put("pageSize", pageSize);
    getApp().getHttp().getCollections(bodyMap)
        .compose(SwitchSchedulers.<List<Album>>toMainThread())
        .compose(bindToLifecycle())
        .subscribe(resultObserver);
  }

  private void fetchPurchaseData() {
    HashMap<String, Object> bodyMap = new HashMap<>();
    bodyMap.put("pageNo", pageNo);
    bodyMap.put("pageSize", pageSize);
    getApp().getHttp().getPurchasedAlbums(bodyMap)
        .compose(SwitchSchedulers.<List<Album>>toMainThread())
        .compose(bindToLifecycle())
        .subscribe(resultObserver);

  }

  /**
   * One observer serves every request; onComplete and both handlers each call onRefreshComplete,
   * so the refresh indicator stops on success, empty results and errors.
   */
  Observer resultObserver = new BaseHttpLoadingObserver<List<Album>, Void>() {
    @Override
    public void onComplete() {
      super.onComplete();
      recycler_view.onRefreshComplete();
    }

    @Override
    public void onHandleSuccess(List<Album> albums) {
      recycler_view.onRefreshComplete();
      // An empty page goes down the error path: on page 1 the list is cleared, and on later pages
      // the items and pageNo stay, so the next pull-up asks for the same page again.
      if (albums == null || albums.isEmpty()) {
        onHandleError("404", getString(R.string.author_list_activity_empty_data_tips));
        return;
      }
      parseResult(albums);
    }

    @Override
    public void onHandleAddProSuccess(Void aVoid) {
    }

    @Override
    public void onHandleError(String errCode, String errMsg) {
      // Only a failed first page wipes the list; a failure while paging keeps what is already
      // shown.
      if (pageNo == 1) {
        items.clear();
        simpleAdapter.notifyDataSetChanged();
      }
      recycler_view.onRefreshComplete();
    }
  };

  void parseResult(List<Album> list) {
    if (list == null || list.size() == 0) {
      showToast(getString(R.string.author_list_activity_empty_data_tips));
      return;
    }
    if (pageNo == 1) {
      //若是第一页 清除原数据
      items.clear();
    }
    items.addAll(list);
    simpleAdapter.notifyDataSetChanged();
    // pageNo moves forward only here, after the items are added: when page 1 brings ten albums it
    // goes from 1 to 2, the page that pull-up asks for next.
    calculatePageOffset();
  }
}
