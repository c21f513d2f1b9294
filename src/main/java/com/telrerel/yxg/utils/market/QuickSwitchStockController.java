/*
 * Relays page requests and stock lists between a list screen and detail screens that share one
 * long id. Each id has at most one provider and any number of receivers. A receiver's nextNotice
 * or lastNotice looks up the provider and asks it for the next or previous page. The provider
 * answers through setNextData, setLastData or setNewData, which fan the list out to every receiver
 * under that id. Map access is synchronized on the singleton, while the callbacks themselves run
 * outside the lock.
 */
package com.telrerel.yxg.utils.market;

import com.telrerel.yxg.module.bean.stock.StockDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 详情页左右切换股票时的数据中转：列表页（提供方）以自己的 hashCode 登记，详情页（接收方）用同一
 * hashCode 登记；接收方要下一页、上一页时通知提供方，提供方把数据送回给该 hashCode 下的接收方。
 */
public class QuickSwitchStockController {

    /** 列表数据的提供方 */
    public interface IDataProvider {
        void nextPage();

        void lastPage();
    }

    /** 详情页：接收提供方送来的股票 */
    public interface IDataReceiver {
        void nextPage(List<StockDetailBean> stockDetailBeanList);

        void lastPage(List<StockDetailBean> stockDetailBeanList);

        void newData(List<StockDetailBean> stockDetailBeanList);
    }

    private static final QuickSwitchStockController INSTANCE = new QuickSwitchStockController();

    private final HashMap<Long, IDataProvider> providers = new HashMap<>();
    private final HashMap<Long, List<IDataReceiver>> receivers = new HashMap<>();

    public static QuickSwitchStockController getInstance() {
        return INSTANCE;
    }

    public synchronized void registerDataProvider(long hashCode, IDataProvider provider) {
        // A second provider registered under the same id replaces the first.
        providers.put(hashCode, provider);
    }

    public synchronized void unRegisterDataProvider(long hashCode) {
        providers.remove(hashCode);
    }

    public synchronized void registerDataReceiver(long hashCode, IDataReceiver receiver) {
        List<IDataReceiver> list = receivers.get(hashCode);
        if (list == null) {
            list = new ArrayList<>();
            receivers.put(hashCode, list);
        }
        // contains uses equals, so registering the same receiver twice leaves one entry.
        if (!list.contains(receiver)) list.add(receiver);
    }

    public synchronized void unRegisterDataReceiver(long hashCode, IDataReceiver receiver) {
        List<IDataReceiver> list = receivers.get(hashCode);
        if (list != null) {
            list.remove(receiver);
            // Dropping the empty list keeps the map from growing with ids that no longer have
            // receivers.
            if (list.isEmpty()) receivers.remove(hashCode);
        }
    }

    /** 接收方要下一页 */
    public void nextNotice(long hashCode) {
        IDataProvider provider;
        // The lock is held only for the lookup, and the provider's page loading runs outside it.
        synchronized (this) {
            provider = providers.get(hashCode);
        }
        if (provider != null) provider.nextPage();
    }

    /** 接收方要上一页 */
    public void lastNotice(long hashCode) {
        IDataProvider provider;
        synchronized (this) {
            provider = providers.get(hashCode);
        }
        if (provider != null) provider.lastPage();
    }

    public void setNextData(List<StockDetailBean> list, long hashCode) {
        // The loop runs over a copy, so a receiver that unregisters inside its callback does not
        // disturb the iteration.
        for (IDataReceiver r : receivers(hashCode)) r.nextPage(list);
    }

    public void setLastData(List<StockDetailBean> list, long hashCode) {
        for (IDataReceiver r : receivers(hashCode)) r.lastPage(list);
    }

    public void setNewData(List<StockDetailBean> list, long hashCode) {
        for (IDataReceiver r : receivers(hashCode)) r.newData(list);
    }

    private synchronized List<IDataReceiver> receivers(long hashCode) {
        List<IDataReceiver> list = receivers.get(hashCode);
        // With no receivers under the id an empty list comes back, and dispatch does nothing.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
