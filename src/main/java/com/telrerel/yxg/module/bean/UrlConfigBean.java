/*
 * Quote server and market configuration, where bms is a list of MarketInfo and ums a list of
 * SymbolOCTime. The nested Server exposes only a serverType int.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 行情服务器和市场配置
 */
public class UrlConfigBean {

    private List<MarketInfo> bms;
    private List<SymbolOCTime> ums;

    public List<MarketInfo> getBms() {
        return bms;
    }

    public List<SymbolOCTime> getUms() {
        return ums;
    }

    /**
     * 一台行情服务器，serverType 为 1 时是行情服务
     */
    public static class Server {

        private int serverType;

        public int getServerType() {
            return serverType;
        }
    }
}
