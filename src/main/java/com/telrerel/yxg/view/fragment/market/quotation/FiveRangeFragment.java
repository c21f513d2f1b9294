/*
 * Fills the five ask rows and five bid rows of an order-book panel, each with a price and a
 * volume, from quote pushes. initView walks up the fragment chain to find the
 * StockIndexDetailsFragment. Its stock info supplies the previous close used to colour prices, and
 * its base stock is the one returned for subscription. Each quote push hands the first symbol to
 * setNewData, which stores it and calls setFiveData to parse the comma-separated ask and bid
 * strings into labels. A parse failure stops the update where it happened, and the remaining
 * labels keep their older text.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import androidx.fragment.app.Fragment;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.databinding.FiveRangeBinding;
import com.telrerel.yxg.finance.PushListeners;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.view.fragment.common.BaseQuoteBindFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 五档行情
 */
@SensorsDataFragmentTitle(title = "K线五档")
public class FiveRangeFragment extends BaseQuoteBindFragment<FiveRangeBinding> implements
        PushListeners.Listener {

    /**
     * Nearest ancestor of this type, found in initView; read for the previous close and for the
     * subscription list.
     */
    private StockIndexDetailsFragment stockIndexDetailsFragment;
    /**
     * Direct parent, cast in initData; only its symbol is read.
     */
    private MinuteKFragment minuteKFragment;
    /**
     * Last quote passed to setNewData, stored even when it is null.
     */
    private Symbol minuteBean;
    private String symbol;

    @Override
    protected void initView(FiveRangeBinding binding) {
        // Runs before initData and throws if no ancestor is a StockIndexDetailsFragment.
        stockIndexDetailsFragment = getStockIndexDetailsFragment(this);
        initData();
    }

    public void initData() {
        // The cast throws ClassCastException if the direct parent is of another type; a null
        // parent leaves symbol unset.
        minuteKFragment = (MinuteKFragment) getParentFragment();
        if (minuteKFragment != null) {
            symbol = minuteKFragment.getSymbol();
        }
    }

    /**
     * Moves up one level per call until a StockIndexDetailsFragment is found, and throws
     * RuntimeException on reaching a fragment with no parent. For example, this -> MinuteKFragment
     * -> StockIndexDetailsFragment returns on the second call.
     */
    private StockIndexDetailsFragment getStockIndexDetailsFragment(Fragment fragment) {
        Fragment parentFragment = fragment.getParentFragment();
        if (parentFragment == null) {
            throw new RuntimeException("栈顶找不到StockIndexDetailsFragment，检查代码");
        }
        if (parentFragment instanceof StockIndexDetailsFragment) {
            return (StockIndexDetailsFragment) parentFragment;
        } else {
            return getStockIndexDetailsFragment(parentFragment);
        }
    }

    public void setNewData(Symbol minuteBean) {
        this.minuteBean = minuteBean;
        // A null quote is stored but leaves every label unchanged.
        if (minuteBean == null) {
            return;
        }
        setFiveData(minuteBean);
    }

    private void setFiveData(Symbol marketQuote) {
        // Skips the update when the binding has no askPrice1 view.
        if (mbind.askPrice1 == null) return;
        // Without stock info there is no previous close to colour against, so nothing is updated.
        if (CollectionUtils.isEmpty(stockIndexDetailsFragment.getStockInfo())) return;
        // 更新五档数据 第一个元素是价格，第二个元素是量
        try {
            // Ten fields are read, with prices at even indexes and volumes at odd ones; a shorter
            // string throws ArrayIndexOutOfBoundsException, which the catch below swallows.
            // Example: "10.5,200,--,0,..." gives level 1 a price of 10.5 and a volume of 200, and
            // shows "--" for both on level 2.
            String[] ask = marketQuote.getAsk().split(",");
            // Parsed once and used for both sides; a null or non-numeric value throws here, before
            // any label has changed.
            float preClose = Float.parseFloat(stockIndexDetailsFragment.getStockInfo().getPre_close());
            // -1 prices and 0 volumes mark empty levels, whose TextViews are set to "--".
            float[] finalPrice = {-1, -1, -1, -1, -1};
            int[] finalNumber = {0, 0, 0, 0, 0};

            // A "--" price becomes -1, but volume fields must parse as integers, so a "--" volume
            // throws and ends the update.
            finalPrice[0] = ask[0].equals("--") ? -1 : Float.parseFloat(ask[0]);
            finalNumber[0] = Integer.parseInt(ask[1]);
            finalPrice[1] = ask[2].equals("--") ? -1 : Float.parseFloat(ask[2]);
            finalNumber[1] = Integer.parseInt(ask[3]);
            finalPrice[2] = ask[4].equals("--") ? -1 : Float.parseFloat(ask[4]);
            finalNumber[2] = Integer.parseInt(ask[5]);
            finalPrice[3] = ask[6].equals("--") ? -1 : Float.parseFloat(ask[6]);
            finalNumber[3] = Integer.parseInt(ask[7]);
            finalPrice[4] = ask[8].equals("--") ? -1 : Float.parseFloat(ask[8]);
            finalNumber[4] = Integer.parseInt(ask[9]);
            // Prices are shown as Float text, for example 10.5f as "10.5" and 10f as "10.0", and
            // coloured by DataHandleUtils against the previous close.
            if (finalPrice[0] != -1) {
                mbind.askPrice1.setText(finalPrice[0] + "");
                DataHandleUtils.setPriceColor(mbind.askPrice1, finalPrice[0], preClose);
            } else {
                mbind.askPrice1.setText("--");
            }
            if (finalPrice[1] != -1) {
                mbind.askPrice2.setText(finalPrice[1] + "");
                DataHandleUtils.setPriceColor(mbind.askPrice2, finalPrice[1], preClose);
            } else {
                mbind.askPrice2.setText("--");
            }
            if (finalPrice[2] != -1) {
                mbind.askPrice3.setText(finalPrice[2] + "");
                DataHandleUtils.setPriceColor(mbind.askPrice3, finalPrice[2], preClose);
            } else {
                mbind.askPrice3.setText("--");
            }
            if (finalPrice[3] != -1) {
                mbind.askPrice4.setText(finalPrice[3] + "");
                DataHandleUtils.setPriceColor(mbind.askPrice4, finalPrice[3], preClose);
            } else {
                mbind.askPrice4.setText("--");
            }
            if (finalPrice[4] != -1) {
                mbind.askPrice5.setText(finalPrice[4] + "");
                DataHandleUtils.setPriceColor(mbind.askPrice5, finalPrice[4], preClose);
            } else {
                mbind.askPrice5.setText("--");
            }
            // A zero volume is shown as "--", the same as an empty price.
            if (finalNumber[0] != 0)
                mbind.askVolume1.setText(finalNumber[0] + "");
            else
                mbind.askVolume1.setText("--");
            if (finalNumber[1] != 0)
                mbind.askVolume2.setText(finalNumber[1] + "");
            else
                mbind.askVolume2.setText("--");
            if (finalNumber[2] != 0)
                mbind.askVolume3.setText(finalNumber[2] + "");
            else
                mbind.askVolume3.setText("--");
            if (finalNumber[3] != 0)
                mbind.askVolume4.setText(finalNumber[3] + "");
            else
                mbind.askVolume4.setText("--");
            if (finalNumber[4] != 0)
                mbind.askVolume5.setText(finalNumber[4] + "");
            else
                mbind.askVolume5.setText("--");

            // Bids reuse the same arrays in the same layout; every slot is overwritten, so no ask
            // value carries over. A failure here leaves the ask labels already updated.
            String[] bid = marketQuote.getBid().split(",");
            finalPrice[0] = bid[0].equals("--") ? -1 : Float.parseFloat(bid[0]);
            finalNumber[0] = Integer.parseInt(bid[1]);
            finalPrice[1] = bid[2].equals("--") ? -1 : Float.parseFloat(bid[2]);
            finalNumber[1] = Integer.parseInt(bid[3]);
            finalPrice[2] = bid[4].equals("--") ? -1 : Float.parseFloat(bid[4]);
            finalNumber[2] = Integer.parseInt(bid[5]);
            finalPrice[3] = bid[6].equals("--") ? -1 : Float.parseFloat(bid[6]);
            finalNumber[3] = Integer.parseInt(bid[7]);
            finalPrice[4] = bid[8].equals("--") ? -1 : Float.parseFloat(bid[8]);
            finalNumber[4] = Integer.parseInt(bid[9]);
            // Bid prices get the same -1 check and the same colouring against the previous close
            // as the asks.
            if (finalPrice[0] != -1) {
                mbind.bidPrice1.setText(finalPrice[0] + "");
                DataHandleUtils.setPriceColor(mbind.bidPrice1, finalPrice[0], preClose);
            } else {
                mbind.bidPrice1.setText("--");
            }
            if (finalPrice[1] != -1) {
                mbind.bidPrice2.setText(finalPrice[1] + "");
                DataHandleUtils.setPriceColor(mbind.bidPrice2, finalPrice[1], preClose);
            } else {
                mbind.bidPrice2.setText("--");
            }
            if (finalPrice[2] != -1) {
                mbind.bidPrice3.setText(finalPrice[2] + "");
                DataHandleUtils.setPriceColor(mbind.bidPrice3, finalPrice[2], preClose);
            } else {
                mbind.bidPrice3.setText("--");
            }
            if (finalPrice[3] != -1) {
                mbind.bidPrice4.setText(finalPrice[3] + "");
                DataHandleUtils.setPriceColor(mbind.bidPrice4, finalPrice[3], preClose);
            } else {
                mbind.bidPrice4.setText("--");
            }
            if (finalPrice[4] != -1) {
                mbind.bidPrice5.setText(finalPrice[4] + "");
                DataHandleUtils.setPriceColor(mbind.bidPrice5, finalPrice[4], preClose);
            } else {
                mbind.bidPrice5.setText("--");
            }
            // Bid volumes follow the ask rule, with zero shown as "--".
            if (finalNumber[0] != 0)
                mbind.bidVolume1.setText(finalNumber[0] + "");
            else
                mbind.bidVolume1.setText("--");
            if (finalNumber[1] != 0)
                mbind.bidVolume2.setText(finalNumber[1] + "");
            else
                mbind.bidVolume2.setText("--");
            if (finalNumber[2] != 0)
                mbind.bidVolume3.setText(finalNumber[2] + "");
            else
                mbind.bidVolume3.setText("--");
            if (finalNumber[3] != 0)
                mbind.bidVolume4.setText(finalNumber[3] + "");
            else
                mbind.bidVolume4.setText("--");
            if (finalNumber[4] != 0)
                mbind.bidVolume5.setText(finalNumber[4] + "");
            else
                mbind.bidVolume5.setText("--");
        } catch (Exception e) {
            //五档更新中断
        }
    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {

    }

    @Override
    public void onTickListPush(List<TickPush> tickPushList) {

    }

    @Override
    public void lazyload() {

    }

    @Override
    public void onQuoteListPush(List<Symbol> symbolList) {
        // Only the first pushed symbol is used, and its copySymbol() result is what gets stored
        // and shown.
        Symbol symbol = symbolList.get(0);
        setNewData(symbol.copySymbol());
    }

    @Override
    public void onServerTimePush(String serverTime) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_five_range_landscape;
    }

    @Override
    protected List<SimpleStock> getSubscribeStockList() {
        // Returns a one-element list holding the base stock's market id and code. The result is
        // null when the ancestor or its base stock is missing, which includes any call made before
        // initView has set stockIndexDetailsFragment.
        List<SimpleStock> list = new ArrayList<>();
        if (stockIndexDetailsFragment != null && stockIndexDetailsFragment.getBaseStock() != null) {
            list.add(new SimpleStock(stockIndexDetailsFragment.getBaseStock().marketId, stockIndexDetailsFragment.getBaseStock().code));
            return list;
        }
        return null;
    }
}
