/*
 * Sends market and stock viewing events and tool-usage events. trackMarket and trackStock take
 * page and entrance from their parameters, which hide the shared static fields, and skip short
 * visits before any property is buffered. trackStock breaks the viewing time down per chart tab by
 * looking up each tab label in the caller's map through getDuration.
 */
package com.telrerel.yxg.tracking;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.user.UserConfig;

import java.util.Map;

/**
 * 行情打点埋点数据
 */
public  class StockTracker extends BaseTracker  {

    //各个标签的时间显示名称
    private String[] timeRangeLabels=new String[]{"分时","五日","日K","周K","月K"};

    /**
     * 工具使用打点
     * @param contentType 内容类型
     * @param operateType 操作类型
     */
    public void trackToolUse(String contentType,String operateType) {

        // Shared page context is used here, while contentType is the parameter, not the static
        // field.
        this.put("source_page",sourcePage);
        this.put("source_entrance",sourceEntrance);

        this.put("content_type",contentType);
        this.put("operate_type",operateType);

        this.track("tool_use");
    }

    /**
     * @param readDuration 阅读时长
     * @param toolSystem   工具体系分类
     * @param toolName     工具名称
     */
    public void trackToolRead(long readDuration,String toolSystem,String toolName) {

        this.put("source_page",sourcePage);
        this.put("source_channel","APP");

        this.put("read_duration",readDuration);
        this.put("tool_system",toolSystem);
        this.put("tool_name",toolName);

        this.track("tool_read");
    }

    public void trackMarket(String modelName,int stockNum,long stockDuration,String sourcePage,String sourceEntrance) {

        // A duration under 4, e.g. 3, returns before any put, so nothing is left in the buffer.
        if (stockDuration < 4){
            //时长小于4时不打点
            return;
        }

        this.put("model_name",modelName);
        this.put("source_page",sourcePage);
        this.put("source_entrance",sourceEntrance);

        // A negative count, e.g. -1, leaves stock_num out of the event.
        if (stockNum >= 0){
            this.put("stock_num",stockNum);
        }
        this.put("stock_duration",stockDuration);
        this.put("xgCode", UserConfig.getInstance().getXueGuanCode());

        this.track("market");
    }

    public void trackStock(String stockName,int is_land,String stockSituation,String indexUse,long stockTime,
    Map<String,Long> stockItemTimeMap,String sourcePage,String sourceEntrance) {

        if (stockTime < 4){  //可能要改
            //时长小于4时不打点
            return;
        }
        this.put("stock_name",stockName);
        this.put("source_page",sourcePage);
        this.put("source_entrance",sourceEntrance);
        this.put("is_landscape",is_land);
        this.put("stock_time",stockTime);
        // Each tab's time comes from the map under its label, in label order: realtime, five day,
        // day, week, month; a missing label sends 0.
        this.put("realtime_duration",getDuration(stockItemTimeMap,timeRangeLabels[0]));
        this.put("fiveday_duration",getDuration(stockItemTimeMap,timeRangeLabels[1]));
        this.put("day_duration",getDuration(stockItemTimeMap,timeRangeLabels[2]));
        this.put("week_duration",getDuration(stockItemTimeMap,timeRangeLabels[3]));
        this.put("month_duration",getDuration(stockItemTimeMap,timeRangeLabels[4]));
        if (!CollectionUtils.isEmpty(stockSituation)){
            this.put("stock_situation",stockSituation);
        }
        if (!CollectionUtils.isEmpty(indexUse)){
            this.put("index_use",indexUse);
        }

        this.put("xgCode", UserConfig.getInstance().getXueGuanCode());

        this.track("stock");
    }

    /**
     * Returns the map's value for title, or 0 when the map is null or has no entry: {"日K": 30}
     * gives 30 for "日K" and 0 for "周K".
     */
    private long getDuration(Map<String,Long> stockItemTimeMap,String title){
        long stockItemDuration = 0;
        if (stockItemTimeMap != null){
            Long owDruation= stockItemTimeMap.get(title);
            if (owDruation != null){
                stockItemDuration = owDruation;
            }

        }
        return stockItemDuration;
    }


}
