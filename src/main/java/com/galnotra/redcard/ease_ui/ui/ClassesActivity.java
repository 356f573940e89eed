/*
 * Lists the classes returned by the organisation service and opens a member screen for the tapped
 * class. The list is reloaded from the network in onResume, on a pull-to-refresh and on a local
 * "action_group_changed" broadcast while this screen is on top. A pull-to-refresh goes through a
 * worker thread and the main-thread handler. Each fetch runs on the IO scheduler and delivers to
 * the main thread, where the shared adapter's contents are replaced. The row label and the class
 * name passed to the next screen are both cut from the full org path by the same school-name rule.
 */
package com.galnotra.redcard.ease_ui.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galnotra.redcard.App;
import com.galnotra.redcard.R;
import com.galnotra.redcard.bean.OrgInfo;
import com.galnotra.redcard.bean.reponse.CustomResponseEntity;
import com.galnotra.redcard.ease_ui.utils.EaseCommonUtils;
import com.galnotra.redcard.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public  class ClassesActivity extends EaseBaseActivity {

    /**
     * Static handle to the live screen. It is set in onCreate and cleared in onDestroy, so it is
     * null whenever no instance is alive.
     */
    public static ClassesActivity instance;
    private ListView classListView;
     private TextView class_type_name;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Backing list handed to the adapter in onCreate; refresh later points this field at the
     * response data.
     */
    protected List<OrgInfo> classlist = new ArrayList<>();
    private ClassAdapter classAdapter;
    private InputMethodManager inputMethodManager;
    private BroadcastReceiver broadcastReceiver;
    public static final String TAG = "DyGroupsActivity";


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_fragment_classes);
        instance = this;
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        class_type_name= (TextView) findViewById(R.id.class_type_name);
        class_type_name.setText("班级通讯录");
        classListView = (ListView) findViewById(R.id.list);
        // The resource id 1 is never used to build rows, because getView inflates em_row_group
        // itself.
        classAdapter = new ClassAdapter(this,1,classlist);
        classListView.setAdapter(classAdapter);


        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Each pull starts a thread that only posts message 0. The handler then runs on
                // the main thread, stops the spinner and calls refresh, so the network call itself
                // is started from the main thread.
                new Thread() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(0);
                    }
                }.start();
            }
        });

        classListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> av, View view, int position, long id) {
                    // Tapping a row passes the org code, the school name and the derived class
                    // name to ClassesContactActivity.
                    Intent intent = new Intent(ClassesActivity.this,ClassesContactActivity.class);
                    String schoolName = classAdapter.getItem(position).getSchoolName();
                    String organAllName = classAdapter.getItem(position).getOrganAllName();
                    String orgCode = classAdapter.getItem(position).getOrgCode();
                    // the class name is the part of the full org path after the school name
                    int indexOf = organAllName.indexOf(schoolName);
                    // Example: with path "District/School A/Grade 3/Class 2" and school "School
                    // A", the substring is "School A/Grade 3/Class 2". Slashes become spaces, and
                    // removing the school name leaves " Grade 3 Class 2" with a leading space. If
                    // the school name is not in the path, indexOf returns -1 and substring throws
                    // StringIndexOutOfBoundsException.
                    String className = organAllName.substring(indexOf,organAllName.length()).replace("/"," ").replace(schoolName,"");
                    intent.putExtra("orgCode",orgCode);
                    intent.putExtra("className",className);
                    intent.putExtra("schoolName",schoolName);
                    // Started for result with code 0, but onActivityResult only defers to super.
                    // The list is reloaded instead by onResume when this screen comes back.
                    startActivityForResult(intent,0);
            }
        });
        classListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the soft keyboard when the list is touched while some view has focus and
                // the window's soft input mode is not the hidden state.
                if (ClassesActivity.this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        && ClassesActivity.this.getCurrentFocus() != null) {

                    inputMethodManager.hideSoftInputFromWindow(ClassesActivity.this.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Returning false leaves the touch to the ListView, so scrolling and item clicks
                // still work.
                return false;
            }
        });
        // Registered once per creation and paired with the unregister in onDestroy.
        registerGroupChangeReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        if (broadcastReceiver != null) {
            // Unregisters from the same LocalBroadcastManager used in registerGroupChangeReceiver.
            // Clearing the field keeps a later call from unregistering twice.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there, where touching views is allowed. Any message stops the refresh spinner; only what ==
     * 0 triggers a reload.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            swipeRefreshLayout.setRefreshing(false);
            switch (msg.what) {
                case 0:
                    refresh();
                    break;
            }
        }
    };
    @Override
    public void onResume() {
        // Reloads on every resume, including the first one after onCreate and each return from a
        // class detail screen.
        refresh();
        super.onResume();
    }

    private void refresh() {

        // The children-org request is sent with an empty parameter map.
        HashMap<String, String> map = new HashMap<>();
        ((App) Utils.getContext()).getHttp().getChildrenOrg(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CustomResponseEntity<List<OrgInfo>, Void>>() {
                        public void onComplete() {

                        }

                        public void onError(Throwable arg0) {

                        }

                        public void onNext( CustomResponseEntity<List<OrgInfo>, Void>
                                                    group) {
                            // Replaces the field with the response list, then refills the existing
                            // adapter with clear() and addAll(), so the ListView shows exactly the
                            // new classes. The null branch builds an adapter if none exists yet.
                            classlist = group.getData();
                            if (classAdapter == null) {
                                classAdapter = new ClassAdapter(ClassesActivity.this,
                                        1, classlist);
                            } else {
                                classAdapter.clear();
                                classAdapter.addAll(classlist);
                            }
                            classListView.setAdapter(classAdapter);
                            classAdapter.notifyDataSetChanged();

                        }

                        public void onSubscribe(Disposable d) {
                        }
                    });

    }





    public void back(View view) {
        finish();
    }

    /**
     * Row adapter that shows only the class name derived from each OrgInfo.
     */
    class ClassAdapter extends ArrayAdapter<OrgInfo> {

        private LayoutInflater inflater;

        public ClassAdapter(Context context, int res, List<OrgInfo> groups) {
            super(context, res, groups);
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            // The first position reports view type 0 and all others type 1, but getView inflates
            // the same layout for every type.
            return position == 0 ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses convertView when one is given and inflates em_row_group only for new rows.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.em_row_group, parent,
                        false);
            }



            String schoolName = getItem(position).getSchoolName();
            String organAllName = getItem(position).getOrganAllName();
            int indexOf = organAllName.indexOf(schoolName);
            // Same school-name cut as the click handler, so the label shown matches the className
            // extra sent on tap.
            String className = organAllName.substring(indexOf,organAllName.length()).replace("/"," ").replace(schoolName,"");

            TextView name = (TextView)convertView.findViewById(R.id.name);
            name.setText(className);

            return convertView;
        }

    };

    /**
     * Listens through the local broadcast manager for "action_group_changed".
     */
    void registerGroupChangeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_group_changed");
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if(action.equals("action_group_changed")){
                    // Reloads only when EaseCommonUtils reports this class as the top activity;
                    // otherwise the next onResume does the reload.
                    if(EaseCommonUtils.getTopActivity(ClassesActivity.this).equals(ClassesActivity.class.getName())){
                        refresh();
                    }
                }
            }
        };

        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
    }
}
