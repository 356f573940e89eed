/*
 * Hosts an expandable, sectioned list of programs and turns taps on it into actions. Callers fill
 * it through addSection, addItem and the other delegating methods, which forward to the adapter
 * helper created in initViewsAndEvents, so they need the view to exist first; loadWhenReady defers
 * a load until then. A row tap records a play operation on the server and posts a bus event that
 * redirects to the playing screen. A push tap remembers the program and opens a device picker
 * dialog. On confirmation the program is sent to the chosen devices, then marked as pushing and
 * the list is redrawn.
 */
package com.galnotra.redcard.activity.discover.topic;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.discover.push.SelectChildrenPushFragment;
import com.galnotra.redcard.activity.discover.topic.expandableadapter.ItemClickListener;
import com.galnotra.redcard.activity.discover.topic.expandableadapter.Section;
import com.galnotra.redcard.activity.discover.topic.expandableadapter.SectionExpandableGridAdapterHelper;
import com.galnotra.redcard.bean.discover.ProgramEntity;
import com.galnotra.redcard.bean.reponse.BaseResponseEntity;
import com.galnotra.redcard.bean.discover.DeviceInfo;
import com.galnotra.redcard.fragment.BaseLazyFragment;
import com.galnotra.redcard.http.BaseObserver;
import com.galnotra.redcard.rxUtils.RxBus;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

public class ProgramListFragment extends BaseLazyFragment implements SelectChildrenPushFragment.SelectChildrenPushFragmentListener, ItemClickListener {

    /**
     * Null until initViewsAndEvents runs; each public list method dereferences it.
     */
    SectionExpandableGridAdapterHelper sectionExpandableGridAdapterHelper;
    private RecyclerView recyclerView;
    /**
     * The program whose push button was tapped last; onConfirm sends this one, so it must be set
     * before the picker dialog is shown.
     */
    private ProgramEntity pushProgramEntity;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.station_fragment_list_progrom;

    }

    public void addSection(Section section, List<ProgramEntity> items) {
        sectionExpandableGridAdapterHelper.addSection(section, items);
    }

    public void notifyDataSetChanged() {
        sectionExpandableGridAdapterHelper.notifyDataSetChanged();
    }

    public List<ProgramEntity> getAllItemsBySection(String sectionid) {
       return sectionExpandableGridAdapterHelper.getAllItemsBySection(sectionid);
    }

    public List<ProgramEntity> getAllItems() {
        return sectionExpandableGridAdapterHelper.getAllItems();
    }


    public void addItem(String sectionid, ProgramEntity programEntity) {
        sectionExpandableGridAdapterHelper.addItem(sectionid,programEntity);
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list_radio);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The fragment registers itself as the listener, so row and push taps from the providers
        // come back to the methods below.
        sectionExpandableGridAdapterHelper = new SectionExpandableGridAdapterHelper(getContext(), recyclerView, this, 1);
        // Runs a load that arrived before the view existed, once, now that the helper can accept
        // sections.
        if (pendingLoad != null) {
            pendingLoad.run();
            pendingLoad = null;
        }
    }

    private Runnable pendingLoad;

    /**
     * The topic can arrive before the pager has created this page: the load then runs once the
     * view exists. Returns whether the page can be filled now.
     */
    public boolean loadWhenReady(Runnable load) {
        pendingLoad = sectionExpandableGridAdapterHelper == null ? load : null;
        return pendingLoad == null;
    }

    /**
     * Called by the device picker with the chosen devices; it does nothing unless a program was
     * picked through onPushClicked.
     */
    @Override
    public void onConfirm(List<DeviceInfo> list) {
       showToast("开始发送" );
        if (pushProgramEntity!=null) {
            StringBuffer sb = new StringBuffer();
            for (DeviceInfo a : list) {
                sb.append(a.getId()).append(",");
            }
            String ids = sb.toString();
            // Drops the trailing comma: for device ids 7 and 9 the buffer is "7,9,", the last
            // comma is at index 3, and the result is "7,9".
            String idsString = ids.subSequence(0, sb.lastIndexOf(",")).toString();

            // The request carries the device ids under "cid" and a one-element "reqFiles" list
            // describing the program, its album, its playable URL and its tips serialized as JSON
            // when present.
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("cid", idsString);
            Map<String, Object> contentMap = new HashMap<String, Object>();
            contentMap.put("id", pushProgramEntity.getId());
            contentMap.put("albumId", pushProgramEntity.getAbumId());
            contentMap.put("name", pushProgramEntity.getName());
            contentMap.put("albumId", pushProgramEntity.getAbumId());
            contentMap.put("albumTitle", pushProgramEntity.getAlbumTitle());
            contentMap.put("url", CommonUtils.getMusicUrl(pushProgramEntity.getFilePath()));
            contentMap.put("group", "0");
            contentMap.put("type", "mp3");
            contentMap.put("programId", pushProgramEntity.getId());
            contentMap.put("programType", pushProgramEntity.getSourceType());
            if (pushProgramEntity.getTips() != null) {
                contentMap.put("tips", new Gson().toJson(pushProgramEntity.getTips()));
            }
            List<Map<String, Object>> listMap = new ArrayList<>();
            listMap.add(contentMap);
            hashMap.put("reqFiles", listMap);

            getApp().getHttp().downNewFile(hashMap).compose(SwitchSchedulers.toMainThread())
                    .subscribe(new BaseObserver<BaseResponseEntity>() {
                        @Override
                        public void onHandleError(String code, String msg) {
                            super.onHandleError(code, msg);
                        }

                        // On success the program is marked "1", which the row provider shows as a
                        // push in progress, and the list is redrawn.
                        @Override
                        public void onHandleSuccess() {
                            ProgramListFragment.this.showToast("操作成功");
                            pushProgramEntity.setPush("1");
                            sectionExpandableGridAdapterHelper.notifyDataSetChanged();
                        }
                    });
        }
    }

    @Override
    public void itemClicked(Section section) {
        showToast(section.getName());
    }

    /**
     * Playing an item and tapping it take the same path: the play is recorded, then a redirect
     * event carrying the program id is posted on the bus.
     */
    @Override
    public void playingAItem(ProgramEntity item) {

        commitData(item.getId());
        TinyBusEvent bus = new TinyBusEvent("extra_key_redirect_to_playing_act");
        bus.setId(item.getId());
        RxBus.getDefault().post(bus);

    }

    @Override
    public void itemClicked(ProgramEntity item) {
        commitData(item.getId());
        TinyBusEvent bus = new TinyBusEvent("extra_key_redirect_to_playing_act");
        bus.setId(item.getId());
        RxBus.getDefault().post(bus);
    }

    /**
     * Stores the program for onConfirm and writes its album id into a static field of
     * SpecialTopicActivity before the picker dialog is shown with this fragment as its listener.
     */
    @Override
    public void onPushClicked(ProgramEntity item) {
        pushProgramEntity=item;
        SpecialTopicActivity.SECTION_ID=item.getAbumId();
        SelectChildrenPushFragment fragment = new SelectChildrenPushFragment();
        fragment.setSelectChildrenPushFragmentListener(this);
        fragment.show(getSupportFragmentManager(), SelectChildrenPushFragment.class.getSimpleName());

    }

    public void removeAll() {
        sectionExpandableGridAdapterHelper.removeAll();
    }

    /**
     * Reports a program operation of type "1" for the given id. Both the response and any error
     * are ignored, and the request is tied to the fragment lifecycle through bindToLifecycle.
     */
    private void commitData(String programId) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("programId", programId);
        hashMap.put("type", "1");
        getApp().getHttp().programOperation(hashMap)
                .compose(SwitchSchedulers.toMainThread())
                .compose(bindToLifecycle())
                .subscribe(response -> { }, throwable -> { });

    }

}
