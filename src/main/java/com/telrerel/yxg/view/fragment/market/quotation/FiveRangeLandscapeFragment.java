/*
 * Shows the five ask levels and five bid levels of one stock, with price and volume for each, in a
 * landscape K-line screen. In initView the fragment walks up its parent chain to find the
 * enclosing KlineLandScapeFragment and does a first fill from that parent's stock bean. After
 * that, quote pushes arriving through onQuoteListPush refill the same views through setNewData and
 * setFiveData. The parent also supplies the previous close used for price colouring and the market
 * and code returned by getSubscribeStockList. Every other push callback is left empty.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import androidx.fragment.app.Fragment;

import com.telrerel.lib_common.util.java.ObjectUtils;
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

@SensorsDataFragmentTitle(title = "K线五档横屏")
public class FiveRangeLandscapeFragment extends BaseQuoteBindFragment<FiveRangeBinding> implements PushListeners.Listener  {

    /**
     * The enclosing K-line fragment, found once in initView and read on every refill for the stock
     * bean, previous close and detail bean; it stays null until initView has run.
     */
    private KlineLandScapeFragment klineLandScapeFragment;
    private String symbol;

    private Symbol minuteBean;

    @Override
    protected void initView(FiveRangeBinding mbind) {
        // This has to run before initData, because initData and setFiveData dereference this field
        // straight away.
        klineLandScapeFragment = getKlineLandscapeFragment(this);
        initData();
    }

    /**
     * Recurses one parent level at a time and returns the nearest KlineLandScapeFragment ancestor,
     * at any depth. If the chain reaches a fragment with no parent first, it throws a
     * RuntimeException, so this fragment must always be hosted somewhere below a
     * KlineLandScapeFragment.
     */
    private KlineLandScapeFragment getKlineLandscapeFragment(Fragment fragment) {
        Fragment parentFragment = fragment.getParentFragment();
        if (parentFragment == null) {
            throw new RuntimeException("栈顶找不到KlineLandscapeFragment，检查代码");
        }
        if (parentFragment instanceof KlineLandScapeFragment) {
            return (KlineLandScapeFragment) parentFragment;
        } else {
            return getKlineLandscapeFragment(parentFragment);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_five_range_landscape;
    }

    @Override
    public void lazyload() {

    }


    /**
     * Fills the views from the parent's current stock bean so they show values before any push
     * arrives.
     */
    public void initData() {
        setNewData(klineLandScapeFragment.getStockBean());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * Shared entry point for the initial fill and for pushes. A null bean is ignored, and nothing
     * is drawn while the binding or its first sell-price view is still null, which is the case
     * before the view has been bound.
     */
    public void setNewData(Symbol bean) {
        if (bean == null) {
            return;
        }
        if (mbind != null) {
            if (mbind.sellPrice1 != null) {
                setFiveData(bean);
            }
        }
    }

    /**
     * Expects ask and bid to each hold at least ten comma-separated fields as five price,volume
     * pairs, with the best level first. A price of "--" becomes -1, but each volume must parse as
     * an int. Fewer fields throw ArrayIndexOutOfBoundsException, and a non-numeric volume throws
     * NumberFormatException.
     */
    private void setFiveData(Symbol bean) {
        // This checks the parent's bean, not the bean passed in, so a pushed bean is drawn only
        // once the parent has a stock bean.
        if(ObjectUtils.isEmpty(klineLandScapeFragment.getStockBean())){
            return;
        }
        String ask = bean.getAsk();
        String[] askList = ask.split(",");
        float pricesale;
        int volsale;

        // The previous close is taken from the parent's bean rather than the pushed one, and it
        // must parse as a float or this throws.
        float preClose = Float.parseFloat(klineLandScapeFragment.getStockBean().getPre_close());
        float[] salePrice = {-1, -1, -1, -1, -1,};
        int[] saleNum = {0, 0, 0, 0, 0};

        // For example, ask "10.52,300,--,0,..." gives salePrice[0]=10.52 and saleNum[0]=300, then
        // salePrice[1]=-1 and saleNum[1]=0, so the second level shows "--" for both price and
        // volume.
        pricesale = askList[0].equals("--") ? -1 : Float.parseFloat(askList[0]);
        volsale = Integer.parseInt(askList[1]);
        salePrice[0] = pricesale;
        saleNum[0] = volsale;

        pricesale = askList[2].equals("--") ? -1 : Float.parseFloat(askList[2]);
        volsale = Integer.parseInt(askList[3]);
        salePrice[1] = pricesale;
        saleNum[1] = volsale;

        pricesale = askList[4].equals("--") ? -1 : Float.parseFloat(askList[4]);
        volsale = Integer.parseInt(askList[5]);
        salePrice[2] = pricesale;
        saleNum[2] = volsale;

        pricesale = askList[6].equals("--") ? -1 : Float.parseFloat(askList[6]);
        volsale = Integer.parseInt(askList[7]);
        salePrice[3] = pricesale;
        saleNum[3] = volsale;

        pricesale = askList[8].equals("--") ? -1 : Float.parseFloat(askList[8]);
        volsale = Integer.parseInt(askList[9]);
        salePrice[4] = pricesale;
        saleNum[4] = volsale;

        // A level whose price is -1 is shown as "--".
        if (salePrice[0] != -1f) {
            // Concatenating a float uses Float.toString, so 10.5f shows as "10.5" and 10f shows as
            // "10.0", with no fixed number of decimals.
            mbind.sellPrice1.setText(salePrice[0] + "");
            DataHandleUtils.setPriceColor(mbind.sellPrice1, salePrice[0], preClose);
        } else {
            mbind.sellPrice1.setText("--");
        }

        if (salePrice[1] != -1f) {
            mbind.sellPrice2.setText(salePrice[1] + "");
            DataHandleUtils.setPriceColor(mbind.sellPrice2, salePrice[1], preClose);
        } else {
            mbind.sellPrice2.setText("--");
        }

        if (salePrice[2] != -1f) {
            mbind.sellPrice3.setText(salePrice[2] + "");
            DataHandleUtils.setPriceColor(mbind.sellPrice3, salePrice[2], preClose);
        } else {
            mbind.sellPrice3.setText("--");
        }

        if (salePrice[3] != -1f) {
            mbind.sellPrice4.setText(salePrice[3] + "");
            DataHandleUtils.setPriceColor(mbind.sellPrice4, salePrice[3], preClose);
        } else {
            mbind.sellPrice4.setText("--");
        }

        if (salePrice[4] != -1f) {
            mbind.sellPrice5.setText(salePrice[4] + "");
            DataHandleUtils.setPriceColor(mbind.sellPrice5, salePrice[4], preClose);
        } else {
            mbind.sellPrice5.setText("--");
        }

        // A zero volume is treated like an empty level and is shown as "--".
        if (saleNum[0] != 0) {
            mbind.sellVolume1.setText(saleNum[0] + "");
        } else {
            mbind.sellVolume1.setText("--");
        }
        if (saleNum[1] != 0) {
            mbind.sellVolume2.setText(saleNum[1] + "");
        } else {
            mbind.sellVolume2.setText("--");
        }
        if (saleNum[2] != 0) {
            mbind.sellVolume3.setText(saleNum[2] + "");
        } else {
            mbind.sellVolume3.setText("--");
        }
        if (saleNum[3] != 0) {
            mbind.sellVolume4.setText(saleNum[3] + "");
        } else {
            mbind.sellVolume4.setText("--");
        }
        if (saleNum[4] != 0) {
            mbind.sellVolume5.setText(saleNum[4] + "");
        } else {
            mbind.sellVolume5.setText("--");
        }

        // The bid side is parsed with the same field layout, "--" handling and parse rules as the
        // ask side.
        String bid = bean.getBid();
        String[] bidList = bid.split(",");
        float priceBuy;
        int volBuy;

        float[] buyPrice = {-1, -1, -1, -1, -1,};
        int[] buyNum = {0, 0, 0, 0, 0};

        priceBuy = bidList[0].equals("--") ? -1 : Float.parseFloat(bidList[0]);
        volBuy = Integer.parseInt(bidList[1]);
        buyPrice[0] = priceBuy;
        buyNum[0] = volBuy;

        priceBuy = bidList[2].equals("--") ? -1 : Float.parseFloat(bidList[2]);
        volBuy = Integer.parseInt(bidList[3]);
        buyPrice[1] = priceBuy;
        buyNum[1] = volBuy;

        priceBuy = bidList[4].equals("--") ? -1 : Float.parseFloat(bidList[4]);
        volBuy = Integer.parseInt(bidList[5]);
        buyPrice[2] = priceBuy;
        buyNum[2] = volBuy;

        priceBuy = bidList[6].equals("--") ? -1 : Float.parseFloat(bidList[6]);
        volBuy = Integer.parseInt(bidList[7]);
        buyPrice[3] = priceBuy;
        buyNum[3] = volBuy;

        priceBuy = bidList[8].equals("--") ? -1 : Float.parseFloat(bidList[8]);
        volBuy = Integer.parseInt(bidList[9]);
        buyPrice[4] = priceBuy;
        buyNum[4] = volBuy;

        // Bid prices are coloured against the same parent preClose as the ask prices.
        if (buyPrice[0] != -1f) {
            mbind.buyPrice1.setText(buyPrice[0] + "");
            DataHandleUtils.setPriceColor(mbind.buyPrice1, buyPrice[0], preClose);
        } else {
            mbind.buyPrice1.setText("--");
        }

        if (buyPrice[1] != -1f) {
            mbind.buyPrice2.setText(buyPrice[1] + "");
            DataHandleUtils.setPriceColor(mbind.buyPrice2, buyPrice[1], preClose);
        } else {
            mbind.buyPrice2.setText("--");
        }

        if (buyPrice[2] != -1f) {
            mbind.buyPrice3.setText(buyPrice[2] + "");
            DataHandleUtils.setPriceColor(mbind.buyPrice3, buyPrice[2], preClose);
        } else {
            mbind.buyPrice3.setText("--");
        }

        if (buyPrice[3] != -1f) {
            mbind.buyPrice4.setText(buyPrice[3] + "");
            DataHandleUtils.setPriceColor(mbind.buyPrice4, buyPrice[3], preClose);
        } else {
            mbind.buyPrice4.setText("--");
        }

        if (buyPrice[4] != -1f) {
            mbind.buyPrice5.setText(buyPrice[4] + "");
            DataHandleUtils.setPriceColor(mbind.buyPrice5, buyPrice[4], preClose);
        } else {
            mbind.buyPrice5.setText("--");
        }
        if (buyNum[0] != 0) {
            mbind.buyVolume1.setText(buyNum[0] + "");
        } else {
            mbind.buyVolume1.setText("--");
        }
        if (buyNum[1] != 0) {
            mbind.buyVolume2.setText(buyNum[1] + "");
        } else {
            mbind.buyVolume2.setText("--");
        }
        if (buyNum[2] != 0) {
            mbind.buyVolume3.setText(buyNum[2] + "");
        } else {
            mbind.buyVolume3.setText("--");
        }
        if (buyNum[3] != 0) {
            mbind.buyVolume4.setText(buyNum[3] + "");
        } else {
            mbind.buyVolume4.setText("--");
        }
        if (buyNum[4] != 0) {
            mbind.buyVolume5.setText(buyNum[4] + "");
        } else {
            mbind.buyVolume5.setText("--");
        }
    }


    @Override
    public void onServerTimePush(String time) {

    }

    @Override
    public void onQuoteListPush(List<Symbol> list) {

        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        // Only the first symbol in the list is used, passed on through copySymbol. An empty or
        // null list is ignored, going by the CollectionUtils.isEmpty check above.
        setNewData(list.get(0).copySymbol());
    }

    @Override
    public void onTickListPush(List<TickPush> tickPushList) {

    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {

    }



    /**
     * Returns a single-entry list built from the parent detail bean's market and code. It returns
     * null if the parent has not been resolved yet or has no detail bean.
     */
    @Override
    protected List<SimpleStock> getSubscribeStockList() {
        if(klineLandScapeFragment != null && klineLandScapeFragment.getStockDetailBean() != null){
            List<SimpleStock> temp = new ArrayList<>();
            temp.add(new SimpleStock(klineLandScapeFragment.getStockDetailBean().market, klineLandScapeFragment.getStockDetailBean().code));
            return temp;
        }else{
            return null;
        }
    }
}
