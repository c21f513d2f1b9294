/*
 * Builds hot-block lists in two modes. For each key in the Parameter array it requests a ranking
 * and wraps each returned Symbol as a HotStock whose blockId is parsed from the symbol's
 * tradeCode. It then fetches the first stock of each block, and in more mode also each block's
 * up/down counts, filling in the same HotStock objects. The SparseArray for a key is created once
 * and passed to the follow-up requests, which change its list in place, so listeners receive the
 * same map object repeatedly as it fills. Home mode reports the bare list and then the first-stock
 * result. More mode reports after the first-stock step and after the up/down step.
 */
package com.telrerel.yxg.viewmodel.market.quotation;

import android.content.Context;
import android.util.SparseArray;

import com.telrerel.yxg.listener.IUpdatable;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.module.bean.Parameter;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.viewmodel.market.QuotationPresenter;

import java.util.ArrayList;
import java.util.List;

public class CompositePresenter {
  /**
   * The mode values are read only through isHotHomeMode and isHotMoreMode.
   */
  private static final int HOT_HOME = 0;
  private static final int HOT_MORE = 1;

  public interface IHotComposite {
    /**
     * Read only when first stocks arrive, to choose how each stock's quote is copied.
     */
    Context getViewContext();
    void onUpdateHotSymbolList(int key, SparseArray<List<HotStock>> result, int hotMode);
    void onUpdateHotFirstStockList(int key, SparseArray<List<HotStock>> result, int hotMode, List<Symbol> list);
    void onUpdateHotIndexUpDownList(int key, SparseArray<List<HotStock>> result, int hotMode, List<UpDownNum> numList);
  }

  public void requestHotSymbolList(SparseArray<Parameter> array, IUpdatable<SparseArray<List<HotStock>>> updatable) {
    // The home-mode adapter sends the current map through callback at all three stages, so the
    // updatable sees it after each one. It supplies the application context because no view is
    // involved.
    requestHotSymbolList(array, HOT_HOME, new IHotComposite() {
      @Override
      public void onUpdateHotSymbolList(int key, SparseArray<List<HotStock>> result, int hotMode) {
        callback(result, updatable);
      }

      @Override
      public void onUpdateHotFirstStockList(int key, SparseArray<List<HotStock>> result, int hotMode, List<Symbol> list) {
        callback(result, updatable);
      }

      @Override
      public void onUpdateHotIndexUpDownList(int key, SparseArray<List<HotStock>> result, int hotMode, List<UpDownNum> numList) {
        callback(result, updatable);
      }

      @Override
      public Context getViewContext() {
        return BUtils.getApp();
      }
    });
  }

  public void requestHotMoreSymbolList(SparseArray<Parameter> array, IHotComposite listener) {
    // More mode gives the caller each stage separately, with its key and mode.
    requestHotSymbolList(array, HOT_MORE, listener);
  }

  private void requestHotSymbolList(SparseArray<Parameter> array, int hotMode, final IHotComposite listener) {
    // A null array produces no requests and no callbacks.
    if (array == null) {
      return;
    }

    for (int key : BUtils.keys(array)) {
      Parameter param = array.get(key);
      // Each key gets its own QuotationPresenter and its own chain of follow-up requests.
      new QuotationPresenter().requestSymbolRankingList(param.stocks, param.sortFieldType, param.begin,
          param.count, param.desc, param.getQuote,
          new IUpdatable<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> list, int errorCode, String error) {
              if (listener != null) {
                SparseArray<List<HotStock>> result = new SparseArray<>(1);
                int size = list.size();
                List<HotStock> resultList = new ArrayList<>(size);
                // blockIds runs parallel to resultList, so entry i is the block of HotStock i.
                // requestFirstStock relies on this order to match first stocks by position.
                int[] blockIds = new int[size];
                int index = 0;
                for (Symbol symbol : list) {
                  HotStock hot = new HotStock();
                  hot.blockId = NumberUtils.toInt(symbol.tradeCode);
                  hot.hotStock = symbol;
                  // The SparseArray key is also stored on each HotStock as its type.
                  hot.type = key;
                  resultList.add(hot);
                  blockIds[index] = hot.blockId;
                  index = index + 1;
                }

                result.put(key, resultList);
                if (isHotHomeMode(hotMode)) {
                  listener.onUpdateHotSymbolList(key, result, hotMode);
                }

                // The first-stock request runs in both modes. The up/down request below runs only
                // in more mode.
                requestFirstStock(blockIds, hotMode, key, result, listener);

                if (isHotMoreMode(hotMode)) {
                  requestBlockUpDown(blockIds, hotMode, key, result, listener);
                }
              }
            }

            @Override
            public void onUpdateEmptyList(String error) {
              // Home mode gets a placeholder list under the key. More mode gets an empty
              // SparseArray with no entry, so result.get(key) returns null there.
              if (isHotHomeMode(hotMode)) {
                SparseArray<List<HotStock>> result = new SparseArray<>(1);
                result.put(key, HotStock.createEmptyHotStockList());
                if (listener != null) {
                  listener.onUpdateHotSymbolList(key, result, hotMode);
                }
              } else {
                if (listener != null) {
                  SparseArray<List<HotStock>> result = new SparseArray<>(0);
                  listener.onUpdateHotSymbolList(key, result, hotMode);
                }
              }
            }

            @Override
            public void onUpdateError(int errorCode, String error) {
              if (isHotHomeMode(hotMode)) {
                SparseArray<List<HotStock>> result = new SparseArray<>(1);
                result.put(key, HotStock.createEmptyHotStockList());
                if (listener != null) {
                  listener.onUpdateHotSymbolList(key, result, hotMode);
                }
              } else {
                if (listener != null) {
                  SparseArray<List<HotStock>> result = new SparseArray<>(0);
                  listener.onUpdateHotSymbolList(key, result, hotMode);
                }
              }
            }
          });
    }
  }

  private void requestFirstStock(int[] blockIds, int hotMode, final int key, final SparseArray<List<HotStock>> map, final IHotComposite listener){
    new QuotationPresenter().requestFirstStockSymbolList(blockIds, new IUpdatable<Symbol>() {
      @Override
      public void onUpdateDataList(List<Symbol> list, int errorCode, String error) {
        if (listener != null) {

          // This is the same list stored under the key at ranking time, so the changes below show
          // up in the map the listener already holds.
          List<HotStock> result = map.get(key);
          int size = list.size();
          int index = 0;
          for (HotStock stock : result) {
            // Every HotStock gets a fresh stocks list, which replaces whatever it held before.
            stock.stocks = new ArrayList<>(1);
            // Matches by position. For example, with 5 blocks and 3 symbols, blocks 0 to 2 get one
            // stock each and blocks 3 and 4 keep an empty list.
            if(index < size){
              BaseStock baseStock = new BaseStock();
              Symbol symbol = list.get(index);
              // SubscribeUtils.needQuote on the symbol's market decides between copyOnly and
              // copySymbolDetail.
              if (SubscribeUtils.needQuote(listener.getViewContext(), symbol.market)) {
                baseStock.copyOnly(symbol);
              } else {
                baseStock.copySymbolDetail(symbol);
              }
              stock.stocks.add(baseStock);
            }
            index = index + 1;
          }

          // Home mode reports through the first-stock callback, which also carries the raw
          // symbols. More mode reuses the symbol-list callback.
          if (isHotHomeMode(hotMode)) {
            listener.onUpdateHotFirstStockList(key, map, hotMode, list);
          } else if (isHotMoreMode(hotMode)) {
            listener.onUpdateHotSymbolList(key, map, hotMode);
          }
        }
      }

      @Override
      public void onUpdateEmptyList(String error) {
        // In home mode an empty or failed first-stock reply sends no further report, so the
        // listener keeps the bare list from the first report.
        if (isHotMoreMode(hotMode)) {
          listener.onUpdateHotSymbolList(key, map, hotMode);
        }
      }

      @Override
      public void onUpdateError(int errorCode, String error) {
        if (isHotMoreMode(hotMode)) {
          listener.onUpdateHotSymbolList(key, map, hotMode);
        }
      }
    });
  }

  private void requestBlockUpDown(int[] blockIds, int hotMode, final int key, final SparseArray<List<HotStock>> map, final IHotComposite listener) {
    new QuotationPresenter().requestBlockUpDown(blockIds, new IUpdatable<UpDownNum>() {
      @Override
      public void onUpdateDataList(List<UpDownNum> list, int errorCode, String error) {
        if (listener != null) {
          if (isHotMoreMode(hotMode)) {
            List<HotStock> result = map.get(key);
            for (HotStock stock : result) {
              for (UpDownNum num : list) {
                // A block is matched to the count whose market equals its blockId, and the first
                // match wins. A block with no match keeps its up and down values unchanged.
                if (stock.blockId == num.market) {
                  stock.up = num.up;
                  stock.down = num.down;
                  break;
                }
              }
            }
          }

          // The listener gets the filled map together with the raw counts.
          listener.onUpdateHotIndexUpDownList(key, map, hotMode, list);
        }
      }

      @Override
      public void onUpdateEmptyList(String error) {
        if (listener != null) {
          // Reports an empty count list while the map stays as it was.
          listener.onUpdateHotIndexUpDownList(key, map, hotMode, new ArrayList<UpDownNum>(0));
        }
      }

      @Override
      public void onUpdateError(int errorCode, String error) {
        if (listener != null) {
          listener.onUpdateHotIndexUpDownList(key, map, hotMode, new ArrayList<UpDownNum>(0));
        }
      }
    });
  }

  private void callback(SparseArray<List<HotStock>> result, IUpdatable<SparseArray<List<HotStock>>> updatable) {
    if (updatable != null) {
      // Wraps the map in a one-element list with error code 0 and an empty message.
      List<SparseArray<List<HotStock>>> list = new ArrayList<>(1);
      list.add(result);
      updatable.onUpdateDataList(list, 0, "");
    }
  }

  private boolean isHotHomeMode(int hotMode) {
    return hotMode == HOT_HOME;
  }

  private boolean isHotMoreMode(int hotMode) {
    return hotMode == HOT_MORE;
  }
}
