/*
 * List of collection tabs, each a Data entry holding a code and a name; neither nested value has a
 * setter.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

public class CollectionTabBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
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
