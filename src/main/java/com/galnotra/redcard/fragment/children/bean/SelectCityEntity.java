/*
 * Holds one group of the city list as read-only data: the initial letter and its cities, each with
 * a code and a name.
 */
package com.galnotra.redcard.fragment.children.bean;

import java.util.List;

/**
 * 城市列表的一组: the cities whose names start with one initial letter.
 */
public class SelectCityEntity {
    private String initial;
    private List<ListBean> list;

    public String getInitial() {
        return initial;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One city; code and name are kept as received and not checked here.
     */
    public static class ListBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
