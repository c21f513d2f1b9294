/*
 * Receives the list of SurveyResultBean items produced by a survey load.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.SurveyResultBean;

import java.util.List;

public interface SurveyListCallback {

    void getSurveyListData(List<SurveyResultBean> list);
}
