/*
 * Builds hot-sector lists from market data with chained requests per sector group and reports each
 * stage to a HotStockListener. For every key in the Parameter SparseArray it asks for sorted
 * sector symbols and turns each into a HotStock whose blockId is parsed from the symbol's
 * tradeCode. It then requests symbols for those ids and, in the second mode, also the up/down
 * counts of the blocks. The detail and up/down requests run side by side and write into the same
 * HotStock objects, so a listener may see either field set first. loadHotStockGroups drives the
 * first mode and funnels every stage into one ListLoadCallback, while loadHotStockWithListener
 * drives the second.
 */
package com.telrerel.yxg.stock.detail;

import android.content.Context;
import android.util.SparseArray;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BlockStock;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.module.bean.Parameter;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.SubscribeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点板块模块，提供组装数据
 * Hot sector module, provide data assembly
 *
 */
public class HotStockLoader {
    /**
     * The mode decides which callbacks fire. MODE_ONLY_FIRST emits the bare sector list at once
     * and later onSymbolsLoaded, with no up/down request. MODE_ONLY_SECOND waits for the symbol
     * details before onHotStockLoaded and also emits onUpDownLoaded.
     */
    private static final int MODE_ONLY_FIRST = 0;
    private static final int MODE_ONLY_SECOND = 1;

    /**
     * Shared by every MarketDataRepository2 this loader creates, so all of its requests follow the
     * same lifecycle.
     */
    private LifecycleOwner owner;

    public HotStockLoader(LifecycleOwner owner) {
        this.owner = owner;
    }

    /**
     * 加载热点板块，每次更新都回调给callback
     * Loads hot sectors and passes every update to the callback
     */
    public void loadHotStockGroups(SparseArray<Parameter> parameters,
                                  final ListLoadCallback<SparseArray<List<HotStock>>> callback) {
        // All three stages collapse into notifyResult. In the first mode the callback sees each
        // key's list once bare and once more with stocks filled, if the detail request succeeds;
        // the up/down stage is never requested in this mode. getContext supplies the application
        // context used by needQuote.
        HotStockListener listener = new HotStockListener() {
            @Override
            public void onHotStockLoaded(int key, SparseArray<List<HotStock>> parameters, int mode) {
                notifyResult(parameters, callback);
            }

            @Override
            public void onSymbolsLoaded(int key, SparseArray<List<HotStock>> parameters, int mode, List<Symbol> dataList) {
                notifyResult(parameters, callback);
            }

            @Override
            public void onUpDownLoaded(int key, SparseArray<List<HotStock>> parameters, int mode, List<UpDownNum> upDownList) {
                notifyResult(parameters, callback);
            }

            @Override
            public Context getContext() {
                return BUtils.getApp();
            }
        };
        loadHotStockGroup(parameters, MODE_ONLY_FIRST, listener);
    }

    /**
     * 加载热点板块及其涨跌家数，结果回调给listener
     * Loads hot sectors with their up/down counts and reports to the listener
     */
    public void loadHotStockWithListener(SparseArray<Parameter> parameters,
                                         final HotStockListener listener) {
        // Second mode: the listener hears nothing for a key until its detail request returns or
        // fails. It then gets onHotStockLoaded, and separately onUpDownLoaded once the block
        // counts return or fail.
        loadHotStockGroup(parameters, MODE_ONLY_SECOND, listener);
    }

    private void loadHotStockGroup(SparseArray<Parameter> parameters, int mode, final HotStockListener listener) {
        // A null map starts no request and produces no callback at all.
        if (parameters == null) {
            return;
        }

        // Each key is handled on its own, with its own repository, request and one-entry
        // SparseArray, so results for different keys arrive independently and in any order.
        int[] keys = BUtils.keys(parameters);
        for (int key : keys) {
            Parameter parameter = parameters.get(key);
            MarketDataRepository2 repository2 = new MarketDataRepository2(owner);
            repository2.requestSortedSymbols(parameter.stocks, parameter.sortFieldType,
                    parameter.begin, parameter.count, parameter.desc, parameter.getQuote,
                    new ListLoadCallback<Symbol>() {
                        @Override
                        public void onUpdateDataList(List<Symbol> dataList, int count, String operate) {
                            if (listener != null) {
                                // Capacity 1 because this array only ever holds the current key.
                                SparseArray<List<HotStock>> hotStockList = new SparseArray<>(1);

                                int size = dataList.size();
                                List<HotStock> hotStocks = new ArrayList<>(size);
                                List<BlockStock> blockStocks = new ArrayList<>();
                                // ints keeps the blockIds in the same order as hotStocks, which
                                // fillStockDetails relies on when it pairs its results with
                                // sectors by position.
                                int[] ints = new int[size];
                                int intIndex = 0;
                                for (Symbol symbol : dataList) {
                                    HotStock hotStock = new HotStock();
                                    // The parsed tradeCode serves as the block id both here and in
                                    // the BlockStock, so fillUpDown can match up/down results back
                                    // through it.
                                    hotStock.blockId = NumberUtils.toInt(symbol.tradeCode);
                                    hotStock.hotStock = symbol;
                                    hotStock.type = key;
                                    hotStocks.add(hotStock);

                                    BlockStock blockStock = new BlockStock(symbol.market, symbol.code, NumberUtils.toInt(symbol.tradeCode));
                                    blockStocks.add(blockStock);

                                    ints[intIndex] = hotStock.blockId;
                                    intIndex++;
                                }

                                hotStockList.put(key, hotStocks);

                                // The first mode shows the bare list right away; the second holds
                                // it back until the details are filled.
                                if (isFirstMode(mode)) {
                                    listener.onHotStockLoaded(key, hotStockList, mode);
                                }

                                // Both follow-up requests get the same hotStockList and change its
                                // HotStock objects in place, so whichever answers later reports
                                // objects that already carry the other's fields.
                                fillStockDetails(ints, mode, key, hotStockList, listener);

                                if (isSecondMode(mode)) {
                                    fillUpDown(blockStocks, mode, key, hotStockList, listener);
                                }
                            }
                        }

                        @Override
                        public void onUpdateEmptyList(String desc) {
                            // On an empty result the first mode still draws the key with
                            // HotStock.createEmptyHotStockList placeholders. The second mode
                            // reports an array with no entries, so there get(key) returns null.
                            if (isFirstMode(mode)) {
                                SparseArray<List<HotStock>> hotStockList = new SparseArray<>(1);
                                List<HotStock> hotStocks = HotStock.createEmptyHotStockList();
                                hotStockList.put(key, hotStocks);

                                if (listener != null) {
                                    listener.onHotStockLoaded(key, hotStockList, mode);
                                }
                            } else {
                                if (listener != null) {
                                    SparseArray<List<HotStock>> hotStockList = new SparseArray<>(0);
                                    listener.onHotStockLoaded(key, hotStockList, mode);
                                }
                            }
                        }

                        @Override
                        public void onUpdateError(int errorCode, String desc) {
                            // Errors take the same two branches as an empty result; the error code
                            // and text are not passed on.
                            if (isFirstMode(mode)) {
                                SparseArray<List<HotStock>> hotStockList = new SparseArray<>(1);
                                List<HotStock> hotStocks = HotStock.createEmptyHotStockList();
                                hotStockList.put(key, hotStocks);

                                if (listener != null) {
                                    listener.onHotStockLoaded(key, hotStockList, mode);
                                }
                            } else {
                                if (listener != null) {
                                    SparseArray<List<HotStock>> hotStockList = new SparseArray<>(0);
                                    listener.onHotStockLoaded(key, hotStockList, mode);
                                }
                            }
                        }
                    });

        }
    }

    private void fillStockDetails(int[] ints, int mode, int key,
                                  SparseArray<List<HotStock>> hotStockList,
                                  HotStockListener listener) {
        // Results are paired with sectors by position, not by id: the i-th returned symbol goes to
        // the i-th HotStock. With three sectors and two returned symbols, the first two get one
        // BaseStock each and the third gets an empty stocks list.
        MarketDataRepository2 repository2 = new MarketDataRepository2(owner);
        repository2.requestSymbolsByIds(ints, new ListLoadCallback<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> dataList, int count, String operate) {
                if (listener != null) {
                    List<HotStock> hotStockL = hotStockList.get(key);
                    int index = 0;
                    int dataSize = dataList.size();
                    for (HotStock hotStock : hotStockL) {
                        // Every sector's stocks list is replaced, even when no symbol is left for
                        // it.
                        hotStock.stocks = new ArrayList<>(1);
                        if (index < dataSize) {
                            BaseStock baseStock = new BaseStock();
                            Symbol symbol = dataList.get(index);
                            // Whether copyOnly or copySymbolDetail is used depends on the symbol's
                            // market, judged with the listener's context, so the listener must
                            // return a usable Context.
                            if (SubscribeUtils.needQuote(listener.getContext(), symbol.market)) {
                                baseStock.copyOnly(symbol);
                            } else {
                                baseStock.copySymbolDetail(symbol);
                            }
                            hotStock.stocks.add(baseStock);
                        }
                        index++;
                    }

                    // The first mode reports the raw symbols through onSymbolsLoaded. The second
                    // mode reports the now-filled list through onHotStockLoaded, which is its
                    // first report for this key.
                    if (isFirstMode(mode)) {
                        listener.onSymbolsLoaded(key, hotStockList, mode, dataList);
                    } else if (isSecondMode(mode)) {
                        listener.onHotStockLoaded(key, hotStockList, mode);
                    }
                }
            }

            @Override
            public void onUpdateEmptyList(String desc) {
                // In the first mode a failed detail request stays silent because the bare list was
                // already shown. The second mode still reports, so the sectors appear without
                // their stocks set here.
                if (isSecondMode(mode)) {
                    listener.onHotStockLoaded(key, hotStockList, mode);
                }
            }

            @Override
            public void onUpdateError(int errorCode, String desc) {
                if (isSecondMode(mode)) {
                    listener.onHotStockLoaded(key, hotStockList, mode);
                }
            }
        });
    }

    private void fillUpDown(List<BlockStock> blockStocks, int mode, int key,
                            SparseArray<List<HotStock>> hotStockList,
                            HotStockListener listener) {
        MarketDataRepository2 repository2 = new MarketDataRepository2(owner);
        // Counts are matched by id, not by position: a HotStock takes up and down from the first
        // UpDownNum whose market equals its blockId, and keeps its earlier values when none
        // matches.
        repository2.requestBlockUpDownNum(blockStocks, new ListLoadCallback<UpDownNum>() {
            @Override
            public void onUpdateDataList(List<UpDownNum> dataList, int count, String operate) {
                if (listener != null) {
                    // Counts are written only in the second mode, the only mode that calls this
                    // method; the listener is notified either way.
                    if (isSecondMode(mode)) {
                        List<HotStock> hotStockL = hotStockList.get(key);
                        for (HotStock hotStock : hotStockL) {
                            for (UpDownNum upDownNum : dataList) {
                                if (hotStock.blockId == upDownNum.market) {
                                    hotStock.up = upDownNum.up;
                                    hotStock.down = upDownNum.down;
                                    break;
                                }
                            }
                        }
                    }

                    // Besides the updated hotStockList, the listener also receives the raw
                    // UpDownNum list.
                    listener.onUpDownLoaded(key, hotStockList, mode, dataList);
                }
            }

            @Override
            public void onUpdateEmptyList(String desc) {
                if (listener != null) {
                    // Empty and error results both report the unchanged hotStockList together with
                    // an empty up/down list.
                    listener.onUpDownLoaded(key, hotStockList, mode, new ArrayList<>(0));
                }
            }

            @Override
            public void onUpdateError(int errorCode, String desc) {
                if (listener != null) {
                    listener.onUpDownLoaded(key, hotStockList, mode, new ArrayList<>(0));
                }
            }
        });
    }

    /**
     * Wraps the single SparseArray in a one-element list to fit ListLoadCallback, with count
     * passed as 0, so receivers read element 0. Only onUpdateDataList is ever called from here.
     */
    private void notifyResult(SparseArray<List<HotStock>> parameters,
                              ListLoadCallback<SparseArray<List<HotStock>>> callback) {
        if (callback != null) {
            List<SparseArray<List<HotStock>>> list = new ArrayList<>(1);
            list.add(parameters);
            callback.onUpdateDataList(list, 0, "");
        }
    }

    private boolean isFirstMode(int mode) {
        return (mode == MODE_ONLY_FIRST);
    }

    private boolean isSecondMode(int mode) {
        return (mode == MODE_ONLY_SECOND);
    }

    /**
     * key is the Parameter key of the sector group, and parameters holds only that key, or no
     * entry after a failed second-mode sector load. mode is one of the two MODE constants.
     */
    public interface HotStockListener {
        Context getContext();

        void onSymbolsLoaded(int key, SparseArray<List<HotStock>> parameters, int mode, List<Symbol> dataList);

        void onHotStockLoaded(int key, SparseArray<List<HotStock>> parameters, int mode);

        void onUpDownLoaded(int key, SparseArray<List<HotStock>> parameters, int mode, List<UpDownNum> upDownList);
    }
}
