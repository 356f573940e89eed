package com.galnotra.redcard.fragment.children.bean;

import java.util.List;

/**
 * 学校列表的一组: the schools of a city whose names start with one initial letter.
 */
public class SelectSchoolEntity {
    private String initial;
    private List<ListBean> list;

    public String getInitial() {
        return initial;
    }

    public List<ListBean> getList() {
        return list;
    }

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
