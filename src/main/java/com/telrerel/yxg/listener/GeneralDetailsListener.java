/*
 * Delivers one GeneralDetailsBean result through its only method.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.GeneralDetailsBean;

public interface GeneralDetailsListener {

    void onGeneralDetailsResut(GeneralDetailsBean bean);
}
