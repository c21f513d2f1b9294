/*
 * Holds shared constant strings for broadcast actions, module identifiers and keys, plus helpers
 * that derive per-customer keys, main-menu positions and market filtering. The two stock lists and
 * the view-pager touch helper live in ThreadLocals, so a value set on one thread is invisible to
 * others and reads null until set there. The touch helper must be registered with
 * setViewPagerTouchInterceptHelper before setViewPagerNeedIntercept has any effect. Both feature
 * switches are hard-coded, so getMainMenuPositions always returns the unshifted array and
 * filterSpecifiedMarket always returns false.
 */
package com.telrerel.yxg.enums;

import android.text.TextUtils;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.utils.market.AccountUtil;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.TouchInterceptHelper;

import java.util.List;

/**
 * @Descr 数据字典: 就是定义一些便于管理和修改的可变常量
 * 可变常量指各个模块组件进行通信时, 可能需要进行某种约定, 如果一方删除或改
 * 修了为方便修改, 故进行统一管理,
 * <p>
 * 1.不变的常量: 在使用时候直接写数字或者图片不要写成常量
 */
public class Constant {
    // 默认值
    public static final double DEFAULT_DOUBLE = -999999.99;
    // 买入卖出最大数值
    public static final double MAX_PRICE = 8388607D;
    public static final int MARKET_DISPLAY_SETTING_ON = 0;
    public static final String NONE2 = "--";
    // 活动列表
    public static final String INFO = "information";
    // 行情
    public static final String MARKET = "market";
    // 个人中心
    public static final String USER = "user";
    // 交易
    public static final String TRADE = "trade";
    // 交易银证转账活动跳转
    public static final String TRADE_ACCOUNT_STEP_LINE = "trade_account_step_line";
    // 自选股
    public static final String OPTIONAL = "optional";
    /**
     * Its value differs from KeyManager.KEY_TYPE, which is "type", so the two constants are not
     * interchangeable.
     */
    public static final String KEY_TYPE = "key.type";
    public static final int MSG_ERR_CODE = 5000;
    public static final String TRADE_LOGIN_SUCCESS = "trade_login.success";
    // 修改行情地址
    public static final String BROADCAST_CHANGE_QUOTE_URL = "broadcast.change.quote.url";
    // 登录成功
    public static final String LOGIN_SUCCESS = "login.success";
    public static final String SPNAME_PUSH_MSG = "new_msg";
    // 有消息未读
    public static final String BROADCAST_NEW_PUSH_MSG = "action.new_push_msg";
    // 交易登录退出
    public static final String EXIT_TRADE = "trade_login.exit";
    // 清除行情重要提醒红点
    public static final String BROADCAST_CLEAR_PUSH_RED_POINT = "action.clear_msg_push_red_point";
    // 清除安全系统提醒红点
    public static final String BROADCAST_CLEAR_FIWARN_RED_POINT = "action.clear_fiwarn_push_red_point";
    //获取push cid
    public static final String BROADCAST_GET_PUSH_CID = "action.get_push_cid";
    /**
     * 非正股
     */
    public static final ThreadLocal<List<BaseStock>> STOCKS_CACHE = new ThreadLocal<>();
    /**
     * 正股
     */
    public static final ThreadLocal<List<BaseStock>> STOCKS_CACHE2 = new ThreadLocal<>();
    /**
     * 投顾机构code
     */
    public static final String ORG_CODE_CYVIVIO = "0001";
    public static final String BROADCAST_CHECK_HSHK_STATE = "action.CHECK_HSHK_STATE";
    /**
     * 踢下线广播
     */
    public static final String KICK_QUOTE_OFFLINE = "kick_quote_offline";
    public static final String BROADCAST_CHECK_WARRANT_OPTION_STATE = "action.CHECK_WARRANT_OPTION_STATE";
    /**
     * Private and per thread, so only the helper registered on the calling thread through
     * setViewPagerTouchInterceptHelper is reachable.
     */
    private static final ThreadLocal<TouchInterceptHelper> TOUCH_INTERCEPT_HELPER_TL = new ThreadLocal<>();
    /**
     * 标记交易完成信号
     */
    public static final String FINISH_TRADE_ORDER = "trade_order.done";
    /**
     * 获取不同的消息，需要个不同的sp key
     * 行情未读消息key
     *
     * @return spKey
     */
    public static String getSPKeyHasNewMsg() {
        // Prefixing the customer id keeps the unread flag separate per account; for a customer id
        // of 42 the key is "42_has_new_msg".
        return AccountUtil.getCustomerId() + "_has_new_msg";
    }

    /**
     * 安全隐患未读消息key
     *
     * @return spKey
     */
    public static String getSPKeyHasFiwNewMsg() {
        // Same scheme as getSPKeyHasNewMsg with a different suffix, so the two unread flags of one
        // customer never share a key.
        return AccountUtil.getCustomerId() + "_has_fiw_new_msg";
    }

    /**
     * 如果屏蔽 交易入口 ，interval 为 -1，需要重新排列ID对应的position 顺序
     *
     * @return 需要重新排列的ID
     */
    public static int[] getMainMenuPositions() {
        // Index i of the result is the position for menu id i; when the trade entry is hidden, id
        // 2 gets -1 and each later id moves down one, so id 3 maps to 2 and id 4 to 3.
        if (doNotShowTradeEnter()) {
            return new int[]{
                    0,
                    1,
                    -1,
                    2,
                    3
            };
        } else {
            return new int[]{
                    0,
                    1,
                    2,
                    3,
                    4
            };
        }
    }

    public static boolean doNotShowTradeEnter() {
        // Hard-coded to false, which fixes getMainMenuPositions to the five-entry identity array.
        return false;
    }

    public static void setViewPagerNeedIntercept(boolean needIntercept) {
        TouchInterceptHelper touchInterceptHelper = TOUCH_INTERCEPT_HELPER_TL.get();
        // When no helper was registered on this thread the call does nothing rather than failing.
        if (null != touchInterceptHelper) {
            touchInterceptHelper.setNeedIntercept(needIntercept);
        }
    }

    public static void setViewPagerTouchInterceptHelper(TouchInterceptHelper touchInterceptHelper) {
        // Passing null clears the registration for this thread, after which
        // setViewPagerNeedIntercept does nothing.
        TOUCH_INTERCEPT_HELPER_TL.set(touchInterceptHelper);
    }

    /**
     * 筛选制定的市场，某些版本不需要显示某些市场
     *
     * @param mainCategory 市场类型
     * @param deilCode
     * @return 是否过滤
     */
    public static boolean filterSpecifiedMarket(int mainCategory, String deilCode) {
        // Returns true only when the HS market UI is hidden and either the category is an HS
        // market, or it is category 30002 with a code starting "SH" or "SZ"; under 30002 a code
        // with any other prefix, or an empty or null code, is kept.
        if (!needShownHSMarketUI()) {
            //过滤沪深市场
            if (MarketUtils.isHSMarket(mainCategory)) {
                return true;
            }
            //沪深京
            if (mainCategory == 30002 &&
                    !TextUtils.isEmpty(deilCode) && (deilCode.startsWith("SH") || deilCode.startsWith("SZ"))) {
                //筛选出沪深股票，沪深别的不用筛选
                return true;
            }
        }
        return false;
    }

    public static boolean needShownHSMarketUI() {
        // Hard-coded to true, so filterSpecifiedMarket skips its checks and returns false.
        return true;
    }
}
