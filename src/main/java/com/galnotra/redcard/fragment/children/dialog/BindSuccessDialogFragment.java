/*
 * Tells the user that a card was bound to the named child and offers to go on to setting the
 * relationship. The fragment needs arguments holding "name" for the message and "cid" for the
 * action. The action button opens SettingBabyRelationActivity with that id, and the cancel button
 * posts a TinyBusEvent on the default RxBus. Both buttons close the dialog afterwards.
 */
package com.galnotra.redcard.fragment.children.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.fragment.children.TinyBusEvent;
import com.galnotra.redcard.index.baby_info_v4.setting_info.SettingBabyRelationActivity;
import com.galnotra.redcard.rxUtils.RxBus;
import com.galnotra.redcard.util.CacheData;

public class BindSuccessDialogFragment extends DialogFragment implements View.OnClickListener {
    private TextView tvTipsContent;
    private TextView tvTipsAction;
    private TextView tvTipsCancel;

    /**
     * Looks up the three text views; onCreateView calls it before onViewCreated uses them, and
     * that order must hold.
     */
    private void initView(View view) {
        tvTipsContent = (TextView) view.findViewById(R.id.tv_tips_content);
        tvTipsAction = (TextView) view.findViewById(R.id.tv_tips_action);
        tvTipsCancel = (TextView) view.findViewById(R.id.tv_tips_cancel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_tips_action:
                Intent intent = new Intent(getActivity(), SettingBabyRelationActivity.class);
                // getArguments() must be non-null and hold a "cid" entry; the id is passed on as
                // the "CID" extra, together with type 3.
                intent.putExtra("CID",getArguments().getString("cid"));
                intent.putExtra("type", 3);
                startActivity(intent);
                dismiss();
                break;
            case R.id.tv_tips_cancel:
                // Only the cancel path posts an event; the action path posts nothing.
                RxBus.getDefault().post(new TinyBusEvent(0));
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is STYLE_NORMAL; the theme supplies the transparent background.
        setStyle(0, R.style.dialog_bg_transparent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the title bar here, before the fragment's view becomes the dialog's content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_children_has_bind, container);
        initView(view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String name = getArguments().getString("name");
        tvTipsContent.setText(String.format("你已成功绑定%s的数字红卡，快去设置你和孩子的关系吧。", name));
        tvTipsAction.setOnClickListener(this);
        tvTipsCancel.setOnClickListener(this);
        // Marks the user as bound in the cache each time the view is created, whether or not
        // either button is tapped.
        CacheData.setUserBindStat(true);
    }
}
