/*
 * Lists cities fetched from the server in a ListView, with an alphabet side bar for jumping
 * through them, and reports the tapped city to the hosting activity. onCreateView builds the view,
 * the adapter and the listeners, then starts the request. The response replaces cityList, which
 * both the adapter and the letter listener read. A tapped row goes through the adapter callback to
 * SelectChildORGActivity.setValue with 1, so this fragment must be hosted by that activity or the
 * cast fails.
 */
package com.galnotra.redcard.fragment.children.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.fragment.BaseFragment;
import com.galnotra.redcard.fragment.children.activity.SelectChildORGActivity;
import com.galnotra.redcard.fragment.children.adapter.SelectCityAdapter;
import com.galnotra.redcard.fragment.children.bean.SelectCityEntity;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.OnResultLintener;
import com.galnotra.redcard.view.LetterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectChildCityFragment extends BaseFragment{
    private TextView dialog;
    private LetterView right_letter;
    private ListView list;
    private SelectCityAdapter mAdapter;
    /**
     * Shared by the adapter and the letter listener, and empty until the request succeeds.
     */
    private List<SelectCityEntity> cityList =  new ArrayList<>();
    private View  back_layout;


    /**
     * Sends an empty parameter map. Results arrive on the main thread and, through
     * bindToLifecycle, are dropped once the fragment's lifecycle ends.
     */
    void getAllCitys(){
        HashMap<String, String> props = new HashMap<>();
        getApp().getHttp().getAllCity(props)
                .compose(SwitchSchedulers.toMainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<SelectCityEntity>, Void>() {
                    @Override
                    public void onHandleSuccess(List<SelectCityEntity> bean) {
                        // Clearing first means a repeat call replaces the list rather than
                        // appending to it.
                        cityList.clear();
                        cityList.addAll(bean);
                        mAdapter.setData(cityList);
                    }
                    @Override
                    public void onHandleAddProSuccess(Void bean) {
                    }
                });
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_select_child_city_fragment,container,false);

        list = (ListView) view.findViewById(R.id.lv_contacts);
        right_letter = (LetterView) view.findViewById(R.id.right_letter);
        dialog = (TextView) view.findViewById(R.id.dialog);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText("选择城市");
        // The side bar shows the touched letter in this overlay TextView.
        right_letter.setTextView(dialog);
        right_letter.setOnTouchingLetterChangedListener(new LetterListViewListener());

        back_layout =view.findViewById(R.id.back_layout);
        // The null check lets a layout without a back row inflate without a back handler.
        if(back_layout != null){
            back_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }

        mAdapter = new SelectCityAdapter(getActivity());

        list.setAdapter(mAdapter);
        // The code argument is not passed on. succ and errMsg reach the activity tagged 1, while
        // the school fragment uses 2.
        mAdapter.setOnResultLintener(new OnResultLintener() {
            @Override
            public void result(String succ, String errMsg, String code) {
                ((SelectChildORGActivity)getActivity()).setValue(1, succ, errMsg);
            }
        });

        // Runs last because the success handler calls mAdapter, which must already exist.
        getAllCitys();
        return view;
    }


    private class LetterListViewListener implements LetterView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String letter) {
            // The loop stops at the first match, so the list jumps to the first city with that initial. No
            // match, including before data arrives, leaves the scroll position alone.
            int position = -1;
            for (int i = 0; i < cityList.size(); i++) {
                if (letter.equals(cityList.get(i).getInitial())) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                list.setSelection(position);
            }
        }
    }

}
