package com.galnotra.redcard.ease_chat;

import android.text.TextUtils;

import com.galnotra.redcard.App;
import com.galnotra.redcard.bean.UserInfo;
import com.galnotra.redcard.ease_ui.domain.EaseUser;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.IMUserUtils;
import com.galnotra.redcard.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天辅助：联系人来自本地保存的用户（通讯录成员、聊天对象），不含自己
 */
public class DemoHelper {

    private static DemoHelper instance;

    private DemoHelper() {
    }

    public synchronized static DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * 联系人，键为小写的用户编码
     */
    public Map<String, EaseUser> getContactList() {
        Map<String, EaseUser> contactList = new HashMap<>();
        String myCode = CacheData.getData("EXTRA_GLOBLE_EASE_CODE");
        for (UserInfo info : ((App) Utils.getContext()).getDaoSession().getUserInfoDao().loadAll()) {
            String code = info.getCode();
            if (TextUtils.isEmpty(code) || code.equalsIgnoreCase(myCode)) {
                continue;
            }
            EaseUser user = IMUserUtils.getEUserFromDB(code);
            if (user != null) {
                contactList.put(code.toLowerCase(), user);
            }
        }
        return contactList;
    }
}
