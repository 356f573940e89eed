/*
 * Pairs a title with a list of Radio entries; getRadios returns the stored list itself, or null if
 * none was set.
 */
package com.galnotra.redcard.bean.discover;

import java.util.List;

public class AreaRadio {

    private List<Radio> radios;
    private String title;

    public List<Radio> getRadios() {
        return radios;
    }

    public String getTitle() {
        return title;
    }

    public void setRadios(List<Radio> radios) {
        this.radios = radios;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
