/*
 * Reports a certification check as a success flag plus the certification info bean.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.CheckCertificationBean;

public interface CertificationCallback {
    void certification(boolean success, CheckCertificationBean.CertificationInfoBean resultBean);
}
