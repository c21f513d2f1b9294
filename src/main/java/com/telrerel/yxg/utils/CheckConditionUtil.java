/*
 * Validates user input for login, registration, password and identity forms, and checks whether
 * the current user still lacks a nickname. Each input check tests its rules in a fixed order,
 * shows a toast naming only the first rule that fails and returns false; it returns true only when
 * every rule passes. Callers can simply stop their submit flow on false, because the user has
 * already been told why.
 */
package com.telrerel.yxg.utils;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.digest.DigestUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.user.UserConfig;

import java.util.Map;

/**
 * 名称：检查条件通用工具类
 */
public class CheckConditionUtil {

    /**
     * 检查手机号码
     */
    public static boolean checkPhoneNumber(String phoneNumber) {
        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtils.showCenterToast("手机号不能为空");
            return false;
        } else if (phoneNumber.length() != 11) {
            ToastUtils.showCenterToast("请输入11位手机号");
            return false;
        }
        return true;
    }

    /**
     * 检查手机号码和短信验证码
     */
    public static boolean checkPhoneAndSmsExcode(String phoneNumber, String smsExcode, String sendSms2) {
        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtils.showCenterToast("手机号不能为空");
            return false;
        } else if (StringUtils.isEmpty(smsExcode)) {
            ToastUtils.showCenterToast("验证码不能为空");
            return false;
        } else if (StringUtils.isEmpty(sendSms2)) {
            ToastUtils.showCenterToast("请先获取验证码");
            return false;
        }
        return true;
    }

    /**
     * 检查手机号码和短信验证码
     */
    public static boolean checkPhoneAndSms(String phoneNumber, String smsExcode, String smsHash) {
        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtils.showCenterToast("手机号不能为空");
            return false;
        } else if (StringUtils.isEmpty(smsExcode)) {
            ToastUtils.showCenterToast("验证码不能为空");
            return false;
        } else if (StringUtils.isEmpty(smsHash)) {
            ToastUtils.showCenterToast("请先获取验证码");
            return false;
        }
        // Hashes the entered code together with the phone number and compares it with the hash
        // kept when the code was sent. A changed phone number or a wrong code both produce a
        // mismatch, so the same message covers both cases.
        String encode = DigestUtils.encode(smsExcode, phoneNumber);
        if (!encode.equals(smsHash)) {
            // This failure uses the plain toast, not the centered one used by the other checks.
            ToastUtils.showToast("手机号或验证码错误");
            return false;
        }
        return true;
    }

    /**
     * 检查密码
     */
    public static boolean checkPassword(String pwd) {
        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.showCenterToast("密码不能为空");
            return false;
        } else if (pwd.length() < 6) {
            ToastUtils.showCenterToast("密码不能少于6位");
            return false;
        } else if (pwd.length() > 16) {
            ToastUtils.showCenterToast("密码不能超过16位");
            return false;
        }
        return true;
    }

    /**
     * 檢查密碼一致性
     */
    public static boolean checkPasswordSame(String pwd, String pwd1) {
        // The comparison is exact and case-sensitive, and the first argument must not be null or
        // equals throws.
        if (!pwd.equals(pwd1)) {
            ToastUtils.showCenterToast("两次输入密码不一致");
            return false;
        }

        return true;
    }

    /**
     * 检查实名认证信息
     */
    public static boolean checkCertification(Map<String, Object> map) {

        // Each field is checked only when its key is present, so a map without a key passes that
        // rule. Present values are cast to String, so a non-String value throws
        // ClassCastException.
        if (map.containsKey("name")) {
            if (StringUtils.isEmpty((String) map.get("name"))) {
                ToastUtils.showCenterToast("姓名不能为空！");
                return false;
            }
        }

        if (map.containsKey("id_number")) {
            String idCard = (String) map.get("id_number");
            if (StringUtils.isEmpty(idCard)) {
                ToastUtils.showCenterToast("身份证号不能为空！");
                return false;
            }
            // Only the length is enforced (exactly 18 characters); the content and check digit are
            // not validated.
            if (idCard.length() != 18) {
                ToastUtils.showCenterToast("身份证号长度必须是18位！");
                return false;
            }
        }

        if (map.containsKey("addr_province")) {
            if (StringUtils.isEmpty((String) map.get("addr_province"))) {
                ToastUtils.showCenterToast("请选择所在地区！");
                return false;
            }
        }

        if (map.containsKey("address")) {
            if (StringUtils.isEmpty((String) map.get("address"))) {
                ToastUtils.showCenterToast("详细地址不能为空！");
                return false;
            }
        }

        if (map.containsKey("work_company")) {
            if (StringUtils.isEmpty((String) map.get("work_company"))) {
                ToastUtils.showCenterToast("工作单位不能为空！");
                return false;
            }
        }

        if (map.containsKey("work_position")) {
            if (StringUtils.isEmpty((String) map.get("work_position"))) {
                ToastUtils.showCenterToast("工作职务不能为空！");
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false only when a user is loaded and that user's nickname is empty. With no user it
     * returns true, and it shows no toast.
     */
    public static boolean checkNickName() {

        if (!CollectionUtils.isEmpty(UserConfig.getInstance().getUser())
                && CollectionUtils.isEmpty(UserConfig.getInstance().getUser().getNickName())
        ) {
            return false;
        }
        return true;

    }
}
