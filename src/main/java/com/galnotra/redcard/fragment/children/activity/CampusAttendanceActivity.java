/*
 * Lists a child's recent attendance records page by page in an XRecyclerView, one timeline row per
 * day with that day's entries nested inside. Pull-to-refresh resets pageNo to 1 and load-more
 * advances it; both call getAttends. getAttends requests that page for the current device cid and,
 * on success, either replaces or extends attendList. The adapter holds the same list object as the
 * activity, so each change is followed by setData to trigger notifyDataSetChanged. Each row
 * formats its date relative to today and the current year.
 */
package com.galnotra.redcard.fragment.children.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.util.DateUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.fragment.children.bean.AttendentEntity;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.widget.emptyview.SimpleEmptyFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 校园考勤
 */
public class CampusAttendanceActivity extends BaseActivity {

    private XRecyclerView campus_attendance_list;

    private CampusAttendanceAdapter mAdapter;

    /**
     * Shared with the adapter by reference; cleared and extended in place as pages arrive.
     */
    private ArrayList<AttendentEntity> attendList = new ArrayList<>();

    /**
     * 1-based page index sent as pageNo; pageSize records are requested per page.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    private List<String> attendDate = new ArrayList<>();

    @Override
    public String getMyTitle() {
        return "考勤";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_campus_attendance);
        super.onCreate(savedInstanceState);

        initViews();

    }


    private void initViews() {

        campus_attendance_list = (XRecyclerView) findViewById(R.id.campus_attendance_list);



        campus_attendance_list.setLayoutManager(new LinearLayoutManager(this));
        campus_attendance_list.setHasFixedSize(true); //设置固定大小

        // onRefresh restarts from page 1; onLoadMore moves to the next page before fetching, and
        // onHandleError moves it back if that fetch fails.
        campus_attendance_list.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                pageNo = 1;
                getAttends();
            }

            @Override
            public void onLoadMore() {
                pageNo += 1;
                getAttends();
            }
        });

        campus_attendance_list.setRefreshProgressStyle(3);  //刷新显示的动画
        campus_attendance_list.setLoadingMoreProgressStyle(17);  //加载更多显示的动画

        campus_attendance_list.setEmptyViewNeeded(true);
        campus_attendance_list.changeEmptyView(SimpleEmptyFactory.createEmptyPageWithState(256, this, campus_attendance_list,true));

        mAdapter = new CampusAttendanceAdapter(this);
        campus_attendance_list.setAdapter(mAdapter);
        // Handing over the list here ties the adapter to the same object that getAttends later
        // fills; refresh() then begins the first load through onRefresh.
        mAdapter.setData(attendList);
        campus_attendance_list.refresh();

    }


    /**
     * 获取近期考勤数据
     */
    private void getAttends() {

        CacheData.getCurrentKidInfoCollection();
        // All parameters are strings: the cid from CommonUtils.convertCid plus the current page
        // number and size.
        HashMap<String, String> paramsMap = new HashMap<>();
        //设备编号
        paramsMap.put("cid", CommonUtils.convertCid());
        paramsMap.put("pageNo", pageNo + "");
        paramsMap.put("pageSize", pageSize + "");


        getApp().getHttp().getAttends(paramsMap)
                .compose(SwitchSchedulers.<ArrayList<AttendentEntity>>toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseHttpObserver<ArrayList<AttendentEntity>, Void>() {
                    @Override
                    public void onHandleSuccess(ArrayList<AttendentEntity> data) {
                        //数据拼接
                        if (pageNo == 1) {
                            // A first-page response replaces earlier data and ends the
                            // pull-to-refresh animation; later pages are appended below.
                            attendList.clear();
                            attendDate.clear();
                            campus_attendance_list.refreshComplete();
                        }

                        // A non-empty page is appended. An empty page 1 shows the empty view, and
                        // an empty later page marks the list as having no more data.
                        if (data != null && data.size() != 0) {
                            attendList.addAll(data);
                            mAdapter.setData(attendList);
                            campus_attendance_list.loadMoreComplete();
                        } else {
                            if (pageNo == 1) {
                                mAdapter.setData(attendList);
                                campus_attendance_list.showEmpty();
                            } else {
                                mAdapter.setData(attendList);
                                campus_attendance_list.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    public void onHandleAddProSuccess(Void data) {

                    }

                    @Override
                    public void onHandleError(String code, String msg) {
                        super.onHandleError(code, msg);
                        // Undo the increment made by onLoadMore so the next load-more asks for the
                        // same page again; a failure on page 3 leaves pageNo at 2 and the retry
                        // requests 3. Page 1 is never decremented.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        // Both spinners are stopped because the failed call may have come from
                        // either a refresh or a load-more.
                        campus_attendance_list.refreshComplete();
                        campus_attendance_list.loadMoreComplete();
                    }
                });
    }

    /*********************************************** adapter ************************************************/

    /**
     * 考勤adapter
     */
    public class CampusAttendanceAdapter extends RecyclerView.Adapter<CampusAttendanceAdapter.CampusAttendance> {

        /**
         * Same ArrayList as the activity's attendList once setData is called; null until then.
         */
        private ArrayList<AttendentEntity> attendList;
        private Context mContext;

        public CampusAttendanceAdapter(Context context) {

            mContext = context;
        }

        @Override
        public int getItemCount() {
            // Guards against layout passes that occur before setData.
            return attendList != null ? attendList.size() : 0;
        }

        @Override
        public void onBindViewHolder(final CampusAttendance holder, int position) {


            final AttendentEntity attendentEntity = attendList.get(position);
            // Only the row at position 0 gets the red dot and hides the connector above it; every
            // later row shows a gray dot and a visible gray line.
            if (position != 0) {
                holder.node_img.setImageResource(R.mipmap.dot_gray);
                holder.high_line.setVisibility(View.VISIBLE);
                holder.high_line.setBackgroundColor(Color.parseColor("#d8d8d8"));
            } else {
                holder.node_img.setImageResource(R.mipmap.dot_red);
                holder.high_line.setVisibility(View.INVISIBLE);
                holder.high_line.setBackgroundColor(Color.parseColor("#fa5042"));
            }

            // The text before 日 is kept and parsed with the pattern yyyy年MM月dd, so YYYY年MM月DD日
            // plus any trailing text becomes YYYY年MM月DD. If parsing fails, time stays 0, which is
            // earlier than the start of this year and so takes the last branch.
            String fullDate = attendentEntity.getDate();
            String date = fullDate.substring(0, fullDate.indexOf("日"));
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd");

            long time = 0;
            try {
                time = format.parse(date).getTime();

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Moved to January 1 of the current year; compared with time to tell whether the
            // record falls in this year.
            Calendar instance = Calendar.getInstance();
            instance.set(instance.get(Calendar.YEAR), 0, 1);

            //判断今天
            // A date parses to its midnight, which for today is the start time itself.
            if (DateUtils.getTodayStartAndEndTime().getStartTime() <= time && DateUtils.getTodayStartAndEndTime().getEndTime() > time) {

                holder.date_month.setText("");
                holder.date_month.setVisibility(View.GONE);

                holder.date_day.setText("今天");
            }
            //判断今年
            else if (instance.getTimeInMillis() < time) {
                // This year: the month label is the text after 年 through 月 (MM月) and the day label
                // is what follows 月 (DD).
                holder.date_month.setVisibility(View.VISIBLE);
                holder.date_month.setText(date.substring(date.indexOf("年") + 1, date.indexOf("月") + 1));
                holder.date_day.setText(date.substring(date.indexOf("月") + 1, date.length()));
            }
            //不是今年 不是今天
            else {
                // Earlier years: the month label keeps the year, giving YYYY年MM月, and the day
                // label is still DD.
                holder.date_month.setVisibility(View.VISIBLE);
                holder.date_month.setText(date.substring(0, date.indexOf("月") + 1));
                holder.date_day.setText(date.substring(date.indexOf("月") + 1, date.length()));
            }


            //数据填充
            holder.info.removeAllViews();
            // info was emptied just above because a recycled holder still carries the previous
            // day's sub-rows. One item_attend_sub view is then added per AttendListBean with its
            // time and status text.
            List<AttendentEntity.AttendListBean> attendListBeans = attendentEntity.getAttendList();
            for (AttendentEntity.AttendListBean attendListBean : attendListBeans) {
                //添加子view
                View itemView = getLayoutInflater().inflate(R.layout.item_attend_sub, holder.info, false);
                //拿子view 控件赋值
                TextView time_detail = (TextView) itemView.findViewById(R.id.time);
                TextView content_detail = (TextView) itemView.findViewById(R.id.content);
                time_detail.setText(attendListBean.getTime());
                String statusStr = attendListBean.getStatusStr();
                content_detail.setText(statusStr);

                holder.info.addView(itemView);
            }

            // The last row is stretched to MATCH_PARENT so the timeline reaches the bottom. Other
            // rows get back the height recorded at holder creation, since a recycled holder may
            // have been stretched as an earlier last row.
            if (position == attendList.size() - 1) {
                ViewGroup.LayoutParams layoutParams = holder.root.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            } else {
                holder.root.getLayoutParams().height = holder.rootHeight;
            }


        }

        @Override
        public CampusAttendance onCreateViewHolder(ViewGroup parent, int viewType) {

            return new CampusAttendance(
                    LayoutInflater.from(mContext).inflate(R.layout.campus_attendance_item, parent, false));
        }


        /**
         * Stores the reference, not a copy, and redraws every row.
         */
        public void setData(ArrayList<AttendentEntity> list) {
            this.attendList = list;
            notifyDataSetChanged();
        }


        class CampusAttendance extends RecyclerView.ViewHolder {

            View root;
            TextView date_month;
            TextView date_day;
            ImageView node_img;
            View high_line;
            View low_line;
            LinearLayout info;
            /**
             * Layout height of root as inflated, kept so onBindViewHolder can undo the last-row
             * stretch.
             */
            int rootHeight;

            public CampusAttendance(View itemView) {
                super(itemView);

                root = itemView.findViewById(R.id.root);
                rootHeight = root.getLayoutParams().height;
                date_month = (TextView) itemView.findViewById(R.id.date_month);
                date_day = (TextView) itemView.findViewById(R.id.date_day);
                node_img = (ImageView) itemView.findViewById(R.id.node_img);
                high_line = itemView.findViewById(R.id.high_line);
                low_line = itemView.findViewById(R.id.low_line);
                info = (LinearLayout) itemView.findViewById(R.id.info);


            }
        }


    }
}
