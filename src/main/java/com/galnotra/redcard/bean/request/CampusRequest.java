/*
 * Paged request for the campus circle that adds dataType, latestTime, senderCode and timeFlag, all
 * held as strings with no checks.
 */
package com.galnotra.redcard.bean.request;

/**
 * des: 校园圈分页请求
 * senderCode "native" 代表自己，其他值代表其他
 */

public class CampusRequest extends PageRequest {

    /**
     * dataType : 1
     * timeFlag : 100
     */

    private String dataType;
    private String latestTime;      //最新时间
    private String senderCode;      //native是本地自己
    private String timeFlag;

    /**
     * Writes pageNo and pageSize straight into the inherited fields after PageRequest's
     * no-argument constructor has run, rather than passing them to super; the four extra fields
     * stay null until their setters are called.
     */
    public CampusRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public String getDataType() {
        return dataType;
    }

    public String getLatestTime() {
        return latestTime;
    }

    public String getSenderCode() {
        return senderCode;
    }

    public String getTimeFlag() {
        return timeFlag;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setLatestTime(String latestTime) {
        this.latestTime = latestTime;
    }

    public void setSenderCode(String senderCode) {
        this.senderCode = senderCode;
    }

    public void setTimeFlag(String timeFlag) {
        this.timeFlag = timeFlag;
    }
}
