/*
 * Shows a paged notification list and lets the user clear it or run per-message actions. Pull to
 * refresh resets the shared page counter to 1, and load more increments it. Both go through
 * getData, which sends pageNo and pageSize to the server. On page 1 it replaces the adapter's
 * rows, on later pages it adds them, and it rolls the counter back when a later page fails.
 * Clearing and per-message operations call the server and, on success, empty the adapter and start
 * a fresh refresh. Each resume marks the matching chat conversation read and cancels its
 * notification.
 */
package com.galnotra.redcard.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.galnotra.redcard.R;
import com.galnotra.redcard.base.BaseAdapter;
import com.galnotra.redcard.bean.reponse.BaseResponseEntity;
import com.galnotra.redcard.ease_ui.controller.EaseUI;
import com.galnotra.redcard.ease_ui.model.EaseNotifier;
import com.galnotra.redcard.ease_ui.utils.EaseCommonUtils;
import com.galnotra.redcard.entity.MessageEntity;
import com.galnotra.redcard.fragment.children.dialog.ConfirmDialog;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.http.BaseObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.widget.emptyview.SimpleEmptyFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageActivity extends BaseActivity {
    private static final String TAG = MessageActivity.class.getSimpleName();

    /**
     * Assigned by MessageActivity_ViewBinding, which fails if the layout has no list_message view.
     */
    @BindView(R.id.list_message)
    XRecyclerView list_message;
    private List<MessageEntity> messageList;

    /**
     * Shared by the loading listener and getData. It holds the last page requested, not the last
     * page received, until a failure rolls it back.
     */
    int page = 1;

    /**
     * Page size sent as pageSize on every request.
     */
    private int limit = 10;
    private String sort = "default";
    private String order = "asc";

    private MessageListAdapter messageListAdapter;

    int current_tab_radio = -1;
    /**
     * Created on the first clear and reused afterwards.
     */
    private ConfirmDialog clearDialog;

    private ArrayList<MessageEntity> data;


    @Override
    public String getMyTitle() {
        return "通知";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the content view already exists while the
        // base onCreate runs. init then relies on list_message and tv_action being available.
        setContentView(R.layout.activity_message);
        super.onCreate(savedInstanceState);
        init();

    }

    @Override
    protected void onResume() {
        super.onResume();
        CacheData.isShownRedPoint("message_red_point");

        // Looks up the conversation with id "系统通知". The true flag lets the SDK create it if it is
        // absent, so markAllMessagesAsRead always has a conversation to act on.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("系统通知", EaseCommonUtils.getConversationType(1), true);
        conversation.markAllMessagesAsRead();

        final EaseNotifier notifier = EaseUI.getInstance().getNotifier();
        // Cancels the status-bar notification tied to the same conversation id, so opening this
        // screen clears both the unread count and the notice.
        notifier.cancelNotificaton(notifier.getNotificationId("系统通知"));
    }

    private void deleteMessageAll() {

        // An empty parameter map is sent; no message ids are listed.
        Map<String, String> map = new HashMap<>();
        getApp().getHttp().
                messageDel(map).
                compose(SwitchSchedulers.toMainThread()).
                compose(bindToLifecycle()).subscribe(new BaseObserver<BaseResponseEntity>() {
            @Override
            public void onHandleSuccess() {
                // Rows are emptied at once, then refresh() fires onRefresh, which reloads from
                // page 1.
                messageListAdapter.clear();
                list_message.refresh();
            }
        });


    }


    public void onClear(View v) {
        // Built lazily on the first tap. Its OK callback deletes everything, and Cancel does
        // nothing.
        if (clearDialog == null) {
            clearDialog = new ConfirmDialog(this, new ConfirmDialog.OnDialogOnClick() {
                @Override
                public void OnDialogOKClick() {
                    deleteMessageAll();
                }

                @Override
                public void OnDialogCancleClick() {

                }
            });
        }
        clearDialog.show("提示", "是否要清空所有消息?");
    }


    /**
     * Requests one page and feeds it to the adapter. Inside the observer, page means this method's
     * argument, not the field. The page-1 branch therefore follows the page that was actually
     * requested, even if the field has changed since.
     */
    private void getData(int page, final int limit, String sort, String order) {
        // A first-page request also writes 1 back into the field.
        if (page == 1) {
            this.page = page;
        }
        Map<String, String> map = new HashMap<>();
        // Numbers are sent as strings; for example, page 3 with limit 10 gives pageNo "3" and
        // pageSize "10".
        map.put("pageNo", page + "");
        map.put("pageSize", limit + "");
        getApp().getHttp().messageList(map).compose(SwitchSchedulers.toMainThread()).compose(bindToLifecycle()).subscribe(new BaseHttpObserver<List<MessageEntity>, Void>() {

            @Override
            public void onHandleAddProSuccess(Void aVoid) {
            }

            @Override
            public void onHandleSuccess(List<MessageEntity> teEntities) {

                // On the first page, the adapter is emptied before new rows are added and the
                // refresh spinner is stopped. Later pages only stop the load-more footer.
                if (page == 1) {

                    messageListAdapter.clear();
                    // A null or empty first page shows the empty view configured in init.
                    if (null == teEntities || teEntities.size() == 0) {
                        list_message.showEmpty();
                    }
                    list_message.refreshComplete();

                } else {
                    list_message.loadMoreComplete();
                }
                // messageList is replaced by the entries of the page just received, and that list
                // is then handed to the adapter.
                messageList = teEntities;
                messageListAdapter.addAll(messageList);
            }

            @Override
            public void onHandleError(String code, String msg) {
                super.onHandleError(code, msg);
                // Undoes the increment made by onLoadMore so the same page is requested again. For
                // example, a failed page 3 leaves the field at 2, and the next load more asks for
                // 3 again.
                if (page > 1) {
                    MessageActivity.this.page--;
                }
                // Both indicators are stopped because either a refresh or a load more may be the
                // one still waiting.
                list_message.refreshComplete();
                list_message.loadMoreComplete();
            }
        });

    }

    private void init() {
        // tv_action comes from the base activity. Here it becomes a text-only "清空" button that
        // opens the confirmation dialog.
        tv_action.setVisibility(View.VISIBLE);
        tv_action.setText("清空");
        tv_action.setBackground(null);
        tv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClear(v);
            }
        });
        list_message.setLayoutManager(new LinearLayoutManager(this));
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider_onedp_gray);
        list_message.addItemDecoration(new XRecyclerView.DividerItemDecoration(dividerDrawable));
        // This empty view is what showEmpty in getData displays when the first page has no rows.
        list_message.setEmptyViewNeeded(true);
        list_message.changeEmptyView(SimpleEmptyFactory.createEmptyPageWithState(2048, this, list_message, true));
        list_message.setRefreshProgressStyle(3);
        list_message.setLoadingMoreProgressStyle(17);
        list_message.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1.
                page = 1;
                getData(page, limit, sort, order);
            }

            @Override
            public void onLoadMore() {
                // The field is incremented before the request, and onHandleError lowers it again
                // if that request fails.
                page++;
                getData(page, limit, sort, order);
            }
        });
        // The adapter starts with an empty list; nothing loads until refresh() below fires
        // onRefresh.
        messageList = new ArrayList<>();
        messageListAdapter = new MessageListAdapter(this, messageList);
        list_message.setAdapter(messageListAdapter);
        // Starts the first load through the listener set above.
        list_message.refresh();
    }


    /**
     * Sends the given operation string, an action URL with the token appended in onBindViewHolder,
     * to the server. On success the list is cleared and reloaded from page 1.
     */
    private void operationMessage(String op) {
        getApp().getHttp().messageOperation(op)
                .compose(SwitchSchedulers.toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponseEntity>() {
                    @Override
                    public void onHandleSuccess() {
                        messageListAdapter.clear();
                        list_message.refresh();
                    }
                });
    }


    /**
     * Row holder for the first message layout: title, state line, time, icon, content, and a bar
     * with two operation buttons.
     */
    public class ItemOneViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView state;
        TextView time;
        SimpleDraweeView image;
        TextView content;

        Button oneB;
        Button twoB;
        PercentLinearLayout buttonsView;


        ItemOneViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title_item_message_one);
            state = (TextView) view.findViewById(R.id.content_state_item_message_one);
            time = (TextView) view.findViewById(R.id.time_item_message_one);
            image = (SimpleDraweeView) view.findViewById(R.id.image_item_message_one);
            content = (TextView) view.findViewById(R.id.content_item_message_one);
            oneB = (Button) view.findViewById(R.id.operation_one_item_message_button_one);
            twoB = (Button) view.findViewById(R.id.operation_two_item_message_button_one);
            buttonsView = (PercentLinearLayout) view.findViewById(R.id.operation_item_message_buttons);
        }
    }

    /**
     * Holder for the second layout's ids: title, time, icon and content, with no state line or
     * buttons.
     */
    public class ItemTwoViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        SimpleDraweeView image;
        TextView content;

        ItemTwoViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title_item_message_two);
            time = (TextView) view.findViewById(R.id.time_item_message_two);
            image = (SimpleDraweeView) view.findViewById(R.id.image_item_message_two);
            content = (TextView) view.findViewById(R.id.content_item_message_two);

        }
    }

    /**
     * Holder for the third layout's ids: the same views as the first holder, but without operation
     * buttons.
     */
    public class ItemThreeViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView state;
        TextView time;
        SimpleDraweeView image;
        TextView content;

        ItemThreeViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title_item_message_three);
            state = (TextView) view.findViewById(R.id.content_state_item_message_three);
            time = (TextView) view.findViewById(R.id.time_item_message_three);
            image = (SimpleDraweeView) view.findViewById(R.id.image_item_message_three);
            content = (TextView) view.findViewById(R.id.content_item_message_three);

        }
    }

    /**
     * Maps the message type text to an icon resource. Only "位置信息" gets the address icon; "系统消息"
     * and every other value get the message icon. A null type throws NullPointerException because
     * equalsIgnoreCase is called on it.
     */
    public int getMessageType(String type) {
        if (type.equalsIgnoreCase("系统消息")) {
            return R.mipmap.mes;
        } else if (type.equalsIgnoreCase("位置信息")) {
            return R.mipmap.address;
        } else {
            return R.mipmap.mes;
        }
    }

    /**
     * Adapter binding MessageEntity rows. View creation always inflates message_type_one_list_item
     * and always wraps it in ItemOneViewHolder, whatever the view type.
     */
    public class MessageListAdapter extends BaseAdapter<MessageEntity> {

        private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();


        //        创建ViewHolder
        private RecyclerView.ViewHolder getItemViewHoder(View view, int viewType) {

            // viewType is not consulted; every row gets an ItemOneViewHolder.
            return new ItemOneViewHolder(view);

        }

        public MessageListAdapter(Context context, List<MessageEntity> beans) {
            super(context, beans);
        }

        @Override
        protected void onItemClick(int position) {
        }

        // 获取position位置是否被选中
        private boolean isItemChecked(int position) {
            return mSelectedPositions.get(position);
        }

        /**
         * Left empty because binding happens in the onBindViewHolder override below.
         */
        @Override
        protected void onBindDataToView(RecyclerView.ViewHolder holder, MessageEntity bean, int position) {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The holder's class picks the branch. The view type from getItemViewType only reaches
            // onCreateViewHolder.
            if (holder instanceof ItemOneViewHolder) {

                ((ItemOneViewHolder) holder).title.setText(mBeans.get(position).getName());
                ((ItemOneViewHolder) holder).content.setText(mBeans.get(position).getContent().toString());
                // A non-empty title goes into the state line, and an empty one hides it. Both
                // branches set visibility explicitly, so a recycled row never keeps the previous
                // row's state.
                String s = mBeans.get(position).getTitle().toString();
                if (CommonUtils.isEmpty(s)) {
                    ((ItemOneViewHolder) holder).state.setVisibility(View.GONE);
                } else {
                    ((ItemOneViewHolder) holder).state.setText(s);
                    ((ItemOneViewHolder) holder).state.setVisibility(View.VISIBLE);
                }
                // createTime is read as milliseconds since the epoch. With the pattern "MM月dd日
                // EEEE", a time on March 5 shows as "03月05日" followed by the full weekday name,
                // using the default locale and time zone.
                long l = mBeans.get(position).getCreateTime();
                Date d = new Date(l);
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 EEEE");
                ((ItemOneViewHolder) holder).time.setText(sdf.format(d));
                ((ItemOneViewHolder) holder).image.setBackgroundResource(getMessageType(mBeans.get(position).getType()));
                List<MessageEntity.Opertions> temp = mBeans.get(position).getOpertions();
                // Buttons are hidden when there are no operations. The second button is shown only
                // when a second operation exists.
                if (temp == null || temp.size() == 0) {
                    ((ItemOneViewHolder) holder).buttonsView.setVisibility(View.GONE);
                } else {
                    ((ItemOneViewHolder) holder).buttonsView.setVisibility(View.VISIBLE);

                    // Each action gets the cached token appended as a query string; for example,
                    // action "A" with token "T" becomes "A?token=T". The URLs are final locals, so
                    // each click listener captures this row's values.
                    String token = CacheData.getData("token");
                    final String url1 = temp.get(0).getAction() + "?token=" + token;
                    // url2 is null when there is only one operation. The second button is then
                    // hidden, but its listener is still replaced, so a recycled row does not keep
                    // an old URL.
                    final String url2 = temp.size() > 1 ? temp.get(1).getAction() + "?token=" + token : null;
                    ((ItemOneViewHolder) holder).twoB.setVisibility(temp.size() > 1 ? View.VISIBLE : View.GONE);
                    ((ItemOneViewHolder) holder).oneB.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            operationMessage(url1);
                        }
                    });
                    ((ItemOneViewHolder) holder).twoB.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            operationMessage(url2);
                        }
                    });
                }


            } else if (holder instanceof ItemThreeViewHolder) {
                ((ItemThreeViewHolder) holder).title.setText(mBeans.get(position).getTitle());
                ((ItemThreeViewHolder) holder).content.setText(mBeans.get(position).getContent());
                ((ItemThreeViewHolder) holder).state.setText(mBeans.get(position).getStatus());
                long l = Long.valueOf(mBeans.get(position).getCreateTime());

                Date d = new Date(l);
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 EEEE");
                ((ItemOneViewHolder) holder).time.setText(sdf.format(d));
                ((ItemThreeViewHolder) holder).image.setBackgroundResource(R.mipmap.mes);
            } else if (holder instanceof ItemTwoViewHolder) {
                ((ItemTwoViewHolder) holder).title.setText(mBeans.get(position).getTitle());
                ((ItemTwoViewHolder) holder).content.setText(mBeans.get(position).getContent());
                long l = Long.valueOf(mBeans.get(position).getCreateTime());

                Date d = new Date(l);
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 EEEE");
                ((ItemOneViewHolder) holder).time.setText(sdf.format(d));
                ((ItemTwoViewHolder) holder).image.setBackgroundResource(R.mipmap.address);

            }


        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflates against the parent without attaching to it, so the row receives the
            // parent's layout params.
            View view = LayoutInflater.from(mContext).inflate(getItemLayoutID(viewType), parent, false);

            return getItemViewHoder(view, viewType);
        }

        @Override
        public int getItemCount() {
            // The row count is the size of the adapter's bean list.
            return mBeans.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The type field is parsed as a decimal integer; for example, "2" gives view type 2. A
            // non-numeric value throws NumberFormatException.
            return Integer.parseInt(mBeans.get(position).getType());
        }

        @Override
        public int getItemLayoutID(int viewType) {
            // Every view type uses this same layout.
            return R.layout.message_type_one_list_item;

        }
    }
}
