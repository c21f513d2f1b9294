/*
 * Page of news items with public fields: an int id plus title, image, source and time strings per
 * entry.
 */
package com.telrerel.yxg.module.bean.stock;

import java.util.List;

/**
 * 资讯接口 /news/getNews 的 result：一页资讯
 */
public class BaseHKStockListBean {

    public List<InfoList> list;

    public static class InfoList {
        public int id;
        public String title;
        public String img;
        public String source;
        public String time;
    }
}
