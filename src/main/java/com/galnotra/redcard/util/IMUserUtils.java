/*
 * Pulls user, group and organization records from the app's HTTP API through RxJava and writes
 * them into greenDAO tables, then reads those tables back for lookups. The fetches return nothing
 * to the caller, except feachUserInfoFromServeToBase and searchMember, which report to an
 * EMValueCallBack on the main thread. feachOneGroupFromServeToBase also queries the Hyphenate
 * group and feeds its owner, admins and members into feachFromServeToBase, so refreshing one group
 * stores its people too. The list helpers filter EMGroup lists by matching their IDs against
 * stored GroupInfo rows of a given type or category.
 */
package com.galnotra.redcard.util;

import android.text.TextUtils;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.galnotra.redcard.App;
import com.galnotra.redcard.R;
import com.galnotra.redcard.bean.GroupInfo;
import com.galnotra.redcard.bean.OrgInfo;
import com.galnotra.redcard.bean.UserInfo;
import com.galnotra.redcard.bean.reponse.CustomResponseEntity;
import com.galnotra.redcard.dao.greendao.GroupInfoDao;
import com.galnotra.redcard.dao.greendao.UserInfoDao;
import com.galnotra.redcard.ease_chat.DemoHelper;
import com.galnotra.redcard.ease_ui.domain.EaseUser;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 基本用户信息获取
 */
public class IMUserUtils {


    /**
     * 获取联系人 信息
     */
    public static void feachFromServeToBase(List<String> l) {
        // The whole list is sent under one "userNames" key, so a single request covers all the
        // names.
        HashMap<String, List<String>> params = new HashMap<>();
        params.put("userNames", l);
        // Subscription and delivery both use Schedulers.io(), so the DAO write in onNext runs there,
        // not on the main thread as in the lookups below.
        getContext().getHttp().getIMuserExtra(params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<CustomResponseEntity<List<UserInfo>, Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CustomResponseEntity<List<UserInfo>, Void> listCustomResponseEntity) {
                        if (listCustomResponseEntity.isSucceed()) {
                            List<UserInfo> userInfoList = listCustomResponseEntity.getData();
                            // Runs as one transaction; rows with the same key are replaced, and
                            // other rows stay. On a failed response nothing is written.
                            getContext().getDaoSession().getUserInfoDao().insertOrReplaceInTx(userInfoList);
                            Logger.e("EaseRefreshFromServer", "更新成功");
                        } else {
                            Logger.e("EaseRefreshFromServer", "更新失败：" + listCustomResponseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("EaseRefreshFromServer", "更新失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Logger.e("EaseRefreshFromServer", "更新完成：");
                    }
                });
    }

    /**
     * 获取群组 信息
     */
    public static void feachGroupFromServeToBase(List<String> groupIds) {
        HashMap<String, List<String>> params = new HashMap<>();
        params.put("groupIds", groupIds);
        // Request body key is "groupIds"; the caller's list is sent as given.
        getContext().getHttp().getGroupExtra(params)
                .compose(SwitchSchedulers.toIoThread())
                .subscribe(new Observer<CustomResponseEntity<List<GroupInfo>, Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CustomResponseEntity<List<GroupInfo>, Void> groupInfoCustomResponseEntity) {
                        if (groupInfoCustomResponseEntity.isSucceed()) {
                            List<GroupInfo> groupInfoList = groupInfoCustomResponseEntity.getData();
                            // Only type-1 groups get a local photo. Category 4 gets the family
                            // image, and categories 1 and 2 get the class image. For example, a
                            // type-1 group with category 3, or a type-2 group with category 4,
                            // keeps the photo from the server.
                            for (int i = 0; i < groupInfoList.size(); i++) {
                                GroupInfo groupInfo = groupInfoList.get(i);
                                if (groupInfo.getType() == 1) {
                                    if (groupInfo.getCategoryCode() == 4) {
                                        groupInfo.setPhoto(CommonUtils.getResImage(R.drawable.family_photo));

                                    }
                                    if (groupInfo.getCategoryCode() == 1 || groupInfo.getCategoryCode() == 2) {
                                        groupInfo.setPhoto(CommonUtils.getResImage(R.drawable.class_photo));
                                    }
                                }
                            }
                            // Stores every returned group, not just the type-1 ones the loop
                            // touched, in one transaction.
                            getContext().getDaoSession().getGroupInfoDao().insertOrReplaceInTx(groupInfoList);
                            Logger.e("EaseRefreshFromServer", "更新成功");
                        } else {
                            Logger.e("EaseRefreshFromServer", "更新失败：" + groupInfoCustomResponseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("EaseRefreshFromServer", "更新失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Logger.e("EaseRefreshFromServer", "更新完成：");
                    }
                });
    }

    /**
     * 获取单个群组、群成员及组织 信息
     */
    public static void feachOneGroupFromServeToBase(String groupId) {
        // Wraps the single ID in a list because getGroupExtra takes the same groupIds body as the
        // batch fetch.
        HashMap<String, List<String>> params = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add(groupId);
        params.put("groupIds", list);
        getContext().getHttp().getGroupExtra(params)
                .compose(SwitchSchedulers.toIoThread())
                .subscribe(new Observer<CustomResponseEntity<List<GroupInfo>, Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CustomResponseEntity<List<GroupInfo>, Void> groupInfoCustomResponseEntity) {
                        // Same photo assignment and storage as feachGroupFromServeToBase, applied
                        // to the one-element result.
                        if (groupInfoCustomResponseEntity.isSucceed()) {
                            List<GroupInfo> groupInfoList = groupInfoCustomResponseEntity.getData();
                            for (int i = 0; i < groupInfoList.size(); i++) {
                                GroupInfo groupInfo = groupInfoList.get(i);
                                if (groupInfo.getType() == 1) {
                                    if (groupInfo.getCategoryCode() == 4) {
                                        groupInfo.setPhoto(CommonUtils.getResImage(R.drawable.family_photo));

                                    }
                                    if (groupInfo.getCategoryCode() == 1 || groupInfo.getCategoryCode() == 2) {
                                        groupInfo.setPhoto(CommonUtils.getResImage(R.drawable.class_photo));
                                    }
                                }
                            }
                            getContext().getDaoSession().getGroupInfoDao().insertOrReplaceInTx(groupInfoList);
                            Logger.e("EaseRefreshFromServer", "更新成功");
                        } else {
                            Logger.e("EaseRefreshFromServer", "更新失败：" + groupInfoCustomResponseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("EaseRefreshFromServer", "更新失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Logger.e("EaseRefreshFromServer", "更新完成：");
                    }
                });
        // getGroupFromServer is a blocking network call, so it runs on its own thread. It starts
        // right away and doesn't wait for the group request above, so the two may finish in either
        // order.
        new Thread() {
            @Override
            public void run() {
                try {
                    List<String> list = new ArrayList<>();
                    //根据群组ID从服务器获取群组基本信息
                    EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(groupId, true);
                    list.add(group.getOwner());
                    List<String> members = group.getAdminList();
                    list.addAll(members);
                    List<String> members2 = group.getMembers();
                    list.addAll(members2);
                    // Owner, admins and members are merged into one list in that order; an ID that
                    // appears in more than one role is sent more than once.
                    feachFromServeToBase(list);
                } catch (Exception e) {
                    // Any failure in the group query or the member fetch is only printed, so no
                    // member data is stored for that run.
                    e.printStackTrace();
                }


            }
        }.start();


        // Sent with an empty body and not tied to groupId. Unlike feachOrgContactFromServeToBase,
        // the table isn't cleared first, so rows the server no longer returns stay.
        HashMap<String, String> orgParams = new HashMap<>();
        getContext().getHttp().getChildrenOrg(orgParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<OrgInfo>, Void>() {
                    @Override
                    public void onHandleSuccess(List<OrgInfo> orgInfos) {
                        // Runs on the main thread because of observeOn above.
                        getContext().getDaoSession().getOrgInfoDao().insertOrReplaceInTx(orgInfos);
                        Logger.e("feachOrgContactFromServeToBase", "更新成功");
                    }

                    @Override
                    public void onHandleAddProSuccess(Void response) {

                    }

                    // Overridden with an empty body, so a failed org request changes nothing and
                    // reports nothing.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * 获取组织联系人 信息
     */
    public static void feachOrgContactFromServeToBase() {
        HashMap<String, String> orgParams = new HashMap<>();
        getContext().getHttp().getChildrenOrg(orgParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<OrgInfo>, Void>() {
                    @Override
                    public void onHandleSuccess(List<OrgInfo> orgInfos) {
                        // Clears the table before inserting, so the stored orgs mirror the latest
                        // server list. The delete and the insert are separate calls, not one
                        // transaction.
                        getContext().getDaoSession().getOrgInfoDao().deleteAll();
                        getContext().getDaoSession().getOrgInfoDao().insertOrReplaceInTx(orgInfos);
                        Logger.e("feachOrgContactFromServeToBase", "更新成功");
                    }

                    @Override
                    public void onHandleAddProSuccess(Void response) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 获取联系人 信息
     */
    public static void feachUserInfoFromServeToBase(String publicCode, final EMValueCallBack<UserInfo> emValueCallBack) {
        // Wraps the single code in a list to reuse the batch user endpoint.
        HashMap<String, List<String>> params = new HashMap<>();
        List<String> codeList = new ArrayList<>();
        codeList.add(publicCode);
        params.put("userNames", codeList);
        getContext().getHttp().getIMuserExtra(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomResponseEntity<List<UserInfo>, Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CustomResponseEntity<List<UserInfo>, Void> listCustomResponseEntity) {
                        if (listCustomResponseEntity.isSucceed()) {
                            List<UserInfo> userInfoList = listCustomResponseEntity.getData();
                            getContext().getDaoSession().getUserInfoDao().insertOrReplaceInTx(userInfoList);
                            // A successful response with no user is reported as an error. The
                            // first one is the one handed to the callback.
                            if (userInfoList.isEmpty()) {
                                emValueCallBack.onError(-1, "数据同步失败");
                                return;
                            }
                            UserInfo userInfo = userInfoList.get(0);
                            // Any parents attached to the first user are stored as users too, in a
                            // second transaction.
                            List<UserInfo> parentUserList = userInfo.getParentList();
                            if (parentUserList != null && parentUserList.size() != 0) {
                                getContext().getDaoSession().getUserInfoDao().insertOrReplaceInTx(parentUserList);
                            }
                            emValueCallBack.onSuccess(userInfo);
                            Logger.e("EaseRefreshFromServer", "更新成功");
                        } else {
                            // getCode() must hold a decimal integer for parseInt to succeed.
                            emValueCallBack.onError(Integer.parseInt(listCustomResponseEntity.getCode()), listCustomResponseEntity.getMsg());
                            Logger.e("EaseRefreshFromServer", "更新失败：" + listCustomResponseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures all reach the callback as code -1 with a
                        // fixed message.
                        emValueCallBack.onError(-1, "数据同步失败");
                        Logger.e("EaseRefreshFromServer", "更新失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Logger.e("EaseRefreshFromServer", "更新完成：");
                    }
                });
    }

    /**
     * 搜索成员
     */
    public static void searchMember(String name, final EMValueCallBack<List<UserInfo>> emValueCallBack) {
        // The search text is sent under the "content" key.
        HashMap<String, String> params = new HashMap<>();
        params.put("content", name);
        getContext().getHttp().searchMember(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomResponseEntity<List<UserInfo>, Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CustomResponseEntity<List<UserInfo>, Void> listCustomResponseEntity) {
                        if (listCustomResponseEntity.isSucceed()) {
                            List<UserInfo> userInfoList = listCustomResponseEntity.getData();
                            // The list is handed over as returned; an empty result still counts as
                            // success and isn't stored in the database.
                            emValueCallBack.onSuccess(userInfoList);
                            Logger.e("SearchRefreshFromServer", "搜索成功");
                        } else {
                            emValueCallBack.onError(Integer.parseInt(listCustomResponseEntity.getCode()), listCustomResponseEntity.getMsg());
                            Logger.e("SearchRefreshFromServer", "搜索失败：" + listCustomResponseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        emValueCallBack.onError(-1, "搜索失败");
                        Logger.e("EaseRefreshFromServer", "搜索失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Logger.e("SearchRefreshFromServer", "搜索完成：");
                    }
                });
    }

    /**
     * Utils.getContext() must return the App instance for this cast to hold.
     */
    private static App getContext() {
        return (App) Utils.getContext();
    }

    /**
     * Matches the argument against the user Code column. The count comes first so that only
     * exactly one match returns a row; zero or several give null instead of letting unique() throw
     * on duplicates.
     */
    public static UserInfo getUserFromDB(String groupId) {
        long userNum = getContext().getDaoSession().getUserInfoDao().queryBuilder().where(UserInfoDao.Properties.Code.eq(groupId)).count();
        if (userNum == 1) {
            return getContext().getDaoSession().getUserInfoDao().queryBuilder().where(UserInfoDao.Properties.Code.eq(groupId)).unique();
        }
        return null;
    }

    /**
     * Same one-match rule as getUserFromDB. Otherwise it returns null, with no avatar or name set.
     */
    public static EaseUser getEUserFromDB(String groupId) {
        EaseUser easeUser = null;
        long userNum = getContext().getDaoSession().getUserInfoDao().queryBuilder().where(UserInfoDao.Properties.Code.eq(groupId)).count();
        if (userNum == 1) {
            easeUser = new EaseUser(groupId);
            UserInfo info = getContext().getDaoSession().getUserInfoDao().queryBuilder().where(UserInfoDao.Properties.Code.eq(groupId)).unique();
            // Asks CommonUtils for a 150 by 150 sized image URL built from the stored image URL.
            easeUser.setAvatar(CommonUtils.getImageUrlWithSize(info.getImgUrl(), 150, 150));
            // Prefers the name, falls back to the nickname, and uses an empty string if both are
            // empty.
            String nickname = TextUtils.isEmpty(info.getName()) ? info.getNickName() : info.getName();
            easeUser.setNickname(TextUtils.isEmpty(nickname) ? "" : nickname);
        }
        return easeUser;
    }

    public static List<GroupInfo> getGroupInfoType() {
        List<GroupInfo> groupInfos = new ArrayList<>();
        // 每个分类只取一个群
        groupInfos = getContext().getDaoSession().getGroupInfoDao().queryBuilder().where(GroupInfoDao.Properties.Type.eq(1)).where(new WhereCondition.StringCondition(" 1=1 GROUP BY " + GroupInfoDao.Properties.CategoryCode.columnName)).list();
        return groupInfos;
    }

    public static GroupInfo getGroupInfoType(String groupId) {
        // unique() gives null when no row has this QunId.
        GroupInfo groupInfo = getContext().getDaoSession().getGroupInfoDao().queryBuilder().where(GroupInfoDao.Properties.QunId.eq(groupId)).unique();
        return groupInfo;
    }

    /**
     * Keeps the input's order. For example, if stored type-1 IDs are A and B and the input is [C,
     * A, D, B], the result is [A, B]. Each check is a linear list search.
     */
    public static List<EMGroup> getGroupInfoByType(List<EMGroup> chatAllGroupList, int type) {
        List<GroupInfo> groupInfos = new ArrayList<>();
        groupInfos = getContext().getDaoSession().getGroupInfoDao().queryBuilder().where(GroupInfoDao.Properties.Type.eq(type)).list();
        List<String> groupIds = new ArrayList<>();
        for (GroupInfo groupInfo : groupInfos) {
            groupIds.add(groupInfo.getQunId());
        }
        List<EMGroup> groupInfoList = new ArrayList<>();
        for (int i = 0; i < chatAllGroupList.size(); i++) {
            EMGroup emGroup = chatAllGroupList.get(i);
            if (groupIds.contains(emGroup.getGroupId())) {
                groupInfoList.add(emGroup);
            }
        }
        return groupInfoList;
    }

    /**
     * Same filtering as getGroupInfoByType, matched on category code instead of type.
     */
    public static List<EMGroup> getGroupInfoByCode(List<EMGroup> chatAllGroupList, int code) {
        List<GroupInfo> groupInfos = new ArrayList<>();
        groupInfos = getContext().getDaoSession().getGroupInfoDao().queryBuilder().where(GroupInfoDao.Properties.CategoryCode.eq(code)).list();
        List<String> groupIds = new ArrayList<>();
        for (GroupInfo groupInfo : groupInfos) {
            groupIds.add(groupInfo.getQunId());
        }
        List<EMGroup> groupInfoList = new ArrayList<>();
        for (int i = 0; i < chatAllGroupList.size(); i++) {
            EMGroup emGroup = chatAllGroupList.get(i);
            if (groupIds.contains(emGroup.getGroupId())) {
                groupInfoList.add(emGroup);
            }
        }
        return groupInfoList;
    }

    public static boolean isMyFriend(String code) {
        // The code is lower-cased before the lookup, so it must not be null.
        return DemoHelper.getInstance().getContactList().containsKey(code.toLowerCase());
    }

    /**
     * Returns every stored org row in the DAO's default order.
     */
    public static List<OrgInfo> getOrgInfoContact() {
        List<OrgInfo> groupInfos = new ArrayList<>();
        groupInfos = getContext().getDaoSession().getOrgInfoDao().queryBuilder().list();
        return groupInfos;
    }
}
