/*
 * Shows one stock from a list passed in by the caller and keeps its "add to watchlist" button in
 * step with the user's watchlist groups. The static start overloads stash the list in
 * MarketTouchState's holder and launch the screen with an index and an optional source id.
 * initData then fetches the HK real-time quote permission and push address, sets up two
 * UserStockManager instances, reads an optional target group from the Intent and asks the server
 * whether the current stock is already saved. Adding, re-grouping and deleting go through dialogs
 * and UserStockManager, whose results come back through the MyStockListCallback methods. The
 * shared isAlreadyAdd flag and the OptionalStockListUtil singleton cache decide which dialog
 * opens.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.Observer;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.callback.StartStopCallback;
import com.telrerel.yxg.callback.MyStockListCallback;
import com.telrerel.yxg.callback.TwoStateCallback;
import com.telrerel.yxg.chart.MarketTouchState;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.HKTimeQuoteEntity;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.network.chat.PushSocketManager;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.stock.manage.StockGroupManager;
import com.telrerel.yxg.stock.manage.UserStockManager;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.FeaturePermissions;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.utils.market.ParamMaps;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.dialog.OptionalGroupDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sensors Data automatic click tracking is turned off for this screen; initData records the screen
 * view by hand, using the properties built in getPropertiesJsonObject.
 */
@SensorsDataIgnoreTrackAppClick
public class HkStockDetailActivity extends StockDetailActivity implements MyStockListCallback {

    /**
     * Reused one-element list holding the single target group id when a stock is saved without
     * showing a dialog.
     */
    private List<Integer> defaultGroup = new ArrayList<>();
    /**
     * Mirrors the button state; doOptionals reads it to choose between the manage dialog and the
     * add flow, and both setAddOptionalState and isOptionalAdded write it.
     */
    private boolean isAlreadyAdd;
    /**
     * Built lazily in doOptionals; showSetOptional only loads group names when this is non-null.
     */
    private StockGroupManager mOptionalGroupPresenter;
    /**
     * Used for loading groups, loading the stock's status and saving it to groups.
     */
    private UserStockManager mOptionalStockPresenter;
    /**
     * Used only to remove the stock from the watchlist; its result arrives in removeStock.
     */
    private UserStockManager optionalStockPresenter;
    private OptionalGroupDialog groupDialog;
    /**
     * Reused list, cleared before each delete so that only the current symbol is sent.
     */
    private List<Symbol> deleteStocks = new ArrayList<>();
    /**
     * Read from the "groupId" Intent extra, with -1 when the extra is absent; any value of 0 or
     * more makes showChooseGroup save straight into that group.
     */
    private int groupId;
    /**
     * Created once with a false flag and reused each time the re-group dialog opens.
     */
    private OptionalGroupDialog resetOptionalDialog;

    /**
     * These overloads all end in the four-argument start; the ones without bkId pass null, and the
     * list-only form opens the first item.
     */
    public static void start(final Context context, final List<BaseStock> list, final int index) {
        start(context, list, index, null);
    }

    public static void start(final Context context, final List<BaseStock> list) {
        start(context, list, 0);
    }

    /**
     * The inherited getParameters turns the adapter's contents into the stock list.
     */
    public static void start(final Context context, AdapterView<?> adapter, final int position, String bkId) {
        final List<BaseStock> list = getParameters(adapter);
        start(context, list, position, bkId);
    }

    public static void start(final Context context, AdapterView<?> adapter, final int position) {
        start(context, adapter, position, null);
    }

    /**
     * Does nothing when hasFxMarketFeatures() is false. The launch is posted to the main looper,
     * so callers on any thread can use it. The list goes through MarketTouchState's holder rather
     * than the Intent; the Bundle carries only the index under "arg" and bkId under "from".
     */
    public static void start(Context context, List<BaseStock> list, int position, String bkId) {
        if (!FeaturePermissions.hasFxMarketFeatures()) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MarketTouchState.liveTouchHelperHolder.set(list);
                final Intent intent = new Intent(context, HkStockDetailActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putInt("arg", position);
                bundle.putString("from", bkId);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For every result, whatever requestCode or resultCode is, the button state is read again
        // from the local cache through isOptionalAdded.
        super.onActivityResult(requestCode, resultCode, data);
        if (isOptionalAdded()) {
            setAddOptionalState(true);
        } else {
            setAddOptionalState(false);
        }
    }

    @Override
    protected void onBottomMenuClicked(View view, int index) {
        // Menu index 0 is add or manage. Index 2 needs a level 2 subscription and shows a toast
        // without one. Indexes 3 and 4 open warrants and options for the current stock. Other
        // indexes do nothing here.
        if (index == 0) {
            doOptionals();
        } else if (index == 2) {
            // 港股
            if (SubscribeUtils.isLevel2()) {
                HKTeletextActivity.start(this, getHKStocks(), 0);
            } else {
                ToastUtils.showToast(getResources().getString(R.string.option_hk_leve2));
            }
        } else if (index == 3) {
            WarrantActivity.start(this, getCurrentItem());
        } else if (index == 4) {
            HKOptionActivity.start(this, getCurrentItem());
        }
    }

    // 添加/管理
    @Override
    protected void doOptionals() {
        // The group manager must exist before showSetOptional, which skips loading group names
        // without it.
        if (mOptionalGroupPresenter == null) {
            mOptionalGroupPresenter = new StockGroupManager(this, null);
        }
        BaseStock stock = getCurrentItem();
        // Nothing happens when there is no current stock or its code is empty.
        if (null != stock && !TextUtils.isEmpty(stock.code)) {
            String symbol = stock.symbol;
            // When the stock has no symbol, one is built as the code followed by the suffix that
            // Stocks.getMarkSuffix returns for its marketId.
            if (TextUtils.isEmpty(symbol)) {
                symbol = stock.code + Stocks.getMarkSuffix(stock.marketId);
            }
            Symbol preStockSymbol2 = new Symbol();
            preStockSymbol2.setSymbol(symbol);
            // The market id is stored here as a string, while getStockStatus passes the int
            // marketId to setMarket.
            preStockSymbol2.setMarketId(String.valueOf(stock.marketId));
            preStockSymbol2.name = stock.name;
            preStockSymbol2.tradeCode = stock.tradeCode;
            // A stock already in the watchlist opens the manage dialog; otherwise it goes to the
            // add flow.
            if (isAlreadyAdd) {
                showSetOptional(preStockSymbol2);
            } else {
                showChooseGroup(preStockSymbol2);
            }
        }
    }

    /**
     * Uses the same symbol fallback as doOptionals and returns "" when the code is empty;
     * removeStock passes the result in to match the current stock.
     */
    private String getSymbol() {
        BaseStock stock = getCurrentItem();

        String symbol = stock.symbol;
        if (TextUtils.isEmpty(symbol)) {
            if (null != stock && !TextUtils.isEmpty(stock.code)) {
                symbol = stock.code + Stocks.getMarkSuffix(stock.marketId);
            } else {
                return "";
            }
        }
        return symbol;
    }

    /**
     * The dialog offers two actions. onStart loads the stock's group names and opens the re-group
     * dialog, whose choice is saved through addStockToGroup. onFinish asks for confirmation and
     * then removes the stock.
     */
    private void showSetOptional(Symbol symbol) {
        DialogUtils.showSetOptionalDialog(this, new StartStopCallback() {
            @Override
            public void onStart() {
                if (mOptionalGroupPresenter != null && !CollectionUtils.isEmpty(symbol.getSymbol())) {
                    mOptionalGroupPresenter.loadGroupNames(symbol.getSymbol(), null,
                            HkStockDetailActivity.this,
                            new StockGroupManager.GroupNamesCallback() {
                                @Override
                                public void onGroupNamesLoaded(List<MyGroupsBean> groupsBeans) {
                                    // If no groups come back, no dialog is shown.
                                    if (CollectionUtils.isEmpty(groupsBeans)) return;
                                    if (resetOptionalDialog == null) {
                                        resetOptionalDialog = new OptionalGroupDialog(HkStockDetailActivity.this, false);
                                    }
                                    if (resetOptionalDialog != null) {
                                        // The dialog is shown first and then filled with the
                                        // loaded groups; the listener is set again on each call,
                                        // on the same reused instance.
                                        resetOptionalDialog.show();
                                        resetOptionalDialog.updateGroups(groupsBeans, symbol);
                                        resetOptionalDialog.setOnGroupsChosenListener(new OptionalGroupDialog.OnGroupsChosenListener() {
                                            @Override
                                            public void onChosen(List<Integer> groupIds, Symbol symbol) {
                                                addStockToGroup(symbol, groupIds);
                                            }
                                        });
                                    }
                                }
                            });
                }
            }

            @Override
            public void onFinish() {
                // Cancelling the confirmation does nothing. The removal result is handled in
                // removeStock, which updates the cache and the button.
                DialogUtils.showSimpleDialog(HkStockDetailActivity.this, getApplicationContext().getString(R.string.delete_stock_group), new TwoStateCallback() {

                    @Override
                    public void onOpen() {
                        if (!CollectionUtils.isEmpty(symbol)) {
                            deleteStocks.clear();
                            deleteStocks.add(symbol);
                            optionalStockPresenter.removeStocks(deleteStocks, null, null, HkStockDetailActivity.this);
                        }
                    }

                    @Override
                    public void onClose() {

                    }
                });
            }
        });
    }

    /**
     * Target groups are picked in order. An Intent groupId of 0 or more comes first, then the only
     * cached group when exactly one exists, and otherwise a dialog listing all cached groups, even
     * when that list is empty or null. Example: with groupId -1 and a cache holding one group with
     * id 5, the stock is saved to [5] with no dialog.
     */
    private void showChooseGroup(Symbol symbol) {
        List<MyGroupsBean> list = OptionalStockListUtil.getInstance().getList();
        if (groupId >= 0) {
            defaultGroup.clear();
            defaultGroup.add(groupId);
            addStockToGroup(symbol, defaultGroup);
        } else if (!CollectionUtils.isEmpty(list) && list.size() == 1) {
            defaultGroup.clear();
            defaultGroup.add(list.get(0).getGroupId());
            addStockToGroup(symbol, defaultGroup);
        } else {
            if (groupDialog == null) {
                groupDialog = new OptionalGroupDialog(HkStockDetailActivity.this, true);
            }
            if (groupDialog != null) {
                groupDialog.show();
                groupDialog.updateGroups(list, symbol);
                groupDialog.setOnGroupsChosenListener(new OptionalGroupDialog.OnGroupsChosenListener() {
                    @Override
                    public void onChosen(List<Integer> groupIds, Symbol symbol) {
                        addStockToGroup(symbol, groupIds);
                    }
                });

            }
        }
    }

    @Override
    protected void initData() {
        // 港股实时行情权限（及港股推送地址）先取，行情与图表按它决定是否取数据
        downloadHKTimeQuotePermission();
        // The two managers are built with different constructors; this one gets the application
        // context.
        mOptionalStockPresenter = new UserStockManager(getApplicationContext(), this);
        optionalStockPresenter = new UserStockManager(this, this, null);
        final Intent bundle = getIntent();
        groupId = bundle.getIntExtra("groupId", -1);
        // Groups are fetched only when the local cache is empty, and they arrive in
        // getMyStockList.
        if (CollectionUtils.isEmpty(OptionalStockListUtil.getInstance().getList())) {
            if (mOptionalStockPresenter != null)
                mOptionalStockPresenter.loadGroups(true, this);
        }
        super.initData();
        getStockStatus();

        // Manual screen-view tracking, matching the class annotation that turns off automatic
        // click tracking.
        SensorsDataAPI.sharedInstance().trackViewScreen(this);
    }

    /**
     * 查看是否有港股实时行情权限
     */
    void downloadHKTimeQuotePermission() {
        MarketDataRepository repository = new MarketDataRepository();
        repository.loadHkTimeQuote(new MarketDataRepository.HkTimeQuoteCallback() {
            @Override
            public void onDataLoaded(HKTimeQuoteEntity.DataBean entity) {
                if (entity != null) {
                    ParamMaps.paramMaps.put("HKTimeQuotePermission", entity.getGranted());
                    if (entity.getParams() != null
                            && !TextUtils.isEmpty(entity.getParams().getIp())
                            && !TextUtils.isEmpty(entity.getParams().getPort())) {
                        String hkSocketUrl = "ws://" + entity.getParams().getIp() + ":" + entity.getParams().getPort();
                        ParamMaps.paramMaps.put("HK_SOCKET_IP", hkSocketUrl);
                        PushSocketManager.getInstance().updateHkUrl(hkSocketUrl);
                    }
                }
            }
        });
    }

    /**
     * 获取自选状态
     */
    private void getStockStatus() {
        // Falls back to building the manager here if initData has not already done so.
        if (mOptionalStockPresenter == null) {
            mOptionalStockPresenter = new UserStockManager(this, this, null);
        }
        BaseStock stock = getCurrentItem();
        if (null != stock && !TextUtils.isEmpty(stock.code)) {
            String symbol = stock.symbol;
            if (TextUtils.isEmpty(symbol)) {
                symbol = stock.code + Stocks.getMarkSuffix(stock.marketId);
            }
            Symbol preStockSymbol2 = new Symbol();
            preStockSymbol2.setSymbol(symbol);
            preStockSymbol2.setMarket(stock.marketId);
            preStockSymbol2.name = stock.name;
            preStockSymbol2.tradeCode = stock.tradeCode;
            // loadStockStatus returns an observable tied to this activity's lifecycle, and every
            // emitted list of group ids goes to handleStockStatus.
            mOptionalStockPresenter.loadStockStatus(stock.marketId, symbol, this).observe(this, new Observer<List<Integer>>() {
                @Override
                public void onChanged(List<Integer> groupIds) {
                    handleStockStatus(groupIds);
                }

                /**
                 * groupIds 为null或[]：未添加到任何分组。
                 * groupIds 非空：所在分组的id。
                 * */
                private void handleStockStatus(List<Integer> groupIds) {
                    // An empty or null answer takes the symbol out of the local cache and marks
                    // the button as not added.
                    if (CollectionUtils.isEmpty(groupIds)) {
                        // 若返回的值为空，则为未添加
                        OptionalStockListUtil.getInstance().removeStockBySymbol(preStockSymbol2.getSymbol());
                        setAddOptionalState(false);
                    } else {
                        setAddOptionalState(true);
                        // 匹配本地的自选逻辑
                        List<MyGroupsBean> list = OptionalStockListUtil.getInstance().getList();
                        if (!CollectionUtils.isEmpty(list)) {
                            // Each cached group whose id appears in the answer gets the symbol,
                            // and so does the all-stocks list, unless isAlreadyAdd already reports
                            // the symbol. The break stops the inner scan after the first matching
                            // id, so every group is checked once. With cached groups [1,2,3] and
                            // an answer of [2,3], groups 2 and 3 each run the check.
                            for (int i = 0; i < list.size(); i++) {
                                for (int j = 0; j < groupIds.size(); j++) {
                                    if (list.get(i).getGroupId() == groupIds.get(j)) {
                                        if (!OptionalStockListUtil.getInstance().isAlreadyAdd(preStockSymbol2.getSymbol())) {
                                            list.get(i).getStocks().add(preStockSymbol2);
                                            OptionalStockListUtil.getInstance().getAllStocks().add(preStockSymbol2);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    private void addStockToGroup(Symbol symbol, List<Integer> groupIds) {
        // Nothing happens, and no toast is shown, when the manager or symbol is null or groupIds
        // is empty. On success the saved symbol is added to the cached all-stocks list if that
        // list exists, and the button is set to added.
        if (mOptionalStockPresenter != null && symbol != null && !CollectionUtils.isEmpty(groupIds)) {
            mOptionalStockPresenter.saveStock(symbol, groupIds, null, this, new UserStockManager.SaveStockCallback() {
                @Override
                public void onStockSaved(Symbol preStockSymbol2) {
                    ToastUtils.showToast("添加自选股成功");
                    if (preStockSymbol2 != null) {
                        if (OptionalStockListUtil.getInstance().getAllStocks() != null)
                            OptionalStockListUtil.getInstance().getAllStocks().add(preStockSymbol2);
                    }
                    setAddOptionalState(true);
                }
            });
        }
    }

    @Override
    protected boolean isOptionalAdded() {
        // Checks only the local cache and also updates isAlreadyAdd as a side effect; with no
        // stock or an empty code it returns false and leaves the flag unchanged.
        BaseStock stock = getCurrentItem();
        if (null != stock && !TextUtils.isEmpty(stock.code)) {
            String symbol = stock.symbol;
            if (TextUtils.isEmpty(symbol)) {
                symbol = stock.code + Stocks.getMarkSuffix(stock.marketId);
            }
            isAlreadyAdd = OptionalStockListUtil.getInstance().isAlreadyAdd(symbol);
            return isAlreadyAdd;
        }
        return false;
    }

    public void addStock(Symbol preStockSymbol2) {

    }

    public void clearHistory() {

    }

    @Override
    public void getMyStockList(List<MyGroupsBean> list, boolean isBackPage, int page) {
        // An empty group list is ignored and the previous cache is kept; otherwise the cache is
        // replaced and the button state is worked out again from it.
        if (CollectionUtils.isEmpty(list)) return;
        OptionalStockListUtil.getInstance().setList(list);
        isAlreadyAdd = isOptionalAdded();
        setAddOptionalState(isAlreadyAdd);
    }

    public void getStockList(List<Symbol> list, boolean isBackPage, int page) {
    }

    @Override
    protected void setAddOptionalState(boolean isAdded) {
        // Every button update goes through here, so isAlreadyAdd always matches what the parent
        // shows.
        super.setAddOptionalState(isAdded);
        isAlreadyAdd = isAdded;
    }

    @Override
    public void removeStock(List<Symbol> symbols) {
        // The button is reset only when OptionalStockListUtil.removeStocks returns true for these
        // symbols against the current symbol; the success toast is shown either way.
        if (OptionalStockListUtil.getInstance().removeStocks(symbols, getSymbol())) {
            setAddOptionalState(false);
        }
        ToastUtils.showToast("删除自选股成功");
    }

    @Override
    protected JSONObject getPropertiesJsonObject() throws JSONException {
        // These Sensors Data screen properties take the title from the current stock's name and
        // the source fields from BaseTracker.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("$screen_name", "板块详情页");
        jsonObject.put("$title", getCurrentItem().name);
        jsonObject.put("source_page", BaseTracker.sourcePage);
        jsonObject.put("source_entrance", BaseTracker.sourceEntrance);
        jsonObject.put("xgCode", UserConfig.getInstance().getXueGuanCode());
        return jsonObject;
    }
}
