/*
 * Shows the user's bound children as a horizontal carousel of device cards. When there are none,
 * it shows a single full-screen placeholder card. Refreshes fetch the student list from the
 * server, attach each child's medal level and save the list to CacheData. The result is merged
 * into the adapter with a payload diff. Scrolling to a card records the selected index, which the
 * card's action callbacks (chat, call, campus, binding, location) all read. It also starts a
 * Google-to-AMap coordinate conversion and a reverse-geocode whose result fills that card's
 * address. Refreshes are triggered by visibility changes, cache flags, card actions and
 * TinyBusEvent messages.
 */
package com.galnotra.redcard.fragment.children.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.TransitionManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.Orientation;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;
import com.galnotra.redcard.R;
import com.galnotra.redcard.bean.MedalEntity;
import com.galnotra.redcard.bean.reponse.CustomResponseEntity;
import com.galnotra.redcard.campus.CampusActivity;
import com.galnotra.redcard.ease_ui.ui.ChatActivity;
import com.galnotra.redcard.bean.discover.DeviceInfo;
import com.galnotra.redcard.fragment.LazyFragment;
import com.galnotra.redcard.fragment.children.ChildrenEntryItemViewProvider;
import com.galnotra.redcard.fragment.children.DividerItemDecoration;
import com.galnotra.redcard.fragment.children.FunctionEntryItemViewProvider;
import com.galnotra.redcard.fragment.children.NoChildrenItemViewProvider;
import com.galnotra.redcard.fragment.children.TinyBusEvent;
import com.galnotra.redcard.fragment.children.activity.CurrentChildLocationActivity;
import com.galnotra.redcard.fragment.children.activity.RedCardActivity;
import com.galnotra.redcard.fragment.children.activity.ScanDeviceActivity;
import com.galnotra.redcard.fragment.children.activity.SettingBabyInfoPageActivity;
import com.galnotra.redcard.fragment.children.activity.ShowBabyInfoActivity;
import com.galnotra.redcard.fragment.children.bean.FunctionEntry;
import com.galnotra.redcard.rxUtils.RxBus;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.StatusBarUtil;
import com.galnotra.redcard.util.TimeUtil;
import com.galnotra.redcard.util.ToastUtils;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.widget.adapter.Items;
import com.galnotra.redcard.widget.adapter.SimpleAdapter;
import com.galnotra.redcard.widget.adapter.SimpleDiff;
import com.galnotra.redcard.widget.adapter.SimpleViewHolder;
import com.galnotra.redcard.widget.indicator.IndicatorView;
import com.galnotra.redcard.widget.listener.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Acts as its own click, card-action, geocode and carousel listener, so every callback below works
 * on the shared fields items, mChildrenInfoList, currentChildrenIndex and currentViewHolder.
 */
public class ChildrenContainerFragment extends LazyFragment implements ChildrenEntryItemViewProvider.ChildrenOperateListener, View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener, DiscreteScrollView.OnItemChangedListener, DiscreteScrollView.ScrollListener<SimpleViewHolder> {

    /**
     * Adapter data: either the DeviceInfo entries or exactly one placeholder String. The adapter
     * picks a view provider by element class.
     */
    private Items items = new Items();
    private DiscreteScrollView children_picker;
    ChildrenEntryItemViewProvider childrenEntryItemViewProvider;

    /**
     * Last applied device list. Its emptiness decides between the list layout and the empty layout
     * in several places.
     */
    private List<DeviceInfo> mChildrenInfoList = new ArrayList<>();
    /**
     * Index of the selected card. Set to -1 when the server returns no children, and saved to
     * CacheData on each card change.
     */
    private int currentChildrenIndex = 0;
    private View rootView;
    private ConstraintLayout constraintLayout;
    //空布局相关
    private ConstraintSet applyConstraintSet = new ConstraintSet();
    /**
     * Holds the layout as inflated, so transUi2List can restore it after applyConstraintSet has
     * been changed for the empty state.
     */
    private ConstraintSet resetConstraintSet = new ConstraintSet();
    private ImageView iv_right_open;
    private ImageView iv_right_dot;
    private ConstraintLayout cl_red_dot;
    private IndicatorView indicator;
    private SimpleAdapter simpleAdapter;
    private PopupWindow popupWindow;
    /**
     * Holder of the selected card. Stays null until the carousel first reports a current item,
     * which is why the dot and refresh helpers check it.
     */
    private SimpleViewHolder currentViewHolder;
    /**
     * Converted (AMap) coordinates of the last reverse-geocode request. They filter stale geocode
     * replies and are passed to the location screen.
     */
    private double currentLatitude;
    private double currentLongitude;
    private GeocodeSearch geocoderSearch;

    private SimpleViewHolder newCurrentViewHolder;
    private static final int REQUEST_CALL_PHONE = 1;
    private static String[] PERMISSIONS = {android.Manifest.permission.CALL_PHONE};


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_children_container;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    /**
     * On each call, if either cache flag is "1", both flags are cleared first and one full refresh
     * runs. The unread and campus dots are re-applied every time.
     */
    @Override
    protected void onUserVisible() {
        if (CacheData.getSettingData("resetChildrenInfo").equalsIgnoreCase("1") || CacheData.getSettingData("refreshCurrentHeadImage").equalsIgnoreCase("1")) {
            CacheData.setSettingData("resetChildrenInfo", "0");
            CacheData.setSettingData("refreshCurrentHeadImage", "0");
            resetChildInfo(false, true);
        }
        //恢复红点和更新小红点的个数
        showCampusDot();
        showChatDot();

    }

    /**
     * Order matters here: the constraint sets must be cloned before verifyHasChildren can change
     * the layout. Items must also be filled before the adapter wraps them.
     */
    @Override
    protected void initViewsAndEvents(View rootView) {
        this.rootView = rootView;
        children_picker = (DiscreteScrollView) rootView.findViewById(R.id.children_picker);
        iv_right_open = (ImageView) rootView.findViewById(R.id.iv_right_open);
        iv_right_open.setOnClickListener(this);
        cl_red_dot = (ConstraintLayout) rootView.findViewById(R.id.cl_red_dot);
        cl_red_dot.setOnClickListener(this);
        iv_right_dot = (ImageView) rootView.findViewById(R.id.iv_right_dot);
        indicator = (IndicatorView) rootView.findViewById(R.id.indicator);
        initConstraint();
        // Seeds the view from cached devices so the carousel has content before the network
        // refresh returns.
        verifyHasChildren(fakeData());
        simpleAdapter = new SimpleAdapter(getActivity(), items);
        childrenEntryItemViewProvider = new ChildrenEntryItemViewProvider();
        childrenEntryItemViewProvider.setChildrenOperateListener(this);
        simpleAdapter.register(DeviceInfo.class, childrenEntryItemViewProvider);
        simpleAdapter.register(String.class, new NoChildrenItemViewProvider());
        children_picker.setAdapter(simpleAdapter);
        // A zero change duration lets payload rebinds from the diff update the card in place
        // without a cross-fade.
        children_picker.getItemAnimator().setChangeDuration(0L);
        children_picker.setOrientation(Orientation.HORIZONTAL);
        children_picker.addOnItemChangedListener((DiscreteScrollView.OnItemChangedListener) this);
        children_picker.addScrollListener((DiscreteScrollView.ScrollListener) this);
        children_picker.setItemTransitionTimeMillis(150);
        children_picker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.938f)
                .setMaxScale(1.0f)
                .build());
        // transUi2List has already set up the indicator when the list is non-empty, and this
        // applies it again with the same count.
        if (!mChildrenInfoList.isEmpty()) {
            initIndicator();
        }
        // With no cached children, a full refresh is requested. isAll is true so no item is read
        // at currentChildrenIndex, which could point at the placeholder String.
        if (mChildrenInfoList.isEmpty()) {
            resetChildInfo(false, true);
        }
        // Full refreshes can be requested from elsewhere through the bus. The subscriber field is
        // disposed in onDestroy.
        RxBus.getDefault().toFlowable(TinyBusEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableSubscriber);

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }


    /**
     * Only result code 1000 with a non-null formatted address is used. The text is written to both
     * the model and the visible card.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                LatLonPoint latLonPoint = result.getRegeocodeQuery().getPoint();
                // A reply is dropped only when both its latitude and its longitude differ from the
                // last requested point, so a late reply for a previous card is ignored.
                if (latLonPoint.getLatitude() != currentLatitude && latLonPoint.getLongitude() != currentLongitude) {
                    return;
                }
                String address = result.getRegeocodeAddress().getFormatAddress();
                // Keeps the text after the first "省" and appends "附近". For example, "广东省深圳市南山区"
                // becomes "深圳市南山区附近". With no "省", indexOf gives -1, so the start is 0 and the
                // whole address is kept.
                address = address.substring(address.indexOf("省") + 1, address.length()) + "附近";
                ((DeviceInfo) items.get(currentChildrenIndex)).setAddress(address);
                currentViewHolder.setText(R.id.tv_children_address, address);
            }
        }
    }

    /**
     * Does nothing when there are no items or no selected child. Otherwise it assumes the selected
     * item is a DeviceInfo.
     */
    private void fetchAddressInfo() {
        if (items.isEmpty() || currentChildrenIndex == -1) {
            return;
        }
        DeviceInfo info = (DeviceInfo) items.get(currentChildrenIndex);
        // Coordinates are stored as integers scaled by 10^6, and 0 on either axis skips the
        // lookup. For example, 39904200 becomes 39.9042.
        if (info.getGooglelng() != 0 && info.getGooglelat() != 0) {
            double longitude = info.getGooglelng() / 1E6;
            double latitude = info.getGooglelat() / 1E6;
            getLocationInfo(new LatLng(latitude, longitude));
        }

    }


    private void initConstraint() {
        constraintLayout = (ConstraintLayout) rootView.findViewById(R.id.cl_root);
        resetConstraintSet.clone(constraintLayout);
        applyConstraintSet.clone(constraintLayout);
    }

    /**
     * Hides the indicator and detaches the header click. It then pins the picker to all four edges
     * of the root so the placeholder card fills the screen, animating the change.
     */
    private void transUi2NoChildren() {
        cl_red_dot.setOnClickListener(null);
        if (indicator.getVisibility() != View.GONE) {
            indicator.setVisibility(View.GONE);
        }
        TransitionManager.beginDelayedTransition(constraintLayout);
        applyConstraintSet.clear(R.id.children_picker);
        applyConstraintSet.connect(R.id.children_picker, ConstraintSet.BOTTOM, R.id.cl_root, ConstraintSet.BOTTOM, 0);
        applyConstraintSet.connect(R.id.children_picker, ConstraintSet.TOP, R.id.cl_root, ConstraintSet.TOP, 0);
        applyConstraintSet.connect(R.id.children_picker, ConstraintSet.LEFT, R.id.cl_root, ConstraintSet.LEFT, 0);
        applyConstraintSet.connect(R.id.children_picker, ConstraintSet.RIGHT, R.id.cl_root, ConstraintSet.RIGHT, 0);
        applyConstraintSet.applyTo(constraintLayout);
    }

    /**
     * Reverses transUi2NoChildren: it restores the click handler, indicator and background, then
     * reapplies the original constraints with a transition.
     */
    private void transUi2List() {
        cl_red_dot.setOnClickListener(this);
        initIndicator();
        TransitionManager.beginDelayedTransition(constraintLayout);
        rootView.setBackgroundResource(R.drawable.background_children_container);
        resetConstraintSet.applyTo(constraintLayout);
    }

    public void showSystemNotifyDot(boolean isShow) {
        iv_right_dot.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Page dots are shown only for two or more children. With zero or one child the view stays
     * INVISIBLE, so it keeps its space.
     */
    private void initIndicator() {
        indicator.setCount(mChildrenInfoList.size());
        indicator.setAuto(false);
        if (mChildrenInfoList.size() <= 1) {
            indicator.setVisibility(View.INVISIBLE);
        } else {
            indicator.setVisibility(View.VISIBLE);
            indicator.setCurrentIndex(currentChildrenIndex);
        }
    }

    /**
     * Builds a new popup on each open, holding one "bind child" entry that opens the baby-info
     * setup screen. Dismissing the popup restores the window alpha to 1.0.
     */
    private void initPopup() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.children_add_pop_up_window, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Items items = new Items();
        items.add(new FunctionEntry(R.drawable.ic_add_child, getString(R.string.children_container_function_bind_children)));
        SimpleAdapter adapter = new SimpleAdapter(getContext(), items);
        adapter.register(FunctionEntry.class, new FunctionEntryItemViewProvider());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnRecyclerViewItemClickListener(recyclerView) {
            @Override
            public void onItemClick(int position) {
                SettingBabyInfoPageActivity.newInstance(getActivity());
                popupWindow.dismiss();
                // The field is cleared after dismiss because onClick builds a fresh popup next
                // time.
                popupWindow = null;
            }

            @Override
            public void onItemLongClick(int position) {

            }
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_notice_background);
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeWindowAlpha(1.0f);
            }
        });
    }

    private void popupWindowShow(View anchor) {
        popupWindow.showAsDropDown(anchor, 0, 0, 5);
    }


    public List<DeviceInfo> fakeData() {
        return CacheData.getAllDevicesInfo();
    }


    /**
     * Replaces mChildrenInfoList with the argument, refills items to match, then switches the
     * layout. The caller must notify the adapter itself.
     */
    private void verifyHasChildren(List<DeviceInfo> mChildrenInfoList) {
        this.mChildrenInfoList = mChildrenInfoList;
        if (!this.mChildrenInfoList.isEmpty()) {
            rootView.setBackgroundResource(R.drawable.background_children_container);
            items.clear();
            items.addAll(this.mChildrenInfoList);
            transUi2List();
        } else {
            rootView.setBackgroundColor(Color.WHITE);
            items.clear();
            items.add("Children is empty");
            transUi2NoChildren();
        }
    }

    /**
     * Refresh pipeline: the student list (null data becomes an empty list) is combined with medal
     * levels, cached off the main thread, then applied on the main thread. With isAll false it
     * asks for a fresh reading of only the selected child, which must be a DeviceInfo.
     */
    private void resetChildInfo(final boolean isNeedShowToast, final boolean isAll) {
        HashMap<String, Object> params = new HashMap<>();
        // The current index is sent in both modes.
        params.put("index", currentChildrenIndex + "");
        if (!isAll) {
            params.put("fresh", true);
            params.put("cid", ((DeviceInfo) items.get(currentChildrenIndex)).getSerialNumber());
        }
        getApp().getHttp().studentList(params)
                .map(new Function<CustomResponseEntity<List<DeviceInfo>, Void>, List<DeviceInfo>>() {
                    @Override
                    public List<DeviceInfo> apply(CustomResponseEntity<List<DeviceInfo>, Void> listVoidCustomResponseEntity) {
                        return listVoidCustomResponseEntity.getData() != null ? listVoidCustomResponseEntity.getData() : Collections.<DeviceInfo>emptyList();
                    }
                }).flatMap(new Function<List<DeviceInfo>, ObservableSource<List<DeviceInfo>>>() {
            @Override
            public ObservableSource<List<DeviceInfo>> apply(List<DeviceInfo> _deviceInfo) {
                return fetchMedalList(_deviceInfo);
            }
        }).doOnNext(new Consumer<List<DeviceInfo>>() {
            @Override
            public void accept(List<DeviceInfo> info) {
                asyncSaveAllDevicesInfo(info);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<List<DeviceInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<DeviceInfo> info) {
                        // resolveResult returns true for an empty list, so the success toast
                        // appears only when at least one child came back.
                        if (!resolveResult(info)) {
                            if (isNeedShowToast) {
                                showActionResultDialog("刷新成功", R.mipmap.icon_toast_finish);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        if (isNeedShowToast) {
                            showActionResultDialog("刷新失败", R.mipmap.ico_operation_failedx2);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


    /**
     * Runs on an io thread. A non-empty list marks the user as bound and saves the list and the
     * current index; an empty list clears the bound state and the saved index. Both refresh flags
     * are reset afterwards.
     */
    private void asyncSaveAllDevicesInfo(final List<DeviceInfo> deviceInfoList) {
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                if (deviceInfoList.size() > 0) {
                    CacheData.setUserBindStat(true);
                    CacheData.saveAllDevicesInfos(deviceInfoList);
                    CacheData.saveData(CacheData.CURRENT_DEVICE_INFO_INDEX, currentChildrenIndex + "");
                } else {
                    CacheData.setUserBindStat(false);
                    CacheData.saveData(CacheData.CURRENT_DEVICE_INFO_INDEX, "");
                }
                if (CacheData.getSettingData("resetChildrenInfo").equalsIgnoreCase("1")) {
                    CacheData.setSettingData("resetChildrenInfo", "0");
                }
                if (CacheData.getSettingData("refreshCurrentHeadImage").equalsIgnoreCase("1")) {
                    CacheData.setSettingData("refreshCurrentHeadImage", "0");
                }
            }
        });

    }

    /**
     * Cards are matched by member code. Contents count as equal only when every listed field
     * matches.
     */
    SimpleDiff.CallBack<DeviceInfo> simpleDiff = new SimpleDiff.CallBack<DeviceInfo>() {
        @Override
        public boolean areItemsTheSame(DeviceInfo oldItem, DeviceInfo newItem) {
            return newItem.getMemberCode().equals(oldItem.getMemberCode());
        }

        @Override
        public boolean areContentsTheSame(DeviceInfo oldItem, DeviceInfo newItem) {
            return newItem.getIconId().equals(oldItem.getIconId())
                    && newItem.getBattery() == oldItem.getBattery()
                    && newItem.getCurdatetime().equals(oldItem.getCurdatetime())
                    && newItem.getGooglelat() == oldItem.getGooglelat()
                    && newItem.getGooglelng() == oldItem.getGooglelng()
                    && newItem.getOfflineStatus().equals(oldItem.getOfflineStatus())
                    && newItem.getName().equals(oldItem.getName())
                    && newItem.getLevel().equals(oldItem.getLevel())
                    && newItem.isVirtual() == oldItem.isVirtual();
        }

        @Override
        public Bundle getChangePayload(DeviceInfo oldItem, DeviceInfo newItem) {
            Bundle diffBundle = new Bundle();
            if (!newItem.getOfflineStatus().equals(oldItem.getOfflineStatus())) {
                diffBundle.putString("offlineStatus", newItem.getOfflineStatus());
            }
            if (!newItem.getName().equals(oldItem.getName())) {
                diffBundle.putString("name", newItem.getName());
            }
            if (!newItem.getIconId().equals(oldItem.getIconId())) {
                diffBundle.putString("iconId", newItem.getIconId());
            }
            if (newItem.getBattery() != oldItem.getBattery()) {
                diffBundle.putInt("battery", newItem.getBattery());
            }
            if (!newItem.getDatetime().equals(oldItem.getDatetime())) {
                diffBundle.putString("datetime", newItem.getDatetime());
            }
            if (newItem.getGooglelat() != oldItem.getGooglelat() || newItem.getGooglelng() != oldItem.getGooglelng()) {
                diffBundle.putIntArray("location", new int[]{newItem.getGooglelat(), newItem.getGooglelng()});
            }
            if (!TextUtils.isEmpty(newItem.getLevel()) && !newItem.getLevel().equals(oldItem.getLevel())) {
                diffBundle.putString("level", newItem.getLevel());
            }
            if (newItem.isVirtual() != oldItem.isVirtual()) {
                diffBundle.putBoolean("bind", newItem.isVirtual());
            }
            return diffBundle.size() == 0 ? null : diffBundle;
        }
    };


    /**
     * Returns true only when the list is empty. In that case it switches to the empty layout, sets
     * the index to -1 and clears the cached bind state. Any refresh animation on the selected card
     * is stopped first.
     */
    private boolean resolveResult(List<DeviceInfo> deviceInfoList) {
        boolean result = false;
        if (currentViewHolder != null) {
            currentViewHolder.getView(R.id.iv_refresh).clearAnimation();
        }
        if (deviceInfoList.size() == 0) {
            currentChildrenIndex = -1;
            CacheData.setUserBindStat(false);
            CacheData.saveData(CacheData.CURRENT_DEVICE_INFO_INDEX, "");
            verifyHasChildren(deviceInfoList);
            simpleAdapter.notifyDataSetChanged();
            result = true;
        } else {
            // Moving from no children to some: the placeholder is removed first, so the diff below
            // starts from an empty list.
            if (mChildrenInfoList.isEmpty()) {
                items.clear();
                simpleAdapter.notifyItemRemoved(0);
                transUi2List();
            }
            Items oldList = new Items(mChildrenInfoList);
            // If the number of children changed, the selection resets to the first card, since the
            // old index may no longer exist.
            if (oldList.size() != deviceInfoList.size()) {
                currentChildrenIndex = 0;
                childrenEntryItemViewProvider.setCurrentShowIndex(currentChildrenIndex);
            }
            // Geocoded addresses exist only on the client, so each one is copied onto the matching
            // new entry (as judged by DeviceInfo.equals) before diffing. This keeps the address
            // from being blanked.
            for (DeviceInfo oldItem : mChildrenInfoList) {
                if (deviceInfoList.contains(oldItem)) {
                    deviceInfoList.get(deviceInfoList.indexOf(oldItem)).setAddress(oldItem.getAddress());
                }
            }
            simpleAdapter.updateItems(deviceInfoList, simpleDiff);
            mChildrenInfoList = deviceInfoList;
            indicator.setCount(mChildrenInfoList.size());
            indicator.setCurrentIndex(currentChildrenIndex);
            // Reads items after updateItems, which is expected to have replaced its contents with
            // the new list.
            if (items.size() <= 1) {
                indicator.setVisibility(View.INVISIBLE);
            } else {
                indicator.setVisibility(View.VISIBLE);
            }
            // The address lookup runs only when the count is unchanged. When the count changes,
            // the index was reset and the carousel's item-changed callback is relied on instead.
            if (deviceInfoList.size() == oldList.size()) {
                fetchAddressInfo();
            }
            result = false;
        }
        return result;
    }

    /**
     * Half of the maximum scroll distance. scaleFraction reaches it only when |position| is 1.
     */
    float fraction = 0.5f;

    @Override
    public void onScroll(float position, SimpleViewHolder currentHolder, SimpleViewHolder newCurrent) {
        float absPos = Math.abs(position);
        View[] views = new View[]{currentHolder.getView(R.id.iv_location_mask), currentHolder.getView(R.id.iv_devices_state_tips), currentHolder.getView(R.id.iv_devices_indictor)};
        float scaleFraction = absPos * fraction;
        for (int i = 0; i < views.length; i++) {
            View v = views[i];
            v.setAlpha(1 - Math.abs(position));
        }
        if (scaleFraction == fraction) {
            childrenEntryItemViewProvider.hiddenViews(views);
        }

    }

    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        if (mChildrenInfoList.isEmpty()) return;
        SimpleViewHolder currentHolder = (SimpleViewHolder) viewHolder;
        if (currentHolder.getView(R.id.iv_devices_indictor).getVisibility() == View.VISIBLE && currentHolder.getView(R.id.iv_devices_indictor).getAlpha() <= 0.5) {
            View[] views = new View[]{currentHolder.getView(R.id.iv_location_mask), currentHolder.getView(R.id.iv_devices_state_tips), currentHolder.getView(R.id.iv_devices_indictor)};
            childrenEntryItemViewProvider.startAnim(views);

        }
        // The new index is saved to CacheData and pushed to the provider before any helper reads
        // items at that index.
        this.currentChildrenIndex = adapterPosition;
        CacheData.saveData(CacheData.CURRENT_DEVICE_INFO_INDEX, currentChildrenIndex + "");
        childrenEntryItemViewProvider.setCurrentShowIndex(currentChildrenIndex);
        currentViewHolder = (SimpleViewHolder) viewHolder;
        indicator.setCurrentIndex(adapterPosition);
        DeviceInfo info = (DeviceInfo) items.get(currentChildrenIndex);
        showLastTime(info);
        //不管有没有数据，都去初始化小红点
        showChatDot();
        showCampusDot();
        showStaticMap(info);
        // Posted to the main thread so the address lookup runs after this callback has returned,
        // rather than inside it.
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                fetchAddressInfo();
            }
        });
    }

    /**
     * Describes the last report relative to the device's own current time (curdatetime), not the
     * phone clock. Both values must parse as "yyyy-MM-dd HH:mm:ss"; if either is empty, a fixed
     * "no time information" text is shown.
     */
    private void showLastTime(DeviceInfo info) {
        TextView tv_last_time = currentViewHolder.getView(R.id.tv_last_time);
        String datetime = info.getDatetime();
        String curdatetime = info.getCurdatetime();
        if (!TextUtils.isEmpty(datetime) && !TextUtils.isEmpty(curdatetime)) {
            long time = TimeUtil.stringToLong(datetime, "yyyy-MM-dd HH:mm:ss");
            long currentTimeMillis = TimeUtil.stringToLong(curdatetime, "yyyy-MM-dd HH:mm:ss");
            tv_last_time.setText(TimeUtil.getDescriptionTimeFromTimestamp(currentTimeMillis, time));
        } else {
            tv_last_time.setText("没有时间信息");
        }
    }

    /**
     * Requests a static map image only when the view has no drawable yet, so rebinding a card does
     * not reload its map. The URL takes longitude first.
     */
    private void showStaticMap(DeviceInfo info) {
        SimpleDraweeView imageView = currentViewHolder.getView(R.id.iv_devices_map);
        if (imageView.getDrawable() == null) {
            double longitude = info.getGooglelng() / 1E6;
            double latitude = info.getGooglelat() / 1E6;
            LatLng latLng = new LatLng(latitude, longitude);
            Utils.setImageUri(imageView, "http://restapi.amap.com/v3/staticmap?location=" + latLng.longitude + "," + latLng.latitude + "&zoom=14&size=480*320&key=YOUR_AMAP_KEY");
        }

    }

    public void showChatDot() {
        if (currentViewHolder != null && childrenEntryItemViewProvider != null) {
            TextView tv_chat_num = currentViewHolder.getView(R.id.tv_chat_num);
            childrenEntryItemViewProvider.applyChat(tv_chat_num);
        }
    }

    public void showCampusDot() {
        if (currentViewHolder != null && childrenEntryItemViewProvider != null) {
            ImageView tv_campus_dot = currentViewHolder.getView(R.id.iv_campus_dot);
            childrenEntryItemViewProvider.applyCampus(tv_campus_dot);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the selected index so it survives recreation. onViewStateRestored reads it back
        // under the same key.
        outState.putInt(CacheData.CURRENT_DEVICE_INFO_INDEX, currentChildrenIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentChildrenIndex = savedInstanceState.getInt(CacheData.CURRENT_DEVICE_INFO_INDEX);

        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        if (!isHidden) {
            resetChildInfo(false, true);
            if (Build.VERSION.SDK_INT >= 22) {
                StatusBarUtil.setStatusBarColor(getActivity(), R.color.bar_white);
                StatusBarUtil.StatusBarLightMode(getActivity());
            }
        }
    }


    /**
     * The stored coordinates are converted from the GOOGLE type to AMap coordinates. The converted
     * point is saved before the query, because onRegeocodeSearched compares replies against it.
     * The query uses a 100 radius.
     */
    private void getLocationInfo(LatLng latLng) {
        //由谷歌地址转换为高德地址
        CoordinateConverter converter = new CoordinateConverter(Utils.getContext());
        converter.from(CoordinateConverter.CoordType.GOOGLE);
        converter.coord(latLng);
        LatLng desLatLng = converter.convert();
        currentLatitude = desLatLng.latitude;
        currentLongitude = desLatLng.longitude;
        geocoderSearch = new GeocodeSearch(Utils.getContext());
        geocoderSearch.setOnGeocodeSearchListener(this);
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(desLatLng.latitude, desLatLng.longitude), 100, "autonavi");
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * Applies the given alpha to the whole activity window. The popup's dismiss listener calls it
     * with 1.0.
     */
    private void changeWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void bindDevices() {
        DeviceInfo info = (DeviceInfo) items.get(currentChildrenIndex);
        ScanDeviceActivity.newInstance(getActivity(), info.getSerialNumber());
    }

    /**
     * Captures the serial number before the dialog opens, so confirming uses the card that was
     * selected when the dialog appeared.
     */
    @Override
    public void unBindDevices() {
        String title = getString(R.string.children_is_virtual_tips_title);
        String content = getString(R.string.children_is_virtual_tips_content);
        final String cid = ((DeviceInfo) items.get(currentChildrenIndex)).getSerialNumber();
        TitleAndContextDialogFragment.newInstance(title, content, "取消", "去绑定", new TitleAndContextDialogFragment.ConfirmListener() {
            @Override
            public void onConfirm(boolean isOk) {
                if (isOk) {
                    ScanDeviceActivity.newInstance(getActivity(), cid);
                }
            }
        }).show(getSupportFragmentManager(), "bind_red_card_dialog");
    }

    @Override
    public void campus() {
        DeviceInfo info = (DeviceInfo) items.get(currentChildrenIndex);
        Intent intent = new Intent(getActivity(), CampusActivity.class);
        intent.putExtra("cid", CommonUtils.convertCid());
        intent.putExtra("icon_url", CommonUtils.getImageUrl(info.getIconId()));
        intent.putExtra("name", info.getName());
        intent.putExtra("extra_key_children_is_virtual", info.isVirtual());
        intent.putExtra("extra_key_children_member_code", info.getMemberCode());
        startActivity(intent);
    }

    @Override
    public void chat() {
        DeviceInfo info = (DeviceInfo) items.get(currentChildrenIndex);
        // Opens chat only when the child has a serial number, which is used as the chat user id.
        // Any unread count shown on the card is cleared before leaving.
        if (CommonUtils.isEmpty(info.getSerialNumber())) {
            Utils.showToast("聊天账号还未建立");
            return;
        }
        TextView tv_chat_num = currentViewHolder.getView(R.id.tv_chat_num);
        if (!tv_chat_num.getText().toString().equals("")) {
            tv_chat_num.setText("");
            tv_chat_num.setVisibility(View.GONE);
        }
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("userId", info.getSerialNumber());
        startActivity(intent);
    }


    @Override
    public void location() {
        Intent intent = new Intent(getActivity(), CurrentChildLocationActivity.class);
        intent.putExtra("googlelat", currentLatitude);
        intent.putExtra("googlelng", currentLongitude);
        startActivity(intent);
    }

    @Override
    public void medal() {
    }

    @Override
    public void redCard() {
        startActivity(new Intent(getActivity(), RedCardActivity.class));
    }

    @Override
    public void babyInfo() {
        startActivity(new Intent(getActivity(), ShowBabyInfoActivity.class));
    }

    @Override
    public void refresh(boolean isRefreshAll) {
        if (isRefreshAll) {
            resetChildInfo(true, true);
        } else {
            resetChildInfo(true, false);
            CacheData.isShownRedPoint("children_info_red_point");
        }
    }

    @Override
    public void call() {
        showCallDialogWrapper();
    }

    /**
     * Call flow: without CALL_PHONE permission it asks for it, and onRequestPermissionsResult
     * resumes with gotoCall. With permission it goes straight to gotoCall.
     */
    private void showCallDialogWrapper() {
        int hasCallPermission = ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.CALL_PHONE);
        if (hasCallPermission != PackageManager.PERMISSION_GRANTED) {
            requestCallPhonePermissions();
        } else {
            gotoCall();
        }
    }

    /**
     * If no phone number is set, it shows an error and opens RedCardActivity with the add-phone
     * extra. Otherwise it asks for confirmation before dialing.
     */
    private void gotoCall() {
        String phone = ((DeviceInfo) items.get(currentChildrenIndex)).getDevicePhone();
        if (TextUtils.isEmpty(phone)) {
            showErrorToast("您还没有设置数字红卡手机号,请前往设置");
            Intent intent = new Intent(getActivity(), RedCardActivity.class);
            intent.putExtra("extra-add-phone-number", true);
            startActivity(intent);
        } else {
            showCallDialog(phone);
        }
    }

    private void requestCallPhonePermissions() {
        if (shouldShowRequestPermissionRationale(android.Manifest.permission.CALL_PHONE)) {
            requestPermissions(PERMISSIONS, REQUEST_CALL_PHONE);
        } else {
            requestPermissions(
                    PERMISSIONS,
                    REQUEST_CALL_PHONE);
        }
    }

    private void showCallDialog(final String phone) {
        String title = "呼叫孩子";
        String content = phone;
        String[] menu = new String[]{"取消", "拨打"};
        TitleAndContextDialogFragment.newInstance(title, content, menu[0], menu[1], new TitleAndContextDialogFragment.ConfirmListener() {
            @Override
            public void onConfirm(boolean isOk) {
                if (isOk) {
                    // ACTION_CALL dials directly rather than opening the dialer, which is why
                    // CALL_PHONE must be granted first.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
            }
        }).show(getSupportFragmentManager(), TitleAndContextDialogFragment.class.getSimpleName());

    }

    public void forceRefresh() {
        resetChildInfo(false, true);
    }

    /**
     * Only count is used: any positive count triggers a full silent refresh, and the other
     * arguments are ignored.
     */
    public void changeBadgeView(int index, int type, int count, int sentType) {
        if (count > 0) {
            forceRefresh();
        }
    }

    public void showActionResultDialog(String message, int drawRes) {
        ToastUtils.showToastCustom(getActivity(), message, Toast.LENGTH_SHORT, drawRes);
    }

    @Override
    public void onClick(View v) {
        // The header opens baby-info setup. This click is detached while the empty layout is
        // shown.
        switch (v.getId()) {
            case R.id.cl_red_dot:
                SettingBabyInfoPageActivity.newInstance(getActivity());
                break;
            case R.id.iv_right_open:
                initPopup();
                popupWindowShow(v);
                break;
            default:
                break;
        }
    }

    /**
     * A field, so it exists before initViewsAndEvents subscribes it. Only state 0 triggers a full
     * refresh; other states are ignored.
     */
    DisposableSubscriber<TinyBusEvent> disposableSubscriber = new DisposableSubscriber<TinyBusEvent>() {
        @Override
        public void onNext(TinyBusEvent tinyBusEvent) {
            switch (tinyBusEvent.state) {
                case 0:
                    resetChildInfo(false, true);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(Throwable t) {
        }

        @Override
        public void onComplete() {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription so bus events stop reaching this fragment after it is
        // destroyed.
        if (disposableSubscriber != null && !disposableSubscriber.isDisposed()) {
            disposableSubscriber.dispose();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the call request is handled here; other request codes go to the superclass.
        if (requestCode == REQUEST_CALL_PHONE) {
            if (verifyPermissions(grantResults)) {
                gotoCall();
            } else {
                Toast.makeText(getActivity(), "未授予拨打电话的权限", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * 判断是否通过申请权限
     */
    public boolean verifyPermissions(int[] grantResults) {
        // True only if the array is non-empty and every entry is granted. For example, [GRANTED,
        // DENIED] gives false, and an empty array gives false.
        boolean isPermissions = false;
        if (grantResults.length >= 1) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isPermissions = false;
                    break;
                }
                isPermissions = true;
            }
        }
        return isPermissions;
    }


    /**
     * Fetches a medal level for each device and zips the collected levels with the device list,
     * assigning them by position. A failed request is replaced by level "0", and null data also
     * maps to "0". An empty device list gives an empty level list, so the zip still emits once.
     */
    public ObservableSource<List<DeviceInfo>> fetchMedalList(List<DeviceInfo> info) {
        ObservableSource<List<DeviceInfo>> deviceInfoListApa = Observable.just(info);
        ObservableSource<List<String>> medalListApa = Observable.wrap(Observable.fromIterable(info)
                .flatMap(new Function<DeviceInfo, ObservableSource<CustomResponseEntity<MedalEntity, Void>>>() {
                    @Override
                    public ObservableSource<CustomResponseEntity<MedalEntity, Void>> apply(DeviceInfo deviceInfo) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("cid", deviceInfo.getSerialNumber());
                        return getApp().getHttp()
                                .medalList(params)

                                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends CustomResponseEntity<MedalEntity, Void>>>() {
                                    @Override
                                    public ObservableSource<? extends CustomResponseEntity<MedalEntity, Void>> apply(Throwable throwable) {
                                        CustomResponseEntity<MedalEntity, Void> entity = new CustomResponseEntity<MedalEntity, Void>();
                                        MedalEntity medalEntity = new MedalEntity();
                                        medalEntity.setLevel("0");
                                        entity.setData(medalEntity);
                                        return Observable.just(entity);
                                    }
                                });
                    }
                }).map(new Function<CustomResponseEntity<MedalEntity, Void>, String>() {
                    @Override
                    public String apply(CustomResponseEntity<MedalEntity, Void> entity) {
                        return entity.getData() != null ? entity.getData().getLevel() : "0";
                    }
                })
                .toList().toObservable());

        // Both sources emit once, so the zip produces a single list. It sets levels on the same
        // DeviceInfo objects it was given.
        return Observable.zip(deviceInfoListApa, medalListApa, new BiFunction<List<DeviceInfo>, List<String>, List<DeviceInfo>>() {
            @Override
            public List<DeviceInfo> apply(List<DeviceInfo> deviceInfoList, List<String> medalList) {
                int size = deviceInfoList.size();
                for (int i = 0; i < size; i++) {
                    deviceInfoList.get(i).setLevel(medalList.get(i));
                }
                return deviceInfoList;
            }
        });

    }

}
