/*
 * Holds one int template id with a getter only; it reads 0 when unset.
 */
package com.telrerel.yxg.module.bean;

/**
 * 风险测评问卷版本（/api/v1/client/surveys）
 */
public class SurveyVersionBean {

    private int survey_template_id;

    public int getSurvey_template_id() {
        return survey_template_id;
    }
}
