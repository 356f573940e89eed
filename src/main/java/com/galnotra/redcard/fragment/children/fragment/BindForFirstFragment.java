/*
 * Fills the shared bind-result layout for a first device binding. onCreateView inflates
 * fragment_bind_result, and onActivityCreated, which runs once that view exists, inflates the
 * content stub and sets the first-bind image, title, text and button label. The next button
 * finishes the host activity and opens SettingBabyInfoPageActivity, passing the "cid" argument on
 * as extra "CID".
 */
package com.galnotra.redcard.fragment.children.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.fragment.children.activity.SettingBabyInfoPageActivity;

/**
 * 第一次添加设备结果页面
 */
public class BindForFirstFragment extends Fragment {

    public BindForFirstFragment() {
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        if (view != null) {
            // The stub is replaced by view_bind_device_content. The srcView, headTitle1, bindTitle
            // and nextBtn lookups below find views in that inflated content, so inflation must
            // come first.
            ViewStub viewStub = (ViewStub) view.findViewById(R.id.contentAdd);
            viewStub.setLayoutResource(R.layout.view_bind_device_content);
            viewStub.inflate();

            ImageView imgSrcView = (ImageView) view.findViewById(R.id.srcView);
            imgSrcView.setImageResource(R.mipmap.src_first_bind);

            TextView headTitleView = (TextView) view.findViewById(R.id.headTitle1);
            TextView titleView = (TextView) view.findViewById(R.id.bindTitle);
            TextView nextBtn = (TextView) view.findViewById(R.id.nextBtn);

            titleView.setText(getString(R.string.bind_device_first_title));

            headTitleView.setText(getString(R.string.bind_device_first_content));
            nextBtn.setText(getString(R.string.bind_content_first_next_text));

            // The fragment must be created with an arguments bundle. A missing "cid" key is passed
            // on to the next screen as null.
            final String cid = getArguments().getString("cid");

            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host is asked to finish before the next screen starts, so pressing back
                    // on the settings screen does not return to this result page.
                    getActivity().finish();
                    Intent intent = new Intent(getActivity(), SettingBabyInfoPageActivity.class);
                    intent.putExtra("CID", cid);
                    startActivity(intent);
                }
            });

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bind_result, container, false);
    }


}
