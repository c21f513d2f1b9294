/*
 * Research-report response whose list sits at data.reports; both data and the list may be null.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 研报（/api/v2/client/stock/report）
 */
public class ReportEntity {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<ReportsBean> reports;

        public List<ReportsBean> getReports() {
            return reports;
        }
    }
}
