/*
 * Holds one response of comments as two lists, otherCommentList and childrenCommentList, that
 * share the same nested ChildrenCommentListBean type. Each bean carries one comment: its text, the
 * author's icon and name, the creation time as both a number and a string, status flags, like
 * state, and the ids that link it to a comment, voice and program. Every accessor only reads or
 * writes its field, with no checks, defaults or conversions, so both lists stay null until a
 * setter is called and are kept by reference.
 */
package com.galnotra.redcard.activity.discover.detail.radio_comment.entity;

import java.util.List;

/**
 * Neither list is created by this class, so callers must handle null from either getter when
 * nothing has been set.
 */
public class CommentEntity {

    /**
     * Uses the same bean type as the children list, so a comment can be moved between the two
     * lists without conversion.
     */
    private List<ChildrenCommentListBean> otherCommentList;
    private List<ChildrenCommentListBean> childrenCommentList;

    public List<ChildrenCommentListBean> getChildrenCommentList() {
        return childrenCommentList;
    }

    public List<ChildrenCommentListBean> getOtherCommentList() {
        return otherCommentList;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show through
     * the getter.
     */
    public void setChildrenCommentList(List<ChildrenCommentListBean> childrenCommentList) {
        this.childrenCommentList = childrenCommentList;
    }

    public void setOtherCommentList(List<ChildrenCommentListBean> otherCommentList) {
        this.otherCommentList = otherCommentList;
    }


    /**
     * Static, so a bean can be built on its own without an enclosing CommentEntity.
     */
    public static class ChildrenCommentListBean {
        // 以下为UI自行添加字段

        //设置描述显示
        private boolean showDiv;

        private String id;
        private String content;
        private String studentIcon;
        private String studentName;
        /**
         * Nothing here keeps this number and createTimeStr in step; setting one leaves the other
         * as it was.
         */
        private long createTime;
        private String createTimeStr;
        /**
         * Status values are kept as free strings and are never checked, so any value, including
         * null, is accepted.
         */
        private String auditStatus;
        private String deleteStatus;
        private String memberCode;
        /**
         * Independent of likeNum; setLikeStatus does not change the count, so whoever toggles a
         * like must also update likeNum.
         */
        private boolean likeStatus;
        private long likeNum;
        /**
         * Plain int that is never validated; an unset bean reads 0.
         */
        private int type;
        private String commentId;
        private String voiceId;
        private String programId;
        private String timeLength;
        /**
         * Despite the is prefix, these two are strings, so their getters are getIsPutaway and
         * getIsTop rather than boolean isX methods.
         */
        private String isPutaway;
        private String isTop;
        private String cid;
        private String putawayStr;
        private String processInsId;
        private String fileExt;


        public String getFileExt() {
            return fileExt;
        }

        public void setFileExt(String fileExt) {
            this.fileExt = fileExt;
        }

        /**
         * Stays false unless setShowDiv is called, since no constructor sets it.
         */
        public boolean isShowDiv() {
            return showDiv;
        }

        public void setShowDiv(boolean showDiv) {
            this.showDiv = showDiv;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStudentIcon() {
            return studentIcon;
        }

        public void setStudentIcon(String studentIcon) {
            this.studentIcon = studentIcon;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getDeleteStatus() {
            return deleteStatus;
        }

        public void setDeleteStatus(String deleteStatus) {
            this.deleteStatus = deleteStatus;
        }

        public String getMemberCode() {
            return memberCode;
        }

        public void setMemberCode(String memberCode) {
            this.memberCode = memberCode;
        }

        public boolean isLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(boolean likeStatus) {
            this.likeStatus = likeStatus;
        }

        public long getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(long likeNum) {
            this.likeNum = likeNum;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getVoiceId() {
            return voiceId;
        }

        public void setVoiceId(String voiceId) {
            this.voiceId = voiceId;
        }

        public String getProgramId() {
            return programId;
        }

        public void setProgramId(String programId) {
            this.programId = programId;
        }

        public String getTimeLength() {
            return timeLength;
        }

        public void setTimeLength(String timeLength) {
            this.timeLength = timeLength;
        }

        public String getIsPutaway() {
            return isPutaway;
        }

        public void setIsPutaway(String isPutaway) {
            this.isPutaway = isPutaway;
        }

        public String getIsTop() {
            return isTop;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getPutawayStr() {
            return putawayStr;
        }

        public void setPutawayStr(String putawayStr) {
            this.putawayStr = putawayStr;
        }

        public String getProcessInsId() {
            return processInsId;
        }

        public void setProcessInsId(String processInsId) {
            this.processInsId = processInsId;
        }

    }


}
