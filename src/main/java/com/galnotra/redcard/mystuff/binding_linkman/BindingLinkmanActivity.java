/*
 * Shows the family members bound to the current child's card: the signed-in user goes in a header,
 * everyone else in a paged XRecyclerView. getLinkmanList fetches one page by the cached child's
 * serialNumber and appends it to contactsList. initAdmininfo then splits that list by phone number
 * into the header entry and dataList, which the adapter displays. Both the adapter's delete
 * callback and the bottom sheet's confirmed delete call relieveBinding, and a successful unbind
 * reloads from page one. pageNo, isFirst and the two lists are shared between the paging callbacks
 * and the HTTP responses.
 */
package com.galnotra.redcard.mystuff.binding_linkman;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.android.percent.support.PercentRelativeLayout;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.bean.reponse.BaseResponseEntity;
import com.galnotra.redcard.fragment.children.fragment.ConfirmDialogFragment;
import com.galnotra.redcard.http.BaseHttpLoadingObserver;
import com.galnotra.redcard.http.BaseObserver;
import com.galnotra.redcard.index.baby_info_v4.setting_info.SettingBabyRelationActivity;
import com.galnotra.redcard.mystuff.binding_linkman.adapter.BindingFamilyLinkmanListAdapter;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.CommonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Function: 绑定成员列表
 * 当前用户的信息显示在顶部，其他家庭成员显示在列表中。
 */


public class BindingLinkmanActivity extends BaseActivity {


    @BindView(R.id.admin_icon)
    CircleImageView admin_icon;
    @BindView(R.id.admin_ralation)
    TextView admin_ralation;
    @BindView(R.id.tv_admin)
    TextView tv_admin;
    @BindView(R.id.admin_phone)
    TextView admin_phone;
    @BindView(R.id.member_list)
    XRecyclerView member_list;
    @BindView(R.id.iv_right_arrow)
    ImageView iv_right_arrow;
    @BindView(R.id.admin_layout)
    PercentRelativeLayout admin_layout;


    /**
     * Receives dataList through setdata, so the positions it reports to its listeners index
     * dataList, not contactsList.
     */
    BindingFamilyLinkmanListAdapter mAdapter;
    /**
     * Cached map for the selected child; the code reads its "role" and "serialNumber" entries, and
     * getLinkmanList reloads it before each request.
     */
    HashMap<String,Object> kidInfo;
    /**
     * Every row returned since the last page-1 response, including the signed-in user; it is
     * cleared only when a page-1 answer arrives.
     */
    List<BindingContactsEntity> contactsList=new ArrayList<BindingContactsEntity>();
    /**
     * contactsList without the rows whose phone matches CacheData.getPhone(); initAdmininfo
     * rebuilds it in full on every non-empty page.
     */
    List<BindingContactsEntity> dataList=new ArrayList<BindingContactsEntity>();
    /**
     * The row shown in the header; it is set only when a phone match is found, so otherwise it
     * keeps its earlier value.
     */
    BindingContactsEntity currentContacEntity;
    /**
     * 1-based page to request. onLoadMore advances it before the request and onError steps it
     * back, so after a failed page 3 the next load-more asks for page 3 again.
     */
    private int pageNo=1;
    private int pageSize=10;

    /**
     * Only the response to the initial request dismisses the progress indicator; refresh,
     * load-more and unbind set this to false first, so their responses skip that step.
     */
    private boolean isFirst=true;//第一次加载数据

    @Override
    public String getMyTitle() {
        return "家庭成员";
    }


    void initView() {
        member_list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BindingFamilyLinkmanListAdapter(this);
        member_list.setAdapter(mAdapter);
        kidInfo= CacheData.getCurrentKidInfoCollection();
        // Admin status comes from the cached child's role: only the string "1" counts, and the
        // adapter is told before any rows arrive.
        mAdapter.setCurrentUserIsAdmin(kidInfo.get("role").equals("1"));
        // The adapter reports a position in dataList, which is resolved here to the entity to
        // unbind.
        mAdapter.setDaletaLinstener(new BindingFamilyLinkmanListAdapter.OnDaledaLinstener() {
            @Override
            public void onDaledaLinstener(int position) {
                //解除绑定
                relieveBinding(dataList.get(position));
            }
        });
        mAdapter.setOnItemOperationListener(new BindingFamilyLinkmanListAdapter.OnItemOperationListener() {
            @Override
            public void onResult(BindingContactsEntity entity, int position) {
                showBottomDialog(entity);
            }
        });
        // Tapping the header opens SettingBabyRelationActivity for this child's serialNumber with
        // type 3; onResume reloads the list on return.
        admin_layout.setOnClickListener(v->{
            Intent intent = new Intent();
            intent.putExtra("CID", kidInfo.get("serialNumber").toString());
            intent.putExtra("type", 3);
            intent.setClass(BindingLinkmanActivity.this, SettingBabyRelationActivity.class);
            startActivity(intent);

        });
        //获取绑定成员列表
        member_list.setLayoutManager(new LinearLayoutManager(this));
        member_list.setRefreshProgressStyle(3);
        member_list.setLoadingMoreProgressStyle(17);
        // Pull-to-refresh restarts at page 1 and load-more asks for the next page; both clear
        // isFirst so their responses leave the progress indicator alone.
        member_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo=1;
                isFirst=false;

                getLinkmanList();
            }
            @Override
            public void onLoadMore() {
                pageNo++;
                isFirst=false;
                getLinkmanList();
            }
        });

        // Initial request, sent with pageNo 1 and isFirst still true.
        getLinkmanList();
    }

    /**
     获取绑定成员列表
     */
    private void getLinkmanList() {

        // The child map is read again so the request uses whatever child is cached at call time.
        kidInfo = CacheData.getCurrentKidInfoCollection();
        HashMap<String, String> params = new HashMap<>();
        params.put("cid", kidInfo.get("serialNumber").toString());
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        getApp().getHttp()
                .listParent(params)
                .compose(SwitchSchedulers.toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseHttpLoadingObserver<List<BindingContactsEntity>, Void>() {
                    @Override
                    public void onHandleAddProSuccess(Void entity) {

                    }

                    @Override
                    public void onHandleSuccess(List<BindingContactsEntity> entity) {
                        // Only the first response after the activity starts closes the progress
                        // dialog; the flag is then cleared.
                        if(isFirst){
                            progressDismis();
                            isFirst=false;
                        }
                        // A page-1 answer replaces the list, so both lists are cleared before
                        // appending; later pages only end the load-more animation.
                        if(pageNo==1){
                            contactsList.clear();
                            dataList.clear();
                            member_list.refreshComplete();
                        }else {
                            member_list.loadMoreComplete();
                        }

                        // An empty page appends nothing and skips initAdmininfo, so the adapter
                        // keeps the data it was last given.
                        if(entity.size()>0){
                            contactsList.addAll(entity);

                            initAdmininfo();

                        }
                    }
                    // On failure the same progress and animation endings run; for pages after the
                    // first, pageNo is stepped back so that page is not skipped.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(isFirst){
                            progressDismis();
                            isFirst=false;
                        }

                        if(pageNo==1){
                            member_list.refreshComplete();
                        }else {
                            pageNo--;
                            member_list.loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * Splits contactsList: rows whose phone equals the logged-in phone fill the header, and all
     * others go to dataList. For rows [A(own phone, role "1"), B, C] the header shows A's avatar,
     * "relation(自己)", phone and the admin badge, and the adapter gets [B, C]. If several rows
     * match, the last one ends up in the header.
     */
    private void initAdmininfo() {
        if(contactsList.size()>0){
            dataList.clear();
            String phone=CacheData.getPhone();
            for (int i = 0; i <contactsList.size() ; i++) {
                if(contactsList.get(i).getPhone().equals(phone)){
                    Glide.with(this)
                            .load(Uri.parse(CommonUtils.getImageUrl(contactsList.get(i).getAvatar())))
                            .placeholder(R.mipmap.default_icon)
                            .into(admin_icon);
                    currentContacEntity=contactsList.get(i);
                    admin_ralation.setText(contactsList.get(i).getRelation()+"(自己)");
                    admin_phone.setText(contactsList.get(i).getPhone());
                    // The admin badge is made visible only here, for a header row whose role is
                    // "1".
                    if(contactsList.get(i).getRole().equals("1")){
                        tv_admin.setVisibility(View.VISIBLE);
                    }
                }else{
                    dataList.add(contactsList.get(i));
                }
            }
        }
        mAdapter.setdata(dataList);
    }

    /**
     解除绑定
     */
    private void relieveBinding(BindingContactsEntity entity) {
        // The unbind request sends the entity's serialNumber and the member's phone.
        HashMap<String, String> params = new HashMap<>();
        params.put("serialNumber", entity.getSerialNumber());
        params.put("phoneNumber", entity.getPhone());
        getApp().getHttp()
                .unBindDevice(params)
                .compose(SwitchSchedulers.toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponseEntity>(this, true, false) {
                    @Override
                    public void onHandleSuccess() {
                        showToast("解除成功!");
                        // Cleared so the reload's response skips the first-load progress
                        // dismissal; member_list.refresh() goes through the refresh listener
                        // above, which resets pageNo to 1 and refetches.
                        isFirst=false;
                        //更新成员列表。
                        member_list.refresh();
                    }
                });
    }

    /**
     * Bottom sheet with three actions for one member: tv_action1 starts the admin-transfer
     * confirmation, tv_action2 the delete confirmation, and tv_action3 only closes. Each handler
     * dismisses the sheet before acting.
     */
    private void showBottomDialog(BindingContactsEntity item) {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.contact_dialog_operator_bottom_sheet, null);
        mBottomSheetDialog.setContentView(view);

        TextView tv_action1 = (TextView) view.findViewById(R.id.tv_action1);
        TextView tv_action2 = (TextView) view.findViewById(R.id.tv_action2);
        TextView tv_action3 = (TextView) view.findViewById(R.id.tv_action3);

        tv_action1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                changeAdminPermission(item);



            }
        });
        tv_action2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
               delContact(item);
            }
        });
        tv_action3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog.show();
    }

    /**
     * Deleting asks first; relieveBinding runs only when the user confirms, so cancelling leaves
     * the binding untouched.
     */
    private void delContact(BindingContactsEntity item) {
        String title="删除家庭成员会同时解除与孩子红卡的绑定，是否要删除？";
            ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance(title, "取消", "删除", new ConfirmDialogFragment.ConfirmListener() {
                @Override
                public void onConfirm(boolean isConfirmed) {
                    if (isConfirmed) relieveBinding(item);
                }
            });
            confirmDialogFragment.show(getSupportFragmentManager(), ConfirmDialogFragment.class.getSimpleName());
        }

    /**
     * Shows a confirmation titled for transferring admin rights, reached from the first
     * bottom-sheet action.
     */
    private void changeAdminPermission(BindingContactsEntity item) {
        String title="确定要转移管理员权限吗？";
        ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance(title, new ConfirmDialogFragment.ConfirmListener() {
            @Override
            public void onConfirm(boolean isConfirmed) {
            }
        });
        confirmDialogFragment.show(getSupportFragmentManager(), ConfirmDialogFragment.class.getSimpleName());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and initView afterwards uses the @BindView
        // fields, which must be bound by then.
        setContentView(R.layout.activity_binding_linkman);
        super.onCreate(savedInstanceState);



        initView();
    }

    /**
     * Reloads page 1 whenever the screen returns to the front, for example after
     * SettingBabyRelationActivity closes. Since onResume also follows onCreate, the first start
     * sends this request as well as the one from initView; each page-1 answer clears the lists
     * before filling them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // member_list is null before the views are bound or after unbind, and then nothing is
        // fetched.
        if(member_list!=null) {
            pageNo=1;
            getLinkmanList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
