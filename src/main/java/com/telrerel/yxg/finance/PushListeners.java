/*
 * Groups four push callbacks, for broker sets, server time text, quote lists and tick lists, in
 * one nested Listener interface that callers implement.
 */
package com.telrerel.yxg.finance;

import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;

import java.util.List;

public interface PushListeners {
    interface Listener {
        void onBrokerSetPush(BrokerSet set);

        void onServerTimePush(String res);

        void onQuoteListPush(List<Symbol> quoteList);

        void onTickListPush(List<TickPush> tickList);
    }

}
