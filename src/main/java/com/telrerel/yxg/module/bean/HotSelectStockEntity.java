/*
 * Serializable holder for a list of radar entries, each with a title and a code. The nested type
 * is Serializable too, as serializing the outer list requires.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class HotSelectStockEntity implements Serializable {
    private List<RadarsBean> radars;

    public List<RadarsBean> getRadars() {
        return radars;
    }

    public static class RadarsBean implements Serializable {
        private String title;
        private String code;

        public String getTitle() {
            return title;
        }

        public String getCode() {
            return code;
        }
    }
}
