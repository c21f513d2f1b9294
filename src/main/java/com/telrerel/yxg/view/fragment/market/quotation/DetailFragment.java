/*
 * Shows a vertical list of trade ticks for the stock held by the nearest ancestor
 * StockIndexDetailsFragment. initView looks up that ancestor, sets up the list, then asks
 * TrendMinuteLoader for a tick history. Loaded ticks are reversed and appended to beanList, while
 * pushed ticks are converted and inserted at its front, so both paths change one list that the
 * adapter is given again each time. Both changes are posted to AppContextHolder's handler, so they
 * run one after another on that handler's thread. getSubscribeStockList and subScribeType tell the
 * base class which stock to subscribe to for pushes.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.callback.KTickSeriesCallback;
import com.telrerel.yxg.databinding.TransactionListBinding;
import com.telrerel.yxg.finance.PushListeners;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.stock.KTickSeriesBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.stock.detail.TrendMinuteLoader;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.view.adapter.market.quotation.TransactionDetailAdapter;
import com.telrerel.yxg.view.fragment.common.BaseQuoteBindFragment;
import com.telrerel.yxg.view.widget.market.AppBarBanRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DetailFragment extends BaseQuoteBindFragment<TransactionListBinding> implements PushListeners.Listener {
    private AppBarBanRecyclerView recycler;
    private StockIndexDetailsFragment stockIndexDetailsFragment;
    private TransactionDetailAdapter detailAdapter;
    private TrendMinuteLoader minuteChartDataPresenter;
    /**
     * Always the same instance handed to the adapter, changed in place: pushed batches go to index
     * 0 and loaded history goes after whatever is already there.
     */
    private List<KTickSeriesBean> beanList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    protected void initView(TransactionListBinding binding) {
        // Must be assigned before initRecyclerView, which reads this field.
        recycler = mbind.recycler;
        initRecyclerView();
        initData();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        detailAdapter = new TransactionDetailAdapter(getContext());
        recycler.setAdapter(detailAdapter);
        // The ancestor is found here, so initData, onTickListPush and getSubscribeStockList all
        // need initRecyclerView to have run first.
        stockIndexDetailsFragment = getStockIndexDetailsFragment(this);
    }

    /**
     * Walks up the parent chain recursively until a StockIndexDetailsFragment is found; e.g.
     * inside a pager fragment hosted by one, the first call sees the pager fragment and the second
     * call returns the match. If the chain ends with no match, a RuntimeException is thrown.
     */
    private StockIndexDetailsFragment getStockIndexDetailsFragment(Fragment fragment) {
        Fragment parentFragment = fragment.getParentFragment();
        if(parentFragment == null) {
            throw  new RuntimeException("栈顶找不到StockIndexDetailsFragment，检查代码");
        }
        if(parentFragment instanceof StockIndexDetailsFragment) {
            return (StockIndexDetailsFragment) parentFragment;
        }
        return getStockIndexDetailsFragment(parentFragment);
    }



    public void initData() {
        minuteChartDataPresenter = new TrendMinuteLoader(this, stockIndexDetailsFragment.getStockInfo());
        minuteChartDataPresenter.requestTicks(new KTickSeriesCallback() {
            @Override
            public void onTickSeriesLoaded(List<KTickSeriesBean> ticks) {
               // Reversed in place on the callback's thread, before the append is posted.
               Collections.reverse(ticks);
               AppContextHolder.getHandler().post(()-> {
                   // If a push arrived before the history, the pushed ticks stay at the front and
                   // the history follows them.
                   beanList.addAll(ticks);
                   detailAdapter.setTicks(beanList);
               });
            }
        });

    }


    @Override
    public void lazyload() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onTickListPush(List<TickPush> ticks) {
        if (!StringUtils.isEmpty(ticks)) {
            List<KTickSeriesBean> newBeans = new ArrayList<>();
            // The unit labels are read once per push and passed to both the volume and amount
            // formatters.
            String[] unitKey = AppContextHolder.getApplication().getResources().getStringArray(R.array.number_unit);
            // Iterating List<TickPush> with a Tick variable compiles only because TickPush is
            // assignable to Tick.
            for (Tick tick : ticks) {
                KTickSeriesBean beans = new KTickSeriesBean();
                // Volume is divided by 100.0 before formatting to two decimals; e.g. 12345 is
                // passed on as 123.45.
                beans.setVolume(QuoteUtils.getVolume(tick.volume / 100.0, 2, false, unitKey));
                beans.setBalance(QuoteUtils.getAmount(tick.amount, 2, false, unitKey));
                beans.setDirection(tick.flag);
                beans.setPrice(QuoteUtils.getPrice(tick.price, 2));
                beans.setSymbol(stockIndexDetailsFragment.getSymbol());
                int timezone = MarketUtils.getTimeZone(AppContextHolder.getApplication(), stockIndexDetailsFragment.getStockInfo().getMarketId());
                // The market's offset is in hours and is turned into milliseconds; e.g. a time
                // zone of 8 gives 3600000 * 8 = 28800000.
                long lastDate = DateTimeUtils.getTime(tick.time, 3600000 * timezone);
                beans.setTime(DateTimeUtils.convertToDate(lastDate,"HH:mm"));
                newBeans.add(beans);
            }
            AppContextHolder.getHandler().post(()-> {
                // The batch keeps its own order and goes in ahead of every entry already in the
                // list.
                beanList.addAll(0,newBeans);
                detailAdapter.setTicks(beanList);
            });
        }

    }

    @Override
    public void onQuoteListPush(List<Symbol> quotes) {

    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {

    }

    @Override
    public void onServerTimePush(String serverTime) {

    }

    @Override
    protected List<SimpleStock> getSubscribeStockList() {
        // Returns null until the ancestor has been found and has a base stock; otherwise it
        // returns a list holding one SimpleStock.
        if (stockIndexDetailsFragment != null && stockIndexDetailsFragment.getBaseStock() != null) {
            List<SimpleStock> list = new ArrayList<>();
            list.add(new SimpleStock(stockIndexDetailsFragment.getBaseStock().marketId, stockIndexDetailsFragment.getBaseStock().code));
            return list;
        }
        return null;
    }

    @Override
    protected int subScribeType() {
        return 2;
    }
}
