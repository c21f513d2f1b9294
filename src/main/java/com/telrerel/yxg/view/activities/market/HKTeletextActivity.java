/*
 * Adds watch-list handling to the stock teletext screen for the stock currently shown. start opens
 * the screen only for level-2 subscribers, placing the stock list in a shared holder and the start
 * position in the "arg" extra. initData creates the stock managers, reads an optional target group
 * and loads the group list if the shared OptionalStockListUtil cache has none, then lets the base
 * class continue. Bottom-menu button 0 builds a Symbol from the current item. Depending on
 * isAlreadyAdd, it either offers to edit groups or delete, or adds the stock to a group.
 * isAlreadyAdd is refreshed by isOptionalAdded, setAddOptionalState and the group-list callback,
 * which keeps it in step with the base class's button state.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.callback.MyStockListCallback;
import com.telrerel.yxg.callback.StartStopCallback;
import com.telrerel.yxg.callback.TwoStateCallback;
import com.telrerel.yxg.chart.MarketTouchState;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.stock.manage.StockGroupManager;
import com.telrerel.yxg.stock.manage.UserStockManager;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.dialog.OptionalGroupDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 港股特有
 */
public class HKTeletextActivity extends TeletextActivity implements MyStockListCallback {
    /**
     * Created lazily in doOptionals; showSetOptional loads group names only when this is non-null.
     */
    private StockGroupManager mOptionalGroupPresenter;
    /**
     * Built with the application context and used to load groups and save stocks.
     */
    private UserStockManager mOptionalStockPresenter;
    private OptionalGroupDialog groupDialog;
    private OptionalGroupDialog resetOptionalDialog;
    /**
     * Reused one-element list holding the group a stock is added to without a dialog.
     */
    private List<Integer> defaultGroup = new ArrayList<>();
    private List<Symbol> deleteStocks = new ArrayList<>();
    /**
     * Second manager, built with the activity and used only for removals in showSetOptional.
     */
    private UserStockManager optionalStockPresenter;
    /**
     * Target group from the "groupId" extra, or -1 when absent, which lets showChooseGroup fall
     * through to its other cases.
     */
    private int groupId;
    /**
     * Result of the last watch-list check for the current item; doOptionals uses it to choose
     * between editing and adding.
     */
    private boolean isAlreadyAdd;

    public static void start(Context context, List<BaseStock> list, int initialPosition) {
        if (SubscribeUtils.isLevel2()) {
            Bundle bundle = new Bundle();
            // The list goes through a shared holder rather than the Bundle, and only the initial
            // position travels as an extra; non-level-2 users get no screen at all.
            MarketTouchState.liveTouchHelperHolder.set(list);
            bundle.putInt("arg", initialPosition);
            start(context, false, bundle, HKTeletextActivity.class);
        }
    }

    public static void start(Context context, boolean isFinish, Bundle bundle, Class activity) {
        Intent intent = new Intent(context, activity);
        intent.putExtras(bundle);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onBottomMenuClicked(View view, int buttonType) {
        switch (buttonType) {
            case 0:
                doOptionals();
                break;
        }
    }

    @Override
    protected void doOptionals() {
        if (mOptionalGroupPresenter == null) {
            mOptionalGroupPresenter = new StockGroupManager(this, null);
        }
        BaseStock currentItem = getCurrentItem();
        if (null != currentItem && !TextUtils.isEmpty(currentItem.code)) {
            // The symbol string is the code plus the market suffix, the same form isOptionalAdded
            // and getSymbol build, so lookups in OptionalStockListUtil match.
            String symbolStr = currentItem.code + Stocks.getMarkSuffix(currentItem.marketId);
            Symbol symbol = new Symbol();
            symbol.setSymbol(symbolStr);
            symbol.setName(currentItem.name);
            symbol.setMarket(currentItem.marketId);
            symbol.setTradeCode(currentItem.tradeCode);
            if (isAlreadyAdd) {
                showSetOptional(symbol);
            } else {
                showChooseGroup(symbol);
            }
        }
    }

    @Override
    protected boolean isOptionalAdded() {
        BaseStock currentItem = getCurrentItem();
        if (null != currentItem && !TextUtils.isEmpty(currentItem.code)) {
            String symbol = currentItem.code + Stocks.getMarkSuffix(currentItem.marketId);
            isAlreadyAdd = OptionalStockListUtil.getInstance().isAlreadyAdd(symbol);
            return isAlreadyAdd;
        }
        return false;
    }

    private void showChooseGroup(Symbol symbol) {
        List<MyGroupsBean> list = OptionalStockListUtil.getInstance().getList();
        // A group from the launch intent wins, then the only local group, and only otherwise the
        // chooser dialog; for example, groupId 3 saves to [3] at once, while groupId -1 with two
        // local groups opens the dialog.
        if (groupId >= 0) {
            defaultGroup.clear();
            defaultGroup.add(groupId);
            addStockToGroup(symbol, defaultGroup);
            return;
        } else if (!CollectionUtils.isEmpty(list)
                && list.size() == 1) {//本地有一个分组，默认添加进入已有分组
            defaultGroup.clear();
            defaultGroup.add(list.get(0).getGroupId());
            addStockToGroup(symbol, defaultGroup);
            return;
        }
        if (groupDialog == null) {
            groupDialog = new OptionalGroupDialog(this, true);
        }
        if (groupDialog != null) {
            groupDialog.show();
            // The dialog is reused across calls, and the listener is set again each time so it
            // forwards the groups the user picks.
            groupDialog.updateGroups(list, symbol);
            groupDialog.setOnGroupsChosenListener(new OptionalGroupDialog.OnGroupsChosenListener() {
                @Override
                public void onChosen(List<Integer> groupIds, Symbol symbol) {
                    addStockToGroup(symbol, groupIds);
                }
            });
        }
    }

    private void showSetOptional(Symbol symbol) {
        DialogUtils.showSetOptionalDialog(this, new StartStopCallback() {

            @Override
            public void onStart() {
                // Editing branch: it loads the groups for this symbol and, when the result is not
                // empty, shows a dialog whose choice is saved through addStockToGroup.
                if (null != mOptionalGroupPresenter && !CollectionUtils.isEmpty(symbol.getSymbol())) {
                    mOptionalGroupPresenter.loadGroupNames(symbol.getSymbol(), null, HKTeletextActivity.this,
                            new StockGroupManager.GroupNamesCallback() {
                                @Override
                                public void onGroupNamesLoaded(List<MyGroupsBean> list) {
                                    if (CollectionUtils.isEmpty(list)) return;
                                    if (resetOptionalDialog == null) {
                                        resetOptionalDialog = new OptionalGroupDialog(HKTeletextActivity.this, false);
                                    }
                                    if (resetOptionalDialog != null) {
                                        resetOptionalDialog.show();
                                        resetOptionalDialog.updateGroups(list, symbol);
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
                // Delete branch: after confirmation the stock is passed to
                // optionalStockPresenter.removeStocks with this activity as the callback.
                DialogUtils.showSimpleDialog(HKTeletextActivity.this,
                        HKTeletextActivity.this.getApplicationContext().getString(R.string.delete_stock_group),
                        new TwoStateCallback() {
                            @Override
                            public void onOpen() {
                                if (!CollectionUtils.isEmpty(symbol)) {
                                    deleteStocks.clear();
                                    deleteStocks.add(symbol);
                                    optionalStockPresenter.removeStocks(deleteStocks, null, null, HKTeletextActivity.this);
                                }
                            }

                            @Override
                            public void onClose() {

                            }
                        });
            }
        });
    }


    @Override
    protected void initData() {
        mOptionalStockPresenter = new UserStockManager(getApplicationContext(), this);
        optionalStockPresenter = new UserStockManager(this, this, null);
        groupId = getIntent().getIntExtra("groupId", -1);
        // Groups are fetched only when the shared cache is empty, with this activity passed as the
        // MyStockListCallback that receives getMyStockList.
        if (CollectionUtils.isEmpty(OptionalStockListUtil.getInstance().getList())) {
            if (null != mOptionalStockPresenter) {
                mOptionalStockPresenter.loadGroups(true, this);
            }
        }
        super.initData();
    }

    private void addStockToGroup(Symbol symbol, List<Integer> ids) {
        // Does nothing when the manager or symbol is null or no group IDs are given.
        if (mOptionalStockPresenter != null && symbol != null && !CollectionUtils.isEmpty(ids)) {
            mOptionalStockPresenter.saveStock(symbol, ids, null, HKTeletextActivity.this, new UserStockManager.SaveStockCallback() {
                @Override
                public void onStockSaved(Symbol symbol) {
                    ToastUtils.showToast("添加自选成功");
                    if (null != symbol) {
                        // Appends the saved symbol to the shared all-stocks list, if that list
                        // exists, then marks the current item as added.
                        if (null != OptionalStockListUtil.getInstance().getAllStocks()) {
                            OptionalStockListUtil.getInstance().getAllStocks().add(symbol);
                        }
                    }
                    setAddOptionalState(true);
                }
            });
        }
    }

    @Override
    protected void setAddOptionalState(boolean added) {
        // Mirrors the base class's state into isAlreadyAdd so doOptionals picks the right branch
        // next time.
        super.setAddOptionalState(added);
        isAlreadyAdd = added;
    }

    @Override
    public void getMyStockList(List<MyGroupsBean> myGroupsBeans, boolean success, int code) {
        // A null group list leaves the cache and state untouched; otherwise the cache is replaced
        // and the added state is recomputed for the current item.
        if (myGroupsBeans == null) {
            return;
        }
        OptionalStockListUtil.getInstance().setList(myGroupsBeans);
        isAlreadyAdd = isOptionalAdded();
        setAddOptionalState(isAlreadyAdd);
    }

    public void getStockList(List<Symbol> stocks, boolean success, int code) {
    }

    public void addStock(Symbol stock) {
    }

    @Override
    public void removeStock(List<Symbol> stocks) {
        // Removes the stocks sent for deletion; the button shows not added only if the current
        // item is one of them.
        if (OptionalStockListUtil.getInstance().removeStocks(stocks, getSymbol())) {
            setAddOptionalState(false);
        }
        // The success toast is shown whether or not the current item was among the removed stocks.
        ToastUtils.showToast("删除自选股成功");
    }

    public void clearHistory() {
    }


    /**
     * Returns an empty string when there is no current item or its code is empty.
     */
    private String getSymbol() {
        BaseStock currentItem = getCurrentItem();
        if (null != currentItem && !TextUtils.isEmpty(currentItem.code)) {
            return currentItem.code + Stocks.getMarkSuffix(currentItem.marketId);
        }
        return "";
    }
}
