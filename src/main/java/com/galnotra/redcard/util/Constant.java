/*
 * Holds the app's fixed strings: a service phone number and, in the nested HttpUrl class, server
 * endpoint URLs that are mostly paired with an int _KEY constant. Nearly every URL is built by
 * appending a path to one of a few base strings (service, service_ip, login_url, service_water_ip,
 * RADIO_IP, pay_service), so editing a base moves every endpoint derived from it. Every field is a
 * static final String or int initialised only from literals and other such fields, so Java treats
 * each as a compile-time constant and copies its value into any class that reads it; classes using
 * these must be recompiled after a change here.
 */
package com.galnotra.redcard.util;

public class Constant {
    public static final String SERVICE_TEL = "400-000-0000";

    /**
     * Keys are plain ints rather than an enum and are not in declaration order: they run from 0
     * into the 90s with gaps, jump to 1000–1003, then continue with 100–115 declared out of
     * sequence, so a new key has to be checked against every existing value, not just the last one
     * declared.
     */
    public static final class HttpUrl {
        /**
         * radio_service holds exactly the same text as service, but none of the URLs in this class
         * is built from it.
         */
        public static final String radio_service = "https://smart.service.example/";
        public static final String pay_service = "https://smart.service.example/wisdompay/phone/";
        public static final String service = "https://smart.service.example/";
        /**
         * Shares the schcommonweb/weedfs path with UPLOAD_FILE but is kept as a separate prefix
         * that ends in a slash, so a value can be appended directly.
         */
        public static final String file_service_url = "https://smart.service.example/schcommonweb/weedfs/rdownload/";

        /**
         * service_wisdomrednet is an exact alias of service; ACTIVITY_LIST spells out
         * "wisdomrednet/" after service instead of building on this field.
         */
        public static final String service_wisdomrednet = service;
        public static final String service_ip = service + "wisdomschool/phone/";
        /**
         * service_water_ip equals service_ip + "water/", so SET_WIFI (built from service_water_ip)
         * and WIFI_LIST (built as service_ip + "water/GetWifiInfo") share the same prefix although
         * they are written differently.
         */
        public static final String service_water_ip = service + "wisdomschool/phone/water/";
        public static final String RADIO_IP = service + "wisdomradio/";
        /**
         * login_url expands to ".../wisdomschool/phone/login/" and LOGIN, REGISTER, SEND_VERCODE,
         * FORGET_PASSWORD, DOBIND and LOGINBYCODE append a bare method name; LOGIN_GET_ROLE and
         * RELIEVE_BINDING reach the same prefix through service_ip + "login/...".
         */
        public static final String login_url = service_ip + "login/";
        /**
         * These two list URLs repeat the "wisdomradio/" segment after service rather than using
         * RADIO_IP; the resulting text is identical either way.
         */
        public static final String RADIO_RECOMMEND_LIST = service + "wisdomradio/phone/tp/abum/getRecommendList";
        public static final String RADIO_HOT_LIST = service + "wisdomradio/phone/tp/abum/getHotAndLikeList";
        /**
         * Unlike its neighbours RADIO_TYPE carries no host and begins with "/", while
         * RADIO_CHILDREN_TYPE is the same path as a full URL.
         */
        public static final String RADIO_TYPE = "/wisdomradio/phone/tp/type/getTypes";
        public static final String RADIO_CHILDREN_TYPE = service + "wisdomradio/phone/tp/type/getTypes";
        /**
         * RADIO_DYNAMIC is a prefix equal to RADIO_IP + "phone/" and ends in a slash, so a path
         * can be appended to it directly.
         */
        public static final String RADIO_DYNAMIC = service + "wisdomradio/phone/";

        public static final String GET_COMMENT_LIST = service + "wisdomschool/phone/comment/list";
        /**
         * The "comment/list" suffix exists on both services: GET_COMMENT_LIST (wisdomschool, key
         * 61) and GET_OTHER_COMMENT_LIST (wisdomradio tp, key 73); COMMENT_CLICK_LIKE and
         * COMMENT_OTHER_CLICK_LIKE split the same way with keys 62 and 71.
         */
        public static final int GET_COMMENT_LIST_KEY = 61;
        public static final String GET_OTHER_COMMENT_LIST = service + "wisdomradio/phone/tp/comment/list";
        public static final int GET_OTHER_COMMENT_LIST_KEY = 73;

        public static final String GET_BANNER = service + "wisdomradio/phone/tpbanner/list";
        public static final int GET_BANNER_KEY = 63;

        //登陆
        public static final String LOGIN = login_url + "doLogin";
        public static final int LOGIN_KEY = 0;
        //注册
        public static final String REGISTER = login_url + "doRegister";
        public static final int REGISTER_KEY = 1;
        //发送验证码
        public static final String SEND_VERCODE = login_url + "sendVerCode";
        public static final int SEND_VERCODE_KEY = 2;
        //忘记密码
        public static final String FORGET_PASSWORD = login_url + "forgetPassword";
        public static final int FORGET_PASSWORD_KEY = 3;
        //绑定老师
        public static final String DOBIND = login_url + "doBind";
        public static final int DOBIND_KEY = 4;
        //获取所有时讯
        public static final String RADIO_LIST = service_ip + "radio/list";
        public static final int RADIO_LIST_KEY = 5;
        //获取所有专辑
        public static final String ALBUM_LIST = service_ip + "album/list";
        public static final int ALBUM_LIST_KEY = 6;
        //获取节目列表
        public static final String PROGRAM_LIST = service_ip + "program/list";
        public static final int PROGRAM_LIST_KEY = 7;
        //根据位置获取
        public static final String KID_LOCATION = service_ip + "client/getLocation";
        public static final int KID_LOCATION_KEY = 8;
        //获取考勤
        public static final String GET_ATTENDS = service_ip + "attend/getAttends";

        //加入亲情同意
        public static final String MES_AGREE = service_ip + "parent/doVerify";
        public static final int MES_AGREE_KEY = 9;
        //亲情申请列表
        public static final String MES_LIST = service_ip + "parent/applyList";
        public static final int MES_LIST_KEY = 10;

        //上传文件
        public static final String UPLOAD_FILE = service + "schcommonweb/weedfs/upload";
        public static final int UPLOAD_FILE_KEY = 11;
        //更新头像
        public static final String RENEWAL_ICON = service_ip + "student/modify";
        /**
         * Resolves to the same URL as SET_DEVICES_DATAS below, service_ip + "student/modify"; only
         * this name has a key.
         */
        public static final int RENEWAL_ICON_KEY = 12;
        //宝贝详情
        public static final String GET_BABY_DETAILS = service_ip + "student/detail";
        public static final int GET_BABY_DETAILS_KEY = 13;
        //升级下载
        public static final String DOWNLOAD_DEVICE = service_ip + "tonben/downNewFile";
        public static final int DOWNLOAD_DEVICE_KEY = 14;
        //提交反馈信息
        public static final String ADD_SUGGESTION = service_ip + "suggestion/add";
        public static final int ADD_SUGGESTION_KEY = 15;
        //获取用户身份
        public static final String LOGIN_GET_ROLE = service_ip + "login/getType";
        public static final int LOGIN_GET_ROLE_KEY = 16;
        //保存wifi信息
        public static final String SET_WIFI = service_water_ip + "setwifi";
        public static final int SET_WIFI_KEY = 17;
        //消息列表
        public static final String MESSAGE_LIST = service_ip + "message/list";
        public static final int MESSAGE_LIST_KEY = 18;
        //清除消息
        public static final String MESSAGE_DELETE = service_ip + "message/delete";
        public static final int MESSAGE_DELETE_KEY = 19;
        //孩子列表的详细信息
        public static final String KID_LIST = service_ip + "student/list";
        /**
         * KID_LIST and RESET_KID_LIST both resolve to ".../wisdomschool/phone/student/list"; only
         * their keys differ, 20 here and 53 there.
         */
        public static final int KID_LIST_KEY = 20;
        //添加到分集（细分）
        public static final String DINGYUE = service_ip + "collection/add";
        public static final int DINGYUE_KEY = 21;
        //取消订阅
        public static final String CANCLE_DINGYU = service_ip + "collection/delete";
        /**
         * Same URL as RADIO_COLLECT_LIST_DELETE below (service_ip + "collection/delete"), with key
         * 22 here and 24 there.
         */
        public static final int CANCLE_DINGYU_KEY = 22;
        //设置宝贝详情
        public static final String SET_DEVICES_DATAS = service_ip + "student/modify";
        //获取分集
        public static final String RADIO_COLLECT_LIST = service_ip + "collection/list";
        public static final int RADIO_COLLECT_LIST_KEY = 23;
        //获取分集
        public static final String CHILDREN_RADIO_COLLECT_LIST = RADIO_IP + "phone/tp/abum/collection/list";
        /**
         * The wisdomradio tp counterpart of RADIO_COLLECT_LIST, built on RADIO_IP as
         * ".../wisdomradio/phone/tp/abum/collection/list".
         */
        public static final int CHILDREN_RADIO_COLLECT_LIST_KEY = 58;
        //解除绑定
        public static final String RELIEVE_BINDING = service_ip + "login/unBind";
        public static final int RELIEVE_BINDING_KEY = 24;
        //绑定红卡设备
        public static final String BIND_REDCARD = service_ip + "student/addDevice";
        //解绑红卡设备
        public static final String UNBIND_REDCARD = service_ip + "student/delDevice";
        //删除分集
        public static final String RADIO_COLLECT_LIST_DELETE = service_ip + "collection/delete";
        public static final int RADIO_COLLECT_LIST_DELETE_KEY = 24;
        //删除分集
        public static final String CHILDREN_RADIO_COLLECT_LIST_DELETE = RADIO_IP + "phone/tp/abum/collection/delete";
        /**
         * Resolves to the same URL as CHILDREN_CANCLE_DINGYU (RADIO_IP +
         * "phone/tp/abum/collection/delete"), with key 59 here and 57 there.
         */
        public static final int CHILDREN_RADIO_COLLECT_LIST_DELETE_KEY = 59;
        //检测更新
        public static final String CHECK_UPDATA = service_ip + "apk/currentApkFile";
        public static final int CHECK_UPDATA_KEY = 25;
        //删除亲情联系人
        public static final String DELETE_CONTACTS = service_ip + "parent/delContacter";
        public static final int DELETE_CONTACTS_KEY = 26;
        //设置亲情号码
        public static final String SAVE_FAMILY_NUMBER = service_ip + "student/saveFamilyNumber";
        public static final int SAVE_FAMILY_NUMBER_KEY = 27;
        //获取机构列表
        public static final String GET_ORG_LIST = service_ip + "organ/getOrgList";
        public static final int GET_ORG_LIST_KEY = 28;
        //保存机构列表
        public static final String SAVE_ORG = service_ip + "organ/saveStuOrgInfo";
        public static final int SAVE_ORG_KEY = 29;
        //获取我家娃是否有机构（APP）
        public static final String GET_CHILD_ORG = service_ip + "organ/getOrgInfo";
        public static final int GET_CHILD_ORG_KEY = 30;
        //获取绑定联系人列表
        public static final String GET_BINDING_CONTACTS = service_ip + "parent/plist";
        public static final int GET_BINDING_CONTACTS_KEY = 32;

        //获取推送信息表
        public static final String PUSH_RADIO_DETAIL = service_ip + "push/task/detail";
        public static final int PUSH_RADIO_DETAIL_KEY = 33;
        //取消推送任务
        public static final String PUSH_TASK_CANCLE = service_ip + "push/task/cancl";
        /**
         * PUSH_TASK_CANCLE and CANCEL_RADIO_PUSH both resolve to
         * ".../wisdomschool/phone/push/task/cancl" with keys 34 and 80; CANCEL_OTHER_RADIO_PUSH is
         * the wisdomradio tp form of the same path.
         */
        public static final int PUSH_TASK_CANCLE_KEY = 34;
        //添加联系人
        public static final String ADD_LINKMAN = service_ip + "parent/addContacter";
        //获取亲情联系人列表
        public static final String GET_FAMILY_LIST = service_ip + "parent/listContacter";
        //获取我家娃容量
        public static final String GET_STORAGE = service_ip + "tonben/getStorage";
        public static final int GET_STORAGE_KEY = 51;
        //设置音量
        public static final String SET_VOICE = service_ip + "client/setVoice";
        public static final int SET_VOICE_KEY = 52;
        //获取音量
        public static final String GET_VOICE = service_ip + "client/getTerminalConfig";
        public static final int GET_VOICE_KEY = 54;
        //获取看看列表
        public static final String CHILDREN_PROGRAM_LIST = RADIO_IP + "phone/tp/program/list";
        public static final int CHILDREN_PROGRAM_LIST_KEY = 55;
        //重新获取我家娃列表
        public static final String RESET_KID_LIST = service_ip + "student/list";
        public static final int RESET_KID_LIST_KEY = 53;
        //订阅
        public static final String CHILDREN_DINGYUE = RADIO_IP + "phone/tp/abum/collection/add";
        public static final int CHILDREN_DINGYUE_KEY = 56;
        //删除分集（细分）
        public static final String CHILDREN_CANCLE_DINGYU = RADIO_IP + "phone/tp/abum/collection/delete";
        public static final int CHILDREN_CANCLE_DINGYU_KEY = 57;
        //获取群聊信息
        public static final String GET_GROUP_CHAT_MEMBER = service_ip + "student/getGroupChatMember";
        public static final int GET_GROUP_CHAT_MEMBER_KEY = 60;
        //增加点赞
        public static final String COMMENT_CLICK_LIKE = service_ip + "comment/addLikeNum";
        public static final int COMMENT_CLICK_LIKE_KEY = 62;
        //删除wifi（相对路径）
        public static final String DEL_WIFI = "wisdomschool/phone/tonben/deleteWifi";
        /**
         * No leading slash, so joining it to service gives
         * ".../wisdomschool/phone/tonben/deleteWifi", whereas RADIO_TYPE starts with "/" and would
         * produce a double slash if joined the same way.
         */
        public static final int DEL_WIFI_KEY = 64;
        //获取wifi信息
        public static final String WIFI_LIST = service_ip + "water/GetWifiInfo";
        public static final int WIFI_LIST_KEY = 65;
        //wifi开关
        public static final String WIFI_OPEN_OR_CLOSE = service_ip + "water/openorclosewifi";
        public static final int WIFI_OPEN_OR_CLOSE_KEY = 66;
        /**
         * Push-time setting exists on both services: this wisdomschool path (key 67) and
         * TP_PUSH_TASK_SETTIME under RADIO_IP (key 68).
         */
        public static final String PUSH_TASK_SETTIME = service_ip + "push/task/setTime";
        public static final int PUSH_TASK_SETTIME_KEY = 67;
        public static final String TP_PUSH_TASK_SETTIME = RADIO_IP + "phone/tp/push/task/setTime";
        public static final int TP_PUSH_TASK_SETTIME_KEY = 68;
        public static final String TP_GET_AUTHOR_CLICKTIMES = RADIO_IP + "phone/tp/author/getAuthorClickTimes";
        public static final int TP_GET_AUTHOR_CLICKTIMES_KEY = 69;
        public static final String PROGRAM_DO_CLICK = service_ip + "program/doClick";
        public static final int PROGRAM_DO_CLICK_KEY = 70;
        public static final String TP_PROGRAM_DO_CLICK = RADIO_IP + "phone/tp/program/addCollection";
        /**
         * Despite the DO_CLICK name this resolves to
         * ".../wisdomradio/phone/tp/program/addCollection", a different path from
         * PROGRAM_DO_CLICK's "program/doClick".
         */
        public static final int TP_PROGRAM_DO_CLICK_KEY = 74;
        public static final String COMMENT_OTHER_CLICK_LIKE = RADIO_IP + "phone/tp/comment/addLikeNum";
        public static final int COMMENT_OTHER_CLICK_LIKE_KEY = 71;
        public static final String UPDATE_PARENT_INFO = service_ip + "parent/updateParentInfo";
        public static final int UPDATE_PARENT_INFO_KEY = 72;
        //清除消息
        public static final String CLEAR_NOTIFICATION = service_ip + "water/clearNotification";
        /**
         * CLEAR_NOTIFICATION and CLEAR_RADIO sit under the "water/" prefix through service_ip, the
         * same prefix that service_water_ip holds.
         */
        public static final int CLEAR_NOTIFICATION_KEY = 76;
        //清除时讯
        public static final String CLEAR_RADIO = service_ip + "water/clearRadio";
        public static final int CLEAR_RADIO_KEY = 77;
        //获取时讯
        public static final String GET_RADIO_PUSH_LIST = service_ip + "push/task/rss";
        public static final int GET_RADIO_PUSH_LIST_KEY = 78;
        //获取其他信息
        public static final String GET_OTHER_RADIO_PUSH_LIST = RADIO_IP + "phone/tp/push/task/rss";
        public static final int GET_OTHER_RADIO_PUSH_LIST_KEY = 79;
        //取消推送任务
        public static final String CANCEL_RADIO_PUSH = service_ip + "push/task/cancl";
        public static final int CANCEL_RADIO_PUSH_KEY = 80;
        //取消推送任务
        public static final String CANCEL_OTHER_RADIO_PUSH = RADIO_IP + "phone/tp/push/task/cancl";
        public static final int CANCEL_OTHER_RADIO_PUSH_KEY = 81;
        //根据记忆获取勋章
        public static final String MEDAL_LIST = service_ip + "medal/list";
        public static final int MEDAL_LIST_KEY = 82;
        //学校信息
        public static final String GET_SCHOOL = service_ip + "organ/schoolInfo";
        public static final int GET_SCHOOL_KEY = 83;
        public static final String WATER_GET_DEVICE = service_water_ip + "getdevice";
        /**
         * Key 75 is declared here, after keys up to 83, so numeric order and declaration order
         * diverge.
         */
        public static final int WATER_GET_DEVICE_KEY = 75;

        //有赞授权
        public static final String YOUZAN_AUTH = RADIO_IP + "youzan/auth";
        public static final int YOUZAN_AUTH_KEY = 84;
        //获取时讯详情
        public static final String ABUM_VIEW = RADIO_IP + "phone/tp/abum/view";
        public static final int ABUM_VIEW_KEY = 85;
        //活动列表
        public static final String ACTIVITY_LIST = service + "wisdomrednet/phone/activity/list";
        public static final int ACTIVITY_LIST_KEY = 86;
        //单条记忆信息
        public static final String GET_QUERY_FAMILY_INFO = service_ip + "client/queryFamilyInfo";
        /**
         * The key paired with GET_QUERY_FAMILY_INFO is named SINGLE_CHILD_INFO_KEY (87), so it
         * does not follow the URL-name-plus-_KEY pattern and a search by URL name will not find
         * it.
         */
        public static final int SINGLE_CHILD_INFO_KEY = 87;
        //校园公告
        public static final String CAMPUS_NOTICE_LIST = service_ip + "notice/mergeList";
        public static final int CAMPUS_NOTICE_LIST_KEY = 88;
        //个人主页
        public static final String AUTHOR_INFO = RADIO_IP + "phone/tp/user/view";
        public static final int AUTHOR_INFO_KEY = 89;
        //个人主页专辑列表
        public static final String AUTHOR_ALBUM_LIST = RADIO_IP + "phone/tp/abum/albumList";
        public static final int AUTHOR_ALBUM_LIST_KEY = 90;
        //搜索专辑
        public static final String TP_SEARCH_ALBUM = RADIO_IP + "phone/tp/abum/serchAlbum";
        public static final int TP_SEARCH_ALBUM_KEY = 91;
        //搜索专辑
        public static final String SEARCH_ALBUM = service_ip + "album/serchAlbum";
        public static final int SEARCH_ALBUM_KEY = 92;
        //学校相关专辑
        public static final String SCHOOL_ABUM_VIEW = service + "wisdomschool/phone/album/view";
        public static final int SCHOOL_ABUM_VIEW_KEY = 93;
        //查询账户余额
        public static final String QUERY_BALANCE = pay_service + "nwjf/query-balance";
        public static final int QUERY_BALANCE_KEY = 94;
        //请求交易金额
        public static final String REQUEST_AMOUNT = pay_service + "nwjf/query-products";
        public static final int REQUEST_AMOUNT_KEY = 95;
        //请求充值订单
        public static final String REQUEST_ORDER = pay_service + "nwjf/apply-order";
        public static final int REQUEST_ORDER_KEY = 96;
        //查询订单明细
        public static final String QUERY_ORDER_DETAIL_LIST = pay_service + "nwjf/query-orders";
        public static final int QUERY_ORDER_DETAIL_LIST_KEY = 97;

        //        查询时讯交易记录
        public static final String QUERY_ALBUM_ORDER_LIST = RADIO_IP + "phone/tp/trade/list";
        public static final int QUERY_ALBUM_ORDER_LIST_KEY = 98;

        //        获取所有城市
        public static final String GET_ALL_CITY = service_ip + "organ/getCities";
        public static final int GET_ALL_CITY_KEY = 99;

        //        根据城市获取学校
        public static final String GET_ALL_SCHOOL = service_ip + "organ/getSchoolByCity";
        /**
         * Keys jump here from 99 to 1000, and 1000–1003 are followed by 111–115 and then 100–110,
         * so the numbers say nothing about declaration order.
         */
        public static final int GET_ALL_SCHOOL_KEY = 1000;
        //        根据学校Id获取年级列表
        public static final String GET_GRADE_LIST = service_ip + "organ/getOrgInfoBySchool";
        public static final int GET_GRADE_LIST_KEY = 1001;
        //        自由模式添加孩子
        public static final String ADD_CHILD = service_ip + "student/createStudent";
        public static final int ADD_CHILD_KEY = 1002;
        //        验证码登录
        public static final String LOGINBYCODE = login_url + "doLoginByVerifyCode";
        public static final int LOGINBYCODE_KEY = 1003;
        //        根据时讯类型获取时讯列表
        public static final String ALBUM_LIST_BY_TYPE = RADIO_IP + "phone/tp/abum/getListByType";
        //        根据角色获取学校列表
        public static final String GET_ORG_LIST_BY_ROLE = service_ip + "organ/getOrgListByRole";
        public static final int GET_ORG_LIST_BY_ROLE_KEY = 111;

        //    语音节目审核
        public static final String PROGRAM_AUDIT_STATUS = service_ip + "program/auditStatus";
        public static final int PROGRAM_AUDIT_STATUS_KEY = 112;
        //    图文公告审核
        public static final String NOTICE_AUDIT_STATUS = service_ip + "notice/auditStatus";
        public static final int NOTICE_AUDIT_STATUS_KEY = 113;
//    修改教师语音
        public static final String CHANGE_TEACHER_CENTER_VOICE_NAME = service_ip + "program/update";
        public static final int CHANGE_TEACHER_CENTER_VOICE_NAME_KEY = 114;
//    老师推送语音
        public static final String TEACHER_PUSH_PROGRAM = service_ip + "program/pushProgramToOrgan";
        public static final int TEACHER_PUSH_PROGRAM_KEY = 115;

//        校园公告
        //        获取公告列表
         public static final String TEACHER_NOTICE_LIST = service_ip + "notice/list";
        public static final int TEACHER_NOTICE_LIST_KEY = 101;
        //        添加公告
        public static final String TEACHER_NOTICE_ADD = service_ip + "notice/add";
        public static final int TEACHER_NOTICE_ADD_KEY = 102;
        //        获取公告类别列表
        public static final String TEACHER_NOTICE_TYPE_LIST = service_ip + "notice/listOfType";
        public static final int TEACHER_NOTICE_TYPE_LIST_KEY = 100;

        //        教师获取专辑列表
        public static final String TEACHER_ALBUM_LIST = service_ip + "album/list";
        /**
         * Resolves to the same URL as ALBUM_LIST (".../wisdomschool/phone/album/list", key 6),
         * with its own key 103.
         */
        public static final int TEACHER_ALBUM_LIST_KEY = 103;
        //        教师获取节目列表
        public static final String TEACHER_ALBUM_RECORD_CENTER_LIST = service_ip + "program/reclist";
        public static final int TEACHER_ALBUM_RECORD_CENTER_LIST_KEY = 104;
        //        教师语音节目删除
        public static final String TEACHER_ALBUM_RECORD_CENTER_DELETE = service_ip + "program/delete";
        public static final int TEACHER_ALBUM_RECORD_CENTER_DELETE_KEY = 106;
        //        教师添加专辑
        public static final String TEACHER_ALBUM_ADD = service_ip + "album/add";
        public static final int TEACHER_ALBUM_ADD_KEY = 108;
        //        教师更新用户信息
        public static final String UPDATE_USER_INFO = service + "wisdomschool/phone/user/updateUserInfo";
        public static final int UPDATE_USER_INFO_KEY = 109;


        //        校园时讯列表
        public static final String GET_ORGAN_RADIO_LIST = service_ip + "radio/organRadioList";
        public static final int GET_ORGAN_RADIO_LIST_KEY = 110;

//        教师发布节目
        public static final String TEACHER_PROGRAM_ADD = service_ip + "program/publish";
        public static final int TEACHER_PROGRAM_ADD_KEY = 107;

//        教师添加语音节目
        public static final String TEACHER_ALBUM_RECORD_CENTER_ADD = service_ip + "program/add";
        public static final int TEACHER_ALBUM_RECORD_CENTER_ADD_KEY = 105;

        /**
         * These two are absolute URLs on a separate public map API host using http, independent of
         * the service base, so changing service leaves them untouched.
         */
        public static final String AMAP_REGEO_URL = "http://restapi.amap.com/v3/geocode/regeo";
        public static final String AMAP_STATICMAP_URL = "http://restapi.amap.com/v3/staticmap";
    }
}
