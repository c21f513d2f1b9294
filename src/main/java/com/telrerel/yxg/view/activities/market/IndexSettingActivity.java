/*
 * Shows the main-chart and sub-chart indicator lists from the index cache in two drag-sortable
 * list views, each sized to fit all its rows. A drop reorders the in-memory list and marks it
 * changed. onPause writes any changed list back to the cache and raises the matching ChartConfig
 * flag. onResume, after a pause, rereads each list whose ChartConfig flag is true. A local
 * broadcast receiver, registered in initContentData and removed in onDestroy, writes a received
 * Group to the index file or raises ChartConfig.indexParamChanged.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telrerel.yxg.chart.ChartConfig;
import com.telrerel.yxg.module.bean.Group;
import com.telrerel.yxg.module.bean.IndexCacheData;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.market.BroadcastRegister;
import com.telrerel.yxg.utils.market.IndexCacheUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.adapter.market.quotation.IndexSettingAdapter;
import com.telrerel.yxg.view.widget.market.DragSortListView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * <p>指标设置页面</p>
 *
 */
public class IndexSettingActivity extends AppBaseActivity {
    /**
     * Set by a drop on the matching list and never cleared here, so once true every later onPause
     * writes that list back and raises the ChartConfig flag again.
     */
    private boolean isMainSkillRankChanged = false;
    private boolean isSubSkillRankChanged = false;
    private DragSortListView mMainSkillListView;
    private IndexSettingAdapter mMainSkillAdapter;
    private DragSortListView mSubSkillListView;
    private IndexSettingAdapter mSubSkillAdapter;
    private BroadcastRegister mBroadcastRegister;

    /**
     * Set in onPause and cleared in onResume, so the reload in onResume runs only on a return to
     * this screen, not on the first resume after creation.
     */
    private boolean isPause = false;

    public static void start(Context context) {
        start(context, false, new Bundle(), IndexSettingActivity.class);
    }

    /**
     * Launches any given activity class with the bundle as extras; FLAG_ACTIVITY_NEW_TASK is added
     * when the context is not an Activity, as Android requires to start an activity from such a
     * context.
     */
    public static void start(Context context, boolean isNew, Bundle bundle, Class clazz) {
        Intent it = new Intent(context, clazz);
        it.putExtras(bundle);
        if (!(context instanceof Activity)) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(it);
    }

    @Override
    protected void initContentView(View contentView) {
        DragSortListView mainListView = contentView.findViewById(R.id.index_main_list_view_id);
        DragSortListView subListView = contentView.findViewById(R.id.index_sub_list_view_id);
        // Both lists are read from the cache only here and in onResume, where a list is reread
        // when ChartConfig reports a change.
        List<IndexCacheData> mainList = IndexCacheUtils.readMainSkillList(this);
        List<IndexCacheData> subList = IndexCacheUtils.readSubSkillList(this);
        IndexSettingAdapter mainAdapter = new IndexSettingAdapter(this, mainList);
        IndexSettingAdapter subAdapter = new IndexSettingAdapter(this, subList);
        mMainSkillListView = mainListView;
        mMainSkillAdapter = mainAdapter;
        mSubSkillListView = subListView;
        mSubSkillAdapter = subAdapter;
        mainListView.setAdapter(mainAdapter);
        subListView.setAdapter(subAdapter);
        // A drop changes only the in-memory order; the cache is not updated until onPause.
        mainListView.setDropListener(new DragSortListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                dropList(from, to, mainAdapter);
                isMainSkillRankChanged = true;
            }
        });

        subListView.setDropListener(new DragSortListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                dropList(from, to, subAdapter);
                isSubSkillRankChanged = true;
            }
        });
        contentView.findViewById(R.id.index_setting_add_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexAddOrModifyActivity.startForAddition(IndexSettingActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        contentView.findViewById(R.id.index_setting_modify_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexAddOrModifyActivity.startForSetting(IndexSettingActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Heights follow the row counts read above; onResume repeats this after it reloads a list.
        resizeListViewHeight(mainListView, mainList.size());
        resizeListViewHeight(subListView, subList.size());

    }

    /**
     * 重置高度
     */
    private void resizeListViewHeight(ListView listView, final int size) {
        // The height is size rows of 61dp each, converted to pixels, e.g. 4 rows give the pixel
        // value of 244dp; the change is posted through runOnUiThread.
        runOnUiThread(() -> resizeHeight(listView, size * UIUtils.dp2px(this, 61.0F)));
    }

    /**
     * 重置高度
     */
    private void resizeHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // With no layout params yet, the view keeps its current height.
        if (null == layoutParams) {
            return;
        }
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 从列表中删除后再添加到指定位置
     */
    private void dropList(int from, int to, IndexSettingAdapter adapter) {
        List<IndexCacheData> dragData = adapter.getItems();
        // remove(from) runs before add(to, ...), so to indexes the shortened list: [A,B,C] with
        // from 0 and to 2 becomes [B,C] and then [B,C,A].
        dragData.add(to, dragData.remove(from));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initContentData() {
        setTitle(R.string.setting);
        // A WRITE_INDEX_FILE broadcast carries a Group under the extra "object" and writes it with
        // no third argument; CHANGE_INDEX_PARAM only sets the shared flag.
        mBroadcastRegister = BroadcastRegister.registerLocal(this, new BroadcastRegister.Callback() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("broadcast.action.WRITE_INDEX_FILE".equals(intent.getAction())) {
                    writeIndexFile((Group) intent.getSerializableExtra("object"));
                } else if ("broadcast.action.CHANGE_INDEX_PARAM".equals(intent.getAction())) {
                    // 指标参数已被修改
                    ChartConfig.indexParamChanged.set(true);
                }
            }
        }, "broadcast.action.WRITE_INDEX_FILE", "broadcast.action.CHANGE_INDEX_PARAM");

    }

    /**
     * 写指标文件
     */
    private void writeIndexFile(Group group) {
        AppUtil.writeIndexFile(this, group, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ChartConfig flags are read but not cleared here; a list whose flag is true,
        // including one this screen raised in its own onPause, is reread from the cache and
        // resized to its new count.
        if (isPause) {
            isPause = false;
            Boolean isMainListChanged = ChartConfig.mainIndexChanged.get();
            Boolean isSubListChanged = ChartConfig.subIndexChanged.get();
            if (isMainListChanged != null && isMainListChanged) {
                mMainSkillAdapter.setItems(IndexCacheUtils.readMainSkillList(this));
                resizeListViewHeight(mMainSkillListView, mMainSkillAdapter.getCount());
            }
            if (isSubListChanged != null && isSubListChanged) {
                mSubSkillAdapter.setItems(IndexCacheUtils.readSubSkillList(this));
                resizeListViewHeight(mSubSkillListView, mSubSkillAdapter.getCount());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        if (isMainSkillRankChanged) {
            List<IndexCacheData> mainIndicatorCacheDataList = mMainSkillAdapter.getItems();
            // An empty main list is never written: a default MA entry is appended first.
            if (mainIndicatorCacheDataList.size() == 0) {
                mainIndicatorCacheDataList.add(createDefaultIndexCacheData(true));
            }
            IndexCacheUtils.writeMainSkillList(this, mainIndicatorCacheDataList);
            ChartConfig.mainIndexChanged.set(isMainSkillRankChanged);
        }

        if (isSubSkillRankChanged) {
            List<IndexCacheData> subIndicatorCacheDataList = mSubSkillAdapter.getItems();
            if (subIndicatorCacheDataList.size() == 0) {
                // Likewise an empty sub list gets a default VOL entry before it is written.
                subIndicatorCacheDataList.add(createDefaultIndexCacheData(false));
            }
            IndexCacheUtils.writeSubSkillList(this, subIndicatorCacheDataList);
            ChartConfig.subIndexChanged.set(isSubSkillRankChanged);
        }
    }

    /**
     * 创建默认的IndexCacheData
     *
     * @param isMainSkill 是否是主图指标
     * @return 创建好的IndexCacheData
     */
    private IndexCacheData createDefaultIndexCacheData(boolean isMainSkill) {
        IndexCacheData indexCacheData = new IndexCacheData();
        indexCacheData.id = isMainSkill ? "MA" : "VOL";
        // desc and name are looked up from the chosen id, so id must be set before these two
        // lines.
        indexCacheData.desc = IndexCacheUtils.getSkillDesc(this, indexCacheData.id);
        indexCacheData.name = IndexCacheUtils.getSkillName(this, indexCacheData.id);
        indexCacheData.isMainSkill = isMainSkill;
        return indexCacheData;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is assigned only in initContentData, so unregistering is skipped when that did
        // not run.
        if (mBroadcastRegister != null) {
            mBroadcastRegister.unregisterLocal();
        }
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.activity_index_setting;
    }

}
