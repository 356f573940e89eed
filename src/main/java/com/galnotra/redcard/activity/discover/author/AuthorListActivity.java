/*
 * Shows a paged list of anchors fetched from one of three endpoints, chosen by an int extra given
 * at launch: a radio station's anchors, a user's follow list, or a user's fans. Follow and fan
 * responses carry FollowerEntity items, which are converted to Anchor so one adapter and item
 * provider render every case. Pull-down and a matching bus event reset to page 1 and reload, while
 * pull-up asks for the next page. pageNo advances only after a non-empty page has been shown, so a
 * failed or empty request repeats the same page on the next pull.
 */
package com.galnotra.redcard.activity.discover.author;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.activity.discover.topic.TinyBusEvent;
import com.galnotra.redcard.bean.discover.Anchor;
import com.galnotra.redcard.bean.discover.FollowerEntity;
import com.galnotra.redcard.bean.reponse.CustomResponseEntity;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.rxUtils.RxBus;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.widget.adapter.Items;
import com.galnotra.redcard.widget.adapter.SimpleAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ptra.hacc.cc.ptr.PullToRefreshNeoRecyclerView;
import ptra.hacc.cc.ptr.PullToRefreshBase;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

public class AuthorListActivity extends BaseActivity {

  /**
   * Holds a radio station id or a user uid, depending on which screen launched this one.
   */
  public static final String EXTRA_KEY_ID = "extra_key_radio_station_id";
  public static final String EXTRA_KEY_FROM_WHERE = "extra_key_from_where";
  public static final String EXTRA_KEY_TOOLBAR_TITLE = "extra_key_toolbar_title";

  /**
   * IntDef with SOURCE retention only lets lint check callers; at runtime mFromWhere can still
   * hold any int.
   */
  @IntDef({
      KEY_FROM_RADIO_STATION_ACT, KEY_FROM_AUTHOR_INFO_ACT_FOLLOWERS, KEY_FROM_MAIN_ACT, KEY_FROM_AUTHOR_INFO_ACT_FANS
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface FromWhereOptions {}
  public static final int KEY_FROM_RADIO_STATION_ACT = 0;
  public static final int KEY_FROM_AUTHOR_INFO_ACT_FOLLOWERS = 1;
  public static final int KEY_FROM_MAIN_ACT = 2;
  public static final int KEY_FROM_AUTHOR_INFO_ACT_FANS = 3;

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.recyclerview)
  PullToRefreshNeoRecyclerView recyclerview;

  private Items items = new Items();
  /**
   * 1-based number of the next page to request; page 1 replaces the list and later pages append to
   * it.
   */
  private int pageNo = 1;
  private int pageSize = 10;
  private SimpleAdapter simpleAdapter;
  @FromWhereOptions
  private int mFromWhere;
  private String mId;

  /**
   * Starts the activity directly instead of returning an instance; the id is sent as a radio id or
   * as a uid according to fromWhere.
   */
  public static void newInstance(Context context, String radioStationId, String title, @FromWhereOptions int fromWhere) {
    Intent i = new Intent(context, AuthorListActivity.class);
    i.putExtra(EXTRA_KEY_ID, radioStationId);
    i.putExtra(EXTRA_KEY_TOOLBAR_TITLE, title);
    i.putExtra(EXTRA_KEY_FROM_WHERE, fromWhere);
    context.startActivity(i);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The layout is set before super.onCreate, so BaseActivity's own onCreate runs with the
    // content view already in place.
    setContentView(R.layout.activity_radio_station_anchor);
    super.onCreate(savedInstanceState);
    initView();
    initEventBus();
  }

  /**
   * Events are delivered on the main thread, so onNext can safely touch the adapter and list
   * views.
   */
  private void initEventBus() {
    RxBus.getDefault()
        .toFlowable(TinyBusEvent.class)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(disposableSubscriber);
  }

  /**
   * Only the refresh-follower-list key triggers a reload from page 1; other keys are ignored.
   * After onError the stream is finished and no further events arrive.
   */
  DisposableSubscriber<TinyBusEvent> disposableSubscriber = new DisposableSubscriber<TinyBusEvent>() {
    @Override public void onNext(TinyBusEvent tinyBusEvent) {
      if (tinyBusEvent.getEvent_key().equals("extra_key_refresh_follower_list")) {
        pageNo = 1;
        requestData();
      }
    }

    @Override public void onError(Throwable e) {

    }

    @Override public void onComplete() {

    }
  };

  private void initView() {
    mId = getIntent().getStringExtra(EXTRA_KEY_ID);
    // With the default of -1, no branch in requestData matches, so nothing is fetched.
    mFromWhere = getIntent().getIntExtra(EXTRA_KEY_FROM_WHERE, -1);

    tvTitle.setVisibility(View.VISIBLE);
    simpleAdapter = new SimpleAdapter(this, items);
    // The provider receives the origin so it can adjust how each anchor row is shown.
    simpleAdapter.register(Anchor.class, new RadioStationAnchorItemViewProvider(mFromWhere));
    recyclerview.setAdapter(simpleAdapter);
    recyclerview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
      @Override public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        pageNo = 1;
        requestData();
      }

      @Override public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // pageNo is not reset here, so this requests the page after the last one that was
        // appended.
        requestData();
      }
    });
    requestData();
  }

  private void requestData() {
    if (mFromWhere == KEY_FROM_RADIO_STATION_ACT) {
      fetchRadioStationAuthorData();
    } else if (mFromWhere == KEY_FROM_AUTHOR_INFO_ACT_FOLLOWERS) {
      fetchAuthorFollowers();
    } else if (mFromWhere == KEY_FROM_AUTHOR_INFO_ACT_FANS) {
      fetchAuthorFans();
    } else if (mFromWhere == KEY_FROM_MAIN_ACT) {
      showErrorToast("TODO");
    }
  }

  /**
   * 获取粉丝列表
   */
  private void fetchAuthorFans() {
    // Sends the current page, a fixed page size of 10, and the user's uid.
    HashMap<String, Object> params = new HashMap<>();
    params.put("pageNo", pageNo);
    params.put("pageSize", pageSize);
    params.put("uid", mId);
    // The response is moved to the main thread and bound to the activity lifecycle, then
    // authorDataMappingFunction turns it into an Anchor response for the shared observer.
    getApp().getHttp().getFansListByUid(params)
        .compose(SwitchSchedulers.<CustomResponseEntity<List<FollowerEntity>, Void>>toMainThread())
        .compose(this.<CustomResponseEntity<List<FollowerEntity>, Void>>bindToLifecycle())
        .flatMap(authorDataMappingFunction)
        .subscribe(resultObserver);
  }

  /**
   * 获取主播关注详情
   */
  private void fetchAuthorFollowers() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("pageNo", pageNo);
    params.put("pageSize", pageSize);
    params.put("uid", mId);
    // Same chain as the fans request, but against the follow-list endpoint.
    getApp().getHttp().getFollowListByUid(params)
        .compose(SwitchSchedulers.<CustomResponseEntity<List<FollowerEntity>, Void>>toMainThread())
        .compose(this.<CustomResponseEntity<List<FollowerEntity>, Void>>bindToLifecycle())
        .flatMap(authorDataMappingFunction)
        .subscribe(resultObserver);
  }

  /**
   * 获取电台主播
   */
  private void fetchRadioStationAuthorData() {
    Map<String, Object> params = new HashMap<>();
    params.put("pageNo", pageNo);
    params.put("pageSize", pageSize);
    params.put("radioId", mId);
    // This endpoint already returns Anchor items, so the response goes to the observer without
    // conversion.
    getApp().getHttp().getAnchorsByRadio(params)
        .compose(SwitchSchedulers.<CustomResponseEntity<List<Anchor>, Void>>toMainThread())
        .compose(this.<CustomResponseEntity<List<Anchor>, Void>>bindToLifecycle())
        .subscribe(resultObserver);
  }

  /**
   * Copies the envelope fields (code, subCode, succeed, message, extra properties) unchanged and
   * converts each data element in order. For example, a response holding three followers becomes
   * one holding three anchors, with the same code and message.
   */
  Function<CustomResponseEntity<List<FollowerEntity>, Void>, Observable<CustomResponseEntity<List<Anchor>, Void>>> authorDataMappingFunction = new Function<CustomResponseEntity<List<FollowerEntity>, Void>, Observable<CustomResponseEntity<List<Anchor>, Void>>>() {
    @Override public Observable<CustomResponseEntity<List<Anchor>, Void>> apply(CustomResponseEntity<List<FollowerEntity>, Void> listVoidCustomResponseEntity) {
      CustomResponseEntity<List<Anchor>, Void> customResponseEntity = new CustomResponseEntity<>();
      customResponseEntity.setAdditionalProperties(listVoidCustomResponseEntity.getAdditionalProperties());
      customResponseEntity.setCode(listVoidCustomResponseEntity.getCode());
      customResponseEntity.setSubCode(listVoidCustomResponseEntity.getSubCode());
      customResponseEntity.setSucceed(listVoidCustomResponseEntity.isSucceed());

      List<Anchor> anchorList = new ArrayList<>();
      for (FollowerEntity followerEntity : listVoidCustomResponseEntity.getData()) {
        anchorList.add(getAnchor(followerEntity));
      }
      customResponseEntity.setData(anchorList);
      customResponseEntity.setMsg(listVoidCustomResponseEntity.getMsg());
      return Observable.just(customResponseEntity);
    }
  };

  /**
   * The numeric fan count becomes text by string concatenation, e.g. 12 becomes "12". Every entry
   * in the follow list is marked as followed; for other origins the entity's own flag is used.
   */
  private Anchor getAnchor(FollowerEntity followerEntity) {
    Anchor anchor = new Anchor();
    anchor.setId(followerEntity.getUid());
    anchor.setFansCount(followerEntity.getFansCount() + "");
    anchor.setDescription(followerEntity.getDescription());
    anchor.setImgUrl(followerEntity.getImgUrl());
    anchor.setMemberCode(followerEntity.getMemberCode());
    anchor.setName(followerEntity.getName());
    anchor.setFollow(mFromWhere == KEY_FROM_AUTHOR_INFO_ACT_FOLLOWERS || followerEntity.isFollow());
    anchor.setAnchor(followerEntity.isAnchor());
    return anchor;
  }


  /**
   * All three fetch paths share this observer, so paging and error handling behave the same for
   * every origin.
   */
  Observer resultObserver = new BaseHttpObserver<List<Anchor>, Void>() {
    @Override public void onComplete() {
      super.onComplete();
      recyclerview.onRefreshComplete();
    }

    @Override public void onHandleSuccess(List<Anchor> listCustomResponseEntity) {
      recyclerview.onRefreshComplete();
      // An empty page is passed to onHandleError with code "404", so on page 1 the list is cleared
      // instead of keeping stale rows.
      if (listCustomResponseEntity != null && !listCustomResponseEntity.isEmpty()) {
        parseResult(listCustomResponseEntity);
      } else {
        onHandleError("404", "数据为空");
      }
    }

    @Override public void onHandleAddProSuccess(Void listVoidCustomResponseEntity) {

    }

    // Only a failed first page clears the list; a failed later page leaves the rows already shown
    // and keeps pageNo unchanged.
    @Override public void onHandleError(String code, String msg) {
      recyclerview.onRefreshComplete();
      if (pageNo == 1) {
        items.clear();
        simpleAdapter.notifyDataSetChanged();
      }
    }
  };

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Only the bus subscription needs disposing here; the network chains are already bound to the
    // lifecycle.
    if (!disposableSubscriber.isDisposed()) {
      disposableSubscriber.dispose();
    }
  }

  /**
   * Page 1 replaces the contents and any later page appends, then the page number advances. For
   * example, at pageNo 1 ten items replace the list and pageNo becomes 2; a pull-up that returns
   * four items appends them and pageNo becomes 3.
   */
  void parseResult(List<Anchor> items) {
    if (items != null && items.size() != 0) {
      if (pageNo == 1) {
        this.items.clear();
      }
      this.items.addAll(items);
      simpleAdapter.notifyDataSetChanged();
      calculatePageOffset();
    } else {
      showToast(getString(R.string.author_list_activity_empty_data_tips));
    }
  }

  /**
   * Called only after a non-empty page has been added, so empty or failed loads never skip a page.
   */
  private void calculatePageOffset() {
    pageNo++;
  }

  /**
   * Toolbar title comes from the launch extra; it is null if the caller did not supply one.
   */
  @Override public String getMyTitle() {
    return getIntent().getStringExtra(EXTRA_KEY_TOOLBAR_TITLE);
  }


}
