/*
 * Shows a dialog that lists the cached devices horizontally and lets the user toggle which ones to
 * push to, then hands the chosen list to a registered listener on confirm. The fragment and its
 * row provider share one selectedDevices list: onItemClick changes it and refreshes the adapter,
 * and the provider reads it to draw each row's mark. The Android lifecycle sets the order: the
 * style is applied in onCreate, views are inflated and bound in onCreateView, and the adapter is
 * built in onViewCreated once the bound RecyclerView exists.
 */
package com.galnotra.redcard.activity.discover.push;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.bean.discover.DeviceInfo;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.widget.adapter.Items;
import com.galnotra.redcard.widget.adapter.SimpleAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectChildrenPushFragment extends DialogFragment
        implements DeviceInfoItemViewProvider.OnItemClickListener {
    @BindView(R.id.rv_devices_list)
    RecyclerView rv_devices_list;

    @BindView(R.id.iv_close_dialog)
    ImageView iv_close_dialog;

    @BindView(R.id.tv_start_push)
    TextView tv_start_push;

    @BindView(R.id.iv_header_bg)
    SimpleDraweeView iv_header_bg;

    /**
     * Filled once in onViewCreated; later clicks change only selectedDevices, never this list.
     */
    private Items items = new Items();
    private SimpleAdapter simpleAdapter;

    //将选中的宝贝加入到此列表中
    private List<DeviceInfo> selectedDevices = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied in onCreate so it is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_style_corner_10dp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before the content view is added, because Android rejects window feature
        // requests after that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_push_pick_children_dialog, container);
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick({R.id.iv_close_dialog, R.id.tv_start_push})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close_dialog:
                dismiss();
                break;
            // The dialog closes whatever happens; with no selection it just closes and the
            // listener is not called.
            case R.id.tv_start_push:
                dismiss();

                if (selectedDevices == null || selectedDevices.size() == 0) {
                    dismiss();
                    return;
                }

                if (listener != null) {
                    // Passes the fragment's own list, not a copy.
                    listener.onConfirm(selectedDevices);
                }

                break;
        }
    }


    /**
     * Stays null unless setSelectChildrenPushFragmentListener is called; then confirming selects
     * nothing outside the dialog.
     */
    private SelectChildrenPushFragmentListener listener;
    public interface SelectChildrenPushFragmentListener {
        void onConfirm(List<DeviceInfo> selectedDevices);
    }
    public void setSelectChildrenPushFragmentListener(SelectChildrenPushFragmentListener l) {
        this.listener = l;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //列表初始化和加载数据
        rv_devices_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_devices_list.setHasFixedSize(true);
        // The cached device list is added as it is, with no filtering; virtual devices are only
        // rejected later, when tapped.
        List<DeviceInfo> devices = CacheData.getAllDevicesInfo();

        items.addAll(devices);
        simpleAdapter = new SimpleAdapter(getActivity(), items);
        // Passing this and the shared list links taps to onItemClick and lets each row read the
        // current selection.
        DeviceInfoItemViewProvider provider = new DeviceInfoItemViewProvider(this, selectedDevices);
        simpleAdapter.register(DeviceInfo.class, provider);

        rv_devices_list.setAdapter(simpleAdapter);
    }

    @Override
    public void onItemClick(DeviceInfo deviceInfo) {
        // Virtual devices show a toast naming the device and cannot be selected.
        if (deviceInfo.isVirtual()) {
            Utils.showErrorToast(deviceInfo.getName() + "还没有绑定红卡");
            return;
        }

        // Tapping toggles membership: a second tap on the same device removes it, and contains and
        // remove both use DeviceInfo.equals.
        if (!selectedDevices.contains(deviceInfo)) {
            selectedDevices.add(deviceInfo);
        } else {
            selectedDevices.remove(deviceInfo);
        }

        // Redraws every row, since only the adapter knows which rows show this device.
        simpleAdapter.notifyDataSetChanged();
    }
}
