/*
 * Shows a vertical list of trade ticks for the stock held by the nearest ancestor
 * KlineLandScapeFragment, in its landscape layout. initView finds that ancestor first, then sets
 * up the list and loads a tick history through TrendMinuteLoader. The history is reversed and
 * appended to beanList, and pushed ticks are converted and inserted at its front. Both changes are
 * posted to AppContextHolder's handler, so they run in sequence. getSubscribeStockList and
 * subScribeType tell the base class which stock to subscribe to for pushes.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.callback.KTickSeriesCallback;
import com.telrerel.yxg.databinding.TransactionNumBinding;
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
import com.telrerel.yxg.view.adapter.market.quotation.TransactionDetailLandscapeAdapter;
import com.telrerel.yxg.view.fragment.common.BaseQuoteBindFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DetailLandscapeFragment extends BaseQuoteBindFragment<TransactionNumBinding> implements PushListeners.Listener {
    private TransactionDetailLandscapeAdapter detailAdapter;
    private KlineLandScapeFragment klineLandScapeFragment;
    private TrendMinuteLoader minuteChartDataPresenter;
    /**
     * One list shared by the load path and the push path and passed to the adapter each time; the
     * adapter is always given this same instance.
     */
    private List<KTickSeriesBean> beanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_landscape;
    }

    @Override
    protected void initView(TransactionNumBinding binding) {
        // The ancestor must be found before initData, which reads its stock bean.
        klineLandScapeFragment = getKlineLandscapeFragment(this);
        initRecyclerView();
        initData();
    }

    /**
     * Recurses up getParentFragment until a KlineLandScapeFragment is met; if it reaches a
     * fragment with no parent, it throws a RuntimeException.
     */
    private KlineLandScapeFragment getKlineLandscapeFragment(Fragment fragment) {
        Fragment parentFragment = fragment.getParentFragment();
        if(parentFragment == null) {
            throw  new RuntimeException("栈顶找不到KlineLandscapeFragment，检查代码");
        }
        if(parentFragment instanceof KlineLandScapeFragment) {
            return (KlineLandScapeFragment) parentFragment;
        }
        return getKlineLandscapeFragment(parentFragment);
    }


    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mbind.recycler.setLayoutManager(manager);
        detailAdapter = new TransactionDetailLandscapeAdapter(getContext());
        mbind.recycler.setAdapter(detailAdapter);
    }



    public void initData() {
        minuteChartDataPresenter = new TrendMinuteLoader(this, klineLandScapeFragment.getStockBean());
        minuteChartDataPresenter.requestTicks(new KTickSeriesCallback() {
            @Override
            public void onTickSeriesLoaded(List<KTickSeriesBean> ticks) {
               // Reversal happens in place before the append is posted, so the history is added in
               // the opposite order to the one the loader delivers.
               Collections.reverse(ticks);
               AppContextHolder.getHandler().post(()-> {
                   // History goes after any pushed ticks already inserted at the front.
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
            // The unit labels are loaded once per push and reused for every tick in it.
            String[] unitKey = AppContextHolder.getApplication().getResources().getStringArray(R.array.number_unit);
            for (Tick tick : ticks) {
                KTickSeriesBean beans = new KTickSeriesBean();
                // Raw volume is divided by 100.0 first; e.g. 5000 becomes 50.0, which is then
                // formatted to two decimals.
                beans.setVolume(QuoteUtils.getVolume(tick.volume / 100.0, 2, false, unitKey));
                beans.setBalance(QuoteUtils.getAmount(tick.amount, 2, false, unitKey));
                beans.setDirection(tick.flag);
                beans.setPrice(QuoteUtils.getPrice(tick.price, 2));
                beans.setSymbol(klineLandScapeFragment.getSymbol());
                int timezone = MarketUtils.getTimeZone(AppContextHolder.getApplication(), klineLandScapeFragment.getStockBean().getMarketId());
                // The hour offset is scaled to milliseconds; e.g. a time zone of 9 gives 32400000,
                // and the result is formatted as HH:mm.
                long lastDate = DateTimeUtils.getTime(tick.time, 3600000 * timezone);
                beans.setTime(DateTimeUtils.convertToDate(lastDate,"HH:mm"));
                newBeans.add(beans);
            }
            AppContextHolder.getHandler().post(()-> {
                // The whole batch is inserted at index 0, ahead of existing entries, keeping its
                // own order.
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
        // Subscription uses getStockDetailBean, while loading and the time zone use getStockBean;
        // it returns null until the ancestor and that bean exist.
        if (klineLandScapeFragment != null && klineLandScapeFragment.getStockDetailBean() != null) {
            List<SimpleStock> list = new ArrayList<>();
            list.add(new SimpleStock(klineLandScapeFragment.getStockDetailBean().market, klineLandScapeFragment.getStockDetailBean().code));
            return list;
        }
        return null;
    }

    @Override
    protected int subScribeType() {
        return 2;
    }
}
