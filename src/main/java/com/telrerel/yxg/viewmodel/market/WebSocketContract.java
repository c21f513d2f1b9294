package com.telrerel.yxg.viewmodel.market;

import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;

import java.util.List;

/**
 * socket长连接 功能实现接口
 */
public interface WebSocketContract {

    /**
     * 订阅返回回调接口
     */
    interface Push {

        /**
         * 推送最新报价接口
         * @param symbol 标的
         * @param type 类型
         */
        void onQuoteListPush(List<Symbol> symbol, int type);

        /**
         * 推送时刻信息
         * @param serverTime 时刻
         */
        void onServerTimePush(String serverTime);

        /**
         * 推送tick数据
         *
         * @param tick 消息体内容
         * @param type 类型
         */
        void onTickListPush(List<TickPush> tick, int type);

        /**
         * 证券行情- 所有券商队列推送
         * @param bs 券商组
         */
        void onBrokerSetPush(BrokerSet bs);
    }

    /**
     * 订阅模块
     */
    class PushParameter {
        /**
         * The values are distinct powers of two, so any combination stays distinguishable. For
         * example, QUOTE | TICK = 3 cannot be mistaken for BROKER (4).
         */
        public static final int QUOTE = 1;
        public static final int TICK = 2;
        public static final int BROKER = 4;
    }


}
