/*
 * Read-only wrapper around a course block giving its name and full_text_description; course stays
 * null when absent, so check it before reading either field.
 */
package com.telrerel.yxg.module.bean;

public class CourseCommentBean {
    private CourseBean course;

    public CourseBean getCourse() {
        return course;
    }

    public static class CourseBean {
        private String name;
        private String full_text_description;

        public String getName() {
            return name;
        }

        public String getFull_text_description() {
            return full_text_description;
        }
    }
}
