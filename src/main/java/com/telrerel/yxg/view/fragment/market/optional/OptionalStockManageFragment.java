/*
 * Shows the stocks of one watchlist group in a list where rows can be selected and dragged, with
 * actions to select all, delete, or copy to another group. The group is chosen by the index given
 * to setIndex. initView reads that group from the shared OptionalStockListUtil list, loads its
 * stocks into stockBeanList and the adapter, and keeps every other group in groupsBeanList as copy
 * targets. Deletes, reorders and copies are sent through UserStockManager. When it reports a
 * removal through removeStock, the local rows are pruned using symbolList, which was saved when
 * delete was tapped. page defaults to 0, so setIndex must be called before initView for the
 * initial load to use it.
 */
package com.telrerel.yxg.view.fragment.market.optional;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.databinding.OptionStockBaseBinding;
import com.telrerel.yxg.callback.MyStockListCallback;
import com.telrerel.yxg.stock.manage.UserStockManager;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.view.adapter.market.optional.SymbolSelectAdapter;
import com.telrerel.yxg.view.dialog.OptionalGroupDialog;
import com.telrerel.yxg.view.widget.market.SymbolTouchCallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*自选股管理界面*/
public class OptionalStockManageFragment extends BaseFragment<OptionStockBaseBinding>
        implements MyStockListCallback {

    /**
     * Stocks of the current group. This one instance is never reassigned; it is handed to
     * SymbolTouchCallback in initItemMove, so it is only ever cleared and refilled in place.
     */
    private List<Symbol> stockBeanList = new ArrayList<>();
    /**
     * Index into OptionalStockListUtil's group list. Every use checks size() > page before calling
     * get(page).
     */
    private int page = 0;
    private SymbolSelectAdapter addOptionalStockAdapter;
    /**
     * Mirrors the adapter's select-all state. It is set both by the adapter callback and by the
     * toggle in clickAllSelected.
     */
    private boolean isAllSelected;
    private UserStockManager optionalStockPresenter;
    /**
     * Codes of the stocks sent for deletion. removeStock matches local rows against this list, not
     * against its own argument.
     */
    private List<String> symbolList = new ArrayList<>();
    /**
     * Every group except the current one, offered as targets in the copy dialog. changeGroupName
     * and addOrRemoveGroup keep it up to date.
     */
    private List<MyGroupsBean> groupsBeanList = new ArrayList<>();
    private List<Symbol> selectedDataList;
    private SymbolTouchCallback itemMoveHelper;
    private OptionalGroupDialog optionalGroupDialog;
    /**
     * Reused buffer that holds the symbol codes in their new order after a drag.
     */
    private List<String> symbols = new ArrayList<>();

    @Override
    protected void initView(OptionStockBaseBinding binding) {
        // Must run first: it creates the adapter that initItemMove and setSymbols below depend on.
        initRecyclerView();

        mbind.selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAllSelected();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mbind.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Snapshots the selection and its codes before the server call, because
                // removeStock later matches rows against symbolList. The group id is passed to the
                // server as a string.
                if (addOptionalStockAdapter != null &&
                        !StringUtils.isEmpty(addOptionalStockAdapter.getSelectedSymbols())) {
                    selectedDataList = addOptionalStockAdapter.getSelectedSymbols();
                    symbolList.clear();
                    for (Symbol symbol : selectedDataList) {
                        symbolList.add(symbol.getSymbol());
                    }
                    if (optionalStockPresenter != null &&
                            !StringUtils.isEmpty(OptionalStockListUtil.getInstance().getList()) &&
                            OptionalStockListUtil.getInstance().getList().size() > page) {
                        optionalStockPresenter.removeStocks(selectedDataList,
                                String.valueOf(OptionalStockListUtil.getInstance().getList()
                                        .get(page).getGroupId()), null, getActivity());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mbind.copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToOtherGroup();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Passes this fragment as the MyStockListCallback, so delete results arrive in
        // removeStock.
        optionalStockPresenter = new UserStockManager(getContext(), this,null);

        // Stocks load only when the group at page exists and is non-null; otherwise the list stays
        // empty and no drag helper is attached.
        if (!StringUtils.isEmpty(OptionalStockListUtil.getInstance().getList()) &&
                OptionalStockListUtil.getInstance().getList().size() > page &&
                OptionalStockListUtil.getInstance().getList().get(page) != null
                ) {
            stockBeanList.clear();
            stockBeanList.addAll(OptionalStockListUtil.getInstance().getList().get(page).getStocks());
            initItemMove();
            // An empty group makes the select-all row unclickable.
            if (StringUtils.isEmpty(stockBeanList)) {
                mbind.selectAllLayout.setClickable(false);
            }
            if (addOptionalStockAdapter != null)
                addOptionalStockAdapter.setSymbols(stockBeanList,mbind.noStockReminderText);
        }

        // Copy targets are all groups minus the current one, removed by index. Example: groups [A,
        // B, C] with page 1 give groupsBeanList [A, C].
        if (!StringUtils.isEmpty(OptionalStockListUtil.getInstance().getList()) &&
                OptionalStockListUtil.getInstance().getList().size() > page) {
            groupsBeanList.clear();
            groupsBeanList.addAll(OptionalStockListUtil.getInstance().getList());
            groupsBeanList.remove(page);
        }
    }

    /**
     * Drops the selection and the local stocks and greys the action buttons. It does nothing if
     * the adapter has not been created.
     */
    private void clearData() {
        if (addOptionalStockAdapter != null) {
            addOptionalStockAdapter.clearSelection();
            stockBeanList.clear();
            setButtonState(false);
        }
    }

    /**
     * Renames the matching entry in groupsBeanList so the copy dialog shows the new name. It stops
     * at the first id match and ignores input that has no id or no name.
     */
    public void changeGroupName(MyGroupsBean myGroupsBean) {
        if (myGroupsBean != null && !StringUtils.isEmpty(myGroupsBean.getGroupId())&&
                !StringUtils.isEmpty(myGroupsBean.getGroupName()) ) {
            for (MyGroupsBean groupsBean : groupsBeanList) {
                if (groupsBean != null &&!StringUtils.isEmpty(groupsBean.getGroupId()) &&
                        groupsBean.getGroupId() == myGroupsBean.getGroupId()) {
                    groupsBean.setGroupName(myGroupsBean.getGroupName());
                    break;
                }
            }
        }
    }

    /**
     *
     * @param myGroupsBean 分组bean
     * @param groupId 删除的分组id
     * @param delOrADd true 添加，false 删除
     */
    public void addOrRemoveGroup(MyGroupsBean myGroupsBean , Integer groupId,boolean delOrADd) {
        // true adds the group to the copy targets, and a null group is ignored. false removes the
        // group with the given id.
        if (delOrADd) {
            if (myGroupsBean != null) {
                groupsBeanList.add(myGroupsBean);
            }

        } else {
            //判断当前分组是否为删除的分组,如果是，先清空界面数据
            if (!StringUtils.isEmpty(OptionalStockListUtil.getInstance().getList()) &&
                    OptionalStockListUtil.getInstance().getList().size() > page &&
            !StringUtils.isEmpty(groupId) &&
                    OptionalStockListUtil.getInstance().getList().get(page).getGroupId()
                            == groupId) {
                // The deleted group is the one on screen, so its rows and selection are cleared.
                clearData();
            }
            //判断list中是否有该删除的分组，如果有，移除
            if(!StringUtils.isEmpty(groupsBeanList) && !StringUtils.isEmpty(groupId)) {
                for (MyGroupsBean groupsBean : groupsBeanList) {
                    if (groupsBean != null &&!StringUtils.isEmpty(groupsBean.getGroupId()) &&
                            groupsBean.getGroupId() == groupId) {
                        // Removing inside the for-each loop is followed at once by break, so the
                        // loop never steps on after the list has changed and avoids a
                        // ConcurrentModificationException.
                        groupsBeanList.remove(groupsBean);
                        break;
                    }
                }
            }
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(getContext().getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mbind.optionStockList.setLayoutManager(mLayoutManager);

        addOptionalStockAdapter = new SymbolSelectAdapter(getContext());
        mbind.optionStockList.setAdapter(addOptionalStockAdapter);

        // The adapter reports changes to the whole-list selection and to any single row. The
        // select-all icon and the button colours follow those changes.
        addOptionalStockAdapter.setSelectAllListener(new SymbolSelectAdapter.OnSelectAllListener() {
            //全部框选中状态改变
            @Override
            public void onAllSelectedChanged(boolean isAllSelected) {
                if (isAllSelected) {
                    mbind.selectAllStateIcon.setImageResource(R.mipmap.choose_icon_choose_selected);
                } else {
                    mbind.selectAllStateIcon.setImageResource(R.mipmap.choose_icon_choose_default);
                }
                // Keeps the field in step with the adapter so clickAllSelected toggles from the
                // real state, for example after the user unchecks one row of a fully selected
                // list.
                OptionalStockManageFragment.this.isAllSelected = isAllSelected;
            }

            //任意框变化
            @Override
            public void onAnySelectedChanged(boolean hasSelected) {
                setButtonState(hasSelected);
            }
        });
        // Pins the given symbols to the top of the current group through topStock. Nothing is sent
        // if the presenter is missing, the list is empty or page is out of range.
        addOptionalStockAdapter.setSortListener(new SymbolSelectAdapter.OnSortListener() {
            @Override
            public void onSorted(List<String> symbols) {
                if (optionalStockPresenter == null || StringUtils.isEmpty(symbols) ||
                        StringUtils.isEmpty(OptionalStockListUtil.getInstance().getList()) ||
                        OptionalStockListUtil.getInstance().getList().size() <= page)
                    return;
                optionalStockPresenter.topStock(symbols, null,
                        OptionalStockListUtil.getInstance().getList().get(page).getGroupId(),null);
            }

        });
    }

    /**
     * With a selection, copy uses the title colour and delete turns red; without one, both text
     * labels use the assist colour and the delete icon turns grey.
     */
    private void setButtonState(boolean hasSelected) {
        if (hasSelected) {
            mbind.copyText.setTextColor(ContextCompat.getColor(getContext().getApplicationContext(), R.color.color_title_text));
            mbind.deleteText.setTextColor(ContextCompat.getColor(getContext().getApplicationContext(), R.color.color_red));
            mbind.deleteStateIcon.setImageResource(R.mipmap.choose_icon_delete_red);
        } else {
            mbind.copyText.setTextColor(ContextCompat.getColor(getContext().getApplicationContext(), R.color.color_assist));
            mbind.deleteText.setTextColor(ContextCompat.getColor(getContext().getApplicationContext(), R.color.color_assist));
            mbind.deleteStateIcon.setImageResource(R.mipmap.choose_icon_delete_gray);
        }
    }

    public void setIndex(int x) {
        page = x;
    }

    /**
     * The callback shares stockBeanList and the adapter. The callback and the ItemTouchHelper are
     * linked to each other before the helper is attached to the list.
     */
    private void initItemMove() {
        //实现长按指定控件触发拖拽事件
        itemMoveHelper = new SymbolTouchCallback(addOptionalStockAdapter, stockBeanList);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(itemMoveHelper);
        itemMoveHelper.setItemTouchHelper(mItemTouchHelper);
        mItemTouchHelper.attachToRecyclerView(mbind.optionStockList);
        itemMoveHelper.setOnSymbolMovedListener(new SymbolTouchCallback.SymbolOrderListener() {
            @Override
            public void onSymbolsReordered(int group,List<Symbol> symbols) {

                // Rebuilds the code list in the new order, skipping empty codes, and sends it as
                // the group's order. The adapter is refreshed even when nothing is sent.
                OptionalStockManageFragment.this.symbols.clear();
                for (Symbol s : symbols) {
                    if (!StringUtils.isEmpty(s.getSymbol())) {
                        OptionalStockManageFragment.this.symbols.add(s.getSymbol());
                    }
                }
                if (!StringUtils.isEmpty(OptionalStockManageFragment.this.symbols) &&
                        !StringUtils.isEmpty(OptionalStockListUtil.getInstance().getList()) &&
                        OptionalStockListUtil.getInstance().getList().size() > page) {
                    optionalStockPresenter.sortStocks(OptionalStockManageFragment.this.symbols,
                            OptionalStockListUtil.getInstance().getList().get(page).getGroupId());
                }
                addOptionalStockAdapter.notifyDataSetChanged();
            }
        });
    }

    private void copyToOtherGroup() {
        //StringUtils.isEmpty 表示判空  true为空
        if (StringUtils.isEmpty(addOptionalStockAdapter.getSelectedSymbols())) {
            return;
        }
        // With no other group there is nothing to copy into, so a toast is shown instead of the
        // dialog.
        if (StringUtils.isEmpty(groupsBeanList)) {
            ToastUtils.showToast("没有其他分组，请先新建分组");
            return;
        }
        // The dialog is created once and reused. Its group list and its listener are replaced on
        // every open.
        if (optionalGroupDialog == null) {
            optionalGroupDialog = new OptionalGroupDialog(getContext(), true);
        }
        if (optionalGroupDialog != null) {
            optionalGroupDialog.show();
            if (StringUtils.isEmpty(groupsBeanList))
                return;
            optionalGroupDialog.updateGroups(groupsBeanList, null);

            optionalGroupDialog.setOnGroupsChosenListener(new OptionalGroupDialog.OnGroupsChosenListener() {
                @Override
                public void onChosen(List<Integer> groupIds, Symbol symbol) {
                    if (optionalStockPresenter != null && !StringUtils.isEmpty(groupIds) &&
                            addOptionalStockAdapter != null &&
                            !StringUtils.isEmpty(addOptionalStockAdapter.getSelectedSymbols())) {

                        // Only the first chosen group id is used. The selection is read when the
                        // choice is made, not when the dialog was opened.
                        optionalStockPresenter.copyStocksToGroup(groupIds.get(0),
                                addOptionalStockAdapter.getSelectedSymbols());
                        return;
                    }
                }

            });

        }
    }

    @Override
    public void lazyload() {

    }

    public void clearHistory() {

    }

    private void clickAllSelected() {
        if (isAllSelected) {
            addOptionalStockAdapter.setSelectAll(false);
            mbind.selectAllStateIcon.setImageResource(R.mipmap.choose_icon_choose_default);
        } else {
            addOptionalStockAdapter.setSelectAll(true);
            mbind.selectAllStateIcon.setImageResource(R.mipmap.choose_icon_choose_selected);
        }
        // Flips the flag after applying the new state, so the next click reverses this one.
        isAllSelected = !isAllSelected;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stock_manage;
    }

    public void getStockList(List<Symbol> mStockList, boolean top, int maxCount) {
    }

    public void addStock(Symbol symbol) {

    }

    /**
     * Prunes rows by the symbolList captured at delete time, using an iterator so rows can be
     * removed during the walk. Example: rows [A1, B2, C3] with symbolList [B2] leave [A1, C3].
     */
    @Override
    public void removeStock(List<Symbol> mStockListRemoved) {

        //移除接口返回成功，删除本地数据
        // ，更新列表,更新置顶按钮和全选按钮状态
        //判断本地是否有已删除数据，移除
        for (Iterator<Symbol> iterator = stockBeanList.iterator(); iterator.hasNext(); ) {
            Symbol symbol = iterator.next();
            if (symbolList.contains(symbol.getSymbol())) {
                iterator.remove();
            }
        }
        // Pushes the pruned list to both the drag callback and the adapter so the two stay in
        // step.
        if (itemMoveHelper != null)
            itemMoveHelper.setSymbols(stockBeanList);
        if (addOptionalStockAdapter != null)
            addOptionalStockAdapter.setSymbols(stockBeanList,mbind.noStockReminderText);
        if (addOptionalStockAdapter != null)
            addOptionalStockAdapter.getSelectedSymbols().clear();//每次移除后，清空选中的股票集合

        // Once the list is empty, select-all is disabled and its icon is reset to unchecked.
        if (stockBeanList.size() == 0) {
            mbind.selectAllLayout.setClickable(false);
            mbind.selectAllStateIcon.setImageResource(R.mipmap.choose_icon_choose_default);
        }
        setButtonState(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Left empty: this screen takes its groups from OptionalStockListUtil in initView, not from
     * this callback.
     */
    @Override
    public void getMyStockList(List<MyGroupsBean> groupsBeans, boolean isful, int boundMarket) {

    }
}
