/*
 * Two result callbacks: one delivers plain number strings, and the other delivers
 * CustomerNumberBean entries.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.CustomerNumberBean;

import java.util.List;

public interface OnRoamMobileListener {
    void getRoamNumberListResult(List<String> numbers);
    void getCustomerNumberListResult(List<CustomerNumberBean> numbers);
}
