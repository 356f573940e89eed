/*
 * Paged request that adds the radioId of one station to the paging fields from PageRequest.
 */
package com.galnotra.redcard.bean.request;

public class RadioRequest extends PageRequest {

    /** *广播站id */
    private String radioId;


    public RadioRequest() {
    }

    public RadioRequest(int pageNo, int pageSize, String radioId) {
        super(pageNo, pageSize);
        this.radioId = radioId;
    }

    /**
     * Unlike PlateRequest(String), sets no paging values, leaving PageRequest's defaults in place.
     */
    public RadioRequest(String radioId) {
        this.radioId = radioId;
    }


    public String getRadioId() {
        return radioId;
    }

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }

}
