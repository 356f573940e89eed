package com.galnotra.redcard.bean.campus;

public class PraiseListInfo {

    private String code;
    private String name;
    private int priseNum;
    private boolean priseStatus;
    private long publishTime;
    private String redzineId;

    /**
     * These four getters are package-private, visible only inside com.galnotra.redcard.bean.campus.
     * None of these four fields has a setter here.
     */
    String getRedzineId() {
        return redzineId;
    }

    long getPublishTime() {
        return publishTime;
    }

    boolean getPriseStatus() {
        return priseStatus;
    }

    int getPriseNum() {
        return priseNum;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

}
