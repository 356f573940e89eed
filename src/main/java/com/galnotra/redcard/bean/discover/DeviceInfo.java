/*
 * Holds one device record as a flat, mutable set of values: identifiers, personal and school
 * details, several contact numbers with matching names and expiry values, and the latest position,
 * battery and network readings. Getters and setters store and return values unchanged, with no
 * validation, parsing or conversion between related fields. Identity rests only on serialNumber:
 * equals and hashCode ignore every other field, so two records with the same serialNumber count as
 * one entry in a set or as one map key.
 */
package com.galnotra.redcard.bean.discover;

import java.util.Objects;

/**
 * Declares no constructor, so the implicit no-argument one leaves every String field null and
 * every int and long at 0, and isVirtual starts false, until setters run.
 */
public class DeviceInfo {

    /**
     * 终端id
     */
    private String serialNumber;

    /**
     * 设备电话
     */
    private String devicePhone;

    /**
     * 性别
     */
    private String sex;

    /**
     * 移动端id
     */
    private String userId;

    /**
     * 证件号
     */
    private String certNo;

    /**
     * 身高
     */
    private String height;

    /**
     * 学校类型
     */
    private String schoolType;

    /**
     * 学校单位
     */
    private String orgName;

    /**
     * 学校代码
     */
    private String orgCode;

    /**
     * 班级标识
     */
    private String organAllName;

    /**
     * 班级代码
     */
    private String organAllCode;

    /**
     * 姓名
     */
    private String name;

    /**
     * 监护人手机
     */
    private String mobile;

    /**
     * 监护人关系
     */
    private String relation;

    /**
     * 父亲电话
     */
    private String fatherMobile;

    /**
     * 母亲电话
     */
    private String motherMobile;

    /**
     * orgType is a free String stored beside schoolType and orgStatus; nothing in the class checks
     * one against the others.
     */
    private String orgType;

    /**
     * 学校根编号
     */
    private String rootCode;

    /**
     * 民族
     */
    private String folk;

    /**
     * 所属学校名称
     */
    private String rootName;

    /**
     * 学籍卡号
     */
    private String studentNo;

    /**
     * 头像
     */
    private String imgUrl;

    /**
     * 体重
     */
    private String weight;

    /**
     * birthday and birthdayStr are independent Strings: setting one never fills the other, so code
     * that displays a date must read the one its data source actually populated.
     */
    private String birthday;

    /**
     * 出生日期
     */
    private String birthdayStr;

    /**
     * 父亲姓名
     */
    private String fatherName;

    /**
     * 母亲姓名
     */
    private String motherName;

    /**
     * 是否接收短信
     */
    private String isMessageNotice;

    /**
     * 是否接收语音消息
     */
    private String isHoldMessage;

    /**
     * Held as a String like most codes here, so leading zeros and letters are kept exactly as set.
     */
    private String gateNo;

    /**
     * sos 家长手机号码
     */
    private String threeMobile;

    /**
     * fourMobile and fiveMobile continue threeMobile; the class never checks that a number has a
     * matching fourExpireAt or fiveExpireAt value, so each can be set or left null on its own.
     */
    private String fourMobile;

    private String fiveMobile;

    /**
     * 电池电量
     */
    private int battery;

    /**
     * 登录id
     */
    private String id;

    /**
     * 云平台id
     */
    private String terminalId;

    /**
     * A separate field from terminalId, with its own getTerminalid/setTerminalid pair; writing one
     * never changes the other, so readers must use the spelling their data source fills.
     */
    private String terminalid;

    /**
     * A primitive long, so an unset value reads as 0 instead of null, and callers cannot tell it
     * apart from an id that really is 0.
     */
    private long memberId;

    /**
     * 到期时间
     */
    private String expireAt;

    private String address;

    /**
     * 角色
     */
    private String role;

    /**
     * Kept as a String, so any arithmetic or comparison needs parsing by the caller; null means it
     * was never set.
     */
    private String money;

    /**
     * The expiry values are plain Strings with no date parsing here, so sorting or comparing them
     * only works if every setter received the same format.
     */
    private String fatherExpireAt;

    private String matherExpireAt;

    private String threeExpireAt;

    private String fourExpireAt;

    private String fiveExpireAt;

    /**
     * datetime and curdatetime are two independent Strings; no order or relation between them is
     * enforced.
     */
    private String datetime;

    private String curdatetime;

    /**
     * 谷歌经纬度
     */
    private int googlelat;

    /**
     * Each lat/lng pair is held as int, so no fractional part can be stored; the
     * googlelat/googlelng, origilat/origilng and baidulat/baidulng pairs are set separately and
     * never converted into one another here.
     */
    private int googlelng;

    /**
     * 原始经纬度
     */
    private int origilat;

    private int origilng;

    /**
     * 百度经纬度
     */
    private int baidulat;

    /**
     * All six coordinate fields default to 0, so a position that was never set looks the same as a
     * real reading of 0 and 0.
     */
    private int baidulng;

    /**
     * 卫星颗数
     */
    private String satellitecount;

    /**
     * 速度
     */
    private String speed;

    /**
     * 方向
     */
    private String direction;

    /**
     * 信号强度2G/3G/4G/GPS
     */
    private String netState;

    /**
     * Separate from netState, reached through getNet_state/setNet_state; the two are never
     * synchronised, so a reader must use whichever one its source filled.
     */
    private String net_state;

    /**
     * An int kept apart from battery; neither is computed from the other, and both read 0 when
     * never set.
     */
    private int batteryBar;

    /**
     * status is one of three independent status Strings, with offlineStatus and orgStatus; none is
     * derived from another.
     */
    private String status;

    /**
     * A primitive int like batteryBar, so an unset value reads as 0.
     */
    private int cap_per;

    private String iconId;

    /**
     * 定位方式
     */
    private String positionmethod;
    /**
     * positiontype sits beside positionmethod as a separate String; neither constrains the value
     * of the other.
     */
    private String positiontype;
    private String offlineStatus;
    private String type;
    private String qunId;

    private String level;

    /**
     * A primitive long like memberId, defaulting to 0, and stored apart from the String id and
     * userId fields.
     */
    private long uid;

    private String memberCode;

    /**
     * A flag kept as a String rather than a boolean, as are isMessageNotice and isHoldMessage, so
     * callers compare against text values and null means unset.
     */
    private String isBoarderFlg;

    /**
     * threeName, fourName and fiveName line up with threeMobile, fourMobile and fiveMobile by name
     * only; nothing here keeps a name and its number in step.
     */
    private String threeName;
    private String fourName;
    private String fiveName;
    /**
     * studentSchoolCardNumber, studentCardNumber and studentNo are three unrelated fields; none is
     * copied into another.
     */
    private String studentSchoolCardNumber;
    private String studentCardNumber;
    private String orgStatus;
    /**
     * Stored beside orgCode and rootCode with no check relating the three codes.
     */
    private String orgParentCode;


    /**
     * Compares only serialNumber. The getClass test, rather than instanceof, means a subclass
     * instance never equals a plain DeviceInfo even with the same serialNumber, which keeps the
     * relation symmetric.
     */
    @Override
    public boolean equals(Object o) {
        // Same reference returns true at once, without reading any field.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceInfo that = (DeviceInfo) o;
        // Objects.equals treats two null values as equal, so two fresh instances whose
        // setSerialNumber was never called compare equal to each other.
        return Objects.equals(serialNumber, that.serialNumber);
    }

    /**
     * Reads the same single field as equals, so any two equal records always produce the same
     * hash.
     */
    @Override
    public int hashCode() {

        // Objects.hash wraps the value in a one-element array and returns 31 +
        // serialNumber.hashCode(); with a null serialNumber the result is 31 + 0 = 31.
        return Objects.hash(serialNumber);
    }

    /** 是否是虚拟成员 */
    private boolean isVirtual = false;

    /**
     * The accessors follow the JavaBean boolean pattern, so bean tools see a property named
     * virtual (isVirtual/setVirtual) while the field is called isVirtual.
     */
    public boolean isVirtual() {
        return isVirtual;
    }

    public void setVirtual(boolean virtual) {
        isVirtual = virtual;
    }

    public String getDevicePhone() {
        return devicePhone;
    }

    public void setDevicePhone(String devicePhone) {
        this.devicePhone = devicePhone;
    }

    public String getQunId() {
        return qunId;
    }

    public void setQunId(String qunId) {
        this.qunId = qunId;
    }

    /**
     * userKey is declared after these accessors; its position has no effect and it starts null
     * like the other Strings.
     */
    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    /**
     * 用户key
     */
    private String userKey;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getNetState() {
        return netState;
    }

    public void setNetState(String netState) {
        this.netState = netState;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCap_per() {
        return cap_per;
    }

    public void setCap_per(int cap_per) {
        this.cap_per = cap_per;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTerminalid() {
        return terminalid;
    }

    public void setTerminalid(String terminalid) {
        this.terminalid = terminalid;
    }

    public String getThreeExpireAt() {
        return threeExpireAt;
    }

    public void setThreeExpireAt(String threeExpireAt) {
        this.threeExpireAt = threeExpireAt;
    }

    public String getFourExpireAt() {
        return fourExpireAt;
    }

    public void setFourExpireAt(String fourExpireAt) {
        this.fourExpireAt = fourExpireAt;
    }

    public String getFiveExpireAt() {
        return fiveExpireAt;
    }

    public void setFiveExpireAt(String fiveExpireAt) {
        this.fiveExpireAt = fiveExpireAt;
    }

    public String getMatherExpireAt() {
        return matherExpireAt;
    }

    public void setMatherExpireAt(String matherExpireAt) {
        this.matherExpireAt = matherExpireAt;
    }

    public String getFatherExpireAt() {
        return fatherExpireAt;
    }

    public void setFatherExpireAt(String fatherExpireAt) {
        this.fatherExpireAt = fatherExpireAt;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getBatteryBar() {
        return batteryBar;
    }

    public void setBatteryBar(int batteryBar) {
        this.batteryBar = batteryBar;
    }


    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(String expireAt) {
        this.expireAt = expireAt;
    }

    public String getGateNo() {
        return gateNo;
    }

    public void setGateNo(String gateNo) {
        this.gateNo = gateNo;
    }

    public String getThreeMobile() {
        return threeMobile;
    }

    public void setThreeMobile(String threeMobile) {
        this.threeMobile = threeMobile;
    }

    public String getFourMobile() {
        return fourMobile;
    }

    public void setFourMobile(String fourMobile) {
        this.fourMobile = fourMobile;
    }

    public String getFiveMobile() {
        return fiveMobile;
    }

    public void setFiveMobile(String fiveMobile) {
        this.fiveMobile = fiveMobile;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    public String getIsMessageNotice() {
        return isMessageNotice;
    }

    public void setIsMessageNotice(String isMessageNotice) {
        this.isMessageNotice = isMessageNotice;
    }

    public String getIsHoldMessage() {
        return isHoldMessage;
    }

    public void setIsHoldMessage(String isHoldMessage) {
        this.isHoldMessage = isHoldMessage;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Changes the only value equals and hashCode use, so set it before the instance goes into a
     * HashSet or becomes a HashMap key; changing it afterwards leaves the entry under its old
     * hash, where lookups miss it.
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }


    public int getBattery() {
        return battery;
    }

    /**
     * Accepts any int, negatives included; no range check is made.
     */
    public void setBattery(int battery) {
        this.battery = battery;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    /**
     * identityCard is a separate field from certNo; the class never copies one into the other.
     */
    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getName() {
        return name;
    }

    public int getGooglelat() {
        return googlelat;
    }

    public void setGooglelat(int googlelat) {
        this.googlelat = googlelat;
    }

    public int getGooglelng() {
        return googlelng;
    }

    public void setGooglelng(int googlelng) {
        this.googlelng = googlelng;
    }

    public int getOrigilat() {
        return origilat;
    }

    public void setOrigilat(int origilat) {
        this.origilat = origilat;
    }

    public int getOrigilng() {
        return origilng;
    }

    public void setOrigilng(int origilng) {
        this.origilng = origilng;
    }

    public int getBaidulat() {
        return baidulat;
    }

    public void setBaidulat(int baidulat) {
        this.baidulat = baidulat;
    }

    public int getBaidulng() {
        return baidulng;
    }

    public void setBaidulng(int baidulng) {
        this.baidulng = baidulng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSatellitecount() {
        return satellitecount;
    }

    public void setSatellitecount(String satellitecount) {
        this.satellitecount = satellitecount;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    private String identityCard;

    public String getNet_state() {
        return net_state;
    }

    public void setNet_state(String net_state) {
        this.net_state = net_state;
    }

    public String getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(String schoolType) {
        this.schoolType = schoolType;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrganAllName() {
        return organAllName;
    }

    public void setOrganAllName(String organAllName) {
        this.organAllName = organAllName;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getFolk() {
        return folk;
    }

    public void setFolk(String folk) {
        this.folk = folk;
    }

    public String getRootName() {
        return rootName;
    }

    public void setRootName(String rootName) {
        this.rootName = rootName;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthdayStr() {
        return birthdayStr;
    }

    public void setBirthdayStr(String birthdayStr) {
        this.birthdayStr = birthdayStr;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getFatherMobile() {
        return fatherMobile;
    }

    public void setFatherMobile(String fatherMobile) {
        this.fatherMobile = fatherMobile;
    }

    public String getMotherMobile() {
        return motherMobile;
    }

    public void setMotherMobile(String motherMobile) {
        this.motherMobile = motherMobile;
    }


    public String getRootCode() {
        return rootCode;
    }

    public void setRootCode(String rootCode) {
        this.rootCode = rootCode;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getPositionmethod() {
        return positionmethod;
    }

    public void setPositionmethod(String positionmethod) {
        this.positionmethod = positionmethod;
    }

    public String getPositiontype() {
        return positiontype;
    }

    public void setPositiontype(String positiontype) {
        this.positiontype = positiontype;
    }

    public String getOfflineStatus() {
        return offlineStatus;
    }

    public void setOfflineStatus(String offlineStatus) {
        this.offlineStatus = offlineStatus;
    }

    public String getIsBoarderFlg() {
        return isBoarderFlg;
    }

    public void setIsBoarderFlg(String isBoarderFlg) {
        this.isBoarderFlg = isBoarderFlg;
    }

    public String getThreeName() {
        return threeName;
    }

    public void setThreeName(String threeName) {
        this.threeName = threeName;
    }

    public String getFourName() {
        return fourName;
    }

    public void setFourName(String fourName) {
        this.fourName = fourName;
    }

    public String getFiveName() {
        return fiveName;
    }

    public void setFiveName(String fiveName) {
        this.fiveName = fiveName;
    }

    public String getStudentSchoolCardNumber() {
        return studentSchoolCardNumber;
    }

    public void setStudentSchoolCardNumber(String studentSchoolCardNumber) {
        this.studentSchoolCardNumber = studentSchoolCardNumber;
    }

    public String getStudentCardNumber() {
        return studentCardNumber;
    }

    public void setStudentCardNumber(String studentCardNumber) {
        this.studentCardNumber = studentCardNumber;
    }

    public String getOrgStatus() {
        return orgStatus;
    }

    public void setOrgStatus(String orgStatus) {
        this.orgStatus = orgStatus;
    }

    public String getOrgParentCode() {
        return orgParentCode;
    }

    public void setOrgParentCode(String orgParentCode) {
        this.orgParentCode = orgParentCode;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrganAllCode() {
        return organAllCode;
    }

    public void setOrganAllCode(String organAllCode) {
        this.organAllCode = organAllCode;
    }

    public String getCurdatetime() {
        return curdatetime;
    }

    public void setCurdatetime(String curdatetime) {
        this.curdatetime = curdatetime;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getMemberCode() {
        return memberCode;
    }

    /**
     * memberCode is a String held separately from the numeric memberId; setting one does not
     * update the other.
     */
    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }
}
