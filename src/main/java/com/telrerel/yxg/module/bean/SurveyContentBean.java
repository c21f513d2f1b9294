/*
 * Question list for a survey. Each QuestionsBean holds an id, a title, its options and a value
 * string. value is the only field with a setter, so it is the one place a question can hold state
 * after loading; OptionsBean is read-only. Question ids are strings here but SurveyFormBean takes
 * an int id, so building an answer needs a parse, which throws on a non-numeric id.
 */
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
        private List<OptionsBean> options;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }
    }

    /**
     * 题目的一个选项：op 为提交的选项值
     */
    public static class OptionsBean {

        private String op;
        private String title;

        public String getOp() {
            return op;
        }

        public String getTitle() {
            return title;
        }
    }
}
