/*
 * Lets the user create, rename, delete and drag-reorder the optional-stock groups. initView copies
 * the groups cached in OptionalStockListUtil into groupsBeanList, a single list handed to both the
 * adapter and the drag callback, then builds the list and the StockGroupManager. Each user action
 * opens a dialog, and its confirmation calls the manager with this fragment as the GroupCallback.
 * Through that callback, addGroup, removeGroup and changeGroup update groupsBeanList, re-set the
 * adapter and pass the change on to the OptionalStockManageFragment found in the same fragment
 * manager.
 */
package com.telrerel.yxg.view.fragment.market.optional;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.callback.GroupCallback;
import com.telrerel.yxg.callback.ObjectCallback;
import com.telrerel.yxg.callback.TwoStateCallback;
import com.telrerel.yxg.databinding.GroupManageBinding;
import com.telrerel.yxg.stock.manage.StockGroupManager;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.adapter.market.optional.GroupAdapter;
import com.telrerel.yxg.view.widget.market.GroupTouchCallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

// 自选分组管理
public class OptionalGroupManageFragment extends BaseFragment<GroupManageBinding> implements GroupCallback {

    /**
     * Created last in initView, after the click listeners that use it are set, so every handler
     * checks it for null first.
     */
    private StockGroupManager mOptionalGroupPresenter;
    private GroupAdapter groupManageAdapter;
    /**
     * Looked up through getTargetFragment the first time a group callback needs it, then kept and
     * reused.
     */
    private OptionalStockManageFragment mOptionalStockManageFragment;
    private StatusViewManager statusViewManager;
    /**
     * The same instance goes to the adapter and to GroupTouchCallback, and the three GroupCallback
     * methods edit it in place before re-setting the adapter.
     */
    private List<MyGroupsBean> groupsBeanList = new ArrayList<>();

    @Override
    protected void initView(GroupManageBinding binding) {
        // Must be filled before initRecyclerView, because both the adapter seeding and
        // initItemMove skip their work when this list is empty.
        if (!StringUtils.isEmpty(OptionalStockListUtil.getInstance().getList())) {
            groupsBeanList.addAll(OptionalStockListUtil.getInstance().getList());
        }
        mbind.newGroupLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNewGroupDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        initRecyclerView();
        mOptionalGroupPresenter = new StockGroupManager(getContext(), this);
        statusViewManager = new StatusViewManager(getContext(), mbind.helpFrame);
    }


    private void initRecyclerView() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mbind.recycler.setLayoutManager(mLayoutManager);

        groupManageAdapter = new GroupAdapter(getContext());
        mbind.recycler.setAdapter(groupManageAdapter);
        initItemMove();
        if (!StringUtils.isEmpty(groupsBeanList)) {
            groupManageAdapter.setGroups(groupsBeanList);
        }
        groupManageAdapter.setListener(new GroupAdapter.OnGroupActionListener() {

            // Shows a confirm dialog with the delete tip; only the onOpen branch asks the manager
            // to remove the group by its id, and onClose does nothing.
            @Override
            public void onGroupClick(MyGroupsBean bean) {
                if (bean == null) {
                    return;
                }
                DialogUtils.showSimpleDialog(getContext(), getContext().getApplicationContext().getString(R.string.str_delete_group_tip), new TwoStateCallback() {
                    @Override
                    public void onOpen() {
                        if (mOptionalGroupPresenter != null) {
                            mOptionalGroupPresenter.removeGroup(bean.getGroupId(), statusViewManager, OptionalGroupManageFragment.this);
                        }
                    }

                    @Override
                    public void onClose() {

                    }
                });


            }

            // Opens the name dialog pre-filled with the current name and, on a non-empty result,
            // asks the manager to rename the group; a group with an empty name never opens the
            // dialog.
            @Override
            public void onGroupDelete(MyGroupsBean bean) {
                if (bean == null) {
                    return;
                }
                if (StringUtils.isEmpty(bean.getGroupName())) {
                    return;
                }
                DialogUtils.showNewGroupDialog(getContext(), bean.getGroupName(), new ObjectCallback() {
                    @Override
                    public void onConfirm(Object result) {
                        if (result == null) {
                            return;
                        }
                        String numberName = result.toString();
                        if (mOptionalGroupPresenter != null && !StringUtils.isEmpty(numberName)) {
                            mOptionalGroupPresenter.renameGroup(bean.getGroupId(), numberName, statusViewManager, OptionalGroupManageFragment.this);
                        }
                    }
                });

            }
        });
    }

    private void initItemMove() {
        // Drag reordering is wired only when initView found cached groups; with an empty list no
        // ItemTouchHelper is attached to the recycler.
        if (StringUtils.isEmpty(groupsBeanList)) {
            return;
        }
        GroupTouchCallback mCallback = new GroupTouchCallback(groupManageAdapter, groupsBeanList);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mCallback);
        // Gives the callback a reference to the helper that wraps it.
        mCallback.setItemTouchHelper(mItemTouchHelper);
        mItemTouchHelper.attachToRecyclerView(mbind.recycler);
        mCallback.setOnGroupMovedListener(new GroupTouchCallback.GroupOrderListener() {

            // Receives the reordered list from the drag callback and passes it to the manager; the
            // type argument is not used here, and an empty list sends nothing.
            @Override
            public void onGroupsReordered(int type, List<MyGroupsBean> groups) {
                if (mOptionalGroupPresenter != null && !StringUtils.isEmpty(groups)) {
                    mOptionalGroupPresenter.sortGroups(groups);

                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_manage;
    }

    @Override
    public void lazyload() {

    }


    /**
     * Opens the name dialog with an empty initial name; a null or empty result creates nothing,
     * otherwise the manager creates the group and reports back to addGroup.
     */
    private void showNewGroupDialog() {
        DialogUtils.showNewGroupDialog(getContext(), "", new ObjectCallback() {
            @Override
            public void onConfirm(Object result) {
                if (result == null) {
                    return;
                }
                String name = (String) result;
                if (mOptionalGroupPresenter != null && !StringUtils.isEmpty(name)) {
                    mOptionalGroupPresenter.createGroup(name, getContext(), OptionalGroupManageFragment.this);
                }
            }
        });
    }

    /**
     * Appends the new group, re-sets the adapter with the whole list, then tells the stock-manage
     * fragment to add it, passing true with a null id.
     */
    @Override
    public void addGroup(MyGroupsBean group) {
        if (group == null) {
            return;
        }
        groupsBeanList.add(group);
        if (groupManageAdapter != null && !StringUtils.isEmpty(groupsBeanList)) {
            groupManageAdapter.setGroups(groupsBeanList);
        }
        if (mOptionalStockManageFragment == null) {
            mOptionalStockManageFragment = (OptionalStockManageFragment) getTargetFragment(OptionalStockManageFragment.class);
        }
        mOptionalStockManageFragment.addOrRemoveGroup(group, null, true);
    }


    /**
     * 获取管理fragment
     */
    public Fragment getTargetFragment(Class fragmentClass) {
        // Returns the first fragment in this fragment's manager whose runtime class equals the
        // argument exactly, so subclasses do not match; null comes back when none matches or there
        // is no manager.
        if (getFragmentManager() == null) {
            return null;
        }
        List<Fragment> fragmentList = getFragmentManager().getFragments();
        if (fragmentList != null && fragmentList.size() > 0) {
            for (Fragment fragment : fragmentList) {
                if (fragment.getClass() == fragmentClass) {
                    return fragment;
                }
            }
        }
        return null;
    }


    /**
     * Removes the first group with the returned id, re-sets the adapter and forwards the removal
     * as a null group with that id and false; an id not in the list leaves the list as it was but
     * is still forwarded.
     */
    @Override
    public void removeGroup(Integer groupId) {
        //删除list中删除接口中返回的对应的id
        for (MyGroupsBean groupsBean : groupsBeanList) {
            if (groupsBean == null) {
                continue;
            }
            if (groupsBean.getGroupId() == groupId) {
                // The break right after the removal means the for-each iterator is never advanced
                // once the list has changed.
                groupsBeanList.remove(groupsBean);
                break;
            }
        }
        if (groupManageAdapter != null && groupsBeanList != null) {
            groupManageAdapter.setGroups(groupsBeanList);
        }
        if (mOptionalStockManageFragment == null) {
            mOptionalStockManageFragment = (OptionalStockManageFragment) getTargetFragment(OptionalStockManageFragment.class);
        }
        mOptionalStockManageFragment.addOrRemoveGroup(null, groupId, false);

    }

    /**
     * Renames the matching group in place, so its position in the list stays the same; a group
     * without an id or a name is ignored before anything is touched.
     */
    @Override
    public void changeGroup(MyGroupsBean group) {
        if (group == null) {
            return;
        }
        if (StringUtils.isEmpty(group.getGroupId()) || StringUtils.isEmpty(group.getGroupName())) {
            return;
        }
        for (MyGroupsBean groupsBean : groupsBeanList) {
            if (groupsBean == null) {
                continue;
            }
            if (groupsBean.getGroupId() == group.getGroupId()) {
                groupsBean.setGroupName(group.getGroupName());
                break;
            }
        }

        if (groupManageAdapter != null && groupsBeanList != null) {
            groupManageAdapter.setGroups(groupsBeanList);
        }
        if (mOptionalStockManageFragment == null) {
            mOptionalStockManageFragment = (OptionalStockManageFragment) getTargetFragment(OptionalStockManageFragment.class);
        }
        mOptionalStockManageFragment.changeGroupName(group);
    }

    /**
     * Releases the status view manager that initView created for the help frame.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        statusViewManager.onDestroy();
    }
}
