/*
 * Shows the stocks of one group in a vertical list, with an empty-state view, two sort headers and
 * an add button. The constructor copies the group's stocks into symbolList, registers this view as
 * a sort listener with the OptionalStockListUtil singleton and inflates the layout. Each time the
 * adapter is filled, symbolList passes through that singleton's getSortResult. The sort headers
 * call the singleton's updateState, and the view redraws in refreshSortList, the listener method
 * it implements. Scrolling records the first and last visible positions and reports them with the
 * group id to a VisibleAreaListener, while updatePrices merges quotes into the adapter's symbols
 * in place.
 */
package com.telrerel.yxg.view.fragment.market.optional;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.view.activities.market.NewSearchActivity;
import com.telrerel.yxg.view.adapter.market.optional.SymbolListAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 自选分组详情
 */
public class OptionalGroupView extends RelativeLayout implements View.OnClickListener , OptionalStockListUtil.OptionalStockSortListener {
    private NestedScrollView nullContentView;
    private RecyclerView recyclerView;
    private TextView addOptionalButton;
    private LinearLayout priceSortLayout;
    private LinearLayout elasticitySortLayout;
    private ImageView priceSortIcon;
    private ImageView elasticitySortIcon;
    /**
     * Public, so owners may set it directly or through the setter; it is read only when a row is
     * clicked.
     */
    public StockClickListener stockClickListener;
    public StockLongClickListener longClickListener;
    /**
     * The group's stocks in their stored order; every call that fills the adapter passes a sorted
     * result built from this list.
     */
    private List<Symbol> symbolList = new ArrayList<>();
    private SymbolListAdapter adapter;
    private Context context;
    private MyGroupsBean groupBean;
    /**
     * Carries the value from the previous centering pass into the next one; see the delayed task
     * in setData.
     */
    private int nullContentPadding;
    private LinearLayout nullContentLayout;

    /**
     * Start at 0 and are updated by onScrolled and notifyVisibleArea; the layout manager returns
     * -1 when no item is visible.
     */
    public int firstVisiblePosition;
    public int lastVisiblePosition;

    /**
     * Filled by a scroll callback with the visible stocks; while it holds items, onScrolled
     * returns at once.
     */
    public List<SimpleStock> visibleSimpleStocks = new ArrayList<>();

    public VisibleAreaListener visibleAreaListener;

    public void setVisibleAreaListener(VisibleAreaListener visibleAreaListener) {
        this.visibleAreaListener = visibleAreaListener;
    }

    public interface VisibleAreaListener {
        void onVisibleAreaData(int firstVisiblePosition, int lastVisiblePosition, int groupId);
    }

    /**
     * Re-sorts symbolList through the singleton, refills the adapter, reports the visible range
     * again and redraws the sort icons.
     */
    @Override
    public void refreshSortList() {
        List<Symbol> sortResult = OptionalStockListUtil.getInstance().getSortResult(symbolList);
        adapter.setSymbols(OptionalStockListUtil.getInstance().getSortResult(sortResult));
        if (visibleAreaListener != null && groupBean != null) {
            visibleAreaListener.onVisibleAreaData(firstVisiblePosition, lastVisiblePosition, groupBean.getGroupId());
        }
        refreshSortIcons();
    }

    /**
     * Empties the list through setData, which also shows the empty-state view; nothing happens
     * before the adapter exists.
     */
    public void clearData() {
        if (adapter != null) {
            setData(new ArrayList<>());
        }
    }

    public interface StockClickListener {
        void onItemClick(List<Symbol> symbol, int position);
    }

    public interface StockLongClickListener {
        void onItemLongClick(List<Symbol> symbol, int position, View view);
    }

    public void setStockOnClickListener(StockClickListener stockClickListener) {
        this.stockClickListener = stockClickListener;
    }

    public void setOptionalStockOnLongClickListener(StockLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public OptionalGroupView(Context context, MyGroupsBean groupBean) {
        super(context);
        this.context = context;
        this.groupBean = groupBean;
        if (groupBean != null && groupBean.getStocks() != null) {
            symbolList.addAll(groupBean.getStocks());
        }
        // Registers this view with the singleton, which is how refreshSortList gets called.
        OptionalStockListUtil.getInstance().addOptionalStockSortListener(this, this);
        inflateLayout();
    }

    public SymbolListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Replaces the group's stocks, shows or hides the empty view and refills the adapter in sorted
     * order; nothing happens while the adapter is null.
     */
    public void setData(List<Symbol> list) {
        if (adapter != null) {
            if (StringUtils.isEmpty(list)) {
                nullContentView.setVisibility(View.VISIBLE);
                // The 50 ms delay lets the newly visible layout measure, so getHeight gives a real
                // height. Example: with the field still 0 and a height of 400, the field becomes
                // 400 and the top padding 200.
                nullContentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //这里进行recycleview没有数据时 居中显示
                        nullContentPadding = nullContentLayout.getHeight() - nullContentPadding / 2;
                        nullContentLayout.setPadding(0, nullContentPadding / 2, 0, 0);
                    }
                }, 50);
            } else {
                nullContentView.setVisibility(View.GONE);
            }
            symbolList.clear();
            symbolList.addAll(list);
            adapter.setSymbols(OptionalStockListUtil.getInstance().getSortResult(symbolList));
            if (visibleAreaListener != null && groupBean != null) {
                visibleAreaListener.onVisibleAreaData(firstVisiblePosition, lastVisiblePosition, groupBean.getGroupId());
            }
        }
    }

    private void inflateLayout() {
        // With attachToRoot true, the inflated views become children of this RelativeLayout
        // itself.
        View v = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.optional_group_layout, this, true);
        bindViews(v);
    }

    private void bindViews(View view) {
        // 获取视图
        recyclerView = view.findViewById(R.id.optional_stock_rv);
        nullContentView = view.findViewById(R.id.null_content_linear);
        nullContentLayout = view.findViewById(R.id.null_content_linear_content);

        addOptionalButton = (TextView) view.findViewById(R.id.add_optional_bt);
        priceSortLayout = view.findViewById(R.id.price_sort_linear);
        elasticitySortLayout = view.findViewById(R.id.elasticity_sort_linear);
        priceSortIcon = view.findViewById(R.id.price_sort_state_img);
        elasticitySortIcon = view.findViewById(R.id.elasticity_sort_state_img);
        nullContentView.setVisibility(View.VISIBLE);

        // 设置点击监听对象
        addOptionalButton.setOnClickListener(this);
        priceSortLayout.setOnClickListener(this);
        elasticitySortLayout.setOnClickListener(this);

        // Empty-state visibility here follows the stocks given to the constructor; later calls to
        // setData decide it again.
        if (groupBean != null && !StringUtils.isEmpty(groupBean.getStocks())) {
            nullContentView.setVisibility(View.GONE);
        } else {
            nullContentView.setVisibility(View.VISIBLE);
        }

        // 初始化列表
        initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context.getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new SymbolListAdapter(context.getApplicationContext());
        recyclerView.setAdapter(adapter);
        adapter.setSymbols(OptionalStockListUtil.getInstance().getSortResult(symbolList));
        adapter.setItemClickListener(new SymbolListAdapter.ItemClickListener() {

            @Override
            public void onItemClick(List<Symbol> symbols, int position) {
                if (stockClickListener != null) {
                    stockClickListener.onItemClick(symbols, position);
                }
            }
        });

        adapter.setItemLongClickListener(new SymbolListAdapter.ItemLongClickListener() {

            @Override
            public void onItemLongClick(List<Symbol> symbols, int position, View v) {
                // Marks the long-pressed symbol and rebinds that row with payload 1, a partial
                // rebind, before the owner's listener is told.
                adapter.getSymbols().get(position).setPressed(true);
                adapter.notifyItemChanged(position, 1);
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(symbols, position, v);
                }
            }
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Positions are read and stocks collected only while visibleSimpleStocks is empty;
                // once it is filled, positions are still reported by the idle-state handler.
                if (!CollectionUtils.isEmpty(visibleSimpleStocks)) {
                    return;
                }
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                if (visibleAreaListener != null) {
                    visibleSimpleStocks.clear();
                    // findFirstVisibleItemPosition gives -1 when nothing is visible, hence the
                    // clamp to 0. Example: first 3 and last 7 add five SimpleStock entries for
                    // rows 3 to 7.
                    for (int i = Math.max(firstVisiblePosition, 0); i <= lastVisiblePosition; i++) {
                        Symbol symbol = adapter.getSymbols().get(i);
                        visibleSimpleStocks.add(new SimpleStock(symbol.getMarketId(), symbol.getCode()));
                    }
                    visibleAreaListener.onVisibleAreaData(firstVisiblePosition, lastVisiblePosition, groupBean.getGroupId());
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // Reporting on idle sends one update per finished scroll rather than one per
                    // scrolled frame.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //空闲状态
                        notifyVisibleArea();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //滑动状态
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //惯性滑动状态
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Re-reads the visible range and reports it with the group id; groupBean must be non-null
     * whenever a listener is set.
     */
    public void notifyVisibleArea() {

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        if (visibleAreaListener != null) {
            visibleAreaListener.onVisibleAreaData(firstVisiblePosition, lastVisiblePosition, groupBean.getGroupId());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.price_sort_linear:/*** 现价排序. */
                updateSortState(true);
                break;
            case R.id.elasticity_sort_linear:/*** 涨跌排序. */
                updateSortState(false);
                break;
            case R.id.add_optional_bt:/*** 添加自选. */
                // The context given to the constructor must be an Activity for this cast to
                // succeed.
                NewSearchActivity.start((Activity) context, groupBean.getGroupId());
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 更改排序
    private void updateSortState(boolean isPrice) {
        // Passes 1 for the price header and 2 for the change header, the same type values
        // refreshSortIcons checks.
        OptionalStockListUtil.getInstance().updateState(symbolList, isPrice ? 1 : 2);
    }

    /**
     * 更新排序小图标
     */

    private void refreshSortIcons() {
        // Both icons are reset first so only the active header shows a direction. Type 1 picks the
        // price icon and any other type the change icon; state 1 is positive, 2 negative, and any
        // other state stays neutral.
        priceSortIcon.setImageResource(R.mipmap.group_icon_sequence_normal);
        elasticitySortIcon.setImageResource(R.mipmap.group_icon_sequence_normal);
        // 更新选中
        ImageView imgView = OptionalStockListUtil.getInstance().getSortType() == 1 ? priceSortIcon : elasticitySortIcon;
        // 更新状态
        if (OptionalStockListUtil.getInstance().getSortState() == 0) {
            imgView.setImageResource(R.mipmap.group_icon_sequence_normal);
        } else if (OptionalStockListUtil.getInstance().getSortState() == 1) {
            imgView.setImageResource(R.mipmap.group_icon_positive);
        } else if (OptionalStockListUtil.getInstance().getSortState() == 2) {
            imgView.setImageResource(R.mipmap.group_icon_negative);
        }
    }

    /**
     * Finds each quote under the key code, dash, market id, so code X1 in market 2 looks up
     * "X1-2". Symbols without a quote or with a NaN price are skipped. Otherwise the current price
     * is set, and change_rate holds getChangPercent times 100 as text, so a value of 0.5 gives
     * "50.0".
     */
    public void updatePrices(HashMap<String, Symbol> map) {
        if (map == null) {
            return;
        }
        if (adapter == null || StringUtils.isEmpty(adapter.getSymbols())) {
            return;
        }
        for (int i = 0; i < adapter.getSymbols().size(); i++) {
            Symbol adapterSymbol = adapter.getSymbols().get(i);
            Symbol sourceSymbol = map.get(adapterSymbol.getCode() + "-" + adapterSymbol.getMarketId());
            if (sourceSymbol == null) {
                continue;
            }
            if (!Double.isNaN(sourceSymbol.price)) {
                adapterSymbol.current = QuoteUtils.getPrice(sourceSymbol.price, 2);
                final double changPercent = QuoteUtils.getChangPercent(sourceSymbol.price, sourceSymbol.lastClose);
                if (!Double.isNaN(changPercent)) {
                    adapterSymbol.change_rate = String.valueOf(changPercent * 100);
                }
            }
            // The symbol was changed in place, so set writes the same object back, and each
            // updated row is rebound with payload 1.
            adapter.getSymbols().set(i, adapterSymbol);
            if (adapter != null) {
                adapter.notifyItemChanged(i, 1);
                recyclerView.requestLayout();
            }
        }

    }


}
