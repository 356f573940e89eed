package com.galnotra.redcard.util;

import android.text.TextUtils;

import com.galnotra.redcard.bean.discover.DeviceInfo;
import com.galnotra.redcard.widget.gson.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

public class CacheData {

    private static CacheData instance = null;
    public static String PHONE = "user_phone";
    public static String TOKEN = "token";
    public static String USER_DWP = "user_dwp";
    public static String USER_CURRENT_ROLE = "user_current_role";
    public static String USER_BIND_STAT = "user_bind_role";  // 用户当前是否绑定设备
    public static String USER_PARENT_INFO = "userParentInfo";  // 用户信息
    public static String CURRENT_DEVICE_INFO_INDEX = "currentKidIndex";// 用户当前设备索引
    public static String KID_ONLY_INFO = "kid_only_Info";// 用户的设备信息集合
    public static String CHANGE_INDEX_PAGE = "cache-change-index";// 当用户切换设备后 首页与个人信息是否需要切换数据
    public static String STATE_ALLOW_CHANGE_INDEX = "1";
    public static String VOICE_STATE = "voiceState";  // 播放状态

    public static String USER_TEACHER_INFO = "userTeacherInfo";  // 用户信息
    public static String isFirst = "isFirst";
    public static final String ALREADY_SET = "1";
    public static final String ALREADY_SETTING_DATA_WITH_REGIST = "already-setting-data-with-regist";

    public static String KEY_MUSIC_FLOAT_VIEW_X = "KEY_MUSIC_FLOAT_VIEW_X";
    public static String KEY_MUSIC_FLOAT_VIEW_Y = "KEY_MUSIC_FLOAT_VIEW_Y";

    public static String KEY_ALREADY_SHOW_CHILD_OVERLAY = "key-already-show-child-overlay";
    public static String VALUE_CHILD_OVERLAY_SHOW_ALREADY = "1";
    public static String VALUE_CHILD_OVERLAY_SHOW_NOYET = "0";

    public static void clearAllDeicesInfo() {
        saveData(KID_ONLY_INFO, "");
        saveData(USER_BIND_STAT, "0");
    }

    public static void clearData() {
        Handler_SharedPreferences.ClearSharedPreferences("Cache");
    }

    public static void clearSettingData() {
        Handler_SharedPreferences.ClearSharedPreferences("CacheSetting");
    }

    public static CacheData getInstance() {
        if (instance == null) {
            synchronized (CacheData.class) {
                if (instance == null) {
                    instance = new CacheData();
                    return instance;
                }
            }
        }
        return instance;
    }


    public static String getPhone() {
        return getData(PHONE);
    }

    public static String getLoginName() {
        String name = getSettingData(PHONE);
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public static String getData(String paramString) {
        return Handler_SharedPreferences.getValueByName("Cache", paramString, Integer.valueOf(0)).toString();
    }

    public static String getSettingData(String paramString) {
        return Handler_SharedPreferences.getValueByName("CacheSetting", paramString, Integer.valueOf(0)).toString();
    }

    /**
     * 获取用户信息
     */
    public static HashMap<String, Object> getUserInfo() {
        String userInfo = getData(USER_PARENT_INFO);
        if (CommonUtils.isEmpty(userInfo)) {
            return null;
        } else {
            Object obj = JsonUtils.Handler_Json(userInfo);
            return (HashMap<String, Object>) obj;
        }
    }

    /**
     * 获取用户是否绑定设备
     */
    public static boolean getUserBindStat() {
        String userbind = getData(USER_BIND_STAT);
        return userbind.equalsIgnoreCase("1") ? true : false;

    }

    /**
     * 保存用户是否绑定设备
     */
    public static void setUserBindStat(boolean status) {
        if (status) {
            saveData(USER_BIND_STAT, "1");
        } else {
            saveData(USER_BIND_STAT, "0");
        }
    }

    // 获取当前用户所绑定的学生信息
    public static String getCurrentKidInfo() {
        String kidinfos = getData(KID_ONLY_INFO);
        String result = "";
        if (CommonUtils.isEmpty(kidinfos)) {
            result = "";
        } else {
            Object obj = JsonUtils.Handler_Json(kidinfos);
            if (obj instanceof ArrayList<?>) {
                ArrayList<Object> kidlist = (ArrayList<Object>) obj;
                HashMap<String, Object> hm = null;
                if (getCurrentIndex() >= kidlist.size()) {
                    hm = (HashMap<String, Object>) kidlist.get(kidlist.size() - 1);
                } else {
                    hm = (HashMap<String, Object>) kidlist.get(getCurrentIndex());
                }
                JSONObject json = new JSONObject(hm);
                result = json.toString();
            } else {
                result = "";
            }
        }
        return result;
    }

    public static void saveAllDevicesInfo(List<HashMap<String, Object>> hms) {
        saveData(KID_ONLY_INFO, new Gson().toJson(hms));
        if (hms.isEmpty())
            setUserBindStat(false);
        else {
            setUserBindStat(true);
        }
    }

    public static void saveAllDevicesInfos(List<DeviceInfo> deviceInfos) {
        if (deviceInfos.isEmpty()) {
            setUserBindStat(false);
            saveData(KID_ONLY_INFO, "");
        } else {
            saveData(KID_ONLY_INFO, new Gson().toJson(deviceInfos));
            setUserBindStat(true);
        }

    }

    public static List<DeviceInfo> getAllDevicesInfo() {
        String allDeviceInfo = getData(KID_ONLY_INFO);
        List<DeviceInfo> deviceInfos = Collections.emptyList();
        if (CommonUtils.isEmpty(allDeviceInfo))
            return deviceInfos;
        try {
            deviceInfos = JsonUtils.fromJson(
                    allDeviceInfo, new TypeToken<List<DeviceInfo>>() {
                    });
        } catch (JsonSyntaxException e) {
        }
        return deviceInfos;

    }

    public static DeviceInfo getCurrentDeviceInfo() {
        String allDeviceInfo = getData("kid_only_Info");
        if (TextUtils.isEmpty(allDeviceInfo))
            return null;
        List<DeviceInfo> deviceInfos = Collections.emptyList();
        try {
            deviceInfos = JsonUtils.fromJson(
                    allDeviceInfo, new TypeToken<List<DeviceInfo>>() {
                    });
        } catch (JsonSyntaxException e) {
        }
        return deviceInfos.get(getCurrentIndex());
    }

    public static HashMap<String, Object> getCurrentKidInfoCollection() {
        String kidinfos = getData(KID_ONLY_INFO);
        HashMap<String, Object> hm = null;
        if (CommonUtils.isEmpty(kidinfos)) {
            return null;
        } else {
            Object obj = JsonUtils.Handler_Json(kidinfos);
            if (obj instanceof ArrayList<?>) {
                ArrayList<Object> kidlist = (ArrayList<Object>) obj;
                int currentIndex = getCurrentIndex();
                if (currentIndex >= kidlist.size()) {
                    hm = (HashMap<String, Object>) kidlist.get(kidlist.size() - 1);
                } else if (currentIndex < 0) {
                    return hm = null;
                } else {
                    hm = (HashMap<String, Object>) kidlist.get(getCurrentIndex());
                }

            }
            return hm;
        }
    }

    public static int getCurrentIndex() {
        String index = getData(CURRENT_DEVICE_INFO_INDEX);
        int indexs = -1;
        if (CommonUtils.isEmpty(index)) {
            Logger.e("CacheData:", index);
            indexs = -1;
        } else {
            Logger.e("CacheData:", index);
            indexs = Integer.parseInt(index);
        }
        return indexs;
    }

    /**
     * @param key 这里的key包含
     *             	 talk && 消息 && 考勤
     * @param type
     */
    public static void setRedPoint(String key, String type) {
        HashMap<String, String> value_hms = new HashMap<String, String>();
        HashMap<String, HashMap<String, String>> keyAndRed_Point;
        if (type.equalsIgnoreCase("0")) {// 消息
            keyAndRed_Point = getRedPoint("message_red_point");
            if (keyAndRed_Point.containsKey(key)) {
                value_hms = keyAndRed_Point.get(key);
                value_hms.put("red_point", "true");
                int step = Integer.parseInt(value_hms.get("red_point_num")) + 1;

                value_hms.put("red_point_num", "" + step);
                keyAndRed_Point.put(key, value_hms);

                saveData("message_red_point",
                        new JSONObject(keyAndRed_Point).toString());

            } else {
                // 没有设置红点显示
                value_hms.put("red_point", "true");
                value_hms.put("red_point_num", "" + 1);
                keyAndRed_Point.put(key, value_hms);
                saveData("message_red_point",
                        new JSONObject(keyAndRed_Point).toString());

            }

        } else if (type.equalsIgnoreCase("1")) {// 家长通知
            keyAndRed_Point = getRedPoint("notice_red_point");
            if (keyAndRed_Point.containsKey(key)) {
                value_hms = keyAndRed_Point.get(key);
                value_hms.put("red_point", "true");
                int step = Integer.parseInt(value_hms.get("red_point_num")) + 1;

                value_hms.put("red_point_num", "" + step);
                keyAndRed_Point.put(key, value_hms);

                saveData("notice_red_point",
                        new JSONObject(keyAndRed_Point).toString());

            } else {
                // 没有设置红点显示
                value_hms.put("red_point", "true");
                value_hms.put("red_point_num", "" + 1);
                keyAndRed_Point.put(key, value_hms);
                saveData("notice_red_point",
                        new JSONObject(keyAndRed_Point).toString());

            }
        } else if (type.equalsIgnoreCase("2")) {// 考勤
            keyAndRed_Point = getRedPoint("attence_red_point");
            if (keyAndRed_Point.containsKey(key)) {
                value_hms = keyAndRed_Point.get(key);
                value_hms.put("red_point", "true");
                int step = Integer.parseInt(value_hms.get("red_point_num")) + 1;

                value_hms.put("red_point_num", "" + step);
                keyAndRed_Point.put(key, value_hms);

                saveData("attence_red_point",
                        new JSONObject(keyAndRed_Point).toString());

            } else {
                // 没有设置红点显示
                value_hms.put("red_point", "true");
                value_hms.put("red_point_num", "" + 1);
                keyAndRed_Point.put(key, value_hms);
                saveData("attence_red_point",
                        new JSONObject(keyAndRed_Point).toString());

            }
        } else {
            // talk消息
            keyAndRed_Point = getRedPoint("talk_red_point");
            if (keyAndRed_Point.containsKey(key)) {
                value_hms = keyAndRed_Point.get(key);
                value_hms.put("red_point", "true");
                int step = Integer.parseInt(value_hms.get("red_point_num")) + 1;

                value_hms.put("red_point_num", "" + step);
                keyAndRed_Point.put(key, value_hms);

                saveData("talk_red_point",
                        new JSONObject(keyAndRed_Point).toString());

            } else {
                // 没有设置红点显示
                value_hms.put("red_point", "true");
                value_hms.put("red_point_num", "" + 1);
                keyAndRed_Point.put(key, value_hms);
                saveData("talk_red_point",
                        new JSONObject(keyAndRed_Point).toString());

            }

        }

    }

    public static void setForceRefreshRedPoint(String key, String type) {
        HashMap<String, HashMap<String, String>> keyAndRed_Point = new HashMap<String, HashMap<String, String>>();
        HashMap<String, String> value_hms;
        if (type.equalsIgnoreCase("3")) {// 孩子信息
            keyAndRed_Point = getRedPoint("children_info_red_point");
            if (keyAndRed_Point.containsKey(key)) {
                value_hms = keyAndRed_Point.get(key);
                value_hms.put("red_point", "true");
                int step = Integer.parseInt(value_hms.get("red_point_num")) + 1;

                value_hms.put("red_point_num", "" + step);
                keyAndRed_Point.put(key, value_hms);

                saveData("children_info_red_point",
                        new JSONObject(keyAndRed_Point).toString());

            } else {
                // 没有设置红点显示
                value_hms = new HashMap<String, String>();
                value_hms.put("red_point", "true");
                value_hms.put("red_point_num", "" + 1);
                keyAndRed_Point.put(key, value_hms);
                saveData("children_info_red_point",
                        new JSONObject(keyAndRed_Point).toString());

            }

        }

    }

    /**
     * 点击后根据type来取消红点的显示
     *
     * @param type
     */
    public static void isShownRedPoint(String type) {
        HashMap<String, String> value_hms = new HashMap<String, String>();
        HashMap<String, HashMap<String, String>> keyAndRed_Point;
        // "message_red_point" :消息   "talk_red_point" 打卡对话  "notice_red_point" 家长通知  "attence_red_point" 考勤
        if (type.equalsIgnoreCase("message_red_point")) {
            keyAndRed_Point = new HashMap<String, HashMap<String, String>>();
            keyAndRed_Point = getRedPoint(type);
            // 消息红点显示
            if (keyAndRed_Point.containsKey("message_red_point")) {
                value_hms = keyAndRed_Point.get("message_red_point");
                value_hms.put("red_point", "false");
                value_hms.put("red_point_num", "" + 0);
                keyAndRed_Point.put("message_red_point", value_hms);
                saveData(type, new JSONObject(keyAndRed_Point).toString());
            }

        } else if (type.equalsIgnoreCase("talk_red_point")) {
            HashMap<String, Object> hms = getCurrentKidInfoCollection();
            if (null != hms
                    && hms.containsKey("qunId")) {
                String serisql = hms.get("qunId").toString();
                keyAndRed_Point = new HashMap<String, HashMap<String, String>>();
                keyAndRed_Point = getRedPoint(type);
                // talk红点显示
                if (keyAndRed_Point.containsKey(serisql)) {
                    value_hms = keyAndRed_Point.get(serisql);
                    value_hms.put("red_point", "false");
                    value_hms.put("red_point_num", "" + 0);
                    keyAndRed_Point.put(serisql, value_hms);
                    saveData(type, new JSONObject(keyAndRed_Point).toString());
                }

            }

        } else {
            HashMap<String, Object> hms = getCurrentKidInfoCollection();
            if (null != hms
                    && hms.containsKey("serialNumber")) {
                String serisql = hms.get("serialNumber").toString();
                keyAndRed_Point = new HashMap<String, HashMap<String, String>>();
                keyAndRed_Point = getRedPoint(type);
                // 家长通知或者考勤
                if (keyAndRed_Point.containsKey(serisql)) {
                    value_hms = keyAndRed_Point.get(serisql);
                    value_hms.put("red_point", "false");
                    value_hms.put("red_point_num", "" + 0);
                    keyAndRed_Point.put(serisql, value_hms);
                    saveData(type, new JSONObject(keyAndRed_Point).toString());
                }
            }

        }

    }

    /**
     * 返回当前某个模块的红点数量
     */
    public static int isShowRedPoint(String type) {
        int step = 0;
        HashMap<String, HashMap<String, String>> keyAndRed_Point;
        if (type.equalsIgnoreCase("message_red_point")) {
            keyAndRed_Point = new HashMap<String, HashMap<String, String>>();
            keyAndRed_Point = getRedPoint(type);
            // 消息红点显示
            if (keyAndRed_Point.containsKey("message_red_point")) {
                step = Integer.parseInt(keyAndRed_Point.get("message_red_point").get(
                        "red_point_num"));
            }

        } else if (type.equalsIgnoreCase("talk_red_point")) {
            HashMap<String, Object> hms = getCurrentKidInfoCollection();
            if (null != hms
                    && hms.containsKey("qunId")) {
                String serisql = hms.get("qunId").toString();
                keyAndRed_Point = new HashMap<String, HashMap<String, String>>();
                keyAndRed_Point = getRedPoint(type);
                // talk红点显示
                if (keyAndRed_Point.containsKey(serisql)) {
                    step = Integer.parseInt(keyAndRed_Point.get(serisql).get(
                            "red_point_num"));
                }
            }

        } else {
            HashMap<String, Object> hms = getCurrentKidInfoCollection();
            if (null != hms
                    && hms.containsKey("serialNumber")) {
                String serisql = hms.get("serialNumber").toString();
                keyAndRed_Point = new HashMap<String, HashMap<String, String>>();
                keyAndRed_Point = getRedPoint(type);
                // 家长通知或者考勤
                if (keyAndRed_Point.containsKey(serisql)) {
                    step = Integer.parseInt(keyAndRed_Point.get(serisql).get(
                            "red_point_num"));
                }
            }

        }
        return step;

    }

    /**
     * 获取某个模块的红点以及它的红点数目
     */
    private static HashMap<String, HashMap<String, String>> getRedPoint(String type) {
        String isShown = getData(type);
        HashMap<String, HashMap<String, String>> isShown_RedPoint = new HashMap<String, HashMap<String, String>>();
        if (CommonUtils.isEmpty(isShown)) {
            return isShown_RedPoint;
        }
        isShown_RedPoint = (HashMap<String, HashMap<String, String>>) JsonUtils
                .Handler_Json(isShown);
        return isShown_RedPoint;
    }

    public static void saveData(String paramString1, String paramString2) {
        Handler_SharedPreferences.WriteSharedPreferences("Cache", paramString1, paramString2);
    }

    public static void setLoginName(String paramString) {
        setSettingData(PHONE, paramString);
    }

    public static void setSettingData(String paramString1, String paramString2) {
        Handler_SharedPreferences.WriteSharedPreferences("CacheSetting", paramString1, paramString2);
    }

    public static boolean isFirst() {
        return getSettingData(isFirst).equalsIgnoreCase(ALREADY_SET) ? true : false;
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getData(TOKEN));
    }

}
