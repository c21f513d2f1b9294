/*
 * Response with EntityBase code and msg whose data holds a list of roam number strings; data and
 * the list stay null unless set.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

import java.util.List;

public class CallSalerInfoEntity extends EntityBase {
    private UserNumberBean data;

    public UserNumberBean getData() {
        return data;
    }

    public static class UserNumberBean {
        private List<String> roam_number;

        public List<String> getRoam_number() {
            return roam_number;
        }
    }
}
