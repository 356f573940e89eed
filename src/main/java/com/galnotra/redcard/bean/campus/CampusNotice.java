/*
 * Gathers the parts of one notice into a single mutable object: sender name and icon, text,
 * images, voice, link, native link, medal icon, giveJob, a praise summary, a praise list and
 * sender groups. Each part is a separate object or list that stays null until set, since nothing
 * here fills defaults, so readers must check each part before using it. Setters store the given
 * reference as is.
 */
package com.galnotra.redcard.bean.campus;

import java.util.List;

public class CampusNotice {
    /**
     * The time is kept twice, as the String createTime and the long time; they are set separately
     * and nothing here keeps them consistent.
     */
    private String createTime;
    private GiveJobInfo giveJob;
    private String id;
    private List<String> imgList;
    private LinkInfo link;
    private MedalIconInfo medalIcon;
    private NativeLinkInfo nativeLink;
    /**
     * The notice shares this PraiseInfo by reference, so addLikeNum on it changes the count seen
     * by every holder of that same object.
     */
    private PraiseInfo praiseInfo;
    /**
     * In PraiseListInfo the getters for priseNum, priseStatus, publishTime and redzineId are
     * package-private, so only code in this package can read those values from these entries.
     */
    private List<PraiseListInfo> praiseList;
    private List<SenderGroupsInfo> senderGroups;
    private TextInfo text;
    private long time;
    /**
     * Plain int that reads 0 until set; no constants or checks here limit which values it may
     * take.
     */
    private int type;
    private String userIcon;
    private String userName;
    private VoiceInfo voice;

    public String getCreateTime() {
        return createTime;
    }

    public GiveJobInfo getGiveJob() {
        return giveJob;
    }

    public String getId() {
        return id;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public LinkInfo getLink() {
        return link;
    }

    public MedalIconInfo getMedalIcon() {
        return medalIcon;
    }

    public NativeLinkInfo getNativeLink() {
        return nativeLink;
    }

    public PraiseInfo getPraiseInfo() {
        return praiseInfo;
    }

    public List<PraiseListInfo> getPraiseList() {
        return praiseList;
    }

    public List<SenderGroupsInfo> getSenderGroups() {
        return senderGroups;
    }

    public TextInfo getText() {
        return text;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public VoiceInfo getVoice() {
        return voice;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGiveJob(GiveJobInfo giveJob) {
        this.giveJob = giveJob;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setLink(LinkInfo link) {
        this.link = link;
    }

    public void setMedalIcon(MedalIconInfo medalIcon) {
        this.medalIcon = medalIcon;
    }

    public void setNativeLink(NativeLinkInfo nativeLink) {
        this.nativeLink = nativeLink;
    }

    public void setPraiseInfo(PraiseInfo praiseInfo) {
        this.praiseInfo = praiseInfo;
    }

    public void setPraiseList(List<PraiseListInfo> praiseList) {
        this.praiseList = praiseList;
    }

    public void setSenderGroups(List<SenderGroupsInfo> senderGroups) {
        this.senderGroups = senderGroups;
    }

    public void setText(TextInfo text) {
        this.text = text;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVoice(VoiceInfo voice) {
        this.voice = voice;
    }
}
