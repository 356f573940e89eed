/*
 * Declares the app's backend HTTP calls as a Retrofit service interface whose implementation
 * Retrofit generates at runtime. Each method is a POST to an absolute URL held in a string
 * constant of the same interface, and most take a request object or map as the JSON body. Every
 * method returns an RxJava 2 Observable of a response wrapper typed by its payload, so a call
 * adapter for RxJava 2 must be registered on the Retrofit instance. No request is sent until the
 * Observable is subscribed, and each new subscription sends a fresh request. Constants and methods
 * are interleaved freely, since interface fields are compile-time constants that annotations may
 * reference before their declaration.
 */
package com.galnotra.redcard.http;

import com.galnotra.redcard.activity.discover.detail.radio_comment.entity.CommentEntity;
import com.galnotra.redcard.bean.FileInfo;
import com.galnotra.redcard.bean.GroupInfo;
import com.galnotra.redcard.bean.MedalEntity;
import com.galnotra.redcard.bean.OrgInfo;
import com.galnotra.redcard.bean.OrgMemberInfo;
import com.galnotra.redcard.bean.TokenInfo;
import com.galnotra.redcard.bean.UserInfo;
import com.galnotra.redcard.bean.UserStatus;
import com.galnotra.redcard.bean.campus.CampusNotice;
import com.galnotra.redcard.bean.campus.TimeInfo;
import com.galnotra.redcard.bean.discover.Activity;
import com.galnotra.redcard.bean.discover.Album;
import com.galnotra.redcard.bean.discover.Anchor;
import com.galnotra.redcard.bean.discover.AreaRadio;
import com.galnotra.redcard.bean.discover.Banner;
import com.galnotra.redcard.bean.discover.Category;
import com.galnotra.redcard.bean.discover.FollowerEntity;
import com.galnotra.redcard.bean.discover.IndexTab;
import com.galnotra.redcard.bean.discover.ProgramEntity;
import com.galnotra.redcard.bean.discover.ProvinceAso;
import com.galnotra.redcard.bean.discover.Radio;
import com.galnotra.redcard.bean.discover.RadioStationEntity;
import com.galnotra.redcard.bean.discover.Special;
import com.galnotra.redcard.bean.reponse.BaseResponseEntity;
import com.galnotra.redcard.bean.reponse.CustomResponseEntity;
import com.galnotra.redcard.bean.request.AlbumsAuthorRequest;
import com.galnotra.redcard.bean.request.AnchorsPageRequest;
import com.galnotra.redcard.bean.request.AreaRequest;
import com.galnotra.redcard.bean.request.BannerRequest;
import com.galnotra.redcard.bean.request.CampusRequest;
import com.galnotra.redcard.bean.request.CtgRequest;
import com.galnotra.redcard.bean.request.PageRequest;
import com.galnotra.redcard.bean.request.PlateRequest;
import com.galnotra.redcard.bean.request.ProviceRequest;
import com.galnotra.redcard.bean.request.RadioRequest;
import com.galnotra.redcard.bean.request.SearchRequest;
import com.galnotra.redcard.bean.request.TypeRequest;
import com.galnotra.redcard.bean.update.UpdateAppInfo;
import com.galnotra.redcard.bean.discover.DeviceInfo;
import com.galnotra.redcard.entity.MessageEntity;
import com.galnotra.redcard.entity.YouzanAuthEntity;
import com.galnotra.redcard.fragment.children.bean.AttendentEntity;
import com.galnotra.redcard.fragment.children.bean.BabyInfoDEtailsEntity;
import com.galnotra.redcard.fragment.children.bean.OrgEntity;
import com.galnotra.redcard.fragment.children.bean.SelectCityEntity;
import com.galnotra.redcard.fragment.children.bean.SelectGradeEntity;
import com.galnotra.redcard.fragment.children.bean.SelectSchoolEntity;
import com.galnotra.redcard.mystuff.binding_linkman.BindingContactsEntity;
import com.galnotra.redcard.mystuff.linkman.entity.FamilyContactor;
import com.galnotra.redcard.mystuff.linkman.entity.FamilyContactsEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface APIService {

    /**
     * Password login and verification-code login both return a wrapper whose second type argument
     * is TokenInfo, unlike most calls, which use Void there.
     */
    String DO_LOGIN_BY_PWD = "https://backend.example/api/v2/wisdomschool/phone/login/doLoginByPwd";
    /**
     * Paired with loginByCode, whose return type matches loginByPwd exactly.
     */
    String DO_LOGIN_BY_VERIFYCODE = "https://backend.example/api/v2/wisdomschool/phone/login/doLoginByVerifyCode";
    /**
     * Read through getLoginStatus, whose wrapper carries a UserStatus payload.
     */
    String STATUS = "https://backend.example/api/v2/wisdomschool/phone/login/getStatus";
    /**
     * setPassword only gets back the plain BaseResponseEntity, with no typed payload.
     */
    String SET_PASSWORD = "https://backend.example/api/v2/wisdomschool/phone/login/setPassword";
    /**
     * sendVercode likewise returns only the plain base response.
     */
    String SEND_VERCODE = "https://backend.example/api/v2/wisdomschool/phone/login/sendVerCode";
    /**
     * Despite the suffix, this and the constants below are complete endpoint URLs, not prefixes to
     * append to.
     */
    String UPDATE_PARENT_INFO_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/parent/updateParentInfo";
    /**
     * listParent decodes this endpoint into a list of BindingContactsEntity.
     */
    String LIST_PARENT_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/parent/plist";
    /**
     * listContacter is the one call whose second type argument is a non-Void entity,
     * FamilyContactsEntity, alongside the list of FamilyContactor.
     */
    String LIST_CONTACTER_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/parent/listContacter";
    /**
     * Used by searchMember, whose Object body lets callers pass any type the configured converter
     * can serialize.
     */
    String SEARCH_MEMBER_PREFIX = "https://backend.example/api/v2//wisdomschool/phone/contacts/search";
    /**
     * addContacter and delContacter both decode their result as a loose string-to-object map.
     */
    String ADD_CONTACTER_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/parent/addContacter";
    String DEL_CONTACTER_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/parent/delContacter";
    /**
     * Used by getOrgInfos, which returns OrgEntity items rather than the OrgInfo type used by
     * getChildrenOrg.
     */
    String GETORGLIST_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/organ/getOrgList";
    /**
     * createChild returns a loose map rather than a typed entity, so callers read the result by
     * key.
     */
    String ADD_CHILD_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/student/createStudent";
    /**
     * Device binding and unbinding (UNBIND_DEVICE_PREFIX) both sit under the student path.
     */
    String BIND_REDCARD_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/student/addDevice";
    /**
     * Unlike device binding, unbinding a child from a family member sits under the login path, as
     * does DOBIND_PREFIX.
     */
    String RELIEVE_BINDING_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/login/unBind";
    /**
     * bindChild is the only call whose wrapper uses a map for both type arguments.
     */
    String DOBIND_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/login/doBind";

    /**
     * GET_BABY_DETAILS_PREFIX holds this same URL, so studentDetail and getChildDetail hit one
     * endpoint with the same return type.
     */
    String STUDENTDETAIL_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/student/detail";
    String UNBIND_DEVICE_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/student/delDevice";
    /**
     * studentList decodes each child entry as DeviceInfo.
     */
    String STUDENTLIST_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/student/list";
    /**
     * getRadiosByStudents sends a PageRequest, the same body type getRadioList uses against
     * RADIOSBYFAMILY_PREFIX.
     */
    String RADIOSBYSTUDENTS_PREFIX = "https://backend.example/api/v2//wisdomradio/phone/radio/getRadiosByUser";
    /**
     * getSpecialList sends a PlateRequest here, while the single-topic view below takes a plain
     * string map.
     */
    String SPECIALLIST_PREFIX = "https://backend.example/api/v2//wisdomradio/phone/special/list";
    String SPECIALVIEW_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/special/view";
    /**
     * Used by getRadioList; both radio list calls decode to List<Radio>.
     */
    String RADIOSBYFAMILY_PREFIX = "https://backend.example/api/v2//wisdomradio/phone/radio/list";
    String RADIOVIEW_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/radio/view";
    /**
     * downNewFile returns only the base response, so any outcome must be read from its common
     * fields.
     */
    String DOWNNEWFILE_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/water/downNewFile";
    /**
     * messageList and messageDel take untyped Object bodies.
     */
    String MESSAGE_LIST_PREFIX = "https://backend.example/api/v2//wisdomschool/phone/message/list";
    String MESSAGE_DELETE_PREFIX = "https://backend.example/api/v2//wisdomschool/phone/message/delete";
    /**
     * getChildrenOrg returns OrgInfo items, the sub-organisations of a school or class.
     */
    String ORG_CHILDREN_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/organ/getChildrenClass";
    /**
     * getOrgMembers decodes members as OrgMemberInfo.
     */
    String ORG_MEMBER_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/contacts/getContactsByOrgan";
    /**
     * getAlbumsByPlate sends a PlateRequest here.
     */
    String ALBUMSBYPLATE_PREFIX = "https://backend.example/api/v2//wisdomradio/phone/tp/abum/getAlbumsByPlate";
    /**
     * getPlateByTab sends a BannerRequest and decodes IndexTab items, the same element type
     * discoverGetTabs returns.
     */
    String PLATEBYTAB_PREFIX = "https://backend.example/api/v2//wisdomradio/phone/plate/getPlateByTab";
    /**
     * setwifi, getDevice, openorclosewifi, getWifiInfo, clearNotification and clearRadio all live
     * under the water path and return loose maps.
     */
    String SET_WIFI_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/water/setwifi";
    String GETDEVICE_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/water/getdevice";
    /**
     * The update check path has no phone segment, unlike most endpoints here.
     */
    String CHECKUPDATEAPP_PREFIX = "https://backend.example/api/v2/wisdomschool/apk/currentApkFile";
    /**
     * getCommentList decodes one CommentEntity, not a list, so paging detail sits inside that
     * entity.
     */
    String COMMENT_LIST_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/comment/list";
    /**
     * getSchoolInfo reads from here, while updateSchoolInfo writes through SAVEORG_PREFIX.
     */
    String GETSCHOOL_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/organ/schoolInfo";
    /**
     * Distinct from GETALBUMSBYANTHOR_PREFIX; both return List<Album>, but this one takes a raw
     * HashMap while the other takes AlbumsAuthorRequest.
     */
    String GET_TP_ABUM_RESPONSE_LIST_BY_ANTHOR_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/abum/getTPAbumResponseListByAnthor";
    /**
     * getProgramView decodes a single ProgramEntity.
     */
    String PROGRAM_VIEW_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/program/view";
    /**
     * updateSchoolInfo returns only the base response.
     */
    String SAVEORG_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/organ/saveStuOrgInfo";
    /**
     * Only the deprecated getFollowAnchors uses this URL.
     */
    String GET_FOLLOWANCHORS_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/anchor/getFollowAnchors";
    /**
     * The follow list and the fans list (next constant) both decode to List<FollowerEntity>.
     */
    String GET_FOLLOW_LIST_BY_UID_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/anchor/getFollowListByUid";
    String GET_FANS_LIST_BY_UID_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/anchor/getfansListByUid";

    /**
     * Because the body is typed Object, the converter serializes whatever runtime type the caller
     * hands in.
     */
    @POST(SEARCH_MEMBER_PREFIX)
    Observable<CustomResponseEntity<List<UserInfo>, Void>> searchMember(@Body Object body);

    /**
     * The raw HashMap body gives no compile-time check of key or value types; the converter
     * serializes whatever entries the caller puts in.
     */
    @POST(GET_TP_ABUM_RESPONSE_LIST_BY_ANTHOR_PREFIX)
    Observable<CustomResponseEntity<List<Album>, Void>> getTPAbumResponseListByAnthor(@Body HashMap map);

    //根据学生查询收听的电台
    @POST(RADIOSBYSTUDENTS_PREFIX)
    Observable<CustomResponseEntity<List<Radio>, Void>> getRadiosByStudents(@Body PageRequest request);

    //获取专题详情
    @POST(SPECIALVIEW_PREFIX)
    Observable<CustomResponseEntity<Special, Void>> getSpecialTopicView(@Body Map<String, String> params);

    //修改组织信息
    @POST(SAVEORG_PREFIX)
    Observable<BaseResponseEntity> updateSchoolInfo(@Body HashMap map);

    //获取学校信息
    @POST(GETSCHOOL_PREFIX)
    Observable<CustomResponseEntity<HashMap<String, Object>, Void>> getSchoolInfo(@Body HashMap map);

    //获取评论列表
    @POST(COMMENT_LIST_PREFIX)
    Observable<CustomResponseEntity<CommentEntity, Void>> getCommentList(@Body HashMap map);

    //上传文件
    @POST("https://backend.example/schcommonweb/weedfs/upload")
    Observable<CustomResponseEntity<List<FileInfo>, Void>> uploadFile(@Body MultipartBody body);

    /**
     * 清除通知
     */
    @POST(CLEAR_NOTIFICATION_PREFIX)
    Observable<CustomResponseEntity<HashMap<String, Object>, Void>> clearNotification(@Body HashMap map);
    /**
     * Declared after the method that uses it; this compiles because the annotation refers to an
     * interface constant.
     */
    String CLEAR_NOTIFICATION_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/water/clearNotification";

    /**
     * 清除电台
     */
    @POST(CLEAR_RADIO_PREFIX)
    Observable<CustomResponseEntity<HashMap<String, Object>, Void>> clearRadio(@Body HashMap map);

    /**
     * Same forward-reference pattern as CLEAR_NOTIFICATION_PREFIX.
     */
    String CLEAR_RADIO_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/water/clearRadio";

    //获取设备信息
    @POST(GETDEVICE_PREFIX)
    Observable<CustomResponseEntity<HashMap<String, Object>, Void>> getDevice(@Body HashMap map);

    //WIFI配置接口
    @POST(SET_WIFI_PREFIX)
    Observable<CustomResponseEntity<HashMap<String, Object>, Void>> setwifi(@Body HashMap map);

    //开关 WIFI
    @POST(OPEN_OR_CLOSE_WIFI_PREFIX)
    Observable<CustomResponseEntity<HashMap<String, Object>, Void>> openorclosewifi(@Body HashMap map);
    /**
     * Used by openorclosewifi just above; the toggle state travels in the map body.
     */
    String OPEN_OR_CLOSE_WIFI_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/water/openorclosewifi";


    //获取存储信息
    @POST(GET_STORAGE_PREFIX)
    Observable<CustomResponseEntity<HashMap<String, Object>, Void>> getStorage(@Body HashMap map);
    /**
     * Unlike the other device calls, storage lives under the tonben path.
     */
    String GET_STORAGE_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/tonben/getStorage";

    //获取 wifi 信息
    @POST(GET_WIFI_INFO_PREFIX)
    Observable<CustomResponseEntity<HashMap<String, Object>, Void>> getWifiInfo(@Body HashMap map);
    /**
     * getWifiInfo returns a loose map, so callers read wifi fields by key.
     */
    String GET_WIFI_INFO_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/water/GetWifiInfo";

    /**
     * 查询组织成员接口
     */
    @POST(ORG_MEMBER_PREFIX)
    Observable<CustomResponseEntity<List<OrgMemberInfo>, Void>> getOrgMembers(@Body Object body);

    /**
     * 获取学校 /班级的下级
     */
    @POST(ORG_CHILDREN_PREFIX)
    Observable<CustomResponseEntity<List<OrgInfo>, Void>> getChildrenOrg(@Body Object body);

    /**
     * 获取消息列表
     */
    @POST(MESSAGE_LIST_PREFIX)
    Observable<CustomResponseEntity<List<MessageEntity>, Void>> messageList(@Body Object body);

    /**
     * 删除消息
     */
    @POST(MESSAGE_DELETE_PREFIX)
    Observable<BaseResponseEntity> messageDel(@Body Object body);

    /**
     * 下载新文件
     */
    @POST(DOWNNEWFILE_PREFIX)
    Observable<BaseResponseEntity> downNewFile(@Body Map<String, Object> paramsMap);

    /**
     * 获取专题列表
     */
    @POST(SPECIALLIST_PREFIX)
    Observable<CustomResponseEntity<List<Special>, Void>> getSpecialList(@Body PlateRequest request);

    /**
     * 有赞授权
     */
    @POST(YOUZAN_AUTH_PREFIX)
    Observable<CustomResponseEntity<YouzanAuthEntity, Void>> youzanAuth(@Body Map<String, Object> params);
    /**
     * youzanAuth sits under wisdomradio without the phone segment and decodes YouzanAuthEntity.
     */
    String YOUZAN_AUTH_PREFIX = "https://backend.example/api/v2/wisdomradio/youzan/auth";

    //请求调用方给出的完整 URL
    @POST
    Observable<BaseResponseEntity> messageOperation(@Url String url);

    /**
     * 按地区获取电台
     */
    @POST(RADIOSBYAREA_PREFIX)
    Observable<CustomResponseEntity<List<AreaRadio>, Void>> getRadiosByArea(@Body AreaRequest request);

    /**
     * getRadiosByArea sends an AreaRequest and decodes AreaRadio items.
     */
    String RADIOSBYAREA_PREFIX = "https://backend.example/api/v2//wisdomradio/phone/radio/getRadiosByArea";


    /**
     * 获取地区列表
     */
    @POST(AREAS_PREFIX)
    Observable<CustomResponseEntity<List<ProvinceAso>, Void>> getAreas(@Body ProviceRequest request);

    /**
     * getAreas sends a ProviceRequest and decodes a list of ProvinceAso.
     */
    String AREAS_PREFIX = "https://backend.example/api/v2//wisdomradio/phone/radio/getAreas";


    /**
     * 获取登录状态
     */
    @POST(STATUS)
    Observable<CustomResponseEntity<UserStatus, Void>> getLoginStatus(@Body Object body);


    /**
     * 发送验证码
     */
    @POST(SEND_VERCODE)
    Observable<BaseResponseEntity> sendVercode(@Body Object body);


    /**
     * 通过验证码登录
     */
    @POST(DO_LOGIN_BY_VERIFYCODE)
    Observable<CustomResponseEntity<UserInfo, TokenInfo>> loginByCode(@Body Object body);

    /**
     * 设置密码
     */
    @POST(SET_PASSWORD)
    Observable<BaseResponseEntity> setPassword(@Body Object body);

    /**
     * 用户名密码登录接口
     */
    @POST(DO_LOGIN_BY_PWD)
    Observable<CustomResponseEntity<UserInfo, TokenInfo>> loginByPwd(@Body Object body);

    /**
     * 更新用户信息
     */

    @POST(UPDATE_PARENT_INFO_PREFIX)
    Observable<BaseResponseEntity> updateUserInfo(@Body HashMap map);

    /**
     * 获取家长列表
     */
    @POST(LIST_PARENT_PREFIX)
    Observable<CustomResponseEntity<List<BindingContactsEntity>, Void>> listParent(@Body HashMap map);


    /**
     * 联系人列表接口
     */
    @POST(LIST_CONTACTER_PREFIX)
    Observable<CustomResponseEntity<List<FamilyContactor>, FamilyContactsEntity>> listContacter(@Body HashMap map);


    /**
     * 增加联系人
     */
    @POST(ADD_CONTACTER_PREFIX)
    Observable<CustomResponseEntity<HashMap<String, Object>, Void>> addContacter(@Body HashMap map);

    /**
     * 删除联系人
     */
    @POST(DEL_CONTACTER_PREFIX)
    Observable<CustomResponseEntity<HashMap<String, Object>, Void>> delContacter(@Body HashMap map);

    /**
     * 获取机构列表
     */
    @POST(GETORGLIST_PREFIX)
    Observable<CustomResponseEntity<List<OrgEntity>, Void>> getOrgInfos(@Body HashMap map);

    /**
     * 获取所有的市
     */
    @POST(GET_ALL_CITY_PREFIX)
    Observable<CustomResponseEntity<List<SelectCityEntity>, Void>> getAllCity(@Body HashMap map);

    /**
     * getAllCity decodes SelectCityEntity items.
     */
    String GET_ALL_CITY_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/organ/getCities";

    /**
     * 通过市获取所有的学校
     */
    @POST(GET_ALL_SCHOOL_PREFIX)
    Observable<CustomResponseEntity<List<SelectSchoolEntity>, Void>> getSchoolByCity(@Body HashMap map);

    /**
     * getSchoolByCity decodes SelectSchoolEntity items.
     */
    String GET_ALL_SCHOOL_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/organ/getSchoolByCity";

    /**
     * 获取学校的年级信息
     */
    @POST(GET_GRADE_LIST_PREFIX)
    Observable<CustomResponseEntity<List<SelectGradeEntity>, Void>> getGradeInfo(@Body HashMap map);


    /**
     * getGradeInfo posts to the organ getOrgInfoBySchool path and decodes SelectGradeEntity items.
     */
    String GET_GRADE_LIST_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/organ/getOrgInfoBySchool";


    /**
     * 创建孩子
     */
    @POST(ADD_CHILD_PREFIX)
    Observable<CustomResponseEntity<HashMap<String, Object>, Void>> createChild(@Body HashMap map);

    /**
     * 绑定硬件
     */
    @POST(BIND_REDCARD_PREFIX)
    Observable<BaseResponseEntity> bindDevice(@Body HashMap map);

    /**
     * 解除硬件绑定关系
     */
    @POST(UNBIND_DEVICE_PREFIX)
    Observable<BaseResponseEntity> unBindDevice(@Body HashMap map);


    /**
     * 解除宝宝与家庭成员绑定关系
     */
    @POST(RELIEVE_BINDING_PREFIX)
    Observable<BaseResponseEntity> unBindChild(@Body HashMap map);

    /**
     * 绑定宝宝
     */
    @POST(DOBIND_PREFIX)
    Observable<CustomResponseEntity<HashMap<String, Object>, HashMap<String, Object>>> bindChild(@Body HashMap map);

    /**
     * 获取孩子详情
     */
    @POST(STUDENTDETAIL_PREFIX)
    Observable<CustomResponseEntity<BabyInfoDEtailsEntity, Void>> studentDetail(@Body HashMap map);


    /**
     * 获取孩子列表
     */
    @POST(STUDENTLIST_PREFIX)
    Observable<CustomResponseEntity<List<DeviceInfo>, Void>> studentList(@Body HashMap map);


    /**
     * 修改孩子信息
     */
    @POST(MODIFY_CHILDINFO_PREFIX)
    Observable<BaseResponseEntity> modifyChildInfo(@Body HashMap map);

    /**
     * modifyChildInfo returns only the base response, so updated details need a separate detail
     * call.
     */
    String MODIFY_CHILDINFO_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/student/modify";


    /**
     * 获取孩子详情
     */
    @POST(GET_BABY_DETAILS_PREFIX)
    Observable<CustomResponseEntity<BabyInfoDEtailsEntity, Void>> getChildDetail(@Body HashMap map);


    /**
     * 获取收藏的专辑
     */
    @POST(GET_COLLECTIONS_PREFIX)
    Observable<CustomResponseEntity<List<Album>, Void>> getCollections(@Body HashMap map);

    //获取已购买的专辑
    @POST(GET_PURCHASEDALBUMS_PREFIX)
    Observable<CustomResponseEntity<List<Album>, Void>> getPurchasedAlbums(@Body HashMap map);


    /**
     * albumOperation takes a string-only map, so numeric ids must be sent as strings.
     */
    @POST(ABUMOPERATION_PREFIX)
    Observable<BaseResponseEntity> albumOperation(@Body Map<String, String> map);

    /**
     * The collections and cancel-collection URLs extend this path with further segments.
     */
    String ABUMOPERATION_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/abum/operation";

    //取消收藏专辑
    @POST(ABUMCANCELCOLLECTION_PREFIX)
    Observable<BaseResponseEntity> albumCancelCollection(@Body Map<String, String> map);


    /**
     * authorOperation uses the anchor operation endpoint, with a string-only map body.
     */
    @POST(OPERATION_PREFIX)
    Observable<BaseResponseEntity> authorOperation(@Body Map<String, String> map);

    /**
     * Sibling of CANCELFOLLOW_PREFIX under the anchor path.
     */
    String OPERATION_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/anchor/operation";


    /**
     * 取消关注
     */
    @POST(CANCELFOLLOW_PREFIX)
    Observable<BaseResponseEntity> cancelFollow(@Body Map<String, String> params);

    /**
     * Equal to STUDENTDETAIL_PREFIX; used by getChildDetail.
     */
    String GET_BABY_DETAILS_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/student/detail";

    /**
     * cancelFollow takes a string-only map and returns the base response.
     */
    String CANCELFOLLOW_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/anchor/cancelFollow";

    /**
     * getCollections decodes a list of Album.
     */
    String GET_COLLECTIONS_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/abum/operation/getCollections";

    /**
     * albumCancelCollection reads this constant.
     */
    String ABUMCANCELCOLLECTION_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/abum/operation/cancelCollection";
    /**
     * getPurchasedAlbums decodes List<Album>, like the collections call.
     */
    String GET_PURCHASEDALBUMS_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/abum/getPurchasedAlbums";
    /**
     * Used by getAlbumsByAuthor with its typed AlbumsAuthorRequest body.
     */
    String GETALBUMSBYANTHOR_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/abum/getAlbumsByAnthor";
    /**
     * getAnchorsByRadio takes a string-to-object map, so values need not be strings.
     */
    String GETANCHORSBYRADIO_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/anchor/getAnchorsByRadio";
    /**
     * getHistoryProgram decodes List<ProgramEntity>.
     */
    String GET_HISTORYPROGRAM_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/program/getHistoryProgram";

    //获取历史节目
    @POST(GET_HISTORYPROGRAM_PREFIX)
    Observable<CustomResponseEntity<List<ProgramEntity>, Void>> getHistoryProgram(@Body HashMap map);

    //获取关注列表
    @POST(GET_FOLLOW_LIST_BY_UID_PREFIX)
    Observable<CustomResponseEntity<List<FollowerEntity>, Void>> getFollowListByUid(@Body HashMap map);

    //获取粉丝列表
    @POST(GET_FANS_LIST_BY_UID_PREFIX)
    Observable<CustomResponseEntity<List<FollowerEntity>, Void>> getFansListByUid(@Body HashMap map);

    /**
     * getAlbumsByRadio is one of several album list calls, each with its own request type; this
     * one takes a RadioRequest.
     */
    @POST(ALBUMSBYRADIO_PREFIX)
    Observable<CustomResponseEntity<List<Album>, Void>> getAlbumsByRadio(@Body RadioRequest request);

    /**
     * Read by getAlbumsByRadio above; forward use is legal for interface constants.
     */
    String ALBUMSBYRADIO_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/abum/getAlbumsByRadio";

    //根据作者id查询专辑列表
    @POST(GETALBUMSBYANTHOR_PREFIX)
    Observable<CustomResponseEntity<List<Album>, Void>> getAlbumsByAuthor(@Body AlbumsAuthorRequest request);

    //根据电台id查询主播列表
    @POST(GETANCHORSBYRADIO_PREFIX)
    Observable<CustomResponseEntity<List<Anchor>, Void>> getAnchorsByRadio(@Body Map<String, Object> params);

    /**
     * getAlbumInfo decodes a single Album from a string-only map body.
     */
    @POST(ABUMINFOVIEW_PREFIX)
    Observable<CustomResponseEntity<Album, Void>> getAlbumInfo(@Body Map<String, String> params);


    /**
     * Used by getAlbumInfo.
     */
    String ABUMINFOVIEW_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/abum/view";

    //根据专辑id查询节目列表
    @POST(PROGRAMSBYALBUMID_PREFIX)
    Observable<CustomResponseEntity<List<ProgramEntity>, Void>> getProgramsByAlbumId(@Body Map<String, String> params);

    /**
     * getProgramsByAlbumId decodes List<ProgramEntity> from a string map body.
     */
    String PROGRAMSBYALBUMID_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/program/getProgramsByAlbumId";


    /**
     * getAnchorInfo decodes a single Anchor.
     */
    @POST(ANCHORINFO_PREFIX)
    Observable<CustomResponseEntity<Anchor, Void>> getAnchorInfo(@Body Map<String, String> params);

    /**
     * Used by getAnchorInfo.
     */
    String ANCHORINFO_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/anchor/view";

    /**
     * Despite its name, this constant is what getAlbumListByCtg posts to.
     */
    String ALBUMSBYTYPE_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/abum/getListByType";

    /**
     * PROGRAM_VIEW_PREFIX is declared near the top of the interface.
     */
    @POST(PROGRAM_VIEW_PREFIX)
    Observable<CustomResponseEntity<ProgramEntity, Void>> getProgramView(@Body Map<String, String> params);

    //获取我关注的主播
    @POST(GET_FOLLOWANCHORS_PREFIX)
    @Deprecated
    Observable<CustomResponseEntity<List<Anchor>, Void>> getFollowAnchors(@Body HashMap map);

    /**
     * 节目操作
     */
    @POST(PROGRAM_OPERTION_PREFIX)
    Observable<BaseResponseEntity> programOperation(@Body HashMap map);

    /**
     * programOperation reads this constant; its path segment is spelled opertion.
     */
    String PROGRAM_OPERTION_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/program/opertion";


    /**
     * Sends a CtgRequest to ALBUMSBYTYPE_PREFIX.
     */
    @POST(ALBUMSBYTYPE_PREFIX)
    Observable<CustomResponseEntity<List<Album>, Void>> getAlbumListByCtg(@Body CtgRequest request);

    /**
     * getAnchorsByType sends an AnchorsPageRequest and decodes Anchor items.
     */
    @POST(ANCHORSBYTYP_PREFIX)
    Observable<CustomResponseEntity<List<Anchor>, Void>> getAnchorsByType(@Body AnchorsPageRequest request);

    /**
     * Used by getAnchorsByType.
     */
    String ANCHORSBYTYP_PREFIX = "https://backend.example/api/v2//wisdomradio/phone/anchor/getAnchorsByType";


    /**
     * getCtgs reuses PlateRequest as its body and decodes Category items.
     */
    @POST(CATEGORY_PREFIX)
    Observable<CustomResponseEntity<List<Category>, Void>> getCtgs(@Body PlateRequest params);

    /**
     * The category endpoint path is tp/type/getTypes.
     */
    String CATEGORY_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/type/getTypes";

    /**
     * getBanners sends a BannerRequest, the same body type as getPlateByTab.
     */
    @POST(BANNER_PREFIX)
    Observable<CustomResponseEntity<List<Banner>, Void>> getBanners(@Body BannerRequest params);

    /**
     * Used by getBanners.
     */
    String BANNER_PREFIX = "https://backend.example/api/v2//wisdomradio/phone/banner/list";

    //发现的分类信息
    @POST(DISCOVER_TAB_PREFIX)
    Observable<CustomResponseEntity<List<IndexTab>, Void>> discoverGetTabs(@Body TypeRequest request);

    /**
     * discoverGetTabs sends a TypeRequest and decodes IndexTab items.
     */
    String DISCOVER_TAB_PREFIX = "https://backend.example/api/v2//wisdomradio/phone/discovery/tabs";


    /**
     * 根据板块查询专辑列表
     */
    @POST(ALBUMSBYPLATE_PREFIX)
    Observable<CustomResponseEntity<List<Album>, Void>> getAlbumsByPlate(@Body PlateRequest request);

    //根据板块id获取板块列表
    @POST(PLATEBYTAB_PREFIX)
    Observable<CustomResponseEntity<List<IndexTab>, Void>> getPlateByTab(@Body BannerRequest request);

    /**
     * getActivityList and getRecommendList share PageRequest bodies and List<Activity> results;
     * only the URL differs.
     */
    @POST(ACTIVITYLIST_PREFIX)
    Observable<CustomResponseEntity<List<Activity>, Void>> getActivityList(@Body PageRequest params);

    /**
     * Activity endpoints sit under wisdomredzine rather than wisdomradio.
     */
    String ACTIVITYLIST_PREFIX = "https://backend.example/api/v2//wisdomredzine/phone/activity/list";


    /**
     * Sends a PageRequest to RECOMMENDLIST_PREFIX.
     */
    @POST(RECOMMENDLIST_PREFIX)
    Observable<CustomResponseEntity<List<Activity>, Void>> getRecommendList(@Body PageRequest params);

    /**
     * Used by getRecommendList.
     */
    String RECOMMENDLIST_PREFIX = "https://backend.example/api/v2//wisdomredzine/phone/activity/recommendList";

    /**
     * Two overloads post to the same URL with the same return type; the argument's static type
     * picks one, a CampusRequest here.
     */
    @POST(CAMPUS_NOTICE_PREFIX)
    Observable<CustomResponseEntity<List<CampusNotice>, TimeInfo>> campusNotice(@Body CampusRequest params);

    /**
     * HashMap overload of campusNotice, for callers that build the body by hand.
     */
    @POST(CAMPUS_NOTICE_PREFIX)
    Observable<CustomResponseEntity<List<CampusNotice>, TimeInfo>> campusNotice(@Body HashMap map);

    /**
     * Both campusNotice overloads use this URL, and their wrapper carries TimeInfo as its second
     * type.
     */
    String CAMPUS_NOTICE_PREFIX = "https://backend.example/api/v2//wisdomredzine/phone/notice/mergeList";

    /**
     * addLikeNum returns only the base response.
     */
    @POST(ADDLIKE_NUM_PREFIX)
    Observable<BaseResponseEntity> addLikeNum(@Body HashMap map);

    /**
     * The like endpoint sits under the tp/comment path with the comment list.
     */
    String ADDLIKE_NUM_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/comment/addLikeNum";

    /**
     * redzineOperation takes a string-only map.
     */
    @POST(REDZINE_OPERATE_PREFIX)
    Observable<BaseResponseEntity> redzineOperation(@Body Map<String, String> params);

    /**
     * Used by redzineOperation.
     */
    String REDZINE_OPERATE_PREFIX = "https://backend.example/api/v2/wisdomredzine/phone/operation/operate";

    /**
     * addProgram decodes a loose map result.
     */
    @POST(ADD_PROGRAM_PREFIX)
    Observable<CustomResponseEntity<HashMap<String, Object>, Void>> addProgram(@Body HashMap map);

    /**
     * Unlike the other program endpoints, this one sits under wisdomschool.
     */
    String ADD_PROGRAM_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/program/add";

    @POST(RADIOSBYFAMILY_PREFIX)
    Observable<CustomResponseEntity<List<Radio>, Void>> getRadioList(@Body PageRequest request);

    //获取电台详情
    @POST(RADIOVIEW_PREFIX)
    Observable<CustomResponseEntity<RadioStationEntity, Void>> getRadioStationInfo(@Body Map<String, String> params);

    //搜索专辑
    @POST(SEARCHALBUM_PREFIX)
    Observable<CustomResponseEntity<List<Album>, Void>> searchAlbum(@Body SearchRequest request);

    /**
     * searchAlbum sends a SearchRequest here; the path sits under wisdomschool although albums are
     * otherwise wisdomradio.
     */
    String SEARCHALBUM_PREFIX = "https://backend.example/api/v2//wisdomschool/phone/album/serchAlbum";


    /**
     * 检查更新
     */
    @POST(CHECKUPDATEAPP_PREFIX)
    Observable<CustomResponseEntity<UpdateAppInfo, Void>> checkUpdate(@Body Map<String, Object> params);

    /*************** 组织架构 ***********************/

    @POST(GET_GROUP_EXTRA)
    Observable<CustomResponseEntity<List<GroupInfo>, Void>> getGroupExtra(@Body Object body);

    /**
     * getGroupExtra decodes GroupInfo items from an untyped Object body.
     */
    String GET_GROUP_EXTRA = "https://backend.example/api/v2/wisdomschool/phone/contacts/group/list";

    /**
     * getIMuserExtra decodes UserInfo items, the same element type searchMember returns.
     */
    @POST(GET_IMUSER_EXTRA)
    Observable<CustomResponseEntity<List<UserInfo>, Void>> getIMuserExtra(@Body Object body);

    /**
     * Used by getIMuserExtra.
     */
    String GET_IMUSER_EXTRA = "https://backend.example/api/v2/wisdomschool/phone/contacts/user/list";

    //获取勋章列表
    @POST(MEDALLIST_PREFIX)
    Observable<CustomResponseEntity<MedalEntity, Void>> medalList(@Body HashMap map);

    /**
     * medalList decodes a single MedalEntity, not a list.
     */
    String MEDALLIST_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/medal/list";


    /**
     * 获取考勤信息
     */
    @POST(GETATTENDS_PREFIX)
    Observable<CustomResponseEntity<ArrayList<AttendentEntity>, Void>> getAttends(@Body HashMap map);

    /**
     * getAttends declares ArrayList rather than List, so the converter builds that concrete type.
     */
    String GETATTENDS_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/attend/getAttends";

}
