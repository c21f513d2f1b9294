/*
 * Wraps the share QR link at data.qrLink; data may be null, so check it before reading the link.
 */
package com.telrerel.yxg.module.bean;

/**
 * 分享二维码（/api/v2/uc/share/qr）
 */
public class QuickMarkEntity {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String qrLink;

        public String getQrLink() {
            return qrLink;
        }
    }
}
