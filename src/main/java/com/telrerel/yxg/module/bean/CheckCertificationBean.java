/*
 * Read-only result of a certification check: an int auth value plus an ext block of personal
 * details (name, ID card, district, address, work company and position).
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class CheckCertificationBean {
    /**
     * No setter exists, so auth reads 0 unless the field is written by reflection.
     */
    private int auth;
    private CertificationInfoBean ext;

    public int getAuth() {
        return auth;
    }

    public CertificationInfoBean getExt() {
        return ext;
    }

    /**
     * Only this nested type implements Serializable; the outer bean does not, so the outer bean
     * cannot itself be Java-serialized.
     */
    public static class CertificationInfoBean implements Serializable {
        private String name;
        private String id_card;
        private String district;
        private String address;
        private String work_company;
        private String work_position;

        public String getName() {
            return name;
        }

        public String getId_card() {
            return id_card;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public String getWork_company() {
            return work_company;
        }

        public String getWork_position() {
            return work_position;
        }
    }
}
