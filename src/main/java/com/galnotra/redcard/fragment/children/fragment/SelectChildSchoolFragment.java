/*
 * Lists the schools of one city, fetched by the cityId argument, with an alphabet side bar for
 * jumping, and reports the tapped school to the hosting activity. onCreateView inflates the view,
 * wires the adapter and the side bar, then requests the schools. A successful response replaces
 * cityList, which the adapter and the letter listener both read despite its name. Selections go to
 * SelectChildORGActivity.setValue tagged 2, so the fragment needs arguments and must be hosted by
 * that activity.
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
import com.galnotra.redcard.fragment.children.adapter.SelectSchoolAdapter;
import com.galnotra.redcard.fragment.children.bean.SelectSchoolEntity;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.OnResultLintener;
import com.galnotra.redcard.view.LetterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectChildSchoolFragment extends BaseFragment implements View.OnClickListener{
    private TextView dialog;
    private LetterView right_letter;
    private ListView list;
    private SelectSchoolAdapter mAdapter;
    /**
     * Holds schools, not cities. It stays empty until the request succeeds, and stays empty for
     * good when no cityId is given.
     */
    private List<SelectSchoolEntity> cityList =  new ArrayList<>();
    private View  back_layout;


    @Override
    public void onClick(View view) {
        // Only the view with id back is handled, and it calls the activity's own back() rather
        // than onBackPressed.
        switch (view.getId()) {
            case R.id.back:
                ((SelectChildORGActivity)getActivity()).back();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_select_child_school_fragment,container,false);
        list = (ListView) view.findViewById(R.id.lv_contacts);
        right_letter = (LetterView) view.findViewById(R.id.right_letter);
        dialog = (TextView) view.findViewById(R.id.dialog);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText("选择学校");
        // The side bar shows the touched letter in this overlay TextView.
        right_letter.setTextView(dialog);
        right_letter.setOnTouchingLetterChangedListener(new LetterListViewListener());

        mAdapter = new SelectSchoolAdapter(getActivity());

        list.setAdapter(mAdapter);
        // Tag 2 marks a school choice for the activity, and the code argument is dropped.
        mAdapter.setOnResultLintener(new OnResultLintener() {
            @Override
            public void result(String succ, String errMsg, String code) {
                ((SelectChildORGActivity)getActivity()).setValue(2, succ, errMsg);
            }
        });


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
        // getArguments() must not be null here or this line throws. A missing cityId skips the
        // request and leaves the list empty.
        String cityId = getArguments().getString("cityId");
        if(cityId != null){
            HashMap<String, String> props = new HashMap<>();
            props.put("cityId", cityId);
            // Results arrive on the main thread and are dropped once the fragment's lifecycle
            // ends.
            getApp().getHttp().getSchoolByCity(props)
                    .compose(SwitchSchedulers.toMainThread())
                    .compose(this.bindToLifecycle())
                    .subscribe(new BaseHttpObserver<List<SelectSchoolEntity>, Void>() {
                        @Override
                        public void onHandleSuccess(List<SelectSchoolEntity> bean) {

                            // Clearing first replaces any earlier result instead of appending to
                            // it.
                            cityList.clear();
                            cityList.addAll(bean);
                            mAdapter.setData(cityList);
                        }
                        @Override
                        public void onHandleAddProSuccess(Void bean) {
                        }
                    });
        }
        return view;
    }


    private class LetterListViewListener implements LetterView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String letter) {
            // Ends on the first school with that initial. No match leaves the scroll position
            // alone.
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
