/*
 * Shows the add-child screen. initUI sets the title text. A tap on the scan entry opens
 * ScanDeviceActivity, and the two back controls call finish(). The view fields and the onClick
 * handler are connected by FlowViewFragment_ViewBinding, which looks up the same ids.
 */
package com.galnotra.redcard.fragment.children.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnotra.redcard.R;
import com.galnotra.redcard.fragment.BaseNewFragment;
import com.galnotra.redcard.fragment.children.activity.ScanDeviceActivity;

public class FlowViewFragment extends BaseNewFragment {
    @BindView(R.id.flow_sacn)
    TextView flow_sacn;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Attaches an empty arguments bundle; the fragment reads no arguments.
     */
    public static FlowViewFragment newInstance() {
        Bundle args = new Bundle();
        FlowViewFragment fragment = new FlowViewFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getRootViewId() {
        // Layout that must contain flow_sacn, tv_title, back_layout and imb_back, because the
        // binding requires each of them.
        return R.layout.fragment_children_view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        tv_title.setText(getText(R.string.add_kid_text));
    }

    /**
     * The ids listed here are the views whose listeners forward to this method.
     */
    @OnClick({R.id.flow_sacn, R.id.imb_back, R.id.back_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flow_sacn:
                startActivity(new Intent(context, ScanDeviceActivity.class));
                break;
            case R.id.back_layout:
                finish();
            case R.id.imb_back:
                finish();
        }
    }
}
