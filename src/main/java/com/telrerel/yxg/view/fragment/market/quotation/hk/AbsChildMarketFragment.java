/*
 * Base for a market home page with an index row, optional extra containers, hot blocks and
 * rankings, refreshed on a timer. initLayout finds the containers, wraps the hot and ranking ones
 * in handlers whose row clicks open stock detail with the whole list and whose "more" clicks open
 * the full lists, then hands each part to a subclass hook. requestAll asks the presenter, created
 * in initData, for each section whose input the subclass supplies. Results return through the
 * update methods, which post to the handler before touching views. startTimerRefresh and
 * stopTimerRefresh drive a self-reposting task every five seconds; this class never calls
 * startTimerRefresh itself.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.listener.OnItemSelectedListener2;
import com.telrerel.yxg.listener.QuotationContract;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.module.bean.Parameter;
import com.telrerel.yxg.module.bean.RankingStock;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.MoreRankingListActivity;
import com.telrerel.yxg.view.widget.market.HotStockHandler;
import com.telrerel.yxg.view.widget.market.RankingStockHandler;
import com.telrerel.yxg.view.widget.market.SectionLayout;
import com.telrerel.yxg.viewmodel.market.quotation.ChildMarketPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 市场首页基类：指数、涨跌比例、热门板块、排行榜，定时刷新
 */
public abstract class AbsChildMarketFragment extends NewBaseFragment implements QuotationContract.IChildMarketView {

    /** 定时刷新间隔 */
    private static final long REFRESH_INTERVAL = 5000;
    /** 首页每个榜单显示的条数 */
    private static final int RANKING_COUNT = 5;

    /**
     * Rebuilt from scratch on every updateStockIndex; the update method checks it for null because
     * a posted update can arrive before initLayout.
     */
    protected LinearLayout mIndexLayout;
    protected View mFirstSpace;
    protected LinearLayout mIndexContainer;
    protected LinearLayout mIndexContainerNew;
    protected RankingStockHandler mRankingStockHandler;
    protected HotStockHandler mHotStockHandler;
    /**
     * Null until initData runs, and requestAll does nothing while it is null.
     */
    private QuotationContract.IChildMarketPresenter mPresenter;
    /**
     * Serves two purposes: it stops startTimerRefresh from queuing the task twice, and it lets a
     * task that is already running stop instead of queuing itself again.
     */
    private boolean mTimerRunning;

    /**
     * Checks the flag first and reposts only after requestAll returns. From a start at 0 s,
     * refreshes run at about 5 s, 10 s, 15 s, and so on, until stopTimerRefresh clears the flag.
     */
    private final Runnable mRefreshTask = new Runnable() {
        @Override
        public void run() {
            if (!mTimerRunning) {
                return;
            }
            requestAll();
            getHandler().postDelayed(this, REFRESH_INTERVAL);
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_child_market;
    }

    @Override
    protected void initLayout(View view) {
        mIndexLayout = view.findViewById(R.id.child_market_index_layout);
        mFirstSpace = view.findViewById(R.id.child_market_first_space);
        mIndexContainer = view.findViewById(R.id.child_market_index_container);
        mIndexContainerNew = view.findViewById(R.id.child_market_index_container_new);
        LinearLayout hotContainer = view.findViewById(R.id.child_market_hot_container);
        LinearLayout rankingContainer = view.findViewById(R.id.child_market_ranking_container);

        // The subclass index hooks run before either handler exists, so they must not use
        // mHotStockHandler or mRankingStockHandler.
        initIndexContainer(mIndexContainer);
        initIndexContainerNew(mIndexContainerNew);

        mHotStockHandler = new HotStockHandler(hotContainer);
        // The section is read from the clicked view's tag, and a tag of any other type is ignored.
        // The hot list also receives getMarketId, while the ranking "more" page gets only the
        // section.
        mHotStockHandler.setOnMoreClickListener(v -> {
            Object tag = v.getTag();
            if (tag instanceof SectionLayout.SectionItem) {
                MoreHotListActivity.start(getContext(), (SectionLayout.SectionItem) tag, getMarketId());
            }
        });
        mHotStockHandler.setOnItemSelectedListener2(new OnItemSelectedListener2<HotStock>() {
            @Override
            public void onItemSelected(List<HotStock> list, View view, HotStock item, int position) {
                // The whole hot list is converted so the detail page can page through siblings.
                // The conversion is one-to-one, so position means the same row in both lists.
                List<BaseStock> stocks = new ArrayList<>(list.size());
                for (HotStock hot : list) {
                    stocks.add(hot.getBaseStock());
                }
                HkStockDetailActivity.start(getContext(), stocks, position);
            }
        });
        // Called after the default listeners are set, so the subclass sees a fully wired handler.
        initHotHandler(mHotStockHandler);

        mRankingStockHandler = new RankingStockHandler(rankingContainer);
        mRankingStockHandler.setOnMoreClickListener(v -> {
            Object tag = v.getTag();
            if (tag instanceof SectionLayout.SectionItem) {
                MoreRankingListActivity.start(getContext(), (SectionLayout.SectionItem) tag);
            }
        });
        mRankingStockHandler.setOnItemSelectedListener2(new OnItemSelectedListener2<RankingStock>() {
            @Override
            public void onItemSelected(List<RankingStock> list, View view, RankingStock item, int position) {
                List<BaseStock> stocks = new ArrayList<>(list.size());
                for (RankingStock stock : list) {
                    // Ranking rows are not passed on directly: each one is copied into a new
                    // BaseStock through copyOnly.
                    BaseStock baseStock = new BaseStock();
                    baseStock.copyOnly(stock);
                    stocks.add(baseStock);
                }
                HkStockDetailActivity.start(getContext(), stocks, position);
            }
        });
        initRankingHandler(mRankingStockHandler);
    }

    @Override
    protected void initData() {
        // The presenter is created here rather than in initLayout, so any requestAll made before
        // initData is a no-op.
        setPresenter(new ChildMarketPresenter(this));
    }

    @Override
    public void setPresenter(QuotationContract.IChildMarketPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 请求全部版块：指数、涨跌家数、热门、排行
     */
    protected void requestAll() {
        if (mPresenter == null) {
            return;
        }
        // Each section is requested only when the subclass gives non-empty input. For example, an
        // empty index list skips requestIndex and leaves the cells already shown in place.
        List<SimpleStock> indexStocks = getIndexStocks();
        if (indexStocks != null && !indexStocks.isEmpty()) {
            mPresenter.requestIndex(indexStocks);
        }
        if (needGettingUpDownData()) {
            mPresenter.requestMarketUpDown(getMarketId());
        }
        SparseArray<Parameter> hot = getHotMarketBlock();
        if (hot != null && hot.size() > 0) {
            mPresenter.requestHotSymbolList(hot);
        }
        SparseArray<Parameter> ranking = getRankingParameters();
        if (ranking != null && ranking.size() > 0) {
            // getRankingStocks goes along with the parameters, and per its contract it may be
            // null.
            mPresenter.requestSymbolRankingList(ranking, getRankingStocks());
        }
    }

    /**
     * 排行请求的默认参数：前 5 条，降序
     */
    protected Parameter getDefaultParameter() {
        // Defaults give the first five rows, from row 0, in descending order. The quote mode comes
        // from SubscribeUtils for the context and market id. Callers add the sort field and range
        // themselves.
        Parameter parameter = new Parameter();
        parameter.begin = 0;
        parameter.count = RANKING_COUNT;
        parameter.desc = 1;
        parameter.getQuote = SubscribeUtils.getQuote(getContext(), getMarketId());
        return parameter;
    }

    protected void startTimerRefresh() {
        // Idempotent, so repeated calls never schedule a second chain of tasks.
        if (mTimerRunning) {
            return;
        }
        mTimerRunning = true;
        // The first timed refresh comes one interval after starting, not at once.
        getHandler().postDelayed(mRefreshTask, REFRESH_INTERVAL);
    }

    protected void stopTimerRefresh() {
        // The flag is cleared as well as removing callbacks, so a task already running does not
        // reschedule itself.
        mTimerRunning = false;
        getHandler().removeCallbacks(mRefreshTask);
    }

    @Override
    public void onDestroyView() {
        // Stopped before the view goes away, so no refresh is queued against destroyed views.
        stopTimerRefresh();
        super.onDestroyView();
    }

    @Override
    public void updateStockIndex(final List<BaseStock> data) {
        // UI work is posted to the handler. The checks happen when the runnable runs, because the
        // view or activity may be gone by then.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mIndexLayout == null || data == null || getActivity() == null) {
                    return;
                }
                // Each update removes all cells and adds one per stock with width 0 and weight 1.
                // Three indexes therefore each take one third of the row.
                mIndexLayout.removeAllViews();
                for (BaseStock stock : data) {
                    View cell = createIndexView(mIndexLayout.getContext(), stock);
                    // Stocks with a null code get a cell that does not respond to clicks.
                    if (stock.code != null) {
                        // The position comes from data.indexOf(stock), which is the first element
                        // equal to that stock.
                        cell.setOnClickListener(v -> HkStockDetailActivity.start(getContext(), data, data.indexOf(stock)));
                    }
                    mIndexLayout.addView(cell,
                            new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                }
            }
        });
    }

    /**
     * Builds a vertical cell with name, price and change lines. Price and change share one color,
     * which BUtils derives from stock.getChange, and both use stock.dec decimals.
     */
    private View createIndexView(Context context, BaseStock stock) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        int pad = BUtils.dp2px(8);
        cell.setPadding(0, pad, 0, pad);
        int dec = stock.dec;
        int color = BUtils.getColor(context, stock.getChange());
        TextView name = new TextView(context);
        name.setTextSize(13);
        name.setTextColor(Color.parseColor("#222222"));
        name.setText(stock.name == null ? "--" : stock.name);
        TextView price = new TextView(context);
        price.setTextSize(17);
        price.setTextColor(color);
        price.setText(QuoteUtils.getPrice(stock.price, dec));
        TextView change = new TextView(context);
        change.setTextSize(11);
        change.setTextColor(color);
        // Absolute change and signed percentage are joined by two spaces on a single line.
        change.setText(QuoteUtils.getWithSign(stock.getChange(), dec) + "  "
                + QuoteUtils.getPercentWithSign(stock.getChangePct(), dec));
        cell.addView(name);
        cell.addView(price);
        cell.addView(change);
        return cell;
    }

    @Override
    public void updateRankingStock(final SparseArray<List<RankingStock>> data) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Skipped when the handler is not built yet or the fragment has no activity when
                // the post runs.
                if (mRankingStockHandler != null && getActivity() != null) {
                    mRankingStockHandler.updateContentView(data);
                }
            }
        });
    }

    @Override
    public void updateHotStock(final SparseArray<List<HotStock>> data) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Same guard as the ranking update: no handler or no activity means the data is
                // dropped.
                if (mHotStockHandler != null && getActivity() != null) {
                    mHotStockHandler.updateContentView(data);
                }
            }
        });
    }

    /** 指数区域下方的容器，子类放比例条等 */
    protected abstract void initIndexContainer(LinearLayout container);

    /** 菜单区域，默认不放内容 */
    protected void initIndexContainerNew(LinearLayout container) {
    }

    /**
     * Receives the hot handler after its click listeners are set.
     */
    protected abstract void initHotHandler(HotStockHandler hotHandler);

    /**
     * Receives the ranking handler after its click listeners are set.
     */
    protected abstract void initRankingHandler(RankingStockHandler rankingHandler);

    /**
     * Used for the up/down request, the hot "more" page and the quote mode in getDefaultParameter.
     */
    protected abstract int getMarketId();

    /** 顶部指数，null 或空表示没有 */
    protected abstract List<SimpleStock> getIndexStocks();

    /** 各排行榜的请求参数，key 为榜单类型 */
    protected abstract SparseArray<Parameter> getRankingParameters();

    /** 非空时替换每个排行参数中的股票范围 */
    protected abstract List<SimpleStock> getRankingStocks();

    /** 热门板块的请求参数，null 表示没有 */
    protected abstract SparseArray<Parameter> getHotMarketBlock();

    /**
     * When true, every requestAll also asks for the market's up/down counts.
     */
    protected abstract boolean needGettingUpDownData();
}
