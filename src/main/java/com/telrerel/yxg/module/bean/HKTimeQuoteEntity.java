/*
 * Response wrapper on top of EntityBase whose data carries an int granted flag and a params object
 * with an ip and a port. Both values are kept as strings.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

public class HKTimeQuoteEntity extends EntityBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int granted;
        private ParamsBean params;

        public int getGranted() {
            return granted;
        }

        public ParamsBean getParams() {
            return params;
        }

        public static class ParamsBean {
            private String ip;
            /**
             * The port is stored as text, so the caller must convert it and handle a null or
             * non-numeric value.
             */
            private String port;

            public String getIp() {
                return ip;
            }

            public String getPort() {
                return port;
            }
        }
    }
}
