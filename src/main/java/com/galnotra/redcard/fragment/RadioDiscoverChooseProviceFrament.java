/*
 * Shows a horizontal strip of provinces above a vertical list of radio stations for one chosen
 * area. Once the view is created, it asks the server for the areas under mCode, highlights the
 * first one, picks a starting areaId and loads that area's radios. Tapping a province that has
 * children fills a five-column popup grid with those children. Tapping a child, or a province with
 * no children, sets areaId and reloads the radio list. areaId, the three adapters and the popup
 * are shared fragment state that the click handlers of both inner holders read and change.
 */
package com.galnotra.redcard.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnotra.redcard.R;
import com.galnotra.redcard.adapter.discover.RadioDiscoverChooseRadioAdapter;
import com.galnotra.redcard.base.BaseViewHolder;
import com.galnotra.redcard.bean.discover.AreaRadio;
import com.galnotra.redcard.bean.discover.ProvinceAso;
import com.galnotra.redcard.bean.request.AreaRequest;
import com.galnotra.redcard.bean.request.ProviceRequest;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class RadioDiscoverChooseProviceFrament extends BaseNewFragment {
    /**
     * When mCode equals this value, ignoring case, the starting area is the first child of the
     * first returned entry instead of the entry itself.
     */
    public static final String SCHOOL = "SCHOOL";
    public static final String PROVINCES = "PROVINCES";
    @BindView(R.id.provice_layout)
    RecyclerView mProviceRecyclerView;
    @BindView(R.id.radio_choose_layout)
    RecyclerView mRadioChooseRecyclerView;
    /**
     * Feeds the popup grid; its items use the child-cell layout.
     */
    RadioDiscoverChooseProviceAdapter mChildChooseProviceAdapter;
    /**
     * Feeds the horizontal province strip; its items use the strip layout.
     */
    RadioDiscoverChooseProviceAdapter mRadioDiscoverChooseProviceAdapter;
    RadioDiscoverChooseRadioAdapter mRadioDiscoverChooseRadioAdapter;
    /**
     * The scope code sent with the area request; it also switches SCHOOL mode on or off.
     */
    String mCode;
    /**
     * Null until the first tap on a province with children; each such tap replaces it with a new
     * window.
     */
    PopupWindow popupWindow;
    /**
     * Inflated once in initViewsAndEvents and reused as the content of every new PopupWindow.
     */
    View popView;
    RecyclerView popRecyclerView;
    /**
     * The id of the area whose radios are listed; getRadioData asks the user to choose an area
     * while it is null.
     */
    String areaId;

    /**
     * A non-empty code is kept in the mCode field and in args. A null or empty code leaves mCode
     * null, and that null is still sent in the province request.
     */
    public static RadioDiscoverChooseProviceFrament newInstance(String code) {
        Bundle args = new Bundle();
        RadioDiscoverChooseProviceFrament fragment = new RadioDiscoverChooseProviceFrament();
        if (!TextUtils.isEmpty(code)) {
            fragment.mCode = code;
            args.putString("code", code);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the system recreates the fragment, mCode starts out null again, but the arguments
        // survive, so the code is read back from them.
        if (mCode == null && getArguments() != null) {
            mCode = getArguments().getString("code");
        }
        initViewsAndEvents(view);
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_radio_discover_choose_provice;
    }

    protected void initViewsAndEvents(View view) {
        // The fixed type 0 makes every strip row use the single-province layout.
        mRadioDiscoverChooseProviceAdapter = new RadioDiscoverChooseProviceAdapter(context, RadioDiscoverChooseProviceViewHolder.TYPE);
        mProviceRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mProviceRecyclerView.setAdapter(mRadioDiscoverChooseProviceAdapter);
        mRadioDiscoverChooseRadioAdapter = new RadioDiscoverChooseRadioAdapter(context, mRadioChooseRecyclerView.getRecycledViewPool());
        mRadioChooseRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRadioChooseRecyclerView.setAdapter(mRadioDiscoverChooseRadioAdapter);
        // This request is only issued here; its callback refreshes both province adapters and then
        // loads the radios.
        getData();
        popView = LayoutInflater.from(context).inflate(R.layout.radio_discover_provice_pop_up_window, null);
        popRecyclerView = (RecyclerView) popView.findViewById(R.id.recyclerview);
        // Five columns per row, so 12 children lay out as rows of 5, 5 and 2.
        popRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        mChildChooseProviceAdapter = new RadioDiscoverChooseProviceAdapter(context, RadioDiscoverChooseProviceChildViewHolder.TYPE);
        popRecyclerView.setAdapter(mChildChooseProviceAdapter);


    }

    private void getData() {
        // mCode may be null here when the fragment was built without a code.
        ProviceRequest proviceRequest = new ProviceRequest(mCode);
        getApp().getHttp().getAreas(proviceRequest)
                .compose(SwitchSchedulers.<List<ProvinceAso>>toMainThread()).compose(bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<ProvinceAso>, Void>() {
                    @Override
                    public void onHandleSuccess(List<ProvinceAso> data) {
                        // An empty list leaves the page empty. In SCHOOL mode the starting area
                        // is the first child of the first province. If that province has no
                        // children, areaId keeps its old value, which is null on first load, and
                        // getRadioData then only shows a toast.
                        if (data.isEmpty()) {
                            return;
                        }
                        // Example: with mCode "school" and a first entry whose children are [x,
                        // y], areaId becomes x's id. With any other mode, areaId becomes the first
                        // entry's own id.
                        if (SCHOOL.equalsIgnoreCase(mCode)) {
                            List<ProvinceAso> secondPro = data.get(0).getChildren();
                            if (secondPro != null && secondPro.size() != 0) {
                                areaId = secondPro.get(0).getId();
                            }
                        } else {
                            areaId = data.get(0).getId();
                        }
                        // Both adapters copy the list but share the same ProvinceAso objects, so
                        // this selection flag shows in the strip and in the popup grid alike.
                        data.get(0).setSelected(true);
                        mRadioDiscoverChooseProviceAdapter.refresh(data);
                        mChildChooseProviceAdapter.refresh(data);
                        getRadioData();
                    }

                    @Override
                    public void onHandleAddProSuccess(Void data) {

                    }

                    @Override
                    public void onHandleError(String code, String msg) {

                    }
                });
    }

    private void getRadioData() {
        if (areaId == null) {
            Utils.showToast("请选择地区");
        } else {
            AreaRequest areaRequest = new AreaRequest(areaId);
            getApp().getHttp().getRadiosByArea(areaRequest)
                    .compose(SwitchSchedulers.<List<AreaRadio>>toMainThread()).compose(bindToLifecycle())
                    .subscribe(new BaseHttpObserver<List<AreaRadio>, Void>() {
                        @Override
                        public void onHandleSuccess(List<AreaRadio> data) {
                            // The list is replaced wholesale; on error nothing happens, so the
                            // previous stations stay visible.
                            mRadioDiscoverChooseRadioAdapter.refresh(data);
                        }

                        @Override
                        public void onHandleAddProSuccess(Void data) {

                        }

                        @Override
                        public void onHandleError(String code, String msg) {

                        }
                    });
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {

    }

    /**
     * Holds one view type for all rows, fixed at construction, so a single class can serve both
     * the strip and the popup grid.
     */
    private class RadioDiscoverChooseProviceAdapter extends RecyclerView.Adapter<BaseViewHolder<ProvinceAso>> {
        private Context mContext;
        private LayoutInflater mInflater;
        private int type;
        List<ProvinceAso> proviceList = new ArrayList<>();

        public RadioDiscoverChooseProviceAdapter(Context context, int type) {
            this.type = type;
            this.mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public BaseViewHolder<ProvinceAso> onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder;
            switch (viewType) {
                case RadioDiscoverChooseProviceViewHolder.TYPE:
                    holder = new RadioDiscoverChooseProviceViewHolder(
                            mInflater.inflate(R.layout.radio_discover_item_provice_single, parent, false)
                    );
                    break;
                case RadioDiscoverChooseProviceChildViewHolder.TYPE:
                    holder = new RadioDiscoverChooseProviceChildViewHolder(
                            mInflater.inflate(R.layout.radio_discover_item_provice_children_single, parent, false)
                    );
                    break;
                // Any unknown type falls back to the strip layout.
                default:
                    holder = new RadioDiscoverChooseProviceViewHolder(
                            mInflater.inflate(R.layout.radio_discover_item_provice_single, parent, false)
                    );
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder<ProvinceAso> holder, int position) {
            holder.bind(proviceList.get(position));
        }

        @Override
        public int getItemViewType(int position) {
            return type;
        }

        /**
         * The entries are copied into this adapter's own list, so later changes to the caller's
         * list do not alter the rows; the item objects themselves are still shared.
         */
        private void refresh(List<ProvinceAso> proviceList) {
            this.proviceList.clear();
            this.proviceList.addAll(proviceList);
            notifyDataSetChanged();
        }

        /**
         * Marks every entry whose id matches, ignoring case, and clears all the others. For ids
         * [a, b, c], selecting "B" leaves only b marked. Duplicate ids are all marked.
         */
        private void selectItemRefresh(ProvinceAso provinceAso) {
            for (ProvinceAso provinceAso1 : proviceList) {
                if (provinceAso1.getId().equalsIgnoreCase(provinceAso.getId())) {
                    provinceAso1.setSelected(true);
                } else {
                    provinceAso1.setSelected(false);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return proviceList.size();
        }
    }


    /**
     * A popup-grid cell; the selected child is drawn in the tip-border color.
     */
    class RadioDiscoverChooseProviceChildViewHolder extends BaseViewHolder<ProvinceAso> implements View.OnClickListener {
        @BindView(R.id.provice_text)
        TextView proviceText;
        public static final int TYPE = 1;

        public RadioDiscoverChooseProviceChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(ProvinceAso data) {
            proviceText.setText(data.getName());
            proviceText.setSelected(data.isSelected());
            proviceText.setTextColor(data.isSelected() ? context.getResources().getColor(R.color.tip_border_color) : context.getResources().getColor(R.color.black_333));
            // The bound item is stored as the tag so onClick can recover it without a position
            // lookup.
            itemView.setTag(data);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The order is: load radios for the child, highlight it in the grid, then close the
            // popup. Closing triggers the dismiss listener, which resets the window alpha.
            ProvinceAso provinceAso = (ProvinceAso) v.getTag();
            refreshList(provinceAso);
            mChildChooseProviceAdapter.selectItemRefresh(provinceAso);
            popupWindow.dismiss();

        }
    }

    /**
     * A strip cell; the selected province is drawn in white.
     */
    class RadioDiscoverChooseProviceViewHolder extends BaseViewHolder<ProvinceAso> implements View.OnClickListener {
        @BindView(R.id.provice_text)
        TextView proviceText;
        public static final int TYPE = 0;

        public RadioDiscoverChooseProviceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(ProvinceAso data) {
            proviceText.setText(data.getName());
            proviceText.setSelected(data.isSelected());
            proviceText.setTextColor(data.isSelected() ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.black_333));
            itemView.setTag(data);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            ProvinceAso provinceAso = (ProvinceAso) v.getTag();
            // The tapped province is highlighted before the branch, so it stays marked whether or
            // not a popup opens.
            mRadioDiscoverChooseProviceAdapter.selectItemRefresh(provinceAso);
            // A province with children opens the popup and leaves areaId unchanged until a child
            // is picked. A province with no children loads its own radios right away.
            if (provinceAso.getChildren() != null && provinceAso.getChildren().size() != 0) {
                mChildChooseProviceAdapter.refresh(provinceAso.getChildren());
                // A new PopupWindow is built on every such tap, wrapping the same popView.
                initPopup();
                popupWindowShow(mProviceRecyclerView);
            } else {
                refreshList(provinceAso);
            }
        }
    }

    /**
     * Setting areaId before the call makes getRadioData request this area, and never hits the null
     * prompt.
     */
    private void refreshList(ProvinceAso provinceAso) {
        areaId = provinceAso.getId();
        getRadioData();
    }

    private void initPopup() {
        // This window fills the screen width, sizes its height to the grid, and takes focus so
        // that back or a tap outside closes it.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Drawable popdraw = this.getResources().getDrawable(R.drawable.radio_discover_provice_left);
        popupWindow.setBackgroundDrawable(popdraw);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        // However the popup closes, the activity window is set back to full opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeWindowAlpha(1f);
            }
        });
    }

    private void popupWindowShow(View view) {
        // Shows the popup right below the province strip with no offset.
        popupWindow.showAsDropDown(view, 0, 0, 5);
    }

    /**
     * Changes the alpha of the whole activity window and sets the dim-behind flag; it needs the
     * fragment to be attached to an activity.
     */
    private void changeWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

}
