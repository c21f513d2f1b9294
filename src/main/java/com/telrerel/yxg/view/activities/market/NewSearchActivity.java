/*
 * Builds on the base search screen and adds watchlist handling. The static start overloads differ
 * only in their extras: "type" names the caller, "groupId" picks a target group, "market_list" and
 * "need_back_h5" carry a market filter, and startFromOption starts the screen for a result with
 * code 1000. For a logged-in user, initView fetches the watchlist groups if none are cached, and
 * getMyStockList stores them and rebuilds the history on the UI thread. Search results and history
 * rows get isAddOptional by matching symbols against all cached stocks. Adding a stock saves it to
 * a chosen group and then marks its row.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.callback.MyStockListCallback;
import com.telrerel.yxg.databinding.ActivitySearchBinding;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.SearchBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.stock.manage.StockGroupManager;
import com.telrerel.yxg.stock.manage.UserStockManager;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.dialog.OptionalGroupDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * Search for stock
 */
@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public class NewSearchActivity extends SearchActivity implements MyStockListCallback {

    /**
     * Stays -1 when no "groupId" extra is given. Any value of 0 or more makes addOptional skip
     * choosing a group.
     */
    private int groupId;
    private UserStockManager mOptionalStockPresenter;
    private StockGroupManager mOptionalGroupPresenter;
    /**
     * A list that is reused and cleared before each direct save, so it holds exactly one group id
     * at a time.
     */
    private List<Integer> defaultGroup = new ArrayList<>();
    /**
     * Created the first time a group has to be chosen and kept for later adds.
     */
    private OptionalGroupDialog groupDialog;

    public static void start(Context context) {
        // "from all" is the type for which initSearchHistory shows history from every market, with
        // no market filter.
        start(context, "from all");
    }

    protected static void start(Context context, String from) {
        // start activity
        Intent intent = new Intent(context, NewSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", from);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void start(Context context, int groupId) {
        // start activity
        Intent intent = new Intent(context, NewSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "from all");
        bundle.putInt("groupId", groupId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Additional search from optional stocks
     */
    public static void startFromOption(Activity activity) {
        // Starts the screen for a result with request code 1000, which is also stored as the "arg"
        // extra, and an empty action.
        start(activity, "from option", "", 1000);
    }

    public static void startFromTeletext(Context context) {
        start(context, "from teletext");
    }


    public static void startFromWarrant(Context context) {
        start(context, "from warrant");
    }

    public static void startFromAddWarn(Context context) {
        start(context, "from_add_warn");
    }


    /**
     * Unlike the other overloads, this one puts no "type" extra, only the market list and the
     * back-to-H5 flag.
     */
    public static void start(Context context, ArrayList<Integer> markets, boolean needBackH5) {
        // start activity
        Intent intent = new Intent(context, NewSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("market_list", markets);
        bundle.putBoolean("need_back_h5", needBackH5);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Starts the search for a result; the code is used both as the "arg" extra and as the request code.
     *
     * @param type who calls it
     */
    protected static void start(Activity activity, String type, String action, int code) {

        // start activity
        Intent intent = new Intent(activity, NewSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("arg", code);
        bundle.putString("type", type);
        bundle.putString("action", action);

        intent.putExtras(bundle);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected void initView(ActivitySearchBinding binding) {
        super.initView(binding);
        mOptionalStockPresenter = new UserStockManager(getApplicationContext(), this);
        groupId = getIntent().getIntExtra("groupId", -1);
        // Nothing here runs without a logged-in user. When the cached group list is empty, the
        // groups are fetched first and getMyStockList builds the history once they arrive.
        // Otherwise the history is built right away from the cache.
        if (UserConfig.getInstance().getUser() != null) {
            if (StringUtils.isEmpty(OptionalStockListUtil.getInstance().getList())) {
                if (mOptionalStockPresenter != null) {
                    mOptionalStockPresenter.loadGroups(true, this);
                }
            } else {
                initSearchHistory();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the flags from the cached stocks when the screen comes back, so stocks saved
        // while another screen was in front show as added.
        if (adapter != null) {
            filterOptional(adapter.getResults());
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void addOptional(SearchBean stock, int pos) {
        super.addOptional(stock, pos);
        // The name falls back to twName when name is empty, and the market is stored twice: as a
        // string id and as an int.
        Symbol symbol = new Symbol();
        symbol.setSymbol(stock.symbol);
        symbol.setName(TextUtils.isEmpty(stock.name) ? stock.twName : stock.name);
        symbol.setMarketId(String.valueOf(stock.market));
        symbol.setMarket(stock.market);
        symbol.setTradeCode(stock.tradeCode);

        List<MyGroupsBean> groupsBeanList = OptionalStockListUtil.getInstance().getList();
        // An explicit groupId wins. Without one, exactly one cached group gets the stock directly,
        // and zero or several groups open the dialog. For example, groupId -1 with three groups
        // shows the dialog.
        if (groupId >= 0) {
            defaultGroup.clear();
            defaultGroup.add(groupId);
            addStockToGroup(symbol, defaultGroup);
        } else if (!StringUtils.isEmpty(groupsBeanList) && groupsBeanList.size() == 1) {
            defaultGroup.clear();
            defaultGroup.add(groupsBeanList.get(0).getGroupId());
            addStockToGroup(symbol, defaultGroup);

        } else {
            if (groupDialog == null) {
                groupDialog = new OptionalGroupDialog(this, true);
            }
            if (groupDialog != null) {
                groupDialog.show();
                groupDialog.updateGroups(groupsBeanList, symbol);
                groupDialog.setOnGroupsChosenListener(new OptionalGroupDialog.OnGroupsChosenListener() {
                    @Override
                    public void onChosen(List<Integer> checkedGroup, Symbol symbol) {
                        addStockToGroup(symbol, checkedGroup);
                    }
                });
            }

        }
    }

    private void addStockToGroup(Symbol data, List<Integer> ids) {
        // Saves nothing when ids is null or empty, for example when the dialog returns no checked
        // group.
        if (mOptionalStockPresenter != null && data != null && !StringUtils.isEmpty(ids)) {
            mOptionalStockPresenter.saveStock(data, ids, null, this, new UserStockManager.SaveStockCallback() {
                @Override
                public void onStockSaved(Symbol symbol) {
                    // Adds the saved symbol to the shared cache, so later calls to filterOptional
                    // and initSearchHistory treat it as added.
                    if (symbol != null && OptionalStockListUtil.getInstance().getAllStocks() != null) {
                        OptionalStockListUtil.getInstance().getAllStocks().add(symbol);
                    }
                    if (adapter != null) {
                        // Rows are matched on the symbol code alone, and the loop stops at the
                        // first match, so only one row is flagged.
                        for (final SearchBean bean : adapter.getResults()) {
                            if (bean.symbol.equals(symbol.getSymbol())) {
                                bean.isAddOptional = true;
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void searchSuccess(List<SearchBean> list) {
        // The flags are set before the base class shows the list, so the rows appear already
        // marked.
        filterOptional(list);
        super.searchSuccess(list);
    }

    private void filterOptional(List<SearchBean> list) {
        if (StringUtils.isEmpty(list)) {
            return;
        }
        // With an empty or null cache the loop is skipped, and existing flags keep their previous
        // values instead of being reset to false.
        if (!StringUtils.isEmpty(OptionalStockListUtil.getInstance().getAllStocks())) {
            for (SearchBean bean : list) {
                // The row is reset first, so a stock that is no longer in the cache shows as not
                // added. The scan costs rows times cached stocks comparisons.
                bean.isAddOptional = false;
                for (Symbol symbol : OptionalStockListUtil.getInstance().getAllStocks()) {
                    if (symbol.getSymbol().equals(bean.symbol)) {
                        bean.isAddOptional = true;
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void initSearchHistory() {

        int[] markets = getMarkets();
        List<SearchBean> list = presenter.searchBeans(mFrom);

        // Marks rows the same way as filterOptional, but here the list is not checked for
        // emptiness first.
        if (!StringUtils.isEmpty(OptionalStockListUtil.getInstance().getAllStocks())) {
            for (SearchBean bean : list) {
                bean.isAddOptional = false;
                for (Symbol symbol : OptionalStockListUtil.getInstance().getAllStocks()) {
                    if (symbol.getSymbol().equals(bean.symbol)) {
                        bean.isAddOptional = true;
                        break;
                    }
                }
            }
        }

        int size = list.size();
        List<SearchBean> historyList;

        // For any caller other than "from all", only rows whose market appears in getMarkets are
        // kept. They are grouped in the order of that array, and each group is read backwards. For
        // example, markets {A, B} and list [a1, b1, a2] give [a2, a1, b1].
        if (!"from all".equals(mFrom)) {
            historyList = new ArrayList<>();
            for (int market : markets) {
                for (int i = size - 1; i >= 0; i--) {
                    SearchBean bean = list.get(i);
                    if (bean.market == market) {
                        historyList.add(bean);
                    }
                }
            }
        } else {
            // "from all" keeps every row and reverses the stored order, for example [x, y, z]
            // becomes [z, y, x].
            historyList = new ArrayList<>(size);
            for (int i = size - 1; i >= 0; i--) {
                historyList.add(list.get(i));
            }
        }
        // When no rows are left, the history header and the clear button are hidden together.
        if (historyList.size() == 0) {
            historyLayout.setVisibility(View.GONE);
            tvHistoryClear.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            tvHistoryClear.setVisibility(View.VISIBLE);
        }
        setRecyclerView(historyList);


    }

    public void getStockList(List<Symbol> symbolList, boolean load, int groupId) {

    }

    @Override
    public void getMyStockList(List<MyGroupsBean> myStockList, boolean reset, int type) {
        // A null list is ignored, but an empty list is still stored as the cache.
        if (myStockList == null) {
            return;
        }
        OptionalStockListUtil.getInstance().setList(myStockList);
        // runOnUiThread makes sure the history views are touched on the main thread, whichever
        // thread delivers this callback.
        runOnUiThread(() -> initSearchHistory());
    }

    @Override
    public void removeStock(List<Symbol> ids) {

    }

    public void addStock(Symbol id) {

    }

    public void clearHistory() {

    }

    @Override
    protected void jump2Detail(BaseStock data) {
        int market = data.marketId;
        // Sets the tracking source fields to the search label before navigating, so the detail
        // screen reports search as its entry point.
        BaseTracker.sourceEntrance = "搜索";
        BaseTracker.sourcePage = "搜索";
        // HK and block markets open through startActivity with a one-item list. Shanghai,
        // Shenzhen, Beijing and debt markets, and market ids 3 and 1003, open the stock detail
        // instead. Any other market does nothing.
        if (Stocks.isHKMarket(market) || Stocks.isBlockMarket(market)) {
            List<BaseStock> list = new ArrayList<>(1);
            list.add(data);
            startActivity(list);
        } else if (Stocks.isSHMarket(market) || Stocks.isSZMarket(market) || Stocks.isBJMarket(market) || market == 3 || market == 1003 || Stocks.isDebt(market)) {
            // The detail symbol is the code followed by the suffix that Stocks.getMarkSuffix
            // returns for the market.
            String symbol = data.code + Stocks.getMarkSuffix(market);

            StockDetailBean stockBean = new StockDetailBean();
            stockBean.code = data.code;
            stockBean.name = data.name;
            stockBean.market = data.marketId;
            stockBean.symbol = symbol;
            StockIndexActivity.startStockDetail(this, stockBean);
        }
    }

}
