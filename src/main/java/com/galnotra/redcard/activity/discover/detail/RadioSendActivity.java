/*
 * Lets the user pick entries from a program list passed in the launching intent and push the
 * chosen ones in one request. init parses the intent's JSON into programList, shows the count and
 * hands the same list to the inner adapter, which keeps per-position check state in a
 * SparseBooleanArray. Row clicks, checkbox clicks and the select-all button all change that state
 * and then call changeStyle, which restyles both buttons from the current selection. onSend reads
 * the checked entries from the adapter, turns each into a request map, sends them over HTTP and
 * closes the screen on success.
 */
package com.galnotra.redcard.activity.discover.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.base.BaseAdapter;
import com.galnotra.redcard.bean.discover.ProgramEntity;
import com.galnotra.redcard.bean.reponse.BaseResponseEntity;
import com.galnotra.redcard.http.BaseObserver;
import com.galnotra.redcard.message.divider.DividerItemDecoration;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.widget.gson.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ptra.hacc.cc.ptr.PullToRefreshNeoRecyclerView;

import com.google.gson.reflect.TypeToken;

/**
 * The two buttons are wired to onClick by the generated binding class, which also fills the four
 * bound fields.
 */
public class RadioSendActivity extends BaseActivity {
    @BindView(R.id.list_send_radio)
    PullToRefreshNeoRecyclerView list_send_radio;
    @BindView(R.id.count_send_radio)
    TextView count_send_radio;
    @BindView(R.id.button_send_radio)
    Button button_send_radio;
    @BindView(R.id.button_select_all_radio)
    Button button_select_all_radio;

    private ArrayList<HashMap<String, Object>> data;

    private RadioSendListAdapter radioSendListAdapter;

    private int limit = 10;
    private String sort = "default";
    private String order = "asc";
    int page = 1;
    int current_tab_radio = -1;
    /**
     * Reassigned from the adapter on each send; holds the entries checked at that moment, in list
     * order.
     */
    private List<ProgramEntity> selectItemList = new ArrayList<>();//被选中的节目列表
    /**
     * Starts empty so the count and the adapter still work when the intent carries no list.
     */
    private List<ProgramEntity> programList = new ArrayList<>();

    /**
     * Flipped by the select-all button and also set by item clicks to whether any entry is
     * checked, so after checking one row the next select-all press clears every row instead of
     * checking the rest.
     */
    boolean isAllSelect = false;//当前是否全部选中

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_send_radio);
        super.onCreate(savedInstanceState);
        // init reads the bound view fields, so it runs only after the layout is set and
        // super.onCreate has returned.
        init();
    }

    /**
     * Replaces programList with the JSON array from the "programList" extra; with a missing or
     * empty extra the initial empty list is kept.
     */
    private void getData() {
        Intent intent = getIntent();
        String responseStr = intent.getStringExtra("programList");
        if (!TextUtils.isEmpty(responseStr)) {
            programList = JsonUtils.fromJson(responseStr, new TypeToken<List<ProgramEntity>>() {
            });
        }
    }

    /**
     * 初始化相关信息
     **/
    private void init() {
        list_send_radio.setLayoutManager(new LinearLayoutManager(this));
        Drawable mDivider = ContextCompat.getDrawable(getBaseContext(), R.drawable.divider_onedp_gray);
        list_send_radio.getRefreshableView().addItemDecoration(
                new DividerItemDecoration(mDivider));
        getData();
        // The count reflects the list as parsed, e.g. 12 entries show 共12集.
        count_send_radio.setText("共" + programList.size() + "集");
        // The adapter gets the same list instance that programList refers to, so positions in its
        // check state index into this list.
        radioSendListAdapter = new RadioSendListAdapter(RadioSendActivity.this, programList);
        list_send_radio.setAdapter(radioSendListAdapter);

    }

    /**
     * Both buttons share one handler, dispatched by view id.
     */
    @OnClick({R.id.button_send_radio, R.id.button_select_all_radio})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_send_radio:
                onSend();
                break;
            case R.id.button_select_all_radio:
                onSelectAll();
                break;
        }
    }

    //批量推送
    public void onSend() {
        // The selection is read fresh from the adapter here rather than being kept in sync on each
        // click.
        selectItemList = radioSendListAdapter.getSelectedItem();
        if (selectItemList.size() == 0) {
            showErrorToast("请选择要推送的歌曲！");
        } else {
            HashMap<String, Object> params = new HashMap<>();
            // cid comes from the cached current kid info; its serialNumber entry must be present
            // or toString throws.
            params.put("cid", CacheData.getCurrentKidInfoCollection().get("serialNumber").toString());
            List<Map<String, Object>> list = new ArrayList<>();
            // Each checked entry becomes one map; its id is sent both as id and as programId, and
            // the file path is turned into a full URL by CommonUtils.getMusicUrl.
            for (int i = 0; i < selectItemList.size(); i++) {
                Map<String, Object> song = new HashMap<>();
                song.put("id", selectItemList.get(i).getId());
                String url = CommonUtils.getMusicUrl(selectItemList.get(i).getFilePath());
                song.put("url", url);
                song.put("group", "0");
                song.put("type", selectItemList.get(i).getFileExt());
                song.put("name", selectItemList.get(i).getName());
                song.put("albumId", selectItemList.get(i).getAbumId());
                song.put("albumTitle", selectItemList.get(i).getAlbumTitle());
                song.put("programId", selectItemList.get(i).getId());
                song.put("programType", "2");
                // tips is left out both when it is null and when it holds the literal text "null".
                if(null != selectItemList.get(i).getTips() && !selectItemList.get(i).getTips().equals("null")){
                    song.put("tips", selectItemList.get(i).getTips());
                }
                list.add(song);
            }
            params.put("reqFiles", list);

            // The progress dialog shown here is dismissed in every callback below, on success and
            // on both failure paths.
            progressLoading("开始批量推送");

            // Results are switched to the main thread so the callbacks can touch views and finish
            // the activity.
            getApp().getHttp().downNewFile(params)
                    .compose(SwitchSchedulers.toMainThread())
                    .subscribe(new BaseObserver<BaseResponseEntity>() {

                        @Override
                        public void onHandleSuccess() {
                            progressDismis();
                            showErrorToast("操作成功");
                            // Success closes the screen; on failure it stays open with the
                            // selection intact.
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            progressDismis();
                        }

                        @Override
                        public void onHandleError(String code, String msg) {
                            super.onHandleError(code, msg);
                            progressDismis();
                        }
                    });
        }
    }

    //全选
    public void onSelectAll() {
        // Toggles the flag and applies it to every row, e.g. from false it checks all rows, from
        // true it clears them.
        isAllSelect = !isAllSelect;
        radioSendListAdapter.setSelectedAll(isAllSelect);
        changeStyle();
    }

    /**
     * Styles depend only on whether at least one row is checked, not on whether all are: any
     * selection shows the 取消 label and the blue styles on both buttons, none shows 全选 and the
     * white styles.
     */
    public void changeStyle() {
        if (radioSendListAdapter.getSelectedItem().size() != 0) {
            button_select_all_radio.setText("取消");
            button_select_all_radio.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.font_color_basic_on));
            button_select_all_radio.setBackgroundResource(R.drawable.blue_corner_boder_style_five);
            button_send_radio.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.push_text));
            button_send_radio.setBackgroundResource(R.drawable.blue_corner_boder_style_five);
        } else {
            button_select_all_radio.setText("全选");
            button_select_all_radio.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black_333));
            button_select_all_radio.setBackgroundResource(R.drawable.white_corner_boder_style_five);
            button_send_radio.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black_333));
            button_send_radio.setBackgroundResource(R.drawable.white_corner_boder_style_five);
        }
    }

    @Override
    public String getMyTitle() {
        return "批量推送";
    }

    @Override
    public void onBack(View view) {
        finish();
    }


    public class RadioSendListAdapter extends BaseAdapter<ProgramEntity> {
        /**
         * Keyed by adapter position; positions never written read as false.
         */
        private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();//保存checkbox选中状态

        public RadioSendListAdapter(Context context, List<ProgramEntity> mBeans) {
            super(context, mBeans);
        }

        @Override
        public int getItemLayoutID(int viewType) {
            return R.layout.radio_send_list_item;
        }

        private boolean isItemChecked(int position) {
            return mSelectedPositions.get(position);
        }

        private void setItemChecked(int position, boolean isChecked) {
            mSelectedPositions.put(position, isChecked);
        }

        /**
         * Walks positions 0 to size-1 so the result keeps list order; e.g. checks at 0 and 2 of
         * three rows give entries 0 and 2.
         */
        public ArrayList<ProgramEntity> getSelectedItem() {
            ArrayList<ProgramEntity> selectedItem = new ArrayList<>();
            for (int i = 0; i < mBeans.size(); ++i) {
                if (isItemChecked(i)) {
                    selectedItem.add(mBeans.get(i));
                }
            }
            return selectedItem;
        }

        @Override
        protected void onBindDataToView(RecyclerView.ViewHolder viewHolder, ProgramEntity bean, int position) {
            if (viewHolder instanceof ItemViewHolder) {
                ((ItemViewHolder) viewHolder).title.setText(mBeans.get(position).getName());
                String clickTimes = mBeans.get(position).getClickTimes();
                // A play count that is empty or the text "null" shows as 0次; otherwise the count
                // gets the 次 suffix, e.g. "15" becomes 15次.
                String clickTimesStr = (clickTimes.equalsIgnoreCase("null") || CommonUtils.isEmpty(clickTimes)) ? "0次" : clickTimes + "次";
                ((ItemViewHolder) viewHolder).count.setText(clickTimesStr);
                // The time length is turned into text and, when non-empty, parsed as an int and
                // formatted by CommonUtils.convertTime; otherwise the content text is shown
                // instead.
                String content = mBeans.get(position).getTimeLength() + "";
                if (!CommonUtils.isEmpty(content)) {
                    int time = Integer.parseInt(content);
                    ((ItemViewHolder) viewHolder).time.setText(CommonUtils.convertTime(time));
                } else {
                    ((ItemViewHolder) viewHolder).time.setText(mBeans.get(position).getContent());
                }
                ((ItemViewHolder) viewHolder).image.setImageURI(Uri.parse(CommonUtils.getImageUrl(mBeans.get(position).getIcon())));
                ((ItemViewHolder) viewHolder).select.setChecked(isItemChecked(position));
                ((ItemViewHolder) viewHolder).select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isItemChecked(position)) {
                            setItemChecked(position, false);
                        } else {
                            setItemChecked(position, true);
                        }
                        // Setting isAllSelect to whether any row is checked keeps the select-all
                        // toggle in step with changeStyle's 取消 label.
                        if (radioSendListAdapter.getSelectedItem().size() != 0) {
                            isAllSelect = true;
                        } else {
                            isAllSelect = false;
                        }
                        changeStyle();
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(getItemLayoutID(viewType), viewGroup, false);
            return new ItemViewHolder(view);
        }

        /**
         * Same toggle as the checkbox listener, without touching the checkbox view; the overload
         * below also syncs the checkbox.
         */
        @Override
        protected void onItemClick(int position) {
            if (isItemChecked(position)) {
                setItemChecked(position, false);
            } else {
                setItemChecked(position, true);
            }
            if (radioSendListAdapter.getSelectedItem().size() != 0) {
                isAllSelect = true;
            } else {
                isAllSelect = false;
            }
            changeStyle();
        }

        /**
         * Called from ItemViewHolder's row click; toggles the position, restyles the buttons, then
         * sets the row's checkbox directly since the row is not rebound.
         */
        protected void onItemClick(int position, View view) {
            if (isItemChecked(position)) {
                setItemChecked(position, false);
            } else {
                setItemChecked(position, true);
            }
            if (radioSendListAdapter.getSelectedItem().size() != 0) {
                isAllSelect = true;
            } else {
                isAllSelect = false;
            }
            changeStyle();
            ((CheckBox) view.findViewById(R.id.check_item_send_radio)).setChecked(isItemChecked(position));
        }

        /**
         * Writes the same value at every position, then rebinds all rows so their checkboxes pick
         * up the change.
         */
        public void setSelectedAll(boolean isAllSelect) {
            for (int i = 0; i < mBeans.size(); i++) {
                mSelectedPositions.put(i, isAllSelect);
            }
            notifyDataSetChanged();
        }

        /**
         * Looks up the row's views once per holder so binding only sets values.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            TextView count;
            TextView time;
            SimpleDraweeView image;
            CheckBox select;
            View itemView;

            ItemViewHolder(View itemView) {
                super(itemView);

                title = (TextView) itemView.findViewById(R.id.title_item_send_radio);
                count = (TextView) itemView.findViewById(R.id.count_item_send_radio);
                time = (TextView) itemView.findViewById(R.id.time_item_send_radio);
                image = (SimpleDraweeView) itemView.findViewById(R.id.image_item_send_radio);
                select = (CheckBox) itemView.findViewById(R.id.check_item_send_radio);

                this.itemView = itemView;
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position comes from the item view's tag, which must hold an Integer;
                        // the cast fails otherwise.
                        onItemClick((int) view.getTag(), view);
                    }
                });
            }

        }
    }

}
