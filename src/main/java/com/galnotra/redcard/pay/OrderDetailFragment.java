/*
 * Shows one kind of order, album or recharge, as a paged pull-to-refresh list. The type and cid
 * come from saved state or the fragment arguments. Pull-to-refresh sets pageNo back to 1 and
 * load-more increments it; both then call requestOrderList, which posts the paging parameters as
 * JSON. On the response, the adapter's list is replaced when pageNo is 1 and appended to
 * otherwise. pageNo is shared by the loading listener, the request callback and the completion
 * signalling. A failed load-more rolls pageNo back so the same page is asked for again.
 */
package com.galnotra.redcard.pay;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galnotra.redcard.App;
import com.galnotra.redcard.R;
import com.galnotra.redcard.bean.reponse.CustomResponseEntity;
import com.galnotra.redcard.entity.OrderDetailEntity;
import com.galnotra.redcard.fragment.BaseFragment;
import com.galnotra.redcard.http.HttpUtils;
import com.galnotra.redcard.util.Constant;
import com.galnotra.redcard.util.HttpUtil;
import com.galnotra.redcard.widget.emptyview.SimpleEmptyFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OrderDetailFragment extends BaseFragment {

  private OrderDetailAdapter mRAdapter;

  private XRecyclerView mContainerView;

  /**
   * 1-based number of the page most recently requested. PAGE_SIZE is sent alongside it as
   * pageSize.
   */
  private int pageNo = 1;
  private static final int PAGE_SIZE = 10;

  private String mCid;

  /**
   * Argument key whose value is TYPE_PAY_ALBUM or TYPE_PAY_RECHARGE. It picks which endpoint
   * requestOrderList calls.
   */
  static final String SHOW_TYPE = "show-type";

  static final int TYPE_PAY_RECHARGE = 2;

  static final int TYPE_PAY_ALBUM = 1;

  private int mShowType;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_order_detail, container, false);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    outState.putString("cid", mCid);
    outState.putInt("showType", mShowType);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    // Saved state wins over arguments. Without either SHOW_TYPE key, the list falls back to album
    // orders.
    if (savedInstanceState != null) {
      mCid = savedInstanceState.getString("cid");
      mShowType = savedInstanceState.getInt("showType");
    } else {
      mCid = getArguments().getString(OrderActivity.QUERY_CID, null);
      mShowType = getArguments().getInt(SHOW_TYPE, TYPE_PAY_ALBUM);
    }
    mRAdapter = new OrderDetailAdapter();

    mContainerView = (XRecyclerView) view.findViewById(R.id.container);
    mContainerView.setLoadingMoreProgressStyle(17);
    mContainerView.setLayoutManager(
        new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    mContainerView.changeEmptyView(SimpleEmptyFactory.createEmptyPageWithState(
        8192, getActivity(), mContainerView, true));
    mContainerView.setAdapter(mRAdapter);

    // The padding decoration is added before the divider decoration.
    mContainerView.addItemDecoration(new OrderOffsetItemDecoration());

    Drawable drawableLine =
        android.support.v4.content.ContextCompat.getDrawable(getActivity(), R.drawable.divider_onedp_gray);
    mContainerView.addItemDecoration(
        new XRecyclerView.DividerItemDecoration(drawableLine));

    // Refresh always asks for page 1, and load-more asks for the next page. Both pass the fields
    // read above.
    mContainerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override public void onRefresh() {
        resetPageNo();
        requestOrderList(mShowType, mCid);
      }

      @Override public void onLoadMore() {
        pageTurning();
        requestOrderList(mShowType, mCid);
      }
    });

    initRequest();
    // refresh() starts the first load through the loading listener, so the listener must already
    // be registered.
    requestInitDatas();
  }

  private void initRequest() {
  }

  private void resetPageNo() {
    pageNo = 1;
  }

  private void pageTurning() {
    pageNo++;
  }

  /**
   * Decides both whether a response replaces or extends the list and which completion call
   * resetRefreshContainer makes.
   */
  private boolean isFirsetPage() {
    return pageNo == 1;
  }

  /**
   * Stops the header spinner after a page-1 load and the footer spinner after a later page.
   */
  private void resetRefreshContainer() {
    if (isFirsetPage()) {
      mContainerView.refreshComplete();
    } else {
      mContainerView.loadMoreComplete();
    }
  }

  private void requestInitDatas() {
    mContainerView.refresh();
  }

  /**
   * The recharge endpoint also gets cid, but only when it is non-empty. The album endpoint gets
   * paging only. For example, a third recharge page with cid "c1" sends
   * {"cid":"c1","pageNo":"3","pageSize":"10"}. All values are sent as strings.
   */
  private void requestOrderList(int type, String cid) {
    Map<String, String> params = new HashMap<>();
    String url;
    if (type == TYPE_PAY_RECHARGE) {
      if (!TextUtils.isEmpty(cid)) {
        params.put("cid", cid);
      }
      params.put("pageNo", String.valueOf(pageNo));
      params.put("pageSize", String.valueOf(PAGE_SIZE));
      url = Constant.HttpUrl.QUERY_ORDER_DETAIL_LIST;
    } else {
      params.put("pageNo", String.valueOf(pageNo));
      params.put("pageSize", String.valueOf(PAGE_SIZE));
      url = Constant.HttpUrl.QUERY_ALBUM_ORDER_LIST;
    }
    HttpUtil.getInstance().postJson(new Gson().toJson(params), url, new HttpUtil.ResultCallback() {
      @Override public void onResponse(App.Result result, int id) {
        int check = checkResponseForXRecyclerViewEmptyError(mContainerView, result);
        // Only 0 means usable data. Any other value leaves the current list untouched.
        if (check == 0) {
          List<OrderDetailEntity> page = HttpUtils.parseAppResultToModel(result,
              new TypeToken<CustomResponseEntity<List<OrderDetailEntity>, Object>>() {}).getData();
          if (isFirsetPage()) {
            mRAdapter.resetDatas(page);
          } else {
            mRAdapter.addDatas(page);
          }
        }
        // Completion is signalled before any rollback, so isFirsetPage still describes the request
        // that just finished.
        resetRefreshContainer();
        // Rolls back a failed load-more. For example, pageNo 3 fails and becomes 2, so the next
        // load-more asks for 3 again. A failed page 1 has nothing to roll back.
        if (check != 0 && !isFirsetPage()) {
          pageNo--;
        }
      }
    });
  }

  /**
   * Gives each real list row 15dp of horizontal and 20dp of vertical padding, converted to pixels
   * with the display density.
   */
  private class OrderOffsetItemDecoration extends RecyclerView.ItemDecoration {

    private Rect mPadding;

    OrderOffsetItemDecoration() {
      mPadding = new Rect();
      int leftDp =
          (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
              getResources().getDisplayMetrics());
      int topDp =
          (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
              getResources().getDisplayMetrics());
      mPadding.set(leftDp, topDp, leftDp, topDp);
    }

    @Override
    public void getItemOffsets(Rect offsets, View view, RecyclerView recyclerView, RecyclerView.State state) {
      int position = recyclerView.getChildViewHolder(view).getAdapterPosition();
      int itemCount = ((XRecyclerView) recyclerView).getAdapter().getItemCount();
      // Rows before firstItemPos are the header rows, one extra row and the empty-view rows. For
      // example, with no headers or empty rows and 5 items, positions 1 to 5 get padding and
      // position 0 does not.
      int firstItemPos =
          ((XRecyclerView) recyclerView).getHeadersCount() + 1 + ((XRecyclerView) recyclerView).getEmptyCount() ;
      if (position >= firstItemPos && position < (itemCount + firstItemPos)) {
        offsets.set(mPadding);
      }
    }
  }

  /**
   * Holds the loaded orders in request order. resetDatas replaces them for page 1, and addDatas
   * appends later pages.
   */
  private class OrderDetailAdapter extends RecyclerView.Adapter<OrderViewHodler> {

    List<OrderDetailEntity> mOrderDtails;

    private SimpleDateFormat mDateFormat;

    OrderDetailAdapter() {
      mOrderDtails = new ArrayList<>();
      // Minute precision in the device's default time zone. Locale.ENGLISH fixes the digit style
      // regardless of device language.
      mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
    }

    private void addDatas(List<OrderDetailEntity> addDatas) {
      // An empty page adds nothing and sends no notification. Otherwise only the new range is
      // announced, starting at the old size.
      if (!addDatas.isEmpty()) {
        int start = mOrderDtails.size();
        mOrderDtails.addAll(addDatas);
        notifyItemRangeInserted(start, addDatas.size());
      }
    }

    /**
     * An empty first page clears the list, so the empty view can show. Either way the whole list
     * is rebound.
     */
    private void resetDatas(List<OrderDetailEntity> datas) {
      if (!mOrderDtails.isEmpty()) {
        mOrderDtails.clear();
      }
      if (!datas.isEmpty()) {
        mOrderDtails.addAll(datas);
      }
      notifyDataSetChanged();
    }

    @Override
    public OrderViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = getLayoutInflater(null).inflate(R.layout.view_order_item, parent, false);
      return new OrderViewHodler(view);
    }

    @Override public int getItemCount() {
      return mOrderDtails.size();
    }

    @Override public void onBindViewHolder(OrderViewHodler holder, int position) {
      OrderDetailEntity data = mOrderDtails.get(position);
      holder.orderTitle.setText(getString(R.string.order_no_title, data.getOrderNo()));
      holder.orderContent.setText(
          getString(R.string.order_content_recharge, data.getProductName()));
      holder.orderAmount.setText(getString(R.string.order_amount,
          String.valueOf(data.getMoney() / 100.0f)));
      holder.orderStatus.setText(data.getStatus());
      // createDate is read as epoch milliseconds.
      holder.orderCreateDate.setText(mDateFormat.format(new Date(data.getCreateDate())));
      // A null channel shows as blank text.
      String channel = data.getChannel() != null ? data.getChannel() : "";
      holder.orderPayMode.setText(channel);
    }
  }

  /**
   * Caches the six TextViews of one order row, so binding does no view lookups.
   */
  class OrderViewHodler extends RecyclerView.ViewHolder {
    private TextView orderTitle;
    private TextView orderContent;
    private TextView orderAmount;
    private TextView orderStatus;
    private TextView orderCreateDate;
    private TextView orderPayMode;

    private OrderViewHodler(View itemView) {
      super(itemView);
      orderTitle = (TextView) itemView.findViewById(R.id.orderNo);
      orderContent = (TextView) itemView.findViewById(R.id.orderContent);
      orderAmount = (TextView) itemView.findViewById(R.id.orderAmount);
      orderStatus = (TextView) itemView.findViewById(R.id.orderStatus);
      orderCreateDate = (TextView) itemView.findViewById(R.id.orderCreateDate);
      orderPayMode = (TextView) itemView.findViewById(R.id.orderPayMode);
    }
  }
}
