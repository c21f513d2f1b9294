/*
 * Requests trading-related data and reports it to a TradeCallback. The data covers vendor
 * account-opening info, a securities list, trade addresses and one fixed security's login url.
 * Most requests attach the current user's code from UserConfig, read when each call starts.
 * loadSecurities and loadTrade also bind to a LifecycleOwner and a StatusViewManager, while
 * loadVendor and loadRfSecurity use neither. None of the four requests registers an error or
 * failure handler.
 */
package com.telrerel.yxg.trade.vendor;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.TradeCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.TradeAddressbBean;
import com.telrerel.yxg.module.bean.VendorBean;
import com.telrerel.yxg.module.bean.stock.TradeOpenEntity;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.manager.StatusViewManager;

import java.util.ArrayList;
import java.util.List;

public class TradeVendorApi {

    private Context context;

    private TradeCallback listener;

    public TradeVendorApi(Context context, TradeCallback lintener) {
        this.context = context;
        this.listener = lintener;
    }

    /**
     * 加载开户数据
     * @param shortName 交易商简称
     */
    public void loadVendor(final int openType, String shortName) {
        // An empty short name returns before any request is made, because it fills the {name} path
        // segment.
        if (CollectionUtils.isEmpty(shortName)) {
            return;
        }
        HttpRequest.builder()
                .url("/api/v2/sc/vendors/info/{name}")
                .pathParam("name", shortName)
                .build()
                .get()
                .execute(new SuccessCallback<TradeOpenEntity>() {
                    @Override
                    public void success(TradeOpenEntity tradeOpenEntity) {
                        if (tradeOpenEntity == null) {
                            return;
                        }
                        if (listener != null) {
                            // Only a non-empty payload is reported, wrapped in a new list; for
                            // example, a single VendorBean becomes a list of size 1, passed along
                            // with the caller's openType.
                            if (!CollectionUtils.isEmpty(tradeOpenEntity.getData())) {
                                ArrayList<VendorBean> vendors = new ArrayList<>();
                                vendors.add(tradeOpenEntity.getData());
                                listener.getTradeUrl(vendors, openType);
                            }
                        }
                    }
                });
    }

    /**
     * 加载证券列表
     */
    public void loadSecurities(String market, StatusViewManager manager, LifecycleOwner owner) {
        HttpRequest.builder()
                .url("/api/v2/yxg/client/securities")
                .lifecycle(owner)
                .statusView(manager)
                .param("market", market)
                .param("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .build()
                .get()
                .execute(new SuccessCallback<Result<List<TradeAddressbBean>>>() {
                    @Override
                    public void success(Result<List<TradeAddressbBean>> tradeAddressbBeanResult) {
                        if (tradeAddressbBeanResult == null) {
                            return;
                        }
                        // The else branch shows the empty state both when the list is empty and
                        // when listener is null, so manager must be non-null on this path.
                        if (listener != null && !CollectionUtils.isEmpty(tradeAddressbBeanResult.getData())) {
                            listener.getTradeAddress(tradeAddressbBeanResult.getData());
                        } else {
                            manager.showDataEmpty();
                        }
                    }
                });
    }

    /**
     * 请求交易地址
     */
    public void loadTrade(String market, String code, StatusViewManager manager, LifecycleOwner owner) {
        HttpRequest.builder()
                .url("/api/v2/yxg/client/trade")
                .lifecycle(owner)
                .statusView(manager)
                .param("market", market)
                .param("symbol", code)
                .param("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .build()
                .get()
                .execute(new SuccessCallback<Result<List<TradeAddressbBean>>>() {
                    @Override
                    public void success(Result<List<TradeAddressbBean>> tradeAddressbBeanResult) {
                        if (tradeAddressbBeanResult == null) {
                            return;
                        }
                        // Unlike loadSecurities, the list goes to the listener without an
                        // emptiness check, and no empty state is ever shown.
                        if (listener != null) {
                            listener.getTradeAddress(tradeAddressbBeanResult.getData());
                        }
                    }
                });
    }

    /**
     * 获取RF登录地址
     */
    public void loadRfSecurity() {
        // The code parameter is fixed to rfzq, so this always asks for that one security's info.
        HttpRequest.builder()
                .url("/api/v2/yxg/client/securityinfo")
                .param("code", "rfzq")
                .param("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .build()
                .get()
                .execute(new SuccessCallback<Result<TradeAddressbBean>>() {
                    @Override
                    public void success(Result<TradeAddressbBean> tradeAddressbBeanResult) {
                        if (tradeAddressbBeanResult == null) {
                            return;
                        }
                        if (listener != null && !CollectionUtils.isEmpty(tradeAddressbBeanResult.getData())) {
                            // Only the returned bean's open_url reaches the listener, passed as
                            // the RF login url.
                            listener.getRFLoginUrl(tradeAddressbBeanResult.getData().getOpen_url());
                        }
                    }
                });
    }

}
