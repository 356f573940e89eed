/*
 * Response wrapper that adds a typed data payload D and a typed additionalProperties value E to
 * the fields inherited from BaseResponseEntity; both stay null until set.
 */
package com.galnotra.redcard.bean.reponse;

/**
 * des:自定义服务器返回的数据结果封装
 */
public class CustomResponseEntity<D, E> extends BaseResponseEntity {

    private E additionalProperties;
    private D data;

    public E getAdditionalProperties() {
        return additionalProperties;
    }

    public void setAdditionalProperties(E additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }
}
