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
import com.galnotra.redcard.entity.DeviceInfo;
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

import unnamed.aox;
import unnamed.ayj;
import unnamed.ayx;
import unnamed.azg;

/**
 * Each method pairs one of the address constants below with a request argument and a typed
 * response. The interface fields are implicitly public, static and final, so they are compile-time
 * constants that annotation values may use. Methods whose reply carries no payload return
 * BaseResponseEntity; the others name the payload type as the first argument of
 * CustomResponseEntity.
 */
public interface APIService {

    /**
     * Every address except the upload one is absolute and sits under the same host and api/v2
     * root. The constants are used whole, so moving the service root means editing each string.
     */
    String DO_LOGIN_BY_PWD = "https://backend.example/api/v2/wisdomschool/phone/login/doLoginByPwd";
    String DO_LOGIN_BY_VERIFYCODE = "https://backend.example/api/v2/wisdomschool/phone/login/doLoginByVerifyCode";
    /**
     * loginByPwd and loginByCode return the same CustomResponseEntity<UserInfo, TokenInfo>.
     * getLoginStatus, which uses this address, returns UserStatus instead.
     */
    String STATUS = "https://backend.example/api/v2/wisdomschool/phone/login/getStatus";
    String SET_PASSWORD = "https://backend.example/api/v2/wisdomschool/phone/login/setPassword";
    String SEND_VERCODE = "https://backend.example/api/v2/wisdomschool/phone/login/sendVerCode";
    String UPDATE_PARENT_INFO_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/parent/updateParentInfo";
    String LIST_PARENT_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/parent/plist";
    String LIST_CONTACTER_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/parent/listContacter";
    String SEARCH_MEMBER_PREFIX = "https://backend.example/api/v2//wisdomschool/phone/contacts/search";
    String ADD_CONTACTER_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/parent/addContacter";
    String DEL_CONTACTER_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/parent/delContacter";
    String GETORGLIST_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/organ/getOrgList";
    String ADD_CHILD_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/student/createStudent";
    /**
     * bindDevice uses this address under student/. The two child-binding calls, unBindChild and
     * bindChild, use addresses under login/ instead. The constant names do not follow the paths,
     * so check the path before reusing a constant.
     */
    String BIND_REDCARD_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/student/addDevice";
    String RELIEVE_BINDING_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/login/unBind";
    String DOBIND_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/login/doBind";

    /**
     * This string is identical to GET_BABY_DETAILS_PREFIX, so studentDetail and getChildDetail
     * reach the same endpoint with the same response type. Editing only one of the two constants
     * would split them.
     */
    String STUDENTDETAIL_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/student/detail";
    String UNBIND_DEVICE_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/student/delDevice";
    String STUDENTLIST_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/student/list";
    String RADIOSBYSTUDENTS_PREFIX = "https://backend.example/api/v2//wisdomradio/phone/radio/getRadiosByUser";
    String SPECIALLIST_PREFIX = "https://backend.example/api/v2//wisdomradio/phone/special/list";
    String SPECIALVIEW_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/special/view";
    String RADIOSBYFAMILY_PREFIX = "https://backend.example/api/v2//wisdomradio/phone/radio/list";
    String RADIOVIEW_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/radio/view";
    /**
     * This water/ path sits under wisdomradio, while the other water/ addresses sit under
     * wisdomschool.
     */
    String DOWNNEWFILE_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/water/downNewFile";
    String MESSAGE_LIST_PREFIX = "https://backend.example/api/v2//wisdomschool/phone/message/list";
    String MESSAGE_DELETE_PREFIX = "https://backend.example/api/v2//wisdomschool/phone/message/delete";
    String ORG_CHILDREN_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/organ/getChildrenClass";
    String ORG_MEMBER_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/contacts/getContactsByOrgan";
    String ALBUMSBYPLATE_PREFIX = "https://backend.example/api/v2//wisdomradio/phone/tp/abum/getAlbumsByPlate";
    String PLATEBYTAB_PREFIX = "https://backend.example/api/v2//wisdomradio/phone/plate/getPlateByTab";
    String SET_WIFI_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/water/setwifi";
    String GETDEVICE_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/water/getdevice";
    /**
     * Unlike the other addresses, this path has no phone/ segment.
     */
    String CHECKUPDATEAPP_PREFIX = "https://backend.example/api/v2/wisdomschool/apk/currentApkFile";
    String COMMENT_LIST_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/comment/list";
    String GETSCHOOL_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/organ/schoolInfo";
    String GET_TP_ABUM_RESPONSE_LIST_BY_ANTHOR_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/abum/getTPAbumResponseListByAnthor";
    String PROGRAM_VIEW_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/program/view";
    String SAVEORG_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/organ/saveStuOrgInfo";
    String GET_FOLLOWANCHORS_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/anchor/getFollowAnchors";
    String GET_FOLLOW_LIST_BY_UID_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/anchor/getFollowListByUid";
    String GET_FANS_LIST_BY_UID_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/anchor/getfansListByUid";

    /**
     * The body is typed as Object, so any value compiles here. The caller alone decides the
     * payload's shape.
     */
    @ayx(a = SEARCH_MEMBER_PREFIX)
    aox<CustomResponseEntity<List<UserInfo>, Void>> searchMember(@ayj Object body);

    /**
     * The parameter is a raw HashMap, so neither key nor value types are checked at compile time.
     * The key names are a contract kept by the callers. The same holds for every raw HashMap
     * parameter below.
     */
    @ayx(a = GET_TP_ABUM_RESPONSE_LIST_BY_ANTHOR_PREFIX)
    aox<CustomResponseEntity<List<Album>, Void>> getTPAbumResponseListByAnthor(@ayj HashMap map);

    //根据学生查询收听的电台
    @ayx(a = RADIOSBYSTUDENTS_PREFIX)
    aox<CustomResponseEntity<List<Radio>, Void>> getRadiosByStudents(@ayj PageRequest request);

    //获取专题详情
    @ayx(a = SPECIALVIEW_PREFIX)
    aox<CustomResponseEntity<Special, Void>> getSpecialTopicView(@ayj Map<String, String> params);

    //修改组织信息
    @ayx(a = SAVEORG_PREFIX)
    aox<BaseResponseEntity> updateSchoolInfo(@ayj HashMap map);

    //获取学校信息
    @ayx(a = GETSCHOOL_PREFIX)
    aox<CustomResponseEntity<HashMap<String, Object>, Void>> getSchoolInfo(@ayj HashMap map);

    //获取评论列表
    @ayx(a = COMMENT_LIST_PREFIX)
    aox<CustomResponseEntity<CommentEntity, Void>> getCommentList(@ayj HashMap map);

    //上传文件
    @ayx(a = "https://backend.example/schcommonweb/weedfs/upload")
    aox<CustomResponseEntity<List<FileInfo>, Void>> uploadFile(@ayj MultipartBody body);

    /**
     * 清除通知
     */
    @ayx(a = CLEAR_NOTIFICATION_PREFIX)
    aox<CustomResponseEntity<HashMap<String, Object>, Void>> clearNotification(@ayj HashMap map);
    /**
     * This constant is declared after the method that names it. That is legal because interface
     * fields are constants resolved at compile time, so declaration order within this file never
     * affects which address is used.
     */
    String CLEAR_NOTIFICATION_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/water/clearNotification";

    /**
     * 清除电台
     */
    @ayx(a = CLEAR_RADIO_PREFIX)
    aox<CustomResponseEntity<HashMap<String, Object>, Void>> clearRadio(@ayj HashMap map);

    String CLEAR_RADIO_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/water/clearRadio";

    //获取设备信息
    @ayx(a = GETDEVICE_PREFIX)
    aox<CustomResponseEntity<HashMap<String, Object>, Void>> getDevice(@ayj HashMap map);

    //WIFI配置接口
    @ayx(a = SET_WIFI_PREFIX)
    aox<CustomResponseEntity<HashMap<String, Object>, Void>> setwifi(@ayj HashMap map);

    //开关 WIFI
    @ayx(a = OPEN_OR_CLOSE_WIFI_PREFIX)
    aox<CustomResponseEntity<HashMap<String, Object>, Void>> openorclosewifi(@ayj HashMap map);
    String OPEN_OR_CLOSE_WIFI_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/water/openorclosewifi";


    //获取存储信息
    @ayx(a = GET_STORAGE_PREFIX)
    aox<CustomResponseEntity<HashMap<String, Object>, Void>> getStorage(@ayj HashMap map);
    String GET_STORAGE_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/tonben/getStorage";

    //获取 wifi 信息
    @ayx(a = GET_WIFI_INFO_PREFIX)
    aox<CustomResponseEntity<HashMap<String, Object>, Void>> getWifiInfo(@ayj HashMap map);
    /**
     * The capital letters in the last path segment are part of the address, since URL paths are
     * case-sensitive.
     */
    String GET_WIFI_INFO_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/water/GetWifiInfo";

    /**
     * 查询组织成员接口
     */
    @ayx(a = ORG_MEMBER_PREFIX)
    aox<CustomResponseEntity<List<OrgMemberInfo>, Void>> getOrgMembers(@ayj Object body);

    /**
     * 获取学校 /班级的下级
     */
    @ayx(a = ORG_CHILDREN_PREFIX)
    aox<CustomResponseEntity<List<OrgInfo>, Void>> getChildrenOrg(@ayj Object body);

    /**
     * 获取消息列表
     */
    @ayx(a = MESSAGE_LIST_PREFIX)
    aox<CustomResponseEntity<List<MessageEntity>, Void>> messageList(@ayj Object body);

    /**
     * 删除消息
     */
    @ayx(a = MESSAGE_DELETE_PREFIX)
    aox<BaseResponseEntity> messageDel(@ayj Object body);

    /**
     * 下载新文件
     */
    @ayx(a = DOWNNEWFILE_PREFIX)
    aox<BaseResponseEntity> downNewFile(@ayj Map<String, Object> paramsMap);

    /**
     * 获取专题列表
     */
    @ayx(a = SPECIALLIST_PREFIX)
    aox<CustomResponseEntity<List<Special>, Void>> getSpecialList(@ayj PlateRequest request);

    /**
     * 有赞授权
     */
    @ayx(a = YOUZAN_AUTH_PREFIX)
    aox<CustomResponseEntity<YouzanAuthEntity, Void>> youzanAuth(@ayj Map<String, Object> params);
    String YOUZAN_AUTH_PREFIX = "https://backend.example/api/v2/wisdomradio/youzan/auth";

    //请求调用方给出的完整 URL
    @ayx
    aox<BaseResponseEntity> messageOperation(@azg String url);

    /**
     * 按地区获取电台
     */
    @ayx(a = RADIOSBYAREA_PREFIX)
    aox<CustomResponseEntity<List<AreaRadio>, Void>> getRadiosByArea(@ayj AreaRequest request);

    String RADIOSBYAREA_PREFIX = "https://backend.example/api/v2//wisdomradio/phone/radio/getRadiosByArea";


    /**
     * 获取地区列表
     */
    @ayx(a = AREAS_PREFIX)
    aox<CustomResponseEntity<List<ProvinceAso>, Void>> getAreas(@ayj ProviceRequest request);

    String AREAS_PREFIX = "https://backend.example/api/v2//wisdomradio/phone/radio/getAreas";


    /**
     * 获取登录状态
     */
    @ayx(a = STATUS)
    aox<CustomResponseEntity<UserStatus, Void>> getLoginStatus(@ayj Object body);


    /**
     * 发送验证码
     */
    @ayx(a = SEND_VERCODE)
    aox<BaseResponseEntity> sendVercode(@ayj Object body);


    /**
     * 通过验证码登录
     */
    @ayx(a = DO_LOGIN_BY_VERIFYCODE)
    aox<CustomResponseEntity<UserInfo, TokenInfo>> loginByCode(@ayj Object body);

    /**
     * 设置密码
     */
    @ayx(a = SET_PASSWORD)
    aox<BaseResponseEntity> setPassword(@ayj Object body);

    /**
     * 用户名密码登录接口
     */
    @ayx(a = DO_LOGIN_BY_PWD)
    aox<CustomResponseEntity<UserInfo, TokenInfo>> loginByPwd(@ayj Object body);

    /**
     * 更新用户信息
     */

    @ayx(a = UPDATE_PARENT_INFO_PREFIX)
    aox<BaseResponseEntity> updateUserInfo(@ayj HashMap map);

    /**
     * 获取家长列表
     */
    @ayx(a = LIST_PARENT_PREFIX)
    aox<CustomResponseEntity<List<BindingContactsEntity>, Void>> listParent(@ayj HashMap map);


    /**
     * 联系人列表接口
     */
    @ayx(a = LIST_CONTACTER_PREFIX)
    aox<CustomResponseEntity<List<FamilyContactor>, FamilyContactsEntity>> listContacter(@ayj HashMap map);


    /**
     * 增加联系人
     */
    @ayx(a = ADD_CONTACTER_PREFIX)
    aox<CustomResponseEntity<HashMap<String, Object>, Void>> addContacter(@ayj HashMap map);

    /**
     * 删除联系人
     */
    @ayx(a = DEL_CONTACTER_PREFIX)
    aox<CustomResponseEntity<HashMap<String, Object>, Void>> delContacter(@ayj HashMap map);

    /**
     * 获取机构列表
     */
    @ayx(a = GETORGLIST_PREFIX)
    aox<CustomResponseEntity<List<OrgEntity>, Void>> getOrgInfos(@ayj HashMap map);

    /**
     * 获取所有的市
     */
    @ayx(a = GET_ALL_CITY_PREFIX)
    aox<CustomResponseEntity<List<SelectCityEntity>, Void>> getAllCity(@ayj HashMap map);

    String GET_ALL_CITY_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/organ/getCities";

    /**
     * 通过市获取所有的学校
     */
    @ayx(a = GET_ALL_SCHOOL_PREFIX)
    aox<CustomResponseEntity<List<SelectSchoolEntity>, Void>> getSchoolByCity(@ayj HashMap map);

    String GET_ALL_SCHOOL_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/organ/getSchoolByCity";

    /**
     * 获取学校的年级信息
     */
    @ayx(a = GET_GRADE_LIST_PREFIX)
    aox<CustomResponseEntity<List<SelectGradeEntity>, Void>> getGradeInfo(@ayj HashMap map);


    String GET_GRADE_LIST_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/organ/getOrgInfoBySchool";


    /**
     * 创建孩子
     */
    @ayx(a = ADD_CHILD_PREFIX)
    aox<CustomResponseEntity<HashMap<String, Object>, Void>> createChild(@ayj HashMap map);

    /**
     * 绑定硬件
     */
    @ayx(a = BIND_REDCARD_PREFIX)
    aox<BaseResponseEntity> bindDevice(@ayj HashMap map);

    /**
     * 解除硬件绑定关系
     */
    @ayx(a = UNBIND_DEVICE_PREFIX)
    aox<BaseResponseEntity> unBindDevice(@ayj HashMap map);


    /**
     * 解除宝宝与家庭成员绑定关系
     */
    @ayx(a = RELIEVE_BINDING_PREFIX)
    aox<BaseResponseEntity> unBindChild(@ayj HashMap map);

    /**
     * 绑定宝宝
     */
    @ayx(a = DOBIND_PREFIX)
    aox<CustomResponseEntity<HashMap<String, Object>, HashMap<String, Object>>> bindChild(@ayj HashMap map);

    /**
     * 获取孩子详情
     */
    @ayx(a = STUDENTDETAIL_PREFIX)
    aox<CustomResponseEntity<BabyInfoDEtailsEntity, Void>> studentDetail(@ayj HashMap map);


    /**
     * 获取孩子列表
     */
    @ayx(a = STUDENTLIST_PREFIX)
    aox<CustomResponseEntity<List<DeviceInfo>, Void>> studentList(@ayj HashMap map);


    /**
     * 修改孩子信息
     */
    @ayx(a = MODIFY_CHILDINFO_PREFIX)
    aox<BaseResponseEntity> modifyChildInfo(@ayj HashMap map);

    String MODIFY_CHILDINFO_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/student/modify";


    /**
     * 获取孩子详情
     */
    @ayx(a = GET_BABY_DETAILS_PREFIX)
    aox<CustomResponseEntity<BabyInfoDEtailsEntity, Void>> getChildDetail(@ayj HashMap map);


    /**
     * 获取收藏的专辑
     */
    @ayx(a = GET_COLLECTIONS_PREFIX)
    aox<CustomResponseEntity<List<Album>, Void>> getCollections(@ayj HashMap map);

    //获取已购买的专辑
    @ayx(a = GET_PURCHASEDALBUMS_PREFIX)
    aox<CustomResponseEntity<List<Album>, Void>> getPurchasedAlbums(@ayj HashMap map);


    /**
     * Maps typed Map<String, String> accept only String values, so callers must turn numeric ids
     * into strings before putting them here.
     */
    @ayx(a = ABUMOPERATION_PREFIX)
    aox<BaseResponseEntity> albumOperation(@ayj Map<String, String> map);

    String ABUMOPERATION_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/abum/operation";

    //取消收藏专辑
    @ayx(a = ABUMCANCELCOLLECTION_PREFIX)
    aox<BaseResponseEntity> albumCancelCollection(@ayj Map<String, String> map);


    /**
     * The follow operation and cancelFollow use two separate anchor/ endpoints. A cancel does not
     * go through this address.
     */
    @ayx(a = OPERATION_PREFIX)
    aox<BaseResponseEntity> authorOperation(@ayj Map<String, String> map);

    String OPERATION_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/anchor/operation";


    /**
     * 取消关注
     */
    @ayx(a = CANCELFOLLOW_PREFIX)
    aox<BaseResponseEntity> cancelFollow(@ayj Map<String, String> params);

    /**
     * This is the same string as STUDENTDETAIL_PREFIX.
     */
    String GET_BABY_DETAILS_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/student/detail";

    String CANCELFOLLOW_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/anchor/cancelFollow";

    /**
     * Both this path and ABUMCANCELCOLLECTION_PREFIX extend the path of ABUMOPERATION_PREFIX. They
     * are still separate endpoints with their own methods.
     */
    String GET_COLLECTIONS_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/abum/operation/getCollections";

    String ABUMCANCELCOLLECTION_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/abum/operation/cancelCollection";
    String GET_PURCHASEDALBUMS_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/abum/getPurchasedAlbums";
    String GETALBUMSBYANTHOR_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/abum/getAlbumsByAnthor";
    String GETANCHORSBYRADIO_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/anchor/getAnchorsByRadio";
    String GET_HISTORYPROGRAM_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/program/getHistoryProgram";

    //获取历史节目
    @ayx(a = GET_HISTORYPROGRAM_PREFIX)
    aox<CustomResponseEntity<List<ProgramEntity>, Void>> getHistoryProgram(@ayj HashMap map);

    //获取关注列表
    @ayx(a = GET_FOLLOW_LIST_BY_UID_PREFIX)
    aox<CustomResponseEntity<List<FollowerEntity>, Void>> getFollowListByUid(@ayj HashMap map);

    //获取粉丝列表
    @ayx(a = GET_FANS_LIST_BY_UID_PREFIX)
    aox<CustomResponseEntity<List<FollowerEntity>, Void>> getFansListByUid(@ayj HashMap map);

    /**
     * Of the album-list calls, this is the only one that takes a RadioRequest. getAlbumsByAuthor
     * takes AlbumsAuthorRequest, getAlbumListByCtg takes CtgRequest, and getAlbumsByPlate takes
     * PlateRequest.
     */
    @ayx(a = ALBUMSBYRADIO_PREFIX)
    aox<CustomResponseEntity<List<Album>, Void>> getAlbumsByRadio(@ayj RadioRequest request);

    String ALBUMSBYRADIO_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/abum/getAlbumsByRadio";

    //根据作者id查询专辑列表
    @ayx(a = GETALBUMSBYANTHOR_PREFIX)
    aox<CustomResponseEntity<List<Album>, Void>> getAlbumsByAuthor(@ayj AlbumsAuthorRequest request);

    //根据电台id查询主播列表
    @ayx(a = GETANCHORSBYRADIO_PREFIX)
    aox<CustomResponseEntity<List<Anchor>, Void>> getAnchorsByRadio(@ayj Map<String, Object> params);

    @ayx(a = ABUMINFOVIEW_PREFIX)
    aox<CustomResponseEntity<Album, Void>> getAlbumInfo(@ayj Map<String, String> params);


    String ABUMINFOVIEW_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/abum/view";

    //根据专辑id查询节目列表
    @ayx(a = PROGRAMSBYALBUMID_PREFIX)
    aox<CustomResponseEntity<List<ProgramEntity>, Void>> getProgramsByAlbumId(@ayj Map<String, String> params);

    String PROGRAMSBYALBUMID_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/program/getProgramsByAlbumId";


    @ayx(a = ANCHORINFO_PREFIX)
    aox<CustomResponseEntity<Anchor, Void>> getAnchorInfo(@ayj Map<String, String> params);

    String ANCHORINFO_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/anchor/view";

    /**
     * getAlbumListByCtg uses this constant even though the constant names a type and the method
     * names a category. Search by the constant, not the method name, when changing it.
     */
    String ALBUMSBYTYPE_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/abum/getListByType";

    /**
     * Like the album and anchor view calls, this single-item lookup takes string-only parameters
     * and returns one entity, not a list.
     */
    @ayx(a = PROGRAM_VIEW_PREFIX)
    aox<CustomResponseEntity<ProgramEntity, Void>> getProgramView(@ayj Map<String, String> params);

    //获取我关注的主播
    @ayx(a = GET_FOLLOWANCHORS_PREFIX)
    @Deprecated
    aox<CustomResponseEntity<List<Anchor>, Void>> getFollowAnchors(@ayj HashMap map);

    /**
     * 节目操作
     */
    @ayx(a = PROGRAM_OPERTION_PREFIX)
    aox<BaseResponseEntity> programOperation(@ayj HashMap map);

    String PROGRAM_OPERTION_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/program/opertion";


    @ayx(a = ALBUMSBYTYPE_PREFIX)
    aox<CustomResponseEntity<List<Album>, Void>> getAlbumListByCtg(@ayj CtgRequest request);

    @ayx(a = ANCHORSBYTYP_PREFIX)
    aox<CustomResponseEntity<List<Anchor>, Void>> getAnchorsByType(@ayj AnchorsPageRequest request);

    String ANCHORSBYTYP_PREFIX = "https://backend.example/api/v2//wisdomradio/phone/anchor/getAnchorsByType";


    /**
     * getCtgs uses the same PlateRequest type as getSpecialList and getAlbumsByPlate. A change to
     * that class affects all three requests.
     */
    @ayx(a = CATEGORY_PREFIX)
    aox<CustomResponseEntity<List<Category>, Void>> getCtgs(@ayj PlateRequest params);

    String CATEGORY_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/type/getTypes";

    /**
     * BannerRequest is also the argument of getPlateByTab, so fields added for one call are sent
     * by the other too.
     */
    @ayx(a = BANNER_PREFIX)
    aox<CustomResponseEntity<List<Banner>, Void>> getBanners(@ayj BannerRequest params);

    String BANNER_PREFIX = "https://backend.example/api/v2//wisdomradio/phone/banner/list";

    //发现的分类信息
    @ayx(a = DISCOVER_TAB_PREFIX)
    aox<CustomResponseEntity<List<IndexTab>, Void>> discoverGetTabs(@ayj TypeRequest request);

    String DISCOVER_TAB_PREFIX = "https://backend.example/api/v2//wisdomradio/phone/discovery/tabs";


    /**
     * 根据板块查询专辑列表
     */
    @ayx(a = ALBUMSBYPLATE_PREFIX)
    aox<CustomResponseEntity<List<Album>, Void>> getAlbumsByPlate(@ayj PlateRequest request);

    //根据板块id获取板块列表
    @ayx(a = PLATEBYTAB_PREFIX)
    aox<CustomResponseEntity<List<IndexTab>, Void>> getPlateByTab(@ayj BannerRequest request);

    /**
     * getActivityList and getRecommendList share both the request type and the response type. Only
     * the address tells them apart.
     */
    @ayx(a = ACTIVITYLIST_PREFIX)
    aox<CustomResponseEntity<List<Activity>, Void>> getActivityList(@ayj PageRequest params);

    String ACTIVITYLIST_PREFIX = "https://backend.example/api/v2//wisdomredzine/phone/activity/list";


    @ayx(a = RECOMMENDLIST_PREFIX)
    aox<CustomResponseEntity<List<Activity>, Void>> getRecommendList(@ayj PageRequest params);

    String RECOMMENDLIST_PREFIX = "https://backend.example/api/v2//wisdomredzine/phone/activity/recommendList";

    /**
     * The second type argument here is TimeInfo. Most other calls use Void, so callers of this
     * method can read that extra typed part of the reply.
     */
    @ayx(a = CAMPUS_NOTICE_PREFIX)
    aox<CustomResponseEntity<List<CampusNotice>, TimeInfo>> campusNotice(@ayj CampusRequest params);

    String CAMPUS_NOTICE_PREFIX = "https://backend.example/api/v2//wisdomredzine/phone/notice/mergeList";

    /**
     * This address shares the tp/comment path with COMMENT_LIST_PREFIX. getCommentList returns a
     * single CommentEntity, not a list.
     */
    @ayx(a = ADDLIKE_NUM_PREFIX)
    aox<BaseResponseEntity> addLikeNum(@ayj HashMap map);

    String ADDLIKE_NUM_PREFIX = "https://backend.example/api/v2/wisdomradio/phone/tp/comment/addLikeNum";

    @ayx(a = REDZINE_OPERATE_PREFIX)
    aox<BaseResponseEntity> redzineOperation(@ayj Map<String, String> params);

    String REDZINE_OPERATE_PREFIX = "https://backend.example/api/v2/wisdomredzine/phone/operation/operate";

    /**
     * This program call is under wisdomschool, while the other program addresses are under
     * wisdomradio's tp/program path.
     */
    @ayx(a = ADD_PROGRAM_PREFIX)
    aox<CustomResponseEntity<HashMap<String, Object>, Void>> addProgram(@ayj HashMap map);

    String ADD_PROGRAM_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/program/add";

    /**
     * This method uses RADIOSBYFAMILY_PREFIX. It shares PageRequest and the List<Radio> response
     * with getRadiosByStudents, so only the address separates the two.
     */
    @ayx(a = RADIOSBYFAMILY_PREFIX)
    aox<CustomResponseEntity<List<Radio>, Void>> getRadioList(@ayj PageRequest request);

    //获取电台详情
    @ayx(a = RADIOVIEW_PREFIX)
    aox<CustomResponseEntity<RadioStationEntity, Void>> getRadioStationInfo(@ayj Map<String, String> params);

    //搜索专辑
    @ayx(a = SEARCHALBUM_PREFIX)
    aox<CustomResponseEntity<List<Album>, Void>> searchAlbum(@ayj SearchRequest request);

    /**
     * Album search is served under wisdomschool, while every other album address is under
     * wisdomradio.
     */
    String SEARCHALBUM_PREFIX = "https://backend.example/api/v2//wisdomschool/phone/album/serchAlbum";


    /**
     * 检查更新
     */
    @ayx(a = CHECKUPDATEAPP_PREFIX)
    aox<CustomResponseEntity<UpdateAppInfo, Void>> checkUpdate(@ayj Map<String, Object> params);

    /*************** 组织架构 ***********************/

    @ayx(a = GET_GROUP_EXTRA)
    aox<CustomResponseEntity<List<GroupInfo>, Void>> getGroupExtra(@ayj Object body);

    /**
     * These two constants have no _PREFIX suffix, unlike the rest. Both methods that use them take
     * an untyped Object body.
     */
    String GET_GROUP_EXTRA = "https://backend.example/api/v2/wisdomschool/phone/contacts/group/list";

    @ayx(a = GET_IMUSER_EXTRA)
    aox<CustomResponseEntity<List<UserInfo>, Void>> getIMuserExtra(@ayj Object body);

    String GET_IMUSER_EXTRA = "https://backend.example/api/v2/wisdomschool/phone/contacts/user/list";

    //获取勋章列表
    @ayx(a = MEDALLIST_PREFIX)
    aox<CustomResponseEntity<MedalEntity, Void>> medalList(@ayj HashMap map);

    /**
     * medalList returns one MedalEntity, not a list.
     */
    String MEDALLIST_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/medal/list";


    /**
     * 获取考勤信息
     */
    @ayx(a = GETATTENDS_PREFIX)
    aox<CustomResponseEntity<ArrayList<AttendentEntity>, Void>> getAttends(@ayj HashMap map);

    /**
     * getAttends declares ArrayList rather than List as its payload type. Callers may rely on
     * ArrayList methods, so changing it to List can break them.
     */
    String GETATTENDS_PREFIX = "https://backend.example/api/v2/wisdomschool/phone/attend/getAttends";

}
