/*
 * Polls every 15 seconds for the current server time of one market, classifies that time into a
 * trading phase, and announces the phase through local broadcasts whose extras carry the market
 * info and its server time. One shared instance owns a Handler that runs two self-reposting tasks:
 * the 15-second phase check and a 10-minute refresh of all markets' info. Callers set the market
 * with setMarketId, then call startTimer; release stops both tasks and drops the instance. The
 * last server time seen is kept and exposed through getServerTime.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.listener.ITradeTime;
import com.telrerel.yxg.listener.UpdatableAdapter;
import com.telrerel.yxg.module.bean.CallAuction;
import com.telrerel.yxg.module.bean.HeartBeat;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.SymbolOCTime;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.AccountUtil;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.PointSupplement;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.viewmodel.market.QuotationPresenter;

import java.util.Date;
import java.util.List;

public class CleanTimer {

    public static final String TAG = "CleanTimer";

    // 本地广播的 Action常量
    static final String ACTION_CLEAR_DATA = "dzkj.app.action.CLEAR_DATA";
    static final String ACTION_IN_CALL_AUCTION = "dzkj.app.action.IN_CALL_AUCTION";
    static final String ACTION_IN_TRADE_TIME = "dzkj.app.action.IN_TRADE_TIME";
    static final String ACTION_OTHERS = "dzkj.app.action.OTHERS";
    static final String ACTION_BETWEEN_CALL_AUCTION_AND_OPEN = "dzkj.app.action.BETWEEN_CALL_AUCTION_AND_OPEN";
    static final String ACTION_NEED_SYNC_TREND_DATA = "dzkj.app.action.SYNC_TREND_DATA";
    /**
     * Bundle keys written by getIntent; receivers read the server time string and the serialized
     * MarketInfo under these names.
     */
    static final String KEY_MARKET_INFO = "marketInfo";
    static final String KEY_SERVER_TIME = "serverTime";

    // 同步间隔15秒
    public static final long SYNC_FIFTEEN_SECOND = 15 * 1000L;
    // 同步间隔10分钟（更新所有市场的信息）
    private static final long SYNC_TEN_MINUTES = 10 * 60 * 1000L;
    // 是否停止
    private boolean isStop = true;
    // 市场 id
    private int marketId;
    /**
     * Trade-time configuration id; only a value above 0 triggers a trade-time fetch in runImpl,
     * and it selects the SymbolOCTime used by the night-session and trade-time checks.
     */
    private int tradeTimeId ;
    // 服务器时间
    private String serverTime = DateTimeUtils.getLocalTime();
    // 执行同步操作任务的 Handler
    private Handler mSyncHandler;
    /**
     * Shared by both tasks to issue market info, heartbeat and trade-time requests.
     */
    private QuotationPresenter mPresenter;
    // 执行指定次数，Integer.MAX_VALUE 代表执行直到 stop
    private int mCount = Integer.MAX_VALUE;
    /**
     * Created lazily by getInstance and set back to null by release, so the next getInstance
     * builds a fresh timer with a new Handler and presenter.
     */
    private static CleanTimer mInstance;

    private final Runnable syncMarketInfoTask = new Runnable() {
        @Override
        public void run() {
            int[] markets = MarketUtils.getMarkets();
            // If the market list is not loaded, the market config is read once and the list
            // fetched again; when it is still null, Stocks.getHSMarkets() is requested instead.
            if (markets == null) {
                AccountUtil.readMarketConfig(BUtils.getApp());
                markets = MarketUtils.getMarkets();
            }
            mPresenter.requestMarketInfoList(
                    markets == null ? Stocks.getHSMarkets() : markets,
                    new UpdatableAdapter<MarketInfo>() {

                    });
            // Reposts itself, so after the first delayed post from startTimer it repeats every 10
            // minutes until stopTimer removes it.
            mSyncHandler.postDelayed(this, SYNC_TEN_MINUTES);
            ZyLogger.d(TAG, "更新所有市场信息。");
        }
    };

    private final Runnable syncTask = new Runnable() {
        @Override
        public void run() {
            runImpl();
            // The repost happens whatever mCount holds; once the count is used up, runImpl simply
            // returns at each tick.
            synchronized (TAG) {
                isStop = false;
                mSyncHandler.postDelayed(this, SYNC_FIFTEEN_SECOND);
            }
            // Starting at Integer.MAX_VALUE, the count needs over two billion ticks to reach zero.
            -- mCount;
        }
    };

    private CleanTimer() {
        // new Handler() binds to the Looper of the calling thread, so the first getInstance call
        // must come from a thread with a Looper, and both tasks run on that thread.
        mSyncHandler = new Handler();
        mPresenter = new QuotationPresenter();
    }

    public static CleanTimer getInstance() {
        if (mInstance == null) {
            synchronized (CleanTimer.class) {
                if (mInstance == null) {
                    mInstance = new CleanTimer();
                }
            }
        }
        return mInstance;
    }

    public void setMarketId(int marketId, int tradeTimeId) {
        this.marketId = marketId;
        this.tradeTimeId = tradeTimeId;
    }

    /**
     * 执行清盘时间定时器。
     */
    private void runImpl() {
        try {
            if (mCount <= 0) {
                return;
            }

            MarketInfo mi = MarketUtils.get(marketId);
            QuotationPresenter mPresenter = this.mPresenter;
            // Fetches the trade-time configuration only when an id is set and MarketUtils does not
            // already hold it; the adapter passed here handles no result itself.
            if(tradeTimeId > 0 && MarketUtils.getTradeTime(tradeTimeId) == null){
                //拉取市场交易数据的交易时间信息
                mPresenter.requestTradeTimeById(tradeTimeId, new UpdatableAdapter<SymbolOCTime>() {
                });
            }
            // A missing or cache-loaded market triggers a market-info request whose response
            // supplies the server time; otherwise a heartbeat request refreshes the time on the
            // MarketInfo already loaded.
            if (mi == null || mi.isFromCacheFile()) {
                mPresenter.requestMarketInfo(marketId, new UpdatableAdapter<MarketInfo>() {
                    @Override
                    public void onUpdateDataList(List<MarketInfo> dataList, int totalCount, String message) {
                        // Expects at least one element in the response list.
                        MarketInfo mi = dataList.get(0);
                        // 保存服务器时间
                        serverTime = mi.serverTime;
                        checkTradeTime(mi, mi.serverTime);
                    }
                });
            } else {
                // 心跳，获取当前服务器时间
                mPresenter.requestHeartBeat(new UpdatableAdapter<HeartBeat>() {
                    @Override
                    public void onUpdateDataList(List<HeartBeat> dataList, int totalCount, String message) {
                        HeartBeat hb = dataList.get(0);
                        // Writes the heartbeat time into the loaded MarketInfo and the market
                        // store before classifying, so getIntent reads this same time from
                        // mi.serverTime.
                        mi.serverTime = hb.serverTime;
                        // 保存服务器时间
                        serverTime = hb.serverTime;
                        MarketUtils.updateMarketServerTime(hb.serverTime);
                        checkTradeTime(mi, hb.serverTime);
                    }
                });
            }
        } catch (Exception ex) {
            ZyLogger.e(TAG, "执行同步失败", ex);
        }
    }

    private void checkTradeTime(MarketInfo mi, String serverTime) {
        LocalBroadcastManager manager
                = LocalBroadcastManager.getInstance(BUtils.getApp());
        // Formatted time of day used only as a log prefix; it is empty when parsing fails.
        String tag = getServerTime(serverTime, mi.timeZone);
        String msg = " 市场：[" + mi.market + ", " + mi.marketName + "]";
        // A different trade day always yields ACTION_OTHERS; within the same day, clear time wins
        // over the opening window, which wins over general trade time. If trade time were tested
        // first, opening minutes that also count as trade time would never send the sync-trend
        // broadcast.
        if (isSameTradeDay(mi, serverTime)) {
            if (isClearTime(mi, serverTime)) {
                if (isInCallAuction(mi, serverTime)) {
                    ZyLogger.d(TAG, tag + " 清盘时间范围内：集合竞价期间；" + msg);
                    manager.sendBroadcast(getIntent(ACTION_IN_CALL_AUCTION, mi));
                } else if (isBetweenCallAuctionAndOpen(mi, serverTime)) {
                    ZyLogger.d(TAG, tag + " 清盘时间范围内：集合竞价之后，开盘之前；" + msg);
                    manager.sendBroadcast(getIntent(ACTION_BETWEEN_CALL_AUCTION_AND_OPEN, mi));
                } else {
                    ZyLogger.d(TAG, tag + " 清盘时间范围内；" + msg);
                    manager.sendBroadcast(getIntent(ACTION_CLEAR_DATA, mi));
                }
            } else if (isAfterOpenSomeMinutes(mi, serverTime)) {
                ZyLogger.d(TAG, tag + " 连续竞价时间且开盘前两分钟内；" + msg);
                // The sync request is queued before the trade-time broadcast, so receivers get it
                // first.
                manager.sendBroadcast(getIntent(ACTION_NEED_SYNC_TREND_DATA, mi));
                manager.sendBroadcast(getIntent(ACTION_IN_TRADE_TIME, mi));
            } else if (isTradeTime(mi, serverTime)) {
                ZyLogger.d(TAG, tag + " 连续竞价时间；" + msg);
                manager.sendBroadcast(getIntent(ACTION_IN_TRADE_TIME, mi));
            } else {
                ZyLogger.d(TAG, tag + " 非交易时间段内；" + msg);
                manager.sendBroadcast(getIntent(ACTION_OTHERS, mi));
            }
        } else {
            ZyLogger.d(TAG, tag + " 不同的交易日；" + msg);
            manager.sendBroadcast(getIntent(ACTION_OTHERS, mi));
        }
    }

    private String getServerTime(String serverTime, int timeZone) {
        // Hours to milliseconds in int arithmetic: timeZone 8 gives 8 * 3600000 = 28800000.
        long milliSeconds = timeZone * 60 * 60 * 1000;
        try {
            long time = DateTimeUtils.getTime(serverTime, milliSeconds);
            Date date = new Date(time);
            return DateTimeUtils.formatImOnlyTime.format(date);
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * 是否集合竞价期间。
     */
    private boolean isInCallAuction(MarketInfo mi, String serverTime) {
        CallAuction ca = mi.callAuction;
        boolean res = false;
        if (ca != null) {
            // begin and end are divided by 60 with integer division and compared inclusively with
            // the current minute; for example begin 33300 and end 33900 give 555 to 565, so minute
            // 565 still counts as call auction.
            long start = ca.begin / 60;
            long end = ca.end / 60;
            long current = getMinute(serverTime);
            res = current >= start && current <= end;
        }
        return res;
    }

    /**
     * 是否集合竞价之后，开盘之前。
     * @param mi 市场
     * @param serverTime 服务器时间
     */
    private boolean isBetweenCallAuctionAndOpen(MarketInfo mi, String serverTime) {
        CallAuction ca = mi.callAuction;
        boolean res = false;
        if (ca != null) {
            long start = ca.end / 60;
            long end = mi.getFirstOpen();
            long current = getMinute(serverTime);
            // Both bounds are exclusive: with call-auction end 33900 (565) and first open 570,
            // minutes 566 to 569 match; 565 is still call auction and 570 is no longer clear time.
            res = current > start && current < end;
        }
        return res;
    }

    /**
     * 是否开盘两分钟内。
     */
    private boolean isAfterOpenSomeMinutes(MarketInfo mi, String serverTime) {
        long start = mi.getFirstOpen();
        // Inclusive window of three minute values: a first open of 570 matches 570, 571 and 572.
        long end = start + 2;
        long current = getMinute(serverTime);
        SymbolOCTime tradeTime = MarketUtils.getTradeTime(BUtils.getApp(),tradeTimeId);
        //如果是夜盘
        if(tradeTime!=null && tradeTime.inNightPlateTime(current)) {
            start = tradeTime.getFirstOpen() + 1440;
            end = start + 2;
        }
        return current >= start && current <= end;
    }


    /**
     * 是否包含在清盘时间段内（当前支持清盘期间和集合竞价期间）。
     *
     * @param mi 市场信息
     * @param serverTime 服务器时间
     */
    private boolean isClearTime(MarketInfo mi, String serverTime) {
        // 开盘的时间
        long start = mi.openTime / 60;
        // Half-open range from openTime / 60 up to the first open: openTime 32400 gives 540, and
        // with first open 570 the minutes 540 to 569 are clear time.
        long current = getMinute(serverTime);
        // 清盘截止时间（开盘的第一个时间点）
        long end = mi.getFirstOpen();
        SymbolOCTime tradeTime = MarketUtils.getTradeTime(BUtils.getApp(),tradeTimeId);
        if(tradeTime != null) {
            //如果是夜盘的清盘时间
            if(tradeTime.inNightPlateTime(current)) {
                start = tradeTime.open + 1440;
                //明天的隔夜清盘时间
                end = tradeTime.getFirstOpen() + 1440;
            }
        }
        return current >= start && current < end;
    }

    /**
     * 是否交易时间段内。
     */
    private boolean isTradeTime(MarketInfo mi, String serverTime) {
        SymbolOCTime tradeTime = MarketUtils.getTradeTime(BUtils.getApp(), tradeTimeId);
        ITradeTime iTradeTime;
        // The per-symbol trade-time configuration takes precedence over the MarketInfo; either one
        // goes to PointSupplement.validTrendData as an ITradeTime, and that call decides the
        // result.
        if(tradeTime != null){
            iTradeTime = tradeTime;
        }else{
            iTradeTime = mi;
        }
        return PointSupplement.getInstance().validTrendData(iTradeTime, getMinute(serverTime));
    }

    /**
     * 是否是同一个交易日。
     */
    private boolean isSameTradeDay(MarketInfo mi, String serverTime) {
        // 根据当前服务器时间获取当前交易日
        String day1 = DateTimeUtils.getDayByServerTime(serverTime);
        // 根据市场信息获取当前交易日
        String day2 = mi.getCurrentTradeDay(serverTime);
        // 判断两个交易日是否相同
        return DateTimeUtils.getTime(day1) == DateTimeUtils.getTime(day2);
    }

    /**
     * 获取一天之内的分钟数量。
     */
    private long getMinute(String serverTime) {
        return Stocks.getMinute(serverTime);
    }

    private Intent getIntent(String action, MarketInfo mi) {
        Intent intent = new Intent(action);
        Bundle bundle = new Bundle();
        // The time in the extras comes from mi.serverTime, which both request paths set to the
        // time just classified.
        bundle.putString(KEY_SERVER_TIME, mi.serverTime);
        bundle.putSerializable(KEY_MARKET_INFO, mi);
        intent.putExtras(bundle);
        return intent;
    }

    public void startTimer() {
        synchronized (TAG) {
            // Posts the 15-second task, which runs right away, only when stopped, so repeated
            // calls never start a second chain; the 10-minute task is removed before reposting, so
            // each call restarts its 10-minute wait.
            if (isStop) {
                mSyncHandler.post(syncTask);
            }
            isStop = false;
        }
        mSyncHandler.removeCallbacks(syncMarketInfoTask);
        mSyncHandler.postDelayed(syncMarketInfoTask, SYNC_TEN_MINUTES);
    }

    private void stopTimer() {
        synchronized (TAG) {
            // Setting isStop lets the next startTimer post the 15-second task again.
            isStop = true;
            mSyncHandler.removeCallbacks(syncTask);
        }
        mSyncHandler.removeCallbacks(syncMarketInfoTask);
    }

    public void release() {
        stopTimer();
        // Later getInstance calls build a new timer; a reference kept to the old one stays stopped
        // until startTimer is called on it.
        mInstance = null;
    }

    public String getServerTime() {
        // Falls back to the device's local time while the stored server time is null or empty.
        return !TextUtils.isEmpty(serverTime) ? serverTime : DateTimeUtils.getLocalTime();
    }

}
