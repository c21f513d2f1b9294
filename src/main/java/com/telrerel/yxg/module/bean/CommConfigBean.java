/*
 * Configuration block whose sms part carries one boolean, voice, which is false unless filled.
 */
package com.telrerel.yxg.module.bean;

public class CommConfigBean {
    private SmsBean sms;

    public SmsBean getSms() {
        return sms;
    }

    public static class SmsBean {
        private boolean voice;

        public boolean isVoice() {
            return voice;
        }
    }
}
