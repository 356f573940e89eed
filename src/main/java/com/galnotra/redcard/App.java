package com.galnotra.redcard;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Process;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.galnotra.redcard.bean.UserInfo;
import com.galnotra.redcard.dao.greendao.DaoMaster;
import com.galnotra.redcard.dao.greendao.DaoSession;
import com.galnotra.redcard.ease_chat.DemoHelper;
import com.galnotra.redcard.http.APIRetrofit;
import com.galnotra.redcard.http.APIService;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.Utils;

/**
 * The application: sets up the utilities, Fresco and the local database, and hands out the
 * request service, the database session and the logged-in user.
 */
public class App extends Application {

    private static App mContext;
    private static Handler mHandler;
    private static int mMainThreadId;
    private DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        mHandler = new Handler();
        mMainThreadId = Process.myTid();
        Utils.init(this);
        CacheData.getInstance();
        // Fresco loads its native code from the app's native library folder; a runtime without
        // one (a JVM test) gets the files folder instead.
        if (getApplicationInfo().nativeLibraryDir == null) {
            getApplicationInfo().nativeLibraryDir = getFilesDir().getAbsolutePath();
        }
        Fresco.initialize(this);
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "redcard-db");
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        DemoHelper.getInstance().init(this);
    }

    public APIService getHttp() {
        return APIRetrofit.getAPIService();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * The logged-in user as stored at login, found by the cached user_id; null when logged out.
     */
    public UserInfo getUserInfo() {
        String userId = CacheData.getData("user_id");
        if (CommonUtils.isEmpty(userId)) {
            return null;
        }
        return mDaoSession.getUserInfoDao().load(Long.valueOf(userId));
    }

    /**
     * Stores the edited logged-in user.
     */
    public void update(UserInfo userInfo) {
        mDaoSession.getUserInfoDao().insertOrReplace(userInfo);
    }

    public static Context getContext() {
        return mContext;
    }

    public static Handler getHandler() {
        return mHandler;
    }

    public static int getMainThreadId() {
        return mMainThreadId;
    }

    /**
     * The screen width in pixels.
     */
    public static float getWindosWinth() {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The outcome of one request: code is the HTTP status, object the body text.
     */
    public static class Result {
        public int code;
        public String object;

        public boolean isOk() {
            return code == 200;
        }
    }
}
