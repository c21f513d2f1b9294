/*
 * Holds one report entry as private fields with plain getters and setters and no parsing or
 * checks. Every field is a String, including the id, date and URL. The class also implements
 * BeanTypeProvider by reporting a fixed type value.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.callback.BeanTypeProvider;

public class ReportsBean implements BeanTypeProvider
{

    private String report_short_title;
    /**
     * report_id and category_id are Strings, so comparisons against them are text comparisons, and
     * an unset one reads as null.
     */
    private String report_id;
    private String stock_code;
    private String report_title;
    private String category_id;
    private String report_summary;
    private String report_url;
    /**
     * report_date and add_time stay as received text, with no date parsing.
     */
    private String report_date;
    private String add_time;

    /**
     * Returns the constant 1 for every instance, whatever its fields hold. There is no setter, so
     * the value cannot differ between ReportsBean objects.
     */
    @Override
    public int getBeanType() {
        return 1;
    }

    public String getReport_short_title() {
        return report_short_title;
    }

    public void setReport_short_title(String report_short_title) {
        this.report_short_title = report_short_title;
    }

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getStock_code() {
        return stock_code;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    public String getReport_title() {
        return report_title;
    }

    public void setReport_title(String report_title) {
        this.report_title = report_title;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getReport_summary() {
        return report_summary;
    }

    public void setReport_summary(String report_summary) {
        this.report_summary = report_summary;
    }

    public String getReport_url() {
        return report_url;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }

    public String getReport_date() {
        return report_date;
    }

    public void setReport_date(String report_date) {
        this.report_date = report_date;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
