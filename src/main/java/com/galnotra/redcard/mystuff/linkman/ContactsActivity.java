/*
 * Shows the current kid's contact list in an XRecyclerView whose adapter shares the mData list.
 * Each refresh resets pageNo to 1 and calls requestData. The response first fills mData with the
 * contacts, then appends the family parent list, and hands the list to the adapter. Admins (role
 * "1") also see two add entries: a manual add screen, or a phone-contacts picker that opens only
 * once both contact permissions are granted. Both screens are started with request code 1001, and
 * a RESULT_OK return triggers a refresh. Deleting through the adapter's delete listener or the
 * bottom sheet calls delContacter, and on success the list is refreshed.
 */
package com.galnotra.redcard.mystuff.linkman;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.http.BaseHttpLoadingObserver;
import com.galnotra.redcard.mystuff.linkman.adapter.ContactMultiTypeAdapter;
import com.galnotra.redcard.mystuff.linkman.entity.FamilyContactor;
import com.galnotra.redcard.mystuff.linkman.entity.FamilyContactsEntity;
import com.galnotra.redcard.runtimepermissions.PermissionsManager;
import com.galnotra.redcard.runtimepermissions.PermissionsResultAction;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rv_list_cotact)
    XRecyclerView recyclerView;
    /**
     * This is the same list instance the adapter was built with. Responses clear and refill it in
     * place rather than replacing it.
     */
    List<FamilyContactor> mData = new ArrayList<>();
    private ContactMultiTypeAdapter multiTypeAdapter;
    /**
     * Holds what the last response returned, contacts plus parents. goNext sends it as JSON to the
     * picker screen.
     */
    List<FamilyContactor> dataFromNet = new ArrayList<>();
    /**
     * Only onRefresh sets this, always to 1, and onLoadMore never changes it, so every request
     * asks for the first page.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private int deletePosition = -1;
    @BindView(R.id.rl_manual_layout)
    RelativeLayout rl_manual_layout;  //手动添加联系人
    @BindView(R.id.rl_contacts_layout)
    RelativeLayout rl_contacts_layout; //通讯录添加联系人
    @BindView(R.id.ll_add_contact_layout)
    LinearLayout ll_add_contact_layout;

    /**
     * Both permissions are requested together, and verifyPermissions needs every one of them
     * granted.
     */
    private static String[] PERMISSIONS = {Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS};

    private static final int REQUEST_READ_CONTACTS = 1;
    private boolean isAdmin = false; //角色为1时是管理员
    /**
     * Read from the cached kid info in initViews and sent as cid when listing. Deletion builds its
     * cid through CommonUtils.convertCid instead.
     */
    private String kidCid;


    @Override
    public String getMyTitle() {
        return "红卡通讯录";
    }

    private void goNext() {
        // Started with 1001, the same code as the manual add screen, so onActivityResult refreshes
        // after either one.
        Intent intent = new Intent(this, SelectContactsActivity.class);
        Gson jsonSerializer = new Gson();
        String json = jsonSerializer.toJson(dataFromNet);
        intent.putExtra("KEY_PARAM_HAS_SELECT_COCTACT", json);
        startActivityForResult(intent, 1001);
    }


    /**
     * Builds a data-less item with view type 2. It is appended only when the first page fails to
     * load.
     */
    private FamilyContactor genFooterFakeData() {
        FamilyContactor familyContactor = new FamilyContactor();
        familyContactor.setViewTpe(2);
        return familyContactor;
    }

    private FamilyContactor genFakeData(String title) {
        FamilyContactor familyContactor = new FamilyContactor();
        familyContactor.setName(title);
        familyContactor.setViewTpe(1);
        return familyContactor;
    }

    /**
     * The contact to delete is identified by the cid plus its phone. On success the list is
     * reloaded rather than the row being removed locally.
     */
    private void deleteContacts(FamilyContactor familyContactor) {

        HashMap<String, String> map2 = new HashMap<>();
        map2.put("cid", CommonUtils.convertCid());
        map2.put("phone", familyContactor.getPhone());
        getApp().getHttp().delContacter(map2)
                .compose(SwitchSchedulers.toMainThread()).compose(bindToLifecycle())
                .subscribe(new BaseHttpLoadingObserver<HashMap<String, Object>, Void>() {
                    @Override
                    public void onError(Throwable e) {
                        // Failures are left to the base observer, and the list stays as it was.
                        super.onError(e);

                    }


                    @Override
                    public void onHandleSuccess(HashMap<String, Object> map) {
                        // Triggers the loading listener's onRefresh, which reloads from page 1.
                        recyclerView.refresh();
                    }

                    @Override
                    public void onHandleAddProSuccess(Void aVoid) {

                    }
                });
    }

    private void requestData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("cid", kidCid);
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        getApp().getHttp().listContacter(map)
                .compose(SwitchSchedulers.toMainThread()).compose(bindToLifecycle())
                .subscribe(new BaseHttpLoadingObserver<List<FamilyContactor>, FamilyContactsEntity>() {
                    // On a first-page failure, mData is cleared, the refresh spinner stops and
                    // only the footer item is shown. On a later page, just the load-more state
                    // ends.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (pageNo == 1) {
                            mData.clear();
                        }
                        if (pageNo == 1) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }

                        if (pageNo == 1) {
                            mData.add(genFooterFakeData());
                            multiTypeAdapter.addNewData(mData);
                        }
                    }

                    @Override
                    public void onHandleAddProSuccess(FamilyContactsEntity familyContactsEntity) {
                        // Runs after onHandleSuccess, which cleared the lists and added the contacts.
                        if (pageNo == 1) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                        // Parents are flagged as family and appended after the contacts in both
                        // lists. For example, 3 contacts and 2 parents leave mData and dataFromNet
                        // with 5 entries each, parents last.
                        if (familyContactsEntity.getParentList().size() > 0) {
                            List<FamilyContactor> parentList = familyContactsEntity.getParentList();
                            for (FamilyContactor f : parentList) {
                                f.setFamily(true);
                            }
                            dataFromNet.addAll(parentList);
                            mData.addAll(parentList);
                        }
                        Logger.e("ConstactsActivity","debug for no item before refresh");
                        // mData is the adapter's own list, so this call passes the refilled list
                        // back to it.
                        multiTypeAdapter.addNewData(mData);
                    }

                    @Override
                    public void onHandleSuccess(List<FamilyContactor> familyContactors) {
                        // mData is cleared only for page 1, but dataFromNet is cleared on every
                        // response, so it never accumulates across pages.
                        if (pageNo == 1) {
                            mData.clear();
                        }
                        dataFromNet.clear();
                        // A null or empty contact list leaves mData empty on page 1; the parents
                        // are still added afterwards.
                        if (familyContactors != null && familyContactors.size() > 0) {
                            dataFromNet.addAll(familyContactors);
                            mData.addAll(familyContactors);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contacts);
        super.onCreate(savedInstanceState);
        initViews();
    }


    public void initViews() {
        // imbBack is not bound in this class. Its click goes to onClick below, which finishes the
        // screen.
        imbBack.setOnClickListener(this);
        multiTypeAdapter = new ContactMultiTypeAdapter(this, mData);
        recyclerView.setAdapter(multiTypeAdapter);
        recyclerView.setRefreshProgressStyle(3);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                Logger.e("ConstactsActivity","debug for no item before request");
                requestData();
            }

            @Override
            public void onLoadMore() {
                // Ends the load-more state at once without requesting another page.
                recyclerView.loadMoreComplete();
            }
        });
        rl_manual_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContactsActivity.this, AddDiverLinkmanActivity.class);
                startActivityForResult(intent, 1001);
            }
        });
        rl_contacts_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectContactsWrapper();
            }
        });
        multiTypeAdapter.setOnDelListener(new ContactMultiTypeAdapter.OnDelListener() {
            @Override
            public void onDel(int position) {
                deletePosition = position;
                // The position indexes mData, the same list the adapter displays.
                FamilyContactor familyContactor = mData.get(position);
                deleteContacts(familyContactor);

            }
        });
        multiTypeAdapter.setItemOperationListener(new ContactMultiTypeAdapter.OnItemOperationListener() {
            @Override
            public void onResult(FamilyContactor familyContactorx, int position) {
                // Opens a bottom sheet whose only action shown here deletes the tapped contact.
                showBottomDialog(familyContactorx);
            }
        });

        HashMap<String, Object> currentKidInfoCollection = CacheData.getCurrentKidInfoCollection();
        // Without cached kid info, kidCid stays null and the user is treated as not being an
        // admin, but the list is still requested.
        if (currentKidInfoCollection != null) {
            kidCid = currentKidInfoCollection.get("serialNumber").toString();
            String administrator = currentKidInfoCollection.get("role").toString();
            // Only role "1" shows the add entries and puts the adapter in admin mode.
            if (!TextUtils.isEmpty(administrator) && administrator.equals("1")) {
                ll_add_contact_layout.setVisibility(View.VISIBLE);
                isAdmin = true;
            }
        }
        multiTypeAdapter.setAdmin(isAdmin);
        // Starts the first load through onRefresh, after kidCid and admin mode are set.
        recyclerView.refresh();
    }

    private void showBottomDialog(FamilyContactor familyContactor) {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(ContactsActivity.this);
        View parent = getLayoutInflater().inflate(R.layout.contact_dialog_setting_bottom_sheet, null);
        // 关联布局文件
        mBottomSheetDialog.setContentView(parent);
        TextView mTv_action3 = (TextView) parent.findViewById(R.id.tv_action3);
        mTv_action3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the delete request starts.
                mBottomSheetDialog.dismiss();
                deleteContacts(familyContactor);// 删除
            }
        });
        mBottomSheetDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_back:
                finish();
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only results for REQUEST_READ_CONTACTS are handled here; any other code goes to the base
        // class.
        if (requestCode == REQUEST_READ_CONTACTS) {
            if (verifyPermissions(grantResults)) {
                goNext();
            } else {
                Toast.makeText(ContactsActivity.this, "未授予读取通讯录的权限", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * For example, results [GRANTED, DENIED] return false. An empty array, as when the request is
     * interrupted, also returns false.
     */
    public boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if (grantResults.length < 1) {
            return false;
        }
        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both contact permissions are requested under REQUEST_READ_CONTACTS, so the answer comes back
     * to onRequestPermissionsResult, which opens the picker only if all are granted.
     */
    private void requestReadContactsPermissions() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_READ_CONTACTS);
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_READ_CONTACTS);
        }
    }

    private void selectContactsWrapper() {
        // The picker opens directly only when read and write contact access are both already
        // granted; otherwise permission is requested first.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED
                ) {
            goNext();
        } else {
            requestReadContactsPermissions();
        }

    }

    private void requestPermissions(String[] permissions, final PermissionsResultAction callback) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, permissions, callback);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens use 1001, so a successful return from either one reloads the list.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            recyclerView.refresh();
        }
    }
}
