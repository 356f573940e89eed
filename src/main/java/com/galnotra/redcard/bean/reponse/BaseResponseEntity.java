/*
 * Holds the common fields of every server reply (code, msg, subCode and the succeed flag), each
 * with a plain getter and setter and no logic linking them.
 */
package com.galnotra.redcard.bean.reponse;

/**
 * des:服务器返回的数据结果的基本结构
 */
public class BaseResponseEntity {
    private String code;
    private String msg;
    private String subCode;
    private boolean succeed;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }
}
