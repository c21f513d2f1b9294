package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 风险测评题目（/apiv2/survey/add）
 */
public class SurveyContentBean {

    private List<QuestionsBean> questions;

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public static class QuestionsBean {

        private String id;
        private String title;
        private String value;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
