/*
 * Holds one image string, with a getter and a setter.
 */
package com.galnotra.redcard.mystuff.event.recoed.record;

public class UpImgEntity {
    String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
